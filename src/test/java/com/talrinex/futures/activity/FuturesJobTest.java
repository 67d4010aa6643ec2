package com.talrinex.futures.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.OkHttpClientManger;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.network.tcp.FuturesTcpClient;
import com.tech.galvetec.Driver;
import com.tech.galvetec.ScreenWaits;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Market;

/**
 * Job 28: the futures module as the home menu opens it (its main screen on the trade tab), against the stand-in: log-in,
 * a contract's detail with prices pushed over the quote socket, an order that fills into a position and moves the
 * money, an order the money does not cover, money details and the day's deals; registering checks the code and the
 * name.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesJobTest {

    private static String text(Driver d, String id) {
        return ((TextView) d.byId(id)).getText().toString();
    }

    private static int first(Driver d) {
        RecyclerView strip = (RecyclerView) d.byId("futures_species_rv");
        return ((LinearLayoutManager) strip.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    @Test
    public void orderFillsIntoAPositionAndMovesTheMoney() {
        Driver d = Driver.open(MainActivity.class, new Intent().putExtra("go_home_show", 1));
        // not signed in: the trade tab asks for the log-in first
        assertEquals(LoginActivity.class, d.current().getClass());
        d.steps("ed_login_username=u1,ed_login_password=pw2,btn_login");
        assertEquals("密码错误", ScreenWaits.lastToast());
        d.steps("ed_login_password=pw1,btn_login");
        assertEquals(MainActivity.class, d.current().getClass());
        // the trade tab's first look is the buy's (买入, 开仓 checked): the red order button, the pink 开仓/平仓/平今
        assertEquals(R.drawable.qh_bg_red_shape, shadowOf(d.byId("btn_trade_header_order_sure").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.qh_trade_close_position_buy_selector, shadowOf(d.byId("rb_trade_header_close_pisition").getBackground()).getCreatedFromResId());
        // the notice bar's 关闭 hides it
        d.step("image_main_bottom_close");
        assertEquals(View.GONE, d.byId("ll_main_horn_ad").getVisibility());

        // a hot contract's detail: the quote socket pushes its latest price, the walk of its code and previous close
        Activity main = d.current();
        d.steps("rb_main_tab_market,沪铜2405");
        assertEquals(ContractDetailActivity.class, d.current().getClass());
        d.await(() -> text(d, "tv_contract_landscape_current_time").startsWith("时间 "));
        long now = System.currentTimeMillis();
        String shown = text(d, "tv_contract_details_price");
        assertTrue(shown, shown.equals(String.valueOf(Math.round(Market.walk("cu2405", 68500, now))))
                || shown.equals(String.valueOf(Math.round(Market.walk("cu2405", 68500, now - 60000)))));
        // 模拟交易: the module's screen below (singleTask) takes the contract in onNewIntent and asks its quote on the
        // trade tab (which had none): the limits of copper, 10 % about its previous close
        d.step("tv_contract_details_simulation_trade");
        assertSame(main, d.current());
        d.await(() -> !text(d, "tv_trade_header_high_price_limit").isEmpty());
        assertEquals("75350", text(d, "tv_trade_header_high_price_limit"));

        // buy 2 lots of rebar, open, limit at the upper price limit: fills at the latest price
        d.steps("rl_trade_header_select_contract,et_search=rb,螺纹钢2405");
        d.await(() -> !text(d, "tv_trade_header_high_price_limit").isEmpty());
        d.steps("edt_trade_header_contract_num=2,edt_trade_header_contract_price=" + text(d, "tv_trade_header_high_price_limit")
                + ",btn_trade_header_order_sure,btn_trade_order_sure_ok");
        assertEquals("委托成功，已成交", ScreenWaits.lastToast());
        d.await(() -> d.byId("tv_position_total_position") != null);
        assertEquals("2", text(d, "tv_position_total_position"));
        assertEquals("多", text(d, "tv_position_direction"));
        double avg = Double.parseDouble(text(d, "tv_position_open_price"));
        String margin = money(avg * 2 * 10 * 0.10);
        assertEquals(margin, text(d, "tv_position_margin"));

        // 100000 lots: the margin is more than the money
        d.steps("edt_trade_header_contract_num=100000,btn_trade_header_order_sure,btn_trade_order_sure_ok");
        assertEquals("可用资金不足", ScreenWaits.lastToast());

        // 行情: the first exchange's contract strip (上期所: 螺纹钢, 沪铜, 沪金, 沪银): 右 scrolls it five on (to its last), 左 five back
        d.steps("rb_main_tab_market,行情");
        d.await(() -> first(d) == 0);
        d.step("iv_arrow_right");
        assertEquals(3, first(d));
        d.step("iv_arrow_left");
        assertEquals(0, first(d));

        // back from the market tab, the trade tab asks the chosen contract's quote again
        d.step("rb_main_tab_trade");
        d.await(() -> !text(d, "tv_trade_header_high_price_limit").isEmpty());
        assertEquals("螺纹钢2405", text(d, "edt_home_trade_search_name"));

        // money details: the margin held, the fee paid, the rest free
        d.open(new Intent(RuntimeEnvironment.getApplication(), MoneyDetailsActivity.class), -1);
        d.await(() -> !text(d, "tv_money_details_margin").isEmpty());
        assertEquals("1000000.00", text(d, "tv_money_details_initial_rights"));
        assertEquals(margin, text(d, "tv_money_details_margin"));
        assertEquals(money(avg * 2 * 10 * 0.0001), text(d, "tv_money_details_service_charge"));
        double equity = Double.parseDouble(text(d, "tv_money_details_current_rights"));
        assertEquals(equity - Double.parseDouble(margin),
                Double.parseDouble(text(d, "tv_money_details_available_money")), 0.011);

        // the day's deals
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        day.setTimeZone(Market.ZONE);
        d.open(new Intent(RuntimeEnvironment.getApplication(), HistoryDealActivity.class)
                .putExtra("date", day.format(new Date())), -1);
        d.await(() -> d.byId("tv_history_deal_contract_name") != null);
        assertEquals("螺纹钢2405", text(d, "tv_history_deal_contract_name"));
    }

    @Test
    public void aChosenDayBarShowsItsChangeInTheChangesColour() {
        Driver d = Driver.open(MainActivity.class, null);
        d.steps("沪铜2405,day_btn,combinedchart");
        TextView zdf = (TextView) d.byId("tv_contract_chart_zdf");
        assertTrue(zdf.getText().toString().endsWith("%"));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(
                GalveTecTools.getValueTextColor(zdf.getText().toString())), zdf.getCurrentTextColor());
    }

    @Test
    public void aDayPickedForTheBillOpensTheBillQuery() {
        Driver d = Driver.open(HistoryTimeSelectActivity.class, new Intent().putExtra("history_query_type", 2003));
        // the row holds no child in this layout, so it has no height to tap: its click opens the day picker
        d.byId("rl_history_time_select").performClick();
        d.step("确定");
        assertEquals(HistoryOrderQueryActivity.class, d.current().getClass());
    }

    @Test
    public void aFilePostCarriesItsFiles() throws Exception {
        File f = File.createTempFile("upload", ".png");
        okhttp3.Call call = OkHttpClientManger.getInstance(RuntimeEnvironment.getApplication()).specialFilePostAsyn(1,
                "http://127.0.0.1:8080/qh/App/feedBack", new okhttp3.Callback() {
                    public void onFailure(okhttp3.Call c, java.io.IOException e) {}
                    public void onResponse(okhttp3.Call c, okhttp3.Response r) {}
                }, "p", new File[]{f}, new Param("uid", "1"));
        call.cancel();
        assertEquals(2, ((okhttp3.MultipartBody) call.request().body()).size());
    }

    @Test
    public void aRequestIsCancelledByItsTag() throws Exception {
        // a server that takes the request and never answers
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            silent.setSoTimeout(5000);
            OkHttpClientManger http = OkHttpClientManger.getInstance(RuntimeEnvironment.getApplication());
            okhttp3.Call call = http.postAsyn(3017, "http://127.0.0.1:" + silent.getLocalPort() + "/qh/App/userInfo",
                    new okhttp3.Callback() {
                        public void onFailure(okhttp3.Call c, java.io.IOException e) {}
                        public void onResponse(okhttp3.Call c, okhttp3.Response r) {}
                    }, "p");
            try (java.net.Socket running = silent.accept()) {
                http.cancleCall(3017);
                assertTrue(call.isCanceled());
            }
        }
    }

    @Test
    public void reconnectingReportsTheNewConnection() {
        // the module's screen connects the quote client to the stand-in's feed; the heartbeat's reConnect, which
        // it retries until true, reports that attempt's connection
        Driver.open(MainActivity.class, null);
        assertTrue(FuturesTcpClient.getInstance().reConnect());
        assertTrue(FuturesTcpClient.getInstance().isConnect());
    }

    @Test
    public void registeringNeedsTheSentCodeAndAFreeName() {
        Driver d = Driver.open(LoginActivity.class, null);
        d.steps("text_login_to_register,edt_register_phone=13900005678,text_register_get_code");
        assertEquals("验证码已发送", ScreenWaits.lastToast());
        // the code the stand-in sends is the number's last four digits
        d.steps("edt_register_code=1234,btn_register");
        assertEquals("验证码错误", ScreenWaits.lastToast());
        d.steps("edt_register_code=5678,btn_register");
        assertEquals(RegisterSureActivity.class, d.current().getClass());
        d.steps("edt_register_user_name=u1,edt_register_setting_pwd=pw9,btn_register_name_sure");
        assertEquals("用户名已存在", ScreenWaits.lastToast());
        d.steps("edt_register_user_name=qhnew,btn_register_name_sure");
        assertEquals("注册成功", ScreenWaits.lastToast());
        assertEquals(MainActivity.class, d.current().getClass());
        assertTrue(FuturesUserInfo.getInstance().isLogin());
        assertEquals("qhnew", FuturesUserInfo.getInstance().getUserName());
    }
}
