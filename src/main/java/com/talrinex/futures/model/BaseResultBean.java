/*
 * Common status, info, count and number fields inherited by the response beans in this package.
 */
package com.talrinex.futures.model;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class BaseResultBean {
    public int status;
    public String info = "";
    public int count;
    public int number;
}
