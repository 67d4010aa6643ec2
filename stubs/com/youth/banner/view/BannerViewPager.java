// Part of the stand-in for the Banner library com.youth.banner 1.x (not served by Maven Central), written from the
// app's calls: a paging view of pictures that turns its pages by itself and reports taps.
// The ViewPager inside a Banner.
package com.youth.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
