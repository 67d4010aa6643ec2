/*
 * Draws a bar chart: a gray axis frame with three horizontal grid lines, y labels from yDatas, x
 * labels rotated -45 degrees from xDatas, and one bar per yValues entry scaled against yMax. Each
 * bar is a blue outline with a white strip over its base and its value written above it. The bar
 * at index displayNum is drawn over in red. Heights are multiplied by the animator's Y phase, and
 * from API 11 on each animator update calls postInvalidate, so animateY grows the bars over the
 * given duration. xTitle and yTitle must be non-null before drawing, and data is drawn only once
 * all three arrays are set.
 */
package com.quanorio.tougu.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.views.chartview.ChartAnimator;

public class CustomChartView extends View{

    //Y轴上的单位
    private String yTitle;
    //X轴上的单位
    private String xTitle;
    //Y轴最大的值
    private int yMax=150;

    private Paint linePaint;
    private Paint titlePaint;
    private Paint paintBlue;
    private Paint paintWhite;
    private Paint paintItemValueBule;
    private Paint paintItemValue;
    private Paint paintRedLine;

    private String[] yDatas;
    private String[] xDatas ;

    /**
     * Bar values in the same units as yMax; bar i sits in the same slot as the label xDatas[i].
     */
    private int[] yValues;
    /**
     * Index of the bar highlighted in red; it defaults to 0, so the first bar starts out
     * highlighted.
     */
    private int displayNum=0;

    public int getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(int displayNum) {
        this.displayNum = displayNum;
    }

    public CustomChartView(Context context) {
        super(context);
        init();
    }

    public CustomChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public String getyTitle() {
        return yTitle;
    }

    public void setyTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public String getxTitle() {
        return xTitle;
    }

    public void setxTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public int getyMax() {
        return yMax;
    }

    public void setyMax(int yMax) {
        this.yMax = yMax;
    }

    public String[] getYDatas() {
        return yDatas;
    }

    public void setYDatas(String[] yDatas) {
        this.yDatas = yDatas;
    }

    public String[] getXDatas() {
        return xDatas;
    }

    public void setXDatas(String[] xDatas) {
        this.xDatas = xDatas;
    }

    public int[] getYValues() {
        return yValues;
    }

    public void setYValues(int[] yValues) {
        this.yValues = yValues;
    }

    private void init(){
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);

