/*
 * Builds byte frames with little-endian helpers and hands them to MsgParser.parserMsg with a type
 * number, checking the message class it returns and the fields read back. Type 10001 yields a
 * LoginMessage and type 100 a SnapshotMessage. An unknown type with an empty body yields null.
 */
package com.quanorio.tougu.net.socket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanorio.tougu.net.socket.messagebean.LoginMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** The push socket's parser on little-endian frames built here. */
public class MsgParserTest {

    /**
     * Writes the lowest byte first; ByteArrayOutputStream.write keeps only the low 8 bits of its
     * argument, so no masking is needed.
     */
    private static void putInt(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) out.write(v >>> (8 * i));
    }

    /**
     * Same byte order over 8 bytes; 5000000000L below is beyond int range, so the parser must read
     * all eight.
     */
    private static void putLong(ByteArrayOutputStream out, long v) {
        for (int i = 0; i < 8; i++) out.write((int) (v >>> (8 * i)));
    }

    @Test
    public void loginReplyAndPushedSnapshot() throws IOException {
        ByteArrayOutputStream login = new ByteArrayOutputStream();
        // Sixteen zero bytes come before the status int; then status 1 and the bytes of "OK" fill
        // the rest, with no length written before the text.
        for (int i = 0; i < 4; i++) putInt(login, 0);
        putInt(login, 1);
        login.write("OK".getBytes("UTF-8"));
        LoginMessage lm = (LoginMessage) MsgParser.parserMsg(10001, login.toByteArray());
        assertEquals(1, lm.getnResponseStatus());
        assertEquals("OK", lm.getSzResponseDesc());

        ByteArrayOutputStream snap = new ByteArrayOutputStream();
        putInt(snap, 600000);
        putInt(snap, 93005);
        putInt(snap, 101000);
        putInt(snap, 102000);
        putInt(snap, 105000);
        putInt(snap, 99000);
        putInt(snap, 104500);
        putLong(snap, 12);
        putLong(snap, 5000000000L);
        putLong(snap, 7);
        SnapshotMessage sm = (SnapshotMessage) MsgParser.parserMsg(100, snap.toByteArray());
        // Of the seven ints only the second, third and seventh are checked, and of the three longs
        // the second and third.
        assertEquals(93005, sm.getnTime());
        assertEquals(101000, sm.getnPreClosePx());
        assertEquals(104500, sm.getnLastPx());
        assertEquals(5000000000L, sm.llVolume);
        assertEquals(7, sm.llValue);

        // An empty body with an unknown type gives null rather than throwing.
        assertNull(MsgParser.parserMsg(4242, new byte[0]));
    }
}
