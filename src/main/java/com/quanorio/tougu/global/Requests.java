/*
 * Seven distinct integer request codes, 10001 to 10007; since they are compared by value, any
 * added code needs an unused number.
 */
package com.quanorio.tougu.global;

public class Requests {
    public static final int REQUEST_STOCK_ALARM_ADDED = 10001;
    public static final int REQUEST_STOCK_ALARM_DELETED = 10002;
    public static final int REQUEST_STOCK_SELECT = 10003;
    public static final int REQUEST_DIAGRAM_STYLE = 10004;
    public static final int REQUEST_SELECT_ADVISER = 10005;
    public static final int REQUEST_SET_CONDITION_PARAMS = 10006;
    public static final int REQUEST_QUOTATION_SETING = 10007;


}
