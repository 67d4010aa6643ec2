package com.quanorio.tougu.module.marketquotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanorio.tougu.module.optionalstock.jsonbean.HomeResult68;
import com.quanorio.tougu.module.optionalstock.view.FlowBarView;
import com.tech.galvetec.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Market;
import server.QuotesHandler;

/** Market overview (job 22): the market tab shows the indices and the rise rank with the stand-in's prices. */
@RunWith(RobolectricTestRunner.class)
public class MarketOverviewJobTest {

    /** The stand-in's price of the code at some moment since from (to the hundredth, as shown). */
    private static boolean pricedSince(JsonObject stock, long from, String shown) {
        for (long t = from - 1000; t <= System.currentTimeMillis(); t += 10) {
            if (String.format(Locale.ROOT, "%.2f", Market.price(stock, t)).equals(shown)) {
                return true;
            }
        }
        return false;
    }

    /** Shown texts, in order. */
    private static List<String> lines(Driver d) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\"(.*)\"").matcher(d.texts());
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    /** The texts under v, in order (a list further down the page, below the screen). */
    private static List<String> lines(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lines(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The texts of the list rows under v, those below the screen too (NewsJobTest reads its lists so). */
    public static List<String> rows(View v, List<String> out) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                lines(list.getAdapter().getView(i, null, list), out);
            }
        }
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++) {
            rows(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The fund-flow charts (行业, 概念, 个股) laid out in the tab's pager. */
    private static List<FlowBarView> charts(View v, List<FlowBarView> out) {
        if (v instanceof FlowBarView && v.getWidth() > 0) {
            out.add((FlowBarView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            charts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Each bar's name (a character about an em wide) fits the bar's share of its chart's width: the names stand apart. */
    private static String crowded(FlowBarView chart) throws ReflectiveOperationException {
        Field data = FlowBarView.class.getDeclaredField("flowData");
        Field paint = FlowBarView.class.getDeclaredField("labelPaint");
        data.setAccessible(true);
        paint.setAccessible(true);
        HomeResult68.FlowData flows = (HomeResult68.FlowData) data.get(chart);
        for (HomeResult68.FlowItem item : flows.getItems()) {
            if (item.getName().length() * ((Paint) paint.get(chart)).getTextSize() > chart.getWidth() / flows.getItems().size()) {
                return flows.getTitle() + ": " + flows.getItems().size() + " bars in " + chart.getWidth() + " px";
            }
        }
        return null;
    }

    @Test
    public void theMarketTabShowsIndicesAndTheRiseRankFromTheStandInsPrices() throws ReflectiveOperationException {
        long from = System.currentTimeMillis();
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_hq,行情");
        View ranks = d.byId("containerZhangFu");
        d.await(() -> lines(d).contains("上证指数") && lines(ranks, new ArrayList<>()).size() > 4);
        List<String> shown = lines(d);
        // the fund flows' pages (the stocks' too, beside the first as the pager loops) keep their names apart
        d.await(() -> charts(d.current().getWindow().getDecorView(), new ArrayList<>()).size() >= 3);
        for (FlowBarView chart : charts(d.current().getWindow().getDecorView(), new ArrayList<>())) {
            assertNull(crowded(chart));
        }

        int index = shown.indexOf("上证指数");
        assertTrue(shown.toString(), pricedSince(Market.stock("000001"), from, shown.get(index + 1)));

        shown = lines(ranks, new ArrayList<>());
        int rank = shown.indexOf("涨幅榜") + 1; // its 更多 beside it
        JsonObject top = Market.stock(shown.get(rank + 2));
        assertEquals(top.get("name").getAsString(), shown.get(rank + 1));
        assertTrue(shown.toString(), pricedSince(top, from, shown.get(rank + 3)));
        double pct = Double.parseDouble(shown.get(rank + 4).replace("%", ""));
        double price = Double.parseDouble(shown.get(rank + 3));
        assertEquals((price / Market.preClose(top) - 1) * 100, pct, 0.011);

        // the rise rank's 更多 opens the full rank, by change, highest first
        d.step("img_indicator");
        d.await(() -> d.texts().split("\\d%\"").length > 5);
        List<Double> changes = new ArrayList<>();
        for (String t : lines(d)) {
            if (t.matches("[+-]\\d+\\.\\d\\d%")) {
                changes.add(Double.parseDouble(t.replace("%", "")));
            }
        }
        assertTrue(d.texts(), changes.size() > 4 && lines(d).get(1).equals("涨幅榜")); // after its back button's 返回
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), changes.get(i - 1) >= changes.get(i));
        }

        // the tree map's switch (列表) turns it into the sectors' list (行业), whose switch says 图析
        d.steps("back,rl_top_bankuai,列表");
        assertTrue(d.texts(), d.texts().contains("\"行业\"") && d.texts().contains("\"图析\""));
    }

    @Test
    public void anIndexsMainInflowTabListsItsStocksWithTheirInflow() {
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_hq,行情,深证成指,主力净流入");
        View page = d.current().getWindow().getDecorView();
        // each Shenzhen stock (the index's) with its code, price (two decimals) and main-force net inflow (万/亿)
        for (JsonObject s : Market.STOCKS) {
            if ("stock".equals(s.get("type").getAsString()) && "sz".equals(s.get("market").getAsString())) {
                String row = "(?s).*" + s.get("name").getAsString() + "\n" + s.get("code").getAsString() + "\n\\d+\\.\\d\\d\n-?\\d+\\.\\d+(万|亿).*";
                d.await(() -> String.join("\n", rows(page, new ArrayList<>())).matches(row));
                assertTrue(rows(page, new ArrayList<>()).toString(), String.join("\n", rows(page, new ArrayList<>())).matches(row));
            }
        }
    }

    @Test
    public void theSimilarStocksPageListsTheStocksWhoseLast30DaysFollowTheStocksOwn() {
        // opened by name, with the extras its code reads (nothing in the app starts it)
        Driver d = Driver.open(com.quanorio.tougu.module.marketquotation.activity.SimilarStockActivity.class, new android.content.Intent()
                .putExtra("stockMarket", "cn.sh").putExtra("stockCode", "600000").putExtra("stockName", "浦发银行"));
        d.await(() -> d.texts().contains("相似度"));
        assertTrue(d.texts(), d.texts().matches("(?s).*\"浦发银行最近30个交易日走势分析\".*\"\\S+  相似度\\d+%\".*"));
    }

    @Test
    public void theSimilarStocksPageTurnedHoldsOnePage() {
        org.robolectric.android.controller.ActivityController<com.quanorio.tougu.module.marketquotation.activity.SimilarStockActivity> c =
                org.robolectric.Robolectric.buildActivity(com.quanorio.tougu.module.marketquotation.activity.SimilarStockActivity.class, new android.content.Intent()
                        .putExtra("stockMarket", "cn.sh").putExtra("stockCode", "600000").putExtra("stockName", "浦发银行")).setup();
        c.recreate();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == com.renroren.jrjsdkdemo.R.id.container).count());
    }
}
