package com.quanorio.tougu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * The frame of a list that scrolls inside a scrolling page. While a drag on the frame can still
 * scroll the inner list in its direction, the page (and every parent) is kept from taking the
 * drag; once the list is at its end, the page scrolls on.
 */
public class ControlScrollViewParent extends RelativeLayout {

    private ScrollView parentScrollView;
    private View controlView;
    private float lastY;

    public ControlScrollViewParent(Context context) {
        super(context);
    }

    public ControlScrollViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** parent: the page that scrolls; controlView: the list inside this frame. */
    public void setBeControlView(ScrollView parent, View controlView) {
        this.parentScrollView = parent;
        this.controlView = controlView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentScrollView != null && controlView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    if (dy != 0) {
                        // a finger moving down scrolls the list up (direction -1)
                        boolean listCanScroll = controlView.canScrollVertically(dy > 0 ? -1 : 1);
                        parentScrollView.requestDisallowInterceptTouchEvent(listCanScroll);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parentScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
