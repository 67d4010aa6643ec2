/*
 * Links the login identifiers passed in through the intent (flag, openid, unionid) to an account
 * the user signs into with a name and password. The bind tap checks that the name, password, flag
 * and openid are not empty, disables the bind text and posts all five values. SetData parses the
 * reply. Status 0 posts a go_login EventBus event and calls AppManager.finishAllActivity; any
 * other status shows the server message. Focus and text listeners keep the clear icon beside the
 * user name field in step with that field.
 */
package com.tech.galvetec.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.AppManager;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：第三方登录后绑定已有账号页面
 */

public class BindTalrinexAccountActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    EditText etUserName;
    EditText etUserPwd;
    TextView tvBindAccount;
    ImageView ivClearUsername;
    CheckBox cbIsshowLoginpwd;
    TextView  tvPhoneAddress;

    private String flag;
    /**
     * getStringExtra returns null when an extra is absent, which replaces these empty defaults
     * with null. bindOldAccount checks flag and openid with TextUtils.isEmpty, which treats null
     * as empty, but sends unionid without a check.
     */
    private String openid = "";
    private String unionid = "";


    @Override
    protected void initUtils() {
        flag = getIntent().getStringExtra("flag");
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
    }

    @Override
    protected void initView() {
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("绑定星投账号");
        // The service phone comes from the language data returned by GalveTecTools.getAppLanguage
        // and fills the %s placeholder.
        tvPhoneAddress.setText(String.format("客服电话：%s\n" +
                "网站地址：www.xingtou.example", GalveTecTools.getAppLanguage(this).data.service_phone));
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bind_talrinex_account;
    }

    @Override
    protected void initListener() {
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the clear icon even when the name is empty. Moving focus to
                // the password field hides it.
                if (hasFocus) {
                    ivClearUsername.setVisibility(View.VISIBLE);
                }
            }
        });
        etUserPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivClearUsername.setVisibility(View.INVISIBLE);
                }
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing one character shows the icon, and deleting back to zero
                // characters hides it.
                if (s.length() >= 1) {
                    ivClearUsername.setVisibility(View.VISIBLE);
                } else {
                    ivClearUsername.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_bind_account:
                bindOldAccount();
                break;
            case R.id.iv_clear_username:
                // Setting empty text also triggers the watcher above with a length of 0.
                etUserName.setText("");
                ivClearUsername.setVisibility(View.INVISIBLE);
                break;
            case R.id.cb_isshow_loginpwd:
                // isChecked already holds the new state, because the checkbox toggles before its
                // click listener runs. Checked shows the password as plain text; unchecked masks
                // it.
                if (cbIsshowLoginpwd.isChecked()) {
                    etUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moving the selection to the end keeps the cursor after the last character
                    // once the transformation changes.
                    etUserPwd.setSelection(etUserPwd.length());
                } else {
                    etUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etUserPwd.setSelection(etUserPwd.length());
                }
                break;
        }
    }

    /**
     * 绑定老用户
     */
    private void bindOldAccount() {
        String userName = etUserName.getText().toString().trim();
        String userPwd = etUserPwd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            alertToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(userPwd)) {
            alertToast("请输入密码");
            return;
        }
        // These are checked after the user fields, so an empty name or password is reported before
        // a missing login parameter.
        if (TextUtils.isEmpty(flag) || TextUtils.isEmpty(openid)) {
            alertToast(R.string.error_param);
            return;
        }
        // Disabling the bind text blocks a second submit while the request is pending. Both HTTP
        // callbacks turn it back on.
        tvBindAccount.setClickable(false);
        tvBindAccount.setEnabled(false);
        postRequest(1110, Statics.URL_PHP + "bindOldAccount",
                new BasicNameValuePair("flag", flag),
                new BasicNameValuePair("password", userPwd),
                new BasicNameValuePair("userName", userName),
                new BasicNameValuePair("unionid", unionid),
                new BasicNameValuePair("openid", openid));
    }

    @Override
    protected void onHttpFailure(int flag) {
        // The bind text is turned back on for any failed request, not just 1110, since 1110 is the
        // only request this screen sends.
        tvBindAccount.setClickable(true);
        tvBindAccount.setEnabled(true);
        alertToast(R.string.error_nonet);
        super.onHttpFailure(flag);
    }

    @Override
    protected void onHttpStart(int flag) {
        super.onHttpStart(flag);
    }

    @Override
    protected void onHttpSuccess(int flag, String jString) {
        if (flag == 1110) {
            tvBindAccount.setClickable(true);
            tvBindAccount.setEnabled(true);
            SetData(jString, flag);
        }
        super.onHttpSuccess(flag, jString);
    }


    private void SetData(String jString, int flag) {
        BaseReasultBean baseResultBean;
        try {
            baseResultBean = JSONObject.parseObject(jString, BaseReasultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that cannot be parsed ends here, with no message shown to the user.
            return;
        }
        if (baseResultBean.status == 0) {
            EventBus.getDefault().post(new PublicStringEvent("go_login", "success"));
            AppManager.getAppManager().finishAllActivity();
        } else {
            alertToast(baseResultBean.info);
        }
    }
}
