/*
 * Search response listing matching instruments with exchange fields, precision and an is_add flag,
 * plus a top-level str string.
 */
package com.talrinex.futures.model;

import java.util.List;

public class SearchDataBean extends BaseResultBean {

    public List<DataBean> data;

    public String str;

    public static class DataBean {

        /**
         * 是否已添加
         */
        public int is_add;

        public String instrument_name;
        public String exchange_id;
        public String instrument_id;

        public String exchange;

        /**
         * 精度
         */
        public int precision;
    }


}
