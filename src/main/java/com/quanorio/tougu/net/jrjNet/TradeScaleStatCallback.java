/*
 * Single-method callback taking a TradeScaleStatMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.TradeScaleStatMessage;

public interface TradeScaleStatCallback {
    public boolean call(TradeScaleStatMessage message);
}
