/*
 * Buy-screen response whose data holds one stock's quote, order book and balances.
 */
package com.tech.galvetec.bean;

public class BuyBean extends BaseReasultBean {
	public BuyInfoBean data;
}
