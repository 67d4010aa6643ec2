package com.quanorio.tougu.minchart;

import com.quanorio.tougu.modular.dataRequest.CommonBody;

public interface StockStartListener {
	/**
	 * 0:错误提示 1:正在请求数据 2:无可用的连接通道 3:网络错误 4:正在解析数据 5:接口超时 6:未连接任何网络
	 * 
	 * @param type
	 */
	public void showInfo(int type, String errorMsg);
	public void processRetData(CommonBody obj);
}
