/*
 * Passes each message this Android Handler receives to a MessageHandler that is held only weakly,
 * so queued messages do not keep the receiver reachable.
 */
package com.quanorio.tougu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 解决Handler的内存泄漏的问题
 */
public class CommonHandler extends Handler {

	private WeakReference<MessageHandler> mMessageHandler;

	public CommonHandler(MessageHandler messageHandler) {
		super();
		mMessageHandler = new WeakReference<MessageHandler>(messageHandler);
	}

	public CommonHandler(Looper L, MessageHandler messageHandler) {
		super(L);
		mMessageHandler = new WeakReference<MessageHandler>(messageHandler);
	}

	@Override
	public void handleMessage(Message msg) {
		// This is null once the receiver has been garbage-collected, and the message is then
		// dropped without error.
		MessageHandler messageHandler = mMessageHandler.get();
		if (messageHandler != null) {
			messageHandler.handleMessage(msg);
		}
	}

	public interface MessageHandler {
		public void handleMessage(Message msg);
	}
}
