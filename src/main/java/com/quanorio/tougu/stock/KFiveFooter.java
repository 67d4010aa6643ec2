/*
 * Footer for intraday bars that marks each even whole hour with a time label and a vertical grid
 * line through the chart. It walks the visible bars from endIndex - 1 down to startIndex, reading
 * the date as yyyymmdd and the time as hhmm. The first label in that order that fits fully inside
 * the footer also carries month and day. Labels that would cross an edge are pinned to that edge
 * instead.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanorio.tougu.utils.Function;

/**
 * K线图脚
 */
public class KFiveFooter extends BaseFooter {

	public KFiveFooter(Context c, Diagram diagram) {
		super(c, diagram);
	}

	@Override
	public void draw(Canvas canvas) {
		if (drawDatas == null) {
			return;
		}

		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);

		linePaint.setTextSize(style.getChartDateFontSize());
		linePaint.setTextAlign(Paint.Align.CENTER);
		
		boolean firsttext=false;
		
		for (int i = diagram.getEndIndex() - 1; i >= diagram.getStartIndex(); i--) {
			int curYear = ((KLineData) drawDatas.get(i)).getDate() / 10000;
			int curMonth = (((KLineData) drawDatas.get(i)).getDate() / 100) % 100;
			int curDay = ((KLineData) drawDatas.get(i)).getDate() % 100;

			// Time is split as hhmm: 1400 gives hour 14 and minute 0, so it is marked; 1330 and
			// 1500 are skipped.
			int curHour = ((KLineData) drawDatas.get(i)).getTime() / 100;
			int curMin = ((KLineData) drawDatas.get(i)).getTime() % 100;
			// 只在整点且为偶数小时处画刻度
			if(curHour%2!=0 || curMin!=0)
				continue;
			// Same x as the diagram's bars: (endIndex - i) slots of lineWidth plus lineSpace,
			// offset by the chart's left and half a bar width.
			float xCoor = (diagram.getEndIndex() - i) * (diagram.getLineWidth() + diagram.getLineSpace());
			xCoor += (diagram.getDrawRect().left + diagram.getLineWidth() * 0.5f);

			String msg = Function.convertTime(((KLineData) drawDatas.get(i)).getTime());
			
			float msgWidth = linePaint.measureText(msg);
			linePaint.setColor(style.getChartDateFontColor());
			
			// A label is centred only when it fits entirely; otherwise it is left-aligned at the
			// left edge or right-aligned at the right edge.
			if( xCoor-msgWidth / 2 >drawRect.left  && xCoor+msgWidth / 2<drawRect.right){
				linePaint.setTextAlign(Paint.Align.CENTER);
				// The flag limits the month-day prefix to the first centred label in loop order.
				if(!firsttext)
				{
					msg = String.format("%d-%02d %02d:%02d",curMonth, curDay, curHour, curMin);
					firsttext=true;
				}
				canvas.drawText(msg, xCoor, drawRect.top+18, linePaint);
			}else if(xCoor-msgWidth / 2<=drawRect.left){
				linePaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(msg, drawRect.left, drawRect.top+18, linePaint);
			}else if(xCoor+msgWidth / 2>=drawRect.right){
				linePaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(msg, drawRect.right, drawRect.top+18, linePaint);
			}
			
			linePaint.setColor(style.getChartAxisLineColor());
			// The grid line spans the diagram's rectangle, not the footer's, and is drawn even
			// when the label was pinned to an edge.
			canvas.drawLine(xCoor, diagram.getDrawRect().top, xCoor,diagram.getDrawRect().bottom, linePaint);
		}
	}

}
