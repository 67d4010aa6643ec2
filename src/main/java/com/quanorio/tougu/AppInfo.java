package com.quanorio.tougu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.quanorio.tougu.net.NetConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mh.quotationchart.stock.utils.CommonUtils;

/**
 * Screen facts and the number formats and up/down colours that the quote screens share. Prices
 * and changes: a rise is red, a fall green, no change grey.
 */
public class AppInfo {

	public static final int MYCOLOR_RED = 0xFFFF4040;
	public static final int MYCOLOR_GREEN = 0xFF2DC678;
	public static final int MYCOLOR_GRAY = 0xFF999999;
	public static final int MYCOLOR_BLACK = 0xFF333333;
	/** Colour of a price that has no reference to compare with. */
	public static final int IMAGE_GRAY = 0xFFBFBFBF;

	public static final DecimalFormat df1 = new DecimalFormat("0.0");
	public static final DecimalFormat df2 = new DecimalFormat("0.00");
	public static final DecimalFormat df3 = new DecimalFormat("0.000");

	/** Screen class by width: 1 (under 480 px) up to 5 (1440 px and more). */
	public static int mScreenType = 3;
	/** Height of the status bar in pixels. */
	public static int SYSTEM_STATE_HEIGHT = 0;
	/** true while the stock dictionary is being rebuilt. */
	public static volatile boolean isUpdateStockDic = false;
	/** Single-sign-on id of the signed-in user sent with the favourite-stock requests. */
	public static String jrjUserSSoid = "";

	public static void init(Context context) {
		NetConfig.init(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = Math.min(dm.widthPixels, dm.heightPixels);
		if (width >= 1440) {
			mScreenType = 5;
		} else if (width >= 1080) {
			mScreenType = 4;
		} else if (width >= 720) {
			mScreenType = 3;
		} else if (width >= 480) {
			mScreenType = 2;
		} else {
			mScreenType = 1;
		}
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			SYSTEM_STATE_HEIGHT = context.getResources().getDimensionPixelSize(id);
		}
	}

	public static boolean isWifi(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	// ---- colours ----

	public static int getUpDownColor(double diff) {
		if (diff > 0) {
			return MYCOLOR_RED;
		} else if (diff < 0) {
			return MYCOLOR_GREEN;
		}
		return MYCOLOR_GRAY;
	}

	/** The colour of a change given as text such as "+1.23%" or "-0.50"; text with no number is grey. */
	public static int getUpDownColor(String diff) {
		if (diff == null) {
			return MYCOLOR_GRAY;
		}
		String s = diff.trim().replace("%", "").replace(",", "");
		try {
			return getUpDownColor(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			return MYCOLOR_GRAY;
		}
	}

	/** For text on a light tinted ground: no change is dark rather than grey. */
	public static int getUpDownColor1(double diff) {
		return diff == 0 ? MYCOLOR_BLACK : getUpDownColor(diff);
	}

	/** For the blinking dot of the minute line: up red, otherwise green, unless there is no move. */
	public static int getUpDownColor2(double diff) {
		return getUpDownColor(diff);
	}

	/** The colour of a price in a list: no change shows the light grey of a price without move. */
	public static int getUpDownImage(double diff) {
		return diff == 0 ? IMAGE_GRAY : getUpDownColor(diff);
	}

	// ---- numbers ----

	private static String format(double value, int digits) {
		if (digits < 0) {
			digits = 2;
		}
		return String.format(Locale.US, "%." + digits + "f", value);
	}

	/** A price with the given decimals; 0 (no price) shows "--". */
	public static String PriceDoubleToString(double price, int digits) {
		if (price == 0 || Double.isNaN(price) || Double.isInfinite(price)) {
			return "--";
		}
		return format(price, digits);
	}

	/** A price change with its sign: "+0.12", "-0.12", "0.00". */
	public static String DiffDoubleToString(double diff, int digits) {
		if (Double.isNaN(diff) || Double.isInfinite(diff)) {
			return "--";
		}
		String s = format(diff, digits);
		return diff > 0 && !isZero(s) ? "+" + s : s;
	}

	/** A percentage with its sign and two decimals: "+1.23%". */
	public static String getPercentage(double percent) {
		if (Double.isNaN(percent) || Double.isInfinite(percent)) {
			return "--";
		}
		String s = format(percent, 2);
		return (percent > 0 && !isZero(s) ? "+" + s : s) + "%";
	}

	/**
	 * The change ratio of a quote, already in percent, as getPercentage gives it. ref, the price or
	 * change it was measured from, does not enter the text.
	 */
	public static String getStopPercentage(double percent, double ref) {
		return getPercentage(percent);
	}

	private static boolean isZero(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= '1' && c <= '9') {
				return false;
			}
		}
		return true;
	}

	/** A volume with 万/亿 and two decimals. */
	public static String doubleToStringVol(double vol) {
		return CommonUtils.doubleToStringVol(vol, 2);
	}

	public static String doubleToStringVol(double vol, int precision) {
		return CommonUtils.doubleToStringVol(vol, precision);
	}

	/** A volume of a price level, in lots: whole numbers, 万/亿 with about four digits. */
	public static String doubleToStringVol2(long vol) {
		return CommonUtils.doubleToStringVolInteger(vol, 0);
	}

	public static String doubleToStringVolInteger(double vol, int precision) {
		return CommonUtils.doubleToStringVolInteger(vol, precision);
	}

	/** An amount with 万/亿 and two decimals. */
	public static String doubleToStringAmo(double amount) {
		return CommonUtils.doubleToStringVol(amount, 2);
	}

	/** An amount: whole below 万, two decimals with 万/亿. */
	public static String doubleToStringAmo_Ex(double amount) {
		if (amount >= 100000000 || amount <= -100000000) {
			return df2.format(amount / 100000000) + "亿";
		} else if (amount >= 10000 || amount <= -10000) {
			return df2.format(amount / 10000) + "万";
		}
		return new DecimalFormat("0").format(amount);
	}

	/** An amount in the unit its caller writes beside it (亿 from 10^8, 万 from 10^4), with the given decimals. */
	public static String doubleToStringAmo_un_Unit(double amount, int digits) {
		if (Math.abs(amount) >= 100000000) {
			amount /= 100000000;
		} else if (Math.abs(amount) >= 10000) {
			amount /= 10000;
		}
		return format(amount, digits);
	}

	/** A market value with 万/亿 and two decimals. */
	public static String doubleToStringMarketValue(double value) {
		return CommonUtils.doubleToStringVol(value, 2);
	}

	/** The time of a refresh, "HH:mm:ss". */
	public static String getFormatRefreshTime() {
		return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
