/*
 * Static helpers that hand an image source to Glide and load it into an ImageView; the source can
 * be a URL string, a local file or a resource id. setHeadImage and setFileImage show the
 * icon_resources_default drawable while loading and when loading fails. Only setHeadImage also
 * catches exceptions thrown while starting the load, and it logs them instead of passing them to
 * the caller.
 */
package com.ralterix.thermometer.AnewActivity.old;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.utils.common.LogUtil;

import java.io.File;

public class GlideUtils {
    /**
     * Ties the request to the given Context; the other methods use the target view's own context
     * instead.
     */
    public static void setImage(Context cxt,String url,ImageView imageView) {
        Glide.with(cxt).load(url).into(imageView);
    }
    public static void setHeadImage(String urlOr, ImageView imageView) {
        try{
            Glide.with(imageView.getContext())
                    .load( urlOr)
                    .error(R.drawable.icon_resources_default)
                    .placeholder(R.drawable.icon_resources_default)
                    .into(imageView);
        } catch (Exception e){
            LogUtil.i("图片加载报错"+e.toString());
        }
    }
    public static String formatImageUrl(String imageUrl) {
        // Turns backslash separators into forward slashes, so img\a.png becomes img/a.png; a null
        // url throws NullPointerException.
        return imageUrl.replace("\\", "/");
    }
    public static void setFileImage(File file, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(file)
                .error(R.drawable.icon_resources_default)
                .placeholder(R.drawable.icon_resources_default)
                .into(imageView);
    }

    public static void loadLocalGif(ImageView imageView,int gifImgRes){
        Glide.with(imageView.getContext())
                .load(gifImgRes)
                .into(imageView);
    }

    public static void setCourseImage(String url,ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
