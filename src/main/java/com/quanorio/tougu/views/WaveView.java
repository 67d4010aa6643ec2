/*
 * Draws an arrow-shaped container filled with colour up to a level, the surface being a sine wave.
 * setWaterLevelRatio sets how high the water stands and setWaveShiftRatio how far along its period
 * the wave is; WaveHelper's animators call both by name, and each call redraws. On every draw the
 * arrow outline is rebuilt for the current size and direction, and the wave polygon is built from
 * the level and the shift. The polygon is then painted clipped to the outline. The outline is
 * stroked over it only when a border width above zero is set.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A container filled with water to a level, its surface a moving wave (WaveHelper moves it). The
 * container is an arrow: pointing up for a rising cycle, down for a falling one.
 */
public class WaveView extends View {

    public enum ShapeType {
        RISE, FALL
    }

    /**
     * The wave swings 5 percent of the view height above and below the level: 4 px on an 80 px
     * view.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path wavePath = new Path();

    private ShapeType shapeType = ShapeType.RISE;
    private float waterLevelRatio;
    private float waveShiftRatio;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0xffc0163a);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Width 0 stands for no border here: onDraw strokes the outline only when setBorder gave a
        // width above 0.
        borderPaint.setStrokeWidth(0);
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /** How full the container is, 0 (empty) to 1 (full). */
    public void setWaterLevelRatio(float ratio) {
        waterLevelRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    /** Where the wave stands along one wave length, 0 to 1. */
    public void setWaveShiftRatio(float ratio) {
        // Not clamped: the sine repeats every whole unit, so 1.5 draws the same wave as 0.5.
        waveShiftRatio = ratio;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An 80 dp square unless the parent's spec fixes or limits it.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        buildShape(w, h);

        float amplitude = h * AMPLITUDE_RATIO;
        // Top of the water: a ratio of 0 puts it at the bottom edge and 1 at the top edge. The
        // wave still reaches past it by the amplitude, and the clip keeps that inside the arrow.
        float level = h * (1 - waterLevelRatio);
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (float x = 0; x <= w; x += 2) {
            // One full period across the width, moved along by the shift: with a shift of 0.25 the
            // height that stood at x = w/4 now stands at x = 0.
            double angle = 2 * Math.PI * (x / w + waveShiftRatio);
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();

        // The clip is saved and restored so the border stroke after it is not cut to the inside of
        // the arrow.
        int save = canvas.save();
        canvas.clipPath(shapePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restoreToCount(save);
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(shapePath, borderPaint);
        }
    }

    /** An arrow: a head over a shaft (RISE), or the same turned upside down (FALL). */
    private void buildShape(float w, float h) {
        // The head spans 45 percent of the height and the full width; the shaft is the middle half
        // of the width.
        float headH = h * 0.45f;
        float shaftL = w * 0.25f;
        float shaftR = w * 0.75f;
        shapePath.reset();
        if (shapeType == ShapeType.FALL) {
            // FALL starts at the top left of the shaft and runs clockwise to the point at the
            // bottom middle and back.
            shapePath.moveTo(shaftL, 0);
            shapePath.lineTo(shaftR, 0);
            shapePath.lineTo(shaftR, h - headH);
            shapePath.lineTo(w, h - headH);
            shapePath.lineTo(w / 2, h);
            shapePath.lineTo(0, h - headH);
            shapePath.lineTo(shaftL, h - headH);
        } else {
            shapePath.moveTo(w / 2, 0);
            shapePath.lineTo(w, headH);
            shapePath.lineTo(shaftR, headH);
            shapePath.lineTo(shaftR, h);
            shapePath.lineTo(shaftL, h);
            shapePath.lineTo(shaftL, headH);
            shapePath.lineTo(0, headH);
        }
        shapePath.close();
    }
}
