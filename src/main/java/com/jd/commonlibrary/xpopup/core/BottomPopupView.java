package com.jd.commonlibrary.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup that rises from the bottom, as wide as the screen.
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
