/*
 * Holds a list of top-up options.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 充值项
 */

public class BuyMoneyBean extends BaseReasultBean {

    public List<DataBean> data;

    /**
     * Each new option starts with isClick false and its three string fields empty.
     */
    public class DataBean {
        public String money = "";
        public String money_name = "";
        public String m_newprice = "";

        public boolean isClick = false;
    }
}
