/*
 * Holds a list of area entries, each with its own area_id and a parent_id.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class AreaBean extends BaseReasultBean {

    public List<DataBean> data;

    /**
     * Not static, so each entry holds a reference to an enclosing AreaBean and can only be created
     * as outer.new DataBean().
     */
    public class DataBean {
        public String area_id;
        public String parent_id;
        public String name;
    }
}
