/*
 * Day K-line reply: inherits KLineMessage's bar list and returns the same action and type 90.
 */
package com.quanorio.tougu.net.socket.messagebean;

/**
 * 日线或指数K线
 *
 */
public class DayKLineMessage extends KLineMessage {


	@Override
	public String getAction() {
		return "con.jrj.action.quotes.quote_daykling_action";
	}

	@Override
	public int getType() {
		return 90;
	}

}
