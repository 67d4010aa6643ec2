/*
 * Login reply carrying a response status code and description. It reports type 10001, equal to
 * OASIS_LOGON, and is broadcast under OASIS_LOGON_ACTION.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.MsgWrapper;
import com.quanorio.tougu.tools.ReceivedMessage;

public class LoginMessage extends ReceivedMessage {
	
	/**
	 * Holds whatever status code was set; this class does not interpret it.
	 */
	private int nResponseStatus;
	private String szResponseDesc;
	
	
	public int getnResponseStatus() {
		return nResponseStatus;
	}
	public void setnResponseStatus(int nResponseStatus) {
		this.nResponseStatus = nResponseStatus;
	}
	public String getSzResponseDesc() {
		return szResponseDesc;
	}
	public void setSzResponseDesc(String szResponseDesc) {
		this.szResponseDesc = szResponseDesc;
	}
	
	@Override
	public int getType() {
		return 10001;
	}
	@Override
	public String getAction() {
		return MsgWrapper.OASIS_LOGON_ACTION;
	}

}
