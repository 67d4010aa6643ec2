/*
 * Decodes binary message bodies from a quote server into typed ReceivedMessage objects. parserMsg
 * switches on an outer type code. It handles heartbeats and login replies itself. For a wrapped
 * form it reads a sequence value and an inner type from a 16-byte prefix, then hands both to the
 * inner parser. Any other code goes to the inner parser as the inner type, with decoding starting
 * at byte 0. The inner parser walks the body with a running byte offset, reading fixed-width
 * fields through IOUtils in wire order. It either fills one object or loops over repeated records
 * until the offset reaches the body's end. Unknown inner types are logged and give null.
 */
package com.quanorio.tougu.tools;

import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.tools.recvmsgs.DayKLineMessage;
import com.quanorio.tougu.tools.recvmsgs.EntrustDetailMessage;
import com.quanorio.tougu.tools.recvmsgs.HeartBeatMessage;
import com.quanorio.tougu.tools.recvmsgs.KLineMessage;
import com.quanorio.tougu.tools.recvmsgs.KlineMinExtMessage;
import com.quanorio.tougu.tools.recvmsgs.KlineMinMessage;
import com.quanorio.tougu.tools.recvmsgs.LoginMessage;
import com.quanorio.tougu.tools.recvmsgs.MonthKLineMessage;
import com.quanorio.tougu.tools.recvmsgs.QuoteInfoMessage;
import com.quanorio.tougu.tools.recvmsgs.QuotersFullviewMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotAuxMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotCalcMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotMessage;
import com.quanorio.tougu.tools.recvmsgs.SpecialKlineMinMessage;
import com.quanorio.tougu.tools.recvmsgs.StockInfoMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeRecordMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeScaleStatMessage;
import com.quanorio.tougu.tools.recvmsgs.UdaInfoMessage;
import com.quanorio.tougu.tools.recvmsgs.WeekKLineMessage;
import com.quanorio.tougu.tools.utils.IOUtils;

import java.io.IOException;

/**
 * Holds only static methods and a log tag, so it keeps no state between calls and each call works
 * on its own byte array alone.
 */
public class MsgParser {
	
	/**
	 * Log tag shared by the heartbeat notice and the unknown-type error.
	 */
	private static final String TAG = MsgParser.class.getName();
	
	
	/**
	 * Picks a decoder from the outer type code and returns the message it builds, or null when the
	 * chosen branch builds none, as for an inner type the inner parser does not know. IOException
	 * from any IOUtils read or from the entrust count check passes straight to the caller.
	 */
	public static ReceivedMessage parserMsg(int nType, byte[] msgBody ) throws IOException{
		
		ReceivedMessage msg = null;
		
		switch (nType) {
		
			
		case 10000:
			// A heartbeat carries no fields, so the body is never read here and its length does
			// not matter.
			Logger.info(TAG, "服务端心跳");
			msg = new HeartBeatMessage();
			break;
		
		case 10001: {
			// The login reply keeps its status at byte 16 and its description in every byte from
			// 20 to the end, so the first 16 bytes are not read by this branch.
			int nResponseStatus = IOUtils.readSmallInt(msgBody, 16);
			String szResponseDesc = IOUtils.readString(msgBody, 20, msgBody.length - 20);
			LoginMessage loginMsg = new LoginMessage();
			loginMsg.setnResponseStatus(nResponseStatus);
			loginMsg.setSzResponseDesc(szResponseDesc);
			msg = loginMsg;
		}
		break;
		
		case 10020: {
			
			int offset = 0;
			// The wrapped form holds a sequence value at byte 0 and the inner type at byte 4.
			// Bytes 8 to 15 are skipped and the inner payload begins at byte 16.
			int nSn = IOUtils.readSmallInt(msgBody, 0);
			offset += 4;
			int nTag = IOUtils.readSmallInt(msgBody, offset);
			System.out.println("nTag = " + nTag);
			// The sequence value travels on to the inner parser, where only the full-view branch
			// uses it.
			msg = parser(nSn, nTag, msgBody, 16);
			
		}
		break;
		
		case 10400: {
			
			int offset = 4;
			int nTag = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			offset += 4;
			int nCmdId = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			System.out.println("nTag = " + nTag + "\t" + "nCmdId = " + nCmdId);
		}
		break;
		
		default:
			// Any other outer code is treated as the inner type itself, with no prefix. The
			// sequence value is 0 and decoding starts at byte 0, so a type 65 body arriving here
			// gets start and end indices of 0.
			msg = parser(0, nType, msgBody);
		break;
		}
		
		
		return msg;
	}
	
	
	/**
	 * Shortcut for bodies whose fields begin at byte 0.
	 */
	private static ReceivedMessage parser(int nSn, int nType, byte[] msgBody) throws IOException{
		return parser(nSn, nType, msgBody, 0);
	}
	
