/*
 * Keeps every chart colour, size and colour list as protected fields and returns them unchanged
 * through the IStyle getters. A skin subclass only has to assign fields, and the charts read them
 * back through IStyle without any computation in between.
 */
package com.quanorio.tougu.stock;

/**
 * The style fields a skin (StyleWhite) sets; the getters hand them to the charts. A colour a skin
 * leaves unset reads 0, an array null.
 */
public class BaseStyle implements IStyle {

	protected int chartAxisLineColor;
	protected int chartAxisTextBackColor;
	protected int chartAxisTextColor;
	protected int chartBackgroundColor;
	protected int chartCrossColor;
	protected int chartDateFontColor;
	/**
	 * This is one of only four fields with a built-in default: the two chart text sizes start at
	 * 16 and the guide and MA font sizes at 10. A skin that never sets them still gets a non-zero
	 * size instead of the 0 the other fields start with.
	 */
	protected int chartDateFontSize = 16;
	protected int chartDownColor;
	protected int chartDownTextColor;
	protected int chartEqualColor;
	protected int chartFloatCursorBackColor;
	protected int chartFloatCursorTextColor;
	protected int chartFrameColor;
	protected int chartRuleTextColor;
	protected int chartRuleTextSize = 16;
	protected int chartUpColor;
	protected int chartUpTextColor;
	/**
	 * guideColor, mInfoColor, maGuideColor and commonColor start null. Their length is whatever
	 * array the skin assigns, and nothing here ties it to a count of lines.
	 */
	protected int[] guideColor;
	protected int guideFontSize = 10;
	protected int guideTitleColor;
	protected int mAvgLineColor;
	protected int mFillColor;
	protected int[] mInfoColor;
	protected int mLineColor;
	protected int maFontSize = 10;
	protected int[] maGuideColor;
	/**
	 * commonColor and the title, price board, custom stock and background fields below have no
	 * IStyle getter, so only subclasses and this package read them. qotaionTitleMarketFontSize,
	 * unlike the other sizes, starts at 0.
	 */
	protected int[] commonColor;
	protected int qotationTitleNameColor;
	protected int qotaionTitleMarketFontColor;
	protected int qotaionTitleMarketFontSize;
	protected int qotationTitlePriceExFontColor;
	protected int qotationTitleFontColor;
	protected int qotationTitleEqualFontColor;
	protected int priceBoardUpFontColor;
	protected int priceBoardDownFontColor;
	protected int priceBoardGroupFontColor;
	protected int priceBoardGroupBottomLineColor;
	protected int priceBoardNameFontColor;
	protected int priceBoardEnNameFontColor;
	protected int priceBoardBackColor;
	protected int priceBoardGroupBackColor;
	protected int priceBoardSplitLineColor;
	protected int customStockActionButonBackColor;
	protected int customStockItemBackColor;
	protected int customStockItemDefaultTextColor;
	protected int customStockItemMarketFontColor;
	protected int mainBackColor;
	protected int itemBackColor;

	@Override
	public int getChartAxisLineColor() {
		return chartAxisLineColor;
	}

	@Override
	public int getChartAxisTextBackColor() {
		return chartAxisTextBackColor;
	}

	@Override
	public int getChartAxisTextColor() {
		return chartAxisTextColor;
	}

	@Override
	public int getChartBackgroundColor() {
		return chartBackgroundColor;
	}

	@Override
	public int getChartCrossColor() {
		return chartCrossColor;
	}

	@Override
	public int getChartDateFontColor() {
		return chartDateFontColor;
	}

	@Override
	public int getChartDateFontSize() {
		return chartDateFontSize;
	}

	@Override
	public int getChartDownColor() {
		return chartDownColor;
	}

	@Override
	public int getChartDownTextColor() {
		return chartDownTextColor;
	}

	@Override
	public int getChartEqualColor() {
		return chartEqualColor;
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
	public int getChartFrameColor() {
		return chartFrameColor;
	}

	@Override
	public int getChartRuleTextColor() {
		return chartRuleTextColor;
	}

	@Override
	public int getChartRuleTextSize() {
		return chartRuleTextSize;
	}

	@Override
	public int getChartUpColor() {
		return chartUpColor;
	}

	@Override
	public int getChartUpTextColor() {
		return chartUpTextColor;
	}

	@Override
	public int[] getGuideColor() {
		// Hands out the field's own array, not a copy, so a caller writing into it changes what
		// every later reader sees. The same holds for getMInfoColor and getMaGuideColor.
		return guideColor;
	}

	@Override
	public int getGuideFontSize() {
		return guideFontSize;
	}

	@Override
	public int getGuideTitleColor() {
		return guideTitleColor;
	}

	@Override
	public int getMAvgLineColor() {
		return mAvgLineColor;
	}

	@Override
	public int getMFillColor() {
		return mFillColor;
	}

	@Override
	public int[] getMInfoColor() {
		return mInfoColor;
	}

	@Override
	public int getMLineColor() {
		return mLineColor;
	}

	@Override
	public int getMaFontSize() {
		return maFontSize;
	}

	@Override
	public int[] getMaGuideColor() {
		return maGuideColor;
	}
}
