/*
 * Chart marker that shows a volume number stored by setData. The text is scaled by 10^4 or 10^8
 * with two decimals when Utils.getVolUnit returns the matching unit string; otherwise it is a
 * whole number. Zero offsets place the marker exactly where the chart draws it.
 */
package com.galvetec.forex.view.mychart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.galvetec.forex.common.Utils;
import com.tech.galvetec.R;

import java.text.DecimalFormat;

@SuppressWarnings("ResourceType")
public class VolumeMarkerView extends MarkerView {

    private DecimalFormat mFormat;
    private TextView markerTv;
    private float num;

    public VolumeMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
        markerTv.setTextSize(10);
    }

    public void setData(float num) {
         this.num = num;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only 1, 4 or 8 can reach the check below. For example, if 123456 maps to the 10^4 unit,
        // it is divided by 10000 to give 12.3456 before two-decimal formatting. The entry and
        // highlight arguments are ignored.
        String s = Utils.getVolUnit(num);
        int i = 1;
        if ("万手".equals(s)){
            i = 4;
        }else if ("亿手".equals(s)){
            i = 8;
        }
        String text;
        if (i >= 4){
            text = Utils.getFormatterFloat(num / (int)Math.pow(10,i),2);
        }else {
            text = Utils.getFormatterFloat(num,0);
        }
        markerTv.setText(text);
    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }

}
