/*
 * Shows a web page whose URL arrives in an Intent and wires it to the app through a JavaScript
 * bridge. If StringUtils.withComment accepts the URL, the WebView is a resizable header of a list;
 * otherwise it fills a plain container. The WebViewClient takes over every navigation and sends
 * links to native screens, an image viewer, a new instance of this activity, or back into the same
 * view. The onPageStarted, onReceivedTitle and back handlers share a stack of visited URLs and a
 * URL-to-title map, so going back restores earlier titles. The page reaches JSCallAndroid through
 * addJavascriptInterface on API 17 and above, and through prompt() messages on older levels; it
 * can read font size, user and header values, set the title and right button, and report its
 * height.
 */
package com.quanorio.tougu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.comment.CommentListResult;
import com.quanorio.tougu.net.result.info.NewsInfoResult;
import com.quanorio.tougu.net.result.tougu.LoginResultBean;
import com.quanorio.tougu.net.url.NetUrlLoginAndRegist;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IAskListPresenter;
import com.quanorio.tougu.utils.H5ToNativeUtils;
import com.quanorio.tougu.utils.SettingUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.PhoneUtils;
import com.quanorio.tougu.views.MyWebview;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * 一般的 WebView Activity
 */
public class JRJNewsWebViewActivity extends BaseActivity {

    private static final String TAG = JRJNewsWebViewActivity.class.getName();

    /**
     * Intent extra keys read by getIntentData and written by the static goto helpers; when absent,
     * BUNDLE_SHOW_TITLE defaults to true and BUNDLE_SHOW_RIGHT to false.
     */
    public static final String BUNDLE_TITLE = "title";

    public static final String BUNDLE_URL = "url";
    public static final String BUNDLE_SHOW_RIGHT = "showright";
    public static final String BUNDLE_SHOW_TITLE = "show_title";

    private static final String NEWS_APPID = "103001092";

    private static final int GET_NEWSINFO_COMMENT = 1;
    private static final int GET_NEWSINFO_SHARE = 2;
    private static final int GET_NEWSINFO_ZAN = 3;
    private static final int MAX_RELOAD = 3;
    private static final int TYPE_FIRSTLOAD = 1;
    private static final int TYPE_REFRESH = 2;
    private static final int TYPE_LOADMORE = 3;
    private static final int TYPE_AFTERCOMMENT = 4;

    public static final int JSCALL_SDK_INT = 17;

    /**
     * Normalized by getIntentData: a scheme is prefixed if missing, then the value passes through
     * StringUtils.toAppURL.
     */
    private String url;
    /**
     * Set to url when onLoad starts the first load; isSameHost compares hosts against it to decide
     * whether app headers go with a request.
     */
    private String rootUrl;
    /**
     * Written in onPageStarted on the UI thread and read by getRequestHeaderValue, which the
     * bridge calls off the UI thread, hence volatile.
     */
    private volatile String pageUrl;
    private String title;
    private boolean showRight;
    private boolean showTitle;

    /**
     * Built in code rather than inflated, either as the list header or inside webviewParent.
     * onDestroy nulls it, which is why posted runnables and callbacks check it for null.
     */
    private WebView webView;

    /**
     * Only set in the non-article layout; stays null when the WebView is the list header.
     */
    private ViewGroup webviewParent;

    private ProgressBar progressbar;

    /**
     * Timer task that slowly advances the progress bar while a page loads; onProgressChanged
     * replaces or cancels it, and onDestroy cancels the whole timer.
     */
    private TimerTask task;

    private Timer timer = new Timer();

    /**
     * Root container of the article layout; oldContent moves the WebView into it. Null in
     * non-article mode.
     */
    private LinearLayout layoutRootListview;

    /**
     * Non-null only in article mode; callJsFontChange and oldContent use it as their test for that
     * mode.
     */
    private XListView listView;

    private long lastRequestShareTime = 0;

    /**
     * URLs pushed by onPageStarted, skipping a URL equal to the current top. Back handling
     * finishes the activity when this holds fewer than two entries, even if the WebView could
     * still go back.
     */
    private Stack<String> accessUrls = new Stack<String>();
    /**
     * Title per URL, filled from the intent and from onReceivedTitle. pullOutStack reads it to
     * restore the title of the page underneath.
     */
    private Map<String, String> urlToTitle = new HashMap<>();

    /**
     * Lower bound used by onHtmlResize: a reported height is applied only when it exceeds half of
     * this value, so while it is 0 any positive height passes.
     */
    private int webViewMinHeight = 0;

    /**
     * False from onPageStarted until onPageFinished; while false the comment adapter reports no
     * rows, so nothing shows under the header during a load.
     */
    private boolean isWebViewFinished = false;

    private int reloadTimes = 0;

    private Map<String, NewsInfoResult> newsInfoMap = new HashMap<>();

    private IAskListPresenter mIAskListPresenter = new IAskListPresenter(this);

