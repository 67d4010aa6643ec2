/*
 * Maps a chart response. data carries a list of daily points, each a date string and four change
 * values, plus a max and min float for each of the four series. Extending BaseReasultBean puts
 * status, info and the paging fields beside data, so one parse fills both the envelope and the
 * chart.
 */
package com.tech.galvetec.bean;

import java.util.List;

/**
 * Top-level envelope. data stays null when the response has no data object.
 */
public class AchartDataBean extends BaseReasultBean {

    /**
     * data : {"list":[{"time":"2018-11-27","sh_index_zdf":0.8,"sz_cyb_zdf":0.31,"sh300zdf":1,"userzdf":1.63},{"time":"2018-11-28","sh_index_zdf":0.56,"sz_cyb_zdf":0.17,"sh300zdf":0.68,"userzdf":0.52},{"time":"2018-11-29","sh_index_zdf":1.07,"sz_cyb_zdf":1.24,"sh300zdf":0.98,"userzdf":0.52},{"time":"2018-11-30","sh_index_zdf":0.37,"sz_cyb_zdf":0.77,"sh300zdf":0.72,"userzdf":0},{"time":"2018-12-03","sh_index_zdf":1.09,"sz_cyb_zdf":1.96,"sh300zdf":1.19,"userzdf":0.52},{"time":"2018-12-04","sh_index_zdf":0.47,"sz_cyb_zdf":-0.01,"sh300zdf":-0.12,"userzdf":0.52},{"time":"2018-12-05","sh_index_zdf":-0.68,"sz_cyb_zdf":-2.11,"sh300zdf":-0.9,"userzdf":0.52},{"time":"2018-12-06","sh_index_zdf":-0.5,"sz_cyb_zdf":0.25,"sh300zdf":-0.16,"userzdf":0.52},{"time":"2018-12-07","sh_index_zdf":2.59,"sz_cyb_zdf":2.49,"sh300zdf":2.86,"userzdf":0.52},{"time":"2018-12-10","sh_index_zdf":0.81,"sz_cyb_zdf":-0.08,"sh300zdf":0.62,"userzdf":0},{"time":"2018-12-11","sh_index_zdf":0,"sz_cyb_zdf":0.25,"sh300zdf":0.13,"userzdf":0},{"time":"2018-12-12","sh_index_zdf":0.62,"sz_cyb_zdf":1.68,"sh300zdf":0.86,"userzdf":0},{"time":"2018-12-13","sh_index_zdf":-0.51,"sz_cyb_zdf":-0.79,"sh300zdf":-0.65,"userzdf":0},{"time":"2018-12-14","sh_index_zdf":-2.93,"sz_cyb_zdf":-3.41,"sh300zdf":-2.15,"userzdf":0},{"time":"2018-12-17","sh_index_zdf":2.2,"sz_cyb_zdf":3.26,"sh300zdf":1.75,"userzdf":0},{"time":"2018-12-18","sh_index_zdf":-1.76,"sz_cyb_zdf":-0.16,"sh300zdf":2.05,"userzdf":0}],"sh_index_max":2.2,"sh_index_min":-2.93,"sz_cyb_max":3.26,"sz_cyb_min":-3.41,"sh300_max":2.05,"sh300_min":-2.15,"user_max":1.63,"user_min":0}
     * status : 1
     * info :
     */

    public DataBean data;

    /**
     * Series bounds and the point list. The bounds are read straight from the response, not
     * computed from list here.
     */
    public static class DataBean {
        /**
         * list : [{"time":"2018-11-27","sh_index_zdf":0.8,"sz_cyb_zdf":0.31,"sh300zdf":1,"userzdf":1.63},{"time":"2018-11-28","sh_index_zdf":0.56,"sz_cyb_zdf":0.17,"sh300zdf":0.68,"userzdf":0.52},{"time":"2018-11-29","sh_index_zdf":1.07,"sz_cyb_zdf":1.24,"sh300zdf":0.98,"userzdf":0.52},{"time":"2018-11-30","sh_index_zdf":0.37,"sz_cyb_zdf":0.77,"sh300zdf":0.72,"userzdf":0},{"time":"2018-12-03","sh_index_zdf":1.09,"sz_cyb_zdf":1.96,"sh300zdf":1.19,"userzdf":0.52},{"time":"2018-12-04","sh_index_zdf":0.47,"sz_cyb_zdf":-0.01,"sh300zdf":-0.12,"userzdf":0.52},{"time":"2018-12-05","sh_index_zdf":-0.68,"sz_cyb_zdf":-2.11,"sh300zdf":-0.9,"userzdf":0.52},{"time":"2018-12-06","sh_index_zdf":-0.5,"sz_cyb_zdf":0.25,"sh300zdf":-0.16,"userzdf":0.52},{"time":"2018-12-07","sh_index_zdf":2.59,"sz_cyb_zdf":2.49,"sh300zdf":2.86,"userzdf":0.52},{"time":"2018-12-10","sh_index_zdf":0.81,"sz_cyb_zdf":-0.08,"sh300zdf":0.62,"userzdf":0},{"time":"2018-12-11","sh_index_zdf":0,"sz_cyb_zdf":0.25,"sh300zdf":0.13,"userzdf":0},{"time":"2018-12-12","sh_index_zdf":0.62,"sz_cyb_zdf":1.68,"sh300zdf":0.86,"userzdf":0},{"time":"2018-12-13","sh_index_zdf":-0.51,"sz_cyb_zdf":-0.79,"sh300zdf":-0.65,"userzdf":0},{"time":"2018-12-14","sh_index_zdf":-2.93,"sz_cyb_zdf":-3.41,"sh300zdf":-2.15,"userzdf":0},{"time":"2018-12-17","sh_index_zdf":2.2,"sz_cyb_zdf":3.26,"sh300zdf":1.75,"userzdf":0},{"time":"2018-12-18","sh_index_zdf":-1.76,"sz_cyb_zdf":-0.16,"sh300zdf":2.05,"userzdf":0}]
         * sh_index_max : 2.2
         * sh_index_min : -2.93
         * sz_cyb_max : 3.26
         * sz_cyb_min : -3.41
         * sh300_max : 2.05
         * sh300_min : -2.15
         * user_max : 1.63
         * user_min : 0
         */

        public float sh_index_max;
        /**
         * Floats throughout, so an integer in JSON such as sh300zdf 1 reads as 1.0f, and a missing
         * key leaves 0.0f.
         */
        public float sh_index_min;
        public float sz_cyb_max;
        public float sz_cyb_min;
        public float sh300_max;
        public float sh300_min;
        /**
         * In the sample, user_max 1.63 and user_min 0 are the largest and smallest userzdf across
         * the sixteen points.
         */
        public float user_max;
        public float user_min;
        /**
         * Daily points in response order. In the sample they ascend by time.
         */
        public List<ListBean> list;

        /**
         * One day's point. time is kept as text, so sorting or parsing it is left to whoever reads
         * the list.
         */
        public static class ListBean {
            /**
             * time : 2018-11-27
             * sh_index_zdf : 0.8
             * sz_cyb_zdf : 0.31
             * sh300zdf : 1
             * userzdf : 1.63
             */

            public String time;
            /**
             * Change values are plain numbers, not strings, so negatives like -2.93 arrive signed
             * with no percent sign to strip.
             */
            public float sh_index_zdf;
            public float sz_cyb_zdf;
            public float sh300zdf;
            public float userzdf;
        }
    }
}
