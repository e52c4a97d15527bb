// Stand-in for xUtils' HttpException: a failed request, with the HTTP status when there was one.
package com.lidroid.xutils.exception;

/** A failed HTTP request; getExceptionCode() is the HTTP status, or 0 for an I/O failure. */
public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int mExceptionCode;

    public HttpException(String message) {
        this(0, message, null);
    }

    public HttpException(String message, Throwable cause) {
        this(0, message, cause);
    }

    public HttpException(int exceptionCode, String message) {
        this(exceptionCode, message, null);
    }

    private HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        mExceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return mExceptionCode;
    }
}
