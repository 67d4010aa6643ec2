/*
 * Response model listing areas, each an area_id and a name as strings; DataBean implements
 * Serializable on its own, apart from the list wrapper.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区选择
 */

public class ChooseProvinceCityBean extends BaseReasultBean {

    /**
     * area_id : 1
     * name : 北京
     */

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String area_id;
        public String name;
    }
}
