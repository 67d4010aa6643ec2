package com.quanorio.tougu.module.zhinengxuangu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.tech.galvetec.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import server.Market;
import server.QuotesHandler;

/**
 * Smart selection and concepts (job 26): the index analysis suggests the share of the index's stocks that rise as the
 * position, its switch goes between the Shanghai index and the CSI 1000; a concept's screen shows its index made of its
 * stocks and lists them by change.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexAnalyseActivityTest {

    /** The share of the Shanghai stocks above their previous close at some moment since from, as the screen shows it. */
    private static boolean positionSince(long from, String shown) {
        for (long t = from - 1000; t <= System.currentTimeMillis(); t += 250) {
            int up = 0;
            int n = 0;
            for (JsonObject s : Market.STOCKS) {
                if ("stock".equals(s.get("type").getAsString()) && "sh".equals(s.get("market").getAsString())) {
                    n++;
                    up += Market.price(s, t) > Market.preClose(s) ? 1 : 0;
                }
            }
            if (String.format(Locale.ROOT, "%.0f%%", Math.round(up * 100.0 / n) / 100.0 * 100).equals(shown)) {
                return true;
            }
        }
        return false;
    }

    /** The concept's index (1000 at the previous close, its stocks' average change) at some moment since from. */
    private static boolean conceptSince(long from, String shown, String... codes) {
        for (long t = from - 1000; t <= System.currentTimeMillis(); t += 10) {
            double sum = 0;
            for (String code : codes) {
                sum += Market.price(Market.stock(code), t) / Market.preClose(Market.stock(code));
            }
            if (String.format(Locale.ROOT, "%.2f", Market.round(1000 * sum / codes.length)).equals(shown)) {
                return true;
            }
        }
        return false;
    }

    /** How many of the Shanghai stocks' closes and MACD part upward (or downward), by the stand-in's day bars. */
    private static int diverging(boolean up) {
        int n = 0;
        for (JsonObject s : Market.STOCKS) {
            if ("stock".equals(s.get("type").getAsString()) && "sh".equals(s.get("market").getAsString())) {
                n += QuotesHandler.diverges(s, up) ? 1 : 0;
            }
        }
        return n;
    }

    /** The flows' counts of stocks and today's figure, as shown. */
    private static String flows(Driver d) {
        View up = d.byId("tv_ljjlr_up");
        return ((TextView) d.byId("tv_jlrgg")).getText() + " " + ((TextView) d.byId("tv_jlcgg")).getText() + " "
                + ((TextView) (up.getVisibility() == View.VISIBLE ? up : d.byId("tv_ljjlr_down"))).getText();
    }

    private static String listed(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(listed(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static TgMinChart find(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TgMinChart c = find(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return v instanceof TgMinChart ? (TgMinChart) v : null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void theAnalysisSuggestsTheRisingShareAndTheSwitchAlternatesTheIndex() {
        long from = System.currentTimeMillis();
        String deviations = diverging(true) + " " + diverging(false);
        Driver d = Driver.open(IndexAnalyseActivity.class, null);
        TextView position = (TextView) d.byId("tv_position");
        d.await(() -> position.getText().length() > 0 && ((TextView) d.byId("tv_m_up")).getText().length() > 0);
        assertTrue(position.getText().toString(), positionSince(from, position.getText().toString()));
        // 向上背离 and 向下背离 count the stocks whose closes and MACD part
        String shown = ((TextView) d.byId("tv_m_up")).getText() + " " + ((TextView) d.byId("tv_m_down")).getText();
        assertTrue(shown, shown.equals(deviations) || shown.equals(diverging(true) + " " + diverging(false)));
        // the 大盘/板块 switch shows the hot sectors' flows, and again the market's
        String market = flows(d);
        d.step("img_switchback");
        assertNotEquals(market, flows(d));
        d.step("img_switchback");
        assertEquals(market, flows(d));
        // the last five days' positions fit their strip: none opens cut at its left edge
        View days = d.byId("img_percent");
        d.await(() -> days.getWidth() > 0);
        assertTrue(days.getWidth() + " in " + d.byId("hs_position").getWidth(), days.getWidth() <= d.byId("hs_position").getWidth());

        TextView change = (TextView) d.byId("tv_switch");
        assertTrue("the switch shows its picture from the start", change.getCompoundDrawables()[0] != null);
        d.step("tv_switch");
        assertEquals("中证1000", change.getText().toString());
        d.step("tv_switch");
        assertEquals("上证指数", change.getText().toString());
    }

    @Test
    public void aConceptShowsItsIndexOfItsStocksAndListsThemByChange() {
        long from = System.currentTimeMillis();
        Intent intent = new Intent().putExtra(QuotationActivity.STOCK_NAME, "新能源").putExtra(QuotationActivity.STOCK_CODE, "gn0494")
                .putExtra(QuotationActivity.STOCK_MARKET, "").putExtra(QuotationActivity.STOCK_TYPE, "plateconceptual");
        Driver d = Driver.open(QuotationActivity.class, intent);
        TextView price = (TextView) d.byId("quotation_tv_price");
        d.await(() -> price.getText().length() > 0);
        assertTrue(price.getText().toString(), conceptSince(from, price.getText().toString(), "300750", "002594"));
        // its 总手 is its stocks' lots added up
        long lots = 0;
        for (String code : new String[]{"300750", "002594"}) {
            lots += QuotesHandler.bars(QuotesHandler.stockOf(code), "day", 0, 1).get(0).volume / 100;
        }
        assertEquals(AppInfo.doubleToStringVolInteger(lots, 2) + "手", ((TextView) d.byId("quotation_tv_volumn")).getText().toString());
        // its minute chart's volumes are each minute's trade of its stocks, not one even share of the day's
        TgMinChart chart = find(d.current().getWindow().getDecorView());
        d.await(() -> chart.getMinDatas().size() > 0 && chart.getMinDatas().get(0).getCount() > 1);
        java.util.Set<Double> volumes = new java.util.HashSet<>();
        for (int i = 0; i < chart.getMinDatas().get(0).getCount(); i++) {
            volumes.add(chart.getMinDatas().get(0).getTimeLineAt(i).getTradeVolume());
        }
        assertTrue(volumes.toString(), volumes.size() > 1);

        assertTrue(d.texts(), d.step("领涨"));
        d.await(() -> listed(d.current().getWindow().getDecorView()).contains("比亚迪"));
        String rows = listed(d.current().getWindow().getDecorView());
        boolean catlFirst = Market.price(Market.stock("300750"), System.currentTimeMillis()) / Market.preClose(Market.stock("300750"))
                > Market.price(Market.stock("002594"), System.currentTimeMillis()) / Market.preClose(Market.stock("002594"));
        assertTrue(rows, rows.contains("宁德时代") && rows.contains("比亚迪"));
        assertEquals(rows, catlFirst, rows.indexOf("宁德时代") < rows.indexOf("比亚迪"));
    }
}
