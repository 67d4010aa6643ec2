// Part of the stand-in for AChartEngine (org.achartengine, not served by Maven Central), written from the app's
// calls: a line chart of XY series and a doughnut chart, drawn plainly from the data and settings they are given.
// Lines through the points of each series, over y labels, text x labels, an optional grid and axes, with a legend
// below. The shown range is the renderer's (or the data's) and moves with panning.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public class LineChart extends AbstractChart {
    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private double mPanX;
    private double mPanY;
    private double mLastRangeX = 1;
    private double mLastRangeY = 1;
    private final RectF mPlot = new RectF();

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return mRenderer;
    }

    /** Moves the shown range by a drag of dx, dy pixels. */
    public void pan(float dx, float dy) {
        // Panning only adds an offset in data units to the range worked out at each draw, and the
        // renderer's axis limits stay as they were set. AChartEngine's pan tool instead rewrites
        // the renderer's x and y range.
        if (mRenderer.isPanXEnabled() && mPlot.width() > 0) {
            mPanX -= dx * mLastRangeX / mPlot.width();
        }
        if (mRenderer.isPanYEnabled() && mPlot.height() > 0) {
            mPanY += dy * mLastRangeY / mPlot.height();
        }
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(mRenderer.isAntialiasing());
        int[] m = mRenderer.getMargins();
        float legendHeight = mRenderer.isShowLegend() ? mRenderer.getLegendTextSize() * 2f : 0f;
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mRenderer.getMarginsColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        mPlot.set(x + m[1], y + m[0], x + width - m[3], y + height - m[2] - legendHeight);
        if (mPlot.width() <= 0 || mPlot.height() <= 0) {
            return;
        }
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setColor(mRenderer.getBackgroundColor());
            canvas.drawRect(mPlot, paint);
        }
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (minX == Double.MAX_VALUE) {
            minX = 0;
            maxX = 1;
            minY = 0;
            maxY = 1;
        }
        if (!Double.isNaN(mRenderer.getXAxisMin())) {
            minX = mRenderer.getXAxisMin();
        }
        if (!Double.isNaN(mRenderer.getXAxisMax())) {
            maxX = mRenderer.getXAxisMax();
        }
        if (!Double.isNaN(mRenderer.getYAxisMin())) {
            minY = mRenderer.getYAxisMin();
        }
        if (!Double.isNaN(mRenderer.getYAxisMax())) {
            maxY = mRenderer.getYAxisMax();
        }
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        minX += mPanX;
        maxX += mPanX;
        minY += mPanY;
        maxY += mPanY;
        mLastRangeX = maxX - minX;
        mLastRangeY = maxY - minY;
        double scaleX = mPlot.width() / (maxX - minX);
        double scaleY = mPlot.height() / (maxY - minY);

        paint.setTextSize(mRenderer.getLabelsTextSize());
        NumberFormat yFormat = mRenderer.getYLabelFormat() != null ? mRenderer.getYLabelFormat()
                : new DecimalFormat("0.##");
        int yLabels = Math.max(1, mRenderer.getYLabels());
        for (int i = 0; i <= yLabels; i++) {
            double value = minY + (maxY - minY) * i / yLabels;
            float py = (float) (mPlot.bottom - (value - minY) * scaleY);
            if (mRenderer.isShowGridX()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1f);
                // The grid colour is fixed in this stub. AChartEngine takes it from the renderer's
                // grid colour setting.
                paint.setColor(0x33000000);
                canvas.drawLine(mPlot.left, py, mPlot.right, py, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mRenderer.getYLabelsColor());
            paint.setTextAlign(mRenderer.getYLabelsAlign());
            canvas.drawText(yFormat.format(value), mPlot.left - mRenderer.getYLabelsPadding(),
                    py + paint.getTextSize() / 3f - mRenderer.getYLabelsVerticalPadding(), paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(mRenderer.getXLabelsColor());
        float labelY = mPlot.bottom + paint.getTextSize() + mRenderer.getXLabelsPadding();
        int xLabels = mRenderer.getXLabels();
        for (int i = 0; i <= xLabels && xLabels > 0; i++) {
            double value = minX + (maxX - minX) * i / xLabels;
            canvas.drawText(new DecimalFormat("0.##").format(value), (float) (mPlot.left + (value - minX) * scaleX),
                    labelY, paint);
        }
        for (Map.Entry<Double, String> label : mRenderer.getXTextLabels().entrySet()) {
            double value = label.getKey();
            if (value >= minX && value <= maxX && label.getValue() != null) {
                canvas.drawText(label.getValue(), (float) (mPlot.left + (value - minX) * scaleX), labelY, paint);
            }
        }
        if (mRenderer.isShowAxes()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(mRenderer.getAxesColor());
            canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, paint);
            canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, paint);
        }

        int save = canvas.save();
        canvas.clipRect(mPlot);
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            XYSeriesRenderer r = s < mRenderer.getSeriesRendererCount()
                    && mRenderer.getSeriesRendererAt(s) instanceof XYSeriesRenderer
                    ? (XYSeriesRenderer) mRenderer.getSeriesRendererAt(s) : new XYSeriesRenderer();
            Path path = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                float px = (float) (mPlot.left + (series.getX(i) - minX) * scaleX);
                float py = (float) (mPlot.bottom - (series.getY(i) - minY) * scaleY);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setColor(r.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r.getLineWidth());
            canvas.drawPath(path, paint);
            // Every point style other than POINT gets the same circle here. AChartEngine draws the
            // named shape: an X, triangle, square or diamond.
            if (r.getPointStyle() != PointStyle.POINT) {
                paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                for (int i = 0; i < series.getItemCount(); i++) {
                    float px = (float) (mPlot.left + (series.getX(i) - minX) * scaleX);
                    float py = (float) (mPlot.bottom - (series.getY(i) - minY) * scaleY);
                    canvas.drawCircle(px, py, r.getLineWidth() + 2f, paint);
                }
            }
        }
        canvas.restoreToCount(save);

        if (mRenderer.isShowLegend()) {
            paint.setTextSize(mRenderer.getLegendTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            float lx = mPlot.left;
            float ly = y + height - legendHeight / 3f;
            for (int s = 0; s < mDataset.getSeriesCount(); s++) {
                int color = s < mRenderer.getSeriesRendererCount() ? mRenderer.getSeriesRendererAt(s).getColor()
                        : Color.BLUE;
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3f);
                canvas.drawLine(lx, ly - paint.getTextSize() / 3f, lx + paint.getTextSize(),
                        ly - paint.getTextSize() / 3f, paint);
                paint.setStyle(Paint.Style.FILL);
                String title = mDataset.getSeriesAt(s).getTitle();
                canvas.drawText(title, lx + paint.getTextSize() * 1.4f, ly, paint);
                lx += paint.getTextSize() * 2.4f + paint.measureText(title);
            }
        }
    }
}
