package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.tech.galvetec.Driver;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.bean.StockDetailsListBean;
import com.tech.galvetec.model.HomeMiddleDataBean;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.ui.adapter.HomeMiddleListAdater;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 10 (simulated trading) through the trade screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    /** Signed in as the log-in screen leaves a user (this digital id) in the training group 1 on web id 1. */
    static void signIn(String digitalId) {
        MyApplication.isLogin = true;
        MyApplication.digitalid = digitalId;
        MyApplication.userName = "u" + digitalId;
        MyApplication.userid = "1X" + digitalId;
        MyApplication.groupId = "1";
        MyApplication.webId = "1";
    }

    static Intent tradePage(int page, String digitalId) {
        return new Intent().putExtra("fragment_type", page).putExtra("area_from", "训练区").putExtra("webId", "1")
                .putExtra("userXId", "1X" + digitalId);
    }

    /** An account that no other test trades with, so its funds start whole. */
    private static final String TRADER = "2001";

    @Before
    public void logIn() {
        signIn(TRADER);
    }

    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    @Test
    public void ordersMoveFundsEntrustsPositionsAndRecords() {
        Driver d = Driver.open(MockTradeDetailsActivity.class, tradePage(0, TRADER));
        // A limit below the market waits as an entrust and freezes its funds; revoked, they come back.
        d.steps("tv_buy_stock_code_value=600000,浦发银行,et_nowprice=9.46,et_WTnum=100,ll_trade_buy_sell_sure,btn_confirm");
        assertTrue(d.texts(), d.texts().contains("限价买入"));
        assertTrue(d.texts(), d.texts().contains("可用资金:999054.00"));
        d.steps("tv_revoke,btn_revoke_order_revoke");
        assertFalse(d.texts(), d.texts().contains("限价买入"));

        // More than the funds buy is refused.
        d.steps("et_WTnum=200000,ll_trade_buy_sell_sure,btn_confirm");
        assertEquals("可用资金不足", ScreenWaits.lastToast());

        // A market buy fills at once into the position.
        d.steps("tv_trade_buy_limit_price,et_WTnum=100,ll_trade_buy_sell_sure,btn_confirm");
        assertTrue(d.texts(), d.texts().contains("我的持仓(1)"));
        // bought today, its 今日盈亏 counts from its buy price, as its 浮动盈亏 does
        assertEquals(MarketJobsTest.listed(d, "fdyk"), MarketJobsTest.listed(d, "jryk"));
        double funds = number(d.texts(), "可用资金:");

        // Sold at the market from the sell page, the position is gone.
        d = Driver.open(MockTradeDetailsActivity.class, tradePage(1, TRADER));
        d.steps("tv_sell_stock_code_value,浦发银行");
        // What the buy cost, by share, has left the funds (the revoked entrust's funds came back).
        assertEquals(1000000 - 100 * number(d.texts(), "盈亏成本："), funds, 0.001);
        // A limit sell (the page's stock field is the sell one) above the market waits as an entrust.
        d.steps("tv_hardenprice,et_WTnum=100,ll_trade_buy_sell_sure,btn_confirm");
        assertTrue(d.texts(), d.texts().contains("限价卖出"));
        d.steps("tv_revoke,btn_revoke_order_revoke");
        d.steps("tv_trade_buy_limit_price,et_WTnum=100,ll_trade_buy_sell_sure,btn_confirm");
        // the page's list follows at its next refresh (checkFresh: every 5 s)
        Driver sold = d;
        d.await(() -> sold.texts().contains("我的持仓(0)"));
        assertTrue(d.texts(), d.texts().contains("我的持仓(0)"));

        // The records: the entrusts of the day (the revoked one too), and the two fills.
        d = Driver.open(MockTradeDetailsActivity.class, tradePage(4, TRADER));
        List<String> entrusts = rows(d, 0);
        assertEquals(Arrays.asList("已成 c 1", "已撤 c 0", "已成 r 1", "已撤 r 0"), entrusts);
        assertEquals(Arrays.asList("已成 c 1", "已成 r 1"), rows(d, 1));

        // Asset analysis: the account's total rate and the stock's profit, from the two fills' prices.
        List<String> prices = MarketJobsTest.listed(d, "cj_price");
        double profit = (Double.parseDouble(prices.get(4)) - Double.parseDouble(prices.get(5))) * 100;
        // 查看历史记录: the last 7 days hold the two fills
        d.steps("查看历史记录");
        assertEquals(Arrays.asList("已成 c 1", "已成 r 1"), rows(d, 0));
        d = Driver.open(AssetAnalyzeActivity.class, null);
        assertTrue(d.texts(), d.texts().contains("\"" + (float) server.Market.round(profit / 10000) + "%\""));
        if (profit >= 0) {
            assertEquals(Arrays.asList("浦发银行"), MarketJobsTest.listed(d, "stock_name"));
            assertEquals(Arrays.asList(String.valueOf((float) server.Market.round(profit))), MarketJobsTest.listed(d, "profit"));
        }

        // The home's 牛人 row of the account: its 最大回撤 and 平均持仓 (the stock held for less than a day).
        Driver home = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_home");
        home.await(() -> cattle(home, TRADER) != null);
        HomeMiddleDataBean.DataBean.NiurenBean row = cattle(home, TRADER);
        assertTrue(row.huiche, row.huiche.matches("-?\\d+\\.\\d\\d%"));
        assertEquals("0天", row.avg_holding_days);
    }

    /** The user's row of the home's 牛人 block, as the home list holds it (the block may lie below the screen's edge). */
    private static HomeMiddleDataBean.DataBean.NiurenBean cattle(Driver home, String user) {
        for (android.widget.Adapter a : MarketJobsTest.adapters(home.current().getWindow().getDecorView(), new ArrayList<>())) {
            if (a instanceof HomeMiddleListAdater && ((HomeMiddleListAdater) a).datas != null) {
                for (HomeMiddleDataBean.DataBean.NiurenBean b : ((HomeMiddleListAdater) a).datas.niuren) {
                    if (user.equals(b.userID)) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void aStockBoughtAndSoldShowsUnderTheUsersClearedStocksWithItsFills() {
        signIn("1003");
        Driver.open(MockTradeDetailsActivity.class, tradePage(0, "1003"))
                .steps("tv_buy_stock_code_value=600000,浦发银行,tv_trade_buy_limit_price,et_WTnum=100,ll_trade_buy_sell_sure,btn_confirm");
        Driver.open(MockTradeDetailsActivity.class, tradePage(1, "1003"))
                .steps("tv_sell_stock_code_value,浦发银行,tv_trade_buy_limit_price,et_WTnum=100,ll_trade_buy_sell_sure,btn_confirm");
        // 我的主页, as the mine screen opens it: its figures, and 已清仓's row opens the stock's 清仓明细 with the two fills
        Driver d = Driver.open(UserDetailActivity1.class, new Intent().putExtra("userid", "1003").putExtra("username", "u3"));
        assertTrue(d.texts(), d.texts().contains("模拟训练区"));
        // his account as his orders left it: nothing held, so all of it is 可用资金
        assertEquals(text(d, "tv_user_details_top_available_capital"), text(d, "tv_user_details_top_total_assets"));
        assertEquals("0.00", text(d, "tv_user_details_top_stock_value"));
        d.steps("已清仓,浦发银行/ll_user_details_clear_details");
        assertEquals(CLTradeDetailsActivity.class, d.current().getClass());
        assertEquals(Arrays.asList("c", "r"), MarketJobsTest.listed(d, "entrust_bs"));
        assertTrue(d.texts(), d.texts().contains("清仓盈亏"));
    }

    @Test
    public void aHeldRowWithoutItsTotalShowsNoneOfTheRecycledRowsFigures() {
        com.tech.galvetec.ui.adapter.PostionsStocksAdapter adapter =
                new com.tech.galvetec.ui.adapter.PostionsStocksAdapter(RuntimeEnvironment.getApplication(), "1", null, null);
        adapter.mUserStocks = new ArrayList<>(Arrays.asList(
                new UserStocks("600000", "浦发银行", "1", "200", "200", "10.00", "10.00", "12.50", "0", "100000", "12.00", ""),
                new UserStocks("000001", "平安银行", "1", "300", "300", "8.00", "8.00", "9.00", "0", null, "8.90", "")));
        ViewGroup parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        android.widget.TextView market = row.findViewById(com.tech.galvetec.R.id.txt_stock_market);
        assertTrue(market.getText().toString(), market.getText().toString().contains("2500.00"));
        // the same row view now shows the second stock, whose total money is missing
        adapter.getView(1, row, parent);
        assertFalse(market.getText().toString(), market.getText().toString().contains("2500.00"));
    }

    @Test
    public void theHoldingsColumnSortsByTheSharesHeld() {
        signIn("2004");
        Driver.open(MockTradeDetailsActivity.class, tradePage(0, "2004"))
                .steps("tv_buy_stock_code_value=600000,浦发银行,tv_trade_buy_limit_price,et_WTnum=100,ll_trade_buy_sell_sure,btn_confirm")
                .steps("tv_buy_stock_code_value=600036,招商银行,tv_trade_buy_limit_price,et_WTnum=200,ll_trade_buy_sell_sure,btn_confirm");
        // all 200 of 招商银行 offered above the market: held, none left to sell
        Driver.open(MockTradeDetailsActivity.class, tradePage(1, "2004"))
                .steps("tv_sell_stock_code_value,招商银行,tv_hardenprice,et_WTnum=200,ll_trade_buy_sell_sure,btn_confirm");
        Driver d = Driver.open(MockTradeDetailsActivity.class, tradePage(0, "2004"));
        assertEquals(Arrays.asList("100", "200"), held(d));
        d.step("tv_trade_xjcb");
        assertEquals(Arrays.asList("200", "100"), held(d));
    }

    /** The shares held of each row of the list under the positions' header on the page shown. */
    private static List<String> held(Driver d) {
        View v = d.byId("tv_trade_xjcb");
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        List<String> out = new ArrayList<>();
        for (com.tech.galvetec.bean.PositionListBean p : ((com.tech.galvetec.ui.adapter.MyPositionStocksAdapter1)
                ((HeaderViewListAdapter) ((ListView) v).getAdapter()).getWrappedAdapter()).getDataList()) {
            out.add(p.amount);
        }
        return out;
    }

    @Test
    public void theUsersChartKeepsTheIndexPickedWhenItsRangeChanges() {
        Driver d = Driver.open(UserDetailActivity1.class, new Intent().putExtra("userid", "1003").putExtra("username", "u3"));
        d.steps("rb_user_details_chart_sz,rb_header_year");
        assertEquals("上证指数", text(d, "tv_hs300"));
    }

    @Test
    public void aStockPagesBuyOpensTheBuyStepOfTheUsersGroup() {
        Driver d = pufaPageOf1002();
        d.steps("text_simulation_stock_buy");
        assertTrue(d.texts(), d.texts().contains("-- Dialog\n          TextView \"模拟训练区\""));
        // Its title opens the user's groups, whose 返回 closes them again.
        d.step("模拟训练区");
        android.app.Dialog groups = Driver.dialog();
        // the current group's row (模拟训练区) shows its mark, the other row none
        ListView rows = groups.findViewById(com.renroren.jrjsdkdemo.R.id.listview_trade_competition_select);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View mark = rows.getChildAt(i).findViewById(com.renroren.jrjsdkdemo.R.id.image_select_competition_item_sure);
            String name = ((android.widget.TextView) rows.getChildAt(i).findViewById(com.renroren.jrjsdkdemo.R.id.tv_select_competition_item_name)).getText().toString();
            assertEquals(name, "模拟训练区".equals(name), mark.isShown() && mark.getWidth() > 0);
        }
        d.step("image_trade_select_compe_back");
        assertFalse(groups.isShowing());
        // Its title picks another of the user's groups: u2's contest.
        d.steps("模拟训练区,年度模拟炒股大赛");
        assertTrue(d.texts(), d.texts().contains("-- Dialog\n          TextView \"年度模拟炒股大赛\""));
        // 100 shares at the price the step shows, confirmed: the stand-in's order comes back as the result step's
        // entrust, matched by the one price the page shows: filled (at or under it) if the market stood there as it
        // came, else waiting.
        String shown = ((android.widget.TextView) d.byId("edit_trade_buy_input_price")).getText().toString();
        long from = System.currentTimeMillis();
        d.steps("ll_trade_buy_num_plus,ll_trade_buy_sell_sure,btn_trade_buy_sure_wt_order");
        String texts = d.texts();
        double price = number(texts, "委托价格\"\\s+TextView \"");
        assertEquals(Double.parseDouble(shown), price, 0.001);
        boolean under = false;
        boolean over = false;
        for (long t = from; t <= System.currentTimeMillis(); t += 10) {
            double market = server.Market.price(server.Market.stock("600000"), t);
            under |= market <= price;
            over |= market > price;
        }
        java.util.regex.Matcher status = java.util.regex.Pattern.compile("委托状态\"\\s+TextView \"(\\S+)\"").matcher(texts);
        assertTrue(texts, status.find());
        assertTrue(texts, "已成".equals(status.group(1)) ? under && number(texts, "成交价格\"\\s+TextView \"") <= price
                : "已报".equals(status.group(1)) && over);
    }

    @Test
    public void aBuyOfNoSharesIsRefused() {
        Driver d = pufaPageOf1002();
        // 0 shares at the step's price: refused as the sell step refuses it, no order to confirm
        d.steps("text_simulation_stock_buy,edit_trade_buy_input_num=0,ll_trade_buy_sell_sure");
        assertEquals("买入数量有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(Driver.dialog() instanceof com.quanorio.tougu.module.quotation.dialog.TradeBuySellSureDialog);
    }

    /** 浦发银行's stock page, its price shown, for u2 (1002) signed in. */
    private Driver pufaPageOf1002() {
        signIn("1002");
        GalveTecTools.saveCurrentApplicationParams(RuntimeEnvironment.getApplication());
        // a stock page of an earlier test in this JVM was never paused: its push callback would keep the stock's replies
        com.quanorio.tougu.net.socket.JrjSocketPushEasyNet.getIns().cancelRequestCallback("1600000");
        Driver d = Driver.open(QuotationActivity.class, new Intent().putExtra(QuotationActivity.STOCK_NAME, "浦发银行")
                .putExtra(QuotationActivity.STOCK_CODE, "600000").putExtra(QuotationActivity.STOCK_MARKET, "cn.sh")
                .putExtra(QuotationActivity.STOCK_TYPE, "s"));
        android.widget.TextView page = (android.widget.TextView) d.byId("quotation_tv_price");
        d.await(() -> page.getText().length() > 0);
        return d;
    }

    @Test
    public void aContestNotBegunAnswersItsBuyWithItsStatus() {
        // u1's one contest starts later: 大赛区 shows it, and its 买入 says it has not begun, a dialog that 关闭 closes
        SocialJobsTest.signIn("1001");
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,大赛区,创建大赛"
                + ",webview_push_web=javascript:document.getElementById('name').value='夏季模拟大赛'"
                + ",webview_push_web=javascript:document.getElementById('introduction').value='一场以后才开始的模拟炒股比赛'"
                + ",webview_push_web=javascript:document.getElementById('startTime').value='2030-06-01'"
                + ",webview_push_web=javascript:document.getElementById('endTime').value='2030-08-31'"
                + ",webview_push_web=javascript:create(),back,back,ll_buy_in");
        assertTrue(d.texts(), d.texts().contains("当前大赛未开始"));
        android.app.Dialog status = Driver.dialog();
        d.step("image_dialog_competition_close");
        assertFalse(status.isShowing());
        // its 大赛奖励 opens the contest's prize page: created without prizes, it has none
        d.steps("ll_buy_in,tv_dialog_competition_award");
        assertEquals("夏季模拟大赛 大赛奖励", ((android.widget.TextView) d.byId("tv_title")).getText().toString());
        assertEquals("本大赛没有设置奖励", org.robolectric.shadow.api.Shadow.<com.tech.galvetec.PageWebView>extract(
                d.byId("webview_push_web")).text("prizes"));
        d.step("back");
        // its 立即训练 goes to the training area
        d.steps("ll_buy_in,tv_dialog_competition_training");
        assertEquals(0, ((android.support.v4.view.ViewPager) d.byId("viewpager_mock_trade_tab")).getCurrentItem());
        // 大赛区's 切换 lists it, and picking it brings the trade page back to its area
        d.steps("大赛区,切换,夏季模拟大赛");
        assertEquals(MainActivity.class, d.current().getClass());
        assertEquals(1, ((android.support.v4.view.ViewPager) d.byId("viewpager_mock_trade_tab")).getCurrentItem());
    }

    @Test
    public void levelTwoPlansComeFromTheStandInAndPickingOneBuysNothing() {
        // the home's banner names the screen (for a signed-in user: u1, whose real-name record the stand-in keeps)
        signIn("1001");
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_home,bannerViewPager");
        assertEquals(LevelTwoMarketActivity.class, d.current().getClass());
        assertEquals(Arrays.asList("30", "80", "150", "280"), MarketJobsTest.listed(d, "fee"));
        d.steps("售价80元");
        assertEquals(Arrays.asList("false", "true", "false", "false"), MarketJobsTest.listed(d, "isCheck"));
        // Nothing is ever paid: buying opens no payment and leaves the plans as they are.
        d.steps("tv_buy_leveltwo");
        assertEquals(LevelTwoMarketActivity.class, d.current().getClass());
        // Buying first asks the real-name status: the user's record is answered (the page keeps it), nobody's is refused.
        assertEquals(null, ScreenWaits.lastToast());
        GalveTecTools.exitUserData();
        d.steps("tv_buy_leveltwo");
        assertEquals("用户不存在", ScreenWaits.lastToast());
    }

    @Test
    public void theBrokersAccountsAreListedAndAddingOneOpensItsTradePage() {
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_home,券商开户");
        assertEquals(BrokerageAccountActivity.class, d.current().getClass());
        assertTrue(d.texts(), d.texts().contains("证券开户"));
        d.steps("tv_open_account_go");
        assertEquals(AddBrokerageAccountActivity.class, d.current().getClass());
        d.steps("rl_add_dg_trade");
        assertEquals(PushWebActivity.class, d.current().getClass());
        assertEquals(server.StandIn.URL + "H5/broker/dwzq/trade.html", d.current().getIntent().getStringExtra("url"));
    }

    /** Status, side and kind (1 market) of each row of the records page's list (0 entrusts, 1 fills). */
    private static List<String> rows(Driver d, int page) {
        List<ListView> lists = new ArrayList<>();
        collect(d.current().getWindow().getDecorView(), d.byId("public_customlistview").getId(), lists);
        ListAdapter adapter = ((HeaderViewListAdapter) lists.get(page).getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            StockDetailsListBean row = (StockDetailsListBean) adapter.getItem(i);
            out.add(row.status + " " + row.entrust_bs + " " + row.entrust_type);
        }
        return out;
    }

    private static void collect(View v, int id, List<ListView> out) {
        if (v.getId() == id) {
            out.add((ListView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static String text(Driver d, String id) {
        return ((android.widget.TextView) d.byId(id)).getText().toString();
    }

    /** The number shown after the label. */
    static double number(String texts, String label) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(label + "([-0-9.]+)").matcher(texts);
        assertTrue(texts, m.find());
        return Double.parseDouble(m.group(1));
    }
}
