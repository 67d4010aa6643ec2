/*
 * Draws a fund's net value as one polyline through the closing values, reusing the K-line
 * diagram's range, grid and cross handling, with the moving-average and guide-title hooks left
 * empty. The constructor installs a month footer and the line colour. doLayout sizes the chart,
 * and in landscape also the footer strip under it. draw paints the frame, then the grid, footer,
 * line and price labels, and draws the cross last when it is shown.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//基金净值图
public class FundNetValueDiagram extends KLineDiagram{
	
	public FundNetValueDiagram(Context context,IStyle style) {
		super(context, style);
		footer = new FundNetValueFooter(context, this);
		upPaint_Line.setColor(0xFF6EC3FD);
	}
	
	//重写布局
	@Override
	public void doLayout(int left, int top, int right, int bottom) {
		// In landscape the chart starts 50 pixels right of the 10-pixel margin, leaving room on
		// the left; portrait uses only the 10-pixel inset.
		int temp = 50;//左边距
		
		if( _context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT){//竖屏
			drawRect.set(left + 10, top + 10, right - 10, bottom - 10);
		}else{
			// The extra 24 pixels taken off the bottom free the strip that footerRect then fills,
			// from the chart's bottom down by textHeight plus 10.
			drawRect.set(left + 10 + temp, top + 10, right - 10, bottom - 10 - 24);
			footerRect = new Rect(left + 10 + temp, getDrawRect().bottom, right - 10, getDrawRect().bottom + textHeight + 10);
			footer.setDrawRect(footerRect);
		}
	}
	
	@Override
	protected void drawGuidTitle(Canvas canvas){
		
	}
	
	@Override
	public void draw(Canvas canvas) {
		// 绘制边框
		Paint borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(style.getChartFrameColor());
		canvas.drawRect(drawRect, borderPaint);

		// Until data exists and the visible range ends past index 0, only the frame is drawn.
		if (continueDraw && endIndex > 0 && items.size() != 0) {
			drawHorizontalLine(canvas);// 画横向网格
			footer.draw(canvas);//画底部时间
			drawKLine(canvas);
			drawMALines(canvas);//画匀线
			drawHorizontalText(canvas);//右边价格
			if (this.getShowCross()) {
				this.drawCross(canvas);
			}
		}
	}
	
	@Override
	protected void drawKLine(Canvas canvas){
		this.resetPath();
		
		int width = this.getLineWidth();
		int lineSpace = 2;
		// The range is set before plotting so every close maps onto one vertical scale; while the
		// cross is shown these return the previous range, so the line does not rescale under the
		// finger.
		maxValue = getMaxValue(startIndex, endIndex);
		minValue = getMinValue(startIndex, endIndex);
		
		// Each pass joins bar i to bar i+1, with x counted from the left edge by (endIndex - i)
		// slots. Example: width 6 and space 2 give 8-pixel slots, so bar endIndex - 1 sits at left
		// + 8 and links to bar endIndex at left + 0, both shifted by half a width, 3.
		for(int i = endIndex - 1; i >= startIndex; i--) {
			int left = getDrawRect().left + (width + lineSpace) * (endIndex - i);
			int right = (width + lineSpace) * (endIndex - i - 1) + getDrawRect().left;
			
			int ClosePrice = (int)Coordinate.getYCoordinate(this.getDrawRect(), ((KLineData) items.get(i)).getClose(), maxValue, minValue);
			int PrePrice =  (int)Coordinate.getYCoordinate(this.getDrawRect(), ((KLineData) items.get(i+1)).getClose(), maxValue, minValue);
			
			upPath_Line.moveTo(left + width * 0.5f, ClosePrice);
			upPath_Line.lineTo(right + width * 0.5f, PrePrice);
			
		}
		canvas.drawPath(upPath_Line, upPaint_Line);
		
	}

	@Override
	protected void drawMALines(Canvas canvas) {
		
	}
	
	@Override
	protected float getMaxValue(int startIndex, int endIndex) {
		// With the cross showing, the cached range is returned so the plot stays still while the
		// finger moves.
		if(getShowCross()){
			return maxValue;
		}
		else{
			kMaxValue = Float.MIN_VALUE;
			// The loop includes endIndex, the extra point drawKLine reads as i+1.
			for (int i = startIndex; i <= endIndex; i++) {
				kMaxValue = Math.max(kMaxValue, ((KLineData) items.get(i)).getClose());
			}
			return kMaxValue;
		}
	}
	
	@Override
	protected float getMinValue(int startIndex, int endIndex) {
		if(getShowCross()){
			return minValue;
		}
		else{
			kMaxValue = Float.MAX_VALUE;
			for (int i = startIndex; i <= endIndex; i++) {
				kMaxValue = Math.min(kMaxValue, ((KLineData) items.get(i)).getClose());
				
			}
			return kMaxValue;
		}
	}
}
