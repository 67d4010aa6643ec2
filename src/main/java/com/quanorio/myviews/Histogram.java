/*
 * Draws an animated bar chart of signed values around a horizontal baseline: positive values rise
 * above it, other values hang below, and each bar gets a value label and a date. An optional title
 * and a two-colour legend sit above the chart. setData scales each item against the largest
 * absolute value, picks the display unit and starts a redraw. onSizeChanged → computeSize lays out
 * five equal column slots and the bar height. onDraw → drawGram reads that layout and
 * curAnimValue, which the ValueAnimator moves from 0 to 1, and drawGram keeps posting redraws
 * until it reaches 1.
 */
package com.quanorio.myviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.utils.DensityUtil;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

public class Histogram extends View {
    /**
     * One bar. setData fills rate as the absolute value divided by the largest absolute value in
     * the list, so rate lies in 0..1; showValue is filled at the same time.
     */
    public static class Val {
        public String date;
        public float netVal;// 单位：万元
        private String showValue;
        private float rate;// 百分比

        public Val(String date, float netVal) {
            this.date = date;
            this.netVal = netVal;
        }
    }

    private static final int OFFSET_TEXT = 3;
    private static final long ANIM_DURING = 2000;
    private static final float MAX_ANIM_VALUE = 1.0f;

    /**
     * These are pixel sizes converted from dp. getContext() already works here because the View
     * super constructor has run before field initializers.
     */
    private final int SPACE_TITLE = DensityUtil.dp2px(getContext(), 10);
    private final int SPACE_GRAM = DensityUtil.dp2px(getContext(), 8);
    private final int SPACE_EX = DensityUtil.dp2px(getContext(), 6);

    private final int COLOR_RED = 0xFFFB4F54;
    private final int COLOR_GREEN = 0xFF26BE6A;
    private final int COLOR_BASELINE = 0xFF878C92;
    private final int COLOR_TITLE = 0xFF333333;
    private final int COLOR_DATE = 0xFF878C92;
    private final int COLOR_EX = 0xFF878C92;

    private static final float RATIO_GRAM = 0.6f;// 柱形图占据总共图占柱形图和柱形图之间间隔之和的占比有多大，这样可以等比例缩放

    private ValueAnimator valueAnimator;
    private int realWidth, realHeight;
    private int padding;
    private Paint mPaint;

    private List<Val> vals;

    private int titleSize;// 标题
    private int exSize;// 扩展标题：方便扩展位置，比如指示器
    private int valueSize;// 值
    private int dateSize;// 日期
    /**
     * These three stay 0 until computeSize runs on the first size change.
     */
    private int gramHeight = 0;
    private int gramWidth = 0;
    private int gramSpace = 0;
    /**
     * Animation progress from 0 to MAX_ANIM_VALUE. The animator listener writes it, and drawGram
     * uses it to scale bar heights and label numbers.
     */
    private float curAnimValue = 0;
    private int upBarColor;
    private int downBarColor;
    private int titleColor = 0xFF333333;
    private int dateColor = 0xFF878C92;
    private float columnMultiPlie = RATIO_GRAM;    //柱形乘数
    private int upValueLableColor = 0xFFFB4F54;
    private int downValueLableColor = 0xFF26BE6A;
    private boolean showIndicator = true;
    private int indicatorGravity;
    private boolean showTitle = false;

    //单位：万元，最大值达到此限制时换算为亿元
    private int currencyUnitLimit = 10000;

    /**
     * Each setData call overwrites this from the data's maximum, so a value given through the
     * setter only lasts until the next setData.
     */
    public boolean unitIsBillion = false;

