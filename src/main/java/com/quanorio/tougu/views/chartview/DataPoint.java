package com.quanorio.tougu.views.chartview;

/**
 * One point of a chart series.
 */
public class DataPoint {

	private final double x;
	private final double y;

	public DataPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
