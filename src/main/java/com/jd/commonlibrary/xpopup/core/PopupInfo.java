/*
 * Defaults: dismiss on an outside tap, shaded background, placed below atView, and no onDestroy on
 * dismiss.
 */
package com.jd.commonlibrary.xpopup.core;

import android.view.View;

import com.jd.commonlibrary.xpopup.enums.PopupPosition;

/**
 * A popup's display settings.
 */
public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public View atView;
    public PopupPosition popupPosition = PopupPosition.Bottom;
}
