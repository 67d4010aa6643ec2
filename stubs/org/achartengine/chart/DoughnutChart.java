// Part of the stand-in for AChartEngine (org.achartengine, not served by Maven Central), written from the app's
// calls: a line chart of XY series and a doughnut chart, drawn plainly from the data and settings they are given.
// One ring per category of the series, each split into slices by its values, in the series renderers' colours,
// starting at the start angle. Without values the ring is drawn whole in the first renderer's colour.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class DoughnutChart extends AbstractChart {
    private final MultipleCategorySeries mSeries;
    private final DefaultRenderer mRenderer;

    public DoughnutChart(MultipleCategorySeries series, DefaultRenderer renderer) {
        mSeries = series;
        mRenderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(mRenderer.isAntialiasing());
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mRenderer.getBackgroundColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        float radius = Math.min(width, height) / 2f * 0.9f;
        float cx = x + width / 2f;
        float cy = y + height / 2f;
        int rings = Math.max(1, mSeries.getCategoriesCount());
        float thickness = radius / 2f / rings;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        for (int c = 0; c < rings; c++) {
            float r = radius - thickness * (c + 0.5f);
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            double[] values = c < mSeries.getCategoriesCount() ? mSeries.getValues(c) : new double[0];
            double total = 0;
            for (double v : values) {
                total += v;
            }
            if (total <= 0) {
                if (mRenderer.getSeriesRendererCount() > 0) {
                    paint.setColor(mRenderer.getSeriesRendererAt(0).getColor());
                    canvas.drawArc(oval, 0, 360, false, paint);
                }
                continue;
            }
            float angle = mRenderer.getStartAngle();
            for (int i = 0; i < values.length; i++) {
                float sweep = (float) (values[i] / total * 360.0);
                if (mRenderer.getSeriesRendererCount() > 0) {
                    paint.setColor(mRenderer.getSeriesRendererAt(i % mRenderer.getSeriesRendererCount()).getColor());
                }
                canvas.drawArc(oval, angle, sweep, false, paint);
                angle += sweep;
            }
        }
    }
}
