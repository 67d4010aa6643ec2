/*
 * Builds a 14-byte time-line request and decodes its binary reply into summary fields plus up to
 * 251 per-slot RtLineData entries. After decoding, parseRetBody fills gaps, turns cumulative
 * volumes into per-slot volumes and sets a price range centred on yesterday's close.
 * convertTimeLineToBody is a second path that reads an HqInterface.DayTimeLine into the float tg
 * fields in the same centred way. Set reqStockCode, reqDate and reqIndex before copyBytesReqBody,
 * and timelineList before convertTimeLineToBody. The extreme fields are instance state that
 * neither path resets.
 */
package com.quanorio.tougu.minchart;

import com.quanorio.tougu.modular.data.DataType.RtLineData;
import com.quanorio.tougu.modular.data.DataType.Stock;
import com.quanorio.tougu.modular.data.DataType.StockCode;
import com.quanorio.tougu.modular.dataRequest.CommonBody;
import com.quanorio.tougu.net.result.tougu.HqInterface;

import java.util.Arrays;

public class RtBody extends CommonBody {
    /**
     * Session slot bounds: 0–130 and 131–250, which together cover the INDEX_NUM slots.
     */
    public static final int INDEX_AFTERNOON_BEGIN = 131;
    public static final int INDEX_AFTERNOON_END = 250;
    public static final int INDEX_MORNING_BEGIN = 0;
    public static final int INDEX_MORNING_END = 130;
    public static final int INDEX_NUM = 251;
    /**
     * Equals 8 bytes of stock code, a 4-byte date and a 2-byte index, the layout copyBytesReqBody
     * writes.
     */
    static int REQ_LENGTH = 14;
    public static final int RET_MIN_LENGTH = 89;
    public static final int TGINDEX_NUM = 241;
    /**
     * Half-width of the integer price range around retYesterdayClose, set at the end of
     * parseRetBody.
     */
    public int delta;
    /**
     * Float counterpart of delta, set only by convertTimeLineToBody.
     */
    public float tgDelta;
    public HqInterface.DayTimeLine timelineList;
    public int DecimalNum = 2;
    public StockCode reqStockCode = null;
    public int reqDate = 0;
    public short reqIndex = 10;
    public Stock retStock = null;
    public int retDate = 0;
    public int retYesterdayClose = 0;
    public int retOpen = 0;
    public int retHigh = 0;
    /**
     * Starts at a sentinel and is never reset, so repeated parses on one object only widen the
     * range.
     */
    public int retMaxPrice = Integer.MIN_VALUE;
    public int retLow = 0;
    public int retMinPrice = Integer.MAX_VALUE;
    /**
     * These tg extremes are written only by convertTimeLineToBody and also start at sentinels that
     * are not reset.
     */
    public float tgMinPrice = Float.MAX_VALUE;
    public float tgMaxPrice = Float.MIN_VALUE;
    public double tgMaxVol = Double.MIN_VALUE;
    public float tgYesterdayClose = 0.0f;
    public int retClose = 0;
    public long retVol = 0;
    public long maxVol = -2147483648L;
    public long retValue = 0;
    public int retWeibi = 0;
    public int retLiangbi = 0;
    public int retAveragePrice = 0;
    public int retTurnOver = 0;
    public short retIndex = 0;
    public int retDataNum = 0;
    /**
     * Allocated once with INDEX_NUM slots and then reused, so slots a later reply does not reach
     * keep their earlier entries.
     */
    public RtLineData[] retRtLineDataArray = null;
    /**
     * Highest slot holding data after a parse, or the last timeline position after a conversion.
     */
    public int retLastValidIndex = -1;

    public RtBody() {
        // Gives the inherited reqBodyLength the 14-byte request size.
        this.reqBodyLength = REQ_LENGTH;
    }

    @Override
    public String toString() {
        return "RtBody [delta=" + this.delta + ", maxVol=" + this.maxVol + ", reqDate=" + this.reqDate + ", reqIndex=" + ((int) this.reqIndex) + ", reqStockCode=" + this.reqStockCode + ", retAveragePrice=" + this.retAveragePrice + ", retClose=" + this.retClose + ", retDataNum=" + this.retDataNum + ", retDate=" + this.retDate + ", retHigh=" + this.retHigh + ", retIndex=" + ((int) this.retIndex) + ", retLastValidIndex=" + this.retLastValidIndex + ", retLiangbi=" + this.retLiangbi + ", retLow=" + this.retLow + ", retMaxPrice=" + this.retMaxPrice + ", retMinPrice=" + this.retMinPrice + ", retOpen=" + this.retOpen + ", retRtLineDataArray=" + Arrays.toString(this.retRtLineDataArray) + ", retStock=" + this.retStock + ", retTurnOver=" + this.retTurnOver + ", retValue=" + this.retValue + ", retVol=" + this.retVol + ", retWeibi=" + this.retWeibi + ", retYesterdayClose=" + this.retYesterdayClose + "]";
    }

