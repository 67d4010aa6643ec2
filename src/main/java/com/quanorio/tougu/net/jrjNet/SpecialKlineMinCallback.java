/*
 * Single-method callback taking a SpecialKlineMinMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;

public interface SpecialKlineMinCallback {
    public boolean call(SpecialKlineMinMessage message);
}
