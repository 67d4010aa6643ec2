/*
 * Holds a response listing question types, each an int type code with a display name.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class AskTypeBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {
        public int type;
        public String name;
    }
}
