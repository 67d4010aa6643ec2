package com.talrinex.futures.view.mychart;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y axis of the futures charts. It can label only its minimum and maximum, and it can carry a base
 * value (the value of "no change") that ColorContentYAxisRenderer colours its labels against.
 */
public class MyYAxis extends YAxis {

    private boolean showOnlyMinMax;
    private float baseValue = Float.NaN;

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    /** Two labels, at the bottom and at the top of the axis. */
    public void setShowOnlyMinMax(boolean showOnlyMinMax) {
        this.showOnlyMinMax = showOnlyMinMax;
    }

    public boolean isShowOnlyMinMax() {
        return showOnlyMinMax;
    }

    @Override
    public int getLabelCount() {
        return showOnlyMinMax ? 2 : super.getLabelCount();
    }

    @Override
    public boolean isForceLabelsEnabled() {
        return showOnlyMinMax || super.isForceLabelsEnabled();
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    /** NaN while none is set. */
    public float getBaseValue() {
        return baseValue;
    }
}
