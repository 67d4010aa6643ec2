/*
 * Day K-line reply. It returns the same type and action as KLineMessage, and the literal 90 equals
 * QUOTE_TYPE_OASIS_REQUEST_DAYLINE.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.MsgWrapper;

public class DayKLineMessage extends KLineMessage {

	
	@Override
	public int getType() {
		return 90;
	}

	@Override
	public String getAction() {
		return MsgWrapper.QUOTE_TYPE_OASIS_REQUEST_DAYLINE_ACTION;
	}

}
