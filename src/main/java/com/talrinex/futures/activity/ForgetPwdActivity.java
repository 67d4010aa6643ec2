/*
 * Runs a screen where the user enters a phone number, a verification code and a new password,
 * either to change or to recover the login password depending on the "flag" intent extra. Tapping
 * the get-code text checks the phone, starts the shared timeCount and posts sendMessage under
 * request code 2002. Tapping the confirm button posts passwordBack under code 2008. Both replies
 * come back through onHttpSuccess or onHttpFailure, which route on the request code. Three text
 * watchers keep the confirm button's color in step with whether every field has text.
 */
package com.talrinex.futures.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.ViewUtils;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText edtForgetPwdPhone;
    private EditText edtForgetPwdCode;
    private TextView textForgetPwdGetCode;
    private EditText edtForgetSettingPwd;
    Button btnForgetPwdSure;

    /**
     * Timer tied to the get-code text view. sendSecurityCode starts it. It is stopped when the
     * code request fails, when its reply has a non-zero status, and in onDestroy.
     */
    private GalveTecTools.TimeCount timeCount;
    /**
     * These hold the raw lengths of the three inputs, spaces included, as last reported by their
     * text watchers. setButtonColor reads all three.
     */
    private int phoneLength;
    private int codeLength;
    private int newPwdLength;
    private String flag;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_forget_pwd;
    }

    @Override
    protected void initUtils() {
        // initView reads flag, so it must be set before initView runs. getStringExtra gives null
        // when the extra is missing.
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edtForgetPwdPhone = (EditText) findViewById(R.id.edt_forget_pwd_phone);
        edtForgetPwdCode = (EditText) findViewById(R.id.edt_forget_pwd_code);
        textForgetPwdGetCode = (TextView) findViewById(R.id.text_forget_pwd_get_code);
        edtForgetSettingPwd = (EditText) findViewById(R.id.edt_forget_setting_pwd);
        btnForgetPwdSure = (Button) findViewById(R.id.btn_forget_pwd_sure);

        // Only the exact string change_pwd selects the change-password title. Null and every other
        // value fall to the else branch.
        if ("change_pwd".equals(flag)) {
            tvTitle.setText("修改密码");
        } else {
            tvTitle.setText("找回密码");
        }
        // Created once per activity with 60000, 1000 and the get-code view. The same instance is
        // reused for every start and stop.
        timeCount = new GalveTecTools.TimeCount(this, 60000, 1000, textForgetPwdGetCode);
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        textForgetPwdGetCode.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnForgetPwdSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // Each watcher stores its field's length and recomputes the button color on every edit, so
        // the color follows the latest state of all three fields.
        edtForgetPwdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtForgetPwdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtForgetSettingPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPwdLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.img_callback) {
            finish();
        } else if (id == R.id.text_forget_pwd_get_code) {
            sendSecurityCode();
        } else if (id == R.id.btn_forget_pwd_sure) {
            commitSure();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
        // Only the code request stops the timer on failure. A failed passwordBack request just
        // shows the network-error toast.
        if (requestCode == 2002) {
            timeCount.stopTime();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        // Replies under any other request code are ignored once the progress dialog is closed.
        if (requestCode == 2002 || requestCode == 2008) {
            setData(result, requestCode);
        }
    }

    /**
     * Parses a BaseResultBean and shows its info message in both outcomes. With status 0, request
     * 2008 closes the screen and request 2002 leaves the timer running. Any other status stops the
     * timer for 2002. A body that fails to parse, or that yields a null bean, throws inside the
     * try and shows the JSON error toast instead.
     */
    private void setData(String json, int requestCode) {
        if (requestCode == 2002 || requestCode == 2008) {
            try {
                BaseResultBean bean = new Gson().fromJson(json, BaseResultBean.class);
                if (bean.status == 0) {
                    alertToast(bean.info);
                    if (requestCode == 2008) {
                        finish();
                    }
                } else {
                    if (requestCode == 2002) {
                        timeCount.stopTime();
                    }
                    alertToast(bean.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertToast(R.string.qh_error_json);
            }
        }
    }

    /**
     * Checks phone, code and new password in that order on trimmed text. It stops at the first
     * empty one with that field's own toast, so each tap shows at most one message.
     */
    private void commitSure() {
        String phone = edtForgetPwdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            alertToast("*请输入手机号");
            return;
        }
        String code = edtForgetPwdCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            alertToast("*请输入验证码");
            return;
        }
        String newPwd = edtForgetSettingPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            alertToast("*设置新的登录密码");
            return;
        }
        GalveTecTools.showProgress(this);
        // The trimmed values are sent. setData handles the reply under request code 2008.
        postRequest(2008, ApiUrl.MY_BASE_URL + "passwordBack",
                new Param("mobile", phone),
                new Param("password", newPwd),
                new Param("code", code));
    }

    private void sendSecurityCode() {
        // Hides the soft keyboard first, even when the checks below then fail.
        GalveTecTools.closeSoftInputMode(this);
        if (TextUtils.isEmpty(edtForgetPwdPhone.getText().toString().trim())) {
            alertToast("*请输入手机号");
            return;
        } else if (edtForgetPwdPhone.getText().toString().trim().length() != 11) {
            alertToast("*手机号输入有误，请重新输入");
            return;
        }
        // The timer starts before the request is posted. onHttpFailure, or a non-zero status in
        // setData, stops it again.
        timeCount.startTime();
        GalveTecTools.showProgress(this);
        postRequest(2002, ApiUrl.MY_BASE_URL + "sendMessage",
                new Param("mobile", edtForgetPwdPhone.getText().toString().trim()),
                new Param("type", "9"));
    }

    /**
     * Uses the enabled color only when all three lengths are above zero. For example, lengths 11,
     * 6 and 0 give the disabled color. commitSure still runs its own trimmed checks on click.
     */
    private void setButtonColor() {
        if (phoneLength > 0 && codeLength > 0 && newPwdLength > 0) {
            ViewUtils.changeButtonColor(true, btnForgetPwdSure);
        } else {
            ViewUtils.changeButtonColor(false, btnForgetPwdSure);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer whether or not a code was ever requested.
        timeCount.stopTime();
    }
}
