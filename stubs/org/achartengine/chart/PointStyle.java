// Part of the stand-in for AChartEngine (org.achartengine, not served by Maven Central), written from the app's
// calls: a line chart of XY series and a doughnut chart, drawn plainly from the data and settings they are given.
// How the points of a line are marked.
package org.achartengine.chart;

public enum PointStyle {
    X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
