package com.talrinex.futures.model.mychartmodel;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.talrinex.futures.common.TimeUtil;
import com.talrinex.futures.event.GetSymbolHistoryEvent;
import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the K-line bars and the minute points into chart entries. Every list holds one entry per
 * bar or point, at the bar's index, so a list index is also the entry's x index; indicator values
 * of bars before a full window are NaN.
 */
public class DataParse {

    private ArrayList<SymbolHistoryInfo> kLineDatas = new ArrayList<>();
    private ArrayList<String> xVals = new ArrayList<>();
    private ArrayList<CandleEntry> candleEntries = new ArrayList<>();
    private ArrayList<Entry> ma10DataL = new ArrayList<>();
    private ArrayList<Entry> ma20DataL = new ArrayList<>();
    private ArrayList<Entry> ma30DataL = new ArrayList<>();
    private ArrayList<Entry> bollDataUP = new ArrayList<>();
    private ArrayList<Entry> bollDataMB = new ArrayList<>();
    private ArrayList<Entry> bollDataDN = new ArrayList<>();
    private ArrayList<BarEntry> macdData = new ArrayList<>();
    private ArrayList<Entry> deaData = new ArrayList<>();
    private ArrayList<Entry> difData = new ArrayList<>();
    private ArrayList<BarEntry> barDatasKDJ = new ArrayList<>();
    private ArrayList<Entry> kData = new ArrayList<>();
    private ArrayList<Entry> dData = new ArrayList<>();
    private ArrayList<Entry> jData = new ArrayList<>();

    private ArrayList<MinutesBean> datas = new ArrayList<>();
    private ArrayList<String> xMinVals = new ArrayList<>();
    private ArrayList<BarEntry> minBarEntries = new ArrayList<>();
    private ArrayList<Entry> minlineJJEntries = new ArrayList<>();
    private ArrayList<Entry> minlineCJEntries = new ArrayList<>();
    public ArrayList<BarEntry> barVolEntries = new ArrayList<>();
    public ArrayList<Entry> lineCCEntries = new ArrayList<>();
    private float preClose;
    private float min;
    private float max;
    private float percentMin;
    private float percentMax;
    private float volmax;

    // ---- K line ----

    /**
     * Takes the bars of the response and labels them: the first bar and those of its day with date
     * and minute, bars of later days with their date (TimeUtil.getShortDate).
     */
    public void parseKLine(GetSymbolHistoryEvent event) {
        kLineDatas = event.getData() == null ? new ArrayList<SymbolHistoryInfo>() : event.getData();
        xVals = new ArrayList<>();
        for (int i = 0; i < kLineDatas.size(); i++) {
            String time = kLineDatas.get(i).getTime();
            xVals.add(TimeUtil.getShortDate(time, i == 0 || TimeUtil.isSameDate(kLineDatas.get(0).getTime(), time) ? 1 : 0));
        }
    }

