/*
 * Draws a horizontal row of signals joined by a dashed timeline, with one node circle and a time
 * label per signal above, and a rounded box holding the signal name below, each box topped by a
 * small pointer triangle. setDatas copies the list and measures every name with a 12-size text
 * paint. It sums box widths and gaps into viewWidth, stacks the text height and fixed spacings
 * into viewHeight, and records the first and last node centres in startX and endX. It then applies
 * a fixed-size LinearLayout size and asks for a redraw. onDraw reuses those fields and repeats the
 * same left-to-right width walk, so both methods must keep the same spacing arithmetic or the
 * nodes drift away from the ends of the line. The first signal gets a filled box coloured by the
 * sign of getLookRise, and later signals get outlined boxes.
 */
package com.quanorio.tougu.module.optionalstock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quanorio.tougu.module.quotation.jsonbean.QuotationStockAnalyseResult;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class SignalView extends View {
    /**
     * Owned copy of the signals: setDatas replaces its contents instead of keeping the caller's
     * list, and both methods treat an empty list as nothing to lay out or draw.
     */
    private List<QuotationStockAnalyseResult.QuotationStockAnalyseTodaySignal> datas = new ArrayList<>();

    /**
     * Pixel sizes computed by setDatas and read by onDraw in place of getWidth/getHeight; txtH is
     * the rounded-up line height of the 12-size text.
     */
    private int viewHeight;
    private int viewWidth;
    private int txtH;

public  SignalView(Context context) {
        super(context);
        }
public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

@Override
protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        }

/**
 * A null list throws NullPointerException from addAll. An empty list returns right after the
 * reset, leaving the current layout params unchanged and requesting no redraw.
 */
public void setDatas(List<QuotationStockAnalyseResult.QuotationStockAnalyseTodaySignal> _list) {
        // Reset every derived value first, so an early return for an empty list keeps no stale
        // sizes or node positions from the previous data.
        datas.clear();
        viewHeight = 0;
        viewWidth = 0;
        txtH = 0;

        startX = 0;
        endX = 0;
        datas.addAll(_list);
        if (datas.size() == 0) {
        return;
        }


        Paint mtextPaint = new Paint();// 设置文本笔
        mtextPaint.setAntiAlias(true);
        mtextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_12));// 设置字体大小
        Paint.FontMetrics fm = mtextPaint.getFontMetrics();
        // Line height rounded up; for example, ascent -11.2 and descent 2.9 give ceil(14.1) = 15.
        txtH = (int) Math.ceil(fm.descent - fm.ascent);

        // Two text lines: the time above the boxes and the name inside each box.
        viewHeight = txtH*2;

        int pedding =(int)getContext().getResources().getDimension(R.dimen.space_24);
        int pediing2 =(int)getContext().getResources().getDimension(R.dimen.space_8);
        int textWidth; // 计算字体所占的长度

        // Example with space_8 = 8, space_24 = 24 and names 40 and 60 wide: the first box gives
        // viewWidth 56 and startX 28; the second adds 16 + 60 + 24 for viewWidth 156 and endX 156
        // - 30 - 8 = 118.
        for(int i=0;i<datas.size();i++)
        {
        textWidth = (int) mtextPaint.measureText(datas.get(i).getSignalName());
        if(i==0)
        {
            viewWidth += pediing2 * 2 + textWidth;
            // Centre of the first box, because at this point viewWidth equals that box's width.
            startX = viewWidth/2;
        }
        else
        {
            // Later boxes also add the space_24 gap before them; onDraw advances startIndex by
            // exactly this amount.
            viewWidth += pediing2 * 2 + textWidth + pedding;
        }

        if(i==datas.size()-1)
        {
            // Centre of the last box: its right edge minus its inner padding and half its text
            // width. With a single signal this equals startX, which is why onDraw then skips the
            // line.
            endX = viewWidth - textWidth/2-pediing2;
        }
        }
        //高度
        viewHeight = (int) (viewHeight + getContext().getResources().getDimension(R.dimen.space_12));
        viewHeight = (int) (viewHeight + getContext().getResources().getDimension(R.dimen.space_15));

        viewHeight +=pediing2 * 2;

        int padding = (int) getContext().getResources().getDimension(R.dimen.space_5);
        viewHeight +=padding*2;


        if(viewWidth ==0|| viewHeight==0)
        {
        return;
        }

        // Fixed pixel size from the measurement above; these are LinearLayout params, so they
        // match a LinearLayout parent.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(viewWidth,viewHeight);
        this.setLayoutParams(param);


        invalidate();
        }

/**
 * x of the first and last node centres on the timeline, written by setDatas and read by onDraw.
 */
private int startX = 0;
private int endX = 0;

/**
 * Dashes of 5 px on and 5 px off with phase 1, used only for the timeline.
 */
private PathEffect mEffects = new DashPathEffect(new float[]{5, 5},1);//虚线

