/*
 * Holds the list read by MyQuestionAdapter, where answer_times sets the count text and an is_view
 * of zero hides the row flag.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class MyQuestionBean extends BaseReasultBean {


    public List<DataBean> data;

    public static class DataBean {
        public String question_id;
        public String title;
        public String add_time;
        public int answer_times;
        public int is_view;
    }
}
