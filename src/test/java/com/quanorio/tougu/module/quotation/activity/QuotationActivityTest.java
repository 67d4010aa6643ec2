package com.quanorio.tougu.module.quotation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renroren.jrjsdkdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stock detail (job 23), opened the way the lists open it: the title names the stock and its market, the chart tabs
 * and the minute title follow the kind of security; adding to the watch list (job 9) asks a logged-out user to log in.
 * No server answers: the charts stay empty.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationActivityTest {

    static {
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    private static Activity open(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(QuotationActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(QuotationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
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

    @Test
    public void aStockOpensWithItsMarketMinuteTabAndFiveLevels() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuotationActivity.launch(host, "浦发银行", "600000", "sh", "s");
        List<String> texts = texts(open(host));
        assertTrue(texts.toString(), texts.contains("浦发银行(SH600000)"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("分时", "五日", "日K", "周K", "月K", "分钟", "五档", "均价：")));
    }

    @Test
    public void anIndexLeadsInsteadOfAveragingAndHasNoMinuteKLines() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuotationActivity.launch(host, "上证指数", "000001", "cn.sh", "i");
        List<String> texts = texts(open(host));
        assertTrue(texts.toString(), texts.contains("上证指数(SH000001)"));
        assertTrue(texts.contains("领先："));
        assertFalse(texts.contains("分钟"));
        assertFalse(texts.contains("均价："));
    }

    @Test
    public void aLoggedOutUserIsSentToLogInToWatchAStock() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuotationActivity.launch(host, "浦发银行", "600000", "cn.sh", "s");
        Activity screen = open(host);
        screen.findViewById(R.id.text_simulation_stock_choose).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tech.galvetec.ui.activity.LoginActivity", login.getComponent().getClassName());
    }
}
