/*
 * Serializable withdrawal request; empty-string defaults. Its customer_id is also copied into the
 * trade order on launch.
 */
package com.belronor.android.sdk.model;

import java.io.Serializable;

public class WithdrawOrder implements Serializable {
	public String customer_id = "";
	public String amount = "";
	public String out_trade_no = "";
	public String time = "";
	public String remark = "";
	public String return_url = "";
}
