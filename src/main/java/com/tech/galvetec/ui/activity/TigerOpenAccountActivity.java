/*
 * Reuses the push-web layout to show one page from the "ShiPanUrl" extra, with a fixed title and a
 * back image that closes the screen. Unlike PushWebActivity, it has no history-aware back
 * handling, no JavaScript bridge and no link filtering.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;

/**
 * Shows the brokerage's account-opening page that ReallyTradeActivity passes as "ShiPanUrl".
 */
public class TigerOpenAccountActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_web);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(R.string.real_open_account);
		ImageView backbtn = (ImageView) findViewById(R.id.img_callback);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.webview_push_web);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting any WebViewClient keeps link clicks inside this WebView instead of opening a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("ShiPanUrl"));
	}
}
