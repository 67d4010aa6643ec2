/*
 * Response model for account asset figures: one data object of doubles holding wallet balance,
 * balance, floating profit, credit, equity, margin, free margin and margin level.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

public class AssetsDataBean extends BaseResultBean{


    /**
     * data : {"wallet_balance":2102402.99,"balance":0,"floating_profit":0,"credit":0,"equity":0,"margin":0,"margin_free":0,"margin_level":0}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * wallet_balance : 2102402.99
         * balance : 0
         * floating_profit : 0
         * credit : 0
         * equity : 0
         * margin : 0
         * margin_free : 0
         * margin_level : 0
         */

        public double wallet_balance;
        /**
         * As primitives these fields are never null; any figure not set reads 0.
         */
        public double balance;
        public double floating_profit;
        public double credit;
        public double equity;
        public double margin;
        public double margin_free;
        public double margin_level;
    }
}
