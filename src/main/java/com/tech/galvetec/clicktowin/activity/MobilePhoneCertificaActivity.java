/*
 * Runs the mobile-phone step of member verification. The user requests an SMS code for a number
 * (request tag 1015, "sendMessage") and then submits the number with the code (tag 1016,
 * "memberDo"). Both responses come back through onHttpSuccess into setData. On success the
 * "MemberCheck" data from the launching screen gets the verified mobile and decides the next
 * screen: real-name entry, withdraw-password setup, recharge choice, bank-card entry or
 * withdrawal. A 60-second countdown on the get-code button starts before the code request and is
 * stopped on network failure, on a bad or rejected code response, and on destroy.
 */
package com.tech.galvetec.clicktowin.activity;

import com.tech.koufu.clicktowin.activity.PwdCertificaActivity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Name:MobilePhoneCertificaActivity
 * @Description: 手机验证
 */
public class MobilePhoneCertificaActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btn_getauthcode;
	private TextView tv_comfit;
	private EditText et_phone, et_authcode;
	private Context mContext;
	private String m_mob;
	/**
	 * Countdown bound to the get-code button. It is started in onClick before sendCode and stopped
	 * by every code-request failure path, so the user can ask again at once.
	 */
	private CClickToWinTool.TimeCount timeCount;
	/**
	 * Member-check data shared along the verification screens. It is updated here and forwarded to
	 * whichever screen comes next.
	 */
	private MemberCheckBean.DataBean check;
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_mobphone_certifica;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		mContext = this;
		// Filled from the "MemberCheck" extra that MyAccountActivity puts on its intent.
		check = (MemberCheckBean.DataBean) getIntent().getSerializableExtra(
				"MemberCheck");
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_authcode = (EditText) findViewById(R.id.et_authcode);
		btn_getauthcode = (Button) findViewById(R.id.tv_getauthcode);
		tv_comfit = (TextView) findViewById(R.id.tv_comfit);
		// 60000 ms in total with a tick every 1000 ms, so the button counts down through 60
		// one-second steps.
		timeCount = new CClickToWinTool.TimeCount(60000L, 1000L, btn_getauthcode);
		ImageView m_vCallback = (ImageView) findViewById(R.id.img_callback);
		((View) m_vCallback.getParent()).setVisibility(View.INVISIBLE);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("手机验证");
	}

	@Override
	protected void initListener() {
		btn_getauthcode.setOnClickListener(this);
		tv_comfit.setOnClickListener(this);
	}

	/**
	 * 获取验证码
	 */
	private void sendCode() {
		// Tag 1015 is how the callbacks tell this request apart from the submit request (1016).
		// m_mob was read from the field just before this call.
		postRequest(1015,
				ClickToWinApiUrl.BASEDDZURL + "sendMessage",
				new BasicNameValuePair("mobile", m_mob),
				new BasicNameValuePair("type", "11"));
	}

	/**
	 * ***********************************请求框架
	 * ****************************************************
	 **/
	@Override
	protected void onHttpFailure(int tag) {
		GalveTecTools.stopProgress();
		// Only the code request owns the countdown, so a failed submit leaves it running.
		if (tag == 1015) {
			timeCount.StopTime();
		}
		alertToast(R.string.error_nonet);
		super.onHttpFailure(tag);
	}

	/**
	 * 开始加载网络请求
	 */
	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
	}

	/**
	 * 成功获取网络请求内容
	 */
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		// Progress is shown only by the submit click (this class's onHttpStart shows none), but it
		// is stopped for every response.
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1015:
			setData(jsonResult, tag);
			break;
		case 1016:
			setData(jsonResult, tag);
			break;

		default:
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	/**
	 * 设置数据
	 * 
	 * @param jsonResult
	 *            返回的JSON数据
	 */
	private void setData(String jsonResult, int tag) {
		BaseReasultBean baseReasultBean = null;
		try {
			baseReasultBean = JSONObject.parseObject(jsonResult,
					BaseReasultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			// An unparsable code response resets the button so the user can retry.
			if (tag == 1015) {
				timeCount.StopTime();
			}
			return;
		}
		if (baseReasultBean != null) {
			// The server's info message is shown on both success and rejection.
			alertToast(baseReasultBean.info);
			if (baseReasultBean.status == 0) {
				switch (tag) {
				case 1016:
					Intent intent = null;
					// The number submitted for verification is stored, so the following steps see
					// a verified mobile.
					check.mobile = m_mob;
					// Chooses the next step. If name and card are set and no withdraw password
					// exists (and the action is not "MyLevelTwo"), the password screen opens.
					// Otherwise the action decides: "Recharge" opens the recharge choice;
					// "MyLevelTwo" opens bank-card entry when bankcode is empty and otherwise
					// finishes; any other non-empty action opens withdrawal. With an empty action
					// no intent is built.
					if (!"".equals(check.real_name) && !"".equals(check.card)) {
						if ("".equals(check.withdraw_password)
								&& !"MyLevelTwo".equals(check.m_action)) {
							intent = new Intent(
									MobilePhoneCertificaActivity.this,
									PwdCertificaActivity.class);
							intent.putExtra("MemberCheck",
									check);
						} else {
							if (!"".equals(check.m_action)) {
								if ("Recharge".equals(check.m_action)) {
									intent = new Intent(
											MobilePhoneCertificaActivity.this,
											ChooseReChargeWayActivity.class);
									intent.putExtra(
											"MemberCheck",
											check);
								} else {
									if ("MyLevelTwo".equals(check.m_action)) {
										if (TextUtils.isEmpty(check.bankcode)) {
											intent = new Intent(
													MobilePhoneCertificaActivity.this,
													AddBankCardActivity.class);
											intent.putExtra("realname",
													check.real_name);
										} else {
											MobilePhoneCertificaActivity.this
													.finish();
										}
									} else {
										intent = new Intent(
												MobilePhoneCertificaActivity.this,
												DrawMoneyActivity.class);
										intent.putExtra(
												"MemberCheck",
												check);
									}
								}
							}
						}
					} else {
						// Name or card still empty, so real-name verification comes before
						// anything else.
						intent = new Intent(MobilePhoneCertificaActivity.this,
								NameCertificaMainActivity.class);
						intent.putExtra("MemberCheck", check);
					}
					// This screen is finished after launching, so Back from the next step skips
					// the phone screen.
					LoginActivity.CToLogin.toStartActivity(this, intent,
							null);
					finish();
					break;
				default:
					break;
				}

			} else {
				// A rejected code request frees the button; a rejected submit only shows the
				// message.
				if (tag == 1015) {
					timeCount.StopTime();
				}
			}
		} else {
			alertToast(R.string.error_json);
		}
	}

	@Override
	public void onClick(View v) {
		MyApplication.getApplication();
		switch (v.getId()) {
		case R.id.tv_getauthcode:
			// The number is captured when the code is requested. The confirm click reads it again
			// in case the field was edited.
			m_mob = et_phone.getText().toString().trim();
			if ("".equals(m_mob)) {
				alertToast("请输入手机号");
			} else {
				if (GalveTecTools.isNetworkAvailable(mContext)) {
					// The countdown starts before the request is sent. Failure callbacks undo it.
					timeCount.StartTime();
					sendCode();
				} else {
					alertToast(R.string.toast_inter);
				}
			}
			break;
		case R.id.tv_comfit:
			String m_authcode = et_authcode.getText().toString().trim();
			String m_moblephone = et_phone.getText().toString().trim();
			// Both fields are required; an empty one only shows a toast, and no request is sent.
			if ("".equals(m_moblephone) || "".equals(m_authcode)) {
				alertToast(getResources().getString(R.string.toast_msg));
			} else {
				GalveTecTools.showProgress(this);
				// Overwrites m_mob so that setData stores the number actually verified, not the
				// one the code was sent to.
				m_mob = m_moblephone;
				postRequest(1016,
						ClickToWinApiUrl.BASEDDZURL + "memberDo",
						new BasicNameValuePair("mobile", m_moblephone),
						new BasicNameValuePair("code", m_authcode),
						new BasicNameValuePair("user_id", MyApplication.digitalid));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * ***********************************友盟统计***********************
	 */
	public void onResume() {
		super.onResume();
		// Umeng session tracking; onResume and onPause must stay paired.
		MobclickAgent.onResume(mContext);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep ticking against a destroyed button.
		timeCount.StopTime();
		super.onDestroy();
	}

}
