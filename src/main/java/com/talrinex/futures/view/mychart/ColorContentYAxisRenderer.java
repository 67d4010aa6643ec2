package com.talrinex.futures.view.mychart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Y axis labels of the minute chart coloured against "no change": above it in the first colour
 * (rise), on it in the second, below it in the third (fall). "No change" is the axis's base value
 * (MyYAxis) when it has one, else the close price. In landscape the outermost labels are kept
 * inside the content.
 */
public class ColorContentYAxisRenderer extends YAxisRenderer {

    private int[] labelColors;
    private float closePrice;
    private boolean landscape;

    public ColorContentYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /** {rise, no change, fall} */
    public void setLabelColor(int[] labelColors) {
        this.labelColors = labelColors;
    }

    public void setClosePrice(float closePrice) {
        this.closePrice = closePrice;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Colour of a label of the value. */
    int getLabelColor(float value) {
        float base = closePrice;
        if (mYAxis instanceof MyYAxis && !Float.isNaN(((MyYAxis) mYAxis).getBaseValue())) {
            base = ((MyYAxis) mYAxis).getBaseValue();
        }
        if (labelColors == null || labelColors.length < 3) {
            return mYAxis.getTextColor();
        }
        // labels are rounded for display, so values within a hair of the base count as on it
        float tolerance = Math.abs(base) * 1e-6f + 1e-9f;
        if (value > base + tolerance) {
            return labelColors[0];
        } else if (value < base - tolerance) {
            return labelColors[2];
        }
        return labelColors[1];
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = positions[i * 2 + 1] + offset;
            if (landscape) {
                float height = mAxisLabelPaint.getTextSize();
                y = Math.max(mViewPortHandler.contentTop() + height, Math.min(mViewPortHandler.contentBottom() - 2, y));
            }
            mAxisLabelPaint.setColor(getLabelColor(mYAxis.mEntries[i]));
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, y, mAxisLabelPaint);
        }
    }
}
