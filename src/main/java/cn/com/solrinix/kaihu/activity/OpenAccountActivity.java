/*
 * Shows a web page in an EssenceKhWebView, with a title bar, a day or night colour skin, and an
 * overlay layer for loading and error views. The starting intent supplies "url", "title" and
 * "skin". The web view calls back through IstartKhActivity and isOtherView. A startActivity
 * callback with a bundle triggers a permission check, then launches EssenceKhActivity for a result
 * (call type 0) or RecordVideoActivity (call type 4). The page callbacks switch between
 * frameLayout, which holds the web view, and otherViewLayout, which holds the overlay.
 * isSucessLoad carries state between the error callbacks and the start and finish callbacks.
 */
package cn.com.solrinix.kaihu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solrinix.kaihu.BaseFragmentActivity;
import cn.com.solrinix.kaihu.EssenceKhActivity;
import cn.com.solrinix.kaihu.camera.IMultimediaFinsh;
import cn.com.solrinix.kaihu.dialog.MessageDialog;
import cn.com.solrinix.kaihu.h5request.DealH5Request;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.log.AppLog;
import cn.com.solrinix.kaihu.permissions.IPermissionsInterface;
import cn.com.solrinix.kaihu.utils.OpenAccountController;
import cn.com.solrinix.kaihu.webview.EssenceKhWebView;
import cn.com.solrinix.kaihu.webview.ICloseWebView;
import cn.com.solrinix.sdk.kaihu.R;

import com.tendcloud.dot.DotOnclickListener;

