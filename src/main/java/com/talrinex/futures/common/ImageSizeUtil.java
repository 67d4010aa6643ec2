/*
 * Works out the pixel size an ImageView needs. Each dimension falls back separately: first the
 * measured size, then the layout params, then the screen size.
 */
package com.talrinex.futures.common;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片尺寸处理类
 */
public class ImageSizeUtil {
    /**
     * 获取ImageView要求的宽和高
     * @param imageView
     * @return
     */
    public  static ImageSize getImageViewSize(ImageView imageView)
    {
        ImageSize imageSize = new ImageSize();
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        int width = imageView.getWidth();
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so a view not yet laid out
        // falls through to the screen width, e.g. 1080.
        if (width <= 0 && layoutParams != null)
        {
            width = layoutParams.width;
        }
        if (width <= 0)
        {
            width = displayMetrics.widthPixels;
        }

        int height = imageView.getHeight();
        if (height <= 0 && layoutParams != null)
        {
            height = layoutParams.height;
        }
        if (height <= 0)
        {
            height = displayMetrics.heightPixels;
        }

        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    public static class ImageSize
    {
        public int width;
        public int height;
    }
}
