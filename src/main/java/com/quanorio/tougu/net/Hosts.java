/*
 * Holds the app's server addresses as public static String fields: a few base hosts, plus endpoint
 * URLs built from those hosts by concatenation or written out in full. Endpoints that contain %s
 * or %d are templates for String.format, which fills the placeholders strictly left to right and
 * inserts each argument without URL encoding. The final fields whose initializers are literals or
 * concatenations of other such constants are compile-time constants, so their values are copied
 * into calling classes at compile time and those classes must be recompiled after an edit. Only
 * the few non-final fields can change at run time, and no other field here is built from them.
 */
package com.quanorio.tougu.net;

/**
 * Every member is a static field, so an instance of this class holds nothing; code reads the
 * fields through the class name.
 */
public class Hosts {

    public final static String ANSWER_MEDIA = "https://mapi.itougu.finsite.example/uploads/up.jspa";//上传多媒体
    /**
     * Same host as UPLOAD_URL below, without the /upload path.
     */
    public static final String UPFILE_JRJ_COM_CN = "http://upfile.finsite.example";
    public static final String UPLOAD_URL = "http://upfile.finsite.example/upload";
    /**
     * Each upload target here uses a different host and scheme, so changing one upload endpoint
     * leaves the others untouched.
     */
    public static final String UPLOAD_TOUGU_HEAD_URL = "http://up1.finsite.example/upload";//我的投顾--投顾头像上传
    public static final String UPLOAD_IDENTITY_URL = "https://up3.finsite.example/upload";//我的投顾--投顾资格证上传
    //开户
    public static final String STATIC_QQ_MARKET = "http://a.app.qq.com/o/simple.jsp?pkgname=com.quanorio.stock.level2";

    //灯塔系统
    public static final String STOCK_CFG = "https://sslapi.finsite.example/itougu/sjhq/rank/indexrank/%s/%s";//大盘指标查询
    public static final String DATA_SHARE_JRJ_COM_CN = "https://sslapi.finsite.example/share/data";
    /**
     * Built by concatenating DATA_SHARE_JRJ_COM_CN, which must stay declared above it because Java
     * rejects a forward reference by simple name in a static initializer.
     */
    public static final String DATA_SHARE_HOTSTOCK = DATA_SHARE_JRJ_COM_CN + "/stocks/pubdata/codehot-min-10-json.js";
    //img
    public static final String I0_JRJIMG_CN = "http://i0.finsiteimg.example";
    public static final String I5_JRJIMG_CN = "http://i5.finsiteimg.example";
    /**
     * The result is a fixed image path with no placeholders, so it can be used without
     * String.format.
     */
    public static final String I5_JRJIMG_CN_DEFAULT_ICON = I5_JRJIMG_CN + "/sys/default_m.jpg";
    /**
     * The first argument must be a number for %d, and the last two are joined with no separator:
     * format(I0_JRJIMG_CN_F10, 2, "X", "1") gives ...?tab=2&code=X1.
     */
    public static final String I0_JRJIMG_CN_F10 = I0_JRJIMG_CN + "/zqt-m/f10/index.html?tab=%d&code=%s%s";
    public static final String I_JRJ_COM_CN = "http://i.finsite.example";
    public static final String COUNTER_JRJ_COM_CN = "http://counter.finsite.example";
    /**
     * Ends with a slash so that an image file name can be appended directly.
     */
    public static final String BIAOQING = "http://js.finsiteimg.example/zqt-red-1000/js/Editor_SP/images/";

    public static final String ITOUGU_INVITE_CODE = "http://itougu.finsite.example/invite/code.html";

    public static final String VIP_JRJ_COM_CN = "https://vip.finsite.example";
    public static final String MY_LEVEL2_HOME = "https://vip.finsite.example/index.html";
    /**
     * The user id and user name are inserted verbatim, so a name containing &, = or spaces must be
     * percent-encoded before formatting; the third argument fills %d and must be an integral
     * number.
     */
    public static final String MY_LEVEL2 = "https://vip.finsite.example/index.html?userId=%s&username=%s&_t=%d";
    public static final String HOT_SECTION = "http://mapi.itougu.finsite.example/wireless/smartStock/choiceStock/hotSniperPlate";
    public static final String HOT_SECTION_DETAIL = "http://mapi.itougu.finsite.example/wireless/smartStock/choiceStock/hotSniperPlateStockList";
    public static final String LICAI_GATEWAY = "https://8.finsite.example/m/app/gateway.html";
    public static final String LICAI_M_HOME = "https://8.finsite.example/m/app";
    public static final String SHARE_JRJ_URL = "http://m.itougu.finsite.example";
    //投顾
    public static final String REGIST_CALLBACK = "http://mapi.itougu.finsite.example/wireless/account/sendRegister/%s?qdCode=%s ";
    public static final String ITOUGU_JRJ_COM_CN = "http://itougu.finsite.example";
    /**
     * Takes four %s arguments in path, id, ps, d order; any argument type is accepted because %s
     * calls String.valueOf.
     */
    public static final String ITOUGU_MY_MESSAGE = ITOUGU_JRJ_COM_CN + "/wireless/news/%s/21?id=%s&ps=%s&d=%s";
    /**
     * These two differ only in the fragment after #, so both load the same page and differ only in
     * the route after it.
     */
    public static final String ITOUGU_SELECT_CAOPAN = ITOUGU_JRJ_COM_CN + "/marketing/zhuanti/common/strategies.jspa#/strategyB";
    public static final String ITOUGU_SELECT_QUSHI = ITOUGU_JRJ_COM_CN + "/marketing/zhuanti/common/strategies.jspa#/strategyA";
    /**
     * The product sub id goes after the # fragment and is part of the fragment string, not a
     * server-side query parameter.
     */
    public static final String ITOUGU_MARKETING = ITOUGU_JRJ_COM_CN + "/activity/app/strategyIntro.jspa#/strategyB?productSubId=%s";

