/*
 * Single-method callback taking a KlineMinExtMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.KlineMinExtMessage;

public interface MinExtraCallBack {
    public boolean call(KlineMinExtMessage message);
}
