package com.quanorio.tougu.jsonbean;

/**
 * A stock a piece of news names: its name and its code.
 */
public class StockBean {

    private String stockName;
    private String stockCode;

    public StockBean(String stockName, String stockCode) {
        this.stockName = stockName;
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }
}
