/*
 * Follow settings result holding three int flags: black, push and thread.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

public class ConCernSettingBean extends BaseReasultBean{

    /**
     * black_flag : 0
     * push_flag : 1
     * thread_flag : 0
     */

    public DataBean data;

    public static class DataBean {
        public int black_flag;
        public int push_flag;
        public int thread_flag;
    }
}
