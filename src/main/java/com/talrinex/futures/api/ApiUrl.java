/*
 * Holds the server addresses, relative endpoint names and numeric request tags used across the
 * app. The addresses come from Utils lookups of stored config keys, with app key values or a fixed
 * port passed in as defaults. MY_BASE_URL appends "App/" to REAL_URL. Callers such as Api join
 * MY_BASE_URL with an endpoint name to build a request URL, then pass that URL together with a tag
 * from here to OkHttpClientManger. The tags group by range: 1000s for content and market lists,
 * 2000s for account and trade requests, 3000s for quote data.
 */
package com.talrinex.futures.api;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.common.Utils;

/**
 * 期货交易平台接口链接
 */

public class ApiUrl {
    //配置文件地址
    public static final String INF_URL_GET_CONFIG = Utils.getAppKeyValue(TalrinexFuturesInitializer.getContext(), "QH_CONFIG_URL");


    //配置文件拷贝地址
    public static final String INF_URL_GET_COPY_CONFIG = Utils.getAppKeyValue(TalrinexFuturesInitializer.getContext(), "QH_CONFIG_COPY_URL");

    /**
     * 正式基准URl
     */
    public static String REAL_URL = Utils.getCfFuturesVaulue(TalrinexFuturesInitializer.getContext(), "app_qh_url", Utils.getAppKeyValue(TalrinexFuturesInitializer.getContext(), "QH_DEFAULT_URL"));
    /**
     * Config-derived fields are computed once, when ApiUrl first loads. TalrinexFuturesInitializer
     * must already have its context by then. MY_BASE_URL is built from REAL_URL at that moment, so
     * reassigning REAL_URL later does not change MY_BASE_URL.
     */
    public static String HOST = Utils.getCfFuturesVaulue(TalrinexFuturesInitializer.getContext(), "app_qh_socket", Utils.getAppKeyValue(TalrinexFuturesInitializer.getContext(), "QH_SOCKET_HOST"));
    /**
     * 9002 is passed as the default argument to the integer lookup of app_qh_port. REAL_URL and
     * HOST receive app key values as their defaults in the same way.
     */
    public static int PORT = Utils.getCfFuturesIntVaulue(TalrinexFuturesInitializer.getContext(), "app_qh_port", 9002);
    /**
     * 我的接口
     */
    public static String MY_BASE_URL = REAL_URL + "App/";

    /**
     * 期货所有其它接口
     */
    public static final String URL_LOGIN = "login";//用户登录
    public static final String URL_LOGOUT = "logout";//退出登录
    /**
     * Names here are relative paths. With REAL_URL set to a base B, sendMessage becomes B +
     * "App/sendMessage" once it is joined to MY_BASE_URL.
     */
    public static final String URL_SENDMESSAGE = "sendMessage";
    public static final String URL_CHECK_CODE = "checkCode";//验证码接口
    public static final String URL_REGISTER_COMMIT = "register";
    public static final String URL_CODE_LOGIN = "userIdent";
    public static final String URL_CHECK_THIRD_LOGIN = "checkAccount";
    public static final String URL_BIND_THIRD_LOGIN = "bindNewAccount";
    public static final String URL_FORGET_PWD = "passwordBack";//找回密码
    public static final String URL_REPORT = "feedBack";
    public static final String URL_BASE_INFO = "base_info";
    public static final String URL_MESSAGE_UNREAD = "get_unread";
    public static final String URL_SYSTEM_MESSAGE = "getnotice";
    public static final String URL_VERSION = "version";
    /**
     * Tags further down match these names by suffix, for example URL_GET_HQ with TAG_URL_GET_HQ =
     * 1013. A few pairs differ, such as URL_MAIN_BOTTOM_AD with TAG_URL_MAIN_AD and
     * URL_CHECK_THIRD_LOGIN with TAG_URL_CHECK_LOGIN.
     */
    public static final String URL_GET_HQ = "get_hq";
    public static final String URL_GET_MARKET = "type_market";
    public static final String URL_GET_EXCHANGE = "exchange_list";
    public static final String URL_GET_MY_CHOOSE = "get_instruments";
    public static final String URL_DEL_INSTRUMENT = "del_instrument";
    public static final String URL_ADD_INSTRUMENT = "add_instrument";
    public static final String URL_SEARCH_PRODUCT = "search_product";//关键字查询合约
    public static final String URL_GET_HOT = "getHot";//获热门合约代码
    public static final String URL_MASTER_LIST = "master_list";//牛人榜单
    public static final String URL_MASTER_INFO = "master_info";//牛人详细信息
    public static final String URL_MASTER_GET_STOCK = "getStock";//牛人持仓
    public static final String URL_MASTER_GET_ENTRUST = "getEntrust";//牛人委托
    public static final String URL_MAIN_BOTTOM_AD = "bottomMsg";//底部广告
    /**
     * URL_USER_INFO through URL_MODIFY_USER_MESSAGE match by suffix the tags TAG_USER_INFO through
     * TAG_MODIFY_USER_MESSAGE, which run from 2017 to 2021.
     */
    public static final String URL_USER_INFO = "get_info";//用户信息
    public static final String URL_FUNDS_DETAIL = "funds_detail";//资金明细
    public static final String URL_HISTORY_DEAL = "history_deal";//历史成交
    public static final String URL_HISTORY_ORDER_QUERY = "get_bill";//历史订单查询
    public static final String URL_MODIFY_USER_MESSAGE = "update_info";//修改用户信息
    //交易真实接口名称
    public static final int TAG_CONTRACT_HQ = 2015;
    /**
     * Trade endpoints are declared as tag and name pairs. The tag values here span 2010 to 2015
     * but are not in declaration order.
     */
    public static final String URL_CONTRACT_HQ = "search_instrument";
    public static final int TAG_GET_POSITION = 2010;
    public static final String URL_GET_POSITION = "getposition";
    public static final int TAG_ENTRUST_ORDER = 2012;
    public static final String URL_ENTRUST_ORDER = "getdepute";
    public static final int TAG_PENDING_TRADE = 2011;
    public static final String URL_PENDING_TRADE = "pending_trades";
    public static final int TAG_SUCCESS_ORDER = 2014;
    public static final String URL_SUCCESS_ORDER = "getdone";
    public static final int TAG_ORDER_TRADE = 2013;
    public static final String URL_ORDER_TRADE = "trade";
    public static final int TAG_REVOKE_ORDER = 2016;
    public static final int TAG_USER_INFO = 2017;
    public static final int TAG_FUNDS_DETAIL = 2018;
    public static final int TAG_HISTORY_DEAL = 2019;
    public static final int TAG_HISTORY_ORDER_QUERY = 2020;
    /**
     * Tags 2010 to 2022 run without gaps across the trade block and the one-tap login below, which
     * takes 2022.
     */
    public static final int TAG_MODIFY_USER_MESSAGE = 2021;

