/*
 * Draws a bar whose lower part is filled, up to the percentage given to setWavepercent, with a
 * still wave along the top of the fill. A thin grey frame goes round the whole view. Each setter
 * call redraws the view, and each draw rebuilds the fill path from the current size and
 * percentage.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar (a candle of the amplitude) filled from the bottom to a percentage of its height, its
 * surface drawn as a wave.
 */
public class WaveRectView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private float wavepercent;

    public WaveRectView(Context context) {
        this(context, null);
    }

    public WaveRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xffc0163a);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0x44c0c0c0);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** The fill in percent of the height: 12.5 fills an eighth; above 100 it is full. */
    public void setWavepercent(float percent) {
        // Clamped so the level stays inside the view: -5 draws no fill and 150 draws a full bar.
        wavepercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 24 by 80 dp unless the parent's spec fixes or limits the size.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (80 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // At zero only the frame is drawn.
        if (wavepercent > 0) {
            // The y of the surface, counted down from the top: at 25 percent of a 200 px height it
            // is 150.
            float level = h * (1 - wavepercent / 100f);
            // The wave swings 3 percent of the height but never more than the depth of the water,
            // so a nearly empty bar stays inside the bottom: at 1 percent of 200 px the depth of 2
            // caps the swing of 6 to 2.
            float amplitude = Math.min(h * 0.03f, h - level);
            wavePath.reset();
            wavePath.moveTo(0, h);
            // One sine period across the width in 2 px steps; the last step may stop short of w,
            // and the line to the bottom right corner closes that edge.
            for (float x = 0; x <= w; x += 2) {
                wavePath.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / w)));
            }
            wavePath.lineTo(w, h);
            wavePath.close();
            canvas.drawPath(wavePath, fillPaint);
        }
        canvas.drawRect(0, 0, w, h, borderPaint);
    }
}
