/*
 * Draws a bar chart of stock counts per price-change bucket. Each bar has its count above it and a
 * slanted bucket name below it, with an optional suggested-position line in a strip at the bottom
 * and a long-press tooltip naming the bucket under the finger. setMarketAnalizeData stores the
 * data bean and precomputes the largest count and the widths of the first and last labels.
 * onSizeChanged splits the view into a title strip, a label band and a bar area, and onDraw lays
 * the bars out from these values. Touches pass through onTouch, which records the finger position
 * and schedules the tooltip's dismissal before handing the event to a GestureDetector whose
 * callbacks show the tooltip or handle taps.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.marketquotation.jsonbean.MarketAnalizeResult;
import com.quanorio.tougu.module.zhinengxuangu.activity.IndexAnalyseActivity;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.renroren.jrjsdkdemo.R;

public class DapanAnalizeGraphView extends View implements View.OnClickListener,
        View.OnTouchListener, GestureDetector.OnGestureListener {

    private final static String TAG = "DapanAnalizeGraphView";

    public static final String[] DEFAULT_LABELS = new String[] {
            "跌停", "跌停~-8%", "-8%~-5%", "", "", "0%", "", "", "5%", "", "涨停"
    };

    private int barCount;
    private GestureDetector gestureDetector;

    private MarketAnalizeResult.DataBean flowData;
    /**
     * Largest stock count in the current data; getYCoordinate maps this value to the top of
     * drawRect. While it is 0, every bar is drawn on the baseline.
     */
    private double max = 0;
    /**
     * The three areas below are set only in onSizeChanged, so they stay zero-sized until the first
     * layout pass.
     */
    private Rect drawRect = new Rect();
    private Rect drawTitleRect = new Rect();
    private Rect drawFootRect = new Rect();

    private int barWidth;
    private int upBarColor;
    private int downBarColor;
    private int zeroBarColor;
    private int labelTextColor;
    private int valueTextColor;
    private int titleTextColor;
    private int toastTextColor;
    private int toastBackColor;
    private int toastLineColor;
    private int labelTextSize;
    private int valueTextSize;
    private int titleTextSize;
    private int titleHeight;
    private int barFootHeight;
    private int barfootpadding;

    private int toastTextSize;

    private Paint titlePaint;
    private Paint labelPaint;
    private Paint valuePaint;
    private Paint barPaint;
    private Paint bottomLinePaint;
    private Paint toastPaint;

    /**
     * Set by a long press and cleared by crossDismiss; onDraw paints the tooltip only while this
     * is true.
     */
    private boolean showToast = false;

    private boolean isHideTitle = false;

    public static final int BaseH = 2;

    private int baseHDip = 0;

    public void setCustomClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    @Override
    public void onClick(View v) {

    }

    public void setHideTitle(boolean hide) {
        this.isHideTitle = hide;
    }

    public DapanAnalizeGraphView(Context context) {
        this(context, null);
    }

    public DapanAnalizeGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this listener installed, the events onTouch consumes never reach onTouchEvent, so
        // taps are served by the gesture detector's onSingleTapUp.
        setOnTouchListener(this);
        setLongClickable(true);
        setFocusable(true);
        setClickable(true);
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                performLongClick();
            }
        };
        crossDismissRunnable = new Runnable() {
            @Override
            public void run() {
                crossDismiss();
            }
        };
        // Receives every event forwarded from onTouch and calls back into onDown, onSingleTapUp,
        // onScroll and onLongPress below.
        gestureDetector = new GestureDetector(this);
        // BaseH is run through dip2px and the result is used as a pixel offset on positive bars in
        // onDraw.
        baseHDip = Function.dip2px(getContext(), BaseH);
        // getDimension returns XML values already in pixels, and its fallbacks (20, 15, 52 and so
        // on) are used as raw pixels. The branch without attributes converts the same numbers from
        // dp instead.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DapanAnalizeGraphView);
            barWidth = (int) arr.getDimension(R.styleable.DapanAnalizeGraphView_barwidth, 20);
            upBarColor = arr.getColor(R.styleable.DapanAnalizeGraphView_upbarcolor, getContext().getResources().getColor(R.color.jrj_up_color));
            downBarColor = arr.getColor(R.styleable.DapanAnalizeGraphView_downbarcolor, getContext().getResources().getColor(R.color.jrj_down_color));
            zeroBarColor = arr.getColor(R.styleable.DapanAnalizeGraphView_downbarcolor, getContext().getResources().getColor(R.color.jrj_zero_color));
            labelTextColor = arr.getColor(R.styleable.DapanAnalizeGraphView_barlabeltextcolor, 0xff888888);
            valueTextColor = arr.getColor(R.styleable.DapanAnalizeGraphView_barvaluetextcolor, 0xff333333);
            titleTextColor = arr.getColor(R.styleable.DapanAnalizeGraphView_barvaluetextcolor, 0xff828282);
            toastTextColor = arr.getColor(R.styleable.DapanAnalizeGraphView_toasttextcolor, Color.WHITE);
            toastBackColor = arr.getColor(R.styleable.DapanAnalizeGraphView_toastbackcolor, 0x99000000);
            toastLineColor = arr.getColor(R.styleable.DapanAnalizeGraphView_toastlinecolor, 0xff979797);
            labelTextSize = (int) arr.getDimension(R.styleable.DapanAnalizeGraphView_barlabeltextsize, 15);
            valueTextSize = (int) arr.getDimension(R.styleable.DapanAnalizeGraphView_barvaluletextsize, 14);
            titleTextSize = (int) arr.getDimension(R.styleable.DapanAnalizeGraphView_bartitlevaluletextsize, 20);
            titleHeight = (int) arr.getDimension(R.styleable.DapanAnalizeGraphView_bartitleheight, 52);
            barFootHeight = (int) arr.getDimension(R.styleable.DapanAnalizeGraphView_barfootheight, 60);
            barfootpadding = (int) arr.getDimension(R.styleable.DapanAnalizeGraphView_barfootpadding, 10);
        } else {
            barWidth = Function.dip2px(getContext(), 20);
            upBarColor = getContext().getResources().getColor(R.color.jrj_up_color);
            downBarColor = getContext().getResources().getColor(R.color.jrj_down_color);
            zeroBarColor = getContext().getResources().getColor(R.color.jrj_zero_color);
            labelTextColor = 0xff888888;
            valueTextColor = 0xff333333;
            titleTextColor = 0xff828282;
            toastTextColor = Color.WHITE;
            toastBackColor = 0x99000000;
            toastLineColor = 0xff979797;
            labelTextSize = Function.dip2px(getContext(), 15);
            valueTextSize = Function.dip2px(getContext(), 14);
            titleTextSize = Function.dip2px(getContext(), 20);
            toastTextSize = Function.dip2px(getContext(), 15);
            titleHeight = Function.dip2px(getContext(), 52);
            barFootHeight = Function.dip2px(getContext(), 60);
            barfootpadding = Function.dip2px(getContext(), 10);
        }
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(titleTextColor);
        titlePaint.setTextSize(titleTextSize);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(valueTextColor);
        valuePaint.setTextSize(valueTextSize);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        bottomLinePaint = new Paint();
        bottomLinePaint.setAntiAlias(true);
        bottomLinePaint.setStyle(Paint.Style.FILL);
        bottomLinePaint.setColor(0xffdbdbdb);

        toastPaint = new Paint();
        toastPaint.setAntiAlias(true);
        toastPaint.setStyle(Paint.Style.FILL);
        toastPaint.setTextSize(labelTextSize);

        // Text height is descent minus top, rounded up, plus 2 px. labelTextHeight later becomes
        // the top margin of drawRect, which leaves room for the count text above the tallest bar.
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        valueTextHeight = (int) Math.ceil(fm.descent - fm.top) + 2;

        fm = labelPaint.getFontMetrics();
        labelTextHeight = (int) Math.ceil(fm.descent - fm.top) + 2;

        // Registering a listener also marks the view clickable; onClick itself is empty.
        setOnClickListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The areas stack up from the bottom. For example, h=500, titleHeight 52 and foot 60 give
        // a title strip at 448..500, a label band at 388..448 and bars from labelTextHeight to
        // 388. The strip is reserved even when the title is hidden.
        drawTitleRect.set(0, h - titleHeight, w, h);
        drawFootRect.set(0, h - getFootH() - titleHeight, w, h - titleHeight);
        drawRect.set(0, labelTextHeight, w, drawFootRect.top);
    }

    private int getFootH() {
        return barFootHeight;
    }

    protected Runnable mLongPressRunnable;
    protected Runnable crossDismissRunnable;

    protected int curMotionY;
    protected int curMotionX;
    private int leftTxtWidth;
    private int rightTxtWidth;
    private int valueTextHeight;
    private int labelTextHeight;

    public void setMarketAnalizeData(MarketAnalizeResult markDeliver) {
        // A null result, data bean or ratio list is ignored, and the previous chart stays. All
        // three calculations must run before invalidate, because onDraw, getGap and getSpace read
        // their results.
        if (markDeliver != null && markDeliver.getData() != null && markDeliver.getData().getAdvanceDeclineRatios() != null) {
            flowData = markDeliver.getData();

            caculateMax();
            caculateBarCount();
            caculateTextWidth();

            invalidate();
        }
    }


    /**
     * The reset to 0 keeps a new, smaller data set from being scaled against an older maximum.
     * Counts at or below 0 leave it at 0.
     */
    private void caculateMax() {
        max = 0;
        for (int i = 0; i < flowData.getAdvanceDeclineRatios().size(); i++) {
            double tmp = flowData.getAdvanceDeclineRatios().get(i).getStockNum();
            max = Math.max(max, tmp);
        }
    }

    /**
     * Fixed at 11 slots whatever the list size. getSpace divides by barCount - 1, and drawToast
     * accepts only indexes 0 to 10.
     */
    private void caculateBarCount() {
        barCount = 11;
    }

    /**
     * Only the first and last names are measured, each plus 5 px, because those are the labels
     * that extend past the outer bars. An empty list keeps the earlier widths.
     */
    private void caculateTextWidth() {
        if (flowData.getAdvanceDeclineRatios().size() > 0) {
            leftTxtWidth = (int) labelPaint.measureText(flowData.getAdvanceDeclineRatios().get(0).getName()) + 5;
            rightTxtWidth = (int) labelPaint.measureText(flowData.getAdvanceDeclineRatios().get(flowData.getAdvanceDeclineRatios().size() - 1).getName()) + 5;
        }
    }

    protected void crossDismiss() {
        showToast = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until data has been set.
        if (flowData == null || flowData.getAdvanceDeclineRatios() == null) {
            return;
        }
        drawTitle(canvas);
        barPaint.setColor(downBarColor);
        float gap = getGap();
        float space = getSpace();

        labelPaint.setColor(labelTextColor);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawLine(0, drawRect.bottom, drawRect.width(), drawRect.bottom, bottomLinePaint);

        int toastTxtHeight = Function.dip2px(getContext(), 20);
        int H = (int) (labelPaint.getFontMetrics().descent - labelPaint.getFontMetrics().top);
        float left = 0;
        // Bar i starts at drawRect.left + gap + i * (barWidth + space); for i = 0 both branches
        // below give the same value.
        for (int i = 0; i < flowData.getAdvanceDeclineRatios().size(); i++) {
            int value = flowData.getAdvanceDeclineRatios().get(i).getStockNum();
            String txt = flowData.getAdvanceDeclineRatios().get(i).getName();
            // Example: drawRect top 30, height 400, max 200 and count 50 give top = 30 + 400 * 150
            // / 200 = 330. A count of 0 gives the bottom, a flat bar. Positive counts are then
            // lifted by baseHDip, so even a tiny count shows a visible sliver.
            float top = getYCoordinate(drawRect, value, (float) max, 0);
            if (value > 0) {
                top -= (baseHDip);
            }
            left = drawRect.left + gap;
            if (i > 0) {
                left = drawRect.left + gap + i * (barWidth + space);
            }
            RectF rect = new RectF(left, top, left + barWidth, drawRect.bottom);

            // Colour depends on position, not on the value or the name: slots 0-4 use the down
            // colour, slot 5 the zero colour and slots 6 and up the up colour.
            if (i < 5) {
                barPaint.setColor(downBarColor);
            } else if (i == 5) {
                barPaint.setColor(zeroBarColor);
            } else {
                barPaint.setColor(upBarColor);
            }

            canvas.drawRect(rect, barPaint);

            // The label anchor ends up at the bar's right edge (two integer halves of barWidth),
            // barfootpadding below the top of the label band. It is drawn right-aligned and turned
            // -45 degrees.
            float labelCenterX = left + barWidth / 2;
            float labelCenterY = drawFootRect.top + barfootpadding;

            labelCenterX += barWidth / 2;//防止拥挤。。
            drawText(canvas, txt, labelCenterX, labelCenterY, labelPaint, -45f);
            // The count is centred over the bar, 5 px above its top; for the tallest bar this
            // falls into the labelTextHeight margin.
            canvas.drawText(String.format("%d", value), left + barWidth / 2,
                    top - 5, valuePaint);
        }
        if (showToast) {
            drawToast(canvas);
        }
    }

    /**
     * Outer margin: how far the wider of the first and last labels exceeds a bar. Example: labels
     * of 65 and 45 px with 20 px bars give 45.
     */
    private float getGap() {
        int gap = Math.max(leftTxtWidth - barWidth, rightTxtWidth - barWidth);
        return gap;
    }

    private float getSpace() {
        // Spreads the width left after the bars and both margins over the 10 gaps. Example: width
        // 1000, 11 bars of 20 and gap 45 give (1000 - 220 - 90) / 10 = 69.
        float space = 1f * (drawRect.width() - barCount * barWidth - getGap() * 2) / (barCount - 1);
        return space;
    }

    /**
     * Rotates the canvas around the anchor point, draws, then rotates back so later drawing is
     * upright. An angle of 0 skips both rotations.
     */
    void drawText(Canvas canvas, String text, float x, float y, Paint mPaint, float angle) {
        if (angle != 0) {
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, mPaint);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }

    private void drawTitle(Canvas canvas) {
        if (isHideTitle == true) {
            return;
        }
        // No title is drawn when it is hidden, when there is no analysis, or when the display text
        // is blank.
        if (canvas == null || null == flowData || flowData.getAnalysis() == null || StringUtils.isBlank(flowData.getAnalysis().getSuggestPositionDisp())) {
            return;
        }
        // The fraction is scaled by 100 (0.6 becomes 60) before df0 formatting, then "%" is
        // appended. The title joins the fixed prefix, this percent, a comma and the display text.
        String suggestPosition = NumberUtils.df0.format(flowData.getAnalysis().getSuggestPosition() * 100) + "%";
        StringBuilder builder = new StringBuilder();
        builder.append("建议仓位");
        builder.append(suggestPosition);
        builder.append("，");
        builder.append(flowData.getAnalysis().getSuggestPositionDisp());
        String t = builder.toString();
        float titleW = titlePaint.measureText(t);
        // Centred horizontally, with the baseline half the title height above the strip's bottom.
        float titleStart = (drawTitleRect.width() - titleW) / 2;
        float titleBottom = drawTitleRect.bottom - titleHeight / 2;

        titlePaint.setColor(titleTextColor);
        canvas.drawText(t, titleStart, titleBottom, titlePaint);
    }

    private void drawToast(Canvas canvas) {
        // Clears the dash left on this shared paint by the previous tooltip line, so the box and
        // text draw solid. The dash is set again just before the line is drawn.
        toastPaint.setPathEffect(null);
        // An index outside 0..10 draws no tooltip. An index inside that range expects the ratio
        // list to hold an entry there.
        int index = getLineIndex(curMotionX);
        if (index < 0 || index > 10) {
            return;
        }
        String toast = flowData.getAdvanceDeclineRatios().get(index).getName();

        float firstLeft = drawRect.left + getGap();
        float left = firstLeft;
        if (index >= 0) {
            left = drawRect.left + getGap() + index * (barWidth + getSpace());
        }
        left += barWidth / 2f;
        toastPaint.setColor(toastBackColor);
        int w = Function.dip2px(getContext(), 60);
        int h = Function.dip2px(getContext(), 20);
        // The 60 x 20 dp box is centred on its bar, except for the first and last slots. There it
        // is pushed inward so its outer edge meets the gap margin.
        float toastLeft = left;
        if (index == 0) {
            toastLeft = drawRect.left + getGap() + w / 2;
        } else if (index == 10) {
            toastLeft = drawRect.right - getGap() - w / 2;
        }
        RectF toastRect = new RectF(toastLeft - w / 2, drawFootRect.bottom - h, toastLeft + w / 2,
                drawFootRect.bottom);
        float rx = Function.dip2px(getContext(), 2);
        canvas.drawRoundRect(toastRect, rx, rx, toastPaint);

        toastPaint.setColor(toastTextColor);
        toastPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = toastPaint.getFontMetrics();
        canvas.drawText(toast,
                toastLeft, drawFootRect.bottom - h / 2f + fm.descent, toastPaint);
        toastPaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));
        toastPaint.setColor(toastLineColor);
        toastPaint.setStrokeWidth(2f);
        // Dashed vertical line at the bar's centre, from drawTitleRect.bottom (the view's bottom)
        // up to the top of the box.
        canvas.drawLine(left, drawTitleRect.bottom, left, toastRect.top, toastPaint);
    }

    protected int mLastMotionX;
    protected int mLastMotionY;

    /**
     * Linear map where max lands on rect.top and min on rect.bottom. When max equals min, the
     * bottom is returned, so there is no division by zero.
     */
    private float getYCoordinate(Rect rect, float value, float max, float min) {
        float maxYDistance = rect.height();
        if (max == min) {
            return rect.bottom;
        }
        float top = rect.top + maxYDistance * (max - value) / (max - min);
        return top;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Divides an x coordinate by the bar pitch and truncates. Example: x 250 with pitch 20 + 69 =
     * 89 gives slot 2.
     */
    protected int getLineIndex(float time) {
        return (int) (time / (barWidth + getSpace()));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Updated on every event, so the tooltip always uses the latest finger x.
        curMotionX = (int) event.getX();
        curMotionY = (int) event.getY();
        int action = event.getAction();
        int eventCode = action & MotionEvent.ACTION_MASK;
        if (eventCode == MotionEvent.ACTION_DOWN) {
            // A new touch cancels any pending dismissal, so a tooltip that is showing stays up
            // during the gesture.
            removeCallbacks(crossDismissRunnable);
        }

        if (eventCode == MotionEvent.ACTION_UP
                || eventCode == MotionEvent.ACTION_CANCEL) {
            // Two seconds after the finger lifts or the gesture is cancelled, crossDismiss hides
            // the tooltip.
            postDelayed(crossDismissRunnable, 2000);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes the detector, and through it onTouch, claim the gesture, so later
        // events and the tap and long-press callbacks keep arriving.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A listener set through setCustomClickListener takes precedence; without one, a tap opens
        // the index analysis screen.
        if (null != onClickListener) {
            onClickListener.onClick(this);
        } else {
            IndexAnalyseActivity.gotoIndexAnalyseActivity(getContext());
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Redraws while dragging so a visible tooltip follows curMotionX.
        invalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The tooltip stays visible until crossDismiss runs after the finger lifts.
        showToast = true;
        invalidate();
    }

}
