/*
 * Draws an intraday price chart for one trading day: a filled price line, an average-price line,
 * horizontal reference lines with prices and percent changes against the previous close, vertical
 * dividers, an optional crosshair and a time footer. setTradeTimes turns the session strings into
 * a total minute count and the divider and footer positions, and setParamMap supplies the previous
 * close, high and low that fix the vertical range. doLayout and caculateByDrawRect turn the minute
 * count into a pixel gap per item. draw then uses startIndex..endIndex, which setItems, doZoom and
 * doScroll maintain, placing endIndex at the left edge.
 */
package mh.quotationchart.stock.diagram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mh.quotationchart.R;
import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.Coordinate;
import com.quanorio.tougu.stock.MLineData;
import mh.quotationchart.stock.footer.MinuteFooter;
import mh.quotationchart.stock.style.IStyle;
import mh.quotationchart.stock.utils.CommonUtils;

/**
 * 分时K线类定义<br>
 * <p/>
 * The class define a minute diagram.
 */
public class MLineDiagram extends Diagram {
    public ChartData.DiagramStyle getDiagramStyle() {
        return diagramStyle;
    }

    public void setDiagramStyle(ChartData.DiagramStyle diagramStyle) {
        this.diagramStyle = diagramStyle;
    }

    /**
     * Pixel width of one minute at scale 1, as last computed by caculateByDrawRect; it stays 0
     * until the first layout.
     */
    public float getLineGap() {
        return lineGap;
    }
	/*****************************************************************************************************************************************/
	/*                           variables defined                                                   */
	/*****************************************************************************************************************************************/

    // data
    private ChartData.DiagramStyle diagramStyle;
    /**
     * Set by setRealTimeData whenever items is non-empty.
     */
    private MLineData currentData = null;

    // draw
    Paint pricePaint, avgPaint;
    Path pricePath, avgPath;
    /**
     * Number of items that fit across the drawing area at the current scale; doZoom and
     * caculateByDrawRect set it, and doScroll and setItems use it to size the visible window.
     */
    int drawCount = 0;
    /**
     * Vertical range actually plotted, built by calDrawMaxMinValue to be symmetric around preValue
     * so the previous close sits on the middle line.
     */
    float drawMaxValue, drawMinValue;
    /**
     * Plain min and max of price and average price over the visible items, filled by
     * getMaxMinValue; the plotting below scales by drawMaxValue and drawMinValue instead.
     */
    float maxValue = 0, minValue = 0;
    /**
     * Minute slots in the trading day plus one; it keeps this default until setTradeTimes runs
     * calLineNum.
     */
    int linesCount = 1321;          // 分时线段总数
    /**
     * Only caculateByDrawRect updates this, so a later change to linesCount reaches the gap only
     * after the next doLayout or reset.
     */
    float lineGap = 0;		// 线段间隙
    /**
     * Previous close; every percentage label divides by it, so it must be set to a non-zero value
     * through setParamMap before drawing, or float division prints Infinity or NaN.
     */
    float preValue = 0;		// 前收盘

    // 最高值，最低值
    float high;
    /**
     * high and low come from setParamMap and drive calDrawMaxMinValue.
     */
    float low;
    boolean drawTitle = true;
    /**
     * Horizontal scroll amount, in pixels, carried between doScroll calls until it adds up to at
     * least one whole item.
     */
    float distance = 0;

    private Rect infoTitleRect;
    /**
     * Session strings of the form "HH:MM-HH:MM"; parsing expects two-digit hours followed by a
     * separator, with minutes taken from index 3 to the end.
     */
    private String[] tradeTimes = new String[]{};
    private List<String> footerTimes = new ArrayList<>();
    /**
     * Divider positions measured in minute slots from the left edge; drawVerticalLine multiplies
     * them by the slot width and the footer gets the same list.
     */
    private List<Integer> timeLinePositons = new ArrayList<>();
	/*****************************************************************************************************************************************/
	/*                           constructor                                                   */
	/*****************************************************************************************************************************************/
    /**
     * 构造函数<br>
     *
     * @param kstyle diagram style
     * @param context view context
     */
    public MLineDiagram(Context context, IStyle kstyle) {
        super(kstyle, context);

        // Scale 1 shows the whole day; doZoom keeps scale at 1 or above, and zooming in is only
        // passed to the parent while scale is at most maxScale.
        scale = 1f;
        maxScale = 6f;

        // create footer
        footer = new MinuteFooter(context, this);

        infoTitleRect = new Rect();

        items = new ArrayList<>();

        pricePath = new Path();
        avgPath = new Path();

        pricePaint = new Paint();
        pricePaint.setAntiAlias(true);
        pricePaint.setStyle(Paint.Style.STROKE);
        pricePaint.setColor(style.getMLineColor());
        // Only the price line gets an explicit stroke width; avgPaint below keeps Paint's default
        // width.
        pricePaint.setStrokeWidth(_context.getResources().getDimension(R.dimen.dim_1));

        avgPaint = new Paint();
        avgPaint.setAntiAlias(true);
        avgPaint.setStyle(Paint.Style.STROKE);
        avgPaint.setColor(style.getMAvgLineColor());
    }


