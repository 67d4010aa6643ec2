/*
 * Delivers connection-status callbacks from a MsgEntity to its SendMsgListener on the Android main
 * thread, so listeners may touch the UI even when postStatus is called from a socket thread.
 */
package com.galvetec.forex.network.tcp;

import android.os.Handler;
import android.os.Looper;

/**
 * Description: handler
 */
public class MessagHandler {
    private final static String TAG = MessagHandler.class.getName();
    /**
     * Bound to the main looper when the class loads, so every posted Runnable runs on the UI
     * thread whatever thread posted it.
     */
    private static Handler myHandler = new Handler(Looper.getMainLooper());

    /**
     * 连接状态  开始连接
     */
    public static final int MSG_STATUS_START_CONN = 1;

    /**
     * 连接状态  连接成功
     */
    public static final int MSG_STATUS_SUCCESS_CONN = 2;

    /**
     * 连接状态  连接失败
     */
    public static final int MSG_STATUS_ERROR_CONN = 3;

    /**
     * Does nothing when the entity has no listener or its status matches none of the three
     * constants; a new MsgEntity has status 0 and triggers nothing. Each match posts one callback
     * that runs later, after this call returns.
     */
    public void postStatus(final MsgEntity sendMessage, SendMsgListener receivedMessage) {
        if (sendMessage.getMsgListener() != null) {
            switch (sendMessage.getStatus()) {
                case MSG_STATUS_START_CONN:
                    myHandler.post(new Runnable() {
                        public void run() {
                            sendMessage.getMsgListener().onStartConnect();
                        }
                    });
                    break;
                case MSG_STATUS_SUCCESS_CONN:
                    myHandler.post(new Runnable() {
                        public void run() {
                            sendMessage.getMsgListener().onConnectSuccess();
                        }
                    });
                    break;
                case MSG_STATUS_ERROR_CONN:
                    myHandler.post(new Runnable() {
                        public void run() {
                            sendMessage.getMsgListener().onConnectError();
                        }
                    });
                    break;
            }
        }
    }
}
