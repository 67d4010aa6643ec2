// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// A data set holding its entries in a list sorted by x index, with their smallest and largest value.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mYVals;
    protected float mYMax;
    protected float mYMin;

    public DataSet(List<T> yVals, String label) {
        super(label);
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        calcMinMax(0, mYVals.size());
    }

    public List<T> getYVals() {
        return mYVals;
    }

    /** The lowest and highest value drawn for an entry (candles use their low and high). */
    protected float entryLow(T e) {
        return e.getVal();
    }

    protected float entryHigh(T e) {
        return e.getVal();
    }

    @Override
    public void calcMinMax(int start, int end) {
        int to = Math.min(end, mYVals.size() - 1);
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (int i = Math.max(0, start); i <= to; i++) {
            T e = mYVals.get(i);
            if (e == null || Float.isNaN(e.getVal())) {
                continue;
            }
            mYMin = Math.min(mYMin, entryLow(e));
            mYMax = Math.max(mYMax, entryHigh(e));
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0f;
            mYMax = 0f;
        }
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    /** Position of the entry at x index xIndex, or -1. */
    public int getEntryIndex(int xIndex) {
        int low = 0;
        int high = mYVals.size() - 1;
        while (low <= high) {
            int m = (low + high) >>> 1;
            int x = mYVals.get(m).getXIndex();
            if (x == xIndex) {
                return m;
            } else if (x < xIndex) {
                low = m + 1;
            } else {
                high = m - 1;
            }
        }
        return -1;
    }

    @Override
    public int getEntryIndex(T e) {
        return mYVals.indexOf(e);
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        int index = getEntryIndex(xIndex);
        return index < 0 ? null : mYVals.get(index);
    }

    @Override
    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    @Override
    public float getYValForXIndex(int xIndex) {
        T e = getEntryForXIndex(xIndex);
        return e == null ? Float.NaN : e.getVal();
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        int pos = mYVals.size();
        while (pos > 0 && mYVals.get(pos - 1).getXIndex() > e.getXIndex()) {
            pos--;
        }
        mYVals.add(pos, e);
        if (mYVals.size() == 1) {
            mYMin = entryLow(e);
            mYMax = entryHigh(e);
        } else {
            mYMin = Math.min(mYMin, entryLow(e));
            mYMax = Math.max(mYMax, entryHigh(e));
        }
        return true;
    }

    @Override
    public boolean removeEntry(T e) {
        boolean removed = e != null && mYVals.remove(e);
        if (removed) {
            calcMinMax(0, mYVals.size());
        }
        return removed;
    }

    @Override
    public boolean removeEntry(int xIndex) {
        return removeEntry(getEntryForXIndex(xIndex));
    }

    public void clear() {
        mYVals.clear();
        calcMinMax(0, 0);
    }
}
