/*
 * Wraps the recent technical signals of one stock, each a SemaphoreBean under data.items, on top
 * of the fields of TouguBaseResult.
 */
package com.quanorio.tougu.module.marketquotation.responsebean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 个股近期的技术信号（简版）
 */
public class SingleStockSimpleSignalResponse extends TouguBaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SemaphoreBean> items;

        public List<SemaphoreBean> getItems() {
            return items;
        }
    }
}
