/*
 * Collects the stock-selection module's network addresses as public static final String constants.
 * Most are backend endpoints under the mapi host's /wireless/smartStock/ path; others are hybrid
 * web pages under /activity/app/ that pick a view through the part after "#", plus a few on other
 * hosts. There are no methods and no mutable state, so nothing has to be called in any order.
 * Several values hold String.format conversions (%d or %s) to be filled in; the rest have no
 * placeholders.
 */
package com.quanorio.tougu.module.zhinengxuangu;

/**
 * Every field is a compile-time constant, so javac copies each value into the classes that read
 * it, and those classes must be recompiled when a value here changes.
 */
public class Urls {

    /****************策略股全局开关**********/
    public static final String CHECK_VALID = "http://mapi.advisor.example/wireless/smartStock/product/checkAuth";
    /**
     * Shares the /smartStock/product/ path prefix with CHECK_VALID and differs only in the last
     * path segment.
     */
    public static final String VALID_CHECK_Z = "http://mapi.advisor.example/wireless/smartStock/product/checkLeanOperationAuth";

    /****************风险测评**********/
    public static final String ASSESSMENT = "http://i.advisor.example/home/app/fxcpNotes";
    /**
     * The query-like text sits after "#", so productId and reNew belong to the fragment route,
     * which browsers do not send to the server, rather than to a server query string.
     */
    public static final String ASSESSMENT_RETURNURL = "http://web.advisor.example/activity/app/strategyInfoNew.jspa#/riskResult?productId=6&reNew=0";

    /****************策略股**********/
    public static final String SMART_STOCK_HOME_611 = "http://mapi.advisor.example/wireless/smartStock/homePage/homePageV611";

    /****************指标分析**********/
    public static final String SMART_STOCK_HOME_67 = "http://mapi.advisor.example/wireless/smartStock/homePage/homePageV67";

    //话题雷达list
    public static final String DISCOVER = "https://sslapi.advisor.example/zxhq/sapi/discover/index";
    //话题雷达类型
    public static final String SIGNAL_TYPES = "https://sslapi.advisor.example/zxhq/sapi/discover/signal-type";

    //话题雷达个股
    public static final String DISCOVER_SIGNALS = "https://sslapi.advisor.example/zxhq/sapi/discover/signal";

    //话题雷达二期
    public static final String SIGNALS = "https://sslapi.advisor.example/zxhq/sapi/discover/signal-list";
    //个股信号
    public static final String SELF_STOCK_SIGNALS = "http://mapi.advisor.example/wireless/smartStock/zpoint/myStockProfit";

    /****************选股助手首页**********/
    public static final String SMART_STOCK_HOME_68 = "http://mapi.advisor.example/wireless/smartStock/homePage/homePageV68";
    //我的分享VIP话题
    public static final String CLOUD_PARAM_SIGNAL_LIST = "http://mapi.advisor.example/wireless/smartStock/indicator/myStockList";
    //涨停排名
    public static final String CLOUD_PARAM_SIGNAL_RANK_LIST = "http://mapi.advisor.example/wireless/smartStock/indicator/rankingList";
    //话题/指标详情
    public static final String CLOUD_PARAM_DETAIL = "http://mapi.advisor.example/wireless/smartStock/indicator/detail?id=%d";

    //指数分析
    public static final String INDEX_ANALYSE = "http://mapi.advisor.example/wireless/smartStock/hermograph/home?code=%s";
    //晒股
    public static final String SHAKE_ANALYSE = "http://mapi.advisor.example/wireless/smartStock/smartDiagnosis.jspa";
    //热榜/解析判断是否还有数据
    public static final String READ_STATUS = "http://mapi.advisor.example/wireless/smartStock/tips/queryReadStatus";

    /****************选股hybrid页**********/
    //找方向
    public static final String SMART_CHOISE_STOCK = "http://web.advisor.example/activity/app/stockDiagnosis.jspa#/";  //精选个股

