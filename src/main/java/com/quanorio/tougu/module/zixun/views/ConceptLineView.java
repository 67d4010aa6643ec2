/*
 * Draws a line chart of the net values (getNp) of a list of HsListBean items, with y-axis labels
 * from a value list whose first and last entries set the vertical range, dashed grid lines and
 * x-axis text. setValue stores the three lists and calls initXY, which measures label text to
 * place the origin (xOri, yOri). onDraw paints the axes directly, then, inside an offscreen layer,
 * the polyline, a pill label for points matching selectKey and a tooltip for selectIndex. A touch
 * picks the point within 8dp horizontally, shows the tooltip after the long-press timeout and
 * hides it 2 seconds after the finger lifts.
 */
package com.quanorio.tougu.module.zixun.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptRadarResult;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 *
 */
public class ConceptLineView extends View {
    /**
     * Each paint is shared across draw methods: xyTextPaint also draws the pill text and linePaint
     * also draws the tooltip and the clearing rectangle, so every method sets the style, colour
     * and alignment it needs before drawing.
     */
    private Paint xyPaint, xyTextPaint, linePaint, xyMarkLinePaint, pointPaint;

    /**
     * These defaults may be replaced by XML attributes in init, which runs before initPaint reads
     * them.
     */
    private int xylinecolor = 0xffe2e2e2;
    private int xylinewidth = dpToPx(1);
    private int xymarklinewidth = dpToPx(1.3f);
    private int xytextcolor = 0xff7e7e7e;
    private int xytextsize = spToPx(12);
    private int linecolor = 0xff02bbb7;
    private int width;
    private int height;
    /**
     * Pixel origin of the plot, set by initXY: xOri lies right of the widest y label and yOri lies
     * above the tallest x label.
     */
    private int xOri;
    private int yOri;
    /**
     * Left x of the first data point; initXY sets it to xOri, and every point's x is an offset
     * from it.
     */
    private float xInit;
    private float minXInit;
    private float maxXInit;
    private float startX;
    /**
     * Width of the widest y label, never less than that of "0000.00"; drawXY also uses it as the
     * slot width of each x label.
     */
    float textYWdith;
    /**
     * Bounds of the widest x label, starting from those of "00-00-00"; drawFloatTextBox uses a
     * local of the same name and does not touch this field.
     */
    private Rect xValueRect;
    private VelocityTracker velocityTracker;
    /**
     * Replaced in initXY by the even spacing of the x labels across the plot width.
     */
    private float interval = dpToPx(50);
    private int bgcolor = 0xffffffff;
    private boolean isScroll = false;

    private List<String> xValue = new ArrayList<>();
    private List<Double> yValue = new ArrayList<>();
    private List<ConceptRadarResult.DataBean.HsListBean> mDataValue = new ArrayList<>();


    /**
     * Vertical range of the line, taken from the first and last y labels in setValue; a point
     * whose np equals yValueMax is drawn 8% of yOri below the top.
     */
    private float yValueMax;
    private float yValueMin;

    /**
     * 1-based position of the point under the tooltip; drawFloatTextBox reads index selectIndex -
     * 1, so 0 draws no tooltip.
     */
    private int selectIndex = 1;
    private int paddingX = dpToPx(13);// 横坐标轴的上下留白区域
    private int paddingY = dpToPx(10);// 纵坐标轴的左右留白区域
    int dp5; // 5dp
    int dp2; // 2dp
    boolean isInit = false;
    private boolean isScrolling = false;

    /**
     * 十字架是否显示
     */
    volatile boolean isShow = false;

