/*
 * Shows the account and security screen. It loads the user's phone and email from the server,
 * displays them, and opens the bind, show or password screens when a row is tapped. load posts
 * request 1069, and onHttpSuccess passes that reply to setData, which fills the texts and sets the
 * two bind flags; a failure stops the spinner and shows a toast. Event bus messages update the
 * shown phone and email, and the registration made in initUtils is undone in onDestroy.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.MyInfoBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.setting.ChangePwdActivity;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class AccountSafeActivity extends BaseActivity {


    ImageView imgCallback;
    TextView tvTitle;
    TextView tvAccountSafePhone;
    RelativeLayout rlAccountSafePhone;
    TextView tvAccountSafeEmail;
    RelativeLayout rlAccountSafeEmail;
    RelativeLayout rlAccountSafePwd;
    /**
     * True only after setData has seen a non-empty value, so until the load succeeds a tap on
     * either row leads to the bind screen.
     */
    private boolean isBindPhone;
    private boolean isBindEmail;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_account_safe;
    }


    @Override
    protected void initUtils() {
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        tvTitle.setText("账户与安全");
        load();
    }

    private void load() {
        GalveTecTools.showProgress(this);
        MyApplication app = MyApplication.getApplication();
        // 1069 is the request id that onHttpSuccess switches on; both places must use the same
        // number.
        postRequest(1069, Statics.URL_PHP + "myUserInfo", new BasicNameValuePair("user_id", app.getDigitalid()));
    }

    @Override
    protected void initListener() {

    }

    /**
     * EventBus calls this on the main thread. The event's status carries the new phone or email
     * text, and an event with an empty key is ignored.
     */
    public void onEventMainThread(PublicStringEvent event) {
        if (TextUtils.isEmpty(event.getKey())) {
            return;
        }
        if ("update_mob".equals(event.getKey())) {
            //修改手机号码成功
            tvAccountSafePhone.setText(event.getStatus());
        } else if ("update_email".equals(event.getKey())) {
            //修改邮箱成功
            tvAccountSafeEmail.setText(event.getStatus());
        }
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.rl_account_safe_phone:
                //手机号码
                if (isBindPhone) {
                    //已绑定显示手机号码
                    intent = new Intent(this, ShowBindPhoneOrEmailActivity.class);
                    intent.putExtra("title", "手机号");
                    // Passes the number as it is currently shown, so it reflects the last load or
                    // update event.
                    intent.putExtra("num", tvAccountSafePhone.getText().toString().trim());
                } else {
                    //未绑定跳转到绑定手机号码
                    intent = new Intent(this, BindMobMailActivity.class);
                    intent.putExtra("title", "绑定手机号");
                }
                // The type extra, 0 for phone and 1 for email, goes to whichever screen was
                // chosen.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.rl_account_safe_email:
                if (isBindEmail) {
                    //已绑定显示邮箱
                    intent = new Intent(this, ShowBindPhoneOrEmailActivity.class);
                    intent.putExtra("title", "绑定邮箱");
                    intent.putExtra("num", tvAccountSafeEmail.getText().toString().trim());
                } else {
                    //未绑定跳转到绑定邮箱
                    intent = new Intent(this, BindMobMailActivity.class);
                    intent.putExtra("title", "绑定邮箱");
                }
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_account_safe_pwd:
                //修改密码
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }

    @Override
    protected void onHttpFailure(int method) {
        super.onHttpFailure(method);
        // The spinner started in load is stopped on failure and on success alike.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int method, String result) {
        super.onHttpSuccess(method, result);
        GalveTecTools.stopProgress();
        switch (method) {
            case 1069:
                //用户信息
                setData(result);
                break;
        }
    }

    private void setData(String result) {
        try {
            MyInfoBean uBean = new Gson().fromJson(result, MyInfoBean.class);
            // A status of 0 means success; any other value shows the server's info text. A
            // non-empty field is displayed and marks the binding, while an empty one leaves the
            // text and the flag unchanged.
            if (uBean.status == 0) {
                if (!TextUtils.isEmpty(uBean.data.mobile)) {
                    tvAccountSafePhone.setText(uBean.data.mobile);//手机号
                    isBindPhone = true;
                }
                if (!TextUtils.isEmpty(uBean.data.email)) {
                    tvAccountSafeEmail.setText(uBean.data.email);//邮箱
                    isBindEmail = true;
                }
            } else {
                alertToast(uBean.info);
            }
        } catch (Exception e) {
            // Malformed JSON, or a reply whose data is null, ends up here and shows the JSON error
            // toast.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
