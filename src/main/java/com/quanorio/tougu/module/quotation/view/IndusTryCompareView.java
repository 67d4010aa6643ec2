/*
 * Draws a horizontal bar chart: each row shows a name, a filled bar whose length is proportional
 * to the row's absolute value, and the value text to the right of the bar. Rows come from a
 * RenderDataProvider list, and sizes, margins, colours and per-row bar colours come from an
 * IndusTryCompareRender. Both must be set, through setRenderConfig or the separate setters, before
 * anything is drawn. onDraw scans all rows once to find the largest absolute value and the widest
 * name, then calls drawRow per row with those shared scales. After the rows, it draws a dashed
 * vertical line at the end of the first bar.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.utils.Utils;

import java.util.List;

/**
 * All rows share a single name column width and a single value scale, so bars line up and stay
 * comparable.
 */
public class IndusTryCompareView extends View {

    Paint paint;
    RenderDataProvider renderDataProvider;
    IndusTryCompareRender indusTryCompareRender;
    /**
     * Stroke paint for the dashed vertical reference line; paint is reused for both text and bars
     * in drawRow.
     */
    Paint virPaint;
    public static final int DEFAULT_BLOCK_COLOR = 0xFF58A3FF;
    /**
     * X position where the first drawn bar ends; reset to 0 at the start of each onDraw and set by
     * drawRow.
     */
    float referenceLineX=0;

    public IndusTryCompareView(Context context) {
        super(context);
        initPaint();
    }

    public IndusTryCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    /**
     * Only stores the references; call repaint afterwards to get a redraw.
     */
    public void setRenderConfig(RenderDataProvider renderDataProvider, IndusTryCompareRender indusTryCompareRender){
        this.renderDataProvider = renderDataProvider;
        this.indusTryCompareRender = indusTryCompareRender;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);

        //虚线
        virPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置空心
        virPaint.setStyle(Paint.Style.STROKE);
        //设置线宽
        virPaint.setStrokeWidth(2);
        //抗锯齿
        virPaint.setAntiAlias(true);
        //设置颜色
        virPaint.setColor(0xFF4E5257);