    public Histogram(Context context) {
        super(context);
        init(context, null);
    }

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Histogram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With XML attributes every size and colour comes from the styled array, which is recycled
     * afterwards. Without them only sizes and bar colours are set, the rest keep their field
     * defaults, and indicatorGravity stays 0, so the legend is left-aligned.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedAtt = context.obtainStyledAttributes(attrs, R.styleable.Histogram);
            titleSize = DensityUtil.sp2px(getContext(), typedAtt.getDimension(R.styleable.Histogram_histogram_titleSize, 14));
            exSize = DensityUtil.sp2px(getContext(), typedAtt.getDimension(R.styleable.Histogram_histogram_exSize, 12));
            valueSize = (int) typedAtt.getDimension(R.styleable.Histogram_histogram_valueSize, 14);
            dateSize = (int) typedAtt.getDimension(R.styleable.Histogram_histogram_dateSize, 14);
            padding = DensityUtil.dp2px(getContext(), typedAtt.getDimension(R.styleable.Histogram_histogram_padding, 10));
            titleColor = typedAtt.getColor(R.styleable.Histogram_histogram_title_font_color, 0xFF333333);
            dateColor = typedAtt.getColor(R.styleable.Histogram_histogram_date_font_color, 0xFF878C92);
            columnMultiPlie = typedAtt.getFloat(R.styleable.Histogram_histogram_column_width_multiplie, RATIO_GRAM);
            upValueLableColor = typedAtt.getColor(R.styleable.Histogram_histogram_up_value_font_color, 0xFFFB4F54);
            downValueLableColor = typedAtt.getColor(R.styleable.Histogram_histogram_down_value_font_color, 0xFF26BE6A);
            showIndicator = typedAtt.getBoolean(R.styleable.Histogram_histogram_show_indicator, true);
            upBarColor = typedAtt.getColor(R.styleable.Histogram_histogram_up_bar_color, 0xFFF54949);
            downBarColor = typedAtt.getColor(R.styleable.Histogram_histogram_down_bar_color, 0xFF26BE6A);
            currencyUnitLimit = typedAtt.getInt(R.styleable.Histogram_histogram_currency_unit_limit, 10000);
            indicatorGravity = typedAtt.getInt(R.styleable.Histogram_histogram_indicatorgravity, 1);
            typedAtt.recycle();
        } else {
            titleSize = DensityUtil.sp2px(getContext(), 14);
            exSize = DensityUtil.sp2px(getContext(), 12);
            valueSize = DensityUtil.sp2px(getContext(), 28);
            dateSize = DensityUtil.sp2px(getContext(), 28);
            padding = DensityUtil.dp2px(getContext(), 10);
            upBarColor = 0xFFF54949;
            downBarColor = 0xFF26BE6A;
        }

        // The animator runs 0→1 over ANIM_DURING ms; each start() restarts it from 0.
        valueAnimator = ValueAnimator.ofFloat(0, MAX_ANIM_VALUE);
        valueAnimator.setDuration(ANIM_DURING);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only stores the value. Repaints come from drawGram posting invalidate while the
                // value is below the maximum.
                curAnimValue = (float) animation.getAnimatedValue();
            }
        });

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout depends on the final view size, so it is recomputed on every size change.
        computeSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGram(canvas);
    }

    public void setUnitIsBillion(boolean unitIsBillion) {
        this.unitIsBillion = unitIsBillion;
    }

    private void drawGram(Canvas canvas) {
        // tmpY is a vertical cursor moving down through title, legend and chart. Title height is
        // reserved even when showTitle is false.
        int tmpY = padding + titleSize;

        if (showTitle) {
            mPaint.setColor(titleColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(titleSize);
            canvas.drawText("最近5日主力增减仓", realWidth / 2, padding + titleSize - OFFSET_TEXT, mPaint);
        }

        // The unit suffix follows unitIsBillion, which setData sets from the data.
        if (showIndicator) {//绘制指示器
            String suffix = unitIsBillion ? "(单位：亿元)" : "(单位：万元)";
            tmpY += SPACE_TITLE;
            mPaint.setTextSize(exSize);
            mPaint.setTextAlign(Paint.Align.LEFT);
            String mkMsg = "资金流入";
            float mkMsgWidth = mPaint.measureText(mkMsg);
            float unitWidth = mPaint.measureText(suffix);
            int startX;
            // Gravity 2 centres the legend using its measured width: two squares, two label
            // widths, the unit suffix and the gaps. Any other value uses a fixed left offset.
            if (indicatorGravity == 2) {
                startX = (int) (realWidth - (2 * mkMsgWidth) - unitWidth - SPACE_EX - (2 * exSize) - 10) / 2;
            } else {
                startX = AppInfo.dip2px(getContext(), 13);
            }
            int tt = startX;
            mPaint.setColor(0xFFFB4F54);
            // The legend square is inset 4 px on each side of an exSize box.
            canvas.drawRect(tt + 4, tmpY + 4, startX + exSize - 4, tmpY + exSize - 4
                    , mPaint);
            startX += exSize + 5;
            mPaint.setColor(0xFF878C92);
            canvas.drawText(mkMsg, startX, tmpY + exSize - OFFSET_TEXT, mPaint);
            startX += mkMsgWidth + SPACE_EX;
            tt = startX;

            mPaint.setColor(0xFF26BE6A);
            canvas.drawRect(tt + 4, tmpY + 4, startX + exSize - 4, tmpY + exSize - 4
                    , mPaint);
            startX += exSize + 5;
            mPaint.setColor(0xFF878C92);
            canvas.drawText("资金流出" + suffix, startX, tmpY + exSize - OFFSET_TEXT, mPaint);
        }

        //绘制坐标线
        tmpY += exSize + SPACE_GRAM + gramHeight;
        // Baseline y = padding + titleSize (+ SPACE_TITLE with legend) + exSize + SPACE_GRAM +
        // gramHeight. This leaves a full gramHeight above it for positive bars and below it for
        // negative ones.
        mPaint.setColor(COLOR_BASELINE);
        canvas.drawLine(padding, tmpY, realWidth - padding, tmpY, mPaint);

        float animValue = curAnimValue / MAX_ANIM_VALUE;
        //开始绘制柱形图和日期
        if (vals != null && vals.size() > 0) {
            mPaint.setTextSize(valueSize);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The first bar starts half a gap in, so every bar sits centred in its slot.
            int startX = padding + gramSpace / 2;
            for (Val val : vals) {
                // Example: gramHeight 200 and rate 0.002 give 0.4 px, which is raised to 1 so a
                // non-zero value stays visible. A zero value keeps height 0.
                float dh = gramHeight * val.rate;
                dh = (dh < 1 && val.netVal != 0) ? 1 : dh;
                dh *= animValue;
                String showTxt;
                if (unitIsBillion) {
                    // Labels grow with the animation. For example, netVal 12345 at progress 0.5 in
                    // billion mode gives 12345 × 0.5 / 10000 ≈ 0.617, shown as "0.62".
                    showTxt = String.format("%.2f", val.netVal * animValue / 10000);
                } else {
                    showTxt = String.format("%.1f", val.netVal * animValue);
                }
                // Zero values fall into the else branch and use the down colours with a
                // zero-height bar.
                if (val.netVal > 0) {
                    mPaint.setColor(upValueLableColor);
                    // The value label goes on the side of the baseline opposite the bar: below it
                    // for rising bars and above it for falling ones.
                    canvas.drawText(showTxt, startX + gramWidth / 2
                            , tmpY + SPACE_GRAM + valueSize - OFFSET_TEXT, mPaint);
                    mPaint.setColor(upBarColor);
                    canvas.drawRect(startX, tmpY - dh, startX + gramWidth, tmpY, mPaint);
                } else {
                    mPaint.setColor(downValueLableColor);
                    canvas.drawText(showTxt, startX + gramWidth / 2
                            , tmpY - SPACE_GRAM - OFFSET_TEXT, mPaint);
                    mPaint.setColor(downBarColor);
                    canvas.drawRect(startX, tmpY, startX + gramWidth, tmpY + dh, mPaint);
                }

                mPaint.setColor(COLOR_DATE);
                // Dates sit below the lower bar area, whatever the bar's sign.
                canvas.drawText(val.date, startX + gramWidth / 2
                        , tmpY + gramHeight + SPACE_GRAM + dateSize - OFFSET_TEXT, mPaint);
                // Each step moves one slot width (gramWidth + gramSpace) to the right.
                startX += gramWidth + gramSpace;
            }
        }

        // This keeps the animation going: every frame schedules another draw until progress
        // reaches the maximum.
        if (curAnimValue < MAX_ANIM_VALUE) {
            postInvalidate();
        }
    }

    private void computeSize() {
        realWidth = getWidth();
        realHeight = getHeight();
        // Half of the height left after padding, text rows and spacing, since bars can go either
        // up or down from the middle. For example, 400 px left over gives a gramHeight of 200.
        gramHeight = (realHeight - padding * 2 - titleSize - exSize - dateSize - SPACE_TITLE - SPACE_GRAM * 2) / 2;

        // The width is split into five fixed slots. For example, width 1000 and padding 30 give a
        // slot of 940/5 = 188, a bar of (int)(188 × 0.6) = 112 and a gap of 76.
        int gramAllSize = (realWidth - padding * 2) / 5;
        gramWidth = (int) (gramAllSize * columnMultiPlie);
        gramSpace = gramAllSize - gramWidth;
    }

    /**
     * Resets progress so bars are drawn at zero height on the next draw.
     */
    public void clearGraph() {
        curAnimValue = 0;
        postInvalidate();
    }

    /**
     * Replays the grow animation, but only after data has been set.
     */
    public void doAnim() {
        if (vals != null) {
            notifyDataChangedWithAnim();
        }
    }

    private void notifyDataChangedWithAnim() {
        valueAnimator.start();
        postInvalidate();
    }

    /**
     * Jumps straight to full progress, so bars are drawn at final size.
     */
    private void notifyDataChangedWithoutAnim() {
        curAnimValue = MAX_ANIM_VALUE;
        postInvalidate();
    }

    /**
     * A null list is ignored and leaves the previous data in place. The list is kept by reference,
     * and its Val objects get their rate and showValue written in place.
     */
    public void setData(List<Val> _vals, boolean animate) {
        if (_vals == null) return;
        this.vals = _vals;

        float maxVal = 0;
        for (Val val : vals) {
            float va = Math.abs(val.netVal);
            if (va > maxVal) {
                maxVal = va;
            }
        }

        // For example, values 5000 and -20000 give a maximum of 20000 ≥ 10000, so billion mode is
        // used. Their rates become 0.25 and 1.0, and the labels are divided by 10000.
        if (maxVal >= currencyUnitLimit) {
            unitIsBillion = true;
        } else {
            unitIsBillion = false;
        }

        for (Val val : vals) {
            if (unitIsBillion) {
                val.showValue = String.format("%.2f", val.netVal / 10000);
            } else {
                val.showValue = String.format("%.1f", val.netVal);
            }
            val.rate = Math.abs(val.netVal) / maxVal;
        }

        if (animate) {
            notifyDataChangedWithAnim();
        } else {
            notifyDataChangedWithoutAnim();
        }
    }
}
