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
 * 血压模块对话框基类：构造时加载setLayoutId()布局，由setUiSize()设定窗口大小，再绑定控件
 */
public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(context).inflate(setLayoutId(), null);
        setUiSize(view);
        ButterKnife.bind(this);
    }

    public abstract int setLayoutId();

    /** 默认：底部弹出、与屏幕同宽 */
    public void setUiSize(View customView) {
        Window window = getWindow();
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
