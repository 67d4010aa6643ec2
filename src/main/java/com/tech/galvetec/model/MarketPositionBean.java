/*
 * Result holding a list of entries, each pairing a url with integer left and top values; url
 * starts empty rather than null.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class MarketPositionBean extends BaseReasultBean {

    public List<DataBean> data;


    /**
     * Declared as an inner, non-static class, so each instance needs an enclosing
     * MarketPositionBean.
     */
    public class DataBean {
        public String url = "";
        public int left;
        public int top;
    }
}