    /**
     * Posted from clickAction with the long-press timeout, so the tooltip appears only once the
     * finger has rested on a point long enough.
     */
    protected Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            isShow = true;
            postInvalidate();
        }
    };
    /**
     * Posted 2 seconds after the finger lifts; it clears the selection, hides the tooltip and
     * drops any reveal still pending, so a late long-press cannot bring the tooltip back.
     */
    protected Runnable crossDismissRunnable = new Runnable() {
        @Override
        public void run() {
            selectIndex = -1;
            isShow = false;
            removeCallbacks(mLongPressRunnable);
            postInvalidate();
        }
    };
    /**
     * Points whose bkName equals this key, or whose allBkName contains it, get an orange dot and a
     * label.
     */
    private String selectKey;

    public ConceptLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConceptLineView(Context context) {
        this(context, null);
    }

    public ConceptLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before initPaint, because the paints copy the colours and sizes that init
        // may override from XML.
        init(context, attrs, defStyleAttr);
        initPaint();

    }

    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setStrokeWidth(xylinewidth);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setTextAlign(Paint.Align.LEFT);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);

        xyMarkLinePaint = new Paint();
        xyMarkLinePaint.setAntiAlias(true);
        xyMarkLinePaint.setStrokeWidth(xymarklinewidth);
        xyMarkLinePaint.setColor(xylinecolor);
        xyMarkLinePaint.setStyle(Paint.Style.STROKE);
        // Dashes of 3px on and 3px off for the horizontal grid lines.
        xyMarkLinePaint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor("#ffa200"));
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.FILL);

        dp5 = Function.dip2px(getContext(), 5);
        dp2 = Function.dip2px(getContext(), 2);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // getIndexCount covers only attributes actually set in XML, so any field not set keeps its
        // default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.conceptLineView, defStyleAttr, 0);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.conceptLineView_xylinecolor) {
                this.xylinecolor = array.getColor(index, xylinecolor);
            } else if (index == R.styleable.conceptLineView_xylinewidth) {
                // The fallback is the current pixel value; COMPLEX_UNIT_PX passes it through
                // unchanged.
                this.xylinewidth = (int) array.getDimension(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.xylinewidth, getResources().getDisplayMetrics()));
            } else if (index == R.styleable.conceptLineView_xytextcolor) {
                this.xytextcolor = array.getColor(index, xytextcolor);
            } else if (index == R.styleable.conceptLineView_xytextsize) {
                this.xytextsize = (int) array.getDimension(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.xytextsize, getResources().getDisplayMetrics()));
            } else if (index == R.styleable.conceptLineView_linecolor) {
                this.linecolor = array.getColor(index, linecolor);
            } else if (index == R.styleable.conceptLineView_bgcolor) {
                this.bgcolor = array.getColor(index, bgcolor);
            } else if (index == R.styleable.conceptLineView_isScroll) {
                this.isScroll = array.getBoolean(index, isScroll);
            }
        }
        array.recycle();
    }

    /**
     * Measures text to place the origin; before layout the size is zero and it returns early,
     * leaving the origin unset until onDraw calls it on the first frame.
     */
    public void initXY() {
        width = getWidth();
        height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setTextAlign(Paint.Align.LEFT);

        Rect rect = getTextBounds("0000.00", xyTextPaint);
        textYWdith = rect.width();
        // Labels are the Double values as strings, e.g. 12.5 becomes "12.5", so a wider label
        // widens the y-label column.
        for (int i = 0; i < yValue.size(); i++) {
            float width = getTextBounds(yValue.get(i) + "", xyTextPaint).width();
            if (width > textYWdith) textYWdith = width;
        }

        int xPaddingLeft = getPaddingLeft();
        int xPaddingBottom = getPaddingBottom();

        // Example: paddingLeft 0, labels 90px wide, paddingY 30px and a 3px line give xOri = 123.
        xOri = (int) (xPaddingLeft + textYWdith + paddingY + xylinewidth);

        rect = getTextBounds("00-00-00", xyTextPaint);
        float xTextH = rect.height();
        xValueRect = rect;
        for (int i = 0; i < xValue.size(); i++) {
            Rect rectH = getTextBounds(xValue.get(i), xyTextPaint);
            if (rectH.height() > xTextH) xTextH = rectH.height();

            if (rectH.width() > xValueRect.width()) xValueRect = rectH;
        }

        // Example: height 600, paddingBottom 0, tallest x label 36px, paddingX 39px and a 3px line
        // give yOri = 522.
        yOri = (int) (height - xPaddingBottom - xTextH - paddingX - xylinewidth);

        // Example: 877px of plot width over 5 x labels gives 219.25px between them.
        interval = (width - xOri) * 1f / (xValue.size() - 1);
        xInit = xOri;
        minXInit = xInit;
        maxXInit = xInit;

    }

    /**
     * A null or empty key removes the highlight, because drawFloatTextBoxWithPoint returns at
     * once.
     */
    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgcolor);
        // Measures once on the first frame, so values set before the view had a size still get an
        // origin.
        if (!isInit) {
            initXY();
            isInit = true;
        }
        // The axes go straight onto the canvas, outside the layer, so the CLEAR step below cannot
        // erase the y labels or the background.
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {
        // With no x labels nothing is plotted, not even the highlight or the tooltip.
        if (xValue.size() <= 0) return;
        // The offscreen layer confines the CLEAR xfermode to what is drawn inside it; without the
        // layer the clear would erase the background and the y labels as well.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawBrokenLine(canvas);
        //绘制浮窗
        drawFloatTextBoxWithPoint(canvas);
        //绘制浮窗
        drawFloatTextBox(canvas);

        // 准备清除从O到-5的区域
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        // Erases everything in the layer left of xOri - 5dp, such as line or label parts lying
        // past the y axis, before the layer is merged back.
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        canvas.drawRect(new RectF(0, 0, xOri - dp5, height), linePaint);

        // The xfermode must be reset here or later drawing would erase; the FILL style and bgcolor
        // left on linePaint are reset by drawBrokenLine on the next frame.
        linePaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }


    /**
     * 绘制浮窗
     *
     * @param canvas
     */
    private void drawFloatTextBox(Canvas canvas) {
        linePaint.setStrokeWidth(xylinewidth);

        float firstX;
        // Same point spacing as drawBrokenLine, so the tooltip line lands on the plotted point.
        float xInterval = (width - xOri - paddingX) * 1f / (mDataValue.size() - 1);
        int index = selectIndex - 1;
        // Drawn only after the long-press reveal and while a point is selected.
        if (index != -1 && isShow) {
            firstX = xInit + xInterval * index;
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(Color.parseColor("#333333"));
            // Vertical line from the top edge down to the x axis at the selected point.
            canvas.drawLine(firstX + xylinewidth / 2, 0, firstX + xylinewidth / 2, yOri, linePaint);

            //浮窗
            String strDate = mDataValue.get(index).getDateStr();
            //净价
            String strFirstLine = strDate + " (" + mDataValue.get(index).getNp() + ")";
            String strTh = "" + mDataValue.get(index).getAllBkName();

            linePaint.setTextSize(spToPx(11));

            // The box width follows the wider of the two lines; the height uses only the second
            // line's text height.
            float xValueRectWidth = getTextBounds(strFirstLine, linePaint).width();
            Rect xValueRect = getTextBounds(strTh, linePaint);
            if (xValueRectWidth < xValueRect.width()) xValueRectWidth = xValueRect.width();
            float xValueRectHeight = xValueRect.height();

            int rectTopMargin = dpToPx(8);
            int rectBottomMargin = dpToPx(18);
            // Example: text 200px wide at density 3 gives 200 + 54 = 254px; the height is twice
            // the text height plus three 8dp margins.
            float rectWidth = xValueRectWidth + rectBottomMargin;
            float rectHeight = xValueRectHeight * 2 + rectTopMargin * 3;

            float rectLeft = 0;
            // The box goes right of the line when it would not fit between the y axis and the
            // line, otherwise left, keeping 18dp from the line either way.
            if (firstX - xOri < rectWidth + rectBottomMargin) {
                rectLeft = firstX + rectBottomMargin;
            } else {
                rectLeft = firstX - rectWidth - rectBottomMargin;
            }
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(Color.parseColor("#cc3e4358"));
            // The box is centred vertically at half of yOri.
            canvas.drawRoundRect(new RectF(rectLeft, yOri / 2 - rectHeight / 2,
                    rectWidth + rectLeft, yOri / 2 + rectHeight / 2), dp2, dp2, linePaint);

            linePaint.setColor(Color.WHITE);
            linePaint.setTextAlign(Paint.Align.LEFT);
            // Both lines are indented 9dp; the first baseline sits above the middle and the second
            // sits below it with an 8dp gap.
            canvas.drawText(strFirstLine, rectLeft + dpToPx(9), yOri / 2 - xValueRectHeight / 2, linePaint);
            canvas.drawText(strTh, rectLeft + dpToPx(9), yOri / 2 + xValueRectHeight / 2 + rectTopMargin, linePaint);
        }
    }

    /**
     * 绘制浮窗
     *
     * @param canvas
     */
    private void drawFloatTextBoxWithPoint(Canvas canvas) {
        if (TextUtils.isEmpty(selectKey)) {
            return;
        }
        float firstX;
        float xInterval = (width - xOri - paddingX) * 1f / (mDataValue.size() - 1);
        int index = -1;
        // Every match is ringed, a white 3dp disc under a 2.5dp orange one; index keeps the last
        // match, which alone gets the label.
        for (int i = 0; i < mDataValue.size(); i++) {
            firstX = NumberUtils.format(xInit + xInterval * i);
            // Same value-to-y mapping as drawBrokenLine, so the ring sits on the line.
            float y = NumberUtils.format(yOri - yOri * 0.92f * ((float) (mDataValue.get(i).getNp() - yValueMin) / (yValueMax - yValueMin)));
            if (selectKey.equals(mDataValue.get(i).getBkName()) || (!TextUtils.isEmpty(mDataValue.get(i).getAllBkName()) && mDataValue.get(i).getAllBkName().contains(selectKey))) {
                pointPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawCircle(firstX, y, dpToPx(3), pointPaint);
                pointPaint.setColor(Color.parseColor("#ffa200"));
                canvas.drawCircle(firstX, y, dpToPx(2.5f), pointPaint);
                index = i;
            }
        }

        if (index == -1 || TextUtils.isEmpty(selectKey)) {
            return;
        }

        firstX = NumberUtils.format(xInit + xInterval * index);
        float y = NumberUtils.format(yOri - yOri * 0.92f * ((float) (mDataValue.get(index).getNp() - yValueMin) / (yValueMax - yValueMin)));
        //文本
        String strFirstLine = selectKey;

        pointPaint.setColor(Color.parseColor("#ffa200"));
        pointPaint.setStyle(Paint.Style.FILL);

        // This leaves xyTextPaint white and centred; drawXY and initXY reset its colour and
        // alignment before using it.
        xyTextPaint.setColor(Color.WHITE);
        xyTextPaint.setTextAlign(Paint.Align.CENTER);
        Rect textRect = getTextBounds(strFirstLine, xyTextPaint);

        float margin = dpToPx(6);

        // The pill is 6dp wider and taller than its text and is centred on the point horizontally.
        float rectWidth = textRect.width() + margin;
        float rectHeight = textRect.height() + margin;
        float firstLeft = firstX - rectWidth / 2f;
        float firstRight = firstX + rectWidth / 2f;
        float firstTop = 0;
        float firstBottom = 0;
        // The label goes on the side away from the next segment. The last point compares with its
        // left neighbour instead, and a lone point puts the label below.
        if (index != mDataValue.size() - 1) {//不是最后一个点
            if (mDataValue.get(index).getNp() > mDataValue.get(index + 1).getNp()) {//右边低于自己，浮窗放在上面
                firstBottom = y - dpToPx(10);
                firstTop = firstBottom - rectHeight;
            } else {//右边不低于自己，浮窗放在下面
                firstTop = y + dpToPx(10);
                firstBottom = firstTop + rectHeight;
            }
        } else {//是最后一个点
            if (index > 0 && mDataValue.get(index - 1).getNp() < mDataValue.get(index).getNp()) {//左边低于自己，浮窗放在上面
                firstBottom = y - dpToPx(10);
                firstTop = firstBottom - rectHeight;
            } else {//左边不低于自己，浮窗放在下面
                firstTop = y + dpToPx(10);
                firstBottom = firstTop + rectHeight;
            }
        }

        // Keeps the pill inside the plot by shifting it right to start at xOri or left to end at
        // the right padding, moving the text centre with it.
        if (firstLeft < xOri) {//浮窗左侧离开了左边
            firstLeft = xOri;
            firstRight = firstLeft + rectWidth;
            firstX = firstLeft + rectWidth / 2;
        } else if (firstRight > width - getPaddingRight()) {//浮窗右侧离开了右边
            firstRight = width - getPaddingRight();
            firstLeft = firstRight - rectWidth;
            firstX = firstRight - rectWidth / 2;
        }
        // Flips the pill above the point if it would reach the x axis, or below it if it would
        // rise into the top 8% band that the line never enters.
        if (firstBottom >= yOri) {//有离开了横坐标轴
            firstBottom = y - dpToPx(10);
            firstTop = firstBottom - rectHeight;
        } else if (firstTop < yOri * 0.08f) {//有离开了最大值
            firstTop = y + dpToPx(10);
            firstBottom = firstTop + rectHeight;
        }

        canvas.drawRoundRect(new RectF(firstLeft, firstTop,
                firstRight, firstBottom), dp2, dp2, pointPaint);

        Paint.FontMetrics fontMetrics = xyTextPaint.getFontMetrics();
        // Baseline that centres the text: the box middle minus the midpoint of the font's top and
        // bottom, e.g. top -30 and bottom 8 put the baseline 11px below the middle.
        float fontY = firstTop + rectHeight / 2 - (fontMetrics.top + fontMetrics.bottom) / 2f;

        canvas.drawText(strFirstLine, firstX, fontY, xyTextPaint);
    }

    /**
     * 画折线
     *
     * @param canvas
     */

    private void drawBrokenLine(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        linePaint.setStrokeWidth(dpToPx(1.2f));
        Path path = new Path();
        // Plot width for the points, leaving paddingX free at the right.
        float firstX = (width - xOri - paddingX) * 1f;
        float xInterval = firstX / (mDataValue.size() - 1);
        float yInterval = (yValueMax - yValueMin);
        firstX = NumberUtils.format(xInit + xInterval * 0);
        // Example: yOri 500 and range 10..20 map np 15 to 500 - 460 × 0.5 = 270, and np 20 to 40,
        // the 8% top margin.
        float firstY = NumberUtils.format(yOri - yOri * 0.92f * ((float) (mDataValue.get(0).getNp() - yValueMin) / yInterval));
        path.moveTo(firstX, firstY);
        for (int i = 1; i < mDataValue.size(); i++) {
            firstX = NumberUtils.format(xInit + xInterval * i);
            firstY = NumberUtils.format(yOri - yOri * 0.92f * ((float) (mDataValue.get(i).getNp() - yValueMin) / yInterval));
            path.lineTo(firstX, firstY);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * 画坐标轴
     *
     * @param canvas
     */
    private void drawXY(Canvas canvas) {
        xyPaint.setStyle(Paint.Style.STROKE);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setTextAlign(Paint.Align.LEFT);

        // The grid spacing puts the last y label 8% of yOri below the top, the same height
        // drawBrokenLine uses for yValueMax, so the line matches the labels when the values are
        // evenly spaced.
        float mY = yOri * 0.92f / (yValue.size() - 1);
        String str;
        Rect rect;

        for (int i = 0; i < yValue.size(); i++) {
            // No dashed line at i = 0, because the solid x axis is drawn there below.
            if (i > 0) {
                Path path = new Path();
                path.moveTo(xOri - xylinewidth / 2, yOri - mY * i - xymarklinewidth / 2);
                path.lineTo(width - getPaddingRight(), yOri - mY * i - xymarklinewidth / 2);
                canvas.drawPath(path, xyMarkLinePaint);
            }
            str = "" + yValue.get(i);
            rect = getTextBounds(str, xyTextPaint);
            // Right-aligns each label against the axis by starting it rect.width() to the left,
            // and lowers it by half its height to centre it on its grid line.
            canvas.drawText(str, 0, str.length(), xOri - xylinewidth - paddingY - rect.width(), yOri - mY * i + rect.height() / 2 - xymarklinewidth, xyTextPaint);
        }

        canvas.drawLine(xOri, yOri + xylinewidth / 2, width - getPaddingRight(), yOri + xylinewidth / 2, xyPaint);

        xyPaint.setStyle(Paint.Style.STROKE);

        Path path = new Path();
        // Gap between x labels when each takes a slot of textYWdith; e.g. 800px of plot and 5
        // labels at 100px give mX = 75.
        float mX = (width - xOri - getPaddingRight() - textYWdith * xValue.size()) / (xValue.size() - 1);

        for (int i = 0; i < xValue.size(); i++) {

            // Each step is slot plus gap plus 2px; any label that would start left of xOri is
            // skipped.
            float x = xOri + (textYWdith + mX + 1) * i + i - xylinewidth / 2;
            if (x >= xOri) {
                str = xValue.get(i);
                rect = getTextBounds(str, xyTextPaint);
                // The y is a text baseline, so the label height is added to place the label's top
                // just below the axis.
                canvas.drawText(str, 0, str.length(), x, yOri + xylinewidth + paddingX - dpToPx(2) + rect.height(), xyTextPaint);
            }

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While isScrolling is set, events fall through to the default View handling.
        if (isScrolling)
            return super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                clickAction(event);
                // Once the tooltip shows, the parent is told not to intercept, so dragging moves
                // the selection instead of scrolling the container.
                if (isShow) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending dismiss, so the tooltip stays up while the chart
                // is touched again.
                removeCallbacks(crossDismissRunnable);
                startX = event.getX();
                clickAction(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // The finger left before the long-press delay passed, so the reveal is dropped and
                // the dismiss is scheduled.
                removeCallbacks(mLongPressRunnable);
                postDelayed(crossDismissRunnable, 2000);
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressRunnable);
                postDelayed(crossDismissRunnable, 2000);
                break;
            default:
                break;

        }
        // Returning true keeps this view receiving MOVE and UP after DOWN.
        return true;
    }

    private void clickAction(MotionEvent event) {
        // Hit testing looks only at x, within ±8dp of a point; y is ignored and the first point in
        // order wins.
        int delta = dpToPx(8);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < mDataValue.size(); i++) {

            float firstX = (width - xOri - paddingX) * 1f / (mDataValue.size() - 1);
            firstX = xInit + firstX * i;
            if (x >= firstX - delta && x <= firstX + delta) {
                // The listener fires on every hit, on DOWN and on each MOVE.
                if (mLineClickListener != null) {
                    mLineClickListener.onClick();
                }
                selectIndex = i + 1;
                //如果当前没有在显示十字架，则在长按时长之后显示。
                if (!isShow) {
                    // Each hit while the tooltip is hidden posts another reveal; UP and CANCEL
                    // remove every pending one through removeCallbacks.
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                } else {
                    //此时十字架已经显示，则更新十字架
                    postInvalidate();
                }
                break;
            }
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    /**
     * Keeps the given lists, not copies; yValue must hold at least one entry, since its first and
     * last entries become the minimum and maximum of the vertical range.
     */
    public void setValue(List<ConceptRadarResult.DataBean.HsListBean> dataValue, List<String> xValue,
                         List<Double> yValue) {
        this.mDataValue = dataValue;
        this.xValue = xValue;
        this.yValue = yValue;
        this.yValueMin = yValue.get(0).floatValue();
        this.yValueMax = yValue.get(yValue.size() - 1).floatValue();
        initXY();
        invalidate();
    }

    /**
     * Returns a new Rect on each call, so callers may keep it.
     */
    private Rect getTextBounds(String string, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(string, 0, string.length(), rect);
        return rect;
    }

    /**
     * dp 2 px
     *
     * @param dpVal
     */
    private int dpToPx(float dpVal) {
        // Rounds half away from zero, e.g. 1.3dp at density 3 gives 3.9 + 0.5, which truncates to
        // 4px.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + (dpVal >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * sp 2 px
     *
     * @param spVal
     */
    private int spToPx(int spVal) {
        // scaledDensity includes the user's font scale, so text sizes follow the system font
        // setting.
        return (int) (spVal * getContext().getResources().getDisplayMetrics().scaledDensity + (spVal >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * Called from clickAction each time a touch lands within 8dp of a point.
     */
    public interface LineClickListener {
        void onClick();
    }

    private LineClickListener mLineClickListener;

    public void setLineClickListener(LineClickListener listener) {
        this.mLineClickListener = listener;
    }
}
