/*
 * Plain data holder for a K-line reply: a return code and message wrapping one security's bar
 * count and its list of bars, each bar carrying time, index, open, high, low, last, average and
 * previous-close prices plus volume and turnover.
 */
package com.quanorio.tougu.bean;

import java.util.List;

public class StockKlineDataBean {

    /**
     * retcode : -1
     * msg :
     * data : {"nSecurityID":"","count":0,"kline":[]}
     */

    public int retcode;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * nSecurityID :
         * count : 0
         * kline : []
         */

        public String nSecurityID;
        public int count;
        public List<KlineBean> kline;

        public static class KlineBean {
            /**
             * nTime : 20180619130500
             * nIndex : 115
             * nOpenPx : 1408.51
             * nHighPx : 1408.51
             * nLowPx : 1407.22
             * nLastPx : 1408.35
             * llVolume : 6255500
             * llValue : 7.84576E9
             * nAvgPx : 1408.35
             * nPreClosePx : 1406.67
             * nSecurityID :
             */

            public String nTime;
            public String nIndex;
            public float nOpenPx;
            public float nHighPx;
            public float nLowPx;
            public float nLastPx;
            /**
             * Volume and turnover are doubles because sample turnover of about 7.8 billion would
             * overflow an int.
             */
            public double llVolume;
            public double llValue;
            public float nAvgPx;
            public float nPreClosePx;
            public String nSecurityID;

        }
    }
}
