/*
 * Feeds quote push bodies to parseMicroDiskInfo and checks how a flat Result array of strings is
 * cut into quotes. Each group of five fields holds symbol, ask, bid, mid and time, and a short
 * leftover group is dropped. A push that is too short, cut off, or has a field that is not a
 * number yields an empty list.
 */
package com.galvetec.forex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvetec.forex.model.SymbolQuoteInfo;

import org.junit.Test;

import java.nio.charset.Charset;
import java.util.List;

public class NetWorkDataParseUtilTest {

    /** The quote push body as the socket delivers it: bytes read back as ISO-8859-1 text. */
    private static String body(String json) {
        byte[] bytes = json.getBytes(Charset.forName("UTF-8"));
        // Decoding the UTF-8 bytes as ISO-8859-1 maps every byte to one character, so the parser
        // gets the body byte for byte.
        return new String(bytes, Charset.forName("ISO-8859-1"));
    }

    @Test
    public void quotePushGivesOneQuotePerFiveFields() {
        List<SymbolQuoteInfo> quotes = NetWorkDataParseUtil.parseMicroDiskInfo(body(
                "{\"Result\":[\"EURUSD\",\"1.08012\",\"1.07998\",\"1.08005\",\"1490000000\","
                        + "\"XAUUSD\",\"1250.50\",\"1250.10\",\"1250.30\",\"1490000001\",\"HK50\",\"1\"]}"));
        // Twelve fields make two whole groups of five; the last two fields ("HK50", "1") are too
        // few for a quote and are left out.
        assertEquals(2, quotes.size());
        SymbolQuoteInfo eur = quotes.get(0);
        assertEquals("EURUSD", eur.getSymbol_en());
        assertEquals(1.08012f, eur.getAsk(), 0f);
        assertEquals(1.07998f, eur.getBid(), 0f);
        assertEquals(1.08005f, eur.getMid(), 0f);
        assertEquals("1490000000", eur.getCtm());
        assertEquals("XAUUSD", quotes.get(1).getSymbol_en());
    }

    @Test
    public void shortOrBrokenPushesGiveNoQuotes() {
        // Two fields are fewer than one group of five, so no quote is made.
        assertTrue(NetWorkDataParseUtil.parseMicroDiskInfo(body("{\"Result\":[\"EURUSD\",\"1.0\"]}")).isEmpty());
        // The JSON ends after the key, so it cannot be parsed and the list is empty.
        assertTrue(NetWorkDataParseUtil.parseMicroDiskInfo(body("{\"Result\":")).isEmpty());
        // a price that is not a number stops the parse
        assertTrue(NetWorkDataParseUtil.parseMicroDiskInfo(body(
                "{\"Result\":[\"EURUSD\",\"x\",\"1.0\",\"1.0\",\"1\"]}")).isEmpty());
    }
}
