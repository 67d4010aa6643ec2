/*
 * Dark palette: sets the guide and moving-average arrays, a transparent background, frame,
 * rule-text, axis-line and date colors, and a dashed price line. Every other color keeps its
 * BaseStyle value, many of them 0.
 */
package mh.quotationchart.stock.style;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class StyleBlack extends BaseStyle {
	public StyleBlack() {
		maGuideColor = new int[] { 0xFF17B2FF, 0xFFFFA400, 0xFFFF00D5,
				0xFF5D44FC };

		guideColor = new int[] { Color.rgb(22, 186, 254),
				Color.rgb(255, 186, 0), Color.rgb(216, 0, 255), 0xFF00FF00 };
		mInfoColor = new int[] { Color.rgb(1, 105, 186),
				Color.rgb(255, 162, 1) };
		// Zero alpha, so whatever lies behind the chart shows through.
		chartBackgroundColor = 0x00000000;
		chartFrameColor = Color.rgb(68, 65, 65);
		chartRuleTextColor = 0xFF888888;
		chartAxisLineColor = 0x995485D5;
		chartDateFontColor = 0xB2FFFFFF;

		// Intervals of 5 on and 5 off; phase 1 shifts where the pattern starts by one unit.
		priceLineEffect = new DashPathEffect(new float[] { 5, 5 }, 1);
	}
}
