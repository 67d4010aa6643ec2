/*
 * Settings screen offering cache clearing, an about page, password change and logout. The back
 * arrow, every settings row and the logout button all share one onClick, which branches on the
 * view id. Logout is the only network call: it posts request 2001, and a status-0 reply clears the
 * stored user, posts a "logout_success" FuturesStatusEvent on EventBus, opens MainActivity and
 * closes this screen.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GlideUtils;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private RelativeLayout rlSettingClear;
    private RelativeLayout rlSettingAbout;
    private RelativeLayout rlSettingChangePassword;
    private Button buttonSettingLogout;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_setting;
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlSettingClear = (RelativeLayout) findViewById(R.id.rl_setting_clear);
        rlSettingAbout = (RelativeLayout) findViewById(R.id.rl_setting_about);
        rlSettingChangePassword = (RelativeLayout) findViewById(R.id.rl_setting_change_password);
        buttonSettingLogout = (Button) findViewById(R.id.button_setting_logout);

        tvTitle.setText("设置");

        // The logout button is hidden for a logged-out user, so reqLogout can only be reached with
        // a signed-in account.
        if (!FuturesUserInfo.getInstance().isLogin()) {
            buttonSettingLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rlSettingClear.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rlSettingAbout.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rlSettingChangePassword.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        buttonSettingLogout.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    protected void initUtils() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_callback) {
            finish();
        } else if (id == R.id.rl_setting_clear) {
            // 清除Glide缓存
            GlideUtils.clearImageDiskCache(this);
            // Both the disk cache and the memory cache are cleared before the confirmation toast.
            GlideUtils.clearImageMemoryCache(this);
            alertToast("成功清除缓存");
        } else if (id == R.id.rl_setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.rl_setting_change_password) {
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            // The "change_pwd" value of the "flag" extra is what separates this launch from other
            // starts of ForgetPwdActivity.
            intent.putExtra("flag", "change_pwd");
            startActivity(intent);
        } else if (id == R.id.button_setting_logout) {
            reqLogout();
        }
    }

    /**
     * Shows the progress dialog; both HTTP callbacks stop it whatever the request code.
     */
    private void reqLogout() {
        GalveTecTools.showProgress(this);
        postRequest(2001, ApiUrl.MY_BASE_URL + "logout",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // The dialog is stopped for any code, because logout is the only request this screen
        // sends.
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String info) {
        super.onHttpSuccess(requestCode, info);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 2001:
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(info, BaseResultBean.class);
                    // Status 0 counts as success. Local user info is cleared first, then the event
                    // is posted, then the app navigates to MainActivity, so the user is already
                    // gone from FuturesUserInfo when the event goes out.
                    if (baseResultBean.status == 0) {
                        FuturesUserInfo.getInstance().clearUserInfo();
                        EventBus.getDefault().post(new FuturesStatusEvent("logout_success"));
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    // The server's info is toasted on both success and failure. A reply that
                    // cannot be parsed shows the JSON error toast instead and leaves the local
                    // login untouched.
                    alertToast(baseResultBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.qh_error_json);
                }

                break;
        }
    }

}
