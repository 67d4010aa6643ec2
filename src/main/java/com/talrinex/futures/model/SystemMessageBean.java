/*
 * Response bean listing system messages, each with a title, content, add time and URL.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class SystemMessageBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String add_time;
        public String title;
        public String content;
        public String url;

    }
}
