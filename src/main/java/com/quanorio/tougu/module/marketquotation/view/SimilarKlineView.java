/*
 * Draws a fixed-slot candlestick chart as an Android View, with MAX_LINES slots spread across
 * drawRect and a shaded area (similarRect) over the first SIMILAR_DAYS slots. onLayout splits the
 * view into the chart area, the shaded area and a footer, and calSimilarRect derives the gap
 * between candles. Only after that does draw() give correct geometry. Each draw() paints the
 * frame, then, when items are present, finds the overall high and low, scales every candle between
 * them, labels those two prices, and writes footer dates plus an optional label over the region
 * right of the shaded area. All colors and sizes come from a render object that is created lazily
 * with defaults.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.utils.Utils;

import java.util.List;

import mh.quotationchart.stock.Coordinate;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.utils.CommonUtils;

public class SimilarKlineView extends View {

    /**
     * Pixel gap used in the max/min label layout, both between a candle and its label box and as
     * the length of the connector line.
     */
    public static final int BOTTOM_TEXT_SPACE = 10;

    /**
     * Number of candle slots that calSimilarRect fits across drawRect; it sets the gap, not how
     * many items are drawn.
     */
    public static final int MAX_LINES = 50;
    /**
     * Number of leading slots covered by similarRect; drawFoot also reads the date of item
     * SIMILAR_DAYS - 1 as the boundary label.
     */
    public static final int SIMILAR_DAYS = 30;
    /**
     * Used as dp for the frame stroke in drawFrame, but as raw pixels for the left, top and right
     * paddings in defaultRender.
     */
    public static final int linew = 1;

    RectF widgetRect = new RectF();            //布局的原始大小
    RectF drawRect = new RectF();              //坐标系
    RectF similarRect = new RectF();           //坐标系内的相似K线区域
    RectF footerRect = new RectF();            //底部区域

    protected List<KLineData> items;

    Path upPath = new Path();
    Path downPath = new Path();
    Paint upPaint = new Paint();
    Paint downPaint = new Paint();
    Path upPath_Line = new Path();
    Path downPath_Line = new Path();
    Paint upPaint_Line = new Paint();
    Paint downPaint_Line = new Paint();
    Path equalPath = new Path();
    Paint equalPaint = new Paint();

    /**
     * Vertical scale for the current frame, recomputed over all items on every draw() call before
     * any candle is placed.
     */
    float maxValue = 0;
    float minValue = 0;

    /** 画网格的小数位数 */
    private static int digitNum = 2;

    /**
     * Side results of getMaxValue and getMinValue that drawMaxMinValue formats as label text.
     */
    float kMaxValue = 0;
    float kMinValue = 0;

    /**
     * Gap between candles, set only by calSimilarRect during layout, so it stays 0 until the first
     * layout with changed bounds.
     */
    private float lineSpace;

    /** 后续走势 */
    boolean drawHXZS = true;

    /**
     * Created on first access by getSimilarKlineViewRender. init() already calls that getter from
     * the constructor, so it is normally non-null afterwards.
     */
    SimilarKlineViewRender similarKlineViewRender;

    public SimilarKlineView(Context context) {
        super(context);
        init();
    }

    public SimilarKlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The colors are copied into the paints here, once, so a render set later through
     * setSimilarKlineViewRender does not change candle colors unless init() runs again.
     */
    private void init() {
        upPaint.setColor(getSimilarKlineViewRender().getUpColor());
        upPaint.setStyle(Style.FILL);
        upPaint.setAntiAlias(true);
        upPaint.setStrokeWidth(1);

        downPaint.setColor(getSimilarKlineViewRender().getDownColor());
        downPaint.setStyle(Style.FILL);
        downPaint.setAntiAlias(true);
        downPaint.setStrokeWidth(1);

        upPaint_Line.setColor(getSimilarKlineViewRender().getUpColor());
        upPaint_Line.setStyle(Style.STROKE);
        upPaint_Line.setAntiAlias(true);
        upPaint_Line.setStrokeWidth(1);

        downPaint_Line.setColor(getSimilarKlineViewRender().getDownColor());
        downPaint_Line.setStyle(Style.STROKE);
        downPaint_Line.setAntiAlias(true);
        downPaint_Line.setStrokeWidth(1);

        equalPaint.setAntiAlias(true);
        equalPaint.setStyle(Style.STROKE);
        equalPaint.setColor(getSimilarKlineViewRender().getEqualColor());
        equalPaint.setStrokeWidth(1);
    }

    /**
     * Lazily builds the default render. defaultRender returns a second, fully populated instance,
     * and that instance is the one kept; the one it was called on is discarded.
     */
    public SimilarKlineViewRender getSimilarKlineViewRender() {
        if (null == similarKlineViewRender) {
            similarKlineViewRender = new SimilarKlineViewRender().defaultRender();
        }
        return similarKlineViewRender;
    }

    public void setSimilarKlineViewRender(SimilarKlineViewRender similarKlineViewRender) {
        this.similarKlineViewRender = similarKlineViewRender;
    }

    /**
     * Every rect and lineSpace are derived here, and only when the bounds changed. Padding or
     * width changes made on the render after layout take effect at the next bounds change.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            widgetRect.set(0, 0, right - left, bottom - top);
            // The chart area is the widget minus four paddings, with the footer height also
            // removed from the bottom. This leaves chartBottomPadding as a gap between the chart
            // and the footer.
            drawRect.set(widgetRect.left + getSimilarKlineViewRender().getChartLeftPadding(),
                widgetRect.top + getSimilarKlineViewRender().getChartTopPadding(),
                widgetRect.right - getSimilarKlineViewRender().getChartRightPadding(),
                widgetRect.bottom - getSimilarKlineViewRender().getChartBottomPadding() - getSimilarKlineViewRender().getChartFootHeight());
            calSimilarRect();
            // The footer starts at the chart's left edge but runs to the widget's right edge,
            // ignoring the right padding, and sits in the bottom chartFootHeight pixels.
            footerRect.set(drawRect.left, widgetRect.bottom - getSimilarKlineViewRender().getChartFootHeight(), widgetRect.right, widgetRect.bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean isDrawHXZS() {
        return drawHXZS;
    }

    /**
     * 是否绘制后续走势
     */
    public void setDrawHXZS(boolean drawHXZS) {
        this.drawHXZS = drawHXZS;
    }

    /**
     * Returns the largest high over indices begin up to, but not including, len; len is an end
     * index, not a count. The running value starts at 0, so a range whose highs are all negative,
     * or an empty range, yields 0.
     */
    protected float getMaxValue(int begin, int len) {
        float retValue = 0;
        kMaxValue = 0;

        // kMaxValue and retValue advance together, so both end equal to the range maximum.
        for (int i = begin; i < len; i++) {
            kMaxValue = Math.max(kMaxValue, items.get(i).getHigh());
            retValue = Math.max(retValue, kMaxValue);
        }
        return retValue;
    }

    /**
     * Mirror of getMaxValue for lows. Starting from Float.MAX_VALUE means an empty range returns
     * Float.MAX_VALUE.
     */
    protected float getMinValue(int begin, int len) {
        float retValue = Float.MAX_VALUE;
        kMinValue = Float.MAX_VALUE;

        for (int i = begin; i < len; i++) {
            kMinValue = Math.min(kMinValue, items.get(i).getLow());
            retValue = Math.min(retValue, kMinValue);
        }
        return retValue;
    }

    /**
     * The frame is drawn even with no data; the scale, candles, price labels and footer need a
     * non-empty list, since drawFoot reads item 0.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        drawFrame(canvas);
        if (null != items && items.size() > 0) {
            maxValue = getMaxValue(0, items.size());
            minValue = getMinValue(0, items.size());
            drawKLine(canvas);

            drawHorizontalText(canvas);

            drawFoot(canvas);
        }
    }

    protected void calSimilarRect() {
        // Chooses the gap so MAX_LINES candles fill the width exactly. For example, with width 500
        // and candle width 5: (500 - 250) / 49 ≈ 5.10, and 50 * 5 + 49 * 5.10 = 500. A width
        // narrower than 50 candles gives a negative gap, so the candles overlap.
        lineSpace = (drawRect.width() - getSimilarKlineViewRender().getKLineWidth() * MAX_LINES) / Float.valueOf(MAX_LINES - 1);
        // Covers, from drawRect.left, the first SIMILAR_DAYS candles and the 29 gaps between them.
        // With the numbers above, 30 * 5 + 29 * 5.10 ≈ 298.
        float right = drawRect.left + SIMILAR_DAYS * getSimilarKlineViewRender().getKLineWidth() + (SIMILAR_DAYS - 1) * lineSpace;
        similarRect.set(drawRect.left, drawRect.top, right, drawRect.bottom);
    }

    /**
     * Allocates a new Paint on each call. The fill goes first so the dashed outlines drawn after
     * it stay on top.
     */
    protected void drawFrame(Canvas canvas) {
        Paint aPaint = new Paint();
        aPaint.setAntiAlias(true);
        aPaint.setStrokeWidth(Utils.Dp2Px(JrjMyApplication.get(), linew));
        aPaint.setStyle(Style.FILL);
        aPaint.setColor(getSimilarKlineViewRender().getFrameSimilarAreaBackColor());
        canvas.drawRect(similarRect, aPaint);
        aPaint.setStyle(Style.STROKE);
        // Dashes alternate 10 pixels on and 10 off, starting 1 pixel into the pattern; the effect
        // stays on the paint for both outlines below.
        PathEffect effects = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        aPaint.setPathEffect(effects);
        aPaint.setColor(getSimilarKlineViewRender().getFrameOutColor());
        canvas.drawRect(drawRect, aPaint);

        // The shaded area's outline is drawn last, so along the shared left, top and bottom edges
        // its color covers the outer frame.
        aPaint.setColor(getSimilarKlineViewRender().getFrameInnerColor());
        canvas.drawRect(similarRect, aPaint);
    }

    protected int getMAXLines() {
        return MAX_LINES;
    }

    /**
     * Truncates the render's candle width to whole pixels; a width of 9.6 becomes 9. lineSpace was
     * derived from the untruncated width, so the slots end slightly short of drawRect.right.
     */
    private int getLineWidth() {
        return (int) getSimilarKlineViewRender().getKLineWidth();
    }

    private float getLineSpace() {
        return lineSpace;
    }

    public RectF getDrawRect() {
        return drawRect;
    }

    public RectF getSimilarRect() {
        return similarRect;
    }

    public RectF getFooterRect() {
        return footerRect;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, and schedules a redraw. Items
     * past MAX_LINES are not skipped and land beyond drawRect.right.
     */
    public void setItems(List aitems) {
        items = aitems;
        invalidate();
    }

    /**
     * Wicks are drawn at once inside the loop, while bodies are collected into two paths and
     * filled after the loop, so the bodies paint over any wick ends they overlap.
     */
    protected void drawKLine(Canvas canvas) {
        resetPath();
        float lineWidth = getLineWidth();
        float lineSpace = getLineSpace();
        for (int j = 0; j < items.size(); j++) {
            float Open = items.get(j).getOpen();
            float Close = items.get(j).getClose();
            float preClose = items.get(j).getPreClose();
            float Y_T = Coordinate.getYCoordinate(getDrawRect(), Open, maxValue, minValue);
            float Y_B = Coordinate.getYCoordinate(getDrawRect(), Close, maxValue, minValue);
            float Y_H = Coordinate.getYCoordinate(getDrawRect(), items.get(j).getHigh(), maxValue, minValue);
            float Y_L = Coordinate.getYCoordinate(getDrawRect(), items.get(j).getLow(), maxValue, minValue);

            int index = j;
            // Slot j starts at left + j * (width + gap), truncated to a whole pixel. With width 5
            // and gap 5.10, item 2 starts at left + 20.2, then truncated.
            float X = (int) (getDrawRect().left + ((index) * (lineWidth + lineSpace)));

            if (Close > Open) {
                // Keeps a body at least 1 pixel tall when the open and close map to nearly the
                // same y, so the candle does not vanish.
                if (Math.abs(Y_T - Y_B) < 1) {
                    Y_T = Y_B + 1;
                }
                upPath.addRect(X, Y_B, X + lineWidth, Y_T, Direction.CCW);
                // The upper wick runs from the high to the close edge, and only when the high is
                // above the close; the lower wick runs from the open edge to the low under the
                // matching condition.
                if (items.get(j).getHigh() > Close) {
                    canvas.drawLine(X + lineWidth * 0.5f, Y_H, X + lineWidth * 0.5f, Y_B, upPaint_Line);
                }
                if (items.get(j).getLow() < Open) {
                    canvas.drawLine(X + lineWidth * 0.5f, Y_L, X + lineWidth * 0.5f, Y_T, upPaint_Line);
                }
            } else if (Open > Close) {
                if (Math.abs(Y_T - Y_B) < 1) {
                    Y_B = Y_T + 1;
                }
                downPath.addRect(X, Y_T, X + lineWidth, Y_B, Direction.CCW);
                if (items.get(j).getHigh() > Open) {
                    canvas.drawLine(X + lineWidth * 0.5f, Y_H, X + lineWidth * 0.5f, Y_T, downPaint_Line);
                }
                if (items.get(j).getLow() < Close) {
                    canvas.drawLine(X + lineWidth * 0.5f, Y_L, X + lineWidth * 0.5f, Y_B, downPaint_Line);
                }
            } else {
                // When open equals close there is no body, only a horizontal tick at the open
                // level and one line through the full high-low range.
                float Y_HN = Coordinate.getYCoordinate(getDrawRect(), items.get(j).getHigh(), maxValue, minValue);
                float Y_LN = Coordinate.getYCoordinate(getDrawRect(), items.get(j).getLow(), maxValue, minValue);
                // A flat candle takes the down color only when the close is below the previous
                // close; an equal or higher close uses the up color.
                if (Close < preClose) {
                    canvas.drawLine(X, Y_T, X + lineWidth, Y_T, downPaint);
                    canvas.drawLine(X + lineWidth * 0.5f, Y_HN, X + lineWidth * 0.5f, Y_LN, downPaint);
                } else {
                    canvas.drawLine(X, Y_T, X + lineWidth, Y_T, upPaint);
                    canvas.drawLine(X + lineWidth * 0.5f, Y_HN, X + lineWidth * 0.5f, Y_LN, upPaint);
                }
            }
        }
        // The three paths are filled in one call each. equalPath is reset but never given shapes
        // in this method.
        canvas.drawPath(upPath, upPaint);
        canvas.drawPath(downPath, downPaint);
        canvas.drawPath(equalPath, equalPaint);
    }

    /**
     * Writes the overall high at the top-left and the overall low at the bottom-left of the chart
     * area, using digitNum decimal places.
     */
    protected void drawHorizontalText(Canvas canvas) {
        // 绘制交易信息最大值和最小值
        RectF drawRect = getDrawRect();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getSimilarKlineViewRender().getChartRuleTextSize());

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // top text
        String topStr = CommonUtils.FormatFloat(maxValue, digitNum);
        paint.setStyle(Style.FILL);
        paint.setColor(getSimilarKlineViewRender().getRuleTextColor());
        double topWidth = Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Ascent is negative, so a baseline at top - ascent puts the top of the glyphs on
        // drawRect.top.
        canvas.drawText(topStr, drawRect.left + 4, drawRect.top -
            fontMetrics.ascent, paint);

        // bottom
        String bottomStr = CommonUtils.FormatFloat(minValue, digitNum);
        // A baseline at bottom - descent keeps the descenders just inside drawRect.bottom.
        canvas.drawText(bottomStr, drawRect.left + 4, drawRect.bottom -
            fontMetrics.descent, paint);
    }

    /**
     * maxIndex and minIndex are added to pixel offsets, so they act as x positions, and 0 skips a
     * label. The max label box sits below y1 and the min box above y2.
     */
    private void drawMaxMinValue(Canvas canvas, int maxIndex, int minIndex, float y1, float y2) {
        int lineWidth = getLineWidth();

        // maxValue和minValue
        if (maxIndex > 0) {
            Paint paint = new Paint();
            paint.setTextSize(getSimilarKlineViewRender().getChartRuleTextSize());
            String template = CommonUtils.FormatFloat(kMaxValue, digitNum);
            float width = paint.measureText(template);
            // The box starts right of the x position by the gap, half a candle and 2 pixels, and
            // is 15 pixels tall. If it passes drawRect.right it flips left. For example, with x
            // 300, candle width 9, text width 40 and drawRect.right 320, the box spans 316.5 to
            // 356.5, so it flips to 256.5 to 296.5.
            RectF textRect = new RectF(maxIndex + BOTTOM_TEXT_SPACE + lineWidth * 0.5f + 2, y1,
                maxIndex + BOTTOM_TEXT_SPACE + lineWidth * 0.5f + 2 + width, y1 + 15);
            if (textRect.right > getDrawRect().right) {
                textRect.set(maxIndex + lineWidth * 0.5f + 2 - width - BOTTOM_TEXT_SPACE, y1, maxIndex + lineWidth * 0.5f + 2 -
                        BOTTOM_TEXT_SPACE,
                    y1 + 15);
            }

            // A box still right of the x position gets its connector on its left side; a flipped
            // box ends before x (296.5 < 300 above), so its connector runs from its right edge to
            // 306.5.
            if (textRect.right >= maxIndex) {
                canvas.drawLine(textRect.left - BOTTOM_TEXT_SPACE, textRect.top + 2, textRect.left, textRect.top + 2, paint);
            } else {
                canvas.drawLine(textRect.right, textRect.top + 2, textRect.right + BOTTOM_TEXT_SPACE, textRect.top + 2, paint);
            }

            // The connector was drawn before this color is set, so it uses the new Paint's default
            // color; only the text gets the rule color.
            paint.setColor(getSimilarKlineViewRender().getRuleTextColor());
            paint.setStyle(Style.FILL);
            paint.setAntiAlias(true);

            canvas.drawText(template, textRect.left, textRect.bottom, paint);
        }

        if (minIndex > 0) {
            Paint paint = new Paint();
            paint.setTextSize(getSimilarKlineViewRender().getChartRuleTextSize());
            String template = CommonUtils.FormatFloat(kMinValue, digitNum);
            float width = paint.measureText(template);
            // Same placement as the max label, but the box lies above y2, and the flipped position
            // has no extra 2 pixels.
            RectF textRect = new RectF(minIndex + BOTTOM_TEXT_SPACE + lineWidth * 0.5f + 2, y2 - 15, minIndex + BOTTOM_TEXT_SPACE +
                lineWidth * 0.5f + 2 + width, y2);
            if (textRect.right > getDrawRect().right) {
                textRect.set(minIndex + lineWidth * 0.5f - width - BOTTOM_TEXT_SPACE, y2 - 15, minIndex + lineWidth * 0.5f -
                    BOTTOM_TEXT_SPACE, y2);
            }

            if (textRect.right >= minIndex) {
                canvas.drawLine(textRect.left - BOTTOM_TEXT_SPACE, textRect.bottom - 3, textRect.left, textRect.bottom - 3, paint);
            } else {
                canvas.drawLine(textRect.right, textRect.bottom - 3, textRect.right + BOTTOM_TEXT_SPACE, textRect.bottom - 3, paint);
            }

            paint.setColor(getSimilarKlineViewRender().getRuleTextColor());
            paint.setStyle(Style.FILL);
            paint.setAntiAlias(true);
            // The min text baseline sits 10 pixels below the box bottom, below the 3-pixel
            // connector offset.
            canvas.drawText(template, textRect.left, textRect.bottom + 10, paint);
        }
    }

    /**
     * Empties the list in place, which is the caller's list passed to setItems, and does not call
     * invalidate, so the last frame stays on screen until something else redraws.
     */
    public void clear() {
        if (null != items) {
            items.clear();
        }
    }

    private void resetPath() {
        upPath.reset();
        upPath_Line.reset();
        downPath.reset();
        downPath_Line.reset();
        equalPath.reset();
    }

    /**
     * 画底部的文字
     *
     * @param canvas
     */
    protected void drawFoot(Canvas canvas) {
        // Reads item 0 directly, so it relies on draw() having checked that the list is not empty.
        RectF similarRect = getSimilarRect();
        RectF footerRect = getFooterRect();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getSimilarKlineViewRender().getChartFootFontSize());

        String left = items.get(0).getDateStr();
        paint.setStyle(Style.FILL);
        paint.setColor(getSimilarKlineViewRender().getRuleTextColor());

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        canvas.drawText(left, footerRect.left + 4, footerRect.top - fontMetrics.ascent, paint);
        String center = "--";
        // With fewer than SIMILAR_DAYS items the boundary date is shown as "--". Otherwise it is
        // the date of item 29, right-aligned 10 pixels inside the shaded area's right edge.
        if (items.size() >= SIMILAR_DAYS) {
            center = items.get(SIMILAR_DAYS - 1).getDateStr();
        }
        float centerwidth = paint.measureText(center) + 10;
        canvas.drawText(center, similarRect.right - centerwidth, footerRect.top - fontMetrics.ascent, paint);

        // The color set here persists on the paint, so the dividers, connecting lines and label
        // below all share it, while the two dates above keep the rule color.
        if (isDrawHXZS()) {
            paint.setColor(0xFFFF4040);
            canvas.drawLine(similarRect.right, footerRect.top, similarRect.right, footerRect.bottom, paint);
            canvas.drawLine(footerRect.right, footerRect.top, footerRect.right, footerRect.bottom, paint);

            String right = "后续走势";
            float rightWidth = paint.measureText(right);
            // Centers the label between the shaded area's right edge and the footer's right edge.
            // For example, with edges 298 and 500 and text width 40, the label spans 379 to 419,
            // and the mid-height lines run from 298 to 369 and from 429 to 500.
            float left1 = similarRect.right + (footerRect.right - similarRect.right - rightWidth) / 2;
            float right1 = left1 + rightWidth;

            canvas.drawLine(similarRect.right, footerRect.top + footerRect.height() / 2,
                left1 - 10, footerRect.top + footerRect.height() / 2, paint);
            canvas.drawLine(right1 + 10, footerRect.top + footerRect.height() / 2,
                footerRect.right, footerRect.top + footerRect.height() / 2, paint);
            canvas.drawText(right, left1, footerRect.top - fontMetrics.ascent, paint);
        }
    }

    /**
     * Holds the sizes, paddings and colors the view reads. The fields start at Java defaults,
     * except for three font sizes, until defaultRender fills them.
     */
    class SimilarKlineViewRender {
        public static final float KLine_W = 4.8f;
        public static final float KLine_SPACE = 2.0f;

        float guideFontSize = 10;
        float chartLeftPadding, chartTopPadding, chartRightPadding, chartBottomPadding, chartFootHeight;
        int frameOutColor, frameInnerColor;
        int upColor, downColor, equalColor;
        float klineW, klineSpace;
        float chartRuleTextSize = 16;
        int ruleTextColor;
        int frameSimilarAreaBackColor;
        float chartFootFontSize = 16;

        /**
         * Builds and returns a new instance and leaves the receiver unchanged. Candle width,
         * bottom padding, footer height and the text sizes are converted from dp, while the other
         * paddings use linew as raw pixels.
         */
        public SimilarKlineViewRender defaultRender() {
            SimilarKlineViewRender render = new SimilarKlineViewRender();
            render.klineW = Utils.Dp2Px(JrjMyApplication.get(), KLine_W);
            render.klineSpace = Utils.Dp2Px(JrjMyApplication.get(), KLine_SPACE);
            render.chartLeftPadding = linew;
            render.chartTopPadding = linew;
            render.chartRightPadding = linew;
            render.chartBottomPadding = Utils.Dp2Px(JrjMyApplication.get(), 6.7f);
            render.chartFootHeight = Utils.Dp2Px(JrjMyApplication.get(), 10);
            render.frameOutColor = 0xFFE6E6E6;
            render.frameInnerColor =  0xFFFF4040;
            render.frameSimilarAreaBackColor =  0xFFFFF9F9;
            render.upColor =  0xFFFF4040;
            render.downColor = 0xFF2DC678;
            render.equalColor = 0xFFBFBFBF;
            render.ruleTextColor = 0xFF888888;

            render.chartRuleTextSize = Utils.Dp2Px(JrjMyApplication.get(), 10);
            render.chartFootFontSize = Utils.Dp2Px(JrjMyApplication.get(), 10);
            return render;
        }

        public float getKLineWidth() {
            return klineW;
        }

        public float getKLineSpace() {
            return klineSpace;
        }

        public float getChartLeftPadding() {
            return chartLeftPadding;
        }

        public void setChartLeftPadding(float chartLeftPadding) {
            this.chartLeftPadding = chartLeftPadding;
        }

        public float getChartTopPadding() {
            return chartTopPadding;
        }

        public void setChartTopPadding(float chartTopPadding) {
            this.chartTopPadding = chartTopPadding;
        }

        public float getChartRightPadding() {
            return chartRightPadding;
        }

        public void setChartRightPadding(float chartRightPadding) {
            this.chartRightPadding = chartRightPadding;
        }

        public float getChartBottomPadding() {
            return chartBottomPadding;
        }

        public void setChartBottomPadding(float chartBottomPadding) {
            this.chartBottomPadding = chartBottomPadding;
        }

        public float getChartFootHeight() {
            return chartFootHeight;
        }

        public void setChartFootHeight(float chartFootHeight) {
            this.chartFootHeight = chartFootHeight;
        }

        public int getFrameOutColor() {
            return frameOutColor;
        }


        public int getFrameInnerColor() {
            return frameInnerColor;
        }


        public int getUpColor() {
            return upColor;
        }

        public int getDownColor() {
            return downColor;
        }

        public float getGuideFontSize() {
            return guideFontSize;
        }

        public void setGuideFontSize(float guideFontSize) {
            this.guideFontSize = guideFontSize;
        }

        public float getChartRuleTextSize() {
            return chartRuleTextSize;
        }

        public void setChartRuleTextSize(float chartRuleTextSize) {
            this.chartRuleTextSize = chartRuleTextSize;
        }

        public int getRuleTextColor() {
            return ruleTextColor;
        }

        public void setRuleTextColor(int ruleTextColor) {
            this.ruleTextColor = ruleTextColor;
        }

        public int getEqualColor() {
            return equalColor;
        }

        public int getFrameSimilarAreaBackColor() {
            return frameSimilarAreaBackColor;
        }

        public void setFrameSimilarAreaBackColor(int frameSimilarAreaBackColor) {
            this.frameSimilarAreaBackColor = frameSimilarAreaBackColor;
        }

        public float getChartFootFontSize() {
            return chartFootFontSize;
        }

        public void setChartFootFontSize(float chartFootFontSize) {
            this.chartFootFontSize = chartFootFontSize;
        }
    }
}
