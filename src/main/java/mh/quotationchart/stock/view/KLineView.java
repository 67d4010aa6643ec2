/*
 * Shows a candlestick chart with a secondary indicator chart below it, and turns touch input into
 * scrolling, pinch zoom, a crosshair and area clicks. The view owns two diagrams, kLineDiagram and
 * guidDiagram. The constructor wires their callbacks so that a change in the visible index range,
 * MA values, indicator style or paging request reaches this view's own listeners. Touch handling
 * runs through onTouch, which records the latest pointer position in curMotionX/curMotionY, and
 * the gesture callbacks onScroll and onSingleTapUp. Each input is applied to both diagrams, so
 * their crosshair, zoom and index range stay in step. Data, style and layout setters likewise
 * forward to both diagrams before calling the StockView implementation.
 */
package mh.quotationchart.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.EventArgs;
import mh.quotationchart.stock.diagram.Diagram;
import mh.quotationchart.stock.diagram.GuidDiagram;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.style.IStyle;

/**
 * K线视图
 * 包含了K线信息以、交易信息的显示，可切换主图指标、副图指标
 */
public class KLineView extends StockView {

    /**
     * Only read and written through isAllLoaded/setAllLoaded; nothing in this class acts on it.
     */
    protected boolean allLoaded = false;
    /**
     * Set when a scroll or a second finger occurs during the current gesture, so that the release
     * is not reported as a main or sub chart area click; it is cleared on ACTION_DOWN and again at
     * the end of ACTION_UP/CANCEL.
     */
    protected boolean isScrollorZoom = false;
    /**
     * Main candlestick diagram, typed as Diagram but cast to KLineDiagram wherever
     * KLineDiagram-only methods are needed, so it must always hold a KLineDiagram.
     */
    protected Diagram kLineDiagram;
    /**
     * Secondary indicator diagram; the constructor links it to kLineDiagram, and it must stay a
     * GuidDiagram for the casts in this class.
     */
    private Diagram guidDiagram;
    /**
     * Finger spacing at the last pinch step, compared with the new spacing on each ACTION_MOVE to
     * pick the zoom direction.
     */
    private float oldDistance;
    private CustomListening.IGuideChangedListening guideChangedListening;
    private CustomListening.IMAChangedListener imaChangedListener;
    private CustomListening.IKLineViewAreaClickListener kLineViewAreaClickListener;

    private CustomListening.IOnViewLayoutListener viewLayoutListener;

