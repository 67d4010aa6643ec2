/*
 * K-line view that shows a fund net value chart: the constructor replaces the diagram with the
 * fund diagram, and onDraw paints only that diagram, with no guide diagram and no draw listeners.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;

public class FundNetValueView extends KLineView{	
	
	public FundNetValueView(Context context,IStyle style) {
		super(context,style);
		kLineDiagram = new FundNetValueDiagram(context, style);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制中部的坐标系(画图内容)
		kLineDiagram.draw(canvas);
	}
	
	
}
