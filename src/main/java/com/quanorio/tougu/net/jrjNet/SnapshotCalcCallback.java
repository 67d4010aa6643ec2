/*
 * Single-method callback taking a SnapshotCalcMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;

public interface SnapshotCalcCallback {
    public boolean call(SnapshotCalcMessage message);
}
