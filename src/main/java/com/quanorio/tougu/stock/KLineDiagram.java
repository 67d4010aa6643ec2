/*
 * Draws a scrollable, zoomable candlestick chart with 5-, 10- and 20-period moving-average lines,
 * a price grid with axis labels, a crosshair with date and price tags, and a footer chosen by bar
 * interval. The item list is kept newest-first, so index 0 is the latest bar and endIndex is drawn
 * at the left edge. doLayout and caculateByDrawRect fix the visible window [startIndex, endIndex]
 * and drawCount. setItems, setItems_Inc and setRealTimeData refill the footer data and the MA
 * arrays in guidItems, which drawing, scaling and the MA title all read. Scroll, zoom and touch
 * handlers move the window and report each change through drawIndexChanged.
 */
package com.quanorio.tougu.stock;

import mh.quotationchart.stock.CustomColor;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;
import android.graphics.RectF;

import com.quanorio.tougu.stock.Stock.DiagramStyle;
import com.quanorio.tougu.utils.Function;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public  class KLineDiagram extends Diagram {
	/**
	 * Filled bodies of rising bars (close above open), rebuilt on every drawKLine pass.
	 */
	Path upPath = new Path();
	Path downPath = new Path();
	Paint upPaint = new Paint();
	Paint downPaint = new Paint();
	
	/**
	 * Stroked wicks of rising and falling bars, kept apart from the bodies so they can use a
	 * stroke paint.
	 */
	Path upPath_Line = new Path();
	Path downPath_Line = new Path();
	Paint upPaint_Line = new Paint();
	Paint downPaint_Line = new Paint();
	
	/**
	 * Bars whose open equals close, drawn as a horizontal tick plus both wick halves in one
	 * stroked path.
	 */
	Path equalPath = new Path();
	Paint equalPaint = new Paint();
	

	/**
	 * One path per moving average, built from one segment per pair of neighbouring visible bars.
	 */
	Path ma_5_Path = new Path();
	Path ma_10_Path = new Path();
	Path ma_20_Path = new Path();	
	Paint ma_5_Paint = new Paint();
	Paint ma_10_Paint = new Paint();
	Paint ma_20_Paint = new Paint();
	Paint floatPaint = new Paint();
	
	protected Rect footerRect;
	/**
	 * Number of bars that fit across the draw rect at the current scale, from caculateDrawCount.
	 */
	private int drawCount = 0;
	/**
	 * Whole-slot offset added to every bar's x in drawKLine; doTouch resets it to zero.
	 */
	private int diffCount = 0;
	private boolean loading = false;
	/**
	 * Horizontal scroll distance gathered across doScroll calls until it reaches a full 10-pixel
	 * step.
	 */
	private float distance = 0;
	
	/**
	 * maxValue/minValue give the vertical scale and include the MA values; kMaxValue/kMinValue
	 * hold only the highest high and lowest low, which pick out the bars marked in landscape.
	 */
	float maxValue = 0;
	float minValue = 0;
	float kMaxValue = 0;
	float kMinValue = 0;
	
	private Stock.DiagramStyle diagramStyle;

	public Stock.DiagramStyle getDiagramStyle() {
		return diagramStyle;
	}

	/**
	 * Setting the style also replaces the footer, so a week or minute chart gets matching footer
	 * labels.
	 */
	public void setDiagramStyle(Stock.DiagramStyle diagramStyle) {
		this.diagramStyle = diagramStyle;
		newFooterByDiagramStyle(diagramStyle);
	}

	private Stock.RightStyle rightStyle;
	public int getDrawCount() {
		return drawCount;
	}

	@Override
	public Rect getRectWithTitle() {
		// Spans from the top of the MA title strip down to the bottom of the price area.
		Rect r = new Rect();
		r.set(guidTitleRect.left, guidTitleRect.top, guidTitleRect.right, getDrawRect().bottom);
		return r;
	}

	public Stock.RightStyle getRightStyle() {
		return rightStyle;
	}

	public void setRightStyle(Stock.RightStyle rightStyle) {
		this.rightStyle = rightStyle;
	}

	/**
	 * Hour and half-hour share one minute footer; any unlisted style falls back to the day footer.
	 * The new footer needs footerRect set again, because the earlier footer held the rect.
	 */
	private void newFooterByDiagramStyle(Stock.DiagramStyle d){
		switch (d) {
			case KLine_Day:
				footer = new KFooter(_context,this);
				break;
			case KLine_Week:
				footer = new KWeekFooter(_context,this);
				break;
			case KLine_Month:
				footer = new KMonthFooter(_context,this);
				break;
			case KLine_Hour:	
			case KLine_Half_Hour:
				footer = new KMinuteFooter(_context,this);
				break;
			case KLine_Five_Minute:	
				footer = new KFiveFooter(_context, this);
				break;
			default:
				footer = new KFooter(_context,this);;
				break;
		}
		footer.setDrawRect(footerRect);
	}
	/**
	 * Paths keep their segments across frames, so without this reset the bars of the last frame
	 * would be drawn again.
	 */
	protected void resetPath(){
		upPath.reset();
		upPath_Line.reset();
		downPath.reset();
		downPath_Line.reset();
		equalPath.reset();
		ma_5_Path.reset();
		ma_10_Path.reset();
		ma_20_Path.reset();
	}
	private Paint myPaint = new Paint();

	/**
	 * Sets up the fill and stroke paints from the style and builds the MA map and guidTitleRect,
	 * which doLayout writes into before anything is drawn.
	 */
	public KLineDiagram(Context context,IStyle style) {
		super(style,context);
		items = new ArrayList();
		footer = new KFooter(context,this);
		guidItems = new HashMap<Integer, float[]>();
		upPaint.setColor(style.getChartUpColor());
		upPaint.setStyle(Paint.Style.FILL);
		upPaint.setAntiAlias(true);
		
		downPaint.setColor(style.getChartDownColor());
		downPaint.setStyle(Paint.Style.FILL);
		downPaint.setAntiAlias(true);
		
		upPaint_Line.setColor(style.getChartUpColor());
		upPaint_Line.setStyle(Paint.Style.STROKE);
		upPaint_Line.setAntiAlias(true);
		
		downPaint_Line.setColor(style.getChartDownColor());
		downPaint_Line.setStyle(Paint.Style.STROKE);
		downPaint_Line.setAntiAlias(true);
		
		equalPaint.setAntiAlias(true);
		equalPaint.setStyle(Paint.Style.STROKE);
		equalPaint.setColor(style.getChartEqualColor());
		
		ma_5_Paint.setAntiAlias(true);
		ma_5_Paint.setColor(style.getMaGuideColor()[0]);
		ma_5_Paint.setStyle(Paint.Style.STROKE);
		
		ma_10_Paint.setAntiAlias(true);
		ma_10_Paint.setColor(style.getMaGuideColor()[1]);
		ma_10_Paint.setStyle(Paint.Style.STROKE);
		
		ma_20_Paint.setAntiAlias(true);
		ma_20_Paint.setColor(style.getMaGuideColor()[2]);
		ma_20_Paint.setStyle(Paint.Style.STROKE);
		
		floatPaint.setColor(CustomColor.FLOATWINDOWCOLOR);
	
		guidTitleRect = new Rect();
		
		myPaint.setAntiAlias(true);
		myPaint.setStyle(Paint.Style.STROKE);
		myPaint.setColor(style.getChartAxisLineColor());
	}
	
	/**
	 * Layers go grid, footer, bars, MA hook, axis labels, then crosshair last so it sits on top.
	 * Nothing past the base draw is done when continueDraw is false or there are no items.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if(!continueDraw)
			return;
		if(endIndex < 0 || items.size() == 0)
			return;
		// Only landscape shows the MA title strip above the chart.
		if(_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) //横屏显示题目
		{
			Rect r = new Rect();
			r.set(guidTitleRect.left, guidTitleRect.top, guidTitleRect.right, getDrawRect().bottom);
			
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(style.getChartFrameColor());
			drawGuidTitle(canvas);
		}
		drawHorizontalLine(canvas);
		footer.draw(canvas);
		drawKLine(canvas);
		drawMALines(canvas);
		drawHorizontalText(canvas);
		if(getShowCross())
			drawCross(canvas);
	}
	/**
	 * Walks the visible bars from endIndex (left) down to startIndex (right) and files each into
	 * the up, down or equal path. Along the way it notes where the extreme high or low sits and
	 * adds MA segments, then strokes all paths in one batch.
	 */
	protected void drawKLine(Canvas canvas){
		resetPath();
		final int LINEWIDTH = getLineWidth();  //每个线宽
		final int LINESPACE = 2; //间距
		
		// getMaxValue and getMinValue also refresh kMaxValue/kMinValue unless the crosshair is
		// shown; in that case the scale from the last frame is kept.
		maxValue = getMaxValue(startIndex, endIndex); //得到显示区间的最大值
		minValue = getMinValue(startIndex, endIndex); //得到显示区间的最小值
		
		int maxIndex = -1, minIndex = -1;
		float maxY=-1,minY=-1;
		
		float[] ma_5_data = guidItems.get(5);
		float[] ma_10_data = guidItems.get(10);
		float[] ma_20_data = guidItems.get(20);
		
		for (int i=endIndex;i >=startIndex ;i--){
			float open = ((KLineData) items.get(i)).getOpen();
			float close = ((KLineData) items.get(i)).getClose();
			float y_open = Coordinate.getYCoordinate(getDrawRect(), open, maxValue, minValue); //开盘所在坐标的y点位
			float y_close = Coordinate.getYCoordinate(getDrawRect(), close, maxValue, minValue); //收盘所在坐标的y点位
			float y_temp1 = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getHigh(), maxValue, minValue); //最高价所在坐标的y点位
			float y_temp2 = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getLow(), maxValue, minValue); //最低价所在坐标的y点位
		
			//计算当前矩形的x值
			int x = (diffCount + endIndex - i) * (LINEWIDTH + LINESPACE) + getDrawRect().left;
			if (close > open){
				upPath.addRect(x, y_close, x + LINEWIDTH, y_open, Direction.CCW);
				//画刻线
				float y_1 , y_2;
				// The wick runs from the high, or from the body top when the high does not rise
				// above it, down to the low or the body bottom. The y_1 < y_2 test skips a
				// zero-length wick.
				y_1 = ((KLineData) items.get(i)).getHigh() > close ? y_temp1 : y_open;  //最高价
				y_2 = ((KLineData) items.get(i)).getLow() < open ? y_temp2 : y_close;	//最低价
				if (y_1 < y_2) {
					upPath_Line.moveTo(x + 0.5f * LINEWIDTH, y_1);
					upPath_Line.lineTo(x + 0.5f * LINEWIDTH, y_2);
				}
			}else if (open > close){
				downPath.addRect(x, y_open, x + LINEWIDTH, y_close, Direction.CCW);
				//画刻线
				float y_1 , y_2;
				y_1 = ((KLineData) items.get(i)).getHigh() > open ? y_temp1 : y_close;  //最高价
				y_2 = ((KLineData) items.get(i)).getLow() < close ? y_temp2 : y_open;	//最低价
				if (y_1 < y_2) {
					downPath_Line.moveTo(x + 0.5f * LINEWIDTH, y_1);
					downPath_Line.lineTo(x + 0.5f * LINEWIDTH, y_2);
				}
			}else{
				// When open equals close there is no body, so a flat tick marks the price and two
				// half-wicks reach up to the high and down to the low.
				equalPath.moveTo(x, y_open);
				equalPath.lineTo(x + LINEWIDTH, y_close);
				
				//画刻线
				float y = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getHigh(), maxValue, minValue);
				equalPath.moveTo(x + 0.5f * LINEWIDTH, y); 
				equalPath.lineTo(x + 0.5f * LINEWIDTH, y_open);
				
				y = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getLow(), maxValue, minValue);
				equalPath.moveTo(x + 0.5f * LINEWIDTH, y); 
				equalPath.lineTo(x + 0.5f * LINEWIDTH, y_close);
			}
			
			float hvalue = ((KLineData) items.get(i)).getHigh();
			float lvalue = ((KLineData) items.get(i)).getLow();
			// The loop runs from older to newer, so when several bars share the extreme, the
			// newest one wins. A bar that holds the high is never also checked for the low.
			if(hvalue==kMaxValue){
				maxIndex=x;
				maxY=y_temp1;
			}else if(lvalue == kMinValue){
				minIndex=x;
				minY = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getLow(), maxValue, minValue);
			}
			
			//画MA线条
			if (i<endIndex) {
				final int X_1 = (endIndex - i - 1) * (LINEWIDTH + LINESPACE) + getDrawRect().left; //MA线起点
				final int X_2 = (endIndex - i )     * (LINEWIDTH + LINESPACE) + getDrawRect().left; //MA线终点
				float y_temp3 , y_temp4;
				// A segment is built only when i is below the item count minus the period, which
				// limits each MA line to bars with enough history in the list.
				if (i<items.size()-5) {
					y_temp3 = Coordinate.getYCoordinate(getDrawRect(), ma_5_data[i+1], maxValue, minValue);
					y_temp4 = Coordinate.getYCoordinate(getDrawRect(), ma_5_data[i], maxValue, minValue);
					// Screen y grows downward, so Math.max with top keeps the endpoints from going
					// above the plot area.
					y_temp3=Math.max(y_temp3, getDrawRect().top);
					y_temp4 = Math.max(y_temp4, getDrawRect().top);
					ma_5_Path.moveTo(X_1 + 0.5f*LINEWIDTH, y_temp3);
					ma_5_Path.lineTo(X_2 + 0.5f*LINEWIDTH, y_temp4);
				}
				
				if (i<items.size()-10) {
					y_temp3 = Coordinate.getYCoordinate(getDrawRect(), ma_10_data[i+1], maxValue, minValue);
					y_temp4 = Coordinate.getYCoordinate(getDrawRect(), ma_10_data[i], maxValue, minValue);
					y_temp3= Math.max(y_temp3, getDrawRect().top);
					y_temp4 = Math.max(y_temp4, getDrawRect().top);
					ma_10_Path.moveTo(X_1 + 0.5f*LINEWIDTH, y_temp3);
					ma_10_Path.lineTo(X_2 + 0.5f*LINEWIDTH, y_temp4);
				}
				
				if (i<items.size()-20) {
					y_temp3 = Coordinate.getYCoordinate(getDrawRect(), ma_20_data[i+1], maxValue, minValue);
					y_temp4 = Coordinate.getYCoordinate(getDrawRect(), ma_20_data[i], maxValue, minValue);
					y_temp3= Math.max(y_temp3, getDrawRect().top);
					y_temp4 = Math.max(y_temp4, getDrawRect().top);
					ma_20_Path.moveTo(X_1 + 0.5f*LINEWIDTH, y_temp3);
					ma_20_Path.lineTo(X_2 + 0.5f*LINEWIDTH, y_temp4);
				}
			}
		}
		
		canvas.drawPath(upPath, upPaint);//画涨的K线
		canvas.drawPath(downPath, downPaint); //画跌的K线
		canvas.drawPath(upPath_Line, upPaint_Line);//画涨的刻线
		canvas.drawPath(downPath_Line, downPaint_Line); //画跌的刻线
		canvas.drawPath(equalPath, equalPaint);	//画相等的K线
		// Landscape alone gets the labels for the highest high and lowest low.
		if(_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) //横屏显示最高最低价
		{
			drawMaxMinValue(canvas,maxIndex,minIndex,maxY,minY);
		}
		canvas.drawPath(ma_5_Path, ma_5_Paint);
		canvas.drawPath(ma_10_Path, ma_10_Paint);
		canvas.drawPath(ma_20_Path, ma_20_Paint);
	
	}
	
	
	/**
	 * Puts a price label beside the bar found in drawKLine, to its right by default. With maxIndex
	 * 100, LINEWIDTH 8 and text width 30 the label spans 116 to 146; if the right edge is 140 it
	 * moves left to 66..96. A 10 px leader line is then drawn on the side that faces the bar.
	 */
	private void drawMaxMinValue(Canvas canvas ,int maxIndex ,int minIndex,float maxY,float minY){
		int LINEWIDTH=getLineWidth();
		if(maxIndex>0){
			Paint keePaint = new Paint();
			keePaint.setTextSize(textSize);
			String price = Function.FormatFloat(kMaxValue, digitNum);
			float w = keePaint.measureText(price);
			RectF rect = new RectF(maxIndex+10 +0.5f*LINEWIDTH + 2,maxY,  maxIndex +10 + 0.5f*LINEWIDTH + 2 + w , maxY+15);
			
			if(rect.right > getDrawRect().right){
				//将文本放在bar线的左侧
				rect.set(maxIndex+0.5f*LINEWIDTH+2  -10- w, maxY, maxIndex+0.5f*LINEWIDTH+2-10 , maxY+15);
			}
			//画指示线
			if(rect.left >=maxIndex+0.5f*LINEWIDTH)//在bar左侧画线
				canvas.drawLine(rect.left - 10 , rect.top + 2 , rect.left , rect.top + 2, keePaint);
			else{
				//在bar右侧画线
				canvas.drawLine(rect.right, rect.top + 2 , rect.right + 10 , rect.top + 2, keePaint);
			}
			
			
			//画文字
			keePaint.setColor(style.getChartRuleTextColor());
			keePaint.setStyle(Paint.Style.FILL);
			
			keePaint.setAntiAlias(true);
			canvas.drawText(price, rect.left, rect.bottom, keePaint);
		
		}
		// The low label sits above minY, since its rect ends at minY, while the high label hangs
		// below maxY.
		if (minIndex > 0) {
			Paint keePaint = new Paint();
			keePaint.setTextSize(textSize);
			String price = Function.FormatFloat(kMinValue, digitNum);
			float w = keePaint.measureText(price);
			RectF rect = new RectF(minIndex+10 +0.5f*LINEWIDTH + 2,minY-15,  minIndex +10 + 0.5f*LINEWIDTH + 2 + w , minY);
			if(rect.right > getDrawRect().right){
				//将文本放在bar线的左侧
				rect.set(minIndex+0.5f*LINEWIDTH-w-10,minY -15, minIndex+0.5f*LINEWIDTH -10 , minY);
			}
				//画指示线
				if(rect.left >=minIndex+0.5f*LINEWIDTH)//在bar左侧画线
					canvas.drawLine(rect.left - 10 , rect.bottom -3, rect.left , rect.bottom -3, keePaint);
				else{
					//在bar右侧画线
					canvas.drawLine(rect.right, rect.bottom -3 , rect.right + 10 , rect.bottom -3, keePaint);
				}
				
				
				//画文字
				keePaint.setColor(style.getChartRuleTextColor());
				keePaint.setStyle(Paint.Style.FILL);
				
				keePaint.setAntiAlias(true);
				canvas.drawText(price, rect.left, rect.bottom+10, keePaint);
			}
	}
	/**
	 * Five grid lines split the height into quarters using integer steps. A height of 203 gives
	 * step 50, so the last line lands at top + 200, 3 px above the bottom.
	 */
	protected void drawHorizontalLine(Canvas canvas){
		//画横线
		Rect drawRect =getDrawRect();
		final int step = drawRect.height() / 4;
		for (int i=0;i<5;i++){
			canvas.drawLine(drawRect.left, drawRect.top + i*step , drawRect.right, drawRect.top+i*step, myPaint);
		}
	
	}	
	/**
	 * Portrait shows only the top and bottom prices inside the plot. Landscape shows five
	 * right-aligned labels on the grid lines, just left of the plot edge.
	 */
	protected void drawHorizontalText(Canvas canvas){
		//画坐标信息
		Rect drawRect =getDrawRect();
		float step = drawRect.height() / 4;
	
		Paint paint =  new Paint();
		paint.setAntiAlias(true);
		if(_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			paint.setTextAlign(Align.RIGHT);
		}else{
			paint.setTextAlign(Align.LEFT);
		}
		paint.setTextSize(_context.getResources().getDimension(R.dimen.text_size_10));
		// Value per grid quarter: with max 12 and min 8 it is 1, so the labels read 12, 11, 10, 9,
		// 8.
		float yValue = (float) ((maxValue - minValue) / 4.0);
	
		if(_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{	
			/********** 上下显示 *************/
			String sprice = Function.FormatFloat(maxValue, digitNum);
			float w = paint.measureText(sprice);
			Rect tempRect = new Rect(drawRect.left, drawRect.top-9,  (int)(drawRect.left + w+2) , drawRect.top+9);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(_context.getResources().getColor(R.color.app_lable_text_color));
			canvas.drawText(sprice, drawRect.left + 4, drawRect.top+textHeight, paint);
			
			sprice = Function.FormatFloat(minValue, digitNum);
			w = paint.measureText(sprice);
			tempRect = new Rect(drawRect.left, (int)((drawRect.top+5*step-9)),  (int)(drawRect.left + w+2) , (int)((drawRect.top+5*step+9)));
			canvas.drawText(sprice, drawRect.left + 4, drawRect.bottom -2, paint);
		}else{
			int tempdigitNum = digitNum;
			// Prices above 999 are shown without decimals to keep the axis labels short.
			if(minValue>999) //股指数据，不显示小数
			{
				tempdigitNum = 0 ;
			}
			for (int i=0;i<5;i++){
				String sprice;
				// The bottom label uses minValue directly, so it matches the true minimum rather
				// than max minus four float steps.
				if(i==4){  //最下面的刻度显示最低价
					sprice = Function.FormatFloat(minValue, tempdigitNum);
				}else{
					sprice = Function.FormatFloat(maxValue - i*yValue, tempdigitNum);
				}
				float w = paint.measureText(sprice);
				Rect tempRect = new Rect(drawRect.left, (int) (drawRect.top + i*step -9),  (int)(drawRect.left + w+2) , (int)(drawRect.top + i*step + 9));
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(_context.getResources().getColor(R.color.app_lable_text_color));
				
				if(_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					//最右侧的刻度文本往左偏移
					canvas.drawText(sprice, drawRect.left -4, tempRect.top+tempRect.height()/2+6, paint);
				}else{
					canvas.drawText(sprice, drawRect.left + 4, tempRect.top+tempRect.height()/2+6, paint);
				}
			}
		}
	}
	protected void drawMALines(Canvas canvas) {

	}
	private Rect guidTitleRect;
	/**
	 * Writes the MA5/10/20 values of the bar under the crosshair, or of index 0 when none is
	 * selected. A value of 0 is shown as "--". When the crosshair is in the left half, the texts
	 * go right-aligned from the right edge in reverse order (MA20 first); otherwise they run left
	 * to right from the left edge, each 10 px after the one before.
	 */
	protected void drawGuidTitle(Canvas canvas){
		int i = getCurrentIndex( currentPos.getX());	
		if(i<0) i= 0;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(style.getMaGuideColor()[0]);
		paint.setAntiAlias(true);	
		paint.setTextSize(Function.dip2px(_context,style.getMaFontSize()));  //设置字体大小
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// Centres the text vertically in the strip. With rect top 10, height 24, fmi.top -12 and
		// fmi.bottom 3: 10 + (24 - 3 - 12) / 2 + 12 = 26.
		int fontBasePoint = guidTitleRect.top + ((guidTitleRect.bottom - guidTitleRect.top - fmi.bottom + fmi.top) / 2) - fmi.top;
		String text ;
		float x = 0;
		
		if(currentPos.getX() > 0 && getShowCross() && currentPos.getX() <= (getDrawRect().right + getDrawRect().left)/2){	//字符右对齐

			paint.setTextAlign(Align.RIGHT);
			if(guidItems.get(20)[i] == 0)
			{
				text = "MA20:--";
			}else{
				
				text = String.format("MA20:%.2f", guidItems.get(20)[i]);
			}
			paint.setColor(style.getMaGuideColor()[2]);
			canvas.drawText(text , guidTitleRect.right - 5, fontBasePoint, paint);

			paint.setColor(style.getMaGuideColor()[1]);
			x += paint.measureText(text) + 10;
			
			if(guidItems.get(10)[i] == 0)
			{
				text = "MA10:--";
			}else{
				text = String.format("MA10:%.2f", guidItems.get(10)[i]);
			}
			canvas.drawText(text , guidTitleRect.right - x, fontBasePoint, paint);
			
			
			paint.setColor(style.getMaGuideColor()[2]);
			x += paint.measureText(text) + 10;
			
			if(guidItems.get(5)[i] == 0)
			{
				text = "MA5:--";
			}else{
				text = String.format("MA5:%.2f", guidItems.get(5)[i]);
			}
			paint.setColor(style.getMaGuideColor()[0]);
			canvas.drawText(text, guidTitleRect.right - x, fontBasePoint, paint);
			
	
		}else{	
			paint.setTextAlign(Align.LEFT);
			
			if(guidItems.get(5)[i] == 0)
			{
				text = "MA5:--";
			}else{
				text = String.format("MA5:%.2f", guidItems.get(5)[i]);
			}
			canvas.drawText(text, guidTitleRect.left + 5, fontBasePoint, paint);
			
	
			paint.setColor(style.getMaGuideColor()[1]);
			x += paint.measureText(text) + 10;
			
			if(guidItems.get(10)[i] == 0)
			{
				text = "MA10:--";
			}else{
				text = String.format("MA10:%.2f", guidItems.get(10)[i]);
			}
			canvas.drawText(text, guidTitleRect.left + x, fontBasePoint, paint);
			
			paint.setColor(style.getMaGuideColor()[2]);
			x += paint.measureText(text) + 10;
			
			if(guidItems.get(20)[i] == 0)
			{
				text = "MA20:--";
			}else{
				text = String.format("MA20:%.2f", guidItems.get(20)[i]);
			}
			canvas.drawText(text , guidTitleRect.left + x, fontBasePoint, paint);
			
		}
		
	}


	/**
	 * Snaps the crosshair to the slot under the touch point, clamped to the visible bars. It draws
	 * both lines through that bar's close and a ring at the crossing. Minute-based styles also get
	 * a date-time tag at the top, and every style gets a price tag at the right edge. Then
	 * currentIndex is set to that bar.
	 */
	protected void drawCross(Canvas canvas){
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(style.getChartCrossColor());
		int fixIndex = getContainsLineCount(currentPos.getX() - getDrawRect().left); //得到所在点的bar
		if(fixIndex<0 || fixIndex>endIndex - startIndex)
		{
			fixIndex = endIndex - startIndex;
		}
		// Centre of the slot, using the same slot width of line width plus 2 as drawKLine.
		float x = getDrawRect().left  + (getLineWidth() + 2) * fixIndex + getLineWidth() * 0.5f;
		
		float y = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(endIndex - fixIndex)).getClose(), maxValue, minValue);
		float tempValue = ((KLineData) items.get(endIndex - fixIndex)).getClose();
		int top ;
		if(_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			top = guidTitleRect.top;
		}else {
			top = getDrawRect().top;
		}
		//画横线
		canvas.drawLine(getDrawRect().left, y, getDrawRect().right, y, paint);
		//画竖线
		canvas.drawLine(x, top, x, getDrawRect().bottom+footerRect.bottom, paint); 
		
		//画中心点
		int width = Function.dip2px(_context,4);
		RectF rect = new RectF(x - width , y - width, x + width, y + width);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(style.getChartBackgroundColor());
		canvas.drawOval(rect, paint);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(style.getChartCrossColor());
		canvas.drawOval(rect, paint);
		
		
		

		//绘制文本信息
		paint.setColor(style.getChartFloatCursorBackColor());
		paint.setStyle(Paint.Style.FILL);
		
		paint.setTextSize(16);
		float textWidth;
		
		String text="";
		if(diagramStyle == Stock.DiagramStyle.KLine_One_Minute || diagramStyle == Stock.DiagramStyle.KLine_Five_Minute
				    || diagramStyle == Stock.DiagramStyle. KLine_Half_Hour || diagramStyle == Stock.DiagramStyle.KLine_Hour)
		{
			// Only minute-based styles build a date-time tag; for the others text stays empty and
			// the tag has zero width.
			text = String.format("%s %s",  Function.convertDateExceptYear(((KLineData) items.get(endIndex - fixIndex)).getDate()), Function.convertTime(((KLineData) items.get(endIndex - fixIndex)).getTime()));
		}
		textWidth = paint.measureText(text);
		
		 rect = new RectF(x - textWidth / 2 - 5 , top, x + textWidth / 2 + 5 ,getDrawRect().top+18);
		// Slides the tag back inside the plot when it would cross the right or left edge, and
		// re-centres the text x on it.
		if(rect.right > getDrawRect().right){
			rect.set(getDrawRect().right - rect.width(),rect.top,getDrawRect().right,rect.bottom);
			x = rect.left + rect.width() / 2;
		}else if(rect.left < getDrawRect().left){			//日期文本框越过左侧绘图区
			rect.set(getDrawRect().left,rect.top,getDrawRect().left + rect.width() , rect.bottom);
			x = rect.left + rect.width() / 2;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(style.getChartFloatCursorTextColor());
		paint.setTextAlign(Align.CENTER);
		canvas.drawText(text, x, getDrawRect().top+15 , paint);
		
		//右侧价格信息
		text = Function.FormatFloat(tempValue, digitNum);
		textWidth = paint.measureText(text) + 3;
		paint.setColor(style.getChartFloatCursorBackColor());
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(getDrawRect().right - textWidth , y - 18 , getDrawRect().right , y, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(style.getChartFloatCursorTextColor());
		paint.setTextAlign(Align.RIGHT);
		canvas.drawText(text, getDrawRect().right-2, y - 2, paint);
		
	
		this.currentIndex = endIndex - fixIndex;
	}

	private HashMap<Integer,float[]> guidItems;
	
	/**
	 * Maps a touch x to an item index: slot count from the left edge, clamped to 0..endIndex, then
	 * flipped as endIndex minus slots, since the left edge holds endIndex. It gives -1 when the
	 * crosshair is off.
	 */
	private void caculateCurrentIndex(float currentX){
		
		 int fixIndex = getContainsLineCount(currentX - getDrawRect().left); //得到所在点的bar	
		if(!getShowCross()){
			currentIndex = -1;
		}else{
			if(fixIndex<0 || fixIndex>endIndex)
			{
				if(fixIndex <0){
					fixIndex = 0;
				}
				if(fixIndex>endIndex)
					fixIndex = endIndex;
				
				currentIndex = endIndex-fixIndex;
			}else{
				currentIndex = endIndex - fixIndex;
			}
		}
	}
	/**
	 * 根据currentX返回currentIndex
	 * @return currentIndex
	 */
	
	private int getCurrentIndex(float currentX){
		int value = -1;
		 int fixIndex = getContainsLineCount(currentX - getDrawRect().left); //得到所在点的bar	
		if(!getShowCross()){
			value = -1;
		}else{
			if(fixIndex<0 || fixIndex>endIndex)
			{
				if(fixIndex <0){
					fixIndex = 0;
				}
				if(fixIndex>endIndex)
					fixIndex = endIndex;	
				value = endIndex-fixIndex;
			}else{
				value = endIndex - fixIndex;
			}
		}
		return value;
	}
	
	/**
	 * Bars are 8 px times scale, truncated, plus 2 px spacing; a 600 px rect at scale 1 fits 600 /
	 * 10 = 60 bars.
	 */
	private int caculateDrawCount(){		
		int unwidthSize =  (int) (8 *  scale);	
		int result = getDrawRect().width() / (unwidthSize + 2);
		return result;
	}
	@Override
	public void doLayout(int left, int top, int right, int bottom) {
		int leftMargin = Function.dip2px(_context,30);
		if(_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			leftMargin = 0;
		}
		guidTitleRect.set(left + leftMargin + 10 , top + 10, right - 10, top + 10 + 24);
		
		super.doLayout(left + leftMargin + 10,top + 10, right - 10, top + (bottom - top - textHeight)/3*2 + 10);
		footerRect = new Rect(left + leftMargin + 10,getWidgetRect().bottom, right - 10, getWidgetRect().bottom + textHeight);
		// The footer rect must be in place before caculateByDrawRect, because the footer takes its
		// bounds from it.
		footer.setDrawRect(footerRect);	
		caculateByDrawRect();
		
		doDrawIndexChanged();
	}
	@Override
	public void reset() {
		
		items.clear();

		caculateByDrawRect();
	}
	
	
	@Override
	protected void caculateByDrawRect(){
		super.caculateByDrawRect();
		drawCount = caculateDrawCount();
		
		// With fewer items than fit, all are shown. Otherwise startIndex is kept, unless the window
		// would pass the oldest item, and the window extends to drawCount bars.
		if(items.size() < drawCount){
			endIndex = items.size() - 1;
			startIndex = 0;
		}else{
			endIndex = startIndex + drawCount - 1 ;
			if(endIndex > items.size() - 1){
				endIndex = items.size() - 1;
				startIndex = endIndex - drawCount + 1;
			}
		}
		
		doDrawIndexChanged();
	}
	@Override
	public void prepareZoom(float beginX, float currentX) {

	}
	private int zoomCenterIndex = -1;
	@Override
	public void clearZoom() {
		zoomCenterIndex = -1;
	}
	/**
	 * zoomType 0 is refused at minScale and positive types at maxScale, returning false without
	 * change. Otherwise the scale changes and the window is rebuilt around zoomCenterIndex, which
	 * is fixed on the first step of a gesture and kept until clearZoom.
	 */
	@Override
	public boolean doZoom(int zoomType, float currentX) {
		boolean result = false;
		
		
		if ( (zoomType == 0 && scale <= minScale)
				|| (zoomType > 0 && scale >= maxScale) ) {
			return result;
		}
		
		super.doZoom(zoomType, currentX);
		int canDrawCount = caculateDrawCount();
		
		if(canDrawCount >= items.size()){
			startIndex = 0;
			endIndex = items.size() - 1;	
		}else{
			//以选中点为中心缩放 
			Rect drawRect = getDrawRect();
			// t is the touch point's share of the width measured from the right edge. Example:
			// width 600, left 0, x 150 gives t 0.75; window 10..70 gives centre 55; 40 bars then
			// give start 55 - 30 = 25 and end 64.
			float t = (drawRect.right - currentX) /drawRect.width();
			if(zoomCenterIndex < 0)
				zoomCenterIndex =  (int) (startIndex + (endIndex - startIndex) *t);
			startIndex = (int) (zoomCenterIndex - canDrawCount * t) ; 
			startIndex = startIndex>=0 ? startIndex:0;
			endIndex = startIndex + canDrawCount - 1;
			endIndex =( endIndex> items.size() - 1 ? items.size() - 1 : endIndex);
		}
		drawCount = canDrawCount;
		doDrawIndexChanged();
		result = true;
		
		return result;
	}
	
	/**
	 * Upper bound of the scale over the window, taking in the highs and every MA value. It updates
	 * kMaxValue along the way, but returns the stored maxValue while the crosshair is shown so the
	 * scale holds still during drags.
	 */
	protected float getMaxValue(int startIndex, int endIndex){
		float result = 0;
		if(getShowCross()){		//十字光标移动 取屏幕最大 最小值
			result = this.maxValue;
						
		}else{
			kMaxValue=0;
			for(int i = startIndex;i <= endIndex;i++){
				kMaxValue = Math.max(kMaxValue, ((KLineData) items.get(i)).getHigh());
				if(i < guidItems.get(5).length)	
					result = Math.max(result, guidItems.get(5)[i]);
				if(i < guidItems.get(10).length)
					result = Math.max(result, guidItems.get(10)[i]);
				if(i < guidItems.get(20).length)
					result = Math.max(result, guidItems.get(20)[i]);
				
				result = Math.max(result, kMaxValue);
			}
		}

		return result;
	}
	
	/**
	 * Lower bound over the window. MA entries equal to 0 are skipped, so missing averages never
	 * drag the scale down to zero. It starts from Float.MAX_VALUE and updates kMinValue unless the
	 * crosshair is shown.
	 */
	protected float getMinValue(int startIndex, int endIndex){
		float result = 0;
		if(getShowCross()){		
			result = this.minValue;
		}else{
			result = kMinValue = Float.MAX_VALUE;
			for(int i = startIndex;i <= endIndex;i++){
				kMinValue = Math.min(kMinValue, ((KLineData) items.get(i)).getLow());
				if( guidItems.get(5)[i]!= 0)	
					result = Math.min(result, guidItems.get(5)[i]);
				if(guidItems.get(10)[i] != 0)
					result = Math.min(result, guidItems.get(10)[i]);
				if(guidItems.get(20)[i] != 0)
					result = Math.min(result, guidItems.get(20)[i]);
				
				result = Math.min(result, kMinValue);
			} 
		}

		return result;
	}

	private KLineData currentData = null;
	@Override
	public void setRealTimeData(Object newItem) {
		if(items.isEmpty()) return;
		currentData = (KLineData) newItem;
		KLineData lastItem = (KLineData) items.get(0);
		int type = -1; //0，更新数据 1，新增数据
		if(diagramStyle == DiagramStyle.KLine_Day || diagramStyle == DiagramStyle.KLine_Week 
				|| diagramStyle == DiagramStyle.KLine_Month || diagramStyle == DiagramStyle.KLine_Year)
		{
			if(lastItem.getDate() == currentData.getDate())
			{
				type = 0;
			}else{
				type = -1;
				return;
			}
		}else{  //分钟部分
			int dvalue = currentData.getTime() - lastItem.getTime();

			if(diagramStyle == DiagramStyle.KLine_Five_Minute)
			{
				if(lastItem.getDate() != currentData.getDate() || (dvalue / 5 > 0))
					type = 1;
				else
					type = 0;
		
			}else if(diagramStyle == DiagramStyle.KLine_Half_Hour){
				if(lastItem.getDate() != currentData.getDate() || (dvalue / 30 > 0))
					type = 1;
				else
					type = 0;
			}
			else if(diagramStyle == DiagramStyle.KLine_Hour){
				if(lastItem.getDate() != currentData.getDate() || currentData.getTime()/100 != lastItem.getTime()/100 )
					type = 1;
				else
					type = 0;
			}
		}
		
		if(type == 0){ //更新数据
			lastItem.setClose(currentData.getClose());
			lastItem.setPreClose(currentData.getPreClose());
			// High and low widen but never shrink, so extremes already seen in the bar are kept.
			lastItem.setHigh(Math.max(lastItem.getHigh(), currentData.getHigh()));
			lastItem.setLow(Math.min(lastItem.getLow(), currentData.getLow()));
			lastItem.setBuy(currentData.getBuy());
			lastItem.setSale(currentData.getSale());
			lastItem.setDiff(currentData.getDiff());
			lastItem.setDiffrate(currentData.getDiffrate());
		}else if (type == 1) { //新增数据
			// Prepending keeps index 0 as the newest bar; the footer, window and MA arrays are
			// then rebuilt to match the longer list.
			items.add(0, currentData);
			footer.setDatas(items);
			caculateByDrawRect();
			caculateMAData();
		}
		
	
	}

	
	/**
	 * Builds the close series in list order (newest first) and stores the averages under keys 5,
	 * 10 and 20. drawKLine, getMaxValue, getMinValue and drawGuidTitle read these keys.
	 */
	private void caculateMAData(){
		float[] close=new float[items.size()];
		for (int i=0;i<items.size();i++){
			close[i]=((KLineData) items.get(i)).getClose();
		}
		float[] data5=Formula.MA(5,close);
		float[] data10=Formula.MA(10,close);
		float[] data20=Formula.MA(20,close);
		guidItems.put(5, data5);
		guidItems.put(10, data10);
		guidItems.put(20, data20);
		
		
	}
	@Override
	public void doTouch(){
		super.doTouch();
		distance = 0;
		diffCount = 0;
		
	}
	@Override
	public void doMouseMove(float x,float y) {
		super.doMouseMove(x,y);
		caculateCurrentIndex(x);
	}
	@Override
	public boolean doScroll(float distanceX, float distanceY) {
		boolean result = false;
		distance += distanceX;


		int value = (int) distance * (-1) / 10;

		if(value != 0){
			if(drawCount < items.size()){  //超出一屏才开始移动
				startIndex += value;
				
				if(startIndex >=0 ){
					endIndex += value;
				}else{
					startIndex = 0;
					endIndex = drawCount - 1;
				}
				
				
				if(endIndex > items.size()-1)
				{
					endIndex = items.size()-1;
					startIndex = endIndex - drawCount + 1;
					distance = 0;
					if(endIndexListener != null)
					{
						endIndexListener.OnEndIndex();
					}
				}else{
					distance = 0;
					doDrawIndexChanged();
					result = true;
				}
			
			}else{
				result = true;
			}
		}else{
			result = true;
		}
		
		return result;
	}
	

	@Override
	public void setItems(List value){
		super.setItems(value);
		footer.setDatas(items);
		caculateByDrawRect();
		guidItems.clear();
		caculateMAData();
	}
	@Override
	public void setItems_Inc(List datas){
		// Appended data refreshes the footer and MAs but keeps the current window.
		super.setItems_Inc(datas);
		footer.setDatas(items);
		caculateMAData();
	}
	
	

	/**
	 * Reports the visible window to the listener, if one is set, after layout, scroll or zoom
	 * changes it.
	 */
	private void doDrawIndexChanged(){
		if(drawIndexChanged != null){
			drawIndexChanged.OnDrawIndexChanged(startIndex, endIndex);
		}
	}




}
