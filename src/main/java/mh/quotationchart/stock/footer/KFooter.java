/*
 * Labels daily K-line charts with year-month marks, spaced so the label count suits the widget
 * width. draw reads yyyymmdd dates, counts the distinct months on screen to pick a month step,
 * then walks from endIndex - 1 down to startIndex. It emits a label and grid line through
 * drawTextAndLine whenever the month has moved far enough and the text would not overlap the
 * previous label.
 */
package mh.quotationchart.stock.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.diagram.Diagram;

public class KFooter extends BaseFooter {

    /**
     * Minimum month distance between two labels; draw recomputes it from the visible range on each
     * call.
     */
    protected int monthCountForDraw = 1;

    public KFooter(Context context, Diagram diagram) {
        super(context, diagram);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawDatas == null || drawDatas.size() == 0)
            return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int frontYear = 0, frontMonth = 0;
        // The anchor month comes from the item at endIndex itself, so endIndex must be a valid
        // index into drawDatas.
        frontYear = (Integer) ((KLineData) drawDatas.get(diagram.getEndIndex())).getDate() / 10000;
        frontMonth = ((Integer) ((KLineData) drawDatas.get(diagram.getEndIndex())).getDate() / 100) % 100;
        // Allows one label per 180 px of widget width, and at least one label on a narrower widget.
        int showCount = Math.max(1, diagram.getWidgetRect().width() / 180);
        Set<Integer> showMonthLen = new HashSet<>();
        List datas = diagram.getItems();
        for (int n = diagram.getStartIndex(); n < diagram.getEndIndex(); n++) {
            showMonthLen.add(((Integer) ((KLineData) datas.get(n)).getDate() / 100));

        }
        // For example, 12 distinct months and a 400 px widget give showCount 2 and a step of 12 /
        // 2 + 1 = 7 months.
        monthCountForDraw = showMonthLen.size() / showCount + 1;
        float preX = -1;
        float preTextWith = -1;
        for (int i = diagram.getEndIndex() - 1; i >= diagram.getStartIndex(); i--) {
            int year = ((Integer) ((KLineData) drawDatas.get(i)).getDate() / 10000);
            int month = ((Integer) ((KLineData) drawDatas.get(i)).getDate() / 100) % 100;

            // Months since the anchor: anchor year Y month 11 and item year Y+1 month 2 give 12 +
            // 2 - 11 = 3, skipped while the step is larger.
            if (((year - frontYear) * 12 + month - frontMonth) < monthCountForDraw)
                continue;
            float x = (float) (diagram.getEndIndex() - i) * (diagram.getLineWidth() + diagram.getLineSpace()) + diagram.getWidgetRect().left + diagram.getLineWidth() * 0.5f;
            String s = String.format("%d-%02d", year, month);
            // An overlapping label is not drawn, but its month still becomes the anchor, so the
            // next candidate is measured from here.
            if (x < (preX + preTextWith)) {
                frontYear = year;
                frontMonth = month;
                continue;
            }
            float width = getTextWidth(canvas, s);
            preTextWith = width;
            float padding = width / 2f;

            // Keeps the label's left edge inside the draw rect; the grid line drawn by
            // drawTextAndLine moves with this clamped x.
            if (x - padding < diagram.getDrawRect().left) {
                x = diagram.getDrawRect().left + padding;
            }
            frontMonth = month;
            frontYear = year;
            preX = x;
            drawTextAndLine(canvas, s, x);
        }

    }
}
