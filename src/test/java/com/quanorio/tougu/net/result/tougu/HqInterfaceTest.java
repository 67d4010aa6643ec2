package com.quanorio.tougu.net.result.tougu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** The hq messages in the protocol-buffers wire format. */
public class HqInterfaceTest {

    @Test
    public void dayTimeLineGoesThereAndBack() throws IOException {
        HqInterface.DayTimeLine.Builder day = HqInterface.DayTimeLine.newBuilder();
        day.setDate("20180510").setPreClosePx(10.5f);
        day.addTimeLine(HqInterface.TimeLine.newBuilder().setId(3).setTime("093300").setLastPx(10.6f)
                .setAvgPx(10.55f).setTradeVolume(1234.5).setTradeValue(-1));
        HqInterface.DayTimeLine line = HqInterface.DayTimeLine.parseFrom(
                new ByteArrayInputStream(day.build().toByteArray()));
        assertEquals("20180510", line.getDate());
        assertEquals(10.5f, line.getPreClosePx(), 0);
        assertEquals(1, line.getTimeLineCount());
        HqInterface.TimeLine t = line.getTimeLine(0);
        assertEquals(3, t.getId());
        assertEquals("093300", t.getTime());
        assertEquals(1234.5, t.getTradeVolume(), 0);
        assertEquals(-1, t.getTradeValue(), 0);
        // a message that was not sent reads empty, not null
        HqInterface.HqPackage empty = HqInterface.HqPackage.parseFrom(new byte[0]);
        assertEquals(HqInterface.RetCode.NoError, empty.getRetCode());
        assertEquals(0, empty.getRankList().getIncRank().getItemCount());
    }

    @Test
    public void readsServerBytesAndSkipsUnknownFields() throws IOException {
        // TimeLine: field 1 varint 7, field 99 (unknown, varint 1), field 2 "ab", field 3 float 2.5
        byte[] bytes = {0x08, 0x07, (byte) 0x98, 0x06, 0x01, 0x12, 0x02, 'a', 'b', 0x1d, 0, 0, 0x20, 0x40};
        HqInterface.TimeLine t = HqInterface.TimeLine.parseFrom(bytes);
        assertEquals(7, t.getId());
        assertEquals("ab", t.getTime());
        assertEquals(2.5f, t.getLastPx(), 0);
        // an enum number this side does not know reads as unrecognized and keeps its number
        HqInterface.SecuritySyncItem item = HqInterface.SecuritySyncItem.parseFrom(new byte[]{0x10, 0x63});
        assertEquals(HqInterface.MarketType.UNRECOGNIZED, item.getMarketType());
        assertEquals(99, item.getMarketTypeValue());
    }

    @Test
    public void truncatedMessageIsAnIOException() {
        try {
            HqInterface.TimeLine.parseFrom(new byte[]{0x12, 0x05, 'a'});
            fail();
        } catch (IOException expected) {
        }
        HqInterface.TradeDetailList.Builder list = HqInterface.TradeDetailList.newBuilder();
        list.addTradeDetail(HqInterface.TradeDetail.newBuilder().setTradeType(HqInterface.TradeType.Sell));
        HqInterface.TradeDetailList built = list.build();
        list.removeTradeDetail(0);
        // build takes a copy: the built list keeps its detail
        assertEquals(HqInterface.TradeType.Sell, built.getTradeDetail(0).getTradeType());
        assertFalse(list.getTradeDetailCount() > 0);
    }
}
