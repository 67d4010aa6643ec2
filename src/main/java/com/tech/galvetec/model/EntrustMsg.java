/*
 * Serializable record of one order with all values as strings. The JSON constructor fills it,
 * while the empty constructor leaves every field null.
 */
package com.tech.galvetec.model;

import java.io.Serializable;

import org.json.JSONObject;

public class EntrustMsg implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after class edits, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1674022235318539628L;

	public String username;
	public String stock_code;
	public String stock_name;
	public String entrust_bs;
	public String source;
	public String amount;
	public String price;
	public String status;
	public String date;

	public EntrustMsg() {
	}

	/**
	 * optString returns "" for missing keys, so each field ends up an empty string rather than
	 * null. The order of assignment has no effect.
	 */
	public EntrustMsg(JSONObject jo) {
		this.username = jo.optString("username");
		this.entrust_bs = jo.optString("entrust_bs");
		this.stock_code = jo.optString("stock_code");
		this.stock_name = jo.optString("stock_name");
		this.amount = jo.optString("amount");
		this.price = jo.optString("price");
		this.date = jo.optString("date");
		this.status = jo.optString("status");
		this.source = jo.optString("source");
	}
}
