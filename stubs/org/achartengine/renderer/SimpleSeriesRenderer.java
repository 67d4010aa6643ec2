// Part of the stand-in for AChartEngine (org.achartengine, not served by Maven Central), written from the app's
// calls: a line chart of XY series and a doughnut chart, drawn plainly from the data and settings they are given.
// How one series (or one doughnut slice) is drawn: its colour and value format.
package org.achartengine.renderer;

import android.graphics.Color;

import java.text.NumberFormat;

public class SimpleSeriesRenderer {
    private int mColor = Color.BLUE;
    private NumberFormat mChartValuesFormat;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setChartValuesFormat(NumberFormat format) {
        mChartValuesFormat = format;
    }

    public NumberFormat getChartValuesFormat() {
        return mChartValuesFormat;
    }
}