    /**
     * Split across two literals but still one compile-time constant, because concatenating string
     * literals is folded by the compiler.
     */
    public static final String COUNTER_NEWS_HOT = "http://counter.finsite.example/new/hot/counter" +
            "?app=30&key=%s";//app 来源 可用取值30 zqt 40 itougu；key 可以为空，也可为股票代码。为空时取沪深ETF排行 b=true,key为股票代码时取此股票周边数据。

    public static final String HQDATA_JRJ_COM_CN = "https://hqdata.finsite.example";
    public static final String HQDATA_MACD_SHARE = HQDATA_JRJ_COM_CN + "/macd/share/%s.js";
    public static final String HQDATA_ZHENGU_GAINS = HQDATA_JRJ_COM_CN + "/app/%s/zhengu/gains.js";
    public static final String HQDATA_ZHENGU_DEVIATION = HQDATA_JRJ_COM_CN + "/app/%s/zhengu/deviation.js";
    public static final String HQDATA_ZHENGU_TURNOVER = HQDATA_JRJ_COM_CN + "/app/%s/zhengu/turnover.js";
    public static final String HQDATA_ZHENGU_CALCULATEPL = HQDATA_JRJ_COM_CN + "/app/%s/zhengu/calculatePl.js";
    public static final String HQDATA_ZHENGU_FLUCTUATION = HQDATA_JRJ_COM_CN + "/app/%s/zhengu/fluctuation.js";
    /**
     * Despite the HQDATA prefix, this and the next field use the sslapi host, not
     * HQDATA_JRJ_COM_CN.
     */
    public static final String HQDATA_ZHENGU_GETRATING = "https://sslapi.finsite.example/stock/action/rating/getRating.jspa?code=%s&isJson=1";
    public static final String HQDATA_ZHENGU_GETRATINGALL = "https://sslapi.finsite.example/stock/action/rating/getRatingAll.jspa?code=%s&isJson=1";
    /**
     * The single %s becomes part of the file name, for example format(HQDATA_ZHENGU_SHARE_K_P,
     * "x") ends in /ranking/share/x_k_p.js.
     */
    public static final String HQDATA_ZHENGU_SHARE_K_P = HQDATA_JRJ_COM_CN + "/ranking/share/%s_k_p.js";//盘中涨幅榜
    public static final String HQDATA_ZHENGU_SHARE_K_C = HQDATA_JRJ_COM_CN + "/ranking/share/%s_k_c.js";//收盘涨幅榜
    /**
     * Fixed file with no placeholders.
     */
    public static final String HQDATA_ZRZTJRBX = HQDATA_JRJ_COM_CN + "/zrztjrbx/min_performance.js";
    //常量
    public static final String APP_JRJ_COM_CN = "https://app.finsite.example";
    public static final String USER_AGREEMENT = APP_JRJ_COM_CN + "/apptext.shtml";
    public static final String APP_UPDATE = "http://js.finsiteimg.example/mapp/android/update.json";
    public static final String SSLAPI_JRJ_COM_CN = "https://sslapi.finsite.example";
    public static final String SSO_JRJ_COM_CN = "https://sso.finsite.example/sso";
    /**
     * Non-final, so any code can reassign it at run time, and because it is not a constant,
     * readers see the current value rather than a compiled-in copy.
     */
    public static String WWW_JRJ_COM_CN = "https://www.finsite.example/";
    public static final String ASK_DETAIL = "http://mapi.itougu.finsite.example/wireless/ques/answerdetail/";

