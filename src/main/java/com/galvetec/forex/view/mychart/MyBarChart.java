/*
 * Extends the library's BarChart in two places. init() swaps the default Y axes and renderers for
 * MyYAxis ones, and drawMarkers() replaces marker drawing with a volume label. setMarker supplies
 * the label view and the bar list, and no marker is drawn until both are set. The list must follow
 * the chart's x indices, with bar i at index i.
 */
package com.galvetec.forex.view.mychart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.galvetec.forex.model.SymbolHistoryInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Volume chart under the K-line: MyYAxis axes, and the highlighted bar's volume drawn at the
 * right edge.
 */
public class MyBarChart extends BarChart {

    private VolumeMarkerView volumeMarkerView;
    private List<SymbolHistoryInfo> infoList;

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // super.init() creates the viewport and transformers used below; the default axes it makes
        // are then replaced.
        super.init();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mAxisRendererLeft = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisLeft, mLeftAxisTransformer);
        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererRight = new MyYAxisRenderer(mViewPortHandler, (MyYAxis) mAxisRight, mRightAxisTransformer);
    }

    @Override
    public MyYAxis getAxisLeft() {
        // The cast holds because init() installed MyYAxis on both sides.
        return (MyYAxis) super.getAxisLeft();
    }

    @Override
    public MyYAxis getAxisRight() {
        return (MyYAxis) super.getAxisRight();
    }

    public void setMarker(VolumeMarkerView markerView, List<SymbolHistoryInfo> infoList) {
        this.volumeMarkerView = markerView;
        this.infoList = infoList;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (volumeMarkerView == null || infoList == null || !mDrawMarkerViews || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            int xIndex = highlight.getXIndex();
            Entry e = mData.getEntryForHighlight(highlight);
            // Skips a highlight whose entry is missing, sits at a different x index, or has no bar
            // in infoList, e.g. index 120 when the list holds 100 bars.
            if (e == null || e.getXIndex() != xIndex || xIndex < 0 || xIndex >= infoList.size()) {
                continue;
            }
            // The position only decides whether the bar is visible; the label is drawn at the
            // content's top-right corner.
            float[] pos = getMarkerPosition(e, highlight);
            if (!mViewPortHandler.isInBoundsX(pos[0])) {
                continue;
            }
            volumeMarkerView.setData(infoList.get(xIndex).getVol());
            volumeMarkerView.refreshContent(e, highlight);
            // Measured unbounded so the view takes its content's size, then laid out from 0,0
            // before drawing.
            volumeMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            volumeMarkerView.layout(0, 0, volumeMarkerView.getMeasuredWidth(), volumeMarkerView.getMeasuredHeight());
            volumeMarkerView.draw(canvas, mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
        }
    }
}
