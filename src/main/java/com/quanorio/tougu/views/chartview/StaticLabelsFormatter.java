package com.quanorio.tougu.views.chartview;

/**
 * Fixed labels for the x axis: the labels are spread evenly from the lowest to the highest x of
 * the graph, so with points at x = 1..n and n labels each point gets its own label.
 */
public class StaticLabelsFormatter {

	private final GraphView mGraph;
	private String[] mHorizontalLabels;

	public StaticLabelsFormatter(GraphView graph) {
		mGraph = graph;
	}

	public void setHorizontalLabels(String[] labels) {
		mHorizontalLabels = labels;
		mGraph.invalidate();
	}

	public String[] getHorizontalLabels() {
		return mHorizontalLabels;
	}
}
