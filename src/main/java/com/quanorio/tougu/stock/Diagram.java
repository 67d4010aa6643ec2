/*
 * Base chart widget. It holds the item list, the visible index window, the zoom scale, the layout
 * rects and the indicator arrays, and it draws the frame plus a centered failure message. doLayout
 * sizes widgetRect and drawRect, and subclasses build on draw, doScroll, doZoom and other hooks
 * that are mostly empty or return true here. Data arrives through setItems or setItems_Inc.
 * dataGetFailure raises a failure flag, the next setItems clears it, and draw mirrors the flag
 * into continueDraw. Indicator series live in guidItems keyed by name and are replaced or extended
 * by the MACD, KDJ and RSI setters.
 */
package com.quanorio.tougu.stock;

import mh.quotationchart.stock.CustomColor;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.quanorio.tougu.utils.Function;
import com.tech.galvetec.R;

import java.util.HashMap;
import java.util.List;

/**
 * 图形显示控件基类
 */
public class Diagram
{
    protected List items;
    /**
     * Starts at -1, and in this class only setEndIndex changes it.
     */
    protected int endIndex = -1;
    protected int startIndex;
    protected IFooter footer;
    protected Rect widgetRect;// 控件大小
    protected Rect drawRect;// 绘制区域
    /**
     * Multiplier for candle width: getLineWidth returns (int)(8*scale), so the default 1.6 gives
     * 12 pixels. doZoom keeps scale between minScale 0.6 and maxScale 4.0.
     */
    protected float scale;// 图形宽度缩放比例
    protected float minScale; // 图形最小宽度缩放比例
    protected float maxScale;// 图标最大宽度缩放比例
    /**
     * Set by dataGetFailure and cleared by setItems or a non-empty setItems_Inc. draw reads it to
     * decide whether to show the failure message.
     */
    protected boolean dataFailure = false;
    /**
     * Written by draw: false while the failure message is shown, true otherwise.
     */
    protected boolean continueDraw = true;
    protected int digitNum = 2;
    protected float textSize = 20;
    private String dataFailureText = "暂时无法获取数据";
    private boolean showCross;// 是否选中
    protected Context _context = null;
    /**
     * A value of -1 means no selection. Both draw and setShowCross reset it to -1, and
     * getSelectedItem uses it only while showCross is true.
     */
    protected int currentIndex;// 选中元素所在Items的索引


    protected IStyle style;// 风格
    protected Paint paint;
    protected int textHeight;
    //指标数据
    protected HashMap<String, float[]> guidItems;
    protected CustomListening.IDrawIndexChanged drawIndexChanged;
    protected CustomListening.IOnEndIndexListener endIndexListener;

    public void setDigNum(int i)
    {
        digitNum = i;
    }