        // Dashes and gaps of 10px each, with a phase of 1.
        PathEffect pathEffect = new DashPathEffect(new float[]{10,10,10,10}, 1);
        virPaint.setPathEffect(pathEffect);

    }


    public RenderDataProvider getRenderDataProvider() {
        return renderDataProvider;
    }

    public void setRenderDataProvider(RenderDataProvider renderDataProvider) {
        this.renderDataProvider = renderDataProvider;
    }

    public IndusTryCompareRender getIndusTryCompareRender() {
        return indusTryCompareRender;
    }

    public void setIndusTryCompareRender(IndusTryCompareRender indusTryCompareRender) {
        this.indusTryCompareRender = indusTryCompareRender;
    }

    /**
     * postInvalidate may be called from any thread; nothing is scheduled while the provider or its
     * list is null.
     */
    public void repaint(){
        if(getRenderDataProvider() != null && getRenderDataProvider().getRenderItemDataList() != null){
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = this.getLeft();
        int height = this.getHeight();
        // Name column starts at 48dp and only grows, so short names still leave room for the
        // column.
        float maxNameLen = Utils.Dp2Px(getContext(),48);
        referenceLineX=0;
        if(getIndusTryCompareRender() != null){
            // The text size must be set before the loop below measures names, or the widths would
            // use the paint's previous size.
            paint.setTextSize(Utils.Dp2Px(getContext(),getIndusTryCompareRender().getNameTextSize()));
        }
        if(getRenderDataProvider() != null && getRenderDataProvider().getRenderItemDataList() != null && getRenderDataProvider().getRenderItemDataList().size() > 0){
            double renderLineMaxValue = 0;
            // Only the magnitude counts, so a value of -4 scales like 4.
            for(RenderItemData renderItemData : getRenderDataProvider().getRenderItemDataList()){
                if(Math.abs(renderItemData.renderLineValue) > renderLineMaxValue){
                    renderLineMaxValue = Math.abs(renderItemData.renderLineValue);
                }
                float len = paint.measureText(renderItemData.renderLineName);
                if(len > maxNameLen){
                    maxNameLen = len;
                }
            }
            // Guards the division in drawRow; when all values are 0 every bar has zero length.
            if(renderLineMaxValue == 0){
                renderLineMaxValue = 1;
            }
            // Without a render config the measurements above are made but no rows are drawn.
            if(getIndusTryCompareRender() != null){
                float lineHighSize = Utils.Dp2Px(getContext(),getIndusTryCompareRender().getLineHighSize());
                float lineMargin = Utils.Dp2Px(getContext(),getIndusTryCompareRender().getLineMargin());
                float maxH = (lineHighSize+lineMargin)*getRenderDataProvider().getRenderItemDataList().size();
                float nowY = lineMargin;
                float nowX = 0;
                float maxLen = Utils.Dp2Px(getContext(),getIndusTryCompareRender().getLineMaxLen());
                // Rows stack downward from lineMargin, each taking lineHighSize + lineMargin; with
                // the defaults, row i starts at (10 + 29.2*i)dp.
                for(int i = 0; i < getRenderDataProvider().getRenderItemDataList().size();i++){
                    RenderItemData renderItemData = getRenderDataProvider().getRenderItemDataList().get(i);
                    int lineColor = DEFAULT_BLOCK_COLOR;
                    try {
                        // A null colour array or one shorter than the list throws here; the
                        // exception is caught and the row keeps DEFAULT_BLOCK_COLOR.
                        lineColor = getIndusTryCompareRender().getClolrs()[i];
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    drawRow(canvas,nowX,nowY,lineHighSize,renderLineMaxValue,maxNameLen,maxLen,renderItemData,lineColor);
                    nowY += (lineHighSize+lineMargin);
                }
                RenderItemData renderItemData = getRenderDataProvider().getRenderItemDataList().get(0);
                Path path = new Path();
                // The line runs from the top of the view to just below the last row, at the end of
                // the first bar drawn.
                path.moveTo(referenceLineX, 0);
                path.lineTo(referenceLineX, nowY);
                canvas.drawPath(path, virPaint);
            }
        }
    }


    /**
     * Needs a non-null IndusTryCompareRender. renderLineMaxValue must be non-zero, and maxNameLen
     * fixes where every bar starts.
     */
    public void drawRow(Canvas canvas,float x, float y, float height, double renderLineMaxValue, float maxNameLen, float maxLen,RenderItemData renderItemData,int lineColor ){
        // y+高度/2 为了文字居中显示
        paint.setColor(getIndusTryCompareRender().getNameTextColor());
        paint.setTextSize(Utils.Dp2Px(getContext(),getIndusTryCompareRender().getNameTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float lOff = (height/2f);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //计算文字的偏移量
        float offSize = -fontMetrics.top / 2.0f - fontMetrics.bottom / 2.0f;
        int tempOff = (int)(y + lOff + offSize);
        canvas.drawText(renderItemData.renderLineName,x,tempOff,paint);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
        // The bar starts after the shared name column plus lineRectLeftMargin, so bars in all rows
        // start at the same x.
        float sx = x+maxNameLen + Utils.Dp2Px(getContext(),getIndusTryCompareRender().getLineRectLeftMargin());
        // Bar length is |value| / max * maxLen. For values 2, -4 and 1 with maxLen 170dp, the max
        // is 4, so the row holding 2 gets a 85dp bar.
        float ex = (float) (sx+(Math.abs(renderItemData.renderLineValue)/renderLineMaxValue)*(double)maxLen);
        float sy = y;
        float ey = y+height;
        RectF rectF = new RectF(sx,sy,ex,ey);
        canvas.drawRect(rectF,paint);
        // Only the first bar sets the reference x, unless that bar ends exactly at 0.
        if (0==referenceLineX){
            referenceLineX=ex;
        }
        paint.setColor(getIndusTryCompareRender().getValueTextColor());
        // The value text reuses the name row's baseline but uses its own size and colour.
        paint.setTextSize(Utils.Dp2Px(getContext(),getIndusTryCompareRender().getValueTextSize()));
        float nameX = ex + Utils.Dp2Px(getContext(),getIndusTryCompareRender().getLineValueLeftMargin());
        canvas.drawText(renderItemData.renderLineValueStr,nameX,tempOff,paint);
    }


    /**
     * renderLineValue sets the bar length; renderLineValueStr is the text drawn beside it, so the
     * two can differ.
     */
    public static class RenderItemData{
        public String renderLineValueStr;
        public String renderLineName;
        public double renderLineValue;
        public double rate;
    }

    /**
     * Sizes are in dp and are converted to pixels at draw time; colours are ARGB ints.
     */
    public static class IndusTryCompareRender{
        float nameTextSize;                 //block name textsize
        float valueTextSize;                //block value textsize
        float lineHighSize;                 //线高
        float lineLeftPading;               //线左边距
        float lineMargin;                   //线间距
        float lineValueLeftMargin;          //值左边距
        float lineRectLeftMargin;           //矩形块左边距
        float lineMaxLen;                   //最大线长
        int nameTextColor;                  //name颜色
        int valueTextColor;                  //value颜色
        /**
         * One bar colour per row, matched by index.
         */
        int [] clolrs;

        /**
         * Sets no bar colours, so every row falls back to DEFAULT_BLOCK_COLOR until setClolrs is
         * called.
         */
        public static IndusTryCompareRender defaultRender(){
            IndusTryCompareRender indusRender = new IndusTryCompareRender();
            indusRender.nameTextSize = 12;
            indusRender.valueTextSize = 12;
            indusRender.lineHighSize = 19.2f;
            indusRender.lineLeftPading = 20;
            indusRender.lineMargin = 10;
            indusRender.lineValueLeftMargin = 8;
            indusRender.lineRectLeftMargin = 17;
            indusRender.lineMaxLen = 170;
            indusRender.nameTextColor = 0xFF333333;
            indusRender.valueTextColor = 0xFF333333;
            return indusRender;
        }

        public int[] getClolrs() {
            return clolrs;
        }

        public void setClolrs(int[] clolrs) {
            this.clolrs = clolrs;
        }

        public float getNameTextSize() {
            return nameTextSize;
        }

        public void setNameTextSize(float nameTextSize) {
            this.nameTextSize = nameTextSize;
        }

        public float getValueTextSize() {
            return valueTextSize;
        }

        public void setValueTextSize(float valueTextSize) {
            this.valueTextSize = valueTextSize;
        }

        public float getLineHighSize() {
            return lineHighSize;
        }

        public void setLineHighSize(float lineHighSize) {
            this.lineHighSize = lineHighSize;
        }

        public float getLineLeftPading() {
            return lineLeftPading;
        }

        public void setLineLeftPading(float lineLeftPading) {
            this.lineLeftPading = lineLeftPading;
        }

        public float getLineMargin() {
            return lineMargin;
        }

        public void setLineMargin(float lineMargin) {
            this.lineMargin = lineMargin;
        }

        public float getLineMaxLen() {
            return lineMaxLen;
        }

        public void setLineMaxLen(float lineMaxLen) {
            this.lineMaxLen = lineMaxLen;
        }

        public float getLineValueLeftMargin() {
            return lineValueLeftMargin;
        }

        public void setLineValueLeftMargin(float lineValueLeftMargin) {
            this.lineValueLeftMargin = lineValueLeftMargin;
        }

        public float getLineRectLeftMargin() {
            return lineRectLeftMargin;
        }

        public void setLineRectLeftMargin(float lineRectLeftMargin) {
            this.lineRectLeftMargin = lineRectLeftMargin;
        }

        public int getNameTextColor() {
            return nameTextColor;
        }

        public void setNameTextColor(int nameTextColor) {
            this.nameTextColor = nameTextColor;
        }

        public int getValueTextColor() {
            return valueTextColor;
        }

        public void setValueTextColor(int valueTextColor) {
            this.valueTextColor = valueTextColor;
        }
    }

    /**
     * Holds the row list by reference; changes to the list show up on the next draw.
     */
    public static class RenderDataProvider{
        List<RenderItemData> renderItemDataList;

        public List<RenderItemData> getRenderItemDataList() {
            return renderItemDataList;
        }

        public void setRenderItemDataList(List<RenderItemData> renderItemDataList) {
            this.renderItemDataList = renderItemDataList;
        }
    }
}
