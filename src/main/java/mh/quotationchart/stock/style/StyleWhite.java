/*
 * Light palette that assigns nearly every BaseStyle color field: white background, grey frame and
 * axis, blue price line with a faint blue fill, amber average line, and red and green up and down
 * text. The up, down and equal colors and the jycz colors keep their BaseStyle defaults.
 */
package mh.quotationchart.stock.style;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class StyleWhite extends BaseStyle {

	public StyleWhite() {

		maGuideColor = new int[] { 0xFF17B2FF, 0xFFFFA400, 0xFFFF00D5,
				0xFF5D44FC };

		guideColor = new int[] { Color.rgb(22, 186, 254),
				Color.rgb(255, 186, 0), Color.rgb(216, 0, 255), 0xFF00FF00 };

		chartBackgroundColor = 0xFFFFFFFF;
		chartEqualColor = 0xFF000000;
		chartFrameColor = Color.rgb(221, 221, 221);
		chartAxisLineColor = Color.rgb(190, 190, 190);
		chartCrossColor = 0xff666666;
		chartRuleTextColor = 0xff888888;

		chartFloatCursorBackColor = Color.rgb(1, 105, 186);
		chartFloatCursorTextColor = 0xFFFFFFFF;

		guideTitleColor = Color.rgb(102, 102, 102);

		chartAxisTextBackColor = Color.argb(150, 235, 235, 235);
		chartAxisTextColor = Color.rgb(153, 153, 153);

		mLineColor = Color.rgb(6, 85, 177);
		mAvgLineColor = Color.rgb(240, 184, 0);
		mInfoColor = new int[] { Color.rgb(1, 105, 186),
				Color.rgb(255, 162, 1) };
		
		chartDownTextColor = Color.rgb(3, 167, 61);
		chartUpTextColor = Color.rgb(250, 1, 5);
		
		// Alpha 20 of 255 makes the fill about 8% opaque, so the area under the price line stays
		// faint.
		mFillColor = Color.argb(20, 0, 104, 183);
		chartDateFontColor = Color.rgb(153, 153, 153);
		commonColor = new int[] { 0xFF3E3A39, 0xFF8F8989, 0xFFC5A24E };
		mainBackColor = 0xFFEEEAE9;
		itemBackColor = 0xffffffff;
		
		// Four 5-unit intervals repeat the same on/off pattern as StyleBlack's two; phase 1
		// offsets the start by one unit.
		priceLineEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
	}
}