    public static final String FEED_BACK_URL = "https://mapp.finsite.example/json/suggest/insert";
    /**
     * Non-final like WWW_JRJ_COM_CN, and nothing else in the class is built from it.
     */
    public static String ORIGINAL_STOCK_JRJ_COM_CN = "http://stock.finsite.example/";
    //股东等接口
    public static final String STOCK_JRJ_COM_CN = SSLAPI_JRJ_COM_CN + "/stock";

    public static final String STOCK_STOCKDETAIL = STOCK_JRJ_COM_CN + "/action/rating/getStockDetail.jspa?code=%s&isJson=1";
    public static final String STOCK_GETHOLDER = STOCK_JRJ_COM_CN + "/action/rating/getHolder.jspa?code=%s&isJson=1";
    public static final String STOCK_ALARM_LIST = STOCK_JRJ_COM_CN + "/action/stockremind/listStocks.jspa?userid=%s";
    /**
     * Same endpoint as STOCK_GAINIAN_HQ but with page size 6 and descending order fixed, so it
     * needs no arguments.
     */
    public static final String STOCK_CONCEPT_HQ = STOCK_JRJ_COM_CN + "/action/concept/queryConceptHQ.jspa?pn=1&ps=6&sort=todaypl&order=desc&vname=pl5Asc";
    /**
     * Only the order value is a parameter; page 1 and page size 200 are fixed.
     */
    public static final String STOCK_GAINIAN_HQ = STOCK_JRJ_COM_CN + "/action/concept/queryConceptHQ.jspa?pn=1&ps=200&sort=todaypl&order=%s&vname=pl5Asc";
    /**
     * Two arguments: a string for the file name part and a number for %d; passing a String for the
     * second throws IllegalFormatConversionException.
     */
    public static final String STOCK_GAINIAN_STOCKS = STOCK_JRJ_COM_CN + "/concept/conceptdetail/conceptStock_%s.js?_=%d";
    public static final String STOCK_GAINIAN_DETAIL = STOCK_JRJ_COM_CN + "/action/concept/queryConceptHQ.jspa?conceptcode=%s&vname=finsiteapp&_=%d";
    public static final String STOCK_IPOLIST = STOCK_JRJ_COM_CN + "/action/ipo/queryIpoListForPage.jspa?p=1&ps=100";
    public static final String STOCK_IPO_STOCKINFO = STOCK_JRJ_COM_CN + "/action/ipo/IPOStockInfo.jspa?buycode=%s";
    public static final String STOCK_IPO_CALENDAR = STOCK_JRJ_COM_CN + "/action/ipo/getIPOCalendar.jspa?vname=resList";
    /**
     * Written out in full rather than built from SJHQ_ITOUGU_JRJ_COM_CN, though it points under
     * the same base path.
     */
    public static final String STOCK_HQ_SUMMARY = "https://sslapi.finsite.example/itougu/sjhq/hq/summary";
    /**
     * Takes a string path segment followed by two numbers, count then page.
     */
    public static final String STOCK_NOTICE = "https://sslapi.finsite.example/itougu/sjhq/info/noticelist/%s?count=%d&page=%d";//获取公告列表

    public static final String STOCK_LHB_LIST = STOCK_JRJ_COM_CN + "/action/lhb/getStockDateList.jspa?vname=stockList";//龙虎榜
    /**
     * The month value goes in as text, so its format is whatever the caller passes.
     */
    public static final String STOCK_INVEST_CALENDAR = STOCK_JRJ_COM_CN + "/action/getTzrlData.jspa?month=%s";//投资日历
    public static final String STOCK_INVEST_MONTH = STOCK_JRJ_COM_CN + "/action/getTzrlMonthList.jspa?isJson=1";

    //闪电搜索接口
    public static final String FINANCE_SEARCH = "https://finance.finsite.example/action/searchzj.jspa?name=%s";

    //5分钟涨跌幅排行
    public static final String Q_JRJIMG_CN1 = "https://sslapi.finsite.example/finsiteimg/q";
    /**
     * INC5 and SLIDE5 differ in the n name and in the sort direction after min5pl (d versus a);
     * the _MORE variants change only the p value from 1005 to 1020.
     */
    public static final String Q_JRJIMG_INC5 = Q_JRJIMG_CN1 + "/?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5ZF&o=min5pl,d&p=1005&fmt=json";
    public static final String Q_JRJIMG_INC5_MORE = Q_JRJIMG_CN1 + "/?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5ZF&o=min5pl,d&p=1020&fmt=json";
    /**
     * Unlike the INC5 pair, the SLIDE5 pair has no slash before ?q, so the two pairs request
     * different paths on the same host.
     */
    public static final String Q_JRJIMG_SLIDE5 = Q_JRJIMG_CN1 + "?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5DF&o=min5pl,a&p=1005&fmt=json";
    public static final String Q_JRJIMG_SLIDE5_MORE = Q_JRJIMG_CN1 + "?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5DF&o=min5pl,a&p=1020&fmt=json";

