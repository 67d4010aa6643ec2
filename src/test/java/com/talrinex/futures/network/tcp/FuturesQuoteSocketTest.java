package com.talrinex.futures.network.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.Constants;
import com.talrinex.futures.common.Md5Util;
import com.talrinex.futures.event.QuoteRequestEvent;
import com.ypy.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quote socket against a server in the test: the client's login frame, and the frames the
 * server pushes read into quote events.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesQuoteSocketTest {

    private ServerSocket server;
    private final BlockingQueue<QuoteRequestEvent> events = new LinkedBlockingQueue<>();

    public void onEvent(QuoteRequestEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TalrinexFuturesInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        ApiUrl.HOST = "127.0.0.1";
        ApiUrl.PORT = server.getLocalPort();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        FuturesTcpClient.getInstance().releaseInstance();
        server.close();
    }

    private static byte[] frame(int type, int bodyType, String body) throws Exception {
        byte[] json = body.getBytes("UTF-8");
        byte[] data = new byte[json.length + 5];
        data[0] = 0x02;
        data[1] = (byte) type;
        data[2] = (byte) bodyType;
        data[3] = (byte) (json.length / 256);
        data[4] = (byte) (json.length % 256);
        System.arraycopy(json, 0, data, 5, json.length);
        return data;
    }

    @Test
    public void logsInThenReadsPushedQuotes() throws Exception {
        FuturesTcpClient.getInstance();
        server.setSoTimeout(10000);
        Socket peer = server.accept();
        DataInputStream in = new DataInputStream(peer.getInputStream());

        // login frame: 01 02 00, body length high and low byte, JSON body
        assertEquals(0x01, in.read());
        assertEquals(0x02, in.read());
        assertEquals(0x00, in.read());
        int length = in.read() * 256 + in.read();
        byte[] body = new byte[length];
        in.readFully(body);
        JsonObject login = new JsonParser().parse(new String(body, "UTF-8")).getAsJsonObject();
        String time = login.get("time").getAsString();
        String devId = login.get("dev_id").getAsString();
        assertEquals(Md5Util.getMD5(time + devId + Constants.SALT), login.get("token").getAsString());

        SocketInputThread reader = new SocketInputThread();
        OutputStream out = peer.getOutputStream();
        out.write(new byte[]{0x02, 0x02, 0x01});
        // a depth quote longer than 255 bytes, so both length bytes count
        StringBuilder pad = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            pad.append(' ');
        }
        out.write(frame(0x04, 0x02, "{\"ID\":\"rb1905\",\"ZXJ\":3512.5,\"AP1\":3513,\"BP1\":3512,"
                + "\"BV1\":7,\"AV2\":3,\"CJL\":\"12500\",\"CC\":\"880\",\"CTM\":\"1546300800\"}" + pad));
        out.write(frame(0x04, 0x01, "[{\"ID\":\"rb1905\",\"ZXJ\":\"3512.5\",\"CHG\":\"1.2%\",\"CJL\":\"12500\"},"
                + "{\"ID\":\"cu1903\",\"ZXJ\":\"48000\",\"CHG\":\"-0.5%\",\"CJL\":\"900\"}]"));
        out.flush();
        for (int i = 0; i < 100 && !FuturesTcpClient.getInstance().isConnect(); i++) {
            Thread.sleep(50);
        }
        reader.readSocket();
        assertTrue(FuturesTcpClient.getInstance().isLogin());
        reader.readSocket();
        reader.readSocket();

        QuoteRequestEvent details = events.poll(5, TimeUnit.SECONDS);
        assertNotNull(details);
        assertEquals(0x02, details.getBodyType());
        SymbolDetailsQuoteInfo info = details.getSymbolDetailsQuoteInfo();
        assertEquals("rb1905", info.ID);
        assertEquals(3512.5f, info.getBid(), 0f);
        assertEquals(7, info.BV1);
        assertEquals(3, info.AV2);
        assertEquals("1546300800", info.getCtm());

        QuoteRequestEvent list = events.poll(5, TimeUnit.SECONDS);
        assertNotNull(list);
        assertEquals(2, list.getSymbolQuoteInfoList().size());
        assertEquals("cu1903", list.getSymbolQuoteInfoList().get(1).ID);
        assertEquals("-0.5%", list.getSymbolQuoteInfoList().get(1).CHG);
        peer.close();
    }

    @Test
    public void subscriptionIsFramedAndQueuedForTheSocket() throws Exception {
        FuturesTcpClient.getInstance();
        server.setSoTimeout(10000);
        Socket peer = server.accept();
        DataInputStream in = new DataInputStream(peer.getInputStream());
        in.skipBytes(3);
        in.skipBytes(in.read() * 256 + in.read());

        for (int i = 0; i < 100 && !FuturesTcpClient.getInstance().isConnect(); i++) {
            Thread.sleep(50);
        }
        FuturesTcpClient.getInstance().sendMessage(new String[]{"rb1905"}, 1);
        SocketThreadManager.getInstance();
        // subscription of a detail quote: 01 03 01, length, the ids as a JSON array
        assertEquals(0x01, in.read());
        assertEquals(0x03, in.read());
        assertEquals(0x01, in.read());
        byte[] body = new byte[in.read() * 256 + in.read()];
        in.readFully(body);
        assertEquals("[\"rb1905\"]", new String(body, "UTF-8"));
        SocketThreadManager.getInstance().releaseInstance();
        peer.close();
    }
}
