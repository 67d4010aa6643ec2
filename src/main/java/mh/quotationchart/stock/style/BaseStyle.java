/*
 * Holds the colors, font sizes and price-line dash effect that chart drawing code reads through
 * IStyle, and its getters only return fields. Subclasses fill the fields in their constructors.
 * Any int field a subclass leaves unset reads as 0, which as an ARGB color is fully transparent,
 * and unset array fields and priceLineEffect read as null. The up, down and equal colors, the font
 * sizes and the three jycz colors have nonzero defaults here, so subclasses may keep them.
 */
package mh.quotationchart.stock.style;

import android.graphics.PathEffect;

public class BaseStyle implements IStyle {

	protected int chartBackgroundColor;
	protected int[] maGuideColor;
	protected int[] guideColor;
	protected int[] commonColor;
	protected int[] mInfoColor;
	/**
	 * Package-private rather than protected, so only classes in this package can assign it;
	 * StyleBlack and StyleWhite both do.
	 */
	PathEffect priceLineEffect;
	protected int mLineColor;
	protected int mAvgLineColor;
	protected int mFillColor;
	protected int chartFrameColor;
	protected int chartRuleTextColor;
	protected int chartCrossColor;
	protected int chartFloatCursorBackColor;
	protected int chartFloatCursorTextColor;
	protected int chartCrossBackColor;
	protected int chartCrossFontColor;
	protected int chartAxisLineColor;
	protected int chartAxisTextColor;
	protected int chartAxisTextBackColor;
	protected int chartDateFontColor;
	protected int chartDateFontSize;
	protected int chartUpTextColor;
	protected int chartDownTextColor;
	protected int chartEqualColor;
	/**
	 * guideFontSize, maFontSize and chartRuleTextSize have no getter in IStyle, so only subclasses
	 * or classes in this package can read them.
	 */
	protected int guideFontSize = 10;
	protected int guideTitleColor;
	protected int mainBackColor;
	protected int itemBackColor;
	// 主要指数颜色
	protected int upColor = 0xFFFF4040;
	protected int downColor = 0xFF2DC678;
	protected int equalColor = 0xFFBFBFBF;
	protected int maFontSize = 10;
	protected int chartRuleTextSize = 16;
	/**
	 * Returned by getcjyczZAreaColor, getcjyczSAreaColor and getcjyzzSStopProfitColor
	 * respectively.
	 */
	protected int jyczZAreaColor = 0xFFFF8122;
	protected int jyczSAreaColor = 0xFF3996F2;
	protected int jyczStopProfitColor = 0xFFF54949;

	/**
	 * Field initializers run before this body, and this body runs before a subclass constructor
	 * body, so a subclass can still overwrite chartDateFontSize.
	 */
	public BaseStyle() {
		chartDateFontSize = 16;
	}

	@Override
	public int getChartBackgroundColor() {
		return chartBackgroundColor;
	}
	@Override
	public int getMLineColor(){
		return mLineColor;
	}
	@Override
	public int getMAvgLineColor(){
		return mAvgLineColor;
	}
	@Override
	public int getMFillColor(){
		return mFillColor;
	}

	@Override
	public int getChartFrameColor() {
		return chartFrameColor;
	}

	@Override
	public int getChartCrossColor() {
		return chartCrossColor;
	}

	@Override
	public int getChartRuleTextColor() {
		return chartRuleTextColor;
	}

	@Override
	public int getChartFloatCursorBackColor() {
		return chartFloatCursorBackColor;
	}

	@Override
	public int getChartFloatCursorTextColor() {
		return chartFloatCursorTextColor;
	}

	@Override
	public int getChartAxisLineColor() {
		return chartAxisLineColor;
	}

	@Override
	public int[] getMaGuideColor() {
		return maGuideColor;
	}

	@Override
	public int[] getGuideColor() {
		return guideColor;
	}

	@Override
	public int getGuideTitleColor() {
		return guideTitleColor;
	}

	/**
	 * Reads chartEqualColor, a field separate from equalColor behind getEqualColor; StyleBlack
	 * never sets it, so there it is 0.
	 */
	@Override
	public int getChartEqualColor() {
		return chartEqualColor;
	}

	@Override
	public int getChartDateFontSize() {
		return chartDateFontSize;
	}

	@Override
	public int getChartDateFontColor() {
		return chartDateFontColor;
	}

	/**
	 * Null if a subclass never assigns priceLineEffect.
	 */
	@Override
	public PathEffect getPriceLineEffect() {
		return priceLineEffect;
	}

	/**
	 * Neither StyleBlack nor StyleWhite overwrites upColor, downColor or equalColor, so both
	 * return these defaults.
	 */
	@Override
	public int getUpColor() {
		return upColor;
	}

	@Override
	public int getDownColor() {
		return downColor;
	}

	@Override
	public int getEqualColor() {
		return equalColor;
	}

	@Override
	public int getChartCrossFontColor() {
		return chartCrossFontColor;
	}

	@Override
	public int getChartCrossBackColor() {
		return chartCrossBackColor;
	}

	@Override
	public int getcjyczZAreaColor() {
		return jyczZAreaColor;
	}

	@Override
	public int getcjyczSAreaColor() {
		return jyczSAreaColor;
	}

	@Override
	public int getcjyzzSStopProfitColor() {
		return jyczStopProfitColor;
	}

}
