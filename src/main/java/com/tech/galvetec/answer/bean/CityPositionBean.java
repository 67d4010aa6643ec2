/*
 * Holds a response whose data is a single area, given by its id and name.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

public class CityPositionBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public String area_id;
        public String name;
    }
}
