package com.galvetec.forex.view.mychart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Volume axis labels: the value divided by the unit (1, 10^4 for 万手, 10^8 for 亿手), with two
 * decimals when divided.
 */
public class VolFormatter implements YAxisValueFormatter {

    private final int unit;
    private final DecimalFormat format;

    public VolFormatter(int unit) {
        this.unit = unit;
        this.format = new DecimalFormat(unit > 1 ? "#0.00" : "#0");
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return format.format(value / unit);
    }
}
