/*
 * Shows a web page in a ProgressWebView, taking the URL and an optional title from intent extras
 * that gotoWebViewActivity puts in. onCreate runs initUtils, initView and initListener in that
 * order. The extras are read first, then the view is set up, the URL is loaded and a native object
 * is exposed to scripts, and finally the page, download and chrome callbacks are attached. When no
 * title extra is given, the page's own title is shown. Leaving the screen posts a refresh event,
 * and destroying it tears the WebView down.
 */
package com.quanorio.tougu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanorio.tougu.event.ZSRefreshEvent;
import com.quanorio.tougu.native_h5.GalvetecCallNative;
import com.quanorio.tougu.views.ProgressWebView;
import com.renroren.jrjsdkdemo.R;
import com.ypy.eventbus.EventBus;

/**
 * 公用webview
 */
public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView and set to null in onDestroy; onProgressChanged checks for null so a late
     * callback after teardown does nothing.
     */
    private ProgressWebView basewebWebview;
    private String url;
    /**
     * Empty or null means no title was supplied; the title callbacks then fill it from the page.
     */
    private String titleStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_common_web_view);
        initUtils();
        initView();
        initListener();
    }

    /**
     * Must run before initView, which loads url; the keys "title" and "url" match those written by
     * gotoWebViewActivity, and either value is null when its extra is absent.
     */
    protected void initUtils() {
        titleStr = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    protected void initView() {
        basewebWebview = (ProgressWebView) findViewById(R.id.baseweb_webview);
        basewebWebview.getSettings().setJavaScriptEnabled(true);
        // Loads go to the network instead of the WebView cache, so content is fetched fresh on
        // each visit.
        basewebWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        basewebWebview.getSettings().setAllowFileAccess(true);
        basewebWebview.getSettings().setUseWideViewPort(true);
        basewebWebview.getSettings().setLoadWithOverviewMode(true);
        basewebWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        basewebWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        basewebWebview.getSettings().setDomStorageEnabled(true);
        basewebWebview.getSettings().setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            basewebWebview.getSettings().setDatabasePath(
                    "/data/data/" + basewebWebview.getContext().getPackageName() + "/databases/");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
            basewebWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        basewebWebview.loadUrl(url);
        // Page scripts reach the GalvetecCallNative object through a global of the same name; it
        // is built with this activity.
        basewebWebview.addJavascriptInterface(new GalvetecCallNative(CommonWebViewActivity.this), "GalvetecCallNative");

    }

    protected void initListener() {
        basewebWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the page title only when no title came from the intent; unlike
                // onReceivedTitle it does not store it in titleStr.
                if (TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时不加载页面
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link such as tel:123 opens the dialer with that number and returns true
                // so the WebView does not load it; any other or empty URL returns false and the
                // WebView loads it itself.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        if ("tel".equals(uri.getScheme())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            // If no app can handle the dial intent, the exception is caught and
                            // the link still counts as handled.
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

        });

        // Downloads are handed to another app as a view intent on the URL, except those from one
        // fixed host, which are dropped.
        basewebWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                if ("file.finance.sina.com.cn".equals(uri.getHost())) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        basewebWebview.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Storing the title means only the first non-empty page title is applied; later
                // titles, including those of pages navigated to, leave it unchanged.
                if (TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(title)) {
                    titleStr = title;
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != basewebWebview) {
                    // At 100 the bar hides; otherwise it is shown again if hidden, so progress 40
                    // after a finished load shows the bar at 40.
                    if (newProgress == 100) {
                        basewebWebview.progressbar.setVisibility(View.GONE);
                    } else {
                        if (basewebWebview.progressbar.getVisibility() == View.GONE) {
                            basewebWebview.progressbar.setVisibility(View.VISIBLE);
                        }
                        basewebWebview.progressbar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new ZSRefreshEvent(1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != basewebWebview) {
            basewebWebview.clearHistory();
            basewebWebview.clearCache(true);
            ((ViewGroup) basewebWebview.getParent()).removeView(basewebWebview);
            basewebWebview.destroy();
            basewebWebview = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left1 || id == R.id.title_left1_ly) {
            if (basewebWebview.canGoBack()) {
                basewebWebview.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Builds the intent with the extras initUtils reads; a null or empty title leaves the page's
     * own title to be used.
     */
    public static void gotoWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
