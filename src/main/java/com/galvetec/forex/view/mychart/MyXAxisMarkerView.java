/*
 * Shows the time text given to setData, unchanged, in a 10sp label. refreshContent ignores the
 * entry and highlight it receives, so the caller must set the time first.
 */
package com.galvetec.forex.view.mychart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.tech.galvetec.R;

/**
 * Time of the highlighted bar, shown under the K-line chart.
 */
public class MyXAxisMarkerView extends MarkerView {

    private TextView markerTv;
    private String time;

    public MyXAxisMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
        markerTv.setTextSize(10);
    }

    public void setData(String time) {
        this.time = time;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A null time shows an empty label, since TextView treats null text as empty.
        markerTv.setText(time);
    }

    @Override
    public int getXOffset(float xpos) {
        // Zero offsets, so the caller chooses the exact drawing point.
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
