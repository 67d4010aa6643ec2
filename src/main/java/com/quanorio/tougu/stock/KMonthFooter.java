/*
 * Footer for monthly bars that marks each change of year with the year number and a grid line. It
 * walks the visible bars from endIndex - 1 down to startIndex and compares the year part (date /
 * 10000) with the previous bar's.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * K线图脚
 */
public class KMonthFooter extends BaseFooter {

	public KMonthFooter(Context c, Diagram diagram) {
		super(c, diagram);
	}

	@Override
	public void draw(Canvas canvas) {
		if (drawDatas == null || drawDatas.size()==0) {
			return;
		}

		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);

		linePaint.setTextSize(style.getChartDateFontSize());
		linePaint.setTextAlign(Paint.Align.CENTER);

		// Seeded from the bar at endIndex, so the first label lands where the year first differs
		// from that bar.
		int preYear = ((KLineData) drawDatas.get(diagram.getEndIndex())).getDate() / 10000;

		for (int i = diagram.getEndIndex() - 1; i >= diagram.getStartIndex(); i--) {
			int curYear = ((KLineData) drawDatas.get(i)).getDate() / 10000;
			
			if (curYear != preYear) 
			{
				preYear = curYear;
			} 
			else 
			{
				continue;
			}
		

			// Same x as the bars: (endIndex - i) slots, offset by the chart's left and half a bar
			// width.
			float xCoor = (diagram.getEndIndex() - i) * (diagram.getLineWidth() + diagram.getLineSpace());
			xCoor += (diagram.getDrawRect().left + diagram.getLineWidth() * 0.5f);

			String msg = String.format("%d", curYear);

			drawTextAndLine(canvas,msg,xCoor);
		}
	}
}
