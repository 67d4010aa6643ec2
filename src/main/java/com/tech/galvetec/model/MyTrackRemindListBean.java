/*
 * Result whose data member holds an entrust list of MyTrackRemindDataBean and a recommend list.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class MyTrackRemindListBean extends BaseReasultBean {

    public DataBean data;


    public static class DataBean {
        public List<MyTrackRemindDataBean> entrust;

        /**
         * Declared as List<?>, so its elements have no compile-time type and must be cast before
         * use.
         */
        public List<?> recommend;

    }
}
