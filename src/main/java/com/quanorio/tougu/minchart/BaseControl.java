package com.quanorio.tougu.minchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.AppOper;

/**
 * Base chart view: onDraw forwards to paint(), which subclasses override to draw.
 */
public class BaseControl extends View {

	public final int TOUCH_OFFSET = 30;

	public BaseControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		g = new Paint();
	}

	public AppOper appOper;

	public Paint g = null;

	@Override
	protected void onDraw(Canvas canvas) {
		paint(canvas);
	}

	public void paint(Canvas canvas) {

	}

	/**
	 * postInvalidate lets callers request a redraw from threads other than the UI thread.
	 */
	public void repaint() {
		postInvalidate();
	}

	public void setListener(AppOper appOper) {
		this.appOper = appOper;
	}

	/**
	 * 画虚线
	 * 
	 * @param canvas
	 * @param paint
	 * @param x
	 *            起始位置的x坐标
	 * @param y
	 *            起始位置的y坐标
	 * @param nSpace
	 *            长度
	 */
	public void drawPointColLine(Canvas canvas, Paint paint, int x, int y,
			int nSpace) {
		// Dots fall on odd absolute y values, not at offsets from y, so the start's parity does
		// not matter. For example, y=10 and nSpace=4 draws 1-pixel dashes at 11 and 13.
		for (int i = y; i < y + nSpace; i++) {
			if (i % 2 == 1) {
				canvas.drawLine(x, i, x, i + 1, paint);
			}
		}
	}

	/**
	 * 画虚线
	 * 
	 * @param canvas
	 * @param paint
	 * @param x
	 *            起始位置的x坐标
	 * @param y
	 *            起始位置的y坐标
	 * @param nSpace
	 *            长度
	 */
	public void drawPointRowLine(Canvas canvas, Paint paint, int x, int y,
			int nSpace) {
		for (int i = x; i < x + nSpace; i++) {
			if (i % 2 == 1) {
				canvas.drawLine(i, y, i + 1, y, paint);
			}
		}
	}

	/**
	 * 画虚线
	 * 
	 * @param canvas
	 * @param paint
	 * @param x
	 *            起始位置的x坐标
	 * @param y
	 *            起始位置的y坐标
	 * @param nSpace
	 *            长度
	 */
	public void drawStartPointRowLine(Canvas canvas, Paint paint, int x,
			int y, int nSpace) {
		for (int i = x; i < x + nSpace; i++) {
			// Draws 4-pixel dashes starting at multiples of 8 in absolute x. For example, x=3 and
			// nSpace=20 draws dashes at 8 and 16.
			if (i % 8 == 0) {
				canvas.drawLine(i, y, i + 4, y, paint);
			}
		}
	}

}
