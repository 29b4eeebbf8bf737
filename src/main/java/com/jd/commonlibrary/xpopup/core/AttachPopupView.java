package com.jd.commonlibrary.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.jd.commonlibrary.xpopup.enums.PopupPosition;

/**
 * A popup shown attached to its target view (atView), below or above it.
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
        // The popup fills the content view, so margins are measured from its top-left corner.
        int[] self = new int[2];
        View root = popupInfo.atView.getRootView().findViewById(android.R.id.content);
        root.getLocationInWindow(self);
        at[0] -= self[0];
        at[1] -= self[1];
        params.leftMargin = at[0];
        // Above the target, the popup's own height sets how far up it starts.
        popupContentContainer.measure(MeasureSpec.makeMeasureSpec(root.getWidth(), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        params.topMargin = popupInfo.popupPosition == PopupPosition.Top
                ? Math.max(0, at[1] - popupContentContainer.getMeasuredHeight()) : at[1] + popupInfo.atView.getHeight();
    }
}
