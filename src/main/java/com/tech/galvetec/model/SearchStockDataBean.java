/*
 * Stock search result holding a list of entries with code, name, pinyin, label and alternate code
 * and name strings. myZixuangu is the only int field.
 */
package com.tech.galvetec.model;

import java.util.List;

public class SearchStockDataBean extends BaseResultBean {

    public String userID;
    public String name;

    public List<DataBean> data;


    public static class DataBean {

        public String zqlb;
        public String pinyin;
        public String stock_name;
        public String stock_code;
        public String label;
        public int myZixuangu;
        public String stock_type;
        public String stock_code_new;
        public String stock_name_new;

    }
}
