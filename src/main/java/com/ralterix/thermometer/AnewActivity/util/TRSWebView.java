package com.ralterix.thermometer.AnewActivity.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows a page inside the app.
 */
public class TRSWebView extends WebView {
    public TRSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
