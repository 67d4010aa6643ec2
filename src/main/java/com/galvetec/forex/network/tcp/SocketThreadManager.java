/*
 * Owns the input, output and heartbeat threads as a singleton. The first getInstance creates and
 * starts all three, and sendMsg queues frames for the output thread. stopThreads clears their run
 * flags, while releaseInstance also interrupts and drops them so a later getInstance builds new
 * threads.
 */
package com.galvetec.forex.network.tcp;

import java.util.concurrent.locks.ReentrantLock;

public class SocketThreadManager {
    private static SocketThreadManager s_SocketManager = null;

    private SocketInputThread mInputThread = null;
    private SocketOutputThread mOutThread = null;
    private SocketHeartThread mHeartThread = null;

    private ReentrantLock lock = new ReentrantLock();

    private SocketThreadManager() {
        mHeartThread = new SocketHeartThread();
        mInputThread = new SocketInputThread();
        mOutThread = new SocketOutputThread();
    }

    public static synchronized SocketThreadManager getInstance() {
        if (s_SocketManager == null) {
            s_SocketManager = new SocketThreadManager();
            // Started inside the synchronized getInstance so two callers cannot start the same
            // threads twice, which Thread.start rejects with IllegalThreadStateException.
            s_SocketManager.startThreads();
        }
        return s_SocketManager;
    }

    public void startThreads() {
        mInputThread.start();
        mInputThread.setStart(true);

        mOutThread.start();
        mOutThread.setStart(true);

        mHeartThread.start();
    }

    /**
     * isAlive is also false once the thread has finished; a finished thread is replaced by a new one.
     */
    public void startHeartThread() {
        // Thread.start may run only once per Thread object, which is why a terminated heart thread
        // is replaced; one that was never started is started as it is.
        if (!mHeartThread.isAlive()) {
            if (mHeartThread.getState() == Thread.State.TERMINATED) {
                mHeartThread = new SocketHeartThread();
            }
            mHeartThread.start();
        }
    }

    public void stopThreads() {
        mHeartThread.stopThread();
        mInputThread.setStart(false);
        mOutThread.setStart(false);
    }

    /**
     * Interrupts on a separate thread under lock, so the caller does not wait and overlapping
     * calls interrupt and clear each field only once.
     */
    public void interruptThreads() {
        new Thread() {
            public void run() {
                lock.lock();
                try {
                    if (mHeartThread != null) {
                        mHeartThread.interrupt();
                        mHeartThread = null;
                    }

                    if (mInputThread != null) {
                        mInputThread.interrupt();
                        mInputThread = null;
                    }

                    if (mOutThread != null) {
                        mOutThread.interrupt();
                        mOutThread = null;
                    }
                } finally {
                    lock.unlock();
                }
            }
        }.start();
    }

    public void checkThread() {
    }

    public void releaseInstance() {
        if (s_SocketManager != null) {
            s_SocketManager.stopThreads();
            interruptThreads();
            s_SocketManager = null;
        }
    }

    /**
     * Hands the bytes and listener to the output thread's send list; this call itself writes
     * nothing to the socket.
     */
    public void sendMsg(byte[] msgBody, SendMsgListener sendMsgListener) {
        MsgEntity entity = new MsgEntity(msgBody, sendMsgListener);
        mOutThread.addMsgToSendList(entity);
    }
}
