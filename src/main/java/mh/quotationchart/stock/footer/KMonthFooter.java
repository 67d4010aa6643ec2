/*
 * Labels monthly K-line charts with a year mark wherever the year changes, walking the visible
 * items from endIndex - 1 down to startIndex and drawing each mark through drawTextAndLine.
 */
package mh.quotationchart.stock.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.diagram.Diagram;

public class KMonthFooter extends BaseFooter {

    public KMonthFooter(Context context, Diagram diagram) {
        super(context, diagram);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawDatas == null || drawDatas.size() == 0)
            return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(style.getChartDateFontSize());
        paint.setTextAlign(Paint.Align.CENTER);
        int frontYear = 0;
        // The starting year comes from the item at endIndex, so a label appears only where the
        // year first differs; years N, N, N+1, N+1 as i falls give one label, at the first N+1.
        frontYear = (Integer) ((KLineData) drawDatas.get(diagram.getEndIndex())).getDate() / 10000;
        for (int i = diagram.getEndIndex() - 1; i >= diagram.getStartIndex(); i--) {
            int year = ((Integer) ((KLineData) drawDatas.get(i)).getDate() / 10000);

            if (year == frontYear)
                continue;
            // Bar centre: each bar back from endIndex adds one line width plus spacing to the draw
            // rect's left, plus half a line width.
            float x = (float) (diagram.getEndIndex() - i) * (diagram.getLineWidth() + diagram.getLineSpace()) + diagram.getDrawRect().left + diagram.getLineWidth() * 0.5f;
            String s = String.format("%d", year);
            frontYear = year;
            drawTextAndLine(canvas, s, x);
        }
    }
}
