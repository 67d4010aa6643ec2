// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// A highlighted value: its x index, value, the data (of a combined chart) and data set it belongs to, and where the
// touch that made it was (touchY, in pixels of the chart) with the axis value there (touchYValue).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int mXIndex;
    private final float mValue;
    private final int mDataIndex;
    private final int mDataSetIndex;
    private final int mStackIndex;
    private float mTouchY = Float.NaN;
    private float mTouchYValue = Float.NaN;

    public Highlight(int xIndex, int dataSetIndex) {
        this(xIndex, Float.NaN, 0, dataSetIndex, -1);
    }

    public Highlight(int xIndex, int dataSetIndex, int stackIndex) {
        this(xIndex, Float.NaN, 0, dataSetIndex, stackIndex);
    }

    public Highlight(int xIndex, float value, int dataIndex, int dataSetIndex) {
        this(xIndex, value, dataIndex, dataSetIndex, -1);
    }

    public Highlight(int xIndex, float value, int dataIndex, int dataSetIndex, int stackIndex) {
        mXIndex = xIndex;
        mValue = value;
        mDataIndex = dataIndex;
        mDataSetIndex = dataSetIndex;
        mStackIndex = stackIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public float getValue() {
        return mValue;
    }

    public int getDataIndex() {
        return mDataIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getStackIndex() {
        return mStackIndex;
    }

    public float getTouchY() {
        return mTouchY;
    }

    public void setTouchY(float touchY) {
        mTouchY = touchY;
    }

    public float getTouchYValue() {
        return mTouchYValue;
    }

    public void setTouchYValue(float touchYValue) {
        mTouchYValue = touchYValue;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.mXIndex == mXIndex && h.mDataIndex == mDataIndex && h.mDataSetIndex == mDataSetIndex
                && h.mStackIndex == mStackIndex;
    }

    @Override
    public String toString() {
        return "Highlight, xIndex: " + mXIndex + ", dataSetIndex: " + mDataSetIndex + ", value: " + mValue;
    }
}
