package com.jd.commonlibrary.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * 居中显示的弹窗，宽度为屏幕宽度的80%
 */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
