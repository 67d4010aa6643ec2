/*
 * Holds the bytes to send, an optional listener, and a connection status that MessagHandler reads
 * to choose which listener callback to post.
 */
package com.talrinex.futures.network.tcp;

public class MsgEntity {

    private byte[] bytes;

    private SendMsgListener msgListener;

    /**
     * Defaults to 0, which matches none of the MessagHandler status constants until setStatus is
     * called.
     */
    private int status;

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

    /**
     * Returns this, so a status can be set in the same expression that builds the entity.
     */
    public MsgEntity setStatus(int status) {
        this.status = status;
        return this;
    }
}
