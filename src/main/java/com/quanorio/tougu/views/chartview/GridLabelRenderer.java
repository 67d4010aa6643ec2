package com.quanorio.tougu.views.chartview;

import android.graphics.Color;

/**
 * How the grid and the axis labels of a GraphView look. A no-data state other than "正常" (normal
 * trading) replaces the series with that state's text.
 */
public class GridLabelRenderer {

	public enum GridStyle {
		HORIZONTAL, VERTICAL, BOTH, NONE
	}

	/** The state in which the series are drawn. */
	public static final String STATE_NORMAL = "正常";

	private final GraphView mGraph;
	private float mTextSize;
	private GridStyle mGridStyle = GridStyle.BOTH;
	private int mGridColor = Color.LTGRAY;
	private int mGridRectColor = Color.TRANSPARENT;
	private StaticLabelsFormatter mLabelFormatter;
	private boolean mHorizontalLabelsVisible = true;
	private boolean mVerticalLabelsVisible = true;
	private int mHorizontalLabelsAngle;
	private String mNoDataState = STATE_NORMAL;
	private float mStateTextSize;
	private String mVerUnit = "";

	GridLabelRenderer(GraphView graph, float textSize) {
		mGraph = graph;
		mTextSize = textSize;
		mStateTextSize = textSize * 2;
	}

	public void setTextSize(float textSize) {
		mTextSize = textSize;
		mGraph.invalidate();
	}

	public float getTextSize() {
		return mTextSize;
	}

	public void setGridStyle(GridStyle style) {
		mGridStyle = style;
		mGraph.invalidate();
	}

	public GridStyle getGridStyle() {
		return mGridStyle;
	}

	public void setGridColor(int color) {
		mGridColor = color;
		mGraph.invalidate();
	}

	public int getGridColor() {
		return mGridColor;
	}

	/** The background of the plot area. */
	public void setGridRectColor(int color) {
		mGridRectColor = color;
		mGraph.invalidate();
	}

	public int getGridRectColor() {
		return mGridRectColor;
	}

	public void setLabelFormatter(StaticLabelsFormatter formatter) {
		mLabelFormatter = formatter;
		mGraph.invalidate();
	}

	public StaticLabelsFormatter getLabelFormatter() {
		return mLabelFormatter;
	}

	public void setHorizontalLabelsVisible(boolean visible) {
		mHorizontalLabelsVisible = visible;
		mGraph.invalidate();
	}

	public boolean isHorizontalLabelsVisible() {
		return mHorizontalLabelsVisible;
	}

	public void setVerticalLabelsVisible(boolean visible) {
		mVerticalLabelsVisible = visible;
		mGraph.invalidate();
	}

	public boolean isVerticalLabelsVisible() {
		return mVerticalLabelsVisible;
	}

	/** Angle of the x labels, in degrees (0 is level). */
	public void setHorizontalLabelsAngle(int angle) {
		mHorizontalLabelsAngle = angle;
		mGraph.invalidate();
	}

	public int getHorizontalLabelsAngle() {
		return mHorizontalLabelsAngle;
	}

	public void setmNoDataState(String state) {
		mNoDataState = state;
		mGraph.invalidate();
	}

	/** Whether the series are drawn, rather than the no-data state's text. */
	public boolean isNormalState() {
		return mNoDataState == null || STATE_NORMAL.equals(mNoDataState);
	}

	public String getNoDataState() {
		return mNoDataState;
	}

	public void setStateTextSize(float size) {
		mStateTextSize = size;
		mGraph.invalidate();
	}

	public float getStateTextSize() {
		return mStateTextSize;
	}

	/** Unit appended to the y labels, e.g. "%". */
	public void setmVerUnit(String unit) {
		mVerUnit = unit == null ? "" : unit;
		mGraph.invalidate();
	}

	public String getVerUnit() {
		return mVerUnit;
	}
}
