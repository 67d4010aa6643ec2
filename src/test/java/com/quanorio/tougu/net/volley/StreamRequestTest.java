package com.quanorio.tougu.net.volley;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.net.NetManager;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.robolectric.Shadows.shadowOf;

/**
 * The quote data that comes as a byte stream (minute lines, snapshots, ranks): the screen gets the
 * body under the id it gave the request (the security it asked for), and a failed request ends
 * without a result.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamRequestTest {

    private HttpServer server;
    private String oldHost;
    private final byte[] body = {10, 20, 30, 40};

    private String deliveredId;
    private byte[] delivered;
    private int failures;
    private boolean ended;
    private boolean successAtEnd;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hq/timeline/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        NetManager.init(RuntimeEnvironment.getApplication());
        oldHost = NetConfig.getLocalHost();
        NetConfig.setLocalHost("127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        NetConfig.setLocalHost(oldHost);
    }

    private RequestHandlerListener<byte[]> listener() {
        return new RequestHandlerListener<byte[]>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(String id, byte[] data) {
                deliveredId = id;
                delivered = data;
            }

            @Override
            public void onFailure(String url, int code, String errorMsg, Object extend) {
                failures++;
            }

            @Override
            public void onEnd(Request<?> request) {
                ended = true;
                successAtEnd = request.isSuccess();
            }
        };
    }

    private void sendAndWait(StreamRequest request) throws InterruptedException {
        NetManager.init(RuntimeEnvironment.getApplication()).send(request);
        long until = System.currentTimeMillis() + 10000;
        while (!ended && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the request ended", ended);
    }

    @Test
    public void theBodyComesBackUnderTheIdTheScreenGave() throws InterruptedException {
        StreamRequest request = new StreamRequest(0,
                "http://quotes.example/hq/timeline/sh/s/600000?peroid=min&maxId=0", listener());
        request.setId("sh600000");
        sendAndWait(request);
        assertEquals("sh600000", deliveredId);
        assertArrayEquals(body, delivered);
        assertEquals(0, failures);
        assertTrue(successAtEnd);
    }

    @Test
    public void aFailedRequestEndsWithoutAResult() throws InterruptedException {
        StreamRequest request = new StreamRequest(0,
                "http://quotes.example/nothing-here", listener());
        request.setId("sh600000");
        sendAndWait(request);
        assertEquals(null, delivered);
        assertEquals(1, failures);
        assertFalse(successAtEnd);
    }
}
