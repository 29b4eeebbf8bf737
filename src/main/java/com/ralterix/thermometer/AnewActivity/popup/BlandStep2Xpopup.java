/*
 * Reuses the base binding popup with failure texts and button label, still calling the given
 * listener when tapped.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Binding failed.
 */
public class BlandStep2Xpopup extends BlandStep1Xpopup {

    public BlandStep2Xpopup(@NonNull Context context, ManagerDialogListener listener) {
        super(context, "绑定失败", "未能连接血压计，请确认设备已开机并靠近手机后重试。", "我知道了", listener);
    }
}
