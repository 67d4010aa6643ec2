/*
 * A light color scheme: the constructor assigns fixed values to color and size fields inherited
 * from BaseStyle. These include a white chart background, red-toned up colors and green-toned down
 * colors.
 */
package com.quanorio.tougu.stock;

import android.graphics.Color;

/**
 * Skin 配色 白色
 */

public class StyleWhite extends BaseStyle {

	public StyleWhite() {
		this.qotationTitleNameColor = Color.BLACK;
		// Alpha 150 of 255 makes this white about 59% opaque.
		this.qotaionTitleMarketFontColor = Color.argb(150, 255, 255, 255);
		this.qotaionTitleMarketFontSize = 18;
		this.qotationTitlePriceExFontColor = Color.rgb(51, 51, 51);
		this.qotationTitleFontColor = Color.WHITE;
		this.qotationTitleEqualFontColor = Color.rgb(58, 58, 58);
		this.priceBoardUpFontColor = Color.rgb(250, 1, 5);
		this.priceBoardDownFontColor = Color.rgb(3, 167, 61);
		this.priceBoardGroupFontColor = Color.rgb(197, 162, 78);
		this.priceBoardGroupBottomLineColor = Color.rgb(197, 162, 78);
		this.priceBoardNameFontColor = Color.rgb(62, 58, 57);
		this.priceBoardEnNameFontColor = Color.rgb(153, 153, 153);
		this.priceBoardBackColor = Color.WHITE;
		this.priceBoardGroupBackColor = Color.WHITE;
		this.priceBoardSplitLineColor = Color.LTGRAY;
		// Both arrays hold the same three colors, with guideColor in the reverse order of
		// maGuideColor.
		this.maGuideColor = new int[] { Color.rgb(216, 0, 255), Color.rgb(255, 186, 0), Color.rgb(22, 186, 254) };
		this.guideColor = new int[] { Color.rgb(22, 186, 254), Color.rgb(255, 186, 0), Color.rgb(216, 0, 255) };
		this.chartBackgroundColor = Color.WHITE;
		this.chartUpColor = Color.rgb(242, 70, 56);
		this.chartDownColor = Color.rgb(31, 193, 107);
		this.chartEqualColor = Color.BLACK;
		this.chartFrameColor = Color.rgb(221, 221, 221);
		this.chartAxisLineColor = Color.rgb(190, 190, 190);
		this.chartCrossColor = Color.rgb(1, 67, 147);
		this.chartRuleTextColor = Color.BLACK;
		this.chartFloatCursorBackColor = Color.rgb(1, 105, 186);
		this.chartFloatCursorTextColor = Color.WHITE;
		this.guideTitleColor = Color.rgb(4, 41, 171);
		// Alpha 150 gives a translucent light gray behind the axis text.
		this.chartAxisTextBackColor = Color.argb(150, 235, 235, 235);
		this.chartAxisTextColor = Color.rgb(153, 153, 153);
		this.mLineColor = Color.rgb(6, 85, 177);
		this.mAvgLineColor = Color.rgb(240, 184, 0);
		// The first entry matches chartFloatCursorBackColor.
		this.mInfoColor = new int[] { Color.rgb(1, 105, 186), Color.rgb(255, 162, 1) };
		// These two text colors repeat priceBoardDownFontColor and priceBoardUpFontColor.
		this.chartDownTextColor = Color.rgb(3, 167, 61);
		this.chartUpTextColor = Color.rgb(250, 1, 5);
		// Alpha 20 of 255 leaves the fill about 8% opaque.
		this.mFillColor = Color.argb(20, 0, 104, 183);
		this.chartDateFontColor = Color.rgb(153, 153, 153);

		this.customStockActionButonBackColor = Color.rgb(72, 155, 255);
		this.customStockItemBackColor = Color.WHITE;
		this.customStockItemDefaultTextColor = Color.BLACK;
		this.customStockItemMarketFontColor = Color.rgb(143, 137, 137);
		this.commonColor = new int[] { Color.rgb(62, 58, 57), Color.rgb(143, 137, 137), Color.rgb(197, 162, 78) };
		
		// These are packed ARGB ints: the leading ff means full opacity, and 0xffffffff is the
		// same as Color.WHITE.
		this.mainBackColor=0xffeeeae9;
		this.itemBackColor=0xffffffff;
	}

}
