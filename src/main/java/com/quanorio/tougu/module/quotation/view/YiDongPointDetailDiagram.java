/*
 * Draws a detail callout on a chart at a chosen point. It draws a vertical time marker with a time
 * label under the chart. When move data is supplied, it also draws a white box with a pointer
 * triangle listing the last price and its change from the prior close, a plate with its change,
 * and up to two stocks. drawYiDongDetail is the only entry point and runs the steps in a fixed
 * order, because drawBlurRect computes the box every later step is placed against, and the two
 * Paint objects carry size, color and style from one step to the next. While drawing it records
 * three hit rectangles; onActionDown tests them to open a quotation screen and clearRect empties
 * them.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.jsonbean.DapanYiDongResult;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.utils.StringUtils;

import java.util.Locale;

public class YiDongPointDetailDiagram {


    public static final int UPtendency = 1;
    public static final int Downtendency = 2;
    public static final int TextOnTop = 1;
    public static final int TextOnBottom = 2;


    /**
     * These pixel defaults are overwritten in init by dp conversions, which the constructor always
     * runs, so only the converted values reach drawing.
     */
    int spaceBetweenLineAndRoundRect = 11;

    int timeTextWidth = 28;
    int timeTextHeight = 12;
    int textPaddingHorizontal = 7;
    int spaceBetweentRiangleAndRoundRect = 4;
    int riangleMaxLineLen = 8;
    int textPaddingVertical = 2;
    int roundRectHeight = 137;
    int roundRectWidth = 120;
    int timeTextSize = 10;
    int blurTextSize = 12;

    int lineW = 1;

    int blurRectLeftPadding = 13;
    int blurRectRightPadding = 8;

    /**
     * ARGB colors: the up color is used for text starting with "+", the down color for every other
     * change, including zero.
     */
    final int YIDONG_UP_COLOR = 0xFFF54949;
    final int YIDONG_DOWN_COLOR = 0xFF00B267;
    final int YIDONG_TIME_LINE_COLOR = 0x99000000;
    final int YIDONG_TIME_BACKGROUND_COLOR = 0xff333333;
    final int YIDONG_TIME_TEXT_COLOR = 0xFFFFFFFF;
    final int YIDONG_TIME_TEXTSIZE = 10;
    final int YIDONG_BLUR_TEXTSIZE = 12;

    /**
     * Only BLUR_RECT_DRAW_RIGHT is compared against; any other position value, not just
     * BLUR_RECT_DRAW_LEFT, puts the box left of the marker.
     */
    public static final int BLUR_RECT_DRAW_LEFT = 2;
    public static final int BLUR_RECT_DRAW_RIGHT = 1;

    /**
     * Rebuilt by drawBlurRect on each draw and read by every later drawing step, so it must be set
     * before the triangle and text steps run.
     */
    RectF blurroundRect = null;

    /**
     * Replaced on every drawYiDongDetail call and also read by onActionDown, so taps act on the
     * data of the most recent draw.
     */
    DapanYiDongResult.Data.DapanYiDongData currentYiDongData;


    Paint drawLinePaint;
    Paint textPaint;

    private Context mContext;
    private Context getContext(){
        return mContext;
    }

    public YiDongPointDetailDiagram(Context context){
        this.mContext = context;
        init(context);
    }
    /**
     * Converts every size to pixels for the current density and sets up both paints; later steps
     * change color, size, align and style on these shared paints as they go.
     */
    private void init(Context context){
        timeTextWidth = Function.dip2px(JrjMyApplication.getInstance(), 28);
        timeTextHeight = Function.dip2px(JrjMyApplication.getInstance(), 12);
        lineW = Function.dip2px(JrjMyApplication.getInstance(), 1);

        spaceBetweenLineAndRoundRect = Function.dip2px(JrjMyApplication.getInstance(), 11);

        textPaddingHorizontal = Function.dip2px(JrjMyApplication.getInstance(), 7);
        spaceBetweentRiangleAndRoundRect = Function.dip2px(JrjMyApplication.getInstance(), 4);
        riangleMaxLineLen = Function.dip2px(JrjMyApplication.getInstance(), 10);
        textPaddingVertical = Function.dip2px(JrjMyApplication.getInstance(), 2);

        roundRectWidth = Function.dip2px(JrjMyApplication.getInstance(), 140);
        roundRectHeight = Function.dip2px(JrjMyApplication.getInstance(), 137);

        timeTextSize = Function.dip2px(JrjMyApplication.getInstance(), 10);
        blurTextSize = Function.dip2px(JrjMyApplication.getInstance(), 12);


        blurRectLeftPadding = Function.dip2px(JrjMyApplication.getInstance(), 8);
        blurRectRightPadding = Function.dip2px(JrjMyApplication.getInstance(), 8);


        drawLinePaint = new Paint();
        drawLinePaint.setAntiAlias(true);
        drawLinePaint.setStyle(Paint.Style.FILL);
        drawLinePaint.setStrokeWidth(lineW);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The cast runs before the null check on chartRect, so lastStatus must be null or a
     * DapanYiDongData, otherwise a ClassCastException is thrown. The time line is drawn even
     * without data; everything else needs data. The box is drawn first because the later steps
     * read its bounds. drawFirstLine must also precede drawPlatBlock, which uses the text size it
     * leaves on textPaint.
     */
    public void drawYiDongDetail(Canvas canvas, RectF chartRect, final float chartX, final float chartY, float preday_px, QuotationDayTimeLine.QuotationTimeLine tl, Object lastStatus, int position){
        currentYiDongData = (DapanYiDongResult.Data.DapanYiDongData)lastStatus;
        if(chartRect == null){
            return;
        }

        //画时间线
        // chartX chartY 为 日k 的点
        drawTimeLine(canvas, chartRect, chartX, chartY, tl, position);

        if(currentYiDongData == null){
            return;
        }

        //画 模糊矩形
        drawBlurRect(canvas, chartRect, chartX, chartY, tl, position);

        //画三角
        drawRaintangle(canvas, chartRect, chartX, chartY, tl, position);

        //画第一块  指数之类的 不是很确定 先这么命名
        drawFirstLine(canvas, chartRect, chartX, chartY, preday_px, tl, position);

        //画分割线 还有三个分块
        drawDivideLine(canvas, chartRect, chartX, chartY, tl, position);

        drawPlatBlock(canvas, chartRect, chartX, chartY, tl, position);

        drawYidongStock1(canvas, chartRect, chartX, chartY, tl, position);

        drawYidongStock2(canvas, chartRect, chartX, chartY, tl, position);


    }

    /**
     * The marker line stays at chartX, while the label box is shifted to stay inside the chart.
     * Example at density 1 (label 28px wide): chartRect.left = 0 and chartX = 5 give 5 - 14 < 0,
     * so the label centers at 14 and spans 0..28. If the chart is narrower than the label, the
     * right-edge check runs last and wins.
     */
    private void drawTimeLine(Canvas canvas, RectF chartRect, final float chartX, final float chartY, QuotationDayTimeLine.QuotationTimeLine tl, int position){
        //时间线
        drawLinePaint.setColor(YIDONG_TIME_LINE_COLOR);
        textPaint.setTextSize(timeTextSize);
        textPaint.setColor(YIDONG_TIME_TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // An empty or blank time leaves the label text empty, but the dark label box is still
        // drawn.
        String time = "";
        if(tl != null && !StringUtils.isBlank(tl.getTime())){
            time = String.format(Locale.getDefault(), "%s", tl.getTime());
            // Keeps the first four digits as HH:MM and drops the rest, e.g. "093000" becomes
            // "09:30"; text with no four leading digits passes through unchanged.
            time = time.replaceAll("(\\d{2})(\\d{2}).*", "$1:$2");
        }

        //判断 x 的位置

        float x = chartX;
        if( chartX - timeTextWidth /2  < chartRect.left){
            x = chartRect.left + timeTextWidth /2;
        }
        if(chartX + timeTextWidth /2  > chartRect.right){
            x = chartRect.right - timeTextWidth /2;
        }

        canvas.drawLine(chartX, chartRect.top, chartX, chartRect.bottom, drawLinePaint);
        RectF rectf1 = new RectF(x - timeTextWidth /2, chartRect.bottom, x + timeTextWidth /2, chartRect.bottom + timeTextHeight);
        drawLinePaint.setColor(YIDONG_TIME_BACKGROUND_COLOR);
        // The rect is filled because every full draw leaves drawLinePaint in FILL style
        // (drawDivideLine sets it last), and calls that return early do not change it.
        canvas.drawRect(rectf1, drawLinePaint);
        canvas.drawText(time, x, chartRect.bottom + timeTextHeight /2 + getTextBaseLine(), textPaint);

    }

    /**
     * Gives the offset from a vertical center to the baseline that centers the glyphs. ascent is
     * negative, so with ascent -10 and descent 3 it returns 13/2 - 3 = 3.5.
     */
    private float getTextBaseLine(){
        return (textPaint.descent() - textPaint.ascent())/2 - textPaint.descent();
    }

    private void drawBlurRect(Canvas canvas, RectF chartRect, final float chartX, final float chartY, QuotationDayTimeLine.QuotationTimeLine tl, int position){


        // Centers the box on chartY but clamps it so its full height fits in the chart; if the
        // chart is shorter than the box, the bottom clamp runs last and wins.
        drawLinePaint.setStyle(Paint.Style.STROKE);
        float y = chartY;
        if( chartY - roundRectHeight /2  < chartRect.top){
            y = chartRect.top + roundRectHeight /2;
        }
        if(chartY + roundRectHeight /2  > chartRect.bottom){
            y = chartRect.bottom - roundRectHeight /2;
        }


        float left, top, right, bottom;
        // At density 1 with chartX = 100, the right-side box spans 115..251 horizontally. The gap
        // from the marker is the triangle offset (11) plus the triangle-to-box space (4).
        if(BLUR_RECT_DRAW_RIGHT == position){
            left = spaceBetweenLineAndRoundRect + chartX + spaceBetweentRiangleAndRoundRect;
            top = y - roundRectHeight /2;
            right = chartX + roundRectWidth +  spaceBetweenLineAndRoundRect;
            bottom = y + roundRectHeight /2;

        }else{
            left = chartX - roundRectWidth - spaceBetweenLineAndRoundRect - spaceBetweentRiangleAndRoundRect;
            top = y - roundRectHeight /2;
            right = chartX - spaceBetweenLineAndRoundRect - spaceBetweentRiangleAndRoundRect;
            bottom = y + roundRectHeight /2;
        }

        blurroundRect = new RectF(left, top, right, bottom);
        drawLinePaint.setColor(0xFFFFFFFF);
        drawLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(blurroundRect, 0, 0, drawLinePaint);

    }

    /**
     * The triangle tip sits at chartY, spaceBetweenLineAndRoundRect from the marker, with its base
     * (riangleMaxLineLen tall) on the near box edge. path fills the triangle white over the gap;
     * path1 repeats it, then walks the box corners and closes back to the triangle's first corner,
     * so one outline traces pointer and box together.
     */
    private void drawRaintangle(Canvas canvas, RectF chartRect, final float chartX, final float chartY, QuotationDayTimeLine.QuotationTimeLine tl, int position){

        Path path = new Path();
        Path path1 = new Path();

        if(BLUR_RECT_DRAW_RIGHT == position){
            path.moveTo(blurroundRect.left, chartY - riangleMaxLineLen /2);
            path.lineTo(chartX + spaceBetweenLineAndRoundRect, chartY);
            path.lineTo(blurroundRect.left, chartY + riangleMaxLineLen /2);


            path1.moveTo(blurroundRect.left, chartY - riangleMaxLineLen /2);
            path1.lineTo(chartX + spaceBetweenLineAndRoundRect, chartY);
            path1.lineTo(blurroundRect.left, chartY + riangleMaxLineLen /2);
        }else{
            path.moveTo(blurroundRect.right, chartY - riangleMaxLineLen /2);
            path.lineTo(chartX - spaceBetweenLineAndRoundRect, chartY);
            path.lineTo(blurroundRect.right, chartY + riangleMaxLineLen /2);

            path1.moveTo(blurroundRect.right, chartY - riangleMaxLineLen /2);
            path1.lineTo(chartX - spaceBetweenLineAndRoundRect, chartY);
            path1.lineTo(blurroundRect.right, chartY + riangleMaxLineLen /2);
        }
        path.close();
        drawLinePaint.setColor(0xFFFFFFFF);
        drawLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, drawLinePaint);

        if(BLUR_RECT_DRAW_RIGHT == position) {
            path1.lineTo(blurroundRect.left, blurroundRect.bottom);
            path1.lineTo(blurroundRect.right, blurroundRect.bottom);
            path1.lineTo(blurroundRect.right, blurroundRect.top);
            path1.lineTo(blurroundRect.left, blurroundRect.top);
        }else{
            path1.lineTo(blurroundRect.right, blurroundRect.bottom);
            path1.lineTo(blurroundRect.left, blurroundRect.bottom);
            path1.lineTo(blurroundRect.left, blurroundRect.top);
            path1.lineTo(blurroundRect.right, blurroundRect.top);

        }
        path1.close();
        drawLinePaint.setColor(0x33000000);
        // The outline is a hairline; lineW is restored afterwards because drawTimeLine and later
        // lines rely on that width.
        drawLinePaint.setStrokeWidth(1f);
        drawLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path1, drawLinePaint);
        drawLinePaint.setStrokeWidth(lineW);


    }

    /**
     * The price label is the last price with two decimals, or empty when tl is null. The change is
     * (c - p) * 100 / p. Example: c = 3050 and p = 3000 give 1.6667, shown as "+1.67%". A zero
     * last price falls back to p, giving 0.00%. If tl is null, c stays 0, so a nonzero p gives
     * -100.00%. A zero p, or any exception, gives 0.
     */
    private void drawFirstLine(Canvas canvas, RectF chartRect, final float chartX, final float chartY, final float preday_px, QuotationDayTimeLine.QuotationTimeLine tl, int position){

        String text = "";
        float preZhangFu = 0f;
        if(tl != null){
            float c = tl.getLastPx();
            text = String.format("%.2f", c);
        }

        try {
            float c = 0.0f;
            float p = preday_px;
            if(tl != null){
                c = tl.getLastPx();
                if(c == 0f){
                    c = p;
                }
            }
            Log.e("nhc", "c->"+text+" p->"+p);
            preZhangFu = 0f;
            if(p != 0){
                preZhangFu = (c - p)*100f/p;
            }
        }catch (Exception e){
            preZhangFu = 0f;
        }

        String secondaryText = "";
        if(preZhangFu > 0){
            secondaryText = String.format("+%.2f%%", preZhangFu);
        }else{
            secondaryText = String.format("%.2f%%", preZhangFu);
        }

        textPaint.setTextSize(blurTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(0xFF333333);

        // Adding -ascent to the top offset puts the baseline so the text's top lands 9dp below the
        // box top.
        float texth = -textPaint.ascent();

        canvas.drawText(text, blurroundRect.left + blurRectLeftPadding , blurroundRect.top + Function.dip2px(getContext(), 9) + texth, textPaint);
        if(secondaryText.startsWith("+")){
            textPaint.setColor(YIDONG_UP_COLOR);

        }else{
            textPaint.setColor(YIDONG_DOWN_COLOR);
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(secondaryText, blurroundRect.right - blurRectRightPadding , blurroundRect.top +Function.dip2px(getContext(), 9) + texth, textPaint);

    }

    /**
     * Draws a light gray separator 35dp below the box top, inset by the same paddings as the text
     * rows.
     */
    private void drawDivideLine(Canvas canvas, RectF chartRect, final float chartX, final float chartY, Object lastStatus, int position){

        drawLinePaint.setColor(0xFFE6E6E6);
        drawLinePaint.setStrokeWidth(1f);
        drawLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(blurroundRect.left + blurRectLeftPadding, blurroundRect.top +Function.dip2px(getContext(), 35), blurroundRect.right - blurRectRightPadding , blurroundRect.top +Function.dip2px(getContext(), 35), drawLinePaint);
        drawLinePaint.setStrokeWidth(lineW);
    }

    RectF plateRect = new RectF();
    RectF stock1Rect = new RectF();
    RectF stock2Rect = new RectF();

    /**
     * Text size is not set here; it keeps blurTextSize from drawFirstLine.
     */
    private void drawPlatBlock(Canvas canvas, RectF chartRect, final float chartX, final float chartY, Object lastStatus, int position){

        if(currentYiDongData == null){
            return;
        }

        String text = "";
        String secondaryText = "";

        // Concatenating onto "" turns a null info into the text "null". Text over 10 characters is
        // cut to its first 8 plus "...", so 12 characters become 11, while exactly 10 is kept.
        text += currentYiDongData.getYdInfo();
        if(text != null && text.length() > 10){
            text = text.substring(0, 8) + "...";
        }

        // The change is printed with Float's own string form, not rounded: 1.5f shows as "+1.5%"
        // and zero as "0.0%", which takes the down color.
        float zhangfu = currentYiDongData.getPlatZdf();
        if(zhangfu > 0){

            secondaryText = String.format("%s%%", "+"+zhangfu);
        }else{

            secondaryText = String.format("%s%%", zhangfu);
        }

        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float texth = -textPaint.ascent();


        // The plate hit area spans the full box width from 46dp to 80dp below its top, covering
        // the name row at 46dp and the change row at 63dp.
        plateRect.left = blurroundRect.left ;
        plateRect.top = blurroundRect.top +Function.dip2px(getContext(), 46);
        plateRect.right = blurroundRect.right;
        plateRect.bottom = plateRect.top + Function.dip2px(getContext(), 34);

        canvas.drawText(text, blurroundRect.left + blurRectLeftPadding , blurroundRect.top + Function.dip2px(getContext(), 46) + texth, textPaint);

        if(secondaryText.startsWith("+")){
            textPaint.setColor(YIDONG_UP_COLOR);

        }else{
            textPaint.setColor(YIDONG_DOWN_COLOR);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(secondaryText, blurroundRect.left + blurRectLeftPadding , blurroundRect.top + Function.dip2px(getContext(), 63) + texth, textPaint);



    }

    /**
     * Draws the first stock's name in gray at the left and its change at the right, 89dp below the
     * box top. Its hit band is 17dp tall, so it does not overlap the plate or second-stock bands.
     * Without a first stock, stock1Rect keeps whatever it held before.
     */
    private void drawYidongStock1(Canvas canvas, RectF chartRect, final float chartX, final float chartY, Object lastStatus, int position){
        DapanYiDongResult.Data.DapanYiDongData.StockInfo stockInfo = getStockInfo1();
        if(stockInfo == null){
            return;
        }

        String text = "";
        String secondaryText = "";
        text = stockInfo.getStockName();

        float zhangfu = stockInfo.getZdf();
        if(zhangfu > 0){

            secondaryText = String.format("%s%%", "+"+zhangfu);
        }else{

            secondaryText = String.format("%s%%", zhangfu);
        }

        textPaint.setTextSize(blurTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(0xff888888);
        float texth = -textPaint.ascent();

        stock1Rect.left = blurroundRect.left ;
        stock1Rect.top = blurroundRect.top + Function.dip2px(getContext(), 89);
        stock1Rect.right = blurroundRect.right;
        stock1Rect.bottom = stock1Rect.top + Function.dip2px(getContext(), 17);

        canvas.drawText(text, blurroundRect.left + blurRectLeftPadding , blurroundRect.top +Function.dip2px(getContext(), 89) + texth , textPaint);
        if(secondaryText.startsWith("+")){
            textPaint.setColor(YIDONG_UP_COLOR);

        }else{
            textPaint.setColor(YIDONG_DOWN_COLOR);
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(secondaryText, blurroundRect.right - blurRectRightPadding , blurroundRect.top +Function.dip2px(getContext(), 89) + texth , textPaint);

    }

    /**
     * Same layout as the first stock, 111dp below the box top. It draws only when the list has at
     * least two entries, and otherwise leaves stock2Rect unchanged.
     */
    private void drawYidongStock2(Canvas canvas, RectF chartRect, final float chartX, final float chartY, Object lastStatus, int position){
        DapanYiDongResult.Data.DapanYiDongData.StockInfo stockInfo = getStockInfo2();
        if(stockInfo == null){
            return;
        }
        String text = "";
        String secondaryText = "";
        text = stockInfo.getStockName();

        float zhangfu = stockInfo.getZdf();
        if(zhangfu > 0){

            secondaryText = String.format("%s%%", "+"+zhangfu);
        }else{

            secondaryText = String.format("%s%%", zhangfu);
        }

        textPaint.setTextSize(blurTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(0xff888888);
        float texth = -textPaint.ascent();

        stock2Rect.left = blurroundRect.left;
        stock2Rect.top = blurroundRect.top + Function.dip2px(getContext(), 111);
        stock2Rect.right = blurroundRect.right;
        stock2Rect.bottom = stock2Rect.top + Function.dip2px(getContext(), 17);

        canvas.drawText(text, blurroundRect.left + blurRectLeftPadding , blurroundRect.top +Function.dip2px(getContext(), 111) + texth , textPaint);
        if(secondaryText.startsWith("+")){
            textPaint.setColor(YIDONG_UP_COLOR);

        }else{
            textPaint.setColor(YIDONG_DOWN_COLOR);
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(secondaryText, blurroundRect.right - blurRectRightPadding , blurroundRect.top +Function.dip2px(getContext(), 111) + texth , textPaint);


    }

    /**
     * Returns the first listed stock, or null when there is no data or the list is null or empty.
     */
    private DapanYiDongResult.Data.DapanYiDongData.StockInfo getStockInfo1(){
        if(currentYiDongData == null){
            return null;
        }else{
            if(currentYiDongData.getStockInfos() != null && currentYiDongData.getStockInfos().size() >= 1){
                return currentYiDongData.getStockInfos().get(0);
            }
        }
        return null;
    }
    /**
     * Returns the second listed stock, or null unless the list holds at least two entries.
     */
    private DapanYiDongResult.Data.DapanYiDongData.StockInfo getStockInfo2(){
        if(currentYiDongData == null){
            return null;
        }else{
            if(currentYiDongData.getStockInfos() != null && currentYiDongData.getStockInfos().size() >= 2){
                return currentYiDongData.getStockInfos().get(1);
            }
        }
        return null;
    }


    /**
     * The getters return the live field objects, which the next draw overwrites in place.
     */
    public RectF getPlateRect(){
        return plateRect;
    }
    public RectF getStock1Rect(){
        return stock1Rect;
    }
    public RectF getStock2Rect(){
        return stock2Rect;
    }

    /**
     * Draw steps that return early leave their rects as they were, so emptying them is how old hit
     * areas are removed. An empty RectF contains no point, so taps do nothing until a draw sets
     * them again.
     */
    public void clearRect(){
        plateRect.setEmpty();
        stock1Rect.setEmpty();
        stock2Rect.setEmpty();
    }

    /**
     * The plate band is tested first, then the first and second stock bands, and at most one
     * launch happens per tap. The plate launch needs platType to be integer text, since
     * Integer.parseInt throws on anything else; an empty type skips it.
     */
    public void onActionDown(float x, float y){
        if(currentYiDongData != null){
            if(getPlateRect().contains(x, y)){
                if(!TextUtils.isEmpty(currentYiDongData.getPlatType())){
                    QuotationActivity.launchPlat(mContext, currentYiDongData.getPlatName(), currentYiDongData.getPlatCode(), Integer.parseInt(currentYiDongData.getPlatType()));
                }
            }else if(getStock1Rect().contains(x, y)){
                DapanYiDongResult.Data.DapanYiDongData.StockInfo stockInfo = getStockInfo1();
                if(stockInfo == null){
                    return;
                }
                QuotationActivity.launch(mContext, stockInfo.getStockName(), stockInfo.getStockCode(), stockInfo.getMktType(), "s");
            }else if(getStock2Rect().contains(x, y)){
                DapanYiDongResult.Data.DapanYiDongData.StockInfo stockInfo = getStockInfo2();
                if(stockInfo == null){
                    return;
                }
                QuotationActivity.launch(mContext, stockInfo.getStockName(), stockInfo.getStockCode(), stockInfo.getMktType(), "s");
            }
        }
    }

}
