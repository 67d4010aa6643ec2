/*
 * Response model for withdrawal fees: in_rate and out_rate strings plus a float money.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

/**
 * 提现费率
 */

public class WithdrawalRateDataBean extends BaseResultBean {


    /**
     * data : {"in_rate":40,"out_rate":30,"money":20}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * in_rate : 40
         * out_rate : 30
         * money : 20
         */

        public String in_rate = "0.0";
        /**
         * Like in_rate, out_rate starts as "0.0" rather than null, so it can be parsed before any
         * value is assigned.
         */
        public String out_rate = "0.0";
        public float money;
    }
}
