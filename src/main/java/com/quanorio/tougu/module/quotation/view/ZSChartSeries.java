/*
 * Chart series for the stock analysis view. It keeps its own copy of the analysis chart items and
 * widens the base series' value range, so the curve stays clear of the top and bottom of the draw
 * area.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.quanorio.tougu.module.quotation.jsonbean.QuotationStockAnalyseResult;
import com.quanorio.tougu.module.quotation.view.chartview.ChartSeries;
import com.quanorio.tougu.module.quotation.view.chartview.ChartValue;
import com.quanorio.tougu.module.quotation.view.chartview.ChartViewImpl;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ZSChartSeries extends ChartSeries {
	
	private List<QuotationStockAnalyseResult.QuotationStockAnalyseChart> items;
	
	public ZSChartSeries(ChartViewImpl chartView, Context context) {
		super(chartView, context);
		items = new ArrayList<QuotationStockAnalyseResult.QuotationStockAnalyseChart>();
	}

	@Override
	protected void drawArray(Canvas canvas, int start, int end, Paint paint,
			List<ChartValue> values, Rect rect, boolean needShadow) {
		super.drawArray(canvas, start, end, paint, values, rect, needShadow);
	}
	
	public List<QuotationStockAnalyseResult.QuotationStockAnalyseChart> getItems() {
		return items;
	}
	
	/**
	 * Copies the elements into the existing list, so later changes to the caller's list are not
	 * seen here.
	 */
	public void setItems(List<QuotationStockAnalyseResult.QuotationStockAnalyseChart> items) {
		this.items.clear();
		this.items.addAll(items);
	}
	
	@Override
	protected void calculateMaxMinValue() {
		super.calculateMaxMinValue();
		
		int pad = (int)context.getResources().getDimension(R.dimen.space_25);
		//最高点位为给最大值加一个padding后，对应的值
		float paddingValue = (maxValue - minValue) * pad / chartView.getDrawRect().height();
		maxValue += paddingValue;
		minValue -= paddingValue;
	}

}
