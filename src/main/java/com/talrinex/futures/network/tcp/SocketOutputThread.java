/*
 * Drains a queue of messages on its own thread, sending each through FuturesTcpClient and posting
 * its status: start, then success or error.
 */
package com.talrinex.futures.network.tcp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Writes the queued messages to FuturesTcpClient's socket in order, and reports each one's
 * connection status to its listener through MessagHandler.
 */
public class SocketOutputThread extends Thread {

    private volatile boolean isStart = true;
    private final LinkedBlockingQueue<MsgEntity> sendList = new LinkedBlockingQueue<>();
    private final MessagHandler messagHandler = new MessagHandler();

    public void setStart(boolean start) {
        isStart = start;
    }

    public void addMsgToSendList(MsgEntity entity) {
        sendList.offer(entity);
    }

    @Override
    public void run() {
        while (isStart) {
            MsgEntity entity;
            try {
                // A one-second poll instead of a blocking take lets the loop recheck isStart, so
                // setStart(false) stops it within about a second even without an interrupt.
                entity = sendList.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt that releaseInstance sends ends the thread at once, and queued
                // messages stay unsent.
                return;
            }
            if (entity == null) {
                continue;
            }
            messagHandler.postStatus(entity.setStatus(MessagHandler.MSG_STATUS_START_CONN), null);
            try {
                FuturesTcpClient.getInstance().sendMsg(entity.getBytes());
                messagHandler.postStatus(entity.setStatus(MessagHandler.MSG_STATUS_SUCCESS_CONN), null);
            } catch (Exception e) {
                messagHandler.postStatus(entity.setStatus(MessagHandler.MSG_STATUS_ERROR_CONN), null);
            }
        }
    }
}
