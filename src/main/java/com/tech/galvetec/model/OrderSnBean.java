/*
 * Result wrapper whose data holds one order string.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

public class OrderSnBean extends BaseReasultBean {
    public DataBean data;

    public static class DataBean {
        public String order;
    }
}