    /**
     * 构造方法
     *
     * @param context 应用环境
     * @param style   样式
     */
    public KLineView(Context context, IStyle style) {
        super(context, style);

        // 初始化K线图
        kLineDiagram = new KLineDiagram(context, this.style);
        // 初始化指导图
        guidDiagram = new GuidDiagram(context, this.style);
        ((GuidDiagram) guidDiagram).setkLineDiagram((KLineDiagram) kLineDiagram);

        // 当重新绘制K线图时，需要将显示索引传给指导图进行绘制
        kLineDiagram.setDrawIndexChanged(new CustomListening.IDrawIndexChanged() {
            // Called by kLineDiagram when its visible range changes, so the guide diagram always
            // draws the same bars as the main chart.
            public void OnDrawIndexChanged(int startIndex, int endIndex) {
                guidDiagram.setStartIndex(startIndex);
                guidDiagram.setEndIndex(endIndex);
                kLineDiagram.setStartIndex(startIndex);
                kLineDiagram.setEndIndex(endIndex);
            }
        });

        // 绘制事件监听绑定
        kLineDiagram.setDiagramDrawedListener(new Diagram.DiagramDrawedListener() {
            @Override
            public void onDrawed(Diagram diagram) {
                // Relays the main diagram's draw-completed event to the inherited listener, if one
                // is set.
                if (diagramDrawedListener != null)
                    diagramDrawedListener.onDrawed(diagram);
            }
        });

        // 翻页事件监听绑定
        kLineDiagram.setEndIndexListener(new CustomListening.IOnEndIndexListener() {
            // The inherited loading flag blocks repeated page requests while one is pending; it is
            // only set when a listener actually received the request, so with no listener later
            // end-of-data events are still passed through.
            public void OnEndIndex() {
                if (loading)
                    return;
                if (endIndexListener != null) {
                    endIndexListener.OnEndIndex();
                    loading = true;
                }
            }
        });
        // 设置移动平线数据监听
        ((KLineDiagram) kLineDiagram).setImaChangedListener(new CustomListening.IMAChangedListener() {
            @Override
            public void onMADataChangedListener(boolean isShow, float ma1, float ma2, float ma3, float ma4) {
                // Goes through the getter at call time, so a listener set after construction is
                // still reached.
                if (getImaChangedListener() != null) {
                    getImaChangedListener().onMADataChangedListener(isShow, ma1, ma2, ma3, ma4);
                }
            }
        });
        // 设置画副图监听
        ((GuidDiagram) guidDiagram).setGuideChangedListening(new CustomListening.IGuideChangedListening() {
            @Override
            public void OnGuideChangedListening(ChartData.GuideStyle guideStyle) {
                // Reads the field when the event fires, so setGuideChangedListening can be called
                // at any time after construction.
                if (guideChangedListening != null) {
                    guideChangedListening.OnGuideChangedListening(guideStyle);
                }
            }
        });

        // 设置长按监听
        setOnLongClickListener(new OnLongClickListener() {
            // Returning false when the crosshair is disabled leaves the long press unconsumed.
            public boolean onLongClick(View v) {
                if (!enableCross)
                    return false;

                ((KLineDiagram) kLineDiagram).setGuidRect(guidDiagram.getDrawRect());

                // Both diagrams show the crosshair and move it to the last position recorded by
                // onTouch, so the vertical line lines up across the main and sub charts.
                kLineDiagram.setShowCross(true);
                guidDiagram.setShowCross(true);
                kLineDiagram.doMouseMove(curMotionX, curMotionY);
                guidDiagram.doMouseMove(curMotionX, curMotionY);

                // Reports the bar under the new crosshair to the selection listener before the
                // redraw.
                doSelectedIndexChanged();

                if (crossShowListener != null)
                    crossShowListener.onCrossShow();

                invalidate();
                return true;
            }
        });

        // Lets the view take focus from a touch.
        setFocusableInTouchMode(true);
    }

    public void setkLineInit(boolean isInit) {
        kLineDiagram.setInit(isInit);
    }

    public void setViewLayoutListener(CustomListening.IOnViewLayoutListener viewLayoutListener) {
        this.viewLayoutListener = viewLayoutListener;
    }

    public void setGuideChangedListening(CustomListening.IGuideChangedListening guideChangedListening) {
        this.guideChangedListening = guideChangedListening;
    }

    public CustomListening.IMAChangedListener getImaChangedListener() {
        return imaChangedListener;
    }

    public void setImaChangedListener(CustomListening.IMAChangedListener imaChangedListener) {
        this.imaChangedListener = imaChangedListener;
    }

    /**
     * Each of these style setters keeps the inherited flag and the main diagram's copy in step;
     * the guide diagram is not changed by them.
     */
    @Override
    public void setDrawGuide(boolean drawGuide) {
        super.setDrawGuide(drawGuide);
        kLineDiagram.setDrawGuide(drawGuide);
    }

    @Override
    public void setDrawFooter(boolean drawFooter) {
        super.setDrawFooter(drawFooter);
        kLineDiagram.setDrawFooter(drawFooter);

    }

    @Override
    public void setDrawVerticalLine(boolean drawVerticalLine) {
        super.setDrawVerticalLine(drawVerticalLine);
        kLineDiagram.setDrawVerticalLine(drawVerticalLine);
    }

    @Override
    public void setDrawFrame(boolean drawFrame) {
        super.setDrawFrame(drawFrame);
        kLineDiagram.setDrawFrame(drawFrame);
    }

    @Override
    public void setDrawMaOnExchangeMainStyle(boolean drawMaOnExchangeMainStyle) {
        super.setDrawMaOnExchangeMainStyle(drawMaOnExchangeMainStyle);
        ((KLineDiagram) kLineDiagram).setMaAlwaysDraw(drawMaOnExchangeMainStyle);
    }

