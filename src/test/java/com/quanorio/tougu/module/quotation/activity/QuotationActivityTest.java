package com.quanorio.tougu.module.quotation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.myviews.StockPriceView;
import com.quanorio.myviews.TgMinChart;
import com.renroren.jrjsdkdemo.R;
import com.quanorio.tougu.net.socket.JrjSocketPushEasyNet;
import com.tech.galvetec.Driver;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.view.KLineView;
import server.QuotesHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stock detail (job 23) and the quote feed (job 24) against the stand-in: price, K-lines with each index, notices, F10
 * and the landscape view; an index's screen; adding to the watch list (job 9) asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationActivityTest {

    static {
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    /** The screen open() built; it closes after its test, so the feed it subscribed pushes nothing into the next one. */
    private ActivityController<QuotationActivity> opened;

    @After
    public void closeScreen() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    private Activity open(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(QuotationActivity.class.getName(), intent.getComponent().getClassName());
        opened = Robolectric.buildActivity(QuotationActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return opened.get();
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), out);
        return out;
    }

    /** The shown view of that class under v, or null. */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the rows that the lists under v bind. */
    private static String listed(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                List<String> row = new ArrayList<>();
                texts(list.getAdapter().getView(i, null, list), row);
                out.append(row).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(listed(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static Driver detail(String name, String code) {
        Intent intent = new Intent().putExtra(QuotationActivity.STOCK_NAME, name).putExtra(QuotationActivity.STOCK_CODE, code)
                .putExtra(QuotationActivity.STOCK_MARKET, "cn.sh").putExtra(QuotationActivity.STOCK_TYPE, "s");
        // a screen of an earlier test in this JVM was never paused: its push callback would keep the stock's replies
        JrjSocketPushEasyNet.getIns().cancelRequestCallback("1" + code);
        Driver d = Driver.open(QuotationActivity.class, intent);
        TextView price = (TextView) d.byId("quotation_tv_price");
        d.await(() -> price.getText().length() > 0);
        return d;
    }

    /** True when the shown price is the stand-in's price of the stock at some second since from. */
    private static boolean pricedSince(String code, long from, String shown) {
        for (long t = from - 1000; t <= System.currentTimeMillis(); t += 10) {
            if (String.format(java.util.Locale.ROOT, "%.2f", server.Market.price(QuotesHandler.stockOf(code), t)).equals(shown)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void stockDetailShowsTheFeedsPriceKLinesWithEachIndexNoticesF10AndDiagnosis() {
        long from = System.currentTimeMillis();
        Driver d = detail("浦发银行", "600000");
        String price = ((TextView) d.byId("quotation_tv_price")).getText().toString();
        assertTrue(price, pricedSince("600000", from, price));
        // the five levels beside the day's minutes, for a user who is not signed in too
        StockPriceView five = find(d.current().getWindow().getDecorView(), StockPriceView.class);
        d.await(() -> ReflectionHelpers.getField(five, "dataStrs") != null);
        assertEquals(10, ((String[][]) ReflectionHelpers.getField(five, "dataStrs")).length);

        // the trades (明细): pushed by the socket at the prices of their moments
        d.step("VStocksTradeMxTv");
        d.await(() -> listed(d.current().getWindow().getDecorView()).matches("(?s).*\\[\\d\\d?:\\d\\d, \\d+\\.\\d\\d.*"));
        java.util.regex.Matcher trade = java.util.regex.Pattern.compile("\\[\\d\\d?:\\d\\d, (\\d+\\.\\d\\d)[^\\n]*\\n(?!\\[\\d)")
                .matcher(listed(d.current().getWindow().getDecorView()));
        assertTrue(listed(d.current().getWindow().getDecorView()), trade.find());
        assertTrue(trade.group(1), pricedSince("600000", from - 60000, trade.group(1)));
        // the newest last, at the stand-in's clock as the app reads it (hour 1-24; a closed session: its last minute)
        d.step("wait");
        List<String> trades = new ArrayList<>();
        for (String row : listed(d.current().getWindow().getDecorView()).split("\n")) {
            if (row.matches("\\[\\d\\d?:\\d\\d, .*")) {
                trades.add(row);
            }
        }
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("k:mm", java.util.Locale.ROOT);
        clock.setTimeZone(server.Market.ZONE);
        String newest = trades.get(trades.size() - 1).replaceAll(",.*", "").substring(1);
        assertTrue(newest, newest.equals(clock.format(new java.util.Date(QuotesHandler.traded(System.currentTimeMillis()) - 1)))
                || newest.equals(clock.format(new java.util.Date(QuotesHandler.traded(System.currentTimeMillis() - 60000)))));
        // each trade once, a part of its minute's volume (手): a minute's twenty trades (one each 3 s) add up to its bar
        // in the minute chart (a closed session shows its last minute whole), a minute shown in part to less
        com.quanorio.tougu.minchart.TgMinData day = find(d.current().getWindow().getDecorView(), TgMinChart.class).getMinDatas().get(0);
        java.util.TreeMap<Integer, long[]> minutes = new java.util.TreeMap<>();
        for (String row : trades) {
            String[] f = row.replaceAll("[\\[\\]]", "").split(", ");
            int m = Integer.parseInt(f[0].split(":")[0]) * 60 + Integer.parseInt(f[0].split(":")[1]) - 570;
            long[] sum = minutes.computeIfAbsent(m < 120 ? m : m - 90, k -> new long[2]);
            sum[0] += Long.parseLong(f[2]);
            sum[1]++;
        }
        for (java.util.Map.Entry<Integer, long[]> m : minutes.entrySet()) {
            if (day.getTimeLineAt(m.getKey()) == null && m.getKey().equals(minutes.lastKey())) {
                continue; // a minute just begun, whose bar the feed has not pushed yet
            }
            double bar = day.getTimeLineAt(m.getKey()).getTradeVolume();
            assertTrue(m.getKey() + ": " + m.getValue()[0] + " of " + bar + " " + trades,
                    m.getValue()[1] == 20 ? m.getValue()[0] == bar : m.getValue()[1] < 20 && m.getValue()[0] < bar);
        }

        d.step("日K");
        KLineView k = find(d.current().getWindow().getDecorView(), KLineView.class);
        d.await(() -> k.getDatas() != null && k.getDatas().size() > 1);
        QuotesHandler.Bar yesterday = QuotesHandler.bars(QuotesHandler.stockOf("600000"), "day", 1, 1).get(0);
        boolean found = false;
        for (Object o : k.getDatas()) {
            KLineData bar = (KLineData) o;
            found |= bar.getDate() == yesterday.time && Math.abs(bar.getClose() - yesterday.close) < 0.005;
        }
        assertTrue("yesterday's bar " + yesterday.time + " " + yesterday.close, found);
        // days that close above their open and days below, each a fair share; the MA lines of 指标设置's 均线 (显示)
        // also over the Z-point guide
        int up = 0;
        int down = 0;
        for (Object o : k.getDatas()) {
            up += ((KLineData) o).getClose() > ((KLineData) o).getOpen() ? 1 : 0;
            down += ((KLineData) o).getClose() < ((KLineData) o).getOpen() ? 1 : 0;
        }
        assertTrue(up + " " + down, Math.min(up, down) * 5 >= k.getDatas().size());
        assertTrue(((mh.quotationchart.stock.diagram.KLineDiagram) k.getkLineDiagram()).isMaAlwaysDraw());
        String[] tabs = {"MACD", "KDJ", "RSI", "BOLL", "WR", "成交量"};
        ChartData.GuideStyle[] styles = {ChartData.GuideStyle.MACD, ChartData.GuideStyle.KDJ, ChartData.GuideStyle.RSI,
                ChartData.GuideStyle.BOLL, ChartData.GuideStyle.WR, ChartData.GuideStyle.VOLUMN};
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(tabs[i], d.step(tabs[i]));
            assertEquals(styles[i], k.getGuideStyle());
        }
        // collapsed, the chart's 横屏 and 筹码 buttons go with their words; expanded, they are back
        d.step("deployAndCloseButton");
        assertFalse(texts(d.current()).contains("横屏"));
        d.step("deployAndCloseButton");
        assertTrue(texts(d.current()).contains("横屏"));
        // turned (横屏) on 日K: no chips panel until 筹码
        d.step("landModeButton");
        assertNotEquals(View.VISIBLE, d.byId("stockJeTonView").getVisibility());
        d.step("back");
        // 筹码: the landscape K-line with the chips worked out from the bars and the float shares of the capital table
        d.step("chipViewButton");
        TextView avgCost = (TextView) d.byId("avgCost");
        d.await(() -> avgCost.getText().length() > 0);
        assertTrue(texts(d.current()).toString(), avgCost.getText().toString().matches("\\d+\\.\\d\\d"));
        d.step("back");

        d.step("五日");
        d.step("公告");
        d.await(() -> listed(d.current().getWindow().getDecorView()).contains("浦发银行关于董事会决议的公告"));
        assertTrue(listed(d.current().getWindow().getDecorView()).contains("浦发银行关于董事会决议的公告"));
        // 大事提醒: each notice with the close of its own trading day (11-28 is a Saturday: its Friday's)
        List<String> events = texts(d.current());
        for (String[] notice : new String[][]{{"浦发银行关于董事会决议的公告", "20261210"}, {"浦发银行关于分红派息实施的公告", "20261127"}}) {
            int skip = 0;
            while (QuotesHandler.bars(QuotesHandler.stockOf("600000"), "day", skip, 1).get(0).time > Long.parseLong(notice[1])) {
                skip++;
            }
            String close = String.format(java.util.Locale.ROOT, "当日收盘: %.2f ", QuotesHandler.bars(QuotesHandler.stockOf("600000"), "day", skip, 1).get(0).close);
            assertTrue(events.toString(), events.get(events.indexOf(notice[0]) + 1).startsWith(close));
        }
        // 大事提醒's 融资融券 (a margin stock) is drawn as an outline round its blue word: no fill of that colour hides it
        TextView margin = (TextView) d.byId("rongButton");
        assertEquals(0xff2e7cd7, margin.getCurrentTextColor());
        assertTrue(((android.graphics.drawable.GradientDrawable) margin.getBackground()).getColor() == null);
        // a notice's row opens its text
        d.step("浦发银行2026年半年度报告");
        d.await(() -> texts(d.current()).toString().contains("本公司于2026-08-28发布"));
        assertTrue(texts(d.current()).toString(), texts(d.current()).toString().contains("本公司于2026-08-28发布浦发银行2026年半年度报告"));
        // its title bar: 字体 turns the text's size up and back; the PDF rows stay hidden (this notice has no file); 返回 closes it
        Activity notice = d.current();
        TextView content = (TextView) d.byId("noticecontent");
        float size = content.getTextSize();
        d.step("title_right1");
        assertNotEquals(size, content.getTextSize(), 0.5f);
        d.step("title_right1");
        assertEquals(size, content.getTextSize(), 0.5f);
        assertFalse(texts(notice).toString(), texts(notice).contains("该公告为独立文件:"));
        d.step("title_left1");
        assertTrue(notice.isFinishing());
        d.step("信息");
        // the page below the tabs, further down than the screen, with the main financial figures of the report
        d.await(() -> texts(d.current()).contains("上海浦东发展银行股份有限公司"));
        assertTrue(texts(d.current()).toString(), texts(d.current()).contains("上海浦东发展银行股份有限公司"));
        assertTrue(texts(d.current()).toString(), texts(d.current()).contains("主要财务指标  (2026-09-30)"));
        // 公司概况: each value after its label
        List<String> f10 = texts(d.current());
        assertEquals(f10.toString(), "上海浦东发展银行股份有限公司", f10.get(f10.indexOf("公司名称") + 1));
        // 测股 after 信息: the diagnosis (its views' kept states restore into their own kinds)
        d.step("测股");
        d.await(() -> texts(d.current()).contains("浦发银行的买卖信号"));
        assertTrue(texts(d.current()).toString(), texts(d.current()).contains("浦发银行的买卖信号"));
        // 中期趋势 charts the 40 days it scales to; 长期价值's radar draws the stock's five scores against its industry's
        assertEquals(40, ((KLineView) ((ViewGroup) d.current().findViewById(R.id.layout_mid)).getChildAt(0)).getDatas().size());
        assertEquals(5, ((float[]) ReflectionHelpers.getField(d.current().findViewById(R.id.score_rada_view), "industyScores")).length);
        // its title 买卖信号 opens the signals' guide, whose 关闭 closes it
        d.step("买卖信号");
        assertTrue(Driver.dialog() != null);
        d.step("iv_close");
        assertTrue(Driver.dialog() == null);

        d.step("landModeButton");
        assertEquals(QuotationLandActivity.class, d.current().getClass());
        // turned as a phone turns it, the landscape screen draws the five days (not "暂时无法获取数据")
        View land = d.current().getWindow().getDecorView();
        assertTrue(land.getWidth() + "x" + land.getHeight(), land.getWidth() > land.getHeight());
        TgMinChart chart = find(land, TgMinChart.class);
        assertEquals(5, chart.getMinDatas().size());
        // and with 分时 the day's minutes with the five levels beside them
        d.step("分时");
        d.await(() -> chart.getMinDatas().size() == 1);
        assertEquals(1, chart.getMinDatas().size());
        String[][] levels = ReflectionHelpers.getField(find(land, StockPriceView.class), "dataStrs");
        assertEquals(10, levels.length);
        assertTrue(levels[5][0] + " " + levels[5][1], Double.parseDouble(levels[5][1]) > 0);
        // the ten rows take the side panel's height (not half of it, beside a hidden trades list)
        View rows = find(land, StockPriceView.class);
        View panel = (View) rows.getParent().getParent();
        assertTrue(rows.getHeight() + " of " + panel.getHeight(), rows.getHeight() > panel.getHeight() / 2);
    }

    @Test
    public void theBuySellPointGuideDrawsWithTheMALinesTurnedOff() {
        // 指标设置's 均线 不显示, then the buy/sell-point main guide (小奕指标): the day K-lines still draw
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KLineView k = new KLineView(host, new mh.quotationchart.stock.style.StyleWhite());
        k.setDiagramStyle(ChartData.DiagramStyle.KLine_Day);
        k.setDrawMaOnExchangeMainStyle(false);
        List<KLineData> bars = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            KLineData bar = new KLineData();
            bar.setDate(20261130 - i);
            bar.setOpen(10f);
            bar.setHigh(10.5f);
            bar.setLow(9.5f);
            bar.setClose(9.8f + i % 3 * 0.2f);
            bars.add(bar);
        }
        k.layout(0, 0, 720, 600);
        k.setData(bars);
        k.changeMainGuide(ChartData.MainDiagramGuide.XYZB);
        k.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theQuoteFeedMovesTheShownPrice() {
        long from = System.currentTimeMillis();
        Driver d = detail("招商银行", "600036");
        TextView price = (TextView) d.byId("quotation_tv_price");
        // while the session trades the pushed price moves with the minutes; outside it the snapshot's time does, at the
        // price it closed at
        TextView moving = QuotesHandler.traded(from) == from ? price : (TextView) d.byId("title_center2");
        String first = moving.getText().toString();
        for (int i = 0; i < 13 && first.contentEquals(moving.getText()); i++) {
            d.await(() -> !first.contentEquals(moving.getText()));
        }
        assertNotEquals(first, moving.getText().toString());
        assertTrue(price.getText().toString(), pricedSince("600036", from, price.getText().toString()));
        // every quoted stock's F10 has its report's main financial figures, not 浦发银行's alone, and its company:
        // 所属地域, 主营业务 and the managers' rows stacked under their header
        d.step("信息");
        d.await(() -> texts(d.current()).contains("主要财务指标  (2026-09-30)"));
        List<String> f10 = texts(d.current());
        assertTrue(f10.toString(), f10.contains("主要财务指标  (2026-09-30)"));
        assertEquals(f10.toString(), "广东", f10.get(f10.indexOf("所属地域") + 1));
        assertEquals(f10.toString(), "吸收公众存款、发放贷款、信用卡及财富管理", f10.get(f10.indexOf("主营业务") + 1));
        ViewGroup managers = (ViewGroup) d.byId("managersContent");
        assertEquals(3, managers.getChildCount());
        assertEquals("陈立", ((TextView) managers.getChildAt(1).findViewById(R.id.tv_1)).getText().toString());
        assertTrue(managers.getChildAt(1).getTop() >= managers.getChildAt(0).getBottom());
        // turned from the minute chart (横屏), the day is drawn once: each minute one point, whenever the socket's lines come
        d.step("landModeButton");
        TgMinChart chart = find(d.current().getWindow().getDecorView(), TgMinChart.class);
        d.await(() -> chart.getMinDatas().size() == 1 && chart.getMinDatas().get(0).getCount() > 0);
        com.quanorio.tougu.minchart.TgMinData day = chart.getMinDatas().get(0);
        java.util.Set<Integer> minutes = new java.util.HashSet<>();
        for (int i = 0; i < day.getCount(); i++) {
            minutes.add(day.getTimeLineAt(i).getId());
        }
        assertEquals(minutes.size(), day.getCount());
    }

    @Test
    public void anIndexLeadsInsteadOfAveragingAndHasNoMinuteKLines() {
        // the Driver first: it starts the stand-in that the page's socket asks
        Driver wait = new Driver(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuotationActivity.launch(host, "上证指数", "000001", "cn.sh", "i");
        List<String> texts = texts(open(host));
        assertTrue(texts.toString(), texts.contains("上证指数(SH000001)"));
        assertFalse(texts.contains("分钟"));
        // no bare 领先 at rest; a finger held on the minute chart: in place of the chart's tabs, its minute's figures
        // with 领先 (not 均价)
        assertFalse(texts.contains("领先："));
        TgMinChart chart = find(opened.get().getWindow().getDecorView(), TgMinChart.class);
        wait.await(() -> chart.getMinDatas() != null && !chart.getMinDatas().isEmpty());
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));

        // the volume scale: an index's largest minute (millions of lots, in session and closed) in the 万手 written under it
        List<String> drawn = new ArrayList<>();
        chart.localPaint(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
            }
        });
        double most = 0;
        for (int i = 0; i < chart.getMinDatas().get(0).getCount(); i++) {
            most = Math.max(most, chart.getMinDatas().get(0).getTimeLineAt(i).getTradeVolume());
        }
        int unit = drawn.indexOf("万手");
        assertTrue(most + " " + drawn, unit >= 0 && Math.abs(Double.parseDouble(drawn.get(unit + 1)) - most / 10000) <= 0.5);

        long t = android.os.SystemClock.uptimeMillis();
        float x = chart.getWidth() / 4f;
        float y = chart.getHeight() / 3f;
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_MOVE, x + 2, y, 0));
        texts = texts(opened.get());
        assertFalse(texts.toString(), texts.contains("均价："));
        assertTrue(texts.toString(), texts.indexOf("领先：") > 0 && texts.get(texts.indexOf("领先：") + 1).matches("\\d+\\.\\d\\d"));
    }

    @Test
    public void anIndexTurnsToItsLandscapeChartAndBack() {
        // 上证指数 turned (横屏) while its 异动 list pulses without end: the landscape chart draws the day, back is upright
        Driver d = Driver.open(QuotationActivity.class, new Intent().putExtra(QuotationActivity.STOCK_NAME, "上证指数")
                .putExtra(QuotationActivity.STOCK_CODE, "000001").putExtra(QuotationActivity.STOCK_MARKET, "cn.sh")
                .putExtra(QuotationActivity.STOCK_TYPE, "i"));
        d.step("landModeButton");
        assertEquals(QuotationLandActivity.class, d.current().getClass());
        TgMinChart chart = find(d.current().getWindow().getDecorView(), TgMinChart.class);
        d.await(() -> chart.getMinDatas().size() == 1 && chart.getMinDatas().get(0).getCount() > 0);
        assertTrue(chart.getMinDatas().size() == 1 && chart.getMinDatas().get(0).getCount() > 0);
        d.step("back");
        View back = d.current().getWindow().getDecorView();
        assertEquals(QuotationActivity.class, d.current().getClass());
        assertTrue(back.getWidth() + "x" + back.getHeight(), back.getWidth() < back.getHeight());
        // the screen stays open in this JVM: its push callback would keep the index's replies from a later test's screen
        JrjSocketPushEasyNet.getIns().cancelRequestCallback("1000001");
    }

    @Test
    public void aBondTurnedToItsLandscapeScreenClosesIt() {
        // a bond (type "b") has no landscape chart: its screen closes instead of failing
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuotationLandActivity.launch(host, "国债", "019547", "cn.sh", "b", ChartData.DiagramStyle.KLine_Day, null, null, null,
                QuotationLandActivity.class);
        Activity land = Robolectric.buildActivity(QuotationLandActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(land.isFinishing());
    }

    @Test
    public void aLoggedOutUserIsSentToLogInToWatchAStock() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuotationActivity.launch(host, "浦发银行", "600000", "cn.sh", "s");
        Activity screen = open(host);
        Driver.click(screen.findViewById(R.id.text_simulation_stock_choose));
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tech.galvetec.ui.activity.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void theMinuteChartScreensF10TabListsEverySection() {
        Intent intent = new Intent().putExtra("stockName", "浦发银行").putExtra("stockCode", "600000")
                .putExtra("stockMarket", "cn.sh").putExtra("stockType", "s");
        ActivityController<com.quanorio.tougu.activity.JRJMinChartActivity> screen =
                Robolectric.buildActivity(com.quanorio.tougu.activity.JRJMinChartActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup list = ReflectionHelpers.getField(screen.get(), "m_listView");
        android.widget.BaseAdapter rows = ReflectionHelpers.getField(screen.get(), "m_adapter");
        View f10 = new View(screen.get());
        f10.setId(R.id.HStocksF10Tv);
        ReflectionHelpers.<View.OnClickListener>getField(rows, "lableInfoTypeListener").onClick(f10);
        List<String> shown = new ArrayList<>();
        for (int i = 1; i < rows.getCount(); i++) {
            texts(rows.getView(i, null, list), shown);
        }
        screen.pause().stop().destroy();
        assertTrue(shown.toString(), shown.contains("大事提醒") && shown.contains("经营分析"));
    }

    @Test
    public void theChipChartTakesTheRuleTextSizeItsLayoutSets() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.quanorio.tougu.module.quotation.view.JetonGraphView chips = new com.quanorio.tougu.module.quotation.view.JetonGraphView(
                host, Robolectric.buildAttributeSet().addAttribute(R.attr.ruleTextSize, "12dp").build());
        android.graphics.Paint rule = ReflectionHelpers.getField(chips, "rulePaint");
        assertEquals(12 * host.getResources().getDisplayMetrics().density, rule.getTextSize(), 0.5f);
    }

    @Test
    public void theChipChartDrawsChipsThatCameWithoutTheirInfo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.quanorio.tougu.module.quotation.view.JetonGraphView chips = new com.quanorio.tougu.module.quotation.view.JetonGraphView(host);
        chips.layout(0, 0, 300, 400);
        com.quanorio.tougu.module.quotation.business.chip.ChipData data = new com.quanorio.tougu.module.quotation.business.chip.ChipData();
        com.quanorio.tougu.module.quotation.business.chip.Chip chip = new com.quanorio.tougu.module.quotation.business.chip.Chip();
        chip.setPrice(1000);
        chip.setVol(50L);
        data.getChipMap().put(1000, chip);
        data.setChipInfo(null);
        chips.setChipData(data);
        List<Float> bars = new ArrayList<>();
        chips.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                bars.add(stopX - startX);
            }
        });
        assertTrue(bars.toString(), bars.size() == 2 && bars.get(0) > 0);
    }

    @Test
    public void theMinuteChartDrawsItsAveragePriceLine() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        mh.quotationchart.stock.view.MLineView m = new mh.quotationchart.stock.view.MLineView(host, new mh.quotationchart.stock.style.StyleWhite());
        List<com.quanorio.tougu.stock.MLineData> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            com.quanorio.tougu.stock.MLineData minute = new com.quanorio.tougu.stock.MLineData();
            minute.setTime(930 + i);
            minute.setPrice(10f + i % 7 * 0.1f);
            minute.setAvgPrice(10.2f);
            minutes.add(minute);
        }
        ((mh.quotationchart.stock.diagram.MLineDiagram) ReflectionHelpers.getField(m, "diagram")).setTradeTimes(new String[]{"09:30-11:30", "13:00-15:00"});
        m.layout(0, 0, 720, 400);
        m.setData(minutes);
        List<Integer> colours = new ArrayList<>();
        m.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 400, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(android.graphics.Path path, android.graphics.Paint paint) {
                colours.add(paint.getColor());
            }
        });
        assertTrue(colours.toString(), colours.contains(android.graphics.Color.rgb(240, 184, 0)));
    }

    @Test
    public void aDraggedKLineChartStaysOnTheOlderBars() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.quanorio.tougu.myviews.TgKLine k = new com.quanorio.tougu.myviews.TgKLine(host, null);
        com.quanorio.tougu.net.result.tougu.HqInterface.KlineList.Builder bars = com.quanorio.tougu.net.result.tougu.HqInterface.KlineList.newBuilder();
        for (int i = 0; i < 200; i++) {
            bars.addKline(com.quanorio.tougu.net.result.tougu.HqInterface.Kline.newBuilder().setId("" + (20260101 + i))
                    .setOpenPx(10000).setHighPx(10500).setLowPx(9500).setLastPx(10000 + i));
        }
        k.setKLineList(bars.build());
        k.layout(0, 0, 720, 600);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 600, android.graphics.Bitmap.Config.ARGB_8888));
        k.draw(canvas);
        int newest = ReflectionHelpers.getField(k, "m_nPosStart");
        k.doScroll(300, 0);
        int dragged = ReflectionHelpers.getField(k, "m_nPosStart");
        k.draw(canvas);
        assertTrue(newest + " " + dragged, dragged < newest);
        assertEquals(dragged, (int) ReflectionHelpers.getField(k, "m_nPosStart"));
    }

    @Test
    public void theStockHeadsPopupReachesTheBottomBarUnderTheOtherFlagToo() {
        com.quanorio.tougu.JrjMyApplication.getInstance().setCofOrDdclFlag(1);
        Driver d = detail("浦发银行", "600000");
        d.step("layout_stock_head");
        android.widget.PopupWindow popup = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) d.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.quanorio.tougu.module.quotation.fragment.QuotationsBaseFragment) {
                popup = ReflectionHelpers.getField(f, "mStockPopup");
            }
        }
        com.quanorio.tougu.JrjMyApplication.getInstance().setCofOrDdclFlag(0);
        assertTrue(popup.isShowing());
        assertTrue(String.valueOf(popup.getHeight()), popup.getHeight() > 0);
    }

    @Test
    public void theMinuteChartScreensTradesTabIsTheOneShownSelected() {
        Intent intent = new Intent().putExtra("stockName", "浦发银行").putExtra("stockCode", "600000")
                .putExtra("stockMarket", "cn.sh").putExtra("stockType", "s");
        ActivityController<com.quanorio.tougu.activity.JRJMinChartActivity> screen =
                Robolectric.buildActivity(com.quanorio.tougu.activity.JRJMinChartActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View trades = screen.get().findViewById(R.id.VStocksTradeMxTv);
        trades.performClick();
        int shown = ((android.graphics.drawable.ColorDrawable) trades.getBackground()).getColor();
        int other = ((android.graphics.drawable.ColorDrawable) screen.get().findViewById(R.id.VStocksFiveTv).getBackground()).getColor();
        screen.pause().stop().destroy();
        assertEquals(0xffffffff, shown);
        assertNotEquals(0xffffffff, other);
    }

    @Test
    public void aFundsNetValueTabOpenedAgainStartsFromTheNewestPage() {
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.StandIn.start().router.route("/hq/netvalue/*", c -> {
            asked.add(c.param("minId"));
            return new byte[0];
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuotationLandActivity.launch(host, "华夏成长", "000001", "cn", "f", ChartData.DiagramStyle.MLine, null, null, null,
                QuotationLandActivity.class);
        Driver d = new Driver(false);
        d.open(shadowOf(host).getNextStartedActivity(), 10004);
        d.step("净值");
        d.await(() -> asked.size() == 1);
        // a page of 180 values came, the newest first; the user then looks at 日K and comes back
        List<mh.quotationchart.stock.data.KLineData> page = new ArrayList<>();
        for (int i = 0; i < 180; i++) {
            KLineData value = new KLineData();
            value.setDate(20261201 - i);
            value.setClose(1.2f);
            page.add(value);
        }
        com.quanorio.tougu.module.quotation.fragment.QuotationsFundLandFragment fund =
                (com.quanorio.tougu.module.quotation.fragment.QuotationsFundLandFragment) ((QuotationLandActivity) d.current())
                        .getSupportFragmentManager().findFragmentByTag("AbstractQuotationFragment");
        fund.onNetValues(page, false);
        d.step("日K");
        d.step("净值");
        d.await(() -> asked.size() == 2);
        assertEquals(asked.toString(), "0", asked.get(1));
    }
}
