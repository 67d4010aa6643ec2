/*
 * Collects the endpoint and H5 page addresses used by the quotation module as string constants.
 * Those containing %s or %d are String.format templates that callers fill with stock codes, names
 * or a time value, in placeholder order.
 */
package com.quanorio.tougu.module.quotation;

public class Urls {
    /**
     * String.format inserts the code and then the name exactly as given, so a name with spaces or
     * non-ASCII characters must be URL-encoded by the caller.
     */
    public static final String DZJY = "http://www.quotes-app.example/h5/block-single?stockcode=%s&stockname=%s";//定增解禁
    public static final String RZRQ = "http://www.quotes-app.example/h5/equity-single?stockcode=%s&stockname=%s";//融资融券
    public static final String INDEX_BUY_URL = "https://fund.quotes-app.example/m/archives/relevant/fund?code=%s&type=%s"; //买入大盘指数
    public static final String NOTICE_BIG_MOMENTS ="https://api.quotes-app.example/zxhq/sapi/stock/query_great_news?stock_code=%s";  // 股票重大事件公告
    public static final String GET_COMMENT_COUNT = "http://www.quotes-app.example/comment/commentSize.jspa?appId=YOUR_APP_ID&appItemId=%s&bizType=6&appType=1&frm=app&filter=1&subFilter=0";//评论数量
    /**
     * The first placeholder is %s and the second is %d, so the second argument must be an integer
     * type or String.format throws IllegalFormatConversionException.
     */
    public static final String GET_STOCK_SCREEN = "http://mapi.quotes-app.example/wireless/comment/stockScreen/%s?stime=%d";//股票筛选
    public static final String STOCK_TAG = "http://glink.data-feed.example/base/ITG_STK_TAG/full=2&filter-STOCKCODE-str=%s";//个股概念标签
    /**
     * Not final, like PLAT_SIGNAL, ZS_PAY_URL and DAPAN_YIDONG_URL, so it can be reassigned at
     * runtime and is read at each use instead of being inlined into callers.
     */
    public static String CHIP_QA_URL = "http://www.quotes-app.example/h5/chip-info";//筹码问答URL
    /**
     * Two %s path segments, filled in order.
     */
    public static final String GUIDE_JYCZ = "http://mapi.quotes-app.example/wireless/smartStock/singleStock/leanOperation/%s/%s"; // 个股诊断-近期建议
    public static final String GUIDE_QSYP = "http://mapi.quotes-app.example/wireless/smartStock/singleStock/trendAnalysisNew/%s/%s";// 个股诊断-趋势研判
    public static String PLAT_SIGNAL = "https://api.quotes-app.example/zxhq/sapi/plat/query-zs-count";
    /**
     * No placeholders here or in the next constant, so any request parameters are supplied by the
     * caller outside this string.
     */
    public static final String QUOTATIAON_STOCK_ANALAYSE = "https://api.quotes-app.example/zxhq/sapi/diagnose/query_stock";
    public static final String QUOTATIAON_STOCK_ANALAYSE_ZS_DETAIL = "https://api.quotes-app.example/zxhq/sapi/diagnose/query-signal-detail";

    public static String ZS_PAY_URL = "http://www.quotes-app.example/activity/app/ZQuantizationNew.jspa#/galvetec?";
    public static String DAPAN_YIDONG_URL = "https://api.quotes-app.example/zxhq/sapi/plat/yd";
}
