/*
 * Fills a 10sp label with the price passed to setData, formatted by Utils.getFormatterPrice.
 * refreshContent ignores its entry and highlight.
 */
package com.galvetec.forex.view.mychart;

import android.content.Context;
import android.widget.TextView;

import com.galvetec.forex.common.Utils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.tech.galvetec.R;

/**
 * Price shown at the right edge of the K-line chart for the highlighted bar or the current price.
 */
public class MyRightMarkerView extends MarkerView {

    private TextView markerTv;
    private float num;

    public MyRightMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout resource must contain a TextView with id marker_tv, or setTextSize fails on
        // null.
        markerTv = (TextView) findViewById(R.id.marker_tv);
        markerTv.setTextSize(10);
    }

    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        markerTv.setText(Utils.getFormatterPrice(num));
    }

    @Override
    public int getXOffset(float xpos) {
        // Zero offsets place the label's top-left corner exactly at the chart's drawing point.
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
