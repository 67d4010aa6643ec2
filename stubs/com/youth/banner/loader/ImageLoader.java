// Part of the stand-in for the Banner library com.youth.banner 1.x (not served by Maven Central), written from the
// app's calls: a paging view of pictures that turns its pages by itself and reports taps.
// An image loader that shows each picture in an ImageView that fills the page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
