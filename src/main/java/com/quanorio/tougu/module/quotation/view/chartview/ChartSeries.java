/*
 * Holds one data series of a line chart and draws it into a rect of the chart view. setValues
 * copies the points and computes the series min and max, and onLayout derives the horizontal step
 * (lineSpace) from the draw width, which draw depends on. draw maps every y through the chart
 * view's overall max and min and draws the whole series in lineColor. It then redraws each stored
 * sub-range in a fixed highlight colour and finally writes the first, middle and last x labels
 * below the rect. The shaders depend on the draw rect height, so they are rebuilt on layout and
 * when the values or gradient colours change.
 */
package com.quanorio.tougu.module.quotation.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;

import java.util.ArrayList;
import java.util.List;

public class ChartSeries {
	// 数据点个数
	private int lineCount = 1;
	// 每条线的间隔
	protected float lineSpace = 1;
	// 最大值
	protected float maxValue = -Float.MIN_VALUE;
	// 最小值
	protected float minValue = Float.MAX_VALUE;
	// 是否绘制X轴
	private boolean drawXLabel = true;
	// 数据组名称
	private String seriesName = "";
	/**
	 * The start and end colours only take effect when gradient line colouring is on.
	 */
	private int lineStartColor;
	private int lineEndColor;
	private int lineColor;
	private int lineWidth;
	//是否需要绘制阴影
	private boolean needShadow = true;
	//x轴上显示的日期个数
	private int dateCount = 2;
	
	public int getDateCount() {
		return dateCount;
	}

	public void setDateCount(int dateCount) {
		this.dateCount = dateCount;
	}

	public void setLineColor(int color) {
		this.lineColor = color;
		valuePaint.setColor(lineColor);
	}

	public int getLineColor() {
		return lineColor;
	}
	
	public void setLineWidth(int width) {
		this.lineWidth = width;
		valuePaint.setStrokeWidth(width);
	}
	
	public void setNeedShadow(boolean needShadow) {
		this.needShadow = needShadow;
	}

	// 设置曲线渐变色
	public void setLineStartColor(int color) {
		this.lineStartColor = color;
		setShader();
	}

	public void setLineEndColor(int color) {
		this.lineEndColor = color;
		setShader();
	}

	protected ChartViewImpl chartView;

	protected Context context;
	
	private Path valuePath;

	private Paint valuePaint;

	private Paint fillPaint;

	private Path fillPath;
	// 是否需要绘制渐变曲线
	private boolean useGradientLineColor = false;
	private List<ChartValue> values;
	/**
	 * Each inner list is one highlighted run; drawing uses only its first x value and its size, to
	 * locate the run within values and to set its length.
	 */
	private List<List<ChartValue>> subValues;
	//标签高度
	private int textHeight;
	private Paint textPaint;

