/*
 * Hosts a JRJWebView inside BaseFragment's content container and loads the url field when onLoad
 * calls handleUrl. initViews binds the views and then installs settings, a download handler, the
 * client pair from the overridable getWebViewClient/getWebChromeClient, and a NativeH5Operator
 * exposed to page scripts. SimpleWebViewClient keeps same-host http(s) links inside the view and
 * hands other links to the system. It shows a retry panel on load errors and, after a finished
 * page, reports the view size to layoutExchangeListener. SimpleWebChromeClient drives progressBar
 * with a Timer-based creep, and onDestroy tears down the view and cancels the timer.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quanorio.tougu.activity.SimpleWebViewActivity;
import com.quanorio.tougu.dialog.CustomDialog;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.native_h5.NativeH5Operator;
import com.quanorio.tougu.net.JRJCookieManager;
import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.HtmlUtils;
import com.quanorio.tougu.views.JRJWebView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BaseWebViewFragment extends BaseFragment {

    private static final String TAG = BaseWebViewFragment.class.getName();
    /**
     * A single timer serves the fragment and holds at most one progress task in task; it is
     * cancelled in onDestroy, after which nothing can be scheduled on it.
     */
    private Timer timer = new Timer();
    private TimerTask task;

    public FrameLayout layoutRoot;
    public JRJWebView webView;
    protected ProgressBar progressBar;
    public NativeH5Operator nativeH5Operator;


    /**
     * Bound to the looper of the thread that constructs the fragment; onPageFinished posts its
     * delayed UI work here.
     */
    Handler mUpdateLoading = new Handler();

    SimpleWebViewActivity.LayoutExchangeListener layoutExchangeListener;


    /**
     * Page to open; it must be set before onLoad runs handleUrl, and its host decides which
     * clicked links stay inside the view.
     */
    protected String url = "";
    /**
     * When true, titles from the chrome client, from onPageFinished and from the error path are
     * copied to the fragment title.
     */
    protected boolean getPageTitle = true;

    private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(BaseWebViewFragment.this) {
        @Override
        public void onStockPrice(String json) {

        }

        @Override
        public void onStockTradeMx(String json) {

        }
    };

    private Request limitAndLoadRequest = new StringRequest(Request.GET, "", new HashMap<String, String>(), null);

    boolean mGetError = false;

    public BaseWebViewFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(R.layout.jrj_fragment_webview_base, content, true);
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        hideTitle();
        titleLeft1.setVisibility(View.GONE);
        titleRight1.setVisibility(View.GONE);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        webView = (JRJWebView) view.findViewById(R.id.webview);
        layoutRoot = (FrameLayout) view.findViewById(R.id.layout_root);
        progressBar.setVisibility(View.GONE);
        // Must come after webView is assigned, because the client constructors use webView as
        // their enclosing instance.
        initWebViewSetting();
    }

    protected void initWebViewSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setJavaScriptEnabled(true);  // 设置支持Java脚本
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(getWebChromeClient());
        // Downloads are not handled in the view; the URL is passed to whatever activity handles
        // ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        nativeH5Operator = new NativeH5Operator(getActivity());
        // Page scripts reach nativeH5Operator under the global name "jrj", and every page later
        // loaded in this view sees it.
        webView.addJavascriptInterface(nativeH5Operator, "jrj");
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        handleUrl();
    }

    public class SimpleWebViewClient extends JRJWebView.JRJWebViewClient {

        public SimpleWebViewClient() {
            // JRJWebViewClient is an inner class of JRJWebView, so this qualified super call makes
            // the fragment's webView its outer instance, which must be non-null at this point.
            BaseWebViewFragment.this.webView.super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                HtmlUtils.ClickSpanBean clickSpanBean = HtmlUtils.getClickSpanBean(url);
                // URL-type links load in place only when they are http or https and share the host
                // of url; a link to any other host or scheme is offered to the system instead.
                if (HtmlUtils.TypeClick.URL == clickSpanBean.type) {
                    Uri link = Uri.parse(url);
                    if (("http".equals(link.getScheme()) || "https".equals(link.getScheme()))
                            && TextUtils.equals(link.getHost(), Uri.parse(BaseWebViewFragment.this.url).getHost())) {
                        view.loadUrl(url, NetConfig.getHeaders(true));
                    } else {
                        // 其他站点或本地文件交给系统打开，不在带 jrj 接口的页面中加载
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, link));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    HtmlUtils.handleOnClick(getContext(), clickSpanBean);
                }
            }
            // Returning true in every branch means the WebView never navigates on its own;
            // same-host pages are reloaded with the NetConfig headers.
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getPageTitle) {
                String title = view.getTitle();
                if (title == null) {
                    title = "";
                }
                setTitle(title);
            }
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            // The size is read now, before the delay; when offline the method stops here, so the
            // loading view stays and the listener is not called.
            final int width = view.getWidth();
            final int height = view.getHeight();
            if (!Function.isConnected(getActivity())) {
                return;
            }
            // After 500 ms the loading view is hidden and the listener receives the width and
            // height captured above.
            mUpdateLoading.postDelayed(new Runnable() {
                public void run() {
                    hideLoading(true);
                    if (layoutExchangeListener != null) {
                        layoutExchangeListener.onLayoutChanger(width, height);
                    }
                }
            }, 500);

        }

        @Override
        public void onReceivedError(final WebView webView, int errorCode, String description,
                                    final String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Replaces the failed page with a blank document, so the WebView's own error page is
            // not shown.
            webView.loadDataWithBaseURL("error",
                    "<html><head><title></title></head><body></body></html>", "text/html",
                    "utf-8", null);
            if (getPageTitle) {
                setTitle("示例财经");
            }
            // Swaps the content for the loading panel with a no-network icon and a retry prompt;
            // the panel is made clickable for the retry.
            content.setVisibility(View.GONE);
            loadVg.setVisibility(View.VISIBLE);
            loadIv.setBackgroundResource(R.drawable.jrj_icon_nonet);
            loadTv.setText("网络连接异常，请点击屏幕重试");
            loadVg.setClickable(true);
            loadVg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Retries the URL that failed, with NetConfig headers, and restores the
                        // content view.
                        webView.loadUrl(failingUrl, NetConfig.getHeaders(true));
                        loadVg.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }));
        }

    }

    public class SimpleWebChromeClient extends JRJWebView.JRJWebChromeClient {

        public SimpleWebChromeClient() {
            BaseWebViewFragment.this.webView.super();
        }

        @Override
        public boolean onJsAlert(WebView view, final String url, String message, final JsResult result) {
            // Only alerts whose message contains this fixed text get the custom dialog, which an
            // outside touch cannot dismiss. Its button closes the fragment and then confirms the
            // JS result; every other alert takes the default handling.
            if (message.contains("举报成功")) {
                CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                builder.setMessage(message);
                builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                        result.confirm();

                    }
                });
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return true;
            }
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
            // At 100 the bar hides and the creep task is stopped.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                if (task != null) {
                    task.cancel();
                    task = null;
                }
            } else {
                // On the first progress event of a load, the bar is shown at 10 and a task starts
                // that adds 1 on the UI thread every 200 ms until 80. From 10 it reaches 80 after
                // 70 ticks, about 14 s, keeping the bar moving between events.
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(10);
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                    // slowly advance the bar up to 80 while the page keeps loading
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBar.getProgress() < 80) {
                                            progressBar.setProgress(progressBar.getProgress() + 1);
                                        }
                                    }
                                });
                            }
                        }
                    };
                    timer.schedule(task, 0, 200);
                }
                progressBar.setVisibility(View.VISIBLE);
                // Progress only moves forward: a reported 30 after the creep has reached 45 leaves
                // the bar at 45.
                if (progressBar.getProgress() < newProgress) {
                    progressBar.setProgress(newProgress);
                }
            }
        }
    }

    /**
     * Subclasses can return their own clients here; initWebViewSetting installs whatever these
     * return.
     */
    protected WebViewClient getWebViewClient() {
        return new SimpleWebViewClient();
    }

    protected WebChromeClient getWebChromeClient() {
        return new SimpleWebChromeClient();
    }

    /**
     * Resolves url through HtmlUtils, and a null result does nothing. For a URL type, cookies for
     * url are set before loadUrl so the first request carries them. Any other type is handled
     * natively and the fragment is closed.
     */
    protected void handleUrl() {
        HtmlUtils.ClickSpanBean clickSpanBean = HtmlUtils.getClickSpanBean(url);
        if (clickSpanBean == null) {
            return;
        }
        if (HtmlUtils.TypeClick.URL == clickSpanBean.type) {
            if (webView == null) {
                return;
            }
            JRJCookieManager.setCookies(url);
            webView.loadUrl(url, NetConfig.getHeaders(true));
        } else {
            HtmlUtils.handleOnClick(getContext(), clickSpanBean);
            finish();
        }
    }

    /**
     * Returns false once onDestroy has cleared webView.
     */
    public boolean checkGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Destroys the view, detaches it from layoutRoot and drops the reference, so checkGoBack
        // and handleUrl see null afterwards; cancelling the timer then stops any creep task still
        // running.
        if (webView != null) {
            webView.destroy();
            if (layoutRoot != null) {
                layoutRoot.removeAllViews();
            }
            webView = null;
        }
        timer.cancel();
        super.onDestroy();
    }

    public SimpleWebViewActivity.LayoutExchangeListener getLayoutExchangeListener() {
        return layoutExchangeListener;
    }

    public void setLayoutExchangeListener(SimpleWebViewActivity.LayoutExchangeListener layoutExchangeListener) {
        this.layoutExchangeListener = layoutExchangeListener;
    }

    public interface LayoutExchangeListener {
        void onLayoutChanger(int width, int height);
    }
}
