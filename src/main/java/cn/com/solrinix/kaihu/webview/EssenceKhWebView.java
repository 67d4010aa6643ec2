/*
 * Runs the account-opening page with JavaScript and DOM storage, exposes itself to that page as a
 * bridge object, and reports page loading and errors to an isOtherView listener. Page calls arrive
 * on the web view's background thread and are posted to the main thread. There a request is parsed
 * into a KhDataBean and handed in a bundle to the IstartKhActivity listener, while a close goes to
 * the ICloseWebView listener. Any listener may be unset, and then its events are dropped.
 */
package cn.com.solrinix.kaihu.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.com.solrinix.kaihu.h5request.DealH5Request;
import cn.com.solrinix.kaihu.h5request.IInvokeJs;
import cn.com.solrinix.kaihu.h5request.KhDataBean;

/**
 * The account-opening page. The page calls window.EssenceKh.takeMultimedia(json) to ask for a
 * photo or a video (the JSON that KhDataBean reads) and window.EssenceKh.closeWebView() to leave;
 * capture results come back through DealH5Request as "javascript:" urls loaded here.
 */
public class EssenceKhWebView extends WebView implements IInvokeJs {

    /**
     * Starts the capture a page request asks for; the bundle holds the KhDataBean under "data".
     */
    public interface IstartKhActivity {
        void startActivity(Bundle bundle);
    }

    /**
     * Swaps the page for the loading or error view.
     */
    public interface isOtherView {
        void showErrorView(WebView view, int errorCode, String description, String failingUrl);

        void showNewErrorView(WebView view, WebResourceRequest request, WebResourceError error);

        void showHttpErrorView(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

        void showPageFinish();

        void showStartPage();
    }

    /**
     * Each of these is null until its setter runs, and every use checks for that.
     */
    private IstartKhActivity mStartActivityInter;
    private isOtherView mOtherView;
    private ICloseWebView mCloseWebView;

    public EssenceKhWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        // The page and the EssenceKh bridge both depend on JavaScript.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, this lays the page out at its own viewport width, zoomed to
        // fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The name must match window.EssenceKh in the page; only methods marked
        // JavascriptInterface are reachable from it.
        addJavascriptInterface(this, "EssenceKh");
        setWebViewClient(new KhWebViewClient());
        // Registers this view as the IInvokeJs that loads the result urls.
        DealH5Request.setLoadUrl(this);
    }

    public void setKhUrl(String url) {
        loadUrl(url);
    }

    public void setStartActivityInter(IstartKhActivity startActivityInter) {
        mStartActivityInter = startActivityInter;
    }

    public void setOtherViewLister(isOtherView otherView) {
        mOtherView = otherView;
    }

    public void addCloseWebViewListener(ICloseWebView closeWebView) {
        mCloseWebView = closeWebView;
    }

    /**
     * Called by the page on its JavaScript thread; the capture starts on the main thread.
     */
    @JavascriptInterface
    public void takeMultimedia(final String json) {
        // The bridge thread must not touch views, so parsing, the toast and the start of the
        // capture all run on the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                KhDataBean khDataBean;
                try {
                    khDataBean = new KhDataBean(json, getContext());
                } catch (RuntimeException e) {
                    // A request that KhDataBean rejects only shows the exception message; no
                    // capture starts and the page gets no answer.
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a listener the parsed request is silently dropped.
                if (mStartActivityInter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", khDataBean);
                    mStartActivityInter.startActivity(bundle);
                }
            }
        });
    }

    @JavascriptInterface
    public void closeWebView() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mCloseWebView != null) {
                    mCloseWebView.closeWebView();
                }
            }
        });
    }

    private class KhWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each callback calls super first and then forwards to the listener only when one is
            // set.
            if (mOtherView != null) {
                mOtherView.showStartPage();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mOtherView != null) {
                mOtherView.showPageFinish();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This overload only carries an error code and description, with no request object.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mOtherView != null) {
                mOtherView.showErrorView(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // No super call: on newer systems it would also call the old onReceivedError above.
            if (mOtherView != null) {
                mOtherView.showNewErrorView(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (mOtherView != null) {
                mOtherView.showHttpErrorView(view, request, errorResponse);
            }
        }
    }
}
