/*
 * Drives the sign-in screen, which offers account and password login, phone and SMS code login,
 * third-party login through UMShareAPI, and one-tap login through UMVerifyHelper. Each path posts
 * a form request tagged with a numeric code. onHttpSuccess sends each reply by that code either to
 * SetData or to inline handling that stores the user and closes activities. The last login mode is
 * kept in shared preferences under login_type and third_login_type, which onCreate and initView
 * read to restart one-tap login or to preselect a tab or hint icon. The fields flag, openid and
 * unionid are shared between the auth callback, checkIsBindUser and toLogin, so they must be set
 * before toLogin runs, and the nested CToLogin lets other screens defer an intent until this
 * screen reports a successful login.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.LoginBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.config.OneLoginConfig;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Views are bound from activity_login by ButterKnife; postRequest and the HTTP callbacks
 * overridden below are inherited from the base activity.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_login_account_pwd)
    TextView tvLoginAccountPwd;
    @BindView(R.id.tv_login_account_register)
    TextView tvLoginAccountRegister;
    @BindView(R.id.img_callback)
    ImageView img_callback;
    @BindView(R.id.et_regist_mobnum)
    EditText etRegistMobnum;
    @BindView(R.id.tv_regist_getidecode)
    Button tvRegistGetidecode;
    @BindView(R.id.et_regist_idecode)
    EditText etRegistIdecode;
    @BindView(R.id.tv_regist_bindmob)
    Button tvRegistBindmob;
    @BindView(R.id.ed_username)
    EditText ed_username;
    @BindView(R.id.ed_user_pwd)
    EditText ed_userpwd;
    @BindView(R.id.cb_login_show_pwd)
    CheckBox cbShowloginpwd;
    @BindView(R.id.btn_login)
    Button loginBtton;
    @BindView(R.id.text_login_to_register)
    TextView registerTextView;
    @BindView(R.id.text_login_forget_pwd)
    TextView forgetPwdTextView;
    @BindView(R.id.text_login_phone)
    TextView textLoginPhone;
    @BindView(R.id.ll_login_phone)
    LinearLayout llLoginAccount;
    @BindView(R.id.ll_login_security_code)
    LinearLayout llLoginSecurityCode;
    @BindView(R.id.img_wx_remind)
    ImageView imgWxRemind;
    @BindView(R.id.img_qq_remind)
    ImageView imgQqRemind;
    @BindView(R.id.img_phone_remind)
    ImageView imgPhoneRemind;

    @BindView(R.id.llQQlogin)
    LinearLayout llLoginQq;
    @BindView(R.id.llWXlogin)
    LinearLayout llLoginWx;//微信


    @BindView(R.id.iv_WX_login)
    ImageView ivWXLogin;
    @BindView(R.id.iv_QQ_login)
    ImageView ivQQLogin;
    @BindView(R.id.iv_phone_login)
    ImageView ivPhoneLogin;//一键登录
    private String mobile = "";//电话号码
    private String  checkcode = "";// 验证码

    private int loginType;//登录类型 1-原始登录  2- 手机注册登录 3-第三方登录
    /**
     * Set to weixin, qq or phone_one by the click handler and cleared to an empty string for
     * account login; it is sent as the flag parameter and saved as third_login_type when a
     * third-party login is recorded.
     */
    private String flag; // 第三方的标识
    private String oneLoginTokenString = "";//一键登录的token
    /**
     * Two preference helpers are used: this one, built in onCreate, holds login_type and
     * third_login_type, while preferenceUtils, built in initView, holds login_trade_index.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    private SharePreferenceUtils preferenceUtils;
    /**
     * Filled by umAuthListener.onComplete and then read by checkIsBindUser, toLogin and the
     * bind-screen intent built in SetData.
     */
    private String openid, unionid, thirdLoginNickString = "";//第三方登录需要的数据

    /**
     * 获取验证码后，倒计时重置按钮上的数字
     */
    private LUtils.TimeCount timeCount;

    /**
     * Receives the platform profile requested in onClick; onStart shows the spinner and each of
     * the other three callbacks stops it.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            GalveTecTools.showProgress(LoginActivity.this);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            GalveTecTools.stopProgress();
            // The keys are chosen by flag: for weixin, openid comes from openid and unionid from
            // uid; for qq, openid comes from openid and unionid from unionid; for sinawb, both
            // come from uid.
            if ("sinawb".equals(flag)) {
                openid = data.get("uid");
            } else {
                openid = data.get("openid");
            }

            if ("qq".equals(flag)) {
                unionid = data.get("unionid");
            } else {
                unionid = data.get("uid");
            }
            if (data != null) {
                thirdLoginNickString = "";
                thirdLoginNickString = data.get("name");
            }
            // Continues with the bind check, which stops with a parameter error when flag or
            // openid is empty.
            checkIsBindUser();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            GalveTecTools.stopProgress();
            // Any flag other than qq or weixin falls through to the last message.
            if ("qq".equals(flag)) {
                alertToast("QQ登录失败，请重试");
            } else if ("weixin".equals(flag)) {
                alertToast("微信登录失败，请重试");
            } else {
                alertToast("新浪微博登录失败，请重试");
            }
        }


        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            GalveTecTools.stopProgress();
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The saved mode is read before super.onCreate runs, so a previous one-tap login starts
        // the verify SDK ahead of the base setup.
        sharePreferenceUtils = new SharePreferenceUtils(); // SharedPreferences管理工具类
        ////获取上次登录类型
        loginType = sharePreferenceUtils.getInt("login_type", 0);
        final String type = sharePreferenceUtils.getString("third_login_type", "");
        if ("phone_one".equals(type)) {//如果上次登录方式是1键登录
            //加载1键登录sdk
            goOneLoginSdk();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUtils() {
        //注册eventBus事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Registered with AppManager, whose finishAllActivity is called after a phone or one-tap
        // login succeeds.
        AppManager.getAppManager().addActivity(this);

        //UMShareAPI是我们和各个分享平台的桥梁

        //获取UMShareConfig对象
        UMShareConfig  config = new UMShareConfig();
        //获取用户信息的时候是否调用授权
        config.isNeedAuthOnGetUserInfo(true);
        //添加了UMShareConfig的配置之后就要设置一下
        UMShareAPI.get(this).setShareConfig(config);
        // For the two simplified channels named here, both third-party rows are hidden; the same
        // channel test picks the SDK info string in goOneLoginSdk.
        if("huawei_simplify".equals(LUtils.getAppKeyValue(MyApplication.getContext(), "UMENG_CHANNEL")) ||
                "tencent_new_simplify".equals(LUtils.getAppKeyValue(MyApplication.getContext(), "UMENG_CHANNEL"))){
            llLoginWx.setVisibility(View.GONE);
            llLoginQq.setVisibility(View.GONE);
        }else{
            llLoginWx.setVisibility(View.VISIBLE);
            llLoginQq.setVisibility(View.VISIBLE);
        }

        // 60000 ms in total with 1000 ms ticks gives 60 countdown steps on the get-code button. It
        // is started in getMobNum and stopped when that request fails or returns a nonzero status.
        timeCount = new LUtils.TimeCount(60000, 1000, tvRegistGetidecode);
        preferenceUtils = new SharePreferenceUtils(this);

        /**
         * 默认tab展示 登录还是注册
         */
        try {

            // loginType 1 opens the account tab with the saved user name, and 2 opens the
            // quick-login tab with that same saved name as the phone number. 3 only shows the hint
            // icon matching third_login_type, and 0 or any other value leaves the layout defaults.
            // Exceptions thrown here are swallowed, so the screen still opens.
            if (loginType == 1) {
                //账号登录
                initTopTab(0);
                ed_username.setText(GalveTecTools.getUserName(this));//登录的电话号码
                // Puts the cursor after the restored text.
                ed_username.setSelection(ed_username.getText().length());
            } else if (loginType == 2) {
                //手机快捷登录
                initTopTab(1);
                etRegistMobnum.setText(GalveTecTools.getUserName(this));//获取手机电话号码
                etRegistMobnum.setSelection(etRegistMobnum.getText().length());
            } else if (loginType == 3) {
                //第三方登录
                final String type = sharePreferenceUtils.getString("third_login_type", "");
                if ("qq".equals(type)) {
                    imgQqRemind.setVisibility(View.VISIBLE);
                } else if ("weixin".equals(type)) {
                    imgWxRemind.setVisibility(View.VISIBLE);
                } else if ("phone_one".equals(type)) {
                    imgPhoneRemind.setVisibility(View.VISIBLE);
                }
            }
        } catch (final Exception e) {

        }
        // Inserts the service phone from the app language data into the txt_login_phonenum format
        // string.
        textLoginPhone.setText(String.format(getResources().getString( R.string.txt_login_phonenum), GalveTecTools.getAppLanguage(this).data.service_phone));
    }

    @Override
    protected void initListener() {
        // Each pair of fields recolors its button on every keystroke; only onTextChanged does any
        // work.
        ed_username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                //  用来监听输入框,根据登陆按钮变色
                setButtonColor(ed_username, ed_userpwd, loginBtton);
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        ed_userpwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                //  用来监听输入框,根据登陆按钮变色
                setButtonColor(ed_username, ed_userpwd, loginBtton);
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        // The phone and code fields drive the bind-and-login button in the same way.
        etRegistMobnum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                setButtonColor(etRegistMobnum, etRegistIdecode, tvRegistBindmob);
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
        etRegistIdecode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                setButtonColor(etRegistMobnum, etRegistIdecode, tvRegistBindmob);

            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    /**
     * Delivered by EventBus, with the work posted to baseHandler. An event needs a non-empty key
     * and status, and only the key go_login triggers a third-party login, using whatever flag,
     * openid and unionid are still held.
     */
    public void onEvent(final PublicStringEvent event) {
        baseHandler.post(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(event.getKey())) {
                    return;
                }
                if (TextUtils.isEmpty(event.getStatus())) {
                    return;
                }
                if ("go_login".equals(event.getKey())) {
                    //绑定账号之后自动登录，取代之前登录方式
                    toLogin(3);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initUtils, so events stop reaching a finished screen.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_callback, R.id.text_login_to_register, R.id.tv_regist_getidecode, R.id.tv_regist_bindmob,
            R.id.tv_login_account_pwd, R.id.tv_login_account_register, R.id.text_login_forget_pwd, R.id.btn_login, R.id.cb_login_show_pwd,
            R.id.iv_WX_login, R.id.iv_QQ_login, R.id.iv_phone_login})
    public void onClick(final View v) {
        switch (v.getId()) {

            //微信登陆
            case R.id.iv_WX_login:
                // flag is set before the request because onComplete and onError branch on it.
                flag = "weixin";
                if (UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    alertToast("未安装微信客户端");
                }
                break;
            case R.id.iv_QQ_login: //QQ登陆
                flag = "qq";
                if (UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.QQ)) {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    alertToast("未安装qq客户端");
                }

                break;
            case R.id.iv_phone_login:
                // The one-tap path posts only the token, and its reply saves phone_one directly
                // instead of going through toLogin.
                flag = "phone_one";
                goOneLoginSdk();
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.text_login_to_register: //跳到手机注册界面
                startActivity(new Intent(this, RegisterBindMobActivity.class));
                break;
            case R.id.cb_login_show_pwd://点击密码显示选择框
                // Only the transformation changes between the two states; the cursor is put back
                // at the end either way.
                if (cbShowloginpwd.isChecked()) {
                    ed_userpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ed_userpwd.setSelection(ed_userpwd.length());
                } else {
                    ed_userpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ed_userpwd.setSelection(ed_userpwd.length());
                }
                break;
            case R.id.tv_regist_bindmob://绑定手机号进行登录
                submitBindMob();
                break;
            case R.id.tv_regist_getidecode:
                //获取手机验证码
                getMobNum();
                break;
            case R.id.text_login_forget_pwd:
                // 跳到忘记密码界面
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_login:
                //登陆按钮
                checkParamToLogin();
                break;
            case R.id.tv_login_account_pwd:
                //切换上面tab账号密码还是手机快捷登录
                initTopTab(0);
                break;
            case R.id.tv_login_account_register:
                initTopTab(1);
                break;

        }

    }

    /**
     * 绑定手机号进行登录
     */
    private void submitBindMob() {
        // Both trimmed values are copied into mobile and checkcode, which are the values sent
        // below.
        mobile = etRegistMobnum.getText().toString().trim();//电话号码
        checkcode = etRegistIdecode.getText().toString().trim();

        if (TextUtils.isEmpty(etRegistMobnum.getText().toString().trim())) {
            alertToast("请输入手机号");
        } else if (etRegistMobnum.getText().toString().trim().length() != 11) {
            alertToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(etRegistIdecode.getText().toString().trim())) {
            alertToast("请输入验证码");
        } else {
            GalveTecTools.showProgress(this);
            // login_type 2 is saved when the request is sent, before the server answers, so the
            // quick-login tab opens next time whatever the outcome.
            sharePreferenceUtils.put("login_type", 2);//快捷登录
            final String clientID = CValueConvert.CString
                    .valueOf(PushManager.getInstance().getClientid(getApplicationContext()));//推送的ID

            // Tagged 1182, and its reply shares the 1208 branch in onHttpSuccess.
            postRequest(1182, Statics.URL_PHP + "telLoginReg", new BasicNameValuePair("type", "7"), new BasicNameValuePair("step", "1"),
                    new BasicNameValuePair("mobile", mobile),  new BasicNameValuePair("clientID", clientID),
                    new BasicNameValuePair("checkCode", checkcode), new BasicNameValuePair("market", LUtils.getAppKeyValue(this, "UMENG_CHANNEL")));
        }
    }
    /**
     * @param index 0-账号密码登录，其他-手机快捷登录
     */
    private void initTopTab(final int index) {
        // Both tabs are reset to the normal color first; then the chosen one is highlighted and
        // its panel shown. Any index other than 0 selects the quick-login tab.
        tvLoginAccountPwd.setTextColor(ContextCompat.getColor(this, R.color.public_text_color_323232));
        tvLoginAccountRegister.setTextColor(ContextCompat.getColor(this, R.color.public_text_color_323232));
        if (index == 0) {
            //是账号登录 普通登录 tab展示
            llLoginAccount.setVisibility(View.VISIBLE);
            llLoginSecurityCode.setVisibility(View.GONE);
            tvLoginAccountPwd.setTextColor(ContextCompat.getColor(this, R.color.text_color_ff2326));
        } else {
            //手机快捷登录
            llLoginAccount.setVisibility(View.GONE);
            llLoginSecurityCode.setVisibility(View.VISIBLE);
            tvLoginAccountRegister.setTextColor(ContextCompat.getColor(this, R.color.text_color_ff2326));
        }

    }


    /**
     * 判断是否绑定过用户
     */
    private void checkIsBindUser() {

        // A missing flag or openid stops here with a parameter error, before any spinner is shown.
        if (TextUtils.isEmpty(flag) || TextUtils.isEmpty(openid)) // TextUtils.isEmpty判断字符串为空
        {
            alertToast(R.string.error_param);
            return;
        }
        GalveTecTools.showProgress(this);
        final String clientID = CValueConvert.CString
                .valueOf(PushManager.getInstance().getClientid(getApplicationContext()));//推送的ID

        // Tagged 1108; SetData reads bindStatus from the reply to choose between registration and
        // login.
        postRequest(1108, Statics.URL_PHP + "checkAccount", new BasicNameValuePair("flag", flag),
                new BasicNameValuePair("openid", openid), new BasicNameValuePair("unionid", unionid),
                new BasicNameValuePair("clientID", clientID));

    }


    /**
     * 获取验证码
     */
    private void getMobNum() {
        if (TextUtils.isEmpty(etRegistMobnum.getText().toString().trim())) {
            alertToast("请输入手机号");
            return;
        }
        if (etRegistMobnum.getText().toString().trim().length() != 11) {
            alertToast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request, which is why the failure callback for 1117 has
        // to stop it.
        timeCount.StartTime();
        postRequest(1117, Statics.URL_PHP + "sendMessage", new BasicNameValuePair("type", "7"), new BasicNameValuePair("mobile", etRegistMobnum.getText().toString().trim()));
    }


    ////**********************************网络请求进行登录******************************

    private void toLogin(final int current) {

        //是否重新登录
        if (current == 1) {
            // current 1 records account login, and 3 records third-party login together with flag;
            // any other value records nothing. Only 1 and 3 are passed in this class.
            sharePreferenceUtils.put("login_type", 1);//普通登陆
        } else if (current == 3) {
            //第三方登录
            sharePreferenceUtils.put("login_type", 3);
            sharePreferenceUtils.put("third_login_type", flag);
        }

        //登陆的参数
        final String clientID = CValueConvert.CString
                .valueOf(PushManager.getInstance().getClientid(getApplicationContext()));//推送的ID
        GalveTecTools.showProgress(this);
        // One request serves both modes. Account login sends the typed name and password with
        // empty flag, openid and unionid, while third-party login sends the values from the auth
        // callback. It is tagged 1111 and handled by SetData.
        postRequest(1111, Statics.URL_PHP + "login", new BasicNameValuePair("user_name", ed_username.getText()
                        .toString().trim()), new BasicNameValuePair("password", ed_userpwd.getText().toString().trim()), new BasicNameValuePair("flag", flag),
                new BasicNameValuePair("openid", openid), new BasicNameValuePair("unionid", unionid), new BasicNameValuePair("clientID", "" + clientID));


    }

    @Override
    protected void onHttpFailure(final int requestCode) {
        // Every failed request shows the no-network toast and stops the spinner; only 1117 also
        // stops the countdown.
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
        if (requestCode == 1117) {
            timeCount.stopTime();
        }
        super.onHttpFailure(requestCode);
    }


    @Override
    protected void onHttpSuccess(final int requestCode, final String httpContent) {
        // The spinner is stopped for every reply before routing by request code.
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1108: //检查第三方账号是否已绑定
                SetData(httpContent, requestCode);
                break;
            case 1111:
                SetData(httpContent, requestCode);
                break;

            // 1182 has no break, so phone-code login shares the 1208 parsing and success path.
            case 1182:


            case 1208:
                LoginBean bean;
                try {
                    bean = JSONObject.parseObject(httpContent, LoginBean.class);
                } catch (final Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Success needs status 0 and a data object. The phone number is saved only when
                // the quick-login field holds text, which is true after a 1182 request but may not
                // be after one-tap login.
                if (bean.status == 0 && bean.data != null) {
                    preferenceUtils.put("login_trade_index", bean.data.viewPage);

                    if (!TextUtils.isEmpty(etRegistMobnum.getText().toString().trim())) {
                        GalveTecTools.saveLoginInfo(etRegistMobnum.getText().toString().trim());///保存电话号码
                    }
                    GalveTecTools.loginSuccessSetting(this, bean.data, 1); // 设置登录成功的参数
                    alertToast(bean.info);
                    // Only the one-tap reply records phone_one and closes the auth page;
                    // umVerifyHelper was set by goOneLoginSdk before 1208 could be posted.
                    if (requestCode == 1208){
                        sharePreferenceUtils.put("third_login_type", "phone_one");
                        umVerifyHelper.quitLoginPage();
                    }
                    AppManager.getAppManager().finishAllActivity();///关闭所有Activity
                } else {
                    alertToast(bean.info);
                }
                break;
            case 1117: //获取验证码
                final BaseResultBean data;
                try {
                    final Gson gson = new Gson();
                    data = gson.fromJson(httpContent, BaseResultBean.class); //将服务器返回信息解析到 BaseResultBean 对象中
                    // A nonzero status stops the countdown so the button can be pressed again; the
                    // info text is shown in both cases.
                    if (data.status != 0) {
                        timeCount.stopTime();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                alertToast(data.info);
                break;
        }


        super.onHttpSuccess(requestCode, httpContent);
    }

    /**
     * 登录返回的数据处理
     */
    private void SetData(final String httpContent, final int requestCode) {//处理联网获取的JSON格式的数据
        LoginBean bean;
        try {
            bean = JSONObject.parseObject(httpContent, LoginBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
            return;
        }
        // 1108 is the bind check; any other code passed here is handled as a login reply.
        if (requestCode == 1108) {
            if (bean.status == 0) {

                // bindStatus 0 hands the third-party data to the bind screen as extras; any other
                // value logs in at once with type 3.
                if (bean.bindStatus == 0) {
                    //跳转到注册页面
                    final Intent intent = new Intent(this, BindPhoneRigisterActivity.class);
                    intent.putExtra("flag", flag);
                    intent.putExtra("nick", thirdLoginNickString);
                    intent.putExtra("unionid", unionid);
                    intent.putExtra("openid", openid);
                    startActivity(intent);
                } else {
                    toLogin(3);//已绑定，直接登录
                }
            } else {
                alertToast(bean.info);
            }
        } else {

            if (bean.status == 0) {
                // A status 0 reply with no data or with an empty groups list is not treated as a
                // login; only the info message is shown.
                if (bean.data == null || bean.data.groups.isEmpty()) {
                } else {
                    //此处登录成功

                    synchronized (MyApplication.s_logintime_mutex) {
                        // These steps run while holding MyApplication.s_logintime_mutex, so
                        // storing the login, setting the result and finishing happen as one block
                        // against other holders of that lock.
                        preferenceUtils.put("login_trade_index", bean.data.viewPage);
                        GalveTecTools.loginSuccessSetting(LoginActivity.this, bean.data, 1);
                        GalveTecTools.saveLoginInfo(ed_username.getText().toString()
                                .trim());
                        final Intent intent = new Intent();
                        intent.putExtra("islogin", true);
                        // A caller that started this screen for a result receives islogin true.
                        // onLoginSucceed then reads sourcekey from this screen's own intent, so a
                        // parked CToLogin request is replayed before the screen closes.
                        setResult(RESULT_OK, intent);


                        //恢复界面
                        CToLogin.onLoginSucceed(this.getIntent());
                        finish();
                    }


                }

                alertToast(bean.info);
            } else {
                alertToast(bean.info);
            }
        }
    }

    //*************************************************QQ微信登陆回调********************************************
    //使用回调不要忘记这个
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the platform auth outcome reach umAuthListener.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 校验账号密码后登陆
     */
    private void checkParamToLogin() {

        // Only the emptiness of the trimmed values is checked here.
        final String account = ed_username.getText().toString().trim();
        final String password = ed_userpwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            alertToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            alertToast("请输入密码");
            return;
        }

        // The third-party fields are cleared so that toLogin sends an account-only request with
        // empty flag, openid and unionid.
        closeImg1();
        flag = "";
        openid = "";
        unionid = "";
        toLogin(1);
    }

    /**
     * @param editText1 第一个输入框
     * @param editText2 第二个输入框
     * @param btn       两个输入框都有内容时变色的按钮
     */
    private void setButtonColor(final EditText editText1, final EditText editText2, final Button btn) {
        // Whitespace-only input counts as empty, so two spaces in either field keep the button in
        // its off state.
        if (editText1.getText().toString().trim().length() > 0 && editText2.getText().toString().trim()
                .length() > 0) {
            GalveTecTools.changeButtonColor(true, btn);
        } else {
            GalveTecTools.changeButtonColor(false, btn);
        }
    }



    //**********************************一键登陆方式******************************


    // 一键登录所需变量声明
    private UMVerifyHelper umVerifyHelper;
    private UMTokenResultListener mTokenResultListener;
    /**
     * umVerifyHelper, mTokenResultListener and this config are rebuilt on each call to
     * goOneLoginSdk.
     */
    private OneLoginConfig oneLoginConfig;

    /**
     * Called from onCreate when the last login was one-tap, and from the one-tap icon; each call
     * builds a new listener and helper.
     */
    public void goOneLoginSdk() {

        //****************************************一键登录****************************************
        String spString = "";//一键登录SDK密钥
        // The spinner shown here is stopped in either token callback.
        GalveTecTools.showProgress(this);//转圈
        // 第一步：初始化一键登录
        // 第二步：在mTokenResultListener的回调中监听TokenResult
        // 第三步：在初始化中配置secret
        mTokenResultListener = new UMTokenResultListener() {
            /**
             * @param s
             * @说明 获取token结果的回调
             */
            @Override
            public void onTokenSuccess(final String s) {
                GalveTecTools.stopProgress();
                // The SDK callback is moved to the UI thread before the reply is parsed and the
                // request is posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // 解析接口返回的参数信息
                            UMTokenRet tokenRet = JSON.parseObject(s, UMTokenRet.class);
                            // Only code 600000 carries a token, which is kept in
                            // oneLoginTokenString and sent as oneToken tagged 1208. Every other
                            // code is ignored, and a parse error is only printed.
                            if ("600001".equals(tokenRet.getCode())) {
                                // 授权页唤起成功，无需处理

                            } else if ("600000".equals(tokenRet.getCode())) {
                        /*
                         * 成功获取token
                         */
                                final String token = tokenRet.getToken();
                                oneLoginTokenString = token;
                                GalveTecTools.showProgress(LoginActivity.this);
                                postRequest(1208, Statics.URL_PHP + "oneClickLogin", new BasicNameValuePair("oneToken", oneLoginTokenString));

                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

            }

            /**
             * @param s
             * @说明 获取token失败时回调
             */
            @Override
            public void onTokenFailed(final String s) {

                GalveTecTools.stopProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the SDK message is shown, code 700000 also closes this
                        // screen, and the auth page is closed whenever the reply parses.
                        umVerifyHelper.hideLoginLoading();
                        try {
                            final UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                            alertToast(tokenRet.getMsg());
                            if ("700000".equals(tokenRet.getCode())) {
                                finish();
                            }
                            //退出授权页
                            umVerifyHelper.quitLoginPage();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // The helper is bound to mTokenResultListener, so the listener must exist before this
        // call.
        umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);

      //按渠道设置不同的密钥
        if("huawei_simplify".equals(LUtils.getAppKeyValue(MyApplication.getContext(), "UMENG_CHANNEL"))||
                "tencent_new_simplify".equals(LUtils.getAppKeyValue(MyApplication.getContext(), "UMENG_CHANNEL"))) {
            //简化版渠道
            spString = "YOUR_UMVERIFY_AUTH_SDK_INFO_SIMPLIFY";
            // The two simplified channels use their own SDK info string, and every other channel
            // uses the second one.
            umVerifyHelper.setAuthSDKInfo(spString);
        } else {
            //其他渠道
            spString = "YOUR_UMVERIFY_AUTH_SDK_INFO";
            umVerifyHelper.setAuthSDKInfo(spString);
        }


         // 设置手机号登陆界面
        oneLoginConfig = new OneLoginConfig(LoginActivity.this, umVerifyHelper);
        // The auth page is configured before the token request, and getLoginToken waits at most
        // 5000 ms.
        oneLoginConfig.configAuthPage();
        // 获取Token，超时时间5000毫秒
        umVerifyHelper.getLoginToken(this, 5000);



    }

    /**
     * 监听物理返回键
     *
     * @param keyCode 按键值
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This key finishes the screen, and the event is still passed on to the superclass.
        if (keyCode ==4) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Defers an intent until login. toStartActivity starts it at once when the application reports
     * a login; otherwise it parks the request in s_source and opens this screen with its key.
     * SetData later calls onLoginSucceed to replay it.
     */
    public static class CToLogin {
        /**
         * Keys are the current time in milliseconds as a string; two requests made in the same
         * millisecond share a key, and the later one replaces the earlier.
         */
        private static Map<String,CToLogin> s_source = new HashMap<String,CToLogin>();

        /**
         * Message code sent to the caller's handler just before its stored intent starts.
         */
        public static final int ON_LOGIN_SUCCEED = 100;
        public Intent m_intent = null;
        public Handler m_handler = null;
        public Activity m_activitySource = null;

        public static void toStartActivity(Activity activitySource,Intent intent,Handler handler)
        {
            // A null source activity, intent or application makes the call do nothing, and no
            // screen is opened.
            if ( activitySource==null )
                return;
            if ( intent==null )
                return;

            MyApplication application = MyApplication.getApplication();
            if ( application==null )
                return;

            boolean login = application.isLogin();
            if ( login==false ) {
                CToLogin toLogin = new CToLogin();
                toLogin.m_intent = intent;
                toLogin.m_handler = handler;
                toLogin.m_activitySource = activitySource;

                String sKey = "" + System.currentTimeMillis();
                s_source.put(sKey,toLogin);

                Intent intentLogin = new Intent(activitySource, LoginActivity.class);
                intentLogin.putExtra("sourcekey",sKey);
                activitySource.startActivity(intentLogin);
            }
            else {
                activitySource.startActivity(intent);
            }
        }

        public static void onLoginSucceed(Intent intent)
        {
            if ( intent==null )
                return;
            String sourceKey = intent.getStringExtra("sourcekey");
            if ( sourceKey==null )
                return;
            CToLogin toLogin = s_source.get(sourceKey);
            // The whole map is cleared after the lookup, so every other parked request is dropped,
            // even when this key is not found.
            s_source.clear();
            if ( toLogin==null )
                return;
            if ( toLogin.m_activitySource==null )
                return;
            if ( toLogin.m_intent==null )
                return;

            // The handler message is sent before the stored intent starts; a null handler only
            // skips the message.
            Handler handler = toLogin.m_handler;
            if ( handler!=null )
                handler.obtainMessage(ON_LOGIN_SUCCEED).sendToTarget();
            toLogin.m_activitySource.startActivity(toLogin.m_intent);
        }
    }
}
