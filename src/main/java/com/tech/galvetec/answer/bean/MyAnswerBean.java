/*
 * Holds the list read by MyAnswerAdapter, each entry pairing a question's id and title with a time
 * and answer text.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class MyAnswerBean extends BaseReasultBean {


    public List<DataBean> data;

    public static class DataBean {
        public String question_id;
        public String question_title;
        public String add_time;
        public String answer_title;
    }
}
