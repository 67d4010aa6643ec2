/*
 * Single-method callback taking a QuotersFullviewMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.QuotersFullviewMessage;

public interface QuotersFullviewCallback {
    public boolean call(QuotersFullviewMessage message);
}
