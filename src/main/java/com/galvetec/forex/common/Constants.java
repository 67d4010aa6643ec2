/*
 * Gathers shared values for the forex screens: four symbol codes with their numeric ids, the quote
 * server's host, port, login name and password, five-byte frame headers, refresh intervals, and
 * the int codes used for screen requests, results and flags. HOST and PORT are read through Utils
 * when the class first loads, so MyApplication's context must be available by then. A default
 * watch list of the four symbols is built in a static block.
 */
package com.galvetec.forex.common;

import com.galvetec.forex.model.SymbolQuoteInfo;
import com.tech.galvetec.MyApplication;

import java.util.ArrayList;

public class Constants {
	// 品种
    public static final String EURUSD = "EURUSD";
	public static final String XAUUSD = "XAUUSD";
    public static final String HK50 = "HK50";
    public static final String XBRUSD = "XBRUSD";
	// 品种id
	public static final String EURUSD_ID = "2123";
	public static final String XAUUSD_ID = "2168";
	public static final String HK50_ID = "2184";
	public static final String XBRUSD_ID = "2172";

	/**
	 * Being non-final, HOST and PORT can be reassigned at runtime; otherwise they keep the values
	 * read at class load.
	 */
	public static String HOST = Utils.getForexTcpUrl(MyApplication.getContext());
	public static int PORT = Utils.getForexTcpPort(MyApplication.getContext());
    public static final String USERNAME    = "quote";
	public static final String PASSWORD    = "YOUR_QUOTE_PASSWORD";

    /**
     * 1000 * 10 ms, i.e. ten seconds.
     */
    public static final int TIME_OUT = 1000 * 10;

    /**
     * Utils.sendMessage builds its quote request header in the same five-byte shape, with the body
     * length in the last two bytes.
     */
    public static final byte[] LOGIN_RESPONSE_HEADER = new byte[] { 0X02, 0X02, 0X03, 0X00, 0X42 };
    public static final byte[] QUOTE_RESPONSE_HEADER = new byte[] { 0X02, 0X03, 0X03, 0X00, 0X6F };
    public static final byte[] HEART_RESPONSE_HEADER = new byte[] { 0X02, 0X01, 0X03, 0X00, 0X00 };
    public static final byte[] HEART_REQUEST_HEADER = new byte[] { 0X01, 0X01, 0X03, 0X00, 0X00 };

    public static final int SLEEP_SECONDS = 5;

	//forex home 刷新时间
	public static final int REFRESH_ASSETS_TIME=1000*20;
	//交易界面刷新用户持仓数据
	public static final int REFRESH_USER_POSITION_TIME=1000*20;
	//请求止盈止损
	public static final int REQUEST_STOP_SURPLUS=1001;
	public static final int RESULT_STOP_SURPLUS=1002;
	public static final int RESULT_BINDMOB_OPEN=1003;  //绑定手机号
	/**
	 * Public and mutable, so any caller that edits this list changes the default seen everywhere
	 * else.
	 */
	public static  ArrayList<SymbolQuoteInfo>  GET_DEFAULT_CATEGORY_LIST=new ArrayList<SymbolQuoteInfo>();

	static {
		// Entries are added in order EURUSD, XAUUSD, HK50, XBRUSD, so index 0 is always EURUSD
		// unless the list is changed.
		GET_DEFAULT_CATEGORY_LIST.add(new SymbolQuoteInfo("欧元美元[100倍]", EURUSD, EURUSD_ID,5));
		GET_DEFAULT_CATEGORY_LIST.add(new SymbolQuoteInfo("黄金[100倍]", XAUUSD, XAUUSD_ID,2));
        GET_DEFAULT_CATEGORY_LIST.add(new SymbolQuoteInfo("恒生指数", HK50, HK50_ID,2));
        GET_DEFAULT_CATEGORY_LIST.add(new SymbolQuoteInfo("布伦特原油[100倍]", XBRUSD, XBRUSD_ID,3));
	}

	//请求自选数据
	public static final int REQUEST_MY_CATEGORY_QUOTE=1003;
	//请求持仓数据
	public static final int REQUEST_MY_POSITION_QUOTE=1004;
	//已更新持仓数据状态
	public static final int UPDATE_POSITION_STATUS=1005;
	//返回更新持仓成功
	public static final int SUCCESSS_UPDATE_POSITION=1006;


	//forex_home_trade
	public static final int FLAG_FOREX_HOME_TRADE=1007;
	 //forex_home_position
	public static final int FLAG_FOREX_HOME_POSITION=1008;

	 /**持仓界面常量**/
	public static final int REQUEST_TAB_POSITION=3001;
	public static final int REQUEST_MODIFY_TP_OR_SL=3002;
	public static final int REQUEST_WAITING_ORDER=3003;
	public static final  int RESULT_MODIFY_TP_OR_SL=4000;

	 //待成交
	public static final int FLAG_WAINTING_ORDER=2001;
	/**
	 * Each flag selects an order or packet list or action.
	 */
	public static final int FLAG_POSITION_ORDER=2002;
	public static final int FLAG_DELETE_WAINTING_ORDER=2003;
	public static final int FLAG_DELETE_POSITION_ORDER=2004;
	public static final int FLAG_UPDATE_POSITION_TP_OR_SL=2005;
	public static final int FLAG_AVAILABLE_PACKET=2006;
	public static final int FLAG_HISTORY_PACKET=2007;

	 /*****我的界面***/
		public static final int REQUEST_MODIFY_BANK_CARD=4001;
		/**
		 * Each REQUEST_ code here is paired with a RESULT_ code that the other screen returns.
		 */
		public static final int RESULT_MODIFY_BANK_CARD=4002;
		public static final int REQUEST_CHOOSE_PROVINCE=4003; //请求省份列表
		public static final int RESULT_CHOOSE_PROVINCE_OR_CITY=4004; //返回省份或城市返回值
	 	public static final int REQUEST_CHOOSE_CITY=4005;
}
