package com.tech.galvetec.clicktowin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.MyEntrustBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * Click to win (job 19), buy checks on changing a pending buy trigger: a new trigger price is needed and must stay
 * within 8% of the old price the order details give; a price that passes goes out as a type-2 trigger.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTriggerModifyActivityTest {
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
    public void triggerPriceMustBeGivenAndWithinEightPercentOfTheOldPrice() throws Exception {
        server.replies.put("entrustDetail", "{\"status\":0,\"data\":{\"old_price\":\"10.00\",\"report_price\":\"10.20\","
                + "\"stock_name\":\"浦发银行\",\"stock_code\":\"600000\",\"position_type\":\"1\"}}");
        MyEntrustBean.DataBean trigger = new MyEntrustBean().new DataBean();
        trigger.entrust_id = "77";
        BuyTriggerModifyActivity activity = Robolectric.buildActivity(BuyTriggerModifyActivity.class,
                new Intent().putExtra("trigger", trigger)).setup().get();
        TextView stock = (TextView) activity.findViewById(R.id.tv_trade_type);
        await(() -> stock.getText().length() > 0);
        assertEquals("77", server.forms.get("entrustDetail").get("entrust_id"));
        assertEquals("浦发银行(600000)", stock.getText().toString());
        assertEquals("T+1", ((TextView) activity.findViewById(R.id.tv_position_time)).getText().toString());

        activity.findViewById(R.id.cb_newtouch).performClick();
        activity.findViewById(R.id.btn_buy_commit).performClick();
        assertEquals("请输入触发价格", lastToast());
        EditText price = (EditText) activity.findViewById(R.id.et_newtouchprice);
        price.setText("10.81");
        activity.findViewById(R.id.btn_buy_commit).performClick();
        assertEquals("您设置的触发价不能超过昨收盘价±8%。", lastToast());
        assertNull(server.forms.get("trigger"));

        server.replies.put("trigger", "{\"status\":0,\"info\":\"修改成功\"}");
        price.setText("10.50");
        activity.findViewById(R.id.btn_buy_commit).performClick();
        assertFalse(activity.findViewById(R.id.btn_buy_commit).isEnabled());
        await(activity::isFinishing);
        Map<String, String> form = server.forms.get("trigger");
        assertEquals("2", form.get("report_type"));
        assertEquals("10.5", form.get("report_price"));
        assertEquals("77", form.get("entrust_id"));
        assertEquals("8", form.get("user_id"));
        assertEquals("修改成功", lastToast());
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
