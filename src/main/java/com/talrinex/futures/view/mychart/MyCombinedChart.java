/*
 * init lets CombinedChart build its parts, then swaps in MyYAxis axes with renderers built on them
 * and sets up the dashed price paint. The setters only store chart type, digits, time format,
 * markers, the data source and the latest price, which later draw calls read. onDraw draws the
 * chart through the library, then the price line and its box on top. drawMarkers replaces the
 * library's markers with the cross line, the right value box and the bottom time box for each
 * highlight. drawBarData hands MACD bars to drawColoredBars with a per-bar colour rule; subclasses
 * reuse drawColoredBars and override getMarkerTime.
 */
package com.talrinex.futures.view.mychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.talrinex.futures.common.Constants;
import com.talrinex.futures.common.MathUtils;
import com.talrinex.futures.common.TimeUtil;
import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;
import com.talrinex.futures.model.mychartmodel.DataParse;

import java.util.List;

/**
 * The K-line charts (candles with MA or BOLL above, MACD or KDJ below). Beyond CombinedChart it
 * has MyYAxis axes, draws the selection cross's value box at the right, its line and its time box
 * at the bottom, a dashed line at the latest price with its value box, and in MACD mode colours
 * each histogram bar by its sign (first colour at or above zero, second below).
 */
public class MyCombinedChart extends CombinedChart {