    /**
     * The two %s conversions are filled in order as path segments. For example, String.format with
     * "a" and "b" gives ".../diagnosisStockV1/a/b". String.format inserts the text verbatim with
     * no URL encoding, so a value containing "/" would add extra path segments.
     */
    public static final String SMART_CHOISE_STOCK_611 = "http://mapi.advisor.example/wireless/smartStock/homePage/diagnosisStockV1/%s/%s"; //精选个股

    /**
     * Base page for the four TREND_ and related constants below, which add "#/strategyA" and an
     * optional numbered step.
     */
    public static final String TREND_RADAR = "http://web.advisor.example/activity/app/strategyANew.jspa"; //波段雷达-首页
    /**
     * Differs from TREND_RADAR only after "#". The same page is loaded and the fragment selects
     * the view.
     */
    public static final String TREND_CHOOSE_STOCK = "http://web.advisor.example/activity/app/strategyANew.jspa#/strategyA"; //波段雷达-策略页
    /**
     * Routes /1, /2 and /3 under #/strategyA are used by this constant and the next two, so the
     * trailing digit is all that tells them apart.
     */
    public static final String TREND_IDLE = "http://web.advisor.example/activity/app/strategyANew.jspa#/strategyA/1";  //波段雷达-波段低点量能启动
    public static final String STRONG_RISE = "http://web.advisor.example/activity/app/strategyANew.jspa#/strategyA/2"; //波段雷达-强者恒强个股
    public static final String RISING_TREND = "http://web.advisor.example/activity/app/strategyANew.jspa#/strategyA/3"; //波段雷达-两轮上升趋势个股

    /**
     * One of several pages on ZQuantization.jspa. Each one differs only in its fragment route.
     */
    public static final String EVENT_BUY = "http://web.advisor.example/activity/app/ZQuantization.jspa#/eventStrategyPayIntro";


    //策略股购买
    public static final String Z_POINT_BUY = "http://web.advisor.example/activity/app/ZQuantization.jspa#/ZQuantizationPay";
    /**
     * Uses the same strategyInfoNew.jspa page as ASSESSMENT_RETURNURL, with a different fragment
     * route.
     */
    public static final String Z_POINT_BUY_SUCCESS = "http://web.advisor.example/activity/app/strategyInfoNew.jspa#/buySuccess";
    //策略股购买新手引导
    public static final String Z_POINT_OPERATE = "http://web.advisor.example/marketing/zhuanti/common/strategies.jspa#/strategyB?productSubId=6";
    //策略股购买新手引导
    public static final String Z_POINT_OPERATE_NEW = "http://web.advisor.example/activity/app/ZQuantization.jspa#/strategyPayIntro";
    //策略股购买选股秘籍
    public static final String Z_HUNTER_BUY = "http://web.advisor.example/activity/app/ZQuantization.jspa#/strategyHunter";
    /**
     * Uses the midblack.jspa page, which Z_SELECT_HELP_1, Z_SELECT_HELP_2 and Z_SELECT_HELP_5 also
     * use.
     */
    public static final String Z_SELECT_BUY = "http://web.advisor.example/activity/app/midblack.jspa#/midblackPayIntro";
    //热点狙击新手引导
    public static final String Z_POINT_SELECT = "http://web.advisor.example/marketing/zhuanti/common/strategies.jspa#/strategyB/1";
    /**
     * The only constant that points at midStrategy.jspa.
     */
    public static final String Z_SELECT_HELP = "http://web.advisor.example/activity/app/midStrategy.jspa#/midStrategyHelp";
    /**
     * The numeric suffixes do not follow pages. Suffixes _1, _2 and _5 use midblack.jspa, and _3
     * and _4 use ZQuantization.jspa.
     */
    public static final String Z_SELECT_HELP_1 = "http://web.advisor.example/activity/app/midblack.jspa#/strategyHelp";
   //热点狙击规则
    public static final String Z_SELECT_HELP_2 = "http://web.advisor.example/activity/app/midblack.jspa#/midblackHelp";
    //主板秘籍规则
    public static final String Z_SELECT_HELP_3 = "http://web.advisor.example/activity/app/ZQuantization.jspa#/theMainSecretHelp";
    //热点规则
    public static final String Z_SELECT_HELP_4 = "http://web.advisor.example/activity/app/ZQuantization.jspa#/hotSpotSnipeHelp";
    /**
     * Uses the midblack.jspa page with the champion1Info route.
     */
    public static final String Z_SELECT_HELP_5 = "http://web.advisor.example/activity/app/midblack.jspa#/champion1Info";
    //热点狙击板块
    public static final String Z_SNIPE_DETAIL = "http://mapi.advisor.example/wireless/smartStock/choiceStock/hotSniperPlate?signalType=%d";
    //热点狙击板块个股
    public static final String Z_SNIPE_PLATE_STOCK = "http://mapi.advisor.example/wireless/smartStock/choiceStock/hotSniperPlateStockList";
    //排行榜
    public static final String Z_HOME_RANK = "http://sspoll.advisor.example/api/excellent/dynamic.jspa";
    /**
     * Ends in "#/", so the fragment names the root route of quantizationStrategy.jspa. Text
     * appended by concatenation lands inside the fragment.
     */
    public static final String ZSTRATEGY = "http://web.advisor.example/activity/app/quantizationStrategy.jspa#/";

