/*
 * Holds a single flow item as one data object.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 流水详情
 */

public class FlowDetailsBean extends BaseReasultBean {

    public DataBean data;

    /**
     * Repeats the seven fields of AssetItemBean.DataBean and adds stock_code, stock_name, balance
     * and amount. All fields start empty. Because it is an inner class, it needs an enclosing
     * FlowDetailsBean to be created.
     */
    public class DataBean {

        public String user_id = "";
        public String item_id = "";
        public String type = "";
        public String type_name = "";
        public String money = "";
        public String last_money = "";
        public String add_time = "";
        public String stock_code = "";
        public String stock_name = "";
        public String balance = "";
        public String amount = "";
    }

}
