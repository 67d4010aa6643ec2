// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// Base of the charts with axes. It works out the axes' ranges (of all data, or of the visible part when auto scaling
// is on), the offsets of the content, and draws grid, limit lines, the data (lines, bars, candles and their values),
// the highlight lines, axes, markers, legend and description. The touch matrix zooms and scrolls the content; the
// touch listener drags, zooms and highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Before each frame it recomputes the value ranges, the axes and the content offsets from mData,
 * sets up the two transformers that turn values into pixels, and then draws grid, clipped data,
 * highlights, axes, markers, legend and description in that order. Touch goes to
 * BarLineChartTouchListener, which uses getHighlightByTouchPoint and the zoom and scroll calls
 * here. Unlike MPAndroidChart, which hands the data to a separate renderer for each chart type,
 * this stub draws lines, bars and candles itself, and only in a plain form.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected boolean mAutoScaleMinMaxEnabled;
    protected boolean mDrawBorders;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected float mMinOffset = 15f;
    protected Paint mBorderPaint;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;
    protected Paint mValuePaint;
    protected float mXChartMin;
    protected float mXChartMax;
    protected float mDeltaX = 1f;
    private boolean mCustomViewPortEnabled;
    private final float[] mCustomOffsets = new float[4];
    private float mPendingMoveX = Float.NaN;
    /**
     * Every value label is formatted with this one two-decimal pattern, and the data sets' own
     * value formatters are never read. MPAndroidChart instead formats each value with the
     * formatter of its data set.
     */
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.00");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch());
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- ranges, offsets, matrices ----

    /** Whether the x values are slots (bars, candles) rather than points on a line. */
    protected boolean hasSlots() {
        if (mData instanceof BarData || mData instanceof CandleData) {
            return true;
        }
        if (mData instanceof CombinedData) {
            return ((CombinedData) mData).getBarData() != null || ((CombinedData) mData).getCandleData() != null;
        }
        return false;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        if (mAutoScaleMinMaxEnabled && mViewPortHandler.hasChartDimens()) {
            mData.calcMinMax(getLowestVisibleXIndex(), getHighestVisibleXIndex());
        } else {
            mData.calcMinMax(0, Integer.MAX_VALUE);
        }
        mAxisLeft.calcMinMax(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calcMinMax(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        int count = mData.getXValCount();
        if (hasSlots()) {
            mXChartMin = -0.5f;
            mXChartMax = count - 0.5f;
        } else {
            mXChartMin = 0f;
            mXChartMax = Math.max(1f, count - 1f);
        }
        mDeltaX = Math.max(1f, mXChartMax - mXChartMin);
        mXAxis.mAxisRange = Math.max(0, count - 1);
    }

    private void computeAxes() {
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        mXAxisRenderer.computeAxis(mData.getXVals());
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
        computeAxes();
        computeLegend();
        calculateOffsets();
        invalidate();
    }

    private float legendReserve(boolean top) {
        if (!mLegend.isEnabled() || mLegend.getLabels().length == 0) {
            return 0f;
        }
        boolean reserveTop;
        boolean reserveBottom;
        if (mLegend.getVerticalAlignment() != null) {
            reserveTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
            reserveBottom = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM;
        } else {
            String p = mLegend.getPosition().name();
            reserveTop = p.startsWith("ABOVE");
            reserveBottom = p.startsWith("BELOW");
        }
        // Only a legend placed above or below the chart gets space here. A legend left or right of
        // the chart adds no side offset in this stub, whereas MPAndroidChart widens the left or
        // right offset to make room for it.
        if (top ? !reserveTop : !reserveBottom) {
            return 0f;
        }
        return legendHeight(mViewPortHandler.getChartWidth());
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2],
                    mCustomOffsets[3]);
        } else {
            float offsetLeft = 0f;
            float offsetRight = 0f;
            float offsetTop = legendReserve(true);
            float offsetBottom = legendReserve(false);
            Paint labelPaint = mAxisRendererLeft.getPaintAxisLabels();
            if (mAxisLeft.needsOffset()) {
                offsetLeft += mAxisLeft.getRequiredWidthSpace(labelPaint);
            }
            if (mAxisRight.needsOffset()) {
                offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
            }
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                float xLabelHeight = mXAxis.mLabelHeight + mXAxis.getYOffset();
                XAxis.XAxisPosition p = mXAxis.getPosition();
                if (p == XAxis.XAxisPosition.BOTTOM) {
                    offsetBottom += xLabelHeight;
                } else if (p == XAxis.XAxisPosition.TOP) {
                    offsetTop += xLabelHeight;
                } else if (p == XAxis.XAxisPosition.BOTH_SIDED) {
                    offsetBottom += xLabelHeight;
                    offsetTop += xLabelHeight;
                }
            }
            offsetTop += mExtraTopOffset;
            offsetRight += mExtraRightOffset;
            offsetBottom += mExtraBottomOffset;
            offsetLeft += mExtraLeftOffset;
            float minOffset = Utils.convertDpToPixel(mMinOffset);
            mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                    Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        }
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    protected void prepareOffsetMatrix() {
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // This stub recomputes the ranges, axes and offsets on every frame. MPAndroidChart repeats
        // these steps in onDraw only when auto scaling of min and max is on, and otherwise does
        // them in notifyDataSetChanged.
        calcMinMax();
        computeAxes();
        calculateOffsets();
        if (!Float.isNaN(mPendingMoveX)) {
            float[] pts = new float[]{mPendingMoveX, 0f};
            mLeftAxisTransformer.pointValuesToPixel(pts);
            mPendingMoveX = Float.NaN;
            mViewPortHandler.refresh(mViewPortHandler.translate(mViewPortHandler.contentLeft() - pts[0], 0f), this,
                    false);
        } else {
            mViewPortHandler.refresh(mViewPortHandler.getMatrixTouch(), this, false);
        }
        if (mAutoScaleMinMaxEnabled) {
            calcMinMax();
            computeAxes();
            calculateOffsets();
        }
        mXAxisRenderer.setVisibleRange(getLowestVisibleXIndex(), getHighestVisibleXIndex());

        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        if (valuesToHighlight()) {
            drawHighlights(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawMarkers(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    protected void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || mLegend.getLabels().length == 0) {
            return;
        }
        float left = mViewPortHandler.contentLeft() + mLegend.getXOffset();
        float right = mViewPortHandler.contentRight() - mLegend.getXOffset();
        boolean alignRight;
        float top;
        if (mLegend.getVerticalAlignment() != null) {
            alignRight = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                top = mViewPortHandler.getChartHeight() - legendHeight(right - left);
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top = mLegend.getYOffset();
            } else {
                top = mViewPortHandler.getContentCenter().y;
            }
        } else {
            String p = mLegend.getPosition().name();
            alignRight = p.contains("RIGHT");
            if (p.startsWith("BELOW")) {
                top = mViewPortHandler.getChartHeight() - legendHeight(right - left);
            } else if (p.startsWith("ABOVE")) {
                top = 0f;
            } else {
                top = mViewPortHandler.contentTop() + mLegend.getYOffset();
            }
        }
        drawLegendAt(c, left, top, right, alignRight);
    }

    /** Draws the data: bars first, then candles, then lines. */
    protected void drawData(Canvas c) {
        if (mData instanceof CombinedData) {
            CombinedData combined = (CombinedData) mData;
            if (combined.getBarData() != null) {
                drawBarData(c, combined.getBarData());
            }
            if (combined.getCandleData() != null) {
                drawCandleData(c, combined.getCandleData());
            }
            if (combined.getLineData() != null) {
                drawLineData(c, combined.getLineData());
            }
        } else if (mData instanceof BarData) {
            drawBarData(c, (BarData) mData);
        } else if (mData instanceof CandleData) {
            drawCandleData(c, (CandleData) mData);
        } else if (mData instanceof LineData) {
            drawLineData(c, (LineData) mData);
        }
    }

    /** Whether entry x index lies in the drawn range (visible, and reached by the x animation). */
    protected boolean inDrawnRange(int xIndex, int low, int high) {
        return xIndex >= low - 1 && xIndex <= high + 1
                && xIndex <= Math.ceil(mAnimator.getPhaseX() * Math.max(0, getXValCount() - 1));
    }

    private boolean drawValuesAllowed() {
        // Value labels are shown while the visible span of x indices is smaller than
        // mMaxVisibleCount. MPAndroidChart instead compares the data's total value count with the
        // max visible count multiplied by the current x zoom scale.
        return getHighestVisibleXIndex() - getLowestVisibleXIndex() < mMaxVisibleCount;
    }

    private void drawValue(Canvas c, IBarLineScatterCandleBubbleDataSet<?> set, float value, float x, float y) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        c.drawText(mValueFormat.format(value), x, y, mValuePaint);
    }

    protected void drawLineData(Canvas c, LineData data) {
        int low = getLowestVisibleXIndex();
        int high = getHighestVisibleXIndex();
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            Path line = new Path();
            Path fill = new Path();
            float firstX = Float.NaN;
            float lastX = Float.NaN;
            float[] pt = new float[2];
            // Consecutive points are joined by straight segments only. The set's cubic setting is
            // not read and circle holes are never drawn in this stub, unlike MPAndroidChart, which
            // honours both.
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null || !inDrawnRange(e.getXIndex(), low, high) || Float.isNaN(e.getVal())) {
                    continue;
                }
                pt[0] = e.getXIndex();
                pt[1] = e.getVal() * phaseY;
                trans.pointValuesToPixel(pt);
                if (Float.isNaN(firstX)) {
                    line.moveTo(pt[0], pt[1]);
                    fill.moveTo(pt[0], pt[1]);
                    firstX = pt[0];
                } else {
                    line.lineTo(pt[0], pt[1]);
                    fill.lineTo(pt[0], pt[1]);
                }
                lastX = pt[0];
            }
            if (Float.isNaN(firstX)) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                // The fill area is closed down to the bottom edge of the content. MPAndroidChart
                // instead fills to the level its fill formatter gives, which by default is zero or
                // the axis limit.
                fill.lineTo(lastX, mViewPortHandler.contentBottom());
                fill.lineTo(firstX, mViewPortHandler.contentBottom());
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(line, mRenderPaint);
            boolean values = set.isDrawValuesEnabled() && drawValuesAllowed();
            if (set.isDrawCirclesEnabled() || values) {
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    if (e == null || !inDrawnRange(e.getXIndex(), low, high)) {
                        continue;
                    }
                    pt[0] = e.getXIndex();
                    pt[1] = e.getVal() * phaseY;
                    trans.pointValuesToPixel(pt);
                    if (set.isDrawCirclesEnabled()) {
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        mRenderPaint.setColor(set.getCircleColor(j));
                        c.drawCircle(pt[0], pt[1], set.getCircleRadius(), mRenderPaint);
                    }
                    if (values) {
                        drawValue(c, set, e.getVal(), pt[0], pt[1] - set.getCircleRadius() - 4);
                    }
                }
            }
        }
    }

    protected void drawBarData(Canvas c, BarData data) {
        int low = getLowestVisibleXIndex();
        int high = getHighestVisibleXIndex();
        float phaseY = mAnimator.getPhaseY();
        RectF bar = new RectF();
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float space = set.getBarSpace() / 2f;
            boolean values = set.isDrawValuesEnabled() && drawValuesAllowed();
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null || !inDrawnRange(e.getXIndex(), low, high)) {
                    continue;
                }
                // Each bar is centred on its x index and drawn from getVal alone. Stacked values
                // and the side-by-side grouping of several bar sets are not handled in this stub,
                // so sets that share an x index overlap. MPAndroidChart splits stacks and places
                // grouped sets next to each other.
                float x = e.getXIndex();
                float v = e.getVal() * phaseY;
                bar.set(x - 0.5f + space, Math.max(v, 0f), x + 0.5f - space, Math.min(v, 0f));
                trans.rectValueToPixel(bar);
                bar.sort();
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(bar, mRenderPaint);
                if (values) {
                    drawValue(c, set, e.getVal(), bar.centerX(), bar.top - 4);
                }
            }
        }
    }

    protected void drawCandleData(Canvas c, CandleData data) {
        int low = getLowestVisibleXIndex();
        int high = getHighestVisibleXIndex();
        float phaseY = mAnimator.getPhaseY();
        float[] shadow = new float[4];
        RectF body = new RectF();
        for (ICandleDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float space = set.getBarSpace();
            boolean values = set.isDrawValuesEnabled() && drawValuesAllowed();
            for (int j = 0; j < set.getEntryCount(); j++) {
                CandleEntry e = set.getEntryForIndex(j);
                if (e == null || !inDrawnRange(e.getXIndex(), low, high)) {
                    continue;
                }
                float x = e.getXIndex();
                float open = e.getOpen() * phaseY;
                float close = e.getClose() * phaseY;
                int color;
                Paint.Style style;
                if (set.isColorPerEntry()) {
                    color = set.getColor(j);
                    style = open < close ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle();
                } else if (open > close) {
                    color = set.getDecreasingColor();
                    style = set.getDecreasingPaintStyle();
                } else if (open < close) {
                    color = set.getIncreasingColor();
                    style = set.getIncreasingPaintStyle();
                } else {
                    color = set.getNeutralColor();
                    style = Paint.Style.STROKE;
                }
                shadow[0] = x;
                shadow[1] = e.getHigh() * phaseY;
                shadow[2] = x;
                shadow[3] = e.getLow() * phaseY;
                trans.pointValuesToPixel(shadow);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getShadowWidth());
                mRenderPaint.setColor(set.getShadowColorSameAsCandle() ? color : set.getShadowColor());
                c.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mRenderPaint);
                if (set.getShowCandleBar()) {
                    body.set(x - 0.5f + space, Math.max(open, close), x + 0.5f - space, Math.min(open, close));
                    trans.rectValueToPixel(body);
                    body.sort();
                    mRenderPaint.setColor(color);
                    if (body.height() < 1f) {
                        c.drawLine(body.left, body.top, body.right, body.top, mRenderPaint);
                    } else {
                        mRenderPaint.setStyle(style);
                        c.drawRect(body, mRenderPaint);
                    }
                } else {
                    float[] ticks = new float[]{x - 0.5f + space, open, x, open, x, close, x + 0.5f - space, close};
                    trans.pointValuesToPixel(ticks);
                    mRenderPaint.setColor(color);
                    c.drawLine(ticks[0], ticks[1], ticks[2], ticks[3], mRenderPaint);
                    c.drawLine(ticks[4], ticks[5], ticks[6], ticks[7], mRenderPaint);
                }
                if (values) {
                    drawValue(c, set, e.getHigh(), shadow[0], shadow[1] - 4);
                }
            }
        }
    }

    /** The data set a highlight points at (for combined data: through its data index). */
    protected IBarLineScatterCandleBubbleDataSet<? extends Entry> getDataSetOfHighlight(Highlight h) {
        if (mData instanceof CombinedData) {
            List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> all =
                    ((CombinedData) mData).getAllData();
            if (h.getDataIndex() >= 0 && h.getDataIndex() < all.size()) {
                return all.get(h.getDataIndex()).getDataSetByIndex(h.getDataSetIndex());
            }
        }
        return mData.getDataSetByIndex(h.getDataSetIndex());
    }

    protected void drawHighlights(Canvas c, Highlight[] indices) {
        float phaseY = mAnimator.getPhaseY();
        for (Highlight h : indices) {
            if (h == null) {
                continue;
            }
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = getDataSetOfHighlight(h);
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXIndex(h.getXIndex());
            if (e == null) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            if (set instanceof IBarDataSet) {
                IBarDataSet barSet = (IBarDataSet) set;
                float space = barSet.getBarSpace() / 2f;
                float v = e.getVal() * phaseY;
                RectF bar = new RectF(e.getXIndex() - 0.5f + space, Math.max(v, 0f), e.getXIndex() + 0.5f - space,
                        Math.min(v, 0f));
                trans.rectValueToPixel(bar);
                bar.sort();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(barSet.getHighLightColor());
                mRenderPaint.setAlpha(barSet.getHighLightAlpha());
                c.drawRect(bar, mRenderPaint);
                mRenderPaint.setAlpha(255);
                continue;
            }
            boolean vertical = true;
            boolean horizontal = true;
            float width = Utils.convertDpToPixel(1f);
            if (set instanceof ILineScatterCandleRadarDataSet) {
                ILineScatterCandleRadarDataSet<?> lineSet = (ILineScatterCandleRadarDataSet<?>) set;
                vertical = lineSet.isVerticalHighlightIndicatorEnabled();
                horizontal = lineSet.isHorizontalHighlightIndicatorEnabled();
                width = lineSet.getHighlightLineWidth();
            }
            float[] pt = new float[]{e.getXIndex(), e.getVal() * phaseY};
            trans.pointValuesToPixel(pt);
            float y = Float.isNaN(h.getTouchY()) ? pt[1] : h.getTouchY();
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(width);
            if (vertical) {
                c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(),
                        mHighlightPaint);
            }
            if (horizontal) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = getDataSetOfHighlight(highlight);
        YAxis.AxisDependency axis = set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency();
        float[] pts = new float[]{e.getXIndex(), e.getVal() * mAnimator.getPhaseY()};
        getTransformer(axis).pointValuesToPixel(pts);
        return pts;
    }

    // ---- touch and highlight ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mChartTouchListener == null || mData == null || !mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    /**
     * The highlight at the touch point (pixels): the x index under x, and of the data sets with an entry there
     * (highlightable ones first) the one whose value lies nearest to y. It carries the touch y and the axis value
     * there. Null without data.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) {
            return null;
        }
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        int xIndex = Math.round(pts[0]);
        xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
        Highlight best = null;
        IBarLineScatterCandleBubbleDataSet<? extends Entry> bestSet = null;
        float bestDistance = Float.MAX_VALUE;
        boolean bestEnabled = false;
        if (mData instanceof CombinedData) {
            List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> all =
                    ((CombinedData) mData).getAllData();
            for (int d = 0; d < all.size(); d++) {
                for (int s = 0; s < all.get(d).getDataSetCount(); s++) {
                    IBarLineScatterCandleBubbleDataSet<? extends Entry> set = all.get(d).getDataSetByIndex(s);
                    Entry e = set.getEntryForXIndex(xIndex);
                    if (e == null) {
                        continue;
                    }
                    float distance = distanceToValue(set, e, y);
                    if (better(set.isHighlightEnabled(), distance, bestEnabled, bestDistance)) {
                        best = new Highlight(xIndex, e.getVal(), d, s);
                        bestSet = set;
                        bestDistance = distance;
                        bestEnabled = set.isHighlightEnabled();
                    }
                }
            }
        } else {
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
                Entry e = set.getEntryForXIndex(xIndex);
                if (e == null) {
                    continue;
                }
                float distance = distanceToValue(set, e, y);
                if (better(set.isHighlightEnabled(), distance, bestEnabled, bestDistance)) {
                    best = new Highlight(xIndex, e.getVal(), 0, s);
                    bestSet = set;
                    bestDistance = distance;
                    bestEnabled = set.isHighlightEnabled();
                }
            }
        }
        if (best == null) {
            return null;
        }
        float[] value = new float[]{x, y};
        getTransformer(bestSet.getAxisDependency()).pixelsToValue(value);
        best.setTouchY(y);
        best.setTouchYValue(value[1]);
        return best;
    }

    private static boolean better(boolean enabled, float distance, boolean bestEnabled, float bestDistance) {
        if (enabled != bestEnabled) {
            return enabled;
        }
        return distance < bestDistance;
    }

    private float distanceToValue(IBarLineScatterCandleBubbleDataSet<? extends Entry> set, Entry e, float y) {
        float[] pt = new float[]{e.getXIndex(), e.getVal()};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
        return Math.abs(pt[1] - y);
    }

    public int getLowestVisibleXIndex() {
        float[] pts = new float[]{mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.max(0, (int) Math.floor(pts[0] + 0.5f));
    }

    public int getHighestVisibleXIndex() {
        float[] pts = new float[]{mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()};
        mLeftAxisTransformer.pixelsToValue(pts);
        int last = mData == null ? 0 : mData.getXValCount() - 1;
        return Math.max(0, Math.min(last, (int) Math.floor(pts[0] + 0.5f)));
    }

    // ---- zoom and scroll ----

    /** Scrolls so that the given x index is at the left edge of the content (as far as the zoom allows). */
    public void moveViewToX(float xIndex) {
        mPendingMoveX = xIndex;
        invalidate();
    }

    /** Resets zoom and scroll. */
    public void fitScreen() {
        Matrix save = mViewPortHandler.fitScreen();
        mViewPortHandler.refresh(save, this, false);
        invalidate();
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix save = mViewPortHandler.zoom(scaleX, scaleY, x, y);
        mViewPortHandler.refresh(save, this, false);
        invalidate();
    }

    /** Fixed offsets (pixels) of the content instead of computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mCustomOffsets[0] = left;
        mCustomOffsets[1] = top;
        mCustomOffsets[2] = right;
        mCustomOffsets[3] = bottom;
        calculateOffsets();
        invalidate();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
        invalidate();
    }

    // ---- settings and parts ----

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /** Smallest offset (dp) around the content. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getMinOffset() {
        return mMinOffset;
    }
}
