/*
 * Withdrawal model: one Serializable DataBean with rate, money, card, amount and bank location
 * fields as strings, plus type and withdrawMode int codes.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;

/**
 * 支付宝提现，银行卡提现实体类
 */

public class WithDrawalsBean extends BaseReasultBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * The rate and amounts are strings, so they need parsing before arithmetic.
         */
        public String withdraw_rate;
        public String withdraw_money;
        public String card;
        public String amount;


        public String bank_name;
        //支行
        public String bank_addr;
        public String province;
        public String provinceId;
        public String city;
        //cfd显示时为1
        public int type;
        //0全部,1入金,2出金,3转账(钱包划转),4转账(理财划转),5返金
        public int withdrawMode;
    }
}
