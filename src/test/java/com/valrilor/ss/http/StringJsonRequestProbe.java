/*
 * Builds a throwaway POST StringJsonRequest, with empty params and no listeners, and feeds a body
 * straight to its parseNetworkResponse, so parsing runs without any network; the probe sits in the
 * http package to reach that method.
 */
package com.valrilor.ss.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Test support: hands a server answer to StringJsonRequest's own parsing.
 */
public final class StringJsonRequestProbe {

    private StringJsonRequestProbe() {
    }

    public static Response<String> parse(String body) {
        StringJsonRequest request = new StringJsonRequest(Request.Method.POST, "http://127.0.0.1:1/",
                new HashMap<String, String>(), null, null);
        return request.parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
    }
}
