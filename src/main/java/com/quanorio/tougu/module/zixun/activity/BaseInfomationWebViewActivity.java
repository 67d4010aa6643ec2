/*
 * Shows a web page in a WebView and wires the page's JavaScript to native behaviour. When
 * StringUtils.withComment(url) holds, the WebView sits as the header of a list whose adapter
 * reports no rows; otherwise it fills a plain container. getIntentData reads and normalizes the
 * intent extras, and onLoad then loads the URL with NetConfig headers; both onCreate and
 * onNewIntent run this pair. Page scripts reach JSCallAndroid through addJavascriptInterface on
 * SDK 17 and above, or through prompt() calls that onJsPrompt routes by name on older systems. The
 * two WebView clients share showRight, title, isBigFont and the progress timer task, and
 * shouldOverrideUrlLoading sends each link to a native screen, a new activity or an in-place load.
 */
package com.quanorio.tougu.module.zixun.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.utils.PhoneUtils;
import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.net.volley.ImageLoader;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.AndroidFitsSystemWindows;
import com.quanorio.tougu.utils.H5ToNativeUtils;
import com.quanorio.tougu.utils.HtmlUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.JRJWebView;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import mh.quotationchart.stock.ChartData;

import org.json.JSONObject;

/**
 * 资讯详情WebView
 */
public class BaseInfomationWebViewActivity extends BaseActivity{
    private final static String TAG = BaseInfomationWebViewActivity.class.getName();
    /**
     * Intent extra keys read by getIntentData and written by the static goto* launchers; callers
     * that pass these literals depend on the exact strings.
     */
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_URL = "url";
    public final static String BUNDLE_FROM = "from";
    /**
     * Starting URL after scheme prefixing and StringUtils.toAppURL; the title back button also
     * compares it with the current history entry to decide whether to close.
     */
    private String url;

    /**
     * Comes from the list header layout for articles or is created as a JRJWebView otherwise;
     * onDestroy sets it to null, so runnables posted with a delay check for null before use.
     */
    protected WebView webView;
    /**
     * Assigned only by initNonArticleView, so it stays null on the article layout.
     */
    private ViewGroup webviewParent;

    /**
     * Assigned only below SDK 17, which is also the only case where onJsPrompt dereferences it.
     */
    private JSCallAndroid jsCallAndroid;


    /**
     * 是否已经注入js标志
     */
    private boolean mIsInjectedJS;

    /**
     * Page load progress; onProgressChanged shows it while loading and hides it at 100.
     */
    private ProgressBar progressbar;
    /**
     * Drives the fake progress ticks; created with the activity and cancelled in onDestroy, after
     * which nothing can be scheduled on it.
     */
    private Timer timer = new Timer();
    /**
     * The current tick task; onProgressChanged cancels any previous one before scheduling, so at
     * most one runs at a time.
     */
    private TimerTask task;
    private String title;
    /** 是否显示右侧按钮 */
    private boolean showRight;
    private boolean showTitle;

    /**
     * 是否无底
     */
    private boolean noBottom=false;

    /**
     * Not reassigned in this class, so the threshold in onHtmlResize is 0 / 2 = 0 and any positive
     * content height passes it.
     */
    private int webViewMinHeight=0;//初始值

    /**
     * Set false in onPageStarted and true in onPageFinished.
     */
    private boolean isWebViewFinished=false;

    private String from;
    private String stockName;
    private String stockCode;
    private String conceptValue;
    private int conceptColor;


    /**
     * Font choice: initFont loads it from shared preferences, updateFontSize toggles it, and
     * getFontSize reports it to the page as 4 or 3.
     */
    private boolean isBigFont = false;

    private int reloadTimes = 0;

    /**
     * Both scripts carry a "javascript:" prefix so that WebView.loadUrl runs them in the current
     * page.
     */
    private static String HELP_JS_INJECTION;
    private static String JRJAPP_ARTICLE_TOOLS;

    public static final int JSCALL_SDK_INT = 17;
    public static final String BUNDLE_SHOW_RIGHT = "showright";

    private static final String NEWS_APPID = "NEWS_APP_ID_PLACEHOLDER";

    public static final String BUNDLE_SHOW_TITLE = "show_title";

    /**
     * 无底部
     */
    public static final String WITHOUT_BOTTOM = "without_bottom";


    static {
        // 只针对低版本，因为android4.2之前有addJavascriptInterface的漏洞
        // 4.2之前的android采用onJsPrompt进行交互
        if (Build.VERSION.SDK_INT < JSCALL_SDK_INT) {
            // Assigned only below SDK 17; every loadUrl of this value sits behind the same SDK
            // check, so it is never loaded while null.
            HELP_JS_INJECTION = "javascript:" + PhoneUtils.loadJSFile("js_help_news_webview.js");
        }

        // Loaded on every SDK and injected into comment-style pages in onPageStarted and again in
        // onPageFinished.
        JRJAPP_ARTICLE_TOOLS = "javascript:" + PhoneUtils.loadJSFile("jrjapp_article_tools.js");
    }


    /**
     * Article layout only: the container that holds the list, and which oldContent empties and
     * refills with the bare WebView.
     */
    private LinearLayout layoutRootListview;
    private XListView listView;
    /**
     * Always reports zero rows, so the list shows only the header that holds the WebView.
     */
    private CommentListAdapter commentListAdapter;




