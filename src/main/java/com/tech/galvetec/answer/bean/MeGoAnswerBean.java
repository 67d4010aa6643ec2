/*
 * Holds a response listing questions, each with an id, title, time, an int answer count and an int
 * is_answer flag.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class MeGoAnswerBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String question_id;
        public String title;
        public String add_time;
        public int answer_times;
        public int is_answer;
    }
}
