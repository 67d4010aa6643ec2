package com.galvetec.forex.view.mychart;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y axis that can label only its lowest and highest value (MyYAxisRenderer reads the flag).
 */
public class MyYAxis extends YAxis {

    private boolean showOnlyMinMax;

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    public void setShowOnlyMinMax(boolean showOnlyMinMax) {
        this.showOnlyMinMax = showOnlyMinMax;
    }

    public boolean isShowOnlyMinMax() {
        return showOnlyMinMax;
    }
}
