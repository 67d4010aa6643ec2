/*
 * Base for the axis strip drawn beneath chart data. It keeps the target Rect, a data list, the
 * owning Diagram and that Diagram's style, and leaves draw empty for subclasses. A subclass calls
 * drawTextAndLine with a label and an x coordinate. The label is placed in the footer rect and
 * kept inside its left and right edges, and a dotted vertical guide is drawn at that x.
 * drawTextAndLine draws nothing until setDrawRect has supplied a rect.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.tech.galvetec.R;

import java.util.List;

public class BaseFooter implements IFooter
{
	protected Rect drawRect;
	protected Context context;
	protected Diagram diagram;
	protected List drawDatas;
	protected IStyle style;
	protected float textSize = 20;
	public BaseFooter(Context _context,Diagram _diagram)
	{
		diagram = _diagram;
		context = _context;
		textSize = context.getResources().getDimension(R.dimen.text_size_10);
		
		style = diagram.getStyle();
	}
	/**
	 * 设置绘制区域
	 */
	public void setDrawRect(Rect rect)
	{
		drawRect = rect;
	}
	/**
	 * 绘制数据源
	 */
	public void setDatas(List datas)
	{
		drawDatas = datas;
	}
	/**
	 * BaseFooter类主要作为图形数据下方的数据轴绘制的基类
	 * 主要功能：绘制坐标轴，可以调用内部方法 drawTextAndLine，
	 * 参数是：Canvas,绘制的文本，文本中心x的坐标
	 */
	@Override
	public void draw(Canvas canvas)
	{

	}
	/***
	 * 绘制点线
	 * @param canvas
	 * @param paint
	 * @param X 线的中心X坐标
	 * @param startY 点线的起始Y坐标，
	 * @param lineHeight 点线的高度，10个像素绘制点线逻辑即为  startY + 9 有效位，最后一个点是不绘制的！
	 */
	protected void drawPointColLine(Canvas canvas, Paint paint, float X,
			int startY, int lineHeight)
	{
		// Only odd y values draw a one-pixel segment, which makes the line dotted. With startY=10
		// and lineHeight=10, i runs from 10 to 19, and segments start at 11, 13, 15, 17 and 19.
		for (int i = startY; i < lineHeight + startY; i++)
		{
			if (i % 2 == 1)
			{
				canvas.drawLine(X, i, X, i + 1, paint);
			}
		}
	}
	protected void drawTextAndLine(Canvas canvas, String text, float xCoord){
		if(drawRect != null){	
			Paint paint = new Paint();	
	        paint.setAntiAlias(true);
	        paint.setStyle(Paint.Style.FILL);
	        paint.setTextSize(textSize);
	        paint.setColor(context.getResources().getColor(R.color.app_lable_text_color));
	        //获取文本长度
	        float length =  paint.measureText(text);
	        
	        // The label is centered when half its measured width fits on both sides of xCoord.
	        // Otherwise it is pinned left-aligned at drawRect.left or right-aligned at
	        // drawRect.right. If both edges overflow, the left branch is tested first and wins.
	        if (xCoord - length/2 > drawRect.left && length/2 + xCoord < drawRect.right){
	        	paint.setTextAlign(Paint.Align.CENTER);
	        	// The baseline sits a fixed 18 pixels below drawRect.top and does not scale with
	        	// textSize.
	        	canvas.drawText(text,xCoord,drawRect.top +18,paint);
	        }
	        else if (xCoord - length/2 <= drawRect.left){
	        	paint.setTextAlign(Paint.Align.LEFT);
	        	canvas.drawText(text,drawRect.left,drawRect.top +18,paint);       	
	        }
	        else if(length/2 + xCoord >= drawRect.right){
	        	paint.setTextAlign(Paint.Align.RIGHT);
	        	canvas.drawText(text,drawRect.right,drawRect.top +18,paint);
	        }
	        //绘制竖线
	        paint.setColor(style.getChartAxisLineColor());
	        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
			    // The dotted guide spans the Diagram's whole widget rect vertically, not just the
			    // footer rect.
			    drawPointColLine(canvas,paint,xCoord,diagram.getWidgetRect().top,diagram.getWidgetRect().height());
	        }else{
			    drawPointColLine(canvas,paint,xCoord,diagram.getWidgetRect().top,diagram.getWidgetRect().height());
	        }
	        
	     }
	 }
}
