/*
 * Draws the label strip under a stock chart, with subclasses supplying the labels. The constructor
 * reads the style and text size from the diagram and resources. Callers then pass items with
 * setDatas and the label area with setDrawRect before calling draw. Subclasses override draw, work
 * out an x per label and pass it to drawTextAndLine, which keeps the text inside the area and may
 * draw a vertical grid line.
 */
package mh.quotationchart.stock.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.List;

import mh.quotationchart.R;
import mh.quotationchart.stock.diagram.Diagram;
import mh.quotationchart.stock.style.IStyle;

public class BaseFooter implements IFooter {
    protected Context context;
    protected Diagram diagram;
    protected Rect drawRect;
    protected List drawDatas;
    protected IStyle style;
    protected float textSize = 20f;

    public BaseFooter(Context context, Diagram diagram) {
        this.diagram = diagram;
        this.context = context;
        this.textSize = context.getResources().getDimension(R.dimen.dim_10);
        this.style = diagram.getStyle();
    }

    public void setDatas(List drawDatas) {
        this.drawDatas = drawDatas;
    }

    public void setDrawRect(Rect rect) {
        this.drawRect = rect;
    }

    /**
     * Draws a dotted vertical line by stroking one-pixel segments on odd rows only, from y up to
     * but not including y + h; for y 0 and h 5 that is rows 1 and 3.
     */
    protected void drawPointColLine(Canvas canvas, Paint paint, float x, int y, int h) {
        for (int i = y; i < h + y; i++) {
            if (i % 2 == 1)
                canvas.drawLine(x, i, x, i + 1, paint);
        }
    }

    /**
     * Measures s at the shared textSize; the colour and fill style set here do not change the
     * width returned.
     */
    public float getTextWidth(Canvas canvas, String s) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(this.textSize);
        paint.setColor(context.getResources().getColor(R.color.app_lable_text_color));
        return paint.measureText(s);
    }

    @Override
    public void draw(Canvas canvas) {

    }

    /**
     * Always switches the paint to centre alignment, so x is the text's horizontal centre;
     * subtracting half of bottom plus top shifts the baseline so the glyph box is centred on y.
     */
    private void drawVerCenterText(Canvas canvas, String s, Paint paint, int x, int y) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(s, x, y - ((fm.bottom + fm.top) / 2), paint);
    }

    protected void drawTextAndLine(Canvas canvas, String s, float x) {
        if (drawRect == null)
            return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(diagram.getChartFooterFontSize());
        paint.setColor(style.getChartDateFontColor());
        // Half the label width, used both to test and to clamp the two edges.
        float padding = paint.measureText(s) / 2f;
        float x1 = x - padding;
        // The label is centred on x only when both edges fall strictly inside the rect; otherwise
        // its anchor moves in by half its width, e.g. left 0, width 60 and x 20 give anchor 30,
        // putting the left edge on drawRect.left.
        if (x1 > drawRect.left && x + padding < drawRect.right) {
            paint.setTextAlign(Paint.Align.CENTER);
            drawVerCenterText(canvas, s, paint, (int) x, (drawRect.top + drawRect.bottom) / 2);
        } else {
            if (x1 <= drawRect.left) {
                paint.setTextAlign(Paint.Align.LEFT);
                drawVerCenterText(canvas, s, paint, (int) (drawRect.left + padding), (drawRect.top + drawRect.bottom) / 2);
            } else if (x + padding >= drawRect.right) {
                paint.setTextAlign(Paint.Align.RIGHT);
                drawVerCenterText(canvas, s, paint, (int) (drawRect.right - padding), (drawRect.top + drawRect.bottom) / 2);
            }
        }

        // The grid line uses the caller's unclamped x and spans the whole widget rect, not just
        // the label area.
        if (diagram.isDrawVerticalLine()) {
            paint.setColor(style.getChartAxisLineColor());
            // A price line effect switches to a stroked path in the frame colour so the effect
            // applies; otherwise a solid line in the axis colour is drawn.
            if (style.getPriceLineEffect() != null) {
                Paint linePaint = new Paint();
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(style.getChartFrameColor());
                linePaint.setStrokeWidth(1);
                Path path = new Path();
                path.moveTo(x, diagram.getWidgetRect().top);
                path.lineTo(x, diagram.getWidgetRect().bottom);
                linePaint.setPathEffect(style.getPriceLineEffect());
                canvas.drawPath(path, linePaint);
            } else {
                canvas.drawLine(x, diagram.getWidgetRect().top, x, diagram.getWidgetRect().bottom, paint);
            }

        }
    }
}
