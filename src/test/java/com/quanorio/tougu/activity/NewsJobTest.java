package com.quanorio.tougu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.tech.galvetec.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;
import java.util.TimeZone;

import server.Seed;

/**
 * News (job 25): the headlines count, the flash, the listed companies' news, today's calendar, all from the stand-in;
 * a news item opens its article page on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @Test
    public void theNewsChannelsListTheStandInsItemsAndAnItemOpensItsArticle() {
        Driver d = Driver.open(JrjNewsActivity.class, null).lenient();
        d.await(() -> d.texts().contains("实时监控文章8篇") && d.texts().contains("【快讯】两市成交额突破八千亿元"));
        String shown = d.texts();
        assertTrue(shown, shown.contains("实时监控文章" + Seed.list("quotes.json", "news").size() + "篇"));
        assertTrue(shown, shown.contains("【快讯】两市成交额突破八千亿元"));
        assertTrue(shown, shown.contains("保险资金加大权益投资力度"));
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        int weekday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (JsonElement e : Seed.list("quotes.json", "calendar")) {
            JsonObject event = e.getAsJsonObject();
            if (event.get("weekday").getAsInt() == weekday && "hy".equals(event.get("type").getAsString())) {
                assertTrue(shown, shown.contains(event.get("text").getAsString()));
            }
        }

        d.step("保险资金加大权益投资力度");
        NewsWebViewActivity article = d.current(NewsWebViewActivity.class);
        WebView web = find(article.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        // the article page of the stand-in
        assertEquals(server.StandIn.URL + "2026/12/880108.shtml", shadow.getLastLoadedUrl());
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
