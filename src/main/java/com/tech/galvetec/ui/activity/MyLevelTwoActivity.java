/*
 * Shows the user's level 2 subscription: remaining days, start and end time, and whether it is
 * active. Each onResume posts a request tagged 1099, and onHttpSuccess routes that tag to setData,
 * which parses the reply with Gson and fills the bound views. A failed request only shows a
 * network error toast. Both the header's right text and the buy button open
 * LevelTwoMarketActivity, and returning from it triggers a fresh request through onResume.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanorio.tougu.UserInfo;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyLevelTwoBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;

import org.apache.http.message.BasicNameValuePair;

/**
 * 说明:我的2级详情界面
 */
public class MyLevelTwoActivity extends BaseActivity {

	/**
	 * Filled by MyLevelTwoActivity$$ViewBinder. initView reads tvTitle and tvUnderstandDetails, so
	 * binding must happen before it runs.
	 */
	@Bind(R.id.img_callback)
	ImageView imgCallback;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvUnderstandDetails;
	@Bind(R.id.tv_level_surplus)
	TextView tvLevelSurplus;
	@Bind(R.id.tv_level_starttime)
	TextView tvLevelStarttime;
	@Bind(R.id.tv_level_endtime)
	TextView tvLevelEndtime;
	@Bind(R.id.tv_buy_leveltwo)
	TextView tvBuyLeveltwo;
	@Bind(R.id.tv_noleveltwo)
	TextView tv_noleveltwo;

	@Override
	protected int getContentViewResourceId () {
		return R.layout.activity_my_level_two;
	}

	@Override
	protected void initUtils () {

	}

	@Override
	protected void initView () {
		tvTitle.setText(R.string.txt_mylevel2);
		tvUnderstandDetails.setVisibility(View.VISIBLE);
		tvUnderstandDetails.setText(R.string.txt_look_details);
	}

	@Override
	protected void onResume () {
		super.onResume();
		// Fetching here rather than in initView refreshes the data each time the screen returns to
		// the foreground.
		getMyLevel();
	}

	@Override
	protected void initListener () {

	}

	/**
	 * 获取用户等级
	 */
	private void getMyLevel () {
		MyApplication myApp = MyApplication.getApplication();
		// The base address comes from GalveTecTools using these config keys; the user id sent is
		// the application's digital id.
		postRequest(1099, GalveTecTools.getappCurrentDomainConfig(this, "current_domainconfig", "DEFAULT_URL") + "/Home/App/myLevel2",
				new BasicNameValuePair("user_id", myApp.getDigitalid()));
	}

	@Override
	protected void onHttpSuccess (int tag, String jsonResult) {
		GalveTecTools.stopProgress();
		// Only tag 1099 is handled here, while super still runs for every tag.
		switch (tag) {
		case 1099:  //获取2级情况
			setData(jsonResult, tag);
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	@Override
	protected void onHttpFailure (int tag) {
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
		switch (tag) {
		}
		super.onHttpFailure(tag);
	}

	public void setData (String jsonResult, int tag) {
		MyLevelTwoBean dataBean;
		try {
			dataBean = new Gson().fromJson(jsonResult, MyLevelTwoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}
		// Status 0 means success. If data is null, the views keep their previous text and no
		// message is shown.
		if (dataBean.status == 0) {
			if (dataBean.data != null) {

				tvLevelSurplus.setText(dataBean.data.leftDays);
				tvLevelStarttime.setText(dataBean.data.begin_time);
				tvLevelEndtime.setText(dataBean.data.end_time);
				// Comparing from the literal tolerates a null level2Status, which falls to the
				// else branch: label 我要续买 with tv_noleveltwo hidden.
				if ("0".equals(dataBean.data.level2Status)) {  //未开通
					tvBuyLeveltwo.setText("我要开通");
					tv_noleveltwo.setVisibility(View.VISIBLE);
				}else{
					tv_noleveltwo.setVisibility(View.GONE);
					tvBuyLeveltwo.setText("我要续买");
				}
			}
		} else {
			// Any non-zero status shows the server's info text as a toast.
			alertToast(dataBean.info);
		}
	}

	@OnClick({R.id.tv_right, R.id.img_callback, R.id.tv_buy_leveltwo}) public void onClick (View view) {
		switch (view.getId()) {
		case R.id.img_callback://返回
			finish();
			break;
		case R.id.tv_right://了解详情
			Intent intent = new Intent(this, LevelTwoMarketActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_buy_leveltwo://我要开通
			Intent intent2 = new Intent(this, LevelTwoMarketActivity.class);
			startActivity(intent2);
			break;
		}
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		// Runs on every destroy, after super.onDestroy, whatever level2Status the last reply held.
		UserInfo.getInstance().setLevelType(2);
		MyApplication.get().disconnectQuotes();
	}
}
