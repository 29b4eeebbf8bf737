package com.ralterix.thermometer.AnewActivity.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 页面内显示网页的WebView
 */
public class TRSWebView extends WebView {
    public TRSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
