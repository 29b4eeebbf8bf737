package com.ralterix.thermometer.AnewActivity.util.webView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the page; once loaded, the page's pictures get a tap handler that calls
 * imagelistener.openImage.
 */
public class MyWebViewClients extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};}})()");
    }
}
