// Part of the stand-in for the Banner library com.youth.banner 1.x (not served by Maven Central), written from the
// app's calls: a paging view of pictures that turns its pages by itself and reports taps.
// Makes the view of a picture and loads the picture into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
