/*
 * Hosts the forex section as three fragment tabs (trade categories, positions, more), switched by
 * a bottom RadioGroup. Opening the screen and changing tabs call getUseOpenInfo. For a logged-in
 * user, it requests account info (tag 1007) when no MT4 id is stored yet or the More tab is
 * selected. The reply stores the photo status and MT4 id and announces them over EventBus. The
 * positions tab requires login: a guest is sent to LoginActivity, and the previous tab is restored
 * if login does not succeed. The socket manager and TCP client singletons are obtained in onCreate
 * and released in onDestroy.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.fragment.ForexMoreFragment;
import com.galvetec.forex.fragment.ForexPositionFragment;
import com.galvetec.forex.fragment.TradeCategoryFragment;
import com.galvetec.forex.model.OpenInfoBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.network.tcp.ForexTcpClient;
import com.galvetec.forex.network.tcp.SocketThreadManager;
import com.tech.galvetec.ui.view.custom.CustomFragmentTabHost;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.ypy.eventbus.EventBus;

public class ForexActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	public CustomFragmentTabHost tabHost;

	private static final String TABTAG_HOME = "tab_trade_category";
	private static final String TABTAG_POSITION = "tab_position";
	private static final String TABTAG_MORE = "tab_more";

	@Bind(R.id.rb_main_tab)
	RadioGroup tabRadioGroup;
	/**
	 * onCheckedChanged shifts current into last before recording the new selection, and the login
	 * fallback uses last to restore the previous tab.
	 */
	private int lastCheckRadioButton = R.id.rb_main_tab_home;
	private int currentCheckRadioButtion = R.id.rb_main_tab_home;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SocketThreadManager.getInstance();
		ForexTcpClient.getInstance();
		// 初始化tab
		tabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must precede addTab. Tab contents go into the android.R.id.tabcontent container,
		// and the first tab added is shown first.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabHost.addTab(tabHost.newTabSpec(TABTAG_HOME).setIndicator(getResources().getString(R.string.tab_trade_category)), TradeCategoryFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec(TABTAG_POSITION).setIndicator(getResources().getString(R.string.tab_position)), ForexPositionFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec(TABTAG_MORE).setIndicator(getResources().getString(R.string.tab_more)), ForexMoreFragment.class, null);

	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.forex_activity_main;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		getUseOpenInfo();
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A new Intent with return_forex_home set to 1007 returns to the trade category tab.
		// Checking its button fires onCheckedChanged if home was not already checked.
		if(intent.getIntExtra("return_forex_home", 0) == 1007) {
			tabHost.setCurrentTabByTag(TABTAG_HOME);
			((RadioButton)tabRadioGroup.findViewById(R.id.rb_main_tab_home)).setChecked(true);
		}
	}
	
	private void getUserInfo() {
		MyApplication myApp = MyApplication.getApplication();
        postRequest(1007, ApiUrl.MY_BASE_URL + "get_uc_user_info", new Param("user_id", myApp.getDigitalid()));
	}
	
	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1007:
			setData(jsonResult,tag);
			break;
		default:
			break;
		}
	}

	private void setData(String jsonResult ,int flag) {
		try {
			// 根据account_status进行后续判断
			OpenInfoBean infobean = new Gson().fromJson(jsonResult, OpenInfoBean.class);
			if (infobean.status == 0) {
				// status=0，请求成功，其他处理错误
				if (infobean.data != null) {
					// The photo status is posted only while the More tab is current.
					if (currentCheckRadioButtion == R.id.rb_main_tab_more) {
						EventBus.getDefault().post(new PublicStringEvent(infobean.data.photo_auth));
					}
					if(!TextUtils.isEmpty(infobean.data.photo_auth)) {
						Utils.saveForexPhotoStatus(this, infobean.data.photo_auth);
					}
					// Once an MT4 id is saved, getUseOpenInfo stops requesting except on the More
					// tab.
					if (!TextUtils.isEmpty(infobean.data.mt4_id)) {
						EventBus.getDefault().post(new PublicStringEvent(1005));
						Utils.saveForexMT4ID(this,infobean.data.mt4_id);
					}
				} else {
					alertToast(infobean.info);
				}
			} else {
				alertToast(infobean.info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}

	@Override
	protected void initListener() {
		tabRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Example: moving from home to more sets last to home and current to more, then shows the
		// More tab and refreshes the info.
		lastCheckRadioButton = currentCheckRadioButtion;
		currentCheckRadioButtion = checkedId;
		switch (checkedId) {
		case R.id.rb_main_tab_home:
			tabHost.setCurrentTabByTag(TABTAG_HOME);
			// Event 1003 is posted only when arriving from another tab.
			if(checkedId != lastCheckRadioButton){
			    EventBus.getDefault().post(new PublicStringEvent(1003));
			}
			getUseOpenInfo();
			break;
		case R.id.rb_main_tab_position:
			// 持仓加载
			goPosition();
			break;
		case R.id.rb_main_tab_more:
			tabHost.setCurrentTabByTag(TABTAG_MORE);
			getUseOpenInfo();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 登录成功则进入持仓，否则返回原tab
		if(requestCode == 3001) {
			// Request 3001 is the login started by goPosition. Success continues into positions;
			// anything else re-checks the previous tab's button, which runs onCheckedChanged
			// again.
			if(resultCode == RESULT_OK) {
				goPosition();
			} else {
				((RadioButton)tabRadioGroup.findViewById(lastCheckRadioButton)).setChecked(true);
			}
		}
	}
	
	private void getUseOpenInfo() {
		// Guests never trigger a request. A logged-in user without a stored MT4 id always gets
		// one; once the id is stored, only the More tab refreshes.
		if (MyApplication.getApplication().isLogin()) {
			if (TextUtils.isEmpty(Utils.getForexMT4ID(this))) {
				getUserInfo();
			} else if(currentCheckRadioButtion == R.id.rb_main_tab_more) {
				getUserInfo();
			}
		}
	}

	/**
	 * 点击底部持仓按钮前执行
	 */
	private void goPosition() {
		if (MyApplication.getApplication().isLogin()) {
			getUseOpenInfo();
			if (currentCheckRadioButtion != lastCheckRadioButton) {// 如果上次选择的不是持仓tab,进持仓通知一次
				EventBus.getDefault().post(new PublicStringEvent(1004));
			}
			tabHost.setCurrentTabByTag(TABTAG_POSITION);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 3001);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The tab views are removed after the superclass teardown. Both singletons are released
		// only when the socket manager instance is non-null.
		tabHost.removeAllViews();
		if (SocketThreadManager.getInstance() != null) {
			SocketThreadManager.getInstance().releaseInstance();
			ForexTcpClient.getInstance().releaseInstance();
		}
	}
}
