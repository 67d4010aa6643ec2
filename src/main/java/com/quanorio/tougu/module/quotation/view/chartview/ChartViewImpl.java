/*
 * Declares plot-area geometry, shared value range and text style accessors that ChartView
 * implements and exposes.
 */
package com.quanorio.tougu.module.quotation.view.chartview;

import android.graphics.Rect;

public interface ChartViewImpl {
    int getTxtlinespace();

    Rect getDrawRect();

    float getMaxValue();

    float getMinValue();

    void setTextColor(int color);

    int getTextColor();

    int getTextSize();
}
