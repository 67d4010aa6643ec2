/*
 * Single-method callback taking a TradeRecordMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.TradeRecordMessage;

public interface TradeRecordCallback {
    public boolean call(TradeRecordMessage message);
}
