/*
 * Sets up the UMVerify one-tap login page held by the given helper. configAuthPage first registers
 * a listener for the page's event codes, then builds and installs the page's look: privacy links,
 * colours, logo, navigation and screen orientation. The Activity passed in is finished when the
 * back or blank-area code arrives, and its application context is used to build views.
 * initSwitchView builds a horizontally centred text view, sized in dp, for switching to username
 * and password login.
 */
package com.tech.galvetec.ui.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.tougu.utils.DensityUtil;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.LUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录配置类
 */

public class OneLoginConfig {

    /**
     * Host activity; it is finished when the SDK reports a back or blank-area tap.
     */
    public Activity mActivity;
    public Context mContext;
    public UMVerifyHelper mAuthHelper;

    /**
     * mContext comes from the activity's application context, so activity must not be null; the
     * helper is stored as given.
     */
    public OneLoginConfig(Activity activity, UMVerifyHelper authHelper) {
        this.mActivity = activity;
        this.mContext = mActivity.getApplicationContext();
        this.mAuthHelper = authHelper;
    }

    /**
     * SDK配置
     */
    public void configAuthPage() {

        // The listener is registered before the UI config is built, so both are in place once
        // configAuthPage returns.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                try {
                    // Event codes arrive as strings; only 700000 and 700002 act, and 700001,
                    // 700003, 700004 and any unknown code do nothing.
                    switch (code) {
                        case "700000":
                            //点击返回按钮或点击空白处返回的回调
                            mAuthHelper.quitLoginPage();
                            // After the SDK page is closed, the host activity is finished as well,
                            // so a back or blank-area tap leaves the login flow entirely.
                            mActivity.finish();
                            break;
                        case "700001":
                            break;
                        case "700002":
                            // jsonObj carries the checkbox state; malformed JSON or a missing
                            // isChecked key throws JSONException, which the catch below swallows,
                            // so no toast is shown then.
                            JSONObject jsonObject = new JSONObject(jsonObj);
                            boolean isChecked = jsonObject.getBoolean("isChecked");
                            if (!isChecked) {
                                GalveTecTools.showToast(mActivity,"同意服务协议才可以登录");
                            }
                            break;
                        case "700003":
                            break;
                        case "700004":
                            break;
                    }
                } catch (JSONException e) {
                }
            }
        });
        // Default orientation value passed to setScreenOrientation; only on API level 26 (O)
        // exactly is it replaced by SCREEN_ORIENTATION_BEHIND.
        int screenOrientation = 7;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // Both privacy links use the same H5 base URL as the agreement dialog. The logo is set to
        // 20 dp square, converted to pixels by LUtils. Image options are given as resource names
        // such as gray_arrows and btn_red_bg.
        UMAuthUIConfig umAuthUIConfig = new UMAuthUIConfig.Builder()
                .setCheckboxHidden(true)
                .setPrivacyBefore("登录即表示您同意") //协议栈第一个协议的前面隐私文本
                .setAppPrivacyOne("《叩富网注册协议》", Statics.H5_DEFAULT_URL + "regProtocol?is_head=1")
                .setAppPrivacyTwo("《叩富隐私权政策》", Statics.H5_DEFAULT_URL + "kf-agreement.html?is_head=1")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#ff2236"))
                .setLogBtnToastHidden(true)
                .setSloganText("账户安全  放心登录")
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavTextColor(Color.parseColor("#323232"))
                .setNavReturnImgPath("gray_arrows")
                .setLogoImgPath("push")
                .setLogoWidth(LUtils.dip2px(mActivity, 20))
                .setLogoHeight(LUtils.dip2px(mActivity, 20))
                .setLogBtnBackgroundPath("btn_red_bg")
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                .create();
        // The page uses this config only once it is installed on the helper.
        mAuthHelper.setAuthUIConfig(umAuthUIConfig);
    }

    /**
     * 创建“用户名密码登录”文字视图
     *
     * @param marginTop 顶部外边距（dp）
     * @return 文字视图
     */
    protected View initSwitchView(int marginTop) {
        // Built with the application context, so the activity's theme does not style this view.
        TextView switchView = new TextView(mContext);
        // Width wraps the text while height is fixed at 50 dp, converted to pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px(mContext, 50));
        // marginTop is in dp and is the only margin applied.
        params.setMargins(0, DensityUtil.dp2px(mContext, marginTop), 0, 0);
        // The centring rule only takes effect if the view is placed in a RelativeLayout.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText("用户名密码登录");
        switchView.setTextColor(Color.BLACK);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        switchView.setLayoutParams(params);

        return switchView;
    }

}