    /** Candles (high, low, open, close) of the bars. */
    public void initLineDatas(List<SymbolHistoryInfo> list) {
        candleEntries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SymbolHistoryInfo info = list.get(i);
            candleEntries.add(new CandleEntry(i, info.getHigh(), info.getLow(), info.getOpen_price(), info.getClose()));
        }
    }

    /** MA10, MA20 and MA30 of the closes. */
    public void initKLineMA(ArrayList<SymbolHistoryInfo> list) {
        ma10DataL = toEntries(new KMAEntity(list, 10).getMAs());
        ma20DataL = toEntries(new KMAEntity(list, 20).getMAs());
        ma30DataL = toEntries(new KMAEntity(list, 30).getMAs());
    }

    /** Bollinger bands BOLL(20, 2). */
    public void initBOLL(ArrayList<SymbolHistoryInfo> list) {
        BOLLEntity boll = new BOLLEntity(list, 20);
        bollDataUP = toEntries(boll.getUPs());
        bollDataMB = toEntries(boll.getMBs());
        bollDataDN = toEntries(boll.getDNs());
    }

    /** MACD(12, 26, 9): the histogram as bars, DEA and DIF as lines. */
    public void initMACD(ArrayList<SymbolHistoryInfo> list) {
        MACDEntity macd = new MACDEntity(list);
        macdData = toBarEntries(macd.getMACD());
        deaData = toEntries(macd.getDEA());
        difData = toEntries(macd.getDIF());
    }

    /** KDJ(9, 3, 3); the bars carry K so a touch on the lower chart selects a bar. */
    public void initKDJ(ArrayList<SymbolHistoryInfo> list) {
        KDJEntity kdj = new KDJEntity(list, 9);
        barDatasKDJ = toBarEntries(kdj.getK());
        kData = toEntries(kdj.getK());
        dData = toEntries(kdj.getD());
        jData = toEntries(kdj.getJ());
    }

    private static ArrayList<Entry> toEntries(List<Float> values) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(values.get(i), i));
        }
        return entries;
    }

    private static ArrayList<BarEntry> toBarEntries(List<Float> values) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(values.get(i), i));
        }
        return entries;
    }

    // ---- minute chart ----

    /**
     * Takes the minute points, labels them "MM/dd HH:mm" and works out the price range: the
     * largest distance of a price or average from the previous settlement, on both sides of it,
     * so the settlement sits in the middle (percent range likewise, as fractions).
     */
    public void parseMinutesData(List<MinutesBean> list) {
        datas = new ArrayList<>(list);
        xMinVals = new ArrayList<>();
        xVals = new ArrayList<>();
        float low = Float.MAX_VALUE;
        float high = -Float.MAX_VALUE;
        for (MinutesBean bean : datas) {
            String label = TimeUtil.stringToDate(bean.time, "MM/dd HH:mm");
            xMinVals.add(label);
            xVals.add(label);
            for (float v : new float[]{bean.price, bean.avgPrice}) {
                if (v > 0) {
                    low = Math.min(low, v);
                    high = Math.max(high, v);
                }
            }
        }
        if (high < low) {
            low = high = preClose;
        }
        if (preClose > 0) {
            float diff = Math.max(Math.abs(high - preClose), Math.abs(preClose - low));
            if (diff == 0) {
                diff = preClose * 0.01f;
            }
            min = preClose - diff;
            max = preClose + diff;
            percentMax = diff / preClose;
            percentMin = -percentMax;
        } else {
            min = low;
            max = high;
            percentMin = 0;
            percentMax = 0;
        }
    }

    /**
     * Price line (CJ), average line (JJ) and the transparent bars at the price that take the
     * touches.
     */
    public void initMinLineData(List<MinutesBean> list) {
        minBarEntries = new ArrayList<>();
        minlineJJEntries = new ArrayList<>();
        minlineCJEntries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MinutesBean bean = list.get(i);
            minBarEntries.add(new BarEntry(bean.price, i));
            minlineJJEntries.add(new Entry(bean.avgPrice, i));
            minlineCJEntries.add(new Entry(bean.price, i));
        }
    }

    /** Volume bars, the open interest line (CC) and the largest volume. */
    public void initMinVolData(List<MinutesBean> list) {
        barVolEntries = new ArrayList<>();
        lineCCEntries = new ArrayList<>();
        volmax = 0;
        for (int i = 0; i < list.size(); i++) {
            MinutesBean bean = list.get(i);
            barVolEntries.add(new BarEntry(bean.vol, i));
            lineCCEntries.add(new Entry(parseFloat(bean.position), i));
            volmax = Math.max(volmax, bean.vol);
        }
    }

    private static float parseFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return 0f;
        }
    }

    // ---- accessors ----

    public ArrayList<SymbolHistoryInfo> getKLineDatas() {
        return kLineDatas;
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public ArrayList<CandleEntry> getCandleEntries() {
        return candleEntries;
    }

    public ArrayList<Entry> getMa10DataL() {
        return ma10DataL;
    }

    public ArrayList<Entry> getMa20DataL() {
        return ma20DataL;
    }

    public ArrayList<Entry> getMa30DataL() {
        return ma30DataL;
    }

    public List<Entry> getBollDataUP() {
        return bollDataUP;
    }

    public List<Entry> getBollDataMB() {
        return bollDataMB;
    }

    public List<Entry> getBollDataDN() {
        return bollDataDN;
    }

    public ArrayList<BarEntry> getMacdData() {
        return macdData;
    }

    public List<Entry> getDeaData() {
        return deaData;
    }

    public List<Entry> getDifData() {
        return difData;
    }

    public ArrayList<BarEntry> getBarDatasKDJ() {
        return barDatasKDJ;
    }

    public List<Entry> getkData() {
        return kData;
    }

    public List<Entry> getdData() {
        return dData;
    }

    public List<Entry> getjData() {
        return jData;
    }

    public ArrayList<MinutesBean> getDatas() {
        return datas;
    }

    public ArrayList<String> getXMinVals() {
        return xMinVals;
    }

    public ArrayList<BarEntry> getMinBarEntries() {
        return minBarEntries;
    }

    public ArrayList<Entry> getMinlineJJEntries() {
        return minlineJJEntries;
    }

    public ArrayList<Entry> getMinlineCJEntries() {
        return minlineCJEntries;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public float getPreClose() {
        return preClose;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getPercentMin() {
        return percentMin;
    }

    public float getPercentMax() {
        return percentMax;
    }

    public float getVolmax() {
        return volmax;
    }
}