    //公用接口
    public static final int TAG_USER_INFO_AUTHORIZATION = 2022;//一键登入
    /**
     * Used by Api.authorizationLogin together with TAG_USER_INFO_AUTHORIZATION, with the user id
     * sent as talrinex_user_id.
     */
    public static final String GET_USER_INFO_AUTHORIZATION = "loginFromMncg";//一键登入

    //项目中接口标记
    public static final int TAG_URL_CONFIG_COPY = 2000;
    /**
     * Tags 1000 to 1018 each appear once and cover config, banner, market and content requests.
     * Tags 2000 to 2009 cover account requests.
     */
    public static final int TAG_URL_BANNER = 1001;
    /**
     * Shares the value 2000 with TAG_URL_CONFIG_COPY.
     */
    public static final int TAG_URL_LOGIN = 2000;
    public static final int TAG_URL_LOGOUT = 2001;
    public static final int TAG_URL_SENDMESSAGE = 2002;
    public static final int TAG_URL_CHECK_CODE = 2003;
    public static final int TAG_URL_REGISTER_COMMIT = 2004;
    public static final int TAG_URL_CODE_LOGIN = 2005;
    public static final int TAG_URL_CHECK_LOGIN = 2006;
    public static final int TAG_URL_BIND_THIRD_LOGIN = 2007;
    public static final int TAG_URL_FORGET_PWD = 2008;
    public static final int TAG_URL_REPORT = 2009;
    public static final int TAG_URL_SYSTEM_MESSAGE = 1015;
    public static final int TAG_URL_MESSAGE_UNREAD = 1016;
    public static final int TAG_VERSION = 1014;
    public static final int TAG_URL_GET_HQ = 1013;
    public static final int TAG_URL_GET_MARKET = 1012;
    public static final int TAG_URL_GET_EXCHANGE = 1011;
    public static final int TAG_URL_GET_MY_CHOOSE = 1010;
    public static final int TAG_URL_DEL_INSTRUMENT = 1009;
    public static final int TAG_URL_ADD_INSTRUMENT = 1008;
    public static final int TAG_URL_SEARCH_PRODUCT = 1004;
    public static final int TAG_URL_MASTER_LIST = 1002;
    public static final int TAG_URL_MASTER_GET_ENTRUST = 1007;
    public static final int TAG_URL_MASTER_GET_STOCK = 1006;
    public static final int TAG_URL_MASTER_INFO = 1005;
    public static final int TAG_URL_CONFIG = 1000;
    public static final int TAG_URL_BASE_INFO = 1017;
    public static final int TAG_URL_MAIN_AD = 1018;
    public static final int TAG_URL_GET_HOT = 1003;

    //合约行情接口
    //K线(获取历史数据)
    public static final int TAG_REAL_QRY_KLINE = 3017;
    /**
     * Market data paths carry their own hq/ segment. Their tags continue at 3017 to 3019, covering
     * K-line history, quotes and the intraday line.
     */
    public static final String REAL_QRY_KLINE = "hq/kLine";
    //报价
    public static final int TAG_REAL_CONTRACT_QUOTION = 3018;
    public static final String REAL_QRY_CONTRACT_QUOTION = "hq/getQuotion";
    //市场分时（实时线）
    public static final int TAG_REAL_QRY_MIN_DATA = 3019;
    public static final String REAL_QRY_MIN_DATA = "hq/realTimeLine";
    //注册协议
    public static final String REGISTER_RULE = "H5/regProtocol";
}
