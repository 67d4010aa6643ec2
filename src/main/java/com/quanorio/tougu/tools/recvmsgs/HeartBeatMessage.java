/*
 * Heartbeat reply with type 10000, equal to OASIS_HEART_BEAT, and no broadcast action.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

public class HeartBeatMessage extends ReceivedMessage {

	@Override
	public int getType() {
		return 10000;
	}

	@Override
	public String getAction() {
		return null;
	}

}