    /**
     * This constant and the three below share the /smartStock/event/ prefix, as do
     * EVENT_ADDITIONAL and the EVENT_GSZ and EVENT_ST constants further down.
     */
    public static final String EVENT_HOLDING = "http://mapi.advisor.example/wireless/smartStock/event/holderIncDec";  //事件选股-持股变化
    public static final String EVENT_CONDITION = "http://mapi.advisor.example/wireless/smartStock/event/filterCondition";  //事件选股-条件选股
    public static final String EVENT_HOME = "http://mapi.advisor.example/wireless/smartStock/event/homePage";  //事件选股首页
    /**
     * Has no placeholders. Any parameters are supplied by the caller, not by this constant.
     */
    public static final String EVENT_MARGIN_TRADE = "http://mapi.advisor.example/wireless/smartStock/event/finance";


    /****************牛人股**********/
    public static final String Z_HISTORY_PERFORM = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/historyPerform";

    /**
     * Uses the same /zpointExcellent/ prefix as Z_HISTORY_PERFORM above.
     */
    public static final String Z_POSITION = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/queryHoldingList";

    /**
     * Same text as SELECT_HIS_PERFORM below. POSITION_HIS_PERFORM ends in the same
     * queryTradeHisList segment but under /quantizationStrategy/, so it is a different endpoint.
     */
    public static final String HUNT_HIS_PERFORM = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/queryTradeHisList";

    /****************策略操作**********/

    //牛人推荐
    public static final String Z_PAN_HOME = "http://mapi.advisor.example/wireless/smartStock/choiceStock/zpointOperationList";
    //牛人列表
    public static final String Z_PAN_LIST = "http://mapi.advisor.example/wireless/smartStock/choiceStock/zpointOperationDetail";


    /***************策略股**************/
    public static final String POSITION_HIS_PERFORM = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/queryTradeHisList";


    /***************策略股2期*******************/
    public static final String Z_SELECTIVE_HOME = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/mainPage";//精选首页主页面
    /**
     * Same endpoint path as Z_SELECTIVE_HOME plus a strategyId query parameter. For example,
     * formatting with 7 gives ".../mainPage?strategyId=7". %d accepts integral types only, so
     * passing a String throws IllegalFormatConversionException.
     */
    public static final String Z_SELECTIVE_DETAIL_68 = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/mainPage?strategyId=%d";//策略详情页
    /**
     * Versioned counterpart of Z_RECENT_SELECTIVE. The path ends in recentListV68 instead of
     * recentList.
     */
    public static final String Z_RECENT_SELECTIVE_68 = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/recentListV68";//最近精选(最近的买卖)
    /**
     * Versioned counterpart of Z_PAN_HOME, differing only by the V68 suffix on the last segment.
     */
    public static final String Z_PAN_HOME_68 = "http://mapi.advisor.example/wireless/smartStock/choiceStock/zpointOperationListV68";//牛人策略操作list
    /**
     * Versioned counterpart of Z_PAN_LIST, differing only by the V68 suffix on the last segment.
     */
    public static final String Z_PAN_HOME_LIST_68 = "http://mapi.advisor.example/wireless/smartStock/choiceStock/zpointOperationDetailV68";//策略列表
    /**
     * Same text as STRATEGY_CHART_PERIOD. The conversions are filled in order as strategyId, then
     * period. For example, arguments 5 and 3 give "...?strategyId=5&period=3". Too few arguments
     * makes String.format throw MissingFormatArgumentException.
     */
    public static final String STRATEGY_CHART_PERIOD_68 = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/queryCurveList?strategyId=%d&period=%d";//线图周期
    /**
     * Same text as STRATEGY_DETAIL, including the detailV66 path segment, and filled the same way
     * with one integral strategyId.
     */
    public static final String STRATEGY_DETAIL_68 = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/detailV66?strategyId=%d";//策略详情

