/*
 * Lets the user enter a user name and asks the server, through checkUsername, whether it can be
 * used. On status 0 it opens BindPhoneRigisterActivity; the bind-account text opens
 * BindTalrinexAccountActivity instead. The flag, openid and unionid extras read at start are
 * passed unchanged to whichever of those screens opens. The confirm button's color follows whether
 * the trimmed name is non-empty, and only request 2003 is handled on success.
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
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.AppManager;

import org.apache.http.message.BasicNameValuePair;

public class OtherLoginActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    EditText etUserName;
    Button tvOtherLogin;
    TextView linBindAccount;
    TextView tvServicePhone;
    private String flag;
    private String openid;
    private String unionid;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_other_login;
    }


    @Override
    protected void initUtils() {
        // This class only reads these three extras to pass them on to the next activity.
        flag = getIntent().getStringExtra("flag");
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");

    }

    @Override
    protected void initView() {
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("\u7528\u6237\u540d");
        // The service phone from the app language data fills the format placeholder in
        // txt_login_phonenum.
        tvServicePhone.setText(String.format(
                OtherLoginActivity.this.getResources().getString(R.string.txt_login_phonenum), GalveTecTools.getAppLanguage(this).data.service_phone));
    }

    @Override
    protected void initListener() {
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //改变登录按钮的点击颜色
                setButtonColor();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 设置登录按钮的背景颜色
     */
    private void setButtonColor() {
        // Input made only of whitespace counts as empty, so "  " gives the false branch.
        if (etUserName.getText().toString().trim().length() > 0) {
            GalveTecTools.changeButtonColor(true, tvOtherLogin);
        } else {
            GalveTecTools.changeButtonColor(false, tvOtherLogin);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_other_login_sure:
                checkUserNameRegister();
                break;
            case R.id.tv_other_login_bind_account:
                Intent intent = new Intent(OtherLoginActivity.this, BindTalrinexAccountActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("unionid", unionid);
                intent.putExtra("openid", openid);
                startActivity(intent);
                break;
        }
    }

    private void checkUserNameRegister() {
        String userName = etUserName.getText().toString().trim();
        // A blank or whitespace-only name stops here with a toast, before any progress indicator
        // or request.
        if (TextUtils.isEmpty(userName)) {
            alertToast("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
            return;
        }

        GalveTecTools.showProgress(this);
        postRequest(2003, Statics.URL_PHP + "checkUsername",
                new BasicNameValuePair("userName", userName));
    }


    @Override
    protected void onHttpFailure(int requestCode) {
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String data) {
        // Progress is stopped before the id check, so replies with any request id clear it.
        GalveTecTools.stopProgress();
        if (requestCode == 2003) {
            // Status 0 means the name is accepted, and the trimmed name is passed on with the
            // three extras; any other status shows info. A parse failure, or a null result whose
            // status access throws, lands in the catch. The catch shows error_json and returns
            // without calling super.
            try {
                BaseReasultBean baseReasultBean = JSONObject.parseObject(data, BaseReasultBean.class);
                if (baseReasultBean.status == 0) {
                    Intent intent = new Intent(OtherLoginActivity.this, BindPhoneRigisterActivity.class);
                    intent.putExtra("flag", flag);
                    intent.putExtra("userName", etUserName.getText().toString().trim());
                    intent.putExtra("unionid", unionid);
                    intent.putExtra("openid", openid);
                    startActivity(intent);
                } else {
                    alertToast(baseReasultBean.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertToast(R.string.error_json);
                return;
            }
        }
        super.onHttpSuccess(requestCode, data);
    }
}
