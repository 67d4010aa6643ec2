/*
 * Serializable bundle of order, partner, bank, card and callback data sent to the UI app. Every
 * field starts non-null, and the constructor assigns partner a fresh Partner again.
 */
package com.belronor.android.sdk.model;

import java.io.Serializable;

public class BeifuParam implements Serializable {
	public TradeOrder tradeOrder = new TradeOrder();
	public Partner partner = new Partner();
	public Bank bank = new Bank();
	public BankCard bankCard = new BankCard();
	public WithdrawOrder withdrawOrder = new WithdrawOrder();
	public BeifuCallback beifuCallback = new BeifuCallback();
	
	public BeifuParam() {
		this.partner = new Partner();
	}
}
