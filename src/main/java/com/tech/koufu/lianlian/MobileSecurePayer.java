/*
 * Payment stand-in: replaces the quick-pay plug-in that RechargeActivity hands its order to.
 * No payment service is reached; every payment answers unpaid through the caller's handler.
 */
package com.tech.koufu.lianlian;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {
	/** Result code of a payment that did not take place. */
	public static final String RET_CODE_UNPAID = "1006";

	/**
	 * Answers unpaid: sends message `what` to `handler` with the result text as obj.
	 */
	public boolean payAuth(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
		JSONObject result = new JSONObject();
		try {
			result.put("ret_code", RET_CODE_UNPAID);
			result.put("ret_msg", "支付未完成");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message msg = handler.obtainMessage(what, result.toString());
		handler.sendMessage(msg);
		return true;
	}
}
