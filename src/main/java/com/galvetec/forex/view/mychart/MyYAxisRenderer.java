package com.galvetec.forex.view.mychart;

import android.graphics.Canvas;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renders a MyYAxis: when it shows only min and max, its two labels are the axis bounds, drawn
 * inside the content (the lowest above the bottom line, the highest below the top line).
 */
public class MyYAxisRenderer extends com.github.mikephil.charting.renderer.YAxisRenderer {

    private final MyYAxis mMyYAxis;

    public MyYAxisRenderer(ViewPortHandler viewPortHandler, MyYAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mMyYAxis = yAxis;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        if (!mMyYAxis.isShowOnlyMinMax()) {
            super.computeAxisValues(min, max);
            return;
        }
        mMyYAxis.mEntryCount = 2;
        mMyYAxis.mEntries = new float[]{min, max};
        double range = Math.abs(max - min);
        mMyYAxis.mDecimals = range > 0 && range < 1 ? (int) Math.ceil(-Math.log10(range)) : 0;
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        if (!mMyYAxis.isShowOnlyMinMax()) {
            super.drawYLabels(c, fixedPosition, positions, offset);
            return;
        }
        float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "A");
        for (int i = 0; i < mMyYAxis.mEntryCount; i++) {
            float y = i == 0 ? positions[1] - textHeight / 2 : positions[i * 2 + 1] + textHeight * 1.5f;
            c.drawText(mMyYAxis.getFormattedLabel(i), fixedPosition, y, mAxisLabelPaint);
        }
    }
}
