/*
 * Draws a fund's net value as a line of closing prices with a translucent fill beneath it,
 * replacing the candles and moving averages of KLineDiagram. doLayout computes the plot rectangle
 * and a footer strip, reserving room for a price label measured from a sample string. draw paints
 * the frame, then returns early on load failure or an empty window; otherwise it draws the grid,
 * footer, line, right-hand text and optional cross. The value range comes from closing prices over
 * startIndex..endIndex inclusive, and it stays frozen while the cross is shown.
 */
package mh.quotationchart.stock.diagram;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import mh.quotationchart.R;
import mh.quotationchart.stock.Coordinate;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.footer.FundNetValueFooter;
import mh.quotationchart.stock.style.IStyle;

public class FundNetValueDiagram extends KLineDiagram {
	/**
	 * Translucent blue fill for the area under the net value line.
	 */
	Paint fillPaint;
	Path fillPath = new Path();

	public FundNetValueDiagram(Context context, IStyle style) {
		super(context, style);
		footer = new FundNetValueFooter(context, this);

		upPaint_Line.setColor(0xFF03539F);

		fillPaint = new Paint();
		fillPaint.setColor(0x104D88BE);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void resetPath() {
		super.resetPath();
		fillPath.reset();
	}

	@Override
	public void doLayout(int left, int top, int right, int bottom) {
		// Does not call super, so isLandScape is not updated here; widgetRect is still recorded.
		widgetRect.set(left, top, right, bottom);

		Paint paint = new Paint();
		paint.setTextSize(_context.getResources().getDimension(R.dimen.dim_10));
		String textWidth = "9.9999";
		// Width of a sample label at the dim_10 size, used to indent either the footer or the
		// plot.
		int width = (int) paint.measureText(textWidth);

		// In portrait only the footer is indented by the label width. In landscape the plot itself
		// is indented.
		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			// Insets the plot 10 px on every side plus a further 24 px at the bottom; the footer
			// spans from the plot's bottom edge down by textHeight + 10.
			drawRect.set(left + 10, top + 10, right - 10, bottom - 10 - 24);

			footerRect = new Rect(drawRect.left + width, drawRect.bottom, drawRect.right, getDrawRect().bottom
					+ textHeight + 10);
			footer.setDrawRect(footerRect);
		} else {
			drawRect.set(left + 10 + width, top + 10, right - 10, bottom - 10 - 24);

			footerRect = new Rect(drawRect.left, drawRect.bottom, drawRect.right, getDrawRect().bottom + textHeight
					+ 10);
			footer.setDrawRect(footerRect);
		}
	}

	@Override
	public Rect getRectWithTitle() {
		return drawRect;
	}

	/**
	 * Returning drawRect makes callers that use the widget area, such as drawNoData, work within
	 * the plot rectangle.
	 */
	@Override
	public Rect getWidgetRect() {
		return drawRect;
	}

	@Override
	public void draw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(style.getChartFrameColor());

		canvas.drawRect(drawRect, paint);

		if (!continueDraw)
			return;

		// Requires a computed window (endIndex > 0) and at least one item before any data is
		// drawn.
		if (endIndex <= 0 || items.size() == 0)
			return;
		// 绘制格子
		drawHorizontalLine(canvas);
		footer.draw(canvas);
		// 绘制K线
		drawKLine(canvas);
		// 绘制均线
		drawMALines(canvas);
		// 右侧文字
		drawHorizontalText(canvas);
		if (getShowCross())
			drawCross(canvas);
	}

	@Override
	protected void drawKLine(Canvas canvas) {
		// Walks from endIndex - 1 down to startIndex, joining item i to item i + 1, so
		// items.get(endIndex) must exist. Item i is drawn at left + (endIndex - i) * (lineWidth +
		// 2); with a 12 px line width, item endIndex sits at the left edge and item endIndex - 1
		// sits 14 px to its right. The fill path rises from the bottom-left corner, follows the
		// points, and drops at the right edge.
		resetPath();
		float lastY, lastX;
		float currentY, currentX;
		int lineWidth = getLineWidth();
		maxValue = getMaxValue(startIndex, endIndex);
		minValue = getMinValue(startIndex, endIndex);
		fillPath.moveTo(drawRect.left, drawRect.bottom);
		for (int i = (endIndex - 1); i >= startIndex; i--) {

			currentX = getDrawRect().left + (endIndex - i) * (lineWidth + 2);

			currentY = (int) Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getClose(), maxValue,
					minValue);// 收盘价
			lastX = getDrawRect().left + (endIndex - i - 1) * (lineWidth + 2);
			lastY = (int) Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i + 1)).getClose(), maxValue,
					minValue);

			upPath_Line.moveTo(currentX + (lineWidth * 0.5f), currentY);
			upPath_Line.lineTo(lastX + (lineWidth * 0.5f), lastY);

			if (i == startIndex) {
				fillPath.lineTo(lastX, lastY);
				fillPath.lineTo(currentX, currentY);
				fillPath.lineTo(drawRect.right, currentY);
				fillPath.lineTo(drawRect.right, drawRect.bottom);
			} else if (i == endIndex - 1) {
				fillPath.moveTo(drawRect.left, drawRect.bottom);
				fillPath.lineTo(drawRect.left, lastY);
				fillPath.lineTo(currentX + (lineWidth * 0.5f), currentY);
			} else {
				fillPath.lineTo(lastX + lineWidth * 0.5f, lastY);
			}
		}

		fillPath.close();
		canvas.drawPath(upPath_Line, upPaint_Line);
		canvas.drawPath(fillPath, fillPaint);
	}

	@Override
	protected void drawGuidTitle(Canvas canvas) {

	}

	@Override
	protected void drawMALines(Canvas canvas) {

	}

	@Override
	protected float getMaxValue(int startIndex, int endIndex) {
		// While the cross is shown, the previous range is returned so moving the cursor does not
		// rescale the line.
		if(getShowCross()){
			return maxValue;
		}
		kMaxValue = Float.MIN_VALUE;
		// The range includes endIndex itself, matching drawKLine's read of item i + 1.
		for(int i=startIndex;i<=endIndex;i++){
			kMaxValue = Math.max(kMaxValue, ((KLineData) items.get(i)).getClose());
		}
		return kMaxValue;
	}

	@Override
	protected float getMinValue(int startIndex, int endIndex) {
		if(getShowCross()){
			return minValue;
		}
		kMinValue = Float.MAX_VALUE;
		for(int i=startIndex;i<=endIndex;i++){
			kMinValue = Math.min(kMinValue, ((KLineData) items.get(i)).getClose());
		}
		return kMinValue;
	}

}