@Override
protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (datas.size() == 0) {
        return;
        }
        int w = viewWidth;
        int h = viewHeight;

        Paint paint = new Paint();// 设置文本笔
        paint.setAntiAlias(true);
        paint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_12));// 设置字体大小

        int pedding =(int)getContext().getResources().getDimension(R.dimen.space_24);
        int pediing2 =(int)getContext().getResources().getDimension(R.dimen.space_8);
        int padding = (int) getContext().getResources().getDimension(R.dimen.space_5);
        int fixHeight = h-padding;
        // Content area inset by space_5 at the top and bottom.
        Rect rect = new Rect(0,padding,w,fixHeight);

        paint.setAntiAlias(true);
        paint.setPathEffect(mEffects); //设置虚线
        paint.setColor(0xffb3b3b3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        Path p1 = new Path();

        // The timeline and every node circle sit at y = rect.top + space_6.
        int offerturn = (int)getContext().getResources().getDimension(R.dimen.space_6);
        // One signal means startX equals endX, so only the first node is drawn and there is no
        // line.
        if(datas.size()>1)
        {
        p1.moveTo(startX,rect.top+offerturn);
        p1.lineTo(endX,rect.top+offerturn);

        canvas.drawPath(p1,paint);
        }

        // Clear the dash so the later circles, boxes and triangles are drawn solid.
        paint.setPathEffect(null);

        int cir = (int) getContext().getResources().getDimension(R.dimen.space_6);
        int innerCir = (int) getContext().getResources().getDimension(R.dimen.space_4);
        int corner = (int) getContext().getResources().getDimension(R.dimen.space_2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x26f54949);
        // First node: a translucent red halo of radius cir with a solid dot of radius innerCir / 2
        // on top.
        canvas.drawCircle(startX,rect.top+offerturn,cir,paint);

        paint.setColor(0xfff54949);
        canvas.drawCircle(startX,rect.top+offerturn,innerCir/2,paint);

        // The time baseline is txtTop + txtH, below the node circles; txtBottom is the top of each
        // name box, one text line plus twice space_8 above the content bottom.
        int txtTop = cir*2+padding+(int) getContext().getResources().getDimension(R.dimen.space_4);
        int txtBottom = rect.bottom-pediing2*2-txtH;

        int startIndex = 0;

        int txtInnerPedding = (int)getContext().getResources().getDimension(R.dimen.space_4);

        int textWidth; // 计算字体所占的长度
        for(int i=0;i<datas.size();i++) {
        paint.setStyle(Paint.Style.FILL);


        QuotationStockAnalyseResult.QuotationStockAnalyseTodaySignal signal = datas.get(i);

        textWidth = (int) paint.measureText(signal.getSignalName());
            // Built from startIndex before it advances, so the box covers this signal's text plus
            // space_8 on each side.
            RectF r = new RectF(startIndex, txtBottom, startIndex + textWidth + pediing2 * 2, rect.bottom - padding);

        if (i == 0) {
        // Same advance as the width sum in setDatas, which keeps box centres aligned with startX
        // and endX.
        startIndex += textWidth + pedding + pediing2 * 2;

        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(signal.getTime(), startX, txtTop + txtH, paint);

        } else {
        //绘制节点圆点及对应的时间
            paint.setColor(Color.WHITE);
            // Node centre = box left + inner padding + half the text width, the same centre
            // setDatas used for endX; the white circle covers the dashed line behind the gray dot.
            float left = startIndex + pediing2 + textWidth / 2;
            canvas.drawCircle(left, rect.top + offerturn, cir, paint);
            paint.setColor(0xffD8D8D8);
            canvas.drawCircle(left, rect.top + offerturn, innerCir, paint);


            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(signal.getTime(), left, txtTop + txtH, paint);

            startIndex += textWidth + pedding + pediing2 * 2;

        }

        if(signal.getLookRise()>0) {
        paint.setColor(0xffffefef);
        }
        else
        {
        paint.setColor(0xffedfff5);
        }


        // The first box is filled red when getLookRise is positive and green when it is zero or
        // negative; the other boxes get a light gray outline.
        if (i == 0) {
        paint.setStyle(Paint.Style.FILL);
        if(signal.getLookRise()>0) {
        paint.setColor(0xfff54949);
        }else
        {
        paint.setColor(0xff26be6a);
        }
        } else {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffe6e6e6);
        }

        canvas.drawRoundRect(r, corner, corner, paint);

        // The name is centred on the box because text alignment was set to CENTER earlier in this
        // iteration; it is white on the filled first box and red or green otherwise.
        paint.setStyle(Paint.Style.FILL);
        if (i == 0) {
        paint.setColor(Color.WHITE);
        }
        else if(signal.getLookRise()>0) {
        paint.setColor(0xfff54949);
        }
        else
        {
        paint.setColor(0xff26be6a);
        }
        canvas.drawText(signal.getSignalName(), (r.left + r.right) / 2, r.bottom - pediing2 - 1, paint);

        //绘制小三角
        Path trapezoidPath = new Path();
        int sourceX = (int) (r.left + r.width() / 2);
        int f = sourceX - txtInnerPedding;
        trapezoidPath.moveTo(f , r.top);
        trapezoidPath.lineTo(sourceX + txtInnerPedding , r.top);
        trapezoidPath.lineTo(sourceX, r.top-padding);
        trapezoidPath.lineTo(f, r.top);

        if(signal.getLookRise()>0) {
        paint.setColor(0xfff54949);
        }else
        {
        paint.setColor(0xff26be6a);
        }

        // Filled for the first signal; for the others only the two slanted sides are stroked in
        // gray, because the path below is left open.
        if (i == 0) {
        paint.setStyle(Paint.Style.FILL);
        } else {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffe6e6e6);
        }

        trapezoidPath.reset();
        // Open path from the left base point up to the apex at r.top - padding and down to the
        // right base point; FILL closes it implicitly into a solid triangle.
        trapezoidPath.moveTo(f, r.top);
        trapezoidPath.lineTo(sourceX, r.top - padding);
        trapezoidPath.lineTo(sourceX + txtInnerPedding, r.top);

        canvas.drawPath(trapezoidPath, paint);

        // A 3 px white line over the box's top border, between the triangle's base points, makes
        // the outlined box and pointer read as one shape; the width goes back to 1 for the next
        // iteration.
        if (i > 0) {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawLine(f + 1, r.top, sourceX + txtInnerPedding - 1, r.top, paint);
        paint.setStrokeWidth(1);
        }
        }
}
}
