/*
 * No-op connection callbacks that MessagHandler.postStatus invokes on the main thread.
 */
package com.quanorio.tougu.tools;

public class ReceiveMsgListener {
	
	public void onStartConnect(){};
	public void onConnectSuccess(){};
	public void onConnectError(){};
	
}
