/*
 * Reuses the base binding popup with success texts and no listener, so its button only closes it.
 */
package com.ralterix.thermometer.AnewActivity.popup;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Binding succeeded.
 */
public class BlandStep3Xpopup extends BlandStep1Xpopup {

    public BlandStep3Xpopup(@NonNull Context context) {
        super(context, "绑定成功", "血压计已绑定，可以开始测量了。", "确定", null);
    }
}
