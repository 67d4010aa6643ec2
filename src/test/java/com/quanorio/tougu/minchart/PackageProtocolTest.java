/*
 * Checks the quote protocol's byte helpers in Utility, the minute-index and date text helpers,
 * TgMinData's merge of minute increments, and PackageList's parsing of a reply. The reply test
 * builds a whole reply by hand with the same Utility writers it checks, then has PackageList read
 * the head and then the body, so a change to a header offset must be made both in the builder here
 * and in the parser. PackageList.session is static, so the session read back is the one the last
 * parse stored.
 */
package com.quanorio.tougu.minchart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The quotes package protocol: big-endian numbers, text fields, and a reply list read back. */
public class PackageProtocolTest {

    @Test
    public void numbersAreBigEndianAndTextEndsAtZero() {
        byte[] b = new byte[8];
        // Writing 0x01020304 at offset 0 puts its high byte first, giving bytes 1, 2, 3, 4 and
        // leaving the other four zero.
        Utility.utilFuncInt2byte(b, 0, 0x01020304);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 0, 0, 0, 0}, b);
        assertEquals(0x01020304, Utility.utilFuncByte2int(b, 0));
        Utility.utilFuncInt2byte(b, 0, -2);
        Utility.utilFuncInt2byte(b, 4, 7);
        // The long reader takes eight bytes, high first: -2 fills the upper four bytes and 7 the
        // lower four, so the expected value is -2 shifted left 32 and ORed with 7.
        assertEquals(-2L << 32 | 7L, Utility.utilFuncByte2long(b, 0));
        // -300 must read back negative, so the two-byte reader has to sign-extend.
        Utility.utilFuncShort2byte(b, 0, (short) -300);
        assertEquals(-300, Utility.utilFuncByte2short(b, 0));

        byte[] name = new byte[16];
        // Three characters at two bytes each return 6 bytes written; the zero bytes left in the
        // 16-byte field do not come back as characters.
        assertEquals(6, Utility.utilFuncString2UnicodeByte(name, 0, "上证A", 16));
        assertEquals("上证A", Utility.utilFuncUnicodeByte2String(name, 0, 16));
        // A limit of 4 bytes cuts "abcdef" to two characters, and the count returned is 4, not 12.
        assertEquals(4, Utility.utilFuncString2UnicodeByte(name, 0, "abcdef", 4));
        byte[] ascii = {'a', 'b', 0, 'c'};
        // The ASCII reader ends at the first zero byte, so the 'c' after it is dropped.
        assertEquals("ab", Utility.utilFuncBytes2AsciiString(ascii, 0, 4));
        // The empty field between two separators is kept, but the one after the final '|' is not,
        // which gives three parts.
        assertArrayEquals(new String[]{"a", "", "b"}, Utility.utilFuncSplit("a||b|", '|'));
    }

    @Test
    public void minuteIndexAndF10DateText() {
        // Indices count trading minutes from 09:30: 0 to 119 are the morning, 120 skips the break
        // to 13:00, and so 239 is 14:59.
        assertEquals("09:30", Utility.indexToText(0));
        assertEquals("11:29", Utility.indexToText(119));
        assertEquals("13:00", Utility.indexToText(120));
        assertEquals("14:59", Utility.indexToText(239));
        // A date-time text and an eight-digit date give the same day; the text "null" gives "--".
        assertEquals("2018-05-10", Utility.getDate("2018-05-10 00:00:00").toString());
        assertEquals("2018-05-10", Utility.getDate("20180510").toString());
        assertEquals("--", Utility.getDate("null").toString());
        // Only these two market bytes are checked: 2 is not taken as Hong Kong, and 11 is.
        assertFalse(Utility.isHKMarket((byte) 2));
        assertTrue(Utility.isHKMarket((byte) 11));
    }

    /**
     * Builds a day of count minutes with ids firstId to firstId + count - 1, each priced at 10
     * plus the id in hundredths (id 29 at 10.29), over a previous close of 10.
     */
    private static QuotationDayTimeLine minutes(int firstId, int count) {
        QuotationDayTimeLine day = new QuotationDayTimeLine();
        day.setDate("20240102");
        day.setPreClosePx(10f);
        List<QuotationDayTimeLine.QuotationTimeLine> lines = new ArrayList<>();
        for (int id = firstId; id < firstId + count; id++) {
            QuotationDayTimeLine.QuotationTimeLine line = new QuotationDayTimeLine.QuotationTimeLine();
            line.setId(id);
            line.setLastPx(10f + id / 100f);
            lines.add(line);
        }
        day.setTimeLineList(lines);
        return day;
    }

    /** A day of 30 minutes, then a few new ones that repeat the last: the current minute is the day's last. */
    @Test
    public void aMinuteIncrementKeepsTheCurrentIndexOnTheWholeDay() {
        TgMinData day = new TgMinData();
        // Ids 0 to 29 make the current index 29, the day's last minute.
        day.setTimeLineList(minutes(0, 30));
        assertEquals(29, day.getCurrentIndex());
        // The increment holds ids 29, 30 and 31. Id 29 repeats the day's last minute, so only two
        // minutes are new: the count goes from 30 to 32, not 33, and the current index becomes 31.
        day.setTimeLineList_Inc(minutes(29, 3));
        assertEquals(32, day.getCount());
        assertEquals(31, day.getCurrentIndex());
    }

    /** A reply list with one error package, as the server sends it after a refused request. */
    @Test
    public void replyListWithAnErrorPackage() {
        String msg = "用户无效";
        // The error body holds a four-byte error id, one byte for the text kind, a four-byte text
        // length, and two bytes for each character of the message.
        int errBody = 4 + 1 + 4 + msg.length() * 2;
        int pkgLen = Package.RET_HEAD_LENGTH + errBody;
        String session = "s1";
        // The reply's length is the fixed list head, plus one byte for each ASCII character of the
        // session, plus the one package.
        byte[] reply = new byte[PackageList.MIN_HEAD_LEN + session.length() + pkgLen];
        int p = 0;
        // List head: the tag, the total length, the platform at byte 11, an int at 12, the package
        // count at 16 and the session length at 21; parseHead reads these fields back.
        Utility.utilFuncInt2byte(reply, p, PackageList.PACKAGE_HEADTAG);
        Utility.utilFuncInt2byte(reply, p + 4, reply.length);
        reply[p + 11] = PackageList.PLATFORM_ANDROID;
        Utility.utilFuncInt2byte(reply, p + 12, 1020025);
        reply[p + 16] = 1; // one package
        reply[p + 21] = (byte) session.length();
        p = PackageList.MIN_HEAD_LEN;
        // The session follows the fixed head, and the count of bytes written moves p on to the
        // package head.
        p += Utility.utilFuncAsciiString2Bytes(reply, p, session);
        // Package head: the request id, the package length, the client object id 77 (returned as
        // retClientObjId), then the status byte at +12.
        Utility.utilFuncInt2byte(reply, p, Package.REQID_KJAVA_RTLINE);
        Utility.utilFuncInt2byte(reply, p + 4, pkgLen);
        Utility.utilFuncInt2byte(reply, p + 8, 77);
        reply[p + 12] = 0; // failed
        p += Package.RET_HEAD_LENGTH;
        // The error body sits at the offsets errBody counted: the id 1014, the kind byte at +4,
        // the length at +5 and the text at +9.
        Utility.utilFuncInt2byte(reply, p, 1014);
        reply[p + 4] = 1; // unicode text
        Utility.utilFuncInt2byte(reply, p + 5, msg.length() * 2);
        Utility.utilFuncString2UnicodeByte(reply, p + 9, msg);

        PackageList list = new PackageList();
        // parseHead gets the whole reply and takes its length from it; parseBody gets only the
        // bytes after the fixed head, so what it reads starts with the session.
        assertTrue(list.parseHead(reply, 0));
        assertEquals(reply.length, list.length);
        byte[] body = new byte[reply.length - PackageList.MIN_HEAD_LEN];
        System.arraycopy(reply, PackageList.MIN_HEAD_LEN, body, 0, body.length);
        assertEquals(PackageList.PACKAGE_LIST_OP_SUCC, list.parseBody(body, 0, body.length));
        assertEquals("s1", PackageList.session);
        // The failed status makes the package's body an ErrorBody, whose id and message are the
        // ones written above.
        Package pkg = list.getPackage(0);
        assertEquals(77, pkg.retClientObjId);
        ErrorBody error = (ErrorBody) pkg.getBody();
        assertEquals(1014, error.i_errorId);
        assertEquals(msg, error.str_errorMsg);

        // a list whose package is cut short fails
        PackageList broken = new PackageList();
        // The second list reads the same head, so it expects the full length, but its body stops
        // after the session and five more bytes, short of one package head.
        broken.parseHead(reply, 0);
        byte[] cut = new byte[session.length() + 5];
        System.arraycopy(body, 0, cut, 0, cut.length);
        assertEquals(PackageList.PACKAGE_LIST_OP_ERROR_2, broken.parseBody(cut, 0, cut.length));
    }
}
