/*
 * A PopupWindow that only forwards its content view, width, height and focusable flag to the
 * platform constructor.
 */
package com.ralterix.thermometer.AnewActivity.old;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window.
 */
public class MyPopupWindow extends PopupWindow {
    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
