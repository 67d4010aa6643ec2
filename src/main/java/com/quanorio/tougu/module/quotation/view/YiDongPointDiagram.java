/*
 * Draws one chart marker: a filled dot at the data point, a short connector, and a rounded box
 * holding the title above or below it. Sizes are set once in the constructor through
 * Function.dip2px. Each drawYiDong call then picks colours from the tendency and the isNew flag,
 * keeps the box inside the given bounds and flips it to the other side when it would leave them.
 * The three paints are shared and changed during drawing, so each call first resets the colour and
 * style it relies on.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.layout.self.Function;

//异动点分析 ：绘制UI
public class YiDongPointDiagram {
	/**
	 * These starting numbers are replaced in init, which the constructor calls, so drawing only
	 * ever uses the converted values.
	 */
	int radis = 10;
	int spaceBetweenLineAndRoundRect = 3;//中心线与文本框的距离
	int textPaddingHorizontal = 7;//文本框内容与文本框在水平方向上的距离
	int circleAndTextLineHeight = 10;// 文本框与中心点的连接线的长度
	int textPaddingVertical = 2;//文本框内容与文本框在垂直方向上的距离
	
	int roundRectRadis = 11;//文本框的圆角度数
	int roundRectHeight = 20;//文本框的高度
	int textSize = 12;//文本大小
	int lineW=1;
	public static final int TextOnTop = 1;
	public static final int TextOnBottom = 2;
	
	public static final int UPtendency = 1;
	public static final int Downtendency =2;
	
	private Context mContext;
	final int YIDONG_UP_COLOR = 0xFFF54949;
	final int YIDONG_DOWN_COLOR = 0xFF00B267;
	final int YIDONG_NEW_COLOR = 0xFFFFFFFF;
	final int YIDONG_NOMAL_BACK = 0xCCFFFFFF;
	
	Paint drawLinePaint;
	Paint textPaint;
	Paint drawWhiteBackPaint;
	
	private boolean isNew = false;//包含最新一条也显示最新:默认没有，false
	private int tendency = 1;//默认红色
	
	public YiDongPointDiagram(Context context) {
		this.mContext = context;
		init(mContext);
	}
	private void init(Context context) {
	
		radis = Function.dip2px(JrjMyApplication.getInstance(), 4.0f);
		lineW = Function.dip2px(JrjMyApplication.getInstance(), 1.0f);
		spaceBetweenLineAndRoundRect = Function.dip2px(JrjMyApplication.getInstance(), 3.0f);
		textPaddingHorizontal = Function.dip2px(JrjMyApplication.getInstance(), 7.0f);
		circleAndTextLineHeight = Function.dip2px(JrjMyApplication.getInstance(), 10.0f);
		textPaddingVertical = Function.dip2px(JrjMyApplication.getInstance(), 2.0f);
		roundRectRadis = Function.dip2px(JrjMyApplication.getInstance(), 11.0f);
		roundRectHeight = Function.dip2px(JrjMyApplication.getInstance(), 20.0f);
		textSize = Function.dip2px(JrjMyApplication.getInstance(), 12.0f);
		
		drawLinePaint = new Paint();
		drawLinePaint.setAntiAlias(true);
		drawLinePaint.setStyle(Style.FILL);
		drawLinePaint.setStrokeWidth(lineW);
		
		drawWhiteBackPaint = new Paint();
		drawWhiteBackPaint.setAntiAlias(true);
		drawWhiteBackPaint.setStyle(Style.FILL);
		drawWhiteBackPaint.setColor(YIDONG_NOMAL_BACK);
		
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Style.FILL);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Align.CENTER);
	}

	public int getTendency() {
		return tendency;
	}

	public void setTendency(int tendency) {
		this.tendency = tendency;
	}
	

	public boolean isNew() {
		return isNew;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	
	/**绘制异动点
	 * @param canvas
	 * @param rect
	 * @param x
	 * @param y
	 * @param title
	 * @param textPosition
	 */
	public void drawYiDong(Canvas canvas,RectF rect, float x, float y, String title, int textPosition){//1:text on top; 2. bottom
		// Reset to FILL because the previous call may have left this paint in STROKE mode for the
		// box outline, which would make the dot a ring.
		drawLinePaint.setStyle(Style.FILL);
		// Any tendency other than UPtendency gets the down colour, not only Downtendency.
		if (UPtendency == getTendency()) {
			drawLinePaint.setColor(YIDONG_UP_COLOR);
			textPaint.setColor(YIDONG_UP_COLOR);
		}
		else{
			drawLinePaint.setColor(YIDONG_DOWN_COLOR);
			textPaint.setColor(YIDONG_DOWN_COLOR);
		}

		//异动点事件的宽度
		float realTextWidth = textPaint.measureText(title);
		// Baseline shift that centres the glyphs on a given y: half the font height minus the
		// descent, added to the box's centre line in drawText.
		float textHandleOffset = (textPaint.descent() - textPaint.ascent()) / 2f - textPaint.descent();
		float realTextRectWidth = realTextWidth + textPaddingHorizontal * 2;
		
		float realTextRectHeight = roundRectHeight;
		// Distance from the point to the far edge of the box, taken from getComH.
		float realRectHeigh = getComH();
		float newX = x;
		float newY = y;
		
		if (rect != null) {

			// Clamping moves only the box and the text; the dot and connector stay at x. Example:
			// x = 5, rect.left = 0 and box width 40 give newX = 20. The right check runs second,
			// so it wins when the box is wider than rect.
			if (x - realTextRectWidth / 2 < rect.left) {
				newX = rect.left + realTextRectWidth / 2;
			}
			if (x + realTextRectWidth / 2 > rect.right) {
				newX = rect.right - realTextRectWidth / 2;
			}
			// The side flips when the requested one would leave rect, and the other side is not
			// checked afterwards.
			if (TextOnTop == textPosition) {
				
				if (y - realRectHeigh < rect.top) {
					textPosition = TextOnBottom;
				}
			}
			else{
				if (y + realRectHeigh >rect.bottom) {
					textPosition = TextOnTop;
				}
			}

		}
		
		if (TextOnTop == textPosition) {
			
			// The box starts at newY - comH and is roundRectHeight tall, so its lower edge sits
			// spaceBetweenLineAndRoundRect above the end of the connector.
			RectF realTextRectPoint = new RectF(newX - realTextRectWidth / 2, newY - realRectHeigh, newX + realTextRectWidth / 2, newY - realRectHeigh + realTextRectHeight);
			
			canvas.drawCircle(x, y, radis, drawLinePaint);
			canvas.drawLine(x, y, x, y - radis - circleAndTextLineHeight, drawLinePaint);
			drawLinePaint.setStyle(Style.FILL);
			// A new item gets a box filled with the tendency colour and white text. Otherwise a
			// translucent white background is painted first and only the outline is stroked on top
			// of it.
			if (isNew) {
				textPaint.setColor(YIDONG_NEW_COLOR);
				drawLinePaint.setStyle(Style.FILL);
			}
			else{
				canvas.drawRoundRect(realTextRectPoint, roundRectRadis, roundRectRadis, drawWhiteBackPaint);
				drawLinePaint.setStyle(Style.STROKE);
			}
			
			canvas.drawRoundRect(realTextRectPoint, roundRectRadis, roundRectRadis, drawLinePaint);
			canvas.drawText(title, newX, newY - realRectHeigh + roundRectHeight / 2 + textHandleOffset, textPaint);
			
		}
		else{
	
			// Mirror of the top case: the box's lower edge lies at newY + comH and the connector
			// runs downward.
			RectF realTextRectPoint = new RectF(newX - realTextRectWidth / 2, newY + realRectHeigh - realTextRectHeight, newX + realTextRectWidth / 2, newY + realRectHeigh );
			canvas.drawCircle(x, y, radis, drawLinePaint);
			canvas.drawLine(x, y, x, y + radis+circleAndTextLineHeight, drawLinePaint);
			if (isNew) {
				textPaint.setColor(YIDONG_NEW_COLOR);
				drawLinePaint.setStyle(Style.FILL);
			}
			else{
				canvas.drawRoundRect(realTextRectPoint, roundRectRadis, roundRectRadis, drawWhiteBackPaint);
				drawLinePaint.setStyle(Style.STROKE);
			}
			
			canvas.drawRoundRect(realTextRectPoint, roundRectRadis, roundRectRadis, drawLinePaint);
			canvas.drawText(title, newX, newY + realRectHeigh - roundRectHeight / 2 + textHandleOffset, textPaint);
		
		}
		
	}

	/**
	 * Total reach of the marker: dot radius, connector, gap and box height. drawYiDong uses it
	 * both to place the box and to test whether the box fits in rect.
	 */
	public float getComH() {
		return radis + circleAndTextLineHeight + spaceBetweenLineAndRoundRect + roundRectHeight ;
	}

}
