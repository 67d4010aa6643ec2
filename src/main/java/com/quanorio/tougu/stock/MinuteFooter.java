/*
 * Draws the time labels along the bottom of a minute-line chart, just below the diagram's drawing
 * rectangle. The diagram's end index and scale, together with the device orientation, decide where
 * the labels fall and which values they show. The label loop casts the diagram to MLineDiagram to
 * get its line gap.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.quanorio.tougu.utils.Function;

public class MinuteFooter extends BaseFooter {

	public MinuteFooter(Context context, Diagram diagram) {
		super(context, diagram);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = diagram.getDrawRect();
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(16);
		paint.setTypeface(Typeface.SANS_SERIF);
		paint.setStyle(Paint.Style.STROKE);
		int time = 600;
		int x = rect.left;
		int H = 20;
		paint.setColor(style.getChartDateFontColor());
		// The leftmost label is drawn only when the view ends at the last item.
		if (diagram.getEndIndex() == (diagram.getItems().size() - 1)) {
			paint.setColor(style.getChartDateFontColor());
			canvas.drawText(Function.convertTime(time), x, rect.bottom + H, paint);
		}
		int count = (int) Math.ceil(11 / diagram.getScale());
		// Example: 400 items with end index 139 leave 260 points after the view, giving shouldXNum
		// 20 and shouldTimeNum 2, so time starts at 600 + 400 = 1000.
		int shouldXNum = (diagram.getItems().size() - diagram.getEndIndex() - 1) % 120;
		int shouldTimeNum = (diagram.getItems().size() - diagram.getEndIndex() - 1) / 120;
		time += (shouldTimeNum) * 200;
		int step = 2;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			step = 1;
		} 
		for (int i = step; i < count; i += step) {
			// On the first pass (i == step) the gap spans just 120 * step -
			// shouldXNum points.
			if (i == step) {
				x += (int) (((MLineDiagram) diagram).getLineGap() * (120 * step - shouldXNum) * diagram.getScale());
			} else {
				x += (int) (((MLineDiagram) diagram).getLineGap() * 120 * diagram.getScale()) * step;
			}
			paint.setTextAlign(Paint.Align.CENTER);
			time += step * 200;
			String sTime = Function.convertTime(time);
			float w = paint.measureText(sTime);
			// A label whose centre lies within half its width of rect.right is right-aligned, so
			// it does not run past the edge.
			if ((rect.right - x) < w / 2) {
				paint.setTextAlign(Paint.Align.RIGHT);
			}
			// Values of 2400 or more have 2400 subtracted before formatting.
			if (time < 2400) {
				canvas.drawText(Function.convertTime(time), x, rect.bottom + H, paint);
			} else {
				canvas.drawText(Function.convertTime(time - 2400), x, rect.bottom + H, paint);
			}
		}
		// 最后一根线的位置
		if (diagram.getScale() == 1f) {
			time += 200;
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(Function.convertTime(time - 2400),
					(rect.right), rect.bottom + H, paint);
		}
	}
}
