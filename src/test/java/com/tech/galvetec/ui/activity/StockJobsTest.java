package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.StockManager;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.model.Stock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 (stock search), 8 (buy/sell signals) and 9 (price reminders). */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    @After
    public void logOut() {
        MyApplication.isLogin = false;
        MyApplication.digitalid = "";
    }

    /**
     * The latest toast, read before the main looper runs again: the screen's own request fails meanwhile (no server)
     * and its toast reuses the same Toast.
     */
    private static String toastNow() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aTypedCodeFindsTheStockAndOpensItsQuotes() throws Exception {
        Stock stock = new Stock();
        stock.code = "600000";
        stock.name = "浦发银行";
        stock.queryCode = "PFYH";
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), StockManager.STOCKS_DBNAME);
        db.save(stock);
        db.close();
        SearchActivity activity = open(SearchActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.lv_search);

        ((EditText) activity.findViewById(R.id.ed_serch_stock)).setText("6000");
        // The query runs on its own thread and hands the rows back to the main looper.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.performItemClick(null, 0, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketDeatilActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600000", next.getStringExtra("stockCode"));
        assertEquals("浦发银行", next.getStringExtra("stockName"));
    }

    @Test
    public void anEmptySignalListSaysThereIsNoSignal() {
        ChooseStockSignalsActivity activity = open(ChooseStockSignalsActivity.class, new Intent());

        activity.onHttpSuccess(1156, "{\"status\":0,\"data\":{\"list\":[]}}");

        assertEquals("当前没有买卖信号", ((TextView) activity.findViewById(R.id.text_no_data_hint)).getText().toString());
    }

    @Test
    public void aRiseReminderBelowThePriceIsRefused() {
        MyApplication.isLogin = true;
        MyApplication.digitalid = "12";
        ChooseStock stock = new ChooseStock();
        stock.stock_name = "浦发银行";
        stock.stock_code = "600000";
        StockPriceRemindSettingActivity activity = open(StockPriceRemindSettingActivity.class,
                new Intent().putExtra("stock_bean", stock));
        activity.onHttpSuccess(1115, "{\"status\":0,\"data\":{\"nowprice\":10.5,\"zdf\":\"1.2%\",\"list\":[]}}");

        // Going into the rise box (it may hold the focus from the start) turns its reminder on.
        EditText rise = (EditText) activity.findViewById(R.id.edittext_price_up);
        rise.setText("10");
        rise.requestFocus();
        activity.findViewById(R.id.tv_stockremind_submit).performClick();

        String toast = toastNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("股价上涨设置错误，设置的值应大于当前价。", toast);
        assertFalse(activity.isFinishing());
    }
}
