/*
 * Computes one technical-indicator series set at a time from K-line bar data and draws it in a
 * band under the main chart, with a title row, max/min labels and a touch crosshair. changeGuide,
 * which setItems, setItems_Inc and changeMainGuide all call, runs the compute method for the
 * current guideStyle and stores named float arrays in guidItems. draw then clears the shared
 * paths, recomputes maxValue/minValue over the visible window startIndex..endIndex, and dispatches
 * to the per-style drawing method that reads those arrays by key. The four paint/path pairs and
 * the maxValue/minValue range are shared by every style. The compute step must run before drawing,
 * because each drawing method reads only the keys its matching compute method writes.
 */
package mh.quotationchart.stock.diagram;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mh.quotationchart.R;
import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.Coordinate;
import mh.quotationchart.stock.CustomColor;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.Formula;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.style.IStyle;
import mh.quotationchart.stock.utils.CommonUtils;

/**
 * Extends Diagram, which supplies the fields used but not declared here: items, guidItems,
 * startIndex, endIndex, drawRect, widgetRect, currentPos, style, paint, digitNum, scale,
 * drawGuide, isLandScape and the margin sizes.
 */
public class GuidDiagram extends Diagram{

    private KLineDiagram kLineDiagram;        //与该副图关联的主图对象

    /**
     * Called at the end of every changeGuide with the newly selected style, after guidItems has
     * been recomputed.
     */
    private CustomListening.IGuideChangedListening guideChangedListening;

    private int guideIndex;

    /**
     * Shared by all styles; each draw method sets its own colours, and some also set the fill or
     * stroke style, so a method must not rely on the colour or style another method left behind.
     */
    Paint paintA, paintB, paintC, paintD;
    /**
     * These accumulate rectangles for the bar-style series; clearPath empties them at the start of
     * each draw so shapes from the previous frame are not painted again.
     */
    Path pathA, pathB, pathC, pathD;

    /**
     * Title row at the top of the sub-chart; doLayout gives it the same top as drawRect and a
     * height of chartGuideHeight.
     */
    private Rect guidTitleRect;

    /**
     * Period lists keyed by style; the constructor fills only MACD and KDJ, and both the compute
     * methods and the title read their three entries by position.
     */
    private Map<ChartData.GuideStyle, List<Integer>> guideParamsMap;

    /**
     * Visible value range that every y mapping uses; getMaxMinValue rebuilds it on each draw.
     * Starting min at Float.MAX_VALUE lets the first real value replace it in a Math.min.
     */
    float maxValue = Float.MIN_VALUE, minValue = Float.MAX_VALUE;

    /**
     * Dash pattern applied to candle outlines in drawCPLZCandel; the constructor builds it once
     * and reuses it.
     */
    PathEffect effects;

    /**
     * drawSAR replaces this with a fresh Paint each time it runs, so settings made here do not
     * carry over.
     */
    Paint sarPaint = new Paint();

    /**
     * Starts as VOLUMN until changeGuide or setGuideStyle replaces it.
     */
    private ChartData.GuideStyle guideStyle;

    private ChartData.MainDiagramGuide mainDiagramGuide;

    public GuidDiagram(Context context, IStyle style) {
        super(style, context);
        //虚线
        float[] tmpEffect = {2, 1, 2, 1};
        // The intervals alternate a 2-pixel dash with a 1-pixel gap, and phase 1 starts the
        // pattern one pixel into the first dash.
        effects = new DashPathEffect(tmpEffect, 1);

        guideParamsMap = new HashMap<>();

        guidTitleRect = new Rect();

        // The compute methods below fill guidItems, and the draw and title methods read it by key,
        // such as "volumn", "macd" or "sar".
        guidItems = new HashMap<>();

        guideStyle = ChartData.GuideStyle.VOLUMN;

        pathA = new Path();
        pathB = new Path();
        pathC = new Path();
        pathD = new Path();

        // These starting colours are defaults only; drawVolumn, drawMACD, drawAmerican and the
        // line methods recolour paintA to paintD before use.
        paintA = new Paint();
        paintA.setAntiAlias(true);
        paintA.setStyle(Paint.Style.STROKE);
        paintA.setColor(Color.WHITE);

        paintB = new Paint();
        paintB.setAntiAlias(true);
        paintB.setStyle(Paint.Style.STROKE);
        paintB.setColor(Color.YELLOW);

        paintC = new Paint();
        paintC.setAntiAlias(true);
        paintC.setStyle(Paint.Style.STROKE);
        paintC.setColor(CustomColor.UPCOLOR);

        paintD = new Paint();
        paintD.setAntiAlias(true);
        paintD.setStyle(Paint.Style.STROKE);
        paintD.setColor(CustomColor.DOWNCOLOR);

        //MACD参数默认为12,26,9
        guideParamsMap.put(ChartData.GuideStyle.MACD, new ArrayList<>(
                Arrays.asList(12, 26, 9)));
        // For KDJ, entry 0 is the RSV high/low window, entry 1 is the K smoothing period and entry
        // 2 is the D smoothing period, as KDJ() reads them. Both lists are ArrayLists, so their
        // entries can be changed later.
        guideParamsMap.put(ChartData.GuideStyle.KDJ, new ArrayList<>(
                Arrays.asList(9, 3, 3)));
    }

    public void setkLineDiagram(KLineDiagram kLineDiagram) {
        this.kLineDiagram = kLineDiagram;
    }

    public void setGuideChangedListening(CustomListening.IGuideChangedListening guideChangedListening) {
        this.guideChangedListening = guideChangedListening;
    }

    /**
     * Reduces the given bounds to a band at the bottom: top is bottom minus chartGuideHeight and
     * bottom is bottom minus chartBottomMargin. For example, with bottom 1000, chartGuideHeight
     * 200 and chartBottomMargin 20, the band runs from 800 to 980.
     */
    @Override
    public void doLayout(int left, int top, int right, int bottom) {
        // Portrait uses chartLeftMargin and landscape uses chartLandLeftMargin. The wider left gap
        // is where drawMaxMinValue and the landscape crosshair label draw, to the left of the
        // area.
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            super.doLayout(left + chartLeftMargin, bottom - chartGuideHeight, right - chartRightMargin, bottom - chartBottomMargin);
        else {
            super.doLayout(left + chartLandLeftMargin, bottom - chartGuideHeight, right - chartRightMargin, bottom - chartBottomMargin);
        }

        // drawRect is copied from widgetRect after super.doLayout, so the draw methods plot inside
        // the margin-adjusted band.
        drawRect.set(widgetRect.left, widgetRect.top, widgetRect.right, widgetRect.bottom);
        // The title row overlays the top chartGuideHeight pixels of the draw area rather than
        // sitting above it.
        guidTitleRect.set(drawRect.left, drawRect.top, drawRect.right, drawRect.top + chartGuideHeight);
    }

    /**
     * Drops every computed series and sets scale to 1.6. Until changeGuide fills guidItems again,
     * draw returns right after the base drawing.
     */
    @Override
    public void clear() {
        scale = 1.6f;
        guidItems.clear();
    }

    private void clearPath() {
        pathA.reset();
        pathB.reset();
        pathC.reset();
        pathD.reset();
    }

    /**
     * Draws in this order: base frame, indicator, landscape max/min labels, crosshair, then the
     * title. The title goes last so it paints over the series lines in the top row.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!drawGuide) {
            return;
        }

        // HISTORYTENDENCY has no case in changeGuide, so its default branch leaves guidItems
        // empty; that style needs only the bar list, so it checks items instead.
        if (guideStyle == ChartData.GuideStyle.HISTORYTENDENCY) {
            if (endIndex < 0 || items.size() == 0)
                return;
        } else {
            if (endIndex < 0 || guidItems.size() == 0) {
                return;
            }
        }

        // Paths are reset before drawGuide adds this frame's rectangles to them.
        clearPath();

        drawGuide(canvas);

        //最大值最小值
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE&&guideStyle != ChartData.GuideStyle.HISTORYTENDENCY) {
            // Labels appear only in landscape and never for the trend strip, which has no numeric
            // scale.
            drawMaxMinValue(canvas);
        }

        //十字线
        if (getShowCross()) {
            drawCross(canvas);
        }

        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Rect cover = new Rect();
            cover.set(guidTitleRect.left, guidTitleRect.top, guidTitleRect.right, getDrawRect().bottom);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);

            //前景色
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.getChartFrameColor());

            //绘制副图标题
            drawGuidTitle(canvas);
        } else {
            //绘制副图标题
            drawGuidTitle(canvas);
        }
    }

    /**
     * Refreshes maxValue/minValue before the switch so the drawing method maps values against the
     * range of the current visible window. A style with no case here draws nothing.
     */
    private void drawGuide(Canvas canvas) {
        if (!drawGuide)
            return;

        //计算当前显示范围内的最大最小值
        getMaxMinValue();

        switch (guideStyle) {
            case VOLUMN:
                drawVolumn(canvas);
                break;

            case MACD:
                drawMACD(canvas);
                break;

            case BIAS:
                drawBIAS(canvas);
                break;

            case KDJ:
                drawKDJ(canvas);
                break;

            case RSI:
                drawRSI(canvas);
                break;

            case DMI:
                drawDMI(canvas);
                break;

            case WR:
                drawWR(canvas);
                break;

            case BOLL:
                drawBOLL(canvas);
                break;

            case CPLZ:
                drawCPLZ(canvas);
                break;

            case XYZB:
                drawXYZB(canvas);
                break;

            case SAR:
                drawSAR(canvas);
                break;

            case HISTORYTENDENCY:
                drawJYCZ(canvas);
                break;
        }
    }

