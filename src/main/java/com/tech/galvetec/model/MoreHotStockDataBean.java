/*
 * Result holding a list of stock entries. Every field is a String, including currentPrice, volume
 * and zd, so numeric use needs parsing.
 */
package com.tech.galvetec.model;

import java.util.List;

public class MoreHotStockDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String stock_code;
        public String stock_name;
        public String stock_type;
        public String currentPrice;
        public String volume;
        public String zd;
        public String zqlb;
    }
}
