package com.tech.koufu.clicktowin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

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

    private Server server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        server = new Server();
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
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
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

    /** Runs the main looper until the condition holds (at most 5 s): replies come back on other threads. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Text of the last toast (the app's toasts carry it in their own view). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A server on 127.0.0.1: answers a path's last part with the reply set for it (404 without), keeps its form. */
    static class Server {
        final HttpServer http;
        final String url;
        final Map<String, String> replies = new ConcurrentHashMap<>();
        final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();

        Server() throws IOException {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                Map<String, String> form = new HashMap<>();
                for (String pair : (in.hasNext() ? in.next() : "").split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                forms.put(name, form);
                String reply = replies.get(name);
                byte[] body = (reply == null ? "" : reply).getBytes("UTF-8");
                exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            });
            http.start();
            url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
    }
}
