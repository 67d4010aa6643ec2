/*
 * Builds the binary frames sent to the quote server, and holds the op codes, command ids and
 * action strings shared by the message classes. Every public builder funnels into wrappedMsg. It
 * writes a fixed prefix, the op, a length, a 16-byte head, the body and an XOR check word, each
 * int little-endian via IOUtils.toSmallByte. Callers choose the op (heartbeat, logon, subscribe,
 * request), nCmdId, ntag and return flag. Body text is encoded with the platform default charset.
 */
package com.quanorio.tougu.net.socket.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 
 * 消息封装
 * 
 */
public class MsgWrapper {

	/********************* 校验码 *********************/
	public static final int VERIFY_NUMBER_LONGTH = 4;// 长度
	/**
	 * As an int this hex literal is negative; wrappedMsg XORs it with the length field, e.g.
	 * length 20 (0x14) gives 0xAAAAAABE, sent as BE AA AA AA.
	 */
	public static final int VERIFY_NUMBER = 0xaaaaaaaa;// 与长度异或的校验码

	/************************** ntag **4B *********************/

	public static final int DEFAULT_NTAG = 0;

	/************************** nsn **4B *********************/
	public static final int DEFAULT_NSN = 0;

	/*********** 功能码 ***********/
	public static final int OASIS_HEART_BEAT = 10000;
	/**
	 * Like OASIS_HEART_BEAT, these op codes fill the second 4-byte field of a frame; OASIS_ERROR
	 * is instead the type reported by PushErrorMessage.
	 */
	public static final int OASIS_LOGON = 10001;
	public static final int OASIS_SUBSCRIBE = 10010;
	public static final int OASIS_REQUEST = 10020;

	public static final int OASIS_ERROR = 10400;
	/***********************************************/

	/**************************** nCmdId *********************************/

	/** 动态数据 */
	public static final int QUOTE_TYPE_OASIS_REQUEST_QUOTE_FULLVIEW = 0x0041;// 65
																				// 动态数据
	public static final String QUOTE_TYPE_OASIS_REQUEST_QUOTE_FULLVIEW_ACTION = "con.jrj.action.quotes.quote_fullview_action";

	/** 静态数据 */
	public static final int QUOTE_TYPE_OASIS_REQUEST_STOCKINFO_SIMPLE = 0x0042; // 静态数据
	public static final String QUOTE_TYPE_OASIS_REQUEST_STOCKINFO_SIMPLE_ACTION = "con.jrj.action.quotes.quote_stockinfo_action";

	/** 日线 , 历史数据 */
	public static final int QUOTE_TYPE_OASIS_REQUEST_DAYLINE = 0x005a;// 日线 k线
																			// 90
	public static final String QUOTE_TYPE_OASIS_REQUEST_DAYLINE_ACTION = "con.jrj.action.quotes.quote_daykling_action";

	/** 周K线 ; 历史数据 **/
	public static final int QUOTE_TYPE_OASIS_REQUEST_WEEKLINE = 0x005b;// 周k线
																				// 91
	public static final String QUOTE_TYPE_OASIS_REQUEST_WEEKLINE_ACTION = "con.jrj.action.quotes.quote_weekkline_action";

	/** 月k线 ; 历史数据 92 **/
	public static final int QUOTE_TYPE_OASIS_REQUEST_MONTHLINE = 0x005c;// 月K线
																				// 92
	public static final String QUOTE_TYPE_OASIS_REQUEST_MONTHLINE_ACTION = "con.jrj.action.quotes.quote_monthkline_action";

	/** 分钟k线 */
	public static final int QUOTE_TYPE_KLINE_MIN = 0x0078; // 动态数据
	public static final String QUOTE_TYPE_KLINE_MIN_ACTION = "con.jrj.action.quotes.kline_min";

	/** 分时数据(日内昨日) */
	public static final int QUOTE_TYPE_QUOTE_INFO = 0x006e; // 动态数据
	public static final String QUOTE_TYPE_QUOTE_INFO_ACTION = "con.jrj.action.quotes.quote_info";

	/** 分笔数据 */
	public static final int QUOTE_TYPE_MIN_DATA = 0x007a; // 动态数据
	public static final String QUOTE_TYPE_MIN_DATA_ACTION = "con.jrj.action.quotes.min_data";

