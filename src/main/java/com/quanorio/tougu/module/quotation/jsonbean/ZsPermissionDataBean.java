/*
 * Reply for the index permission check: a data object holding int flags, a count and text fields.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.jsonbean.BaseResultBean;

/**
 * 指数权限接口
 */
public class ZsPermissionDataBean extends BaseResultBean {

    /**
     * is_binding : 1
     * status : 1
     * text : action_test_negative
     * operation : a
     * count : 2
     * is_open : 1
     * msg :
     */

    public DataBean data;

    public static class DataBean {
        /**
         * The int flags default to 0 when their keys are missing, so a 0 cannot be told apart from
         * an absent key; the sample shows 1 for each flag.
         */
        public int is_binding;
        public int status;
        public String text;
        public String operation;
        public int count;
        public int is_open;
        public String msg;
    }
}
