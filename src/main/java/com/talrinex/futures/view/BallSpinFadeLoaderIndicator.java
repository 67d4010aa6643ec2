/*
 * A ValueAnimator moves the phase from 0 to 1 once a second, linearly and without end. Each update
 * stores that phase and invalidates the drawable, and draw turns it into an age for each ball,
 * which sets the ball's size and alpha. start only starts an animator that is not already started;
 * stop cancels it and leaves the last phase in place.
 */
package com.talrinex.futures.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The refresh header's and footer's progress: eight grey balls on a circle, each fading out and
 * shrinking after the one before it, round and round while running.
 */
public class BallSpinFadeLoaderIndicator extends Drawable implements Animatable {

    private static final int COUNT = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Last animated value, 0 to 1; only draw reads it.
     */
    private float phase;

    public BallSpinFadeLoaderIndicator() {
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        // The ball radius is a tenth of the smaller side, and the circle is shrunk by it so
        // full-size balls stay inside the bounds; e.g. a 100 px square gives 10 px balls on a 40
        // px circle.
        float ballRadius = size / 10f;
        float circleRadius = size / 2f - ballRadius;
        for (int i = 0; i < COUNT; i++) {
            // the ball at the phase is the brightest and largest, the ones behind it fade out
            float age = ((phase * COUNT - i) % COUNT + COUNT) % COUNT / COUNT;
            float scale = 1f - age * 0.6f;
            double angle = 2 * Math.PI * i / COUNT;
            paint.setAlpha((int) (255 * (1f - age * 0.7f)));
            canvas.drawCircle(bounds.exactCenterX() + (float) (circleRadius * Math.cos(angle)),
                    bounds.exactCenterY() + (float) (circleRadius * Math.sin(angle)), ballRadius * scale, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The check keeps a second start from restarting the cycle at phase 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
