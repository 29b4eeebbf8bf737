package com.jd.commonlibrary.xpopup.enums;

/**
 * Where an attached popup stands relative to its target view.
 */
public enum PopupPosition {
    Top, Bottom
}
