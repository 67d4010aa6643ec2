/*
 * Result wrapper on BaseResultBean holding a list of stock codes, each paired with an int flag.
 */
package com.tech.galvetec.model;

import java.util.List;

/**
 * 檢查自選股模型數據類
 */
public class CheckOptionalStockDataBean extends BaseResultBean{

    public List<DataBean> data;

    public static class DataBean {
        public String stock_code;
        public int isZixuangu;
    }
}