    /**
     * Concatenation of two literals, folded into one compile-time constant.
     */
    public static final String SJHQ_ITOUGU_JRJ_COM_CN = "https://sslapi.finsite.example" + "/itougu/sjhq";
    public static final String SJHQ_ITOUGU_STOCKINFO = SJHQ_ITOUGU_JRJ_COM_CN + "/public/stockinfo.json.gz";//股票基础信息
    public static final String SJHQ_ITOUGU_RANK_SUMMARY = SJHQ_ITOUGU_JRJ_COM_CN + "/rank/summary/1";
    public static final String SJHQ_ITOUGU_DETAIL_INC = SJHQ_ITOUGU_JRJ_COM_CN + "/rank/detail/inc/1?order=desc";
    public static final String SJHQ_ITOUGU_DETAIL_SLIDE = SJHQ_ITOUGU_JRJ_COM_CN + "/rank/detail/slide/1?order=asc";
    /**
     * Uses a separate plain-http host instead of the sslapi base above, and takes three %s
     * arguments: two path segments and the order value.
     */
    public static final String SJHQ_RANK_DETAL = "http://sjhq.itougu.finsite.example" + "/rank/detail/%s/%s?order=%s";//沪深300，深证综指，中证500
    /**
     * Seven arguments in order: three path segments, period, minId, count, ex; only count is %d,
     * so minId may be passed as text here.
     */
    public static final String SJHQ_KLINE = "https://sslapi.finsite.example" + "/itougu/sjhq/hq/kline/%s/%s/%s?peroid=%s&minId=%s&count=%d&ex=%s";//沪深300，深证综指，中证500
    /**
     * Five arguments; unlike SJHQ_KLINE, minId is %d here, so a String minId that works for the
     * k-line URL throws IllegalFormatConversionException with this one.
     */
    public static final String SJHQ_NETVALUE = "https://sslapi.finsite.example" + "/itougu/sjhq/hq/netvalue/%s/%s/%s?minId=%d&count=%d";//netvalue
    /**
     * Eight arguments: three path segments, index, period, minId, count (a number) and ex.
     */
    public static final String SJHQ_GUIDE = "https://sslapi.finsite.example" + "/itougu/sjhq/hq/indicator/%s/%s/%s?index=%s&peroid=%s&minId=%s&count=%d&ex=%s";//BOLL,MA,RSRQ,MACD,SAR,VOL

    /**
     * Ends with ? and no parameters, so the caller appends the whole query string.
     */
    public static final String SUPER_MAN_TRADE = "http://itougu.finsite.example/match/v7/niuTradingList.jspa?";
    /**
     * Holds the same text as ITOUGU_JRJ_COM_CN but as a separate literal, so editing one does not
     * change the other.
     */
    public static final String WIN_JRJ_COM_CN = "http://itougu.finsite.example";

    //所有应用接口
    public static final String MYSTOCK_JRJ_COM_CN = "https://mystock.finsite.example";
    /**
     * Every MYSTOCK-host endpoint below takes the user id as a raw %s, so ids with reserved URL
     * characters need encoding first.
     */
    public static final String MARKET_STOCKLIST = MYSTOCK_JRJ_COM_CN + "/json/compare/getstocklist?userid=%s";
    public static final String GROUP_CONFIG = MYSTOCK_JRJ_COM_CN + "/json/mystock/config?userid=%s&groupid=%s";
    public static final String GROUP_UPDATE = MYSTOCK_JRJ_COM_CN + "/json/group/updatevis";
    /**
     * group ids are one %s, so a list must be joined into one string beforehand, while sn is %d
     * and must be numeric.
     */
    public static final String GROUP_UPDATESN = MYSTOCK_JRJ_COM_CN + "/json/group/updatesn?userid=%s&groupids=%s&sn=%d";
    public static final String GROUP_ADD = MYSTOCK_JRJ_COM_CN + "/json/group/finsite_add";
    public static final String GROUP_LIST = MYSTOCK_JRJ_COM_CN + "/json/group/list?userid=%s";
    /**
     * Three arguments: user id, stock id, then montype as a number.
     */
    public static final String GROUP_PROFIT_TREND = MYSTOCK_JRJ_COM_CN + "/json/compare/getstockzf?userid=%s&stockid=%s&montype=%d";
    public static final String GROUP_PROFIT = MYSTOCK_JRJ_COM_CN + "/json/group/ykday?userid=%s&groupid=%s";
    public static final String GROUP_STOCK_LIST = MYSTOCK_JRJ_COM_CN + "/json/mystock/list?userid=%s&groupid=%s&type=1";
    public static final String GROUP_DEL = MYSTOCK_JRJ_COM_CN + "/json/group/del?userid=%s&groupid=%s";
    /**
     * source_type is fixed at 0.
     */
    public static final String USERAC = MYSTOCK_JRJ_COM_CN + "/json/user/ac?userid=%s&source_type=0";