    public Diagram(IStyle _style, Context context)
    {
        style = _style;
        _context = context;
        currentIndex = -1;
        scale = 1.6f;
        paint = new Paint();
        minScale = 0.6f;
        maxScale = 4.0f;
        widgetRect = new Rect();
        drawRect = new Rect();
        showCross = false;
        // The pair (-1,-1) marks that no touch position has been recorded yet. doMouseMove
        // overwrites both coordinates.
        currentPos  = new CurrentPos();
        currentPos.setX(-1);
        currentPos.setY(-1);
        textSize = _context.getResources().getDimension(R.dimen.text_size_10);
        paint.setTextSize(textSize);
        // Measured at textSize. The +2 adds a two-pixel margin.
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = (int) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    CurrentPos currentPos;

    /**
     * Last touch position, clamped into drawRect by doMouseMove.
     */
    class CurrentPos
    {
        public float getX()
        {
            return x;
        }

        public void setX(float x)
        {
            this.x = x;
        }

        public float getY()
        {
            return y;
        }

        public void setY(float y)
        {
            this.y = y;
        }

        private float x;
        private float y;
    }

    public void doMouseMove(float x, float y)
    {
        // Each axis is clamped independently. For example, x=500 with drawRect.right=400 stores
        // 400, while an in-range y is kept as given.
        if (x < drawRect.left)
        {
            currentPos.setX(drawRect.left);
        } else if (x > drawRect.right)
        {
            currentPos.setX(drawRect.right);
        } else
        {
            currentPos.setX(x);
        }
        if (y < drawRect.top)
        {
            currentPos.setY(drawRect.top);
        } else if (y > drawRect.bottom)
        {
            currentPos.setY(drawRect.bottom);
        } else
        {
            currentPos.setY(y);
        }
    }

    public void draw(Canvas canvas)
    {
        Paint mpaint = new Paint();
        mpaint.setStyle(Paint.Style.STROKE);
        mpaint.setColor(style.getChartFrameColor());
        canvas.drawRect(widgetRect, mpaint);
        // On failure the frame is still drawn, then a gray box sized to the message text is
        // centered in drawRect and the text is drawn in white over it.
        if (dataFailure)
        {
            continueDraw = false;
            mpaint.setStyle(Paint.Style.FILL);
            mpaint.setTextSize(Function.dip2px(_context, 16));// 设置字体大小
            Paint.FontMetrics fm = mpaint.getFontMetrics();

            float width = mpaint.measureText(dataFailureText);
            mpaint.setColor(Color.GRAY);
            // Centers the box horizontally: a drawRect spanning 0 to 400 and a text width of 100
            // give left=150.
            float left = drawRect.left + (drawRect.width() - width) / 2;
            float h = (float) Math.ceil(fm.descent - fm.ascent);
            float top = drawRect.top + (drawRect.height() - h) / 2;
            RectF rect = new RectF(left, top, left + width, top + h);
            canvas.drawRect(rect, mpaint);// 绘制矩形
            mpaint.setStyle(Paint.Style.STROKE);
            mpaint.setColor(Color.WHITE);
            mpaint.setTextAlign(Paint.Align.CENTER);
            // Vertical centering takes the free height left after the font's top-to-bottom extent,
            // halves it, and subtracts fm.top, which is negative, to move from the box top to the
            // text baseline.
            top = rect.top + (rect.bottom - rect.top - fm.bottom + fm.top)
                    / 2 - fm.top;
            canvas.drawText(dataFailureText, left + width / 2, top, mpaint);
        } else
        {
            continueDraw = true;
        }
        // Every draw clears the selection index, so a subclass that sets currentIndex before
        // calling super.draw loses it.
        currentIndex = -1;
    }

    protected void drawPointRowLine(Canvas canvas, Paint paint, int startX,
                                    int Y, int lineWidth)
    {
        // Unlike drawPointColLine in BaseFooter, the bound here is lineWidth itself rather than
        // startX plus lineWidth, so lineWidth acts as the end x coordinate. Odd x values draw
        // one-pixel dashes.
        for (int i = startX; i < lineWidth; i++)
        {
            if (i % 2 == 1)
            {
                canvas.drawLine(i, Y, i + 1, Y, paint);
            }
        }
    }

    /**
     * 重新布局
     */
    public void doLayout(int left, int top, int right, int bottom)
    {
        widgetRect.set(left, top, right, bottom);
        // A KLineDiagram gets a 15 dp top margin and a 10 dp bottom margin inside the widget,
        // while every other diagram draws over the full widget rect.
        if (this instanceof KLineDiagram)
        {
            drawRect.set(left, top + Function.dip2px(_context,15), right, bottom - Function.dip2px(_context,10));
        } else
        {
            drawRect.set(left, top, right, bottom);
        }
    }

    public boolean doScroll(float distanceX, float distanceY)
    {
        return true;
    }

    public void doTouch(){};

    public boolean doSingleTapUp(int x, int y){
        return true;
    }


    public void prepareZoom(float distanceX, float distanceY)
    {
    }

     public boolean doZoom(int spaceingChange, float nowSpacing){
         // Only the sign of spaceingChange matters, and nowSpacing is not read here. Each call
         // moves scale by 0.1 and clamps it to the range minScale to maxScale.
         if (spaceingChange > 0) {
             scale += 0.1f;
             if (scale > maxScale) {
                 scale = maxScale;
             }
         } else {
             scale -= 0.1f;
             if (scale < minScale) {
                scale = minScale;
            }
         }
         return true;
     }

    public void clearZoom()
    {
    }

    public void reset()
    {

    }

    /**
     * 设置数据时段数据
     * @param dataCollection
     */
    public void setItems(List dataCollection)
    {
        // Keeps the caller's list object itself, so later setItems_Inc and clear calls modify that
        // same list.
        items = dataCollection;
        dataFailure = false;
    }

    public void setItems_Inc(List dataCollection)
    {
        // An empty batch changes nothing, and items must already be set because its size is read.
        // If the stored list is empty, the batch is taken as with setItems. Otherwise the last
        // stored item is dropped and the batch appended, so items [a,b,c] with batch [c2,d] become
        // [a,b,c2,d].
        if (dataCollection.size() != 0)
        {
            if (items.size() == 0)//默认值为0，加载数据
            {
                setItems(dataCollection);
                return;
            }

            items.remove(items.size() - 1);
            items.addAll(dataCollection);
            dataFailure = false;
        }
    }

    public void dataGetFailure()
    {
        // Only raises the flag; the message appears on the next draw.
        dataFailure = true;
    }

    public void clear()
    {
        items.clear();
        // Restores the default zoom of 1.6 along with emptying the shared list.
        scale = 1.6f;
    }

    public void changeGuide(Stock.GuideStyle guide)
    {

    }
    /**
     * 设置实时数据
     * @param value
     */
    public void setRealTimeData(Object value)
    {

    }

    public void setParamMap(HashMap<String, Object> paramMap)
    {
    }

    protected void caculateByDrawRect()
    {
        startIndex = 0;
    }

    public Object getSelectedItem()
    {
        if (items.size() == 0)
        {
            return null;
        }
        // Returns the item under the cross only while the cross is shown and an index is chosen.
        // Otherwise it returns item 0, and it returns null for an empty list.
        if (currentIndex != -1 && showCross == true)
        {
            return items.get(currentIndex);
        }
        return items.get(0);
    }

    /*
             * 水平选中元素索引
             */
    public int getCurrentIndex()
    {
        return currentIndex;
    }

    public void setDrawIndexChanged(
            CustomListening.IDrawIndexChanged drawIndexChanged)
    {
        this.drawIndexChanged = drawIndexChanged;
    }

    public void setEndIndexListener(CustomListening.IOnEndIndexListener endIndexListener)
    {
        this.endIndexListener = endIndexListener;
    }

    public Rect getDrawRect()
    {
        // Returns the live Rect that doLayout updates in place with set, so holders see later
        // layouts.
        return drawRect;
    }

    public Rect getWidgetRect()
    {
        return widgetRect;
    }

    public Rect getRectWithTitle()
    {
        // Returns the same drawRect object as getDrawRect.
        return drawRect;
    }

    public int getEndIndex()
    {
        return endIndex;
    }

    public void setEndIndex(int endIndex)
    {
        this.endIndex = endIndex;
    }

    public int getStartIndex()
    {
        return startIndex;
    }

    public void setStartIndex(int startIndex)
    {
        this.startIndex = startIndex;
    }

    public boolean getShowCross()
    {
        return showCross;
    }

    public void setShowCross(boolean value)
    {
        showCross = value;
        // Toggling the cross always drops any previous selection.
        currentIndex = -1;
    }

    public IStyle getStyle()
    {
        return style;
    }

    public List getItems()
    {
        return items;
    }


    public float getScale()
    {
        return scale;
    }

    // 根据缩放倍数计算当前宽度可以容纳的线数量
    protected int getContainsLineCount(float width)
    {
        // Each slot is the candle width plus the 2-pixel gap from getLineSpace. At scale 1.6 that
        // is 12+2=14 pixels, so a width of 700 holds 50 lines.
        int lineWidth = (int) (8 * scale) + 2;
        return (int) (width / lineWidth);
    }

    // 线宽度，线和线之间有2个像素的空隙
    public int getLineWidth()
    {
        return (int) (8 * scale);
    }

    public int getLineSpace()
    {
        return 2;
    }

    protected int getColor(float startPrice, float closePrice)
    {
        // The colors are chosen by comparing startPrice against closePrice: UPTEXTCOLOR when
        // startPrice is larger, DOWNTEXTCOLOR when it is smaller, EQUALCOLOR when they are equal.
        return (startPrice > closePrice) ? CustomColor.UPTEXTCOLOR
                : (startPrice < closePrice) ? CustomColor.DOWNTEXTCOLOR
                : CustomColor.EQUALCOLOR;
    }

    public void setMacdData(float[] dif,float[] dea,float[] macd, boolean istemp)
    {
        // With istemp set, guidItems must already hold the three keys. The new values are appended
        // after the stored ones: a stored length of 100 plus 5 new values gives 105-element
        // arrays, with old values at 0 to 99 and new ones at 100 to 104. All three arrays are
        // sized from the stored macd length and macd.length. Without istemp, the given arrays are
        // stored by reference.
        if(istemp)
        {
            int length = guidItems.get("macd").length;
            float new_macd[] = new float[macd.length + length];
            float new_dea[] = new float[macd.length + length];
            float new_dif[] = new float[macd.length + length];
            System.arraycopy(guidItems.get("macd"),0,new_macd,0,length);
            System.arraycopy(macd, 0, new_macd, length, macd.length);//新增的macd数据
            System.arraycopy(guidItems.get("dea"),0,new_dea,0,length);
            System.arraycopy(dea, 0, new_dea, length, dea.length);//新增的dea数据
            System.arraycopy(guidItems.get("dif"),0,new_dif,0,length);
            System.arraycopy(dif, 0, new_dif, length, dif.length);//新增的dif数据
            guidItems.clear();
            guidItems.put("macd",new_macd);
            guidItems.put("dea",new_dea);
            guidItems.put("dif",new_dif);
        }else
        {
            guidItems.clear();
            guidItems.put("macd",macd);
            guidItems.put("dif",dif);
            guidItems.put("dea",dea);
        }
    }
    public void setKDJData(float[] k,float[] d,float[] j, boolean istemp)
    {
        if(istemp)
        {
            // Same append pattern as setMacdData, with all three sizes taken from the stored k
            // array and k.length. Copying the new part before the old part is harmless because the
            // two ranges do not overlap.
            int length = guidItems.get("k").length;
            float[] new_k = new float[k.length + length];
            float[] new_d = new float[k.length + length];
            float[] new_j = new float[k.length + length];
            System.arraycopy(k, 0, new_k, length, k.length);
            System.arraycopy(guidItems.get("k"), 0, new_k, 0, length);
            System.arraycopy(d, 0, new_d, length, d.length);
            System.arraycopy(guidItems.get("d"), 0, new_d, 0, length);
            System.arraycopy(j, 0, new_j, length, j.length);
            System.arraycopy(guidItems.get("j"), 0, new_j, 0, length);
            guidItems.clear();
            guidItems.put("k",new_k);
            guidItems.put("d",new_d);
            guidItems.put("j",new_j);
        }else
        {
            guidItems.clear();
            guidItems.put("k",k);
            guidItems.put("d",d);
            guidItems.put("j",j);
        }
    }
    public void setRSIData(float[] rsi1, float[] rsi2, float[] rsi3, boolean istemp)
    {
        if(istemp)
        {
            // Same append pattern, with all three sizes taken from the stored rsi1 array and
            // rsi1.length.
            int length = guidItems.get("rsi1").length;
            float[] new_rsi1 = new float[rsi1.length + length];
            float[] new_rsi2 = new float[rsi1.length + length];
            float[] new_rsi3 = new float[rsi1.length + length];
            System.arraycopy(rsi1, 0, new_rsi1, length, rsi1.length);
            System.arraycopy(guidItems.get("rsi1"), 0, new_rsi1, 0, length);
            System.arraycopy(rsi2, 0, new_rsi2, length, rsi2.length);
            System.arraycopy(guidItems.get("rsi2"), 0, new_rsi2, 0, length);
            System.arraycopy(rsi3, 0, new_rsi3, length, rsi3.length);
            System.arraycopy(guidItems.get("rsi3"), 0, new_rsi3, 0, length);
            guidItems.clear();
            guidItems.put("rsi1",new_rsi1);
            guidItems.put("rsi2",new_rsi2);
            guidItems.put("rsi3",new_rsi3);
        }else
        {
            guidItems.clear();
            guidItems.put("rsi1",rsi1);
            guidItems.put("rsi2",rsi2);
            guidItems.put("rsi3",rsi3);
        }
    }


}
