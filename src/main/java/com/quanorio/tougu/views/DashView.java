/*
 * Strokes a dashed vertical line at the horizontal centre, from the view's top to its bottom.
 * setCustomHeight changes the view's height, which sets the line's length.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical dashed line down the middle of the view; setCustomHeight sets how long it is.
 */
public class DashView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffcccccc);
        // At least 1 px, so the line stays visible on screens with a density below 1.
        paint.setStrokeWidth(Math.max(1f, density));
        // Dashes and gaps of 3 dp each; phase 0 starts a dash at the top.
        paint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));
    }

    /** The line's length (the view's height), in pixels. */
    public void setCustomHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // With no layout params yet, the height is kept as a minimum height, which only takes
        // effect through the parent's measuring.
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setMinimumHeight(height);
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        // The path is reused on each draw, so it is reset first to keep lines from piling up.
        path.reset();
        path.moveTo(x, 0);
        path.lineTo(x, getHeight());
        canvas.drawPath(path, paint);
    }
}
