/*
 * Result holding a list of entries, each made of stock_code, stock_name and stock_type strings.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class StockEarlyWarnBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String stock_code;
        public String stock_name;
        public String stock_type;
    }
}