    /**
     * Returns false for a missing or empty timeline and otherwise fills the tg fields.
     * retRtLineDataArray is left untouched.
     */
    public boolean convertTimeLineToBody() {
        HqInterface.DayTimeLine dayTimeLine = this.timelineList;
        if (dayTimeLine == null || dayTimeLine.getTimeLineCount() == 0) {
            return false;
        }
        this.retIndex = 0;
        // Integer.parseInt throws NumberFormatException if the date string is not plain digits.
        this.retDate = Integer.parseInt(this.timelineList.getDate());
        this.retDataNum = this.timelineList.getTimeLineCount();
        this.tgYesterdayClose = this.timelineList.getPreClosePx();
        for (int i = 0; i < this.retDataNum; i++) {
            HqInterface.TimeLine timeLine = this.timelineList.getTimeLine(i);
            this.retLastValidIndex = i;
            if (timeLine.getLastPx() > this.tgMaxPrice) {
                this.tgMaxPrice = timeLine.getLastPx();
            }
            if (timeLine.getAvgPx() > this.tgMaxPrice) {
                this.tgMaxPrice = timeLine.getAvgPx();
            }
            // Zero last prices are skipped so an empty minute cannot drag the minimum to 0; the
            // average price counts only toward the maximum.
            if (timeLine.getLastPx() < this.tgMinPrice && timeLine.getLastPx() != 0.0f) {
                this.tgMinPrice = timeLine.getLastPx();
            }
            if (timeLine.getTradeVolume() > this.tgMaxVol) {
                this.tgMaxVol = timeLine.getTradeVolume();
            }
        }
        // Example: preclose 10.0, min 9.8, max 10.3 gives 0.2 below and 0.3 above, so tgDelta is
        // 0.3 and the range becomes 9.7 to 10.3.
        float yesterdayClose = this.tgYesterdayClose;
        float belowClose = yesterdayClose - this.tgMinPrice;
        float aboveClose = this.tgMaxPrice - yesterdayClose;
        if (belowClose > aboveClose) {
            this.tgDelta = belowClose;
        } else {
            this.tgDelta = aboveClose;
        }
        this.tgMinPrice = this.tgYesterdayClose - this.tgDelta;
        this.tgMaxPrice = this.tgYesterdayClose + this.tgDelta;
        return true;
    }

