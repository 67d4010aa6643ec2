/*
 * Shows a web page in a ProgressWebView with a title bar, and in a quote mode also runs a bottom
 * bar for trading and a watch-list toggle. Callers pass a title and url, and optionally an
 * instrument id and flag, through intent extras. Flag 1001 turns on the quote mode, which requests
 * get_hq and, from its reply, sets type and is_add and may load a new link. type then picks which
 * hiding script onPageFinished injects, and is_add picks whether tv_add sends add_instrument (tag
 * 1008) or del_instrument (tag 1009). All replies arrive through BaseActivity's tagged hooks.
 */
package com.talrinex.futures.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.MarketDetailBean;
import com.talrinex.futures.network.http.Param;
import com.tech.galvetec.ui.widiget.ProgressWebView;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 简介：公共的网页显示页面
 *
 */

public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Destroyed and set to null in onDestroy; onProgressChanged checks for null because of this.
     */
    private ProgressWebView basewebWebview;
    private String url;
    private String titleStr = "";
    private TextView tvTitle;
    private ImageView imgCallback;
    private ImageView ivRight;

    /**
     * Bottom bar holding the trade and watch-list buttons, shown only in quote mode.
     */
    private LinearLayout ll_bottom;
    private View llTop;
    private TextView tvTrade;
    private TextView tvAdd;
    /**
     * Passed in through the commonwebview_id extra; used for get_hq, the watch-list requests and
     * the trade screen.
     */
    private String instrument_id;
    /**
     * 1001 turns on the quote mode; into() never sets it, so pages opened that way use the default
     * 0.
     */
    private int flag;
    /**
     * 1 when the instrument is on the watch list; set from the get_hq reply and flipped by setData
     * after a successful add or delete.
     */
    private int is_add;
    private LinearLayout llCover;
    /**
     * Taken from the get_hq reply; it stays 0 until that reply is handled, so pages that finish
     * earlier get the type-0 script.
     */
    private int type;

    /**
     * Starts the plain page mode: only the title and url are passed, so no instrument id or flag
     * is set.
     */
    public static void into(Activity activity, String title, String url){
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("commonwebview_title", title);
        intent.putExtra("commonwebview_url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_common_web_view;
    }

    @Override
    protected void initUtils() {
        titleStr = getIntent().getStringExtra("commonwebview_title");
        // The first page to load; in quote mode the get_hq reply may later replace it with its own
        // link.
        url = getIntent().getStringExtra("commonwebview_url");
        instrument_id = getIntent().getStringExtra("commonwebview_id");
        flag = getIntent().getIntExtra("commonwebview_flag", 0);
    }

    @Override
    protected void initView() {
        llTop = findViewById(R.id.ll_top);
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        basewebWebview = (ProgressWebView) findViewById(R.id.baseweb_webview);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvTrade = (TextView) findViewById(R.id.tv_trade);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        llCover = (LinearLayout) findViewById(R.id.ll_cover);

        // Quote mode shows the search icon and bottom bar and starts get_hq; llCover keeps its
        // layout state until that reply decides.
        if (flag == 1001) {
            ivRight.setImageResource(R.drawable.qh_search);
            ll_bottom.setVisibility(View.VISIBLE);
            getHq(instrument_id);
        } else {
            ll_bottom.setVisibility(View.GONE);
            llCover.setVisibility(View.GONE);
        }
        // An empty title here lets onReceivedTitle or onPageFinished fill in the page's own title.
        tvTitle.setText(titleStr);
        // JavaScript must be on for the hiding scripts injected in onPageFinished to run.
        basewebWebview.getSettings().setJavaScriptEnabled(true);
        basewebWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        basewebWebview.getSettings().setAllowFileAccess(true);         //设置支持webview访问file文件协议
        basewebWebview.getSettings().setUseWideViewPort(true);  //设置此属性，可任意比例缩放。大视图模式
        basewebWebview.getSettings().setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        basewebWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);     // 设置加载优先级
        basewebWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        basewebWebview.getSettings().setDomStorageEnabled(true);
        basewebWebview.getSettings().setDatabaseEnabled(true);     //开启数据库缓存，针对HTML5 WebStorage
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) basewebWebview.getSettings().setDatabasePath(("/data/data/" + basewebWebview.getContext().getPackageName() + "/databases/"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, an https page may load some http content in compatibility mode
            // instead of having all of it blocked.
            basewebWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        basewebWebview.loadUrl(url);
    }

    // 请求期货信息
    private void getHq(String instrument_id) {
        // Without an id nothing is requested and no progress dialog is shown, so llCover, type and
        // is_add keep their defaults.
        if (TextUtils.isEmpty(instrument_id)) return;

        GalveTecTools.showProgress(this);
        // Tag 1013 routes the reply to the get_hq branch of onHttpSuccess or onHttpFailure, and
        // both stop the progress shown above.
        postRequest(1013, ApiUrl.MY_BASE_URL + "get_hq",
                new Param("instrument_id", instrument_id),
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ivRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        tvTrade.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvAdd.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // In quote mode this client hides parts of each finished page; in every mode it also
        // handles tel: links and SSL errors.
        basewebWebview.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fills the label only when no title was passed in and the page has one; if
                // onReceivedTitle has already stored a title in titleStr, this test fails and the
                // label is left alone.
                if (TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(view.getTitle())) {
                    tvTitle.setText(view.getTitle());
                }
                if (flag == 1001) {
                    // Type 0 removes a header element and one element picked by its fixed position
                    // among those with class flex; any other type hides footers, sections, divs,
                    // headers and a canvas by class or id.
                    if (type == 0) {
                        // Each script only defines hide(); nothing runs until the call below.
                        view.loadUrl("javascript: function hide(){\n" +
                                "var a = document.getElementsByClassName(\"flex page-header\")[0];" +
                                "a.parentNode.removeChild(a);" +
                                "var b = document.getElementsByClassName(\"flex\")[34];" +
                                "b.parentNode.removeChild(b);" +
                                "}");
                    } else {
                        view.loadUrl("javascript: function hide(){\n" +
                                "var a = document.getElementsByTagName('footer');\n" +
                                "for(var i = 0; i < a.length; i++) {\n" +
                                "if(a[i].getAttribute(\"class\") == 'fu-footer') {\n" +
                                "a[i].style.display = \"none\"\n" +
                                "}\n" +
                                "if(a[i].getAttribute(\"id\") == 'furtureBottomBanner') {\n" +
                                "a[i].style.display = \"none\"\n" +
                                "}\n" +
                                "}" +
                                "var b = document.getElementsByTagName('section');\n" +
                                "for(var i = 0; i < b.length; i++) {\n" +
                                "if(b[i].getAttribute(\"class\") == 'hqmain-master') {\n" +
                                "b[i].style.display = \"none\"\n" +
                                "}\n" +
                                "if(b[i].getAttribute(\"class\") == 'hqhead-link') {\n" +
                                "b[i].style.display = \"none\"\n" +
                                "}\n" +
                                "if(b[i].getAttribute(\"class\") == 'hqmain-analysis') {\n" +
                                "b[i].style.display = \"none\"\n" +
                                "}\n" +
                                "if(b[i].getAttribute(\"id\") == 'futures_news') {\n" +
                                "b[i].style.display = \"none\"\n" +
                                "}\n" +
                                "if(b[i].getAttribute(\"id\") == 'futures_relate') {\n" +
                                "b[i].style.display = \"none\"\n" +
                                "}\n" +
                                "}" +
                                "var c = document.getElementsByTagName('div');\n" +
                                "for(var i = 0; i < c.length; i++) {\n" +
                                "if(c[i].getAttribute(\"class\") == 'js-app-header') {\n" +
                                "c[i].style.display = \"none\"\n" +
                                "}\n" +
                                "if(c[i].getAttribute(\"class\") == 'da-calendar') {\n" +
                                "c[i].style.display = \"none\"\n" +
                                "}\n" +
                                "if(c[i].getAttribute(\"id\") == 'HQBox_Names_Add') {\n" +
                                "c[i].style.display = \"none\"\n" +
                                "}\n" +
                                "}" +
                                "var d = document.getElementsByTagName('header');\n" +
                                "for(var i = 0; i < d.length; i++) {\n" +
                                "if(d[i].getAttribute(\"class\") == 'hq-header') {\n" +
                                "d[i].style.display = \"none\"\n" +
                                "}\n" +
                                "}" +
                                "var e = document.getElementsByTagName('canvas');\n" +
                                "for(var i = 0; i < e.length; i++) {\n" +
                                "if(e[i].getAttribute(\"id\") == 'KKE_sina_finance_logo') {\n" +
                                "e[i].style.display = \"none\"\n" +
                                "}\n" +
                                "}" +
                                "}");
                    }
                    // Must come after the definition loaded above, since it calls the hide() just
                    // declared; it runs on every page that finishes in quote mode, including later
                    // navigations.
                    view.loadUrl("javascript:hide()");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops that load without asking the user.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // tel: links open the dialer and are not loaded, even without a dialer app. A parse
                // error is caught and falls through to false, so the WebView handles the url itself.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Uri localUri = Uri.parse(url);
                        String telScheme = "tel";
                        if (telScheme.equals(localUri.getScheme())) {
                            Intent loIntent = new Intent(Intent.ACTION_DIAL, localUri);
                            try {
                                startActivity(loIntent);
                            } catch (Exception loException) {
                                loException.printStackTrace();
                            }
                            return true;
                        }
                    } catch (Exception loException) {
                        loException.printStackTrace();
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

        basewebWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles the url, except for the one host
                // checked below, whose downloads are ignored.
                Uri uri = Uri.parse(url);
                if ("file.finance.sina.com.cn".equals(uri.getHost())) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        basewebWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Storing the title also stops onPageFinished from overwriting it, and it is what
                // tv_trade passes as instrument_name.
                if (TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(title)) {
                    titleStr = title;
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // basewebWebview is set to null in onDestroy. The bar is hidden at 100 and shown
                // again as soon as a new load reports less.
                if (basewebWebview != null) {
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
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }
        });
    }


    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        alertToast(R.string.qh_error_nonet);
        // Each tag whose request showed a progress dialog stops it; the no-network toast is shown
        // for every tag.
        switch (tag) {
            case 1009:
            case 1008:
                GalveTecTools.stopProgress();
                break;
            case 1013:
                GalveTecTools.stopProgress();
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String result) {
        super.onHttpSuccess(tag, result);
        switch (tag) {
            // Add (1008) and delete (1009) replies share setData, which tells them apart by tag.
            case 1009:
            case 1008:
                GalveTecTools.stopProgress();
                setData(result, tag);
                break;
            case 1013:
                GalveTecTools.stopProgress();
                try {
                    Gson gson = new Gson();
                    // Any parse problem, including a null bean, is caught below and leaves the
                    // current state unchanged.
                    MarketDetailBean bean = gson.fromJson(result, MarketDetailBean.class);
                    if (bean.status == 0) {
                        if (bean.data != null) {
                            // Saved for onPageFinished, where it picks the hiding script; the
                            // cover over the page is shown only for type 0.
                            type = bean.data.type;
                            if (bean.data.type == 0) {
                                llCover.setVisibility(View.VISIBLE);
                            } else {
                                llCover.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.data.link)) {
                                // Replaces the page loaded in initView.
                                basewebWebview.loadUrl(bean.data.link);
                            }
                            is_add = bean.data.is_add;
                            // The button text shows the action a tap will take: a minus sign when
                            // the instrument is already added, a plus otherwise.
                            if (bean.data.is_add == 1) {
                                tvAdd.setText("—自选");
                            } else {
                                tvAdd.setText("+自选");
                            }
                        }
                    } else {
                        // A non-zero status shows the server's info message and leaves type,
                        // is_add and the page as they were.
                        alertToast(bean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The server's info is toasted whatever the status, and only status 0 changes is_add. For
     * example, a tag 1008 reply with status 0 sets is_add to 1 and the button to the minus text,
     * so the next tap sends a delete.
     */
    private void setData(String result, int tag) {
        try {
            Gson gson = new Gson();
            BaseResultBean bean = gson.fromJson(result, BaseResultBean.class);
            alertToast(bean.info);
            if (bean.status == 0) {
                if (tag == 1008) {
                    is_add = 1;
                    tvAdd.setText("—自选");
                } else {
                    is_add = 0;
                    tvAdd.setText("+自选");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, which has already set destroyed and cleared pending
        // messages. The view is detached from its parent before destroy and then set to null.
        if (basewebWebview != null) {
            basewebWebview.clearHistory();
            basewebWebview.clearCache(true);

            ((ViewGroup)basewebWebview.getParent()).removeView(basewebWebview);
            basewebWebview.destroy();
            basewebWebview = null;
        }

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.img_callback) {
            // The back button walks back through the WebView's history before closing the screen.
            if (basewebWebview.canGoBack()) {
                basewebWebview.goBack();
            } else {
                finish();
            }

        } else if (i == R.id.iv_right) {
            startActivity(new Intent(this, SearchFuturesActivity.class));

        } else if (i == R.id.tv_trade) {
            // Opens MainActivity with go_home_show 1 and the current title and id, so a title
            // found by onReceivedTitle is the one sent.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("go_home_show", 1);
            intent.putExtra("instrument_name", titleStr);
            intent.putExtra("instrument_id", instrument_id);
            startActivity(intent);

        } else if (i == R.id.tv_add) {
            // A user who is not logged in goes to LoginActivity; otherwise is_add picks delete
            // (1009) or add (1008).
            if (FuturesUserInfo.getInstance().isLogin()) {
                if (is_add == 1) {
                    requestDel(instrument_id);
                } else {
                    requestAdd(instrument_id);
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }

        }
    }

    // 添加期货请求
    private void requestAdd(String instrument_id) {
        // Returns quietly without a progress dialog when either id is empty, so the tap does
        // nothing visible.
        if (TextUtils.isEmpty(instrument_id) || TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId()))
            return;

        GalveTecTools.showProgress(this);
        postRequest(1008, ApiUrl.MY_BASE_URL + "add_instrument",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("instrument_id", instrument_id));
    }

    // 删除期货请求
    private void requestDel(String instrument_id) {
        // Same guard as requestAdd; a successful tag 1009 reply sets is_add back to 0 in setData.
        if (TextUtils.isEmpty(instrument_id) || TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId()))
            return;

        GalveTecTools.showProgress(this);
        postRequest(1009, ApiUrl.MY_BASE_URL + "del_instrument",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("instrument_id", instrument_id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
