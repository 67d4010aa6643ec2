package com.talrinex.futures.view.mychart;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talrinex.futures.common.KlineUtils;

/**
 * The value box at the right edge of a chart: the value under the selection cross, or the latest
 * price. Built with digits it shows a price with that many decimals; built without, a volume in
 * 手, 万手 or 亿手.
 */
public class MyRightMarkerView extends MyBottomMarkerView {

    /** Type of a marker that shows a price (the digits constructors). */
    public static final int TYPE_PRICE = 1;
    /** Type of a marker that shows a volume. */
    public static final int TYPE_VOLUME = 0;

    private final int type;
    private final int digits;
    private float num;

    public MyRightMarkerView(Context context, int layoutResource) {
        this(context, layoutResource, TYPE_VOLUME, 0);
    }

    public MyRightMarkerView(Context context, int layoutResource, int digits) {
        this(context, layoutResource, TYPE_PRICE, digits);
    }

    public MyRightMarkerView(Context context, int layoutResource, int type, int digits) {
        super(context, layoutResource);
        this.type = type;
        this.digits = digits;
    }

    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        markerTv.setText(getText());
    }

    /** The text the marker shows for the value set last. */
    String getText() {
        if (type == TYPE_PRICE) {
            return KlineUtils.getFormatterFloat(num, digits);
        }
        String unit = KlineUtils.getVolUnit(num);
        if ("亿手".equals(unit)) {
            return KlineUtils.getFormatterFloat(num / 100000000f, 2) + unit;
        } else if ("万手".equals(unit)) {
            return KlineUtils.getFormatterFloat(num / 10000f, 2) + unit;
        }
        return KlineUtils.getFormatterFloat(num, 0);
    }
}
