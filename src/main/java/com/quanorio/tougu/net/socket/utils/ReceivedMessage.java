/*
 * Base type for server messages: subclasses report their type code and action, and each one
 * carries a command serial number and a security id.
 */
package com.quanorio.tougu.net.socket.utils;

import java.io.Serializable;

/**
 * Description : 接收服务端发送的所有类的基类
 */
public abstract class ReceivedMessage implements Serializable {
    public int nSn;// 命令流水号

    private int nSecurityID;// 证券ID

    public abstract int getType();

    public abstract String getAction();

    public int getnSecurityID() {
        return nSecurityID;
    }

    public void setnSecurityID(int nSecurityID) {
        this.nSecurityID = nSecurityID;
    }
}
