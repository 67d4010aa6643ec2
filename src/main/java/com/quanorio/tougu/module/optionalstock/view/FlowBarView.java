/*
 * Draws a fund-flow bar chart with one filled bar per item of a HomeResult68.FlowData. Each bar's
 * height is the item's absolute flow divided by the largest absolute flow; the name is drawn below
 * the bar and the value above it. Styling comes from the flowbarview XML attributes, with fixed
 * defaults when no attributes are given. Text heights measured in the constructor reserve strips
 * above and below the plot area set in onSizeChanged. setFlowData recomputes the scale, bar count
 * and edge label widths before invalidating, and onDraw uses them to space the bars; a tap
 * navigates by the data's type.
 */
package com.quanorio.tougu.module.optionalstock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.module.marketquotation.activity.TreeMapAndListActivity;
import com.quanorio.tougu.module.optionalstock.BlocksManager;
import com.quanorio.tougu.module.optionalstock.jsonbean.HomeResult68;
import com.renroren.jrjsdkdemo.R;

/**
 * <p/>
 * 资金流柱状图View<br/>
 */
public class FlowBarView extends View implements View.OnClickListener {

    private int barWidth;         //柱状图宽度
    private int upBarColor;       //上涨柱状图颜色
    private int downBarColor;     //下跌柱状图颜色
    private int labelTextColor;   //标签文本颜色
    private int valueTextColor;   //数值文本颜色
    private int labelTextSize;    //标签文本大小
    private int valueTextSize;    //数值文本大小


    private int leftTxtWidth;     //最左边的文本宽度
    private int rightTxtWidth;    //最右边的文本宽度

    private int valueTextHeight;  //数值文本高度
    private int labelTextHeight;  //标签文本高度


    private Paint labelPaint;     //标签
    private Paint valuePaint;     //数值
    private Paint barPaint;       //柱状图


    private HomeResult68.FlowData flowData;    //资金流数据

    private int barCount;         //柱体的个数

    private double max = 0;       //柱状体中绝对值资金流最大的值

    /**
     * Plot area for the bars; it excludes a top strip for the value text and a bottom strip for
     * the labels, each with 5px padding.
     */
    private Rect drawRect = new Rect();

    public FlowBarView(Context context) {
        this(context, null);
    }


    public FlowBarView(Context context, AttributeSet atta) {
        super(context, atta);

        if (atta != null) {

            TypedArray typedArray = context.obtainStyledAttributes(atta, R.styleable.flowbarview, 0, 0);

            // getDimension returns pixels; the fallbacks of 40 and 20 here and in the else branch
            // are used as raw pixels, not dp.
            barWidth = (int) typedArray.getDimension(R.styleable.flowbarview_barwidth, 40);
            upBarColor = typedArray.getColor(R.styleable.flowbarview_upbarcolor, getContext().getResources().getColor(R.color.jrj_up_color));
            downBarColor = typedArray.getColor(R.styleable.flowbarview_downbarcolor, getContext().getResources().getColor(R.color.jrj_down_color));
            labelTextColor = typedArray.getColor(R.styleable.flowbarview_barlabeltextcolor, 0xFF333333);
            valueTextColor = typedArray.getColor(R.styleable.flowbarview_barvaluetextcolor, 0xFF333333);
            labelTextSize = (int) typedArray.getDimension(R.styleable.flowbarview_barlabeltextsize, 20);
            valueTextSize = (int) typedArray.getDimension(R.styleable.flowbarview_barvaluletextsize, 20);

        } else {

            barWidth = 40;
            upBarColor = getContext().getResources().getColor(R.color.jrj_up_color);
            downBarColor = getContext().getResources().getColor(R.color.jrj_down_color);
            labelTextColor = 0xFF333333;
            valueTextColor = 0xFF333333;
            labelTextSize = 20;
            valueTextSize = 20;
        }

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


        Paint.FontMetrics fmValue = valuePaint.getFontMetrics();
        // Height runs from the font's top to its descent, rounded up plus 2px, so the reserved
        // strip fits the tallest glyphs.
        valueTextHeight = (int) Math.ceil(fmValue.descent - fmValue.top) + 2;

        Paint.FontMetrics fmLabel = labelPaint.getFontMetrics();
        labelTextHeight = (int) Math.ceil(fmLabel.descent - fmLabel.top) + 2;

        setOnClickListener(this);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: value and label heights of 30 on a 300px-tall view give a plot area from y=35
        // to y=265.
        drawRect.set(0, valueTextHeight + 5, w, h - labelTextHeight - 5);

    }

    /**
     * 设置资金流数据
     */
    public void setFlowData(HomeResult68.FlowData flowData) {
        // Expects non-null data: caculateMax and caculateTextWidth read flowData without a null
        // check.
        this.flowData = flowData;

        caculateMax();
        caculateBarCount();
        caculateTextWidth();

        invalidate();
    }


