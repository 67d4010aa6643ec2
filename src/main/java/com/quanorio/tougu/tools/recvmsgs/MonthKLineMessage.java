/*
 * Month K-line reply that keeps KLineMessage's bar list and changes only its type and action to
 * the month ones.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.MsgWrapper;

/**
 * 月K线消息
 *
 */
public class MonthKLineMessage extends KLineMessage {
	
	@Override
	public int getType() {
		return MsgWrapper.QUOTE_TYPE_OASIS_REQUEST_MONTHLINE;
	}

	@Override
	public String getAction() {
		return MsgWrapper.QUOTE_TYPE_OASIS_REQUEST_MONTHLINE_ACTION;
	}

}
