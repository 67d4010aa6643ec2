/*
 * Holds the endpoint URLs used for news, comments, investment calendars, concepts and stock data,
 * each as a static final String. Constants without format specifiers are used as they are. The
 * others are templates for String.format, and their arguments must match the specifiers in number,
 * order and type.
 */
package com.quanorio.tougu.module.zixun;

/**
 * String.format throws IllegalFormatConversionException when a String is passed for %d, and
 * MissingFormatArgumentException when too few arguments are given, so callers have to follow each
 * template's specifiers exactly.
 */
public class Urls {
    /**
     * Takes no arguments and is requested as written.
     */
    public static final String NEW_IPO_NUM = "https://secure.advisor-app.example/zxhq/sapi/fragment/ipo_and_position_percent";
    public static final String LIST_COLLECTION_URL = "https://mobile.advisor-app.example/json/favorites/list";
    /**
     * 快讯7*24最新
     */
    public static final String MAPP_NEW_SEVENT_TWENTYFOUR_NEWS = "http://api.advisor-app.example/wireless/information/newSevenTwentyFourNews.jspa";
    public static final String GET_ARTICLE_NUM_URL = "http://api.advisor-app.example/wireless/information/getArticleNum.jspa";
    /**
     * 大图资讯tab
     */
    public static final String INFO_CROSS_FLOW = "http://api.advisor-app.example/wireless/information/infoNewCrossFlow.jspa";
    /**
     * The four %s arguments fill limit, the security-code filter, sort and skip, in that order.
     */
    public static final String GET_NOTICE_BY_CODE = "http://glink.genius.com.cn/base/SEC_DISC_INFO/limit=%s&full=2&filter-SEC_CODE-in-str=%s&sort=%s&skip=%s&filter-TYPE-int=1";
    public static final String GET_REPORT_BY_CODE = "http://glink.genius.com.cn/base/RES_DISC_INFO/limit=%s&full=2&filter-STOCKCODE-in-str=%s&sort=%s&skip=%s";
    /**
     * Takes the same argument order as GET_NOTICE_BY_CODE (limit, stock code, sort, skip), while
     * the field list is fixed inside the string.
     */
    public static final String GET_PSTK_RES_REPORT_COM = "http://glink.genius.com.cn/base/PSTK_RES_REPORT_COM/limit=%s&full=2&field=RES_ID,STOCKCODE,RPT_TITLE,RPT_FILE,INVEST_RATING,ORGNAME,ORGSNAME,EXPECT_PRICE,DECLAREDATE&filter-STOCKCODE-in-str=%s&sort=%s&skip=%s";
    /**
     * 首页资讯加载
     */
    public static final String MAPP_NEWS_INDEXFRAGMENT = "http://api.advisor-app.example/wireless/information/infoHomepage.jspa";
    /**
     * 首页资讯滚动广告
     */
    public static final String MAPP_AD_FRAGMENT_LIST = "http://api.advisor-app.example/wireless/information/infoAd.jspa";
    /**
     * Has the same text as GET_FOCUS_VIEWS, so the two constants produce identical requests for
     * the same passportId, page and ps.
     */
    public static final String MAPP_ATTENTION_LIST = "http://api.advisor-app.example/wireless/view/getviewsbyfocus?passportId=%s&page=%s&ps=%s";
    /**
     * 首页资讯综合管理
     */
    public static final String MAPP_MENU_INFO = "http://api.advisor-app.example/wireless/information/infoMenu.jspa";
    /**
     * 资讯列表
     */
    public static final String MAPP_HEADLINE_NEW = "http://api.advisor-app.example/wireless/information/getMajorInfoList.jspa?pn=%d&ps=%d";//最新资讯url
    /**
     * 牛人推荐列表
     */
    public static final String MAPP_RECOMMEND_LIST = "http://api.advisor-app.example/wireless/information/infoBigShot.jspa?pn=%s&ps=%s";//牛人推荐列表
    public static final String MAPP_QUOTATION_SUGGEST_LIST = "http://api.advisor-app.example/wireless/information/getSuggest.jspa";//推荐列表
    /**
     * 推送资讯列表
     */
    public static final String MAPP_PUSH_NEWS_LIST = "http://api.advisor-app.example/wireless/news/default/21?id=%d&ps=%d&d=%s";
    /**
     * 今日必读
     */
    public static final String MAPP_TOP_READ_LIST = "http://api.advisor-app.example/wireless/information/todayRead.jspa";//必读列表
    /**
     * 智能阅读提醒
     */
    public static final String MAPP_SMART_READ_LIST = "http://api.advisor-app.example/wireless/information/intelligentReadRemind.jspa";//智能阅读
    /**
     * 大咖推荐资讯
     */
    public static final String MAPP_DAKA_TOP_NEWS_LIST = "http://api.advisor-app.example/wireless/information/bigShotArticle.jspa";
    /**
     * 资讯订阅牛人
     */
    public static final String MAPP_SUBSCRIBE_LIST = "http://api.advisor-app.example/wireless/information/searchBigShot.jspa";//搜索牛人
    public static final String MAPP_INFO_JCWB = "https://mobile.advisor-app.example/yzs/jcwb";
    /**
     * 获取首页7*24快讯内容
     */
    public static final String MAPP_SEVENT_TWENTYFOUR_NEWS = "http://api.advisor-app.example/wireless/information/sevenTwentyFourNews.jspa?size=%d&d=%s&date=%d";

