/*
 * Keeps one shared instance that reads and writes feature switches as booleans in the
 * application's default SharedPreferences, logging most reads and writes. Each setter writes with
 * commit, which blocks until the value is stored. Each getter supplies its own default when the
 * key is absent, so defaults differ per switch. Every call needs JrjMyApplication.get() to be set,
 * which happens in its onCreate.
 */
package com.quanorio.tougu;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class OnOff {

	/**
	 * These strings are persisted preference keys, so renaming one orphans any value already
	 * stored under the old key.
	 */
	private static String PORTFOLIO_CREATE = "Portfolio_create";
	private static String PORTFOLIO_EDIT = "Portfolio_edit";
	private static String PORTFOLIO_NEW_VERSION_SUPPORT = "portfolio_new_version_support";
	private static String MASTER_GAME = "master_game";
	private static String YHQ = "yhq_create";
	private static String SUBSCRIB_PAY = "subscribe_pay";
	private static String TGDS = "tgds";
	private static String URL_RANDOM_TAG = "url_random_tag";

	private String TAG = "nhc";

	private static OnOff instance;

	/**
	 * Lazy creation is guarded by the class lock, so concurrent first calls still produce a single
	 * instance.
	 */
	public static OnOff getInstance() {
		synchronized (OnOff.class) {
			if (instance == null) {
				instance = new OnOff();

			}
		}
		return instance;
	}

	private static String UPDATE_VERSION_WELCOME_PAGE = "update_version_welcome_page";

	/**
	 * @return 是否允许在首页创建组合
	 */
	public synchronized boolean isPortfolioCreateEnable() {
		
		return false;
	}

	/**
	 * These methods synchronize on the instance, so reads and writes through this singleton run
	 * one at a time.
	 */
	public synchronized void setPortfolioCreateEnable(boolean enable) {

		Log.v(TAG, "setPortfolioCreateEnable->" + enable);
		// commit writes synchronously on the calling thread and returns whether it succeeded, but
		// the result is discarded here.
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).edit();
		et.putBoolean(PORTFOLIO_CREATE, enable);
		et.commit();
	}

	public synchronized boolean isPortfolioEditEnable() {

		// Defaults to false when the key has never been written.
		boolean boo = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).getBoolean(PORTFOLIO_EDIT, false);
		Log.v(TAG, "isPortfolioEditEnable->" + boo);
		return boo;
	}

	public synchronized void setPortfolioEditEnable(boolean enable) {

		Log.v(TAG, "setPortfolioEditEnable->" + enable);
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).edit();
		et.putBoolean(PORTFOLIO_EDIT, enable);
		et.commit();
	}

	/**
	 * 
	 * @return 众包问诊是否允许支付
	 */
	public synchronized boolean isLicaiEnable() {

		// Unlike most switches, this one defaults to true, so payment stays on until a false value
		// is stored.
		boolean boo = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).getBoolean(SUBSCRIB_PAY, true);
		Log.v(TAG, "isLicaiEnable->" + boo);
		return boo;
	}

	public synchronized void setLicaiEnable(boolean boo) {
		Log.v(TAG, "setLicaiEnable->" + boo);
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).edit();
		et.putBoolean(SUBSCRIB_PAY, boo);
		et.commit();
	}

	public boolean popAdDialog() {

		return true;
	}

	public synchronized void setYhqEnable(boolean enable) {
		Log.v(TAG, "setYhqEnable->" + enable);
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).edit();
		et.putBoolean(YHQ, enable);
		et.commit();
	}

	public synchronized boolean isYhqEnable() {
		// This switch also defaults to true when unset.
		boolean boo = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).getBoolean(YHQ, true);
		Log.v(TAG, "isyhqEnable->" + boo);
		return boo;
	}

	public synchronized void setTgdsEnable(boolean enable) {
		Log.v(TAG, "setTgdsEnable->" + enable);
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).edit();
		et.putBoolean(TGDS, enable);
		et.commit();
	}

	public synchronized boolean isTgdsEnable() {
		// Defaults to false when unset.
		boolean boo = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).getBoolean(TGDS, false);
		Log.v(TAG, "isTgdsEnable->" + boo);
		return boo;

	}

	public synchronized boolean isUrlTagEnable() {
		// Unlike the other getters it does not log, and it defaults to false.
		return PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).getBoolean(URL_RANDOM_TAG, false);
	}

	public synchronized void setUrlTagEnable(boolean enable) {
		Log.v(TAG, "setUrlTagEnable->" + enable);
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).edit();
		et.putBoolean(URL_RANDOM_TAG, enable);
		et.commit();
	}

	/**
	 * 设置组合无线新版本的支持
	 * 
	 * @param enable
	 */
	public synchronized  void setNewPortfolioSupport(boolean enable){
		Log.v(TAG, "setNewPortfolioSupport->" + enable);
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).edit();
		et.putBoolean(PORTFOLIO_NEW_VERSION_SUPPORT, enable);
		et.commit();
	}
	
	/**
	 * 是否支持最新无线版本；读取并记录存储的值，但始终返回false
	 */
	public synchronized boolean isNewPortfolioSupport() {
		boolean boo = PreferenceManager.getDefaultSharedPreferences(JrjMyApplication.get()).getBoolean(PORTFOLIO_NEW_VERSION_SUPPORT, false);
		Log.v(TAG, "isNewPortfolioSupport->" + boo);
		boo=false;
		return  boo;
	}
	
	public boolean showUpdateWelcomePage() {

		return true;
	}

}
