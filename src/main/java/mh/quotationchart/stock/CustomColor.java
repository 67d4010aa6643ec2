/*
 * Palette of ARGB color ints for chart drawing; the fields are public static but not final, so any
 * code may reassign them and later reads see the change.
 */
package mh.quotationchart.stock;

import android.graphics.Color;

public class CustomColor {

	/**
	 * Written as a raw ARGB literal; the Color.rgb entries below produce the same form with alpha
	 * fixed at 0xFF.
	 */
	public static int BACKGRAOUNDCOLOR = 0xFF000000; // 背景色

	public static int UPCOLOR = Color.rgb(255, 50, 50); // 涨的颜色

	public static int DOWNCOLOR = Color.rgb(0, 255, 255); // 跌的颜色

	public static int UPTEXTCOLOR = Color.rgb(255, 50, 50); // 涨的字颜色#ff3232

	public static int DOWNTEXTCOLOR = Color.rgb(0, 230, 0); // 跌的字颜色00e600

	public static int NORMALTEXTCOLOR = Color.rgb(192, 192, 192); // 普通的字颜色#c0c0c0

	public static int EQUALCOLOR = Color.rgb(255, 255, 255); // 无涨跌的颜色

	public static int FRAMECOLOR = Color.rgb(68, 65, 65); // 边框颜色

	public static int FLOATWINDOWCOLOR = Color.rgb(68, 65, 65); // 浮动窗口边框颜色

	public static int MLINECOLOR = Color.rgb(7, 163, 169); // 均线颜色

	public static int PRICELABELCOLOR = Color.rgb(240, 240, 240); // 价格标签颜色
}
