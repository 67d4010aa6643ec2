/*
 * Response bean with contact details (mobile, ask, qq) and a promotions object holding open and
 * gain entries.
 */
package com.talrinex.futures.model;

public class OtherInfoBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public String mobile;
        public String ask;
        public String qq;
        public PromotionsBean promotions;

        /**
         * open and gain each carry a message and a URL, in separate but identically shaped
         * classes.
         */
        public static class PromotionsBean {
            public OpenBean open;
            public GainBean gain;

            public static class OpenBean {
                public String msg;
                public String url;
            }

            public static class GainBean {
                public String msg;
                public String url;
            }
        }
    }
}
