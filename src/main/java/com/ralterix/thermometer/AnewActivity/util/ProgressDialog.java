package com.ralterix.thermometer.AnewActivity.util;

import android.content.Context;

/**
 * 加载中对话框
 */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCancelable(false);
    }
}
