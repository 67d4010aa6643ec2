/*
 * Holds endpoint URLs as mutable statics. SIMILARDATA is a template whose %s takes the stock code,
 * and ZuoRiZhangTingBiaoXian is the limit-pursuit page with tab=3 appended.
 */
package com.quanorio.tougu.module.marketquotation;

public class Urls {
    public static String SIMILARDATA = "https://api.quotes-service.example/zxhq/sapi/stock/similarkData?stock_code=%s";
    public static String LASTSIMILARDATA = "https://api.quotes-service.example/zxhq/sapi/stock/latestSimilarkData";

    public static String ZhangTingZhuiJiURL = "http://h5.advisor-app.example/h5/limit-pursuit";
    /*****
     * 昨日涨停表现
     */
    public static String ZuoRiZhangTingBiaoXian = ZhangTingZhuiJiURL + "?tab=3";
}
