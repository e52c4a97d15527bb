/*
 * Volley calls parseNetworkResponse on a worker thread and deliverResponse on the main thread, so
 * parsing and the status check stay off the UI thread. Only text is passed on: the listener gets
 * the raw body and parses it again itself.
 */
package com.valrilor.ss.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A form POST whose answer is the server's JSON text: {"status":1,"msg":...,"datalist":...}.
 * Status 1 delivers the whole text to the listener; any other status delivers a BusinessError
 * whose message is that whole text, so the error listener can parse it as an ErrorBean.
 */
public class StringJsonRequest extends Request<String> {

    /**
     * getParams returns these fields, and Volley encodes them into the body of a POST.
     */
    private final HashMap<String, String> mParams;
    private final Response.Listener<String> mListener;

    public StringJsonRequest(int method, String url, HashMap<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
        mListener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is always read as UTF-8, whatever charset the response declares.
        String body = new String(response.data, StandardCharsets.UTF_8);
        try {
            JSONObject json = JSON.parseObject(body);
            // fastjson returns null for an empty body, which counts as a parse error.
            if (json == null) {
                return Response.error(new ParseError(response));
            }
            // A missing status reads as 0, so it is treated as a business error, like any status
            // other than 1. For example, {"status":0,"msg":"..."} ends here.
            if (json.getIntValue("status") != 1) {
                return Response.error(new BusinessError(body));
            }
            // Nothing is cached: every answer depends on the posted fields, not on the URL.
            return Response.success(body, null);
        } catch (RuntimeException e) {
            // Text that is not a JSON object, or a status that is not a number, throws an
            // exception and becomes a ParseError here.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
