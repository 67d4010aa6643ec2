/*
 * Course list response: base result fields plus a list of course entries, with every value, counts
 * and fees included, held as a string.
 */
package com.tech.galvetec.model;

import java.util.List;

@SuppressWarnings("ALL")
public class CourseListDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String detail_url;
        public String buy_num;
        public String cover;
        public String introduction;
        public String fee;
        public String free_flag;
        public String lesson_id;
        public String btn_text;
        /**
         * CourseContentAdater shows its free badge only when this value equals "1".
         */
        public String is_free;
        public String buyFlag;
        public String title;
        public String visit_num;
    }
}
