/*
 * Callback base class whose methods do nothing; subclasses override only the events they need.
 */
package com.galvetec.forex.network.tcp;

public class SendMsgListener {
    public void onStartConnect() {}

    public void onConnectSuccess() {}

    public void onConnectError() {}
}
