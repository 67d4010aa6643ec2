package com.talrinex.futures.view.mychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talrinex.futures.R;

/**
 * The horizontal line of the selection cross, drawn at the touch height across the content.
 */
public class MyHMarkerView extends MarkerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineWidth;

    public MyHMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        paint.setColor(ContextCompat.getColor(context, R.color.qh_marker_line_bg));
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /** Length of the line in pixels: the width of the chart's content. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        canvas.drawLine(posx, posy, posx + lineWidth, posy, paint);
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
