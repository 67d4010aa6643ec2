/*
 * Single-method callback taking a QuoteInfoMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;

public interface QuoteInfoCallback {
    public boolean call(QuoteInfoMessage message);
}
