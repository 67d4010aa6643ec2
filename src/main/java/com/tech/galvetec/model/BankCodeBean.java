/*
 * Result wrapper on BaseReasultBean. Its data field holds one nested record of eight string fields
 * and stays null until assigned.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 提现银行code
 */
public class BankCodeBean extends BaseReasultBean{

    public DataBean data;

    public static class DataBean {
        public String order_sn;
        public String name;
        public String code;
        public String area_name;
        public String city_id;
        public String card_id;
        public String card_text;
        public String card;
    }
}
