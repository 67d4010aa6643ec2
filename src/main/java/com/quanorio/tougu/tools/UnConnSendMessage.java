/*
 * SendMessage subtype that adds no behaviour. Its constructors pass straight to SendMessage, so
 * only its runtime type sets it apart.
 */
package com.quanorio.tougu.tools;

//在建立连接之前调用的消息
public class UnConnSendMessage extends SendMessage {

	public UnConnSendMessage(int nType, int dataType, String msgBody,
			ReceiveMsgListener msgListener) {
		super(nType, dataType, msgBody, msgListener);
	}

	public UnConnSendMessage(int nType, int nSn, int dataType, String msgBody,
			ReceiveMsgListener msgListener) {
		super(nType, nSn, dataType, msgBody, msgListener);
	}

}
