/*
 * Opens the Alipay web login page in a WebView, with a progress bar shown while each page loads;
 * the back arrow closes the screen.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.umeng.analytics.MobclickAgent;

public class AlipayWAPActivity extends Activity {
	private Context mContext;
	private WebView wb_mk_dt;
	private ProgressBar pb_wait;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_wap);
		mContext = this;
		
		ImageView img_callback=(ImageView)this.findViewById(R.id.img_callback);
		img_callback.setVisibility(View.VISIBLE);
		// This is the same view as img_callback above; the back listener is attached to it after
		// the page has started loading.
		ImageView img_call=(ImageView)this.findViewById(R.id.img_callback);
		TextView title=(TextView)findViewById(R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("支付宝");
		
		wb_mk_dt=(WebView)findViewById(R.id.wb_mk_dt);
		pb_wait=(ProgressBar)findViewById(R.id.pb_wait);

		loadWebView();
		
		img_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	public void onResume() {
	super.onResume();
	MobclickAgent.onResume(mContext);
	}
	@Override
	public void onPause() {
	super.onPause();
	MobclickAgent.onPause(mContext);
	}
	
	public void loadWebView(){	
		// The goto parameter is the URL-encoded page opened after login.
		String url="https://auth.alipay.com/login/index.htm?goto=https%3A%2F%2Flab.alipay.com%2Fuser%2Fi.htm";
				
		wb_mk_dt.getSettings();
		wb_mk_dt.getSettings().setJavaScriptEnabled(true);
		wb_mk_dt.getSettings().setBuiltInZoomControls(false);//是否支持缩放
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to a browser.
		wb_mk_dt.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				// bringToFront draws the bar above the WebView; onPageFinished hides it again,
				// including after each redirect.
				pb_wait.bringToFront();
				pb_wait.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				pb_wait.setVisibility(View.GONE);
			}

		});
		wb_mk_dt.loadUrl(url);
	}
	
}
