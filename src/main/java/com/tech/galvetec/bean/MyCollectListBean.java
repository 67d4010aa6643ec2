/*
 * Response listing collected threads, with counts, author, time and a follow flag.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class MyCollectListBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String thread_id;
        public String title;
        public String message;
        public String view_quantity;
        public String reply_quantity;
        public String agree_quantity;
        public String avatar;
        public String user_name;
        public String add_time;
        public String user_id;
        /**
         * isconcer is the only int field; the rest are strings.
         */
        public int isconcer;
    }
}
