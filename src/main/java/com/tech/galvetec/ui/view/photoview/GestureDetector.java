/*
 * Declares a touch-gesture detector that consumes MotionEvents, reports scaling and notifies a
 * listener.
 */
package com.tech.galvetec.ui.view.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