    private static final int GET_NEWSINFO_COMMENT = 1;
    private static final int GET_NEWSINFO_SHARE = 2;
    private static final int GET_NEWSINFO_ZAN = 3;


    private ImageLoader imageLoader;
    private static final int TYPE_FIRSTLOAD = 1;
    private static final int TYPE_REFRESH = 2;
    private static final int TYPE_LOADMORE = 3;
    private static final int TYPE_AFTERCOMMENT = 4;//评论回传

    /**
     * Header view returned by getHeadView; onDestroy empties it before destroying the WebView.
     */
    private LinearLayout trueHeader;
    /**
     * Hot-concept row in the header, shown only when the screen was opened from
     * "hot_stock_concept"; a tap goes to onClick.
     */
    private LinearLayout hotConceptLlt;
    private TextView hotConceptTv;
    private TextView hotConceptRateTv;

    /**
     * Copy of url taken in onLoad when a load starts.
     */
    private String rootUrl;

    /**
     * Shared-preferences file and key that hold the big-font flag between launches.
     */
    private static final String ZIXUN_PREFERENCES = "zixun_preferences";
    private static final String ZIXUN_FONT_SIZE_STATUE = "ZIXUN_FONT_SIZE_STATUE";

    private static final int MAX_RELOAD = 3;

    /**
     * 判断当前处于那种显示方式
     */
    private boolean isNewsDetails = false;

