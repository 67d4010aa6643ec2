/*
 * Declares the read-only set the charts draw from: plain colours, four sizes and three colour
 * arrays, each as a getter without a setter, so a chart can take any skin through this one type.
 */
package com.quanorio.tougu.stock;

/**
 * The colours and sizes the charts of this package draw with. Colours are ARGB ints.
 */
public interface IStyle {
	public int getChartAxisLineColor();

	public int getChartAxisTextBackColor();

	public int getChartAxisTextColor();

	public int getChartBackgroundColor();

	public int getChartCrossColor();

	public int getChartDateFontColor();

	public int getChartDateFontSize();

	public int getChartDownColor();

	public int getChartDownTextColor();

	public int getChartEqualColor();

	public int getChartFloatCursorBackColor();

	public int getChartFloatCursorTextColor();

	public int getChartFrameColor();

	public int getChartRuleTextColor();

	public int getChartRuleTextSize();

	public int getChartUpColor();

	public int getChartUpTextColor();

	/**
	 * BaseStyle returns null here when the skin left the array unset, so a caller must handle null
	 * before indexing.
	 */
	public int[] getGuideColor();

	public int getGuideFontSize();

	public int getGuideTitleColor();

	public int getMAvgLineColor();

	public int getMFillColor();

	public int[] getMInfoColor();

	public int getMLineColor();

	public int getMaFontSize();

	public int[] getMaGuideColor();
}
