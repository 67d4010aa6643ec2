/*
 * Holds a list of fund movement entries; every field of an entry is a string that starts empty
 * rather than null.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 资金明细
 */

public class AssetItemBean extends BaseReasultBean {

    public List<DataBean> data;

    /**
     * An inner, non-static class, so each entry can only be created through an AssetItemBean
     * instance.
     */
    public class DataBean {
        public String user_id = "";
        public String item_id = "";
        public String type = "";
        public String type_name = "";
        public String money = "";
        public String last_money = "";
        public String add_time = "";
    }

}
