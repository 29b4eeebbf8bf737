package com.jd.commonlibrary.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * 从底部弹出、与屏幕同宽的弹窗
 */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.gravity = Gravity.BOTTOM;
        params.width = LayoutParams.MATCH_PARENT;
    }
}
