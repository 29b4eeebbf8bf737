/*
 * Builder collects popup settings into one PopupInfo, and asCustom attaches that same object to a
 * popup view, which the caller then shows.
 */
package com.jd.commonlibrary.xpopup;

import android.content.Context;
import android.view.View;

import com.jd.commonlibrary.xpopup.core.BasePopupView;
import com.jd.commonlibrary.xpopup.core.PopupInfo;
import com.jd.commonlibrary.xpopup.enums.PopupPosition;

/**
 * Entry point of the popups: new XPopup.Builder(context).asCustom(popup).show().
 */
public class XPopup {

    public static class Builder {
        /**
         * There is one instance per builder. asCustom hands over this object, not a copy, so later
         * builder calls still change an already attached popup's settings.
         */
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        /** 弹窗始终显示在输入法之上，这里不需要上移 */
        public Builder moveUpToKeyboard(boolean isMoveUp) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * Read by AttachPopupView to place the popup; if left null, that popup is centred.
         */
        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        /**
         * AttachPopupView puts the popup above atView for Top and below it otherwise.
         */
        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        /**
         * Overwrites the popup's own default PopupInfo and returns the popup so show can be
         * chained.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
