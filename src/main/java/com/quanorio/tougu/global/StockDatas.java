/*
 * Security type codes in two forms, ints and short strings. The strings for stock, index, fund,
 * bond and both plate kinds equal Constans' KEYWORD_TYPE_ values, so a change to one set must be
 * copied to the other.
 */
package com.quanorio.tougu.global;

public class StockDatas {
    //股票类型
    public static final int TYPE_STOCK = 2;  //股票
    /**
     * The int codes do not follow list order: TYPE_STOCK is 2, TYPE_INDEX is 1 and 0 means other.
     */
    public static final int TYPE_INDEX = 1;  //指数
    public static final int TYPE_FUND = 3;   //基金
    public static final int TYPE_BOND = 4;   //债券
    public static final int TYPE_DERIVATIVE = 5;   //衍生品
    public static final int TYPE_OTHER = 0;//其他


    public static final String STOCK_TYPE_STOCK = "s";  //股票
    public static final String STOCK_TYPE_INDEX = "i";  //指数
    public static final String STOCK_TYPE_FUND = "f";   //基金
    public static final String STOCK_TYPE_BOND = "b";   //债券
    /**
     * "of", "a", "hk" and "t" have no matching KEYWORD_TYPE_ string in Constans.
     */
    public static final String STOCK_TYPE_OUTOFFUND = "of";   //货币基金
    public static final String STOCK_TYPE_PLATE_INDUSTRY = "plateindustry";   //行业
    public static final String STOCK_TYPE_PLATE_CONCEPT = "plateconceptual";   //概念
    public static final String STOCK_TYPE_PUBLISHE = "a";//发布者
    public static final String STOCK_TYPE_HK = "hk";//香港股（金融界）
    public static final String STOCK_TYPE_OTHER = "t";//其他{期货}
    //基金公司
    public static final int TYPE_OUTOFFUND = 805634048;
    //概念板块
    public static final int TYPE_PLATE_CONCEPT = 537133056;
    //行业板块
    public static final int TYPE_PLATE_INDUSTRY = 537067520;
    //发布者
    public static final int TYPE_PUBLISHE = 10;
}
