/*
 * Object exposed to page script, whose openImage() hands a picture's address to whichever app can
 * view it.
 */
package com.ralterix.thermometer.AnewActivity.util.webView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * The page's "imagelistener": a tapped picture opens in the system viewer.
 */
public class MJavascriptInterface {
    private final Context context;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
        // The context may not be an activity, so the new-task flag is needed; when
        // resolveActivity() returns null, the tap does nothing instead of throwing
        // ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }
}
