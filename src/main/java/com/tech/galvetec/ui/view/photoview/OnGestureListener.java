/*
 * Callback for gestures: drag offsets, fling start point and velocity, and scale factor around a
 * focus point.
 */
package com.tech.galvetec.ui.view.photoview;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
