/*
 * Received message reporting an error for command nCmdId; its type is OASIS_ERROR and its action
 * is null.
 */
package com.quanorio.tougu.net.socket.utils;

public class PushErrorMessage extends ReceivedMessage{

	public int nCmdId;
	
	public PushErrorMessage(int nCmdId){
		this.nCmdId=nCmdId;
	}

	@Override
	public int getType() {
		return MsgWrapper.OASIS_ERROR;
	}

	@Override
	public String getAction() {
		return null;
	}

}
