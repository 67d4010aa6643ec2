/*
 * Draws a ring chart of money inflow against outflow with a two-row legend underneath. onMeasure
 * sizes the view as a square plus room for the legend, and onSizeChanged lays out the pie square,
 * its center, the gradients and the legend squares. onDraw then paints from those fields: the
 * outflow sector starts at the top and runs clockwise, the inflow sector fills the rest, and a
 * white circle over the middle leaves a ring. setData stores the two amounts, rebuilds their
 * labels and asks for a redraw.
 */
package com.quanorio.tougu.tools.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.tools.utils.HQUtils;
import com.quanorio.tougu.utils.CommonUtils;

/**
 * 资金流向饼图
 * 大小尽量是正方形哦,图形在中间显示,不会填满这个View
 */
public class CapitalFlowsPieView extends View {

    private static final String TAG = CapitalFlowsPieView.class.getName();
    /**
     * 控件宽度
     */
    private int width;
    /**
     * 控件高度
     */
    private int height;
    /**
     * 半径
     */
    private int redis;
    
    /**
     * 圆环宽度
     */
    private int stockWidth = CommonUtils.dipToPixels(getContext(), 20);
    /**
     * 控件的最小宽度
     */
    private int minWidth = CommonUtils.dipToPixels(getContext(), 20);
    /**
     * 圆中心x
     */
    private float centerX;
    /**
     * 圆中心Y
     */
    private float centerY;
    /**
     * 图例间距
     */
    private int legendSpec = CommonUtils.dipToPixels(getContext(), 10);
    /**
     * 指示图形宽度
     */
    private int legendWidth = CommonUtils.dipToPixels(getContext(), 10);
    
    /**
     * 指示图形文字的大小
     */
    private int legendTextSize = CommonUtils.dipToPixels(getContext(), 11);
    
    /**
     * Outflow gradient colors; the end color also fills the outflow legend square.
     */
    private int flowsOutColorStart = 0xFF19D0B9;
    private int flowsOutColorEnd = 0xFF1FBF6C;

    private int flowsInColorStart = 0xFFFE4C7B;
    private int flowsInColorEnd = 0xFFF2443A;

    private Paint mPaint = new Paint();
    private Paint textPaint = new Paint();
    
    /**
     * 画饼的矩形
     */
    private RectF flowsRect = new RectF();
    
    /**
     *  指示的矩形
     */
    private RectF legendInRect = new RectF();
    private RectF legendOutRect = new RectF();
    
    /**
     * Built in onSizeChanged, so they exist only after the first size change; onDraw applies them
     * to the sectors.
     */
    private LinearGradient lgOut;
    private LinearGradient lgIn;
    
    /**
     * 流入
     */
    private float flowsIn=100;
    /**
     * 流出
     */
    private float flowsOut=0;

	/**
	 * Legend labels, set by setData or built on the first draw from the default amounts.
	 */
	private String flowsInString;

	private String flowsOutString;

    public CapitalFlowsPieView(Context context) {
        super(context);
        init();
    }

    public CapitalFlowsPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CapitalFlowsPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        
        textPaint.setColor(0xFF666666);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(legendTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // redis is half the smaller padded side and drops below zero only when the padding is
        // larger than the view.
        if (redis >= 0) {
            
            // Outflow share of the full circle: inflow 300 and outflow 100 give 360*100/400 = 90
            // degrees.
            float bigAngle = 360f * (flowsOut * 1f / (flowsIn+flowsOut));

            // Inflow starts where outflow ends; 270+90 = 360 wraps to 0, and the inflow sector
            // sweeps the remaining 270 degrees.
            float smallAngle = 270f + bigAngle;
            smallAngle = smallAngle % 360f; 

            mPaint.setShader(lgOut);
            // 先画流出
            canvas.drawArc(flowsRect, 270f, bigAngle, true, mPaint);
            mPaint.setShader(lgIn);
            // 再画流入
            canvas.drawArc(flowsRect, smallAngle, 360f - bigAngle, true, mPaint);
            // The shader is cleared so the plain white shows; the radius is redis minus
            // stockWidth, which leaves a ring stockWidth thick.
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setShader(null);
            // 画内圆，形成饼图的环
            canvas.drawCircle(centerX, centerY, redis - stockWidth, mPaint);
            
            // Legend squares use solid end colors because the shader is already null.
            mPaint.setColor(flowsInColorEnd);
            canvas.drawRect(legendInRect,mPaint);
            
            mPaint.setColor(flowsOutColorEnd);
            canvas.drawRect(legendOutRect,mPaint);
            
            // Taken only when setData was never called.
            if(flowsInString == null){
            	flowsInString = "流入" + HQUtils.getFormatValue(flowsIn);
            }
			if(flowsOutString == null){
				flowsOutString = "流出" + HQUtils.getFormatValue(flowsOut);
			}
			// Text baseline sits on the square's bottom edge, legendSpec to its right.
			canvas.drawText(flowsInString, legendInRect.right + legendSpec , legendInRect.bottom,textPaint);
			canvas.drawText(flowsOutString, legendOutRect.right + legendSpec , legendOutRect.bottom,textPaint);
        }
    }

