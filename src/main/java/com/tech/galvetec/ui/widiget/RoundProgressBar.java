/*
 * Draws a circular progress ring. A grey track is drawn as a full circle, a coloured arc starts at
 * twelve o'clock and sweeps clockwise by progress / max, and the truncated percentage is centred
 * inside. The setters clamp their values and redraw through postInvalidate.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, the percentage written in its middle.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress = 0;
    private int roundColor = Color.parseColor("#e5e5e5");
    private int progressColor = Color.parseColor("#f2403c");
    private int textColor = Color.parseColor("#333333");

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A max below 1 becomes 1, so the divisions in onDraw never divide by zero. Progress is cut
     * down to the new max.
     */
    public synchronized void setMax(int max) {
        this.max = Math.max(1, max);
        this.progress = Math.min(this.progress, this.max);
        postInvalidate();
    }

    /**
     * Progress is clamped to 0..max; for example, 150 with max 100 gives 100. Because the setters
     * are synchronized and use postInvalidate, they can be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 6 * density;
        float size = Math.min(getWidth(), getHeight());
        // The ring is sized by the shorter side, minus the stroke. At density 2 in a 120x100 view,
        // the stroke is 12, so r = 50 - 12 = 38.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        // A view too small to hold the stroke draws nothing.
        if (r <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(roundColor);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(progressColor);
        // The angle -90 starts the arc at the top. Progress 30 of 100 sweeps 108 degrees.
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90, 360f * progress / max, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(textColor);
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The cast truncates, so 2 of 3 shows "66%", not "67%".
        String text = (int) (100f * progress / max) + "%";
        // Shifting the baseline by half of (descent + ascent) centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
