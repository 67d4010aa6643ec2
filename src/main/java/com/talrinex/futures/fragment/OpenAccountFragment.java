/*
 * Shows the account-opening page named in the saved base_info in a web view, or a centred notice
 * when no address is saved.
 */
package com.talrinex.futures.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrinex.futures.common.Utils;
import com.tech.galvetec.ui.widiget.ProgressWebView;

/**
 * The "开户" tab: the account-opening page that base_info names (promotions.open.url), or a
 * notice while there is none.
 */
public class OpenAccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type 3 reads promotions.open.url from the saved base_info. It gives "" when nothing is
        // saved or the JSON can't be read, so the notice also shows before base_info has arrived.
        String url = Utils.getBaseInfo(getActivity(), 3);
        if (TextUtils.isEmpty(url)) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            textView.setText("暂未开放开户");
            return textView;
        }
        WebView webView = new ProgressWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps pages that the site links to inside this web view instead of
        // handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
