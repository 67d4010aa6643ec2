/*
 * Message summary result. Its data member holds six sections: feedBack, smartNotice, system,
 * community, trade and alertStock. Each section has the same three fields: a msg, a time and an
 * int count. The overall total arrives as a string and is read as an int through getTotal.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.utils.CValueConvert;

public class MyNewsBean extends BaseResultBean {

    public String total;

    /**
     * Delegates to CValueConvert.CInt.parseInt, passing 0 as the default argument, so callers read
     * the total as an int while the raw string field is kept.
     */
    public int getTotal() {
        return CValueConvert.CInt.parseInt(total, 0);
    }

    public DataBean data;

    /**
     * The six nested types are declared separately but have identical fields, so code handling one
     * section cannot take another section's type.
     */
    public static class DataBean {

        public FeedBackBean feedBack;

        public SmartNoticeBean smartNotice;

        public SystemBean system;

        public CommunityBean community;

        public TradeBean trade;

        public AlertStockBean alertStock;
        public static class FeedBackBean {
            public String msg;
            public String time;
            public int count;
        }

        public static class AlertStockBean {
            public String msg;
            public String time;
            public int count;
        }

        public static class SmartNoticeBean {
            public String msg;
            public String time;
            public int count;
        }

        public static class SystemBean {
            public String msg;
            public String time;
            public int count;
        }

        public static class CommunityBean {
            public String msg;
            public String time;
            public int count;
        }

        public static class TradeBean {
            public String msg;
            public String time;
            public int count;
        }

    }
}