    //支持搜索功能
    public static final String INFO_SEARCH_URL = "https://mobile.advisor-app.example/json/search?keyword=%s&from=%d&size=%d";

    //今日投顾
    public static final String MAPP_RECOMMEND_ADVISER = "http://api.advisor-app.example/wireless/information/recommendAdviser.jspa";

    /**
     * 智能服务首页数据
     */
    public static final String SMART_CHOICE_DATA = "http://api.advisor-app.example/wireless/smartStock/homePage/homePageV63";
    public static final String MAPP_INFO_KPLS = "https://mobile.advisor-app.example/yzs/kpls";

    /**
     * The url argument is inserted verbatim. An embedded URL containing & or ? must be
     * percent-encoded by the caller first, or its parts are read as separate query parameters of
     * this request.
     */
    public static final String MAPP_NEWS_GETNEWSBYURL = "https://mobile.advisor-app.example/json/news/getNewsByUrl?url=%s";//新闻接口

    /**
     * Has no placeholders and shares its path prefix with the other yzs pages in this class.
     */
    public static final String MAPP_STOCK_NEWSLIST = "https://mobile.advisor-app.example/yzs/agtt";//盯盘快报

    /**
     * 最新新闻总数未读数
     */
    public static final String MAPP_NEWS_COUNT = "https://mobile.advisor-app.example/json/news/getNewestCount?date=%d";//新闻总数未读过
    /**
     * Mixes specifiers: size and date take integers and d takes any value. For example,
     * format(MAPP_NEWS_LIST, 20, "x", 0L) gives ...size=20&d=x&date=0.
     */
    public static final String MAPP_NEWS_LIST = "https://mobile.advisor-app.example/json/news/getListNews?size=%d&d=%s&date=%d";//新闻列表

    public static final String MAPP_NEWS_HOME = "http://api.advisor-app.example/wireless/information/newInformationIndex.jspa";//新闻列表
    public static final String MAPP_NEWS_COMPANY = "https://mobile.advisor-app.example/yzs/ssgs";//公司新闻
    public static final String MAPP_STOCK_GETJHZZD = "https://mobile.advisor-app.example/yzs/jhzzd";
    public static final String MAPP_STOCK_GETZDTJM = "https://mobile.advisor-app.example/yzs/zdtjm";//涨跌停解密

