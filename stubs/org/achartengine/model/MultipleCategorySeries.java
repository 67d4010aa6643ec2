// Part of the stand-in for AChartEngine (org.achartengine, not served by Maven Central), written from the app's
// calls: a line chart of XY series and a doughnut chart, drawn plainly from the data and settings they are given.
// The rings of a doughnut chart: each category is a list of titled values.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class MultipleCategorySeries {
    private final String mTitle;
    private final List<String[]> mTitles = new ArrayList<String[]>();
    private final List<double[]> mValues = new ArrayList<double[]>();

    public MultipleCategorySeries(String title) {
        mTitle = title;
    }

    public void add(String[] titles, double[] values) {
        mTitles.add(titles);
        mValues.add(values);
    }

    public void clear() {
        mTitles.clear();
        mValues.clear();
    }

    public int getCategoriesCount() {
        return mValues.size();
    }

    public String[] getTitles(int category) {
        return mTitles.get(category);
    }

    public double[] getValues(int category) {
        return mValues.get(category);
    }
}
