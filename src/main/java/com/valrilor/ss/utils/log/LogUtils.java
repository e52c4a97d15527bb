/*
 * Thin wrappers over android.util.Log. The one-argument e and d log under the fixed tag ss.
 */
package com.valrilor.ss.utils.log;

import android.util.Log;

/**
 * Logging under the app's tag.
 */
public class LogUtils {

    private static final String TAG = "ss";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