    /**
     * drawBarData compares this value; null or any other value leaves bar drawing to the library.
     */
    protected String chartType;
    /**
     * A value of 0 or less rounds the cross value to 4 decimals instead.
     */
    protected int digits;
    protected int formatTimeType;
    protected MyRightMarkerView rightMarkerView;
    protected MyBottomMarkerView bottomMarkerView;
    protected MyHMarkerView hMarkerView;
    /**
     * A box separate from rightMarkerView, because both are drawn in one pass with different
     * values.
     */
    protected MyRightMarkerView priceMarkerView;
    /**
     * Supplies bar times to the bottom box; while it is null the box is empty.
     */
    protected DataParse dataParse;
    protected Paint priceLinePaint;
    /**
     * Stays 0 until set, so no price line is drawn before then.
     */
    protected float price;

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // super.init() builds the transformers the new renderers need; the MyYAxis casts of
        // getAxisLeft and getAxisRight rely on the axes replaced here.
        super.init();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        // Each renderer is built on the axis just created, so it draws the MyYAxis that
        // getAxisLeft and getAxisRight return.
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        priceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceLinePaint.setStyle(Paint.Style.STROKE);
        priceLinePaint.setStrokeWidth(2);
        priceLinePaint.setColor(Color.DKGRAY);
        // Dashes of 10 px on and 10 px off.
        priceLinePaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0f));
    }

    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) super.getAxisLeft();
    }

    @Override
    public MyYAxis getAxisRight() {
        return (MyYAxis) super.getAxisRight();
    }

    /** One of Constants.MA, BOLL, MACD, KDJ, MIN, CJL. */
    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    /** Decimals the value under the selection cross is rounded to. */
    public void setDigits(int digits) {
        this.digits = digits;
    }

    /** Time format of the bottom box: 1 date only (day, week and month bars), 0 date and minute. */
    public void setFormatTimeType(int formatTimeType) {
        this.formatTimeType = formatTimeType;
    }

    public void setMarker(MyRightMarkerView right, MyBottomMarkerView bottom, MyHMarkerView h, DataParse dataParse) {
        this.rightMarkerView = right;
        this.bottomMarkerView = bottom;
        this.hMarkerView = h;
        this.dataParse = dataParse;
    }

    public void setMarker(MyRightMarkerView right, MyHMarkerView h, DataParse dataParse) {
        // With no bottom box, drawMarkers skips that box.
        setMarker(right, null, h, dataParse);
    }

    public void setPriceMarkerView(MyRightMarkerView priceMarkerView) {
        this.priceMarkerView = priceMarkerView;
    }

    public void setDownPriceLineColor(int color) {
        priceLinePaint.setColor(color);
    }

    /** The latest price; a line is drawn there once it is above 0. */
    public void setPrice(float price) {
        this.price = price;
    }

    /** The time of the bar at the index as the bottom box shows it, "" when there is none. */
    protected String getMarkerTime(int xIndex) {
        // An index past the list, e.g. 120 with 100 bars, gives an empty box.
        if (dataParse == null || xIndex < 0 || xIndex >= dataParse.getKLineDatas().size()) {
            return "";
        }
        SymbolHistoryInfo info = dataParse.getKLineDatas().get(xIndex);
        // formatTimeType 1 gives "yyyy-MM-dd"; any other value, including the default 0, gives
        // "MM-dd HH:mm".
        return TimeUtil.stringToDate(info.getTime(), formatTimeType == 1 ? "yyyy-MM-dd" : "MM-dd HH:mm");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the line lies over the candles; a chart without data gets no line.
        if (price > 0 && mData != null && mData.getDataSetCount() > 0) {
            drawPriceLine(canvas);
        }
    }

    private void drawPriceLine(Canvas canvas) {
        // The price is scaled by the y animation phase, so the line follows the chart as it grows;
        // e.g. 3500 at phase 0.5 is placed at 1750 on the right axis's scale. The x of 0 is not
        // used.
        float[] point = new float[]{0f, price * mAnimator.getPhaseY()};
        getTransformer(YAxis.AxisDependency.RIGHT).pointValuesToPixel(point);
        // After zooming or scrolling, the price can fall outside the visible range; then neither
        // the line nor its box is drawn.
        if (!mViewPortHandler.isInBoundsY(point[1])) {
            return;
        }
        canvas.drawLine(mViewPortHandler.contentLeft(), point[1], mViewPortHandler.contentRight(), point[1], priceLinePaint);
        if (priceMarkerView != null) {
            priceMarkerView.setData(price);
            drawMarker(canvas, priceMarkerView, mViewPortHandler.contentRight(), point[1], false, true);
        }
    }

    private void drawMarker(Canvas canvas, MyRightMarkerView marker, float x, float y, boolean centerX, boolean centerY) {
        // The null arguments are ignored, because the box takes its text from setData; laying it
        // out first gives the width used below.
        marker.refreshContent(null, null);
        layoutMarker(marker);
        // The box is pulled left so it does not cross the view's right edge; e.g. width 1080, box
        // 120 and x 1000 give 960.
        float left = Math.min(x, getWidth() - marker.getWidth());
        marker.draw(canvas, centerX ? x - marker.getWidth() / 2f : left, centerY ? y - marker.getHeight() / 2f : y);
    }

    private static void layoutMarker(android.view.View marker) {
        // UNSPECIFIED lets the box take the size its text needs.
        marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (!mDrawMarkerViews || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            if (highlight == null) {
                continue;
            }
            // Only the x of the result is used: the pixel of the highlighted bar.
            float[] pos = new float[]{highlight.getXIndex(), 0f};
            getTransformer(YAxis.AxisDependency.RIGHT).pointValuesToPixel(pos);
            // A highlight without a touch height puts the cross in the content's centre.
            float y = Float.isNaN(highlight.getTouchY()) ? mViewPortHandler.getContentCenter().y : highlight.getTouchY();
            if (!mViewPortHandler.isInBoundsX(pos[0])) {
                continue;
            }
            // The cross line and right box need the height inside the content; the bottom box sits
            // at contentBottom and is drawn regardless.
            boolean inY = mViewPortHandler.isInBoundsY(y);
            if (hMarkerView != null && inY) {
                hMarkerView.setLineWidth(mViewPortHandler.contentWidth());
                hMarkerView.draw(canvas, mViewPortHandler.contentLeft(), y);
            }
            if (rightMarkerView != null && inY) {
                // E.g. digits 2 rounds the touched value to 2 decimals; digits 0 rounds it to 4.
                rightMarkerView.setData(MathUtils.round(highlight.getTouchYValue(), digits > 0 ? digits : 4));
                drawMarker(canvas, rightMarkerView, mViewPortHandler.contentRight(), y, false, true);
            }
            if (bottomMarkerView != null) {
                bottomMarkerView.setData(getMarkerTime(highlight.getXIndex()));
                bottomMarkerView.refreshContent(null, highlight);
                layoutMarker(bottomMarkerView);
                // The box is centred on the bar and kept inside the content; e.g. contentLeft 10,
                // bar at 30 and width 80 give 30 - 40 = -10, raised to 10.
                float x = Math.max(mViewPortHandler.contentLeft(),
                        Math.min(pos[0] - bottomMarkerView.getWidth() / 2f, mViewPortHandler.contentRight() - bottomMarkerView.getWidth()));
                bottomMarkerView.draw(canvas, x, mViewPortHandler.contentBottom());
            }
        }
    }

    @Override
    protected void drawBarData(Canvas c, BarData data) {
        if (!Constants.MACD.equals(chartType)) {
            super.drawBarData(c, data);
            return;
        }
        drawColoredBars(c, data, new BarColor() {
            @Override
            public int colorOf(IBarDataSet set, BarEntry e) {
                // Colour 0 for values of 0 and above, colour 1 for negative ones.
                return set.getColor(e.getVal() >= 0 ? 0 : 1);
            }
        });
    }

    /** Colour of one bar. */
    protected interface BarColor {
        int colorOf(IBarDataSet set, BarEntry e);
    }

    /** Draws the visible bars of the data, each in the colour given. */
    protected void drawColoredBars(Canvas c, BarData data, BarColor barColor) {
        // Entries are drawn only when inDrawnRange accepts their index against this visible range.
        int low = getLowestVisibleXIndex();
        int high = getHighestVisibleXIndex();
        float phaseY = mAnimator.getPhaseY();
        RectF bar = new RectF();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float space = set.getBarSpace() / 2f;
            List<Integer> colors = set.getColors();
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null || Float.isNaN(e.getVal()) || !inDrawnRange(e.getXIndex(), low, high)) {
                    continue;
                }
                // The bar's value is scaled by the y animation phase.
                float v = e.getVal() * phaseY;
                // The bar spans half an index on each side, less half the bar space, and runs from
                // zero up or down; e.g. index 5 with bar space 0.2 spans 4.6 to 5.4, and a value
                // of -2 runs from 0 down to -2.
                bar.set(e.getXIndex() - 0.5f + space, Math.max(v, 0f), e.getXIndex() + 0.5f - space, Math.min(v, 0f));
                trans.rectValueToPixel(bar);
                // Pixel y grows downward, so top and bottom swap after the transform; sort puts
                // them back in order.
                bar.sort();
                // A set with a single colour keeps it for every bar; the rule applies only when
                // there are at least two colours.
                mRenderPaint.setColor(colors.size() > 1 ? barColor.colorOf(set, e) : set.getColor(j));
                c.drawRect(bar, mRenderPaint);
            }
        }
    }
}