    /**
     * Estimates the list's vertical scroll offset, assuming every row is as tall as the first
     * visible one: first visible position 2, row height 100 and top -30 give 30 + 2 * 100 = 230.
     * With no children it returns 0.
     */
    private int listViewScorllY() {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /** 大字体 */
    public static final int FONT_SIZE_LARGE = 4;
    /** 小字体 */
    public static final int FONT_SIZE_SMALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A blank or unconvertible URL closes the screen before any layout is set.
        if (!getIntentData()) {
            finish();
            return;
        }

        //资讯详情和申明详情使用listview
        if (StringUtils.withComment(url)) {
            isNewsDetails = true;
            initArticleView();
        } else {
            isNewsDetails = false;
            initNonArticleView();
        }

        // 当键盘出现时，压缩界面布局
        AndroidFitsSystemWindows.assistActivity(this);

        progressbar = (ProgressBar) findViewById(R.id.progress_bar);
        imageLoader = new ImageLoader(this);
        // Registered for the keyword-position broadcast; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("ACTION_KEYWORD_POSION");
        registerReceiver(mBroadcastReceiver, intentFilter);

        //只有从我的股票进入时，才可能显示右侧第一个按钮
        if(!TextUtils.isEmpty(from) && ("my_stock_news").equals(from)) {
            //Android sdk版本低于LOLLIPOP时隐藏
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                titleRight1.setVisibility(View.GONE);
            }
        }else {
            titleRight1.setVisibility(View.GONE);
        }

    }


    /**
     * 资讯详情用listview结合score webview 实现
     */
    private void initArticleView() {
        // The WebView becomes the list's only header, with pull-to-refresh and load-more turned
        // off and over-scroll disabled, so the list behaves as a plain scroll container for the
        // article.
        setContentView(R.layout.jrj_activity_news_detail_layout);

        layoutRootListview = (LinearLayout) findViewById(R.id.layout_root_listview);
        listView = (com.quanorio.tougu.views.xlistview.XListView) findViewById(R.id.listView);

        View view = getHeadView();
        listView.addHeaderView(view);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        commentListAdapter = new CommentListAdapter();

        listView.setAdapter(commentListAdapter);
        // Both callbacks are empty; with pull refresh and load-more disabled they are not expected
        // to fire.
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
                // 0 is AbsListView.SCROLL_STATE_IDLE; each time scrolling stops, the page is asked
                // to measure its height again.
                if (scrollState == 0) {//停止滚动
                    //当ListView滚动停止的时候，通知JS重新计算页面高度
                    callJsFontChange();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 非资讯详情用普通webview实现
     */
    private void initNonArticleView() {
        // Non-article pages get a JRJWebView added at index 0 of the parent, so it sits beneath
        // any sibling views and fills the container.
        setContentView(R.layout.jrj_activity_ask_detail_web_jrj);
        webviewParent = (ViewGroup)findViewById(R.id.webview_parent);
        webView = new JRJWebView(this);
        setWebView();
        webviewParent.addView(webView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化字体控件
     */
    private void initFont() {
        // Shows the icon for the size a tap would switch to: the "big" icon while the small font
        // is active, the "small" icon while the big font is active.
        titleRight2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        isBigFont = getFontState();
        if (!isBigFont) {
            titleRight2.setBackgroundResource(R.drawable.jrj_icon_font_big_white);
        }else{
            titleRight2.setBackgroundResource(R.drawable.jrj_icon_font_small_white);
        }
    }

    private View getHeadView() {
        // Inflated without a parent; listView.addHeaderView in initArticleView attaches it.
        trueHeader = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.jrj_webview_list_head, null);
        webView = (WebView) trueHeader.findViewById(R.id.webview);

        // While these params stay MATCH_PARENT, onHtmlResize leaves the height alone.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        hotConceptLlt = (LinearLayout)trueHeader.findViewById(R.id.hotConceptLlt);
        hotConceptLlt.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        hotConceptTv = (TextView)trueHeader.findViewById(R.id.hotConceptTv);
        hotConceptRateTv= (TextView)trueHeader.findViewById(R.id.hotConceptRateTv);
        View line = trueHeader.findViewById(R.id.line);

        // The concept row and its divider line are both shown or both hidden, driven only by the
        // from extra.
        if(!TextUtils.isEmpty(from) && from.equals("hot_stock_concept")){
            hotConceptTv.setText(stockName);
            hotConceptRateTv.setTextColor(conceptColor);
            hotConceptRateTv.setText(conceptValue);
            hotConceptLlt.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            hotConceptLlt.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // Configures the WebView only after it has been looked up in the header; setWebView
        // dereferences the field.
        setWebView();

        return trueHeader;
    }


    /**
     * Callers must assign webView first. JavaScript has to be on for the bridge and the injected
     * scripts, and both clients are attached here so that every load, including the first, passes
     * through them.
     */
    private void setWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(false);// 不支持缩放
        webView.getSettings().setLoadWithOverviewMode(false);// 不以概览模式加载网页
        webView.getSettings().setUseWideViewPort(true);// 让网页适应手机屏幕

        regiseterJSBridge(webView, url);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * On SDK 17 and above, page scripts call a JSCallAndroid instance under the name "jrjapp".
     * Below that level no object is exposed: any interface registered as "searchBoxJavaBridge_" is
     * removed, and a JSCallAndroid is kept for onJsPrompt to call directly. A null webView leaves
     * both paths unset.
     */
    public void regiseterJSBridge(WebView webView, String url) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= JSCALL_SDK_INT) {
                // 只针对4.2版本以上，因为之前的android存在addJavascriptInterface的漏洞
                webView.addJavascriptInterface(
                        new JSCallAndroid(BaseInfomationWebViewActivity.this), "jrjapp");
            }else {
                // 4.2之前使用onJsPrompt进行交互
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                jsCallAndroid = new JSCallAndroid(BaseInfomationWebViewActivity.this);
            }
        }
    }

    class JSCallAndroid {

        public JSCallAndroid(Activity activity) {
        }

        @JavascriptInterface
        public String getMyStocks() {
            // Empty string, which onJsPrompt returns to the page as the prompt result.
            return "";
        }

        @JavascriptInterface
        public boolean addToMyStocks(String stockCode, String stockName) {
            // Returns true whatever codes are passed.
            return true;
        }

        @JavascriptInterface
        public void shareTo(String title, String summary, String targetUrl, String imageUrl) {
        }



        @JavascriptInterface
        public void h5SendTitle(final String title) {
            // Posted because setTitle touches views and bridge calls may arrive off the UI thread.
            JrjMyApplication.get().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setTitle(title);
                }
            });
        }

        @JavascriptInterface
        public void setRightBtn(final String title, final String url) {
            JrjMyApplication.get().uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Background resource 0 removes the font icon so that the button shows the
                    // page-supplied text; the new click listener replaces the font toggle until
                    // initFont runs again.
                    titleRight2.setBackgroundResource(0);
                    titleRight2.setText(title);
                    titleRight2.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the given URL in a new instance of this activity with an empty
                            // title and the current noBottom flag.
                            gotoWebViewActivityWithoutBottom(BaseInfomationWebViewActivity.this, "", url,noBottom);
                        }
                    }));
                }
            });
        }

        @JavascriptInterface
        public void setCommentResult(final int resultCode, String message) {
        }

        @JavascriptInterface
        public int getFontSize() {

            // Both posts run about 500 ms after the page asks for the size, giving the page time
            // to apply it: one asks for the HTML height and the other calls isOldContent in the
            // page.
            JrjMyApplication.get().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callJsFontChange();
                }
            },500);
            JrjMyApplication.get().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView!=null) {
                        webView.loadUrl("javascript:jrjapp_article_tools.isOldContent()");
                    }
                }
            }, 500);

            // For example, after updateFontSize(true) the page receives 4.
            return isBigFont?FONT_SIZE_LARGE:FONT_SIZE_SMALL;
        }

        @JavascriptInterface
        public String getUserId() {
            // Fixed values returned on both bridge paths.
            return "1000";
        }

        @JavascriptInterface
        public String getUserName() {
            return "网友";
        }

        @JavascriptInterface
        public void addFavorites(String title, String url, String contentId, int contentType) {
        }

        @JavascriptInterface
        public void delFavorites(String id, int type) {
        }

        @JavascriptInterface
        public void onHtmlResize(final int width, final int height, String from) {


            // Applied on the application handler because it changes layout params; width and from
            // are not used.
            JrjMyApplication.get().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final DisplayMetrics dm = getResources().getDisplayMetrics();
                    // Converts the page's CSS pixel height to device pixels: a height of 600 at
                    // density 2.75 gives 1650.
                    int contentHeight = (int) (height * dm.density);

                    if (webView != null) {
                        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                        //内容高度需大于最小高度的一半才更新WebView高度
                        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                            if (contentHeight > (webViewMinHeight / 2)) {
                                if (layoutParams.height != contentHeight) {
                                    layoutParams.height = contentHeight;
                                    webView.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * 获得请求的head参数内容，appver只保留前三段版本号
         */
        @JavascriptInterface
        public String getRequestHeaderValue(String key) {
            // Empty or null keys return null, which onJsPrompt turns into a cancelled prompt.
            if (StringUtils.isEmpty(key)) {
                return null;
            }
            String value = NetConfig.getHeaders(true).get(key);

            if ("appver".equals(key) && !StringUtils.isEmpty(value)) {
                // Keeps the first three dot-separated numbers: "5.2.1.1234" becomes "5.2.1". A
                // value such as "5.2" does not match and is returned unchanged.
                value = value.replaceAll("(\\d+)\\.(\\d+)\\.(\\d+).*", "$1.$2.$3");
            }
            return value;
        }

        /**
         * 点击旧数据链接，更改webview 布局父容器为listview
         */
        @JavascriptInterface
        public void oldContent() {
            JrjMyApplication.get().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    //判断是否是资讯详情因为其他页面没有listview
                    if (listView != null && layoutRootListview != null) {
                        // Detaches the WebView from the list header and makes it the only child of
                        // the root container, so the page then scrolls on its own instead of
                        // inside the list.
                        ViewGroup parent = (ViewGroup) webView.getParent();
                        parent.removeView(webView);
                        layoutRootListview.removeAllViews();
                        layoutRootListview.addView(webView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            });
        }
    }

    /**
     * Holds the news URL, order and comment count through its setters; with getCount at 0, getView
     * is never asked for a row.
     */
    private class CommentListAdapter extends BaseAdapter {
        private int order = 0;
        private String newsUrl;
        private String totalCommentNum;
        public String getTotalCommentNum() {
            return totalCommentNum;
        }
        public void setTotalCommentNum(String totalCommentNum) {
            this.totalCommentNum = totalCommentNum;
        }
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
            return 0;
        }
        @Override
        public Object getItem(int arg0) {
            return "";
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



    @Override
    protected void onLoad() {
        super.onLoad();
        if (StringUtils.isEmpty(url)) {
            finish();
        }else if (webView != null) {
            rootUrl = url;
            webView.loadUrl(rootUrl, NetConfig.getHeaders(true));
            if (StringUtils.withComment(url)) {
                if(commentListAdapter!=null){
                    commentListAdapter.setNewsUrl(url);
                }
            }
        }
    }

    /**
     * Reads every extra and applies the title settings before validating the URL, so the title
     * views are touched even when this returns false. showRight overrides the title with "资讯详情"
     * and installs the font toggle.
     */
    private boolean getIntentData() {
        url = getIntent().getStringExtra(BUNDLE_URL);
        title = getIntent().getStringExtra(BUNDLE_TITLE);
        showRight = getIntent().getBooleanExtra(BUNDLE_SHOW_RIGHT, false);
        showTitle = getIntent().getBooleanExtra(BUNDLE_SHOW_TITLE, true);
        noBottom = getIntent().getBooleanExtra(WITHOUT_BOTTOM, false);
        from = getIntent().getStringExtra(BUNDLE_FROM);
        stockName = getIntent().getStringExtra("stockName");
        stockCode = getIntent().getStringExtra("stockCode");
        conceptValue = getIntent().getStringExtra("conceptValue");
        conceptColor = getIntent().getIntExtra("color",R.color.jrj_color_5a5e64);
        if (showTitle) {
            setTitle(title);
        } else {
            hideTitle();
        }
        if (showRight) {
            setTitle("资讯详情");
            initFont();
        } else {
            titleRight2.setText("");
        }

        if (StringUtils.isBlank(url)) {
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("ftp://")) {
            url = "https://" + url;
        }

        // The converted URL is checked again, since conversion can yield a blank result, which
        // closes the screen.
        url = StringUtils.toAppURL(url, true);

        if (StringUtils.isBlank(url)) {
            return false;
        }

        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent must come first so that getIntentData reads the new extras. The layout chosen
        // at creation is kept; only the URL and the flags are reloaded.
        setIntent(intent);

        if (!getIntentData()) {
            finish();
            return;
        }

        onLoad();
    }

    /**
     * 是否是资讯详情页面的URL
     *
     * @param url
     * @return
     */
    public static boolean isJRJInfomation(String url) {
        // Matches the whole URL against http or https, host mapp.news.example, a /news/ path with
        // a section, four digits, two digits and a numeric .shtml file name. Null or empty input
        // returns false.
        if (!StringUtils.isEmpty(url)) {
            return url.matches("(http|https)://mapp\\.news\\.example/news/.+?/\\d{4}/\\d{2}/\\d+?\\.shtml");
        }
        return false;
    }

    /**
     * 打开不显示标题的资讯页面
     *
     * @param context
     * @param url
     */
    public static void gotoWebViewActivityNotitle(Context context, String url) {

        // Launches NewsWebViewActivity rather than this class, with an empty title and the title
        // bar hidden.
        Intent intent = new Intent(context, NewsWebViewActivity.class);
        intent.putExtra(BUNDLE_TITLE, "");
        intent.putExtra(BUNDLE_URL, url);

        intent.putExtra(BUNDLE_SHOW_TITLE, false);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param title
     * @param url
     */
    public static void gotoWebViewActivity(Context context, String title, String url) {
        // The title is shown because BUNDLE_SHOW_TITLE defaults to true in getIntentData.
        Intent intent = new Intent(context, NewsWebViewActivity.class);
        intent.putExtra(BUNDLE_TITLE, title);
        intent.putExtra(BUNDLE_URL, url);
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param title
     * @param url
     * @param showRight
     */
    public static void gotoWebViewActivity(Context context, String title, String url,
                                           boolean showRight) {

        // With showRight true, the opened screen shows "资讯详情" and the font toggle.
        Intent intent = new Intent(context, NewsWebViewActivity.class);
        intent.putExtra(BUNDLE_TITLE, title);
        intent.putExtra(BUNDLE_URL, url);
        intent.putExtra(BUNDLE_SHOW_RIGHT, showRight);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history. When the no-network view is visible, it closes the
        // screen instead, since the history then holds the blank error page. Without history, the
        // base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK   && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                if (noNetWorkFinish()) {
                    finish();
                } else {
                    webView.goBack();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 当前显示的是无网络提示页面
     * @return
     */
    private boolean noNetWorkFinish(){
        // loadVg is the retry view that onReceivedError makes visible.
        return loadVg != null && loadVg.getVisibility() == View.VISIBLE;
    }


    /**
     * @param dip
     *            Value in density-independent pixels (dp)
     * @return Value in device pixels (px)
     */
    private int dipToPixels(int dip) {
        // TypedValue.applyDimension scales by the display density, and the cast truncates: 16 dp
        // at density 2.0 gives 32, and 3 dp at 1.5 gives 4.
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
        return (int)px;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left1_ly) {
            // The wider title area forwards its tap to the back button so that both behave alike.
            titleLeft1.performClick();

        } else if (id == R.id.title_left1) {
            if (noNetWorkFinish())
                finish();
            else {
                if (checkGoBack()) {
                    // getItemAtIndex(getCurrentIndex()) reads the page now showing. The screen
                    // closes when that page is blank or is the starting URL; any other page goes
                    // back one step.
                    WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                    if (webBackForwardList.getCurrentIndex() > 0) {
                        String historyUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
                        Log.e(TAG, "historyUrl == " + historyUrl);
                        if ("about:blank".equals(historyUrl)){
                            finish();
                            return;
                        }

                        //当前页面即为初始页面时直接关闭
                        if (url != null && url.equals(historyUrl)){
                            finish();
                            return;
                        }
                        webView.goBack();
                    }
                } else {
                    finish();
                }
            }
        } else if (id == R.id.title_right1) {
            if(!TextUtils.isEmpty(stockName)) {
                String encodedStockName = stockName;
                try {
                    // The name is URL-encoded with the utf8 charset before being placed inside a
                    // quoted JavaScript string; if encoding throws, the raw name is used.
                    encodedStockName = URLEncoder.encode(stockName, "utf8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Asks the page's window.showHighLight to mark the stock name in the article.
                webView.loadUrl("javascript:window.showHighLight('" + encodedStockName + "');");

            }


        } else if (id == R.id.title_right2) {
            // Toggles between the two sizes; updateFontSize updates the icon, tells the page and
            // saves the choice.
            updateFontSize(!isBigFont);

        } else if (id == R.id.hotConceptLlt) {
            QuotationActivity.launchPlat(getContext(), stockName, stockCode,21);
        }
    }

    public boolean checkGoBack(){
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;

    }

    @Override
    public void onDestroy() {
        if (webView != null){
            if (webviewParent !=null){
                webviewParent.removeAllViews();
            }
            if (layoutRootListview != null){
                layoutRootListview.removeAllViews();
            }

            if (trueHeader != null){
                trueHeader.removeAllViews();
            }
            webView.stopLoading();
            // 退出时调用此方法，移除绑定的服务，否则某些特定系统会报错
            webView.removeAllViews();
            webView.destroy();
            webView=null;
        }

        // Stops the fake progress ticks; the Timer cannot be used after this.
        timer.cancel();
        hideSoftInput();
        if (mBroadcastReceiver != null) {
            try {
                // Unregistering twice throws IllegalArgumentException, which is caught so that
                // super.onDestroy still runs.
                unregisterReceiver(mBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Moves the list so that its first visible row sits "top" dp above the list's top edge. With
     * top 100 and a converter result of 300, it calls setSelectionFromTop(position, -300). The
     * value -1 marks a missing extra and is ignored, as is the plain layout, where listView is
     * null.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            int top = intent.getIntExtra("top", -1);
            if ("ACTION_KEYWORD_POSION".equals(intent.getAction())){
                if (listView != null&& top != -1){
                    listView.requestFocus();
                    listView.setSelectionFromTop(listView.getFirstVisiblePosition(),-Function.dip2px(getContext(), top));
                    listView.requestFocus();
                }

            }
        }
    };


    private void hideRightBtn(){
        // Clears only the text; the background icon and the click listener are left as they are.
        titleRight2.setText(null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the icon, then tells the page through textBsTab with 4 or 3, asks for a new height
     * so the list can fit the resized text, and finally saves the choice.
     */
    private void updateFontSize(boolean isBigFont) {
        this.isBigFont=isBigFont;
        if (!isBigFont) {
            titleRight2.setBackgroundResource(R.drawable.jrj_icon_font_big_white);
        }else {
            titleRight2.setBackgroundResource(R.drawable.jrj_icon_font_small_white);
        }

        if (webView != null) {
            if (this.isBigFont) {
                webView.loadUrl("javascript:jrjappweb.textBsTab(" + FONT_SIZE_LARGE + ")");
            }else {
                webView.loadUrl("javascript:jrjappweb.textBsTab(" + FONT_SIZE_SMALL + ")");
            }
            callJsFontChange();
        }
        setFontState(isBigFont);
    }
    /**
     * Only the article layout hosts the page inside a list, so only there is the page asked to
     * report its height, via getHtmlHeight('call').
     */
    private void callJsFontChange() {
        //判断是否是资讯详情因为其他页面没有listview
        if (listView !=null) {
            // 通知JS WebView的大小
            JrjMyApplication.get().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:jrjapp_article_tools.getHtmlHeight('call')");
                    }
                }
            });

        }
    }

    private void setFontState(boolean isBigFont) {
        SharedPreferences.Editor editor = getSharedPreferences(ZIXUN_PREFERENCES, MODE_PRIVATE).edit();
        editor.putBoolean(ZIXUN_FONT_SIZE_STATUE, isBigFont);
        // commit writes synchronously, so the choice is on disk before the method returns.
        editor.commit();
    }
    private boolean getFontState() {
        return getSharedPreferences(ZIXUN_PREFERENCES, MODE_PRIVATE).getBoolean(ZIXUN_FONT_SIZE_STATUE, false);
    }

    /**
     * Unlike the other launchers, this starts this class itself and passes the no-bottom flag.
     */
    public static void gotoWebViewActivityWithoutBottom(Context context, String title, String url,
                                                        boolean noBottom) {
        Intent intent = new Intent(context, BaseInfomationWebViewActivity.class);
        intent.putExtra(BUNDLE_TITLE, title);
        intent.putExtra(WITHOUT_BOTTOM, noBottom);
        intent.putExtra(BUNDLE_URL, url);
        context.startActivity(intent);
    }

    /**
     * Hands a download URL to whatever activity handles ACTION_VIEW for it; if none exists,
     * startActivity throws ActivityNotFoundException.
     */
    class MyDownloadStart implements DownloadListener {
        @Override
        public void onDownloadStart(String url,String userAgent,String contentDisposition,String mimetype,long contentLength) {

            Uri uri = Uri.parse(url);
            // 交给系统打开下载链接
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {
        @Override
        public void onStockPrice(String s) {

        }

        @Override
        public void onStockTradeMx(String s) {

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

        // Prompt bridge for systems below SDK 17. The prompt text names the method, and
        // defaultValue carries its arguments as JSON. confirm hands a string back to the page,
        // while cancel ends void calls. JSON errors are printed and still end in cancel. Returning
        // true stops WebView from showing a dialog.
        @Override
        public boolean onJsPrompt(WebView view, String url, String function, String defaultValue,
                                  JsPromptResult promptResult) {
            // 4.2及以上通过addJavascriptInterface交互，这里不处理
            if (Build.VERSION.SDK_INT >= JSCALL_SDK_INT) {
                // On SDK 17 and above, prompts are real page dialogs, since the bridge goes
                // through addJavascriptInterface.
                return super.onJsPrompt(view, url, function, defaultValue, promptResult);
            }

            if ("getMyStocks".equals(function)) {
                promptResult.confirm(jsCallAndroid.getMyStocks());

            } else if ("addToMyStocks".equals(function)) {

                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.addToMyStocks(jsonObject.getString("stockCode"), jsonObject.getString("stockName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("shareTo".equals(function)) {

                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.shareTo(jsonObject.getString("title"),
                                jsonObject.getString("summary"), jsonObject.getString("targetUrl"),
                                jsonObject.getString("imageUrl"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("h5SendTitle".equals(function)) {

                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.h5SendTitle(jsonObject.getString("title"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("setRightBtn".equals(function)) {

                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.setRightBtn(jsonObject.getString("title"),
                                jsonObject.getString("url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("setCommentResult".equals(function)) {

                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.setCommentResult(jsonObject.getInt("resultCode"),
                                jsonObject.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("getFontSize".equals(function)) {
                // The int font size crosses the prompt boundary as text, for example "4".
                promptResult.confirm(String.valueOf(jsCallAndroid.getFontSize()));

            } else if ("getUserId".equals(function)) {
                promptResult.confirm(jsCallAndroid.getUserId());

            } else if ("getUserName".equals(function)) {
                promptResult.confirm(jsCallAndroid.getUserName());

            } else if ("addFavorites".equals(function)) {
                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.addFavorites(jsonObject.getString("title"),
                                jsonObject.getString("url"), jsonObject.getString("fid"),
                                jsonObject.getInt("type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("delFavorites".equals(function)) {
                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.delFavorites(jsonObject.getString("fid"),
                                jsonObject.getInt("type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("onHtmlResize".equals(function)) {
                if (!StringUtils.isEmpty(defaultValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(defaultValue);
                        jsCallAndroid.onHtmlResize(jsonObject.getInt("width"),
                                jsonObject.getInt("height"), jsonObject.getString("from"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                promptResult.cancel();

            } else if ("getRequestHeaderValue".equals(function)) {
                // A null header value, from a missing key, bad JSON or an absent header, cancels
                // the prompt, so the page receives null.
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
                    promptResult.confirm(headerValue);
                } else {
                    promptResult.cancel();
                }
            }
            else if ("oldContent".equals(function)) {
                jsCallAndroid.oldContent();
                promptResult.cancel();
            }
            
            else {
                // Names not listed above fall back to WebView's default prompt handling.
                boolean handled = super.onJsPrompt(view, url, function, defaultValue, promptResult);
                return handled;
            }

            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is used only when no title extra was given and the screen is not in
            // article mode. Titles that contain "news.example" are skipped and the current title
            // stays.
            if (TextUtils.isEmpty(BaseInfomationWebViewActivity.this.title) && !showRight) {
                if (!StringUtils.isEmpty(title) && title.contains("news.example")) {
                    return;
                }
                //资讯详情统一“资讯详情”头部文字
                if (isNewsDetails) {
                    setTitle("资讯详情");
                } else {
                    BaseInfomationWebViewActivity.this.setTitle(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Up to 25%, the flag is reset so that each new load can inject the helper again. Past
            // 25%, it is injected once per load on old systems.
            if (newProgress <= 25) {
                mIsInjectedJS = false;
            } else if (!mIsInjectedJS && Build.VERSION.SDK_INT < JSCALL_SDK_INT) {
                mIsInjectedJS = true;
                // 加载完 25% 后注入js方法，提升兼容性
                view.loadUrl(HELP_JS_INJECTION);
            }
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
                if (task != null) {
                    task.cancel();
                    task = null;
                }

            } else {
                // When the bar reappears, it restarts at 10 and a task adds 1 every 200 ms, capped
                // at 80, so it keeps moving while real progress stalls. Real progress only ever
                // raises the value: at 30 the bar jumps to 30, and a later report of 20 is
                // ignored.
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(10);
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's thread, so the progress change is
                            // moved to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressbar.getProgress() < 80)
                                        progressbar.setProgress(progressbar.getProgress() + 1);
                                }
                            });
                        }
                    };
                    timer.schedule(task, 0, 200);
                }
                if (progressbar.getProgress() < newProgress) {
                    progressbar.setProgress(newProgress);
                }
            }

            super.onProgressChanged(view, newProgress);
        }
    };
    /**
     * Every path returns true, including after a swallowed exception, so WebView never follows a
     * link itself; in-place loads happen only through the explicit view.loadUrl calls below.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Empty URLs and columnist links are swallowed with no navigation.
                if (TextUtils.isEmpty(url)||url.contains("://column.news.example/columnists/"))
                {
                    return true;
                }
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    // Links whose type query parameter is "virtual/accessTokenInvalid" are
                    // swallowed.
                    if ("virtual/accessTokenInvalid".equals(uri.getQueryParameter("type"))){
                        return true;
                    }

                    // Links with the jrjapp scheme and host com.quanorio.stock, and a path of
                    // "/stocks" or one starting with "/toapp", open the native quotation screen
                    // rather than a page.
                    if ("jrjapp".equals(uri.getScheme()) && "com.quanorio.stock".equals(uri.getHost()) && !StringUtils.isEmpty(uri.getPath()) && ("/stocks".equals(uri.getPath()) || uri.getPath().startsWith("/toapp"))) {

                        //行情
                        String code;
                        String type;
                        Uri localUri = Uri.parse(url);
                        ChartData.MainDiagramGuide guide = ChartData.MainDiagramGuide.None;
                        String guid = localUri.getQueryParameter("guid");
                        // A guid of "jycp" selects the JYCZ chart guide, which picks the launch
                        // overload that takes a guide.
                        if (!TextUtils.isEmpty(guid) && guid.equals("jycp")) guide = ChartData.MainDiagramGuide.JYCZ;
                        // An 8-character code loses its first two characters and gets type "i":
                        // "ab123456" becomes "123456". Other lengths are passed whole with type
                        // "stock". A missing code throws, which the outer catch swallows.
                        if (localUri.getQueryParameter("code").length() == 8) {
                            code = localUri.getQueryParameter("code").substring(2, 8);
                            type = "i";
                        } else {
                            code = localUri.getQueryParameter("code");
                            type = "stock";
                        }
                        if (guide != ChartData.MainDiagramGuide.None)
                            QuotationActivity.launch(getContext(), "", code, null, type,guide);
                        else
                            QuotationActivity.launch(getContext(), "", code, null, type);
                    }
                    else if (H5ToNativeUtils.isToNativeFunction(getContext(), url)) {
                        return true;

                    } else if (!StringUtils.isEmpty(url) && (url.endsWith("jpg") || url.endsWith("JPG") || url.endsWith("png") || url.endsWith("PNG") ||url.endsWith("gif") || url.endsWith("GIF") || url.endsWith("jpeg"))) {
                        //文件如果为jpg,png等不跳转
                    } else if (!StringUtils.isEmpty(url) && url.equals("http://advisor.news.example/activity/app/strategyJT.jspa")) {
                        //该活动页不处理
                    } else if (!StringUtils.isEmpty(url) && url.startsWith("http://advisor.news.example/activity/")) {
                        WebViewActivity.gotoWebViewActivity(getContext(), "", url);

                    }
                    // 点击资讯正文其他内容
                    else {
                        StringUtils.P_REG_JRJ_STOCK_SHARE.matcher(url).find();
                        if (url.startsWith("http://hk.news.example")) {
                            // 港股
                        } else if (url.startsWith("http://usstock.news.example")) {
                            // 美股
                        }

                        String referer = view.getUrl();
                        String headerURL;
                        // Links clicked from an article-style page (a news.example subdomain,
                        // ending in four digits, two digits and a numeric .shtml name) are
                        // converted to the app URL form; links from other pages keep their URL.
                        if (!TextUtils.isEmpty(referer) && referer.matches("^[https]{4,5}://(.*?)\\.news\\.example(/.*?)?(/\\d{4}/\\d{2}/\\d+?\\.shtml)$")){
                            //来源为资讯详情页时，转换为App地址
                            headerURL = StringUtils.toAppURL(url, true);
                        }else{
                            headerURL = url;
                        }

                        if (!StringUtils.isEmpty(headerURL)) {
                            // Another article opens in a new instance of this activity, and this
                            // one finishes, so the back stack does not grow one screen per
                            // article.
                            if (headerURL.matches("^[https]{4,5}://(.*?)\\.news\\.example(/.*?)?(/\\d{4}/\\d{2}/\\d+?\\.shtml)$")) {
                                gotoWebViewActivityWithoutBottom(getContext(), "资讯详情", headerURL,noBottom);
                                finish();
                                return true;
                            }
                            WebView.HitTestResult htr = webView.getHitTestResult();
                            if (htr != null) {
                                // A known hit type means the user tapped something in the page; an
                                // unknown type or a null result loads the original URL in place
                                // with the request headers.
                                if (htr.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                                    if (headerURL.startsWith("https://8.news.example"))
                                    {
                                        //该站点链接不处理
                                    }
                                    else if (!TextUtils.isEmpty(headerURL) && url.startsWith("tel:")){
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(headerURL));
                                        startActivity(intent);
                                    } else  {
                                        HtmlUtils.ClickSpanBean clickSpanBean =  HtmlUtils.getClickSpanBean(headerURL);
                                        // HtmlUtils classifies the link: plain URLs reload in this
                                        // WebView with headers, and other types go to
                                        // HtmlUtils.handleOnClick.
                                        if (HtmlUtils.TypeClick.URL == clickSpanBean.type){
                                            view.loadUrl(headerURL, NetConfig.getHeaders(true));
                                        }else {
                                            HtmlUtils.handleOnClick(getContext(), clickSpanBean);
                                        }
                                    }
                                } else {
                                    view.loadUrl(url, NetConfig.getHeaders(true));
                                }
                            } else {
                                view.loadUrl(url, NetConfig.getHeaders(true));
                            }
                            return true;
                        }
                    }

                }
            }catch (Exception e) {

            }

            return true;
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails validation.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isWebViewFinished = false;
            // Old systems get the prompt-bridge helper at every page start, and onProgressChanged
            // injects it again past 25%.
            if (Build.VERSION.SDK_INT < JSCALL_SDK_INT) {
                view.loadUrl(HELP_JS_INJECTION);

            }

            if (!StringUtils.isEmpty(url)&&StringUtils.withComment(url)) {
                view.loadUrl(JRJAPP_ARTICLE_TOOLS);
            }

            //页面加载时先隐藏右侧按钮文字
            hideRightBtn();


            // Article mode is decided anew for each page: a matching URL shows the fixed title and
            // the font toggle, and any other URL turns off the showRight flag so the page title
            // may be used.
            if (isJRJInfomation(url)) {
                showRight = true;
                setTitle("资讯详情");
                initFont();

            } else {
                showRight = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            isWebViewFinished=true;
            // Turns automatic image loading back on if it was off when the page finished.
            if (webView != null&&!webView.getSettings().getLoadsImagesAutomatically()){
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // 标题（动态获取）
            if (TextUtils.isEmpty(BaseInfomationWebViewActivity.this.title) && !showRight) {
                String ti=view.getTitle();

                if (!StringUtils.isEmpty(ti) && ti.contains("news.example")) {
                } else {
                    //资讯详情统一“资讯详情”头部文字
                    if (isNewsDetails) {
                        setTitle("资讯详情");
                    }else {
                        setTitle(ti);
                    }

                }
            }

            // Delayed so that the list re-measures its header after the page has laid out.
            JrjMyApplication.get().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commentListAdapter != null) {
                        commentListAdapter.notifyDataSetChanged();
                    }
                }

            }, 500);
            if (webView != null&&!StringUtils.isEmpty(url)
                    &&StringUtils.withComment(url)
                    ) {
                view.loadUrl(JRJAPP_ARTICLE_TOOLS);
                // The DOMSubtreeModified listener is removed before it is added, so repeated
                // finishes do not stack duplicate calls to domChanged.
                webView.loadUrl("javascript:window.removeEventListener('DOMSubtreeModified', domChanged);");
                webView.loadUrl("javascript:window.addEventListener('DOMSubtreeModified', domChanged);");

            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, final String failingUrl) {
            super.onReceivedError(webView, i, s, failingUrl);
            // -1 is WebViewClient.ERROR_UNKNOWN, and that code is ignored. Any other error blanks
            // the page and shows the retry view, and a tap reloads the failing URL and restores
            // the content.
            if(i != -1){
                webView.loadDataWithBaseURL(null, "<html><head><title></title></head><body></body></html>",
                        "text/html", "utf-8", null);
                content.setVisibility(View.GONE);
                loadVg.setVisibility(View.VISIBLE);
                loadIv.setBackgroundResource(R.drawable.jrj_icon_nonet);
                loadTv.setText("网络连接异常，请点击屏幕重试");
                loadVg.setClickable(true);

                //无网络点击重新加载逻辑
                loadVg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl(failingUrl);
                        loadVg.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    }
                }));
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

}
