/*
 * Draws a light grey rounded track across the whole view and, over it, a rounded fill from the
 * left edge to progress times the width. The fill's colour shades from startColor at its left edge
 * to endColor at its right end. setProgress and setProgressColor only store values and call
 * invalidate, so onDraw repaints with them.
 */
package com.quanorio.tougu.views.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar filled to a fraction (0 to 1) of its width, the fill shading from a
 * start colour to an end colour.
 */
public class CommonProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private int startColor = 0xffda2148;
    private int endColor = 0xffc0163a;

    public CommonProgressBar(Context context) {
        this(context, null);
    }

    public CommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xffeeeeee);
    }

    /** The filled fraction, clamped to 0..1 (NaN counts as 0). */
    public void setProgress(float progress) {
        // The NaN test comes first because Math.max and Math.min pass NaN through; otherwise 1.3
        // becomes 1 and -0.2 becomes 0.
        this.progress = Float.isNaN(progress) ? 0f : Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setProgressColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is whatever size the parent offers; the height asks for 8 dp (16 px at density
        // 2), which resolveSize fits to the parent's height spec.
        int height = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes both ends of the track and fill fully round.
        float r = h / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // At 0 nothing is filled, so no gradient is built or drawn.
        if (progress > 0) {
            float end = w * progress;
            // The gradient spans only the filled part, so endColor always sits at the fill's tip:
            // at width 200 and progress 0.25 it runs from 0 to 50.
            progressPaint.setShader(new LinearGradient(0, 0, end, 0, startColor, endColor, Shader.TileMode.CLAMP));
            rect.set(0, 0, end, h);
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
    }
}
