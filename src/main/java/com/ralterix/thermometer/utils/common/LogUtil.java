/*
 * Thin wrapper over Log.i with a fixed default tag; String.valueOf turns a null message into
 * "null".
 */
package com.ralterix.thermometer.utils.common;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
