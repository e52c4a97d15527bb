// Stand-in for xUtils' ResponseInfo: the body and HTTP status of a successful request.
package com.lidroid.xutils.http;

/** A response: result is the body, statusCode the HTTP status. */
public class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
