/*
 * Lets the user change the login password. Typing in either password box filters the text and
 * recolors the confirm button. Pressing confirm checks the inputs, then posts the user id, the
 * user name and both passwords under request code 1091. The reply comes back through
 * onHttpSuccess, which routes code 1091 to setData; setData shows the server message and closes
 * the screen on success. A network failure only shows an error toast, and the progress dialog
 * opened before the request is closed on both paths.
 */
package com.tech.galvetec.ui.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * 修改登录密码
 **/
public class ChangePwdActivity extends BaseActivity {
    ImageView img_callback;
    TextView tv_title;
    TextView tvChangePwdUsername;
    EditText ed_oldpwd;
    EditText ed_new_userpwd;
    Button tv_confimchange;
    /**
     * Hold the passwords as read at the moment confirm was pressed; updateLoginPWD sends these
     * values, not the live field text.
     */
    private String oldpwd;
    private String newpwd;
    private MyApplication myApp;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_setting_changepwd;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        myApp = (MyApplication) getApplication();
        tvChangePwdUsername.setText(String.format("用户名：%s", myApp.getUserName()));
        tv_title.setText("修改密码");
    }

    @Override
    protected void initListener() {
        ed_oldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button color is updated from the text as typed, before the filter runs.
                setButtonColor();
                String pwd = ed_oldpwd.getText().toString();
                String string = GalveTecTools.stringFilter(pwd.toString());
                // When GalveTecTools.stringFilter changes the input, the field is rewritten with
                // the filtered text and the cursor is moved to its end; that setText fires this
                // watcher again with the new text.
                if (!pwd.equals(string)) {
                    ed_oldpwd.setText(string);
                    ed_oldpwd.setSelection(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_new_userpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonColor();
                String pwd = ed_new_userpwd.getText().toString();
                String string = GalveTecTools.stringFilter(pwd.toString());
                if (!pwd.equals(string)) {
                    ed_new_userpwd.setText(string);
                    ed_new_userpwd.setSelection(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_confimchange:
                oldpwd = ed_oldpwd.getText().toString();
                newpwd = ed_new_userpwd.getText().toString();
                // The checks below run only when isGoLoginActivity returns true; otherwise the
                // click does nothing here.
                if (myApp.isGoLoginActivity(this)) {
                    if (TextUtils.isEmpty(oldpwd) || TextUtils.isEmpty(newpwd)) {
                        alertToast("请先补全信息后再试");
                    } else {
                        // Equal passwords never reach the server: for example, old and new both
                        // "abc123" only shows a toast.
                        if (!oldpwd.equals(newpwd)) {
                            updateLoginPWD();
                        } else {
                            alertToast("新密码不能与旧密码一致哦");
                        }
                    }
                }
                break;
        }
    }

    private void updateLoginPWD() {
        GalveTecTools.showProgress(this);
        MyApplication application = MyApplication.getApplication();
        // 1091 is the request code that onHttpSuccess matches to hand the reply to setData; the
        // user id and user name come from the application object.
        postRequest(1091, Statics.URL_PHP + "modifyPassword", new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("user_name", application.getUserName()),
                new BasicNameValuePair("oldpw", oldpwd),
                new BasicNameValuePair("newpw", newpwd));
    }

    @Override
    protected void onHttpSuccess(int what, String result) {
        GalveTecTools.stopProgress();
        switch (what) {
            case 1091:
                setData(result, what);
                break;

        }
        // The base handler still runs after the local handling, for every request code.
        super.onHttpSuccess(what, result);
    }

    @Override
    protected void onHttpFailure(int what) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(what);
    }

    public void setData(String result, int what) {
        Gson gson = new Gson();
        BaseReasultBean bean;
        try {
            bean = gson.fromJson(result, BaseReasultBean.class);
            // An empty or unparseable reply returns silently, with no toast, and the screen stays
            // open.
            if (bean == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Status 0 is treated as success, so the server message is shown and the screen closes;
        // any other status shows the message and keeps the form open for another try.
        if (bean.status == 0) {
            alertToast(bean.info);
            finish();
        } else {
            alertToast(bean.info);
        }
    }

    private void setButtonColor() {
        // The button is on only when both fields hold something besides spaces; for example, an
        // old password of three spaces keeps it off.
        if (ed_oldpwd.getText().toString().trim().length() > 0 && ed_new_userpwd.getText().toString().trim().length() > 0) {
            GalveTecTools.changeButtonColor(true, tv_confimchange);
        } else {
            GalveTecTools.changeButtonColor(false, tv_confimchange);
        }
    }
}
