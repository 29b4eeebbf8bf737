/*
 * Dialog base whose constructor asks the subclass for a layout, passes the inflated view to
 * setUiSize() to size the window and set the content, then binds the views. These overridable
 * calls run during the base constructor, so subclass fields are still unset while they execute.
 */
package com.ralterix.thermometer.blood.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralterix.thermometer.R;

import butterknife.ButterKnife;

/**
 * Base of the blood-pressure module's dialogs: loads the setLayoutId() layout when built, sets the window size
 * in setUiSize(), then binds the views.
 */
public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        // Inflated with no parent, so the layout's root size is ignored and the window attributes
        // decide the size.
        View view = LayoutInflater.from(context).inflate(setLayoutId(), null);
        setUiSize(view);
        ButterKnife.bind(this);
    }

    public abstract int setLayoutId();

    /** 默认：底部弹出、与屏幕同宽 */
    public void setUiSize(View customView) {
        Window window = getWindow();
        // Zero decor padding lets MATCH_PARENT reach both screen edges; an override must still
        // call setContentView() so that binding finds the views.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setContentView(customView);
    }

    public Dialog getDialog() {
        return this;
    }
}
