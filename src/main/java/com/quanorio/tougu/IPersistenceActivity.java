package com.quanorio.tougu;

import android.content.Context;

public interface IPersistenceActivity {
	/**
	 * Returns the time stored by saveRefreshTime under the same key.
	 */
	public long getRefreshTime(String key);

	/** 保存刷新的时间 */
	public void saveRefreshTime(String key);

	/**
	 * 根据当前时间与存储的刷新时间之差计算显示用的时间字符串
	 * 
	 * @param key
	 */
	public String getRefreshTimeStr(String key);

	public void openUpdateDialog(Context context, String downLoadUrl);

	/**
	 * 跳转登录
	 */
	public void gotoLogin();
	
	/**
	 * 进入个股的问诊
	 * @param context 界面
	 */
	public void goToAskStockActivity(Context context);
	/**
	 * 点击问诊进入问诊页面
	 * @param context
	 * @param digitId
	 * @param source
	 */
	public void goToAskStockActivity(Context context,int digitId,String source,String orgid);
	
	/**
	 * This overload adds ztid and relaink to the four-argument form.
	 */
	public void goToAskStockActivity(Context context,int digitId,String source,String orgid,String ztid,String relaink);
}
