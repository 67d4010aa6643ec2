/*
 * Decodes binary socket packets into typed message beans, choosing the layout by command number.
 * parserMsg handles the connection-level commands itself (heartbeat, login, push error) and hands
 * market-data bodies to parser. Bare pushes go to parser from offset 0 with sequence 0. For
 * command 10020, parserMsg first reads a sequence number and an inner tag from a 16-byte prefix.
 * parser walks a running byte offset through fixed-width fields, fills the matching bean and
 * stamps it with the sequence. List-shaped bodies repeat fixed-size records until the buffer ends,
 * and counted blocks are first checked by checkRecordCount. All methods are static and keep no
 * state; unrecognised commands yield null.
 */
package com.quanorio.tougu.net.socket.utils;

import com.quanorio.tougu.net.socket.messagebean.DayKLineMessage;
import com.quanorio.tougu.net.socket.messagebean.EntrustDetailMessage;
import com.quanorio.tougu.net.socket.messagebean.HeartBeatMessage;
import com.quanorio.tougu.net.socket.messagebean.KLineMessage;
import com.quanorio.tougu.net.socket.messagebean.KlineMinExtMessage;
import com.quanorio.tougu.net.socket.messagebean.KlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.LoginMessage;
import com.quanorio.tougu.net.socket.messagebean.MonthKLineMessage;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.QuotersFullviewMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotAuxMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeRecordMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeScaleStatMessage;
import com.quanorio.tougu.net.socket.messagebean.UdaInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.WeekKLineMessage;

import java.io.IOException;

/**
 * 报文解析器
 */

public class MsgParser {

    private static final String TAG = MsgParser.class.getName();

    /**
     * 解析报文
     *
     * @param cmd    指令号
     * @param tmpbuf 报文数据
     * @return 解析后的消息，无法识别的指令返回 null
     * @throws IOException
     */
    public static ReceivedMessage parserMsg(int cmd, byte[] tmpbuf) throws IOException {

        // Starts at zero and is only overwritten by the 10400 and 10020 branches, so the sequence
        // handed to parser is zero unless the 10020 wrapper supplies one.
        int nSn = 0;
        // Four command numbers are wire-level envelopes handled here. Any other value is treated
        // as the type of a bare push body and is decoded by parser without a prefix.
        switch (cmd) {

            case 10000: // 心跳
                // A heartbeat reads nothing from tmpbuf, so the buffer's length and contents do
                // not matter for this command.
                HeartBeatMessage heartBeatMessage = new HeartBeatMessage();
                return heartBeatMessage;

            case 10001: // 登录
                // The status is the 4-byte field at offset 16; this branch does not read bytes 0
                // to 15.
                int nResponseStatus = IOUtils.readSmallInt(tmpbuf, 16);
                int index2 = 20;
                // The description takes every byte from offset 20 to the end of the buffer. For
                // example, a 52-byte login reply gives 52 - 20 = 32 bytes of text.
                String szResponseDesc = IOUtils.readString(tmpbuf, index2,
                        tmpbuf.length - index2);

                LoginMessage loginMessage = new LoginMessage();
                loginMessage.setnResponseStatus(nResponseStatus);
                loginMessage.setSzResponseDesc(szResponseDesc);

                return loginMessage;

            case 10400:
                // 推送返回错误
                nSn = IOUtils.readSmallInt(tmpbuf, 4);
                // Only the error code at offset 12 goes into the returned message, and this branch
                // assigns no nSn to the PushErrorMessage.
                int errorCode = IOUtils.readSmallInt(tmpbuf, 12);
                PushErrorMessage pushErrorMessage = new PushErrorMessage(errorCode);
                return pushErrorMessage;

            case 10020:
                // Layout of the 10020 wrapper: sequence at offset 0, inner command tag at offset
                // 4, bytes 8 to 15 not read, and the body starting at offset 16.
                nSn = IOUtils.readSmallInt(tmpbuf, 0);
                int nTag = IOUtils.readSmallInt(tmpbuf, 4);
                System.out.println("nTag = " + nTag);
                // The same array is passed on with a start offset of 16, so inside parser
                // tmpbuf.length still counts the 16-byte prefix. This matters wherever parser
                // compares against the length, such as the record loops and the 160-byte level
                // test for command 110. An unknown tag makes this call return null.
                return parser(nSn, nTag, tmpbuf, 16);

            default: // 解析推送的消息
                // Bare push bodies start at offset 0 and carry sequence 0. For example, a command
                // 65 arriving this way gets start and end indexes of 0.
                return parser(0, cmd, tmpbuf);
        }
    }

    /**
     * 从报文开头解析
     *
     * @param nSn    序号
     * @param cmd    指令号
     * @param tmpbuf 原始流
     * @return 解析后的消息
     * @throws IOException
     */
    private static ReceivedMessage parser(int nSn, int cmd, byte[] tmpbuf) throws IOException {
        // Delegates with offset 0 for bodies that have no prefix in front of them.
        return parser(nSn, cmd, tmpbuf, 0);
    }

