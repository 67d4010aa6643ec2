/*
 * Single-method callback taking a UdaInfoMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.UdaInfoMessage;

public interface UdaInfoCallback {
    public boolean call(UdaInfoMessage message);
}
