package com.jd.commonlibrary.xpopup.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView that shows the whole picture.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