	/** 委卖委买 */
	public static final int QUOTE_TYPE_TRADE_RECORD = 0x0082; // 动态数据
	public static final String QUOTE_TYPE_TRADE_RECORD_ACTION = "con.jrj.action.quotes.trade_record";

	/** 逐笔委托 */
	public static final int QUOTE_TYPE_ORDER_RECORD = 0x00A0; // 动态数据
	public static final String QUOTE_TYPE_ORDER_RECORD_ACTION = "con.jrj.action.quotes.order_record";

	/** 逐比成交的消息回包 */
	public static final int QUOTE_TYPE_AC_TRADE_SCALE_STAT = 0x0197; // 动态数据
	public static final String QUOTE_TYPE_AC_TRADE_SCALE_STAT_ACTION = "con.jrj.action.quotes.trade_scale_stat_action";

	/** 委托队列的消息回包 */
	public static final int QUOTE_TYPE_ENTRUST_CHANGE_DETAIL = 0x00A5; // 动态数据
	public static final String QUOTE_TYPE_ENTRUST_CHANGE_DETAIL_ACTION = "con.jrj.action.quotes.entrust_detail_action";

	/** UDA数据 */
	public static final int QUOTE_TYPE_QUOTE_TYPE_UDA_INFO = 0x00AA; // 动态数据
	public static final String QUOTE_TYPE_QUOTE_TYPE_UDA_INFO_ACTION = "con.jrj.action.quotes.quote_udainfo_action";

	/** 快照 初步计算的行情快照 */
	public static final int QUOTE_TYPE_SNAP_SHOT = 0x0064; // 动态数据
	public static final String QUOTE_TYPE_SNAP_SHOT_ACTION = "con.jrj.action.quotes.snapshot";

	/** 快照附加数据 */
	public static final int QUOTE_TYPE_SNAP_SHOT_AUX = 0x0065; // 动态数据
	public static final String QUOTE_TYPE_SNAP_SHOT_AUX_ACTION = "con.jrj.action.quotes.snapshot_aux";

	/** 快照最终计算的行情快照数据 */
	public static final int QUOTE_TYPE_SNAP_SHOT_CALC = 0x0066; // 动态数据
	public static final String QUOTE_TYPE_SNAP_SHOT_CALC_ACTION = "con.jrj.action.quotes.snapshot_calc";

	/** 分钟线的行情快照数据 */
	public static final int QUOTE_TYPE_OASIS_MSG_MINLINE = 0x02BE; // 动态数据
	public static final String QUOTE_TYPE_OASIS_MSG_MINLINE_ACTION = "con.jrj.action.quotes.oasis_msg_minline_action";

	/************************* op(登录错误) ********************************/
	public static final int PUSH_ERROR_REPEAT_LOGIN = 106;

	/*************************** head **************************/
	public static final int OASIS_CMD_SUBSCRIBE = 0;
	/**
	 * Heartbeat and subscribe frames share nCmdId 0 in the head; OASIS_REQUEST_BYMSG is the return
	 * flag the request builders pass.
	 */
	public static final int OASIS_CMD_HEARTBEAT = 0;
	public static final int OASIS_REQUEST_BYMSG = 1;

	public static final String OASIS_LOGON_ACTION = "con.jrj.action.quotes.login";

	/**
	 * 动态订阅
	 * 
	 * @param securitys
	 * @param nTag
	 * @return
	 * @throws IOException
	 */
	public static byte[] addSubscribeMsg(String securitys, int nTag) throws IOException {
		// Subscribe frame with nCmdId 0 and the default ntag; nTag travels only in the body text,
		// e.g. securitys "A" with nTag 65 gives body "A=+65", with no trailing NUL.
		return wrappedMsg(OASIS_SUBSCRIBE, DEFAULT_NTAG, OASIS_CMD_SUBSCRIBE, 0, (securitys + "=+" + nTag).getBytes());

	}

	/**
	 * 取消订阅
	 * 
	 * @param securitys
	 * @param nTag
	 * @return
	 * @throws IOException
	 */
	public static byte[] subtractSubscribeMsg(String securitys, int nTag) throws IOException {
		// Same frame as addSubscribeMsg, but the body marker is "=-" instead of "=+".
		return wrappedMsg(OASIS_SUBSCRIBE, DEFAULT_NTAG, OASIS_CMD_SUBSCRIBE, 0, (securitys + "=-" + nTag).getBytes());
	}

