/*
 * Spins a refresh icon: startRotate swaps in the loading picture and starts an endless turn, and
 * cancelRotete stops it and shows the resting picture.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * The refresh button: while loading it shows the given picture turning; cancelRotete stops and
 * shows the rest picture.
 */
public class RotateFreshImageView extends ImageView {

    public RotateFreshImageView(Context context) {
        super(context);
    }

    public RotateFreshImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRotate(int resId) {
        setImageResource(resId);
        // The pivot is half of the view's own width and height, so the icon turns in place. The
        // linear interpolator and infinite repeat give a steady full turn every 800 ms with no
        // slowdown at each restart.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void cancelRotete(int resId) {
        // The animation is cleared before the image is swapped, so the resting picture is not
        // shown mid-turn.
        clearAnimation();
        setImageResource(resId);
    }
}
