/*
 * Shows a web page, or a push message's text, in a WebView under a title bar. initUtils copies the
 * intent extras into fields. initView reads those fields, configures the WebView and either loads
 * the url or renders content and date as HTML, so it must run after initUtils. Links to other
 * hosts, links with non-web schemes and tel: numbers go to other apps, and the page can call back
 * through the GalvetecCallNative bridge, for example to hide the title bar. Back, from the key or
 * the title-bar image, steps through the WebView's history before closing the screen.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.action.GalvetecCallNative;
import com.tech.galvetec.utils.LUtils;

/**
 * Web page screen for push messages, agreements, notices and H5 pages. Extras: "url" (the page),
 * "title" (shown in the title bar, else the page's own title), and for a push message without a
 * page "content" and "date", which are shown as text.
 */
public class PushWebActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout titleLayout;
    private ImageView imgCallback;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private WebView mWebView;
    private String url;
    private String title;
    private String content;
    private String date;

    /**
     * Puts only "url", so the title bar shows the page's own title once it arrives.
     */
    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, PushWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_push_web;
    }

    @Override
    protected void initUtils() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        date = getIntent().getStringExtra("date");
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findViewById(R.id.rl_push_web_title);
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_push_web);
        mWebView = (WebView) findViewById(R.id.webview_push_web);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Appends two spaces, "talrinex/" and the app's version name to the default user agent,
        // giving "<default>  talrinex/<version>".
        settings.setUserAgentString(String.format("%s  talrinex/%s", settings.getUserAgentString(), LUtils.getVersionName(this)));
        // The bridge is exposed to every page loaded in this WebView, including pages reached by
        // same-host links.
        mWebView.addJavascriptInterface(new GalvetecCallNative(this, 1), "GalvetecCallNative");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //tel拨打电话
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                //其他站点或本地文件交给系统打开，不在带 GalvetecCallNative 的页面中加载（javascript: 在本页中执行）
                if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:")) {
                    Uri link = Uri.parse(url);
                    Uri page = Uri.parse(TextUtils.isEmpty(PushWebActivity.this.url) ? "" : PushWebActivity.this.url);
                    if (!("http".equals(link.getScheme()) || "https".equals(link.getScheme()))
                            || !TextUtils.equals(link.getHost(), page.getHost())) {
                        // When no app can handle the link, the exception is only printed and the
                        // load is still cancelled.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, link));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A "title" extra always wins; the page's title is used only when none was given.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    tvTitle.setText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible until progress reaches 100, and this happens on every page
                // load.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });

        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // A push message without a page: show its text and date.
            String text = (TextUtils.isEmpty(content) ? "" : content)
                    + (TextUtils.isEmpty(date) ? "" : "<br/><br/>" + date);
            // The content is treated as HTML, so any markup in it is rendered; for example content
            // "Hi" and date "D" become "Hi<br/><br/>D".
            mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_callback) {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes Back, so the Activity does not finish while the page still
            // has history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Called by the page through GalvetecCallNative.hiddenNaviBar, on the JavaScript thread.
     */
    public void hideTitle() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, and the bridge call does not arrive
                // on it.
                titleLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Frees the WebView's resources; it must not be used after this.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
