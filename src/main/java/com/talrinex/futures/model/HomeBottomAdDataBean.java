/*
 * Response bean listing messages, each with an id, text content, add time and a URL.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class HomeBottomAdDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String msg_id;
        public String content;
        public String add_time;
        public String url;
    }
}
