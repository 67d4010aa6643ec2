// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// One candle: high, low, open and close at an x index; its value is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float mShadowHigh;
    private float mShadowLow;
    private float mOpen;
    private float mClose;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        mShadowHigh = shadowH;
        mShadowLow = shadowL;
        mOpen = open;
        mClose = close;
    }

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close, Object data) {
        this(xIndex, shadowH, shadowL, open, close);
        setData(data);
    }

    @Override
    public float getVal() {
        return super.getVal();
    }

    public float getHigh() {
        return mShadowHigh;
    }

    public void setHigh(float high) {
        mShadowHigh = high;
    }

    public float getLow() {
        return mShadowLow;
    }

    public void setLow(float low) {
        mShadowLow = low;
    }

    public float getOpen() {
        return mOpen;
    }

    public void setOpen(float open) {
        mOpen = open;
    }

    public float getClose() {
        return mClose;
    }

    public void setClose(float close) {
        mClose = close;
    }
}
