/*
 * Drives a WaveView through two property animators that reach its setters by name. One loops the
 * wave sideways with no end. The other raises the water once, from empty to the clamped level,
 * slowing as it nears it. start cancels any running pair first, so calling it again restarts the
 * animation rather than stacking animators. cancel stops both and drops them.
 */
package com.quanorio.tougu.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Animates a WaveView: the water rises from empty to the level given, and the wave keeps moving
 * until cancel.
 */
public class WaveHelper {

    private final WaveView waveView;
    private final float level;
    private Animator levelAnimator;
    private Animator shiftAnimator;

    /** level: how full the view ends up, 0 to 1. */
    public WaveHelper(WaveView waveView, float level) {
        this.waveView = waveView;
        // Clamped once here, so start always animates to a value within 0 to 1: 1.4 becomes 1,
        // -0.2 becomes 0.
        this.level = Math.max(0f, Math.min(1f, level));
    }

    public void start() {
        cancel();
        // The property names resolve to WaveView's setWaveShiftRatio and setWaterLevelRatio at run
        // time, so renaming those setters breaks the animation without a compile error.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1500);
        shift.setInterpolator(new LinearInterpolator());
        ObjectAnimator rise = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, level);
        rise.setDuration(1000);
        rise.setInterpolator(new DecelerateInterpolator());
        shiftAnimator = shift;
        levelAnimator = rise;
        shift.start();
        rise.start();
    }

    public void cancel() {
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
            shiftAnimator = null;
        }
        if (levelAnimator != null) {
            levelAnimator.cancel();
            levelAnimator = null;
        }
    }
}
