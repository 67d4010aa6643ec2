package com.talrinex.futures.network.tcp;

/**
 * Runs the quote socket's threads: the reader (SocketInputThread), the writer
 * (SocketOutputThread) and the heartbeat (SocketHeartThread). The first getInstance starts them;
 * releaseInstance stops them, and the next getInstance starts new ones.
 */
public class SocketThreadManager {

    private static SocketThreadManager s_SocketManager = null;

    private SocketInputThread mInputThread;
    private SocketOutputThread mOutThread;
    private SocketHeartThread mHeartThread;

    private SocketThreadManager() {
        mInputThread = new SocketInputThread();
        mOutThread = new SocketOutputThread();
        mHeartThread = new SocketHeartThread();
    }

    public static synchronized SocketThreadManager getInstance() {
        if (s_SocketManager == null) {
            s_SocketManager = new SocketThreadManager();
            s_SocketManager.startThreads();
        }
        return s_SocketManager;
    }

    private void startThreads() {
        mInputThread.setStart(true);
        mInputThread.start();
        mOutThread.setStart(true);
        mOutThread.start();
        mHeartThread.start();
    }

    /**
     * Stops the three threads; a sleeping or waiting thread is woken so it sees the stop at once.
     */
    public synchronized void releaseInstance() {
        mHeartThread.stopThread();
        mInputThread.setStart(false);
        mOutThread.setStart(false);
        mHeartThread.interrupt();
        mInputThread.interrupt();
        mOutThread.interrupt();
        if (s_SocketManager == this) {
            s_SocketManager = null;
        }
    }

    /**
     * Queues the bytes for the writer thread and returns at once.
     */
    public void sendMsg(byte[] msgBody, SendMsgListener sendMsgListener) {
        mOutThread.addMsgToSendList(new MsgEntity(msgBody, sendMsgListener));
    }
}
