/*
 * Labels intraday K-line charts with date and time marks placed a fixed number of bars apart, the
 * gap set by the bar period of the KLineDiagram. draw starts at the bar before endIndex and steps
 * back by linesGap until it passes startIndex, reading yyyymmdd dates and hhmmss times from each
 * item. A label that would overlap the previous one is skipped, and the walk still advances by the
 * same gap.
 */
package mh.quotationchart.stock.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.diagram.Diagram;
import mh.quotationchart.stock.diagram.KLineDiagram;

public class KMinuteLineFooter extends BaseFooter {
    protected PathEffect dashEffects = new DashPathEffect(new float[]{5, 5}, 1);

    public KMinuteLineFooter(Context context, Diagram diagram) {
        super(context, diagram);
    }

    /**
     * Bars skipped before the first label; at 0 the first label is the bar at endIndex - 1.
     */
    private int startDifCount = 0;
    private Path linePath = new Path();
    /**
     * Field initialisers run after the BaseFooter constructor has set diagram, which must be a
     * KLineDiagram or the cast throws during construction.
     */
    private ChartData.DiagramStyle diagramStyle = ((KLineDiagram) diagram).getDiagramStyle();
    /**
     * Bars between labels for each period; one-minute bars get 15, so labels fall on endIndex - 1,
     * endIndex - 16, endIndex - 31 and so on.
     */
    private int getLineGap() {
        int res = 8;
        switch (diagramStyle) {
            case KLine_Hour:
            case KLine_Half_Hour:
                res = 8;
                break;
            case KLine_One_Minute:
                res = 15;
                break;
            case KLine_Five_Minute:
                res = 24;
                break;
            case KLine_Fifteen_Minute:
                res = 16;
                break;
            default:
                res = 0;
                break;
        }
        return res;
    }
    /**
     * Computed once at construction from diagramStyle, so this declaration must stay below that
     * field.
     */
    private int linesGap = getLineGap();
    @Override
    public void draw(Canvas canvas) {
        if (drawDatas == null)
            return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(textSize);
        paint.setColor(style.getChartFrameColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float preX = -1;
        int maxDataPosition = diagram.getEndIndex() - 1 - startDifCount;
        int i = diagram.getEndIndex() - 1;
        int step = startDifCount;
        while (true) {
            i = i - step;
            if (i < diagram.getStartIndex())
                return;
            KLineData kLineData = (KLineData) drawDatas.get(i);
            int month = (kLineData.getDate() / 100) % 100;
            int day = kLineData.getDate() % 100;
            int hour = kLineData.getTime() / 10000;
            int minute = (kLineData.getTime() / 100) % 100;
            paint.setTextAlign(Paint.Align.CENTER);
            float x = (float) (diagram.getEndIndex() - i) * (diagram.getLineWidth() + diagram.getLineSpace()) + diagram.getDrawRect().left + diagram.getLineWidth() * 0.5f;
            String s = String.format("%02d-%02d %02d:%02d", month, day, hour, minute);
            // Periods of fifteen minutes or longer drop the time and show only month and day.
            if((diagramStyle == ChartData.DiagramStyle.KLine_Fifteen_Minute) || (diagramStyle ==  ChartData.DiagramStyle.KLine_Half_Hour)
                    || (diagramStyle == ChartData.DiagramStyle.KLine_Hour)){
                s = String.format("%02d-%02d", month, day);

            }
            float textWidth = getTextWidth(canvas, s);
            float padding = textWidth / 2f;
            boolean canDraw = true;
            // preX holds the right edge of the last drawn label; -1 means nothing has been drawn
            // yet.
            if (x - padding <= preX && preX > 0) {
                canDraw = false;
            }
            if(canDraw){
                drawTextAndLine(canvas, s, x);
                // The first label sits near the left edge and is clamped there by drawTextAndLine,
                // so its right edge is the rect's left plus the text width, with a 5 px margin
                // added.
                if(i == maxDataPosition){
                    preX = diagram.getDrawRect().left + textWidth + 5;
                }else {
                    preX = x + padding;
                }

            }
            step = linesGap;
        }
    }

}
