package com.galvetec.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galvetec.forex.activity.BindMobNumActivity;
import com.galvetec.forex.activity.CommonWebViewActivity;
import com.galvetec.forex.activity.ForexActivity;
import com.galvetec.forex.activity.ForexPositionDetailActivity;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.AssetsDataBean;
import com.galvetec.forex.network.tcp.ForexTcpClient;
import com.galvetec.forex.view.mychart.VolumeMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.Driver;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 29: the forex module as the home menu opens it, against the stand-in (HTTP API and TCP quote feed): the account
 * is opened (mobile, real name), a symbol joins the categories, a position with stop profit and loss is opened, its
 * profit target changed, it is closed into the history and the balance, wallet money moves into the trade account, a
 * charge stays unpaid, and after the ID card's upload a withdrawal to a new bank card takes money out of the trade
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class ForexJobTest {

    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    private static String text(Driver d, String id) {
        return ((TextView) d.byId(id)).getText().toString();
    }

    private static double money(String shown) {
        return Double.parseDouble(shown.replace("$", ""));
    }

    @Test
    public void openAccountTradeCloseAndMoveMoney() {
        Driver d = Driver.open(ForexActivity.class, null);
        assertTrue(d.texts().contains("EURUSD"));

        // the position tab asks for the log-in; with no forex account yet, the opening page's link leads through
        // mobile and real name to the confirmation
        d.steps("rb_main_tab_position,ed_login_username=u1,ed_login_password=pw1,btn_login,"
                + "forex_open_webview=http://127.0.0.1/download");
        assertEquals(BindMobNumActivity.class, d.current().getClass());
        d.steps("et_forex_mobnum=13800001234,tv_forex_getidecode,et_forex_idecode=1234,tv_forex_submit,"
                + "et_forex_realname=张三,et_forex_idcard=110101199001011234,tv_forex_realname_submit");
        assertTrue(d.texts().contains("13800001234"));
        d.step("tv_forex_realname_submit");
        assertEquals(ForexActivity.class, d.current().getClass());
        assertEquals("880001", Utils.getForexMT4ID(d.current()));
        assertEquals("$10000.00", text(d, "text_position_header_asset"));
        assertTrue(ForexTcpClient.getInstance().isLogin());

        // the first symbol of the add list (silver, by its pinyin) joins the categories the manager lists
        d.steps("rb_main_tab_home,iv_right,tv_forex_add_category,back,img_right_second");
        assertTrue(d.texts().contains("XAGUSD"));

        // buy 0.01 lot of EURUSD with 40 points profit and 30 points stop: margin 0.01 x 100000 / 100
        d.steps("back,欧元美元,ll_trade_detail_stop_surplus,edit_stop_surplus_stop_num=30,"
                + "edit_stop_surplus_num=40,button_stop_surplus_sure");
        assertEquals("(40点/30点)", text(d, "text_trade_detail_show_count"));
        // the K-line has the room that shows its candles, not a strip a few dozen px high
        assertTrue(d.byId("combinedchart").getHeight() > 120 * d.current().getResources().getDisplayMetrics().density);
        // its 1分 bars close at their end (the last at the price now), so they rise and fall
        CombinedChart chart = (CombinedChart) d.byId("combinedchart");
        d.await(() -> chart.getCandleData() != null);
        ICandleDataSet bars = chart.getCandleData().getDataSetByIndex(0);
        int moving = 0;
        for (int i = 0; i < bars.getEntryCount(); i++) {
            moving += bars.getEntryForIndex(i).getOpen() != bars.getEntryForIndex(i).getClose() ? 1 : 0;
        }
        assertTrue(moving + " of " + bars.getEntryCount(), moving * 2 > bars.getEntryCount());
        d.steps("button_forex_trade_up,dialog_yes,back,rb_main_tab_position,欧元美元");
        assertEquals(ForexPositionDetailActivity.class, d.current().getClass());
        assertEquals("0.01", text(d, "text_position_detail_over_volume"));
        assertEquals("$10.00", text(d, "text_position_detail_over_margin"));
        double open = Double.parseDouble(text(d, "text_position_detail_over_buy"));
        String tp = text(d, "text_position_detail_over_tp");
        assertTrue(Double.parseDouble(tp) > open && Double.parseDouble(text(d, "text_position_detail_over_sl")) < open);

        // the profit target moved to 60 points above the price now; then the position is closed
        d.steps("btn_position_detail_change_tp,edit_stop_surplus_num=60,button_modify_surplus_sure");
        assertNotEquals(tp, text(d, "text_position_detail_over_tp"));
        d.steps("btn_position_detail_sell,tv_ok");
        assertTrue(d.texts().contains("暂无持仓订单"));

        // the more tab's band shows the stand-in's banner; a tap opens its page
        d.steps("rb_main_tab_more,viewflow_forex_banner");
        assertEquals(CommonWebViewActivity.class, d.current().getClass());
        assertEquals("外汇新手课堂", text(d, "tv_title"));

        // the history holds it with its profit: (close - open) x 100000 x 0.01
        d.steps("back,rl_forex_historyorder");
        double close = Double.parseDouble(text(d, "tv_forex_buy_fall"));
        assertEquals(open, Double.parseDouble(text(d, "tv_forex_buy_rise")), 1e-9);
        double profit = Math.round((close - open) * 1000 * 100) / 100.0;
        assertEquals(profit, money(text(d, "tv_forex_profit").replace("-$", "-")), 0.001);

        // 200 of the wallet's 500 go into the trade account
        d.steps("back,rl_forex_wallet_balance,rl_wallet_balance_to_assets,et_charge_count=200,tv_forex_charge");
        assertEquals("$300.00", text(d, "text_wallet_balance_money"));
        d.steps("back,rb_main_tab_position");
        assertEquals(String.format(Locale.US, "$%.2f", 10000 + profit + 200), text(d, "text_position_header_asset"));

        // a card charge makes an order the payment stand-in never pays
        d.steps("rb_main_tab_more,rl_forex_charge,et_charge_count=100,tv_forex_charge,back,rl_forex_capital_record");
        assertEquals("$100.00", text(d, "tv_capital_money"));
        assertEquals("充值未完成", text(d, "tv_capital_status"));

        // the trade account's money can be withdrawn once the ID card is verified
        d.steps("back,rl_forex_withdrawal");
        assertEquals(String.format(Locale.US, "交易账户可提现金额：$%.2f", 10000 + profit + 200),
                text(d, "tv_forex_withdrawals_wallet_balance"));
        d.steps("et_withdrawals_count=50,tv_withdrawals_next");
        assertEquals("您还未上传身份证认证信息，请上传", ShadowToast.getTextOfLatestToast());

        // both sides picked from the gallery and cropped, uploaded; the more tab, shown again, knows
        String shot = "pickPhotoText,pick=src/test/resources/idcard.png,pick=src/test/resources/idcard.png,";
        d.steps("tv_upload_pic,lin_upload_idcard_positive," + shot + "lin_upload_idcard_negative," + shot
                + "tv_submit_examine,back,rb_main_tab_home,rb_main_tab_more");
        assertEquals("已通过", text(d, "tv_authentication_status"));

        // 50 to a new card, converted at the stand-in's 6.85; the trade account has 50 less
        d.steps("rl_forex_withdrawal,et_withdrawals_count=50,tv_withdrawals_next,et_forex_bankcode=6222020200001234567,"
                + "et_forex_bankname=中国工商银行,tv_choose_province,北京,tv_choose_city,北京市,et_forex_bankadd=复兴门内大街55号,"
                + "tv_forex_addbankcard_next");
        assertEquals("￥342.50", text(d, "tv_rate_toRMB"));
        assertEquals("中国工商银行(4567)", text(d, "tv_bankcode"));
        d.steps("tv_withdraw_confirm,rb_main_tab_position");
        assertEquals(String.format(Locale.US, "$%.2f", 10000 + profit + 200 - 50),
                text(d, "text_position_header_asset"));
    }

    @Test
    public void assetsOfMillionsKeepTheirCents() {
        AssetsDataBean assets = new Gson().fromJson("{\"status\":0,\"data\":{\"equity\":2102402.99}}",
                AssetsDataBean.class);
        assertEquals("$2102402.99", Utils.formatterMoney(assets.data.equity));
    }

    @Test
    public void volumeMarkerShowsTheSameVolumeOnEachRedraw() {
        VolumeMarkerView marker = new VolumeMarkerView(RuntimeEnvironment.getApplication(), R.layout.forex_mymarkerview);
        marker.setData(25000);
        marker.refreshContent(null, null);
        marker.refreshContent(null, null);
        assertEquals("2.50", ((TextView) marker.findViewById(R.id.marker_tv)).getText().toString());
    }
}
