/*
 * Response bean listing hot instruments with change, last close and current price, volume,
 * precision and an is_add flag.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。

public class HotDataBean extends BaseResultBean {
    public List<DataBean> data;

    public static class DataBean {

        public int is_add;
        public String chg;
        public String instrument_id;
        public String instrument_name;
        public int precision;
        public String last_close_price;
        public String now_price;
        public String volum;
    }
}
