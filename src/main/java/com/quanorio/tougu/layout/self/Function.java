package com.quanorio.tougu.layout.self;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Small helpers of the self-drawn layouts: unit conversion, sizes fitted to the screen width,
 * the network state and number formatting.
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
