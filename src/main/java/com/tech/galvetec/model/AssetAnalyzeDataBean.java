/*
 * Asset analysis response. It holds a comparison block of rates and rankings, and chart data with
 * minimum and maximum bounds per series plus a time series. It also holds profit and loss stock
 * lists, and date strings for now, the start and the first trade.
 */
package com.tech.galvetec.model;

import java.util.List;

/**
 * 我的资产分析
 */

public class AssetAnalyzeDataBean extends BaseResultBean{

    public DataBean data;

    public static class DataBean {
        public CompareBean compare;
        public String nowdate;
        public String startdate;
        public ZstBean zst;
        /**
         * Profit and loss share the entry type StockProLossBean, whose profit is a float rather
         * than a String.
         */
        public List<StockProLossBean> profit;

        public List<StockProLossBean> loss;

        public String starttradedate;

        public static class CompareBean {

            /**
             * The rates read as numbers (sh_index, zongup, successup, huiche, cangwei) are floats;
             * the rankings and counts are Strings.
             */
            public float sh_index;
            public float cangwei;

            /**
             * Each _phb ranking pairs with the float rate of the same stem, so cangwei goes with
             * cangwei_phb and zongup with zongup_phb.
             */
            public String cangwei_phb;
            public String successup_phb;
            public String stock_count;

            public String stock_days;
            public String trade_count;
            public float successup;
            public float zongup;
            public String zongup_phb;
            public String profit;
            public float huiche;
            public String huiche_phb;


        }

        /**
         * Gives a min and a max for each of four series: user, sh300, sh_index and sz_cyb. Every
         * list point carries the matching four values for one time.
         */
        public static class ZstBean {
            public double sh300_max;
            public double sh_index_min;
            public double sz_cyb_min;
            public double sz_cyb_max;
            public double sh_index_max;
            public double sh300_min;
            public double user_max;
            public double user_min;


            public List<ListBean> list;

            /**
             * The time stays a String, while the four change values are doubles.
             */
            public static class ListBean {
                public String time;
                public double userzdf;
                public double sh300zdf;
                public double sz_cyb_zdf;
                public double sh_index_zdf;

            }
        }

        public static class StockProLossBean {

            public String stock_name;
            public String stock_code;
            public float profit;
            public String id;
            public String stock_type;

        }
    }
}
