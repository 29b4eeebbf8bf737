package com.jd.commonlibrary.xpopup.enums;

/**
 * 依附弹窗相对于目标控件的位置
 */
public enum PopupPosition {
    Top, Bottom
}
