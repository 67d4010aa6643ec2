/*
 * Relays a send message's connection status to its ReceiveMsgListener on the Android main thread.
 * postStatus reads the status and posts the matching callback to a shared main-looper Handler. A
 * message without a listener, or with a status other than the three constants, produces no
 * callback.
 */
package com.quanorio.tougu.net.socket.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 
 * 根据SendMessage，分派分送出状态
 *
 */
public class MessagHandler {

	private static final String TAG = MessagHandler.class.getName();
	/**
	 * Static, so every instance shares it; it is bound to the main looper, so callbacks run on the
	 * UI thread whatever thread calls postStatus.
	 */
	private static Handler myHandler = new Handler(Looper.getMainLooper());

	private Context context;

	public MessagHandler(Context context) {
		super();
		this.context = context;
	}

	/***
	 * 
	 * @param sendMessage
	 * @param receivedMessage
	 */
	public void postStatus(final SendNetMessage sendMessage, final ReceivedMessage receivedMessage) {
		if (sendMessage.getMsgListener() == null) {
			return;
		}
		final int status = sendMessage.getStatus();
		// The cases match the constants declared below, whose values are 1, 2 and 3.
		switch (status) {
		case MSG_STATUS_ERROR_CONN:
			myHandler.post(new Runnable() {

				@Override
				public void run() {
					sendMessage.getMsgListener().onConnectError();
					
				}
			});
			break;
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
		default:
			break;
		}

	}

	

	/*********** 常量 ***********/
	public static final int MSG_STATUS_START_CONN = 1;
	public static final int MSG_STATUS_SUCCESS_CONN = MSG_STATUS_START_CONN + 1;
	public static final int MSG_STATUS_ERROR_CONN = MSG_STATUS_START_CONN + 2;

}
