/*
 * Draws the time labels under an intraday minute chart. Callers set the label texts with setTimes
 * and their line positions with setTimePositions. draw pins the first text to the left edge and
 * the last to the right edge. Each text in between is centred on its position, scaled by the rect
 * width over the diagram's line count.
 */
package mh.quotationchart.stock.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import mh.quotationchart.R;
import mh.quotationchart.stock.diagram.Diagram;
import mh.quotationchart.stock.diagram.MLineDiagram;

public class MinuteFooter extends BaseFooter {

    /**
     * Needs at least one entry before draw; a single entry is drawn at both edges.
     */
    protected List<String> times = new ArrayList<String>();
    /**
     * Holds one position per middle time, so it needs at least times.size() - 2 entries.
     */
    protected List<Integer> timePositions = new ArrayList<Integer>();

    private int footerFontSize;

    public MinuteFooter(Context context, Diagram diagram) {
        super(context, diagram);
        footerFontSize = (int) context.getResources().getDimension(R.dimen.chart_footer_font_size);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = drawRect;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(footerFontSize);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(style.getChartDateFontColor());

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // Width of one line slot; the diagram must be an MLineDiagram.
        float linterval = (float) rect.width() / (((MLineDiagram) diagram).getLinesCount());
        // -fm.top lowers the baseline from rect.top by the font's top extent, and descent minus
        // bottom adjusts for the gap between those metrics, so the text hangs from the top edge.
        float ty = rect.top - fm.bottom - fm.top + fm.descent;

        canvas.drawText(times.get(0), rect.left + 5, ty, paint);
        for (int j = 1; j < times.size() - 1; j++) {
            float tw = paint.measureText(times.get(j));
            // timePositions[j-1] belongs to times[j], and x is measured from rect.left. For
            // example, position 2, interval 100 and width 40 give rect.left + 180.
            float tx = rect.left + (timePositions.get(j - 1) * linterval) - (tw / 2f);

            canvas.drawText(times.get(j), tx, ty, paint);
        }
        float tw = paint.measureText(times.get((times.size() - 1)));
        canvas.drawText(times.get(times.size() - 1), rect.right - tw - 5, ty, paint);
    }

    /**
     * Replaces the entries of an earlier call.
     */
    public void setTimes(List<String> times) {
        this.times.clear();
        this.times.addAll(times);
    }

    /**
     * Positions are in line units, which draw multiplies by linterval.
     */
    public void setTimePositions(List<Integer> timePositions) {
        this.timePositions.clear();
        this.timePositions.addAll(timePositions);
    }
}
