package com.quanorio.tougu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanorio.tougu.net.NetConfig;

/**
 * The web view of the quotes screens. Its clients are inner classes, so a screen's client is
 * bound to the view it serves (webView.super()); by default a link opens in the same view with
 * the module's request headers.
 */
public class JRJWebView extends WebView {

    public JRJWebView(Context context) {
        super(context);
        init();
    }

    public JRJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWebViewClient(new JRJWebViewClient());
        setWebChromeClient(new JRJWebChromeClient());
    }

    public class JRJWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url, NetConfig.getHeaders(true));
            return true;
        }
    }

    public class JRJWebChromeClient extends WebChromeClient {
    }
}
