package com.quanorio.tougu.views.chartview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A series drawn as one bar per point, rising from zero (from the axis bottom when a set minimum
 * is above zero).
 */
public class BarGraphSeries<E extends DataPoint> extends Series<E> {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** The gap between bars, in percent of the room of one bar. */
	private int mSpacing;
	private boolean mDrawValuesOnTop;

	public BarGraphSeries(E[] data) {
		super(data);
		mValuePaint.setColor(Color.BLACK);
		mValuePaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setSpacing(int spacing) {
		mSpacing = Math.max(0, Math.min(100, spacing));
	}

	public void setDrawValuesOnTop(boolean drawValuesOnTop) {
		mDrawValuesOnTop = drawValuesOnTop;
	}

	public void setValuesOnTopColor(int color) {
		mValuePaint.setColor(color);
	}

	/** Bars rise from zero, so zero is always within the range. */
	@Override
	public double getLowestValueY() {
		return Math.min(0, super.getLowestValueY());
	}

	@Override
	public double getHighestValueY() {
		return Math.max(0, super.getHighestValueY());
	}

	@Override
	void draw(GraphView graph, Canvas canvas, GraphView.Scale scale) {
		float slot = graph.getSlotWidth();
		float barWidth = slot * (100 - mSpacing) / 100f;
		float phaseY = graph.getAnimator().getPhaseY();
		float zeroY = scale.toPixelY(scale.getBaseY());
		mPaint.setColor(getColor());
		mValuePaint.setTextSize(graph.getGridLabelRenderer().getTextSize());
		for (E point : mData) {
			float centerX = graph.toPixelX(point.getX());
			float top = scale.toPixelY(scale.getBaseY() + (point.getY() - scale.getBaseY()) * phaseY);
			canvas.drawRect(centerX - barWidth / 2, Math.min(top, zeroY), centerX + barWidth / 2,
					Math.max(top, zeroY), mPaint);
			if (mDrawValuesOnTop) {
				canvas.drawText(graph.formatValue(point.getY()), centerX, Math.min(top, zeroY) - 4, mValuePaint);
			}
		}
	}
}
