/*
 * Runs the verification-code step of password recovery in one of two modes, chosen by the
 * "forget_pwd_type" extra. In mode 1 (withdrawal password) it first asks the server for the user's
 * contact details with an empty code, then sends a message, and later submits the typed code to
 * the same endpoint. In any other mode it reads contact details from the "forgetData" extra and
 * checks the code through checkCode. Each request carries an integer tag, and the HTTP callbacks
 * switch on that tag to drive the shared countdown, show messages or open ResetPwdActivity.
 * initView branches on from_type, so it relies on initUtils having read the extras first.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.ForgetPwdDataBean;
import com.tech.galvetec.clicktowin.model.DDZForgetPwdBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;

import org.apache.http.message.BasicNameValuePair;

public class ForgetSecurityCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleNameTextView;
	private ImageView backImageView;
	private TextView messageTextView, userNameTextView;
	private EditText codeEditText;
	/**
	 * Contact details of the account. In the normal mode they come from the intent; in mode 1 they
	 * are built from the server's first reply, where only mobile and email are filled.
	 */
	private ForgetPwdDataBean reasultBean;

	private Button getCodeTextView, nextButton;
	/**
	 * Countdown shown on the get-code button. It is started before each send and stopped on
	 * failure, on some replies and in onDestroy.
	 */
	private CClickToWinTool.TimeCount timeCount;

	private boolean isBegin = false;
	/**
	 * A from_type of 1 selects the withdrawal-password flow. It defaults to 0 when the extra is
	 * absent.
	 */
	private int count = 0, from_type;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_forget_security_code;
	}

	@Override
	protected void initUtils() {
		// This is null when the extra is missing, so initData, sendSecurityCode and the check path
		// each test for null.
		this.reasultBean = (ForgetPwdDataBean) getIntent().getSerializableExtra(
				"forgetData");
		from_type = getIntent().getIntExtra("forget_pwd_type", 0);
	}

	@Override
	protected void initView() {
		this.titleNameTextView = (TextView) findViewById(R.id.tv_title);
		this.backImageView = (ImageView) findViewById(R.id.img_callback);
		this.messageTextView = (TextView) findViewById(R.id.text_forget_security_message);
		this.userNameTextView = (TextView) findViewById(R.id.text_forget_security_user_name);
		this.codeEditText = (EditText) findViewById(R.id.edit_forget_security_code);
		this.getCodeTextView = (Button) findViewById(R.id.text_forget_security_get);
		this.nextButton = (Button) findViewById(R.id.btn_forget_security_next);
		// 60000 ms in total with 1000 ms ticks gives sixty one-second steps.
		this.timeCount = new CClickToWinTool.TimeCount(60000L, 1000L, getCodeTextView);
		if (1 == from_type) {
			userNameTextView.setVisibility(View.INVISIBLE);
			titleNameTextView.setText("找回提现密码");
			// An empty code makes ddzForgetPwd use tag 1100, the initial lookup, whose reply fills
			// the contact details and triggers the send.
			ddzForgetPwd("");
		} else {
			userNameTextView.setVisibility(View.VISIBLE);
			titleNameTextView.setText("找回密码");
			// Starts the countdown right away and fills in the username and the destination
			// message from the intent's bean.
			initData();
		}
	}

	// 找回提现密码请求，验证码为空时为首次请求，否则为提交验证码
	private void ddzForgetPwd(String code) {
		MyApplication mApp = MyApplication.get();
		// The tag picks the reply handling: 1100 for the first lookup and 1101 for code
		// submission. Both end in setDDZForgetPwd.
		int tag = TextUtils.isEmpty(code) ? 1100
				: 1101;
		// Both steps post to the same URL, and the code goes as an empty string on the first one.
		postRequest(tag, GalveTecTools.getappCurrentDomainConfig(this, "current_domainconfig", "DEFAULT_URL") + "/Home/App/forgetWithdrawPassword", new BasicNameValuePair("user_id", mApp.getDigitalid()),
				new BasicNameValuePair("code", code));
	}

	// 提现密码发送验证码请求
	private void sendDDZMessage() {
		// The countdown starts before the request; a failure on tag 1058 stops it again in
		// onHttpFailure.
		timeCount.StartTime();
		MyApplication mApp = MyApplication.get();
		// This shares tag 1058 with sendSecurityCode, so its reply takes the same branch in
		// onHttpSuccess. The type is "13" here, while the other mode sends "3".
		postRequest(1058, GalveTecTools.getappCurrentDomainConfig(this, "current_domainconfig", "DEFAULT_URL") + "/Home/App/sendMessage", new BasicNameValuePair("type", "13"),
				new BasicNameValuePair("user_id", mApp.getDigitalid()));
	}

	private void initData() {
		if (reasultBean != null) {
			// Message choice: with no mobile it names only the email, with no email only the
			// mobile, and otherwise both.
			timeCount.StartTime();
			// In mode 1 this label is invisible, and the bean built there carries only mobile and
			// email.
			userNameTextView.setText("用户名    " + reasultBean.user_name);
			if (TextUtils.isEmpty(reasultBean.mobile)) {
				messageTextView.setText("验证码已发至" + reasultBean.email + "邮箱");
			} else if (TextUtils.isEmpty(reasultBean.email)) {
				messageTextView.setText("验证码已发至" + reasultBean.mobile + "手机");
			} else {
				messageTextView.setText("验证码已发至" + reasultBean.mobile
						+ "手机和" + reasultBean.email + "邮箱");
			}
		}
	}

	@Override
	protected void initListener() {
		this.backImageView.setOnClickListener(this);
		this.getCodeTextView.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);

		// 下一步按钮状态得改变
		nextButton.setClickable(false);
		// Next is clickable only while the code field has text, and its background switches
		// between the red and cancel drawables to show this.
		codeEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				// s holds the whole current text, so a length of 0 means the field was emptied.
				if (s.length() > 0) {
					nextButton.setClickable(true);
					nextButton.setBackgroundResource(R.drawable.btn_red_bg);
				} else {
					nextButton.setClickable(false);
					nextButton.setBackgroundResource(R.drawable.dialog_cancel_bg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// 发送验证码请求
	private void sendSecurityCode() {
		// Without a network it only shows a toast, and no countdown starts.
		if (!GalveTecTools.isNetworkAvailable(ForgetSecurityCodeActivity.this)) {
			alertToast(com.tech.galvetec.R.string.error_nonet);
		} else {
			// Nothing is sent without reasultBean, since its user_id is a request parameter.
			if ((!isBegin) && (reasultBean != null)) {

				timeCount.StartTime();

				// 发短信
				postRequest(1058, Statics.URL_PHP + "sendMessage", new BasicNameValuePair("user_id", ""
								+ reasultBean.user_id),
						new BasicNameValuePair("type", "3"));
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.text_forget_security_get:
				// Get-code clicks are ignored while isBegin is true.
				if (!isBegin) {
					if (1 == from_type) {
						sendDDZMessage();
					} else {
						sendSecurityCode();
					}
				}
				break;

			case R.id.btn_forget_security_next:
				if (1 == from_type) {
					// A non-empty code gives tag 1101. The Next button is only clickable when the
					// field has text.
					ddzForgetPwd(codeEditText.getText().toString());
				} else {
					// user_id must be present for the check; otherwise the user is asked to
					// refresh.
					if (reasultBean != null
							&& !TextUtils.isEmpty(reasultBean.user_id)) {
						postRequest(1059, Statics.URL_PHP + "checkCode", new BasicNameValuePair("user_id", ""
										+ reasultBean.user_id),
								new BasicNameValuePair("checkCode",
										codeEditText.getText().toString()));
					} else {
						alertToast("获取用户信息失败，刷新重试");
					}
				}

				break;

			case R.id.img_callback:
				finish();
				break;

			default:
				break;
		}

	}

	@Override
	protected void onHttpFailure(int tag) {
		// Tag 1058 stops the countdown so the button can be used again, and tag 1059 closes the
		// progress opened in onHttpStart. Every failure, including 1100 and 1101, ends with the
		// no-network toast.
		super.onHttpFailure(tag);
		switch (tag) {
			case 1058:
				timeCount.StopTime();
				break;
			case 1059:
				GalveTecTools.stopProgress();
				break;
			default:
				break;
		}
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpStart(int tag) {
		// Only the code check (1059) shows a progress indicator.
		super.onHttpStart(tag);
		switch (tag) {
			case 1059:
				GalveTecTools.showProgress(ForgetSecurityCodeActivity.this);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep ticking after the activity is destroyed.
		if (timeCount != null) {
			timeCount.StopTime();
		}
		super.onDestroy();
	}

	@Override
	protected void onHttpSuccess(int tag, String result) {
		super.onHttpSuccess(tag, result);
		// Called for every tag, even for those that never showed progress.
		GalveTecTools.stopProgress();
		switch (tag) {
			case 1058:
			case 1059:
				try {
					BaseReasultBean base = com.alibaba.fastjson.JSONObject
							.parseObject(result, BaseReasultBean.class);
					// For a send, info is always shown, and a status of 1 stops the countdown. For
					// a check, a status of 0 means the code was accepted.
					if (1058 == tag) {
						alertToast(base.info);
						if (base.status == 1) {
							timeCount.StopTime();
						}
					} else {
						if (base.status == 0) {
							timeCount.StopTime(); // 重置
							Intent intent = new Intent(
									ForgetSecurityCodeActivity.this,
									ResetPwdActivity.class);
							// The same bean is passed on, so ResetPwdActivity receives the account
							// details under the same key.
							intent.putExtra("forgetData", reasultBean);
							startActivity(intent);
							finish();
						} else {
							alertToast(base.info);
						}
					}
				} catch (Exception e) {
					// A parse failure, or a null base when its fields are read, shows error_json.
					e.printStackTrace();
					alertToast(R.string.error_json);
				}
				break;
			case 1100:	//提现密码第一次请求
				setDDZForgetPwd(tag, result);
				break;
			case 1101:	//提现密码提交验证码
				setDDZForgetPwd(tag, result);
				break;
			default:
				break;
		}
	}

	/**
	 * Parses a DDZForgetPwdBean; a status other than 0 only shows info. With status 0, tag 1101
	 * opens ResetPwdActivity with the trimmed code, while tag 1100 builds reasultBean from the
	 * returned data, shows where the code goes and sends it.
	 */
	private void setDDZForgetPwd(int tag, String result) {
		try {
			DDZForgetPwdBean base = com.alibaba.fastjson.JSONObject.parseObject(result, DDZForgetPwdBean.class);
			if (base.status == 0) {
				if (tag == 1101) {
					alertToast(base.info);
					Intent intent = new Intent(ForgetSecurityCodeActivity.this, ResetPwdActivity.class);
					// Only the code is passed here, not forgetData as in the 1059 path.
					intent.putExtra("code", codeEditText.getText().toString().trim());
					startActivity(intent);
					finish();
				} else {
					if (base.data != null) {
						reasultBean = new ForgetPwdDataBean();
						reasultBean.mobile = base.data.mobile;
						reasultBean.email = base.data.email;
						// initData starts the countdown, and sendDDZMessage starts it again before
						// posting tag 1058.
						initData();
						sendDDZMessage();
					} else {
						alertToast(R.string.no_data);
					}
				}
			} else {
				alertToast(base.info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}
}
