/*
 * Delivers connection events and received data to the UI. postStatus reads a SendMessage's status
 * code and posts the matching ReceiveMsgListener callback to the main looper. postMessage wraps a
 * ReceivedMessage in an Intent under the message's own action and sends it through
 * LocalBroadcastManager.
 */
package com.quanorio.tougu.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

public class MessagHandler {

	private static final String TAG = MessagHandler.class.getName();
	/**
	 * One static Handler on the main looper is shared by every instance, so listener callbacks run
	 * on the UI thread whichever thread calls postStatus.
	 */
	private static Handler myHandler = new Handler(Looper.getMainLooper());
	private Context context;
	
	public static final int MSG_STATUS_START_CONN = 1;
	public static final int MSG_STATUS_SUCCESS_CONN = 2;
	public static final int MSG_STATUS_ERROR_CONN = 3;
	
	public MessagHandler(Context context){
		this.context = context;
	}
	
	/**
	 * Posts the connection status of the message to its listener on the main thread.
	 * MSG_STATUS_START_CONN = 1;
	 * MSG_STATUS_SUCCESS_CONN = 2;
	 * MSG_STATUS_ERROR_CONN = 3;
	 */
	public void postStatus(final SendMessage sendMessage ,ReceivedMessage receivedMessage){
		// Without a listener nothing is posted; a status other than 1, 2 or 3 also posts nothing.
		if(sendMessage.getMsgListener() == null)
			return ;
		
		int status = sendMessage.getStatus();
		switch (status) {
		case MSG_STATUS_START_CONN:
			myHandler.post(new Runnable(){
				public void run(){
					sendMessage.getMsgListener().onStartConnect();
				}
			});
			break;
		case MSG_STATUS_SUCCESS_CONN:
			myHandler.post(new Runnable(){
				public void run(){
					sendMessage.getMsgListener().onConnectSuccess();
				}
			});
			break;
		case MSG_STATUS_ERROR_CONN:
			myHandler.post(new Runnable(){
				public void run(){
					sendMessage.getMsgListener().onConnectError();
				}
			});
			break;
		}
		
	}
	
	public void postMessage(final ReceivedMessage  receivedMessage){
		Intent it = new Intent(receivedMessage.getAction());
		// Receivers read the message back from the "data" extra, where it travels as a
		// Serializable.
		it.putExtra("data", receivedMessage);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
}