    /**
     * @param nSn    序号
     * @param cmd    指令号
     * @param tmpbuf 原始流
     * @param index  从哪个位置开始解析
     * @return 解析后的消息，未处理的指令返回 null
     * @throws IOException
     */
    private static ReceivedMessage parser(int nSn, int cmd, byte[] tmpbuf, int index) throws IOException {

        // Each case reads fields in wire order and moves index by the width just read: 4 bytes
        // after the int readers and 8 after the long reader. Swapping, adding or dropping a read
        // shifts every later field by that width and misreads the rest of the body.
        switch (cmd) {

            case 100: // 推送实时快照
                // Command 100 is a fixed 52-byte body: seven 4-byte ints, then three 8-byte longs.
                // The final read needs no advance because nothing follows it.
                int nSecurityID = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nTime = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nPreClosePx = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nOpenPx = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nHighPx = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nLowPx = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nLastPx = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                long llTradeNum = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;

                long llVolume = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;

                long llValue = IOUtils.readSmallLong(tmpbuf, index);

                SnapshotMessage snapshotMessage = new SnapshotMessage();
                snapshotMessage.setnSecurityID(nSecurityID);
                snapshotMessage.setnTime(nTime);
                snapshotMessage.setnPreClosePx(nPreClosePx);
                snapshotMessage.setnOpenPx(nOpenPx);
                snapshotMessage.setnHighPx(nHighPx);
                snapshotMessage.setnLowPx(nLowPx);
                snapshotMessage.setnLastPx(nLastPx);
                snapshotMessage.setLlTradeNum(llTradeNum);
                snapshotMessage.setLlVolume(llVolume);
                snapshotMessage.setLlValue(llValue);
                // Every case writes nSn directly as its last step before returning, copying the
                // sequence from the 10020 wrapper or zero for bare pushes.
                snapshotMessage.nSn = nSn;

                return snapshotMessage;


            case 65:// 五档行情
                QuotersFullviewMessage quotersFullviewMessage = new QuotersFullviewMessage();
                // nSn packs two indexes in decimal: the thousands and above give the start and the
                // last three digits give the end. For example, nSn 12034 gives start 12 and end
                // 34; a bare push with nSn 0 gives 0 and 0.
                quotersFullviewMessage.setStartIndex(nSn / 1000);
                quotersFullviewMessage.setEndIndex(nSn % 1000);


                // The header is five 4-byte ints, 20 bytes in all: security id, buy level total,
                // buy count, sell level total and sell count. The counts say how many 12-byte
                // records follow on each side.
                int fullViewSecurityID = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                /**
                 * bid: 买档价面量，offer：卖档价面量
                 */
                int nBuyLevelTotal = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nBuyCount = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nSellLevelTotal = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nSellCount = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                // Runs before any buy record is read. If the buy records cannot fit in the bytes
                // left, an IOException is thrown and no message is returned. For example, a
                // 100-byte body with index at 20 leaves 80 bytes, which fits at most 80 / 12 = 6
                // records, so a count of 7 is rejected.
                checkRecordCount(nBuyCount, tmpbuf, index, 12);

                quotersFullviewMessage.setnSecurityID(fullViewSecurityID);
                quotersFullviewMessage.setnBuyLevelTotal(nBuyLevelTotal);
                quotersFullviewMessage.setnSellLevelTotal(nSellLevelTotal);
                quotersFullviewMessage.setnBuyCount(nBuyCount);
                quotersFullviewMessage.setnSellCount(nSellCount);

                for (int i = 0; i < nBuyCount; i++) {
                    QuotersFullviewMessage.EnturstRecord buyRecord = new QuotersFullviewMessage.EnturstRecord();
                    // Each buy record is 12 bytes: a price from the unsigned reader, then an
                    // 8-byte volume. Records are appended in wire order.
                    int nBuyPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    long llBuyVolume = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;


                    buyRecord.setnPx(nBuyPx);
                    buyRecord.setLlVolume(llBuyVolume);

                    quotersFullviewMessage.addBuyRecord(buyRecord);
                }

                // This check runs only after the buy loop has moved index, so it measures just the
                // bytes left after the buy records. Together the two checks make buys and sells
                // fit the body combined.
                checkRecordCount(nSellCount, tmpbuf, index, 12);

                for (int i = 0; i < nSellCount; i++) {
                    QuotersFullviewMessage.EnturstRecord sellRecord = new QuotersFullviewMessage.EnturstRecord();
                    // Sell records use the same 12-byte layout as buy records.
                    int nSellPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    long llSellVolume = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;

                    sellRecord.setnPx(nSellPx);
                    sellRecord.setLlVolume(llSellVolume);

                    quotersFullviewMessage.addSellRecord(sellRecord);
                }

                quotersFullviewMessage.nSn = nSn;
                return quotersFullviewMessage;

            case 101:// 快照辅助指标
                SnapshotAuxMessage snapshotAuxMessage = new SnapshotAuxMessage();
                // Command 101 is a fixed 128-byte body. It holds security id and time, IOPV and
                // yield, then an 8-byte warrant volume. Four 20-byte groups follow: ETF buy, ETF
                // sell, withdraw buy and withdraw sell, each a count int plus amount and money
                // longs. Six 4-byte totals close the body.
                int nSecurityID_x = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nTime_x = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int nIOPV = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nYieldToMaturity = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                long llTotalWarrantExecVolume = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;
                // The ETF and withdraw groups all repeat the pattern int, long, long, so each
                // moves index by 4 + 8 + 8 = 20.
                int nEtfBuyNumber = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                long llEtfBuyAmount = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;
                long llEtfBuyMoney = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;

                int nEtfSellNumber = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                long llEtfSellAmount = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;
                long llEtfSellMoney = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;

                int nWithdrawBuyNumber = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                long llWithdrawBuyAmount = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;
                long llWithdrawBuyMoney = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;

                int nWithdrawSellNumber = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                long llWithdrawSellAmount = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;
                long llWithdrawSellMoney = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;

                int nTotalBidNumber = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nTotalOfferNumber = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nBidTradeMaxDuration = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nOfferTradeMaxDuration = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nNumBidOrders = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                // This is the last field, so index is not advanced afterwards.
                int nNumOfferOrders = IOUtils.readSmallInt(tmpbuf, index);

                snapshotAuxMessage.setnSecurityID(nSecurityID_x);
                snapshotAuxMessage.setnTime(nTime_x);
                snapshotAuxMessage.setnIOPV(nIOPV);
                snapshotAuxMessage.setnYieldToMaturity(nYieldToMaturity);
                snapshotAuxMessage.setLlTotalWarrantExecVolume(llTotalWarrantExecVolume);
                snapshotAuxMessage.setnEtfBuyNumber(nEtfBuyNumber);
                snapshotAuxMessage.setLlEtfBuyAmount(llEtfBuyAmount);
                snapshotAuxMessage.setLlEtfBuyMoney(llEtfBuyMoney);
                snapshotAuxMessage.setnEtfSellNumber(nEtfSellNumber);
                snapshotAuxMessage.setLlEtfSellAmount(llEtfSellAmount);
                snapshotAuxMessage.setLlEtfSellMoney(llEtfSellMoney);
                snapshotAuxMessage.setnWithdrawBuyNumber(nWithdrawBuyNumber);
                snapshotAuxMessage.setLlWithdrawBuyAmount(llWithdrawBuyAmount);
                snapshotAuxMessage.setLlWithdrawBuyMoney(llWithdrawBuyMoney);
                snapshotAuxMessage.setnWithdrawSellNumber(nWithdrawSellNumber);
                snapshotAuxMessage.setLlWithdrawSellAmount(llWithdrawSellAmount);
                snapshotAuxMessage.setLlWithdrawSellMoney(llWithdrawSellMoney);
                snapshotAuxMessage.setnTotalBidNumber(nTotalBidNumber);
                snapshotAuxMessage.setnTotalOfferNumber(nTotalOfferNumber);
                snapshotAuxMessage.setnBidTradeMaxDuration(nBidTradeMaxDuration);
                snapshotAuxMessage.setnOfferTradeMaxDuration(nOfferTradeMaxDuration);
                snapshotAuxMessage.setnNumBidOrders(nNumBidOrders);
                snapshotAuxMessage.setnNumOfferOrders(nNumOfferOrders);

                snapshotAuxMessage.nSn = nSn;
                return snapshotAuxMessage;

            case 102:// 快照计算指标
                // Command 102 is a fixed 88-byte body: nine ints, two longs, five ints, two longs.
                // Apart from the first, the values in the nSecurityID_-prefixed locals go to the
                // setters named by their suffixes, not to setnSecurityID.
                int nSecurityID_y = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_pxChg = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_pxChgRatio = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_pxAmplitude = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_shoubi = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_liangbi = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_weibi = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_turnOver = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nSecurityID_duokong = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                // Two 8-byte volumes sit between the int blocks, so index moves by 8 here, not 4.
                long llInnerVolume = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;
                long llOuterVolume = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;

                int nPxChgRatioIn1Min = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nPxChgRatioIn3Min = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nPxChgRatioIn5Min = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nPE = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int nPB = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                long llInnerValue = IOUtils.readSmallLong(tmpbuf, index);
                index += 8;
                // Last field; the body ends here without a further advance.
                long llOuterValue = IOUtils.readSmallLong(tmpbuf, index);

                SnapshotCalcMessage snapshotCalcMessage = new SnapshotCalcMessage();
                snapshotCalcMessage.setnSecurityID(nSecurityID_y);
                snapshotCalcMessage.setnPxChg(nSecurityID_pxChg);
                snapshotCalcMessage.setnPxChgRatio(nSecurityID_pxChgRatio);
                snapshotCalcMessage.setnPxAmplitude(nSecurityID_pxAmplitude);
                snapshotCalcMessage.setnShoubi(nSecurityID_shoubi);
                snapshotCalcMessage.setnLiangbi(nSecurityID_liangbi);
                snapshotCalcMessage.setnWeibi(nSecurityID_weibi);
                snapshotCalcMessage.setnTurnOver(nSecurityID_turnOver);
                snapshotCalcMessage.setnDuokong(nSecurityID_duokong);
                snapshotCalcMessage.setLlInnerVolume(llInnerVolume);
                snapshotCalcMessage.setLlOuterVolume(llOuterVolume);
                snapshotCalcMessage.setnPxChgRatioIn1Min(nPxChgRatioIn1Min);
                snapshotCalcMessage.setnPxChgRatioIn3Min(nPxChgRatioIn3Min);
                snapshotCalcMessage.setnPxChgRatioIn5Min(nPxChgRatioIn5Min);
                snapshotCalcMessage.setnPE(nPE);
                snapshotCalcMessage.setnPB(nPB);
                snapshotCalcMessage.setLlInnerValue(llInnerValue);
                snapshotCalcMessage.setLlOuterValue(llOuterValue);

                snapshotCalcMessage.nSn = nSn;
                return snapshotCalcMessage;

            case 120: // 分时

                KlineMinMessage minMessage = new KlineMinMessage();

                // Command 120 has no record count. It is a run of 44-byte records (seven ints, two
                // longs) read while any byte remains, so the bytes after the start offset must be
                // a whole multiple of 44. For example, a 10020 packet of 16 + 88 = 104 bytes
                // yields two records.
                while (index < tmpbuf.length) {
                    KlineMinMessage.KlineMin klineMin = new KlineMinMessage.KlineMin();
                    int securityID = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int time = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int preClosePx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int openPx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int highPx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int lowPx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int lastPx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    long llVolume_z = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    long llValue_z = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;

                    klineMin.setnSecurityID(securityID);
                    klineMin.setnTime(time);
                    klineMin.setnPreClosePx(preClosePx);
                    klineMin.setnOpenPx(openPx);
                    klineMin.setnHighPx(highPx);
                    klineMin.setnLowPx(lowPx);
                    klineMin.setnLastPx(lastPx);
                    klineMin.setLlVolume(llVolume_z);
                    klineMin.setLlValue(llValue_z);
                    minMessage.add(klineMin);
                }

                // The message-level security id is copied from the first record. An empty body
                // adds no records and leaves it unset.
                if (minMessage.klineMins != null && minMessage.klineMins.size() > 0
                        && minMessage.klineMins.get(0) != null) {
                    minMessage.setnSecurityID(minMessage.klineMins.get(0).getnSecurityID());
                }
                minMessage.nSn = nSn;
                return minMessage;

            case 122: // 解析分时辅助

                KlineMinExtMessage klineMinExtMessage = new KlineMinExtMessage();
                KlineMinExtMessage.KlineMinExt klineMinExt;
                // Command 122 repeats 36-byte records: security id, time, average price, bid
                // average price, an 8-byte total bid volume, offer average price, then an 8-byte
                // total offer volume.
                while (index < tmpbuf.length) {
                    klineMinExt = new KlineMinExtMessage.KlineMinExt();
                    int securityID_x = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;

                    int time_x = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;

                    int nAvePx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;

                    int nBidAvePx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;

                    long llTotalBidVolume = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;

                    int nOfferAvePx = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;

                    long llTotalOfferVolume = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;

                    klineMinExt.setnSecurityID(securityID_x);
                    klineMinExt.setnTime(time_x);
                    klineMinExt.setnAvePx(nAvePx);
                    klineMinExt.setnBidAvePx(nBidAvePx);
                    klineMinExt.setLlTotalBidVolume(llTotalBidVolume);
                    klineMinExt.setnOfferAvePx(nOfferAvePx);
                    klineMinExt.setLlTotalOfferVolume(llTotalOfferVolume);

                    klineMinExtMessage.add(klineMinExt);
                    klineMinExtMessage.nSn = nSn;
                }

                // As with command 120, the message takes its security id from the first record
                // when one exists.
                if (klineMinExtMessage.getKlineMinExts() != null && klineMinExtMessage.getKlineMinExts().size() > 0
                        && klineMinExtMessage.getKlineMinExts().get(0) != null) {
                    klineMinExtMessage.setnSecurityID(
                            klineMinExtMessage.getKlineMinExts().get(0).getnSecurityID());
                }
                return klineMinExtMessage;

            case 90: // 日线

                // Command 90 opens with an 8-byte header: the security id stored on the message,
                // then 4 bytes that are skipped. Each 44-byte record after it carries its own
                // security id as well.
                int securityID_d = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                index += 4; // 跳过未使用的4字节

                DayKLineMessage dayKLineMessage = new DayKLineMessage();
                dayKLineMessage.setnSecurityID(securityID_d);

                while (index < tmpbuf.length) {

                    // Day, week and month lines share this record type and layout. The five prices
                    // are read with the unsigned reader, and volume and value are 8-byte longs.
                    KLineMessage.KlineData klineData = new KLineMessage.KlineData();
                    int securityID3 = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int time3 = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int preClosePx3 = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int openPx3 = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int highPx3 = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int lowPx3 = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int lastPx3 = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    long llVolume3 = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    long llValue3 = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;

                    klineData.setnSecurityID(securityID3);
                    klineData.setnTime(time3);
                    klineData.setnPreClosePx(preClosePx3);
                    klineData.setnOpenPx(openPx3);
                    klineData.setnHighPx(highPx3);
                    klineData.setnLowPx(lowPx3);
                    klineData.setnLastPx(lastPx3);
                    klineData.setLlVolume(llVolume3);
                    klineData.setLlValue(llValue3);

                    dayKLineMessage.add(klineData);
                }

                dayKLineMessage.nSn = nSn;
                return dayKLineMessage;

            case 91: // 周线
                // Here the whole 8-byte header is skipped, so this branch sets no message-level
                // security id; only the 44-byte records carry one.
                index += 8; // 跳过头部8字节

                WeekKLineMessage weekKLineMessage = new WeekKLineMessage();

                while (index < tmpbuf.length) {

                    KLineMessage.KlineData kLineZhou = new KLineMessage.KlineData();

                    int wSecurityID_z = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int wTime = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int wPreClosePx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int wOpenPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int wHighPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int wLowPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int wLastPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    long wllVolume = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    long wllValue = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;

                    kLineZhou.setnSecurityID(wSecurityID_z);
                    kLineZhou.setnTime(wTime);
                    kLineZhou.setnPreClosePx(wPreClosePx);
                    kLineZhou.setnOpenPx(wOpenPx);
                    kLineZhou.setnHighPx(wHighPx);
                    kLineZhou.setnLowPx(wLowPx);
                    kLineZhou.setnLastPx(wLastPx);
                    kLineZhou.setLlVolume(wllVolume);
                    kLineZhou.setLlValue(wllValue);

                    weekKLineMessage.add(kLineZhou);
                }
                weekKLineMessage.nSn = nSn;
                return weekKLineMessage;

            case 92: // 月线
                // The month layout matches the week layout: an 8-byte header skipped, then 44-byte
                // records until the buffer ends.
                index += 8; // 跳过头部8字节

                MonthKLineMessage monthKLineMessage = new MonthKLineMessage();

                while (index < tmpbuf.length) {

                    KLineMessage.KlineData kLineYue = new KLineMessage.KlineData();

                    int yueSecurityID_y = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int yueTime = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int yuePreClosePx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int yueOpenPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int yueHighPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int yueLowPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int yueLastPx = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    long yuellVolume = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    long yuellValue = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;

                    kLineYue.setnSecurityID(yueSecurityID_y);
                    kLineYue.setnTime(yueTime);
                    kLineYue.setnPreClosePx(yuePreClosePx);
                    kLineYue.setnOpenPx(yueOpenPx);
                    kLineYue.setnHighPx(yueHighPx);
                    kLineYue.setnLowPx(yueLowPx);
                    kLineYue.setnLastPx(yueLastPx);
                    kLineYue.setLlVolume(yuellVolume);
                    kLineYue.setLlValue(yuellValue);

                    monthKLineMessage.add(kLineYue);
                }

                monthKLineMessage.nSn = nSn;
                return monthKLineMessage;

            case 702:// 一分钟K线

                SpecialKlineMinMessage klineMinMessage = new SpecialKlineMinMessage();

                while (index < tmpbuf.length) {

                    SpecialKlineMinMessage.SpecKlineMin specKlineMin = new SpecialKlineMinMessage.SpecKlineMin();
                    // Command 702 repeats 52-byte records: security id, 20 skipped bytes, last
                    // price, 8-byte volume, 8-byte value, average price, then time. Time comes
                    // last here, unlike the other line layouts.
                    int securityID_s = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    index += 20; // 跳过未解析的字段
                    int lastPx_s = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    long llVolume_s = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    long llValue_s = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    int nAvePx_s = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int time_s = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;

                    specKlineMin.setnSecurityID(securityID_s);
                    specKlineMin.setnLastPx(lastPx_s);
                    specKlineMin.setLlVolume(llVolume_s);
                    specKlineMin.setLlValue(llValue_s);
                    specKlineMin.setnAvePx(nAvePx_s);
                    specKlineMin.setnTime(time_s);
                    klineMinMessage.add(specKlineMin);
                }
                // The security id is copied from the first record only when at least one record
                // was read.
                if (klineMinMessage.klineMins != null && klineMinMessage.klineMins.size() > 0) {
                    klineMinMessage.setnSecurityID(klineMinMessage.klineMins.get(0).getnSecurityID());
                }
                klineMinMessage.nSn = nSn;
                return klineMinMessage;

            case 165:// 逐笔委托

                // Command 165 opens with six 4-byte ints, 24 bytes in all. The last of them, the
                // reveal count, says how many 12-byte entrust records follow. The order count is
                // used only as the divisor for the per-order average below.
                int entrustSecurityID = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int entrustTime = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int entrustPx = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int entrustLevel = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int entrustOrderCount = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;
                int entrustRevealCount = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                EntrustDetailMessage entrustDetailMessage = new EntrustDetailMessage();
                entrustDetailMessage.setnSecurityID(entrustSecurityID);
                entrustDetailMessage.setnTime(entrustTime);
                entrustDetailMessage.setnPx(entrustPx);
                entrustDetailMessage.setnLevel(entrustLevel);
                entrustDetailMessage.setnOrderCount(entrustOrderCount);
                entrustDetailMessage.setnRevealCount(entrustRevealCount);

                // Validates the count before the array is sized from it. Without this, a negative
                // count would make the allocation throw NegativeArraySizeException, and a huge one
                // would allocate far beyond the data. After it, the array length is at most the
                // remaining bytes divided by 12.
                checkRecordCount(entrustRevealCount, tmpbuf, index, 12);

                EntrustDetailMessage.Entrust entrusts[] = new EntrustDetailMessage.Entrust[entrustRevealCount];
                EntrustDetailMessage.Entrust entrust;
                int totalDelegateNum = 0;
                int largeTradeAmount = 0;
                // Each entrust is 12 bytes: status, volume and change volume, stored in the array
                // in wire order.
                for (int i = 0; i < entrustRevealCount; i++) {

                    entrust = new EntrustDetailMessage.Entrust();
                    entrust.setnStatus(IOUtils.readSmallInt(tmpbuf, index));
                    index += 4;

                    int nVolume = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    entrust.setnVolume(nVolume);
                    totalDelegateNum += nVolume;

                    // The comparison is strict, so a volume of exactly 60000 is not counted as
                    // large. For example, volumes 70000, 60000 and 500 give a total of 130500 and
                    // a large amount of 70000.
                    if (nVolume > 60000) {// 大笔委托
                        largeTradeAmount += nVolume;
                    }

                    entrust.setnChangeVolume(IOUtils.readSmallInt(tmpbuf, index));
                    index += 4;
                    entrusts[i] = entrust;
                }

                entrustDetailMessage.setTotalShou(totalDelegateNum);
                entrustDetailMessage.setDadan(largeTradeAmount);

                float averageAmount;
                // A zero order count yields 0 instead of the Infinity or NaN that float division
                // by zero would produce.
                if (entrustOrderCount == 0) {
                    averageAmount = 0;
                } else {
                    // Dividing by 100.0f makes the whole expression float, so fractions survive.
                    // For example, a total of 30000 and 3 orders gives 30000 / 100 = 300, then 300
                    // / 3 = 100.0; a total of 250 and 1 order gives 2.5.
                    averageAmount = totalDelegateNum / 100.0f / entrustOrderCount;
                }

                entrustDetailMessage.setShouPerOrder(averageAmount);

                entrustDetailMessage.setEntrustList(entrusts);
                entrustDetailMessage.nSn = nSn;
                return entrustDetailMessage;

            case 130: // 成交记录

                TradeRecordMessage tradeRecordMessage = new TradeRecordMessage();
                // Command 130 repeats 48-byte records with no count, read until the buffer ends:
                // security id, time, an 8-byte sequence id, price, 8-byte volume and value, flag,
                // and the buy and sell order ids.
                while (index < tmpbuf.length) {

                    TradeRecordMessage.TradeRecord tradeRecord = new TradeRecordMessage.TradeRecord();
                    int tradeSecurityID = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    int tradeTime = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    long tradeSetSeqID = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    int tradePrice = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    long tradeVolume = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    long tradeValue = IOUtils.readSmallLong(tmpbuf, index);
                    index += 8;
                    int tradeFlag = IOUtils.readSmallInt(tmpbuf, index);
                    index += 4;
                    // Both order ids come through the unsigned reader and are stored in ints.
                    int tradebuyOrderId = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;
                    int tradeSellOrderId = IOUtils.readSmallUnInt(tmpbuf, index);
                    index += 4;

                    tradeRecord.setnSecurityID(tradeSecurityID);
                    tradeRecord.setnTime(tradeTime);
                    tradeRecord.setnSetSeqID(tradeSetSeqID);
                    tradeRecord.setnPrice(tradePrice);
                    tradeRecord.setLlVolume(tradeVolume);
                    tradeRecord.setLlValue(tradeValue);
                    tradeRecord.setnFlag(tradeFlag);
                    tradeRecord.setnBuyOrderID(tradebuyOrderId);
                    tradeRecord.setnSellOrderID(tradeSellOrderId);

                    tradeRecordMessage.add(tradeRecord);
                }
                // The security id comes from the first trade record when the body had any.
                if (tradeRecordMessage.tradeRecors != null && tradeRecordMessage.tradeRecors.size() > 0) {
                    tradeRecordMessage.setnSecurityID(tradeRecordMessage.tradeRecors.get(0).getnSecurityID());
                }
                tradeRecordMessage.nSn = nSn;
                return tradeRecordMessage;
            case 407: // 成交笔数统计消息
                // Command 407 is a fixed 168-byte body. After id and time come eight 8-byte values
                // (huge, big, middle and small buy, then the same for sell), eight 8-byte volumes
                // in the same order, and eight 4-byte counts in the same order. The setter order
                // mirrors the wire order exactly.
                TradeScaleStatMessage tradeScaleStatMessage = new TradeScaleStatMessage();
                tradeScaleStatMessage.setnSecurityID(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnTime(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setLlHugeBuyValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlBigBuyValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlMiddleBuyValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlSmallBuyValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlHugeSellValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlBigSellValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlMiddleSellValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlSmallSellValue(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlHugeBuyVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlBigBuyVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlMiddleBuyVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlSmallBuyVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlHugeSellVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlBigSellVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlMiddleSellVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setLlSmallSellVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                tradeScaleStatMessage.setnHugeBuyCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnBigBuyCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnMiddleBuyCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnSmallBuyCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnHugeSellCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnBigSellCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnMiddleSellCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.setnSmallSellCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                tradeScaleStatMessage.nSn = nSn;
                return tradeScaleStatMessage;

            case 170: // 涨跌家数统计
                UdaInfoMessage udaInfoMessage = new UdaInfoMessage();
                // Command 170 is six 4-byte ints, 24 bytes: security id, security type, time, then
                // the up, down and equal counts.
                udaInfoMessage.setnSecurityID(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                udaInfoMessage.setnSecurityType(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                udaInfoMessage.setnTime(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                udaInfoMessage.setnUpCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                udaInfoMessage.setnDownCount(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                udaInfoMessage.setnEqualCount(IOUtils.readSmallInt(tmpbuf, index));
                udaInfoMessage.nSn = nSn;

                return udaInfoMessage;

            case 66:// 股本表
                StockInfoMessage stockInfoMessage = new StockInfoMessage();
                // Command 66 is a fixed 164-byte body mixing ints, longs and three fixed-width GBK
                // text fields. The code reads the 4-byte price fields with the unsigned reader.
                stockInfoMessage.setnSecurityID(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                stockInfoMessage.setnSecurityIDSource(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                stockInfoMessage.setnSecurityType(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                stockInfoMessage.setnPreClose(IOUtils.readSmallUnInt(tmpbuf, index));// 昨收价
                index += 4;
                stockInfoMessage.setnHighLimitPx(IOUtils.readSmallUnInt(tmpbuf, index));// 涨停限价
                index += 4;
                stockInfoMessage.setnLowLimitPx(IOUtils.readSmallUnInt(tmpbuf, index));// 跌停限价
                index += 4;
                stockInfoMessage.setnTradingStatus(IOUtils.readSmallInt(tmpbuf, index));// 交易状态
                index += 4;
                stockInfoMessage.setLlPFShare(IOUtils.readSmallLong(tmpbuf, index));// 流通股本
                index += 8;
                stockInfoMessage.setLlTotalShare(IOUtils.readSmallLong(tmpbuf, index));// 总股本
                index += 8;
                // The text fields occupy fixed slots of 24, 8 and 8 bytes. index always moves by
                // the full slot width, however long the decoded text is.
                stockInfoMessage.setSzSecurityName(IOUtils.readString(tmpbuf, index, 24, "gbk"));// 证券名称
                index += 24;
                stockInfoMessage.setSzSecurityDESC(IOUtils.readString(tmpbuf, index, 8, "gbk"));
                index += 8;
                stockInfoMessage.setSzIndustryCode(IOUtils.readString(tmpbuf, index, 8, "gbk"));
                index += 8;
                // After the text block the numeric fields resume, again as alternating 8-byte
                // longs and 4-byte ints in wire order.
                stockInfoMessage.setLlLast5Volume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                stockInfoMessage.setnEPS(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                stockInfoMessage.setLlTotalProperty(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                stockInfoMessage.setLlFlowProperty(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                stockInfoMessage.setnAVPS(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                stockInfoMessage.setLlMainIncoming(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                stockInfoMessage.setLlMainProfit(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                stockInfoMessage.setLlTotalProfit(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                stockInfoMessage.setLlNetProfit(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;
                stockInfoMessage.setnHolders(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                stockInfoMessage.setnReportDate(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                stockInfoMessage.setnCurrentRatio(IOUtils.readSmallInt(tmpbuf, index));
                index += 4;
                // Last field; nothing is read after it.
                stockInfoMessage.setnQuickMovingRatio(IOUtils.readSmallInt(tmpbuf, index));

                stockInfoMessage.nSn = nSn;
                return stockInfoMessage;

            case 110:// 买卖档行情

                // Command 110 opens with security id and time (8 bytes). Then come the buy levels,
                // a 12-byte bid summary and the sell levels, each level 12 bytes.
                int qrSecurityID = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                int qrTime = IOUtils.readSmallInt(tmpbuf, index);
                index += 4;

                QuoteInfoMessage quoteInfoMessage = new QuoteInfoMessage();
                quoteInfoMessage.setnSecurityID(qrSecurityID);
                quoteInfoMessage.setnTime(qrTime);

                int quotersStart = 0;
                // 包长超过160字节按十档解析，否则按五档
                if (tmpbuf.length > 160) {
                    // A five-level body is 8 + 5 × 12 + 12 + 5 × 12 = 140 bytes and a ten-level
                    // body is 260. The test uses the whole buffer, so through the 10020 wrapper
                    // these become 156 and 276 bytes, still on opposite sides of 160.
                    quotersStart = 10;
                } else {
                    quotersStart = 5;
                }

                // The buy array has exactly one slot per level. Each level is a price from the
                // unsigned reader followed by an 8-byte volume.
                QuoteInfoMessage.QuoteInfo buyQuotes[] = new QuoteInfoMessage.QuoteInfo[quotersStart];
                QuoteInfoMessage.QuoteInfo buyInfo;
                for (int i = 0; i < quotersStart; i++) {
                    buyInfo = new QuoteInfoMessage.QuoteInfo();
                    buyInfo.setnPx(IOUtils.readSmallUnInt(tmpbuf, index));
                    index += 4;
                    buyInfo.setLlVolume(IOUtils.readSmallLong(tmpbuf, index));
                    index += 8;
                    buyQuotes[i] = buyInfo;
                }
                quoteInfoMessage.setBuyQuotes(buyQuotes);

                // Between the buy and sell sides sits a 12-byte block: a 4-byte weighted average
                // bid price and an 8-byte total bid volume.
                quoteInfoMessage.setnWeightedAvgBidPx(IOUtils.readSmallUnInt(tmpbuf, index));
                index += 4;

                quoteInfoMessage.setLlTotalBidVolume(IOUtils.readSmallLong(tmpbuf, index));
                index += 8;

                // The sell side uses the same level count and 12-byte layout as the buy side.
                QuoteInfoMessage.QuoteInfo sellQuotes[] = new QuoteInfoMessage.QuoteInfo[quotersStart];
                QuoteInfoMessage.QuoteInfo sellInfo;
                for (int i = 0; i < quotersStart; i++) {
                    sellInfo = new QuoteInfoMessage.QuoteInfo();
                    sellInfo.setnPx(IOUtils.readSmallUnInt(tmpbuf, index));
                    index += 4;
                    sellInfo.setLlVolume(IOUtils.readSmallLong(tmpbuf, index));
                    index += 8;
                    sellQuotes[i] = sellInfo;
                }
                quoteInfoMessage.setSellQuotes(sellQuotes);

                quoteInfoMessage.nSn = nSn;
                return quoteInfoMessage;
        }

        // Any command with no case above falls through to null, including unknown inner tags from
        // the 10020 wrapper. Callers receive null instead of an exception.
        return null;
    }

    /**
     * 校验记录数是否与剩余报文长度相符
     *
     * @param count      记录数
     * @param tmpbuf     原始流
     * @param index      记录起始位置
     * @param recordSize 每条记录的字节数
     * @throws IOException 记录数为负或超出报文长度
     */
    private static void checkRecordCount(int count, byte[] tmpbuf, int index, int recordSize) throws IOException {
        // Integer division drops a partial trailing record. With 30 bytes left and 12-byte records
        // the limit is 2, so a count of 3 throws. Comparing with a quotient, not count ×
        // recordSize, means a huge count cannot overflow the comparison.
        if (count < 0 || count > (tmpbuf.length - index) / recordSize) {
            throw new IOException("invalid record count: " + count);
        }
    }
}
