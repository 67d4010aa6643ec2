/*
 * Single-method callback taking a StockInfoMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;

public interface StockInfoCallback {
    public boolean call(StockInfoMessage message);
}
