/*
 * Holds one page of agreement list entries: the total page count in allPage and a list of entries,
 * each with notice_id, title and add_time strings.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 协议
 */

public class AgreementBean extends BaseReasultBean {

    public int allPage;
    public List<DataBean> data;

    /**
     * Static and Serializable, so an entry can be created and serialized without an AgreementBean.
     */
    public static class DataBean implements Serializable{
        public String notice_id;
        public String title;
        public String add_time;
    }
}
