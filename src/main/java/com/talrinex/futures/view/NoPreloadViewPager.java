package com.talrinex.futures.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that keeps as few pages built as ViewPager allows (one on each side of the current
 * page). Its listeners are ViewPager's, under its own name.
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
