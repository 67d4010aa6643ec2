/*
 * Result holding a list of reminder entries. Each entry pairs content, add_time and tips with a
 * stock's code, name, stock_type and zqlb, all as strings.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class MyStockRemindNewBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String content;

        public String add_time;
        public String tips;

        public String stock_type;

        public String zqlb;

        public String stock_name;

        public String stock_code;

    }
}