    /***************选股助手新增荐股*******************/
    public static final String SELECT_STOCK_HOME = "http://mapi.advisor.example/wireless/smartStock/cond/index";//荐股
    /**
     * Identical to HUNT_HIS_PERFORM, so both constants name one endpoint.
     */
    public static final String SELECT_HIS_PERFORM = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/queryTradeHisList";//我的历史表现
    /**
     * Queries /cond/queryFilter, whereas CONDITON_RESULT queries /cond/queryStockList. The two are
     * separate endpoints.
     */
    public static final String SELECT_STOCK_CONDITON = "http://mapi.advisor.example/wireless/smartStock/cond/queryFilter";//条件选股结果
    /**
     * Pairs with ADD_STOCK_CONDITON. The two differ only in the delCondition and addCondition
     * segments.
     */
    public static final String DEL_STOCK_CONDITON = "http://mapi.advisor.example/wireless/smartStock/cond/delCondition";//条件选股取消收藏
    /**
     * Shares the /cond/ prefix with the other condition constants around it.
     */
    public static final String CONDITON_RESULT = "http://mapi.advisor.example/wireless/smartStock/cond/queryStockList";//收藏条件选股结果
    /**
     * Add half of the pair with DEL_STOCK_CONDITON.
     */
    public static final String ADD_STOCK_CONDITON = "http://mapi.advisor.example/wireless/smartStock/cond/addCondition";//条件选股收藏
    /**
     * Read endpoint for the condition data that the add and delete constants above act on.
     */
    public static final String SELECT_CONDITON_PARAMS = "http://mapi.advisor.example/wireless/smartStock/cond/queryCondition";//条件选股参数

    /**
     * Has no placeholder, unlike STRATEGY_HUNTER_DETAIL below, which adds strategyId as a query
     * parameter.
     */
    public static final String STRATEGY_LIST_HUNTER = "http://mapi.advisor.example/wireless/smartStock/hunter/index";//选股史秘籍列表
    /**
     * Takes one integral strategyId through %d. For example, 12 gives
     * "...hunter/detail?strategyId=12".
     */
    public static final String STRATEGY_HUNTER_DETAIL = "http://mapi.advisor.example/wireless/smartStock/hunter/detail?strategyId=%d";//选股秘籍详情
    /**
     * Update endpoint of the /smartStock/im/ pair. SELECT_ADVISER is the read side.
     */
    public static final String UPDATE_SELECT_ADVISER = "http://mapi.advisor.example/wireless/smartStock/im/updateIMRelation";//更新智能投资顾问
    /**
     * Read endpoint that pairs with UPDATE_SELECT_ADVISER under /im/.
     */
    public static final String SELECT_ADVISER = "http://mapi.advisor.example/wireless/smartStock/im/queryIMServiceList";//智能投资顾问
    /**
     * Lives under /cond/ next to the condition add and delete endpoints rather than under
     * /quantizationStrategy/.
     */
    public static final String STRATEGY_ADD = "http://mapi.advisor.example/wireless/smartStock/cond/addStrategy";//策略股收藏
    /**
     * Delete counterpart of STRATEGY_ADD, differing only in the last path segment.
     */
    public static final String STRATEGY_DEL = "http://mapi.advisor.example/wireless/smartStock/cond/delStrategy";//策略股取消收藏
    /**
     * Also under /cond/, with the vipIndex segment.
     */
    public static final String GSQ_HOME = "http://mapi.advisor.example/wireless/smartStock/cond/vipIndex";//淘股器列表

