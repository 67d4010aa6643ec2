/*
 * Runs the password-reset flow: the user enters a phone or email, requests a verification code,
 * then submits that code with a new password. sendSecurityCode starts a 60-second countdown on the
 * code button and posts request 1117. commitSure checks the three fields and posts request 2004.
 * setData parses both replies: it stops the countdown when the code request fails and closes the
 * screen when the reset succeeds. Text watchers keep a length for each field so the confirm
 * button's color shows whether all three are filled.
 */
package com.tech.galvetec.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * Assigned by ForgetPwdActivity$$ViewBinder; they must be bound before initView touches them.
     */
    ImageView imgCallback;
    TextView tvTitle;
    EditText edtForgetPwdPhone;
    EditText edtForgetPwdCode;
    Button textForgetPwdGetCode;
    EditText edtForgetSettingPwd;
    Button btnForgetPwdSure;
    TextView textForgetPwdServicePhone;
    /**
     * Lengths from the last onTextChanged, read only by setButtonColor. They count the untrimmed
     * text, while commitSure checks the trimmed strings.
     */
    private int phoneLength;
    private int codeLength;
    private int newPwdLength;

    private LUtils.TimeCount timeCount;

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("找回密码");
        // 60000 ms in total with 1000 ms ticks, giving a 60-step countdown bound to the get-code
        // button.
        timeCount = new LUtils.TimeCount(60000L, 1000L, textForgetPwdGetCode);
        // Inserts the service phone from the app language data into the label's format string.
        textForgetPwdServicePhone.setText(String.format(getResources().getString(R.string.txt_login_phonenum), GalveTecTools.getAppLanguage(this).data.service_phone));
    }

    @Override
    protected void initListener() {
        edtForgetPwdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Records the new length and recomputes the button color on every keystroke; the
                // other two watchers do the same for their fields.
                phoneLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtForgetPwdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                codeLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtForgetSettingPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                newPwdLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_forget_pwd;
    }

    /**
     * Receives the clicks routed by the view binder and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.text_forget_pwd_get_code:
                sendSecurityCode();
                break;
            case R.id.btn_forget_pwd_sure:
                commitSure();
                break;
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        // A failed code request stops the countdown that sendSecurityCode started.
        if (requestCode == 1117) {
            timeCount.stopTime();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String tag) {
        super.onHttpSuccess(requestCode, tag);
        GalveTecTools.stopProgress();
        // The progress dialog is hidden for any reply, but only 1117 and 2004 are parsed.
        if (requestCode == 1117 || requestCode == 2004) {
            setData(tag, requestCode);
        }
    }

    private void setData(String tag, int requestCode) {
        if (requestCode == 1117 || requestCode == 2004) {
            try {
                BaseResultBean resultBean = new Gson().fromJson(tag, BaseResultBean.class);
                // Status 0 shows the server message, and for the reset request (2004) also closes
                // the screen. A non-zero status on the code request stops the countdown.
                if (resultBean.status == 0) {
                    alertToast(resultBean.info);
                    if (requestCode == 2004) {
                        finish();
                    }
                } else {
                    if (requestCode == 1117) {
                        timeCount.stopTime();
                    }
                    alertToast(resultBean.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure shows the data-error toast; the countdown is left running
                // here.
                alertToast(R.string.error_json);
            }
        }
    }

    /**
     * 提交确定进行重新设置密码
     */
    private void commitSure() {
        // Each field is trimmed and checked in turn, and the first empty one shows its own prompt
        // and stops the submit.
        String phoneNumString = edtForgetPwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumString)) {
            alertToast("*请输入手机号/邮箱");
            return;
        }
        String codeString = edtForgetPwdCode.getText().toString().trim();
        if (TextUtils.isEmpty(codeString)) {
            alertToast("*请输入验证码");
            return;
        }
        String newPasswordString = edtForgetSettingPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPasswordString)) {
            alertToast("*请输入新的登录密码");
            return;
        }
        GalveTecTools.showProgress(this);
        // The reply arrives with code 2004 and is handled in setData.
        postRequest(2004, Statics.URL_PHP + "newfindPassword", new BasicNameValuePair("mobile", phoneNumString), new BasicNameValuePair("password", newPasswordString), new BasicNameValuePair("checkCode", codeString));
    }

    private void sendSecurityCode() {
        closeImg1();
        String phoneString = edtForgetPwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneString)) {
            alertToast("*请输入手机号/邮箱");
            return;
        }
        // The countdown starts only after the phone check passes, and before the request, so both
        // failure paths can stop it.
        timeCount.StartTime();
        GalveTecTools.showProgress(this);
        postRequest(1117, Statics.URL_PHP + "sendMessage", new BasicNameValuePair("mobile", edtForgetPwdPhone.getText().toString().trim()), new BasicNameValuePair("type", "3"));
    }

    private void setButtonColor() {
        // All three lengths must be above zero. For example, phone 11, code 6 and password 0 give
        // the inactive color.
        if (phoneLength > 0 && codeLength > 0 && newPwdLength > 0) {
            GalveTecTools.changeButtonColor(true, btnForgetPwdSure);
        } else {
            GalveTecTools.changeButtonColor(false, btnForgetPwdSure);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed.
        timeCount.stopTime();
    }
}
