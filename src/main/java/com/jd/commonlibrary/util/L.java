/*
 * Logs at error level under the tag L or a caller's tag; a null message is logged as the text
 * null.
 */
package com.jd.commonlibrary.util;

import android.util.Log;

/**
 * Log helper.
 */
public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
