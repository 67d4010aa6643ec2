/*
 * Holds one page of settlement rows, with the page and allPage counters and a list of rows.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 结算表
 */

public class SettleAccountBean extends BaseReasultBean {

    public int page;
    public int allPage;
    public List<DataBean> data;

    /**
     * Static and Serializable, so a row can be created and serialized without its enclosing bean.
     * Every field starts null.
     */
    public static class DataBean implements Serializable {
        public String stock_code;
        public String income_balance;
        public String prefit_balance;
        public String balance;
        public String amount;
        public String stock_name;
        public String trading_id;

    }
}