    public static final String MYSTOCK_COMP_STOCKINFO = MYSTOCK_JRJ_COM_CN + "/json/compare/getstockinfo?userid=%s&stockid=%s";
    public static final String MYSTOCK_COMP_GROUPLIST = MYSTOCK_JRJ_COM_CN + "/json/compare/getgrouplist?userid=%s";
    /**
     * Not built from MAPI_JRJ_COM_CN; the single %s receives the entire query string after ?.
     */
    public static final String myStock_ListURL = "https://mapi.finsite.exampleq_finsiteimg/?%s";
    /**
     * No placeholders; the request parameters are not part of this URL.
     */
    public static final String MYSTOCK_ADD = MYSTOCK_JRJ_COM_CN + "/json/mystock/finsite_add";

    public static final String MYSTOCK_DEL = MYSTOCK_JRJ_COM_CN + "/json/mystock/del?userid=%s&id=%s";
    /**
     * Same updatesn action as GROUP_UPDATESN but on the mystock path, and here sn is %s, so it
     * accepts text as well as numbers.
     */
    public static final String MYSTOCK_SORT = MYSTOCK_JRJ_COM_CN + "/json/mystock/updatesn?userid=%s&ids=%s&sn=%s";

    public static final String MYSTOCK_YIELD = MYSTOCK_JRJ_COM_CN + "/json/mystock/yield?userid=%s&groupid=%s";
    /**
     * Same path and parameters as MYSTOCK_CHANGE_HIS; the only difference is that limit is %s here
     * and %d there, so which field is used decides whether a String limit is accepted.
     */
    public static final String MYSTOCK_HIS = MYSTOCK_JRJ_COM_CN + "/json/mystock/his?userid=%s&groupid=%s&start=%d&limit=%s";

    public static final String MYSTOCK_CHANGE_HIS = MYSTOCK_JRJ_COM_CN + "/json/mystock/his?userid=%s&groupid=%s&start=%d&limit=%d";

    /**
     * Three %s arguments in num, group id, user id order; the by and seq values are fixed.
     */
    public static final String MYSTOCK_NEW_LIST = MYSTOCK_JRJ_COM_CN + "/news/content/getappnewsforgid?num=%s&by=t&seq=desc&groupid=%s&userid=%s";
    public static final String MYSTOCK_GETTOP10 = MYSTOCK_JRJ_COM_CN + "/json/mystock/getTop10?oper_type=%d";
    /**
     * All three arguments are numeric: sort, start, limit.
     */
    public static final String MYSTOCK_GROUP_RANK = MYSTOCK_JRJ_COM_CN + "/json/group/rank?sort=%d&start=%d&limit=%d";
    public static final String MYSTOCK_REMIND_LIST = MYSTOCK_JRJ_COM_CN + "/json/stockremind/list?userid=%s";

    //关于我们...
    public static final String ITOUGU_APP_UPDATE = "http://mapp.finsite.example/finsite/appshare.shtml";
    //悟空
    public static final String MAPI_ITOUGU_JRJ_COM_CN = "http://mapi.itougu.finsite.example";
    /**
     * Takes the answer id as a path %s; ASK_DETAIL instead ends in a slash and expects the id to
     * be appended by concatenation.
     */
    public static final String MAPI_ITOUGU_ANSWER_DETAIL = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/answerDetail/%s";
    public static final String MAPP_STOCK_NEWSLIST = "http://mapp.finsite.example/stock/getColumnNewsList?chanNum=010&infoCls=001062";
    //常量
    public static final String MAPP_JRJ_COM_CN = "https://mapp.finsite.example";


    //首页
    public static final String MAPP_NEWS_LIST = MAPP_JRJ_COM_CN + "/json/news/getListNews?size=20&d=%s&date=%d";
    public static final String MAPP_NEWS_YAOWEN = "http://mapp.finsite.example/news/yaowen/yw.shtml";
    public static final String MAPP_NEWS_COMPANY = "http://mapp.finsite.example/news/company/ssgs.shtml";

