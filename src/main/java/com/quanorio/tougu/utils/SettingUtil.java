/*
 * Stores user settings in one private SharedPreferences file: auto-refresh intervals for mobile
 * and Wi-Fi, font size and a push flag. A singleton, created lazily by a holder class, owns the
 * preferences. Interval getters fall back to defaults when nothing is stored, and
 * Integer.MAX_VALUE, equal to DEFAULT_INTERVAL_OF_NORMAL_NETWORK, is the value the isAutoRefresh
 * checks treat as off. getRefreshIntervalInCurrentNetWork asks ConnectivityManager for the active
 * network type and returns the matching stored interval. The interval and font setters write with
 * commit(), which is synchronous, while setMsgPush uses apply().
 */
package com.quanorio.tougu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tech.galvetec.MyApplication;

/**
 * 保存系统设置内容的工具类
 */
public class SettingUtil {
	//每15秒自动刷新一次
	public final static int SECOND_15=15000;
	//每30秒自动刷新一次
	public final static int SECOND_30=30000;
	//每5秒自动刷新一次
	public final static int SECOND_5=5000;

	public final static int SECOND_60=60000;

	// 2147483647是默认自动更新频率
	public final static int DEFAULT_INTERVAL_OF_NORMAL_NETWORK = 2147483647;

	/**
	 * A Wi-Fi default of 5000 ms means isAutoRefreshInWifi is true until the user stores another
	 * value.
	 */
	public final static int DEFAULT_INTERVAL_OF_WIFI_NETWORK = 5000;
	
	private static final String AUTO_REFRESH_INTERVAL_WIFI = "AUTO_REFRESH_INTERVAL_WIFI"; 
	
	private static final String AUTO_REFRESH_INTERVAL = "AUTO_REFRESH_INTERVAL"; 

	private static final String FONT_SIZE = "FONT_SIZE";

	private static final String SETTING_INFO = "SETTING_INFO";

	private static final String MESSAGE_PUSH = "message_push";

	public static final int FONT_SIZE_SMALL = 1;
	
	public static final int FONT_SIZE_MIDDLE = 2;
	
	public static final int FONT_SIZE_LARGE = 3;
	
	public static final int FONT_SIZE_X_LARGE = 4;

	/**
	 * Opened once in the constructor and shared by every getter and setter.
	 */
	SharedPreferences settingPreferences;
	
	/**
	 * Internal codes returned by getCurrentNetWorkStatus. NETWORK_UNKNOWN matches no case in
	 * getRefreshIntervalInCurrentNetWork, so it yields Integer.MAX_VALUE.
	 */
	private static final int NETWORK_UNKNOWN = 1;
	
	private static final int NETWORK_2G3G4G = 2;
	
	private static final int NETWORK_WIFI = 3;

	private SettingUtil() {
		settingPreferences = MyApplication.get().getSharedPreferences(
				SETTING_INFO, Context.MODE_PRIVATE);
	}
	
	/**
	 * The holder class is loaded only on the first call, so the instance is created lazily, and
	 * JVM class initialization makes that creation thread-safe.
	 */
	public static SettingUtil getInstance(){
		return SingletonHolder.instance;
	}
	
	/**
	 * 
	 * Description : 判断2G/3G/4G联网方式下是否已设置自动更新
	 */
	public boolean isAutoRefresh() {
		// An unset preference returns the default 2147483647, which equals Integer.MAX_VALUE, so
		// it reads as not auto-refreshing.
		return SettingUtil.getInstance().getAutoRefreshInterval() != Integer.MAX_VALUE;
	}
	
	/**
	 * 
	 * Description : 判断WIFI联网方式下是否已设置自动更新
	 */
	public boolean isAutoRefreshInWifi() {
		return SettingUtil.getInstance().getAutoRefreshIntervalInWifi() != Integer.MAX_VALUE;
	}

	/**
	 * 
	 * Description : 在WIFI联网方式下设置自动刷新时间
	 * 
	 * @param interval
	 * @Return : void
	 */
	public void setAutoRefreshIntervalInWifi(int interval) {
		Editor editor = settingPreferences.edit();
		editor.putInt(AUTO_REFRESH_INTERVAL_WIFI, interval);
		// commit() writes synchronously on the calling thread; its boolean success result is
		// ignored.
		editor.commit();
	}

	/**
	 * 
	 * Description : 在WIFI联网方式下获取自动刷新时间
	 * 
	 * @return
	 * @Return : int
	 */
	public int getAutoRefreshIntervalInWifi() {
		// 设默认的在WIFI联网状态下的自动刷新时间为5s
		return settingPreferences.getInt(AUTO_REFRESH_INTERVAL_WIFI, DEFAULT_INTERVAL_OF_WIFI_NETWORK);
	}

