package com.ralterix.thermometer.base.dialog;

import android.content.Context;

/**
 * 底部弹出、与屏幕同宽的对话框基类，同血压模块的对话框基类
 */
public abstract class BaseBottomDialog extends com.ralterix.thermometer.blood.view.dialog.BaseBottomDialog {

    public BaseBottomDialog(Context context) {
        super(context);
    }
}
