/*
 * Holds a response whose data carries a single int named answer.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

public class MyNoticeBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public int answer;
    }
}
