/*
 * Drives the stop-loss and take-profit screen under Robolectric, opening it with a EURUSD or
 * EURGBP quote, a trade detail whose stop level is 20 points, and 0.01 lots. One test types point
 * counts and taps the confirm button, checking the toast that refuses each count below the stop
 * level and that the minus button never steps under it. The other registers the test object on the
 * default EventBus and records each exchange-rate request the screen posts. It then posts a GBPUSD
 * quote and checks that the profit estimate goes from a dash to a dollar amount. tearDown
 * unregisters the listener and ends the activity's lifecycle after each test.
 */
package com.galvetec.forex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.model.TradeDetailDataBean;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Stop loss and take profit of a new forex order, set in points on their own screen: the points the
 * screen refuses and the estimate of a cross rate (the way back to the trade screen is in ForexJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SetStopSurplusActivityTest {

    static {
        // Runs once when the class loads, before any test, creating the directory under the app's
        // package data path; mkdirs leaves an existing directory as it is.
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    /**
     * Filled only while the test object is registered on the EventBus, which only the cross-rate
     * test does; it holds the status of each "get_exchange_rate" event in the order posted.
     */
    private final List<String> rateRequests = new ArrayList<>();
    private ActivityController<SetStopSurplusActivity> controller;

    /**
     * Found by the EventBus from its name and parameter type; events with any other key are
     * ignored.
     */
    public void onEvent(PublicStringEvent event) {
        if ("get_exchange_rate".equals(event.getKey())) {
            rateRequests.add(event.getStatus());
        }
    }

    @After
    public void tearDown() {
        // The check is needed because only one test registers, and unregistering an object that
        // was never registered is not what the other test should do.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Moves the screen through pause, stop and destroy so each test starts from a freshly
        // built activity; controller is set by open, which every test calls.
        controller.pause().stop().destroy();
    }

    /** Opens the screen with the extras TradeCategoryDetailActivity gives it. */
    private SetStopSurplusActivity open(String symbol, float bid, float ask, String profitCurrency) {
        // The bid and ask are set apart from the constructor, so the screen sees the spread given
        // by each test.
        SymbolQuoteInfo quote = new SymbolQuoteInfo(symbol, symbol, "1", 5);
        quote.setBid(bid);
        quote.setAsk(ask);
        TradeDetailDataBean.DataBean detail = new TradeDetailDataBean.DataBean();
        detail.contract_size = 100000;
        detail.digits = 5;
        // The stop level that the refused-points test relies on: any stop or take-profit under 20
        // points is invalid, and 20 is the lowest the minus button reaches.
        detail.stops_level = 20;
        detail.profit_cal_currency = profitCurrency;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetStopSurplusActivity.class)
                .putExtra("symbolQuoteInfo", quote).putExtra("tradeDetailDataBean", detail)
                .putExtra("lots", 0.01f).putExtra("stopCount", 0).putExtra("surplusCount", 0);
        // setup runs create, start, resume and a first layout, so the views can be found and
        // clicked at once.
        controller = Robolectric.buildActivity(SetStopSurplusActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(SetStopSurplusActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap; the buttons take the next tap once the main thread has run. */
    private static void click(SetStopSurplusActivity a, int id) {
        a.findViewById(id).performClick();
        // Runs every task queued on the main looper, so work posted by the click finishes before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pointsBelowTheSymbolsStopLevelAreRefused() {
        SetStopSurplusActivity a = open("EURUSD", 1.17325f, 1.17345f, "USD");

        ((TextView) a.findViewById(R.id.edit_stop_surplus_stop_num)).setText("10");
        // 10 points is under the stop level of 20, so the stop-loss count is refused.
        click(a, R.id.button_stop_surplus_sure);
        assertEquals("止损点数设置无效", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.edit_stop_surplus_stop_num)).setText("");
        ((TextView) a.findViewById(R.id.edit_stop_surplus_num)).setText("10");
        click(a, R.id.button_stop_surplus_sure);
        assertEquals("止盈点数设置无效", ShadowToast.getTextOfLatestToast());

        // neither set
        ((TextView) a.findViewById(R.id.edit_stop_surplus_num)).setText("");
        // The take-profit range label reads the stop level of 20 from the trade detail.
        assertEquals("止盈>=20点", text(a, R.id.text_stop_surplus_range));
        click(a, R.id.button_stop_surplus_sure);
        // With both fields empty, both refusals appear in one toast joined by a comma, and the
        // screen stays open.
        assertEquals("止损点数设置无效,止盈点数设置无效", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // stepping down stops at the minimum
        ((TextView) a.findViewById(R.id.edit_stop_surplus_stop_num)).setText("25");
        // Twenty taps from 25 would reach 5 if nothing held the count; the screen stops at 20.
        for (int i = 0; i < 20; i++) {
            click(a, R.id.image_stop_surplus_stop_minus);
        }
        assertEquals("20", text(a, R.id.edit_stop_surplus_stop_num));
    }

    @Test
    public void crossRateEstimateWaitsForTheRateOfItsProfitCurrency() {
        // Registered before open so the rate request posted while the screen is created is caught.
        EventBus.getDefault().register(this);
        SetStopSurplusActivity a = open("EURGBP", 0.85f, 0.8502f, "GBPUSD");
        // The request names the detail's profit currency pair, not the traded symbol.
        assertEquals("GBPUSD", rateRequests.get(0));

        click(a, R.id.image_stop_surplus_stop_add);
        // With no GBPUSD quote received yet, the estimate cannot be converted and shows a dash
        // instead of an amount.
        assertEquals("预期盈亏约：--", text(a, R.id.text_stop_surplus_stop_range));

        ArrayList<SymbolQuoteInfo> push = new ArrayList<>();
        push.add(new SymbolQuoteInfo("GBPUSD", "GBPUSD", 2.0001f, 1.9999f, 2.0f, "2024-01-02 10:00:00"));
        EventBus.getDefault().post(new QuoteRequestEvent(push));
        // Lets the posted quote event be handled on the main thread before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // GBPUSD ends in USD: the pound result is multiplied by the rate
        assertEquals("预期盈亏约：-$1.00", text(a, R.id.text_stop_surplus_stop_range));
    }
}
