package com.talrinex.futures.view.mychart;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis of the minute chart: it shows only the labels given by x index (the session's start and
 * end), not one per value.
 */
public class MyXAxis extends XAxis {

    private SparseArray<String> labels;

    public void setXLabels(SparseArray<String> labels) {
        this.labels = labels;
    }

    /** null while none are set: the axis then labels its values as usual. */
    public SparseArray<String> getXLabels() {
        return labels;
    }
}
