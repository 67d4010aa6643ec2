/*
 * Runs the settings screen: it shows the local cache size, opens the account, push, personal data
 * and refresh-frequency screens, clears caches and logs the user out. On API 23 and above,
 * initView asks for storage permission with request code 4, and the size is filled in only when
 * permissionSuccess receives that code. onResume shows the logout button only for a logged-in
 * user. Logout is HTTP request 1052. The start, success and failure callbacks show and hide
 * progress for that code. On status 0 the success callback unbinds the push alias, clears user
 * data, posts "update_user_status" and returns to MainActivity.
 */
package com.tech.galvetec.ui.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrinex.futures.TalrinexFuturesInitializer;
import com.igexin.sdk.PushManager;
import com.quanorio.tougu.activity.RefreshFrequncyActivity;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.AccountSafeActivity;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.PersonalDataActivity;
import com.tech.galvetec.ui.activity.PushSettingActivity;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.DataCleanManger;
import com.tech.galvetec.utils.GlideUtils;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;

public class SettingActivity extends BaseActivity {

    /**
     * Views assigned by SettingActivity$$ViewBinder and set to null by its unbind. They are
     * package-private so the binder in this package can write them.
     */
    ImageView imgCallback;
    TextView tvTitle;
    LinearLayout lySettingPersonalMessage;
    RelativeLayout lySettingAccount;
    LinearLayout lyPushSetting;
    LinearLayout lyHangqingRefresh;
    TextView cacheSizeTextView;
    RelativeLayout rlSettingCache;
    Button btn_toregister;



    private SharePreferenceUtils utils;

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        // From API 23 storage access needs a runtime grant, so the size is read only after the
        // grant arrives. Older versions grant it at install, so the size is read at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        } else {
            cacheSizeTextView.setText(cacheDirSize());
        }
    }

    /**
     * Handles all seven views wired by the binder, choosing the action by view id. The account,
     * push and personal data screens open through LoginActivity.CToLogin.toStartActivity, while
     * refresh frequency opens directly.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.ly_setting_account:
                LoginActivity.CToLogin.toStartActivity(this,new Intent(this, AccountSafeActivity.class),null);

                break;
            case R.id.ly_push_setting:
                LoginActivity.CToLogin.toStartActivity(this,new Intent(this, PushSettingActivity.class),null);
                break;
            case R.id.ly_hangqing_refresh:
                startActivity(new Intent(this, RefreshFrequncyActivity.class));
                break;
            case R.id.ly_setting_personal_message:
                LoginActivity.CToLogin.toStartActivity(this,new Intent(this, PersonalDataActivity.class),null);
                break;
            case R.id.rl_setting_cache:
                // An empty label means cacheDirSize found no photo directory, or cleanCacheData
                // already blanked it. In that case nothing is cleaned and the toast says the cache
                // is already clean.
                if (TextUtils.isEmpty(cacheSizeTextView.getText().toString())) {
                    alertToast("缓存已清理干净");
                } else {
                    cleanCacheData();
                }
                break;
            case R.id.btn_toregister:
                utils = new SharePreferenceUtils(SettingActivity.this);
                if (GalveTecTools.isNetworkAvailable(SettingActivity.this)) {
                    // Request code 1052 links this call to its branches in onHttpStart,
                    // onHttpSuccess and onHttpFailure. The current digital id is sent as the
                    // user_id form field.
                    postRequest(1052, Statics.URL_PHP + "logout", new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
                } else {
                    alertToast("请检查网络");
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        // This runs on every resume, not once in initView, so the button matches the login state
        // each time the screen returns to the front.
        if (!MyApplication.getApplication().isLogin()){
            btn_toregister.setVisibility(View.GONE);
        } else {
            btn_toregister.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * 清除缓存数据
     */
    private void cleanCacheData() {
        // Clears the image disk and memory caches and the futures module cache. It then deletes
        // files under the temp, photo, photo cache, head cache and record paths. Blanking the
        // label afterwards makes a second tap take the already-clean branch in onViewClicked.
        GlideUtils.clearImageDiskCache(this);
        GlideUtils.clearImageMemoryCache(this);
        TalrinexFuturesInitializer.getInstance().clearCacheData();

        DataCleanManger.cleanApplicationData(this, Const.TempFilePath, Const.PhotoPath, Const.PhotoPath + "cache/", Const.PhotoPath + "headcache/", Const.RecordPath);
        cacheSizeTextView.setText("");

        alertToast("成功清除缓存");
    }

    /**
     * 获取文件夹大小
     */
    private String cacheDirSize() {
        // Returns "" when the photo path does not exist, which onViewClicked treats as nothing to
        // clean. Otherwise the photo and record sizes are added before formatting; for example,
        // 3000 and 1000 give 4000. The record path is measured without its own existence check.
        String value = "";
        if (LUtils.fileIsExists(Const.PhotoPath)) {
            long cache = LUtils.getFileSize(new File(Const.PhotoPath));
            long record = LUtils.getFileSize(new File(Const.RecordPath));
            value = LUtils.FormetFileSize(cache + record);
        }
        return value;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Only the logout request shows progress, so only its failure stops it. The no-network
        // toast appears for every failing request code.
        if (requestCode == 1052) {
            GalveTecTools.stopProgress();
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int requestCode) {
        super.onHttpStart(requestCode);
        if (requestCode == 1052) {
            GalveTecTools.showProgress(SettingActivity.this);
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        if (requestCode == 1052) {
            GalveTecTools.stopProgress();
            try {
                // Any exception while parsing or reading status, such as an unparsable body, goes
                // to the catch block and shows the logout-failed toast.
                BaseReasultBean baseReasultBean=JSONObject.parseObject(response, BaseReasultBean.class);
               if (baseReasultBean.status==0){
                   // 软件退出登录解除与个推平台绑定
                    PushManager.getInstance().unBindAlias(this, MyApplication.getApplication().digitalid, true,UUID.randomUUID().toString());

                    btn_toregister.setClickable(true);
                    GalveTecTools.exitUserData();
                    alertToast("退出登录成功");
                    // Tells EventBus subscribers that the login state changed. The screen then
                    // starts MainActivity and finishes itself.
                    EventBus.getDefault().post(new PublicStringEvent("update_user_status"));
                    startActivity(new Intent(SettingActivity.this,MainActivity.class));
                    finish();
                }else {
                   alertToast("退出登录失败");
               }

            } catch (Exception e) {
                e.printStackTrace();
                alertToast("退出登录失败");
            }
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Code 4 matches the storage permission request made in initView.
        if (requestCode == 4) {
            cacheSizeTextView.setText(cacheDirSize());
        }
    }
}
