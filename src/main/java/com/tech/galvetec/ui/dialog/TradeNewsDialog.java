/*
 * Shows web content in a dialog and can open a separate click URL in the browser. The constructor
 * configures the WebView once: JavaScript on, DOM storage on, no cache, a user agent that carries
 * the app version, and a GalvetecCallNative script bridge. showDialog then sets the touch
 * behavior, stores the content URL and loads it. Only http or https pages on the content URL's
 * host stay inside the WebView. Dial links go to the dialer, other targets and downloads go to the
 * system, and any SSL error cancels the load.
 */
package com.tech.galvetec.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tech.galvetec.R;
import com.tech.galvetec.action.GalvetecCallNative;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

public class TradeNewsDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private WebView mWebView;
    private ProgressBar progressbar;
    private LinearLayout llDialogTrade;
    private ImageView closeImageView;
    /**
     * Set by showDialog. When it is non-empty, a touch on the WebView opens it in the browser.
     */
    private String clickUrlString;
    /**
     * The host of this URL decides which links are allowed to load inside the WebView.
     */
    private String htmlContentUrl;
    /**
     * Keeps repeated touch events from opening the click URL more than once per showing. It is
     * reset only when showDialog shows a hidden dialog.
     */
    private boolean isClick;
    private GalvetecCallNative galvetecCallNative;
    public TradeNewsDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_trade_news);
        initView();
    }

    private void initView() {
        llDialogTrade = (LinearLayout)findViewById(R.id.ll_dialog_trade_news);
        mWebView = (WebView) findViewById(R.id.webview_trade_news);
        progressbar = (ProgressBar) findViewById(R.id.progressBar_trade_news);
        closeImageView = (ImageView)findViewById(R.id.image_home_message_close);
        closeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        llDialogTrade.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        initWebviewSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebviewSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        String oldAgent = mWebView.getSettings().getUserAgentString();
        //增加UA
        String ua = String.format("%s  talrinex/%s",oldAgent,LUtils.getVersionName(context));
        mWebView.getSettings().setUserAgentString(ua);

        // Below KitKat the WebView database needs an explicit path; here it is the app's own
        // databases directory, built from the package name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String dir = "/data/data/" + mWebView.getContext().getPackageName() + "/databases/";
            mWebView.getSettings().setDatabasePath(dir);
        }
        // From Lollipop on, compatibility mode lets an https page load some http resources instead
        // of blocking all mixed content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts see the bridge under the global name GalvetecCallNative. The second
        // constructor argument is passed as given.
        galvetecCallNative = new GalvetecCallNative(context,1);
        mWebView.addJavascriptInterface(galvetecCallNative, "GalvetecCallNative");



        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 100 hides the bar. Any lower value shows it again if it is hidden,
                // so each new navigation shows progress.
                if (mWebView != null) {
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        if (progressbar.getVisibility() == View.GONE) {
                            progressbar.setVisibility(View.VISIBLE);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });



        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true stops the WebView from loading the URL. Example with content on host
            // A: an https link on host A returns false and loads in place, while a link to host B,
            // or a file or other scheme, goes to ACTION_VIEW. A URL with no scheme makes getScheme
            // return null, so equals throws, and the catch also returns true. The same happens
            // when no activity can handle the intent. Empty URLs fall through to false.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        if (uri.getScheme().equals("tel")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            context.startActivity(intent);
                            return true;
                        }
                        if (!(uri.getScheme().equals("http") || uri.getScheme().equals("https"))
                                || !TextUtils.equals(uri.getHost(), Uri.parse(htmlContentUrl).getHost())) {
                            //其他站点或本地文件交给系统打开，不在带 GalvetecCallNative 的弹窗中加载
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }

                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading of any page whose certificate fails validation, without
                // asking the user.
                handler.cancel();
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // For a URL containing "ddcl", the download is skipped when the package named in
                // the check is installed. Every other download URL is handed to the system with
                // ACTION_VIEW.
                if(!TextUtils.isEmpty(url)&&url.contains("ddcl")){
                    boolean isInstallDingPan = LUtils.isAppInstalled(context,"com.cfzg.ddcl");
                    if(isInstallDingPan){
                        //如果安装直接返回
                        return;
                    }
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The close image and the outer layout both dismiss the dialog.
        int i = v.getId();
        if (i == R.id.image_home_message_close) {
            dismiss();
        } else if (i == R.id.ll_dialog_trade_news) {
            dismiss();
            if (!TextUtils.isEmpty(clickUrlString)) {

            }
        }
    }

    /**
     * The touch listener is replaced on every call, so a call with an empty click URL removes the
     * listener set by an earlier call. An empty content URL returns before loading or showing, but
     * only after the listener and clickUrlString have already changed.
     */
    public void showDialog(final String htmlContentUrl, final String clickUrlString) {
        this.clickUrlString = clickUrlString;
        if (!TextUtils.isEmpty(clickUrlString)) {
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch dismisses the dialog, including the first down event. Returning
                    // false still passes the event on to the WebView.
                    dismiss();
                    if (!isClick && !TextUtils.isEmpty(clickUrlString)) {
                        isClick = true;
                        GalveTecTools.goBrower(context, clickUrlString);
                    }
                    return false;
                }
            });
        } else {
            mWebView.setOnTouchListener(null);
        }


        if(TextUtils.isEmpty(htmlContentUrl))
            return;
        // Stored before loadUrl, so shouldOverrideUrlLoading checks links and redirects against
        // this page's host.
        this.htmlContentUrl = htmlContentUrl;
        mWebView.loadUrl(htmlContentUrl);
        // isClick is reset only when the dialog was hidden, so reloading an open dialog does not
        // open the browser a second time.
        if (!isShowing()) {
            isClick = false;
            show();
        }
    }
}