	/**
	 * offset is a cursor that each read advances by the field width: 4 after int reads, 8 after
	 * long reads, and the declared width after strings. The order of reads must match the wire
	 * layout exactly, since dropping or reordering one advance shifts every later field. The
	 * method returns null for inner types without a branch that builds a message.
	 */
	private static ReceivedMessage parser(int nSn, int nType, byte[] msgBody, int off) throws IOException{
		
		int offset = off;
		
		ReceivedMessage msg = null;
		
		switch (nType) {
		
		// Order book full view: a 20-byte header of five ints, then nBuyCount buy entries and
		// nSellCount sell entries. Each entry is 12 bytes, a 4-byte price then an 8-byte volume.
		// With 2 buys and 3 sells the payload runs 20 + 24 + 36 = 80 bytes past the start offset.
		case 65: {
			
			QuotersFullviewMessage quotesFullViewMsg = new QuotersFullviewMessage();
			
			// nSn carries the start index in its thousands and the end index below
			quotesFullViewMsg.setStartIndex(nSn / 1000);
			quotesFullViewMsg.setEndIndex(nSn % 1000);
			
			int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
			quotesFullViewMsg.setnSecurityID(nSecurityID);
			offset += 4;
			
			// The level totals are stored as sent. Only the two counts decide how many entries the
			// loops read.
			int nBuyLevelTotal = IOUtils.readSmallInt(msgBody, offset);
			quotesFullViewMsg.setnBuyLevelTotal(nBuyLevelTotal);
			offset += 4;
			
			int nBuyCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			int nSellLevelTotal = IOUtils.readSmallInt(msgBody, offset);
			quotesFullViewMsg.setnSellLevelTotal(nSellLevelTotal);
			offset += 4;
			
			int nSellCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			quotesFullViewMsg.setnBuyCount(nBuyCount);
			quotesFullViewMsg.setnSellCount(nSellCount);
			
			// All buy entries come before any sell entry, so the sell loop starts where the buy
			// loop leaves the cursor.
			for (int i = 0; i < nBuyCount; i++) {
				
				QuotersFullviewMessage.EnturstRecord record = new QuotersFullviewMessage.EnturstRecord();
				
				// Prices go through the unsigned reader and are stored in an int.
				int nPx = IOUtils.readSmallUnInt(msgBody, offset);				 
				offset += 4;				
				record.setnPx(nPx);
				
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;				
				record.setLlVolume(llVolume);	
				
				quotesFullViewMsg.addBuyRecord(record);	
			}
			
			for (int i = 0; i < nSellCount; i++) {
				
				QuotersFullviewMessage.EnturstRecord record = new QuotersFullviewMessage.EnturstRecord();
				
				int nPx = IOUtils.readSmallUnInt(msgBody, offset);				 
				offset += 4;				
				record.setnPx(nPx);
				
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;				
				record.setLlVolume(llVolume);	
				
				quotesFullViewMsg.addSellRecord(record);
			}
			
			msg = quotesFullViewMsg;
		}
		break;
		
		case 66: {
			
			// Security static info is one fixed 164-byte record read from the start offset. The
			// three text fields are fixed-width GBK fields of 24, 8 and 8 bytes. The cursor moves
			// by the full width whatever length the decoded text has.
			StockInfoMessage stockInfoMsg = new StockInfoMessage();
			
			int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnSecurityID(nSecurityID);
			offset += 4;
			
			int nSecurityIDSource = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnSecurityIDSource(nSecurityIDSource);
			offset += 4;
			
			int nSecurityType = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnSecurityType(nSecurityType);
			offset += 4;
			
			int nPreClose = IOUtils.readSmallUnInt(msgBody, offset);
			stockInfoMsg.setnPreClose(nPreClose);
			offset += 4;
			
			int nHighLimitPx = IOUtils.readSmallUnInt(msgBody, offset);
			stockInfoMsg.setnHighLimitPx(nHighLimitPx);
			offset += 4;
			
			int nLowLimitPx = IOUtils.readSmallUnInt(msgBody, offset);
			stockInfoMsg.setnLowLimitPx(nLowLimitPx);
			offset += 4;
			
			int nTradingStatus = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnTradingStatus(nTradingStatus);
			offset += 4;
			
			long llPFShare = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlPFShare(llPFShare);
			offset += 8;
			
			long llTotalShare = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlTotalShare(llTotalShare);
			offset += 8;
			
			String szSecurityName = IOUtils.readString(msgBody, offset, 24, "gbk");
			stockInfoMsg.setSzSecurityName(szSecurityName);
			offset += 24;
			
			String szSecurityDESC = IOUtils.readString(msgBody, offset, 8, "gbk");
			stockInfoMsg.setSzSecurityDESC(szSecurityDESC);
			offset += 8;
			
			String szIndustryCode = IOUtils.readString(msgBody, offset, 8, "gbk");
			stockInfoMsg.setSzIndustryCode(szIndustryCode);
			offset += 8;
			
			long llLast5Volume = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlLast5Volume(llLast5Volume);
			offset += 8;
			
			int nEPS = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnEPS(nEPS);
			offset += 4; 
			
			long llTotalProperty = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlTotalProperty(llTotalProperty);
			offset += 8;
			
			long llFlowProperty = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlFlowProperty(llFlowProperty);
			offset += 8;
			
			int nAVPS = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnAVPS(nAVPS);
			offset += 4;
			
			long llMainIncoming = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlMainIncoming(llMainIncoming);
			offset += 8;
			
			long llMainProfit = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlMainProfit(llMainProfit);
			offset += 8;
			
			long llTotalProfit = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlTotalProfit(llTotalProfit);
			offset += 8;
			
			long llNetProfit = IOUtils.readSmallLong(msgBody, offset);
			stockInfoMsg.setLlNetProfit(llNetProfit);
			offset += 8;
			
			
			int nHolders = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnHolders(nHolders);
			offset += 4;
			
			int nReportDate = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnReportDate(nReportDate);
			offset += 4;
			
			int nCurrentRatio = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnCurrentRatio(nCurrentRatio);
			offset += 4;
			
			int nQuickMovingRatio = IOUtils.readSmallInt(msgBody, offset);
			stockInfoMsg.setnQuickMovingRatio(nQuickMovingRatio);
			offset += 4;
			
			
			
			msg = stockInfoMsg;
		}
		break;
		
		case 90: {
			// Day K-line: 8 bytes after the start offset are skipped. Then 44-byte records repeat:
			// seven 4-byte fields, then 8-byte volume and value. A 96-byte body read from byte 0
			// gives 8 + 2 × 44, two records, and an 8-byte body gives an empty message.
			offset += 8;
			DayKLineMessage kline = new DayKLineMessage();
			// The loop only checks that the cursor is short of the body length, so the bytes after
			// the header must be a whole number of 44-byte records.
			while (offset < msgBody.length) {
				
				KLineMessage.KlineData kdata = new KLineMessage.KlineData();
				
				int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnSecurityID(nSecurityID);	
				
				int nTime = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;				
				
				kdata.setnTime(nTime);
				
				int nPreClosePx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnPreClosePx(nPreClosePx);	
				
				int nOpenPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnOpenPx(nOpenPx);	
				
				int nHighPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnHighPx(nHighPx);	
				
				int nLowPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnLowPx(nLowPx);	
				
				int nLastPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnLastPx(nLastPx);	
				
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;				
				kdata.setLlVolume(llVolume);
				
				long llValue = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;				
				kdata.setLlValue(llValue);
				
				kline.add(kdata);				
			}
			
			msg = kline;
			break;	
		}
		
	case 91: {
			// Week K-line uses the same 8-byte skip and 44-byte record as the day case, and only
			// the message class differs. A layout change has to be made in the day, week and month
			// branches alike.
			offset += 8;
			WeekKLineMessage kline = new WeekKLineMessage();
			while (offset < msgBody.length) {
				
				KLineMessage.KlineData kdata = new KLineMessage.KlineData();
				
				int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnSecurityID(nSecurityID);	
				
				int nTime = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;				
				
				kdata.setnTime(nTime);
				
				int nPreClosePx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnPreClosePx(nPreClosePx);	
				
				int nOpenPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnOpenPx(nOpenPx);	
				
				int nHighPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnHighPx(nHighPx);	
				
				int nLowPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnLowPx(nLowPx);	
				
				int nLastPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 
				
				kdata.setnLastPx(nLastPx);	
				
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;				
				kdata.setLlVolume(llVolume);
				
				long llValue = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;				
				kdata.setLlValue(llValue);
				
				kline.add(kdata);				
			}		
			msg = kline;
			break;	
		}
		
		
case 92: {
			// Month K-line, the same header skip and record layout a third time.
			offset += 8;
			MonthKLineMessage kline = new MonthKLineMessage();
			while (offset < msgBody.length) {				
				KLineMessage.KlineData kdata = new KLineMessage.KlineData();				
				int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;				 				
				kdata.setnSecurityID(nSecurityID);					
				int nTime = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;									
				kdata.setnTime(nTime);				
				int nPreClosePx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 					
				kdata.setnPreClosePx(nPreClosePx);					
				int nOpenPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 				
				kdata.setnOpenPx(nOpenPx);					
				int nHighPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 				
				kdata.setnHighPx(nHighPx);					
				int nLowPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 				
				kdata.setnLowPx(nLowPx);					
				int nLastPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;				 					
				kdata.setnLastPx(nLastPx);					
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;									
				kdata.setLlVolume(llVolume);				
				long llValue = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;									
				kdata.setLlValue(llValue);				
				kline.add(kdata);					
			}				
			msg = kline;
			break;	
		} 
		
		case 100: {
			
			// Snapshot is one 52-byte record: seven 4-byte fields, then trade count, volume and
			// value as 8-byte fields. All fields are read before the message object is built.
			int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nTime = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPreClosePx = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nOpenPx = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nHighPx = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nLowPx = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nLastPx = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llTradeNum = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			SnapshotMessage msgSnapshot = new SnapshotMessage();
			msgSnapshot.setnSecurityID(nSecurityID);
			msgSnapshot.setnTime(nTime);
			msgSnapshot.setnPreClosePx(nPreClosePx);
			msgSnapshot.setnOpenPx(nOpenPx);
			msgSnapshot.setnHighPx(nHighPx);
			msgSnapshot.setnLowPx(nLowPx);
			msgSnapshot.setnLastPx(nLastPx);
			msgSnapshot.setLlTradeNum(llTradeNum);
			msgSnapshot.setLlVolume(llVolume);
			msgSnapshot.setLlValue(llValue);
			
			msg = msgSnapshot;
		}
		break;
		
		case 101: {
			
			// The auxiliary snapshot is one 128-byte record. ETF buys, ETF sells, withdrawn buys
			// and withdrawn sells each come as a 4-byte count followed by an 8-byte amount and an
			// 8-byte money field. Six 4-byte bid and offer fields close the record.
			int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nTime = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nIOPV = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nYieldToMaturity = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llTotalWarrantExecVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			int nEtfBuyNumber = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llEtfBuyAmount = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llEtfBuyMoney = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			int nEtfSellNumber = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llEtfSellAmount = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llEtfSellMoney = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			int nWithdrawBuyNumber = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llWithdrawBuyAmount = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llWithdrawBuyMoney = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			int nWithdrawSellNumber = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llWithdrawSellAmount = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llWithdrawSellMoney = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			int nTotalBidNumber = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nTotalOfferNumber = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nBidTradeMaxDuration = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nOfferTradeMaxDuration = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nNumBidOrders = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nNumOfferOrders = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			SnapshotAuxMessage smsg = new SnapshotAuxMessage();
			smsg.setnSecurityID(nSecurityID);
			smsg.setnTime(nTime);
			smsg.setnIOPV(nIOPV);
			smsg.setnYieldToMaturity(nYieldToMaturity);
			smsg.setLlTotalWarrantExecVolume(llTotalWarrantExecVolume);
			smsg.setnEtfBuyNumber(nEtfBuyNumber);
			smsg.setLlEtfBuyAmount(llEtfBuyAmount);
			smsg.setLlEtfBuyMoney(llEtfBuyMoney);
			smsg.setnEtfSellNumber(nEtfSellNumber);
			smsg.setLlEtfSellAmount(llEtfSellAmount);
			smsg.setLlEtfSellMoney(llEtfSellMoney);
			smsg.setnWithdrawBuyNumber(nWithdrawBuyNumber);
			smsg.setLlWithdrawBuyAmount(llWithdrawBuyAmount);
			smsg.setLlWithdrawBuyMoney(llWithdrawBuyMoney);
			smsg.setnWithdrawSellNumber(nWithdrawSellNumber);
			smsg.setLlWithdrawSellAmount(llWithdrawSellAmount);
			smsg.setLlWithdrawSellMoney(llWithdrawSellMoney);
			smsg.setnTotalBidNumber(nTotalBidNumber);
			smsg.setnTotalOfferNumber(nTotalOfferNumber);
			smsg.setnBidTradeMaxDuration(nBidTradeMaxDuration);
			smsg.setnOfferTradeMaxDuration(nOfferTradeMaxDuration);
			smsg.setnNumBidOrders(nNumBidOrders);
			smsg.setnNumOfferOrders(nNumOfferOrders);
			msg = smsg;
			
			break;
		}
		
		case 102: {
			
			// The calculated snapshot is one 88-byte record. Nine ints come first, then inner and
			// outer volume as longs. Five ints follow, ending with PE and PB, and the record
			// closes with inner and outer value as longs.
			int nCalcSecurityID = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPxChg = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPxChgRatio = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPxAmplitude = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nShoubi = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nLiangbi = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nWeibi = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nTurnOver = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nDuokong = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llInnerVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llOuterVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			int nPxChgRatioIn1Min = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPxChgRatioIn3Min = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPxChgRatioIn5Min = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPE = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nPB = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			long llInnerValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			long llOuterValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			SnapshotCalcMessage scMsg = new SnapshotCalcMessage();
			scMsg.setnSecurityID(nCalcSecurityID);
			scMsg.setnPxChg(nPxChg);
			scMsg.setnPxChgRatio(nPxChgRatio);
			scMsg.setnPxAmplitude(nPxAmplitude);
			scMsg.setnShoubi(nShoubi);
			scMsg.setnLiangbi(nLiangbi);
			scMsg.setnWeibi(nWeibi);
			scMsg.setnTurnOver(nTurnOver);
			scMsg.setnDuokong(nDuokong);
			scMsg.setLlInnerVolume(llInnerVolume);
			scMsg.setLlOuterVolume(llOuterVolume);
			scMsg.setnPxChgRatioIn1Min(nPxChgRatioIn1Min);
			scMsg.setnPxChgRatioIn3Min(nPxChgRatioIn3Min);
			scMsg.setnPxChgRatioIn5Min(nPxChgRatioIn5Min);
			scMsg.setnPE(nPE);
			scMsg.setnPB(nPB);
			scMsg.setLlInnerValue(llInnerValue);
			scMsg.setLlOuterValue(llOuterValue);
			
			msg = scMsg;
			
			break;
		}
			
		case 110: {
			
			// Quote info starts with an 8-byte header of security id and time, and the price
			// levels follow it.
			int nQuoteInfoSecurityID = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			int nQuoteInfoTime = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			
			QuoteInfoMessage qiMsg = new QuoteInfoMessage();
			qiMsg.setnSecurityID(nQuoteInfoSecurityID);
			qiMsg.setnTime(nQuoteInfoTime);
			
			// a longer body carries ten price levels per side, otherwise five
			int nQuotes = 5;
			if (msgBody.length > 160) {
				nQuotes = 10;
			}
			
			// Five levels need 8 + 60 + 12 + 60 = 140 bytes and ten need 8 + 120 + 12 + 120 = 260,
			// so the 160 threshold sits between them. The test uses the whole body length, not the
			// bytes after the start offset. A 16-byte wrapper prefix makes those 156 and 276,
			// still on the right sides.
			QuoteInfoMessage.QuoteInfo[] quoteBuy = new QuoteInfoMessage.QuoteInfo[nQuotes];
			for (int i = 0; i < nQuotes; i++) {
				
				quoteBuy[i] = new QuoteInfoMessage.QuoteInfo();
				
				int nPx1 = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;
				
				quoteBuy[i].setnPx(nPx1);
				
				long llVolume1 = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;
				
				quoteBuy[i].setLlVolume(llVolume1);
			}
			qiMsg.setBuyQuotes(quoteBuy);			
			
			// Between the buy and sell levels sits a 12-byte summary: a 4-byte weighted average
			// bid price and an 8-byte total bid volume.
			int nWeightedAvgBidPx = IOUtils.readSmallUnInt(msgBody, offset);
			offset += 4;
			
			qiMsg.setnWeightedAvgBidPx(nWeightedAvgBidPx);
			
			long llTotalBidVolume1 = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			
			qiMsg.setLlTotalBidVolume(llTotalBidVolume1);
			
			// The sell side reuses the level count chosen for the buy side, so both arrays always
			// have the same length.
			QuoteInfoMessage.QuoteInfo[] quoteSell = new QuoteInfoMessage.QuoteInfo[nQuotes];
			for (int i = 0; i < nQuotes; i++) {
				
				quoteSell[i] = new QuoteInfoMessage.QuoteInfo();
				
				int nPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;
				
				quoteSell[i].setnPx(nPx);
				
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;
				
				quoteSell[i].setLlVolume(llVolume);
			}
			qiMsg.setSellQuotes(quoteSell);
			
			msg = qiMsg;
			
			break;
		}
		
		case 120: {
			
			// Minute K-line: 44-byte records with the same field order as the day K-line. There is
			// no header skip, so the first record starts right at the start offset and records
			// repeat to the body end.
			KlineMinMessage klineMinMsg = new KlineMinMessage();
			while (offset < msgBody.length) {
				
				KlineMinMessage.KlineMin record = new KlineMinMessage.KlineMin();
				
				int nSecurityID_KLM = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnSecurityID(nSecurityID_KLM);
				
				int nTime_KLM = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnTime(nTime_KLM);
				
				int nPreClosePx_KLM = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnPreClosePx(nPreClosePx_KLM);
				
				int nOpenPx_KLM = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnOpenPx(nOpenPx_KLM);
				
				int nHighPx_KLM = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnHighPx(nHighPx_KLM);
				
				int nLowPx_KLM = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnLowPx(nLowPx_KLM);
				
				int nLastPx_KLM = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnLastPx(nLastPx_KLM);
				
				long llVolume_KLM = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;
				
				record.setLlVolume(llVolume_KLM);				
				
				long llValue_KLM = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;
				
				record.setLlValue(llValue_KLM);
				
				klineMinMsg.add(record);
			}
			
			msg = klineMinMsg;
			
			break;
		}
		
		case 160: {			
			break;
		}
		
		case 122: {
			
			// Minute extension: 36-byte records repeated to the body end. Each holds id, time,
			// average price and bid average as 4-byte fields, an 8-byte bid total, the offer
			// average, and an 8-byte offer total.
			KlineMinExtMessage klineMinMsgExt = new KlineMinExtMessage();
			
			while (offset < msgBody.length) {
				
				KlineMinExtMessage.KlineMinExt record = new KlineMinExtMessage.KlineMinExt();
				
				int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;	
				
				record.setnSecurityID(nSecurityID);	
				
				int nTime = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;	
				
				record.setnTime(nTime);
				
				int nAvePx = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;	
				
				record.setnAvePx(nAvePx);
				
				int nBidAvePx = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;	
				
				record.setnBidAvePx(nBidAvePx);
				
				long llTotalBidVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;	
				
				record.setLlTotalBidVolume(llTotalBidVolume);
				
				int nOfferAvePx = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;	
				
				record.setnOfferAvePx(nOfferAvePx);
				
				long llTotalOfferVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;	
				
				record.setLlTotalOfferVolume(llTotalOfferVolume);
				
				klineMinMsgExt.add(record);
			}
			
			msg = klineMinMsgExt;
			
			break;
		}
		
		case 170: {
			
			// One 24-byte record of six 4-byte fields. The up, down and equal counts follow the
			// security id, type and time.
			UdaInfoMessage uda = new UdaInfoMessage();
			
			int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			uda.setnSecurityID(nSecurityID);
			
			int nSecurityType = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			uda.setnSecurityType(nSecurityType);
			
			int nTime = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			uda.setnTime(nTime);
			
			int nUpCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			uda.setnUpCount(nUpCount);
			
			int nDownCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			uda.setnDownCount(nDownCount);
			
			int nEqualCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			uda.setnEqualCount(nEqualCount);
			
			
			
			msg = uda;
			
			break;			
		}
		
		case 130: {		
			// Tick trades: 48-byte records repeated to the body end. Each holds id and time, an
			// 8-byte sequence id, an unsigned 4-byte price, 8-byte volume and value, and a 4-byte
			// flag. The buy and sell order ids are read with the unsigned reader and widened into
			// long fields.
			TradeRecordMessage trMsg = new TradeRecordMessage();
			while (offset < msgBody.length) {
				
				TradeRecordMessage.TradeRecord record = new TradeRecordMessage.TradeRecord();
				
				int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnSecurityID(nSecurityID);
				
				int nTime = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnTime(nTime);
				
				long nSetSeqID = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;
				
				record.setnSetSeqID(nSetSeqID);
				
				int nPrice = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;
				
				record.setnPrice(nPrice);
				
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;
				
				record.setLlVolume(llVolume);
				
				long llValue = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;
				
				record.setLlValue(llValue);
				
				int nFlag = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				
				record.setnFlag(nFlag);
				
				long nBuyOrderID = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;
				
				record.setnBuyOrderID(nBuyOrderID);
				
				long nSellOrderID = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;
				
				record.setnSellOrderID(nSellOrderID);
				
				trMsg.add(record);
			}
			
			msg = trMsg;
			
		}
		break;
		
		case 407: {
			
			// Trade scale statistics is one 168-byte record. It holds id and time, eight 8-byte
			// values, eight 8-byte volumes, then eight 4-byte counts. Each group of eight lists
			// huge, big, middle and small for buys, then the same four for sells.
			TradeScaleStatMessage tstMsg = new TradeScaleStatMessage();
			
			int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnSecurityID(nSecurityID);
			
			int nTime = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnTime(nTime);
			
			long llHugeBuyValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlHugeBuyValue(llHugeBuyValue);
			
			long llBigBuyValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlBigBuyValue(llBigBuyValue);
			
			long llMiddleBuyValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlMiddleBuyValue(llMiddleBuyValue);
			
			long llSmallBuyValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlSmallBuyValue(llSmallBuyValue);//小单买入金额(万)
			
			long llHugeSellValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlHugeSellValue(llHugeSellValue);//超大单卖出金额(万)
			
			long llBigSellValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlBigSellValue(llBigSellValue);//大单卖出金额(万)
			
			long llMiddleSellValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlMiddleSellValue(llMiddleSellValue);//中单卖出金额(万)
			
			long llSmallSellValue = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlSmallSellValue(llSmallSellValue);//小单卖出金额(万)
			
			long llHugeBuyVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlHugeBuyVolume(llHugeBuyVolume);//超大单买入数量
			
			long llBigBuyVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlBigBuyVolume(llBigBuyVolume);//大单买入数量
			
			long llMiddleBuyVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlMiddleBuyVolume(llMiddleBuyVolume);//中单买入数量
			
			long llSmallBuyVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlSmallBuyVolume(llSmallBuyVolume);//小单买入数量
			
			long llHugeSellVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlHugeSellVolume(llHugeSellVolume);//超大单卖出数量
			
			long llBigSellVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlBigSellVolume(llBigSellVolume);//大单卖出数量
			
			long llMiddleSellVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlMiddleSellVolume(llMiddleSellVolume);//中单卖出数量
			
			long llSmallSellVolume = IOUtils.readSmallLong(msgBody, offset);
			offset += 8;
			tstMsg.setLlSmallSellVolume(llSmallSellVolume);//小单卖出数量
			
			int nHugeBuyCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnHugeBuyCount(nHugeBuyCount);//超大单买入比数
			
			int nBigBuyCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnBigBuyCount(nBigBuyCount);//大单买入比数
			
			int nMiddleBuyCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnMiddleBuyCount(nMiddleBuyCount);//中单买入比数
			
			int nSmallBuyCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnSmallBuyCount(nSmallBuyCount);//小单买入比数
			
			int nHugeSellCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnHugeSellCount(nHugeSellCount);//超大单卖出比数
			
			int nBigSellCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnBigSellCount(nBigSellCount);//大单卖出比数
			
			int nMiddleSellCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnMiddleSellCount(nMiddleSellCount);//中单卖出比数
			
			int nSmallSellCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;
			tstMsg.setnSmallSellCount(nSmallSellCount);//小单卖出比数
			
			msg = tstMsg;
			
			break;
		}
		
		case 600: {
			
			// Special minute K-line: 32-byte records repeated to the body end. Each holds id and
			// time, unsigned last and average prices, then 8-byte volume and value.
			SpecialKlineMinMessage sklineMinMsg = new SpecialKlineMinMessage();
			
			while (offset < msgBody.length) {
				
				SpecialKlineMinMessage.SpecKlineMin record = new SpecialKlineMinMessage.SpecKlineMin();
				
				int nSecurityID = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;	
				
				record.setnSecurityID(nSecurityID);
				
				int nTime = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;	
				
				record.setnTime(nTime);
				
				int nLastPx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;	
				
				record.setnLastPx(nLastPx);
				
				int nAvePx = IOUtils.readSmallUnInt(msgBody, offset);
				offset += 4;	
				
				record.setnAvePx(nAvePx);
				
				long llVolume = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;	
				
				record.setLlVolume(llVolume);
				
				long llValue = IOUtils.readSmallLong(msgBody, offset);
				offset += 8;	
				
				record.setLlValue(llValue);
				
				sklineMinMsg.add(record);
			}
			
			msg = sklineMinMsg;
			
			break;
		}
		
		case 165: {
			
			// Entrust detail begins with a 24-byte header of six ints. nOrderCount feeds the
			// per-order average below, and nRevealCount gives how many 12-byte entries follow.
			int nEntrustSecurityID = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;	
			
			int nEntrustTime = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;	
			
			int nEntrustPx = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;	
			
			int nLevel = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;	
			
			int nOrderCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;	
			
			int nRevealCount = IOUtils.readSmallInt(msgBody, offset);
			offset += 4;	
			
			EntrustDetailMessage edMsg = new EntrustDetailMessage();
			edMsg.setnSecurityID(nEntrustSecurityID);
			edMsg.setnTime(nEntrustTime);
			edMsg.setnPx(nEntrustPx);
			edMsg.setnLevel(nLevel);
			edMsg.setnOrderCount(nOrderCount);
			edMsg.setnRevealCount(nRevealCount);
			
			// Both totals build up across the entry loop and are stored on the message once it
			// ends.
			int totalShou = 0;
			int dadan = 0;

			// This check bounds the array allocation by the bytes actually present. An 84-byte
			// body read from byte 0 has 60 bytes left after the header, room for at most 5
			// entries. A count of 6, or any negative count, throws before anything is allocated.
			// The division rounds down, so a partial trailing entry is not counted.
			if (nRevealCount < 0 || nRevealCount > (msgBody.length - offset) / 12) {
				throw new IOException("invalid entrust count: " + nRevealCount);
			}

			EntrustDetailMessage.Entrust[] entrustList = new EntrustDetailMessage.Entrust[nRevealCount];
			// Each entry is status, volume and change volume, 4 bytes apiece, read in that order.
			for (int i = 0; i < entrustList.length; i++) {
				
				EntrustDetailMessage.Entrust entrust = new EntrustDetailMessage.Entrust();
				
				int nStatus = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				entrust.setnStatus(nStatus);
				
				int nVolume = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				entrust.setnVolume(nVolume);
				
				// totalShou sums the volume of every entry, whatever its status.
				totalShou += nVolume;
				
				// Only volumes strictly above 60000 (600 × 100) add to dadan. A volume of exactly
				// 60000 counts toward totalShou alone.
				if ( nVolume > 600 * 100 ) {
					dadan += nVolume;
				}
				
				int nChangeVolume = IOUtils.readSmallInt(msgBody, offset);
				offset += 4;
				entrust.setnChangeVolume(nChangeVolume);
				
				entrustList[i] = entrust;
			}
			
			edMsg.setTotalShou(totalShou);
			edMsg.setDadan(dadan);
			// The float cast happens before both divisions, so nothing is truncated: totalShou
			// 30000 with 6 orders gives 30000 / 100 / 6 = 50.0. A zero order count yields 0
			// instead of dividing by zero.
			edMsg.setShouPerOrder( (nOrderCount == 0) ? 0 : (float)totalShou / 100 / nOrderCount );
			edMsg.setEntrustList(entrustList);
			
			msg = edMsg;
			
			break;
		}
		
		default:
			// An unknown inner type is logged with its code and msg stays null, which is what
			// parserMsg then returns.
			Logger.error(TAG, "no parser was found --> " + nType);
			break;
		}
		
		return msg;
		
	}
	
	public static void main(String[] args) {
		
	}
	
}