	public ChartSeries(ChartViewImpl chartView, Context context) {
		super();
		this.chartView = chartView;
		this.context = context;

		lineStartColor = 0xFF05E4FC;
		lineEndColor = 0xFF3A2BB5;
		lineColor = 0xFF1493F5;

		values = new ArrayList<ChartValue>();
		subValues = new ArrayList<List<ChartValue>>();
		
		fillPath = new Path();
		fillPaint = new Paint();
		fillPaint.setStyle(Style.FILL);
		
		valuePath = new Path();
		valuePaint = new Paint();
		valuePaint.setStyle(Style.STROKE);
		valuePaint.setAntiAlias(true);
		valuePaint.setColor(lineColor);
		
		textPaint = new Paint();
		textPaint.setStyle(Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setColor(chartView.getTextColor());
		textPaint.setTextSize(chartView.getTextSize());
		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		// Full font height from top to bottom, used to place the x label baseline.
		textHeight = fontMetrics.bottom - fontMetrics.top;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public float getMaxValue() {
		return maxValue;
	}

	public float getMinValue() {
		return minValue;
	}

	public boolean isDrawXLabel() {
		return drawXLabel;
	}

	public void setDrawXLabel(boolean drawXLabel) {
		this.drawXLabel = drawXLabel;
	}
	
	public void setValues(List<ChartValue> values) {
		this.values.clear();
		this.values.addAll(values);
		// A single point sets min and max to 0 and returns before any shader rebuild.
		lineCount = values.size();
		if(lineCount == 1) {
			minValue = 0;
			maxValue = 0;
			return;
		}
		calculateMaxMinValue();
		setShader();
	}
	
	// 按绘制区域宽度计算线间隔并更新渐变
	public void onLayout() {
		// The label margin is subtracted first because every x coordinate is shifted right by
		// getTxtlinespace().
		caculateLineSpace((float)chartView.getDrawRect().width() - chartView.getTxtlinespace());
		setShader();
	}
	
	protected void calculateMaxMinValue() {
		if(values == null || values.size() == 0) {
			minValue = 0;
			maxValue = 0;
			return;
		}
		maxValue = -Float.MAX_VALUE;
		minValue = Float.MAX_VALUE;
		for(ChartValue value : values) {
			minValue = Math.min(minValue, value.getyValue());
			maxValue = Math.max(maxValue, value.getyValue());
		}
	}

	public void setUseGradientLineColor(boolean use) {
		useGradientLineColor = use;
	}

	public void caculateLineSpace(float drawableWidth) {
		// Spreads the width over lineCount - 1 gaps. Example: 300 px and 31 values give lineSpace
		// 10.
		lineSpace = drawableWidth / (lineCount - 1);
	}

	private void setShader() {
		if (useGradientLineColor) {
			// The line gets a vertical gradient over 1.5 times the draw height, mirrored beyond
			// that. The fill below always gets its own fixed translucent gradient.
			LinearGradient gradient = new LinearGradient(0, 0, 0,
					chartView.getDrawRect().height() * 1.5f, new int[] {
							lineStartColor, lineEndColor }, null,
					TileMode.MIRROR);
			valuePaint.setShader(gradient);
		} else {
			valuePaint.setShader(null);
		}
		LinearGradient gradient = new LinearGradient(0, 0, 0,
				chartView.getDrawRect().height() * 1.5f, new int[] {
						0x20000000,  0x0008A9F9}, null, TileMode.MIRROR);
		fillPaint.setShader(gradient);
	}

	public void draw(Canvas canvas, Rect drawRect) {
		if (values.size() == 0) {
			return;
		}
		drawValues(canvas, drawRect);
		if (drawXLabel) {
			drawXLabel(canvas, drawRect);
		}
	}

	// 绘制所有数据
	private void drawValues(Canvas canvas, Rect rect) {
		// Restores the main colour because the previous draw left this paint in the highlight
		// green.
		valuePaint.setColor(lineColor);
		if(needShadow) {
			drawArray(canvas, 0, values.size() - 1, valuePaint, values, rect, true);
		} else {
			drawArray(canvas, 0, values.size() - 1, valuePaint, values, rect, false);
		}
		
		valuePaint.setColor(0xFF2CDE5F);
		
		for(List<ChartValue> subValue : subValues) {
			// A run whose first x value is not found in values is skipped. A found run is drawn
			// from that index over its own length.
			int startIndex = indexOf(subValue.get(0).getxValue());
			if(startIndex == -1) {
				continue;
			}
			drawArray(canvas, startIndex, startIndex + subValue.size() - 1, valuePaint, values, rect,false);
		}
	}
	
	/**
	 * Returns the first index whose x value equals xValue, or -1.
	 */
	private int indexOf(String xValue) {
		for(int index = 0; index < values.size(); index++) {
			if(values.get(index).getxValue().equals(xValue)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * end is inclusive, since the loop draws the segment from i to i+1 for i from start to end -
	 * 1, so start == end draws nothing. With gradient colouring the points are collected in
	 * valuePath and fillPath; otherwise each segment goes straight to the canvas. Example x: left
	 * 0, margin 20, lineSpace 10 and i = 2 give x = 40.
	 */
	protected void drawArray(Canvas canvas, int start, int end,
			Paint linePaint, List<ChartValue> values, Rect rect, boolean needShadow) {
		valuePath.reset();
		fillPath.reset();
		int distance = chartView.getTxtlinespace();
		// The fill outline starts on the bottom edge under the first point, rises to it, follows
		// the curve, then drops to the bottom under the last point and closes back here.
		fillPath.moveTo(rect.left + distance + start * lineSpace, rect.bottom);
		float tempX2 = 0;
		for (int i = start; i < end; i++) {
			float tempY1 = getYCoordinate(rect, values.get(i).getyValue(),
					chartView.getMaxValue(), chartView.getMinValue());
			float tempY2 = getYCoordinate(rect, values.get(i + 1).getyValue(),
					chartView.getMaxValue(), chartView.getMinValue());
			float tempX1 = rect.left + distance + i * lineSpace;
			tempX2 = rect.left + distance + (i + 1) * lineSpace;

			// 渐变曲线通过path绘制
			if (useGradientLineColor) {

				if (i == start) {
					valuePath.moveTo(tempX1, tempY1);
				}
				valuePath.lineTo(tempX2, tempY2);
				if (i == start) {
					fillPath.lineTo(tempX1, tempY1);
				}
				fillPath.lineTo(tempX2, tempY2);

			} else {
				canvas.drawLine(tempX1, tempY1, tempX2, tempY2, linePaint);
			}
		}
		// STROKE is forced so the collected path is drawn as a line, not filled.
		linePaint.setStyle(Style.STROKE);
		canvas.drawPath(valuePath, linePaint);
		if(needShadow) {
			fillPath.lineTo(tempX2, rect.bottom);
			fillPath.lineTo(rect.left + distance + start * lineSpace, rect.bottom);
			canvas.drawPath(fillPath, fillPaint);
		}
		
	}

	//画轨迹球
	private void drawCircle(Canvas canvas, Rect rect) {
		if (values.size() == 0) {
			return;
		}
		Paint circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);

		float tempY1 = getYCoordinate(rect,
				values.get(values.size() - 1).getyValue(), maxValue, minValue);
		float tempX1 = rect.left + values.size() * lineSpace
				+ chartView.getTxtlinespace();

		circlePaint.setColor(0x33036BFF);
		canvas.drawCircle(tempX1, tempY1, 16, circlePaint);

		circlePaint.setColor(0xCC0562E6);
		canvas.drawCircle(tempX1, tempY1, 9, circlePaint);

		circlePaint.setColor(0xCCFFFFFF);
		canvas.drawCircle(tempX1, tempY1, 5, circlePaint);
	}

	//绘制X轴文字
	private void drawXLabel(Canvas canvas, Rect rect) {
		Paint textPaint = new Paint();
		textPaint.setStyle(Style.FILL);
		textPaint.setColor(chartView.getTextColor());
		textPaint.setTextSize(chartView.getTextSize());
		textPaint.setAntiAlias(true);

		// The baseline sits one text height plus 3 px below the rect, so the labels appear under
		// the plot.
		float baseY = rect.bottom + textHeight + 3;
		//先写第一个日期
		String firDate = parseXValue(values.get(0).getxValue());
		// The first label is left-aligned at rect.left, since a new Paint aligns text to the left.
		canvas.drawText(firDate, rect.left, baseY, textPaint);

		//计算显示日期的间隔
		int dateCount = this.dateCount;
		// dateCount is limited to the number of points; below 2, only the first label is drawn.
		if(dateCount >= values.size()) {
			dateCount = values.size();
		}
		int slap = 0;
		if(dateCount < 2) {
			return;
		} else if(dateCount == 1) {
			slap = 0;
		} else {
			slap = values.size() / (dateCount - 1);
		}

		//中间日期
		//x轴长度是刻度数的倍数时减一，避免刻度与最后一个日期重合
		int desCount = values.size() % dateCount == 0 ? dateCount - 1 : dateCount;
		
		// Example: 31 values and dateCount 3 give slap = 31 / 2 = 15, and 31 % 3 != 0 keeps
		// desCount at 3, so labels go at indices 15 and 30. With 30 values, desCount drops to 2
		// and only index 15 is labelled between the ends.
		for (int i = 1; i < desCount; i++) {
			textPaint.setTextAlign(Align.CENTER);
			//标签偏移1/2日期间隔
			if(i * slap >= values.size()) {
				continue;
			}
			String mValue = parseXValue(values.get(i * slap).getxValue());
			//最后一个日期的值
			String lastValue = values.get(values.size() - 1).getxValue();
			//1/2 日期间隔的偏移量
			float offset = lineSpace / 2;
			// A label is centred half a step right of its point's x. It is skipped when its left
			// edge reaches the space taken by the last label, which ends at rect.right.
			float startX = rect.left + offset + (i * slap) * lineSpace;
			//刻度起始位置(startX - 中间日期宽度/2)，大于最后一个日期的起始位置时，不采取绘制当前刻度
			if(startX - textPaint.measureText(mValue) / 2 >= rect.right - textPaint.measureText(lastValue)) {
				continue;
			}
			canvas.drawText(mValue, startX, baseY, textPaint);
		}

		// The last label is right-aligned so it ends exactly at rect.right.
		textPaint.setTextAlign(Align.RIGHT);
		String lastDate = parseXValue(values.get(values.size() - 1).getxValue());
		canvas.drawText(lastDate, rect.right, baseY, textPaint);
	}
	
	//长度不小于11时，取前8位yyyymmdd，添加‘-’变换为yyyy-MM-dd格式
	private String parseXValue(String xValue) {
		if(xValue.length() < 11) {
			return xValue;
		}
		String firDate = xValue.substring(0, 4) + "-" + xValue.substring(4, 6);
		return firDate + "-" + xValue.substring(6, 8);
	}

	protected float getYCoordinate(Rect rect, float value, float maxY,
			float minY) {
		// Linear mapping that puts max at rect.top and min at rect.bottom. Example: top 0, height
		// 200, max 110, min 10 and value 60 give 100. When max equals min, every point goes on the
		// bottom edge instead of dividing by zero.
		float drawableHeight = rect.height();

		if (maxY == minY) {
			return rect.bottom;
		}
		float yCoordinate = rect.top + drawableHeight
				* (maxY - value) / (maxY - minY);
		return yCoordinate;
	}
	
	public void clearSubValues() {
		subValues.clear();
	}
	
	public void addSubValues(List<ChartValue> subValues) {
		this.subValues.add(subValues);
	}
	
	/**
	 * Copies values from startIndex to endIndex inclusive as one run; -1 for either index adds
	 * nothing.
	 */
	public void addSubValues(int startIndex, int endIndex) {
		if(startIndex == -1 || endIndex == -1) {
			return;
		}
		List<ChartValue> subValues = new ArrayList<ChartValue>();
		while(startIndex <= endIndex) {
			subValues.add(values.get(startIndex));
			startIndex++;
		}
		addSubValues(subValues);
	}

	public int getSubValuesCount() {
		return subValues.size();
	}
}
