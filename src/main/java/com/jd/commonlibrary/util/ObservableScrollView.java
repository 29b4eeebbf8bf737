package com.jd.commonlibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可在布局中使用的ScrollView
 */
public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
