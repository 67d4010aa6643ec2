/*
 * Shows the user's trading-account funds and is the entry point for recharge and withdrawal. Every
 * onResume requests the asset figures (tag 1010, "getAsset"), shows them, and remembers the
 * available amount in m_balance. The recharge and withdraw buttons set isChooseRecharge and
 * request the member check (tag 1009, "memberCheck"). Its response then either opens recharge or
 * withdrawal directly, or walks the user through the missing verification steps, with the balance
 * and an action of "Recharge" or "DrawMoney" attached. Other taps open the transaction flow or
 * agreement notice screens, or close the page.
 */
package com.tech.galvetec.clicktowin.activity;

import com.tech.koufu.clicktowin.activity.PwdCertificaActivity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.model.MyAccountBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.AppManager;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Name:MyAccountActivity
 * @Description:我的 账户页面
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
	private TextView m_tv_gross_asset = null;
	private TextView m_tv_balance = null;
	private TextView m_tv_frozen_asset = null;
	private TextView m_tv_available = null;
	private LinearLayout ly_about_servicerule;
	private Button m_btn_charge = null;
	private Button btn_drawcash = null;
	private View m_btn_message = null;
	/**
	 * Last valid_asset from getAsset. It is copied into the member-check data, so it is null until
	 * an asset response has succeeded.
	 */
	private String m_balance;
	/**
	 * Set by the button click just before getMemberCheck and read when that response arrives, so a
	 * later click decides which flow the response opens.
	 */
	private boolean isChooseRecharge = false;
	private View m_vCallback = null;
	private Context mContext;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_clicktowin_myaccount;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		// Registered with AppManager so other screens can finish it through that manager.
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		m_vCallback = findViewById(R.id.img_callback);
		m_vCallback.setVisibility(View.VISIBLE);
		m_vCallback.setOnClickListener(this);
		m_tv_gross_asset = (TextView) findViewById(R.id.tv_gross_asset);
		m_tv_balance = (TextView) findViewById(R.id.tv_balance);
		m_tv_frozen_asset = (TextView) findViewById(R.id.tv_frozen_asset);
		m_tv_available = (TextView) findViewById(R.id.tv_available);
		ly_about_servicerule = (LinearLayout) findViewById(R.id.ly_about_servicerules);

		m_btn_charge = (Button) findViewById(R.id.btn_charge);
		btn_drawcash = (Button) findViewById(R.id.btn_drawcash);
		m_btn_message = findViewById(R.id.btn_message);
	}

	@Override
	protected void initListener() {
		ly_about_servicerule.setOnClickListener(this);
		m_btn_charge.setOnClickListener(this);
		m_vCallback.setOnClickListener(this);
		btn_drawcash.setOnClickListener(this);
		m_btn_message.setOnClickListener(this);
	}

	/**
	 * 获取个人信息_手机号、出金判断数据
	 */
	private void getMemberCheck() {
		MyApplication.getApplication();
		// Without a user id no request is made, and only an error toast appears.
		if (TextUtils.isEmpty(MyApplication.digitalid)) {
			alertToast(R.string.error_param);
		} else {
			postRequest(1009,
					ClickToWinApiUrl.BASEDDZURL + "memberCheck",
					new BasicNameValuePair("user_id", MyApplication.digitalid));
		}
	}

	/**
	 * 获取交易账户资金信息
	 */
	private void getMyAccount() {
		MyApplication.getApplication();
		// The asset request needs both the user name and the id.
		if (TextUtils.isEmpty(MyApplication.digitalid)
				|| TextUtils.isEmpty(MyApplication.userName)) {
			alertToast(R.string.error_param);
		} else {
			postRequest(1010,
					ClickToWinApiUrl.BASEDDZURL + "getAsset",
					new BasicNameValuePair("user_name", MyApplication.userName),
					new BasicNameValuePair("user_id", MyApplication.digitalid));
		}
	}

	/**
	 * ***********************************请求框架
	 * ****************************************************
	 **/
	@Override
	protected void onHttpFailure(int tag) {
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
		super.onHttpFailure(tag);
	}

	/**
	 * 开始加载网络请求
	 */
	@Override
	protected void onHttpStart(int tag) {
		// Progress is shown for every request here and stopped in both the success and failure
		// callbacks.
		GalveTecTools.showProgress(this);
		super.onHttpStart(tag);
	}

	/**
	 * 成功获取网络请求内容
	 */
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1010:
			setMyAccountData(jsonResult);
			break;
		case 1009:
			setMemberCheckData(jsonResult);
			break;
		default:
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	/**
	 * 设置数据:memberCheck
	 * 
	 * @param jsonResult
	 *            返回的JSON数据
	 */
	private void setMemberCheckData(String jsonResult) {
		MemberCheckBean baseReasultBean = null;
		try {
			baseReasultBean = JSONObject.parseObject(jsonResult,
					MemberCheckBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// A parse exception returns silently; a parsed result without data shows the JSON error
		// toast.
		if (baseReasultBean == null || baseReasultBean.data == null) {
			alertToast(R.string.error_json);
		} else {
			if (baseReasultBean.status == 0) {
				// Carries the available funds to the recharge or withdrawal screens.
				baseReasultBean.data.balance = m_balance;
				// data.status 1 goes straight to withdrawal or recharge with no verification
				// checks. Status 0 checks the steps in order. Any other value opens nothing.
				if (baseReasultBean.data.status == 1) {
					Intent intent = null;
					if (!isChooseRecharge) {
						baseReasultBean.data.m_action = "DrawMoney";
						intent = new Intent(this, DrawMoneyActivity.class);
						intent.putExtra("MemberCheck",
								baseReasultBean.data);
					} else {
						baseReasultBean.data.m_action = "Recharge";
						intent = new Intent(this,
								ChooseReChargeWayActivity.class);
						intent.putExtra("MemberCheck",
								baseReasultBean.data);
					}
					LoginActivity.CToLogin.toStartActivity(
							this, intent, null);
				} else if (baseReasultBean.data.status == 0) {
					if (!isChooseRecharge) {
						baseReasultBean.data.m_action = "DrawMoney";
					} else {
						baseReasultBean.data.m_action = "Recharge";
					}
					Intent intent = null;
					// Mobile is checked first. For example, mobile "" opens phone verification
					// even when the name is also empty. Mobile set and real_name "" opens
					// real-name entry.
					if ("".equals(baseReasultBean.data.mobile)) {
						intent = new Intent(MyAccountActivity.this,
								MobilePhoneCertificaActivity.class);
						intent.putExtra("MemberCheck",
								baseReasultBean.data);
					} else if (!"".equals(baseReasultBean.data.real_name)
							&& !"".equals(baseReasultBean.data.card)) {
						// A missing withdraw password sends both recharge and withdrawal through
						// password setup.
						if ("".equals(baseReasultBean.data.withdraw_password)) {
							intent = new Intent(MyAccountActivity.this,
									PwdCertificaActivity.class);
							intent.putExtra("MemberCheck",
									baseReasultBean.data);
						} else {
							if (!isChooseRecharge) {
								intent = new Intent(MyAccountActivity.this,
										DrawMoneyActivity.class);
								intent.putExtra("MemberCheck",
										baseReasultBean.data);
							} else {
								intent = new Intent(MyAccountActivity.this,
										ChooseReChargeWayActivity.class);
								intent.putExtra("MemberCheck",
										baseReasultBean.data);
							}
						}
					} else {
						intent = new Intent(MyAccountActivity.this,
								NameCertificaMainActivity.class);
						intent.putExtra("MemberCheck",
								baseReasultBean.data);
					}
					// Every status-0 branch assigns an intent, so one screen always opens here.
					LoginActivity.CToLogin.toStartActivity(
							this, intent, null);
				}
			} else {
				alertToast(baseReasultBean.info);
			}
		}
	}

	/**
	 * 设置数据:getAsset
	 * 
	 * @param jsonResult
	 *            返回的JSON数据
	 */
	private void setMyAccountData(String jsonResult) {
		MyAccountBean baseReasultBean = null;
		try {
			baseReasultBean = JSONObject.parseObject(jsonResult,
					MyAccountBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (baseReasultBean == null || baseReasultBean.data == null) {
			alertToast(R.string.error_json);
		} else {
			if (baseReasultBean.status == 0) {
				// Kept as the raw string; it is shown unformatted below and passed on as the
				// balance.
				m_balance = baseReasultBean.data.valid_asset;
				// The three amounts must be numeric strings, because Float.valueOf runs outside
				// the try. For example, "1234.5" is shown as "1234.50元".
				m_tv_gross_asset.setText(String.format("%.2f元",
						Float.valueOf(baseReasultBean.data.gross_asset)));
				m_tv_balance.setText(String.format("%.2f元",
						Float.valueOf(baseReasultBean.data.balance)));
				m_tv_frozen_asset.setText(String.format("%.2f元",
						Float.valueOf(baseReasultBean.data.frozen_asset)));
				m_tv_available.setText(baseReasultBean.data.valid_asset);
			} else {
				alertToast(baseReasultBean.info);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume shows updated funds after returning from recharge or
		// withdrawal.
		getMyAccount();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ly_about_servicerules:
			intent = new Intent(this, TransactionFlowingActivity.class);
			LoginActivity.CToLogin.toStartActivity(
					this, intent, null);
			break;
		case R.id.btn_charge:
			// The flag must be set before the request, because setMemberCheckData reads it only
			// when the response arrives.
			isChooseRecharge = true;
			getMemberCheck();
			break;
		case R.id.btn_drawcash:
			isChooseRecharge = false;
			getMemberCheck();
			break;
		case R.id.img_callback:
			this.finish();
			break;
		case R.id.btn_message:
			intent = new Intent(this, AgreementNotifyActivity.class);
			LoginActivity.CToLogin.toStartActivity(
					this, intent, null);
			break;

		default:
			break;
		}

	}
}
