// Part of the stand-in for MPAndroidChart 2 (com.github.mikephil.charting; served only outside Maven Central), written
// from the app's calls: charts that hold the data they are given and draw it plainly.
// The data of a combined chart: line, bar and candle data over the same x labels. Its data sets are those of the
// line, bar and candle data in this order; a highlight's data index tells which of the present ones it belongs to.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;

    public CombinedData() {
        super();
    }

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public CombinedData(String[] xVals) {
        super(xVals);
    }

    public void setData(LineData data) {
        mLineData = data;
        init();
    }

    public void setData(BarData data) {
        mBarData = data;
        init();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        init();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    /** The present sub-data, in the order line, bar, candle. */
    public List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> getAllData() {
        List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> all =
                new ArrayList<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>();
        if (mLineData != null) {
            all.add(mLineData);
        }
        if (mBarData != null) {
            all.add(mBarData);
        }
        if (mCandleData != null) {
            all.add(mCandleData);
        }
        return all;
    }

    @Override
    protected void init() {
        if (mDataSets == null) {
            mDataSets = new ArrayList<IBarLineScatterCandleBubbleDataSet<? extends Entry>>();
        }
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> data
                : getAllData()) {
            data.init();
            mDataSets.addAll(data.getDataSets());
        }
        super.init();
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        List<BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> all = getAllData();
        int dataIndex = highlight.getDataIndex();
        if (dataIndex >= 0 && dataIndex < all.size()) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set =
                    all.get(dataIndex).getDataSetByIndex(highlight.getDataSetIndex());
            if (set != null) {
                return set.getEntryForXIndex(highlight.getXIndex());
            }
        }
        return super.getEntryForHighlight(highlight);
    }
}
