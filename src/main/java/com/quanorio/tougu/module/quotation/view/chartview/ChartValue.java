/*
 * Holds one mutable chart point as a pair: a string label for the x axis and a float for the y
 * axis, set and read through plain accessors.
 */
package com.quanorio.tougu.module.quotation.view.chartview;

/**
 * 曲线上的一点：x 为日期文字，y 为数值
 */
public class ChartValue {

	private String xValue;
	private float yValue;

	public String getxValue() {
		return xValue;
	}

	public void setxValue(String xValue) {
		this.xValue = xValue;
	}

	public float getyValue() {
		return yValue;
	}

	public void setyValue(float yValue) {
		this.yValue = yValue;
	}
}
