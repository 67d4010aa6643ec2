// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// The data of a chart: the x labels and the data sets, with the value range of all sets and of each axis.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the x labels and data sets of a chart and their value range, overall and per y axis.
 * init() recomputes that range, and it runs after each constructor and after each change to the
 * sets or entries. calcMinMax limits the range to entries whose x index lies in start..end. An
 * axis with no sets takes the other axis's range, or the overall one when neither axis has any.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected float mYMax;
    protected float mYMin;
    protected float mLeftAxisMax;
    protected float mLeftAxisMin;
    protected float mRightAxisMax;
    protected float mRightAxisMin;
    protected List<String> mXVals;
    protected List<T> mDataSets;

    public ChartData() {
        this(new ArrayList<String>(), new ArrayList<T>());
    }

    public ChartData(List<String> xVals) {
        this(xVals, new ArrayList<T>());
    }

    public ChartData(String[] xVals) {
        this(toList(xVals), new ArrayList<T>());
    }

    public ChartData(List<String> xVals, List<T> sets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = sets == null ? new ArrayList<T>() : new ArrayList<T>(sets);
        // Sets with more entries than there are x labels are accepted here, unlike MPAndroidChart
        // 2, whose init checks this and throws an IllegalArgumentException.
        init();
    }

    public ChartData(String[] xVals, List<T> sets) {
        this(toList(xVals), sets);
    }

    protected static List<String> toList(String[] values) {
        return values == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(values));
    }

    protected static <S> List<S> toList(S set) {
        List<S> list = new ArrayList<S>();
        list.add(set);
        return list;
    }

    protected void init() {
        calcMinMax(0, Integer.MAX_VALUE);
    }

    public void notifyDataChanged() {
        init();
    }

    public void calcMinMax(int start, int end) {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        mLeftAxisMin = Float.MAX_VALUE;
        mLeftAxisMax = -Float.MAX_VALUE;
        mRightAxisMin = Float.MAX_VALUE;
        mRightAxisMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set == null || set.getEntryCount() == 0) {
                continue;
            }
            int from = 0;
            int to = set.getEntryCount() - 1;
            if (start > 0 || end < Integer.MAX_VALUE) {
                from = -1;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    int x = set.getEntryForIndex(i).getXIndex();
                    if (x >= start && from < 0) {
                        from = i;
                    }
                    if (x <= end) {
                        to = i;
                    }
                }
                if (from < 0 || to < from) {
                    continue;
                }
            }
            set.calcMinMax(from, to);
            float min = set.getYMin();
            float max = set.getYMax();
            mYMin = Math.min(mYMin, min);
            mYMax = Math.max(mYMax, max);
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                mLeftAxisMin = Math.min(mLeftAxisMin, min);
                mLeftAxisMax = Math.max(mLeftAxisMax, max);
            } else {
                mRightAxisMin = Math.min(mRightAxisMin, min);
                mRightAxisMax = Math.max(mRightAxisMax, max);
            }
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0f;
            mYMax = 0f;
        }
        if (mLeftAxisMin == Float.MAX_VALUE) {
            mLeftAxisMin = mRightAxisMin == Float.MAX_VALUE ? mYMin : mRightAxisMin;
            mLeftAxisMax = mRightAxisMin == Float.MAX_VALUE ? mYMax : mRightAxisMax;
        }
        if (mRightAxisMin == Float.MAX_VALUE) {
            mRightAxisMin = mLeftAxisMin;
            mRightAxisMax = mLeftAxisMax;
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public void addXValue(String xVal) {
        mXVals.add(xVal);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        if (mDataSets == null || index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public int getIndexOfDataSet(T dataSet) {
        return mDataSets.indexOf(dataSet);
    }

    public void addDataSet(T set) {
        if (set == null) {
            return;
        }
        mDataSets.add(set);
        init();
    }

    public boolean removeDataSet(T set) {
        boolean removed = set != null && mDataSets.remove(set);
        if (removed) {
            init();
        }
        return removed;
    }

    /** Adds the entry to the data set at dataSetIndex. */
    @SuppressWarnings("unchecked")
    public void addEntry(Entry e, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        if (set == null || e == null) {
            return;
        }
        ((IDataSet<Entry>) set).addEntry(e);
        init();
    }

    /** Removes the entry at x index xIndex from the data set at dataSetIndex. */
    public boolean removeEntry(int xIndex, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        if (set == null) {
            return false;
        }
        boolean removed = set.removeEntry(xIndex);
        if (removed) {
            init();
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    public boolean removeEntry(Entry e, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        if (set == null || e == null) {
            return false;
        }
        boolean removed = ((IDataSet<Entry>) set).removeEntry(e);
        if (removed) {
            init();
        }
        return removed;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void clearValues() {
        mDataSets.clear();
        init();
    }
}
