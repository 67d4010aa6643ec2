/*
 * Collects a phone number and SMS code. Depending on the login_code_type extra, it then either
 * checks the code for a new registration or signs the user in with it. Clicks go through onClick
 * to sendSecurityCode or commitSure, which post requests tagged 2002, 2003 or 2005. The base class
 * answers through onHttpSuccess or onHttpFailure with the same tag, and setData parses the JSON
 * for each tag. A 60-second countdown on the get-code text starts when a code is requested and
 * stops if that request fails or the server rejects it. Registration continues in
 * RegisterSureActivity with the phone, the code and a type of 10 or 13.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.tech.galvetec.utils.AppManager;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.ViewUtils;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.LoginBean;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText edtRegisterPhone;// 手机号
    private EditText edtRegisterCode;// 验证码
    private TextView textRegisterGetCode;// 获取验证码
    private Button btnRegister;// 注册
    private TextView textRegisterRule;// 注册协议
    /**
     * Starts empty, but initUtils overwrites it with the extra, which is null when absent. Every
     * comparison is written as "code_login".equals(...), so null simply means registration mode.
     */
    private String fromTypeString = "";
    private TextView tvRegisterCodeWelcome;
    private LinearLayout llRegisterBottom;
    /**
     * Countdown bound to textRegisterGetCode. It is created in initView, so onClick, onHttpFailure
     * and onDestroy can only use it after initView has run.
     */
    private GalveTecTools.TimeCount timeCount;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_register;
    }

    @Override
    protected void initUtils() {
        // initView reads this value to pick the screen mode, so it must be set before initView
        // runs.
        fromTypeString = getIntent().getStringExtra("login_code_type");
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edtRegisterPhone = (EditText) findViewById(R.id.edt_register_phone);
        edtRegisterCode = (EditText) findViewById(R.id.edt_register_code);
        textRegisterGetCode = (TextView) findViewById(R.id.text_register_get_code);
        btnRegister = (Button) findViewById(R.id.btn_register);
        textRegisterRule = (TextView) findViewById(R.id.text_register_rule);
        tvRegisterCodeWelcome = (TextView) findViewById(R.id.tv_register_code_welcome);
        llRegisterBottom = (LinearLayout) findViewById(R.id.ll_register_bottom);
        // Registration wording is the default. The block below overrides the texts for quick-login
        // mode and hides the bottom area.
        tvTitle.setText("注册");
        // 快捷登陆
        if ("code_login".equals(fromTypeString)) {
            tvRegisterCodeWelcome.setText("欢迎登录示例应用");
            tvTitle.setText("登录");
            btnRegister.setText("登录");
            llRegisterBottom.setVisibility(View.GONE);
        }
        // 60000 ms in total with 1000 ms ticks, giving 60 one-second steps shown on the get-code
        // text.
        timeCount = new GalveTecTools.TimeCount(this, 60000, 1000, textRegisterGetCode);
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnRegister.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        textRegisterGetCode.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        textRegisterRule.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        edtRegisterPhone.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is cached so setButtonColor can combine both fields. It counts
                // untrimmed text, so a field holding only spaces still counts as filled.
                phoneLength = s.length();
                setButtonColor();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        edtRegisterCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeLength = s.length();
                setButtonColor();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_callback) {
            finish();
        } else if (id == R.id.btn_register) {
            commitSure();
        } else if (id == R.id.text_register_get_code) {
            // The type code tells the server which flow the SMS is for: 13 for quick login, 10 for
            // registration. commitSure sends the same value again when the code is checked.
            if ("code_login".equals(fromTypeString)) {
                // 快捷登录--13
                sendSecurityCode("13");
            } else {
                // 注册--10
                sendSecurityCode("10");
            }
        } else if (id == R.id.text_register_rule) {
            Intent intentRegisterRole = new Intent(RegisterPhoneActivity.this, CommonWebViewActivity.class);
            intentRegisterRole.putExtra("commonwebview_title", "");
            // Opens the registration agreement page in the shared web view screen, with an empty
            // title.
            intentRegisterRole.putExtra("commonwebview_url", ApiUrl.REAL_URL + "H5/regProtocol");
            startActivity(intentRegisterRole);
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
        // Only the code request (2002) owns the countdown, so only its failure resets it, and the
        // user can ask for a new code at once.
        if (tag == 2002) {
            timeCount.stopTime();
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String json) {
        super.onHttpSuccess(tag, json);
        GalveTecTools.stopProgress();
        // Any other tag is ignored, though the progress dialog has already been closed above.
        if (tag == 2002 || tag == 2003 || tag == 2005) {
            setData(json, tag);
        }
    }

    private void setData(String json, int tag) {
        switch (tag) {
            case 2002:
                try {
                    BaseResultBean baseResult = new Gson().fromJson(json, BaseResultBean.class);
                    // 发送失败，停止倒计时
                    if (0 != baseResult.status) {
                        timeCount.stopTime();
                    }
                    // The server message is shown whether the send succeeded or not.
                    alertToast(baseResult.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.qh_error_json);
                }
                break;
            case 2003:// 点击注册
                try {
                    BaseResultBean result = new Gson().fromJson(json, BaseResultBean.class);
                    // A valid code does not register the user yet. The trimmed phone and code are
                    // forwarded with type 10 so the next screen can submit them together with a
                    // username and password.
                    if (result.status == 0) {
                        Intent registerNameIntent = new Intent(RegisterPhoneActivity.this, RegisterSureActivity.class);
                        registerNameIntent.putExtra("mobile", edtRegisterPhone.getText().toString().trim());
                        registerNameIntent.putExtra("code", edtRegisterCode.getText().toString().trim());
                        registerNameIntent.putExtra("type", "10");
                        startActivity(registerNameIntent);
                    } else {
                        alertToast(result.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.qh_error_json);
                }
                break;
            case 2005:// 快捷登陆
                try {
                    LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                    // Status 0 with user data is a finished login. Status 2 means the phone has no
                    // account, so the user goes on to registration with type 13. Any other case
                    // shows the server message.
                    if (loginBean.status == 0 && loginBean.data != null) {// 登陆成功
                        GalveTecTools.loginSuccessSetting(this, loginBean.data);
                        alertToast(loginBean.info);
                        // 关闭登录页面
                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                        finish();
                    } else if (loginBean.status == 2) {// 需要注册
                        Intent registerNameIntent = new Intent(RegisterPhoneActivity.this, RegisterSureActivity.class);
                        registerNameIntent.putExtra("mobile", edtRegisterPhone.getText().toString().trim());
                        registerNameIntent.putExtra("code", edtRegisterCode.getText().toString().trim());
                        registerNameIntent.putExtra("type", "13");
                        startActivity(registerNameIntent);
                    } else {
                        alertToast(loginBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.qh_error_json);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 普通注册，点击注册，验证验证码，在跳转下一页
     */
    private void commitSure() {
        // Only emptiness is checked here; the 11-character rule is applied only when a code is
        // requested.
        String phoneString = edtRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneString)) {
            alertToast("*请输入手机号");
            return;
        }
        String codeString = edtRegisterCode.getText().toString().trim();
        if (TextUtils.isEmpty(codeString)) {
            alertToast("*请输入验证码");
            return;
        }
        GalveTecTools.showProgress(this);
        // Quick login posts tag 2005 to userIdent and registration posts tag 2003 to checkCode.
        // Both send the trimmed phone and code with the matching type.
        if ("code_login".equals(fromTypeString)) {// 快捷登陆
            postRequest(2005, ApiUrl.MY_BASE_URL + "userIdent", new Param("mobile", phoneString),
                    new Param("code", codeString), new Param("type", "13"));
        } else {// 普通注册
            postRequest(2003, ApiUrl.MY_BASE_URL + "checkCode", new Param("mobile", phoneString),
                    new Param("code", codeString), new Param("type", "10"));
        }
    }

    /**
     * Set by the text watchers. Both start at 0, so setButtonColor passes false until each field
     * has at least one character.
     */
    private int phoneLength;
    private int codeLength;

    private void setButtonColor() {
        // Example: a phone of 11 characters with an empty code passes false; typing one code digit
        // makes both counts positive and passes true.
        if (phoneLength > 0 && codeLength > 0) {
            ViewUtils.changeButtonColor(true, btnRegister);
        } else {
            ViewUtils.changeButtonColor(false, btnRegister);
        }
    }

    /**
     * 获取验证码
     *
     * @param type 10 - 注册 13 - 快捷登录
     */
    private void sendSecurityCode(String type) {
        // The soft keyboard is hidden first, even when the checks below reject the input.
        GalveTecTools.closeSoftInputMode(this);
        String phonestring = edtRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phonestring)) {
            alertToast("*请输入手机号");
            return;
        }
        // Example: 13800000000 has 11 characters and passes; 1380000 has 7 and is rejected before
        // any countdown or request.
        if (edtRegisterPhone.getText().toString().trim().length() != 11) {
            alertToast("*手机号输入有误，请重新输入");
            return;
        }
        // The countdown starts before the request is sent. onHttpFailure and setData stop it again
        // if the send fails or is refused.
        timeCount.startTime();
        GalveTecTools.showProgress(this);
        postRequest(2002, ApiUrl.MY_BASE_URL + "sendMessage", new Param("mobile", edtRegisterPhone.getText()
                .toString().trim()), new Param("type", type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks on the text view after the screen is
        // destroyed.
        timeCount.stopTime();
    }
}
