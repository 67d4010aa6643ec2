/*
 * Socket login reply holding a status code and a description, reported as type 10001 with the
 * login action.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * socket登录的返回消息体
 *
 */
public class LoginMessage extends ReceivedMessage {

	/**
	 * These fields are public and also have accessors; both routes read and write the same value.
	 */
	public int nResponseStatus;// 返回状态码
	/**
	 * Null until it is set.
	 */
	public String szResponseDesc;// 返回描述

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
	public String getAction() {
		return "con.jrj.action.quotes.login";
	}

	@Override
	public int getType() {
		return 10001;
	}

}
