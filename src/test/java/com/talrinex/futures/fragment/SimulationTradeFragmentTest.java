package com.talrinex.futures.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talrinex.futures.R;
import com.talrinex.futures.activity.MainActivity;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.LoginBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders from the futures trade tab: a logged-in user picks a contract from its detail screen,
 * confirms the order and the order reaches the trade interface; the checks that stop an order.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulationTradeFragmentTest {

    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private HttpServer server;
    private String baseUrl;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The futures server for this test: it records the order form and accepts the order.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/App/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            String reply = "{\"status\":1,\"info\":\"\"}";
            if (path.endsWith("/trade")) {
                orders.put("form", URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
                reply = "{\"status\":0,\"info\":\"委托成功\"}";
            }
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        baseUrl = ApiUrl.MY_BASE_URL;
        ApiUrl.MY_BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/App/";

        Application app = RuntimeEnvironment.getApplication();
        LoginBean.DataBean user = new LoginBean.DataBean();
        user.user_id = "7";
        user.acct_id = "70";
        user.token = "tk";
        GalveTecTools.loginSuccessSetting(app, user);

        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // The contract detail screen's trade button: back to the module's main screen, trade tab.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("go_home_show", 1)
                .putExtra("instrument_name", "螺纹钢").putExtra("instrument_id", "rb1905"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        FuturesUserInfo.getInstance().clearUserInfo();
        ApiUrl.MY_BASE_URL = baseUrl;
        server.stop(0);
    }

    private View view(int id) {
        return controller.get().getSupportFragmentManager().findFragmentByTag("tab_trade").getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmedOrderIsSentToTheTradeInterface() throws Exception {
        assertEquals("螺纹钢", ((TextView) view(R.id.edt_home_trade_search_name)).getText().toString());
        type(R.id.edt_trade_header_contract_num, "2");
        type(R.id.edt_trade_header_contract_price, "3500");

        view(R.id.btn_trade_header_order_sure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("螺纹钢，3500，买开，2手",
                ((TextView) dialog.findViewById(R.id.tv_trade_order_sure_content)).getText().toString());
        dialog.findViewById(R.id.btn_trade_order_sure_ok).performClick();
        assertFalse(dialog.isShowing());

        waitForToast("委托成功");
        String form = orders.get("form");
        assertTrue(form, form.contains("user_id=7&acct_id=70&entrust_type=1&instrument_id=rb1905&dir=0&num=2&price=3500&"));
        assertTrue(form, form.contains("token=tk"));
    }

    @Test
    public void ordersWithoutContractQuantityOrPriceAreStopped() {
        view(R.id.rb_trade_header_sell).performClick();
        view(R.id.rb_trade_header_close_pisition).performClick();

        type(R.id.edt_trade_header_contract_num, "0");
        type(R.id.edt_trade_header_contract_price, "3500");
        view(R.id.btn_trade_header_order_sure).performClick();
        assertEquals("下单手数不能为0", ShadowToast.getTextOfLatestToast());

        type(R.id.edt_trade_header_contract_num, "1");
        type(R.id.edt_trade_header_contract_price, "");
        view(R.id.btn_trade_header_order_sure).performClick();
        assertEquals("下单价格不能为0", ShadowToast.getTextOfLatestToast());

        type(R.id.edt_home_trade_search_name, "");
        type(R.id.edt_trade_header_contract_price, "3500");
        view(R.id.btn_trade_header_order_sure).performClick();
        assertEquals("请选择下单合约", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // sell and close: the confirmation names the order 卖平
        type(R.id.edt_home_trade_search_name, "螺纹钢");
        view(R.id.btn_trade_header_order_sure).performClick();
        assertEquals("螺纹钢，3500，卖平，1手",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_trade_order_sure_content)).getText().toString());
    }
}
