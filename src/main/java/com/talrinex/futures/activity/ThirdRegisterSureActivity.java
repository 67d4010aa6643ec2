/*
 * Finishes sign-up after a third-party login by binding a new account to the third-party ids it
 * receives through the launching intent. The user enters a phone number, an SMS code and a user
 * name. sendSecurityCode asks for the code (request 2002) and commitRegister submits the binding
 * (request 2007). Both replies arrive in onHttpSuccess or onHttpFailure. A 60-second countdown on
 * the get-code text starts before the code request and is stopped on failure, on a non-zero status
 * and in onDestroy. Text watchers track field lengths only to change the submit button's look, and
 * commitRegister re-validates the fields on submit. A successful binding returns result 1003 to
 * the caller and closes the screen.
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

public class ThirdRegisterSureActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imgCallback;
    private TextView tvTitle;

    private EditText edtThirdRegisterPhone;
    private EditText edtThirdRegisterCode;
    private TextView textThirdRegisterGetCode;
    private EditText edtThirdRegisterUserName;
    private Button btnThirdRegister;

    /**
     * Read from the intent in initUtils and sent unchanged as flag, openid and unionid; each is
     * null if its extra was not supplied.
     */
    private String thirdType;
    private String openid;
    private String unionid;

    /**
     * Countdown of 60000 ms in 1000 ms ticks bound to the get-code text; created in initView,
     * which onDestroy relies on when it stops it.
     */
    private GalveTecTools.TimeCount timeCount;
    /**
     * These lengths are untrimmed, so spaces count. commitRegister checks the trimmed text again,
     * so an enabled-looking button does not guarantee the input is accepted.
     */
    private int phoneLength;
    private int codeLength;
    private int userNameLength;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_third_register_sure;
    }

    @Override
    protected void initUtils() {
        thirdType = getIntent().getStringExtra("third_type");
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
    }

    @Override
    protected void initView() {
        imgCallback = findViewById(R.id.img_callback);
        tvTitle = findViewById(R.id.tv_title);

        edtThirdRegisterPhone = findViewById(R.id.edt_third_register_phone);
        edtThirdRegisterCode = findViewById(R.id.edt_third_register_code);
        textThirdRegisterGetCode = findViewById(R.id.text_third_register_get_code);
        edtThirdRegisterUserName = findViewById(R.id.edt_third_register_user_name);
        btnThirdRegister = findViewById(R.id.btn_third_register);

        tvTitle.setText("注册");

        timeCount = new GalveTecTools.TimeCount(this, 60000L, 1000L, textThirdRegisterGetCode);
    }

    private void sendSecurityCode(){
        // Hides the keyboard before validating, so any toast is not covered by it.
        GalveTecTools.closeSoftInputMode(this);
        if(TextUtils.isEmpty(edtThirdRegisterPhone.getText().toString().trim())){
            alertToast("*请输入手机号");
            return;
        }

        // Only the trimmed length is checked (exactly 11 characters); the characters themselves
        // are not validated here.
        if(edtThirdRegisterPhone.getText().toString().trim().length() != 11){
            alertToast("*手机号输入有误，请重新输入");
            return;
        }

        // The countdown starts before the request is sent; onHttpFailure and a non-zero status in
        // onHttpSuccess stop it again.
        timeCount.startTime();
        GalveTecTools.showProgress(ThirdRegisterSureActivity.this);
        postRequest(2002, ApiUrl.MY_BASE_URL + "sendMessage",
                new Param("mobile", edtThirdRegisterPhone.getText().toString().trim()),
                new Param("type", "11"));
    }

    /**
     * Checks phone, phone length, code and user name in that order; the first failing check shows
     * its toast and no request is sent.
     */
    private void commitRegister(){
        if(TextUtils.isEmpty(edtThirdRegisterPhone.getText().toString().trim())){
            alertToast("*请输入手机号");
            return;
        }

        if(edtThirdRegisterPhone.getText().toString().trim().length() != 11){
            alertToast("*手机号输入有误，请重新输入");
            return;
        }

        if(TextUtils.isEmpty(edtThirdRegisterCode.getText().toString().trim())){
            alertToast("*请输入验证码");
            return;
        }

        if(TextUtils.isEmpty(edtThirdRegisterUserName.getText().toString().trim())){
            alertToast("*请输入用户名");
            return;
        }

        GalveTecTools.showProgress(ThirdRegisterSureActivity.this);
        // Sends the third-party ids together with the trimmed form values; the reply is handled in
        // the 2007 branch of onHttpSuccess.
        postRequest(2007, ApiUrl.MY_BASE_URL + "bindNewAccount",
                new Param("flag", thirdType),
                new Param("openid", openid),
                new Param("unionid", unionid),
                new Param("mobile", edtThirdRegisterPhone.getText().toString().trim()),
                new Param("checkCode", edtThirdRegisterCode.getText().toString().trim()),
                new Param("userName", edtThirdRegisterUserName.getText().toString().trim()));
    }

    @Override
    protected void onHttpFailure(int method) {
        super.onHttpFailure(method);
        // The progress dialog is dismissed for every failed request, whichever one started it.
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);

        // Only a failed code request stops the countdown; a failed bind leaves the form as it is.
        if(method == 2002){ // 发送验证码失败
            timeCount.stopTime();
        }
    }

    @Override
    protected void onHttpSuccess(int method, String result) {
        super.onHttpSuccess(method, result);
        GalveTecTools.stopProgress();
        if(method == 2002){ // 发送验证码
            BaseResultBean resultBean = new Gson().fromJson(result, BaseResultBean.class);
            // A rejected code request stops the countdown so the user can ask again; the server's
            // info text is shown in both cases.
            if(resultBean.status != 0){
                timeCount.stopTime();
            }
            alertToast(resultBean.info);
        } else if(method == 2007){ // 第三方登录后，绑定新账户
            try{
                BaseResultBean resultBean = new Gson().fromJson(result, BaseResultBean.class);
                if(resultBean.status == 0){
                    // Result code 1003 tells the launching screen that binding succeeded before
                    // this screen closes.
                    setResult(1003);
                    finish();
                } else {
                    alertToast(resultBean.info);
                }
            }catch (Exception e){
                e.printStackTrace();
                // A reply that is not valid JSON for BaseResultBean shows the generic JSON error
                // instead of crashing.
                alertToast(R.string.qh_error_json);
            }

        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        textThirdRegisterGetCode.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnThirdRegister.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        edtThirdRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher stores its field's current length and then re-evaluates the button
                // look from all three lengths.
                phoneLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtThirdRegisterCode.addTextChangedListener(new TextWatcher() {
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

        edtThirdRegisterUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userNameLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_callback) {
            finish();
        } else if (id == R.id.text_third_register_get_code) {
            sendSecurityCode();
        } else if (id == R.id.btn_third_register) {
            commitRegister();
        }
    }

    /**
     * The button looks enabled only when all three fields are non-empty. Clicks are handled either
     * way, and validation happens in commitRegister.
     */
    private void setButtonColor(){
        if(phoneLength > 0 && codeLength > 0 && userNameLength > 0){
            ViewUtils.changeButtonColor(true, btnThirdRegister);
        } else {
            ViewUtils.changeButtonColor(false, btnThirdRegister);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown started by sendSecurityCode so it does not keep running after the
        // screen is destroyed.
        timeCount.stopTime();
    }
}
