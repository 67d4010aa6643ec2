/*
 * Bundles one outgoing byte frame with the listener to notify and a status code that MessagHandler
 * uses to choose the callback; setStatus returns the entity so it can be passed straight to
 * postStatus.
 */
package com.galvetec.forex.network.tcp;

public class MsgEntity {
    private byte[] bytes;

    private int status;

    private SendMsgListener msgListener;

    public MsgEntity(byte[] bytes, SendMsgListener msgListener) {
        this.bytes = bytes;
        this.msgListener = msgListener;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public SendMsgListener getMsgListener() {
        return msgListener;
    }

    public void setMsgListener(SendMsgListener msgListener) {
        this.msgListener = msgListener;
    }

    public int getStatus() {
        return status;
    }

    public MsgEntity setStatus(int status) {
        this.status = status;
        return this;
    }
}
