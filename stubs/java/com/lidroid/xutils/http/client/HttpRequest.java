// Stand-in for xUtils' HttpRequest: only its HttpMethod enum is used.
package com.lidroid.xutils.http.client;

/** Holds the request methods HttpUtils.send understands. */
public final class HttpRequest {

    private HttpRequest() {
    }

    /** Request methods. */
    public enum HttpMethod {
        /**
         * Only GET and POST here; xUtils defines more methods.
         */
        GET, POST
    }
}
