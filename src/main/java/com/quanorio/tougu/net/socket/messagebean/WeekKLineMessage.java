/*
 * Weekly K-line request: reuses all of KLineMessage and only swaps in the week-line action string
 * and command id from MsgWrapper.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.MsgWrapper;

/**
 * 
 * 周K线消息，ac_type=91 , 返回类型K线
 * 
 */
public class WeekKLineMessage extends KLineMessage {

	@Override
	public String getAction() {
		return MsgWrapper.QUOTE_TYPE_OASIS_REQUEST_WEEKLINE_ACTION;
	}

	@Override
	public int getType() {
		return MsgWrapper.QUOTE_TYPE_OASIS_REQUEST_WEEKLINE;
	}
}
