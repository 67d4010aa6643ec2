// Part of the stand-in for AChartEngine (org.achartengine, not served by Maven Central), written from the app's
// calls: a line chart of XY series and a doughnut chart, drawn plainly from the data and settings they are given.
// Makes the views of the charts.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.DoughnutChart;
import org.achartengine.chart.LineChart;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    private ChartFactory() {
    }

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, new LineChart(dataset, renderer));
    }

    public static GraphicalView getDoughnutChartView(Context context, MultipleCategorySeries dataset,
            DefaultRenderer renderer) {
        return new GraphicalView(context, new DoughnutChart(dataset, renderer));
    }
}
