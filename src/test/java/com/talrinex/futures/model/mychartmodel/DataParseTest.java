/*
 * Feeds DataParse with Gson-parsed K-line responses and hand-built MinutesBean lists, then checks
 * the chart series it derives. parseKLine fills getKLineDatas, and the candle, MA, MACD, KDJ and
 * BOLL builders take that list. For minute data, setPreClose comes before parseMinutesData, which
 * fills getDatas for initMinLineData and initMinVolData.
 */
package com.talrinex.futures.model.mychartmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talrinex.futures.event.GetSymbolHistoryEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * K-line and minute chart data built from the server's responses.
 */
public class DataParseTest {

    /** A kLine response of n bars a minute apart from 2019-01-02 09:00, closes 1, 2, 3 ... */
    private static GetSymbolHistoryEvent bars(int n) {
        StringBuilder json = new StringBuilder("{\"status\":0,\"preClosePrice\":1,\"data\":[");
        for (int i = 0; i < n; i++) {
            int close = i + 1;
            // Bar i has close i + 1, high close + 1 and low close - 1. Its minute is i % 60, so
            // times repeat after 60 bars.
            json.append(i > 0 ? "," : "").append(String.format(
                    "{\"time\":\"2019-01-02 09:%02d:00\",\"open_price\":%d,\"high\":%d,\"low\":%d,\"close\":%d,\"vol\":10}",
                    i % 60, close, close + 1, close - 1, close));
        }
        return new Gson().fromJson(json.append("]}").toString(), GetSymbolHistoryEvent.class);
    }

    @Test
    public void kLineIndicatorsHaveOneValuePerBarAtItsIndex() {
        DataParse parse = new DataParse();
        parse.parseKLine(bars(30));
        assertEquals(30, parse.getKLineDatas().size());
        // The x labels drop the seconds.
        assertEquals("2019-01-02 09:00", parse.getXVals().get(0));

        parse.initLineDatas(parse.getKLineDatas());
        assertEquals(30, parse.getCandleEntries().size());
        // Bar 1 has close 2, so its high is 3.
        assertEquals(3f, parse.getCandleEntries().get(1).getHigh(), 0f);

        parse.initKLineMA(parse.getKLineDatas());
        assertEquals(30, parse.getMa10DataL().size());
        // Index 8 has only nine closes, too few for a 10-bar average, so it holds NaN.
        assertTrue(Float.isNaN(parse.getMa10DataL().get(8).getVal()));
        // closes 1..10 average 5.5; closes 21..30 average 25.5
        assertEquals(5.5f, parse.getMa10DataL().get(9).getVal(), 1e-4f);
        assertEquals(25.5f, parse.getMa10DataL().get(29).getVal(), 1e-4f);
        // Each entry's x index equals its bar's position.
        assertEquals(29, parse.getMa10DataL().get(29).getXIndex());
        // The 30-bar average at index 29 is (1 + … + 30) / 30 = 465 / 30 = 15.5.
        assertEquals(15.5f, parse.getMa30DataL().get(29).getVal(), 1e-4f);

        parse.initMACD(parse.getKLineDatas());
        assertEquals(30, parse.getMacdData().size());
        // rising closes: DIF positive after the first bar, the histogram is 2 * (DIF - DEA)
        assertEquals(0f, parse.getDifData().get(0).getVal(), 0f);
        float dif = parse.getDifData().get(29).getVal();
        float dea = parse.getDeaData().get(29).getVal();
        assertTrue(dif > 0);
        assertEquals(2 * (dif - dea), parse.getMacdData().get(29).getVal(), 1e-4f);

        parse.initKDJ(parse.getKLineDatas());
        assertEquals(30, parse.getkData().size());
        // The KDJ bar series repeats the K value at each index.
        assertEquals(parse.getkData().get(5).getVal(), parse.getBarDatasKDJ().get(5).getVal(), 0f);
        float k = parse.getkData().get(29).getVal();
        // J = 3K - 2D, checked at the last bar.
        assertEquals(3 * k - 2 * parse.getdData().get(29).getVal(), parse.getjData().get(29).getVal(), 1e-3f);

        parse.initBOLL(parse.getKLineDatas());
        assertEquals(30, parse.getBollDataMB().size());
        // The middle band is a 20-bar average, so index 18 is NaN. Index 19 averages closes 1..20:
        // 210 / 20 = 10.5. Closes vary, so the upper and lower bands straddle it.
        assertTrue(Float.isNaN(parse.getBollDataMB().get(18).getVal()));
        assertEquals(10.5f, parse.getBollDataMB().get(19).getVal(), 1e-4f);
        assertTrue(parse.getBollDataUP().get(19).getVal() > 10.5f);
        assertTrue(parse.getBollDataDN().get(19).getVal() < 10.5f);
    }

    @Test
    public void barsOfLaterDaysAreLabelledWithTheirDate() {
        String json = "{\"status\":0,\"data\":[{\"time\":\"2019-01-02 21:00:00\",\"close\":1},"
                + "{\"time\":\"2019-01-02 22:00:00\",\"close\":1},{\"time\":\"2019-01-03 09:00:00\",\"close\":1}]}";
        DataParse parse = new DataParse();
        parse.parseKLine(new Gson().fromJson(json, GetSymbolHistoryEvent.class));
        // A bar on the first bar's date keeps its date and minutes. The bar on a later date is
        // labelled by its date alone.
        assertEquals("2019-01-02 22:00", parse.getXVals().get(1));
        assertEquals("2019-01-03", parse.getXVals().get(2));
    }

    /**
     * Builds a minute point with only the fields the parser reads here set.
     */
    private static MinutesBean point(String time, float price, float avg, float vol, String position) {
        MinutesBean bean = new MinutesBean();
        bean.time = time;
        bean.price = price;
        bean.avgPrice = avg;
        bean.vol = vol;
        bean.position = position;
        return bean;
    }

    @Test
    public void minuteRangeIsCentredOnThePreviousSettlement() {
        List<MinutesBean> points = new ArrayList<>();
        points.add(point("2019-01-02 09:00:00", 3510, 3505, 100, "880"));
        points.add(point("2019-01-02 09:01:00", 3490, 3500, 250, "890"));
        DataParse parse = new DataParse();
        parse.setPreClose(3500);
        parse.parseMinutesData(points);
        // the farthest price is 10 from 3500: the axis runs 3490..3510, the percent axis +-10/3500
        assertEquals(3490f, parse.getMin(), 0f);
        assertEquals(3510f, parse.getMax(), 0f);
        // The percent axis is a fraction: ±10 / 3500 ≈ ±0.002857.
        assertEquals(10f / 3500f, parse.getPercentMax(), 1e-6f);
        assertEquals(-10f / 3500f, parse.getPercentMin(), 1e-6f);
        // Minute labels use month/day and hours:minutes.
        assertEquals("01/02 09:01", parse.getXMinVals().get(1));

        parse.initMinLineData(parse.getDatas());
        // The CJ entries carry each point's price and the JJ entries its average price.
        assertEquals(3490f, parse.getMinlineCJEntries().get(1).getVal(), 0f);
        assertEquals(3500f, parse.getMinlineJJEntries().get(1).getVal(), 0f);
        parse.initMinVolData(parse.getDatas());
        // volmax is the largest volume, 250. The position strings are parsed into the
        // lineCCEntries values.
        assertEquals(250f, parse.getVolmax(), 0f);
        assertEquals(890f, parse.lineCCEntries.get(1).getVal(), 0f);
    }
}
