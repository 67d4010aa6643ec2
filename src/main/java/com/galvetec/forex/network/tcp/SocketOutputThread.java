/*
 * Callers on any thread queue packets with addMsgToSendList, and run() drains the queue in arrival
 * order, reporting each packet's status to its listener through MessagHandler.
 */
package com.galvetec.forex.network.tcp;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Writes the queued packets to the forex socket in order, and tells each packet's listener (on
 * the UI thread) whether it went out.
 */
public class SocketOutputThread extends Thread {

    private volatile boolean isStart = true;
    private final LinkedBlockingQueue<MsgEntity> sendMsgList = new LinkedBlockingQueue<MsgEntity>();
    private final MessagHandler messagHandler = new MessagHandler();

    public void setStart(boolean isStart) {
        this.isStart = isStart;
    }

    public void addMsgToSendList(MsgEntity msg) {
        sendMsgList.offer(msg);
    }

    @Override
    public void run() {
        while (isStart) {
            MsgEntity msg;
            try {
                // The one-second timeout lets setStart(false) end the loop within about a second
                // even when the queue is empty; packets still queued at that point are not sent.
                msg = sendMsgList.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (msg != null) {
                sendMsg(msg);
            }
        }
    }

    private void sendMsg(MsgEntity msg) {
        // Each packet gets two reports: START before the write, then SUCCESS or ERROR. setStatus
        // returns the packet itself.
        messagHandler.postStatus(msg.setStatus(MessagHandler.MSG_STATUS_START_CONN), msg.getMsgListener());
        try {
            ForexTcpClient.getInstance().sendMsg(msg.getBytes());
            msg.setStatus(MessagHandler.MSG_STATUS_SUCCESS_CONN);
        } catch (IOException e) {
            msg.setStatus(MessagHandler.MSG_STATUS_ERROR_CONN);
        }
        messagHandler.postStatus(msg, msg.getMsgListener());
    }
}
