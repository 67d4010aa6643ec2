/*
 * Base for screens that refresh on a timer while started: the runnable calls onAutoRefreshing on
 * the app's UI handler and reposts itself using the interval SettingUtil gives for the current
 * network.
 */
package com.quanorio.tougu.activity;

import com.quanorio.tougu.utils.SettingUtil;
import com.tech.galvetec.MyApplication;

public abstract class RefreshingActivity extends BaseActivity {
	
	private Runnable refreshingThread = new Runnable() {
		@Override
		public void run() {
			onAutoRefreshing();			
			MyApplication.get().uiHandler.postDelayed(refreshingThread, SettingUtil.getInstance()
					.getRefreshIntervalInCurrentNetWork());
		}
	};
	
	@Override
	protected void onStart() {
		super.onStart();
		// Removing any pending post first keeps a repeated onStart from starting a second chain;
		// the first refresh comes one interval later.
		MyApplication.get().uiHandler.removeCallbacks(refreshingThread);
		MyApplication.get().uiHandler.postDelayed(refreshingThread, SettingUtil.getInstance()
				.getRefreshIntervalInCurrentNetWork());
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.get().uiHandler.removeCallbacks(refreshingThread);
	}

	protected abstract void onAutoRefreshing();
}