public class OpenAccountActivity extends BaseFragmentActivity implements EssenceKhWebView.IstartKhActivity, EssenceKhWebView.isOtherView {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Passed to startActivityForResult in useCamare and matched again in onActivityResult.
     */
    public static final int REQ_CODE_CAPTURE = 100;
    private final static String DIR_IMG_RESULT = Environment.getExternalStorageDirectory() + "/idcardscan/";
    private LinearLayout linear_bar;
    private OpenAccountController.Skin mSkin;
    private TextView tv_titleName,mCloseWebView;
    private RelativeLayout kaihu_title;
    private EssenceKhWebView mEssenceKhWebView;
    private String url;
    private FrameLayout mFrameLayout;
    private FrameLayout otherLayout;
    private View mErrorView;
    private Button reloadBt;
    private View mloadingView;
    /**
     * Starts true and is set false by a main-frame error. While it is false, showStartPage and
     * showPageFinish do nothing, so the about:blank load does not replace the error view. Only the
     * reload button sets it back to true.
     */
    private boolean isSucessLoad = true;
    private String title;
    private KhDataBean mKhDataBean;
    private DealH5Request mDealH5Request;
    private IMultimediaFinsh onFinishCackBack;
    /**
     * Static, so it is shared by every instance. When it is false, any activity result makes this
     * activity finish.
     */
    public static boolean boolCheckAppKey = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_accout_activity);
        Intent reqintent = getIntent();
        url = reqintent.getStringExtra("url");
        title = reqintent.getStringExtra("title");
        // A skin extra of 0, or no extra at all, gives DAY; any other value gives NIGHT.
        setSkin(reqintent.getIntExtra("skin", 0));
        initVeiw();
        initTitileVeiw();
        initErrorPage();
        initShowLoadingView();
        // Must come after initTitileVeiw, because it colours linear_bar and kaihu_title, which are
        // looked up there.
        changeSkin();
    }


    /**
     * 初始化titile信息
     */
    private void initTitileVeiw() {
        mCloseWebView = findViewById(R.id.activity_closewebview_tv);
        // The close label asks for confirmation instead of finishing directly; the listener is
        // wrapped by DotOnclickListener.
        mCloseWebView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseDialog();
            }
        }));
        kaihu_title = findViewById(R.id.kaihu_title);
        linear_bar = findViewById(R.id.ll_bar);
        tv_titleName = findViewById(R.id.activity_title_tv);
        // A missing or empty title leaves the text defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            tv_titleName.setText(title);
        }
    }


    /**
     * 初始化webview及其他view
     */
    private void initVeiw() {
        isSucessLoad = true;
        mFrameLayout = findViewById(R.id.frameLayout);
        otherLayout = findViewById(R.id.otherViewLayout);
        // The web view is created in code and placed in frameLayout. This activity registers as
        // both callback targets and finishes when the page asks to close.
        mEssenceKhWebView = new EssenceKhWebView(this);
        mEssenceKhWebView.setKhUrl(url);
        mEssenceKhWebView.setStartActivityInter(this);
        mEssenceKhWebView.setOtherViewLister(this);
        mEssenceKhWebView.addCloseWebViewListener(new ICloseWebView() {
            @Override
            public void closeWebView() {
                OpenAccountActivity.this.finish();
            }
        });
        mFrameLayout.addView(mEssenceKhWebView);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first, and closes the activity only when no history
        // is left.
        if (mEssenceKhWebView.canGoBack()) {
            mEssenceKhWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The IstartKhActivity callback taking a Bundle, not the platform startActivity(Intent).
     */
    @Override
    public void startActivity(Bundle bundle) {
        checkPermissionAndRelaceFragment(bundle);
    }

    private void checkPermissionAndRelaceFragment(final Bundle bundle) {
        // A null bundle keeps the previous mKhDataBean, which requestPermission then reads.
        if (bundle != null) {
            mKhDataBean = bundle.getParcelable("data");
        }
        // The DealH5Request is created and stored before the permission prompt, whatever its
        // outcome.
        initDealH5Request();
        requestPermission(mKhDataBean.getPerms(), mKhDataBean.getPermissionTips(), new IPermissionsInterface.OnIMCheckPermission() {
            @Override
            public void onCheckPermission(String[] perms) {
                openCamare(bundle);
            }

            @Override
            public void onNoPermission() {
                // Denial closes the whole web activity, not only the pending capture.
                finish();
            }
        });
    }

    public void openCamare(Bundle bundle) {
        // Call type 0 opens EssenceKhActivity for a result. Type 4 opens RecordVideoActivity
        // without expecting a result. Any other type does nothing.
        if (mKhDataBean.getCallType() == 0) {
            useCamare(mKhDataBean.getTipsText());
        } else if (mKhDataBean.getCallType() == 4) {
            Intent intent = new Intent(this, RecordVideoActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("data", mKhDataBean);
            intent.putExtras(bundle1);
            startActivity(intent);
        }
    }

    public void useCamare(String result) {
        Intent intent = new Intent(this, EssenceKhActivity.class);
        Bundle bundle = new Bundle();
        // Stored under "data", the key both target activities read their bean from.
        bundle.putParcelable("data", mKhDataBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CODE_CAPTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.e("requestCode", "requestCode:" + requestCode + "," + "resultCode:" + resultCode);
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_CAPTURE && mKhDataBean != null) {
            if (mKhDataBean.getCallType() == 2 || mKhDataBean.getCallType() == 3) {
            } else if (mKhDataBean.getCallType() == 4) {
            }
        }
        // Checked for every returned result, whatever its request code or result code.
        if (!boolCheckAppKey) {
            finish();
        }
    }


    private void initDealH5Request() {
        if (mKhDataBean != null) {
            // The DealH5Request built from the bean with this activity is kept as the
            // IMultimediaFinsh callback.
            mDealH5Request = mKhDataBean.getDealH5Request(this);
            Log.i("TAG", "hfhd==0=" + mDealH5Request);
            setOnFinishCackBack(mDealH5Request);
        }
    }


    public void setOnFinishCackBack(IMultimediaFinsh onFinishCackBack) {
        this.onFinishCackBack = onFinishCackBack;
    }

    /**
     * 显示关闭个弹框
     */
    private void showCloseDialog() {
        final MessageDialog closeDialog = new MessageDialog(this);
        closeDialog.setTitleEnable(true);
        closeDialog.setTitle("系统提示");
        closeDialog.setMessage("是否退出当前开户流程？");
        closeDialog.setBtn1Text("取消");
        closeDialog.setBtn2Text("确定");
        // Button 1 only dismisses. Button 2 dismisses and then finishes the activity from a
        // Handler post 200 ms later, rather than inside the click.
        closeDialog.setBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        closeDialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            }
        });
        // Zero clears the window animation, so the dialog appears without one.
        closeDialog.getWindow().setWindowAnimations(0);
        closeDialog.show();
    }


    private void setSkin(int skin) {
        mSkin = OpenAccountController.Skin.DAY;
        if (skin == 0) {
            mSkin = OpenAccountController.Skin.DAY;
        } else {
            mSkin = OpenAccountController.Skin.NIGHT;
        }
    }

    /**
     * 修改皮肤
     */
    private void changeSkin() {
        if (mSkin == OpenAccountController.Skin.DAY) {
            int color = getResources().getColor(R.color.skin_day);
            // Both views are coloured together, and only when both were found.
            if (linear_bar != null && kaihu_title != null) {
                linear_bar.setBackgroundColor(color);
                kaihu_title.setBackgroundColor(color);
            }
        } else if (mSkin == OpenAccountController.Skin.NIGHT) {
            int color = getResources().getColor(R.color.skin_night);
            if (linear_bar != null && kaihu_title != null) {
                linear_bar.setBackgroundColor(color);
                kaihu_title.setBackgroundColor(color);
            }
        }
    }

    /**
     * 初始化web view 加载错误view
     */
    protected void initErrorPage() {
        // Inflated without a parent, so it has no layout params until showErrorView gives it
        // MATCH_PARENT ones.
        mErrorView = LayoutInflater.from(this).inflate(R.layout.web_load_error_layout, null, false);
        reloadBt = mErrorView.findViewById(R.id.web_reload_btn);
    }

    /**
     * 初始化加载中view
     */
    protected void initShowLoadingView() {
        mloadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, null, false);
    }


    @Override
    public void showErrorView(WebView view, int errorCode, String description, String
            failingUrl) {
        isSucessLoad = false;
        // Loading about:blank replaces the browser's own error page. isSucessLoad is cleared first
        // so the page's start and finish callbacks leave the error view in place.
        view.loadUrl("about:blank");//避免出现默认的错误界面
        showErrorView(failingUrl);
    }

    @Override
    public void showNewErrorView(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures switch to the error view; failed sub-resources are ignored.
        if (request.isForMainFrame()) {
            isSucessLoad = false;
            //避免出现默认的错误界面
            view.loadUrl("about:blank");
            showErrorView(request.getUrl().toString());
        }
    }

    @Override
    public void showHttpErrorView(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Same handling for an HTTP error status on the main page.
        if (request.isForMainFrame()) {// 只处理主页面的错误
            isSucessLoad = false;
            //避免出现默认的错误界面
            view.loadUrl("about:blank");
            showErrorView(request.getUrl().toString());
        }
    }

    @Override
    public void showPageFinish() {
        // On a successful load, the web view is shown and the overlay hidden.
        if (isSucessLoad) {
            mEssenceKhWebView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStartPage() {
        // Every new load shows the loading overlay over a hidden frameLayout, unless an error view
        // is up.
        if (isSucessLoad) {
            showLoadingView();
            mFrameLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
        }
    }


    public void showLoadingView() {
        // Cleared first so the overlay holds one view at a time. Layout params are set only the
        // first time.
        otherLayout.removeAllViews();
        if (mloadingView.getLayoutParams() == null) {
            mloadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        otherLayout.addView(mloadingView);
        otherLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网页加载失败可以重新加载的提醒界面
     *
     * @param url
     */
    public void showErrorView(final String url) {
        otherLayout.removeAllViews();
        // The web view is also removed from frameLayout, so the error view is the only content
        // left.
        mFrameLayout.removeAllViews();
        if (mErrorView.getLayoutParams() == null) {
            mErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The listener is replaced on each error, so reload always uses the latest failing url.
        reloadBt.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before loadUrl so the following start and finish callbacks act again. The
                // web view is re-added because showErrorView removed it from frameLayout.
                isSucessLoad = true;
                showLoadingView();
                mFrameLayout.removeAllViews();
                otherLayout.removeAllViews();
                mEssenceKhWebView.loadUrl(url);
                mFrameLayout.addView(mEssenceKhWebView);
            }
        }));
        otherLayout.addView(mErrorView);
        otherLayout.setVisibility(View.VISIBLE);
    }

    int _talking_data_codeless_plugin_modified;

    public static final String BANKCARD_TRIM_DIR = Environment.getExternalStorageDirectory() + "/trimedcard.jpg"; // 包含路径的文件名
    public static final String BANKCARD_ORG_DIR = Environment.getExternalStorageDirectory() + "/origianlcard.jpg";
}
