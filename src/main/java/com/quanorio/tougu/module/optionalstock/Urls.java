/*
 * Endpoint strings are kept here as public static final constants that other classes read
 * directly. Some are complete URLs, while others carry String.format placeholders that callers
 * must fill, in order, before making the request.
 */
package com.quanorio.tougu.module.optionalstock;

/**
 * 自选股地址
 */
public class Urls {

    public static final String BLOCKS_LIST_HYZJJLR = "http://advisor.example/h5/hangqing?a=3&sortcolumn=4";
    public static final String BLOCKS_PLAGE_LIST_GN = "http://advisor.example/h5/hangqing?a=2&sortcolumn=4";
    public static final String BLOCKS_LIST_LZ = "http://advisor.example/h5/hangqing?a=1&sortcolumn=3";
    /**
     * Same query as BLOCKS_LIST_LZ with order=asc appended; the two differ only in that parameter.
     */
    public static final String BLOCKS_LIST_LD = "http://advisor.example/h5/hangqing?a=1&sortcolumn=3&order=asc";
    public static final String BLOCKS_LIST_HSL = "http://advisor.example/h5/hangqing?a=1&sortcolumn=8";
    public static final String BLOCKS_LIST_GG = "http://advisor.example/h5/hangqing?a=1&sortcolumn=1";
    public static final String BLOCKS_LIST_GN = "http://advisor.example/h5/hangqing?a=2&sortcolumn=0";
    //获取所有有更新得订阅投顾资讯ids
    public static final String GET_NEWS_BY_USERID = "http://watchlist.example/news/content/getNewsByUserid";
    //大盘分析
    public static final String MARKET_ANALYSIS = "https://api.example/zxhq/sapi/hqindex/query_market_analysis";

    public static final String QUOTATION_HOME = "https://api.example/zxhq/sapi/hqindex/query_plat_fund_flow_pkg";
    /**
     * Format with a String code, an int platType and a String order_type, in that order; passing a
     * non-integer for the %d slot throws IllegalFormatConversionException.
     */
    public static final String PLAT_DETAIL = "https://api.example/zxhq/sapi/plat/query_plat_summary?code=%s&platType=%d&order_type=%s";
    public static final String FLOW_INDUSTRY = "http://fundflow.example/bkgnzj.do?btype=7,5&c=name,code,sname,scode,pl,zjin,inratio,zlin&sort=zjin&size=3";
    //投资能力记录地址
    public static final String INVEST_CAPACITY_RECORD = "http://advisor.example/match/v7/queryUserTradeAbilityInfo.jspa?passportId=%s&retMode=1";
    //组合模拟-首页
    public static final String PORTFOLIO_SIMULATOR_LIB = "http://advisor.example/api/vPosition/getVPositionIndexInfo.jspa?userId=%s";
    //组合模拟-智能调仓、虚拟交易记录列表
    public static final String PORTFOLIO_SIMULATOR_TRADE_RECORD_LIST = "http://advisor.example/api/vPosition/getIntelligentTradeList.jspa?userId=%s&pn=%d";
}
