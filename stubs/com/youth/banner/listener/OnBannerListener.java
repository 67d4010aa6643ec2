// Part of the stand-in for the Banner library com.youth.banner 1.x (not served by Maven Central), written from the
// app's calls: a paging view of pictures that turns its pages by itself and reports taps.
// Told which picture was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
