/*
 * Serializable pair of a partner id and key, both initialized non-null.
 */
package com.belronor.android.sdk.model;

import java.io.Serializable;

public class Partner implements Serializable {
	public String partnerId = "";
	public String partnerKey = "";
}
