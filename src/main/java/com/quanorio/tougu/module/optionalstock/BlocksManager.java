/*
 * Holds the preference keys and block-type constants for market blocks, opens fixed HTML5
 * block-list pages in WebViewActivity, and stores a show flag for each block. isShow and
 * saveShowType read and write those flags as booleans in the app's default SharedPreferences,
 * keyed by a block key string such as BLOCK_ZHANGFU. A value saved under a key is therefore what
 * isShow later returns for that key. Both methods use the application context; when it is null,
 * isShow returns the default and saveShowType does nothing.
 */
package com.quanorio.tougu.module.optionalstock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.WebViewActivity;

/**
 * 
 * 版块管理类 键值得一一对应
 * 
 */
public class BlocksManager {
	/**
	 * 市场动态－－股票涨幅榜
	 */
	public final static String BLOCK_ZHANGFU = "BLOCK_ZHANGFU";

	/**
	 * 市场动态－－股票跌幅榜
	 */
	public final static String BLOCK_DIEFU = "BLOCK_DIEFU";

	/**
	 * 市场动态－－股票换手率榜
	 */
	public final static String BLOCK_HUANSHOU = "BLOCK_HUANSHOU";

	/**
	 * 市场动态－－股票振幅榜
	 */
	public final static String BLOCK_ZHENGFU = "BLOCK_ZHENGFU";
	
	/**
	 * 5分钟涨幅排行
	 */
	public final static String BLOCK_FIVEMINITESZHANGFU = "BLOCK_FIVEMINITESZHANGFU";
	
	/**
	 * 5分钟跌幅排行
	 */
	public final static String BLOCK_FIVEMINITESDIEFU = "BLOCK_FIVEMINITESDIEFU";
	/**
	 * 股票版块
	 */
	public static final int STOCK_BLOCKS = 1;
	
	/**
	 * 概念版块
	 */
	public static final int CONCEPT_BLOCKS = 2;
	
	/**
	 * 行业版块
	 */
	public static final int INDUSTRY_BLOCKS = 3;

	/**
	 * 默认显示占比
	 */
	public static final boolean DEFAULT_SHOW_TYPE = false;

	public static final int ORDET_TYPE_0 = 0;
	public static final int ORDET_TYPE_1 = 4;


	/**
	 * 跳转到概念HTML5板块列表
	 */
	public  static void gotoBlockListGN(Context context) {
		// The URL has no format specifiers and no arguments are passed, so String.format returns
		// it unchanged; the page title is empty.
		WebViewActivity.gotoWebViewActivity(context, "", String.format("http://h5.example/h5/hangqing?a=2&sortcolumn=0"));
	}
	/**
	 * 跳转到概念HTML5板块列表
	 */
	public static void gotoBlockPlateListGN(Context context) {
		WebViewActivity.gotoWebViewActivity(context, "", String.format("http://h5.example/h5/hangqing?a=2&sortcolumn=4"));
	}
	/**
	 * 跳转到股票HTML5板块列表
	 */
	public static void gotoBlockListGG(Context context) {
		WebViewActivity.gotoWebViewActivity(context, "", String.format("http://h5.example/h5/hangqing?a=1&sortcolumn=1"));
	}

	/**
	 * 跳转到行业HTML5板块列表
	 */
	public static void gotoBlockListHYZJJLR(Context context) {
		WebViewActivity.gotoWebViewActivity(context, "", String.format("http://h5.example/h5/hangqing?a=3&sortcolumn=4"));
	}

	/**
	 * Returns defaultShow both when the key has never been saved and when no application context
	 * is available.
	 */
	public static boolean isShow(String blockKey, boolean defaultShow) {
		Context context = JrjMyApplication.getInstance().getApplicationContext();
		if (context != null) {
			SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
			return sh.getBoolean(blockKey, defaultShow);
		}
		return defaultShow;
	}

	/**
	 * 存储显示状态
	 * 
	 * @param blockKey
	 * @param type
	 */
	public static void saveShowType(String blockKey, boolean type) {
		Context context = JrjMyApplication.getInstance().getApplicationContext();
		if (context != null) {
			SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sh.edit();
			editor.putBoolean(blockKey, type);
			// commit writes synchronously on the calling thread and returns a success flag, which
			// is ignored here.
			editor.commit();
		}
	}
}