    /**
     * 计算资金流绝对值最大的值
     */
    private void caculateMax() {
        // Reset first so the previous data set's scale does not carry over; an empty list leaves
        // max at 0.
        max = 0;

        for (int i = 0; i < flowData.getItems().size(); i++) {
            // Example: flows 3e8, -5e8 and 1e8 give max 5e8, so the negative item draws the
            // tallest bar.
            if (flowData.getItems().get(i).getFlowValue() >= 0) {
                max = Math.max(max, flowData.getItems().get(i).getFlowValue());
            } else {
                max = Math.max(max, -flowData.getItems().get(i).getFlowValue());
            }
        }
    }


    /**
     * 计算柱子的个数
     */
    private void caculateBarCount() {

        if (flowData == null) {
            barCount = 0;
        } else {
            barCount = flowData.getItems().size();
        }

    }


    /**
     * 计算文本宽度
     */
    private void caculateTextWidth() {

        // With an empty list both widths keep their old values; otherwise they are the first and
        // last names' label widths plus 5px.
        if (flowData.getItems().size() > 0) {
            leftTxtWidth = (int) labelPaint.measureText(flowData.getItems().get(0).getName()) + 5;

            if (flowData.getItems().size() > 0) {
                rightTxtWidth = (int) labelPaint.measureText(flowData.getItems().get(flowData.getItems().size() - 1).getName()) + 5;
            } else {
                rightTxtWidth = (int) labelPaint.measureText(flowData.getItems().get(flowData.getItems().size() - 1).getName()) + 5;
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (flowData == null) {
            return;
        }

        barPaint.setColor(upBarColor);

        //左右两侧预留的空间，以及柱子之间的间隔
        int leftReservedWidth = Math.max((leftTxtWidth - barWidth) / 2, (rightTxtWidth - barWidth) / 2);
        // The side margin is half of whichever edge label is wider than its bar by more, so end
        // labels stay in view, and the remaining width is split into barCount-1 gaps. Example:
        // width 600, bar 40, 5 bars and margin 20 give (600-200-40)/4 = 90px gaps; a single bar
        // gets none.
        int reservedGap = barCount == 1 ? 0 : (drawRect.width() - barWidth * barCount - leftReservedWidth * 2) / (barCount - 1);

        //设置文本的排版,设置X值为居中对齐
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment the x passed to drawText is the text's midpoint, set below to the
        // bar's centre.
        valuePaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < flowData.getItems().size(); i++) {
            float fv = (float) flowData.getItems().get(i).getFlowValue();
            // Bars grow up from the plot bottom, so the top comes from the absolute value;
            // negative flows differ only in colour.
            float topCoy = getYCoordinate(drawRect, fv, (float) max, 0);
            if (fv < 0) {
                topCoy = getYCoordinate(drawRect, -fv, (float) max, 0);
            }

            // Example: with margin 20, bar 40 and gap 90, bar index 2 starts at left + 20 + 130*2
            // = left + 280.
            float leftCox = drawRect.left + leftReservedWidth;
            if (i > 0) {
                leftCox = drawRect.left + leftReservedWidth + (barWidth + reservedGap) * i;
            }

            //绘制柱体
            RectF barRectF = new RectF(leftCox, topCoy, leftCox + barWidth, drawRect.bottom);
            barPaint.setColor(fv < 0 ? downBarColor : upBarColor);
            canvas.drawRect(barRectF, barPaint);


            //绘制标签文本
            float txtX = leftCox + barWidth / 2;

            // The label baseline sits labelTextHeight below the plot bottom, inside the strip
            // reserved in onSizeChanged.
            canvas.drawText(flowData.getItems().get(i).getName(), txtX, drawRect.bottom + labelTextHeight, labelPaint);

            //绘制柱子对应的值
            String value = String.format("%.2f", fv / 100000000);
            // The signed flow divided by 1e8 is printed to two decimals 5px above the bar top; for
            // example -250000000 prints as -2.50.
            canvas.drawText(value, txtX, topCoy - 5, valuePaint);
        }

    }

    /**
     * 按数值计算柱顶的Y坐标，最小值对应绘制区域底部
     */
    private float getYCoordinate(Rect rect, float value, float maxVal, float minVal) {
        float tempHeight = rect.height();
        // When max equals min, as with max 0 for all-zero flows or an empty list, the top is the
        // bottom, giving zero-height bars without dividing by zero.
        if (maxVal == minVal) {
            //Y轴的0点在底部
            return rect.bottom;
        } else {
            // Linear map from maxVal at rect.top down to minVal at rect.bottom. Example: a 200px
            // area from y=35 with max 5e8 and value 1e8 gives 35 + 200*0.8 = 195.
            return rect.top + tempHeight * (maxVal - value) / (maxVal - minVal);
        }

    }


    @Override
    public void onClick(View v) {

        if (flowData != null) {
            // Types 1 and 2 open block lists through BlocksManager and type 3 opens
            // TreeMapAndListActivity with the 行业 title; any other type does nothing.
            switch (flowData.getType()) {
                case 1:
                    BlocksManager.gotoBlockListGG(getContext());
                    break;
                case 2:
                    BlocksManager.gotoBlockListGN(getContext());
                    break;
                case 3:
                    TreeMapAndListActivity.gotoTreeMapAndListActivity(getContext(), 1, "行业", null, 0);
                    break;
            }
        }

    }

}
