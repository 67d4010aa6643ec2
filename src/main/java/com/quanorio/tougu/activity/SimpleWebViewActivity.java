/*
 * A single screen that hosts a JRJWebView, loading a URL taken from the launching Intent.
 * getIntentData reads the extras and sets up the title bar, then handleUrl either loads the page
 * or hands the link to HtmlUtils and closes the screen. The inner view and chrome clients route
 * link taps, draw an error screen and fill a progress bar, which a Timer nudges forward between
 * real progress reports. Back presses walk the WebView history first and close the screen only
 * when no usable earlier entry remains. A broadcast registered in onCreate reloads the page, and
 * onDestroy releases the WebView, the receiver and the timer.
 */
package com.quanorio.tougu.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quanorio.tougu.ActionDefine;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.native_h5.NativeH5Operator;
import com.quanorio.tougu.net.JRJCookieManager;
import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.utils.HtmlUtils;
import com.quanorio.tougu.views.JRJWebView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.Timer;
import java.util.TimerTask;

public class SimpleWebViewActivity extends BaseActivity {
    private static final String TAG = "SimpleWebViewActivity";

    public static final String FROM_CFT = "from_cft";
    public static final String WITH_LEVEL_TWO = "with_level_Two"; // 二级按钮
    public static final String BUNDLE_URL = "url";
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_RIGHT_TITLE = "right_title";
    public static final String BUNDLE_RIGHT_TITLE_FUNCTION = "right_title_function";
    public static final String BUNDLE_SHOW_RIGHT = "showright";
    public static final int REQUEST_CODE_LOGIN = 257;
    public static final String GET_PAGE_TITLE = "GET_PAGE_TITLE";
    public static final String BUNDLE_Z_STRATEGY = "z_strategy";

    public static final String LEFT_FINISH = "left_finish";

    protected JRJWebView webView;
    protected ProgressBar progressbar;
    protected String url;
    protected String title;

    protected String rightTitle;
    protected String rightTitleFunction;

    /**
     * 是否展示右上角按钮
     */
    private boolean showRight;

    protected boolean isShowTitle = true;  //是否展示标题
    /**
     * When true, titles reported by the page (onReceivedTitle, onPageFinished) replace the header
     * text; the GET_PAGE_TITLE extra can turn this off.
     */
    protected boolean getPageTitle = true; //是否将网页标题显示到客户端的标题
    /**
     * One Timer is shared by every progress task for the life of the screen and is cancelled only
     * in onDestroy.
     */
    private Timer timer = new Timer();

    Handler mUpdateLoading = new Handler();
    /**
     * The task currently creeping the progress bar forward, or null when none runs;
     * onProgressChanged cancels it before making a new one so at most one ticks at a time.
     */
    private TimerTask task;
    /**
     * Set after registerReceiver so onDestroy unregisters only a receiver that was actually
     * registered, and only once.
     */
    private boolean mIsRegisted = false;
    private boolean withLeveTwoExplain = false;

    private boolean isZStrategy;
    public LinearLayout titleRl;
    public RelativeLayout rlRoot;


    /**
     * 页面加载完成后回调网页的宽高
     */
    public interface LayoutExchangeListener {
        void onLayoutChanger(int prevWidth, int prevHeight);
    }


    private LinearLayout webViewRoot;

    @Override
    @JavascriptInterface
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData must run after setContentView because it changes title views that come
        // from this layout.
        setContentView(R.layout.jrj_activity_ask_detail_web);
        getIntentData();

        webViewRoot = (LinearLayout) findViewById(R.id.webview_root);

        progressbar = (ProgressBar) findViewById(R.id.myprogress);
        progressbar.setVisibility(View.GONE);
        progressbar.setProgressDrawable(getResources().getDrawable(
                R.drawable.jrj_progress_bar_states));

        webView = (JRJWebView) findViewById(R.id.webview);
        // Runs after webView is assigned; the client constructors bind to this WebView instance
        // and would fail on a null one.
        initWebViewSetting();

        IntentFilter intentFiler = new IntentFilter();
        intentFiler.addAction(ActionDefine.ACTION_WEBVIEW_REFRESH);

