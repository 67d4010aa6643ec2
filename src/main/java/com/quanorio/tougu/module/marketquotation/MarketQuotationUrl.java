/*
 * Collects endpoint addresses for the market-signal and stock-information API, each built on one
 * host prefix. Entries containing %s are format templates with one placeholder for a stock or
 * signal code.
 */
package com.quanorio.tougu.module.marketquotation;

public class MarketQuotationUrl {

    /**
     * The final fields are compile-time constants, so classes that read them keep copies of the
     * value and must be recompiled after the host changes.
     */
    public static final String MarketQuotationHOST = "https://api.example";

    /**
     * 配置市场信号数据
     */
    public static final String MARKETSIGNALS_CONFIG = MarketQuotationHOST + "/zxhq/sapi/semaphore/dict";

    /**
     * 提交不关注的 市场信号
     */
    public static final String COMMIT_UNSELECTED_MARKET_SIGNALS = MarketQuotationHOST + "/zxhq/sapi/semaphore/save_unselected";
    /**
     * 查询我的市场信号
     */
    public static final String QUERY_MINE_MARKET_SIGNALS = MarketQuotationHOST + "/zxhq/sapi/semaphore/query_my_list";

    /**
     * 查询信号提示信息
     */
    public static final String QUERY_ZS_TIP_MESSAGE= MarketQuotationHOST + "/zxhq/sapi/zs/tip_info?semaphoreCode=%s";

    /**
     * 市场自选信号权限
     */
    public static final String MARKET_ZS_SIGNAL_PERMISSION = MarketQuotationHOST + "/zxhq/sapi/zs/permission";

    /**
     * Unlike the constants above, these fields are not final, so code can reassign them at
     * runtime.
     */
    public static String SINGLE_STOCK_SIGNAL_SIMPLE = MarketQuotationHOST +"/zxhq/sapi/semaphore/stock_intelligence_simple?stockCode=%s";//(选股精灵) 查询单个股票信号

    public static String SINGLE_STOCK_SIGNAL = MarketQuotationHOST +"/zxhq/sapi/semaphore/stock_intelligence";//(选股精灵) 查询单个股票信号

    public static String QUERY_STOCK_F10 = MarketQuotationHOST +"/zxhq/sapi/stock/survey?stock_code=%s";//  查询股票F10简况

    /**
     * Same path and parameter as QUERY_DRAGON_TIGER_DATE.
     */
    public static String BIG_MOMENTS = MarketQuotationHOST +"/zxhq/sapi/stock/query_dragon_tiger_date?stock_code=%s";//  (大佬时刻)股票龙虎榜日期列表

    public static String QUERY_DRAGON_TIGER_DATE = MarketQuotationHOST +"/zxhq/sapi/stock/query_dragon_tiger_date?stock_code=%s";//  查询股票龙虎榜日期列表

    public static String INTELLIGENCE_SIGNAL = MarketQuotationHOST +"/zxhq/sapi/semaphore/optional_intelligence";//  (选股精灵)查询自选股信号集合list,自选股列表使用

    public static String MARKET_SIGNAL = MarketQuotationHOST +"/zxhq/sapi/semaphore/market_intelligenc";//  市场智能信号接口

}
