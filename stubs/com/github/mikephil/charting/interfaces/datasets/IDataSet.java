// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// What every data set offers: its entries (sorted by x index), their range, and how they are shown.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    float getYMin();

    float getYMax();

    int getEntryCount();

    void calcMinMax(int start, int end);

    /** The entry at the given x index, or null. */
    T getEntryForXIndex(int xIndex);

    /** The entry at the given position of the set. */
    T getEntryForIndex(int index);

    int getEntryIndex(T e);

    float getYValForXIndex(int xIndex);

    boolean addEntry(T e);

    boolean removeEntry(T e);

    boolean removeEntry(int xIndex);

    String getLabel();

    void setLabel(String label);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    YAxis.AxisDependency getAxisDependency();

    void setAxisDependency(YAxis.AxisDependency dependency);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    int getValueTextColor();

    void setValueTextColor(int color);

    float getValueTextSize();

    void setValueTextSize(float size);

    boolean isVisible();

    void setVisible(boolean visible);
}
