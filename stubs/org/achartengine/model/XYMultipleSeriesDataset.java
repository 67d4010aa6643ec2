// Part of the stand-in for AChartEngine (org.achartengine, not served by Maven Central), written from the app's
// calls: a line chart of XY series and a doughnut chart, drawn plainly from the data and settings they are given.
// The series of a line chart, in drawing order; series i is drawn with series renderer i.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> mSeries = new ArrayList<XYSeries>();

    public synchronized void addSeries(XYSeries series) {
        mSeries.add(series);
    }

    public synchronized void removeSeries(XYSeries series) {
        mSeries.remove(series);
    }

    public synchronized void clear() {
        mSeries.clear();
    }

    public synchronized int getSeriesCount() {
        return mSeries.size();
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return mSeries.get(index);
    }
}
