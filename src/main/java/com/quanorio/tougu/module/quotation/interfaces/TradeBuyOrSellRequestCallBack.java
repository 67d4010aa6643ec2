/*
 * Single-method callback that hands on a stock code, a price as text and an int buy type.
 */
package com.quanorio.tougu.module.quotation.interfaces;

/**
 * 交易买入/卖出请求接口
 */
public interface TradeBuyOrSellRequestCallBack {
    void buyOrSellRequest(String stockCode, String price, int buyType);
}
