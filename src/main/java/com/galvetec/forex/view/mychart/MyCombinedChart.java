/*
 * Extends the charting library's CombinedChart. It installs MyYAxis and MyYAxisRenderer on both
 * sides, draws a current-price line with a right-edge marker whenever a positive mid price is set,
 * and draws highlight markers: price at both sides of the content area and time below it. Callers
 * supply the state through setters. setMarker gives the marker views plus the SymbolHistoryInfo
 * list read by x index, setPriceMarkerView and setPrice give the current-price marker and value,
 * and setHighlightValue forces a single highlight before redrawing.
 */
package com.galvetec.forex.view.mychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.galvetec.forex.model.SymbolHistoryInfo;

import java.util.List;

public class MyCombinedChart extends CombinedChart {

    //显示参考线的画笔
    protected Paint downPricePaint;
    private Paint upPricePaint;

    private MyRightMarkerView upPriceMarkerView = null;
    private MyRightMarkerView midPriceMarkerView = null;
    private MyRightMarkerView downPriceMarkerView = null;
    private float upPrice;
    private float midPrice;
    private float downPrice;

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The superclass constructor calls init, so the axes and paints are built here. An explicit
     * initializer on the paint fields would run afterwards and overwrite them. The axes are
     * replaced after super.init, so the renderers use the custom axis types.
     */
    @Override
    protected void init() {
        super.init();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mAxisRendererLeft = new MyYAxisRenderer(mViewPortHandler,
                (MyYAxis) mAxisLeft, mLeftAxisTransformer);

        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererRight = new MyYAxisRenderer(mViewPortHandler,
                (MyYAxis) mAxisRight, mRightAxisTransformer);

        downPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        downPricePaint.setStyle(Paint.Style.STROKE);
        downPricePaint.setStrokeWidth(2);
        downPricePaint.setColor(Color.DKGRAY);

        upPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        upPricePaint.setStyle(Paint.Style.STROKE);
        upPricePaint.setStrokeWidth(2);
        upPricePaint.setColor(Color.DKGRAY);
    }

