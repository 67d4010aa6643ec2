package com.tech.galvetec.answer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.Statics;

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
 * Q&A (job 15), asking a question: the counter shows the length out of 140, an empty question is not sent, one
 * without the user's city is refused, and an accepted question shows the success dialog whose button closes the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseQuestionsActivityTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private Server server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        server = new Server();
        oldBase = Statics.URL_PHP;
        Statics.URL_PHP = server.url + "Home/APP/";
        MyApplication.digitalid = "8";
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        Statics.URL_PHP = oldBase;
        MyApplication.digitalid = "";
    }

    private static MyReleaseQuestionsActivity open(String areaId) {
        return Robolectric.buildActivity(MyReleaseQuestionsActivity.class, new Intent().putExtra("area_id", areaId))
                .setup().get();
    }

    @Test
    public void questionNeedsContentAndCityAndEndsInTheSuccessDialog() throws Exception {
        MyReleaseQuestionsActivity noCity = open(null);
        ((EditText) noCity.findViewById(R.id.et_release_question)).setText("新手怎么选股？");
        noCity.findViewById(R.id.bt_release).performClick();
        assertEquals(noCity.getString(R.string.error_param), lastToast());

        MyReleaseQuestionsActivity activity = open("310100");
        EditText question = (EditText) activity.findViewById(R.id.et_release_question);
        question.setText("   ");
        activity.findViewById(R.id.bt_release).performClick();
        assertEquals("请输入问题内容", lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.forms.isEmpty());

        server.replies.put("questionPost", "{\"status\":0,\"info\":\"ok\"}");
        question.setText(" 新手怎么选股？ ");
        assertEquals("9/140", ((TextView) activity.findViewById(R.id.tv_text_num)).getText().toString());
        activity.findViewById(R.id.bt_release).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.tech.galvetec.answer.dialog.SuccessDialog);
        Map<String, String> form = server.forms.get("questionPost");
        assertEquals("310100", form.get("area_id"));
        assertEquals("8", form.get("user_id"));
        assertEquals("新手怎么选股？", form.get("content"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.release_question_success),
                ((TextView) dialog.findViewById(R.id.tv_top_content)).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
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