        titlePaint = new Paint();
        titlePaint.setColor(Color.parseColor("#333333"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(sp2px(9));
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);

        paintWhite=new Paint();
        paintWhite.setAntiAlias(true);
        paintWhite.setStyle(Paint.Style.FILL);
        paintWhite.setColor(Color.parseColor("#ffffff"));

        paintBlue=new Paint();
        paintBlue.setAntiAlias(true);
        paintBlue.setStyle(Paint.Style.STROKE);
        paintBlue.setStrokeWidth(dp2px(2));
        paintBlue.setColor(Color.parseColor("#21abee"));

        paintItemValueBule=new Paint();
        paintItemValueBule.setAntiAlias(true);
        paintItemValueBule.setStyle(Paint.Style.FILL);
        paintItemValueBule.setTextSize(sp2px(10));
        paintItemValueBule.setColor(Color.parseColor("#21abee"));
        paintItemValueBule.setTextAlign(Paint.Align.CENTER);

        paintItemValue=new Paint();
        paintItemValue.setAntiAlias(true);
        paintItemValue.setStyle(Paint.Style.FILL);
        paintItemValue.setTextSize(sp2px(10));
        paintItemValue.setColor(Color.parseColor("#fd5a51"));
        paintItemValue.setTextAlign(Paint.Align.CENTER);

        paintRedLine=new Paint();
        paintRedLine.setAntiAlias(true);
        paintRedLine.setStyle(Paint.Style.STROKE);
        paintRedLine.setStrokeWidth(dp2px(2));
        paintRedLine.setColor(Color.parseColor("#fd5a51"));


        // ValueAnimator exists only from Honeycomb on, so older devices get an animator without an
        // update listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mAnimator = new ChartAnimator();
        }else{
            mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // postInvalidate is used because it can be called from any thread, not just
                    // the UI thread.
                    CustomChartView.this.postInvalidate();
                }
            });
        }

    }

    public void animateY(int durationMillis){
        mAnimator.animateY(durationMillis);
    }

    /**
     * Only requests a redraw; it does not start the animation.
     */
    public void start(){
        invalidate();
    }

    /**
     * Assigned in init, so it is non-null once any constructor returns; onDraw reads its Y phase
     * for every bar.
     */
    protected ChartAnimator mAnimator;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        // Reserves 60dp below the plot for the axis and the rotated labels; the baseline sits at
        // 20dp + height.
        int height = this.getHeight()-dp2px(60);
        //draw line
        canvas.drawLine(dp2px(5), dp2px(20)+height,width-dp2px(18), dp2px(20)+height,linePaint);
        canvas.drawLine(dp2px(18), dp2px(15),dp2px(18), dp2px(30)+height,linePaint);
        // The plot is split into four bands. Lines are drawn for i = 1..3 only, and the baseline
        // is drawn above. Example: with height 400px, grid lines sit at 20dp + 100, 200 and 300px.
        int hPerHeight = (height) / 4;
        linePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < 4; i++) {
            if (i != 0) {
                canvas.drawLine(dp2px(18),dp2px(20)+i * hPerHeight,width-dp2px(18), dp2px(20)+i * hPerHeight, linePaint);
            }
        }

        //draw title
        canvas.drawText(xTitle,width-dp2px(8), dp2px(22) + height,titlePaint);
        canvas.drawText(yTitle,dp2px(20),dp2px(8),titlePaint);

        //draw data
        if(yDatas==null || xDatas==null || yValues==null){
            return;
        }

        // Label i is drawn at 18dp + i * hPerHeight, just above grid line i.
        for(int i=0;i<yDatas.length;i++){
            canvas.drawText(yDatas[i],dp2px(8),dp2px(18)+ i * hPerHeight,titlePaint);
        }

        // Splits the width into xDatas.length + 1 slots: slot 0 stays empty beside the y axis, and
        // item i uses slot i + 1. Example: width 1090px with 10dp = 30px and 5 labels gives (1090
        // - 30) / 6 = 176px per slot.
        int wPerWidth = (width-dp2px(10)) / (xDatas.length+1);

        for(int i=0;i<xDatas.length;i++){
            canvas.save();
            // The rotation is about each label's own anchor, and restore() undoes it before the
            // next label is drawn.
            canvas.rotate(-45,(i+1)*wPerWidth+dp2px(15)/2, dp2px(30)+height+dp2px(15));
            canvas.drawText(xDatas[i],(i+1)*wPerWidth+dp2px(15)/2,dp2px(30)+height+dp2px(15),titlePaint);
            canvas.restore();
        }

        if(yValues !=null && yValues.length>0){
            for(int i=0;i<yValues.length;i++) {
                //value
                int value = (int)(yValues[i]*mAnimator.getPhaseY());
                //blue bar
                Rect rect=new Rect();
                //white bar
                Rect rectw=new Rect();

                rect.left = (i + 1) * wPerWidth;
                rect.right = (i + 1) * wPerWidth+ dp2px(15);
                // tt is the bar top measured from the plot top, in integer math. With height 400
                // and yMax 150, a value of 75 gives 400 - 400 * 75 / 150 = 200.
                int tt=height - height * value / yMax;
                // tt equals height when height * value / yMax truncates to 0. The top then moves
                // to the bottom edge, giving a zero-height bar.
                if(tt==height){
                    rect.top=dp2px(18) +height;
                }else {
                    rect.top = dp2px(20) + tt;
                }
                rect.bottom=dp2px(18) +height;

                rectw.left = (i + 1) * wPerWidth+dp2px(1);
                rectw.right = (i + 1) * wPerWidth+ dp2px(15)-dp2px(1);
                // The white strip spans 16dp to 19dp below the plot top plus height and is inset
                // 1dp on each side, so it covers the bar outline's bottom edge.
                rectw.top=dp2px(16)+height;
                rectw.bottom=dp2px(19)+height;

                // A value of 0 draws a flat line on the baseline. A value of 1 forces a short
                // fixed bar, 17dp to 18dp, so it stays visible. Larger values draw the scaled bar.
                if(value==0) {
                    canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paintBlue);
                }else if(value==1){
                    rect.top=dp2px(17)+height;
                    canvas.drawRect(rect, paintBlue);

                    rectw.top=dp2px(18)+height;
                    canvas.drawRect(rectw, paintWhite);
                }else{
                    canvas.drawRect(rect, paintBlue);
                    canvas.drawRect(rectw, paintWhite);
                }

                // The highlighted bar is redrawn as a filled red rectangle 1dp wider on each side,
                // using the same three value cases as the blue bar.
                if(displayNum==i){
                    //Draw red value
                    canvas.drawText(""+value,(i + 1) * wPerWidth +dp2px(7),dp2px(10)+tt, paintItemValue);

                    rect.bottom=dp2px(19)+height;
                    rect.top=dp2px(18)+tt;
                    rect.left=(i + 1) * wPerWidth -dp2px(1);
                    rect.right=(i + 1) * wPerWidth +dp2px(15)+dp2px(1);

                    if(value==0) {
                        rect.top = dp2px(18) + height;
                        rect.bottom = dp2px(18) + height;
                        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paintRedLine);
                    }else if(value==1){
                        rect.top = dp2px(16) + height;
                        canvas.drawRect(rect, paintItemValue);
                    }else{
                        canvas.drawRect(rect, paintItemValue);
                    }

                }else{
                    //Draw blue value
                    canvas.drawText(""+value,(i + 1) * wPerWidth +dp2px(7),dp2px(10)+tt, paintItemValueBule);
                }

            }
        }

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dp2px(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 15dp at density
        // 2.75 gives 41.25 + 0.5, which becomes 41.
        return (int) (dp * scale + 0.5f);
    }
    /**
     * 将 sp 的单位 转成为 px
     *
     */
    private int sp2px(int spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


}
