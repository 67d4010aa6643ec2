// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize, not served by Maven Central). Share and
// third-party sign-in are outside services: nothing is sent anywhere, and no share or sign-in app is installed here,
// so shares and sign-ins report an error (as the SDK does when the app is missing).
// A picture to share: a bitmap, a drawable resource or a URL, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