    private static String HELP_JS_INJECTION = null;
    private static String JRJAPP_ARTICLE_TOOLS = null;
    /**
     * Makes sure the help script is injected once per load on old API levels. onProgressChanged
     * clears it at progress 25 or below and sets it on the first injection above that.
     */
    private boolean mIsInjectedJS;

    static {
        // Runs once per class load. The help script is read only below API 17, so
        // HELP_JS_INJECTION stays null on newer devices and is only used behind the same check.
        // The javascript: prefix makes loadUrl run each script in the current page.
        if (Build.VERSION.SDK_INT < JSCALL_SDK_INT) {
            HELP_JS_INJECTION = "javascript:" + PhoneUtils.loadJSFile("js_help_news_webview.js");
        }
        JRJAPP_ARTICLE_TOOLS = "javascript:" + PhoneUtils.loadJSFile("jrjapp_article_tools.js");
    }


    private ViewGroup commentLayout;

    /**
     * getIntentData must run first because the layout choice depends on the normalized url. The
     * font panel views are looked up after setContentView, so both layouts must contain those ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntentData()) {
            finish();
            return;
        }

        // Article URLs put the WebView in a list header sized by page-reported height. Any other
        // URL gets a full-size WebView.
        if (StringUtils.withComment(url)) {
            initArticleView();
        } else {
            initNonArticleView();
        }

        progressbar = (ProgressBar) findViewById(R.id.progress_bar);

        layoutFontsize = findViewById(R.id.layout_fontsize);
        maskView = findViewById(R.id.mask_layout);
        maskView.setOnClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.rg_fontsize_container);
        fontSize1 = (RadioButton) findViewById(R.id.rb_size_1);
        fontSize2 = (RadioButton) findViewById(R.id.rb_size_2);
        fontSize3 = (RadioButton) findViewById(R.id.rb_size_3);
        fontSize4 = (RadioButton) findViewById(R.id.rb_size_4);

        fontSize1.setOnClickListener(this);
        fontSize2.setOnClickListener(this);
        fontSize3.setOnClickListener(this);
        fontSize4.setOnClickListener(this);

        // Shows the stored font size on the panel. Values 1 to 4 map to the four buttons; any
        // other value leaves none checked.
        switch (SettingUtil.getInstance().getFontSize()) {
            case 1:
                radioGroup.check(R.id.rb_size_1);
                break;
            case 2:
                radioGroup.check(R.id.rb_size_2);
                break;
            case 3:
                radioGroup.check(R.id.rb_size_3);
                break;
            case 4:
                radioGroup.check(R.id.rb_size_4);
                break;
        }


    }

    /**
     * The list only hosts the WebView header and comment rows. Pull-to-refresh is disabled, the
     * load listeners do nothing, and scroll events serve only to trigger a height recalculation.
     */
    private void initArticleView() {
        setContentView(R.layout.jrj_activity_news_detail_layout);

        layoutRootListview = (LinearLayout) findViewById(R.id.layout_root_listview);
        listView = (XListView) findViewById(R.id.listView);
        // The header is added before setAdapter; older ListView versions reject addHeaderView once
        // an adapter is set.
        listView.addHeaderView(getHeadView());
        listView.setPullRefreshEnable(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        commentListAdapter = new CommentListAdapter();

        listView.setAdapter(commentListAdapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        listView.setScrollingCacheEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once scrolling stops, asks the page for its height again so the header can be
                // resized to the content.
                if (scrollState == SCROLL_STATE_IDLE) {
                    callJsFontChange();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * The WebView is inserted at index 0 with MATCH_PARENT height. Because of that height,
     * onHtmlResize never changes its size in this mode.
     */
    private void initNonArticleView() {
        setContentView(R.layout.jrj_activity_ask_detail_web);
        webviewParent = (ViewGroup) findViewById(R.id.webview_parent);
        webView = new MyWebview(JRJNewsWebViewActivity.this);

        setWebView();
        webviewParent.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private LinearLayout trueHeader;
    /**
     * Wraps the WebView in a LinearLayout with WRAP_CONTENT height. The wrapper takes
     * AbsListView.LayoutParams because its parent is the list. The wrapper is kept in trueHeader
     * so onDestroy can detach it.
     */
    private View getHeadView() {

        webView = new MyWebview(JRJNewsWebViewActivity.this);

        setWebView();

        trueHeader = new LinearLayout(this);
        trueHeader.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        trueHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        return trueHeader;
    }

    /**
     * Callers must assign webView before calling this. It turns on JavaScript and DOM, app-cache
     * and database storage, wires the clients, download listener and bridge, and enables zoom and
     * a wide viewport.
     */
    private void setWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setDatabaseEnabled(true);
        // whether to support the overview model, use the model can be automatically scaled page to fit the screen
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(true);



        if (Build.VERSION.SDK_INT >= JSCALL_SDK_INT) {
            webView.addJavascriptInterface(new JSCallAndroid(), "jrjapp");
        } else {
            // On old API levels, removes an interface the platform itself registers. The bridge
            // object is kept for onJsPrompt instead of being added to the page.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            jsCallAndroid = new JSCallAndroid();
        }

        webView.setWebViewClient(webViewClient);

        // Below KitKat, images are held back until onPageFinished turns automatic loading back on,
        // so the text of a page loads first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        webView.setWebChromeClient(webChromeClient);

        webView.setDownloadListener(new MyDownloadStart());

    }

    /**
     * Finishes when the url is empty. Otherwise it records rootUrl as the host baseline and loads
     * the url with the app headers from NetConfig. It does nothing if no WebView was built.
     */
    @Override
    protected void onLoad() {
        super.onLoad();
        if (StringUtils.isEmpty(url)) {
            finish();
        } else {
            if (webView != null) {
                rootUrl = url;
                webView.loadUrl(url, NetConfig.getHeaders(true));
            }
        }
    }

    private boolean getIntentData() {
        boolean ret = false;

        url = getIntent().getStringExtra(BUNDLE_URL);
        title = getIntent().getStringExtra(BUNDLE_TITLE);
        showRight = getIntent().getBooleanExtra(BUNDLE_SHOW_RIGHT, false);
        showTitle=  getIntent().getBooleanExtra(BUNDLE_SHOW_TITLE, true);

        if(showTitle){
            setTitle(title);
        }else{
            titleWhole.setVisibility(View.GONE);
        }

        // Toggles the font-size panel with a 200 ms fade; the mask view and the size buttons in
        // onClick also close it.
        titleRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layoutFontsize.getVisibility() == View.GONE) {
                    layoutFontsize.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
                    alphaAnimation.setDuration(200);
                    layoutFontsize.startAnimation(alphaAnimation);
                } else {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
                    alphaAnimation.setDuration(200);
                    layoutFontsize.startAnimation(alphaAnimation);
                    layoutFontsize.setVisibility(View.GONE);
                }

            }
        });
        // With showRight, the title text is cleared and the font-change icon is shown. Otherwise
        // the right button's text is cleared.
        if (showRight) {
            setTitle("");
            titleRight2.setBackgroundResource(R.drawable.jrj_icon_fontchange);
        } else {
            titleRight2.setText("");
        }

        if (StringUtils.isBlank(url)) {
            Logger.error(TAG, "invalid url " + url);
        } else {
            Logger.error(TAG,"old url->"+url);
            if(!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("ftp://")) {
                url = "http://" + url;
            }
            url = StringUtils.toAppURL(url, true);
            Logger.error(TAG,"new url->"+url);
            if (StringUtils.isBlank(url)) {
                Logger.error(TAG, "invalid new url " + url);
            } else {
                ret = true;

                urlToTitle.put(url, title);
            }
        }
        return ret;
    }

