/*
 * Encodes bytes as Base64 text; NO_WRAP keeps the output free of line breaks.
 */
package com.valrilor.ss.utils;

import android.util.Base64;

/**
 * Standard Base64 on one line.
 */
public class BASE64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