    /**
     * 重置画图对象<br>
     * 此函数用于将path对象复位<br>
     * reset path object
     */
    protected void resetPath()
    {
        // Paths are reused on every frame, so they must be cleared first or each draw would add to
        // the previous frame's segments.
        pricePath.reset();
        avgPath.reset();
    }

    /**
     * 设置交易时间段<br>
     * 正常调用示例：["09:30-11:30", "13:00-15:00"]<br>
     *
     * @param times
     */
    public void setTradeTimes(String[] times)
    {
        // The order matters: calLineNum resets linesCount and hands the divider positions to the
        // footer, then calFooterTimes builds the matching labels. At least one session is
        // expected.
        this.tradeTimes = times;
        calLineNum();
        calFooterTimes();
    }

    /**
     * 计算线段的数目<br>
     * 可能带来的问题：多段交易时段中，如果含碎片交易时段，线段数目可能会计算错误
     * 前提：<br>
     * 正常调用info：传入前需设置交易时间段<br>
     */
    public void calLineNum()
    {
        // Starts at 1 so the count includes both end points: a single 60-minute session gives 61
        // slots.
        linesCount = 1;
        timeLinePositons.clear();
        for (String period : tradeTimes)
        {
            String[] s = period.split("-");
            // The hour is the first two characters; if it is smaller than the start hour, the
            // session is taken to cross midnight, so 24 is added.
            int from_hour = Integer.parseInt(s[0].substring(0, 2));
            int to_hour = Integer.parseInt(s[1].substring(0, 2));
            if (to_hour < from_hour)
                to_hour += 24;
            int from_minute = Integer.parseInt(s[0].substring(3, s[0].length()));
            int to_minute = Integer.parseInt(s[1].substring(3, s[1].length()));
            // Borrows an hour when the end minute is smaller, e.g. 11:30-13:00 becomes 12h60-11h30
            // = 90 minutes.
            if (to_minute < from_minute)
            {
                to_minute += 60;
                to_hour--;
            }
            int lines = (to_hour - from_hour) * 60 + (to_minute - from_minute);
            linesCount += lines;
            // Records a running position after each session. For ["09:30-11:30", "13:00-15:00"],
            // linesCount goes 121 then 241 and the list is [122, 242].
            timeLinePositons.add(linesCount + 1);
        }

        // With one session, the day is split into four equal parts. For "09:30-15:00": linesCount
        // 331, stored 332, downPosition (333)/4 = 83, giving dividers at 83, 166 and 249.
        if (timeLinePositons.size() == 1) {
            // 如果就一个交易时段，则平均分成四份
            int downPosition = (timeLinePositons.get(0) + 1) / 4;
            timeLinePositons.clear();
            timeLinePositons.add(downPosition);
            timeLinePositons.add(downPosition * 2);
            timeLinePositons.add(downPosition * 3);

        }
        else {
            // The last entry is the end of the day, which needs no divider; for the two-session
            // example only 122 remains, the lunch break.
            timeLinePositons.remove(timeLinePositons.size() - 1); //需删除最后一个元素
        }
        ((MinuteFooter) footer).setTimePositions(timeLinePositons);
    }

