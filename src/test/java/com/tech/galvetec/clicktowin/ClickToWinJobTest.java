/*
 * Runs the click-to-win screens end to end through Driver and checks the figures they show against
 * the trading rules. A buy costs a 1000.00 deposit plus a 15.00 fee, a profit returns 90 percent
 * to the user, a loss is capped at the deposit, and deferring costs 9.00. Users are signed in by
 * setting the same MyApplication fields a log-in sets, and they are signed out after each test.
 * Server state is shared within the JVM, so holdings and balances can carry between tests. Rows
 * are therefore picked by prefixes such as T+1/, and a test that leaves no holding sells what it
 * bought.
 */
package com.tech.galvetec.clicktowin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tech.galvetec.Driver;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.clicktowin.activity.ActualSellFragment;
import com.tech.galvetec.clicktowin.activity.ActualTradeActivity;
import com.tech.galvetec.clicktowin.activity.MyAccountActivity;
import com.tech.galvetec.clicktowin.activity.ActualMarketActivity;
import com.tech.galvetec.clicktowin.activity.ClickBuyModifysActivity;
import com.tech.galvetec.clicktowin.activity.DrawMoneyActivity;
import com.tech.galvetec.clicktowin.activity.RechargeAndCardListActivity;
import com.tech.galvetec.clicktowin.activity.SettleDetailActivity;
import com.tech.galvetec.clicktowin.activity.TransaFlowingDetailActivity;
import com.tech.galvetec.clicktowin.adapter.RechargeCardManagerAdapter;
import com.tech.galvetec.clicktowin.model.AssetItemBean;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.ui.activity.ClickToWinActivity;
import com.tech.galvetec.ui.activity.ResetPwdActivity;

import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Market;

