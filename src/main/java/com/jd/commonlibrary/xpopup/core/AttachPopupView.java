package com.jd.commonlibrary.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.jd.commonlibrary.xpopup.enums.PopupPosition;

/**
 * 依附于目标控件(atView)显示的弹窗，位于其下方或上方
 */
public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
        if (popupInfo.atView == null) {
            params.gravity = Gravity.CENTER;
            return;
        }
        int[] at = new int[2];
        popupInfo.atView.getLocationInWindow(at);
        params.leftMargin = at[0];
        params.topMargin = popupInfo.popupPosition == PopupPosition.Top
                ? Math.max(0, at[1] - popupInfo.atView.getHeight()) : at[1] + popupInfo.atView.getHeight();
    }
}
