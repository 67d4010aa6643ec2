package com.quanorio.tougu.module.zixun.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

/**
 * The overrides only delegate to the parent. The static helpers differ only in which intent extras
 * they set, and any key a helper omits is simply absent from the intent.
 */
public class NewsWebViewActivity extends BaseInfomationWebViewActivity {

	@Override
	public void regiseterJSBridge(WebView webView, String jsName) {
		super.regiseterJSBridge(webView, jsName);
	}
	
	@Override
	protected void onLoad() {
		super.onLoad();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * @desc 跳转 资讯详情页面
	 * @param context
	 * @param url
	 */
	public static void gotoWebViewActivityNotitle(Context context, String url) {
		Intent intent = new Intent(context, NewsWebViewActivity.class);
		// The only helper that sets "show_title", always to false, together with an empty title.
		intent.putExtra("title", "");
		intent.putExtra("url", url);
		intent.putExtra("show_title", false);
		context.startActivity(intent);
	}
	/**
	 * @desc 跳转 资讯详情页面
	 * @param context
	 * @param title
	 * @param url
	 */
	public static void gotoWebViewActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, NewsWebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		// No "showright" extra is put here, so a reader of that key falls back to its own default.
		context.startActivity(intent);
	}
	
	
	/**
	 * @desc 跳转 资讯详情页面
	 * @param context
	 * @param title
	 * @param url
	 */
	public static void gotoWebViewActivity(Context context, String title, String url, boolean showright) {
		Intent intent = new Intent(context, NewsWebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("showright", showright);
		context.startActivity(intent);
	}
	
	/**
	 * @desc 跳转 资讯详情页面
	 * @param context
	 * @param title
	 * @param url
	 * @param from
	 * @param stockName
	 * @param showright
	 */
	public static void gotoWebViewActivity(Context context, String title, String url, String from, String stockName, boolean showright) {
		Intent intent = new Intent(context, NewsWebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("from", from);
		intent.putExtra("stockName", stockName);
		intent.putExtra("showright", showright);
		context.startActivity(intent);
	}
	
	
	/**
	 * @desc 跳转 资讯详情页面
	 * @param context
	 * @param title
	 * @param url
	 * @param from
	 * @param stockName
	 * @param stockCode
	 * @param conceptValue
	 * @param color
	 * @param showright
	 */
	public static void gotoWebViewActivity(Context context, String title, String url, String from, String stockName, String stockCode, String conceptValue, int color,  boolean showright) {
		Intent intent = new Intent(context, NewsWebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("from", from);
		intent.putExtra("stockName", stockName);
		intent.putExtra("stockCode", stockCode);
		intent.putExtra("conceptValue", conceptValue);
		// color goes in as an int extra and must be read back as an int.
		intent.putExtra("color", color);
		intent.putExtra("showright", showright);
		context.startActivity(intent);
	}
}
