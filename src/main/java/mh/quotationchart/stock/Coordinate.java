/*
 * Static helpers that map between data values and pixel positions inside a chart's drawing
 * rectangle, with Rect and RectF overloads using the same formulas. Larger values land nearer the
 * top: the top edge holds the maximum and the bottom edge the minimum, and getYValue reverses
 * getYCoordinate.
 */
package mh.quotationchart.stock;

import android.graphics.Rect;
import android.graphics.RectF;

public class Coordinate {

	public static float getYCoordinate(Rect diagramRect, float y,
                                       float diagramMaxValue, float diagramMinValue) {
		float drawHeight = diagramRect.height(); // 绘制区可用高度
		// A flat range would divide by zero, so every value is drawn on the bottom edge. Example:
		// top 0, height 100, max 10, min 0, y 7 gives 0 + 100 * 3 / 10 = 30.
		if (diagramMaxValue == diagramMinValue)
			return diagramRect.bottom;
		else
			return diagramRect.top
					+ drawHeight * (diagramMaxValue - y)
					/ (diagramMaxValue - diagramMinValue);
	}

	public static float getYValue(Rect diagramRect, float yCoordinate,
                                  float diagramMaxValue, float diagramMinValue) {
		float drawHeight = diagramRect.height(); // 绘制区可用高度
		// Inverse of getYCoordinate with no flat-range check; with the same rect and range, 30
		// maps back to 10 - 30 * 10 / 100 = 7.
		return diagramMaxValue - (yCoordinate - diagramRect.top)
				* (diagramMaxValue - diagramMinValue) / drawHeight;
	}

	public static float getXCoordinate(RectF diagramRect, float x,
                                       float itemCount, float itemWidth) {
		float drawWidth = diagramRect.width(); // 绘制区可用宽度
		// Equal arguments would divide by zero, so the left edge is returned. Example: width 200,
		// itemCount 12, itemWidth 2, x 5 gives left + 200 * 5 / 10 = left + 100.
		if (itemCount == itemWidth)
			return diagramRect.left;
		else
			return diagramRect.left + drawWidth * x / (itemCount - itemWidth);
	}

	/**
	 * Same mapping as the Rect overload, kept in float precision for RectF bounds.
	 */
	public static float getYCoordinate(RectF diagramRect, float y,
                                       float diagramMaxValue, float diagramMinValue) {
		float drawHeight = diagramRect.height(); // 绘制区可用高度
		if (diagramMaxValue == diagramMinValue)
			return diagramRect.bottom;
		else
			return diagramRect.top
					+ drawHeight * (diagramMaxValue - y)
					/ (diagramMaxValue - diagramMinValue);
	}

	public static float getYValue(RectF diagramRect, float yCoordinate,
                                  float diagramMaxValue, float diagramMinValue) {
		float drawHeight = diagramRect.height(); // 绘制区可用高度
		return diagramMaxValue - (yCoordinate - diagramRect.top)
				* (diagramMaxValue - diagramMinValue) / drawHeight;
	}
}
