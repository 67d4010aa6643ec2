package com.quanorio.tougu.views.chartview;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * What the series of a GraphView share: their points, title (shown in the legend), colour and
 * bounds.
 */
public abstract class Series<E extends DataPoint> {

	protected final List<E> mData = new ArrayList<E>();
	private String mTitle;
	private int mColor = Color.BLUE;

	public Series(E[] data) {
		if (data != null) {
			for (E point : data) {
				if (point != null) {
					mData.add(point);
				}
			}
		}
	}

	public List<E> getValues() {
		return mData;
	}

	public boolean isEmpty() {
		return mData.isEmpty();
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public double getLowestValueX() {
		double min = Double.MAX_VALUE;
		for (E point : mData) {
			min = Math.min(min, point.getX());
		}
		return min;
	}

	public double getHighestValueX() {
		double max = -Double.MAX_VALUE;
		for (E point : mData) {
			max = Math.max(max, point.getX());
		}
		return max;
	}

	public double getLowestValueY() {
		double min = Double.MAX_VALUE;
		for (E point : mData) {
			min = Math.min(min, point.getY());
		}
		return min;
	}

	public double getHighestValueY() {
		double max = -Double.MAX_VALUE;
		for (E point : mData) {
			max = Math.max(max, point.getY());
		}
		return max;
	}

	/** Draws the series into the plot area of the graph, on the given scale. */
	abstract void draw(GraphView graph, Canvas canvas, GraphView.Scale scale);
}
