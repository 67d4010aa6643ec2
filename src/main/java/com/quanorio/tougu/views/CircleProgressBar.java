/*
 * Draws a full background ring, paints an arc for the progress over it clockwise from the top, and
 * centres the progress number inside the ring. The progress is written by setProgressNotInUiThread
 * from any thread and read by onDraw on the UI thread after postInvalidate schedules a redraw.
 * onMeasure asks for a 48 dp square.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100), the number in its
 * middle.
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    /**
     * Volatile so that a value written off the UI thread is seen by onDraw without locking; after
     * the setter it always lies in 0..MAX.
     */
    private volatile int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Ring stroke in pixels, e.g. 12 px at density 3; onDraw insets the oval by half of it.
        ringWidth = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setColor(0xffe03c3c);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** Sets the progress (clamped to 0..100) from any thread; the view redraws on the UI thread. */
    public void setProgressNotInUiThread(int progress) {
        // Clamps the value: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        // postInvalidate instead of invalidate, because the caller may be on a thread other than
        // the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side so the ring stays round and centred; half the stroke is inset
        // because the stroke straddles the oval edge. For a 100x60 view with ringWidth 12, the
        // oval runs from 26 to 74 across and from 6 to 54 down.
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2;
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
        ringPaint.setColor(0xffeeeeee);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xffe03c3c);
        // -90 degrees is the top. Progress 25 sweeps 90 degrees, a quarter clockwise; 360f keeps
        // the division in floats.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, ringPaint);
        // The ascent is negative, so this baseline centres the digits vertically on the ring's
        // centre.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(progress), oval.centerX(), y, textPaint);
    }
}
