/*
 * Hosts the web page for opening a forex account and steps in when that page navigates or asks for
 * a file. Navigating to one configured URL requests account info (tag 1007) for a logged-in user,
 * or opens the login screen otherwise. onHttpSuccess then branches on the account status. It may
 * open a native step, bind a phone first, save the MT4 id and close, or request a web URL (tag
 * 1031) that setH5OpenData loads. File requests from the page store the web view's callback and
 * open a chooser of camera apps and an image picker, whose result onActivityResult returns to that
 * callback.
 */
package com.galvetec.forex.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.OpenInfoBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.GetOpenUrlBean;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.widiget.ProgressWebView;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述：外汇开户h5 页面
 */
public class ForexOpenH5Activity extends BaseActivity {
    private String mobile;//手机号
    private Context mContext;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.forex_open_webview)
    ProgressWebView forex_open_webview;
    /**
     * Set while an account-info request is pending so that repeated taps on the trigger link do
     * not send it twice. It is cleared on login redirect, HTTP success and HTTP failure.
     */
    private boolean isClicked;
    /**
     * Request code shared by take() and onActivityResult to recognise the chooser's result. It is
     * distinct from 1003, which marks the phone-binding screen.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Callback from onShowFileChooser, which expects an array of URIs. onActivityResult answers it
     * with one URI or null and then clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Callback from the single-URI openFileChooser variants, answered in onActivityResult when the
     * array callback is not set.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * File URI that the camera is asked to write its photo to. It is used when the chooser returns
     * no intent data.
     */
    private Uri imageUriDefault;
    private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_forex_open;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        tvTitle.setText(R.string.txt_open);
        initWebview();

    }

    @Override
    protected void initListener() {
        forex_open_webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(!TextUtils.isEmpty(url)){
                    // Only the URL held in string resource txt_yingyongbao_url starts account
                    // opening, and only while no request is pending.
                    if(mContext.getResources().getString(R.string.txt_yingyongbao_url).equals(url) && !isClicked){
                        isClicked = true;
                        MyApplication myApp = MyApplication.getApplication();
                        if(myApp.isLogin()) {
                            getOpenInfo();
                        }else{
                            // Cleared before the login screen opens so that the link works again
                            // once the user comes back.
                            isClicked = false;
                            Intent intent = new Intent(ForexOpenH5Activity.this,LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                return true;
            }
        });
        forex_open_webview.setWebChromeClient(new WebChromeClient(){
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                take();
                return true;
            }

            // These overloads carry no @Override because WebChromeClient does not declare them;
            // older web views look them up by name.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                take();
            }
        });
    }

    /**
     * 获取开户信息
     */
    private void getOpenInfo() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1007, ApiUrl.MY_BASE_URL + "get_uc_user_info",
                new Param("user_id", myApp.getDigitalid()));
    }

    /**
     * 获取外汇h5开户地址
     */
    private void getH5OpenUrl() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1031, ApiUrl.MY_BASE_URL + "create_h5url",
                new Param("action", "register"), new Param("user_id", myApp.getDigitalid()));
    }

    private void initWebview() {
        forex_open_webview.getSettings().setJavaScriptEnabled(true); // 设置是否支持js
        forex_open_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置网页在加载的时候不适用缓存 - 不用缓存，始终从网络上面获取数据
        forex_open_webview.getSettings().setAllowFileAccess(true);
        forex_open_webview.getSettings().setUseWideViewPort(true);
        forex_open_webview.getSettings().setLoadWithOverviewMode(true);

        forex_open_webview.getSettings().setDomStorageEnabled(true);
        forex_open_webview.getSettings().setDatabaseEnabled(true);

        // Before KitKat the web view needs an explicit database path for setDatabaseEnabled to
        // take effect; from KitKat on the path is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            forex_open_webview.getSettings().setDatabasePath("/data/data/" + forex_open_webview.getContext().getPackageName() + "/databases/");
        }
        forex_open_webview.loadUrl(ApiUrl.MYH5_BASE_URL + "/Help/kaihu");
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        isClicked = false;
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        // Cleared for every tag, so both account-info and URL replies re-enable the trigger link.
        isClicked = false;
        switch (tag){
            case 1007:
                try {
                    OpenInfoBean infobean = new Gson().fromJson(jsonResult,OpenInfoBean.class);

                    if(infobean.status == 0){
                        if(null != infobean.data) {
                            String status = infobean.data.account_status;
                            // Status "0" opens phone binding for a result (request 1003) and
                            // passes sign_type under the key isH5Open. onActivityResult continues
                            // with the web URL when that screen returns result code 1.
                            if ("0".equals(status)) {
                                //未绑定手机,H5开户
                                Intent intent = new Intent(mContext, BindMobNumActivity.class);
                                intent.putExtra("isH5Open",infobean.data.sign_type);
                                startActivityForResult(intent, 1003);
                            } else if ("4".equals(status)) {
                                if (!TextUtils.isEmpty(infobean.data.mt4_id)) {
                                    Utils.saveForexMT4ID(ForexOpenH5Activity.this, infobean.data.mt4_id);
                                }
                                finish();
                            } else {
                                //已绑定手机
                                if ("0".equals(infobean.data.sign_type)) {//Native开户
                                    if ("1".equals(status)) {//未验证实名
                                        Intent intent = new Intent(mContext, BindRealNameActivity.class);
                                        mContext.startActivity(intent);
                                    } else if ("2".equals(status) || "3".equals(status)) {//绑定银行卡,正在开户
                                        Intent intent = new Intent(mContext, OpenForexConfirmActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    getH5OpenUrl();
                                }
                            }
                        }else{
                            alertToast(infobean.info);
                        }
                    }else{
                        alertToast(infobean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;
            case 1031:
                setH5OpenData(jsonResult);
                break;
        }
    }

    /**
     * 设置H5开户数据
     * @param jsonResult
     */
    private void setH5OpenData(String jsonResult) {
        GetOpenUrlBean dataBean = null;
        try {
            // Parsed with fastjson here, unlike the Gson used for tag 1007. A parse failure
            // returns silently, without a toast.
            dataBean = JSONObject.parseObject(jsonResult, GetOpenUrlBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only status 0 with a non-empty data string loads a new page, and that string is passed
        // to loadUrl as the address.
        if (dataBean.status == 0) {
            if (!TextUtils.isEmpty(dataBean.data)) {
                forex_open_webview.loadUrl(dataBean.data);
            } else {
                alertToast(R.string.error_json);
            }
        } else {
            alertToast(dataBean.info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the phone-binding screen is the only outcome that continues with the
        // web account URL.
        if (requestCode == 1003 && resultCode == 1) {
            getH5OpenUrl();
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage&& null == mUploadCallbackAboveL) return;
            String selectedImagePath;
            // A cancelled chooser gives a null path, which becomes a null answer. A result without
            // intent data is treated as a camera shot saved to imageUriDefault.
            if (resultCode != RESULT_OK) {
                selectedImagePath = null;
            } else if(data == null){
                selectedImagePath = FileUtils.getPath(mContext,imageUriDefault);
            }else{
                Uri uri = data.getData();
                selectedImagePath =FileUtils.getPath(mContext,uri);
            }
            // The returned URI is resolved to a file path by FileUtils and rewrapped as a file
            // URI, so the page receives either a file-scheme URI or null.
            Uri result = selectedImagePath == null ? null : Uri.fromFile(new File(selectedImagePath));
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(
                        result == null ? null : new Uri[] {result});
                mUploadCallbackAboveL = null;
            } else if(mUploadMessage != null){
                mUploadMessage.onReceiveValue(result);
            } else{
                mUploadMessage.onReceiveValue(result);
            }
            mUploadMessage = null;
        }
    }
    private void take() {
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        // The name carries the current time in milliseconds, so successive requests do not
        // overwrite one another's photo file.
        final File file = new File(PHOTO_DIR,"forex_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUriDefault = Uri.fromFile(file);
        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each installed camera app gets its own intent so that it appears as a separate entry
        // beside the image picker in the chooser.
        List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(captureIntent,0);
        for(ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            // From Android 7.0 on, file URIs cannot be shared with other apps, so the camera
            // receives a FileProvider content URI plus a URI permission flag. The authority string
            // must match the provider declared for the app. Earlier versions receive the plain
            // file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(this,"com.tech.galvetec.fileprovider",file);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }else{
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUriDefault);
            }

            cameraIntents.add(i);

        }
        // Filesystem.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(intent,
                "Image Chooser");
        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        startActivityForResult(chooserIntent,
                FILECHOOSER_RESULTCODE);
    }

    @OnClick(R.id.img_callback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped and destroyed before the base class tears down, and the field is
        // nulled so the destroyed view is not used again.
        forex_open_webview.stopLoading();
        forex_open_webview.destroy();
        forex_open_webview = null;
        super.onDestroy();
    }
}
