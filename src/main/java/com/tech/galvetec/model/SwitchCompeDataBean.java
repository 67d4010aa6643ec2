/*
 * Result holding a list of competitions plus url strings and an is_creat_group string. Every entry
 * field is a String, including is_official and is_award.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class SwitchCompeDataBean extends BaseReasultBean {

    public String gListUrl;
    public String gCreateUrl;
    public String gManageUrl;
    public String is_creat_group;

    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public String group_id;
        public String web_id;
        public String is_official;
        public String is_award;
        public String new_phb;
        public String zongup;
        public String zhuangtai;
        public String statusInt;
        public String viewPage;
    }
}
