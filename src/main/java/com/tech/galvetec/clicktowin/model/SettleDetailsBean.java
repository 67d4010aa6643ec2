/*
 * Holds the full details of one settlement as a single data object.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 结算详情
 */

public class SettleDetailsBean extends BaseReasultBean {

    public DataBean data;

    /**
     * All twenty-three fields are strings that start empty rather than null, so an unset field can
     * be shown directly. Numeric fields such as balance, fee and amount must be parsed before any
     * calculation.
     */
    public static class DataBean {
        public String trading_id = "";
        public String user_id = "";
        public String user_name = "";
        public String report_time = "";
        public String position_type = "";
        public String defer_day = "";
        public String stock_code = "";
        public String stock_name = "";
        public String balance = "";
        public String fee = "";
        public String deposit = "";
        public String amount = "";
        public String buy_type = "";
        public String sell_type = "";
        public String buy_price = "";
        public String buy_time = "";
        public String sell_price = "";
        public String sell_time = "";
        public String income_balance = "";
        public String prefit_balance = "";
        public String asset_name = "";
        public String accounts = "";
        public String float_deposit = "";
    }
}
