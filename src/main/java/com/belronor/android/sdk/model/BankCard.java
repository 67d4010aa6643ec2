/*
 * Serializable cardholder and card details. Strings default to empty, and the card type name
 * defaults to 储蓄卡.
 */
package com.belronor.android.sdk.model;

import java.io.Serializable;

public class BankCard implements Serializable {
	public String idcard_name = "";
	public String cert_number = "";
	public String bank_name = "";
	public String bank_code = "";
	public String bank_card_number = "";
	public String phone = "";
	public String type_name = "储蓄卡";
	public String cert_type = "";
	public int type;
}
