/*
 * Holds a response listing questions, each with an id, title, time, answer count as text, an int
 * view count and answer fields.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class AskListBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String question_id;
        public String title;
        public String add_time;
        public String answer_times;
        public int view_times;
        public String best_answer;
        public String answer;
    }
}