    public void calFooterTimes()
    {

        // Flattens the sessions into one list of boundary times: start1, end1, start2, end2, and
        // so on.
        List<String> times = new ArrayList<String>();
        footerTimes.clear();

        // 将时间都放到一个List中
        for (String period : tradeTimes)
        {
            String[] s = period.split("-");
            times.add(s[0]);
            times.add(s[1]);
        }
        // 计算底部显示的各分时时间
        if (tradeTimes.length == 1)
        {// 如果只有一个交易时段，则中间平均分成四份，线段显示五条

            // Same hour and minute parsing as calLineNum, including the midnight and borrow
            // adjustments.
            int from_hour = Integer.parseInt(times.get(0).substring(0, 2));
            int to_hour = Integer.parseInt(times.get(1).substring(0, 2));
            if (to_hour < from_hour)
                to_hour += 24;
            int from_minute = Integer.parseInt(times.get(0).substring(3, times.get(0).length()));
            int to_minute = Integer.parseInt(times.get(1).substring(3, times.get(1).length()));
            if (to_minute < from_minute)
            {
                to_minute += 60;
                to_hour--;
            }
            footerTimes.add(times.get(0));
            int rest_minutes = (to_hour - from_hour) * 60 + (to_minute - from_minute);
            // Integer division drops the remainder: "09:30-15:00" is 330 minutes, so avg is 82 and
            // the labels fall at 10:52, 12:14 and 13:36, not exact quarters.
            int avg = rest_minutes / 4;
            // Start of the session in minutes since midnight (570 for 09:30); each label adds one
            // more avg to it.
            int temp_minutes = from_hour * 60 + from_minute;
            for (int inner = 0; inner < 3; inner++)
            {
                int total_minute = temp_minutes + avg * (inner + 1);

                int hour = total_minute / 60;
                // Labels of sessions that run past midnight wrap back to hours 0-23.
                if (hour >= 24)
                {
                    hour = hour - 24;
                }
                int minute = total_minute % 60;
                footerTimes
                        .add(String.format("%s:%s", String.format("%02d", hour), String.format("%02d", minute)));
            }
            // The last label is the raw session end string, not a computed value, so it shows
            // exactly what was passed in.
            footerTimes.add(times.get(1));
        }
        else
        {
            // 如果大于一个交易时段，则有n个交易时段（n>1），时间轴以各交易时段的断点为底部显示
            footerTimes.add(times.get(0));
            // 从第二个开始，到倒数第二个结束
            for (int i = 1; i < times.size() - 1; i += 2)
            {
                // Joins each session's end with the next one's start, so two sessions give [09:30,
                // 11:30/13:00, 15:00], one label per divider plus the two ends.
                footerTimes.add(times.get(i) + "/" + times.get(i + 1));
            }
            footerTimes.add(times.get(times.size() - 1));
        }

        ((MinuteFooter) (footer)).setTimes(footerTimes);
    }

    /****************************************************************************************************************************************/
    /* **************************************************** draw tool *********************************************************************************
	 /***************************************************************************************************************************************/

    @Override
    /**
     * 绘图函数<br>
     * 重载父类的draw函数，绘制前先调用父类的draw函数<br>
     * 并且在绘图的过程中，调用了Footer对象的draw函数<br>
     * draw charts on the canvas.
     */
    public void draw(Canvas canvas) {
        // The parent draw runs first and may clear continueDraw, which stops the rest of the
        // frame.
        super.draw(canvas);
        if (continueDraw == false)
            return;
        if (items.size() == 0)
            return;

        // The range has to be set before any line is drawn, because every y coordinate below
        // depends on drawMaxValue and drawMinValue.
        calDrawMaxMinValue();
        getMaxMinValue(startIndex, endIndex);

        drawHorizontalLine(canvas);
        drawVerticalLine(canvas);

        // The filled price area is drawn after the grid lines, so it covers them where they
        // overlap.
        drawMLine(canvas);
        // draw cross should in the last
        if (getShowCross())
            drawCross(canvas);

        // The footer is drawn last, into the rect that doLayout gave it below the chart.
        footer.draw(canvas);

    }