/**
 * Click to win (job 19) against the stand-in: a buy moves the balance by deposit and fee and shows in the holdings,
 * a sale settles (deposit back with the user's share of a profit, a loss borne by the deposit) into the settlements,
 * the flows and the balance; a short balance refuses the buy; a trigger waits, is changed, and buys; T+1 turns T+N
 * for the defer fee; certification, a card, an unpaid recharge and a checked withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickToWinJobTest {

    /** Signs in as the app stores a user after log-in. */
    private static void signIn(String name, String id) {
        MyApplication app = MyApplication.getApplication();
        app.setUserName(name);
        app.setDigitalid(id);
        // isLogin is static and outlives the test, which is why signOut resets it.
        MyApplication.isLogin = true;
    }

    @After
    public void signOut() {
        // The static fields are reset directly rather than through the setters signIn uses, so the
        // next test starts signed out.
        MyApplication.isLogin = false;
        MyApplication.digitalid = "";
        MyApplication.userName = "";
    }

    private static String text(Driver d, String id) {
        return ((TextView) d.byId(id)).getText().toString();
    }

    private static double number(String text) {
        // Keeps only digits, points and minus signs, so "交易保证金1000.00元" reads as 1000.0 and
        // "-1015.00元" as -1015.0.
        return Double.parseDouble(text.replaceAll("[^0-9.\\-]", ""));
    }

    /** The click-to-win home with the account's balance shown. */
    private static Driver home() {
        Driver d = Driver.open(ClickToWinActivity.class, null);
        // The balance field stays empty until the account is loaded, and waiting on its length
        // keeps number() from parsing an empty string.
        d.await(() -> text(d, "tv_account_balance").length() > 0);
        return d;
    }

    /** T+1 trading, the stock searched by its code and tapped, then its buy screen with the quote loaded. */
    private static void openBuy(Driver d, JsonObject stock) {
        d.step("ly_t1");
        type(d, "ed_serch_stock=" + stock.get("code").getAsString());
        // Each await ties the next step to the screen the previous one leads to: first the filled
        // search list, then the market page showing its buy button, then the buy screen with its
        // amount loaded.
        d.await(() -> ((ListView) d.byId("lv_search")).getCount() > 0);
        d.step(stock.get("name").getAsString());
        d.await(() -> d.current() instanceof ActualMarketActivity && "点买".equals(text(d, "btn_doBuy")));
        d.step("btn_doBuy");
        d.await(() -> d.current() instanceof ClickBuyModifysActivity && text(d, "tv_trade_num").length() > 0);
    }

    /** Types into the fields (id=text,...) of the screen in front; typing waits for nothing. */
    private static void type(Driver d, String fields) {
        for (String field : fields.split(",")) {
            // Only the first '=' splits a field, so the typed text may itself contain '='.
            int eq = field.indexOf('=');
            ((TextView) d.byId(field.substring(0, eq))).setText(field.substring(eq + 1));
        }
    }

    /** Presses back until that screen is in front. */
    private static void backTo(Driver d, Class<?> screen) {
        // Stops after 8 presses of back, and the assertion then names the screen still in front.
        for (int i = 0; i < 8 && !screen.isInstance(d.current()); i++) {
            d.step("back");
        }
        assertTrue(d.current().getClass().getName(), screen.isInstance(d.current()));
    }

    @Test
    public void buyShowsInHoldingsAndSaleSettlesIntoBalanceAndFlows() {
        signIn("u1", "1001");
        Driver d = home();
        double before = number(text(d, "tv_account_balance"));
        openBuy(d, Market.stock("600000"));
        double price = number(text(d, "tv_new_price"));
        // Whole lots of 100 worth about 10000: at a price of 12.34, 10000 / 12.34 = 810.37 gives 8
        // lots, so 800 shares.
        int amount = (int) (10000 / price / 100) * 100;
        assertEquals(String.valueOf(amount), text(d, "tv_trade_num"));
        assertEquals("交易保证金1000.00元", text(d, "tv_deal_principal"));
        assertEquals("15.00", text(d, "tv_deal_fee"));

        // The checkbox is ticked before each commit, as every buy in these tests does.
        d.steps("cb_actual_buy_deal,btn_buy_commit");
        assertEquals("点买成功", ScreenWaits.lastToast());
        d.step("rl_tab_second");
        assertTrue(d.texts().contains("浦发银行(600000)"));
        assertTrue(d.texts().contains(amount + "股"));

        // this holding's row: the T+1 one (the trigger test's holding of this JVM's stand-in is T+N by then);
        // its detail labels each figure, and each screen below is left by its title bar's back control
        d.step("T+1/lin_stock_detail");
        d.await(() -> d.texts().contains("点买时间："));
        assertTrue(d.texts(), d.texts().contains("买入价->最新价：") && d.texts().contains(amount + "股"));
        d.steps("img_callback,T+1/btn_opera,ly_actualsell,tv_now_lookmarket");
        // 看盘口: the quotation names the stock's quote page and the screen shows it
        d.await(() -> ((WebView) d.byId("wb_mk_dt")).getUrl() != null);
        assertTrue(String.valueOf(((WebView) d.byId("wb_mk_dt")).getUrl()).endsWith("market?stock_code=600000"));
        d.step("img_callback");
        // the sell form: the latest price (the detail's trade_price) and the deposit added (none yet), so labelled
        String form = d.texts();
        assertTrue(form, form.contains("最新价：") && form.contains("追加保证金："));
        assertEquals("0.00元", text(d, "tv_have_after_deposit"));
        d.step("btn_buy_commit");
        String toast = ScreenWaits.lastToast();
        assertTrue(toast, toast.startsWith("点卖成功，结算"));
        // The 7 characters of "点卖成功，结算" are cut off and the rest is parsed as the amount settled
        // back.
        double back = number(toast.substring(7));

        d.steps("rl_tab_track,lin_settle");
        d.await(() -> d.current() instanceof SettleDetailActivity && text(d, "tv_sellprice").length() > 6);
        double sell = number(text(d, "tv_sellprice"));
        double income = Math.round((sell - number(text(d, "tv_buyprice"))) * amount * 100) / 100.0;
        // Profit is (sell - buy) × shares, rounded to the cent. The user keeps 90 percent of a
        // gain, so a profit of 20.00 returns 1000 + 18.00, while a loss is borne only down to
        // -1000.
        double share = income > 0 ? Math.round(income * 0.9 * 100) / 100.0 : Math.max(income, -1000);
        assertEquals(income, number(text(d, "tv_trade_pandl")), 0.001);
        assertEquals(1000 + share, back, 0.001);
        assertEquals(back, number(text(d, "tv_thaw")), 0.001);

        backTo(d, ClickToWinActivity.class);
        d.await(() -> text(d, "tv_account_balance").length() > 0);
        // The balance moved by -1015 (deposit 1000 plus fee 15) for the buy and by the settled
        // amount for the sale.
        assertEquals(before - 1015 + back, number(text(d, "tv_account_balance")), 0.001);
        d.steps("rl_myaccount,ly_about_servicerules");
        String flows = d.texts();
        // The flow list holds both the debit and the settled amount, each with two decimal places.
        assertTrue(flows, flows.contains("-1015.00元") && flows.contains(String.format("%.2f元", back)));
        d.step("点买");
        d.await(() -> d.texts().contains("浦发银行(600000)"));
        assertTrue(d.texts(), d.texts().contains("流水金额：") && d.texts().contains("交易数量："));
        // The buy's flow detail shows the 1015.00 debit as negative.
        assertEquals("-1015.00", text(d, "tv_tradeflowing_money"));
        d.step("img_callback");
        backTo(d, ClickToWinActivity.class);
        d.steps("btn_message,点买时段");
        d.await(() -> d.texts().contains("点买时段以服务器的交易时段为准。"));
        d.step("img_callback");
    }

    @Test
    public void buyIsRefusedWhenTheBalanceCannotPayDepositAndFee() {
        signIn("u2", "1002");
        Driver d = home();
        double before = number(text(d, "tv_account_balance"));
        // The case needs a user whose balance is below 1015, the cost of one buy.
        assertTrue(before < 1015);
        openBuy(d, Market.stock("600000"));
        d.steps("cb_actual_buy_deal,btn_buy_commit");
        // A short balance shows a dialog with a recharge button instead of buying, and no holding
        // appears later.
        assertTrue(Driver.dialog() != null && Driver.dialog().findViewById(R.id.btn_charge) != null);
        d.step("btn_charge");
        assertTrue(d.current() instanceof MyAccountActivity);
        d.await(() -> text(d, "tv_available").length() > 0);
        // The account screen reached from the dialog shows the same, unchanged balance.
        assertEquals(before, number(text(d, "tv_available")), 0.001);
        backTo(d, ActualTradeActivity.class);
        d.step("rl_tab_second");
        assertFalse(d.texts().contains("浦发银行(600000)"));
    }

    @Test
    public void aQuickDoubleTapOnTheSellTabAddsOneSellList() {
        signIn("u1", "1001");
        Driver d = home();
        d.step("ly_t1");
        Driver.click(d.byId("rl_tab_second"));
        Driver.click(d.byId("rl_tab_second"));
        // The two clicks come without settling in between, and exactly one ActualSellFragment must
        // remain once the queue is settled.
        d.settle();
        int lists = 0;
        for (Fragment f : d.current(ActualTradeActivity.class).getSupportFragmentManager().getFragments()) {
            lists += f instanceof ActualSellFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void triggerWaitsIsChangedAndBuysThenTheHoldingIsDeferredForItsFee() {
        signIn("u1", "1001");
        JsonObject stock = null;
        for (JsonObject s : Market.STOCKS) {
            if (stock == null && "stock".equals(s.get("type").getAsString())
                    && Market.changePercent(s, System.currentTimeMillis()) > -5) {
                stock = s;
            }
        }
        double preClose = Market.preClose(stock);
        String name = stock.get("name").getAsString() + "(" + stock.get("code").getAsString() + ")";
        // 92.5 and 92.2 percent of the previous close, rounded up to the cent: a close of 10.00
        // gives 9.25 and 9.22, both inside the ±8 percent band.
        String low = String.format("%.2f", Math.ceil(preClose * 92.5) / 100);
        String lower = String.format("%.2f", Math.ceil(preClose * 92.2) / 100);
        Driver d = home();
        double before = number(text(d, "tv_account_balance"));
        openBuy(d, stock);
        d.steps("cb_actual_buy_deal,cb_wait_buy");
        type(d, "et_touch_price=" + low);
        d.step("btn_buy_commit");
        assertEquals("委托已提交，触发后成交", ScreenWaits.lastToast());
        d.step("tv_waitTrig");
        // Parsing and printing the trigger drops trailing zeros, so "9.20" is looked for as 9.2.
        assertTrue(d.texts().contains("触发价 " + Double.parseDouble(low)));

        d.steps("btn_opera,cb_newtouch");
        type(d, "et_newtouchprice=" + String.format("%.2f", preClose * 1.09));
        d.step("btn_buy_commit");
        // 109 percent of the close is outside the ±8 percent band and is refused with this toast.
        assertEquals("您设置的触发价不能超过昨收盘价±8%。", ScreenWaits.lastToast());
        type(d, "et_newtouchprice=" + lower);
        d.step("btn_buy_commit");
        assertEquals("触发价修改成功", ScreenWaits.lastToast());
        assertTrue(d.texts().contains("触发价 " + Double.parseDouble(lower)));

        d.steps("btn_opera,cb_immediate_buy,btn_buy_commit");
        assertEquals("已按最新价买入", ScreenWaits.lastToast());
        // Buying at once fills at the latest price and removes the pending trigger from the list.
        assertFalse(d.texts().contains("触发价 "));
        d.steps("back,rl_tab_second");
        assertTrue(d.texts().contains(name));
        assertTrue(d.texts().contains("T+1"));

        d.steps("tv_turn_tn,tv_ok");
        // Turning T+1 into T+N charges the 9.00 defer fee.
        assertEquals("已转为T+N，扣递延费9.00元", ScreenWaits.lastToast());
        d.await(() -> d.texts().contains("T+N"));
        // its sell form: the day the deferral ends, 9 trading days (Monday to Friday) after the buy
        d.steps("T+N/btn_opera,ly_actualsell");
        java.time.LocalDate end = java.time.LocalDate.now(Market.ZONE.toZoneId());
        for (int n = 9; n > 0; ) {
            end = end.plusDays(1);
            // Only Monday to Friday count, so a buy on a Friday ends 9 weekdays later, on the
            // Thursday 13 days on.
            n -= end.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        assertEquals(end.toString(), text(d, "tv_last_defertime"));
        backTo(d, ClickToWinActivity.class);
        // One buy (1015) plus the defer fee (9) have left the balance.
        assertEquals(before - 1015 - 9, number(text(d, "tv_account_balance")), 0.001);
    }

    @Test
    public void certifiedUserAddsACardRechargeStaysUnpaidAndWithdrawalIsChecked() {
        signIn("u3", "1003");
        Driver d = home();
        double before = number(text(d, "tv_account_balance"));
        d.steps("rl_myaccount,btn_charge");
        type(d, "et_phone=13900000003");
        d.step("tv_getauthcode");
        type(d, "et_authcode=1111");
        d.step("tv_comfit");
        // 1111 is refused as a wrong code, and 0003 is the code that passes for this phone.
        assertEquals("验证码错误", ScreenWaits.lastToast());
        type(d, "et_authcode=0003");
        d.step("tv_comfit");
        type(d, "et_hostname=张三,et_IDcard=1101011990");
        d.step("tv_comfit");
        // A 10-digit ID number is refused, and the 18-digit one typed next passes.
        assertEquals("姓名或身份证号码不正确", ScreenWaits.lastToast());
        type(d, "et_IDcard=110101199001011234");
        d.step("tv_comfit");
        type(d, "et_dramoneypwd=135790");
        d.steps("tv_comfit,lin_bankpay");
        // After the password is set, the bank-transfer option shows the receiving account and
        // bank.
        assertTrue(d.texts(), d.texts().contains("收款账号：") && d.texts().contains("开户银行："));
        d.steps("img_callback,lin_phonepay");
        d.step("tv_add_bankcard");
        type(d, "et_bankcode=6222020200001234567,et_userphone=13900000003");
        d.step("tv_ok");
        assertEquals("银行卡添加成功", ScreenWaits.lastToast());
        // The new card becomes the selected card, shown by its full number.
        d.await(() -> text(d, "tv_bankcard").equals("6222020200001234567"));
        type(d, "et_money=100");
        d.step("btn_next");
        // A recharge of 100 ends unpaid, so the available balance checked after it is unchanged.
        assertTrue(d.texts().contains("充值失败，失败原因：支付未完成"));

        d.step("yes");
        backTo(d, MyAccountActivity.class);
        d.await(() -> text(d, "tv_available").length() > 0);
        assertEquals(before, number(text(d, "tv_available")), 0.001);
        d.steps("btn_drawcash,tv_opencity,广东,广州");
        // The opening city is picked province first, and the await holds until the draw screen
        // shows 广州.
        d.await(() -> d.current() instanceof DrawMoneyActivity && text(d, "tv_opencity").equals("广州"));
        type(d, "et_drawmoney=300,et_drawmoney_pwd=000000");
        d.step("btn_getauthcode");
        type(d, "et_draauthcode=0003");
        d.step("btn_buy_commit");
        // The checks run in order: first a wrong password, then an amount 1 above the available
        // balance, then a valid request for 300.
        assertEquals("提现密码错误", ScreenWaits.lastToast());
        type(d, "et_drawmoney=" + (before + 1) + ",et_drawmoney_pwd=135790");
        d.step("btn_buy_commit");
        assertEquals("可提现金额不足", ScreenWaits.lastToast());
        type(d, "et_drawmoney=300");
        d.step("btn_buy_commit");
        assertEquals("提现申请已提交", ScreenWaits.lastToast());
        backTo(d, ClickToWinActivity.class);
        d.await(() -> text(d, "tv_account_balance").length() > 0);
        // The submitted withdrawal has already lowered the balance by 300.
        assertEquals(before - 300, number(text(d, "tv_account_balance")), 0.001);
        d.steps("rl_myaccount,btn_drawcash,rl_tab_center");
        String records = d.texts();
        // The records tab lists the 300.00 request, and the message names the screen in front if
        // it does not.
        assertTrue(d.current() + records, records.contains("300.00"));
        // 银行卡管理 lists the card once its list is pulled down
        d.steps("rl_tab_right,pull=cl_bankcard_list");
        // The card is listed by bank with the last four digits of the number added earlier.
        assertTrue(d.texts().contains("工商银行(尾号4567)"));
    }

    @Test
    public void phoneConfirmedWithACodeSentEarlierIsTheOneTheWithdrawalShows() {
        signIn("u2", "1002");
        Driver d = home();
        d.steps("rl_myaccount,btn_drawcash");
        type(d, "et_phone=13900000002");
        d.steps("tv_getauthcode,back,btn_drawcash");
        // a new phone screen: the code sent before is confirmed without asking for another
        type(d, "et_phone=13900000002,et_authcode=0002");
        d.step("tv_comfit");
        type(d, "et_hostname=李四,et_IDcard=110101199002021234");
        d.step("tv_comfit");
        type(d, "et_dramoneypwd=135790");
        d.step("tv_comfit");
        d.await(() -> d.current() instanceof DrawMoneyActivity);
        // The draw screen shows the phone that was confirmed.
        assertEquals("13900000002", text(d, "tv_phone"));
    }

    @Test
    public void forgottenWithdrawalPasswordIsResetWithTheCodeSentToThePhone() {
        signIn("u1", "1001");
        Driver d = home();
        d.steps("rl_myaccount,btn_drawcash");
        type(d, "et_phone=13900000001");
        d.step("tv_getauthcode");
        type(d, "et_authcode=0001");
        d.step("tv_comfit");
        type(d, "et_hostname=张三,et_IDcard=110101199001011234");
        d.step("tv_comfit");
        type(d, "et_dramoneypwd=135790");
        d.step("tv_comfit");
        d.await(() -> d.current() instanceof DrawMoneyActivity);
        d.step("tv_forget_drawmoney_pwd");
        // The forgotten-password code goes to the certified phone, and after the reset the app
        // returns to the draw screen.
        d.await(() -> d.texts().contains("验证码已发至13900000001手机"));
        type(d, "edit_forget_security_code=0001");
        d.step("btn_forget_security_next");
        d.await(() -> d.current() instanceof ResetPwdActivity);
        type(d, "edit_reset_pwd=246810");
        d.steps("cbox_reset_pwd_show,btn_reset_pwd_sure");
        assertEquals("提现密码已重置", ScreenWaits.lastToast());
        assertTrue(d.current() instanceof DrawMoneyActivity);
    }

    @Test
    public void aFlowPickedAsAListItemOpensItsDetail() {
        signIn("u1", "1001");
        Driver d = home();
        openBuy(d, Market.stock("600000"));
        // bought and sold again, so that no holding of this case stays for the others
        d.steps("cb_actual_buy_deal,btn_buy_commit,rl_tab_second,T+1/btn_opera,ly_actualsell,btn_buy_commit");
        assertTrue(ScreenWaits.lastToast().startsWith("点卖成功"));
        backTo(d, ClickToWinActivity.class);
        d.steps("rl_myaccount,ly_about_servicerules");
        ListView flows = (ListView) d.byId("cl_transaction_flowing_list");
        // Item positions count the header views, so the first data row sits at the header count;
        // the await holds until there are more items than headers and footers.
        int row = flows.getHeaderViewsCount();
        d.await(() -> flows.getCount() > row + flows.getFooterViewsCount());
        AssetItemBean.DataBean newest = (AssetItemBean.DataBean) flows.getItemAtPosition(row);
        // the list's own item click, as a keyboard's enter or an accessibility click on the row makes it
        flows.performItemClick(flows.getChildAt(row), row, flows.getItemIdAtPosition(row));
        d.step("wait");
        d.await(() -> d.current() instanceof TransaFlowingDetailActivity && text(d, "tv_tradeflowing_money").length() > 0);
        // The detail shows the money and item id of the flow that was picked.
        assertEquals(newest.money, text(d, "tv_tradeflowing_money"));
        assertEquals(newest.item_id, text(d, "tv_trade_num"));
    }

    @Test
    public void aCardDeletedInTheRechargeListLeavesTheList() {
        signIn("u2", "1002");
        Driver d = home();
        // The card is added through the request helper under the user's id before the screen
        // opens.
        CClickToWinHttpRequestUtils.postCardManager(d.current(), "add", "1002", "1", "6222020200007654321", "", "", null);
        d.open(new Intent(d.current(), RechargeAndCardListActivity.class), -1);
        // the stand-in answers the one card as an object, which this screen's list request reads as no list: the
        // card is put in the list as the list would show it
        d.await(() -> "暂无更多数据。".equals(ScreenWaits.lastToast()));
        d.settle();
        ListView list = ((PullToRefreshListView) d.byId("entrust_remover_list")).getRefreshableView();
        RechargeCardManagerAdapter cards = (RechargeCardManagerAdapter) ((HeaderViewListAdapter) list.getAdapter())
                .getWrappedAdapter();
        CClickToWinModels.CCardItem card = new CClickToWinModels.CCardItem();
        card.name = "工商银行";
        card.card_text = "工商银行(尾号4321)";
        cards.datas.add(card);
        // The card goes into the adapter's own list and its row is built with getView, so its
        // delete control can be clicked without the list laying it out.
        cards.getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        d.await(() -> "已删除".equals(ScreenWaits.lastToast()));
        assertEquals("已删除", ScreenWaits.lastToast());
        // After the delete, the adapter holds no card.
        assertEquals(0, cards.getCount());
    }
}
