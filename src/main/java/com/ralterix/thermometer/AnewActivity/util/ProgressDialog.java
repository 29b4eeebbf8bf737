/*
 * Platform progress dialog preset with a loading message, which neither the back key nor an
 * outside touch can cancel.
 */
package com.ralterix.thermometer.AnewActivity.util;

import android.content.Context;

/**
 * A loading dialog.
 */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCancelable(false);
    }
}
