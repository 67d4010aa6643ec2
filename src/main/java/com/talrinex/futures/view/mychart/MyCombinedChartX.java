package com.talrinex.futures.view.mychart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.talrinex.futures.common.Constants;
import com.talrinex.futures.common.TimeUtil;
import com.talrinex.futures.model.mychartmodel.DataParse;
import com.talrinex.futures.model.mychartmodel.MinutesBean;

import java.util.List;

/**
 * The minute charts (price with average, volume with open interest). Beyond MyCombinedChart its x
 * axis (MyXAxis) shows only the labels set by index, the bottom box shows a point's minute, and in
 * volume mode (Constants.CJL) a bar takes the first colour when the price rose or held against the
 * point before (the first point against the previous settlement), else the second.
 */
public class MyCombinedChartX extends MyCombinedChart {

    public MyCombinedChartX(Context context) {
        super(context);
    }

    public MyCombinedChartX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChartX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new MyXAxis();
        mXAxisRenderer = new LabelsXAxisRenderer(mViewPortHandler, (MyXAxis) mXAxis, mLeftAxisTransformer);
    }

    @Override
    public MyXAxis getXAxis() {
        return (MyXAxis) super.getXAxis();
    }

    @Override
    protected String getMarkerTime(int xIndex) {
        if (dataParse == null || xIndex < 0 || xIndex >= dataParse.getDatas().size()) {
            return "";
        }
        return TimeUtil.stringToDate(dataParse.getDatas().get(xIndex).time, "HH:mm");
    }

    /** Whether the point at the index rose or held against the one before it. */
    boolean isRise(int xIndex) {
        List<MinutesBean> datas = dataParse.getDatas();
        if (xIndex < 0 || xIndex >= datas.size()) {
            return true;
        }
        float before = xIndex == 0 ? dataParse.getPreClose() : datas.get(xIndex - 1).price;
        return datas.get(xIndex).price >= before;
    }

    @Override
    protected void drawBarData(Canvas c, BarData data) {
        if (!Constants.CJL.equals(chartType) || dataParse == null) {
            super.drawBarData(c, data);
            return;
        }
        drawColoredBars(c, data, new BarColor() {
            @Override
            public int colorOf(IBarDataSet set, BarEntry e) {
                return set.getColor(isRise(e.getXIndex()) ? 0 : 1);
            }
        });
    }

    /** Draws the labels MyXAxis holds, each at its index; the usual labels when it holds none. */
    private static class LabelsXAxisRenderer extends XAxisRenderer {

        LabelsXAxisRenderer(ViewPortHandler viewPortHandler, MyXAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabels(Canvas c, float pos) {
            SparseArray<String> labels = ((MyXAxis) mXAxis).getXLabels();
            if (labels == null) {
                super.drawLabels(c, pos);
                return;
            }
            float[] position = new float[2];
            for (int i = 0; i < labels.size(); i++) {
                String label = labels.valueAt(i);
                if (label == null) {
                    continue;
                }
                position[0] = labels.keyAt(i);
                position[1] = 0f;
                mTrans.pointValuesToPixel(position);
                float width = mAxisLabelPaint.measureText(label);
                // the labels at the ends stay inside the content
                float x = Math.max(mViewPortHandler.contentLeft() + width / 2,
                        Math.min(position[0], mViewPortHandler.contentRight() - width / 2));
                c.drawText(label, x, pos, mAxisLabelPaint);
            }
        }
    }
}
