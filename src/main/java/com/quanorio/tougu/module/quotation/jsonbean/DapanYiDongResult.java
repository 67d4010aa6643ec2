/*
 * Models a response whose data wraps a list of market-move entries, each naming a plate, its
 * change and the stocks leading it. Readers go through getData, then getItems, then each entry's
 * getters and getStockInfos. Nothing here sets a field, and every getter hands back the stored
 * value or reference, so absent lists come back null.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 大盘异动
 */
public class DapanYiDongResult extends TouguBaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Kept in the order received; nothing here sorts the entries or drops one whose id
         * repeats.
         */
        private List<DapanYiDongData> items;

        public List<DapanYiDongData> getItems() {
            return items;
        }

        /**
         * 一条大盘异动。id 为分时图上的分钟序号，也用作分页游标；color 1 为上涨异动；sfjx 1 为精选（在分时图上标出）
         */
        public static class DapanYiDongData {
            private int id;
            /**
             * time is an int separate from id; nothing here converts one into the other.
             */
            private int time;
            private String ydInfo;
            private String platCode;
            private String platName;
            private String platType;
            private float platZdf;
            /**
             * color and sfjx are plain ints, so a missing value reads as 0, which is neither the
             * rise value nor the featured value 1.
             */
            private int color;
            private int sfjx;
            /**
             * Has no initial value, so it may be null rather than empty.
             */
            private List<StockInfo> stockInfos;

            public int getId() {
                return id;
            }

            public int getTime() {
                return time;
            }

            public String getYdInfo() {
                return ydInfo;
            }

            public String getPlatCode() {
                return platCode;
            }

            public String getPlatName() {
                return platName;
            }

            public String getPlatType() {
                return platType;
            }

            public float getPlatZdf() {
                return platZdf;
            }

            public int getColor() {
                return color;
            }

            public int getSfjx() {
                return sfjx;
            }

            public List<StockInfo> getStockInfos() {
                return stockInfos;
            }

            /**
             * 异动板块里的领涨个股
             */
            public static class StockInfo {
                private String stockCode;
                private String stockName;
                private String mktType;
                private float zdf;

                public String getStockCode() {
                    return stockCode;
                }

                public String getStockName() {
                    return stockName;
                }

                public String getMktType() {
                    return mktType;
                }

                public float getZdf() {
                    return zdf;
                }
            }
        }
    }
}
