/*
 * Single-method callback taking a SnapshotMessage and returning a boolean result.
 */
package com.quanorio.tougu.net.jrjNet;

import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;

public interface SnapshotCallback {
    public boolean call(SnapshotMessage message);
}
