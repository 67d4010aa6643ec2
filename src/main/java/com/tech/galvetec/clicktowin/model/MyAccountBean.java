package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 我的账户
 */

public class MyAccountBean extends BaseReasultBean {

    public DataBean data;

    /**
     * Most amounts here are floats starting at 0. valid_asset and count are strings that start
     * null, so reading them as numbers needs a parse and a null check.
     */
    public static class DataBean {
        public String asset_id;
        public String user_id;
        public String user_name;
        public float balance;
        public float lock_asset;
        public float frozen_asset;
        public String valid_asset;
        public float gross_asset;
        public String count;

    }
}
