/*
 * Carries a chosen stock's code and name. The constructor sets both fields, and the getters just
 * return them.
 */
package com.tech.galvetec.bean;

public class ChooseStockEvent {

    public ChooseStockEvent(String stock_code, String stock_name) {
        this.stock_code = stock_code;
        this.stock_name = stock_name;
    }

    public String stock_code;
    public String stock_name;

    public String getStockCode() {
        return stock_code;
    }

    public String getStockName() {
        return stock_name;
    }
}
