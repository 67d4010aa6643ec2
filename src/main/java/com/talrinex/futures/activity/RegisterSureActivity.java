/*
 * Final registration step. It takes the phone, SMS code and type handed over by
 * RegisterPhoneActivity and asks for a username and password. All five fields are then posted as
 * one register request tagged 2004. On success with user data, the login is stored through
 * GalveTecTools and MainActivity opens. The button colour follows whether both text fields are
 * non-empty.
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
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.ViewUtils;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.LoginBean;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class RegisterSureActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText edtRegisterUserName;// 用户名
    private EditText edtRegisterPwd;// 登录密码
    private Button btnRegisterNameSure;// 注册
    private View lineView;
    /**
     * These three intent values are sent exactly as received. They are not checked here and are
     * null if an extra is missing.
     */
    private String mobileString;// 手机号
    private String codeString;// 验证码
    private String typeString;// 10-注册、13-验证码登录
    /**
     * Untrimmed lengths written by the text watchers and read by setButtonColor.
     */
    private int userNameLength;
    private int pwdLength;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_register_sure;
    }

    @Override
    protected void initUtils() {
        mobileString = getIntent().getStringExtra("mobile");
        codeString = getIntent().getStringExtra("code");
        typeString = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edtRegisterUserName = (EditText) findViewById(R.id.edt_register_user_name);
        edtRegisterPwd = (EditText) findViewById(R.id.edt_register_setting_pwd);
        btnRegisterNameSure = (Button) findViewById(R.id.btn_register_name_sure);
        lineView = findViewById(R.id.view_register_sure_line);
        tvTitle.setText("注册");
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnRegisterNameSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        edtRegisterUserName.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userNameLength = s.length();
                setButtonColor();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        edtRegisterPwd.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwdLength = s.length();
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
        } else if (id == R.id.btn_register_name_sure) {
            commitRegister();
        }
    }


    /**
     * 注册-提交-设置用户信息
     */
    private void commitRegister() {
        String userNameString = edtRegisterUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userNameString)) {
            alertToast("*请输入用户名");
            return;
        }
        // The password is trimmed before the empty check and before sending, so leading and
        // trailing spaces never become part of it.
        String pwdString = edtRegisterPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwdString)) {
            alertToast("*设置登录密码");
            return;
        }

        // The progress dialog is closed again in both onHttpFailure and onHttpSuccess, whatever
        // the tag.
        GalveTecTools.showProgress(this);
        // The type is passed on unchanged: 10 after a registration code check, 13 when quick login
        // found no account for the phone.
        postRequest(2004, ApiUrl.MY_BASE_URL + "register", new Param("mobile", mobileString), new Param
                ("user_name", userNameString), new Param("password", pwdString), new Param("code", codeString),
                new Param("type", typeString));
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String json) {
        super.onHttpSuccess(tag, json);
        GalveTecTools.stopProgress();
        switch (tag) {
            case 2004: // 注册请求
                try {
                    LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                    // On success the login is stored, MainActivity is started and this screen
                    // finishes. The server message is toasted in every parsed case, success or
                    // not.
                    if (loginBean.status == 0 && loginBean.data != null) {// 登陆成功
                        GalveTecTools.loginSuccessSetting(this, loginBean.data);
                        Intent intentMain = new Intent(RegisterSureActivity.this, MainActivity.class);
                        startActivity(intentMain);
                        finish();
                    }
                    alertToast(loginBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.qh_error_json);
                }
                break;
            case 2007:
                try {
                    BaseResultBean result = new Gson().fromJson(json, BaseResultBean.class);
                    // Status 0 returns result code 1003 to the caller and closes the screen; other
                    // statuses show the server message.
                    if (result.status == 0) {
                        setResult(1003);
                        finish();
                    } else {
                        alertToast(result.info);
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

    private void setButtonColor() {
        // Example: username "ab" (2) and an empty password (0) pass false; typing one password
        // character makes both counts positive and passes true.
        if (userNameLength > 0 && pwdLength > 0) {
            ViewUtils.changeButtonColor(true, btnRegisterNameSure);
        } else {
            ViewUtils.changeButtonColor(false, btnRegisterNameSure);
        }
    }
}
