package com.quanorio.tougu.layout.self;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import mh.quotationchart.stock.utils.CommonUtils;

/**
 * Small helpers of the self-drawn layouts: unit conversion, sizes fitted to the screen width,
 * the chart's date and time labels, the network state and number formatting.
 */
public class Function {

	/** Screen width, in pixels, that the sizes passed to getFitPx were designed for. */
	private static final float DESIGN_WIDTH = 1080f;

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/** Scales a size given for a 1080-pixel-wide screen to the width of this screen. */
	public static int getFitPx(Context context, int px) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		return Math.round(px * width / DESIGN_WIDTH);
	}

	/** HHMM as an int: 930 gives "9:30". */
	public static String convertTime(int time) {
		return CommonUtils.convertTime(time);
	}

	/** yyyyMMdd as an int: 20180510 gives "2018-05-10". */
	public static String convertDate(int date) {
		return CommonUtils.convertDate(date);
	}

	/** yyyyMMdd as an int: 20180510 gives "05-10". */
	public static String convertDateExceptYear(int date) {
		return CommonUtils.convertDateExceptYear(date);
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Rounds to the given number of decimals and always shows them, e.g. 1.5 -> "1.50". */
	public static String FormatFloat(float value, int decimals) {
		return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f", value);
	}
}
