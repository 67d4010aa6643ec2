/*
 * Draws one marker per label, evenly spaced on a grey line, with a coloured line up to the
 * completed step and each label below its marker. The setters only store values and return this
 * for chaining; drawView then requests a layout and a redraw. The height is fixed by the marker
 * row plus one line of text and the padding.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of steps on a line, each with its label below: the steps up to the completed position
 * are drawn in the progress colour, and the label of the completed step in the indicator text
 * colour. Position -1 marks none.
 */
public class StepsView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /**
     * Never null, because setLabels swaps null for an empty array; onDraw draws nothing for an
     * empty array.
     */
    private String[] labels = new String[0];
    /**
     * -1 colours no step. A value past the last index colours every step but enlarges none.
     */
    private int completedPosition = -1;
    private int progressColor = 0xffc0163a;
    private int textColor = 0xff000000;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels != null ? labels : new String[0];
        return this;
    }

    public StepsView setCompletedPosition(int position) {
        this.completedPosition = position;
        return this;
    }

    public StepsView setProgressColorIndicator(int color) {
        this.progressColor = color;
        return this;
    }

    public StepsView setTextColorIndicator(int color) {
        this.textColor = color;
        return this;
    }

    /** Draws the view again with the settings made so far. */
    public void drawView() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp for the marker row, plus the height of one text line, plus vertical padding.
        int height = (int) (24 * density + textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = labels.length;
        if (n == 0) {
            return;
        }
        float radius = 6 * density;
        // Each step gets an equal cell with its marker at the cell's centre. With width 300, no
        // padding and 3 labels: cellW is 100 and the markers sit at 50, 150 and 250.
        float cellW = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float cy = getPaddingTop() + 10 * density;
        float firstX = getPaddingLeft() + cellW / 2;
        float lastX = firstX + cellW * (n - 1);

        linePaint.setColor(0xffdddddd);
        canvas.drawLine(firstX, cy, lastX, cy, linePaint);
        // At position 0 the coloured line would have zero length. min stops it at the last marker
        // when the position runs past n - 1.
        if (completedPosition > 0) {
            linePaint.setColor(progressColor);
            canvas.drawLine(firstX, cy, firstX + cellW * Math.min(completedPosition, n - 1), cy, linePaint);
        }
        // Subtracting the negative ascent puts the top of the text 6 dp below the bottom of a
        // full-size marker.
        float textY = cy + radius + 6 * density - textPaint.ascent();
        for (int i = 0; i < n; i++) {
            float cx = firstX + cellW * i;
            // Markers up to and including the completed one are coloured. Only the completed one
            // gets the full radius; the rest use 0.6 of it, i.e. 3.6 dp.
            boolean done = i <= completedPosition;
            linePaint.setColor(done ? progressColor : 0xffdddddd);
            canvas.drawCircle(cx, cy, i == completedPosition ? radius : radius * 0.6f, linePaint);
            // Only the completed step's label uses the indicator text colour; the others are grey.
            textPaint.setColor(i == completedPosition ? textColor : 0xff999999);
            canvas.drawText(labels[i], cx, textY, textPaint);
        }
    }
}
