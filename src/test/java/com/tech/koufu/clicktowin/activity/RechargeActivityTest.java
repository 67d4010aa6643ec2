package com.tech.koufu.clicktowin.activity;

import static com.tech.galvetec.ScreenWaits.await;
import static com.tech.galvetec.ScreenWaits.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.galvetec.LocalHttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Click to win (job 19), recharge: the form takes the bound card from the server, needs an amount of at least
 * 0.01, sends the charge with the card's payment code, and a payment that does not take place (the payment
 * stand-in answers unpaid) ends in the failure dialog, with the screen left open.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private LocalHttpServer server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        oldBase = ClickToWinApiUrl.BASEDDZURL;
        ClickToWinApiUrl.BASEDDZURL = server.url + "Home/App/";
        MyApplication.digitalid = "8";
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        ClickToWinApiUrl.BASEDDZURL = oldBase;
        MyApplication.digitalid = "";
    }

    @Test
    public void chargeNeedsTheBoundCardAndAnAmountAndStaysOpenWhenUnpaid() throws Exception {
        server.replies.put("cardItem", "{\"status\":0,\"data\":{\"card\":\"6222****1234\",\"code\":\"ICBC\","
                + "\"card_id\":\"31\",\"name\":\"工商银行\"}}");
        MemberCheckBean.DataBean check = new MemberCheckBean.DataBean();
        check.m_action = "Recharge";
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("MemberCheck", check)).setup().get();
        TextView card = (TextView) activity.findViewById(R.id.tv_bankcard);
        await(() -> card.getText().length() > 0);
        assertEquals("6222****1234", card.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add_bankcard).getVisibility());
        View next = activity.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());

        EditText money = (EditText) activity.findViewById(R.id.et_money);
        money.setText("0");
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("充值金额必须大于等于0.01元", lastToast());
        assertNull(server.forms.get("charge"));

        server.replies.put("charge", "{\"status\":0,\"data\":{\"order\":\"{\\\"no_order\\\":\\\"R1\\\"}\"}}");
        money.setText("100");
        next.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Map<String, String> form = server.forms.get("charge");
        assertEquals("ICBC", form.get("payment"));
        assertEquals("100", form.get("amount"));
        assertEquals("31", form.get("card_id"));
        assertEquals("8", form.get("user_id"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("充值失败，失败原因：支付未完成"));
        assertFalse(activity.isFinishing());
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                all.append(texts(g.getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
