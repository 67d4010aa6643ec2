// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// The touch handling of a chart with axes: a drag scrolls the content (or, when the chart cannot scroll or after a
// long press, moves the highlight), a pinch zooms, a tap highlights the value under it (a second tap clears it), a
// double tap zooms in. Each gesture is told to the chart's OnChartGestureListener.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int PINCH_ZOOM = 2;
    private static final int HIGHLIGHT_DRAG = 3;

    private final Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private int mTouchMode = NONE;
    private float mStartX;
    private float mStartY;
    private Highlight mLastHighlighted;
    private MotionEvent mLastEvent;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix) {
        super(chart);
        mMatrix = touchMatrix;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(chart.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (!mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) {
                            return false;
                        }
                        mTouchMode = PINCH_ZOOM;
                        mLastGesture = ChartGesture.PINCH_ZOOM;
                        // This stub zooms every enabled axis by the same ScaleGestureDetector
                        // factor and never checks whether pinch zoom is enabled. In
                        // MPAndroidChart, a two-finger gesture with pinch zoom turned off zooms
                        // only along x or only along y. The axis depends on whether the fingers
                        // are farther apart horizontally or vertically.
                        float factor = detector.getScaleFactor();
                        float scaleX = mChart.isScaleXEnabled() ? factor : 1f;
                        float scaleY = mChart.isScaleYEnabled() ? factor : 1f;
                        Matrix m = mChart.getViewPortHandler().zoom(scaleX, scaleY, detector.getFocusX(),
                                detector.getFocusY());
                        mChart.getViewPortHandler().refresh(m, mChart, true);
                        OnChartGestureListener l = mChart.getOnChartGestureListener();
                        if (l != null && mLastEvent != null) {
                            l.onChartScale(mLastEvent, scaleX, scaleY);
                        }
                        return true;
                    }
                });
    }

    private void disallowParentIntercept() {
        ViewParent parent = mChart.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void highlightAt(float x, float y, boolean toggle) {
        Highlight h = mChart.getHighlightByTouchPoint(x, y);
        if (h == null || toggle && h.equalTo(mLastHighlighted)) {
            mLastHighlighted = null;
            mChart.highlightTouch(null);
        } else {
            mLastHighlighted = h;
            mChart.highlightTouch(h);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mLastEvent = event;
        mGestureDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                mSavedMatrix.set(mMatrix);
                mTouchMode = NONE;
                if (l != null) {
                    l.onChartGestureStart(event, mLastGesture);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && (mChart.isScaleXEnabled() || mChart.isScaleYEnabled())) {
                    mTouchMode = PINCH_ZOOM;
                    disallowParentIntercept();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || mTouchMode == PINCH_ZOOM) {
                    break;
                }
                float dx = event.getX() - mStartX;
                float dy = event.getY() - mStartY;
                if (mTouchMode == NONE && Math.hypot(dx, dy) > mTouchSlop) {
                    boolean canScroll = !mChart.getViewPortHandler().isFullyZoomedOut();
                    if (mChart.isDragEnabled() && (canScroll || !mChart.isHighlightPerDragEnabled())) {
                        mTouchMode = DRAG;
                        mLastGesture = ChartGesture.DRAG;
                    } else if (mChart.isHighlightPerDragEnabled()) {
                        mTouchMode = HIGHLIGHT_DRAG;
                    }
                    disallowParentIntercept();
                }
                if (mTouchMode == DRAG) {
                    mMatrix.set(mSavedMatrix);
                    Matrix m = new Matrix(mSavedMatrix);
                    m.postTranslate(dx, dy);
                    mChart.getViewPortHandler().refresh(m, mChart, true);
                    if (l != null) {
                        l.onChartTranslate(event, dx, dy);
                    }
                } else if (mTouchMode == HIGHLIGHT_DRAG) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !h.equalTo(mLastHighlighted)) {
                        mLastHighlighted = h;
                        mChart.highlightTouch(h);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                if (l != null) {
                    l.onChartGestureEnd(event, mLastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        if (mChart.isHighlightPerTapEnabled()) {
            highlightAt(e.getX(), e.getY(), true);
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
        // Only this stub turns a long press into a highlight drag and highlights the pressed
        // value. MPAndroidChart's long press just records the gesture and tells the
        // OnChartGestureListener.
        mTouchMode = HIGHLIGHT_DRAG;
        disallowParentIntercept();
        highlightAt(e.getX(), e.getY(), false);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled()) {
            mChart.zoom(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, e.getX(), e.getY());
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
