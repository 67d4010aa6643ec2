// Stand-in for TalkingData's page-change tracking wrapper com.tendcloud.dot.DotOnPageChangeListener (analytics SDK,
// not served by Maven Central). It records nothing: it only hands every page event on to the listener it wraps.
package com.tendcloud.dot;

import android.support.v4.view.ViewPager;

public class DotOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewPager.OnPageChangeListener listener;

    private DotOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public static ViewPager.OnPageChangeListener getDotOnPageChangeListener(ViewPager pager,
            ViewPager.OnPageChangeListener listener) {
        if (listener == null || listener instanceof DotOnPageChangeListener) {
            return listener;
        }
        return new DotOnPageChangeListener(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
