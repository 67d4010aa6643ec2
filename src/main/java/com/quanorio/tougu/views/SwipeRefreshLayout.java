package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The support library's pull-to-refresh frame with the calls the quotes screens use: stopRefresh,
 * setEnableRefresh, and inner views that scroll by themselves (a drag that starts on one of them
 * never starts a refresh).
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private final List<View> innerControlViews = new ArrayList<View>();
    private final Rect hitRect = new Rect();
    private boolean touchOnInnerView;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setInnerControlScrollViews(View view) {
        if (view != null && !innerControlViews.contains(view)) {
            innerControlViews.add(view);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnInnerView = isOnInnerView(ev.getRawX(), ev.getRawY());
        }
        return !touchOnInnerView && super.onInterceptTouchEvent(ev);
    }

    private boolean isOnInnerView(float rawX, float rawY) {
        for (View v : innerControlViews) {
            if (v.isShown() && v.getGlobalVisibleRect(hitRect) && hitRect.contains((int) rawX, (int) rawY)) {
                return true;
            }
        }
        return false;
    }
}
