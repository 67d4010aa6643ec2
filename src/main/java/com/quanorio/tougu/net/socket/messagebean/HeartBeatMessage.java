/*
 * Heartbeat marker with type 10000 and a null action, so code reading getAction must handle null.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 心跳类
 *
 */
public class HeartBeatMessage extends ReceivedMessage {

	@Override
	public String getAction() {
		return null;
	}

	@Override
	public int getType() {
		return 10000;
	}

}
