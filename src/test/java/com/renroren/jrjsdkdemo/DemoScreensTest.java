package com.renroren.jrjsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quanorio.tougu.activity.HomeQuotationActivity;
import com.quanorio.tougu.activity.JrjNewsActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.fragment.MinViewFragment;
import com.quanorio.tougu.net.socket.JrjSocketPushEasyNet;
import com.tech.galvetec.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import server.QuotesHandler;

/**
 * The quotes SDK's demo screens (job 32) reach the quotes screens against the stand-in: the minute page of the stock it
 * names, the detail of its stock with the stand-in's price, the market overview with its ranks, and the news.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Test
    public void eachEntryOpensItsQuotesScreenWithTheStandInsFigures() {
        Driver d = Driver.open(JrjMainActivityTest.class, null);
        d.step("text_id0");
        Fragment page = d.current(FragmentActivity.class).getFragment();
        assertEquals(MinViewFragment.class, page.getClass());
        assertEquals("000005", page.getArguments().getString("stockCode"));
        d.step("back");

        // a screen of an earlier test in this JVM was never paused: its push callback would keep the stock's replies
        JrjSocketPushEasyNet.getIns().cancelRequestCallback("2000153");
        long from = System.currentTimeMillis();
        d.step("text_id1");
        assertEquals(QuotationActivity.class, d.current().getClass());
        TextView price = (TextView) d.byId("quotation_tv_price");
        d.await(() -> price.getText().length() > 0);
        assertTrue(d.texts(), d.texts().contains("丰源药业(SZ000153)"));
        boolean priced = false;
        for (long t = from - 1000; t <= System.currentTimeMillis() && !priced; t += 10) {
            priced = String.format(Locale.ROOT, "%.2f", server.Market.price(QuotesHandler.stockOf("000153"), t))
                    .contentEquals(price.getText());
        }
        assertTrue(price.getText().toString(), priced);
        d.step("back");

        d.step("text_id2");
        assertEquals(HomeQuotationActivity.class, d.current().getClass());
        // the rise rank lies below the screen: its rows' texts
        android.view.View rank = d.byId("containerZhangFu");
        d.await(() -> texts(rank).matches("涨幅榜 更多 [^ ]+ \\d{6} .*"));
        java.util.regex.Matcher top = java.util.regex.Pattern.compile("涨幅榜 更多 ([^ ]+) (\\d{6}) ").matcher(texts(rank));
        assertTrue(texts(rank), top.find());
        assertEquals(QuotesHandler.stockOf(top.group(2)).get("name").getAsString(), top.group(1));
        d.step("back");

        d.step("text_id3");
        assertEquals(JrjNewsActivity.class, d.current().getClass());
        d.await(() -> d.texts().contains("新能源汽车产销两旺 产业链公司业绩预期向好"));
        assertTrue(d.texts(), d.texts().contains("新能源汽车产销两旺 产业链公司业绩预期向好"));
    }

    private static String texts(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(' ');
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