	/**
	 * 获取数据
	 * 
	 * @param securitys
	 * @param nTag
	 * @return
	 * @throws IOException
	 */
	public static byte[] getRequestMsg(String securitys, int nTag) throws IOException {

		// nTag serves both as the head's nCmdId and as the suffix after "=" in the body, while the
		// head's ntag stays DEFAULT_NTAG.
		return wrappedMsg(OASIS_REQUEST, DEFAULT_NTAG, nTag, OASIS_REQUEST_BYMSG, (securitys + "=" + nTag).getBytes());
	}

	public static byte[] getRequestMsg(int nCmdId, String body) throws IOException {

		// Unlike the four-argument overload, the body gets no NUL terminator and the return flag
		// is fixed to OASIS_REQUEST_BYMSG.
		return wrappedMsg(OASIS_REQUEST, DEFAULT_NTAG, nCmdId, OASIS_REQUEST_BYMSG, body.getBytes());
	}

	public static byte[] getSubscribeMsg(int nCmdId, String body) throws IOException {
		return wrappedMsg(OASIS_SUBSCRIBE, DEFAULT_NTAG, nCmdId, 0, body.getBytes());
	}

	/**
	 * 
	 * @param ntag
	 *            ：保留字段；
	 **/
	public static byte[] getSubscribeMsg(int nCmdId, int ntag, String body) throws IOException {
		// Appends a NUL so the body goes out as a terminated string; the return flag is 0.
		return wrappedMsg(OASIS_SUBSCRIBE, ntag, nCmdId, 0, (body + "\0").getBytes());
	}

	/**
	 * 
	 * @param ntag
	 *            ：保留字段；
	 **/
	public static byte[] getRequestMsg(int ntag, int nCmdId, int nReturnFlag, String body) throws IOException {
		// The caller picks ntag and return flag; the body is also NUL-terminated.
		return wrappedMsg(OASIS_REQUEST, ntag, nCmdId, nReturnFlag, (body + "\0").getBytes());
	}

	/***
	 * 生成请求部(含body部)
	 * 
	 * @return
	 */
	private static byte[] wrappedMsg(int op, int ntag, int nCmdId, int nReturnFlag, byte[] bodyByte)
			throws IOException {
		// Prefix: the -1 marker (FF FF FF FF) followed by the op code.
		ByteArrayOutputStream reqArray = new ByteArrayOutputStream();
		reqArray.write(IOUtils.toSmallByte(-1));
		reqArray.write(IOUtils.toSmallByte(op));
		// The head is built in its own stream first because its size is needed for the length
		// field that precedes it.
		ByteArrayOutputStream oasis_head = new ByteArrayOutputStream();
		oasis_head.write(IOUtils.toSmallByte(ntag));
		oasis_head.write(IOUtils.toSmallByte(nCmdId));
		// Seconds since the epoch, narrowed to int for the 4-byte field.
		int timePly = (int) (System.currentTimeMillis() / 1000);
		oasis_head.write(IOUtils.toSmallByte(timePly));
		oasis_head.write(IOUtils.toSmallByte(nReturnFlag));
		// The length covers head, body and trailing check word but not the marker, op or length
		// fields: an empty body gives 16+0+4=20, in a 32-byte frame.
		int preCell = oasis_head.size() + bodyByte.length + VERIFY_NUMBER_LONGTH;
		reqArray.write(IOUtils.toSmallByte(preCell));// 可变的部分
		reqArray.write(oasis_head.toByteArray());
		reqArray.write(bodyByte);
		int xor = preCell ^ VERIFY_NUMBER;
		reqArray.write(IOUtils.toSmallByte(xor));// 长度与校验码异或
		return reqArray.toByteArray();
	}

	/**
	 * @throws IOException
	 * 
	 */
	public static byte[] getHeartBeatMsg() throws IOException {
		// The empty body yields a 32-byte frame with length field 20.
		return wrappedMsg(OASIS_HEART_BEAT, DEFAULT_NTAG, OASIS_CMD_HEARTBEAT, 0, "".getBytes());
	}

	public static byte[] getLoginMsg(String phoneType) throws IOException {
		// The login body is phoneType plus a NUL; e.g. "abc" gives 4 body bytes and a length field
		// of 24.
		return wrappedMsg(OASIS_LOGON, DEFAULT_NTAG, 0, 0, (phoneType + "\0").getBytes());
	}
}
