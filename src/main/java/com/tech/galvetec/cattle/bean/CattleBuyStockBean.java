/*
 * Holds one parsed response of stock entries, each with the user who made it, the stock and its
 * price and time fields. CattleBuyStockFragment checks status, info and count from the parent
 * class and reads the rows in data.
 */
package com.tech.galvetec.cattle.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class CattleBuyStockBean extends BaseReasultBean {

    public List<DataBean> data;

    /**
     * Gson fills these public fields by matching each JSON key to a field name exactly. A key with
     * no matching field is dropped, and a missing key leaves the field null.
     */
    public static class DataBean {

        public String uid;
        public String user_id;
        public String username;
        public String avatar;
        public String web_id;
        public String niuren_type;
        public String niuren_note;
        public String lastmonthup;
        public String amount;
        public String niuren_phb;
        public String zhibiao_name;
        public String zhibiao_value;
        public String stock_code;
        public String stock_name;
        public String now_price;
        public String zd;
        public String wt_price;
        public String cj_price;
        public String wt_time;
        public String cj_time;
        public String market;
        public String zqlb;
    }
}
