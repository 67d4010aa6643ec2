/*
 * Draws a price line and an average-price line for a window of MLineData items between startIndex
 * and endIndex, with a shaded area under the price, a horizontal grid centred on preValue with
 * percent labels, vertical grid lines, a title strip and an optional crosshair. An item's x
 * position is left + (endIndex - i) * lineGap * scale, so higher indices sit further left.
 * setParamMap sets preValue and the min/max fields, and draw then widens that range through
 * getMaxMinValue before any y mapping. doLayout has to run before drawing, because it sets lineGap
 * and drawCount, which doZoom, doScroll and setItems use to move the index window.
 */
package com.quanorio.tougu.stock;

import mh.quotationchart.stock.CustomColor;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.quanorio.tougu.utils.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MLineDiagram extends Diagram {

    private Stock.DiagramStyle diagramStyle;
    /**
     * Last object passed to setRealTimeData.
     */
    private MLineData currentData = null;

    //基本属性
    int drawCount = 0;

    /**
     * Vertical range that Coordinate maps onto the drawing area. getMaxMinValue only widens it,
     * and setParamMap resets it when the identity changes.
     */
    float maxValue = 0.0f;
    float minValue = 0.0f;
    /**
     * Number of point slots across the full width at scale 1. lineGap is the width divided by
     * this, and drawVerticalLine places its lines every 120 slots.
     */
    int linesCount = 120 * 11 + 1;
    float lineGap = 0.0f;
    /**
     * Reference price: centre of the grid, colour base and denominator of every percent label.
     */
    float preValue = 0.0f;
    boolean drawTitle = true;

    /**
     * Strip above the chart that doLayout reserves for the price and average text drawn by
     * drawInfo.
     */
    private Rect infoTitleRect;

    Path pricePath;
    Path avgPath;

    Paint pricePaint;
    Paint avgPaint;

    String identity = "";

    /**
     * Horizontal scroll pixels that have built up but are still shorter than one point.
     */
    float distance = 0;

    public MLineDiagram(Context context, IStyle themeStyle) {
        super(themeStyle, context);
        // doZoom only zooms further in while scale is at most this value.
        maxScale = 6;
        // The footer gets the same items list in setItems and draws last in draw.
        footer = new MinuteFooter(context, this);
        this.infoTitleRect = new Rect();
        items = new ArrayList<MLineData>();
        pricePath = new Path();
        avgPath = new Path();

        pricePaint = new Paint();
        pricePaint.setAntiAlias(true);
        pricePaint.setStyle(Paint.Style.STROKE);
        pricePaint.setColor(style.getMLineColor());

        avgPaint = new Paint();
        avgPaint.setAntiAlias(true);
        avgPaint.setStyle(Paint.Style.STROKE);
        avgPaint.setColor(style.getMAvgLineColor());
    }

    public Stock.DiagramStyle getDiagramStyle() {
        return diagramStyle;
    }

    public void setDiagramStyle(Stock.DiagramStyle diagramStyle) {
        this.diagramStyle = diagramStyle;
    }

    public float getLineGap() {
        return lineGap;
    }

    protected void resetPath() {
        pricePath.reset();
        avgPath.reset();
    }

    /**
     * Shows the time, price and average of the point under currentPos in a 120 x 71 box; the price
     * text uses getColor against preValue.
     */
    private void drawFloatWindow(Canvas canvas) {
        Rect floatWin = new Rect();
        int index = endIndex - getContainsLineCount(currentPos.getX() - getDrawRect().left);
        if (index >= 0) {
            // When the touch is within 125 px of the left edge, the box moves to the right edge so
            // it does not cover the touched point.
            if (currentPos.getX() - getDrawRect().left < 125) {
                floatWin.set(getDrawRect().right - 120, getDrawRect().top, getDrawRect().right, getDrawRect().top + 66 + 5);
            } else {
                floatWin.set(getDrawRect().left, getDrawRect().top, getDrawRect().left + 120, getDrawRect().top + 66 + 5);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(CustomColor.FLOATWINDOWCOLOR);
            canvas.drawRect(floatWin, paint);

            float price = ((MLineData) items.get(index)).getPrice();
            float avgPrice = ((MLineData) items.get(index)).getAvgPrice();

            paint.setTextSize(20);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            int line = 1;
            String time = Function.convertTime(((MLineData) items.get(index)).getTime());
            canvas.drawText(time, floatWin.left + floatWin.width() / 2, floatWin.top + 22, paint);
            line++;

            paint.setColor(getColor(price, preValue));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("价格", floatWin.left, floatWin.top + 44, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf(price), floatWin.right, floatWin.top + 44, paint);
            line++;

            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("均价", floatWin.left, floatWin.top + 66, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf(avgPrice), floatWin.right, floatWin.top + 66, paint);
        }
    }

    /**
     * 绘制分时图
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Stops after the base drawing when continueDraw is off or there are no items, since every
        // later step reads items[endIndex].
        if (!continueDraw || items.size() == 0)
            return;

        // Must run before any drawing, because every y coordinate depends on maxValue and
        // minValue.
        getMaxMinValue(startIndex, endIndex);

        drawHorizontalLine(canvas);
        drawVerticalLine(canvas);
        drawMLine(canvas);
        if (drawTitle) {
            drawInfo(canvas);
        }
        if (this.getShowCross()) {
            drawCross(canvas);
        }
        footer.draw(canvas);
    }

    /**
     * 绘制分时曲线...
     */
    protected void drawMLine(Canvas canvas) {
        // The two paths are fields reused on every draw, so they are cleared first or old segments
        // would build up.
        resetPath();
        Path fillPath = new Path();
        fillPath.moveTo(getDrawRect().left, getDrawRect().bottom);
        // The fill outline starts at the bottom-left and rises to the price at endIndex, which
        // sits at x = left.
        fillPath.lineTo(getDrawRect().left, Coordinate.getYCoordinate(getDrawRect(), ((MLineData) items.get(endIndex)).getPrice(), maxValue, minValue));
        // Walks from the left edge to the right. Step i adds point i to the fill outline and one
        // separate segment from point i back to point i+1 to each line path; moveTo starts each
        // segment on its own.
        for (int i = endIndex - 1; i >= startIndex; i--) {
            float price1 = ((MLineData) items.get(i + 1)).getPrice();
            float avgPrice1 = ((MLineData) items.get(i + 1)).getAvgPrice();
            float y1 = Coordinate.getYCoordinate(getDrawRect(), price1, maxValue, minValue);
            float y3 = Coordinate.getYCoordinate(getDrawRect(), avgPrice1, maxValue, minValue);

            float price2 = ((MLineData) items.get(i)).getPrice();
            float avgPrice2 = ((MLineData) items.get(i)).getAvgPrice();
            float y2 = Coordinate.getYCoordinate(getDrawRect(), price2, maxValue, minValue);
            float y4 = Coordinate.getYCoordinate(getDrawRect(), avgPrice2, maxValue, minValue);
            fillPath.lineTo((endIndex - i) * lineGap * scale + getDrawRect().left, y2);

            pricePath.moveTo((endIndex - i) * lineGap * scale + getDrawRect().left, y2);
            pricePath.lineTo((endIndex - i - 1) * lineGap * scale + getDrawRect().left, y1);

            avgPath.moveTo((endIndex - i) * lineGap * scale + getDrawRect().left, y4);
            avgPath.lineTo((endIndex - i - 1) * lineGap * scale + getDrawRect().left, y3);
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getMFillColor());
        // Drops to the bottom at the x of startIndex and returns to the start so the area under
        // the price can be filled; with a single point the loop does not run and the shape has no
        // area.
        fillPath.lineTo((endIndex - startIndex) * lineGap * scale + getDrawRect().left, getDrawRect().bottom);
        fillPath.lineTo(getDrawRect().left, getDrawRect().bottom);
        fillPath.lineTo(getDrawRect().left, Coordinate.getYCoordinate(getDrawRect(), ((MLineData) items.get(endIndex)).getPrice(), maxValue, minValue));
        // The fill goes first so both lines are painted over it.
        canvas.drawPath(fillPath, paint);
        canvas.drawPath(pricePath, pricePaint);
        canvas.drawPath(avgPath, avgPaint);
    }

    private void drawInfo(Canvas canvas) {
        // Without a crosshair the text shows the last element of items. With one it shows the
        // point under currentPos, and an index out of range falls back to that last element.
        int index = items.size() - 1;
        //如果需要画十字线则请求当前十字线的位置
        if (this.getShowCross()) {
            index = endIndex - getContainsLineCount(currentPos.getX() - getDrawRect().left);
        }
        if (index < 0 || index >= items.size())
            index = items.size() - 1;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setTextSize(Function.dip2px(_context, style.getGuideFontSize()));

        paint.setColor(style.getMInfoColor()[0]);
        String info = String.format("价格：%s", Function.FormatFloat(((MLineData) items.get(index)).getPrice(), digitNum));
        float width = paint.measureText(info);
        // Baseline 3 px above the strip bottom; the average text starts 5 px after the measured
        // width of the price text.
        canvas.drawText(info, infoTitleRect.left, infoTitleRect.bottom - 3, paint);

        paint.setColor(style.getMInfoColor()[1]);
        info = String.format("均价：%s", Function.FormatFloat(((MLineData) items.get(index)).getAvgPrice(), digitNum));
        canvas.drawText(info, infoTitleRect.left + width + 5, infoTitleRect.bottom - 3, paint);

    }

    protected void drawHorizontalLine(Canvas canvas) {
        Rect rect = getDrawRect();
        float count = 3;
        // The area is split into six equal rows: two grid lines above the dashed preValue line at
        // row 3 and two below it.
        float totalHeight = (float) rect.height() / (count * 2);
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setTextSize(style.getChartRuleTextSize());
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setStyle(Style.STROKE);
        float value;
        // Upper step size. When every value in range is below preValue, the step mirrors the
        // downward span. Example: preValue 10 and maxValue 10.6 give a step of 0.2 and a top value
        // of 10.6.
        if (maxValue < preValue) {             //这里小于,就是当前的所有价格都小于上游价格.
            value = (preValue - minValue) / count;
        } else {
            value = (maxValue - preValue) / count;
        }
        float pointValue;
        if (maxValue < preValue) {
            pointValue = preValue + value * count;
        } else {
            pointValue = maxValue;
        }
        // Line i is labelled pointValue - value * i, and on the right with (3 - i) * value * 100 /
        // preValue. Example: i = 1 gives 10.4 and 4.00%, i = 2 gives 10.2 and 2.00%. A preValue of
        // 0 makes this float division give infinity or NaN.
        for (int i = 1; i < count; i++) {
            paint.setColor(style.getChartAxisLineColor());
            canvas.drawLine(rect.left, totalHeight * i + rect.top, rect.right, totalHeight * i + rect.top, paint);

            String info = Function.FormatFloat(pointValue - value * i, digitNum);

            float width = paint.measureText(info);
            paint.setStyle(Style.FILL);
            paint.setColor(style.getChartAxisTextBackColor());

            // An 18 px label background centred on the line; the text baseline sits 6 px below its
            // middle.
            Rect floatWin = new Rect(rect.left, (int) (rect.top + totalHeight * i - 9), (int) (rect.left + width + 2), (int) (rect.top + totalHeight * i + 9));
            canvas.drawRect(floatWin, paint);

            paint.setStyle(Style.STROKE);
            paint.setColor(style.getChartUpTextColor());
            canvas.drawText(info, rect.left + 2, floatWin.top + floatWin.height() / 2 + 6, paint);

            //右边的
            info = Function.FormatFloat(((count - i) * value) * 100 / preValue, 2) + "%";
            width = paint.measureText(info);
            canvas.drawText(info, rect.right - width - 2, floatWin.top + floatWin.height() / 2 + 6, paint);
        }

        // Lower step size, mirrored when every value is above preValue. Example: preValue 10 and
        // minValue 9.4 give a step of 0.2 with pointValue 9.4.
        if (minValue > preValue) {
            value = (maxValue - preValue) / count;
        } else {
            value = (preValue - minValue) / count;
        }
        if (minValue > preValue) {
            pointValue = preValue;
        } else {
            pointValue = minValue;
        }

        // Counts up from the bottom. Example: i = 1 is labelled 9.6 and 4.00%, i = 2 is 9.8 and
        // 2.00%; the percent is printed without a minus sign and in the down colour.
        for (int i = 1; i < count; i++) {
            paint.setColor(style.getChartAxisLineColor());
            canvas.drawLine(rect.left, rect.bottom - totalHeight * i, rect.right, rect.bottom - totalHeight * i, paint);
            String info = Function.FormatFloat(pointValue + value * i, digitNum);
            paint.setStyle(Style.FILL);
            paint.setColor(style.getChartAxisTextBackColor());
            float width = paint.measureText(info);
            Rect floatWin = new Rect(rect.left, (int) (rect.bottom - totalHeight * i - 9), (int) (rect.left + width + 2), (int) (rect.bottom - totalHeight * i + 9));
            canvas.drawRect(floatWin, paint);
            paint.setStyle(Style.STROKE);
            paint.setColor(style.getChartDownTextColor());
            canvas.drawText(info, rect.left + 2, floatWin.bottom - floatWin.height() / 2 + 6, paint);

            //右边的
            info = Function.FormatFloat((((count - i) * value) * 100) / preValue, 2) + "%";
            width = paint.measureText(info);
            canvas.drawText(info, rect.right - width - 2, floatWin.bottom - floatWin.height() / 2 + 6, paint);
        }
        paint.setColor(style.getChartFrameColor());
        Path mPath = new Path();
        // Dashed line at half height marking preValue.
        mPath.moveTo(rect.left, rect.top + totalHeight * count);
        mPath.lineTo(rect.right, rect.top + totalHeight * count);

        // Alternating 5 px dashes and 5 px gaps with a phase of 1.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(mPath, paint);
        String info = Function.FormatFloat(preValue, digitNum);
        paint.setStyle(Style.FILL);
        paint.setColor(style.getChartAxisTextBackColor());
        float width = paint.measureText(info);
        Rect floatWin = new Rect(rect.left, (int) (rect.top + totalHeight * count - 9), (int) (rect.left + width + 2), (int) (rect.top + totalHeight * count + 9));
        canvas.drawRect(floatWin, paint);
        paint.setColor(style.getChartRuleTextColor());
        // The dash effect is cleared before the preValue label is drawn; the paint is still in
        // FILL style from the background box.
        paint.setPathEffect(null);
        canvas.drawText(info, rect.left, floatWin.top + floatWin.height() / 2 + 6, paint);
    }

    /**
     * 画竖线, 每120条数据一根, 横屏时每根都画, 竖屏时隔一根画一根
     */
    protected void drawVerticalLine(Canvas canvas) {
        Rect rect = getDrawRect();
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        int startPos = rect.left;
        // Number of 120-slot steps that fit across the width. Example: scale 1 gives 11, scale 2
        // gives 6.
        int totalWidth = (int) Math.ceil(11.0f / scale);
        // Position within a 120-slot period of the items that lie beyond endIndex, used to offset
        // the first landscape line.
        int pointRight = (items.size() - endIndex - 1) % 120;
        int ceil = 2;
        // Portrait steps by 2 and landscape by 1. At scale 1 that gives 5 lines in portrait (i =
        // 2..10) and 10 in landscape.
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ceil = 1;
        }
        for (int i = ceil; i < totalWidth; i += ceil) {
            // i == 1 only happens in landscape: the first line goes 120 - pointRight slots in, and
            // each later line moves one full period times the step.
            if (i == 1)
                startPos += (int) ((120 - pointRight) * lineGap * scale);
            else
                startPos += ((int) (120 * lineGap * scale)) * ceil;
            paint.setColor(style.getChartAxisLineColor());
            canvas.drawLine(startPos, rect.top, startPos, rect.bottom, paint);
        }
    }

    private void drawCross(Canvas canvas) {
        //获取十字线位置对应的索引
        int index = endIndex - getContainsLineCount(currentPos.getX() - getDrawRect().left);

        // An index out of range falls back to 0, so the crosshair still lands on a real point.
        if (index < 0 || index >= items.size()) {
            index = 0;
        }
        float y = Coordinate.getYCoordinate(getDrawRect(), ((MLineData) items.get(index)).getPrice(), maxValue, minValue);
        // Snaps x to the chosen point's slot rather than the raw touch position.
        float x = getDrawRect().left + lineGap * scale * (endIndex - index);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Updates currentIndex; the time label below reads it, and -1 falls back to items[0].
        caculateCurrentIndex(currentPos.getX());
        paint.setStyle(Style.STROKE);
        paint.setColor(style.getChartCrossColor());

        canvas.drawLine(getDrawRect().left, y, getDrawRect().right, y, paint);
        canvas.drawLine(x, getDrawRect().top, x, getDrawRect().bottom, paint);
        // A 16 px circle marks the point, filled with the background colour so the cross lines do
        // not show through it.
        RectF r = new RectF(x - 8, y - 8, x + 8, y + 8);

        paint.setStyle(Style.FILL);
        paint.setColor(style.getChartBackgroundColor());
        canvas.drawOval(r, paint);

        paint.setStyle(Style.STROKE);
        paint.setColor(style.getChartCrossColor());
        canvas.drawOval(r, paint);

        paint.setColor(style.getChartFloatCursorBackColor());
        paint.setStyle(Style.FILL);
        paint.setTextSize(16);

        String timeInfo;
        if (currentIndex == -1) {
            timeInfo = Function.convertTime(((MLineData) items.get(0)).getTime());
        } else {
            timeInfo = Function.convertTime(((MLineData) items.get(currentIndex)).getTime());
        }
        float width = paint.measureText(timeInfo);
        RectF rType = new RectF(x - width / 2.0f - 5, getDrawRect().top, x + width / 2.0f + 5, getDrawRect().top + 18);
        // Keeps the time box inside the drawing area and re-centres x on the moved box so the text
        // stays inside it.
        if (rType.right > getDrawRect().right) {
            rType.set(getDrawRect().right - rType.width(), rType.top, getDrawRect().right, rType.bottom);
            x = rType.left + rType.width() / 2;
        } else if (rType.left < getDrawRect().left) {
            rType.set(getDrawRect().left, rType.top, getDrawRect().left + rType.width(), rType.bottom);
            x = rType.left + rType.width() / 2;
        }
        canvas.drawRect(rType, paint);

        paint.setStyle(Style.STROKE);
        paint.setColor(style.getChartFloatCursorTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(timeInfo, x, getDrawRect().top + 15, paint);

        // Turns y back into a value with the inverse mapping, so the label matches the drawn
        // height.
        float value = Coordinate.getYValue(getDrawRect(), y, maxValue, minValue);


        String valueInfo = Function.FormatFloat(value, digitNum);
        width = paint.measureText(valueInfo) + 3;
        paint.setColor(style.getChartFloatCursorBackColor());
        paint.setStyle(Style.FILL);
        canvas.drawRect(getDrawRect().left, y - 18, getDrawRect().left + width, y, paint);
        paint.setStyle(Style.STROKE);
        paint.setColor(style.getChartFloatCursorTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(valueInfo, getDrawRect().left, y - 2, paint);

        // Change from preValue in percent. Example: value 10.3 with preValue 10 gives 3.00%.
        valueInfo = Function.FormatFloat((value - preValue) * 100 / preValue, 2) + "%";
        width = paint.measureText(valueInfo) + 3;
        paint.setColor(style.getChartFloatCursorBackColor());
        paint.setStyle(Style.FILL);
        canvas.drawRect(getDrawRect().right - width, y - 18, getDrawRect().right, y, paint);
        paint.setStyle(Style.STROKE);
        paint.setColor(style.getChartFloatCursorTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(valueInfo, getDrawRect().right - 2, y - 2, paint);
    }


    @Override
    public void doLayout(int _left, int _top, int _right, int _bottom) {
        // Insets of 10 px on the sides, 10 + 24 px on top for the title strip and 25 px at the
        // bottom.
        super.doLayout(_left + 10, _top + 10 + 24, _right - 10, _bottom - 25);
        this.infoTitleRect.set(_left + 10, _top + 10, _right - 10, _top + 10 + 24);
        // The footer starts 20 px above the bottom of the drawing area and ends 5 px above the
        // outer bottom.
        Rect rect = new Rect(_left + 10, getDrawRect().bottom - 20, _right - 10, _bottom - 5);
        footer.setDrawRect(rect);
        // Runs after super.doLayout because lineGap comes from the new drawing width.
        caculateByDrawRect();
    }

    @Override
    protected void caculateByDrawRect() {
        super.caculateByDrawRect();
        // Example: a width of 1321 px gives a lineGap of 1.0 px.
        lineGap = (float) getDrawRect().width() / (float) linesCount;
        drawCount = caculateDrawCount();
    }

    @Override
    public void reset() {
        // Only recomputes lineGap and drawCount; the index window and the min/max range stay as
        // they are.
        caculateByDrawRect();
    }

    /**
     * 按当前 scale * lineGap 计算绘图区域可以显示多少条数据
     */
    private int caculateDrawCount() {
        // Example: a width of 1321, lineGap 1.0 and scale 2 give 660 points.
        return (int) (getDrawRect().width() / (lineGap * scale));
    }

    /**
     * 传入X坐标,计算十字线当前对应的数据索引
     *
     * @param x
     */
    private void caculateCurrentIndex(float x) {
        //画十字线支持
        int temp = getContainsLineCount(x - getDrawRect().left);
        // Maps an x offset to endIndex - slots; a negative offset or one beyond endIndex slots
        // gives -1, as does having no crosshair.
        if (temp >= 0 && temp <= endIndex && getShowCross()) {
            currentIndex = endIndex - temp;
        } else {
            currentIndex = -1;
        }
    }

    /**
     * MLine不同其它的Diagram, 其中角标,是自己跟自己玩, 这里执行缩放操作
     */
    @Override
    public boolean doZoom(int typeCount, float midLen) {
        int count;
        // Zooming in keeps endIndex at the left edge and pulls startIndex up to fit the new count;
        // when every item still fits, the window stays as it is.
        if (typeCount > 0) {
            if (Float.compare(scale, maxScale) <= 0) {
                super.doZoom(typeCount, midLen);
            }
            count = caculateDrawCount();
            if (count < items.size()) {
                startIndex = endIndex - count + 1;
            }
        } else {     //不符合缩小条件
            // Returns false at scale 1, meaning no further zoom-out is possible.
            if (Float.compare(scale, 1) == 0) {
                return false;
            }
            super.doZoom(typeCount, midLen);
            scale = Math.max(scale, 1);
            // Back at scale 1 the whole list is shown.
            if (Float.compare(scale, 1) == 0) {
                startIndex = 0;
                endIndex = items.size() - 1;
            }
            count = Math.min(caculateDrawCount(), items.size());
            // Widens the window toward index 0. When it reaches 0, endIndex is set to count - 1 so
            // the window still holds count points.
            startIndex = Math.max(endIndex - count + 1, 0);
            if (startIndex == 0) {
                endIndex = startIndex + count - 1;
            }
        }
        // Stores the visible count that doScroll and setItems use for clamping.
        drawCount = count;
        return true;
    }

    @Override
    public void doMouseMove(float x, float y) {
        super.doMouseMove(x, y);
        caculateCurrentIndex(x);
    }

    /**
     * 执行移动操作,并返回,是否全部成功.
     *
     * @param dx
     * @param dy
     * @return 全部移动成功, false数据已结束
     */
    @Override
    public boolean doScroll(float dx, float dy) {
        //已经到最末端
        if (startIndex == 0 && dx > 0) {
            // A positive dx is refused at index 0 and a negative dx at the last index; false tells
            // the caller that the data has run out.
            return false;
        } else if (endIndex == items.size() - 1 && dx < 0) {    //超出了最末端
            return false;
        }
        // Example: with lineGap * scale at 2 px and 5 px built up, moveCount is -2 and both
        // indices drop by 2; the leftover 1 px is dropped when distance resets below.
        distance = distance + dx;
        int moveCount = (int) ((distance) / (lineGap * scale)) * -1;
        if (moveCount == 0) {
            return true;
        }
        startIndex += moveCount;
        // A shift past 0 pins the window to 0..drawCount-1.
        if (startIndex >= 0) {
            endIndex += moveCount;
        } else {
            startIndex = 0;
            endIndex = drawCount - 1;
        }

        // A shift past the end pins endIndex to the last item and keeps a drawCount-wide window.
        if (endIndex > items.size() - 1) {
            endIndex = items.size() - 1;
            startIndex = endIndex - drawCount + 1;
        }

        distance = 0;
        return true;
    }

    /**
     * 通过startIndex,endindex,来查询其中最大值
     */
    private float getMaxValue(int start, int end) {
        // Starts at 0, so the result is never below 0.
        float tempMax = 0;
        for (int i = start; i <= end; i++) {
            tempMax = Math.max(tempMax, ((MLineData) items.get(i)).getPrice());
            tempMax = Math.max(tempMax, ((MLineData) items.get(i)).getAvgPrice());
        }
        return tempMax;
    }

    /**
     * 通过startIndex,endindex,来查询其中最小值
     */
    private float getMinValue(int start, int end) {
        // Starts at Float.MAX_VALUE, so an empty range (start > end) returns that value.
        float tempMax = Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            tempMax = Math.min(tempMax, ((MLineData) items.get(i)).getPrice());
            tempMax = Math.min(tempMax, ((MLineData) items.get(i)).getAvgPrice());
        }
        return tempMax;
    }

    //传入两个下标，得到对应区间的极大值和极小值。
    private void getMaxMinValue(int start, int end) {
        float maxValue = getMaxValue(start, end);
        float minValue = getMinValue(start, end);

        // Keeps the range symmetric around preValue on the side with the larger deviation.
        // Example: preValue 10 and a window of 9.8..10.5 after a reset give maxValue 10.5 and a
        // mirrored minValue of 9.5.
        if (Math.abs(maxValue - preValue) > Math.abs(minValue - preValue)) {  //取高不取低
            this.maxValue = Math.max(this.maxValue, maxValue);
            // When minValue is still at or above preValue (as after a reset to Float.MAX_VALUE),
            // the lower bound mirrors the upper deviation instead of keeping the stored value.
            if (Float.compare(this.minValue, preValue) >= 0) {
                this.minValue = preValue - Math.abs(maxValue - preValue);
            } else {
                this.minValue = Math.min(this.minValue, minValue);
            }
        } else {
            this.minValue = Math.min(this.minValue, minValue);
            if (Float.compare(this.maxValue, preValue) <= 0) {
                this.maxValue = preValue + Math.abs(minValue - preValue);
            } else {
                this.maxValue = Math.max(this.maxValue, maxValue);
            }
        }
    }

    @Override
    protected int getContainsLineCount(float xPoint) {
        // Truncates x / (lineGap * scale) toward zero. Example: 7.9 px at a 2 px slot gives 3.
        return (int) (xPoint / (lineGap * scale));
    }

    @Override
    public void setRealTimeData(Object _data) {
        // Real-time points are ignored until setItems has supplied data.
        if (items.isEmpty()) {
            return;
        }
        currentData = (MLineData) _data;
        MLineData first = (MLineData) items.get(0);
        //如果现在大于最旧的时间
        if (currentData.getTime() > first.getTime()) {
            // A time later than items[0] is prepended as a new point. Indices are not moved here,
            // so the window keeps its numeric range.
            items.add(0, currentData);
        } else {
            // Same or earlier time: items[0] takes the new price and average, and its time is left
            // unchanged.
            first.setPrice(currentData.getPrice());
            first.setAvgPrice(currentData.getAvgPrice());
        }
    }

    @Override
    public void setItems(List _datas) {
        super.setItems(_datas);
        // The footer receives the same list instance that the diagram draws.
        footer.setDatas(items);
        // At scale 1 every item is shown. When zoomed, endIndex stays as it is and startIndex is
        // placed drawCount - 1 before it, or at 0 when drawCount exceeds the new size.
        if (Float.compare(scale, 1) == 0) {
            startIndex = 0;
            endIndex = items.size() - 1;
        } else {   //堆叠数据,尽量保持原有的界面
            if (drawCount > items.size()) {  //原来能显示的范围大于现在传进的数据
                startIndex = 0;
            } else {    //正常传进数据
                startIndex = endIndex - drawCount + 1;
            }
        }
    }

    @Override
    public void setParamMap(HashMap<String, Object> params) {
        // Each value goes through toString and Float.valueOf, so text that is not a number throws
        // NumberFormatException.
        if (params.get("preclose") != null)
            preValue = Float.valueOf(params.get("preclose").toString());
        if (params.get("maxvalue") != null)
            maxValue = Float.valueOf(params.get("maxvalue").toString());
        if (params.get("minvalue") != null)
            minValue = Float.valueOf(params.get("minvalue").toString());
        if (params.get("identity") != null) {
            // A new identity resets the range to Float.MAX_VALUE / Float.MIN_VALUE, the smallest
            // positive float. This overrides any maxvalue and minvalue from the same map, and the
            // next draw rebuilds the range from the data.
            if (!identity.equals(params.get("identity").toString())) {
                minValue = Float.MAX_VALUE;
                maxValue = Float.MIN_VALUE;
            }
            identity = params.get("identity").toString();
        }
    }
}
