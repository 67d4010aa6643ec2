package com.quanorio.tougu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quanorio.tougu.module.marketquotation.MarketOverviewJobTest;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.tech.galvetec.Driver;
import com.tech.galvetec.PageWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import server.Seed;

/**
 * News (job 25): the headlines with the article count from the stand-in; a headline and a flash item open their
 * article pages on the stand-in, which show their text; the calendar's ST股 lists a day's ST stocks.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @Test
    public void theHeadlinesListTheStandInsItemsAndAHeadlineAndAFlashOpenTheirArticles() {
        Driver d = Driver.open(JrjNewsActivity.class, null);
        d.await(() -> d.texts().contains("实时监控文章" + Seed.list("quotes.json", "news").size() + "篇"));
        assertTrue(d.texts(), d.texts().contains("实时监控文章" + Seed.list("quotes.json", "news").size() + "篇"));
        // each channel's tab keeps its name on one line (投资日历, not 投资日|历): the strip scrolls instead
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) d.byId("indicator")).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.TextView tab = (android.widget.TextView) ((android.view.ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            assertEquals(tab.getText().toString(), 1, tab.getLineCount());
        }

        d.step("新能源汽车产销两旺 产业链公司业绩预期向好");
        WebView web = find(d.current(NewsWebViewActivity.class).getWindow().getDecorView());
        // an article page: the article view with its comment list, and the article tools loaded into the page
        assertNotNull(d.current().findViewById(com.renroren.jrjsdkdemo.R.id.listView));
        assertEquals("javascript:window.addEventListener('DOMSubtreeModified', domChanged);", shadowOf(web).getLastLoadedUrl());
        assertEquals("新能源汽车产销继续增长，电池与整车企业订单饱满。", ((PageWebView) Shadow.extract(web)).text("text"));

        d.step("back");
        d.step("【快讯】两市成交额突破八千亿元");
        web = find(d.current(NewsWebViewActivity.class).getWindow().getDecorView());
        assertEquals("【快讯】两市成交额突破八千亿元", ((PageWebView) Shadow.extract(web)).text("title"));
        // 智头条's flash shows the item at the time its article gives (its timestamp read in the phone's zone)
        String at = ((PageWebView) Shadow.extract(web)).text("date").substring(11, 16);
        d.step("back");
        assertTrue(d.texts(), d.texts().matches("(?s).*\"" + at + "\"\n\\s*TextView \"【快讯】两市成交额突破八千亿元\".*"));

        // the concept radar: the concepts with their change, the hot concepts with their news and leading stock
        d.step("概念雷达");
        d.await(() -> d.texts().contains("资金概念"));
        assertTrue(d.texts(), d.texts().matches("(?s).*\"热点概念\".*\"[+-]\\d+\\.\\d\\d%\".*\"贡献最大: (?!null)\\S+  [+-]?\\d+\\.\\d\\d%\".*"));

        // the calendar: each row its own day's text; meetings counted in 个, 新闻联播 without a count
        d.step("投资日历");
        d.await(() -> d.texts().contains("\"重要会议\""));
        assertTrue(d.texts(), d.texts().matches("(?s).*\"重要会议\"\n[^\n]*\"[^\"【]+\"\n[^\n]*\"【\\d+个】\"\n"
                + "[^\n]*\"新闻联播\"\n[^\n]*\"新闻联播：[^\"]+\"\n[^\n]*\"今日热点\"\n.*"));

        // a day picked in the week strip (Sunday to Saturday) loads that day's rows; a row opens its list
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY ? -1 : 1);
        String meeting = null;
        for (com.google.gson.JsonElement e : Seed.list("quotes.json", "calendar")) {
            if ("hy".equals(e.getAsJsonObject().get("type").getAsString())
                    && e.getAsJsonObject().get("weekday").getAsInt() == (day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1) {
                meeting = "\"" + e.getAsJsonObject().get("text").getAsString() + "\"";
            }
        }
        d.step(String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)));
        String picked = meeting;
        d.await(() -> d.texts().contains(picked));
        assertTrue(d.texts(), d.texts().contains(meeting));
        // the week's Wednesday: ST股 lists the stock its ST event names (ST东林), priced
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.WEDNESDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        d.step(String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)));
        d.step("ST股");
        assertEquals(com.quanorio.tougu.module.zixun.activity.CalendarStStockAmbushActivity.class, d.current().getClass());
        d.await(() -> d.texts().matches("(?s).*\"ST东林\"\n[^\n]*\"[1-9]\\d*\\.\\d\\d\".*"));
        // with its F10's 每股收益, 稀释每股收益 and 每股净资产
        com.google.gson.JsonObject finance = Seed.read("quotes.json").getAsJsonObject().getAsJsonObject("f10")
                .getAsJsonObject("000526").getAsJsonObject("finance");
        StringBuilder row = new StringBuilder("(?s).*\"ST东林\"\n[^\n]*\"[1-9]\\d*\\.\\d\\d\"");
        for (String figure : new String[]{"perShareEarning", "dilutedPerShareEarning", "bvps"}) {
            row.append("\n[^\n]*\"").append(String.format(java.util.Locale.ROOT, "%.2f", finance.get(figure).getAsDouble())).append('"');
        }
        assertTrue(d.texts(), d.texts().matches(row + ".*"));
        // the Thursday's 停复牌 (万科A): a 看涨 vote is counted and the bar shows the up share
        d.step("back");
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        d.step(String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)));
        d.step("停复牌");
        // 停牌前五天公告 lists the stock's notices from five days before its date on (the seed's, dated in one week)
        android.view.View page = d.current().getWindow().getDecorView();
        day.add(java.util.Calendar.DAY_OF_MONTH, -5);
        String since = String.format(java.util.Locale.ROOT, "%tF", day);
        for (com.google.gson.JsonElement e : Seed.list("quotes.json", "notices")) {
            com.google.gson.JsonObject n = e.getAsJsonObject();
            if ("000002".equals(n.get("code").getAsString())) {
                String title = n.get("title").getAsString();
                boolean listed = n.get("date").getAsString().compareTo(since) >= 0;
                d.await(() -> rows(page).contains(title) == listed);
                assertEquals(rows(page), listed, rows(page).contains(title));
            }
        }
        // 最新资讯 lists its news
        d.step("最新资讯");
        d.await(() -> rows(page).contains("万科A重大事项取得进展 股票明日复牌"));
        assertTrue(rows(page), rows(page).contains("万科A重大事项取得进展 股票明日复牌"));
        d.step("停牌前五天公告");
        d.step("praiseIv");
        d.await(() -> d.texts().contains("\"1看涨\""));
        assertEquals(d.texts(), 100, ((android.widget.ProgressBar) d.byId("hProgress")).getProgress());
    }

    @Test
    public void aWebPagesLinkToAnotherHostOpensInTheBrowserNotInThePage() {
        Driver d = Driver.open(WebViewActivity.class, new android.content.Intent()
                .putExtra("url", server.StandIn.URL + "m/Camp/kf.html").putExtra("title", "客服"));
        WebView web = find(d.current().getWindow().getDecorView());
        // a tap on the page's link, as the web view asks its client (the page shows no height here to tap)
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page"));
        assertEquals(server.StandIn.URL + "m/Camp/kf.html", shadowOf(web).getLastLoadedUrl());
        android.content.Intent out = shadowOf(d.current().getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://other.example/page", out.getDataString());
        // a link of the page's own site stays in the page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.StandIn.URL + "m/Public/kf-about.html");
        assertEquals(server.StandIn.URL + "m/Public/kf-about.html", shadowOf(web).getLastLoadedUrl());
    }

    /** The texts of the list rows under v, those below the screen too. */
    private static String rows(android.view.View v) {
        return String.join("\n", MarketOverviewJobTest.rows(v, new java.util.ArrayList<>()));
    }

    private static WebView find(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