    /**
     * 控件可以画饼图的半径
     * 
     * @param width
     * @param height
     */
    private int getRedis(int width, int height) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int avaliableWidth = width - paddingLeft - paddingRight;
        int avaliableHeight = height - paddingTop - paddingBottom;

        // 200x240 with no padding gives 100; the legend rows make the height larger, so the width
        // usually decides.
        return min(avaliableWidth, avaliableHeight) / 2;
    }

    private int min(int a, int b) {
        return a <= b ? a : b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize takes the spec size for AT_MOST and EXACTLY, and minWidth when the spec
        // is unspecified.
        int measuredWidth = getDefaultSize(minWidth, widthMeasureSpec);
        int measuredHeight = getDefaultSize(minWidth, heightMeasureSpec);
        // Width becomes the smaller side and the height adds two legend rows, so 300 with both
        // spacings at 10 px gives 300+40 = 340.
        int minSize = min(measuredWidth, measuredHeight);
        // 控件设计为无灰色边距的,默认就是一个圆,然后图例在圆的下方
        setMeasuredDimension(minSize, minSize+(legendSpec+legendWidth)*2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        redis = getRedis(width, height);
        
        // The pie square spans the padded width and its height equals that width, so centerY lies
        // half a width below the top padding.
        flowsRect.left = getPaddingLeft();
        flowsRect.right = width - getPaddingRight();
        flowsRect.top = getPaddingTop();
        
        /**
         * 设置为正方形的,在宽度没定的情况下,一般也是left和right来调整的
         */
        flowsRect.bottom = flowsRect.top + (flowsRect.right - flowsRect.left);
        
        centerX = flowsRect.left + flowsRect.width() / 2;
        centerY = flowsRect.top + flowsRect.height() / 2;

        // Vertical gradients from y 0 to y w/2; CLAMP keeps the end color below that point.
        lgOut = new LinearGradient(w / 2, 0, w / 2, w / 2, flowsOutColorStart, flowsOutColorEnd, Shader.TileMode.CLAMP);
        lgIn = new LinearGradient(w / 2, 0, w / 2, w / 2, flowsInColorStart, flowsInColorEnd, Shader.TileMode.CLAMP);

        // Both legend squares share one column inset by legendSpec; the inflow square sits
        // legendSpec below the pie, and the outflow square sits legendSpec below the inflow
        // square.
        legendInRect.left = legendOutRect.left = flowsRect.left+legendSpec;
        legendInRect.right = legendOutRect.right = legendInRect.left+legendWidth;
        legendInRect.top = flowsRect.bottom + legendSpec;
        legendInRect.bottom = legendInRect.top + legendWidth;
        
        legendOutRect.top = legendInRect.bottom + legendSpec;
        legendOutRect.bottom = legendOutRect.top + legendWidth;
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    	super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 传入资金流入、流出
     * 
     * @param flowsIn
     * @param flowsOut
     */
    public void setData(float flowsIn, float flowsOut) {
    	// Labels are rebuilt here so the cached strings match the new amounts; invalidate
    	// schedules onDraw.
    	this.flowsIn = flowsIn;
    	this.flowsOut = flowsOut;
    	this.flowsInString = "流入" + HQUtils.getFormatValue(this.flowsIn);
		this.flowsOutString = "流出" + HQUtils.getFormatValue(this.flowsOut);
		invalidate();
    }
}