    //智能投资顾问交易
    public static final String STRATEGY_63 = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/indexV63";

    /**
     * Another /smartStock/event/ endpoint, placed apart from the other event constants.
     */
    public static final String EVENT_ADDITIONAL = "http://mapi.advisor.example/wireless/smartStock/event/directAddition";  //事件选股-主力增仓

    /***************新增tag的跳转******************/
    //指定股票加仓价
    public static final String ORDER_PRICE = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/querySuggestCost?strategyId=%d&stkid=%s";

    /**
     * Unversioned counterpart of Z_RECENT_SELECTIVE_68.
     */
    public static final String Z_RECENT_SELECTIVE = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/recentList";
    /**
     * Today's list uses excellentList, while the recent list uses recentList. The Sell variants
     * below follow the same split.
     */
    public static final String Z_TODAY_SELECTIVE = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/excellentList";//今日精选
    /**
     * Sell-side counterpart of Z_RECENT_SELECTIVE.
     */
    public static final String Z_RECENT_SELECTIVE_SELL = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/recentSellList";//最近卖点
    /**
     * Sell-side counterpart of Z_TODAY_SELECTIVE.
     */
    public static final String Z_TODAY_SELECTIVE_SELL = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/excellentSellList";//今日卖点
    /**
     * Has the same trailing comment as Z_RANK_LIST but a different endpoint: rankList versus
     * rankTypeList.
     */
    public static final String Z_RANK_MORE = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/rankList";//更多榜单
    /**
     * Calls rankTypeList, which is separate from Z_RANK_MORE's rankList.
     */
    public static final String Z_RANK_LIST = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/rankTypeList";//更多榜单
    /**
     * Under /choiceStock/ with the Z_PAN constants, not under /zpointExcellent/.
     */
    public static final String Z_SWITCH_USER = "http://mapi.advisor.example/wireless/smartStock/choiceStock/zpointOperationSwitch";//牛人切换

    /**
     * This constant and the two below share the /zpointExcellent/ prefix.
     */
    public static final String Z_SELECT_HOME = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/homePage";//选股秘籍首页
    /**
     * Differs from Z_SELECT_POOL_3 only in the secondOptPeriod and thirdOptPeriod segments.
     */
    public static final String Z_SELECT_POOL_2 = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/secondOptPeriod";//二选一
    /**
     * Counterpart of Z_SELECT_POOL_2 with the thirdOptPeriod segment.
     */
    public static final String Z_SELECT_POOL_3 = "http://mapi.advisor.example/wireless/smartStock/zpointExcellent/thirdOptPeriod";//三选一

    //策略股列表
    public static final String STRATEGY_LIST = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/index";
    //线图列表
    public static final String STRATEGY_CHART_PERIOD = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/queryCurveList?strategyId=%d&period=%d";
    //策略股详情
    public static final String STRATEGY_DETAIL = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/detailV66?strategyId=%d";
    //策略股仓位比例
    public static final String STRATEGY_POSITION = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/positionList";
    //策略股交易记录
    public static final String STRATEGY_TRANSFER = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/tradeList";
    //历史案例列表
    public static final String STRATEGY_CASE = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/queryCaseInfo?strategyId=%d";
    //播放案例的买卖点
    public static final String STRATEGY_CASE_BUY_LIST = "http://mapi.advisor.example/wireless/smartStock/quantizationStrategy/queryCaseTradeList";

