/*
 * Callback invoked with a URL when a trade view is clicked.
 */
package com.tech.galvetec.interfaces;

/**
 * 查看交易回调
 */
public interface LookTradeCallBack {
    void tradeOnClick(String url);
}