    /**
     * 画走势线与均线<br>
     * 需传入参数
     * 1.canvas Canvas对象<br>
     * 待检查的点<br>
     * 1.数组的越界问题<br>
     */
    protected void drawMLine(Canvas canvas)
    {
        // 重新绘制，去掉上次的数据
        resetPath();

        // 需要填充整片区域
        Path fillPath = new Path();
        // The fill outline starts at the bottom-left corner and rises to the endIndex price,
        // because endIndex sits at x = left.
        fillPath.moveTo(this.getDrawRect().left,this.getDrawRect().bottom);
        fillPath.lineTo(this.getDrawRect().left, Coordinate.getYCoordinate(this.getDrawRect(),
                ((MLineData) items.get(endIndex)).getPrice(), drawMaxValue, drawMinValue));

        // Walks from endIndex toward startIndex; the x offset (endIndex - i) grows as i falls.
        // Each pass draws the segment from item i back to item i+1 for both lines. For example,
        // with endIndex 3, gap 2, scale 1 and left 10, item 2 sits at x 12 and item 0 at x 16. If
        // startIndex equals endIndex, the loop draws nothing.
        for (int i = endIndex-1 ; i >= startIndex;i--)
        {
            float cprice = ((MLineData) items.get(i + 1)).getPrice();
            float cavg = ((MLineData) items.get(i + 1)).getAvgPrice();
            float prevcy = Coordinate.getYCoordinate(this.getDrawRect(), cprice, drawMaxValue, drawMinValue);
            float prevavgcy = Coordinate.getYCoordinate(this.getDrawRect(), cavg, drawMaxValue, drawMinValue);

            float price = ((MLineData) items.get(i)).getPrice();
            float avgprice = ((MLineData) items.get(i)).getAvgPrice();

            float cy = Coordinate.getYCoordinate(this.getDrawRect(), price, drawMaxValue, drawMinValue);
            float cavgy = Coordinate.getYCoordinate(this.getDrawRect(), avgprice, drawMaxValue, drawMinValue);

            // The fill path follows the same price points, so its top edge matches the price line.
            fillPath.lineTo((endIndex - i) * lineGap * scale + this.getDrawRect().left, cy);
            pricePath.moveTo((endIndex - i) * lineGap * scale + this.getDrawRect().left, cy);
            pricePath.lineTo((endIndex - i - 1) * lineGap * scale + this.getDrawRect().left, prevcy);
            avgPath.moveTo((endIndex - i) * lineGap * scale + this.getDrawRect().left,cavgy);
            avgPath.lineTo((endIndex - i - 1) * lineGap * scale + this.getDrawRect().left, prevavgcy);
        }
        // 绘制填充区域
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.style.getMFillColor());
        // 最后一点与右下角连线
        fillPath.lineTo((endIndex - startIndex) * lineGap * scale + this.getDrawRect().left, this.getDrawRect().bottom);
        // 右下角与左下角连线
        fillPath.lineTo(this.getDrawRect().left,this.getDrawRect().bottom);
        // 回到起始点，闭合填充区域
        fillPath.lineTo(this.getDrawRect().left, Coordinate.getYCoordinate(this.getDrawRect(),
                ((MLineData) items.get(endIndex)).getPrice(), drawMaxValue, drawMinValue));
        // The fill is drawn before the two lines so both lines stay visible on top of it.
        canvas.drawPath(fillPath, paint);