    /**
     * A ZQuantization.jspa page whose view is chosen by the stockHelp fragment route.
     */
    public static final String STOCKHELP = "http://web.advisor.example/activity/app/ZQuantization.jspa#/stockHelp";//精选引导
    /**
     * Ends in "#/", the root route of thermometer.jspa.
     */
    public static final String STOCK_THERMOMETER = "http://web.advisor.example/activity/app/thermometer.jspa#/";//个股体温
    /**
     * Same page and root route as the other ZQuantization.jspa entries with nothing after "#/".
     */
    public static final String NORMAL_QUESTION = "http://web.advisor.example/activity/app/ZQuantization.jspa#/";//常见问题
    /**
     * The "?type=hunter" comes after "#", so it is part of the fragment route and is read in the
     * page, not sent to the server.
     */
    public static final String NORMAL_QUESTION_HUNTER = "http://web.advisor.example/activity/app/ZQuantization.jspa#/ZQuantization?type=hunter";//常见问题 秘籍
    /**
     * Another ZQuantization.jspa pay-intro route, alongside EVENT_BUY and Z_POINT_OPERATE_NEW.
     */
    public static final String DECISION_BUY = "http://web.advisor.example/activity/app/ZQuantization.jspa#/greatDecisionsPayIntro";//巨人决策购买

    /**
     * Unlike the web pages above, its hideNav=true sits before any "#", so it is a real query
     * string sent to the server. It is one of the few https addresses here, with the sslapi
     * endpoints.
     */
    public static final String IGENT_INVESTMENT_ADVISER = "https://8.advisor.example/m/fintech/index.do?hideNav=true";//智能投顾

    //未做风测提示时的未测评风险
    public static final String UN_DO_RISK_TEST = "http://mapi.advisor.example/wireless/smartStock/risk/ignoreReminder";

    /***************策略股 投顾决策------------------**************/
    //首页
    public static final String GREATE_DECISION = "http://mapi.advisor.example/wireless/smartStock/decision/index";
    //观点列表
    public static final String GREATE_DECISION_POOL = "http://mapi.advisor.example/wireless/smartStock/decision/queryPoolList";
    //个股列表
    public static final String GREATE_DECISION_STOCK_DECISION = "http://mapi.advisor.example/wireless/smartStock/decision/queryStock";
    //全部报告
    public static final String GREATE_DECISION_REPORT = "http://mapi.advisor.example/wireless/smartStock/decision/queryReportListByType";
    //投资观点
    public static final String GREATE_DECISION_REPORT_DETAIL = "http://mapi.advisor.example/wireless/smartStock/decision/queryReport";
    //机构更多
    public static final String GREATE_DECISION_INSTITUTION_MORE = "http://mapi.advisor.example/wireless/smartStock/decision/queryReportListByStock";
    //收藏列表
    public static final String GREATE_DECISION_COLLECT = "http://mapi.advisor.example/wireless/smartStock/decision/queryFavorReportList";
    //收藏
    public static final String GREATE_DECISION_DO_COLLECT = "http://mapi.advisor.example/wireless/smartStock/decision/favorReport";
    //订阅
    public static final String GREATE_DECISION_SUBSCRIBE = "http://mapi.advisor.example/wireless/smartStock/decision/querySubReportList";
    //订阅全部
    public static final String GREATE_DECISION_SUBSCRIBE_LIST = "http://mapi.advisor.example/wireless/smartStock/decision/querySubReportListByType";
    //报告搜索
    public static final String GREATE_DECISION_REPORT_SEARCH = "http://mapi.advisor.example/wireless/smartStock/decision/search";
    //订阅条件
    public static final String GREATE_DECISION_SUBSCRIBE_CONDITION = "http://mapi.advisor.example/wireless/smartStock/decision/querySubSetting";
    //保存订阅
    public static final String GREATE_DECISION_SUBSCRIBE_SAVE = "http://mapi.advisor.example/wireless/smartStock/decision/subReport";
    //赢利
    public static final String EVENT_GSZ_TQ = "http://mapi.advisor.example/wireless/smartStock/event/highTransferImplement";
    //预期
    public static final String EVENT_GSZ_YQ = "http://mapi.advisor.example/wireless/smartStock/event/highTransferExpect";
    //事件股权
    public static final String EVENT_PERSON_HOLDING = "http://mapi.advisor.example/wireless/smartStock/event/esop";
    //事件质证
    public static final String EVENT_ST = "http://mapi.advisor.example/wireless/smartStock/event/stUnCap";




}
