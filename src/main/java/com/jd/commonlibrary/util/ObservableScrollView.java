/*
 * A plain ScrollView subclass whose only constructor is the two-argument one, which layout
 * inflation calls.
 */
package com.jd.commonlibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView for use in layouts.
 */
public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
