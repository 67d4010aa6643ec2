/*
 * Adapts the banner's image-loading hook to the project's BitmapUtils, showing one shared
 * placeholder while an image loads and after a load fails.
 */
package com.tech.galvetec.utils;

import android.content.Context;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader backed by BitmapUtils
 */
public class BitmapUtilsImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is cast to String, so banner items must be given as URL or path strings.
        LUtils.getBitmapUtils(context).configDefaultLoadingImage(R.drawable.home_banner_default)
                .configDefaultLoadFailedImage(R.drawable.home_banner_default)
                .display(imageView, (String)path);
    }
}
