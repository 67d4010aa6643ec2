/*
 * Response model for the user's bound bank card: province, city, bank name, branch, card number
 * and area id, all strings. DataBean is a Serializable non-static inner class.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;

/**
 * 用户绑定的银行卡信息，用于充值时检验是否完善卡信息
 */

public class UserBankCardInfoBean extends BaseReasultBean {

    /**
     * data : {"province":"","city":"","bank_name":"","bank_addr":"支行","card_no":"","area_id":""}
     */

    public DataBean data;

    public class DataBean implements Serializable {
        public String province;
        public String city;
        public String bank_name;
        public String bank_addr;
        public String card_no;
        public String area_id;
    }
}
