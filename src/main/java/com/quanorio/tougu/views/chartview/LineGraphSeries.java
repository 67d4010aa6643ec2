package com.quanorio.tougu.views.chartview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A series drawn as a line through its points.
 */
public class LineGraphSeries<E extends DataPoint> extends Series<E> {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mMaxPointX;

	public LineGraphSeries(E[] data) {
		super(data);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(5);
	}

	public void setThickness(int thickness) {
		mPaint.setStrokeWidth(thickness);
	}

	/** The x the axis runs to, so a series shorter than its labels does not stretch over them. */
	public void setMaxPointX(int maxPointX) {
		mMaxPointX = maxPointX;
	}

	@Override
	public double getHighestValueX() {
		return Math.max(mMaxPointX, super.getHighestValueX());
	}

	@Override
	void draw(GraphView graph, Canvas canvas, GraphView.Scale scale) {
		int count = (int) Math.ceil(mData.size() * graph.getAnimator().getPhaseX());
		if (count < 1) {
			return;
		}
		float phaseY = graph.getAnimator().getPhaseY();
		mPaint.setColor(getColor());
		Path path = new Path();
		for (int i = 0; i < count; i++) {
			E point = mData.get(i);
			float x = graph.toPixelX(point.getX());
			float y = scale.toPixelY(scale.getBaseY() + (point.getY() - scale.getBaseY()) * phaseY);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, mPaint);
	}
}
