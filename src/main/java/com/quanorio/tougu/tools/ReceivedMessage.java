/*
 * Decoded message base; getAction picks the broadcast action that MessagHandler.postMessage sends
 * it under.
 */
package com.quanorio.tougu.tools;

import java.io.Serializable;

public abstract class ReceivedMessage implements Serializable {

	public abstract int getType();
	
	public abstract String getAction();
}
