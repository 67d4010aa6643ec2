package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.LevelTwoMarketBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.LevelTwoPriceGridAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 10 (simulated trading), 17 (level-2 subscription) and 18 (brokerage accounts). */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    /** The latest toast, read before the main looper runs the failure of the screen's own request (no server). */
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
    public void aLimitBuyBeyondTheAvailableFundsIsRefused() {
        MyApplication.isLogin = true;
        MyApplication.digitalid = "12";
        MyApplication.userName = "u12";
        MyApplication.userid = "5X12";
        MyApplication.groupId = "5";
        MyApplication.webId = "3";
        BuyStocksActivity activity = open(BuyStocksActivity.class,
                new Intent().putExtra("code", "600000").putExtra("name", "浦发银行").putExtra("title", "买入"));
        activity.onHttpSuccess(1024, "{\"status\":0,\"data\":{\"stockId\":\"600000\",\"stockName\":\"浦发银行\","
                + "\"frozen_balance\":\"5000\",\"nowPrice\":\"10.50\",\"nowprice\":\"10.50\",\"surgedLimit\":\"11.55\","
                + "\"declineLimit\":\"9.45\",\"maxBuyAmount\":\"400\",\"minBuyAmount\":\"400\",\"isSuspended\":\"0\"}}");
        ((EditText) activity.findViewById(R.id.et_WTnum)).setText("500");

        activity.findViewById(R.id.btn_buy).performClick();
        String toast = toastNow();
        shadowOf(Looper.getMainLooper()).idle();

        // 500 shares at 10.50 need 5250.
        assertEquals("超出可用资金", toast);
    }

    @Test
    public void aLevelTwoPlanIsPickedAlone() {
        LevelTwoMarketActivity activity = open(LevelTwoMarketActivity.class, new Intent());
        activity.onHttpSuccess(1098, "{\"status\":0,\"data\":{\"url\":\"about:blank\","
                + "\"fee\":[{\"fee\":\"30\",\"month\":\"1\"},{\"fee\":\"80\",\"month\":\"3\"}]}}");
        GridView plans = (GridView) activity.findViewById(R.id.gridview_leveltwo_price);

        plans.performItemClick(null, 1, 1);

        List<LevelTwoMarketBean.DataBean.FeeBean> fees = ((LevelTwoPriceGridAdapter) plans.getAdapter()).getDatas();
        assertFalse(fees.get(0).isCheck);
        assertTrue(fees.get(1).isCheck);
    }

    @Test
    public void openingAnAccountGoesToTheBrokersTradePage() {
        BrokerageAccountActivity activity = open(BrokerageAccountActivity.class, new Intent());
        activity.onHttpSuccess(2001, "{\"status\":0,\"data\":[{\"title\":\"b\",\"url\":\"about:blank\",\"category\":\"1\","
                + "\"list\":[{\"sign\":\"dwzq\",\"trade\":\"http://127.0.0.1:8080/trade\"}]}]}");

        activity.findViewById(R.id.tv_open_account_go).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBrokerageAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/trade", next.getStringExtra("dgzq_trade"));
    }
}
