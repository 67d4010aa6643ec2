/*
 * Response for a page of robot notices: base result fields plus a list of entries, each holding
 * four strings.
 */
package com.tech.galvetec.bean;

import com.tech.galvetec.model.BaseResultBean;

import java.util.List;

public class RobotMessageBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String add_time;
        public String cover;
        public String name;
        public String content;
    }
}
