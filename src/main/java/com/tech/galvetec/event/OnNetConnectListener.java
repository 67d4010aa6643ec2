/*
 * Callback interface that receives a single boolean network-state flag through netState.
 */
package com.tech.galvetec.event;

public interface OnNetConnectListener {
	public void netState(boolean isconnect);
	
	
}
