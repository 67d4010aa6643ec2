package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvetec.forex.activity.ForexActivity;
import com.google.gson.JsonObject;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.tech.galvetec.Driver;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Market;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        d.steps("tv_dialog_user_agreement_yes,首页");
        // The news line scrolls through the stand-in's news titles.
        d.await(() -> d.texts().contains("沪指午后震荡走高 银行板块领涨"));
        String home = d.texts();
        assertTrue(home, home.contains("沪指午后震荡走高 银行板块领涨"));
        // The hot stocks come by their rise, largest first.
        List<Double> rises = new ArrayList<>();
        Matcher m = Pattern.compile("\"(-?[0-9.]+)%\"\\n\\s*TextView \"当前涨幅\"").matcher(home);
        while (m.find()) {
            rises.add(Double.parseDouble(m.group(1)));
        }
        assertEquals(home, 5, rises.size());
        for (int i = 1; i < rises.size(); i++) {
            assertTrue(home, rises.get(i - 1) >= rises.get(i));
        }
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
    }
}
