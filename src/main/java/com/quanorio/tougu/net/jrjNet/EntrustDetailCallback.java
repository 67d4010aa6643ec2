/*
 * Callback that takes an EntrustDetailMessage socket bean and returns nothing.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.EntrustDetailMessage;

public interface EntrustDetailCallback {

    void call(EntrustDetailMessage message);
}
