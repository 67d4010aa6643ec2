/*
 * Draws a pill-shaped bar whose filled part is progress / max of the width, with a caption at the
 * left end. The setters only store values and call invalidate, so they belong on the UI thread.
 * All clamping happens when the bar is drawn.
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
 * A bar with round ends filled by progress / max, with a text (the amount) drawn on the bar.
 */
public class TextRoundCornerProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100;
    private float progress = 0;
    private int progressColor = Color.parseColor("#fdeef1");
    private int textColor = Color.parseColor("#ce453f");
    private int backgroundColor = Color.TRANSPARENT;
    private String progressText = "";

    public TextRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setTextProgressColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setProgressText(String text) {
        this.progressText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // A corner radius of half the height makes both ends full semicircles.
        float radius = h / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        // The background pill is drawn only when its colour is not transparent.
        if (backgroundColor != Color.TRANSPARENT) {
            mPaint.setColor(backgroundColor);
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, mPaint);
        }
        // The ratio is clamped to 0..1 here because the setters accept any value. A max of zero or
        // less gives an empty ratio.
        float ratio = max > 0 ? Math.max(0, Math.min(progress / max, 1)) : 0;
        mPaint.setColor(progressColor);
        // The fill is never narrower than the height, so it stays a full round cap. With w 300, h
        // 20 and ratio 0.02, the width 6 is raised to 20.
        canvas.drawRoundRect(new RectF(0, 0, Math.max(h, w * ratio), h), radius, radius, mPaint);
        mPaint.setColor(textColor);
        // Text is 60% of the bar height, but never below 1 px, so a zero-height view still gets a
        // valid size.
        mPaint.setTextSize(Math.max(1, h * 0.6f));
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The caption starts one radius in, clear of the rounded end. It is centred vertically the
        // same way as in the ring view.
        canvas.drawText(progressText, radius, h / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
