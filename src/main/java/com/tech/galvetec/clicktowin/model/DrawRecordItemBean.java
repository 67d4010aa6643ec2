/*
 * Holds a list of withdrawal records; each record's four string fields start empty.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 提现记录
 */

public class DrawRecordItemBean extends BaseReasultBean {

    public List<DataBean> data;

    public class DataBean {
        public String money = "";
        public String card_text = "";
        public String add_time = "";
        public String status = "";
    }
}