    /**
     * The cast holds only because init installed MyYAxis instances on both sides.
     */
    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) super.getAxisLeft();
    }

    @Override
    public MyYAxis getAxisRight() {
        return (MyYAxis) super.getAxisRight();
    }

    /**
     * 只高亮指定的一个值，没有数据时清除高亮
     *
     * @param h
     */
    public void setHighlightValue(Highlight h) {
        if (mData == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{h};
        }
        invalidate();
    }

    /**
     * downPricePaint is the paint drawPriceMarker uses for the current-price line, so this colour
     * sets that line.
     */
    public void setDownPriceLineColor(int color){
        downPricePaint.setColor(color);
    }

    public void setUpPriceLineColor(int color){
        upPricePaint.setColor(color);
    }

    private MyXAxisMarkerView myXAxisMarkerView;
    private MyLeftMarkerView myLeftMarkerView;
    private MyRightMarkerView myRightMarkerView;
    /**
     * Read by the highlight's x index in drawMarkers, so it must hold an entry for every x index
     * that can be highlighted; otherwise get throws.
     */
    private List<SymbolHistoryInfo> infoList;
    /**
     * 设置高亮时显示的左右价格marker和时间marker
     *
     * @param left
     * @param right
     * @param xAxisMarkerView
     * @param infoList
     */
    public void setMarker(MyLeftMarkerView left,MyRightMarkerView right,MyXAxisMarkerView xAxisMarkerView,List<SymbolHistoryInfo> infoList) {
        this.myXAxisMarkerView = xAxisMarkerView;
        this.myLeftMarkerView = left;
        this.myRightMarkerView = right;
        this.infoList = infoList;
    }

    public void setPriceMarkerView(MyRightMarkerView down,MyRightMarkerView up) {
        this.downPriceMarkerView = down;
        this.upPriceMarkerView = up;
    }
    public void setPriceMarkerView(MyRightMarkerView mid) {
        this.midPriceMarkerView = mid;
    }

    /**
     * Drawing after super.onDraw puts the price line and marker above the chart content. A
     * midPrice of zero or below skips them entirely.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (midPrice > 0){
            drawPriceMarker(canvas);
        }
    }

    public void setPrice(float down,float up){
        this.downPrice = down;
        this.upPrice = up;
    }

    public void setPrice(float mid){
        this.midPrice = mid;
    }

    /**
     * Needs data with at least one data set, because the pixel transform uses the axis side of
     * data set 0. Scaling by phaseY makes the line follow the vertical animation: midPrice 1.2 at
     * phase 0.5 maps to value 0.6.
     */
    public void drawPriceMarker(Canvas canvas) {
        if (canvas == null || midPriceMarkerView == null) {
            return;
        }

        float phaseY = mAnimator.getPhaseY();
        float originalPointY = midPrice * phaseY;
        //画当前价格
        float[] originalPoint = new float[]{mViewPortHandler.getContentCenter().x,originalPointY};

        getTransformer(
                ((IBarLineScatterCandleBubbleDataSet) mData
                        .getDataSetByIndex(0)).getAxisDependency())
                .pointValuesToPixel(originalPoint);

        // The marker and line are drawn only when the converted y lies inside the content area.
        // Measure and layout must run before draw so getHeight is valid, and subtracting half the
        // height centres the marker on the line.
        if (mViewPortHandler.isInBoundsY(originalPoint[1])) {
            if (midPriceMarkerView == null){
                return;
            }
            midPriceMarkerView.setData(midPrice);
            midPriceMarkerView.refreshContent(null,null);
            midPriceMarkerView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            midPriceMarkerView.layout(
                    0,
                    0,
                    midPriceMarkerView.getMeasuredWidth(),
                    midPriceMarkerView.getMeasuredHeight());

            midPriceMarkerView.draw(canvas, mViewPortHandler.contentRight(), originalPoint[1] - midPriceMarkerView.getHeight() / 2);
            //画线
            canvas.drawLine(mViewPortHandler.getContentRect().left,originalPoint[1],mViewPortHandler.getContentRect().right,originalPoint[1],downPricePaint);
        }
    }

    /**
     * A highlight is drawn only if its x index is within the axis range (or the value count minus
     * 1 when there is no x axis) and within the animated portion. With range 99 and phaseX 0.5,
     * indices above 49.5 are skipped. It is also skipped when the entry is missing, its x index
     * differs, or its marker position falls outside the content bounds.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        // if there is no marker view or drawing marker is disabled
        if (!mDrawMarkerViews || !valuesToHighlight())
            return;
        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];

            int xIndex = mIndicesToHighlight[i].getXIndex();
            mIndicesToHighlight[i].getDataSetIndex();
            float deltaX = mXAxis == null ?
                    ((mData == null ? 0.f : mData.getXValCount()) - 1.f) : mXAxis.mAxisRange;

            if (xIndex <= deltaX && xIndex <= deltaX * mAnimator.getPhaseX()) {

                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                    continue;

                float[] pos = getMarkerPosition(e, highlight);

                // check bounds
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    continue;
                }
                // callbacks to update the content
                float openPrice = infoList.get(mIndicesToHighlight[i].getXIndex()).getOpen_price();
                String time = infoList.get(mIndicesToHighlight[i].getXIndex()).getTime();

                if (myLeftMarkerView != null){
                    myLeftMarkerView.setData(openPrice);
                    myLeftMarkerView.refreshContent(e, mIndicesToHighlight[i]);

                    // draw the marker
                    myLeftMarkerView.measure(
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    myLeftMarkerView.layout(
                            0,
                            0,
                            myLeftMarkerView.getMeasuredWidth(),
                            myLeftMarkerView.getMeasuredHeight());
                    // The left marker sits entirely outside the content area, ending at its left
                    // edge. The right marker starts at the right edge, and the time marker is
                    // centred on the point's x at the content bottom.
                    myLeftMarkerView.draw(canvas, mViewPortHandler.contentLeft() - myLeftMarkerView.getWidth(), pos[1] - myLeftMarkerView.getHeight() / 2);

                }
                if (myRightMarkerView != null){
                    myRightMarkerView.setData(openPrice);
                    myRightMarkerView.refreshContent(e, mIndicesToHighlight[i]);

                    // draw the marker
                    myRightMarkerView.measure(
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    myRightMarkerView.layout(
                            0,
                            0,
                            myRightMarkerView.getMeasuredWidth(),
                            myRightMarkerView.getMeasuredHeight());
                    myRightMarkerView.draw(canvas, mViewPortHandler.contentRight(), pos[1] - myRightMarkerView.getHeight() / 2);
                }
                if (myXAxisMarkerView != null){
                    myXAxisMarkerView.setData(time);
                    myXAxisMarkerView.refreshContent(e, mIndicesToHighlight[i]);

                    // draw the marker
                    myXAxisMarkerView.measure(
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    myXAxisMarkerView.layout(
                            0,
                            0,
                            myXAxisMarkerView.getMeasuredWidth(),
                            myXAxisMarkerView.getMeasuredHeight());
                    myXAxisMarkerView.draw(canvas, pos[0] - myXAxisMarkerView.getWidth() / 2, mViewPortHandler.contentBottom());
                }
            }
        }

    }

}
