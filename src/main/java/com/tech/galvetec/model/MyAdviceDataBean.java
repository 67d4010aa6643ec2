/*
 * Result holding a list of entries, each with add_time, reply and content strings.
 */
package com.tech.galvetec.model;

import java.util.List;

public class MyAdviceDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String add_time;
        public String reply;
        public String content;
    }
}
