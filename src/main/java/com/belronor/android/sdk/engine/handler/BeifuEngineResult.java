/*
 * Serializable broadcast result; defaults describe a failed, user-cancelled payment.
 */
package com.belronor.android.sdk.engine.handler;

import java.io.Serializable;

public class BeifuEngineResult implements Serializable {
	public boolean success = false;
	public String message = "用户取消支付";
}
