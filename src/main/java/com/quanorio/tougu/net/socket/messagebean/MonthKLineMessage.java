/*
 * Month K-line reply: reuses KLineMessage's bar list and overrides only the action and type 92.
 */
package com.quanorio.tougu.net.socket.messagebean;

/**
 * 月K线返回
 *
 */
public class MonthKLineMessage extends KLineMessage {

	@Override
	public String getAction() {
		return "con.jrj.action.quotes.quote_monthkline_action";
	}

	@Override
	public int getType() {
		return 92;
	}

}
