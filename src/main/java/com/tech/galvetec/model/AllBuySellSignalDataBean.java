/*
 * Signal list response shaped like the sample below. It has a retCode and a msg, plus a data block
 * with a paging start, a validity flag and one named group of stock entries.
 */
package com.tech.galvetec.model;

import java.util.List;

public class AllBuySellSignalDataBean {

    /**
     * data : {"nextStart":0,"allZ":{"name":"超赞","totalCount":9,"id":9,"list":[{"stkcode":"600600","stkname":"青岛啤酒","market":1,"stkid":"1600600","price":"36.75","profitRatio":"1.06","trend":"buy","priceDisp":"36.75"}],"updateTime":"14:50:30"},"valid":1}
     * retCode : 0
     * msg : 操作成功
     */

    public DataBean data;
    /**
     * Code and message sit here directly, because this class has no base result class.
     */
    public int retCode;
    public String msg;

    public static class DataBean {
        /**
         * nextStart : 0
         * allZ : {"name":"超赞","totalCount":9,"id":9,"list":[{"stkcode":"600600","stkname":"青岛啤酒","market":1,"stkid":"1600600","price":"36.75","profitRatio":"1.06","trend":"buy","priceDisp":"36.75"}],"updateTime":"14:50:30"}
         * valid : 1
         */

        public int nextStart;
        /**
         * Named group with its total count, id, update time and stock entries.
         */
        public AllZBean allZ;
        public int valid;

        public static class AllZBean {

            public String name;
            public int totalCount;
            public int id;


            public String updateTime;
            /**
             * Fully qualified java.util.List, the same type as the imported List.
             */
            public java.util.List<ListBean> list;

            public static class ListBean {

                public String stkcode;
                public String stkname;
                /**
                 * Declared as a String, although the sample carries market as the number 1.
                 */
                public String market;
                public String stkid;
                public String price;
                public String profitRatio;
                public String trend;
                public String priceDisp;
            }
        }
    }
}
