/*
 * Marks a SendNetMessage as one sent before the server connection exists; both constructors pass
 * every argument unchanged to the matching SendNetMessage constructor.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.quanorio.tougu.net.socket.utils.SendNetMessage;

/**
 * 
 * 
 * 连接服务器前发出的消息。<br>
 * 
 */

public class UnConnSendMessage extends SendNetMessage {

	public UnConnSendMessage(int type, int nTag, String action, String reqMsg, ReceiveMsgListener msgListener) {
		super(type, nTag, action, reqMsg, msgListener);
	}

	public UnConnSendMessage(int type, int nTag, String action, int requestId, String reqMsg,
			ReceiveMsgListener msgListener) {
		super(type, nTag, action, requestId, reqMsg, msgListener);
	}

}
