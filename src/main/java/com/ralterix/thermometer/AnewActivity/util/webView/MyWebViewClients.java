package com.ralterix.thermometer.AnewActivity.util.webView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内打开链接；加载完成后为页面图片加上点击事件，点击时交给imagelistener.openImage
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