    /**
     * Cancels any pending long press so the crosshair cannot reappear right after being hidden,
     * and ends pinch mode.
     */
    @Override
    protected void crossDismiss() {
        super.crossDismiss();
        removeCallbacks(mLongPressRunnable);

        zoom = false;

        kLineDiagram.setShowCross(false);
        guidDiagram.setShowCross(false);
        //重新初始化触摸状态值
        if (enableTouch) {
            // Resets the main diagram's touch state only when touch scrolling is enabled.
            kLineDiagram.doTouch();
        }
        //取消十字线显示时，回调监听
        doSelectedIndexChanged();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The diagrams are relaid out only when the bounds changed; both receive the same full
        // view bounds, and the layout listener is told after them.
        if (changed) {
            kLineDiagram.doLayout(l, t, r, b);
            guidDiagram.doLayout(l, t, r, b);
            if (viewLayoutListener != null) {
                viewLayoutListener.onLayout(l, t, r, b);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 获取项目数量
     */
    public int getCount() {
        // Counts the main diagram's items; the guide diagram shares the same list after setData
        // and setData_Inc.
        return kLineDiagram.getItems().size();
    }

    /**
     * 获取数据失败
     */
    public void dataGetFailure() {
        kLineDiagram.dataGetFailure();
        super.dataGetFailure();
    }

    /**
     * 清除内容
     */
    public void clear() {
        kLineDiagram.clear();
        guidDiagram.clear();
        super.clear();
    }

    /**
     * 重置用界面
     */
    public void resetUI() {
        kLineDiagram.reset();
        guidDiagram.reset();
    }

    /**
     * 设置小数位数
     */
    public void setDigNum(int digNum) {
        kLineDiagram.setDigNum(digNum);
        guidDiagram.setDigNum(digNum);
    }

    /**
     * 获取复权类型
     */
    public ChartData.RightStyle getRightStyle() {
        // Falls back to no rights adjustment when the main diagram is missing.
        if (kLineDiagram == null)
            return ChartData.RightStyle.rsNone;
        else
            return ((KLineDiagram) kLineDiagram).getRightStyle();
    }

    /**
     * 设置复权类型
     */
    public void setRightStyle(ChartData.RightStyle rightStyle) {
        super.setRightStyle(rightStyle);
        ((KLineDiagram) kLineDiagram).setRightStyle(rightStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The main chart is drawn first, then the draw listener gets its canvas and rectangle; the
        // guide diagram and its draw event follow only when drawGuide is on.
        super.onDraw(canvas);

        // 将副图绘制区域设置给K线图，用于绘制十字线属于副图的内容
        ((KLineDiagram) kLineDiagram).setGuidRect(guidDiagram.getDrawRect());

        kLineDiagram.draw(canvas);
        if (drawDiagramListening != null) {
            EventArgs e = new EventArgs();
            EventArgs.DrawEventArgs de = e.new DrawEventArgs(kLineDiagram);
            de.setCanvas(canvas);
            de.setDrawRect(kLineDiagram.getDrawRect());
            drawDiagramListening.OnDrawDiagram(de);
        }

        if (drawGuide) {
            guidDiagram.draw(canvas);
            if (drawDiagramListening != null) {
                EventArgs e = new EventArgs();
                EventArgs.DrawEventArgs de = e.new DrawEventArgs(guidDiagram);
                de.setCanvas(canvas);
                de.setDrawRect(guidDiagram.getDrawRect());
                drawDiagramListening.OnDrawDiagram(de);
            }
        }
    }

    /**
     * Builds the selection event. With the crosshair hidden, the index is -1 and the selected item
     * is the first item, or null for an empty list; with it shown, the crosshair's index and item
     * are used. Example: cross hidden, 50 items, start index 20 gives index -1, selected item 0,
     * start index 20 and start item 20.
     */
    private void doSelectedIndexChanged() {
        EventArgs e = new EventArgs();
        EventArgs.SelectedChangedEventArgs sci = e.new SelectedChangedEventArgs();
        if (!kLineDiagram.getShowCross()) {
            sci.setSelectedIndex(-1);
            if (kLineDiagram.getItems().size() > 0)
                sci.setSelectedItem(kLineDiagram.getItems().get(0));
            else {
                sci.setStartItem(null);
                sci.setSelectedItem(null);
            }
        } else {
            sci.setSelectedIndex(kLineDiagram.getCurrentIndex());
            sci.setSelectedItem(kLineDiagram.getSelectedItem());
        }

        int startIndex = kLineDiagram.getStartIndex();
        sci.setStartIndex(startIndex);
        if (kLineDiagram.getItems().size() > 0) {
            // A negative start index means no start item.
            if (startIndex >= 0) {
                sci.setStartItem(kLineDiagram.getItems().get(startIndex));
            } else {
                sci.setStartItem(null);
            }
        } else {
            sci.setStartItem(null);
        }

        if (selectedIndexChangedListening != null)
            selectedIndexChangedListening.OnSelectedIndexChanged(sci);
    }

    /**
     * Moves the crosshair when it is visible; otherwise, if touch is enabled, scrolls the main
     * diagram and redraws only when doScroll reports a change.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        // 如果是正在双指缩放的状态则不处理滑动事件
        if (zoom)
            return true;

        // While the crosshair is shown, a drag moves it in both diagrams instead of scrolling the
        // chart.
        if (kLineDiagram.getShowCross()) {
            kLineDiagram.doMouseMove(e2.getX(), e2.getY());
            guidDiagram.doMouseMove(e2.getX(), e2.getY());

            //获取被选中的项目，并触发事件
            doSelectedIndexChanged();
            invalidate();
        } else {
            // With touch disabled, the scroll is left to StockView.
            if (!enableTouch)
                return super.onScroll(e1, e2, distanceX, distanceY);

            // Marks the gesture so the coming ACTION_UP is not treated as an area click.
            isScrollorZoom = true;
            if (kLineDiagram.doScroll(distanceX, distanceY)) {
                invalidate();
            }
        }
        return true;

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // With the crosshair shown, a tap only re-sends the current selection.
        if (kLineDiagram.getShowCross()) {
            doSelectedIndexChanged();
        } else {
            // The guide diagram gets the tap first; only if it does not handle the tap do both
            // diagrams move their crosshair to the tap point and report the selection.
            if (!guidDiagram.doSingleTapUp((int) e.getX(), (int) e.getY())) {
                kLineDiagram.doMouseMove(e.getX(), e.getY());
                guidDiagram.doMouseMove(e.getX(), e.getY());
                doSelectedIndexChanged();
            }
        }
        invalidate();
        // Returns false even after handling the tap.
        return false;
    }

    /**
     * Only ever set back to false in onTouch.
     */
    boolean mIsShow = false;

    /**
     * Handles raw touch events before StockView: stores the pointer position used by the
     * long-press handler, and takes care of crosshair timing, area clicks and pinch zoom.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        curMotionX = (int) event.getX();
        curMotionY = (int) event.getY();
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        // A new press cancels the pending crosshair hide and records the start point that the move
        // thresholds are measured from.
        if (actionCode == MotionEvent.ACTION_DOWN) {
            removeCallbacks(crossDismissRunnable);// 停止消失时间的延迟
            mLastMotionX = curMotionX;
            mLastMotionY = curMotionY;
            isMoved = false;
            isScrollorZoom = false;

            //取消MA显示时
            if (mIsShow) {
                mIsShow = !mIsShow;
            }

            //按下时，获取按下位置的十字坐标
            if (enableTouch) {
                kLineDiagram.doMouseMove(curMotionX, curMotionY);
                guidDiagram.doMouseMove(curMotionX, curMotionY);
            }
            // When the crosshair is enabled, the long-press runnable is scheduled after the system
            // long-press timeout; moving past TOUCH_SLOP or lifting the finger removes it.
            if (enableCross) {
                kLineDiagram.doMouseMove(curMotionX, curMotionY);
                guidDiagram.doMouseMove(curMotionX, curMotionY);
                postDelayed(mLongPressRunnable, ViewConfiguration
                        .getLongPressTimeout());
            }

        }
        if ((actionCode == MotionEvent.ACTION_UP)
                || (actionCode == MotionEvent.ACTION_CANCEL)) {

            // After release the crosshair is hidden 2000 ms later unless a new press cancels this
            // first.
            postDelayed(crossDismissRunnable, 2000);//十字线消失时间延迟2秒
            removeCallbacks(mLongPressRunnable); // /取消长按

            //未显示十字，且松开，且没有滑动及放大
            if (!kLineDiagram.getShowCross() && actionCode == MotionEvent.ACTION_UP && !isScrollorZoom) {
                // Only a plain tap with no crosshair, scroll or pinch counts as an area click. A
                // point right of the guide rectangle's left edge and below its top is the sub
                // chart; example: guide top 400, release at y 450 gives
                // onSubCharAreaClickListener, at y 300 gives onMainCharAreaClickListener.
                if (curMotionX > guidDiagram.getDrawRect().left && curMotionY > guidDiagram.getDrawRect().top) {
                    if (getkLineViewAreaClickListener() != null) {
                        getkLineViewAreaClickListener().onSubCharAreaClickListener();
                    }
                } else {
                    if (getkLineViewAreaClickListener() != null) {
                        getkLineViewAreaClickListener().onMainCharAreaClickListener();
                    }
                }
            }

            isScrollorZoom = false;
        } else if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            zoom = true;
            oldDistance = getDistance(event);
            isScrollorZoom = true;
        } else if (actionCode == MotionEvent.ACTION_POINTER_UP) {
            // Lifting one of two fingers ends pinch mode; further moves are handled as a single
            // pointer.
            zoom = false;

            invalidate();

        } else if (actionCode == MotionEvent.ACTION_MOVE) {

            // 双指放大处理
            if (enableTouch && zoom) {
                float dis = getDistance(event);
                if (dis > (oldDistance + 2)) {
                    if (kLineDiagram.doZoom(1))
                        guidDiagram.doZoom(1);
                } else if (dis < (oldDistance - 2)) {
                    if (kLineDiagram.doZoom(0))
                        guidDiagram.doZoom(0);
                }

                oldDistance = dis;
                invalidate();
            }

            // 移动超过一定范围，清除长按事件
            if ((isMoved) && (!isShowCross())) {
                return super.onTouch(v, event);
            }
            // Moving past TOUCH_SLOP from the down point marks the gesture as moved and cancels
            // the pending long press.
            if ((Math.abs(mLastMotionX - curMotionX) > TOUCH_SLOP)
                    || (Math.abs(mLastMotionY - curMotionY) > TOUCH_SLOP)) {
                isMoved = true;
                removeCallbacks(mLongPressRunnable); // /取消长按
            }


            // Outside a pinch, a move of more than 3 px from the down point redraws just the two
            // diagram rectangles; during a pinch the whole view is redrawn.
            if (!zoom) {
                if ((Math.abs(mLastMotionX - curMotionX) > 3)
                        || (Math.abs(mLastMotionY - curMotionY) > 3)) {
                    Rect kLineRect = kLineDiagram.getDrawRect();
                    invalidate(kLineRect.left,
                            kLineRect.top,
                            kLineRect.right,
                            kLineRect.bottom);
                    Rect guidRect = guidDiagram.getDrawRect();
                    invalidate(guidRect.left,
                            guidRect.top,
                            guidRect.right,
                            guidRect.bottom);

                }
            } else
                invalidate();


        }

        Log.e("onTouch", "onTouch");
        return super.onTouch(v, event);
    }

    /**
     * 计算双指缩放距离
     */
    private float getDistance(MotionEvent event) {
        if (!zoom) {
            return oldDistance;
        } else {
            float dis = 0;
            try {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                dis = (float) Math.sqrt(x * x + y * y);
            } catch (Exception e) {
                // 取不到第二个触点时距离按0处理
            }
            return dis;
        }
    }

    /**
     * 重置图表，包括缩放等
     */
    public void resetDiagram() {
        kLineDiagram.reset();
    }

    public void getData(String assetObjectName) {

    }

    public void changeTheme(ChartData.ThemeStyle themeStyle) {

    }

    /**
     * Hides the crosshair in both diagrams without redrawing or notifying listeners, unlike
     * crossDismiss.
     */
    public void hideCross() {
        kLineDiagram.setShowCross(false);
        guidDiagram.setShowCross(false);
    }

    public boolean isShowCross() {
        return kLineDiagram.getShowCross();
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }

    /**
     * Both diagrams get the same list before StockView gets it.
     */
    public void setData(List datas) {
        kLineDiagram.setItems(datas);
        guidDiagram.setItems(datas);
        super.setData(datas);
    }

    public void setChipAvgData(float[] values) {
        ((KLineDiagram) kLineDiagram).calculateChipAvgCostData(values);
        invalidate();
    }

    public void setOnlyDrawChipAvgLine(boolean onlyDrawChipAvgLine) {
        ((KLineDiagram) kLineDiagram).setOnlyDrawChipAvgLine(onlyDrawChipAvgLine);
    }

    /**
     * The increment goes only to the main diagram; the guide diagram then gets the main diagram's
     * item list after the increment is applied, so both draw the same items.
     */
    public void setData_Inc(List datas_inc) {
        kLineDiagram.setItems_Inc(datas_inc);
        guidDiagram.setItems(kLineDiagram.getItems());
        super.setData_Inc(datas_inc);
    }

    public List getDatas() {
        return kLineDiagram.getItems();
    }

    /**
     * 设置K线图样式
     */
    public void setDiagramStyle(ChartData.DiagramStyle diagramStyle) {
        ((KLineDiagram) kLineDiagram).setDiagramStyle(diagramStyle);
    }

    public ChartData.DiagramStyle getDiagramStyle() {
        return ((KLineDiagram) kLineDiagram).getDiagramStyle();
    }


    /**
     * Live data is passed to both diagrams and StockView, and the view is redrawn at once.
     */
    public void setRealTimeData(Object obj) {
        kLineDiagram.setRealTimeData(obj);
        guidDiagram.setRealTimeData(obj);
        super.setRealTimeData(obj);

        invalidate();
    }

    public Diagram getGuidDiagram() {
        return guidDiagram;
    }

    /**
     * HISTORYTENDENCY is drawn without a frame around the guide diagram; every other style draws
     * one.
     */
    public void changeGuide(ChartData.GuideStyle style) {
        guidDiagram.changeGuide(style);
        if (style == ChartData.GuideStyle.HISTORYTENDENCY)
            guidDiagram.setDrawFrame(false);
        else
            guidDiagram.setDrawFrame(true);
        invalidate();
    }

    public void changeMainGuide(ChartData.MainDiagramGuide mainStyle) {

        kLineDiagram.changeMainGuide(mainStyle);
        // The guide diagram is told about JYCZ only when it is the main indicator; every other
        // main indicator maps to None on the guide.
        if (mainStyle == ChartData.MainDiagramGuide.JYCZ)
            guidDiagram.changeMainGuide(ChartData.MainDiagramGuide.JYCZ);
        else
            guidDiagram.changeMainGuide(ChartData.MainDiagramGuide.None);
        invalidate();
    }

    public Diagram getkLineDiagram() {
        return kLineDiagram;
    }

    public ChartData.GuideStyle getGuideStyle() {
        return ((GuidDiagram) guidDiagram).getGuideStyle();
    }


    //计算k线的显示
    public void caculateScaleByCount(int count) {
        ((KLineDiagram) kLineDiagram).caculateScaleByCount(count);
    }

    public CustomListening.IKLineViewAreaClickListener getkLineViewAreaClickListener() {
        return kLineViewAreaClickListener;
    }

    public void setkLineViewAreaClickListener(CustomListening.IKLineViewAreaClickListener kLineViewAreaClickListener) {
        this.kLineViewAreaClickListener = kLineViewAreaClickListener;
    }

    //设置MA显示模式，参数被忽略，始终按false处理
    public void setManualCaculateMA(boolean manualCaculateMa) {
        ((KLineDiagram) kLineDiagram).setManualCaculateMA(false);
    }

    //设置压力位线，守撑位线和支持位线
    public void setPressureLines(float pressureLine, float supportLine, float supportLines) {
        ((KLineDiagram) kLineDiagram).setPressureLines(pressureLine, supportLine, supportLines);
    }

    //设置右边距
    public void setRightMargin(int rightMargin) {
        // Both diagrams get the same margins so their horizontal layout matches.
        kLineDiagram.setChartRightMargin(rightMargin);
        guidDiagram.setChartRightMargin(rightMargin);
    }

    /**
     * 设置左边距
     */
    public void setLeftMargin(int leftMargin) {
        kLineDiagram.setChartLeftMargin(leftMargin);
        guidDiagram.setChartLeftMargin(leftMargin);
    }

    /**
     * These two getters return 0 when no main diagram exists.
     */
    public float getMaxPx() {
        if (kLineDiagram != null) {
            return ((KLineDiagram) kLineDiagram).getKAreaMaxPx();
        }
        return 0;
    }

    public float getMinPx() {
        if (kLineDiagram != null) {
            return ((KLineDiagram) kLineDiagram).getKAreaMinPx();
        }
        return 0;
    }
}