    @Override
    public boolean parseRetBody(byte[] buffer, int readIndex) {
        if (buffer == null) {
            return false;
        }
        if (this.retStock == null) {
            this.retStock = new Stock();
        }
        if (!this.retStock.parse(buffer, readIndex)) {
            return false;
        }
        // Moves past the 25-byte stock header that retStock.parse has just read.
        readIndex += 25;
        this.retDate = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retYesterdayClose = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retOpen = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retHigh = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retLow = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retClose = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retVol = Utility.utilFuncByte2long(buffer, readIndex);
        readIndex += 8;
        this.retValue = Utility.utilFuncByte2long(buffer, readIndex);
        readIndex += 8;
        this.retWeibi = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retLiangbi = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retAveragePrice = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retTurnOver = Utility.utilFuncByte2int(buffer, readIndex);
        readIndex += 4;
        this.retIndex = Utility.utilFuncByte2short(buffer, readIndex);
        readIndex += 2;
        this.retDataNum = Utility.utilFuncByte2short(buffer, readIndex);
        readIndex += 2;
        if (this.retRtLineDataArray == null) {
            this.retRtLineDataArray = new RtLineData[INDEX_NUM];
        }
        int offset = 0;
        // Stops after retDataNum records or at the buffer end. A record goes into slot
        // retIndex+offset, so with retIndex 10 the third record lands in slot 12. An out-of-range
        // slot is skipped, but readIndex still advances one RtLineData.LENGTH to stay aligned.
        for (int i = 0; i < this.retDataNum && readIndex < buffer.length; i++) {
            int slot = this.retIndex + offset;
            if (slot >= 0 && slot < this.retRtLineDataArray.length) {
                this.retRtLineDataArray[slot] = new RtLineData();
                this.retRtLineDataArray[slot].parse(buffer, readIndex);
            }
            readIndex += RtLineData.LENGTH;
            offset++;
        }
        // Fill empty values from the previous entry; the first entry falls back to yesterday's close
        for (int i = 10; i < INDEX_NUM; i++) {
            RtLineData[] rtLineDataArr = this.retRtLineDataArray;
            if (rtLineDataArr[i] != null) {
                // Slot 10 is the first one filled; its average price stays as read, and later
                // zeros copy the slot before.
                if (rtLineDataArr[i].maPrice == 0 && i != 10) {
                    rtLineDataArr[i].maPrice = rtLineDataArr[i - 1].maPrice;
                }
                // A zero price in slot 10 falls back to yesterday's close; later zero prices
                // repeat the previous slot.
                if (rtLineDataArr[i].price == 0 && i == 10) {
                    rtLineDataArr[i].price = this.retYesterdayClose;
                } else if (rtLineDataArr[i].price == 0 && i != 10) {
                    rtLineDataArr[i].price = rtLineDataArr[i - 1].price;
                }
                // A copied volume is still cumulative here, which the next loop depends on.
                if (rtLineDataArr[i].volume == 0 && i > 10) {
                    rtLineDataArr[i].volume = rtLineDataArr[i - 1].volume;
                }
            }
        }
        // Turn cumulative volumes into per-interval volumes
        long previousVolume = 0;
        // Example: cumulative 100, 250, 250 become 100, 150, 0, because a copied value repeats the
        // running total.
        for (int i = 10; i < INDEX_NUM; i++) {
            RtLineData[] rtLineDataArr = this.retRtLineDataArray;
            if (rtLineDataArr[i] != null) {
                long volume = rtLineDataArr[i].volume;
                // Zero volumes stay zero and leave previousVolume unchanged, so the next non-zero
                // slot subtracts the last real total.
                if (this.retRtLineDataArray[i].volume != 0) {
                    this.retRtLineDataArray[i].volume -= previousVolume;
                    previousVolume = volume;
                }
            }
        }
        // Scans every slot, including 0–9, so the extremes cover all stored entries.
        for (int i = 0; i < INDEX_NUM; i++) {
            RtLineData[] rtLineDataArr = this.retRtLineDataArray;
            if (rtLineDataArr[i] != null) {
                this.retLastValidIndex = i;
                if (rtLineDataArr[i].price > this.retMaxPrice) {
                    this.retMaxPrice = this.retRtLineDataArray[i].price;
                }
                if (this.retRtLineDataArray[i].maPrice > this.retMaxPrice) {
                    this.retMaxPrice = this.retRtLineDataArray[i].maPrice;
                }
                // Zero prices are excluded from the minimum, as in the float path.
                if (this.retRtLineDataArray[i].price < this.retMinPrice && this.retRtLineDataArray[i].price != 0) {
                    this.retMinPrice = this.retRtLineDataArray[i].price;
                }
                if (this.retRtLineDataArray[i].volume > this.maxVol) {
                    this.maxVol = this.retRtLineDataArray[i].volume;
                }
            }
        }
        // Example: close 1000, min 980, max 1030 gives 20 below and 30 above, so delta is 30 and
        // the range becomes 970 to 1030.
        int yesterdayClose = this.retYesterdayClose;
        int belowClose = yesterdayClose - this.retMinPrice;
        int aboveClose = this.retMaxPrice - yesterdayClose;
        if (belowClose > aboveClose) {
            this.delta = belowClose;
        } else {
            this.delta = aboveClose;
        }
        this.retMinPrice = this.retYesterdayClose - this.delta;
        this.retMaxPrice = this.retYesterdayClose + this.delta;
        // Keeps maxVol non-zero when every slot's volume is zero.
        if (this.maxVol == 0) {
            this.maxVol = 10L;
        }
        return true;
    }

    @Override
    public boolean copyBytesReqBody(byte[] buffer, int writeStartIndex) {
        // Needs at least REQ_LENGTH bytes from writeStartIndex onward; reqStockCode must be
        // non-null.
        if (buffer == null || buffer.length - writeStartIndex < REQ_LENGTH) {
            return false;
        }
        this.reqStockCode.copyBytes(buffer, writeStartIndex);
        // The stock code takes the first 8 bytes, then the int date and short index follow, ending
        // at byte 14.
        int writeStartIndex2 = writeStartIndex + 8;
        Utility.utilFuncInt2byte(buffer, writeStartIndex2, this.reqDate);
        Utility.utilFuncShort2byte(buffer, writeStartIndex2 + 4, this.reqIndex);
        return true;
    }
}
