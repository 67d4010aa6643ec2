/*
 * Holds one parsed response listing stocks by buy, sell or heavy activity, which
 * CattleBuySellOrRankFragment reads through status, info and count from the parent class and
 * through the rows in data.
 */
package com.tech.galvetec.cattle.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class BuySellMoreBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String market;
        public String stock_code;
        public String stock_name;
        public String now_price;
        public String zd;
        public String zhanbi;
        public String entrust_price;
        public String user_num;
        public String avgcb;
        public String syl;
        public String amount;
        public String zqlb;
    }
}
