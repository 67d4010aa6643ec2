/*
 * Shows a web page whose URL comes from the intent extra "h5_url", with an optional button URL
 * from "btn_url". The WebView is configured, given a script bridge and clients, and loads the page
 * while a progress bar follows the load. When a button URL is present, the first touch on the page
 * opens it through GalveTecTools.goBrower, and isClick keeps later touches from opening it again
 * until the activity resumes. tel links open the dialer, downloads go to an outside viewer, and
 * the close image finishes the activity.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tech.galvetec.R;
import com.tech.galvetec.action.GalvetecCallNative;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;

public class H5DialogActivity extends BaseActivity {

    WebView mWebView;
    ProgressBar progressbar;
    ImageView closeImageView;
    private String h5UrlString = "";
    private String btnUrlString = "";
    private GalvetecCallNative galvetecCallNative;
    private boolean isClick;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_h5_dialog;
    }

    @Override
    protected void initUtils() {
        // Either extra may be absent, which leaves the field null rather than the empty default.
        btnUrlString = getIntent().getStringExtra("btn_url");
        h5UrlString = getIntent().getStringExtra("h5_url");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras, and the page is reloaded from
        // the new h5_url. No touch listener is added here, so a new button URL is used only if
        // initListener already attached one; that listener reads btnUrlString at touch time.
        setIntent(intent);
        btnUrlString = intent.getStringExtra("btn_url");
        h5UrlString = intent.getStringExtra("h5_url");
        mWebView.loadUrl(h5UrlString);
    }

    @Override
    protected void initView() {
        // Settings, bridge and clients are set before the first loadUrl so that they apply to that
        // load.
        initWebviewSettings();
        mWebView.loadUrl(h5UrlString);
    }

    private void initWebviewSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        String userAgentString = mWebView.getSettings().getUserAgentString();
        // Appends the app's version name to the WebView's default user agent, giving "<default>
        // talrinex/<version>" with two spaces between them.
        mWebView.getSettings().setUserAgentString(String.format("%s  talrinex/%s", userAgentString, LUtils.getVersionName(this)));
        // Below KitKat the database path points at the app's own databases directory, built from
        // its package name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final String dir = "/data/data/" + mWebView.getContext().getPackageName() + "/databases/";
            mWebView.getSettings().setDatabasePath(dir);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 以上开启混合模式加载, 允许 Https 加载 Http 的图片
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts can call the bridge's methods through the global name "GalvetecCallNative".
        galvetecCallNative = new GalvetecCallNative(this, 1);
        mWebView.addJavascriptInterface(galvetecCallNative, "GalvetecCallNative");
        mWebView.setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    @Override
    protected void initListener() {
        // The listener is attached only if btnUrlString is already non-empty when this runs.
        if (!TextUtils.isEmpty(this.btnUrlString)) {
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isClick || TextUtils.isEmpty(btnUrlString)) {
                        return false;
                    }
                    isClick = true;
                    GalveTecTools.goBrower(H5DialogActivity.this, btnUrlString);
                    return false;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isClick on resume, for example after returning from the browser, lets the next
        // touch open the button URL again.
        isClick = false;
    }

    /**
     * Only the close image is handled, and it finishes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_home_message_close:
                finish();
                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * 开始加载页面调用
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 页面加载结束调用
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * 拦截 tel 链接并打开拨号界面，其余链接交给 WebView 加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL without a scheme makes getScheme return null; the resulting exception is
            // caught and the method falls through to false.
            try {
                //tel拨打电话
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    // tel URIs go to the dialer with the number filled in and return true, so the
                    // WebView does not try to load them. Every other URL returns false and the
                    // WebView loads it itself.
                    if (uri.getScheme().equals("tel")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        H5DialogActivity.this.startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * 证书校验失败时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops loading any page with a certificate error instead of proceeding.
            handler.cancel();
        }
    }


    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // When the URL contains "ddcl" and the app with the package named here is installed,
            // the download is dropped. Otherwise the URL is handed to ACTION_VIEW for whatever app
            // handles it.
            if (!TextUtils.isEmpty(url) && url.contains("ddcl")) {
                boolean isAPPinstall = LUtils.isAppInstalled(H5DialogActivity.this, "com.cfzg.ddcl");
                if (isAPPinstall) {
                    return;
                }
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private class MyChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * 进度条
         *
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mWebView != null) {
                // For example, progress 35 shows the bar if it was hidden, and 100 hides it. The
                // mWebView check skips updates once unbind has cleared the fields.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

    }

}
