/*
 * Standalone result with its own status and info fields; it extends no base result type. Its
 * DataBean holds the int flags is_open and is_binding and a nested InfoBean of time and user
 * strings.
 */
package com.tech.galvetec.model;

public class StockSignalAuthTimeDataBean {

    public DataBean data;
    public int status;
    public String info;


    public static class DataBean {

        public int is_open;
        /**
         * This info is a nested object, distinct from the outer info String.
         */
        public InfoBean info;
        public int is_binding;


        public static class InfoBean {

            public String over_time;
            public String end_time;
            public String user_id;
            public String start_time;
            public String user_name;
        }
    }
}