    //自选
    public static final String MAPP_XTXG = MAPP_JRJ_COM_CN + "/json/xtxg/get?type=all";
    public static final String MAPP_STOCK_LHB = "http://mapp.finsite.example/stock/lhb/getLhbIndex";
    public static final String MAPP_STOCK_GETJHZZD = "http://mapp.finsite.example/stock/getJhzzd";
    public static final String MAPP_STOCK_GETWDJ = "http://mapp.finsite.example/stock/getWdj";
    /**
     * Same path as MAPP_STOCK_GETWDJ plus one numeric wendjFour parameter.
     */
    public static final String MAPP_STOCK_WDJ_WITH_TYPE = "http://mapp.finsite.example/stock/getWdj?wendjFour=%d";
    public static final String MAPP_STOCK_GETZDTJM = "http://mapp.finsite.example/stock/getZdtjm";
    public static final String MAPP_STOCK_IPO = "http://mapp.finsite.example/stock/getIpoIndex";
    public static final String MAPP_STOCK_ZHONGQIAN = "http://mapp.finsite.example/stock/zhongq";
    public static final String MAPP_STOCK_FUNDFLOW = "http://mapp.finsite.example/stock/fundflow";
    public static final String MAPP_STOCK_ZZTJBX = "http://mapp.finsite.example/stock/zztjbx";
    public static final String MAPP_AD_GETSTARTUPFRAGMENT = MAPP_JRJ_COM_CN + "/json/fragment/getStartUpFragment";

    public static final String JS_JRJIMG_CN = "http://js.finsiteimg.example";
    public static final String FINANCE_JRJ_COM_CN = "https://finance.finsite.example";
    /**
     * Both underscore-prefixed fields point at the same host as LICAI_M_HOME and LICAI_GATEWAY.
     */
    public static final String _ZHINENGTOUGU = "https://8.finsite.example/m/fintech/account/fintech_account.do";
    public static final String _JRJ_COM_CN = "https://8.finsite.example";

    /**
     * NEW_ASK and LAST_ANSWER take the same two %s arguments, ps then d, in the same order.
     */
    public static final String NEW_ASK = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/ltw?ps=%s&d=%s";
    public static final String LAST_ANSWER = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/latestanswer/?ps=%s&d=%s";
    /**
     * Five arguments of mixed types: %s, %d, ps as %d, d as %s, aid as %d; a type mismatch at any
     * position throws.
     */
    public static final String USER_ANSWER = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/advice/%s/%d?ps=%d&d=%s&aid=%d";

    public static final String OPINION_CONSULTING = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/ask";

    /**
     * Multiple stock codes must already be joined into one string before formatting.
     */
    public static final String MAPI_ITOUGU_CONSULT_COUNT = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/askStockForRiseLow.jspa?stockCodes=%s";

    /**
     * The single %s is a path segment, not a query parameter.
     */
    public static final String OPINION_CONSULTING_TIMES = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/ableAsk/%s";

    public static final String MAPI_ITOUGU_ASKSTOCKFORHOT = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/askStockForHot.jspa";
    public static final String MAPI_JRJ_COM_CN = "https://mapi.finsite.example";
    /**
     * Both paging templates take start then pageSize, and both must be integers.
     */
    public static final String MAPI_OPTIONALTRENDANALYSIS = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/smartStock/optionalStock/optionalTrendAnalysis?start=%d&pageSize=%d";
    public static final String MAPI_OPTIONALLEANOPERATION = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/smartStock/optionalStock/optionalLeanOperation?start=%d&pageSize=%d";

    /**
     * Stock code goes in as a query value; the companion list below is a fixed file with no
     * arguments.
     */
    public static final String MIPOSTOCKINFO = SSLAPI_JRJ_COM_CN + "/stock/action/Stocktrade/mIpoStockInfo.jspa?stockCode=%s";
    public static final String MIPOSTOCKLIST = SSLAPI_JRJ_COM_CN + "/flashdata2/home/concept/mIpoStockList.js";

    public static final String MAPP_STOCK_XTXG = MAPP_JRJ_COM_CN + "/json/xtxg/get?type=%s";
    public static final String MAPP_NEWS_GETINVESTNEWS = MAPP_JRJ_COM_CN + "/json/news/getInvestNews?date=%s";
    /**
     * The date must be numeric here, whereas MAPP_NEWS_GETINVESTNEWS takes it as %s.
     */
    public static final String MAPP_NEWS_COUNT = MAPP_JRJ_COM_CN + "/json/news/getNewestCount?date=%d";
    public static final String MAPP_NEWS_NAVFRAGMENT = MAPP_JRJ_COM_CN + "/json/fragment/getNaviFragment";
    public static final String MAPP_NEWS_INDEXFRAGMENT = MAPP_JRJ_COM_CN + "/json/fragment/getIndexFragment";
    /**
     * A URL placed inside the url parameter must be percent-encoded first, or its own ? and &
     * would be read as parameters of this request.
     */
    public static final String MAPP_NEWS_GETNEWSBYURL = MAPP_JRJ_COM_CN + "/json/news/getNewsByUrl?url=%s";
    /**
     * The favorites insert, delete and exist endpoints carry no placeholders; ADD_COLLECTION_URL
     * below resolves to exactly the same string as this field.
     */
    public static final String MAPP_NEWS_FAVORITES_INSERT = MAPP_JRJ_COM_CN + "/json/favorites/insert";
    public static final String MAPP_NEWS_FAVORITES_DEL = MAPP_JRJ_COM_CN + "/json/favorites/del";
    public static final String MAPP_NEWS_FAVORITES_EXIST = MAPP_JRJ_COM_CN + "/json/favorites/exist";
    /**
     * Plain-http literal rather than built from MAPP_JRJ_COM_CN; takes stock code then date, both
     * as text.
     */
    public static final String MAPP_INFO_LHBDETAIL = "http://mapp.finsite.example/stock/lhb/getLhbDetail?stockcode=%s&lhbdate=%s";

