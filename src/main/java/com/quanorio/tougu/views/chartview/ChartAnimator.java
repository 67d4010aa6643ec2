package com.quanorio.tougu.views.chartview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Runs the grow-in of a chart: the phases go from 0 to 1 over the animation, and the chart draws
 * its values scaled by them (phase X: how much of the series along x, phase Y: the heights).
 * Without an animation both phases are 1.
 */
public class ChartAnimator {

	private final ValueAnimator.AnimatorUpdateListener mListener;
	private float mPhaseX = 1f;
	private float mPhaseY = 1f;

	public ChartAnimator() {
		this(null);
	}

	public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
		mListener = listener;
	}

	public void animateX(int durationMillis) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
		animator.setDuration(durationMillis);
		if (mListener != null) {
			animator.addUpdateListener(mListener);
		}
		animator.start();
	}

	public void animateY(int durationMillis) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
		animator.setDuration(durationMillis);
		if (mListener != null) {
			animator.addUpdateListener(mListener);
		}
		animator.start();
	}

	public float getPhaseX() {
		return mPhaseX;
	}

	public void setPhaseX(float phase) {
		mPhaseX = phase;
	}

	public float getPhaseY() {
		return mPhaseY;
	}

	public void setPhaseY(float phase) {
		mPhaseY = phase;
	}
}
