package com.jd.commonlibrary.xpopup.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 显示整张图片的ImageView
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
