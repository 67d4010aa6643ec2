/*
 * Runs the real-name step of member verification. The user enters a name and an ID card number,
 * which are sent with the user id to "memberDo" (tag 1016). On success the entered values are
 * written into the "MemberCheck" data. The next screen is then chosen as on the phone screen:
 * password setup, recharge choice, bank-card entry or withdrawal. This screen then finishes.
 */
package com.tech.galvetec.clicktowin.activity;

import com.tech.koufu.clicktowin.activity.PwdCertificaActivity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Name:NameCertificaMainActivity
 * @Description: 实名认证
 */
public class NameCertificaMainActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText et_hostname, et_IDcard;
	private TextView tv_comfit;
	private String m_username, m_idcard;
	private Context mContext;
	private MemberCheckBean.DataBean check;
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_name_certifica;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		mContext = this;
		et_hostname = (EditText) findViewById(R.id.et_hostname);
		et_IDcard = (EditText) findViewById(R.id.et_IDcard);
		tv_comfit = (TextView) findViewById(R.id.tv_comfit);
		ImageView m_vCallback = (ImageView) findViewById(R.id.img_callback);
		((View) m_vCallback.getParent()).setVisibility(View.INVISIBLE);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("实名认证");
		// The confirm listener is attached here; initListener stays empty.
		tv_comfit.setOnClickListener(this);
		// Shared member-check data, passed in by MyAccountActivity or MobilePhoneCertificaActivity
		// and forwarded onward.
		check = (MemberCheckBean.DataBean) getIntent().getSerializableExtra("MemberCheck");
	}

	@Override
	protected void initListener() {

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

		case 1016:
			setData(jsonResult);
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
	private void setData(String jsonResult) {
		BaseReasultBean baseReasultBean = null;
		try {
			baseReasultBean = JSONObject.parseObject(jsonResult,
					BaseReasultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (baseReasultBean != null) {
			// The server's info is shown whatever the status.
			alertToast(baseReasultBean.info);
			Intent intent = null;
			if (baseReasultBean.status == 0) {
				// The accepted name and card are stored so later screens treat this step as done.
				// bankcode-based routing and AddBankCardActivity use real_name.
				check.real_name = m_username;
				check.card = m_idcard;
				// Routes by password and action. For example, withdraw_password "" with action
				// "DrawMoney" opens password setup. With a password set, "Recharge" opens the
				// recharge choice. "MyLevelTwo" opens bank-card entry if bankcode is empty and
				// otherwise finishes. Any other non-empty action opens withdrawal. An empty action
				// leaves the intent null.
				if ("".equals(check.withdraw_password)&& !"MyLevelTwo".equals(check.m_action) ) {
					intent = new Intent(NameCertificaMainActivity.this,
							PwdCertificaActivity.class);
					intent.putExtra("MemberCheck",check);
				} else {
					if (!"".equals(check.m_action)) {
						if ("Recharge".equals(check.m_action)) {
							intent = new Intent(
									NameCertificaMainActivity.this,
									ChooseReChargeWayActivity.class);
							intent.putExtra("MemberCheck",check);
						} else {
							if ("MyLevelTwo".equals(check.m_action)) {
								if (TextUtils.isEmpty(check.bankcode)) {
									intent = new Intent(
											NameCertificaMainActivity.this,
											AddBankCardActivity.class);
									intent.putExtra("realname",
											check.real_name);
								} else {
									NameCertificaMainActivity.this.finish();
								}
							} else {
								intent = new Intent(
										NameCertificaMainActivity.this,
										DrawMoneyActivity.class);
								intent.putExtra("MemberCheck",
										check);
							}
						}
					}
				}
				LoginActivity.CToLogin.toStartActivity(this,
						intent, null);
				// Finished after launching, so Back from the next step does not return here.
				finish();
			} else {
				alertToast(baseReasultBean.info);
			}
		} else {
			alertToast(R.string.error_json);
		}
	}

	/**
	 * ***********************************友盟统计***********************
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_comfit:
			m_username = et_hostname.getText().toString().trim().trim();
			m_idcard = et_IDcard.getText().toString().trim();
			// Both fields are required; an empty one shows a long toast, and no request is sent.
			if ("".equals(m_username) || "".equals(m_idcard)) {
				Toast.makeText(mContext,
						getResources().getString(R.string.toast_msg),
						Toast.LENGTH_LONG).show();
			} else {
				// The user id comes from the instance getter, while the other screens read the
				// static MyApplication.digitalid.
				MyApplication myApp = MyApplication.getApplication();
				postRequest(1016,
						ClickToWinApiUrl.BASEDDZURL + "memberDo",
						new BasicNameValuePair("real_name", m_username),
						new BasicNameValuePair("card", m_idcard),
						new BasicNameValuePair("user_id", myApp.getDigitalid()));
			}
			break;

		default:
			break;
		}
	}

}
