/*
 * Holds the details returned for one purchase as a single data object.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 购买详情
 */

public class BuyInfoBean extends BaseReasultBean {

    public DataBean data;

    /**
     * Every field is a string starting empty except old_price, a float that starts at 0. Any
     * arithmetic therefore needs the string fields parsed first.
     */
    public class DataBean {
        public String price = "";
        public String trade_id = "";
        public String amount = "";
        public String loss_line = "";
        public String defer_line = "";
        public String defer_cost = "";
        public String prefit_balance = "";
        public String fee = "";
        public String principal = "";
        public String balance = "";
        public String user_share = "";
        public String web_share = "";
        public String total_fee = "";
        public String is_forbid = "";
        public float old_price;
    }
}
