/*
 * Sets a new password in one of two modes, chosen by whether the "code" extra is empty. Without a
 * code it posts setPassword (tag 1060) using user_name and user_id from the "forgetData" bean.
 * With a code it posts forgetWithdrawPassword (tag 1102) with the current user id and the code.
 * The mode also sets the title and hint, a letters-and-digits filter, and a length limit of 16 or
 * 20. Both replies go to setDate, which closes the screen on status 0.
 */
package com.tech.galvetec.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.ForgetPwdDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;

import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read only on the path without a code, for the user_name and user_id fields.
	 */
	private ForgetPwdDataBean reasultBean;
	private CheckBox showPwdCheckBox;
	private EditText pwdEditText;
	private ImageView backImageView;
	private Button sureButton;
	private TextView titleNameTextView;
	/**
	 * Empty or null selects the plain password reset; any other value selects the
	 * withdrawal-password reset and is sent as "code".
	 */
	private String m_code;
	private TextView tv_newpwd_require;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_reset;
	}

	@Override
	protected void initUtils() {
		reasultBean = (ForgetPwdDataBean) getIntent().getSerializableExtra("forgetData");
		m_code = getIntent().getStringExtra("code");
	}

	@Override
	protected void initView() {
		titleNameTextView = (TextView) findViewById(R.id.tv_title);
		tv_newpwd_require = (TextView) findViewById(R.id.tv_newpwd_require);
		backImageView = (ImageView) findViewById(R.id.img_callback);
		showPwdCheckBox = (CheckBox) findViewById(R.id.cbox_reset_pwd_show);
		pwdEditText = (EditText) findViewById(R.id.edit_reset_pwd);
		sureButton = (Button) findViewById(R.id.btn_reset_pwd_sure);
		if (TextUtils.isEmpty(m_code)) {
			titleNameTextView.setText("重置密码");
		} else {
			titleNameTextView.setText("重置提现密码");
			pwdEditText.setHint(R.string.txt_ddzpwd_require);
			tv_newpwd_require.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		backImageView.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		// The confirm button starts unclickable. The watcher enables it and switches its
		// background once the field holds at least one character.
		sureButton.setClickable(false);

		pwdEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					sureButton.setClickable(true);
					sureButton.setBackgroundResource(R.drawable.btn_red_bg);
				} else {
					sureButton.setClickable(false);
					sureButton.setBackgroundResource(R.drawable.dialog_cancel_bg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Strips every character outside a-z, A-Z and 0-9. For example, "ab_1 2" becomes
				// "ab12" with the cursor at the end. setText fires the watcher again, but the
				// second pass finds nothing to strip and stops.
				if (TextUtils.isEmpty(m_code) == false) {// 新的提现密码只允许输入字母，数字
					String editable = pwdEditText.getText().toString();
					String regEx = "[^a-zA-Z0-9]";
					Pattern p = Pattern.compile(regEx);
					String str = p.matcher(editable.toString()).replaceAll("").trim();
					if (!editable.equals(str)) {
						pwdEditText.setText(str);
						pwdEditText.setSelection(str.length());
					}
				}
			}
		});

		showPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if (checked) {
					// 如果选中，显示密码
					pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Both branches move the cursor to the end of the text after switching between
					// visible and masked input.
					pwdEditText.setSelection(pwdEditText.getText().toString().length());
				} else {
					// 否则隐藏密码
					pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					pwdEditText.setSelection(pwdEditText.getText().toString().length());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reset_pwd_sure:
			if (checkPwd()) {
				if (TextUtils.isEmpty(m_code) == false) {
					postNewDdzPwd();
				} else {
					// This path sends the password untrimmed, while the withdrawal path trims it.
					// The "" + prefix turns the bean's fields into strings.
					postRequest(1060, Statics.URL_PHP + "setPassword", new BasicNameValuePair("user_name", "" + reasultBean.user_name),
							new BasicNameValuePair("user_id", "" + reasultBean.user_id), new BasicNameValuePair("password", pwdEditText.getText().toString()));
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

	private void postNewDdzPwd() {
		MyApplication myApplication = MyApplication.get();
		// The base address comes from GalveTecTools.getappCurrentDomainConfig rather than
		// Statics.URL_PHP.
		postRequest(1102, GalveTecTools.getappCurrentDomainConfig(this, "current_domainconfig", "DEFAULT_URL") + "/Home/App/forgetWithdrawPassword", new BasicNameValuePair("user_id", myApplication.getDigitalid()),
				new BasicNameValuePair("new_password", pwdEditText.getText().toString().trim()), new BasicNameValuePair("code", m_code));
	}

	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
		// The progress dialog opened here is closed in both onHttpSuccess and onHttpFailure.
		GalveTecTools.showProgress(this);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		switch (tag) {

		case 1060:
		case 1102:
			setDate(jsonResult);
			break;
		default:
			break;
		}
	}

	private void setDate(String jsonResult) {
		try {
			BaseReasultBean baseReasultBean = JSONObject.parseObject(jsonResult, BaseReasultBean.class);
			// The server's info text is toasted for every reply that parses, whether or not it
			// succeeded.
			if (baseReasultBean.status == 0) {
				finish();
			}
			alertToast(baseReasultBean.info);
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that cannot be parsed shows the JSON error toast and leaves the screen open.
			alertToast(R.string.error_json);
		}
	}

	/**
	 * 检查新密码
	 */
	private boolean checkPwd() {
		boolean flag = false;
		int length;
		int pwdLength = pwdEditText.getText().toString().length();
		// The upper bound is 16 with a code and 20 without; the lower bound is 6 in both modes.
		// The untrimmed length is checked. For example, 5 characters without a code shows
		// "密码长度为6-20位" and returns false.
		if (TextUtils.isEmpty(m_code) == false) {
			length = 16;
		} else {
			length = 20;
		}
		if (pwdLength >= 6 && pwdLength <= length) {
			flag = true;
		} else {
			alertToast("密码长度为6-" + length + "位");
			flag = false;
		}
		return flag;
	}
}
