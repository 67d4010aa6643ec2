/*
 * Footer for daily K-lines that writes year-month labels along the time axis, spaced some months
 * apart. Each draw first sets that spacing from the number of distinct visible months and the
 * number of 180-pixel slots in the widget width. It then walks the visible bars from endIndex - 1
 * downward and draws a label and line wherever the month gap from the last labelled month reaches
 * the spacing.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * K线图脚
 */
public class KFooter extends BaseFooter {

	//连续多少个月画一次文字
	protected int monthCountForDraw=1;
	
	public KFooter(Context c, Diagram diagram) {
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

		linePaint.setTextSize(textSize);
		linePaint.setTextAlign(Paint.Align.CENTER);

		// Reads the entry at endIndex, capped at the last entry of drawDatas.
		int preYear = ((KLineData) drawDatas.get(Math.min(diagram.getEndIndex(), drawDatas.size() - 1))).getDate() / 10000;
		int preMonth = (((KLineData) drawDatas.get(Math.min(diagram.getEndIndex(), drawDatas.size() - 1))).getDate() / 100) % 100;
		int widget=diagram.getWidgetRect().width();
		// One label per 180 pixels of widget width, never fewer than one.
		int canNum=widget/180;
		if(canNum<1){
			canNum=1;
		}
		// Counts distinct yyyymm values from startIndex to endIndex - 1. Example: 24 months on a
		// 720-pixel widget give canNum 4 and spacing 24 / 4 + 1 = 7.
		Set<Integer> dataSet=new HashSet<Integer>();
		List<KLineData> items=diagram.getItems();
		for(int i=diagram.getStartIndex();i<diagram.getEndIndex();i++){
			dataSet.add(items.get(i).getDate()/100);
		}
		monthCountForDraw=dataSet.size()/canNum+1;
		
		for (int i = diagram.getEndIndex() - 1; i >= diagram.getStartIndex(); i--) {
			int curYear = ((KLineData) drawDatas.get(i)).getDate() / 10000;
			int curMonth = (((KLineData) drawDatas.get(i)).getDate() / 100) % 100;
			
			//未到指定月份
			if ( ((curYear-preYear)*12+curMonth-preMonth)<monthCountForDraw) {
				continue;
			}
			
			preYear = curYear;
			preMonth = curMonth;
			
			float xCoor = (diagram.getEndIndex() - i) * (diagram.getLineWidth() + diagram.getLineSpace());
			// x is offset from the widget rectangle's left, not the draw rectangle's.
			xCoor += (diagram.getWidgetRect().left + diagram.getLineWidth() * 0.5f);

			String msg = String.format("%d-%02d", curYear, curMonth);

			drawTextAndLine(canvas,msg,xCoor);
		}
	}

}
