/*
 * Result wrapper whose data holds start time, end time, status and remaining days, all as strings.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

public class MyLevelTwoBean extends BaseReasultBean{

    public DataBean data;

    public static class DataBean {
        public String begin_time;
        public String end_time;
        public String level2Status;
        public String leftDays;
    }
}
