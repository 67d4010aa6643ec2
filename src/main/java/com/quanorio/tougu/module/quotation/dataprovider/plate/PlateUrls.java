/*
 * Holds the String.format templates for the plate snapshot, timeline and K-line endpoints that
 * PlateHttpDataProvider fills in. The fields are public and static.
 */
package com.quanorio.tougu.module.quotation.dataprovider.plate;

public class PlateUrls {

    //url
    public static String PLATE_SNAPSHOT = "https://sslapi.quotes.example/zxhq/sapi/plat/snapshot/%s"; //板块快照
    //分钟走势图
    public static String PLATE_TIMELINE = "https://sslapi.quotes.example/zxhq/sapi/plat/timeline/%s?period=%s&maxId=%d"; //板块当日5日分时图
    //k线图
    public static String PLATE_KLINE = "https://sslapi.quotes.example/zxhq/sapi/plat/kline/%s?period=%s&minId=%s&minindex=%d&count=%d";

}
