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

        public float wallet_balance;
        public float balance;
        public float floating_profit;
        public float credit;
        public float equity;
        public float margin;
        public float margin_free;
        public float margin_level;
    }
}
