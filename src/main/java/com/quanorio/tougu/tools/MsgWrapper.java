/*
 * Builds the byte frames the client sends for heartbeat, login, subscribe and request messages.
 * Each public builder turns its text into bytes with the platform default charset. It then hands
 * them to wrappedMsg with a message type, request number, tag and command, and wrappedMsg lays out
 * the header, the body and a length check value. The QUOTE_TYPE constants pair a numeric data type
 * with the broadcast action string that the matching ReceivedMessage subclasses return from
 * getType and getAction.
 */
package com.quanorio.tougu.tools;

import com.quanorio.tougu.tools.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MsgWrapper {
	
	/**
	 * XOR key for the trailer: the frame ends with VERIFY_NUMBER ^ length, so the trailer and the
	 * length field can be checked against each other.
	 */
	public static final int VERIFY_NUMBER = 0xAAAAAAAA;	//-1431655766
	/**
	 * Counted into the length field for the trailer that wrappedMsg writes at the end.
	 */
	public static final int VERIFY_NUMBER_LONGTH = 4;

	/**
	 * 报文协议类型
	 */
	public static final int OASIS_HEART_BEAT = 10000;	//心跳报文类型
	public static final int OASIS_LOGON = 10001;		//登录报文类型
	public static final int OASIS_SUBSCRIBE = 10010;	//订阅、退订报文类型
	public static final int OASIS_REQUEST = 10020;		//请求报文类型
	public static final int OASIS_ERROR = 10400;		//错误报文类型
	
	/**
	 * 发送报文字段
	 */
	public static final int DEFAULT_NSN = 0;		//订阅、退订报文的默认请求号
	public static final int DEFAULT_NTAG = 0;       //订阅、退订请求的默认控制字
	public static final int OASIS_CMD_SUBSCRIBE = 0;	//订阅、退订报文的默认cmd命令
	public static final int OASIS_CMD_HEARTBEAT = 0;	//心跳报文的默认cmd命令		
	public static final int OASIS_REQUEST_BYMSG = 1;	//报文请求类型
	
	
	/**
	 * 快照类型
	 */
	public static final int QUOTE_TYPE_SNAP_SHOT = 100;		//快照
	public static final String QUOTE_TYPE_SNAP_SHOT_ACTION = "con.jrj.action.quotes.snapshot";	//快照
	
	public static final int QUOTE_TYPE_SNAP_SHOT_AUX = 101;		//辅助快照
	public static final String QUOTE_TYPE_SNAP_SHOT_AUX_ACTION = "con.jrj.action.quotes.snapshot_aux";	//辅助快照
	
	public static final int QUOTE_TYPE_SNAP_SHOT_CALC = 102;		//计算型快照
	public static final String QUOTE_TYPE_SNAP_SHOT_CALC_ACTION = "con.jrj.action.quotes.snapshot_calc";	//计算型快照
	
	public static final int QUOTE_TYPE_QUOTE_INFO = 110;			//行情基础信息
	public static final String QUOTE_TYPE_QUOTE_INFO_ACTION ="con.jrj.action.quotes.quote_info";
	
	public static final int QUOTE_TYPE_TRADE_RECORD = 130;		//交易记录
	public static final String QUOTE_TYPE_TRADE_RECORD_ACTION = "con.jrj.action.quotes.trade_record";
	
	public static final int QUOTE_TYPE_ORDER_RECORD = 160;		//逐笔记录
	public static final String QUOTE_TYPE_ORDER_RECORD_ACTION = "con.jrj.action.quotes.order_record";
	

	
	public static final int QUOTE_TYPE_ENTRUST_CHANGE_DETAIL = 165;//委托变动明细
	public static final String QUOTE_TYPE_ENTRUST_CHANGE_DETAIL_ACTION = "con.jrj.action.quotes.entrust_detail_action";
	
	
	
	
	public static final int QUOTE_TYPE_QUOTE_TYPE_UDA_INFO = 170;//产品动态属性
	public static final String QUOTE_TYPE_QUOTE_TYPE_UDA_INFO_ACTION = "con.jrj.action.quotes.quote_udainfo_action";
	
	public static final int QUOTE_TYPE_KLINE_MIN = 120;			//K线数据
	public static final String QUOTE_TYPE_KLINE_MIN_ACTION ="con.jrj.action.quotes.kline_min"; 

	public static final int QUOTE_TYPE_MIN_DATA = 122;			//分时辅助数据
	public static final String QUOTE_TYPE_MIN_DATA_ACTION = "con.jrj.action.quotes.min_data";
	
	public static final int QUOTE_TYPE_OASIS_REQUEST_DAYLINE = 90;	//日K线
	public static final String QUOTE_TYPE_OASIS_REQUEST_DAYLINE_ACTION = "con.jrj.action.quotes.quote_daykling_action";
	
	public static final int QUOTE_TYPE_OASIS_REQUEST_WEEKLINE = 91;	//周K线
	public static final String QUOTE_TYPE_OASIS_REQUEST_WEEKLINE_ACTION = "con.jrj.action.quotes.quote_weekkline_action";
	
	public static final int QUOTE_TYPE_OASIS_REQUEST_MONTHLINE = 92;	//月K线
	public static final String QUOTE_TYPE_OASIS_REQUEST_MONTHLINE_ACTION = "con.jrj.action.quotes.quote_monthkline_action";
	
	public static final int QUOTE_TYPE_OASIS_REQUEST_QUOTE_FULLVIEW = 65;//全景行情数据
	public static final String QUOTE_TYPE_OASIS_REQUEST_QUOTE_FULLVIEW_ACTION ="con.jrj.action.quotes.quote_fullview_action";
	
	
	public static final int QUOTE_TYPE_OASIS_REQUEST_STOCKINFO_SIMPLE = 66;	//个股基本简介
	public static final String QUOTE_TYPE_OASIS_REQUEST_STOCKINFO_SIMPLE_ACTION = "con.jrj.action.quotes.quote_stockinfo_action";
	
	public static final int QUOTE_TYPE_OASIS_MSG_MINLINE = 600;//分时走势数据
	public static final String QUOTE_TYPE_OASIS_MSG_MINLINE_ACTION = "con.jrj.action.quotes.oasis_msg_minline_action";
	
	public static final int QUOTE_TYPE_AC_TRADE_SCALE_STAT = 407;//主动买卖情况
	public static final String QUOTE_TYPE_AC_TRADE_SCALE_STAT_ACTION = "con.jrj.action.quotes.trade_scale_stat_action";
	
	public static final String OASIS_LOGON_ACTION = "con.jrj.action.quotes.login";

	/**
	 * The body is securitys, then "=+", then flag, so "X" with flag 3 gives "X=+3". The type is
	 * OASIS_SUBSCRIBE, and nSn, nTag and nCmd are all 0.
	 */
	public static byte[] addSubscribeMsg(String securitys, int flag) throws IOException {
		//订阅请求CMD命令最后的字符为‘+’；退订请求CMD命令最后的字符为‘-”；
		return wrappedMsg(OASIS_SUBSCRIBE,DEFAULT_NSN,OASIS_CMD_SUBSCRIBE,OASIS_CMD_SUBSCRIBE, (securitys + "=+" + flag).getBytes());
	}

	/**
	 * Same frame as addSubscribeMsg but with "=-", so "X" with flag 3 gives "X=-3".
	 */
	public static byte[] subtractSubscribeMsg(String securitys, int flag) throws IOException {
		return wrappedMsg(OASIS_SUBSCRIBE,DEFAULT_NSN,OASIS_CMD_SUBSCRIBE,OASIS_CMD_SUBSCRIBE, (securitys + "=-" + flag).getBytes());
	}
	
	/**
	 * flag is used twice, as the nTag field and after "=" in the body. For example, "X" with 3
	 * gives body "X=3", nTag 3 and command OASIS_REQUEST_BYMSG.
	 */
	public static byte[] getRequestMsg(String securitys, int flag) throws IOException {
		return wrappedMsg(OASIS_REQUEST, DEFAULT_NSN,flag, OASIS_REQUEST_BYMSG, (securitys + "=" + flag).getBytes());
	}
	
	/**
	 * The body is securitys unchanged, with the caller's nTag and command OASIS_REQUEST_BYMSG.
	 */
	public static byte[] getRequestMsg(int nTag, String securitys) throws IOException{
		return wrappedMsg(OASIS_REQUEST, DEFAULT_NSN,nTag, OASIS_REQUEST_BYMSG, securitys.getBytes());
	}
	
	/**
	 * The body is securitys as given, with no "=+" or "=-" added, so the caller supplies any
	 * suffix; nSn and nCmd stay 0.
	 */
	public static byte[] getSubscribeMsg(int nTag, String securitys) throws IOException{
		return wrappedMsg(OASIS_SUBSCRIBE,DEFAULT_NSN,nTag,OASIS_CMD_SUBSCRIBE, securitys.getBytes());
	}
	
	
	/**
	 * Fully parameterised request. SendMessage.getMsgByte calls it with its dataType as both nTag
	 * and nCmdID.
	 */
	public static byte[] getRequestMsg(int nSn, int nTag, int nCmdID, String szInfo) throws IOException{
		return wrappedMsg(OASIS_REQUEST, nSn,nTag, nCmdID, szInfo.getBytes());
	}
	
	
	/**
	 * 包装消息
	 */
	private static byte[] wrappedMsg(int nType, int nSn,int nTag, int nCmd, byte[] msg)
			throws IOException {
		// Frame order is -1, nType, length, then nSn, nTag, current time in seconds and nCmd, then
		// the body, then VERIFY_NUMBER ^ length. Every int goes through IOUtils.toSmallByte.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(IOUtils.toSmallByte(-1));
		os.write(IOUtils.toSmallByte(nType));

		// The four fields after the length go into a separate buffer first, so their byte count is
		// known before length is written ahead of them.
		ByteArrayOutputStream os2 = new ByteArrayOutputStream();
		os2.write(IOUtils.toSmallByte(nSn));
		os2.write(IOUtils.toSmallByte(nTag));
		// Seconds since the epoch, narrowed to int.
		os2.write(IOUtils
				.toSmallByte((int) (System.currentTimeMillis() / 1000)));
		
		os2.write(IOUtils.toSmallByte(nCmd));

		// length covers the os2 fields, the body and the trailer, but not the leading -1, nType or
		// the length field itself. For a heartbeat the body is empty, so it is os2.size() + 4.
		int length = os2.size() + msg.length + VERIFY_NUMBER_LONGTH;

		os.write(IOUtils.toSmallByte(length));
		os.write(os2.toByteArray());
		os.write(msg);
		// For example, a length of 36 (0x24) gives the trailer 0xAAAAAA8E.
		os.write(IOUtils.toSmallByte(VERIFY_NUMBER ^ length));
		
		byte[] value = os.toByteArray();
		return value;
	}

	/**
	 * Heartbeat frame with an empty body and nSn, nTag and nCmd all 0.
	 */
	public static byte[] getHeartBeatMsg() throws IOException {
		byte[] msg = wrappedMsg(OASIS_HEART_BEAT,DEFAULT_NSN,OASIS_CMD_HEARTBEAT,OASIS_CMD_HEARTBEAT, "".getBytes());
		return msg;
	}
	
	/**
	 * Login frame with type OASIS_LOGON, nSn, nTag and nCmd all 0, and loginMsg's bytes as the
	 * body.
	 */
	public static byte[] getLoginMsg(String loginMsg) throws IOException{
		byte[] msg = wrappedMsg(OASIS_LOGON,DEFAULT_NSN, OASIS_CMD_HEARTBEAT,OASIS_CMD_HEARTBEAT,loginMsg.getBytes());
		return msg;
	}

}
