/*
 * Contract through which chart code reads its palette: ARGB ints for each chart element, color
 * arrays for moving-average and guide lines, the date font size, and a PathEffect for the price
 * line. BaseStyle implements it by returning fields that subclasses fill.
 */
package mh.quotationchart.stock.style;

import android.graphics.PathEffect;

public interface IStyle {
	public int getChartBackgroundColor();
	public int getMLineColor();
	public int getMAvgLineColor();
	public int getMFillColor();
	public int getChartFrameColor();

	public int getChartCrossColor();

	public int getChartRuleTextColor();

	public int getChartFloatCursorBackColor();

	public int getChartFloatCursorTextColor();

	public int getChartAxisLineColor();

	/**
	 * Both StyleBlack and StyleWhite supply four entries in each of these arrays.
	 */
	public int[] getMaGuideColor();

	public int[] getGuideColor();

	public int getGuideTitleColor();

	public int getChartEqualColor();

	public int getChartDateFontSize();

	public int getChartDateFontColor();

	public PathEffect getPriceLineEffect();

	public int getUpColor();

	public int getDownColor();

	public int getEqualColor();

	public int getChartCrossFontColor();
	
	public int getChartCrossBackColor();

	public int getcjyczZAreaColor();

	public int getcjyczSAreaColor();

	public int getcjyzzSStopProfitColor();
}
