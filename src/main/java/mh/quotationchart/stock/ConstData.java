/*
 * Shared compile-time constants for chart layout: pixel sizes for guide titles and areas, margins,
 * K-line item width and spacing, the float window width, a zoom step, and a host name.
 */
package mh.quotationchart.stock;

public class ConstData {
	public static final int GUIDTITLEHEIGHT = 24;
	public static final int GUIDEAREAHEIGHT = 45;
	public static final int SIDEMARGIN = 10;
	public static final int KLINEITEMSPACE = 2;
	public static final int KLINEITEMWIDTH = 8;
	public static final int FLOATWINDOWWIDTH = 120;
	public static final int GUIDTITLESPACE = 10;
	public static final float SCALESTEP = 0.1f;
	// 行情主机地址
	public static final String HQHOST = "quotes.example";
}
