/*
 * Signs the user in with a user name or phone number and a password, and also has the steps for a
 * third-party sign-in that uses a provider flag, an openid and a unionid. Text watchers on both
 * fields track their lengths, and the login button gets its active look only when both fields have
 * text. A password login clears the third-party values and posts request 2000; on success the
 * returned data goes to the shared login setup, the result is set to RESULT_OK and the screen
 * closes. The bind check (2006) logs a bound account in at once. For an unbound account it opens a
 * registration screen for result 1002, and result code 1003 from that screen starts the login. The
 * "flag" extra switches the screen to a phone-only layout.
 */
package com.talrinex.futures.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.tech.galvetec.utils.AppManager;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.ViewUtils;
import com.talrinex.futures.model.CheckBindThirdDataBean;
import com.talrinex.futures.model.LoginBean;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText edLoginUsername, edLoginPassword;
    private Button btnLogin;
    private TextView textLoginToRegister, textLoginToCode, textLoginForgetPwd, tvTalrinexLogin;
    private TextView tvWxLogin, tvQqLogin, talrinexPhoneTextView;
    private RelativeLayout middleRelativeLayout;
    private CheckBox cbLoginShowPwd;
    /**
     * Current lengths of the two fields, updated on every edit and read by setButtonColor.
     */
    private int userNameLength, pwdLength;
    private LinearLayout loginBottomLinearLayout;//登录方式
    /**
     * Set to "weixin" or "qq" by the two provider buttons, and reset to an empty string by
     * checkToLogin so that a password login sends no provider.
     */
    private String flag; //qq weixin
    /**
     * "talrinex_login" switches initView to the phone layout. Any other value, or no extra, keeps
     * the default layout.
     */
    private String flagString;
    /**
     * Sent with every login request and with the bind check; both are empty strings after
     * checkToLogin.
     */
    private String unionid, openid;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_login;
    }

    @Override
    protected void initUtils() {
        flagString=getIntent().getStringExtra("flag");
    }

    @Override
    protected void initView() {
        // Adds this screen to the AppManager list of activities.
        AppManager.getAppManager().addActivity(this);
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        textLoginToRegister = (TextView) findViewById(R.id.text_login_to_register);
        edLoginUsername = (EditText) findViewById(R.id.ed_login_username);
        edLoginPassword = (EditText) findViewById(R.id.ed_login_password);
        cbLoginShowPwd = (CheckBox) findViewById(R.id.cb_login_show_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        textLoginToCode = (TextView) findViewById(R.id.text_login_to_code);
        textLoginForgetPwd = (TextView) findViewById(R.id.text_login_forget_pwd);
        tvTalrinexLogin = (TextView) findViewById(R.id.tv_talrinex_login);
        tvWxLogin = (TextView) findViewById(R.id.tv_wx_login);
        tvQqLogin = (TextView) findViewById(R.id.tv_qq_login);
        loginBottomLinearLayout = (LinearLayout) findViewById(R.id.ll_login_bottom);
        middleRelativeLayout = (RelativeLayout) findViewById(R.id.rl_login_middle);
        talrinexPhoneTextView = (TextView) findViewById(R.id.tv_login_talrinex_phone);
       
        // The talrinex variant hides the other login choices and the middle block and shows the
        // phone text instead.
        if ("talrinex_login".equals(flagString)){
            loginBottomLinearLayout.setVisibility(View.GONE);
            talrinexPhoneTextView.setVisibility(View.VISIBLE);
            middleRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        textLoginToRegister.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnLogin.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        textLoginToCode.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        textLoginForgetPwd.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        cbLoginShowPwd.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvTalrinexLogin.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvWxLogin.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvQqLogin.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // The button look is worked out again on every edit of either field; checkToLogin checks
        // the text itself and does not depend on that look.
        edLoginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length of the whole current text, not just of the part that changed.
                userNameLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwdLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.text_login_to_register://去注册
                Intent intent = new Intent(this, RegisterPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                checkToLogin();
                break;
            case R.id.text_login_to_code://验证码登录
                Intent intentCode = new Intent(this, RegisterPhoneActivity.class);
                // Opens the same screen as the register tap above; the login_code_type extra with
                // the value code_login is the only difference.
                intentCode.putExtra("login_code_type", "code_login");
                startActivity(intentCode);
                break;
            case R.id.text_login_forget_pwd://忘记密码
                Intent intent1 = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent1);
                break;
            case R.id.cb_login_show_pwd://是否显示密码
                if (cbLoginShowPwd.isChecked()) {
                    //如果选中，显示密码
                    edLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    edLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 光标移到末尾
                edLoginPassword.setSelection(edLoginPassword.length());
                break;
            case R.id.tv_talrinex_login:
                // Starts a fresh copy of this screen with the talrinex flag and closes this one, so
                // back does not return to the default layout.
                Intent talrinexIntent = new Intent(LoginActivity.this, LoginActivity.class);
                talrinexIntent.putExtra("flag", "talrinex_login");
                startActivity(talrinexIntent);
                finish();
                break;
            case R.id.tv_wx_login:
               // Only records the provider; no request is sent from these taps.
               flag="weixin";
                break;
            case R.id.tv_qq_login:
                flag="qq";
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 1002 (the registration screen opened after an unbound check)
        // and result 1003 leads to a login, which uses the flag, openid and unionid still held
        // here.
        if (requestCode==1002&&resultCode==1003){
            goLogin();
        }
    }

    /**
     * Shows progress, then posts request 2000 with the trimmed user name and password plus the
     * three third-party values. The 2000 branch of onHttpSuccess, or onHttpFailure, hides the
     * progress again.
     */
    private void goLogin() {
        GalveTecTools.showProgress(LoginActivity.this);
        postRequest(2000, ApiUrl.MY_BASE_URL + "login",
                new Param("user_name", edLoginUsername.getText().toString().trim()),
                new Param("password", edLoginPassword.getText().toString().trim()),
                new Param("flag", flag),//微信或qq
                new Param("openid",openid ),
                new Param("unionid", unionid));
    }

    /**
     * Stops with a parameter-error toast if flag, openid or unionid is null or empty. Otherwise it
     * posts code 2006 without showing progress, and the reply decides between logging in and
     * opening the registration screen.
     */
    private void checkIsBindUser(){
        if (TextUtils.isEmpty(flag)||TextUtils.isEmpty(openid)||TextUtils.isEmpty(unionid)){
            alertToast(R.string.qh_error_param);
            return;
        }
        postRequest(2006, ApiUrl.MY_BASE_URL + "checkAccount",
                new Param("flag", flag),//微信或qq
                new Param("openid",openid ),
                new Param("unionid", unionid));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Any failed request, 2000 or 2006, hides the progress and shows the no-network toast.
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        // Progress is hidden for every request code before the reply is parsed.
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 2000://登录
                try {
                    LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                    //状态码为0时代表登录成功
                    if (loginBean.status == 0&&loginBean.data!=null) {
                        // The returned data goes to loginSuccessSetting before RESULT_OK is set
                        // and the screen closes.
                        GalveTecTools.loginSuccessSetting(LoginActivity.this, loginBean.data);
                        setResult(Activity.RESULT_OK);
                        alertToast(loginBean.info);
                        finish();
                    } else {
                        // Also reached when the status is 0 but the data is null; the screen then
                        // stays open and only shows the info text.
                        alertToast(loginBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Bad JSON, or an empty reply that Gson parses to null, ends here with the
                    // JSON error toast.
                    alertToast(R.string.qh_error_json);
                }
                break;
            case 2006://第三方检测手机号
                try {
                    CheckBindThirdDataBean loginBean = new Gson().fromJson(result, CheckBindThirdDataBean.class);
                    //状态码为0时代表请求成功
                    if (loginBean.status == 0&&loginBean.data!=null) {
                        if (loginBean.data.bindStatus==1){//已绑定用户
                            goLogin();
                        }else {//未绑定用户
                            // Passes on the provider and both ids; the result comes back to
                            // onActivityResult under request code 1002.
                            Intent intent1=new Intent(LoginActivity.this,ThirdRegisterSureActivity.class);
                            intent1.putExtra("third_type",flag);
                            intent1.putExtra("openid",openid);
                            intent1.putExtra("unionid",unionid);
                            startActivityForResult(intent1,1002);
                        }

                    }else {
                        alertToast(loginBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.qh_error_json);
                }
                break;
        }
    }

    /**
     * Both fields must be non-blank after trimming. The name is checked first, so when both are
     * empty only the name prompt shows. flag, openid and unionid are reset to empty strings so the
     * request is a plain password login, even if a provider button was tapped earlier.
     */
    private void checkToLogin() {
        if (TextUtils.isEmpty(edLoginUsername.getText().toString().trim())) {
            alertToast("请输入手机号/用户名");
            return;
        }
        if (TextUtils.isEmpty(edLoginPassword.getText().toString().trim())) {
            alertToast("请输入密码");
            return;
        }
        flag="";
        openid="";
        unionid="";
        goLogin();

    }
    /**
     * Gives the button its active look only when both counts are above zero. For example, a name
     * length of 11 with a password length of 0 keeps the inactive look.
     */
    private void setButtonColor() {
        if (userNameLength > 0 && pwdLength > 0) {
            ViewUtils.changeButtonColor(true, btnLogin);
        } else {
            ViewUtils.changeButtonColor(false, btnLogin);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GalveTecTools.closeSoftInputMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
