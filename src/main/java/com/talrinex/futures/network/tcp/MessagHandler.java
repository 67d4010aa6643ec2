/*
 * Passes a message's connection status to its listener on the Android main thread. Status 1, 2 and
 * 3 call onStartConnect, onConnectSuccess and onConnectError in turn.
 */
package com.talrinex.futures.network.tcp;

import android.os.Handler;
import android.os.Looper;

public class MessagHandler {

    public static final int MSG_STATUS_START_CONN = 1;
    public static final int MSG_STATUS_SUCCESS_CONN = 2;
    public static final int MSG_STATUS_ERROR_CONN = 3;

    private final static String TAG = MessagHandler.class.getName();

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread and not on the
     * socket thread.
     */
    private static Handler myHandler = new Handler(Looper.getMainLooper());

    public void postStatus(final MsgEntity sendMessage, SendMsgListener listener) {
        // An entity with no listener is ignored. A status other than the three constants,
        // including the default 0, posts nothing.
        if (sendMessage.getMsgListener()==null) {
            return;
        }

        switch (sendMessage.getStatus()) {
            case MSG_STATUS_START_CONN:
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendMessage.getMsgListener().onStartConnect();
                    }
                });
                break;
            case MSG_STATUS_SUCCESS_CONN:
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendMessage.getMsgListener().onConnectSuccess();
                    }
                });
                break;
            case MSG_STATUS_ERROR_CONN:
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendMessage.getMsgListener().onConnectError();
                    }
                });
                break;
        }
    }
}
