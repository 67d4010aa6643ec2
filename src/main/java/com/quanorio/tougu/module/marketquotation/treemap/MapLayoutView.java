/*
 * Draws a treemap of sector or stock tiles as an Android view and opens a detail screen when a
 * tile is tapped. A constructor takes the items from a TreeModel and uses a SquarifiedLayout.
 * onSizeChanged runs that layout over the full view. onDraw then paints each tile with its label's
 * colour and, on tiles large enough, a value line and a title. onTouchEvent hit-tests the same
 * rectangles. The text helpers share one Paint and set its size before each measurement.
 */
package com.quanorio.tougu.module.marketquotation.treemap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanorio.tougu.module.marketquotation.activity.TreeMapActivity;
import com.quanorio.tougu.module.marketquotation.jsonbean.StockSector;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MapLayoutView extends View{
    private AbstractMapLayout mapLayout;
    private Mappable[] mappableItems;
    private Paint mRectBackgroundPaint;
    private Paint mRectBorderPaint;
    private Paint mTextPaint;
    private String platCode;
    /**
     * Only sets up the base View: the layout, the items and the paints stay unset, and attrs is
     * not read.
     */
    public MapLayoutView(Context context, AttributeSet attrs) {
        super(context);
    }
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Passed on unchanged to TreeMapActivity when a sector tile is tapped.
     */
    private int selectOtherPostion;//区分是大盘穿过来的还是自选股穿过来的

    /**
     * The layout is always SquarifiedLayout; platCode stays null with this constructor.
     */
    public MapLayoutView(Context context, TreeModel treeModel, int type) {
        super(context);
        this.selectOtherPostion=type;
        mapLayout = new SquarifiedLayout();
        mappableItems = treeModel.getTreeItems();//获取集合

        mRectBackgroundPaint = new Paint();
        mRectBackgroundPaint.setColor(Color.WHITE);
        mRectBackgroundPaint.setStyle(Paint.Style.FILL);

        mRectBorderPaint = new Paint();
        mRectBorderPaint.setColor(Color.rgb(35, 35, 35));
        mRectBorderPaint.setStyle(Paint.Style.STROKE);
        mRectBorderPaint.setStrokeWidth(2);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
    }

    /**
     * Same as the three-argument constructor, but also keeps platCode, the code whose tile gets a
     * labelled prefix on its value text.
     */
    public MapLayoutView(Context context, TreeModel treeModel, int type, String platCode) {
        super(context);
        this.selectOtherPostion=type;
        mapLayout = new SquarifiedLayout();
        mappableItems = treeModel.getTreeItems();//获取集合

        mRectBackgroundPaint = new Paint();
        mRectBackgroundPaint.setColor(Color.WHITE);
        mRectBackgroundPaint.setStyle(Paint.Style.FILL);

        mRectBorderPaint = new Paint();
        mRectBorderPaint.setColor(Color.rgb(35, 35, 35));
        mRectBorderPaint.setStyle(Paint.Style.STROKE);
        mRectBorderPaint.setStrokeWidth(2);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        this.platCode = platCode;
    }

    /**
     * 必须是尺寸改变的时候才走
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are computed only here, so onDraw and onTouchEvent depend on a size change having
        // happened first, which Android triggers when the view is first laid out.
        mapLayout.layout(mappableItems, new Rect(0, 0, w, h));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < mappableItems.length; i++) {
            AndroidMapItem item = (AndroidMapItem) mappableItems[i];
            // A new fill paint for each tile takes its colour from the item's label; the shared
            // 2-pixel border paint then outlines the tile on top.
            mRectBackgroundPaint = new Paint();
            mRectBackgroundPaint.setColor(item.getLabel().bgcolor);
            mRectBackgroundPaint.setStyle(Paint.Style.FILL);
            drawRectangle(canvas, item.getBoundsRectF());
//          绘制文字
            double sortWidth=item.getBoundsRectF().width()>item.getBoundsRectF().height()?item.getBoundsRectF().height()
                    :item.getBoundsRectF().width();//找出短边
            // Text is drawn only when the shorter side is over 50 pixels, so small tiles show
            // colour alone; a 200 by 40 tile, for example, gets no text.
            if (sortWidth>50) {
                // A state of 0 shows net inflow and any other value shows the change ratio; the
                // title is drawn after either one.
                if (item.state == 0) {//0按净流入绘制，其他按涨跌幅绘制
                    /**
                     * 选择按照净流入绘制
                     */
                    drawTextName(canvas, item.getLabel(), item.getBoundsRectF());
                } else {
                    //涨跌幅绘制
                    drawTextPoint(canvas, item.getLabel(), item.getBoundsRectF());
                }
                //名称绘制
                drawTextTitle(canvas, item.getLabel(), item.getBoundsRectF());

            }
        }
    }

    /**
     * 为了解决点击事件
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled, and true is always returned so that the view keeps receiving
        // the gesture after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                for (int i = 0; i < mappableItems.length; i++) {
                    AndroidMapItem item = (AndroidMapItem) mappableItems[i];
                    // The comparisons are strict, so a touch exactly on a tile edge hits nothing;
                    // the loop stops at the first tile that contains the point.
                    if ((item.getBoundsRectF().left < x && x < item.getBoundsRectF().right)
                            && (item.getBoundsRectF().top < y && y < item.getBoundsRectF().bottom)) {
                        //点击当前小方块的判断
                        if (!StringUtils.isEmpty(item.getLabel().platCode)){
                            //说明是大盘
                            TreeMapActivity.gotoTreeMapActivity(getContext(),2,item.getLabel().platName,item.getLabel().platCode,selectOtherPostion);
                        }else {
//                            是自选股
                            QuotationActivity.launch(getContext(),item.getLabel().stockName,item.getLabel().stockCode,null, "s");
                        }
                        break;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 绘制方块
     * @param canvas
     * @param rectMap
     */
    private void drawRectangle(Canvas canvas, RectF rectMap) {
        canvas.drawRect(rectMap, mRectBackgroundPaint);
        canvas.drawRect(rectMap, mRectBorderPaint);
    }

    /**
     * 标题绘制，-------------------
     *居中问题------------------------------------
     * @param canvas
     * @param label
     * @param rectMap
     */
    private void drawTextTitle(Canvas canvas, StockSector.DataBean.ItemsBean label, RectF rectMap) {
        // The title size starts at one sixth of the short side. If the measured text is wider than
        // the tile, the size becomes width*1.5/length; for example, a 60-pixel-wide tile with a
        // 4-character title gets 22.5.
        double sortWidth=rectMap.height()>rectMap.width()?rectMap.width():rectMap.height();//找出短边绘制字体的大小
        float textSize = (float)sortWidth / 6;
        mTextPaint.setTextSize(textSize);
        android.graphics.Rect rect2;
        String title;

        // An empty platName marks a stock, so the stock name is shown instead.
        if (StringUtils.isEmpty(label.platName)){
//            自选股
            title = label.stockName;
        }else {
            title=label.platName;
        }
        android.graphics.Rect rect3=new android.graphics.Rect();
        mTextPaint.getTextBounds(title, 0, title.length(), rect3);
        if (rect3.width()>rectMap.width()){
            //说明当前文字太大，需要字体变小
            textSize=rectMap.width()*1.5f/title.length();
        }
        mTextPaint.setTextSize(textSize);
        rect2 = new android.graphics.Rect();
        mTextPaint.getTextBounds(title, 0, title.length(), rect2);
        // Centred horizontally on the measured width; the baseline sits at top + h/2 - size/6,
        // just above the middle, while the value text goes below it.
        canvas.drawText(title, rectMap.left + (rectMap.width() / 2) - rect2.width() / 2, rectMap.top + textSize / 2 + rectMap.height() / 2 - textSize * 2 / 3, mTextPaint);
    }

    /**
     * 按照净流入绘制
     * @param canvas
     * @param label
     * @param rectMap
     */
    private void drawTextName(Canvas canvas, StockSector.DataBean.ItemsBean label, RectF rectMap) {
        double sortWidth=rectMap.height()>rectMap.width()?rectMap.width():rectMap.height();//找出短边绘制字体的大小
        String netInflowText = dealNetInflow(label);//之所以这样写是逻辑是这样的，，大盘中按照净流入绘制，不流入值，所以文字基本上是贴底部绘制，
//        原因是1个字符占1个字符串的位置，怪异符号也是，，，，所以写成这样
        float textSize = (float)sortWidth / 9;
        mTextPaint.setTextSize(textSize);
        android.graphics.Rect rect;
        android.graphics.Rect rect1 = new android.graphics.Rect();
        mTextPaint.getTextBounds(netInflowText, 0, netInflowText.length(), rect1);
        if (rect1.width()>rectMap.width()){
            //说明当前文字太大，需要字体变小
            textSize=rectMap.width()*1.5f/netInflowText.length();
        }
        mTextPaint.setTextSize(textSize);
        rect = new android.graphics.Rect();
        mTextPaint.getTextBounds(netInflowText, 0, netInflowText.length(), rect);//测量字符串所占的区域
        // The baseline is at top + h/2 + 7*size/6, which places the value under the title; for
        // h=120 and a size of 12 that is top + 74.
        canvas.drawText(netInflowText, rectMap.left + (rectMap.width() / 2) - rect.width() / 2, rectMap.top + textSize / 2 + rectMap.height() / 2 + textSize * 2 / 3, mTextPaint);
    }

    /**
     * Converts the raw inflow into ten-thousand units (万) or hundred-million units (亿), then adds
     * the 净流入： prefix for the tile whose code equals this view's platCode.
     */
    private String dealNetInflow(StockSector.DataBean.ItemsBean label) {
        double netInflow = label.netInflow;
        BigDecimal netInflowBigdeimal = new BigDecimal(netInflow);
        // Examples: 250,000,000 passes the first test and gives 25000.0, then 2.5亿. 3,456,789
        // gives 345.7万. 123,456 falls to the last branch and gives 12.35万. Exactly 100,000,000 is
        // not greater than the limit, so it becomes 10000.0万.
        BigDecimal deimal = netInflowBigdeimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP);
        String net;
        if (label.netInflow > 100000000 || label.netInflow < -100000000) {
//            亿
            net = deimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP) + "亿";
        } else if (label.netInflow > 1000000 || label.netInflow < -1000000) {
            net = deimal.doubleValue() + "万";
        } else {
            deimal = netInflowBigdeimal.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
            net = df.format(deimal.doubleValue()) + "万";
        }
        // Stocks are matched by stockCode and sectors by platCode; the prefix is added only when
        // both codes are non-empty and equal.
        boolean isEmpty = StringUtils.isEmpty(label.platCode);
        if (isEmpty) {
//                            自选股    加上 净流入  在去比较板块吗
            if (!StringUtils.isEmpty(platCode)&&!StringUtils.isEmpty(label.stockCode) && platCode.equals(label.stockCode)) {
                net = "净流入：" + net;
            }
        } else {
//                            大盘
            if (!StringUtils.isEmpty(platCode)&&!StringUtils.isEmpty(label.platCode) && platCode.equals(label.platCode)) {
                net = "净流入：" + net;
            }
        }
        return net;
    }

    /**
     * 涨跌幅显示在中间
     * @param canvas
     * @param label
     * @param rectMap
     */
    private void drawTextPoint(Canvas canvas, StockSector.DataBean.ItemsBean label, RectF rectMap) {
        double sortWidth=rectMap.height()>rectMap.width()?rectMap.width():rectMap.height();//找出短边绘制字体的大小
        // The ratio is rounded half-up to two places before formatting, so 3.456 becomes 3.46% and
        // -0.5 becomes -0.50%. The 涨跌幅： prefix follows the same code match as the net inflow.
        BigDecimal ratio = new BigDecimal(label.advanceDeclineRatio);
        String ratioText;
        boolean isEmpty = StringUtils.isEmpty(label.platCode);
        if (isEmpty) {
//                            自选股    加上 净流入  在去比较板块吗
            if (!StringUtils.isEmpty(platCode) &&!StringUtils.isEmpty(label.stockCode) && platCode.equals(label.stockCode)) {
                ratioText = "涨跌幅：" + df.format(ratio.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()) + "%";
            }else {
                ratioText=df.format(ratio.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() ) + "%";
            }
        } else {
//                            大盘
            if (!StringUtils.isEmpty(platCode) &&!StringUtils.isEmpty(label.platCode) && platCode.equals(label.platCode)) {
                ratioText = "涨跌幅：" + df.format(ratio.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()) + "%";
            }else {
                ratioText=df.format(ratio.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() ) + "%";
            }
        }
        // The ratio text uses the same one-ninth size, the same shrink rule and the same
        // below-centre baseline as the inflow text.
        float textSize = (float)sortWidth / 9;
        mTextPaint.setTextSize(textSize);
        android.graphics.Rect rect;
        android.graphics.Rect rect1 = new android.graphics.Rect();
        mTextPaint.getTextBounds(ratioText, 0, ratioText.length(), rect1);
        if (rect1.width()>rectMap.width()){
            //说明当前文字太大，需要字体变小
            textSize=rectMap.width()*1.5f/ratioText.length();
        }
        mTextPaint.setTextSize(textSize);
        rect = new android.graphics.Rect();
        mTextPaint.getTextBounds(ratioText, 0, ratioText.length(), rect);//测量字符串所占的区域
        canvas.drawText(ratioText, (rectMap.left + (rectMap.width() / 2)) - rect.width() / 2, rectMap.top + textSize / 2 + rectMap.height() / 2 + textSize * 2 / 3, mTextPaint);

    }

    /**
     * Adds up each character's width rounded up, so the result can be larger than the total
     * measured width; null or empty text gives 0.
     */
    public static int getTextWidth(Paint textPaint, String str) {
        int iRet=0;
        if (str != null && str.length() > 0)
        {
            int len = str.length();
            float[] widths = new float[len];
            textPaint.getTextWidths(str, widths);
            for (int j=0; j<len; j++)
            {
                iRet += (int)Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
