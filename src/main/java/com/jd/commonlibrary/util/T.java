/*
 * Shows the given text as a short toast on the given context.
 */
package com.jd.commonlibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class T {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
