/*
 * Keeps one lazily created instance with a trade-day flag and a server time, paired with the local
 * clock reading taken when that time arrived. The difference serverTime minus localTime then acts
 * as an offset for estimating exchange time. The refresh interval comes from user settings and is
 * chosen by Wi-Fi state.
 */
package com.quanorio.tougu;

import android.util.Log;

import java.util.Calendar;

public class HqRefreshControl{
	private final static String TAG = "HqRefreshControl";
	
	private static HqRefreshControl mHqRefreshControl;
	private boolean isTradeDay = true;
    private long serverTime;//交易所时间
    private long localTime;//客户端时间
    private long diff = 0;

	/**
	 * Both clocks start equal, which gives a zero offset until setServerTime runs.
	 */
	private HqRefreshControl() {
		localTime = Calendar.getInstance().getTimeInMillis();
		serverTime = localTime;
	}

	public static synchronized HqRefreshControl getInstance() {
		if (mHqRefreshControl == null) {
			mHqRefreshControl = new HqRefreshControl();
		}
		return mHqRefreshControl;
	}

	

	/** 刷新间隔，单位毫秒 */
	public int getRefreshTime() {
		int refreshTime;
		// Settings hold seconds, so a frequency of 5 yields 5000 ms.
		if(AppInfo.isWifi(JrjMyApplication.get()))
			refreshTime = SetupData.getInstance().getWifiFreshFrequency()*1000;
		else
			refreshTime = SetupData.getInstance().getFreshFrequency()*1000;
		return refreshTime;
	}

	public boolean isTradeDay() {
		return isTradeDay;
	}

	public void setTradeDay(boolean isTradeDay) {
		this.isTradeDay = isTradeDay;
	}

	

	public long getServerTime() {
		return serverTime;
	}

	public synchronized void setServerTime(long serverTime) {
		this.serverTime = serverTime;
		this.localTime = Calendar.getInstance().getTimeInMillis();
	}

	private boolean isTradeTime(){
		// As an offset example, a server time of 10:00:30 received at local 10:00:00 gives +30000
		// ms.
		long diff = this.serverTime - this.localTime;
		Log.v(TAG, "diff->"+diff);
		long currentTime = diff +Calendar.getInstance().getTimeInMillis();
		Calendar clm = Calendar.getInstance();
		clm.setTimeInMillis(currentTime);
		// The bounds keep the current seconds and milliseconds. At 11:30:45 the upper bound is
		// also 11:30:45, so the inclusive check still passes.
		clm.set(Calendar.HOUR_OF_DAY, 9); 
		clm.set(Calendar.MINUTE, 0);
		Calendar cdr = Calendar.getInstance();
		cdr.setTimeInMillis(currentTime);
		cdr.set(Calendar.HOUR_OF_DAY, 11);
		cdr.set(Calendar.MINUTE, 30);
		
		
		Calendar cln = Calendar.getInstance();
		cln.setTimeInMillis(currentTime);
		cln.set(Calendar.HOUR_OF_DAY, 13);
		cln.set(Calendar.MINUTE, 0);
		Calendar cnr = Calendar.getInstance();
		cnr.setTimeInMillis(currentTime);
		cnr.set(Calendar.HOUR_OF_DAY, 15);
		cnr.set(Calendar.MINUTE, 0);
		
		if((currentTime >= clm.getTimeInMillis()&& currentTime <= cdr.getTimeInMillis()) || (currentTime >= cln.getTimeInMillis()&& currentTime <= cnr.getTimeInMillis())){
			return true;
		}else{
			return false;
		}
		
	}
	
}