        // receiveBroadCast reloads the page whenever ACTION_WEBVIEW_REFRESH is sent; it is
        // unregistered in onDestroy.
        registerReceiver(receiveBroadCast, intentFiler);
        mIsRegisted = true;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The first page load happens here rather than in onCreate, after the base class has
        // called onLoad.
        handleUrl();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent makes getIntentData read the new extras, so a reused screen
        // reloads with the new URL and title settings.
        setIntent(intent);
        getIntentData();
        handleUrl();
    }

    public void showZStrategyTitle() {
        // Restyles the header (background, gray back icon, 17sp title, hidden bottom line) only
        // when the BUNDLE_Z_STRATEGY extra was true.
        if (isZStrategy) {
            titleRl = (LinearLayout) findViewById(R.id.title_whole);
            titleRl.setBackgroundResource(R.drawable.jrj_z_title_bg);
            titleLeft1.setBackgroundResource(R.drawable.jrj_title_back_gray);
            titleCenter.setTextSize(17);
            titleCenter.setTextColor(getResources().getColor(R.color.jrj_ddcl_public_text_color));
            rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
            View v = findViewById(R.id.tittle_bottom_line);
            v.setBackgroundColor(getResources().getColor(R.color.jrj_transparent));
        }
    }

    protected void initWebViewSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on the WebView draws in software rather than on a hardware layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(getWebChromeClient());
        nativeH5Operator = new NativeH5Operator(SimpleWebViewActivity.this);
        // Page JavaScript can call the @JavascriptInterface methods of nativeH5Operator through
        // the global name "jrj".
        webView.addJavascriptInterface(nativeH5Operator, "jrj");
    }


    public NativeH5Operator nativeH5Operator;

    protected WebViewClient getWebViewClient() {
        return new SimpleWebViewClient();
    }

    protected WebChromeClient getWebChromeClient() {
        return new SimpleWebChromeClient();
    }

    public class SimpleWebViewClient extends JRJWebView.JRJWebViewClient {

        public SimpleWebViewClient() {
            // JRJWebViewClient is an inner class of JRJWebView, so its constructor needs an
            // enclosing JRJWebView, supplied by this qualified super call.
            SimpleWebViewActivity.this.webView.super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)
                    && url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
            }
            // weixin打开支持
            else if (!TextUtils.isEmpty(url)
                    && url.startsWith("weixin://")) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(comp);
                startActivityForResult(intent, 0);
            } else {
                HtmlUtils.ClickSpanBean bean = HtmlUtils.getClickSpanBean(url);
                if (HtmlUtils.TypeClick.URL == bean.type) {
                    Uri link = Uri.parse(url);
                    if (("http".equals(link.getScheme()) || "https".equals(link.getScheme()))
                            && TextUtils.equals(link.getHost(), Uri.parse(SimpleWebViewActivity.this.url).getHost())) {
                        // Loading through view.loadUrl keeps the NetConfig request headers, which
                        // a default WebView navigation would not send.
                        view.loadUrl(url, NetConfig.getHeaders(true));
                    } else {
                        // 其他站点或本地文件交给系统打开，不在带 jrj 接口的页面中加载
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, link));
                        } catch (Exception e) {
                            // A link that no installed app can open ends up here and is only
                            // logged.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Non-URL link types are resolved by HtmlUtils, which decides what to open
                    // from the parsed bean.
                    HtmlUtils.handleOnClick(getContext(), bean);
                }
            }

            // 表示该 WebView 已经完成处理这个事件
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getPageTitle) {
                String title = view.getTitle();
                if (title == null) {
                    // A page with no title clears the header instead of passing null to setTitle.
                    title = "";
                }
                setTitle(title);
            }

            if (!(view.getSettings().getLoadsImagesAutomatically()))
                view.getSettings().setLoadsImagesAutomatically(true);

            // Width and height are read at finish time and captured for the delayed callback
            // below.
            final int w = view.getWidth();
            final int h = view.getHeight();

            // Without a connection the loading view stays up, which leaves the error screen from
            // onReceivedError visible.
            if (Function.isConnected(SimpleWebViewActivity.this)) {
                mUpdateLoading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading(true);
                        if (layoutExchangeListener != null) {
                            layoutExchangeListener.onLayoutChanger(w, h);
                        }
                    }
                }, 500);
            }
        }


        @Override
        public void onReceivedError(final WebView webView, int errorCode,
                                    String description, final String faillUrl) {
            super.onReceivedError(webView, errorCode, description, faillUrl);
            // Replaces the failed page with an empty HTML page, so the WebView shows nothing under
            // the error view.
            webView.loadDataWithBaseURL("error", "<html><head><title>财经网</title></head><body></body></html>",
                    "text/html", "utf-8", null);

            if (getPageTitle) {
                setTitle("");
            }
            content.setVisibility(View.GONE);
            loadVg.setVisibility(View.VISIBLE);
            loadIv.setBackgroundResource(R.drawable.jrj_icon_nonet);
            loadTv.setText("网络连接异常，请点击屏幕重试");
            loadVg.setClickable(true);
            // Tapping the error view retries the URL that failed, with the same headers as a
            // normal load, and shows the content again.
            loadVg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        webView.loadUrl(faillUrl, NetConfig.getHeaders(true));
                        loadVg.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }));
        }

    }


    /**
     * Optional callback told the WebView's size after a page finishes loading; null means nobody
     * is told.
     */
    LayoutExchangeListener layoutExchangeListener;

    public LayoutExchangeListener getLayoutExchangeListener() {
        return layoutExchangeListener;
    }

    public void setLayoutExchangeListener(LayoutExchangeListener listener) {
        this.layoutExchangeListener = listener;
    }

    public class SimpleWebChromeClient extends JRJWebView.JRJWebChromeClient {

        public SimpleWebChromeClient() {
            // Same qualified super call as SimpleWebViewClient, binding the chrome client to this
            // screen's WebView.
            SimpleWebViewActivity.this.webView.super();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (getPageTitle) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {


            // At 100 the bar hides and the creeping task stops, so the next load starts again from
            // the hidden state.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
                if (null != task) {
                    task.cancel();
                    task = null;
                }
            } else {
                // Only the first report of a load starts the timer, because the bar is hidden
                // between loads; later reports just move the bar.
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(10);
                    // 启动一个定时器来模拟用户体验
                    if (null != task) {
                        task.cancel();
                        task = null;
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer thread, so the bar is changed on the UI
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The timer adds 1 every 200 ms but stops at 80, so starting
                                    // from 10 it takes about 70 ticks, roughly 14 seconds, to
                                    // reach 80; the last stretch waits for real progress.
                                    if (progressbar.getProgress() < 80) {
                                        progressbar
                                                .setProgress(progressbar.getProgress() + 1);
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(task, 0, 200);
                }
                progressbar.setVisibility(View.VISIBLE);
                // The bar never moves backwards; a real report of 30 when the timer has already
                // reached 45 leaves it at 45.
                if (progressbar.getProgress() < newProgress) {
                    progressbar.setProgress(newProgress);
                }
            }
        }
    }


    private void getIntentData() {
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);

        url = getIntent().getStringExtra(BUNDLE_URL);
        title = getIntent().getStringExtra(BUNDLE_TITLE);

        rightTitle = getIntent().getStringExtra(BUNDLE_RIGHT_TITLE);
        rightTitleFunction = getIntent().getStringExtra(BUNDLE_RIGHT_TITLE_FUNCTION);
        // The right header button is off unless the launcher asks for it.
        showRight = getIntent().getBooleanExtra(BUNDLE_SHOW_RIGHT, false);

        getPageTitle = getIntent().getBooleanExtra(GET_PAGE_TITLE, true);
        isZStrategy = getIntent().getBooleanExtra(BUNDLE_Z_STRATEGY, false);
        withLeveTwoExplain = getIntent().getBooleanExtra(WITH_LEVEL_TWO, false);

        // Title setup happens before the URL check, so a missing URL still sets up the header
        // before the screen closes.
        if (!isShowTitle) {
            hideTitle();
        } else {
            showTitle();
            setTitle(title);
            initRightTitle(rightTitleFunction);
        }
        // Without a URL there is nothing to show and the screen closes; the return also skips the
        // level-two and special-header setup.
        if (url == null) {
            SimpleWebViewActivity.this.finish();
            return;
        }
        if (!url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("ftp://")
                && !url.startsWith("file://")) {
            url = "http://" + url;
        }
        if (withLeveTwoExplain) {
            initLevelTwo();
        }
        showZStrategyTitle();
    }

    protected void handleUrl() {
        HtmlUtils.ClickSpanBean bean = HtmlUtils.getClickSpanBean(url);
        // A null bean means HtmlUtils could not classify the URL, and nothing is loaded.
        if (bean == null) {
            return;
        }

        if (HtmlUtils.TypeClick.URL == bean.type) {
            if (webView == null) {
                return;
            }
            // Cookies for the URL are set before loading so the first request carries them.
            JRJCookieManager.setCookies(url);
            webView.loadUrl(url, NetConfig.getHeaders(true));
        } else {
            HtmlUtils.handleOnClick(getContext(), bean);
            // Non-URL targets are handed off and this screen closes, since it would otherwise show
            // an empty WebView.
            SimpleWebViewActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over only when the WebView has history; otherwise the base class handles
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        String url = webView.getUrl();
        // On pages whose address starts with the fixed order-signing prefix, back is ignored
        // entirely.
        if (url == null || !url.startsWith("http://shop.example/order/signorder.jspa")) {
            goWebviewBack();
        }
    }

    public void goWebviewBack() {
        if (checkGoBack()) {
            try {
                WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                // Index 0 is the first page, so with nothing before it no navigation is tried.
                if (mWebBackForwardList.getCurrentIndex() > 0) {

                    int currentIndex = mWebBackForwardList.getCurrentIndex();
                    WebHistoryItem item;
                    String url;
                    item = mWebBackForwardList.getItemAtIndex(currentIndex);
                    url = item.getUrl();
                    if (currentIndex >= 1) {
                        WebHistoryItem preItem = mWebBackForwardList.getItemAtIndex(currentIndex - 1);
                        // When the entry before the current one is an inline data:text/html page,
                        // going back would land on it, so the screen closes instead.
                        if (preItem != null && preItem.getUrl().startsWith("data:text/html")) {
                            finish();
                            return;
                        }
                    }
                    final String execpURL = "about:blank";
                    final String execpURL2 = "data:text/html";
                    // A current entry of about:blank or inline HTML is not worth returning
                    // through, so back closes the screen.
                    if (execpURL.equals(url) || url.startsWith(execpURL2)) {
                        SimpleWebViewActivity.this.finish();
                    } else {
                        // this.url is the URL the screen opened with, not the local url of the
                        // current history entry.
                        if (this.url == null || !this.url.startsWith("http://shop.example/order/signorder.jspa")) {
                            if (!TextUtils.isEmpty(url)
                                    && url.contains("_replace=true")) {
                                // Entries marked _replace=true are skipped as a run. With history
                                // [A, B_r, C_r] at index 2, target drops from 1 to 0, the step is
                                // 0 - 2 = -2 and the WebView lands on A.
                                int target = currentIndex - 1;
                                while (target > 0 && String.valueOf(mWebBackForwardList.getItemAtIndex(target).getUrl()).contains("_replace=true")) {
                                    target--;
                                }
                                // When the walk stops at target above 0, one more entry is stepped
                                // back: with [A, B, C_r, D_r] at index 3, target stops at 1 and
                                // the step is 0 - 3 = -3.
                                webView.goBackOrForward((target > 0 ? target - 1 : target) - currentIndex);
                            } else {
                                webView.goBack();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // If reading the history fails, the screen closes rather than leaving back without
                // effect.
                SimpleWebViewActivity.this.finish();
            }
        } else {
            // With no history, back closes the screen unless the current page is the order-signing
            // page.
            String url = webView.getUrl();
            if (url == null || !url.startsWith("http://shop.example/order/signorder.jspa")) {
                SimpleWebViewActivity.this.finish();
            }
        }
    }

    public boolean checkGoBack() {
        // After onDestroy webView is null, and this then reports no history.
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left1) {
            // The left header button acts like back, walking history first; the second left button
            // closes the screen at once.
            onBackPressed();
        } else if (id == R.id.title_left2) {
            SimpleWebViewActivity.this.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            // The WebView is destroyed and detached from its parent before the field is cleared,
            // so no later callback can use it.
            webView.destroy();
            if (webViewRoot != null) {
                webViewRoot.removeAllViews();
            }
            webView = null;
        }
        if (mIsRegisted && receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
            mIsRegisted = false;
        }
        // After cancel the shared Timer cannot schedule new tasks, which is fine only because the
        // screen is being destroyed.
        timer.cancel();
        super.onDestroy();
    }

    public void initLevelTwo() {
        // Only makes the second right button visible; its text and click handling come from
        // initRightTitle.
        titleRight2.setVisibility(View.VISIBLE);
    }

    private void initRightTitle(String rightTitleFunction) {
        if (showRight) {
            titleRight2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rightTitle)) {
                titleRight2.setText(rightTitle);
            }
            // Links whose function name contains "share" in any case get no click listener here;
            // all others send clicks to this screen's onClick.
            if (TextUtils.isEmpty(rightTitleFunction) || !rightTitleFunction.toLowerCase().contains("share")) {
                titleRight2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            }
        } else {
            // When hidden, the right button's text is cleared but its visibility is left as the
            // layout set it.
            titleRight2.setText("");
        }
    }

    private BroadcastReceiver receiveBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Only the refresh action is handled; a null Intent or any other action is ignored.
            if (ActionDefine.ACTION_WEBVIEW_REFRESH.equals(intent.getAction())) {
                if (webView != null) {
                    webView.reload();
                }
                return;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 切换屏幕
     */
    public void changeScreenOrientation() {
        // Any orientation other than landscape, including unspecified, switches to landscape;
        // landscape switches to portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 判断是否为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设为横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设为竖屏
        }
    }

}
