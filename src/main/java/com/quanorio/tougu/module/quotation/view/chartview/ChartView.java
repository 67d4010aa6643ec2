/*
 * Renders a multi-series percentage chart made of horizontal grid lines, right-aligned Y labels,
 * each series' values and an optional centered legend row above the plot. The constructor reads
 * styled attributes and builds the paints, and refresh() recomputes text metrics from them.
 * onLayout derives drawRect from the paddings and those metrics, then has every series recompute
 * its spacing and layout. Each onDraw first recomputes the shared min/max over all series, then
 * draws axis, values, labels and legend in that order. getMaxValue and getMinValue return the
 * range from the latest draw pass.
 */
package com.quanorio.tougu.module.quotation.view.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View implements ChartViewImpl {
    private int lineWidth = 1;
    private int lineColor; // 线颜色
    private int axisColor; // 坐标轴颜色
    private int textColor; // 文字颜色
    private int indicatorTextColor;
    private int chartBackGroundColor;// 背景颜色
    private int textSize = 20;
    private int chartBackStartColor = 0xFF031335;
    private int chartBackEndColor = 0xFF1B174F;
    private int chartLeftPadding;
    private int chartTopPadding;
    private int chartRightPadding;
    private int chartBottomPadding;
    private int maxTextWidth;
    private int textHeight;
    /**
     * Default gap until refresh() replaces it with the measured width of "%". It offsets the grid
     * lines from the label column and is reserved below the plot.
     */
    private int txtlinespace=5;
    private String updateTime; // 数据更新时间
    private RectF viewRect;
    private Rect drawRect;
    private Rect indicatoRect;
    private int horizonLineCount = 3;
    private int indicatorTextSize;

    private int horizonLineStyle; //0=实线 1 = 虚线
    protected PathEffect dashEffects; // 定义虚线的样式
    /**
     * 图形的值
     */
    private float maxValue = -1.0E-45F;
    private float minValue = 3.4028235E38F;

    private Paint backPaint;
    private Paint textPaint;
    private Paint axisPaint;// 坐标轴画笔
    private Paint indicatorPaint;
    private boolean showIndicator = true;
    private List<ChartSeries> series;
    private String indicatorChar;

    private int indicatorHeigth;


    public ChartView(Context context) {
        this(context, null);
    }

    /**
     * Attribute defaults apply only when attrs is present; without attrs, colors and paddings stay
     * 0 and only the legend text size is taken from resources.
     */
    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs!=null){
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ChartView, 0, 0);
            lineWidth = a.getDimensionPixelSize(
                    R.styleable.ChartView_line_width, 1);
            textColor = a.getColor(R.styleable.ChartView_text_color, 0xFF000000);
            axisColor = a.getColor(R.styleable.ChartView_axis_color, 0xFF000000);
            indicatorTextColor = a.getColor(R.styleable.ChartView_indicator_text_color, 0xFF96A6EB);
            chartBackGroundColor = a.getColor(R.styleable.ChartView_chart_backgroundcolor, 0xFFFFFFFF);
            chartBackStartColor = a.getColor(R.styleable.ChartView_chart_back_startcolor, 0xFF031335);
            chartBackEndColor = a.getColor(R.styleable.ChartView_chart_back_endcolor, 0xFF1B174F);
            chartLeftPadding = a.getDimensionPixelSize(
                    R.styleable.ChartView_chartPaddingLeft, 0);
            chartTopPadding = a.getDimensionPixelSize(
                    R.styleable.ChartView_chartPaddingTop, 0);
            chartRightPadding = a.getDimensionPixelSize(
                    R.styleable.ChartView_chartPaddingRight, 0);
            chartBottomPadding = a.getDimensionPixelSize(
                    R.styleable.ChartView_chartPaddingBottom, 0);

            textSize = a.getDimensionPixelSize(
                    R.styleable.ChartView_text_size,
                    20);
            showIndicator = a.getBoolean(
                    R.styleable.ChartView_showIndicator,
                    true);
            indicatorChar = a.getString(R.styleable.ChartView_indicator_char);
            horizonLineCount = a.getInt(R.styleable.ChartView_horizonLineCount,3);
            horizonLineStyle = a.getInt(R.styleable.ChartView_horizonLineStyle,0);
            // getDimension returns a float, which the cast truncates toward zero.
            indicatorTextSize = (int) a.getDimension(R.styleable.ChartView_indicator_text_size,getContext().getResources().getDimension(R.dimen.jrj_font_size_9));
            a.recycle();
        }else{
            indicatorTextSize = (int) getContext().getResources().getDimension(R.dimen.jrj_font_size_9);
        }

        // A missing or empty attribute falls back to a filled square as the legend marker.
        if(TextUtils.isEmpty(indicatorChar)) {
            indicatorChar = "■";
        }
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        if(horizonLineStyle==1){
            dashEffects=new DashPathEffect(new float[]{10, 4}, 1);
            axisPaint.setPathEffect(dashEffects);
        }

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setTextSize(indicatorTextSize);

        indicatoRect = new Rect();
        drawRect = new Rect();
        viewRect = new RectF();
        series = new ArrayList<ChartSeries>();
        // Must run after indicatorPaint gets its text size, because the height comes from that
        // paint's font metrics.
        caculateIndicatorHeigth();
        refresh();
    }

    /**
     * Legend band height is twice one line of legend text plus 2px. For example, descent 5 and top
     * -20 give ceil(25)+2 = 27, doubled to 54.
     */
    private void caculateIndicatorHeigth() {
        Paint.FontMetrics fontMetrics = indicatorPaint.getFontMetrics();
        indicatorHeigth = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;// 字符的高度
        indicatorHeigth *= 2;
    }

    @Override
    public int getTxtlinespace() {
        return txtlinespace;
    }

    @Override
    public Rect getDrawRect() {
        return drawRect;
    }

    /**
     * Recomputes textHeight, the label column width (width of "-100%") and txtlinespace from the
     * current text size. These feed drawRect only at the next layout where changed is true.
     */
    private void refresh() {
        backPaint.setColor(chartBackGroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        textHeight = (fontMetrics.bottom - fontMetrics.top);// 字符的高度
        String maxStr = "-100%";
        maxTextWidth = (int) textPaint.measureText(maxStr);//获取最大label的占用宽度
        txtlinespace=(int)textPaint.measureText("%");
        axisPaint.setColor(axisColor);
        invalidate();
    }

    /**
     * 绘制数据,由外部调用
     */
    public void draw() {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // drawRect is in view-local coordinates (right - left), while viewRect keeps the
        // parent-relative bounds. The bottom reserves txtlinespace plus one text line.
        if (changed) {
            try {
                viewRect.set(left, top, right, bottom);
                if (showIndicator)
                    drawRect.set(
                            chartLeftPadding + maxTextWidth,
                            chartTopPadding + indicatorHeigth,
                            right - left - chartRightPadding,
                            bottom - top - chartBottomPadding - txtlinespace - textHeight);
                else
                    drawRect.set(
                            chartLeftPadding + maxTextWidth,
                            chartTopPadding + indicatorHeigth/2,
                            right - left - chartRightPadding,
                            bottom - top - chartBottomPadding - txtlinespace - textHeight);

                // The bottom is indicatorHeigth itself, not top plus height. With top padding 10
                // and height 54 the band is 10..54, so its center is 32.
                indicatoRect.set(0, chartTopPadding,
                        right - left,
                        indicatorHeigth);
                // Spacing is recomputed here because drawRect width has just changed. Series added
                // before the first layout got a spacing based on an empty rect.
                caculateSeriesLineSpace();
                for (ChartSeries serie : series) {
                    serie.onLayout();
                }
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The range must be computed before drawYLabel reads maxValue and minValue. The axis is
        // drawn before the values so grid lines sit underneath.
        calculateMaxMinValue();
        drawAxis(canvas);
        drawValues(canvas);
        drawYLabel(canvas);
        if(showIndicator) drawIndicators(canvas);
    }

    private void drawValues(Canvas canvas) {
        // Iterates in reverse, so the first added series is painted last and ends up on top.
        int i = series.size() - 1;
        for (; i >= 0; i--) {
            series.get(i).draw(canvas, drawRect);
        }
    }

    private void drawIndicators(Canvas canvas) {
        String drawDownStr = String.format("    %s 最大回撤", indicatorChar);
        // Entries come in pairs: index j*2 holds the colored marker and j*2+1 holds the series
        // name. Only the first marker has no leading spaces.
        List<String> indicators = new ArrayList<String>();
        for (int i = 0; i < series.size(); i++) {
            if(i==0){
                indicators.add(String.format("%s ", indicatorChar));
                indicators.add(series.get(i).getSeriesName());
            }
            else{
                indicators.add(String.format("      %s ", indicatorChar));
                indicators.add(series.get(i).getSeriesName());
            }
        }
        // The drawdown legend entry is dropped when the first series has no sub values.
        if (series.size() > 0 && series.get(0).getSubValuesCount() == 0)
            drawDownStr = "";
        // The measured width is used only to center the row horizontally within indicatoRect.
        int textWidth = (int) indicatorPaint.measureText(indicators.toString().replace(",", "") + drawDownStr);
        if (!TextUtils.isEmpty(updateTime))
            textWidth = (int) indicatorPaint.measureText(indicators.toString().replace(",", "") + drawDownStr + "    " + updateTime);
        int x = indicatoRect.left + (indicatoRect.width() - textWidth ) / 2;
        // y is used as the text baseline, placed at the band's vertical middle.
        int y = indicatoRect.top + indicatoRect.height() / 2;
        for (int j = 0,size = series.size(); j < size;j++) {// 逐个添加项
            indicatorPaint.setColor(series.get(j).getLineColor());
            canvas.drawText(indicators.get(j * 2), x, y, indicatorPaint);
            x += indicatorPaint.measureText(indicators.get(j * 2));
            indicatorPaint.setColor(indicatorTextColor);
            canvas.drawText(indicators.get(j * 2 + 1), x, y, indicatorPaint);
            // The drawdown entry is inserted right after the first series' name, with a fixed
            // green marker.
            if (j == 0 && !TextUtils.isEmpty(drawDownStr)) {
                x += indicatorPaint.measureText(indicators.get(j * 2
                        + 1));
                indicatorPaint.setColor(0xFF2CDE5F);
                canvas.drawText(String.format("    %s ", indicatorChar), x,
                        y, indicatorPaint);
                x += indicatorPaint.measureText(String.format("    %s ",
                        indicatorChar));
                // Fake bold applies only to the drawdown label.
                indicatorPaint.setFakeBoldText(true);
                indicatorPaint.setColor(indicatorTextColor);
                canvas.drawText("最大回撤", x, y, indicatorPaint);
                indicatorPaint.setFakeBoldText(false);
                x += indicatorPaint.measureText("最大回撤");
            } else
                x += indicatorPaint.measureText(indicators.get(j * 2
                        + 1));
        }

        if (!TextUtils.isEmpty(updateTime)) { // 数据更新时间
            // With no series, the loop does not run and this text starts at the centered x, in
            // whatever color the paint last had.
            canvas.drawText("    " + updateTime, x, y, indicatorPaint);
        }
    }

    protected void drawAxis(Canvas canvas) {
        Path path = new Path();
        // Lines start txtlinespace to the right of the right-aligned labels, leaving a gap after
        // them.
        float startX = drawRect.left + txtlinespace;
        path.moveTo(startX, drawRect.top);
        path.lineTo(drawRect.right, drawRect.top);// 通过两个点画线

        // Needs horizonLineCount of at least 2, since a count of 1 divides by zero. Integer
        // division means height 200 with count 3 gives h = 100, so one middle line is drawn at
        // top+100.
        int h = drawRect.height() / (horizonLineCount - 1);// 相邻横线之间的间距

        for(int i= 1, j = horizonLineCount - 1;i < j; i++){
            float y = drawRect.top + h * i;
            path.moveTo(startX, y);
            path.lineTo(drawRect.right, y);
        }

        // The bottom line is placed at drawRect.bottom rather than top + h*(count-1), so any
        // rounding remainder falls into the last gap.
        path.moveTo(startX, drawRect.bottom);
        path.lineTo(drawRect.right, drawRect.bottom);

        canvas.drawPath(path, axisPaint);

    }

    private void drawYLabel(Canvas canvas) {
        int x = drawRect.left;
        // Without series, fixed labels appear at top, middle and bottom regardless of
        // horizonLineCount.
        if (series == null || series.size() == 0) {
            drawVerCenterText(canvas, "100%", textPaint, x, drawRect.top);
            drawVerCenterText(canvas, "0", textPaint, x, (drawRect.top + drawRect.bottom) / 2);
            drawVerCenterText(canvas, "-100%", textPaint, x, drawRect.bottom);
        } else {
            drawVerCenterText(canvas, String.format("%.2f%%", maxValue * 100), textPaint, x, drawRect.top);
            int h = drawRect.height() / (horizonLineCount - 1);
            // Step between labels. With max 0.5, min -0.1 and count 3, the step is 0.3, so the
            // labels read 50.00%, 20.00% and -10.00%.
            float value = (maxValue - minValue) / (horizonLineCount - 1);
            for (int i = 1, j = horizonLineCount - 1; i < j; i++) {

                int y = drawRect.top + h * i;
                // When max equals min the step is 0, so only the top and bottom labels are drawn.
                if (value != 0)
                    drawVerCenterText(canvas, String.format("%.2f%%", (maxValue - (value * i)) * 100), textPaint, x, y);
            }

            drawVerCenterText(canvas, String.format("%.2f%%", minValue * 100), textPaint, x, drawRect.bottom);
        }
    }

    /**
     * 在左侧垂直绘制刻度值
     *
     * @param canvas 画布
     * @param text   刻度值
     * @param paint  画笔
     * @param x      刻度轴坐标
     * @param y      刻度所在行
     */
    protected void drawVerCenterText(final Canvas canvas, String text,
                                     final Paint paint, final int x, final int y) {
        // Metrics always come from textPaint, not the paint argument. Alignment is set to RIGHT on
        // the passed paint and stays set, so x is the text's right edge.
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        paint.setTextAlign(Paint.Align.RIGHT); // 使用Paint类的setTextAlign方法设置文字水平对齐方式
        // Shifts the baseline so the glyph box centers on y. With top -20 and bottom 5, (5 +
        // -20)/2 is -7 in integer division, so the baseline sits at y+7.
        canvas.drawText(text, x, y - (fontMetrics.bottom + fontMetrics.top)/2,
                paint);
    }

    private void caculateSeriesLineSpace() {
        // 根据绘图区域宽度，算出每个series线之间的间距
        for (ChartSeries serie : series) {
            // The width excludes txtlinespace to match the grid lines, which start that far right
            // of drawRect.left.
            serie.caculateLineSpace(drawRect.width() - txtlinespace);
        }
    }

    public void clearSeries() {
        // Does not invalidate; call draw() afterwards to repaint.
        series.clear();
    }

    public void addSeries(ChartSeries series) {
        // Only series added after setLineWidth receive the new width; existing series keep theirs.
        series.setLineWidth(lineWidth);
        // If called after layout, no re-layout follows, so the spacing uses the current drawRect
        // width.
        series.caculateLineSpace(drawRect.width()-txtlinespace);
        this.series.add(series);
    }

    public ChartSeries addSeries() {
        ChartSeries s = new ChartSeries(this, this.getContext());
        addSeries(s);
        return s;
    }

    private void calculateMaxMinValue() {
        // Starts from the float extremes each pass. With no series the range stays inverted, with
        // max at -3.4E38 and min at 3.4E38.
        maxValue = -3.4028235E38F;
        minValue = 3.4028235E38F;
        for (ChartSeries s : series) {
            maxValue = Math.max(maxValue, s.getMaxValue());
            minValue = Math.min(minValue, s.getMinValue());
        }
    }


    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        refresh();
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // refresh() updates the text paint color and size and invalidates the view.
        refresh();
    }

    public int getAxisColor() {
        return axisColor;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        refresh();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        // lineColor is stored only; refresh() does not apply it to any paint.
        refresh();
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        refresh();
    }

    public int getChartBackStartColor() {
        return chartBackStartColor;
    }

    public void setChartBackStartColor(int chartBackStartColor) {
        this.chartBackStartColor = chartBackStartColor;
        refresh();
    }

    public int getChartBackEndColor() {
        return chartBackEndColor;
    }

    public void setChartBackEndColor(int chartBackEndColor) {
        this.chartBackEndColor = chartBackEndColor;
        refresh();
    }

    public int getChartLeftPadding() {
        return chartLeftPadding;
    }

    public void setChartLeftPadding(int chartLeftPadding) {
        this.chartLeftPadding = chartLeftPadding;
        refresh();
    }

    public int getChartTopPadding() {
        return chartTopPadding;
    }

    public void setChartTopPadding(int chartTopPadding) {
        this.chartTopPadding = chartTopPadding;
        refresh();
    }

    public int getChartRightPadding() {
        return chartRightPadding;
    }

    public void setChartRightPadding(int chartRightPadding) {
        this.chartRightPadding = chartRightPadding;
        refresh();
    }

    public int getChartBottomPadding() {
        return chartBottomPadding;
    }

    public void setChartBottomPadding(int chartBottomPadding) {
        this.chartBottomPadding = chartBottomPadding;
        refresh();
    }

    @Override
    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public float getMinValue() {
        return minValue;
    }

    public void setUpdateTime(String updateTime) {
        // No invalidate here, so the new time appears at the next draw.
        this.updateTime = updateTime;
    }
}
