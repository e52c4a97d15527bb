/*
 * One eagerly created instance holds the queue. Every request and every cancelAll in the screens
 * goes through it.
 */
package com.valrilor.ss.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue; init must run first (EltApplication.onCreate).
 */
public class VolleyHelper {

    private static final VolleyHelper INSTANCE = new VolleyHelper();
    private RequestQueue mRequestQueue;

    private VolleyHelper() {
    }

    public static VolleyHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Using the application context keeps the queue from holding on to any screen. Calling
        // init again replaces the queue.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public RequestQueue getRequestQueue() {
        // Returns null until init has run.
        return mRequestQueue;
    }
}
