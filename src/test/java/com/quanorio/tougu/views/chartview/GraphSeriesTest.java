/*
 * Checks the bounds BarGraphSeries and LineGraphSeries report for scaling. A full layout and draw
 * onto a recording canvas then shows where bars end when the axis minimum is above zero. The draw
 * test intercepts drawRect and keeps only rectangles painted in the bars' colour.
 */
package com.quanorio.tougu.views.chartview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bounds the diagnosis charts are scaled to: bars always reach zero, a line series stretches
 * to the number of periods it is given, and missing points are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphSeriesTest {

    @Test
    public void barsReachZero() {
        BarGraphSeries<DataPoint> bars = new BarGraphSeries<>(new DataPoint[]{
                new DataPoint(1, 5), new DataPoint(2, 8)});
        // All-positive bars report 0 as the lowest Y although no point has it, because bars grow
        // from zero. All-negative bars likewise report 0 as the highest Y.
        assertEquals(0, bars.getLowestValueY(), 0);
        assertEquals(8, bars.getHighestValueY(), 0);

        BarGraphSeries<DataPoint> negative = new BarGraphSeries<>(new DataPoint[]{
                new DataPoint(1, -3), new DataPoint(2, -1)});
        assertEquals(-3, negative.getLowestValueY(), 0);
        assertEquals(0, negative.getHighestValueY(), 0);
    }

    @Test
    public void barsStartAtTheAxisBottomWhenItsMinimumIsAboveZero() {
        GraphView graph = new GraphView(org.robolectric.RuntimeEnvironment.getApplication());
        BarGraphSeries<DataPoint> bars = new BarGraphSeries<>(new DataPoint[]{
                new DataPoint(1, 80), new DataPoint(2, 90)});
        graph.getSecondScale().addSeries(bars);
        // With the minimum at 50, zero lies below the visible range, so a bar drawn from zero
        // would end outside the view.
        graph.getSecondScale().setMinY(50);
        graph.getSecondScale().setMaxY(100);
        graph.layout(0, 0, 400, 300);
        java.util.List<Float> bottoms = new java.util.ArrayList<>();
        // The Canvas subclass records the bottom edge of each rectangle in the bars' colour
        // instead of drawing it.
        graph.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, android.graphics.Paint paint) {
                if (paint.getColor() == bars.getColor()) {
                    bottoms.add(bottom);
                }
            }
        });
        assertEquals(2, bottoms.size());
        for (float bottom : bottoms) {
            // Both values lie inside 50..100, so each bar bottom must stay within the 300-pixel
            // view height.
            assertTrue(bottoms.toString(), bottom <= 300);
        }
    }

    @Test
    public void lineRunsToItsLastPeriod() {
        LineGraphSeries<DataPoint> line = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(1, 2.5), new DataPoint(2, -1), null, new DataPoint(3, 4)});
        assertEquals(3, line.getValues().size());
        assertEquals(1, line.getLowestValueX(), 0);
        assertEquals(3, line.getHighestValueX(), 0);
        assertEquals(-1, line.getLowestValueY(), 0);

        // setMaxPointX stretches the reported highest X to 20 although the last point sits at 3.
        line.setMaxPointX(20);
        assertEquals(20, line.getHighestValueX(), 0);
    }
}
