/*
 * Draws two vertical gradient bars side by side above a grey base strip, the left one for flowsIn
 * and the right one for flowsOut. Each bar is as tall as its value over maxFlows times the height
 * left after padding and the strip. onSizeChanged fixes the strip, the bars' horizontal bounds and
 * the gradients, and onDraw recomputes the bar tops from the current values on every pass. setData
 * updates the values and asks for a redraw.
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

import com.quanorio.tougu.utils.CommonUtils;

/**
 * 主力资金和游资的博弈的Cylinder
 * 
 */
public class CapitalGameCylinderView extends View{

    private static final String TAG = CapitalGameCylinderView.class.getName();
    /**
     * 控件宽度
     */
    private int width;
    /**
     * 控件高度
     */
    private int height;

    /**
     * 圆环宽度
     */
    private int stockWidth = CommonUtils.dipToPixels(getContext(), 20);
    /**
     * 控件的最小宽度
     */
    private int minWidth = CommonUtils.dipToPixels(getContext(), 20);
    
    /**
     * 最下方有个长条形卡座
     */
    private int bottomBoardHeight = CommonUtils.dipToPixels(getContext(), 5);
    /**
     * 圆柱最大宽度
     */
    private int maxCylinderWidth = CommonUtils.dipToPixels(getContext(), 15);
    /**
     * 左右圆柱之间的间隔
     */
    private int cylinderGap = CommonUtils.dipToPixels(getContext(), 6);
    
    /**
     * 左右边距
     */
    private int leftRightEdge = CommonUtils.dipToPixels(getContext(), 10);
    
    private int flowsOutColorStart = 0xFF19D0BA;
    private int flowsOutColorEnd = 0xFF1FBF6B;

    private int flowsInColorStart = 0xFFFE4C7B;
    private int flowsInColorEnd = 0xFFF2443A;

    private Paint mPaint = new Paint();
    
    /**
     * 卡座
     */
    private RectF bottomRect = new RectF();
    
    /**
     * 画圆柱的
     */
    private RectF flowsInRect = new RectF();
    private RectF flowsOutRect = new RectF();
    
    /**
     * lgMain paints the left flowsIn bar in the red colors, and lgHotMoney paints the right
     * flowsOut bar in the green ones.
     */
    private LinearGradient lgMain;//主力
    private LinearGradient lgHotMoney;//游资

    /**
     * 流出
     */
    private float flowsOut=100;
    /**
     * 流入
     */
    private float flowsIn=200;
    
    /**
     * Scale for both bars: a value equal to maxFlows fills the whole available height, so the
     * defaults draw the left bar full and the right bar half.
     */
    private float maxFlows = 200;

    public CapitalGameCylinderView(Context context) {
        super(context);
        init();
    }

    public CapitalGameCylinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CapitalGameCylinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);//默认没有颜色,透明
        
        // Height 200, no padding and a 5 px strip give 195; flowsIn 100 against maxFlows 200 then
        // gives a bar 97.5 px tall.
        float avaliableHeigh = height - getPaddingTop() - getPaddingBottom() - bottomBoardHeight;
        
        // Bars stand on the strip's top edge, which onSizeChanged sets.
        flowsInRect.bottom = bottomRect.top;
        flowsInRect.top  = (flowsInRect.bottom-flowsIn/maxFlows*avaliableHeigh);
        
        flowsOutRect.bottom = bottomRect.top;
        flowsOutRect.top  = (flowsOutRect.bottom-flowsOut/maxFlows*avaliableHeigh);
        
        mPaint.setShader(lgMain);
        canvas.drawRect(flowsInRect, mPaint);
        mPaint.setShader(lgHotMoney);
        canvas.drawRect(flowsOutRect, mPaint);
        
        // The shader is cleared so the grey color fills the strip.
        mPaint.setShader(null);
        mPaint.setColor(0xFF666666);
        canvas.drawRect(bottomRect,mPaint);
    }

    private int min(int a, int b) {
        return a <= b ? a : b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getDefaultSize(minWidth, widthMeasureSpec);
        int measuredHeight = getDefaultSize(minWidth, heightMeasureSpec);
        // Height is one and a half times the smaller side plus the strip, so 100 px gives 50+100+5
        // = 155.
        int minSize = min(measuredWidth, measuredHeight);
        setMeasuredDimension(minSize, (int)(minSize*0.5)+minSize+bottomBoardHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        //1.先算底下的灰卡座
        bottomRect.left = getPaddingLeft();
        bottomRect.right = w - getPaddingRight();
        bottomRect.bottom = h - getPaddingBottom();
        bottomRect.top = bottomRect.bottom - bottomBoardHeight;
        //2.算左边的
        //可用的最大宽度
        flowsInRect.right = (w-cylinderGap)/2;
        // Bar width is the smaller of (w-leftRightEdge)/2-cylinderGap and maxCylinderWidth; w 200
        // with 10, 6 and 15 px gives min(89, 15) = 15, so the left bar spans 82..97 and the right
        // bar 103..118 around a 6 px gap.
        float c_width = min((w-leftRightEdge)/2 - cylinderGap, maxCylinderWidth);
        flowsInRect.left = flowsInRect.right - c_width;
        
        // The gradient runs vertically over the full view height.
        lgMain = new LinearGradient(w / 2, 0, w / 2, h, flowsInColorStart, flowsInColorEnd, Shader.TileMode.CLAMP);
        
        //3.算右边的
        flowsOutRect.left = (cylinderGap + w)/2;
        flowsOutRect.right = flowsOutRect.left + c_width;
        

        lgHotMoney = new LinearGradient(w / 2, 0, w / 2, h, flowsOutColorStart, flowsOutColorEnd, Shader.TileMode.CLAMP);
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
     * @param maxFlows
     */
	public void setData(float flowsIn, float flowsOut,float maxFlows) {
		// The new maxFlows rescales both bars on the next draw.
		this.flowsIn = flowsIn;
		this.flowsOut = flowsOut;
		this.maxFlows = maxFlows;
		invalidate();
	}
}