    /**
     * setIntent comes first so that getIntentData reads the new extras. The layout built in
     * onCreate is reused, so article or non-article mode stays as chosen for the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!getIntentData()) {
            finish();
        } else {
            onLoad();
        }
    }

    /**
     * Drops only consecutive duplicates: pushing A, A leaves [A], while A, B, A leaves [A, B, A].
     */
    private void pushToStack(String url) {
        if (accessUrls.isEmpty() || !url.equals(accessUrls.peek())) {
            accessUrls.push(url);
        }
    }

    /**
     * Because titles are keyed by URL, the popped URL keeps its title while another stack entry
     * still holds the same URL. The title of the new top is then shown; it can be null if none was
     * recorded.
     */
    private void pullOutStack() {
        if (!accessUrls.isEmpty()) {
            String popUrl = accessUrls.pop();
            if(!accessUrls.contains(popUrl)){
                urlToTitle.remove(popUrl);
            }
            if(!accessUrls.isEmpty()){
                setTitle(urlToTitle.get(accessUrls.peek()));
            }
        }
    }

    /**
     * Acts only in article mode. The call is posted to the UI handler because it is also reached
     * from bridge methods running off the UI thread; it runs the page's
     * jrjapp_article_tools.getHtmlHeight with the argument 'call'.
     */
    private void callJsFontChange() {
        if ( listView != null){
            MyApplication.get().uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:jrjapp_article_tools.getHtmlHeight('call')");
                    }
                }
            });
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        // Always returns true, so the WebView never navigates by itself; each branch either hands
        // the URL off or calls loadUrl explicitly. The checks run in this order: app-scheme links,
        // native routing, image links, article links, then in-place loading. Any exception is
        // swallowed and still returns true.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Uri myUrl = Uri.parse(url);
                // A jrjapp-scheme URL on host com.quanorio.stock with path /stocks, or a path
                // starting with /toapp, is consumed with no action. Any other URL is first offered
                // to H5ToNativeUtils, which ends the call if it handles it.
                if ( !("jrjapp".equals(myUrl.getScheme())
                    && "com.quanorio.stock".equals(myUrl.getHost())
                    && !StringUtils.isEmpty(myUrl.getPath())
                    && ("/stocks".equals(myUrl.getPath())
                    || myUrl.getPath().startsWith("/toapp")))) {
                    if (H5ToNativeUtils.isToNativeFunction(getContext(),url)) {
                        return true;
                    }


                }else{
                    return true;
                }


                // Opens image links in the image pager. The suffix test is case-sensitive: "a.PNG"
                // and "a.gif" match, but "a.Jpg" and "a.jpeg" do not.
                if (!StringUtils.isEmpty(url)
                        && (url.endsWith("jpg")
                            ||url.endsWith("JPG")
                            ||url.endsWith("png")
                            ||url.endsWith("PNG")
                            ||url.endsWith("gif")
                            ||url.endsWith("GIF"))) {
                    String[] urls = {url};
                    Intent intent = new Intent(JRJNewsWebViewActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    startActivity(intent);
                    return true;
                }

                Matcher m = StringUtils.P_REG_JRJ_STOCK_SHARE.matcher(url);
                if (m.find()) {
                }

                String lastUrl = view.getUrl();

                String newUrl = url;
                // The link is rewritten with toAppURL only when the current page is an article
                // URL. Article URLs are http addresses on the matched host whose path ends in a
                // four-digit segment, a two-digit segment and a numeric .shtml name.
                if (!StringUtils.isEmpty(lastUrl)
                        && lastUrl.matches("^http://(.*?)\\.jrj\\.com\\.cn(/.*?)?(/\\d{4}/\\d{2}/\\d+?\\.shtml)$")) {
                    newUrl = StringUtils.toAppURL(url, false);
                }

                if (!StringUtils.isEmpty(newUrl)) {
                    // Article links always open in a new instance of this activity, with the font
                    // button enabled.
                    if (newUrl.matches("^http://(.*?)\\.jrj\\.com\\.cn(/.*?)?(/\\d{4}/\\d{2}/\\d+?\\.shtml)$")) {
                        gotoWebViewActivity(getContext(), "", newUrl, true);
                    } else {
                        WebView.HitTestResult hit = webView.getHitTestResult();
                        // A hit test of UNKNOWN_TYPE means the navigation did not come from a
                        // tapped link, for example a script or redirect, so the page is replaced
                        // in place. A tapped link opens a new activity instead.
                        if (hit == null || hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                            // The app headers are attached only when the target's host matches
                            // rootUrl; other hosts are loaded without them.
                            if (isSameHost(url)) {
                                view.loadUrl(url, NetConfig.getHeaders(true));
                            } else {
                                view.loadUrl(url);
                            }
                        } else {
                            gotoWebViewActivity(getContext(), "", newUrl, true);
                        }
                    }
                }
            }catch (Exception e){

            }
            return true;
        }

        // Cancelling means any page with a certificate error does not load.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        // Resets the finished flag, records pageUrl for getRequestHeaderValue and injects the
        // scripts early. It also clears the right-button text and pushes the URL onto the history
        // stack.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isWebViewFinished = false;
            pageUrl = url;

            if (Build.VERSION.SDK_INT < JSCALL_SDK_INT) {
                view.loadUrl(HELP_JS_INJECTION);
            }

            if (!StringUtils.isEmpty(url) && StringUtils.withComment(url)) {
                view.loadUrl(JRJAPP_ARTICLE_TOOLS);
            }

            hideRightBtn();

            // about:blank is skipped, such as the placeholder page onReceivedError loads, so it
            // never takes a slot in the back stack.
            if (!"about:blank".equals(url)) {
                pushToStack(url);
            }
            // The font-change icon is shown, with a blank title, only for mobile article URLs. For
            // any other page the icon is removed and showRight is cleared, which lets
            // onReceivedTitle set the title again.
            if (url.matches("http://mapp\\.jrj\\.com\\.cn/news/.+?/\\d{4}/\\d{2}/\\d+?\\.shtml")) {
                titleRight2.setBackgroundResource(R.drawable.jrj_icon_fontchange);
                showRight = true;
                setTitle("");
            } else {
                titleRight2.setBackgroundResource(0);
                showRight = false;
            }

        }

        // Marks the page finished, so the comment adapter may report rows. It turns image loading
        // back on where setWebView held it off. For article URLs it re-injects the tools script
        // and registers domChanged for DOMSubtreeModified, removing it first so only one
        // registration remains.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isWebViewFinished = true;

            // 还原网页图片
            if (JRJNewsWebViewActivity.this.webView != null
                    && !JRJNewsWebViewActivity.this.webView.getSettings().getLoadsImagesAutomatically()) {
                JRJNewsWebViewActivity.this.webView.getSettings().setLoadsImagesAutomatically(true);
            }

            if (webView != null && !StringUtils.isEmpty(url) && StringUtils.withComment(url)) {
                view.loadUrl(JRJAPP_ARTICLE_TOOLS);

                JRJNewsWebViewActivity.this.webView.loadUrl("javascript:window.removeEventListener('DOMSubtreeModified', domChanged);");
                JRJNewsWebViewActivity.this.webView.loadUrl("javascript:window.addEventListener('DOMSubtreeModified', domChanged);");

                NewsInfoResult newsInfo = newsInfoMap.get(url);
            }
        }

        // Error code -1 is WebViewClient.ERROR_UNKNOWN; it is treated as an expired access token,
        // which is refreshed before the failing URL is retried. Any other error swaps in a blank
        // page and shows the base activity's no-network view, which retries the failing URL when
        // tapped.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == -1) {
                onAccessTokenFailure(view, failingUrl, getContext(), JRJNewsWebViewActivity.this);
            } else {

                view.loadDataWithBaseURL(null,"<html><head><title>金融界</title></head><body></body></html>","text/html","utf-8",null);
                content.setVisibility(View.GONE);
                loadVg.setVisibility(View.VISIBLE);
                loadIv.setBackgroundResource(R.drawable.jrj_icon_nonet);
                loadTv.setText("网络连接异常，请点击屏幕重试");
                loadVg.setClickable(true);

                final WebView webView = view;
                final String faillUrl = failingUrl;
                loadVg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl(faillUrl);
                        loadVg.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    }
                });

            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        // Used only below API 17. The prompt message names a bridge method and the default value
        // carries its arguments as JSON. For example, prompt("setRightBtn",
        // '{"title":"More","url":"u"}') calls setRightBtn("More", "u"). Methods that return a
        // value answer through confirm; the others cancel. Bad JSON is printed and the prompt is
        // still cancelled. Unknown messages, and every message on newer levels, get the default
        // handling.
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (Build.VERSION.SDK_INT < JSCALL_SDK_INT) {
                if ("getMyStocks".equals(message)) {
                    result.confirm(jsCallAndroid.getMyStocks());
                    return true;
                } else if ("addToMyStocks".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.addToMyStocks(jsonObject.getString("stockCode"), jsonObject.getString("stockName"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("delFromMyStocks".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.delFromMyStocks(jsonObject.getString("stockCode"), jsonObject.getString("stockName"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("doComment".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.doComment(jsonObject.getString("appId"), jsonObject.getLong("newsId"), jsonObject.getLong("commentId"), jsonObject.getString("replyToid"), jsonObject.getString("replyToName"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("shareTo".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.shareTo(jsonObject.getString("title"), jsonObject.getString("summary"), jsonObject.getString("targetUrl"), jsonObject.getString("imageUrl"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("h5SendTitle".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.h5SendTitle(jsonObject.getString("title"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("setRightBtn".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.setRightBtn(jsonObject.getString("title"), jsonObject.getString("url"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("setCommentResult".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.setCommentResult(jsonObject.getInt("resultCode"), jsonObject.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("getFontSize".equals(message)) {
                    result.confirm(String.valueOf(jsCallAndroid.getFontSize()));
                } else if ("getUserId".equals(message)) {
                    result.confirm(jsCallAndroid.getUserId());
                } else if ("getUserName".equals(message)) {
                    result.confirm(jsCallAndroid.getUserName());
                } else if ("addFavorites".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.addFavorites(jsonObject.getString("title"), jsonObject.getString("url"), jsonObject.getString("fid"), jsonObject.getInt("type"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("delFavorites".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.delFavorites(jsonObject.getString("fid"), jsonObject.getInt("type"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("onHtmlResize".equals(message)) {
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            jsCallAndroid.onHtmlResize(jsonObject.getInt("width"), jsonObject.getInt("height"), jsonObject.getString("from"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.cancel();
                } else if ("getRequestHeaderValue".equals(message)) {
                    // Answers with confirm only when a value was found; otherwise the prompt is
                    // cancelled, so the page gets null for a missing header.
                    String headerValue = null;
                    if (!StringUtils.isEmpty(defaultValue)) {
                        try {
                            JSONObject jsonObject = new JSONObject(defaultValue);
                            headerValue = jsCallAndroid.getRequestHeaderValue(jsonObject.getString("headkey"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (headerValue != null) {
                        result.confirm(headerValue);
                    } else {
                        result.cancel();
                    }
                } else if ("oldContent".equals(message)) {
                    jsCallAndroid.oldContent();
                    result.cancel();
                } else {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            return true;
        }

        // The title bar follows the page title unless the font button is active, and titles
        // containing "quanorio.com" are ignored unless empty. For the map, an empty title falls
        // back to the intent title only on the intent URL; any other title is stored under the
        // view's current URL for back navigation.
        @Override
        public void onReceivedTitle(WebView view, String _title) {
            super.onReceivedTitle(view, _title);
            if (!showRight && (StringUtils.isEmpty(_title) || !_title.contains("quanorio.com"))) {
                setTitle(_title);
            }
            if(StringUtils.isEmpty(_title)){
                if(url.equals(view.getUrl())){
                    urlToTitle.put(view.getUrl(),title);
                }
            }else{
                urlToTitle.put(view.getUrl(),_title);
            }

        }

        // Injects the help script once per load on old API levels. It then drives the progress
        // bar: when the bar appears it starts at 10, and a timer task adds 1 every 200 ms up to
        // 80. A slow page therefore creeps from 10 to 80 in 70 ticks, about 14 s. Real progress
        // only moves the bar forward, and at 100 the bar is hidden and the task cancelled.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(newProgress <= 25){
                mIsInjectedJS = false;
            } else if(!mIsInjectedJS && Build.VERSION.SDK_INT < JSCALL_SDK_INT){
                view.loadUrl(HELP_JS_INJECTION);
                mIsInjectedJS = true;
            }
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
                if(task != null){
                    task.cancel();
                    task = null;
                }
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(10);
                    if(task != null){
                        task.cancel();
                        task = null;
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            JRJNewsWebViewActivity.this.runOnUiThread(new Runnable(){
                                public void run() {
                                    if(progressbar.getProgress() < 80){
                                        progressbar.setProgress(progressbar.getProgress() + 1);
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(task, 0, 200);
                }
                if(progressbar.getProgress() < newProgress){
                    progressbar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    private int dipToPixels(int dip) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Compares hosts case-insensitively, so hosts that differ only in letter case count as the
     * same. It returns false if either URL is empty or the checked URL has no host.
     */
    private boolean isSameHost(String checkUrl) {
        if (StringUtils.isEmpty(checkUrl) || StringUtils.isEmpty(rootUrl)) {
            return false;
        }
        String host = Uri.parse(checkUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(rootUrl).getHost());
    }

    /**
     * Rows come from commentsList, one array of comment items per row. None are reported until the
     * current page has finished loading.
     */
    private class CommentListAdapter extends BaseAdapter {
        private String newsUrl;
        private int order = 0;

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public int getCount() {
            return isWebViewFinished ? commentsList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return commentsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }

    /**
     * Only set below API 17, where onJsPrompt forwards to it; on newer levels the registered
     * instance is a separate object.
     */
    private JSCallAndroid jsCallAndroid;

    /**
     * Methods the page calls. With addJavascriptInterface they run on a WebView background thread,
     * so every method that touches views posts its work to MyApplication's uiHandler.
     */
    class JSCallAndroid {

        @JavascriptInterface
        public String getUserId() {
            // When not logged in, returns the fixed id "1000" instead of a real user id.
            return UserInfo.getInstance().isLogin() ? UserInfo.getInstance().getUserId() : "1000";
        }

        @JavascriptInterface
        public String getUserName() {
            // When not logged in, returns a fixed guest display name.
            return UserInfo.getInstance().isLogin() ? UserInfo.getInstance().getUserName() : "网友";
        }

        @JavascriptInterface
        public int getFontSize() {
            MyApplication.get().uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callJsFontChange();
                }
            }, 500);

            MyApplication.get().uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:jrjapp_article_tools.isOldContent()");
                    }
                }
            }, 500);
            return SettingUtil.getInstance().getFontSize();
        }

        @JavascriptInterface
        public String getMyStocks() {
            return "";
        }

        @JavascriptInterface
        public boolean addToMyStocks(String stockCode, String stockName) {
            return true;
        }

        @JavascriptInterface
        public void delFromMyStocks(String stockCode, String stockName) {
        }

        @JavascriptInterface
        public void doComment(String appId, long newsId, long commentId, String replyToid) {
            doComment(appId, newsId, commentId, replyToid, null);
        }

        @JavascriptInterface
        public void doComment(String appId, long newsId, long commentId, String replyToid, String replyToName) {
        }

        @JavascriptInterface
        public void shareTo(String title, String summary, String targetUrl, String picurl) {
        }

        /**
         * Posted to the UI thread because setTitle touches views.
         */
        @JavascriptInterface
        public void h5SendTitle(final String title) {
            MyApplication.get().uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTitle(title);
                }
            });

        }

        /**
         * Turns the right button into red text with the given title, dropping the font icon. Its
         * click listener is replaced so it opens forwardUrl in a new instance of this activity
         * instead of the font panel.
         */
        @JavascriptInterface
        public void setRightBtn(final String title, final String forwardUrl) {
            MyApplication.get().uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    titleRight2.setBackgroundResource(0);
                    titleRight2.setTextColor(Color.parseColor("#C0163A"));
                    titleRight2.setText(title);
                    titleRight2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoWebViewActivity(JRJNewsWebViewActivity.this, "", forwardUrl);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void setCommentResult(int resultCode, String message) {
        }

        @JavascriptInterface
        public void addFavorites(String title, String url, String fid, int type) {
        }

        @JavascriptInterface
        public void delFavorites(String fid, int type) {
        }

        /**
         * The page reports height in CSS pixels, converted with display density; for example 800
         * at density 2.0 gives 1600 px. Nothing changes when the WebView's height is MATCH_PARENT,
         * which holds in non-article mode and after oldContent. A new height is applied only when
         * it exceeds half of webViewMinHeight and differs from the current one.
         */
        @JavascriptInterface
        public void onHtmlResize(final int width, final int height, final String from) {
            MyApplication.get().uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    int newHeight = (int) (((float) height) * getResources().getDisplayMetrics().density);
                    if (JRJNewsWebViewActivity.this.webView != null) {
                        ViewGroup.LayoutParams params = JRJNewsWebViewActivity.this.webView.getLayoutParams();
                        Logger.error(TAG, from + "================    WebView ================= "
                                + JRJNewsWebViewActivity.this.webView.getHeight() + " | " + JRJNewsWebViewActivity.this.webView.getContentHeight() + " | " + params.height);

                        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                            return;
                        }

                        // 当前提交的高度比最低高度小一半以上的时候，认为是不允许同步的
                        if (newHeight > (webViewMinHeight / 2) && params.height != newHeight) {
                            params.height = newHeight;
                            JRJNewsWebViewActivity.this.webView.setLayoutParams(params);
                        }
                    }
                }
            });
        }

        /**
         * Returns a value only when the current page is on rootUrl's host, so pages on other hosts
         * get null. The appver value is trimmed to its first three numbers: "5.2.1.1034-beta"
         * becomes "5.2.1".
         */
        @JavascriptInterface
        public String getRequestHeaderValue(String headKey) {
            String value = null;
            if (!StringUtils.isEmpty(headKey) && isSameHost(pageUrl)) {
                Map<String, String> headerMap = NetConfig.getHeaders(true);
                value = headerMap.get(headKey);
                if ("appver".equals(headKey) && !StringUtils.isEmpty(value)) {
                    value = value.replaceAll("(\\d+)\\.(\\d+)\\.(\\d+).*", "$1.$2.$3");
                }
            }

            return value;
        }

        /**
         * In article mode, moves the WebView out of the list header and fills the root layout with
         * it, leaving the comment list out of view. The MATCH_PARENT height then makes
         * onHtmlResize ignore further height reports.
         */
        @JavascriptInterface
        public void oldContent() {
            MyApplication.get().uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView != null
                            && layoutRootListview != null) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                        layoutRootListview.removeAllViews();
                        layoutRootListview.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            });
        }
    }


     // 跳转到一个普通的web页面
     // @param ctx
     // @param url  需要加载的URL


    public static void gotoWebViewActivityNotitle(Context ctx, String url) {
        // URLs that H5ToNativeUtils handles never open this activity. Otherwise the page opens
        // with no title and the title bar hidden.
        if (H5ToNativeUtils.isToNativeFunction(ctx,url)) {
            return;
        }
        Intent i = new Intent(ctx, JRJNewsWebViewActivity.class);
        i.putExtra(BUNDLE_TITLE, "");
        i.putExtra(BUNDLE_URL, url);
        i.putExtra(BUNDLE_SHOW_TITLE, false);
        ctx.startActivity(i);
    }

    /**
     * Same native check as above. The title bar is shown and the font button stays off.
     */
    public static void gotoWebViewActivity(Context ctx, String title, String url) {
        if (H5ToNativeUtils.isToNativeFunction(ctx,url)) {
            return;
        }

        Intent i = new Intent(ctx, JRJNewsWebViewActivity.class);
        i.putExtra(BUNDLE_TITLE, title);
        i.putExtra(BUNDLE_URL, url);
        ctx.startActivity(i);
    }

    /**
     * Same native check as above; showRight decides whether the page starts with the font-change
     * button.
     */
    public static void gotoWebViewActivity(Context ctx, String title, String url, boolean showRight) {
        if (H5ToNativeUtils.isToNativeFunction(ctx,url)) {
            return;
        }

        Intent i = new Intent(ctx, JRJNewsWebViewActivity.class);
        i.putExtra(BUNDLE_TITLE, title);
        i.putExtra(BUNDLE_URL, url);
        i.putExtra(BUNDLE_SHOW_RIGHT,showRight);
        ctx.startActivity(i);
    }

    /**
     * Back steps through WebView history and pops the URL stack so the earlier title returns. With
     * fewer than two recorded URLs the activity finishes, even if the WebView could go back. When
     * the WebView cannot go back, the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                && webView != null && webView.canGoBack()) {
            if (accessUrls.size() < 2) {
                finish();
            } else {
                webView.goBack();
                pullOutStack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private View layoutFontsize;
    private RadioGroup radioGroup;
    private RadioButton fontSize1;
    private RadioButton fontSize2;
    private RadioButton fontSize3;
    private RadioButton fontSize4;

    private View maskView;
    /**
     * The mask closes an open font panel. Each size button saves its size, applies it with the
     * page's jrjappweb.textBsTab, closes the panel and requests a new height so the header fits
     * the reflowed text. The back arrow follows the same history rules as onKeyDown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mask_layout:
                if(layoutFontsize.getVisibility() == View.VISIBLE) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
                    alphaAnimation.setDuration(200);
                    layoutFontsize.startAnimation(alphaAnimation);
                    layoutFontsize.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_size_1:
                SettingUtil.getInstance().setFontSize(1);
                webView.loadUrl("javascript:jrjappweb.textBsTab(1)");
                layoutFontsize.setVisibility(View.GONE);
                callJsFontChange();
                break;
            case R.id.rb_size_2:
                SettingUtil.getInstance().setFontSize(2);
                webView.loadUrl("javascript:jrjappweb.textBsTab(2)");
                layoutFontsize.setVisibility(View.GONE);
                callJsFontChange();
                break;
            case R.id.rb_size_3:
                SettingUtil.getInstance().setFontSize(3);
                webView.loadUrl("javascript:jrjappweb.textBsTab(3)");
                layoutFontsize.setVisibility(View.GONE);
                callJsFontChange();
                break;
            case R.id.rb_size_4:
                SettingUtil.getInstance().setFontSize(4);
                webView.loadUrl("javascript:jrjappweb.textBsTab(4)");
                layoutFontsize.setVisibility(View.GONE);
                callJsFontChange();
                break;
            case R.id.title_left1_ly:
                titleLeft1.performClick();
                break;
            case R.id.title_left1:
                if (webView != null && webView.canGoBack()) {
                    if (accessUrls.size() < 2) {
                        finish();
                    } else {
                        webView.goBack();
                        pullOutStack();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }




    }

    public boolean checkGoBack() {
        return webView != null ? webView.canGoBack() : false;
    }


    /**
     * 先判断当前是否账号已经登录，然后用passport和用户登录时候的logintoken加accessToken，
     * 只返回接口成功则替换token
     */
    private static void onAccessTokenFailure(final WebView view, final String failUrl, final Context context, BaseViewImpl baseActivity) {
        Log.v(TAG, "onAccessTokenFailure");
        if (!StringUtils.isEmpty(UserInfo.getInstance().getPassportId())
                && !StringUtils.isEmpty(UserInfo.getInstance().getLoginToken())) {
            Map<String, String> params = new HashMap<>();
            params.put("loginToken", UserInfo.getInstance().getLoginToken());
            params.put("passportId", UserInfo.getInstance().getPassportId());
            params.put("charset", "utf8");
            Logger.error(TAG, NetUrlLoginAndRegist.GET_ACCESS_TOKEN);
            Logger.error(TAG, params.toString());
            JsonRequest<LoginResultBean> updateAccessTokenRequest = new JsonRequest<>(Request.POST, NetUrlLoginAndRegist.GET_ACCESS_TOKEN, params, new RequestHandlerListener<LoginResultBean>(context) {
                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                }

                @Override
                public void onSuccess(String id,LoginResultBean data) {
                    Log.v(TAG, "onAccessTokenFailure onSuccess");
                    if (data.getResultCode() == 0 && !StringUtils.isEmpty(data.getAccessToken())) {
                        UserInfo.getInstance().setAccessToken(data.getAccessToken());
                        UserInfo.saveUserInfo(context, UserInfo.getInstance());
                        view.loadUrl(failUrl, NetConfig.getHeaders(true));
                        Log.v(TAG, "onAccessTokenFailure onSuccess setuserinfo");
                    }
                }

                @Override
                public void onFailure(String id,int code, String str, Object obj) {
                    Log.v(TAG, "onAccessTokenFailure onFailure");
                    if (obj != null && obj instanceof LoginResultBean) {
                        LoginResultBean bean = (LoginResultBean) obj;
                    } else {
                        super.onFailure(id,code, str, obj);
                    }
                }
            }, LoginResultBean.class);
            baseActivity.send(updateAccessTokenRequest);
        }
    }
    private CommentListAdapter commentListAdapter;

    /**
     * Detaches the WebView from whichever container holds it before stopping and destroying it.
     * Nulling the field makes any later callback or posted runnable skip it. Cancelling the timer
     * stops the progress-bar ticks.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            if (webviewParent != null) {
                webviewParent.removeAllViews();
            }
            if (layoutRootListview != null) {
                layoutRootListview.removeAllViews();
            }
            if (trueHeader != null) {
                trueHeader.removeAllViews();
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        timer.cancel();
        hideSoftInput();
        super.onDestroy();
    }

    /**
     * Clears only the text; the background and click listener set by setRightBtn or the font
     * button stay as they are.
     */
    private void hideRightBtn() {
        titleRight2.setText(null);
    }

    private List<CommentListResult.CommentItem[]> commentsList = new ArrayList<>();

    /**
     * Downloads are not handled in the WebView; each URL goes to an ACTION_VIEW intent. If no
     * installed app can handle it, startActivity throws ActivityNotFoundException.
     */
    class MyDownloadStart implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }
}