    public static final String MAPP_NEWS_USERTAG = MAPP_JRJ_COM_CN + "/json/smart/usertag";
    public static final String MAPP_NEWS_USERTAGNEWS = MAPP_JRJ_COM_CN + "/json/smart/usertagnews";
    public static final String MAPP_INFO_KPLS = "http://mapp.finsite.example/info/kpls";
    /**
     * Ends with a slash so a path can be appended.
     */
    public static final String MAPP_INFO_JCWB = "http://mapp.finsite.example/info/jcwb/";

    //专家专栏
    public static final String COLUMN_JRJ_COM_CN = "https://column.finsite.example";
    /**
     * COLUMN_ZJZX, COLUMN_YZRWB and COLUMN_ZJLM each take one number that becomes the start of the
     * file name, for example format(COLUMN_ZJLM, 3) ends in /indexlist/3_expertsIndex.js.
     */
    public static final String COLUMN_ZJZX = COLUMN_JRJ_COM_CN + "/app/zjapp/_%d_ZJZX.js";
    public static final String COLUMN_ZJXQ = COLUMN_JRJ_COM_CN + "/app/zjxq/%s_xq.js";
    public static final String COLUMN_YZRWB = COLUMN_JRJ_COM_CN + "/app/weeklist/%d_weekRankNews.js";
    public static final String COLUMN_ZJLM = COLUMN_JRJ_COM_CN + "/app/indexlist/%d_expertsIndex.js";
    /**
     * Takes a number then a string, joined by an underscore in the file name.
     */
    public static final String COLUMN_NEWSLIST = COLUMN_JRJ_COM_CN + "/app/newslist/%d_%s.js";
    /**
     * Despite the COLUMN prefix, this points at the MAPP host with fixed parameters.
     */
    public static final String COLUMN_ZJSP = MAPP_JRJ_COM_CN + "/json/fragment/getFragment?spec_chnmb=105&spec_clsid=002082";
    public static final String MAPP_SHACK_URL = MAPP_JRJ_COM_CN + "/json/shake";
    /**
     * Ends with s= so the value is appended by concatenation, not formatted.
     */
    public static final String MAPP_SHARE_URL = MAPP_JRJ_COM_CN + "/stock/shareShake?s=";

    //数据通
    public static final String SJCMS_JRJ_COM_CN = "https://sjcms.finsite.example";
    /**
     * The %s is a directory segment placed before the fixed libmupdf.so file name.
     */
    public static final String SJCMS_SOBASEURL = SJCMS_JRJ_COM_CN + "/packages/finsite_pdf/%s/libmupdf.so";

    //窝边听
    public static final String ZJ_FLASHDATA2_FLOWHISTORY = "https://sslapi.finsite.example/flashdata2/zj/flowhistory/share/%s.js";
    public static final String ZJ_FLASHDATA2_MINS_FLOW_JS = "https://sslapi.finsite.example/flashdata2/zj/today/mins_flow_js/share/%s.js";
    public static final String ZJ_FLASHDATA2_JRJ_COM_CN = "https://sslapi.finsite.example/flashdata2/zj";

    public static final String HOME_FLASHDATA2_JRJ_COM_CN = "https://sslapi.finsite.example/flashdata2/home";
    public static final String HOME_FLASHDATA2_MARKET = HOME_FLASHDATA2_JRJ_COM_CN + "/limitStatistic/market.js";
    //主力净流入
    public static final String ZJ_HQQUERY_JRJ_COM_CN = "https://sslapi.finsite.example/hqquery/zj";
    /**
     * ids is one %s, so several ids must be joined beforehand.
     */
    public static final String ZJ_HQQUERY_SZJ = ZJ_HQQUERY_JRJ_COM_CN + "/szj.do?c=l&ids=%s&tpl=json&otc=utf-8";
    /**
     * The two LIUXIANG templates differ only in that _0 includes order=desc while _1 omits the
     * order parameter; both fix page 1, size 5, and sort by zlin.
     */
    public static final String ZJ_HQQUERY_LIUXIANG_0 = ZJ_HQQUERY_JRJ_COM_CN + "/szj.do?vname=ggzjlx&c=code,name,np,pl,zlin,zls&type=s&day=today&market=cn&page=1&size=5&order=desc&sort=zlin";
    public static final String ZJ_HQQUERY_LIUXIANG_1 = ZJ_HQQUERY_JRJ_COM_CN + "/szj.do?vname=ggzjlx&c=code,name,np,pl,zlin,zls&type=s&day=today&market=cn&page=1&size=5&sort=zlin";

