/*
 * Holds one outgoing message: its type, request number, data type and text body, plus a listener
 * and a status. MessagHandler.postStatus turns that status into listener callbacks. getMsgByte
 * picks a MsgWrapper builder from nType to produce the bytes to send.
 */
package com.quanorio.tougu.tools;

import java.io.IOException;

public class SendMessage {

	/**
	 * Starts at 0, which matches none of MessagHandler's status codes, so postStatus posts nothing
	 * until setStatus is called.
	 */
	private int status;
	
	private long id;
	private String tag ;
	
	private int nType; //消息类型
	
	private int dataType; //NTag，类型代码
	
	private String msgBody; //发送的消息内容
	
	private int nSn; //订阅请求号
	
	private ReceiveMsgListener msgListener;
	
	public SendMessage(int nType,int dataType, String msgBody, ReceiveMsgListener msgListener){
		// nSn defaults to 0.
		this(nType,0,dataType,msgBody,msgListener);
	}
	
	public SendMessage(int nType,int nSn,int dataType, String msgBody, ReceiveMsgListener msgListener){
		this.nType = nType;
		this.nSn = nSn;
		this.dataType = dataType;
		this.msgBody = msgBody;
		this.msgListener = msgListener;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getnType() {
		return nType;
	}

	public void setnType(int nType) {
		this.nType = nType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public ReceiveMsgListener getMsgListener() {
		return msgListener;
	}

	
	/**
	 * 返回消息字节数组
	 */
	public byte[] getMsgByte() throws IOException{
		// OASIS_SUBSCRIBE uses getSubscribeMsg, which ignores nSn. Every other nType,
		// OASIS_REQUEST included, becomes a request frame with dataType as both nTag and command.
		if(MsgWrapper.OASIS_SUBSCRIBE == nType) {
			return MsgWrapper.getSubscribeMsg(dataType,msgBody);
		}else if(MsgWrapper.OASIS_REQUEST == nType){
			return MsgWrapper.getRequestMsg(nSn, dataType, dataType, msgBody);
		}
		return MsgWrapper.getRequestMsg(nSn, dataType, dataType, msgBody);
	}
	
	public void setMsgListener(ReceiveMsgListener msgListener) {
		this.msgListener = msgListener;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Returns this so a status change can be chained straight into a call such as postStatus.
	 */
	public SendMessage setStatus(int status) {
		this.status = status;
		return this;
	}
	
}
