package com.quanorio.tougu.views.chartview;

/**
 * Where and how the legend (a colour mark and the title of each series) is drawn.
 */
public class LegendRenderer {

	public enum LegendAlign {
		TOP, MIDDLE, BOTTOM
	}

	private final GraphView mGraph;
	private boolean mVisible;
	private float mTextSize;
	private LegendAlign mAlign = LegendAlign.TOP;

	LegendRenderer(GraphView graph, float textSize) {
		mGraph = graph;
		mTextSize = textSize;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
		mGraph.invalidate();
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setTextSize(float textSize) {
		mTextSize = textSize;
		mGraph.invalidate();
	}

	public float getTextSize() {
		return mTextSize;
	}

	public void setAlign(LegendAlign align) {
		mAlign = align;
		mGraph.invalidate();
	}

	public LegendAlign getAlign() {
		return mAlign;
	}
}
