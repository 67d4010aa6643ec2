// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// The chart's size, the content area inside its offsets, and the touch matrix that holds the zoom and scroll
// (scale and translation applied to the content), kept within the zoom limits.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX;
    private float mTransY;
    private float mTransOffsetX;
    private float mTransOffsetY;
    private final float[] mValues = new float[9];

    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft();
        float offsetTop = offsetTop();
        float offsetRight = offsetRight();
        float offsetBottom = offsetBottom();
        mChartHeight = height;
        mChartWidth = width;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public boolean hasChartDimens() {
        return mChartHeight > 0 && mChartWidth > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public PointF getContentCenter() {
        return new PointF(mContentRect.centerX(), mContentRect.centerY());
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    /** Zooms by the factors around the point (x, y) in pixels of the chart. */
    public Matrix zoom(float scaleX, float scaleY, float x, float y) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postScale(scaleX, scaleY, x - offsetLeft(), y - (mChartHeight - offsetBottom()));
        return save;
    }

    public Matrix fitScreen() {
        mMinScaleX = 1f;
        mMinScaleY = 1f;
        Matrix save = new Matrix(mMatrixTouch);
        save.reset();
        return save;
    }

    /** Moves the content by the pixel distances. */
    public Matrix translate(float dx, float dy) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postTranslate(dx, dy);
        return save;
    }

    /** Takes the new touch matrix (within the limits) and redraws the chart if asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch, mContentRect);
        // A null chart is skipped here, while MPAndroidChart calls invalidate on the chart
        // whenever invalidate is true.
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public void limitTransAndScale(Matrix matrix, RectF content) {
        matrix.getValues(mValues);
        float curTransX = mValues[Matrix.MTRANS_X];
        float curScaleX = mValues[Matrix.MSCALE_X];
        float curTransY = mValues[Matrix.MTRANS_Y];
        float curScaleY = mValues[Matrix.MSCALE_Y];
        mScaleX = Math.min(Math.max(mMinScaleX, curScaleX), mMaxScaleX);
        mScaleY = Math.min(Math.max(mMinScaleY, curScaleY), mMaxScaleY);
        float width = content == null ? 0 : content.width();
        float height = content == null ? 0 : content.height();
        float maxTransX = -width * (mScaleX - 1f);
        mTransX = Math.min(Math.max(curTransX, maxTransX - mTransOffsetX), mTransOffsetX);
        float maxTransY = height * (mScaleY - 1f);
        mTransY = Math.max(Math.min(curTransY, maxTransY + mTransOffsetY), -mTransOffsetY);
        mValues[Matrix.MTRANS_X] = mTransX;
        mValues[Matrix.MSCALE_X] = mScaleX;
        mValues[Matrix.MTRANS_Y] = mTransY;
        mValues[Matrix.MSCALE_Y] = mScaleY;
        matrix.setValues(mValues);
    }

    public void setMinimumScaleX(float xScale) {
        mMinScaleX = Math.max(1f, xScale);
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMinimumScaleY(float yScale) {
        mMinScaleY = Math.max(1f, yScale);
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMaximumScaleY(float yScale) {
        mMaxScaleY = yScale == 0f ? Float.MAX_VALUE : yScale;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        float rounded = (int) (x * 100f) / 100f;
        return mContentRect.right >= rounded - 1;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        float rounded = (int) (y * 100f) / 100f;
        return mContentRect.bottom >= rounded;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public boolean isFullyZoomedOut() {
        return mScaleX <= mMinScaleX && mMinScaleX <= 1f && mScaleY <= mMinScaleY && mMinScaleY <= 1f;
    }

    public boolean canZoomOutMoreX() {
        return mScaleX > mMinScaleX;
    }

    public boolean canZoomInMoreX() {
        return mScaleX < mMaxScaleX;
    }

    /** How far (dp) the content may be dragged past its left and right ends. */
    public void setDragOffsetX(float offset) {
        mTransOffsetX = Utils.convertDpToPixel(offset);
    }

    public void setDragOffsetY(float offset) {
        mTransOffsetY = Utils.convertDpToPixel(offset);
    }
}
