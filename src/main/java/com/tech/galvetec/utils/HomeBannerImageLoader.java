package com.tech.galvetec.utils;

import android.content.Context;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader backed by Glide: the picture at the URL, the default banner while loading
 * or when it fails.
 */
public class HomeBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadImageViewLoading(context, String.valueOf(path), imageView,
                R.drawable.home_banner_default, R.drawable.home_banner_default);
    }
}
