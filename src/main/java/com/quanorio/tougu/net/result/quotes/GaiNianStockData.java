/*
 * Extends a stock list item with a reason text, a rise amount and a flag that picks which of the
 * two is shown; the class only stores these values and applies no rule.
 */
package com.quanorio.tougu.net.result.quotes;

import com.quanorio.tougu.bean.StockListItemObj;

public class GaiNianStockData extends StockListItemObj{
	private String reason;//放量上涨原因
	private float zhangdiefu;//上涨幅度
	private boolean showReason;//true 显示原因 false 显示幅度
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public float getZhangdiefu() {
		return zhangdiefu;
	}
	public void setZhangdiefu(float zhangdiefu) {
		this.zhangdiefu = zhangdiefu;
	}
	public boolean isShowReason() {
		return showReason;
	}
	public void setShowReason(boolean showReason) {
		this.showReason = showReason;
	}
	
	
}
