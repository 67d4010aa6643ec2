/*
 * Holds the result of a single agreement lookup as one data object rather than a list.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;

/**
 * 协议详情
 */

public class AgreementDetailsBean extends BaseReasultBean {

    public DataBean data;

    /**
     * All six fields are strings that stay null until assigned, including sort.
     */
    public static class DataBean implements Serializable {
        public String notice_id;
        public String type;
        public String title;
        public String content;
        public String add_time;
        public String sort;
    }
}
