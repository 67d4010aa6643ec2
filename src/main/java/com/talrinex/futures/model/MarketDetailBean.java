/*
 * Response bean for one instrument's detail: its id, a link, an integer type and an is_add flag.
 */
package com.talrinex.futures.model;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class MarketDetailBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {

        public String instrument_id;
        public String link;
        public int type;
        public int is_add;
    }
}
