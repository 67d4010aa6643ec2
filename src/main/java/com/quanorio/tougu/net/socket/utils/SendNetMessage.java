/*
 * Holds an outgoing message's type, data type, serial number, security id and body, together with
 * the listener that receives replies. getMsgByte serializes it through MsgWrapper and picks a
 * subscribe or request frame according to nType.
 */
package com.quanorio.tougu.net.socket.utils;

import java.io.IOException;

/**
 * Description : 网络请求消息体<br>
 */
public class SendNetMessage {
    public long id;

    public String tag;

    public int nType;

    public int dataType;

    public int nSn;

    public String nSecurityID;
    /**
     * 消息体
     */
    public String msgBody;

    /**
     * 数据回调监听器
     */
    public ReceiveMsgListener msgListener;

    private int status;

    /**
     * Passes a serial number of 0 to the main constructor.
     */
    public SendNetMessage(int nType, int dataType, String nSecurityID, String msgBody, ReceiveMsgListener msgListener) {
        this(nType, 0, nSecurityID, dataType, msgBody, msgListener);
    }

    /**
     * Same as the main constructor with dataType and nSn given before the security id; only the
     * parameter order differs.
     */
    public SendNetMessage(int nType, int dataType, int nSn, String nSecurityID, String msgBody, ReceiveMsgListener listener) {
        this(nType, nSn, nSecurityID, dataType, msgBody, listener);
    }

    public SendNetMessage(int nType, int nSn, String nSecurityID, int dataType, String msgBody, ReceiveMsgListener msgListener) {
        this.nType = nType;
        this.nSn = nSn;
        this.dataType = dataType;
        this.msgBody = msgBody;
        this.msgListener = msgListener;
        this.nSecurityID = nSecurityID;
    }

    /**
     * Leaves every field at its default except nType, which is set to -100, so getMsgByte falls
     * through to the request frame.
     */
    public SendNetMessage() {
        nType = -100;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public ReceiveMsgListener getMsgListener() {
        return msgListener;
    }

    public void setMsgListener(ReceiveMsgListener msgListener) {
        this.msgListener = msgListener;
    }

    /**
     * nType 10010 builds a subscribe frame from dataType, nSn and msgBody; 10020 and every other
     * value build a request frame with dataType passed in both middle arguments. For example,
     * nType 10020 with nSn 7 and dataType 3 yields getRequestMsg(7, 3, 3, msgBody).
     */
    public byte[] getMsgByte() throws IOException {
        if (10010 == nType) {//订阅消息
            return MsgWrapper.getSubscribeMsg(dataType, nSn, msgBody);
        }else if(10020 == nType){
            return MsgWrapper.getRequestMsg(nSn, dataType, dataType, msgBody);
        }

        return MsgWrapper.getRequestMsg(nSn, dataType, dataType, msgBody);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this so the status can be set inside the same expression that passes the message on.
     */
    public SendNetMessage setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out id, tag, nSn, status and the listener.
        return "SendNetMessage{" +
                "nType=" + nType +
                ", dataType=" + dataType +
                ", nSecurityID='" + nSecurityID + '\'' +
                ", msgBody='" + msgBody + '\'' +
                '}';
    }
}
