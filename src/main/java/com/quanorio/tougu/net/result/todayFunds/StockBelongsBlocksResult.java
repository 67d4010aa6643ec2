package com.quanorio.tougu.net.result.todayFunds;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * The sectors (plates) a stock belongs to, in data.items, each with its change in percent.
 */
public class StockBelongsBlocksResult extends TouguBaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BlockBean> items;

        public List<BlockBean> getItems() {
            return items;
        }
    }

    public static class BlockBean {
        private String platName;
        private String platCode;
        /** the plate's type as a number in text, e.g. "1" */
        private String platType;
        private double advanceDeclineRatio;

        public String getPlatName() {
            return platName;
        }

        public String getPlatCode() {
            return platCode;
        }

        public String getPlatType() {
            return platType;
        }

        public double getAdvanceDeclineRatio() {
            return advanceDeclineRatio;
        }
    }
}