    /**
     * Returns the sub-chart's full extent, from the title row top to the draw area bottom, as a
     * new Rect each call.
     */
    @Override
    public Rect getRectWithTitle() {
        Rect rect = new Rect();
        rect.set(guidTitleRect.left, guidTitleRect.top, guidTitleRect.right, getDrawRect().bottom);

        return rect;
    }

    /**
     * The labels are right-aligned at two pixels left of the area, so they end just before the
     * left edge. The max label sits on the title baseline and the min label four pixels above the
     * bottom.
     */
    private void drawMaxMinValue(Canvas canvas) {
        Rect guideRect = getDrawRect();
        FontMetricsInt fontMetrics = paint.getFontMetricsInt();

        int len = guideRect.height() / 5;

        //最大值标记
        Paint boardPainet = new Paint();
        boardPainet.setStyle(Paint.Style.FILL);
        boardPainet.setColor(_context.getResources().getColor(R.color.app_lable_text_color));
        boardPainet.setAntiAlias(true);
        boardPainet.setTextAlign(Paint.Align.RIGHT);
        boardPainet.setTextSize(_context.getResources().getDimension(R.dimen.guide_normal_fontsize));

        String maxValst = "";
        String minValst = "";

        // Volume is shown as whole numbers; every other style uses two decimals.
        int precision = 2;

        if (guideStyle == ChartData.GuideStyle.VOLUMN) {
            precision = 0;
        }

        maxValst = CommonUtils.doubleToStringVol(maxValue, precision);

        float maxWidth = boardPainet.measureText(maxValst);

        Rect rectf = new Rect(guideRect.left, guideRect.top - 9, (int) (guideRect.left + maxWidth + 2), guideRect.top + 9);

        // The baseline is one font height, bottom minus top of the metrics, below drawRect.top,
        // the same baseline drawGuidTitle uses.
        int titleY = drawRect.top + fontMetrics.bottom - fontMetrics.top;

        // Volume shows only the top value, rescaled, and puts its unit suffix where other styles
        // put the min. For example, 256000 is at least 10000, so it prints 25.6 formatted with
        // "0", which is "26", with the ten-thousand suffix. 123456789 prints "1.23" with the
        // hundred-million suffix.
        if (guideStyle == ChartData.GuideStyle.VOLUMN) {
            DecimalFormat decimalFormat = new DecimalFormat("0");

            String sign = "手";

            if (maxValue >= 10000) {
                maxValst = decimalFormat.format(maxValue / 10000);
                sign = "万手";
            }

            if (maxValue >= 100000000) {
                decimalFormat = new DecimalFormat("0.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.
                maxValst = decimalFormat.format(maxValue / 100000000);
                sign = "亿手";
            }

            canvas.drawText(maxValst, guideRect.left-2, titleY, boardPainet);

            maxWidth = boardPainet.measureText(maxValst);
            canvas.drawText(sign, guideRect.left-2, getDrawRect().bottom-4, boardPainet);
        } else {
            canvas.drawText(maxValst, guideRect.left-2, titleY, boardPainet);

            minValst = CommonUtils.doubleToStringVol(minValue, precision);
            float minwidth = boardPainet.measureText(minValst);

            Rect rectf1 = new Rect(guideRect.left, guideRect.bottom + 9, (int) (guideRect.left + minwidth + 2), guideRect.bottom - 9);
            canvas.drawText(minValst, guideRect.left-2, getDrawRect().bottom-4, boardPainet);
        }
    }

    /**
     * Builds one rectangle per visible bar from its volume y down to the bottom edge. It collects
     * them into two paths by the volflag value and fills each path with a single drawPath call.
     */
    private void drawVolumn(Canvas canvas) {
        paintA.setColor(style.getUpColor());
        paintA.setStyle(Paint.Style.FILL);

        paintB.setColor(style.getDownColor());
        paintB.setStyle(Paint.Style.FILL);

        float[] vols = guidItems.get("volflag");

        int width = getLineWidth();
        // The i < length bound stops the loop early if endIndex is past the end of the series.
        for (int i = endIndex; i >= startIndex && i < guidItems.get("volumn").length; i--) {
            float top = Coordinate.getYCoordinate(getDrawRect(), guidItems.get("volumn")[i], maxValue, minValue);

            // With a flat range every bar is pinned to the top, so equal volumes fill the full
            // height.
            if (maxValue == minValue)
                top = getDrawRect().top;

            // Slot layout used by every draw method: endIndex sits at the left edge and each lower
            // index moves one slot of width+2 pixels to the right. With width 6 and endIndex 50,
            // index 47 starts 24 pixels from the left.
            int left = (width + 2) * (endIndex - i) + getDrawRect().left;

            if (vols[i] == 1)
                pathA.addRect(left, top, left + width, getDrawRect().bottom, Path.Direction.CCW);
            else
                pathB.addRect(left, top, left + width, getDrawRect().bottom, Path.Direction.CCW);
        }

        canvas.drawPath(pathA, paintA);
        canvas.drawPath(pathB, paintB);

        // Restores STROKE because the line-drawing styles reuse paintA and paintB and expect an
        // outline paint.
        paintA.setStyle(Paint.Style.STROKE);
        paintB.setStyle(Paint.Style.STROKE);
    }

    /**
     * Draws the vertical line at the centre of the slot getContainsLineCount reports for the touch
     * offset, clamped to endIndex when it falls outside 0..endIndex. It also draws a horizontal
     * line and a value label when the touch y is inside the draw area.
     */
    private void drawCross(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(style.getChartCrossColor());

        int i = getContainsLineCount(currentPos.getX() - getDrawRect().left);

        if (i < 0 || i > endIndex)
            i = endIndex;

        // Slot i's centre is the left edge plus i slots plus half a bar. With width 6 and i 3, x
        // is left + 3*8 + 3, which is left + 27.
        float x = getDrawRect().left + i * (getLineWidth() + 2) + getLineWidth() * 0.5f;
        int top = getDrawRect().top;

        // In landscape the vertical line starts at the title row's top, so it runs through the
        // title row as well.
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            top = guidTitleRect.top;

        canvas.drawLine(x, top, x, getDrawRect().bottom, paint);

        //判断y轴触摸范围
        boolean draw = false;
        if (currentPos.getY() >= drawRect.top && currentPos.getY() <= drawRect.bottom)
            draw = true;

        //十字线
        if (draw)
            canvas.drawLine(drawRect.left, currentPos.getY(), drawRect.right, currentPos.getY(), paint);

        //currentPos有效值
        if (draw) {
            //画笔色-文字背景色
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF666666);

            paint.setTextSize(18);

            // Reverses the y mapping with the same max/min range to turn the touch y into the
            // value shown in the label.
            String str = CommonUtils.FormatFloat(Coordinate.getYValue(drawRect, currentPos.getY(), maxValue, minValue), digitNum);

            float width = paint.measureText(str);
            float fontHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;

            // Landscape puts the label box in the left margin, ending at the area's left edge;
            // portrait puts it inside the area, starting at that edge. Either way the box is
            // centred on the touch y with a height of one font height.
            if (isLandScape)
                canvas.drawRect(getDrawRect().left - width - 12, currentPos.getY() - fontHeight / 2, getDrawRect().left, currentPos.getY() + fontHeight / 2, paint);
            else
                canvas.drawRect(getDrawRect().left, currentPos.getY() - fontHeight / 2, getDrawRect().left + width+12, currentPos.getY() + fontHeight / 2, paint);

            //前景色
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.getChartFloatCursorTextColor());

            paint.setTextAlign(Paint.Align.LEFT);
            // A baseline of y + fontHeight/4 places the text roughly centred in the box that spans
            // y ± fontHeight/2.
            if (isLandScape)
                canvas.drawText(str,  getDrawRect().left - width-10, currentPos.getY() + fontHeight / 4, paint);
            else
                canvas.drawText(str, getDrawRect().left+2, currentPos.getY() + fontHeight / 4, paint);

        }
    }

    /**
     * Draws the zero line, then the histogram from each bar's MACD value to the zero line's y,
     * then the DIF and DEA lines over them. Values of 0 or more go to pathC in the up colour and
     * negatives go to pathD in the down colour. Each rectangle's corners are ordered so the upper
     * edge comes first.
     */
    private void drawMACD(Canvas canvas) {
        drawZeroLine(canvas);

        //绘制MACD柱
        int width = getLineWidth();
        float[] macds = guidItems.get("macd");
        float y2 = Coordinate.getYCoordinate(getDrawRect(), 0, maxValue, minValue);

        paintC.setColor(style.getUpColor());
        paintC.setStyle(Paint.Style.FILL);

        paintD.setColor(style.getDownColor());
        paintD.setStyle(Paint.Style.FILL);

        for (int i = endIndex; i >= startIndex && i < macds.length; i--) {
            float y1 = Coordinate.getYCoordinate(getDrawRect(), macds[i], maxValue, minValue);

            int left = (width + 2) * (endIndex - i) + getDrawRect().left;

            if (macds[i] >= 0)
                pathC.addRect(left, y1, left + width, y2, Path.Direction.CCW);
            else
                pathD.addRect(left, y2, left + width, y1, Path.Direction.CCW);
        }

        canvas.drawPath(pathC, paintC);
        canvas.drawPath(pathD, paintD);
        // Restores STROKE so the paints are outlines again for other styles.
        paintC.setStyle(Paint.Style.STROKE);
        paintD.setStyle(Paint.Style.STROKE);

        paintA.setColor(style.getGuideColor()[0]);
        drawArray(canvas, pathA, paintA, guidItems.get("dif"));

        paintB.setColor(style.getGuideColor()[1]);
        drawArray(canvas, pathB, paintB, guidItems.get("dea"));
    }

    /**
     * Three BIAS lines in guide colours 0 to 2. The range they are plotted against comes from all
     * three series.
     */
    private void drawBIAS(Canvas canvas) {
        paintA.setColor(style.getGuideColor()[0]);
        drawArray(canvas, pathA, paintA, guidItems.get("bias1"));

        paintB.setColor(style.getGuideColor()[1]);
        drawArray(canvas, pathB, paintB, guidItems.get("bias2"));

        paintC.setColor(style.getGuideColor()[2]);
        drawArray(canvas, pathC, paintC, guidItems.get("bias3"));
    }

    private void drawKDJ(Canvas canvas) {
        paintA.setColor(style.getGuideColor()[0]);
        drawArray(canvas, pathA, paintA, guidItems.get("k"));

        paintB.setColor(style.getGuideColor()[1]);
        drawArray(canvas, pathB, paintB, guidItems.get("d"));

        paintC.setColor(style.getGuideColor()[2]);
        drawArray(canvas, pathC, paintC, guidItems.get("j"));
    }

    private void drawDMI(Canvas canvas) {
        paintA.setColor(style.getGuideColor()[0]);
        drawArray(canvas, pathA, paintA, guidItems.get("pdi"));

        paintB.setColor(style.getGuideColor()[1]);
        drawArray(canvas, pathB, paintB, guidItems.get("mdi"));

        paintC.setColor(style.getGuideColor()[2]);
        drawArray(canvas, pathC, paintC, guidItems.get("adx"));

        // reset returns paintC to default settings, dropping the stroke style and antialiasing the
        // constructor set, before it is recoloured for the ADXR line.
        paintC.reset();
        paintC.setColor(style.getGuideColor()[3]);
        drawArray(canvas, pathC, paintC, guidItems.get("adxr"));
    }

    private void drawWR(Canvas canvas) {
        paintA.setColor(style.getGuideColor()[0]);
        drawArray(canvas, pathA, paintA, guidItems.get("wr1"));

        paintB.setColor(style.getGuideColor()[1]);
        drawArray(canvas, pathB, paintB, guidItems.get("wr2"));
    }

    private void drawRSI(Canvas canvas) {
        paintA.setColor(style.getGuideColor()[0]);
        drawArray(canvas, pathA, paintA, guidItems.get("rsi1"));

        paintB.setColor(style.getGuideColor()[1]);
        drawArray(canvas, pathB, paintB, guidItems.get("rsi2"));

        paintC.setColor(style.getGuideColor()[2]);
        drawArray(canvas, pathC, paintC, guidItems.get("rsi3"));
    }

    /**
     * Draws the OHLC bars first and the middle, upper and lower bands over them. getMaxMinValue
     * widens the range with the bar highs and lows so both share one scale.
     */
    private void drawBOLL(Canvas canvas) {
        drawAmerican(canvas);

        paintA.setColor(style.getGuideColor()[0]);
        drawArray(canvas, pathA, paintA, guidItems.get("boll"));

        paintB.setColor(style.getGuideColor()[1]);
        drawArray(canvas, pathB, paintB, guidItems.get("ub"));

        paintC.setColor(style.getGuideColor()[2]);
        drawArray(canvas, pathC, paintC, guidItems.get("lb"));
    }

    /**
     * The candles are coloured by the "dd" and "cc" series; a "B" is then drawn for each visible
     * bar whose cplz flag is 1. The baseline is 5 pixels plus one text height below the bar's low
     * y, so the letter hangs under the candle.
     */
    private void drawCPLZ(Canvas canvas) {
        //1、绘制k线
        drawCPLZCandel(canvas);
        //2、绘制买卖点
        Paint paint = new Paint();
        paint.setColor(style.getUpColor());
        paint.setAntiAlias(true);
        paint.setTextSize(_context.getResources().getDimension(R.dimen.dim_8));
        paint.setStyle(Paint.Style.STROKE);
        int width = getLineWidth();

        float[] flags = guidItems.get("cplz");

        // An empty or missing flag array ends the method after the candles are drawn, so no
        // letters appear.
        if (flags == null || flags.length == 0) {
            return;
        }

        for (int i = endIndex; i >= startIndex; i--) {
            if (flags[i] == 1) {
                float y = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getLow(), maxValue, minValue);
                int left = (width + 2) * (endIndex - i) + getDrawRect().left;
                FontMetrics fm = paint.getFontMetrics();
                int textHeight = (int) Math.ceil(fm.descent - fm.top);
                canvas.drawText("B", left, y + 5 + textHeight, paint);
            }
        }
    }

    /**
     * Draws only the letters, with no candles: "B" under the bar's low and "S" placed the same way
     * relative to its high. Both use the shared range, which includes the bar highs and lows.
     */
    private void drawXYZB(Canvas canvas) {
        //1、绘制买卖点
        Paint paint = new Paint();
        paint.setColor(style.getUpColor());
        paint.setAntiAlias(true);
        paint.setTextSize(_context.getResources().getDimension(R.dimen.dim_8));
        paint.setStyle(Paint.Style.STROKE);
        int width = getLineWidth();

        float[] flagsbuy = guidItems.get("xybuy");
        float[] flagssell = guidItems.get("xysell");

        // Only the buy array is checked; XYZB() always stores both arrays with the same length, so
        // the sell array is present whenever the buy array is.
        if (flagsbuy == null || flagsbuy.length == 0) {
            return;
        }

        for (int i = endIndex; i >= startIndex; i--) {
            if (flagsbuy[i] == 1) {
                float y = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getLow(), maxValue, minValue);
                int left = (width + 2) * (endIndex - i) + getDrawRect().left;
                FontMetrics fm = paint.getFontMetrics();
                int textHeight = (int) Math.ceil(fm.descent - fm.top);
                canvas.drawText("B", left, y + 5 + textHeight, paint);
            }
            if (flagssell[i] == 1) {
                float y = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getHigh(), maxValue, minValue);
                int left = (width + 2) * (endIndex - i) + getDrawRect().left;
                FontMetrics fm = paint.getFontMetrics();
                int textHeight = (int) Math.ceil(fm.descent - fm.top);
                canvas.drawText("S", left, y + 5 + textHeight, paint);
            }
        }
    }

    /**
     * Draws an 8-pixel strip of one block per visible bar. The strip starts dim_20 plus 5 pixels
     * below drawRect.top. Trend type 0 uses the equal colour, 1 the up colour, and any other value
     * the down colour.
     */
    private void drawJYCZ(Canvas canvas) {
        //绘制走势色块
        Paint paint = new Paint();
        paint.setColor(style.getUpColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int width = getLineWidth();

        int height = 8;
        int beginy = (int) (drawRect.top + _context.getResources().getDimension(R.dimen.dim_20)) + 5;

        for (int i = endIndex; i >= startIndex; i--) {
            KLineData one = (KLineData) items.get(i);
            int left = (width + 2) * (endIndex - i) + getDrawRect().left;

            Rect trendRect = new Rect(left, beginy, left + width, beginy + height);

            if (one.getTrendType() == 0) {
                paint.setColor(style.getEqualColor());
            } else if (one.getTrendType() == 1) {
                paint.setColor(style.getUpColor());
            } else {
                paint.setColor(style.getDownColor());
            }

            canvas.drawRect(trendRect, paint);
        }
    }

    /**
     * Draws the OHLC bars, then one 4-pixel dot per bar at the SAR value's absolute y. The sign,
     * set by SAR(), picks the colour: negative uses the down colour and positive the up colour.
     */
    private void drawSAR(Canvas canvas) {
        drawAmerican(canvas);

        sarPaint = new Paint();
        sarPaint.setAntiAlias(true);
        sarPaint.setStyle(Paint.Style.FILL);
        int width = getLineWidth();

        float[] sars = guidItems.get("sar");

        if (sars == null || sars.length == 0) {
            return;
        }

        for (int i = endIndex; i >= startIndex; i--) {
            float y = Coordinate.getYCoordinate(getDrawRect(), Math.abs(sars[i]), maxValue, minValue);
            int left = (width + 2) * (endIndex - i) + getDrawRect().left;

            if (sars[i] < 0) {
                sarPaint.setColor(style.getDownColor());
            } else {
                sarPaint.setColor(style.getUpColor());
            }

            // Zero entries are skipped; these are the trailing indices SAR() never fills, since it
            // starts four bars from the end.
            if (sars[i] != 0)
                canvas.drawCircle(left + width * 0.5f, y, 4, sarPaint);
        }
    }

    /**
     * Joins each pair of neighbouring points, from index i+1 in the left slot to index i in the
     * right slot, through their slot centres. Starting at endIndex-1 and stopping below
     * ds.length-1 keeps i+1 inside the array. For example, with endIndex 50, the first segment
     * runs from index 50 at offset 0 to index 49 one slot to the right.
     */
    private void drawArray(Canvas canvas, Path path, Paint paint, float[] ds) {
        int width = getLineWidth();
        for (int i = endIndex - 1; i >= startIndex && i < ds.length - 1; i--) {
            float y1 = Coordinate.getYCoordinate(getDrawRect(), ds[i + 1], maxValue, minValue);
            float y2 = Coordinate.getYCoordinate(getDrawRect(), ds[i], maxValue, minValue);
            int left = (width + 2) * (endIndex - i - 1) + getDrawRect().left;
            int right = (width + 2) * (endIndex - i) + getDrawRect().left;
            canvas.drawLine(left + width * 0.5f, y1, right + width * 0.5f, y2, paint);
        }
    }

    /**
     * Draws the style name with its periods, then each series value at the crosshair bar, in that
     * series' colour. Each piece starts 10 pixels after the previous text's measured width. For
     * example, a title 80 pixels wide puts the first value at left + 90.
     */
    private void drawGuidTitle(Canvas canvas) {
        int index = 0;
        // With no active crosshair the index stays 0. Otherwise endIndex minus the touched slot
        // count gives the bar's index, and negative results are clamped to 0.
        if (currentPos.getX() > 0 && getShowCross()) {
            index = endIndex - getContainsLineCount(currentPos.getX() - getDrawRect().left);
        }

        if (index < 0) {
            index = 0;
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        paint.setTextSize(_context.getResources().getDimension(R.dimen.guide_normal_fontsize));
        FontMetricsInt fontMetrics = paint.getFontMetricsInt();

        int titleY = drawRect.top + fontMetrics.bottom - fontMetrics.top;

        paint.setColor(style.getGuideTitleColor());

        switch (guideStyle) {
            case VOLUMN:
                if (guidItems.get("volumn") == null) {
                    return;
                }
                if (index >= guidItems.get("volumn").length) {
                    return;
                }

                // Volume is formatted by doubleToStringVolInteger and followed by the volume unit
                // suffix.
                String stargetStr = CommonUtils.doubleToStringVolInteger(guidItems.get("volumn")[index], 2);
                canvas.drawText(stargetStr + "手", guidTitleRect.left + 5, titleY, paint);
                break;

            case MACD:
                List<Integer> macdParams = guideParamsMap.get(guideStyle);
                if (macdParams == null)
                    return;
                String text = String.format("MACD(%d,%d,%d)", macdParams.get(0), macdParams.get(1), macdParams.get(2));
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);

                float offsetx = paint.measureText(text) + 10;

                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("dif").length) {
                    text = String.format("DIF:%s", CommonUtils.FormatFloat(guidItems.get("dif")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[1]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("dea").length) {
                    text = String.format("DEA:%s", CommonUtils.FormatFloat(guidItems.get("dea")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[2]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("macd").length) {
                    text = String.format("MACD:%s", CommonUtils.FormatFloat(guidItems.get("macd")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }
                break;

            case BIAS:
                // This title and those for RSI, DMI, WR, BOLL and SAR are fixed strings; they
                // match the periods hardcoded in the compute methods, so a period change there
                // needs the same change here.
                text = "BIAS(6,12,24)";
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);

                offsetx = paint.measureText(text) + 10;

                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("bias1").length) {
                    text = String.format("BIAS1:%s", CommonUtils.FormatFloat(guidItems.get("bias1")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[1]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("bias2").length) {
                    text = String.format("BIAS2:%s", CommonUtils.FormatFloat(guidItems.get("bias2")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[2]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("bias3").length) {
                    text = String.format("BIAS3:%s", CommonUtils.FormatFloat(guidItems.get("bias3")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                break;

            case KDJ:
                List<Integer> kdjParams = guideParamsMap.get(guideStyle);
                if (kdjParams == null)
                    return;
                text = String.format("KDJ(%d,%d,%d)", kdjParams.get(0), kdjParams.get(1), kdjParams.get(2));
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);

                offsetx = paint.measureText(text) + 10;

                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("k").length) {
                    text = String.format("K:%s", CommonUtils.FormatFloat(guidItems.get("k")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[1]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("d").length) {
                    text = String.format("D:%s", CommonUtils.FormatFloat(guidItems.get("d")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[2]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("j").length) {
                    text = String.format("J:%s", CommonUtils.FormatFloat(guidItems.get("j")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                break;

            case RSI:
                text = "RSI(6,12,24)";
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);

                offsetx = paint.measureText(text) + 10;

                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("rsi1").length) {
                    text = String.format("RSI1:%s", CommonUtils.FormatFloat(guidItems.get("rsi1")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[1]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("rsi2").length) {
                    text = String.format("RSI2:%s", CommonUtils.FormatFloat(guidItems.get("rsi2")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[2]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("rsi3").length) {
                    text = String.format("RSI3:%s", CommonUtils.FormatFloat(guidItems.get("rsi3")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                break;

            case DMI:
                text = "DMI(6,14)";
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);
                offsetx = paint.measureText(text) + 10;
                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("pdi").length) {
                    text = String.format("PDI:%s", CommonUtils.FormatFloat(guidItems.get("pdi")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[1]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("mdi").length) {
                    text = String.format("MDI:%s", CommonUtils.FormatFloat(guidItems.get("mdi")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[2]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("adx").length) {
                    text = String.format("ADX:%s", CommonUtils.FormatFloat(guidItems.get("adx")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[3]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("adxr").length) {
                    text = String.format("ADXR:%s", CommonUtils.FormatFloat(guidItems.get("adxr")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }
                break;

            case WR:
                text = "WR(10,6)";
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);
                offsetx = paint.measureText(text) + 10;
                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("wr1").length) {
                    text = String.format("WR1:%s", CommonUtils.FormatFloat(guidItems.get("wr1")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[1]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("wr2").length) {
                    text = String.format("WR2:%s", CommonUtils.FormatFloat(guidItems.get("wr2")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }
                break;

            case BOLL:
                text = "BOLL(20)";
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);
                offsetx = paint.measureText(text) + 10;
                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("boll").length) {
                    text = String.format("BOLL:%s", CommonUtils.FormatFloat(guidItems.get("boll")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[1]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("ub").length) {
                    text = String.format("UB:%s", CommonUtils.FormatFloat(guidItems.get("ub")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }

                paint.setColor(style.getGuideColor()[2]);
                offsetx += paint.measureText(text) + 10;
                if (index <= guidItems.get("lb").length) {
                    text = String.format("LB:%s", CommonUtils.FormatFloat(guidItems.get("lb")[index], digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }
                break;

            case CPLZ:
                text = "操盘猎装(7,2,3,6,12,24,3,6)";
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);
                break;

            case SAR:
                text = "SAR(4,2,2,20)";
                canvas.drawText(text, guidTitleRect.left + 5, titleY, paint);
                offsetx = paint.measureText(text) + 10;
                paint.setColor(style.getGuideColor()[0]);
                if (index <= guidItems.get("sar").length) {
                    // The absolute value is shown because the sign only records trend direction.
                    text = String.format("SAR:%s", CommonUtils.FormatFloat(Math.abs(guidItems.get("sar")[index]), digitNum));
                    canvas.drawText(text, guidTitleRect.left + offsetx, titleY, paint);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Draws a full-width horizontal line at the y of value 0 in the current range. It is used as
     * the MACD baseline.
     */
    private void drawZeroLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(style.getChartAxisLineColor());

        Rect guideRect = getDrawRect();
        float y = Coordinate.getYCoordinate(guideRect, 0, maxValue, minValue);
        canvas.drawLine(guideRect.left, y, guideRect.right, y, paint);
    }

    public ChartData.GuideStyle getGuideStyle() {
        return guideStyle;
    }

    /**
     * Recomputes the current style's series right after the base stores the new bar list, so
     * guidItems matches the items drawn next.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
        changeGuide(guideStyle);
    }

    /**
     * The incremental update also recomputes every series over the whole list, not only the new
     * bars.
     */
    @Override
    public void setItems_Inc(List items) {
        super.setItems_Inc(items);
        changeGuide(guideStyle);
    }

    //拖动移动
    @Override
    public void doMouseMove(float x, float y) {
        if (x < drawRect.left)
            currentPos.setX(drawRect.left);
        else if (x > drawRect.right)
            currentPos.setX(drawRect.right);
        else
            currentPos.setX(x);

        currentPos.setY(y);
    }

    /**
     * Reports whether the tap landed in the draw area; it takes no other action.
     */
    @Override
    public boolean doSingleTapUp(int x, int y) {
        if (!getDrawRect().contains(x, y))
            return false;

        return true;
    }

    /**
     * Recomputes the sub-chart series for the unchanged guideStyle after the main chart's
     * indicator changes.
     */
    @Override
    public void changeMainGuide(ChartData.MainDiagramGuide mainDiagramGuide) {
        super.changeMainGuide(mainDiagramGuide);

        this.mainDiagramGuide = mainDiagramGuide;
        changeGuide(guideStyle);
    }

    //切换副图相关指标
    @Override
    public void changeGuide(ChartData.GuideStyle guideStyle) {
        this.guideStyle = guideStyle;

        switch (this.guideStyle) {
            case VOLUMN:
                Volumn();
                break;

            case MACD:
            case MACDYX:
                MACD();
                break;

            case BIAS:
                BIAS();
                break;

            case KDJ:
            case KDJYX:
                KDJ();
                break;

            case RSI:
                RSI();
                break;

            case DMI:
                DMI();
                break;

            case WR:
                WR();
                break;

            case BOLL:
                BOLL();
                break;

            case CPLZ:
                CPLZ();
                break;

            case XYZB:
                XYZB();
                break;

            case SAR:
                SAR();
                break;

            default:
                guidItems.clear();
                break;
        }

        // 通知监听者副图指标已切换
        if (guideChangedListening != null)
            guideChangedListening.OnGuideChangedListening(guideStyle);
    }

    /**
     * Stores each bar's volume and a direction flag. The flag is 1 when close is above open, or
     * when close equals open and diffrate is positive; otherwise it is 0. For example, open 10 and
     * close 10 with diffrate 0.5 gives 1, and with diffrate 0 gives 0.
     */
    private void Volumn() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] volumn = new float[items.size()];
        float[] volflag = new float[items.size()];

        for (int i = 0; i < items.size(); i++) {
            volumn[i] = (float) ((KLineData) items.get(i)).getVolumn();
            if (((KLineData) items.get(i)).getClose() > ((KLineData) items.get(i)).getOpen()) {
                volflag[i] = 1;
            } else if (((KLineData) items.get(i)).getClose() == ((KLineData) items.get(i)).getOpen() && ((KLineData) items.get(i)).getDiffrate() > 0) {
                volflag[i] = 1;
            } else {
                volflag[i] = 0;
            }
        }

        guidItems.put("volumn", volumn);
        guidItems.put("volflag", volflag);
    }

    private void MACD() {
        // Only MACD has parameters in guideParamsMap, and MACDYX uses the same ones.
        List<Integer> macdParams = guideParamsMap.get(ChartData.GuideStyle.MACD);
        // A missing parameter list returns before the clear, so the previous style's arrays remain
        // in guidItems.
        if (macdParams == null)
            return;
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] close = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            close[i] = ((KLineData) items.get(i)).getClose();
        }

        // DIF is EMA(p0) minus EMA(p1) of close, DEA is EMA(p2) of DIF, and the histogram is twice
        // their difference. For example, DIF 0.30 and DEA 0.20 give a histogram value of 0.20.
        float[] ema1 = Formula.EMA(macdParams.get(0), close);
        float[] ema2 = Formula.EMA(macdParams.get(1), close);

        float[] dif = new float[items.size()];
        for (int i = 0; i < ema1.length; i++) {
            dif[i] = ema1[i] - ema2[i];
        }

        float[] dea = Formula.EMA(macdParams.get(2), dif);

        float[] macd = new float[items.size()];
        for (int i = 0; i < dea.length; i++) {
            macd[i] = 2 * (dif[i] - dea[i]);
        }

        guidItems.put("macd", macd);
        guidItems.put("dif", dif);
        guidItems.put("dea", dea);
    }

    /**
     * Each BIAS series is the percentage distance of close from a 6-, 12- or 24-bar moving
     * average. Close 10.5 against an average of 10 gives 5. Where the average is 0 the result is
     * set to 0 to avoid dividing by zero.
     */
    private void BIAS() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] close = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            close[i] = ((KLineData) items.get(i)).getClose();
        }

        float[] ma6 = Formula.MA(6, close);
        float[] ma12 = Formula.MA(12, close);
        float[] ma24 = Formula.MA(24, close);

        float[] bias1 = new float[items.size()];
        for (int i = 0; i < ma6.length; i++) {
            if (ma6[i] == 0)
                bias1[i] = 0;
            else
                bias1[i] = (close[i] - ma6[i]) * 100 / ma6[i];
        }

        float[] bias2 = new float[items.size()];
        for (int i = 0; i < ma12.length; i++) {
            if (ma12[i] == 0)
                bias2[i] = 0;
            else
                bias2[i] = (close[i] - ma12[i]) * 100 / ma12[i];
        }

        float[] bias3 = new float[items.size()];
        for (int i = 0; i < ma24.length; i++) {
            if (ma24[i] == 0)
                bias3[i] = 0;
            else
                bias3[i] = (close[i] - ma24[i]) * 100 / ma24[i];
        }

        guidItems.put("bias1", bias1);
        guidItems.put("bias2", bias2);
        guidItems.put("bias3", bias3);
    }

    /**
     * RSV places close within the high/low range of the p0-bar window at i, as a percentage. K
     * smooths RSV with SMA(p1, 1), D smooths K with SMA(p2, 1), and J is 3K − 2D. For example,
     * close 12, low 10 and high 15 give RSV 40; K 60 and D 50 give J 80.
     */
    private void KDJ() {
        // KDJYX uses KDJ's parameters.
        List<Integer> kdjParams = guideParamsMap.get(ChartData.GuideStyle.KDJ);
        if (kdjParams == null)
            return;
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] close, high, low;
        close = new float[items.size()];
        high = new float[items.size()];
        low = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            high[i] = ((KLineData) items.get(i)).getHigh();
            low[i] = ((KLineData) items.get(i)).getLow();
            close[i] = ((KLineData) items.get(i)).getClose();
        }

        float[] RSV = new float[high.length];

        for (int i = 0; i < RSV.length; i++) {
            float HHV = Formula.HHV(kdjParams.get(0), i, high);
            float LLV = Formula.LLV(kdjParams.get(0), i, low);
            float diff = HHV - LLV;

            // A flat window would divide by zero, so the divisor becomes 1; the RSV is then close
            // minus that low, times 100.
            if (diff == 0) {
                diff = 1;
            }

            RSV[i] = (close[i] - LLV) / diff * 100;
        }

        float[] K = Formula.SMA(kdjParams.get(1), 1, RSV);
        float[] D = Formula.SMA(kdjParams.get(2), 1, K);

        float[] J = new float[D.length];
        int minLength = K.length > D.length ? D.length : K.length;

        for (int i = 0; i < minLength; i++) {
            J[i] = 3 * K[i] - 2 * D[i];
        }

        guidItems.put("k", K);
        guidItems.put("d", D);
        guidItems.put("j", J);
    }

    /**
     * True range here uses only the bar's own high, low and close: the largest of high−low,
     * |high−close| and |close−low|. Directional moves compare bar i with bar i+1, so the last
     * element keeps 0. Everything is smoothed with EMA(14), and ADX and ADXR are EMA(6) passes
     * over DX and ADX.
     */
    private void DMI() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] tr = new float[items.size()];
        float[] close = new float[items.size()];

        for (int i = 0; i < items.size(); i++) {
            KLineData one = (KLineData) items.get(i);
            close[i] = one.getClose();
            tr[i] = Math.max(Math.max(one.getHigh() - one.getLow(), Math.abs(one.getHigh() - one.getClose())),
                    Math.abs(one.getClose() - one.getLow()));
        }

        float[] MTR = Formula.EMA(14, tr);
        float[] HD = new float[items.size()];
        float[] LD = new float[items.size()];
        float[] DMP = new float[items.size()];
        float[] DMM = new float[items.size()];

        for (int i = items.size() - 2; i >= 0; i--) {
            KLineData one = (KLineData) items.get(i);
            KLineData one_1 = (KLineData) items.get(i + 1);
            HD[i] = one.getHigh() - one_1.getHigh();
            LD[i] = one_1.getLow() - one.getLow();
            // A bar counts as an up move only if HD is positive and larger than LD, and as a down
            // move only if LD is positive and larger than HD; otherwise 0 is recorded.
            DMP[i] = HD[i] > 0 && HD[i] > LD[i] ? HD[i] : 0;
            DMM[i] = LD[i] > 0 && LD[i] > HD[i] ? LD[i] : 0;
        }

        float[] ddi1 = Formula.EMA(14, DMP);
        float[] ddi2 = Formula.EMA(14, DMM);

        float[] pdi = new float[items.size()];
        float[] mdi = new float[items.size()];
        float[] dx = new float[items.size()];

        for (int i = 0; i < items.size(); i++) {
            // Where smoothed true range is 0, PDI, MDI and DX stay 0 for that bar rather than
            // dividing by zero.
            if (MTR[i] == 0) {
                continue;

            }
            pdi[i] = ddi1[i] * 100 / MTR[i];
            mdi[i] = ddi2[i] * 100 / MTR[i];

            if (mdi[i] + pdi[i] != 0) {
                // DX is the spread between the two lines as a percentage of their sum. For
                // example, PDI 30 and MDI 10 give 20*100/40, which is 50.
                dx[i] = Math.abs(mdi[i] - pdi[i]) * 100 / (mdi[i] + pdi[i]);
            }
        }

        float[] adx = Formula.EMA(6, dx);
        float[] adxr = Formula.EMA(6, adx);

        guidItems.put("pdi", pdi);
        guidItems.put("mdi", mdi);
        guidItems.put("adx", adx);
        guidItems.put("adxr", adxr);
    }

    /**
     * Each WR value is how far close sits below the window high, as a percentage of the window's
     * range, over 10 and 6 bars. High 20, low 10 and close 12 give 80. A flat window gives 0.
     */
    private void WR() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] close, low, high;
        close = new float[items.size()];
        low = new float[items.size()];
        high = new float[items.size()];

        for (int i = 0; i < items.size(); i++) {
            KLineData one = (KLineData) items.get(i);
            close[i] = one.getClose();
            high[i] = one.getHigh();
            low[i] = one.getLow();
        }

        float[] WR1 = new float[items.size()];
        float[] WR2 = new float[items.size()];

        for (int i = 0; i < items.size(); i++) {
            float HHV = Formula.HHV(10, i, high);
            float LLV = Formula.LLV(10, i, low);
            float diff = HHV - LLV;
            if (diff == 0) {
                WR1[i] = 0;
            } else {
                WR1[i] = (HHV - close[i]) * 100 / diff;
            }

            HHV = Formula.HHV(6, i, high);
            LLV = Formula.LLV(6, i, low);
            diff = HHV - LLV;

            if (diff == 0) {
                WR2[i] = 0;
            } else {
                WR2[i] = (HHV - close[i]) * 100 / diff;
            }
        }

        guidItems.put("wr1", WR1);
        guidItems.put("wr2", WR2);
    }

    /**
     * The middle band is the 20-bar moving average, and the bands sit two standard deviations of
     * the same window above and below it.
     */
    private void BOLL() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] close = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            close[i] = ((KLineData) items.get(i)).getClose();
        }

        float[] ma20 = Formula.MA(20, close);
        float[] std = Formula.STD(20, close, ma20);

        float[] ub = new float[ma20.length];
        float[] lb = new float[ma20.length];

        for (int i = 0; i < ma20.length; i++) {
            ub[i] = ma20[i] + 2 * std[i];
            lb[i] = ma20[i] - 2 * std[i];
        }

        guidItems.put("boll", ma20);
        guidItems.put("ub", ub);
        guidItems.put("lb", lb);
    }

    /**
     * Builds a parabolic SAR that walks from the far end of the list toward index 0, treating i+1
     * as the bar before i. Positive values mark an up trend and negative values a down trend,
     * which drawSAR and the title rely on. Indices after size−4 are left at 0.
     */
    private void SAR() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] close, low, high;
        close = new float[items.size()];
        low = new float[items.size()];
        high = new float[items.size()];

        for (int i = 0; i < items.size(); i++) {
            KLineData one = (KLineData) items.get(i);
            close[i] = one.getClose();
            high[i] = one.getHigh();
            low[i] = one.getLow();
        }

        float[] sar = new float[items.size()];

        float[] ep = new float[items.size()];

        // With fewer than four bars the method returns before storing "sar", so drawSAR finds no
        // array and draws only the candles.
        if (items.size() < 4)
            return;

        // The seed is the lowest low of the last four bars, found by starting from
        // Float.MAX_VALUE; the extreme point starts at the same value.
        sar[items.size() - 4] = Float.MAX_VALUE;

        for (int i = items.size() - 1; i >= items.size() - 4; i--) {
            sar[items.size() - 4] = Math.min(sar[items.size() - 4], low[i]);
        }

        ep[items.size() - 4] = sar[items.size() - 4];

        float maxHigh = Formula.HHV(4, items.size() - 4, high);
        float minLow = Formula.LLV(4, items.size() - 4, low);

        float af = 0.02f;
        boolean zsWay = true;

        for (int i = items.size() - 5; i >= 0; i--) {
            KLineData currentKLine = (KLineData) items.get(i);

            // The acceleration rises by 0.02 each time a bar sets a new extreme in the trend's
            // direction. Once it passes 0.2 it falls back to 0.02.
            if (zsWay && currentKLine.getHigh() > maxHigh)
                af += 0.02;
            else if (!zsWay && currentKLine.getLow() < minLow)
                af += 0.02;

            if (af > 0.2)
                af = 0.02f;

            maxHigh = Math.max(maxHigh, currentKLine.getHigh());
            minLow = Math.min(minLow, currentKLine.getLow());

            if (zsWay)
                ep[i] = maxHigh;
            else
                ep[i] = minLow;

            // Moves SAR toward the previous extreme by the acceleration fraction. For example,
            // previous SAR 10, extreme 12 and factor 0.02 give 10 + 2*0.02, which is 10.04.
            sar[i] = Math.abs(sar[i + 1]) + (ep[i + 1] - Math.abs(sar[i + 1])) * af;

            // In an up trend, a SAR above the bar's low flips to a down trend. The new SAR is the
            // prior extreme high, stored negative, and the extremes and factor are restarted from
            // this bar.
            if (zsWay) {
                if (sar[i] > low[i]) {
                    sar[i] = -ep[i + 1];
                    zsWay = false;
                    maxHigh = currentKLine.getHigh();
                    minLow = ep[i] = currentKLine.getLow();
                    af = 0.02f;
                }
            } else {
                // In a down trend, a SAR below the bar's high flips to an up trend, starting from
                // the previous bar's low. If there is no flip, the value is negated so the down
                // trend keeps its negative sign.
                if (sar[i] < high[i]) {
                    sar[i] = low[i + 1];
                    zsWay = true;
                    maxHigh = currentKLine.getHigh();
                    minLow = currentKLine.getLow();
                    ep[i] = maxHigh;
                    af = 0.02f;
                } else {
                    sar[i] *= -1;
                }
            }
        }

        guidItems.put("sar", sar);

        // Sets the range to the SAR values and bar highs/lows in the visible window, padded 5% on
        // each side; getMaxMinValue builds the same padded range on every draw.
        compareValueWithKLine();
        minValue *= 0.95f;
        maxValue *= 1.05f;
    }

    /**
     * Three RSI series over 6, 12 and 24 bars of close, computed by Formula.RSI.
     */
    private void RSI() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        float[] close = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            close[i] = ((KLineData) items.get(i)).getClose();
        }

        float[] rsi1 = Formula.RSI(6, close);
        float[] rsi2 = Formula.RSI(12, close);
        float[] rsi3 = Formula.RSI(24, close);

        guidItems.put("rsi1", rsi1);
        guidItems.put("rsi2", rsi2);
        guidItems.put("rsi3", rsi3);
    }

    /**
     * 操盘猎装: 涨跌幅双重EMA的相对强度dd在低位上穿其2日均线时记为买点,
     * 仅保留EMA(7)高于EMA(17)时的买点
     */
    private void CPLZ() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        int len = items.size();
        float[] a, absa, close;

        close = new float[len];
        a = new float[items.size()];
        absa = new float[items.size()];

        // The last close is set before the loop because the loop starts at len−2. That bar has no
        // earlier bar, so its change stays 0.
        close[len - 1] = ((KLineData) items.get(len - 1)).getClose();
        for (int i = len - 2; i >= 0; i--) {
            KLineData one = (KLineData) items.get(i);
            KLineData one_1 = (KLineData) items.get(i + 1);

            close[i] = one.getClose();
            a[i] = close[i] - one_1.getClose();
            absa[i] = Math.abs(a[i]);
        }

        // dd is the double-smoothed EMA(6) of the close change, as a percentage of the
        // double-smoothed EMA(6) of the absolute change. Where the absolute series is 0, dd stays
        // 0.
        float[] ma6a = Formula.EMA(6, a);
        ma6a = Formula.EMA(6, ma6a);

        float[] ma6absa = Formula.EMA(6, absa);
        ma6absa = Formula.EMA(6, ma6absa);

        float[] dd = new float[ma6a.length];
        for (int i = 0; i < dd.length; i++) {
            if (ma6absa[i] != 0)
                dd[i] = ma6a[i] * 100 / ma6absa[i];
        }

        float[] cplz = new float[dd.length];

        float[] ma2dd = Formula.MA(2, dd);

        for (int i = dd.length - 2; i >= 0; i--) {
            // A buy is considered only where the 2-bar low of dd equals its 7-bar low and at least
            // one of dd[i] and dd[i+1] is negative. It is recorded when dd crosses its 2-bar
            // average at i.
            if (Formula.LLV(2, i, dd) != Formula.LLV(7, i, dd) || (dd[i] >= 0 && dd[i + 1] >= 0))
                continue;

            if (Formula.CROSS(i, dd, ma2dd)) {
                cplz[i] = 1;
            }
        }

        // FILTER with a window of 5 is applied to the flags equal to 1.
        cplz = Formula.FILTER(5, cplz, new Formula.ConditionCompare<Float>() {
            @Override
            public boolean express(Float t) {
                return t == 1;
            }
        });

        // The trend filter keeps a buy only where EMA(7) of close is above EMA(17) of that EMA.
        float[] ema7 = Formula.EMA(7, close);
        float[] cc = Formula.EMA(17, ema7);

        float[] xjt = new float[cc.length];

        for (int i = 0; i < cc.length; i++) {
            if (ema7[i] > cc[i])
                xjt[i] = 1;
        }

        float[] cplzFinal = new float[cplz.length];

        for (int i = 0; i < cplz.length; i++) {
            if (cplz[i] == 1
                    && xjt[i] == 1) {
                cplzFinal[i] = 1;
            }
        }

        guidItems.put("cplz", cplzFinal);
        // The "dd" key stores the EMA(7) series and "cc" its EMA(17), not the dd oscillator above.
        // drawCPLZCandel compares these two to colour the candles.
        guidItems.put("dd", ema7);
        guidItems.put("cc", cc);
    }

    /**
     * 涨跌幅双重EMA的相对强度dd在低位上穿2日均线为买入标识, 在高位下穿为卖出标识;
     * 买点/卖点取自上一个相反标识以来的第一个标识
     */
    private void XYZB() {
        guidItems.clear();

        if (items == null || items.isEmpty())
            return;

        int len = items.size();
        float[] a, absa, close;

        close = new float[len];
        a = new float[items.size()];
        absa = new float[items.size()];

        // The same double-smoothed oscillator as CPLZ, with i+1 treated as the prior bar. Here
        // close[len−1] is not filled, but close is used only for the change values.
        for (int i = len - 2; i >= 0; i--) {
            KLineData one = (KLineData) items.get(i);
            KLineData one_1 = (KLineData) items.get(i + 1);

            close[i] = one.getClose();
            a[i] = close[i] - one_1.getClose();
            absa[i] = Math.abs(a[i]);
        }

        float[] ma6a = Formula.EMA(6, a);
        ma6a = Formula.EMA(6, ma6a);

        float[] ma6absa = Formula.EMA(6, absa);
        ma6absa = Formula.EMA(6, ma6absa);

        float[] dd = new float[ma6a.length];
        for (int i = 0; i < dd.length; i++) {
            if (ma6absa[i] != 0)
                dd[i] = ma6a[i] * 100 / ma6absa[i];
        }

        float[] ma2dd = Formula.MA(2, dd);

        float[] buyflags = new float[dd.length];
        //买入标识
        for (int i = dd.length - 2; i >= 0; i--) {
            if (Formula.LLV(2, i, dd) != Formula.LLV(7, i, dd) || (dd[i] >= 0 && dd[i + 1] >= 0))
                continue;

            if (Formula.CROSS(i, dd, ma2dd)) {
                buyflags[i] = 1;
            }
        }

        //买入标识1
        buyflags = Formula.FILTER(5, buyflags, new Formula.ConditionCompare<Float>() {
            @Override
            public boolean express(Float t) {
                return t == 1;
            }
        });

        float[] sellflags = new float[dd.length];
        //卖出标识
        for (int i = dd.length - 2; i >= 0; i--) {
            // A sell needs the 2-bar high of dd to equal its 7-bar high and at least one of dd[i]
            // and dd[i+1] to be positive. It is recorded when the 2-bar average crosses dd at i,
            // the reverse of the buy cross.
            if (Formula.HHV(2, i, dd) != Formula.HHV(7, i, dd) || (dd[i] <= 0 && dd[i + 1] <= 0))
                continue;

            if (Formula.CROSS(i, ma2dd, dd)) {
                sellflags[i] = 1;
            }
        }

        //卖出标识1
        sellflags = Formula.FILTER(5, sellflags, new Formula.ConditionCompare<Float>() {
            @Override
            public boolean express(Float t) {
                return t == 1;
            }
        });

        //买点
        int[] tmpmaijian, tmpmai1, tmpmaimai1;
        tmpmaijian = new int[buyflags.length];
        tmpmai1 = new int[sellflags.length];
        tmpmaimai1 = new int[buyflags.length];

        // For each bar, COUNT runs over the BARSLAST span of sell flags and counts the positive
        // buy flags in it. A bar becomes a buy point only when it has a buy flag and that count is
        // exactly 1.
        tmpmaimai1 = Formula.BARSLAST(sellflags);

        for (int i = 0; i < tmpmaimai1.length; i++) {
            tmpmaijian[i] = Formula.COUNT(tmpmaimai1[i], i, buyflags,
                    new Formula.ConditionCompare<Float>() {
                        @Override
                        public boolean express(Float t) {
                            return t > 0;
                        }
                    }
            );
        }

        float[] buypoints = new float[dd.length];

        for (int i = 0; i < dd.length; i++) {
            if (buyflags[i] > 0
                    && tmpmaijian[i] == 1)
                buypoints[i] = 1;
        }

        //卖点
        tmpmaimai1 = Formula.BARSLAST(buyflags);

        for (int i = 0; i < tmpmaimai1.length; i++) {
            tmpmai1[i] = Formula.COUNT(tmpmaimai1[i], i, sellflags,
                    new Formula.ConditionCompare<Float>() {
                        @Override
                        public boolean express(Float t) {
                            return t > 0;
                        }
                    }
            );
        }

        float[] sellpoints = new float[dd.length];

        for (int i = 0; i < dd.length; i++) {
            if (sellflags[i] > 0
                    && tmpmai1[i] == 1)
                sellpoints[i] = 1;
        }

        guidItems.put("xybuy", buypoints);
        guidItems.put("xysell", sellpoints);
    }

    /**
     * Draws an OHLC bar per visible index: a high-to-low line through the slot centre and two
     * half-width ticks. Up bars have the close tick on the right and the open tick on the left.
     * Down bars put the close on the left and the open on the right. Unchanged bars get a
     * full-width tick at close.
     */
    protected void drawAmerican(Canvas canvas) {
        paintA.setColor(style.getUpColor());
        paintB.setColor(style.getDownColor());
        paintC.setColor(style.getEqualColor());

        int width = getLineWidth();

        for (int i = endIndex; i >= startIndex; i--) {
            float open, close, preClose;
            open = ((KLineData) items.get(i)).getOpen();
            close = ((KLineData) items.get(i)).getClose();
            preClose = ((KLineData) items.get(i)).getPreClose();


            float openY = Coordinate.getYCoordinate(getDrawRect(), open, maxValue, minValue);
            float closeY = Coordinate.getYCoordinate(getDrawRect(), close, maxValue, minValue);
            float highY = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getHigh(), maxValue, minValue);
            float lowY = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getLow(), maxValue, minValue);

            // 绘制蜡烛
            int left = (width + 2) * (endIndex - i) + getDrawRect().left;
            if (close > open) {
                canvas.drawLine(left + width * 0.5f, highY, left + width * 0.5f, lowY, paintA);

                canvas.drawLine(left + width * 0.5f, closeY, left + width, closeY, paintA);

                canvas.drawLine(left + width * 0.5f, openY, left, openY, paintA);
            } else if (open > close) {
                canvas.drawLine(left + width * 0.5f, highY, left + width * 0.5f, lowY, paintB);
                canvas.drawLine(left + width * 0.5f, closeY, left, closeY, paintB);
                canvas.drawLine(left + width * 0.5f, openY, left + width, openY, paintB);
            } else {
                canvas.drawLine(left + width * 0.5f, highY, left + width * 0.5f, lowY, paintC);
                canvas.drawLine(left, closeY, left + width, closeY, paintC);
            }
        }
    }

    /**
     * Colours each candle by comparing the stored "dd" series with "cc": below uses the down
     * colour and above uses the up colour. When the two are equal nothing is drawn for that bar.
     * Rising bars get a white fill with a dashed outline; other bars get a solid fill with a
     * dashed outline.
     */
    protected void drawCPLZCandel(Canvas canvas) {
        float[] cc = guidItems.get("cc");
        float[] dd = guidItems.get("dd");

        paintA.setColor(style.getUpColor());
        paintB.setColor(style.getDownColor());
        paintC.setColor(style.getEqualColor());

        int width = getLineWidth();

        for (int i = endIndex; i >= startIndex; i--) {
            float open, close, preClose;
            open = ((KLineData) items.get(i)).getOpen();
            close = ((KLineData) items.get(i)).getClose();
            preClose = ((KLineData) items.get(i)).getPreClose();

            float openY = Coordinate.getYCoordinate(getDrawRect(), open, maxValue, minValue);
            float closeY = Coordinate.getYCoordinate(getDrawRect(), close, maxValue, minValue);
            float highY = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getHigh(), maxValue, minValue);
            float lowY = Coordinate.getYCoordinate(getDrawRect(), ((KLineData) items.get(i)).getLow(), maxValue, minValue);

            // 绘制蜡烛
            int left = (width + 2) * (endIndex - i) + getDrawRect().left;

            if (dd[i] < cc[i]) {
                canvas.drawLine(left + width * 0.5f, highY, left + width * 0.5f, lowY, paintB);

                //DD < CC, 阳线实体空心
                if (close > open) {
                    //白色背景
                    paintB.setColor(Color.WHITE);
                    // The path effect is cleared before each fill and set only for the outline, so
                    // the fill is drawn solid.
                    paintB.setStyle(Paint.Style.FILL);
                    paintB.setPathEffect(null);
                    canvas.drawRect(left, closeY, left + width, openY, paintB);

                    //边框线
                    paintB.setColor(style.getDownColor());
                    paintB.setStyle(Paint.Style.STROKE);
                    paintB.setPathEffect(effects);
                    canvas.drawRect(left, closeY, left + width, openY, paintB);
                } else {
                    //实心填充
                    paintB.setColor(style.getDownColor());
                    paintB.setStyle(Paint.Style.FILL);
                    paintB.setPathEffect(null);
                    canvas.drawRect(left, openY, left + width, closeY, paintB);

                    //边框线
                    paintB.setColor(style.getDownColor());
                    paintB.setStyle(Paint.Style.STROKE);
                    paintB.setPathEffect(effects);
                    canvas.drawRect(left, openY, left + width, closeY, paintB);
                }
            } else if (dd[i] > cc[i]) {
                canvas.drawLine(left + width * 0.5f, highY, left + width * 0.5f, lowY, paintA);

                //DD > CC, 阳线实体空心
                if (close > open) {
                    //白色背景
                    paintA.setColor(Color.WHITE);
                    paintA.setStyle(Paint.Style.FILL);
                    paintA.setPathEffect(null);
                    canvas.drawRect(left, closeY, left + width, openY, paintA);

                    //边框线
                    paintA.setColor(style.getUpColor());
                    paintA.setStyle(Paint.Style.STROKE);
                    paintA.setPathEffect(effects);
                    canvas.drawRect(left, closeY, left + width, openY, paintA);
                } else {
                    //实心填充
                    paintA.setColor(style.getUpColor());
                    paintA.setStyle(Paint.Style.FILL);
                    paintA.setPathEffect(null);
                    canvas.drawRect(left, openY, left + width, closeY, paintA);

                    //边框线
                    paintA.setColor(style.getUpColor());
                    paintA.setStyle(Paint.Style.STROKE);
                    paintA.setPathEffect(effects);
                    canvas.drawRect(left, openY, left + width, closeY, paintA);
                }
            }
        }
    }

    /**
     * Resets the range, then for the current style takes the min and max of each series over
     * startIndex..endIndex. If a required series is missing it returns early with the range still
     * at its starting values. SAR, CPLZ and XYZB also take in the bar lows and highs and pad the
     * result. For example, lows down to 20 and highs up to 30 give SAR a range of 19 to 31.5.
     * Styles with no branch keep the starting values.
     */
    private void getMaxMinValue() {
        minValue = Float.MAX_VALUE;
        maxValue = Float.MIN_VALUE;

        if (guideStyle == ChartData.GuideStyle.MACD) {
            if (guidItems.get("dif") == null)
                return;

            minValue = getMinValue(guidItems.get("dif"), startIndex, endIndex);
            minValue = Math.min(minValue, getMinValue(guidItems.get("dea"), startIndex, endIndex));
            minValue = Math.min(minValue, getMinValue(guidItems.get("macd"), startIndex, endIndex));

            maxValue = getMaxValue(guidItems.get("dif"), startIndex, endIndex);
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("dea"), startIndex, endIndex));
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("macd"), startIndex, endIndex));
        } else if (guideStyle == ChartData.GuideStyle.BIAS) {
            if (guidItems.get("bias1") == null)
                return;

            minValue = getMinValue(guidItems.get("bias1"), startIndex, endIndex);
            minValue = Math.min(minValue, getMinValue(guidItems.get("bias2"), startIndex, endIndex));
            minValue = Math.min(minValue, getMinValue(guidItems.get("bias3"), startIndex, endIndex));

            maxValue = getMaxValue(guidItems.get("bias1"), startIndex, endIndex);
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("bias2"), startIndex, endIndex));
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("bias3"), startIndex, endIndex));
        } else if (guideStyle == ChartData.GuideStyle.KDJ) {
            if (guidItems.get("k") == null)
                return;

            minValue = getMinValue(guidItems.get("k"), startIndex, endIndex);
            minValue = Math.min(minValue, getMinValue(guidItems.get("d"), startIndex, endIndex));
            minValue = Math.min(minValue, getMinValue(guidItems.get("j"), startIndex, endIndex));

            maxValue = getMaxValue(guidItems.get("k"), startIndex, endIndex);
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("d"), startIndex, endIndex));
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("j"), startIndex, endIndex));
        } else if (guideStyle == ChartData.GuideStyle.RSI) {
            if (guidItems.get("rsi1") == null)
                return;

            minValue = getMinValue(guidItems.get("rsi1"), startIndex, endIndex);
            minValue = Math.min(minValue, getMinValue(guidItems.get("rsi2"), startIndex, endIndex));
            minValue = Math.min(minValue, getMinValue(guidItems.get("rsi3"), startIndex, endIndex));

            maxValue = getMaxValue(guidItems.get("rsi1"), startIndex, endIndex);
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("rsi2"), startIndex, endIndex));
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("rsi3"), startIndex, endIndex));
        } else if (guideStyle == ChartData.GuideStyle.DMI) {
            // DMI has no missing-series check here; DMI() either stores all four arrays or, for an
            // empty list, stores none.
            minValue = getMinValue(guidItems.get("pdi"), startIndex, endIndex);
            minValue = Math.min(minValue, getMinValue(guidItems.get("mdi"), startIndex, endIndex));
            minValue = Math.min(minValue, getMinValue(guidItems.get("adx"), startIndex, endIndex));
            minValue = Math.min(minValue, getMinValue(guidItems.get("adxr"), startIndex, endIndex));

            maxValue = getMaxValue(guidItems.get("pdi"), startIndex, endIndex);
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("mdi"), startIndex, endIndex));
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("adx"), startIndex, endIndex));
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("adxr"), startIndex, endIndex));
        } else if (guideStyle == ChartData.GuideStyle.WR) {
            if (guidItems.get("wr1") == null)
                return;

            minValue = getMinValue(guidItems.get("wr1"), startIndex, endIndex);
            minValue = Math.min(minValue, getMinValue(guidItems.get("wr2"), startIndex, endIndex));

            maxValue = getMaxValue(guidItems.get("wr1"), startIndex, endIndex);
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("wr2"), startIndex, endIndex));
        } else if (guideStyle == ChartData.GuideStyle.BOLL) {
            if (guidItems.get("boll") == null)
                return;

            minValue = getMinValue(guidItems.get("boll"), startIndex, endIndex);
            minValue = Math.min(minValue, getMinValue(guidItems.get("ub"), startIndex, endIndex));
            minValue = Math.min(minValue, getMinValue(guidItems.get("lb"), startIndex, endIndex));

            maxValue = getMaxValue(guidItems.get("boll"), startIndex, endIndex);
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("ub"), startIndex, endIndex));
            maxValue = Math.max(maxValue, getMaxValue(guidItems.get("lb"), startIndex, endIndex));

            compareValueWithKLine();
        } else if (guideStyle == ChartData.GuideStyle.SAR) {
            if (guidItems.get("sar") != null) {
                minValue = getMinValue(guidItems.get("sar"), startIndex, endIndex);
                maxValue = getMaxValue(guidItems.get("sar"), startIndex, endIndex);
            }

            compareValueWithKLine();
            minValue *= 0.95f;
            maxValue *= 1.05f;
        } else if (guideStyle == ChartData.GuideStyle.CPLZ) {
            compareValueWithKLine();

            // CPLZ pads only the bottom by 5%, while XYZB pads the bottom by 5% and the top by 2%.
            minValue *= 0.95f;
        } else if (guideStyle == ChartData.GuideStyle.XYZB) {
            compareValueWithKLine();
            minValue *= 0.95f;
            maxValue *= 1.02f;
        } else if (guideStyle == ChartData.GuideStyle.VOLUMN) {
            // Volume bars always start from 0, so only the maximum comes from the data.
            minValue = 0;

            if (guidItems.get("volumn") == null)
                return;

            maxValue = getMaxValue(guidItems.get("volumn"), startIndex, endIndex);
        }
    }

    /**
     * Widens the current range to include every visible bar's low and high. This keeps candles and
     * overlays on the same scale, and it assumes items has entries for startIndex..endIndex.
     */
    private void compareValueWithKLine() {
        for (int i = startIndex; i <= endIndex; i++) {
            KLineData one = (KLineData) items.get(i);
            minValue = Math.min(minValue, one.getLow());
        }

        for (int i = startIndex; i <= endIndex; i++) {
            KLineData one = (KLineData) items.get(i);
            maxValue = Math.max(maxValue, one.getHigh());
        }
    }

    /**
     * Starts from 0, so the result is never negative; for an all-negative series, such as BIAS,
     * the maximum becomes 0 and the zero level stays in view. For SAR, absolute values are
     * compared, because the sign stores trend direction.
     */
    private float getMaxValue(float[] target, int start, int end) {
        float r = 0;

        for (int i = start; i <= end && i < target.length; i++) {
            if (guideStyle == ChartData.GuideStyle.SAR) {
                r = Math.max(r, Math.abs(target[i]));
            } else
                r = Math.max(r, target[i]);
        }

        return r;
    }

    /**
     * Starts from Float.MAX_VALUE, so an empty window or an array shorter than start returns
     * Float.MAX_VALUE. SAR compares absolute values here too.
     */
    private float getMinValue(float[] target, int start, int end) {
        float r = Float.MAX_VALUE;

        for (int i = start; i <= end && i < target.length; i++) {
            if (guideStyle == ChartData.GuideStyle.SAR) {
                r = Math.min(r, Math.abs(target[i]));
            } else {
                r = Math.min(r, target[i]);
            }
        }

        return r;
    }

    /**
     * Unlike changeGuide, this neither recomputes guidItems nor notifies the listener. Call
     * changeGuide when the stored series must match the new style.
     */
    public void setGuideStyle(ChartData.GuideStyle guideStyle) {
        this.guideStyle = guideStyle;
    }
}