    //自定义推送
    public static final String XGNEWS_JRJ_COM_CN = "https://xgnews.finsite.example";
    /**
     * These five push-registration endpoints are non-final, so they can be reassigned at run time;
     * they are built from XGNEWS_JRJ_COM_CN once, when the class initializes.
     */
    public static String JRJ_REGIST_LOGIN = XGNEWS_JRJ_COM_CN + "/xinge/login.jspa";
    public static String JRJ_REGIST_LOGINOUT = XGNEWS_JRJ_COM_CN + "/xinge/logout.jspa";
    public static String JRJ_REGIST_OPENAPP = XGNEWS_JRJ_COM_CN + "/xinge/openApp.jspa";
    public static String JRJ_REGIST_SWITCHLIST = XGNEWS_JRJ_COM_CN + "/xinge/switchList.jspa";
    public static String JRJ_REGIST_SWITCHMODIFY = XGNEWS_JRJ_COM_CN + "/xinge/switchModify.jspa";


    //level2
    public static final String LEVEL2_PRICE = "https://level2.finsite.example/oasis/getproductinfo.php?pid=6000001";
    public static final String LEVEL2_JRJ_COM = "https://level2.finsite.example";

    //评论
    public static final String NEWS_COMMENTS_JRJ_COM_CN = "https://sslapi.finsite.example/comments/news";
    /**
     * Five arguments: appId and appItemid as text, then pageSize, page and order as numbers; frm
     * is fixed at 1.
     */
    public static final String NEWS_COMMENT_LIST = NEWS_COMMENTS_JRJ_COM_CN + "/index.php/commentslist?appId=%s&appItemid=%s&pageSize=%d&page=%d&frm=1&order=%d";
    /**
     * Three text arguments in appId, appItemid, commentId order.
     */
    public static final String NEWS_DO_PRAISE = NEWS_COMMENTS_JRJ_COM_CN + "/index.php/support?appId=%s&appItemid=%s&commentId=%s";
    /**
     * This endpoint spells the parameter appid in lower case, unlike the two above.
     */
    public static final String NEWS_DO_COMMENT = NEWS_COMMENTS_JRJ_COM_CN + "/index.php/comment?appid=%s";

    //盯盘
    public static final String ALARM_REQUEST_LIST_URL = SSLAPI_JRJ_COM_CN + "/stock/action/stockremind/listStocks.jspa?userid=%s";
    /**
     * Three text arguments: user id, stock code, then sType; the delete template below takes the
     * same three in the same order.
     */
    public static final String ALARM_REQUEST_DATA_URL = SSLAPI_JRJ_COM_CN + "/stock/action/stockremind/getUserRemindByCode.jspa?userid=%s&stockCode=%s&sType=%s";

    /**
     * No placeholders; the alarm details are not carried in this URL.
     */
    public static final String ALARM_ADD_ALARM_URL = SSLAPI_JRJ_COM_CN + "/stock/action/stockremind/insertStock.jspa";
    public static final String ALARM_DELETE_ALARM_URL2 = SSLAPI_JRJ_COM_CN + "/stock/action/stockremind/deleteUserRemindStock.jspa?userid=%s&stockCode=%s&sType=%s";

    /**
     * Same path as APP_UPDATE with an extra test segment.
     */
    public static final String APP_UPDATE_TEST = "http://js.finsiteimg.example/mapp/test/android/update.json";
    public static final String LOG_POINT = MAPP_JRJ_COM_CN + "/log/point";

    public static final String CASHIER_JRJ_COM_CN = "https://cashier.finsite.example";
    /**
     * No placeholders; both cashier endpoints share CASHIER_JRJ_COM_CN.
     */
    public static final String CASHIER_ORDER_ADD = CASHIER_JRJ_COM_CN + "/order/finsite_add";
    public static final String CASHIER_ORDER_PAY = CASHIER_JRJ_COM_CN + "/order/pay";

    /**
     * The from offset must be numeric, and the page size is fixed at 20.
     */
    public static final String MAPP_QUES_JRJANSWERLIST = MAPI_ITOUGU_JRJ_COM_CN + "/wireless/ques/finsiteanswerlist.jspa?code=%s&from=%d&size=20";
    public static final String ADD_COLLECTION_URL = MAPP_JRJ_COM_CN + "/json/favorites/insert";
    /**
     * Sits beside ADD_COLLECTION_URL under the same favorites path.
     */
    public static final String LIST_COLLECTION_URL = MAPP_JRJ_COM_CN + "/json/favorites/list";


}
