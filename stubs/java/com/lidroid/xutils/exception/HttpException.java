// Stand-in for xUtils' HttpException: a failed request.
package com.lidroid.xutils.exception;

/** A failed HTTP request: an HTTP error status or an I/O failure. */
public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
