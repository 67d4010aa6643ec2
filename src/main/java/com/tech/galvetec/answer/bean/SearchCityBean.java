/*
 * Holds the list read by SearchCityAdapter, each entry an area id and the name it displays.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class SearchCityBean extends BaseReasultBean {


    public List<DataBean> data;

    public static class DataBean {
        public String area_id;
        public String name;
    }
}
