/*
 * Footer for minute bars that puts a date label and grid line wherever the day of month changes
 * between neighbouring bars, walking from endIndex - 1 down to startIndex. Bars with a date of
 * zero or below get no label.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanorio.tougu.utils.Function;

/**
 * K线图脚
 */
public class KMinuteFooter extends BaseFooter {

	public KMinuteFooter(Context c, Diagram diagram) {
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

		// Seeded from the bar at endIndex, so the first label lands on the first visible bar whose
		// day differs from it.
		int preDay  = ((KLineData) drawDatas.get(diagram.getEndIndex())).getDate() % 100;
		
		for (int i = diagram.getEndIndex() - 1; i >= diagram.getStartIndex(); i--) {
			int curDay =  ((KLineData) drawDatas.get(i)).getDate() % 100;
			
			// Only the day part (date % 100) is compared, so bars from different months with the
			// same day number count as one day.
			if (curDay != preDay) {
				preDay = curDay;
			} else {
				continue;
			}
			
			float xCoor = (diagram.getEndIndex() - i) * (diagram.getLineWidth() + diagram.getLineSpace());
			xCoor += (diagram.getDrawRect().left + diagram.getLineWidth() * 0.5f);

			String msg = null;
			// preDay has already moved to this bar when a bar without a positive date is skipped.
			if (((KLineData) drawDatas.get(i)).getDate() > 0) {
				msg = Function.convertDate(((KLineData) drawDatas.get(i)).getDate());
			} else {
				continue;
			}

			linePaint.measureText(msg);

			drawTextAndLine(canvas,msg,xCoor);
		}
	}
}
