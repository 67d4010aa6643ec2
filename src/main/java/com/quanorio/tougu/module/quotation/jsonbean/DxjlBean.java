/*
 * Response bean with a retcode, a message and a data object. The items list in data holds one
 * record per entry, and every field of a record is a String: stock code and name, semaphore
 * fields, and date and time values.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import java.util.List;

public class DxjlBean {

    public int retcode;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String semaphoreGroupId;
            public String semaphoreName;
            public String lookRise;
            public String semaphoreCode;
            public String bizDate;
            public String stockCode;
            public String createTime;
            public String semaphoreInfo;
            public String time;
            public String stockName;
        }

    }
}