	/**
	 * 
	 * Description : 在2G/3G/4G联网方式下设置自动刷新时间
	 * 
	 * @param interval
	 * @Return : void
	 */
	public void setAutoRefreshInterval(int interval) {
		Editor editor = settingPreferences.edit();
		editor.putInt(AUTO_REFRESH_INTERVAL, interval);
		editor.commit();
	}

	/**
	 * 
	 * Description :在2G/3G/4G联网方式下获取自动刷新时间
	 * 
	 * @return
	 * @Return : int
	 */
	public int getAutoRefreshInterval() {
		// 默认在2G/3G/4G联网状态下不自动刷新
		return settingPreferences.getInt(AUTO_REFRESH_INTERVAL, DEFAULT_INTERVAL_OF_NORMAL_NETWORK);
	}

	/**
	 * 
	 * Description : 获取当前联网状态下自动刷新的设置时间
	 * 
	 * @return
	 * @Return : int
	 */
	public int getRefreshIntervalInCurrentNetWork() {
		// Starting at Integer.MAX_VALUE makes an unknown or absent network read as no auto
		// refresh.
		int interval = Integer.MAX_VALUE;
		switch (getCurrentNetWorkStatus()) {
			case SettingUtil.NETWORK_2G3G4G:
				interval =  SettingUtil.getInstance().getAutoRefreshInterval();
				break;
			case SettingUtil.NETWORK_WIFI:
				interval =  SettingUtil.getInstance().getAutoRefreshIntervalInWifi();
				break;
		}	
		return interval;
	}
	
	/**
	 * 
	 * Description : 获取当前联网状态
	 * @return
	 * @Return : int
	 */
	private int getCurrentNetWorkStatus() {
		int netWorkStatus = NETWORK_UNKNOWN;
		// getActiveNetworkInfo returns null when no network is active, which leaves the status at
		// NETWORK_UNKNOWN.
		ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				String extraInfo = networkInfo.getExtraInfo();
				// A mobile connection with empty extra info is classed as unknown rather than as
				// 2G/3G/4G.
				if (StringUtils.isEmpty(extraInfo)) {
					netWorkStatus = NETWORK_UNKNOWN;
				} else {
					netWorkStatus = NETWORK_2G3G4G;
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				netWorkStatus = NETWORK_WIFI;
			} 
		}
		// Any other connection type, such as Ethernet, stays NETWORK_UNKNOWN.
		return netWorkStatus;
	}

	/**
	 * 
	 * Description : 设置字体大小
	 * 
	 * @param size : 1表示小号字体，2表示中号字体，3表示大号字体，4表示超大字体
	 * @Return : void
	 */
	public void setFontSize(int size) {
		// Clamps the size into 1..4 before storing; for example, 0 is stored as 1 and 7 as 4.
		if(size < FONT_SIZE_SMALL){
			size = FONT_SIZE_SMALL;
		}
		if(size > FONT_SIZE_X_LARGE){
			size = FONT_SIZE_X_LARGE;
		}
		Editor editor = settingPreferences.edit();
		editor.putInt(FONT_SIZE, size);
		editor.commit();
	}
	
	/**
	 * 
	 * Description : 获取字体大小，默认为大号
	 * @Return : int
	 */
	public int getFontSize() {
		return settingPreferences.getInt(FONT_SIZE, FONT_SIZE_LARGE);
	}
	
	/**
	 * <p>
	 * * Description :获取字符串表示的字体大小 *
	 * @Return : String
	 */
	public String getFontSizeByStr() {
		// Sizes 1 and 2, and any other unmatched value, keep the default label 小. Size 3 maps to 中
		// and size 4 to 大.
		String str="小";
		int fontSize=SettingUtil.getInstance().getFontSize();
		switch (fontSize) {
			case SettingUtil.FONT_SIZE_LARGE:
				str="中";
				break;
			case SettingUtil.FONT_SIZE_X_LARGE:
				str="大";
				break;
		}
		return str;
	
	}

	public boolean isEnablePush() {
		// Push counts as enabled until setMsgPush stores false.
		return settingPreferences.getBoolean(MESSAGE_PUSH, true);
	}

	public void setMsgPush(boolean isOn) {
		Editor editor = settingPreferences.edit();
		editor.putBoolean(MESSAGE_PUSH, isOn);
		// apply() queues the write asynchronously, unlike the commit() calls in the other setters.
		editor.apply();
	}

	private static class SingletonHolder {
		static SettingUtil instance = new SettingUtil();
	}
}
