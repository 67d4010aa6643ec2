/*
 * Passes each touch event, split by action, to an optional TouchEventListener before handing it
 * unchanged to the superclass dispatch.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's ViewPager whose swiping can be switched off (com.tech.galvetec.ui.adapter.CustomViewPager),
 * which also reports the touches it gets (down, move, up) to a listener.
 */
public class CustomViewPager extends com.tech.galvetec.ui.adapter.CustomViewPager {

    public interface TouchEventListener {
        void onTouchDown(MotionEvent ev);

        void onTouchMove(MotionEvent ev);

        void onTouchUp(MotionEvent ev);
    }

    private TouchEventListener touchEventListener;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEventListener != null) {
            // The listener sees the event before the pager or its children handle it. A cancel is
            // reported as onTouchUp, so a gesture taken away by a parent still ends there. Other
            // actions, such as a second finger going down or up, are not reported.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchEventListener.onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchEventListener.onTouchMove(ev);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchEventListener.onTouchUp(ev);
                    break;
                default:
                    break;
            }
        }
        // The listener cannot consume the event; the return value comes only from the superclass.
        return super.dispatchTouchEvent(ev);
    }
}
