/*
 * Listener whose callbacks do nothing by default, so a subclass overrides only the connection
 * events it needs.
 */
package com.talrinex.futures.network.tcp;

public class SendMsgListener {

    public void onStartConnect() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectError() {
    }
}