    /**
     * Takes one month argument through %s, so any value is inserted as text.
     */
    public static final String NEWS_CALENDAR = "http://mobile.advisor-app.example/json/invest/get?month=%s";//投资日历
    /**
     * Each of the four calendar templates starting here takes exactly one tradeDate argument.
     */
    public static final String GET_CALENDAR_INVEST_HOME = "http://api.advisor-app.example/wireless/information/investCalendarHomePage.jsp?tradeDate=%s";
    public static final String GET_CALENDAR_NEW_STOCK = "http://api.advisor-app.example/wireless/information/notOpenNewStock.jspa?tradeDate=%s";
    public static final String GET_CALENDAR_RESUME_STOCK = "http://api.advisor-app.example/wireless/information/stopResumeTrading.jspa?tradeDate=%s";
    public static final String GET_CALENDAR_ST_STOCK = "http://api.advisor-app.example/wireless/information/stStock.jspa?tradeDate=%s";
    public static final String MAPP_HOT_CONCEPT_LIST = "http://charts.advisor-app.example/concept/app/hotConceptTodayPl.js";//热门概念排行榜
    /**
     * Unlike most column templates below, this one fixes size=20 and uses %d for iiid, so an
     * integer is required; the %s versions accept any value.
     */
    public static final String NEWS_QINGBAO = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=010&infoCls=001161&size=20&iiid=%d&d=%s";
    public static final String NEWS_JIUCAI = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=010&infoCls=001163&iiid=%s&num=20&d=%s";
    public static final String NEWS_KUNPENG = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=010&infoCls=001164&iiid=%s&num=20&d=%s";//鲲鹏资讯
    public static final String NEWS_ZHONGGAIGU = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=102&infoCls=001018&iiid=%s&num=20&d=%s";
    public static final String NEWS_AGUYAOWEN = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=010&infoCls=001062&iiid=%s&num=20&d=%s";//a股要闻
    /**
     * The argument order is date (an integer) and then d, the reverse of MAPP_NEWS_LIST, where d
     * comes before date.
     */
    public static final String NEWS_COMMERCE = "http://mobile.advisor-app.example/json/news/getBizNews?size=30&date=%d&d=%s";//商业财经
    public static final String NEWS_COMPANY = "http://mobile.advisor-app.example/json/news/getSsgsNews?size=20&date=%d&d=%s";
    public static final String NEWS_MIEGUYAOWEN = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=102&infoCls=001017&iiid=%s&num=20&d=%s";//美股要闻
    public static final String NEWS_MEIGUFENXI = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=102&infoCls=001019&iiid=%s&num=20&d=%s";//美股分析
    public static final String NEWS_MEIGUTUIJIAN = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=102&infoCls=001023&iiid=%s&num=20&d=%s";
    public static final String NEWS_SHICHANGFENXI = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=010&infoCls=001018&iiid=%s&num=20&d=%s";//市场分析
    public static final String GET_FUND_CONCEPT_LIST_URL = "http://api.advisor-app.example/wireless/information/getConseptionInfoList.jspa";//公募基金概念板块
    /**
     * Like NEWS_QINGBAO, it uses size=20 and %d for iiid, so a String argument here throws.
     */
    public static final String NEWS_ZHANGDIETING = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=010&infoCls=001160&size=20&iiid=%d&d=%s";//涨跌停
    public static final String NEWS_ZHANGTINGYUCE = "http://mobile.advisor-app.example/json/news/getColumnNews?chanNum=010&infoCls=001162&iiid=%s&num=20&d=%s";
    /**
     * Takes the excluded-period filter, the stock code and the sort value; skip=0 and limit=20 are
     * fixed, so only the first 20 rows can be requested.
     */
    public static final String GET_STK_DIAGA_RTNG_STAT = "http://glink.genius.com.cn/base/STK_DIAGA_RTNG_STAT/full=2&filter-STAT_PERIOD-nin-str=%s&filter-STOCKCODE-str=%s&field=STAT_PERIOD,RATING_SYN,ORG_NUM,BUY_NUM,ADD_NUM,MID_NUM,MINUS_NUM&sort=%s&skip=0&limit=20";//券商评级
    /**
     * The argument order is stock code, limit, skip, which differs from GET_NOTICE_BY_CODE, where
     * limit comes first.
     */
    public static final String GET_IMPORTEVENT_BY_CODE = "http://glink.genius.com.cn/base/PSTK_COM_EVENT_HINT/full=2&filter-STOCKCODE-in-str=%s&limit=%s&skip=%s";
    /**
     * Takes three arguments in order: the excluded event types, the stock code and the declare
     * date.
     */
    public static final String GET_TODAY_IMPORTEVENT_BY_CODE = "http://glink.genius.com.cn/base/PSTK_COM_EVENT_HINT/full=2&filter-EVENT_TYPE-nin-str=%s&filter-STOCKCODE-in-str=%s&filter-DECLAREDATE-in-dt=%s";//获取当天重要事件
    public static final String GET_NEWS_BY_CODEID = "http://portfolio.advisor-app.example/news/content/getNewsByStockid";
    /**
     * Takes one READ_ID; skip and limit are fixed in the string.
     */
    public static final String GET_NOTICE_READINFO = "http://glink.genius.com.cn/db/READ_INFO/full=2&filter-READ_ID-str=%s&zip=Gzip&skip=0&limit=0";//资讯详情
    /**
     * Uses the lowercase appid parameter, while NEWS_DO_PRAISE and NEWS_COMMENT_LIST use appId.
     */
    public static final String NEWS_DO_COMMENT = "https://secure.advisor-app.example/comments/news/index.php/comment?appid=%s";//提交评论
    /**
     * Takes three arguments: appId, appItemid and commentId.
     */
    public static final String NEWS_DO_PRAISE = "https://secure.advisor-app.example/comments/news/index.php/support?appId=%s&appItemid=%s&commentId=%s";//提交赞
    public static final String NEWS_COMMENTS_JRJ_COM_CN = "https://secure.advisor-app.example/comments/news";
    /**
     * Joined from the base comment URL at compile time. It takes two values through %s, then
     * pageSize, page and order through %d.
     */
    public static final String NEWS_COMMENT_LIST = NEWS_COMMENTS_JRJ_COM_CN + "/index.php/commentslist?appId=%s&appItemid=%s&pageSize=%d&page=%d&frm=1&order=%d";//评论列表
    public static final String GET_NEWS_BY_USERID = "http://portfolio.advisor-app.example/news/content/getNewsByUserid";
    public static final String GET_CONCEPT_HOTNEWS_LIST_URL = "http://api.advisor-app.example/wireless/information/getConseptionHotNewsList.jspa";//热门概念资讯列表
    public static final String GET_CONCEPTIONRADAR_INFO_URL = "http://api.advisor-app.example/wireless/information/getConseptionRadarInfo.jspa";//概念雷达
    /**
     * Takes stockCode and then forecastType.
     */
    public static final String GET_PRAISE_BELITTLE_STOCK = "http://web.advisor-app.example/match/v7/stock/api/forecastStock.jspa?stockCode=%s&forecastType=%s";//利好个股接口
    public static final String GET_PRAISE_BELITTLE_STOCK_INFO = "http://web.advisor-app.example/match/v7/stock/api/queryforecastStockInfo.jspa?stockCode=%s";
    /**
     * Takes one concept code; the two flags are fixed in the string.
     */
    public static final String GET_CONCEPT_DETAIL = "http://stock.advisor-app.example/action/concept/queryConceptInfoByCode.jspa?conceptcode=%s&isJson=1&isShow=1";//获取热点概念详情
    /**
     * Takes the concept code, page number and page size, in that order.
     */
    public static final String GET_CONCEPT_NEWS_LIST = "http://stock.advisor-app.example/action/concept/queryNews.jspa?conceptcode=%s&pn=%s&ps=%s&isJson=1";//获取热点概念资讯列表
    public static final String GET_CONCEPT_LIST = "http://stock.advisor-app.example/action/concept/queryConceptNewsList.jspa?pn=%s&ps=%s&item=1&isJson=1";
    /**
     * %% becomes a single % after String.format, so the output contains DECLAREDATE%20desc. Using
     * the constant without formatting would send %%20 instead. Arguments: skip, then limit.
     */
    public static final String GET_GOOD_NOTICE_LIST_URL = "http://glink.genius.com.cn/base/STK_DISK_UNSCRAMBLE/full=2&zip=Gzip&sort=DECLAREDATE%%20desc&skip=%s&limit=%s&filter-STOCK_TYPE-int=1";
    public static final String GET_FOCUS_VIEWS="http://api.advisor-app.example/wireless/view/getviewsbyfocus?passportId=%s&page=%s&ps=%s";
    /**
     * Takes rid as text, then gtype and start as integers.
     */
    public static final String GIFT_AND_REWARD = "http://api.advisor-app.example/wireless/xlive/rank/query7DayGiftsAndRewardRank?rid=%s&gtype=%d&start=%d";
}
