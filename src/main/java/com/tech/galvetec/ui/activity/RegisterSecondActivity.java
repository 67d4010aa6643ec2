/*
 * Runs the second registration step, in which the user sets a login password. Text watchers on the
 * password and confirmation fields drive the confirm button's colour, and two check boxes switch
 * each field between masked and plain text. Confirming posts request 1182 with step "2", the user
 * id and name from MyApplication, and the password. A status 0 reply closes this screen and opens
 * RegisterActivity. The back image, the skip text and the back key all post a PublicStringEvent
 * carrying Const.REFRESH_BOTTOM_MESSAGE on the EventBus before finishing.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.LoginBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class RegisterSecondActivity extends BaseActivity {
    ImageView imgCallback;
    TextView tvTitle;
    EditText edtRegisterSecondPwd;
    CheckBox cbRegisterSecondPwd;
    EditText edtRegisterSecondSurePwd;
    CheckBox cbRegisterSecondSurePwd;
    Button btnRegisterSecondSure;
    TextView tvRegisterSecondSkip;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_register_second;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置密码");
    }

    @Override
    protected void initListener() {
        edtRegisterSecondPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtRegisterSecondSurePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**判断颜色是否变化**/
    private void setButtonColor() {
        // Uses trimmed lengths, so a field holding only spaces counts as empty. This only sets the
        // colour; submitBindMob runs its own checks.
        if (edtRegisterSecondPwd.getText().toString().trim().length() > 0
                && edtRegisterSecondSurePwd.getText().toString().trim().length() > 0) {
            GalveTecTools.changeButtonColor(true, btnRegisterSecondSure);
        } else {
            GalveTecTools.changeButtonColor(false, btnRegisterSecondSure);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
            // Back and skip share one path: post the refresh event, then finish. onKeyDown does
            // the same for the hardware back key.
            case R.id.tv_register_second_skip:
                EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));
                finish();
                break;
            case R.id.cb_register_second_pwd:
                if (cbRegisterSecondPwd.isChecked()) {
                    // HideReturnsTransformationMethod shows the password as plain text. Moving the
                    // selection to length() keeps the cursor at the end after the method is
                    // swapped; each branch of both toggles does this.
                    edtRegisterSecondPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtRegisterSecondPwd.setSelection(edtRegisterSecondPwd.length());
                } else {
                    edtRegisterSecondPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtRegisterSecondPwd.setSelection(edtRegisterSecondPwd.length());
                }
                break;
            case R.id.cb_register_second_sure_pwd:
                if (cbRegisterSecondSurePwd.isChecked()) {
                    edtRegisterSecondSurePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtRegisterSecondSurePwd.setSelection(edtRegisterSecondSurePwd.length());
                } else {
                    edtRegisterSecondSurePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtRegisterSecondSurePwd.setSelection(edtRegisterSecondSurePwd.length());
                }
                break;
            case R.id.btn_register_second_sure:
                submitBindMob();
                break;
        }
    }

    /**
     * Checks run in order: empty password, empty confirmation, then mismatch. Each shows its own
     * toast and stops there. The comparison uses trimmed text, so "abc123 " and "abc123" match.
     */
    private void submitBindMob() {
        if(TextUtils.isEmpty(edtRegisterSecondPwd.getText().toString().trim())){
            alertToast("请设置登录密码");
        }else if (TextUtils.isEmpty(edtRegisterSecondSurePwd.getText().toString().trim())) {
            alertToast("请确认登录密码");
        }else if(!edtRegisterSecondPwd.getText().toString().trim().equals(edtRegisterSecondSurePwd.getText().toString().trim())){
            alertToast("两次密码输入不一致，请重新输入");
        }else {
            GalveTecTools.showProgress(this);
            // user_id and user_name are read from MyApplication at submit time. The trimmed
            // confirmation text is sent as the password.
            postRequest(1182, Statics.URL_PHP + "telLoginReg",
                    new BasicNameValuePair("type", "1"),
                    new BasicNameValuePair("step", "2"),
                    new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                    new BasicNameValuePair("user_name", MyApplication.getApplication().getUserName()),
                    new BasicNameValuePair("password", edtRegisterSecondSurePwd.getText().toString().trim())
            );
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1182:
                LoginBean loginBean;
                try {
                    // A parse failure shows a toast and returns.
                    loginBean = JSONObject.parseObject(result, LoginBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                // On status 0 the screen finishes and RegisterActivity starts. The server's info
                // text is shown in both outcomes, because the toast comes after the branch.
                if (loginBean.status == 0 ){
                    finish();
                    startActivity(new Intent(RegisterSecondActivity.this, RegisterActivity.class));
                }
                alertToast(loginBean.info);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the refresh event and finishes here, then still passes the event to
        // super.onKeyDown and returns its result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
