/*
 * Response model with one DataBean carrying mt4_id, mobile, real name and ID card number as
 * strings.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 开通外汇所需的消息
 */

public class OpenForexBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public String mt4_id;
        public String mobile;
        public String real_name;
        public String idcard;
    }
}