        canvas.drawPath(pricePath, pricePaint);
        canvas.drawPath(avgPath, avgPaint);
    }

    /**
     * 绘制横向背景线<br>
     * 需要传入参数
     * 1、canvas 画布<br>
     */
    protected void drawHorizontalLine(Canvas canvas) {

        Rect s = getDrawRect();

        Paint paint = new Paint();
        //设置无锯齿
        paint.setAntiAlias(true);
        paint.setTextSize(chartFontSize);
        paint.setStyle(Paint.Style.STROKE);

        // Because the range is symmetric, this is half the distance from the previous close to the
        // top. For example, preValue 10, high 11, low 9.5 gives a range of 9 to 11 and deltaY 0.5,
        // so the quarter lines are at 10.5 (+5%) and 9.5 (-5%).
        float deltaY = (drawMaxValue - preValue) / 2;

        //画 高价线
        paint.setColor(style.getChartAxisLineColor());
        // Upper quarter line, halfway between the previous close and the top of the range,
        // labelled with its price on the left and its change from preValue on the right.
        float hcoordinate = Coordinate.getYCoordinate(s, drawMaxValue - deltaY, drawMaxValue, drawMinValue);
        canvas.drawLine(s.left, hcoordinate, s.right, hcoordinate, paint);

        String val = CommonUtils.FormatFloat(drawMaxValue - deltaY, digitNum);
        int len = (int)paint.measureText(val);
        // drawVerCenterText centers on x, so adding half the measured width puts the text start 5
        // px inside the left edge.
        drawVerCenterText(canvas,val,chartFontSize,style.getUpColor(),s.left + 5 + len/2,(int)hcoordinate);
        // Percent change against the previous close, using digitNum decimals for the percentage as
        // well.
        val = CommonUtils.FormatFloat((drawMaxValue - deltaY - preValue) * 100f / preValue, digitNum) + "%";
        len = (int)paint.measureText(val);
        drawVerCenterText(canvas,val,chartFontSize,style.getUpColor(),s.right - len/2 - 5,(int)hcoordinate);




        // 画低价线
        float lcoordinate = Coordinate.getYCoordinate(s, drawMinValue + deltaY, drawMaxValue, drawMinValue);
        // Lower quarter line, a mirror of the upper one, drawn in the down color.
        canvas.drawLine(s.left, lcoordinate, s.right, lcoordinate, paint);
        val = CommonUtils.FormatFloat(drawMinValue + deltaY, digitNum);
        len = (int)paint.measureText(val);
        drawVerCenterText(canvas,val,chartFontSize,style.getDownColor(),s.left + 5 + len/2,(int)lcoordinate);
        val = CommonUtils.FormatFloat((drawMinValue + deltaY - preValue) * 100f / preValue, digitNum) + "%";
        len = (int)paint.measureText(val);
        drawVerCenterText(canvas,val,chartFontSize,style.getDownColor(),s.right - len/2 - 5,(int)lcoordinate);







        // Range extremes are written inside the top and bottom edges without lines: the top one is
        // pushed down by the font height, and the bottom one sits one descent above the edge.
        val = CommonUtils.FormatFloat(drawMaxValue, digitNum);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        paint.setColor(style.getUpColor());
        canvas.drawText(val, s.left + 5, s.top + (fm.bottom - fm.top) / 2 + fm.descent, paint);
        val = CommonUtils.FormatFloat((drawMaxValue - preValue) * 100f / preValue, digitNum) + "%";
        len = (int) paint.measureText(val);
        canvas.drawText(val, s.right - len - 2, s.top + (fm.bottom - fm.top) / 2 + fm.descent, paint);

        val = CommonUtils.FormatFloat(drawMinValue, digitNum);
        paint.setColor(style.getDownColor());
        // In the example these read 9 and -10%; the top pair reads 11 and +10%.
        canvas.drawText(val, s.left + 5, s.bottom - fm.descent, paint);
        val = CommonUtils.FormatFloat((drawMinValue - preValue) * 100f / preValue, digitNum) + "%";
        len = (int) paint.measureText(val);
        canvas.drawText(val, s.right - len - 2, s.bottom - fm.descent, paint);

        paint.setColor(style.getChartAxisLineColor());
        Path p = new Path();
        p.moveTo(s.left, s.top + s.height() / 2);
        p.lineTo(s.right, s.top + s.height() / 2);
        // From here on the paint stays dashed, so the preValue line below is drawn with the same
        // dash pattern.
        PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(p, paint);
        //画 平价线
        float ycoordinat = (s.top + s.bottom) / 2;
        // The middle line is the previous close, because calDrawMaxMinValue centers the range on
        // it; it always shows 0%.
        canvas.drawLine(s.left, ycoordinat, s.right, ycoordinat, paint);
        val = CommonUtils.FormatFloat(preValue, digitNum);
        len = (int)paint.measureText(val);
        drawVerCenterText(canvas,val,chartFontSize,style.getEqualColor(),s.left + 5 + len/2,(int)ycoordinat);
        val = CommonUtils.FormatFloat(0f, digitNum) + "%";
        len = (int)paint.measureText(val);
        drawVerCenterText(canvas,val,chartFontSize,style.getEqualColor(),s.right - len/2 - 5,(int)ycoordinat);
    }


    /**
     * Centers text on (x, y): Align.CENTER handles the horizontal part, and taking off half of
     * (bottom + top), where top is negative, moves the baseline so the glyph box is centered on y.
     */
    private void drawVerCenterText(Canvas canvas,String text,int fontSize,int fontColor,int x,int y){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setTextSize(fontSize);
        paint.setColor(fontColor);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text,x,y - (fm.bottom + fm.top)/2,paint);
    }
    /**
     * 绘制纵向背景<br>
     * 需要传入参数<br>
     * 1、canvas 画布<br>
     */
    protected void drawVerticalLine(Canvas canvas) {
        // draw vartical background line
        Rect s = getDrawRect();
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(style.getChartAxisLineColor());
        // This is one segment's width, and each divider is drawn at its minute position times this
        // width, measured from the drawing area's left edge.
        float ys = (float) (s.width()) / linesCount;
        for (int i = 0; i < timeLinePositons.size(); i++)
        {
            // In the two-session example with a 723 px width, the lunch divider lands at 122 ×
            // 723/241 = 366 px from the left.
            canvas.drawLine(s.left + timeLinePositons.get(i) * ys, s.top, s.left + timeLinePositons.get(i) * ys, s.bottom, paint);
        }
    }

    /**
     * 绘制十字形线<br>
     * cross line
     */
    private void drawCross(Canvas canvas) {
        // draw cross line, vartical and horizontal lines.
        int lineWidth = (int)_context.getResources().getDimension(R.dimen.chart_corss_line_width);

        // Counts whole items from the left edge to the touch point; since endIndex is at the left,
        // subtracting gives the touched item. Anything outside the items falls back to item 0.
        int crossIndex = endIndex - getContainsLineCount(currentPos.getX() - this.getDrawRect().left);
        if (crossIndex < 0 || crossIndex >= items.size())
            crossIndex = 0;


        Rect s = getDrawRect();
        float cy = Coordinate.getYCoordinate(s, ((MLineData) items.get(crossIndex)).getPrice(), drawMaxValue, drawMinValue);
        // Snaps the vertical line to the item's x instead of the raw touch x, so the crosshair
        // sits on a data point.
        float cx = s.left + lineGap * scale * (endIndex - crossIndex);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Updates currentIndex for the time label; it becomes -1 when the touch is past endIndex
        // or the crosshair is hidden, and then item 0's time is shown.
        caculateCurrentIndex(currentPos.getX());

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(style.getChartCrossColor());
        canvas.drawLine(s.left, cy, s.right, cy, paint);
        canvas.drawLine(cx, s.top, cx, s.bottom, paint);

        // 绘制十字形时间
        paint.setColor(style.getChartCrossColor());
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(this.crossFontSize);

        String time = "";
        if(currentIndex == -1){
            time = CommonUtils.convertTime(((MLineData) items.get(0)).getTime());
        }else {
            time = CommonUtils.convertTime(((MLineData) items.get(currentIndex)).getTime());
        }
        float temp = paint.measureText(time);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // fm.top is negative, so this is usually negative: with top -30, bottom 8 and lineWidth 2
        // it is -26. The label boxes below subtract it to grow downward from s.top, and use
        // ±textHeight/2 around cy.
        int textHeight = fm.bottom + fm.top - 2 * lineWidth;

        // A box one text height tall, hanging from the top edge and centered on cx with lineWidth
        // padding on each side.
        RectF timeArea = new RectF(cx - temp / 2 - lineWidth, s.top, cx + temp / 2 + lineWidth, s.top - textHeight);

        // Clamps the box inside the drawing area and moves cx to the box center so the time text
        // follows the box.
        if (timeArea.right > s.right) {
            timeArea.set(s.right - timeArea.width(), timeArea.top, s.right, timeArea.bottom);
            cx = timeArea.left + timeArea.width() / 2;
        }
        else if (timeArea.left < s.left) {
            timeArea.set(s.left, timeArea.top, s.left + timeArea.width(), timeArea.bottom);
            cx = timeArea.left + timeArea.width() / 2;
        }
        canvas.drawRect(timeArea, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(style.getChartCrossFontColor());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(time, cx, timeArea.bottom - lineWidth, paint);

        // 绘制十字形左侧的价格
        float price = Coordinate.getYValue(s, cy, drawMaxValue, drawMinValue);
        // The price is read back from cy with the same range, so the left label matches the
        // horizontal line's height.
        String strprice = CommonUtils.FormatFloat(price, digitNum);
        float crossPriceWidth = paint.measureText(strprice);

        paint.setColor(style.getChartCrossBackColor());
        paint.setStyle(Paint.Style.FILL);
        // Background box at the left edge, spanning textHeight around cy, which keeps the price
        // readable over the grid.
        canvas.drawRect(s.left, cy + textHeight / 2, s.left + crossPriceWidth + lineWidth, cy - textHeight / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(style.getChartCrossFontColor());
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(strprice, s.left, cy - lineWidth - textHeight / 2, paint);

        // 绘制十字形右侧的价格
        String strpricePercent = CommonUtils.FormatFloat((price - preValue)*100f / preValue, 2) + "%";
        // The percentage always uses 2 decimals, unlike the axis labels, which use digitNum.
        float crossPricePercentWidth = paint.measureText(strpricePercent);
        paint.setColor(style.getChartCrossBackColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(s.right - crossPricePercentWidth -lineWidth, cy + textHeight/2, s.right, cy - textHeight/2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(style.getChartCrossFontColor());
        paint.setTextAlign(Paint.Align.RIGHT);

        canvas.drawText(strpricePercent, s.right - lineWidth, cy - lineWidth - textHeight / 2, paint);

    }


	/*****************************************************************************************************************************************/
	/* ***************************************************** common methods ******************************************************************
	 /*****************************************************************************************************************************************/

    /**
     * 布局函数<br>
     * 主要是对footer的setDrawRect函数的调用<br>
     * drawRect为widget中的变量，需调用caculateByDrawRect规范系统绘图的内容
     */
    @Override
    public void doLayout(int l, int t, int r, int b) {
        // Shrinks the widget bounds by the chart margins and reserves chartFooterHeight at the
        // bottom for the footer.
        super.doLayout(l + chartLeftMargin, t + chartTopMargin, r - chartRightMargin, b - chartFooterHeight);
        // The plot area is the widget rect with an extra 10 px at the top.
        drawRect.set(widgetRect.left, widgetRect.top + 10, widgetRect.right, widgetRect.bottom);
        // The footer fills the band from the plot bottom down to the full bottom b, including the
        // reserved footer height.
        Rect footerRect = new Rect(drawRect.left, drawRect.bottom, drawRect.right, b);
        footer.setDrawRect(footerRect);
        caculateByDrawRect();

    }

    /**
     * 根据DrawRect更新其他的数据<br>
     * drawCount,gap
     */
    @Override
    protected void caculateByDrawRect() {
        super.caculateByDrawRect();
        // One minute per gap, e.g. 723 px / 241 slots = 3 px. At scale 1 this makes a whole day
        // fill the width exactly.
        lineGap = (float)this.getDrawRect().width() / (float)linesCount;
        // Has to come after lineGap, since caculateDrawCount divides by it; it comes to roughly
        // linesCount / scale.
        drawCount = caculateDrawCount();
    }

    /**
     * 重置函数<br>
     * 主要实现切换横竖屏<br>
     */
    @Override
    public void reset() {
        // Recomputes the gap and visible count from the current drawRect, e.g. after a screen
        // rotation.
        caculateByDrawRect();
    }

    /**
     * 计算当前窗口能显示的数目<br>
     * calculate the draw count of items
     */
    private int caculateDrawCount() {
        // With 723 px, a gap of 3 and scale 2, 723/6 gives 120 visible items.
        return (int) (this.getDrawRect().width() / (lineGap * scale));
    }

    /**
     * 计算当前索引<br>
     * <p/>
     * caclulate current data's index which at current touch position.
     */
    private void caculateCurrentIndex(float position) {
        int count = this.getContainsLineCount(position - this.getDrawRect().left);
        // Only offsets within the visible range count; a position left of the draw rect gives a
        // negative count and leads to -1.
        if (count >= 0 && count <= endIndex && getShowCross())
            currentIndex = endIndex - count;
        else
            currentIndex = -1;
    }

    /**
     * 图形放大缩小的操作类
     *	@param direction 大于0放大，否则缩小
     */
    @Override
    public boolean doZoom(int direction) {
        int dc;
        if (direction > 0)
        {
            // Keeps endIndex, the left-edge item, fixed and pulls startIndex in to the new visible
            // count. For example, 241 items zoomed to 120 visible gives startIndex 240 - 120 + 1 =
            // 121.
            if (scale <= maxScale)
                super.doZoom(direction);
            dc = caculateDrawCount();
            if (dc < items.size())
                startIndex = endIndex - dc + 1;
        } else
        {
            // Scale 1 already shows everything, so zooming out further is refused and reported as
            // not handled.
            if (scale == 1) // 大小至小为1则返回即可
                return false;
            // 调用父类进行缩小
            super.doZoom(direction);
            // Scale cannot go below 1; once it reaches 1, the window is reset to all items.
            scale = Math.max(scale, 1f);
            if (scale == 1)
            {
                startIndex = 0;
                endIndex = items.size() - 1;
            }
            dc = caculateDrawCount();

            // The window can never hold more items than exist.
            if (dc > items.size())
            {  // 找出最小的count
                dc = items.size();
            }

            // Keeps endIndex where possible; if the window would start before item 0, it is pinned
            // at 0 and endIndex is extended to fill dc items.
            startIndex = Math.max(endIndex - dc + 1, 0);
            if (startIndex == 0)
                endIndex = startIndex + dc - 1;
        }
        // Stored so doScroll and setItems use the zoomed window size.
        drawCount = dc;
        return true;
    }


    /**
     * 处理鼠标移动事件<br>
     * 可能出现的问题：1、移动出界的问题2、放大缩小过程中的移动问题
     */
    @Override
    public void doMouseMove(float x, float y) {
        super.doMouseMove(x, y);
        caculateCurrentIndex(x);
    }

    @Override
    public boolean doScroll(float x, float y) {
        // Scrolling past either end is refused: positive x is blocked at startIndex 0, and
        // negative x at the last item.
        if (startIndex == 0 && x > 0) {
            return false;
        }
        if (endIndex == items.size() - 1 && x < 0) {
            return false;
        }
        // Small moves build up: with an item width of 6 px, a move of 4 does nothing yet, and a
        // second move of 4 gives 8/6 = 1 item.
        distance += x;
        int gap = (int) (distance / (lineGap * scale));
        // Positive x lowers both indices, and negative x raises them.
        gap *= -1;// 方向相反
        // Returns before distance is reset, so a partial item's worth of movement carries over to
        // the next call.
        if (gap == 0)
            return true;

        startIndex += gap;

        // Pinned at 0, the window keeps drawCount items.
        if (startIndex < 0) {
            startIndex = 0;
            endIndex = drawCount - 1;
        } else {
            endIndex += gap;
        }

        // Pinned at the last item, the window keeps drawCount items, counted back from the end.
        if (endIndex > items.size() - 1) {
            endIndex = items.size() - 1;
            startIndex = endIndex - drawCount + 1;
        }
        // Cleared after each move of a whole item, so any remainder beyond whole items is dropped.
        distance = 0;
        return true;
    }

    /**
     * 求起始点与终止点之间价格与均价的最大值<br>
     * 1、startIndex 起始点<br>
     * 2、endIndex 终止点<br>
     * 3、返回间隔序列的最大值<br>
     */
    private float getMaxValue(int startIndex, int endIndex) {
        // Starts at 0, so the result is never negative. It covers both the price and the average
        // price.
        float maxValue = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            maxValue = Math.max(maxValue, ((MLineData) items.get(i)).getPrice());
            maxValue = Math.max(maxValue,((MLineData)items.get(i)).getAvgPrice());
        }
        return maxValue;
    }

    /**
     * 求起始点与终止点中间中最小值,其它说明类似{@link MLineDiagram#getMaxValue(int, int)}
     */
    private float getMinValue(int startIndex, int endIndex) {
        // If startIndex is greater than endIndex, Float.MAX_VALUE comes back unchanged.
        float minValue = Float.MAX_VALUE;
        for (int i = startIndex; i <= endIndex; i++) {
            minValue = Math.min(minValue, ((MLineData) items.get(i)).getPrice());
            minValue = Math.min(minValue,((MLineData)items.get(i)).getAvgPrice());
        }
        return minValue;
    }

    /**
     * 通过调用两个私有函数，设置本对象中MaxValue与MinValue的最值<br>
     * 1、startIndex 起始点<br>
     * 2、endIndex 终止点<br>
     */
    private void getMaxMinValue(int startIndex, int endIndex) {
        maxValue = getMaxValue(startIndex, endIndex);
        minValue = getMinValue(startIndex, endIndex);
    }



    /**
     *calculate max and min value to draw diagram.
     **/
    private void calDrawMaxMinValue()
    {
        // Mirrors whichever of high and low lies farther from the previous close, so preValue ends
        // up in the middle. For example, preValue 10, high 11, low 9.5: 0.5 < 1, so the range is 9
        // to 11. When the distances are equal, the second branch is taken.
        if (Math.abs(low - preValue) < Math.abs(high - preValue))
        {
            drawMaxValue = high;
            drawMinValue = preValue - (drawMaxValue - preValue);
        }
        else if (Math.abs(low - preValue) >= Math.abs(high - preValue))
        {
            drawMinValue = low;
            drawMaxValue = preValue + (preValue - drawMinValue);
        }

    }

    /**
     * 计算给定偏移内包含的线段数<br>
     *  @param	x  点相对绘图区左边的偏移值
     */
    @Override
    public int getContainsLineCount(float x) {
        // Cast truncation rounds toward zero, so partial items are not counted and small negative
        // offsets also give 0.
        int count = (int) (x / (lineGap * scale));
        return count;
    }

    /**
     * <p>
     * the mothed update diagram when receive real time data<br>
     * 实时数据刷新接口<br>
     * </p>
     */
    @Override
    public void setRealTimeData(Object data) {
        // When items is empty, the update is dropped. A non-MLineData object throws
        // ClassCastException on the cast.
        if (!items.isEmpty()) {
            currentData = (MLineData) data;
            MLineData first = (MLineData) items.get(0);
        }
    }

    /**
     * <br>受影响的变量:{@link #startIndex},{@link #endIndex},{@link #footer}
     * object转回原来能使用的类<br>
     * 如果items中数组为空，下面的判断根据start endIndex的初始化的值，判断正确<p>
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        super.setItems(items);
        // The footer gets the same list the diagram now holds.
        footer.setDatas(this.items);
        if(scale != 1){
            // When zoomed, endIndex is kept and the window is resized to drawCount, or starts at 0
            // if there are fewer items than that.
            startIndex = drawCount > this.items.size() ? 0 : endIndex -drawCount + 1;
        }else{
            // At scale 1 the whole list is shown; an empty list gives endIndex -1.
            startIndex = 0;
            endIndex = this.items.size() - 1;
        }
    }

    /**
     * 传入ParamMap后，需要，paramMap中放入前close价格<br>
     * 主要为与画图相关参数的设置（preValue、high、low）
     * 影响变量{@link #preValue}
     * @param map
     */
    public void setParamMap(Map<String,Object> map)
    {
        // Reads "preclose", "high" and "low" as text and parses them as floats; missing keys keep
        // their old values, and non-numeric text throws NumberFormatException.
        if(map.get("preclose") != null)
            this.preValue = Float.valueOf(map.get("preclose").toString());
        if(map.get("high") != null)
            this.high = Float.valueOf(map.get("high").toString());
        if(map.get("low") != null)
            this.low = Float.valueOf(map.get("low").toString());
    }

    /**
     * 计算交易日间获取线段数目
     * @return
     */
    public int getLinesCount() {
        // Total minutes across all sessions plus one, as set by calLineNum.
        return linesCount;
    }

}
