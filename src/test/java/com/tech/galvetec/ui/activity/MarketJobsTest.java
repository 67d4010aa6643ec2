package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvetec.forex.activity.ForexActivity;
import com.google.gson.JsonObject;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.PageWebView;
import com.tech.galvetec.model.HomeMiddleDataBean;
import com.tech.galvetec.ui.adapter.HomeMiddleListAdater;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import server.Market;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 6 (home content), 7 (stock search), 8 (signals) and 9 (watch list, reminders, warnings) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    @Test
    public void homeShowsNewsAndHotStocksByRiseAndItsMenuOpensForex() {
        Driver d = Driver.launch();
        d.steps("tv_dialog_user_agreement_yes,以后再说,结束,首页");
        // The news line scrolls through the stand-in's news titles.
        d.await(() -> d.texts().contains("沪指午后震荡走高 银行板块领涨"));
        String home = d.texts();
        assertTrue(home, home.contains("沪指午后震荡走高 银行板块领涨"));
        // The line's item (it turns every few seconds) opens its page: its title and its own text.
        d.step("vs_tv");
        PageWebView news = Shadow.extract(d.byId("webview_push_web"));
        com.google.gson.JsonObject item = server.Seed.find(server.Seed.list("trade.json", "news"), "title", news.text("title"));
        assertNotNull(news.text("title"), item);
        assertEquals(item.get("content").getAsString(), news.text("text"));
        d.step("back");
        // The hot stocks come by their rise, largest first.
        List<Double> rises = new ArrayList<>();
        for (android.widget.Adapter a : adapters(d.current().getWindow().getDecorView(), new ArrayList<>())) {
            if (a instanceof HomeMiddleListAdater) {
                for (HomeMiddleDataBean.DataBean.NiuguBean b : ((HomeMiddleListAdater) a).datas.niugu) {
                    rises.add(Double.parseDouble(b.zd.replace("%", "")));
                }
            }
        }
        assertEquals(home, 5, rises.size());
        for (int i = 1; i < rises.size(); i++) {
            assertTrue(home, rises.get(i - 1) >= rises.get(i));
        }
        // The 训练营 block holds the training tab's camps; one opens its own page, titled with its name.
        d.step("价值投资训练营");
        assertEquals(server.StandIn.URL + "m/Camp/lLesson?id=12", d.current().getIntent().getStringExtra("url"));
        assertEquals("价值投资训练营", ((TextView) d.byId("tv_title")).getText().toString());
        d.step("back");
        d.step("外汇");
        assertEquals(ForexActivity.class, d.current().getClass());
    }

    @Test
    public void aTypedPartOfACodeListsTheMatchingStocksAndOneOpensItsQuotes() {
        Driver d = Driver.open(RealTimeSearchActivity.class, null);
        d.steps("et_search=6000");
        for (JsonObject s : Market.search("6000", 20)) {
            assertTrue(d.texts(), d.texts().contains(s.get("name").getAsString()));
        }
        assertFalse(d.texts(), d.texts().contains("贵州茅台"));
        d.step("浦发银行");
        assertEquals(QuotationActivity.class, d.current().getClass());
        assertEquals("600000", d.current().getIntent().getStringExtra(QuotationActivity.STOCK_CODE));
        // the stock page, not the fund page: its head and its five-day chart
        assertTrue(d.texts(), d.texts().contains("今开") && d.texts().contains("最高"));
        d.step("五日");
    }

    @Test
    public void aKeywordTypedAgainShowsWhatItFoundBefore() {
        Driver d = Driver.open(RealTimeSearchActivity.class, null);
        // typed again after the field was cleared, its stocks show again
        d.steps("et_search=6000,et_search=,et_search=6000");
        assertTrue(d.texts(), d.texts().contains("浦发银行"));
        // a keyword that found nothing finds nothing again, not the stocks of the keyword before it
        d.steps("et_search=6000x,et_search=,et_search=6000x");
        assertFalse(d.texts(), d.texts().contains("浦发银行"));
    }

    @Test
    public void theWatchListKeepsAddsOrderAndRemovalsAndAReminderListsItsStock() {
        TradeJobsTest.signIn("2002");
        Driver d = Driver.open(MyChooseStockActivity.class, null);
        // One tap adds the offered stocks, in their order.
        d.steps("tv_add_to_choose");
        assertEquals(Arrays.asList("浦发银行", "招商银行", "中国平安"), shown(d, "浦发银行", "招商银行", "中国平安"));
        // In the editor: 中国平安 to the top, 招商银行 removed, saved.
        d.steps("btn_editmystock");
        assertEquals(MyStockManagerActivity.class, d.current().getClass());
        d.step("中国平安/ll_move_up");
        d.step("招商银行/iv_checked");
        d.steps("ll_delete,tv_left");
        assertEquals(MyChooseStockActivity.class, d.current().getClass());
        assertEquals(Arrays.asList("中国平安", "浦发银行"), shown(d, "浦发银行", "招商银行", "中国平安"));

        // A rise reminder above the price is saved, and the early-warning list then holds the stock.
        d.steps("btn_editmystock");
        d.step("浦发银行/ll_stockprice_remind");
        double price = Double.parseDouble(((TextView) d.byId("tv_stockprice")).getText().toString());
        d.steps("iv_contral_price_up,edittext_price_up=" + ((int) price + 1) + ",tv_stockremind_submit");
        // opened again, it reads as a price
        d.step("浦发银行/ll_stockprice_remind");
        TextView up = (TextView) d.byId("edittext_price_up");
        d.await(() -> !up.getText().toString().isEmpty());
        assertEquals(((int) price + 1) + ".00", up.getText().toString());
        d = Driver.open(StockEarlyWarnSettingActivity.class, null);
        assertTrue(d.texts(), d.texts().contains("浦发银行"));
    }

    @Test
    public void aTapOnTheWatchListsFooterBesideItsLabelOpensNothing() {
        TradeJobsTest.signIn("2005");
        Driver d = Driver.open(MyChooseStockActivity.class, null);
        d.steps("tv_add_to_choose");
        // the tap lands on the footer row, as a finger beside 添加自选 does: no row to open there
        android.widget.ListView list = (android.widget.ListView) d.byId("public_customlistview");
        int footer = list.getCount() - 1;
        list.performItemClick(null, footer, list.getItemIdAtPosition(footer));
        assertEquals(MyChooseStockActivity.class, d.current().getClass());
    }

    @Test
    public void theSignalListsHoldTheStocksWhosePriceStandsAboveItsAverage() {
        TradeJobsTest.signIn("2003");
        List<String> before = buySignals();
        Driver d = Driver.open(AllBuySellSignalsActivity.class, null);
        List<String> after = buySignals();
        List<String> listed = listed(d, "stkname");
        // Computed at the reply's minute: the one before or after the screen opened.
        assertTrue(listed + " " + before, listed.equals(before) || listed.equals(after));

        // Stock picking: the popular stocks are the minute's largest moves.
        List<String> movesBefore = movers();
        d = Driver.open(ChooseStockActivity.class, null);
        d.steps("rl_tab_hotstock");
        List<String> popular = listed(d, "stock_name");
        assertTrue(popular + " " + movesBefore, popular.equals(movesBefore) || popular.equals(movers()));

        // The watch list's signals: one row per watched stock, buy (加仓) or sell (减仓) by the same rule.
        d = Driver.open(MyChooseStockActivity.class, null);
        d.steps("tv_add_to_choose");
        d = Driver.open(ChooseStockSignalsActivity.class, null);
        assertTrue(d.texts(), d.texts().contains("浦发银行"));
        assertTrue(d.texts(), d.texts().contains("加仓") || d.texts().contains("减仓"));
        // The bar offers the signal push while it is off: on at the start, turned off in the push settings.
        assertEquals(View.GONE, d.byId("ll_choose_signal_bottom_push").getVisibility());
        Driver.open(PushSettingActivity.class, null).steps("iv_push_setting_signals,back");
        d = Driver.open(ChooseStockSignalsActivity.class, null);
        // 选择 turns the signal push on: 设置成功 once, and the bar goes as the push is on.
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        d.step("选择");
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() - toasts);
        assertEquals(View.GONE, d.byId("ll_choose_signal_bottom_push").getVisibility());
    }

    @Test
    public void aSignedInUsersWatchListIsTheStandInsMergedWithWhatTheAppAdds() {
        // u1's watch list on the stand-in holds 贵州茅台 and 美的集团; the search tags what is on it.
        TradeJobsTest.signIn("1001");
        Driver d = Driver.open(RealTimeSearchActivity.class, null);
        d.steps("et_search=600519");
        assertEquals(Arrays.asList("1"), listed(d, "myZixuangu"));
        d.steps("et_search=600000");
        assertEquals(Arrays.asList("0"), listed(d, "myZixuangu"));
        d.step("浦发银行/iv_add_stock");
        assertEquals(Arrays.asList("1"), listed(d, "myZixuangu"));
        d = Driver.open(MyChooseStockActivity.class, null);
        List<String> list = listed(d, "stock_name");
        assertEquals(list.toString(), 0, list.indexOf("浦发银行"));
        assertTrue(list.toString(), list.indexOf("贵州茅台") > 0 && list.indexOf("美的集团") > list.indexOf("贵州茅台"));
        // 自选盈亏: the gain since the stock was added, at the price the stand-in's list keeps (the seed's for u1's)
        double added = server.Seed.read("trade.json").getAsJsonObject().getAsJsonObject("watchLists").getAsJsonObject("1001")
                .get("600519").getAsDouble();
        String gain = listed(d, "my_zdf").get(list.indexOf("贵州茅台"));
        long now = System.currentTimeMillis();
        assertTrue(gain, gain.equals(gain(added, now)) || gain.equals(gain(added, now - 60000)));
    }

    private static String gain(double added, long at) {
        return String.format(java.util.Locale.US, "%.2f%%", (Market.price(Market.stock("600519"), at) / added - 1) * 100);
    }

    /** The ten stocks that move most at this minute, largest move first. */
    private static List<String> movers() {
        long now = System.currentTimeMillis();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : Market.STOCKS) {
            if ("stock".equals(s.get("type").getAsString())) {
                all.add(s);
            }
        }
        all.sort((a, b) -> Double.compare(Math.abs(Market.changePercent(b, now)), Math.abs(Market.changePercent(a, now))));
        List<String> out = new ArrayList<>();
        all.stream().limit(10).forEach(s -> out.add(s.get("name").getAsString()));
        return out;
    }

    private static List<String> buySignals() {
        List<String> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject s : Market.STOCKS) {
            if ("stock".equals(s.get("type").getAsString()) && server.TradeHandler.signal(s, now) > 0) {
                out.add(s.get("name").getAsString());
            }
        }
        return out;
    }

    /** That field of every row of the screen's lists (the rows a list holds, shown or not). */
    static List<String> listed(Driver d, String field) {
        List<String> out = new ArrayList<>();
        collectRows(d.current().getWindow().getDecorView(), field, out);
        return out;
    }

    private static void collectRows(View v, String field, List<String> out) {
        for (android.widget.Adapter a : adapters(v, new ArrayList<>())) {
            for (int i = 0; i < a.getCount(); i++) {
                try {
                    out.add(String.valueOf(a.getItem(i).getClass().getField(field).get(a.getItem(i))));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a row of another kind
                }
            }
        }
    }

    /** The adapters of the lists under the view (header-wrapped ones unwrapped). */
    static List<android.widget.Adapter> adapters(View v, List<android.widget.Adapter> out) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            android.widget.Adapter a = ((AdapterView<?>) v).getAdapter();
            out.add(a instanceof android.widget.HeaderViewListAdapter
                    ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                adapters(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The given names in the order the screen shows them (those not shown left out). */
    private static List<String> shown(Driver d, String... names) {
        String texts = d.texts();
        List<String> out = new ArrayList<>(Arrays.asList(names));
        out.removeIf(n -> !texts.contains("\"" + n + "\""));
        out.sort((a, b) -> texts.indexOf("\"" + a + "\"") - texts.indexOf("\"" + b + "\""));
        return out;
    }


}
