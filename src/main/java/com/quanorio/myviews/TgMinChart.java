/*
 * Draws an intraday price and volume chart as a custom view, showing either one day of per-minute
 * points or several days side by side. Data enters through addTimeLines, addTimeLines_Inc,
 * addTimeLineCollection, setTimeLines and setMinExtMessage. Each of these recomputes the axis
 * scales in CalcScales, and most then render at once through doLocal, which draws into the
 * off-screen bitmap mKBitmap and copies it to mTmpBmp. paint only blits that copy and overlays the
 * blinking last-point circle and, while shown, the crosshair and its value box. Touches are
 * clamped into the chart and mapped to a minute slot in onPenDown, and that slot's values go to
 * the AppOper listener. creatPointXY caches screen coordinates in tgPxy, tgApxy and tgVxy,
 * rebuilding them only after isCalcPointXY is set, so scales must exist before coordinates are
 * built.
 */
package com.quanorio.myviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.minchart.BaseControl;
import com.quanorio.tougu.minchart.TgMinData;
import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.net.socket.messagebean.KlineMinExtMessage;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TgMinChart extends BaseControl {

    /**
     * Shared message code with two meanings: on mHandler it only posts an invalidate, and on
     * mFillHandler it starts DayAsyncTask. Codes 2 (render into the bitmap) and 3 (stop flag) are
     * handled by mHandler as bare numbers.
     */
    private static final int MSG_FILL = 1;
    private Context mContext;
    /**
     * The "current" day, reassigned by CalcScales, creatPointXY, drawMinChart, drawMinChartAvg,
     * drawScalesOfPrice and onPenDown as they walk minDatas. After a render it usually points at
     * the last day processed, and setItemPricePoint and onPenDown read it as-is.
     */
    protected TgMinData tgMinData;
    /**
     * Days actually drawn, one TgMinData per day with up to MAX_NUM slots each. In five-day mode
     * it is refilled from fiveMinDatas by onLayout and addTimeLineCollection, so fiveMinDatas is
     * the lasting copy there.
     */
    protected List<TgMinData> minDatas;
    protected List<TgMinData> fiveMinDatas;
    private boolean isIndex = false;
    private boolean showCPX = false;
    /**
     * mKBitmap is the off-screen render target and mKCanvas draws into it; both are rebuilt in
     * onLayout and dropped by recyleBitmap. mTmpBmp is a copy taken after each full render, and it
     * is the only bitmap paint draws.
     */
    private Bitmap mKBitmap;
    private Canvas mKCanvas;
    private Paint mKPaint;
    private Bitmap mTmpBmp;

    private final int JJoffsetCount = 10;

    private QuotationDayTimeLine _timelineList;
    /**
     * Replaced in CalcScales by AppInfo.df3 or AppInfo.df2, depending on whether the day reports
     * three decimal digits. dfPrecent formats the percentage labels beside the price scale.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dfPrecent = new DecimalFormat("0.00");

    TouchClickListener mClickListener;

    protected ReleaseListener releaseListener;

    protected CrossShowListener crossShowListener;

    protected OnGuideTitleClickListener guideTitleClickListener;

    /**
     * Price line colour, changeable through setMinChartLineColor and read at draw time, so a
     * change shows on the next render. The two volume colours mark a minute as up or flat (first)
     * or down (second), chosen in creatPointXY.
     */
    int LINE_COLOR_Price = 0xFF08A9F9;
    int LINE_COLOR_Avg = 0xFFFEBC01; //黄色
    final int LINE_COLOR_Vol = AppInfo.MYCOLOR_RED;
    final int LINE_COLOR_Vol2 = AppInfo.MYCOLOR_GREEN;
    Paint drawLinePaint = new Paint();
    Paint drawPathPaint = new Paint();
    boolean initFlag = false;

    protected boolean drawVolumn = true;
    /**
     * Pixel width of the left price labels, measured from sample strings; localPaint re-measures
     * it from the first day's maximum price. scalesRight is used only as the right margin in
     * landscape layout.
     */
    int scalesWid = 0;
    int scalesRight = 0;
    private Rect m_rectPriceScales = new Rect();
    protected Rect m_Frame = new Rect(); // 整体区域坐标

    protected Rect m_rectPrice = new Rect(); //K线区域坐标
    private Rect m_rectVolumeScales = new Rect();
    private Rect m_rectVolume = new Rect(); // 成交量区域坐标
    private Rect m_rectTime = new Rect(); //时间区域

    /**
     * Number of price and volume grid lines. The scale arrays below take their sizes from these
     * counts, but later code indexes ScalesOfPrice 0..2 and tgScalesOfVolume 0..3 directly, so
     * these counts cannot shrink below 3 and 4.
     */
    private int m_nPriceLineNum = 3;
    private int m_nVolumeLineNum = 4;

    /**
     * ScalesOfPrice holds [top price, previous close, bottom price], and ScalesOfPricePrecent
     * holds the matching percentage changes from the previous close. tgScalesOfVolume holds [max
     * volume, half of it, 0, max extra volume]. All are filled by CalcScales.
     */
    private float[] ScalesOfPrice = new float[m_nPriceLineNum];
    private float[] ScalesOfPricePrecent = new float[m_nPriceLineNum];
    private double[] tgScalesOfVolume = new double[m_nVolumeLineNum];

    /**
     * Finger position clamped into the chart: x into the price area, and y between the price top
     * and the volume bottom. The horizontal crosshair line and the value box follow it.
     */
    protected float[] tgPt = new float[2]; //手指点击位置;

    /**
     * One row per slot, indexed by slot id plus MAX_NUM times the day. Columns 0 and 1 hold the
     * average-price point; columns 2 and 3 hold only the y of the bid and offer average lines.
     */
    private float[][] tgApxy; //分时均价线坐标及买卖两条子线坐标
    /**
     * Price-line point (x, y) per slot, with the same row indexing. A y of 0 marks a slot with no
     * usable price, and drawMinChart patches it from the slot before.
     */
    protected float[][] tgPxy; //分时线坐标;
    /**
     * Volume points per slot: column 0 is x, column 1 is the top of the volume bar, and columns 2
     * and 3 are the y of the bid and offer volume marks. volColors holds the bar colour for the
     * same slot.
     */
    private float[][] tgVxy; //分时量坐标及买卖两条子线坐标
    private int[] volColors;

    /**
     * Slots per trading day, used for every day offset and touch mapping. creatPointXY sizes the
     * coordinate arrays with the literal 241, so that literal and this value must stay equal.
     */
    public int MAX_NUM = 241; //代表一天

    /**
     * True while the crosshair is shown. mLongPressRunnable sets it after the long-press timeout,
     * and crossDismiss clears it; paint draws the crosshair overlay only while it holds.
     */
    protected boolean isShowPlumb = false;

    /**
     * Snapshot price handed to each new TgMinData built by addTimeLines, so it must be set before
     * that call to take effect.
     */
    private float snapCurprice; //快照当前价
    private BlingCircle mBling;

    int blingColor = 0;
    boolean supportBlingColor = false;
    int frameBorderColor = 0xFFEAEAEA;
    boolean supportDrawShadow = true;
    boolean supportDrawGridLines = true;
    boolean supportDrawColSolidLine = true;
    boolean supportDrawScalesOfPrice = true;
    boolean supportDrawAvgLine = true;
    boolean supportDrawTimeRule = true;
    boolean supportDrawChg = true;
    boolean supportDrawBling = true;
    boolean supportDrawCrossingLine = true;
    boolean supportClickCrossingShowAndDissmiss = false;
    /**
     * Selected slot as a global index across all days (day times MAX_NUM plus slot), set by
     * onPenDown and used to look up tempX and tempY.
     */
    protected int m_nPosPlumb = MAX_NUM - 2;

    private float lineWid = 1.0f;
    // 是否横屏
    private boolean isLandFlag = false;
    /**
     * 十字改变标志
     */
    private boolean enableCross = true;
    private int textHei = 0;
    private AppOper listener; //与接口的传递数据值

    private int top = 0;

    /**
     * Set by CalcScales and by any width change in initAreaRect; localPaint rebuilds the
     * coordinates only while it is true, and creatPointXY clears it when it finishes.
     */
    private boolean isCalcPointXY = false;
    /**
     * Vertical nudge for the top and bottom price labels, a third of the base text size. For a 30
     * px text it is 10 px: down for the top label and up for the bottom one.
     */
    private int offsetScaleY = 0; //最高和最低值坐标的偏移量
    private MinChartType minChartType = MinChartType.mtDay;
    private int linesCount = MAX_NUM;
    private KlineMinExtMessage minExtMessage;
    /**
     * mIsRecyling is true while a render is in progress. Together with mIsFirstIn it makes the
     * first paint draw only the frame. mIsStopStock is set through message 3 from setStockStop and
     * hides the volume bars and the blinking circle.
     */
    boolean mIsRecyling = true;
    boolean mIsChangeType = false;
    boolean mIsFirstIn = true;
    boolean mIsStopStock = false;    //个股是否停牌
    private int digtNum = 2;

    /**
     * Sets up the empty day lists, measures the text used for label widths and prepares the
     * paints. No bitmap exists yet: mKCanvas stays null until onLayout runs, so doLocal does
     * nothing before the first layout.
     */
    public TgMinChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        minDatas = new ArrayList<TgMinData>();
        fiveMinDatas = new ArrayList<TgMinData>();
        tgMinData = new TgMinData();
        float textSize = getResources().getDimension(R.dimen.text_size_10);
        // Line width scales with screen density; for example, a density of 3 gives 4.02 px.
        lineWid = context.getResources().getDisplayMetrics().density * 1.34f;
        g.setTextSize(textSize);
        g.setAntiAlias(true);
        offsetScaleY = (int) (textSize / 3);

        initFlag = false;
        // Initial label widths come from sample strings at the base text size. localPaint may
        // narrow scalesWid once the price range is known.
        scalesWid = (int) g.measureText("99999.00");
        scalesRight = (int) g.measureText("-10.00%");
        textHei = (int) textSize;

        top = 0;
        isShowPlumb = false;
        drawPathPaint.setAntiAlias(true);
        drawPathPaint.setStyle(Paint.Style.FILL);
        drawPathPaint.setColor(0xFF08A9F9);
        drawPathPaint.setStrokeWidth(1f);
        drawPathPaint.setAlpha(130);

        mKPaint = new Paint();
        mKPaint.setAntiAlias(true);
        mKPaint.setFakeBoldText(false); // true为粗体，false为非粗体
        mKPaint.setFilterBitmap(true);

        mBling = new BlingCircle(context, this);

    }

    public void setGuideTitleClickListener(OnGuideTitleClickListener listener) {
        this.guideTitleClickListener = listener;
    }

    /**
     * Gives the fill paint a vertical gradient from light blue to white over 700 px, mirrored
     * beyond that. It replaces the alpha-only fill set in the constructor.
     */
    private void setShader() {
        drawPathPaint.setColor(0xFF8EDAFF);
        LinearGradient gradient = new LinearGradient(0f, 0f, 0f, 700f, new int[]{0xFF8EDAFF, Color.WHITE}, null,
                Shader.TileMode.MIRROR);
        drawPathPaint.setShader(gradient);
    }

    /**
     * Runs on the thread that built the view. Message 2 renders into the off-screen canvas, swaps
     * in a new snapshot and then sends MSG_FILL to repaint. Message 3 stores the stop flag, where
     * any positive arg1 means stopped.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FILL) {
                postInvalidate();
            } else if (msg.what == 2) {
                localPaint(mKCanvas);
                // The old snapshot is kept until the new copy exists and only then recycled, so
                // mTmpBmp always points at a live bitmap while paint may read it.
                Bitmap tmp = mTmpBmp;

                if (mKBitmap != null) {
                    mTmpBmp = Bitmap.createBitmap(mKBitmap);
                    if (tmp != null && !tmp.isRecycled()) {
                        tmp.recycle();
                    }
                }

                mIsRecyling = false;
                mIsChangeType = false;
                mHandler.sendEmptyMessage(MSG_FILL);
            } else if (msg.what == 3) {
                mIsStopStock = msg.arg1 > 0;
            }
            super.handleMessage(msg);
        }
    };

    int lastWid = 0;

    String mNoData = "暂时无法获取数据";
    boolean mHasInit = false;
    boolean mIsBidding = false;

    public interface OnGuideTitleClickListener {

        void onClick(Object v);

    }

    private Rect guideTitleRect = new Rect();

    /**
     * MSG_FILL here starts DayAsyncTask, which only posts message 2 back to mHandler, so the
     * render itself still runs on mHandler's thread. Nothing happens if mKCanvas does not exist
     * yet.
     */
    Handler mFillHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FILL) {
                fillAsyncTask();
            }
        }

    };

    /**
     * Renders into the off-screen canvas without refreshing mTmpBmp, so on its own the result does
     * not reach the screen until a later snapshot is taken.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            localPaint(mKCanvas);
        }
    };

    /**
     * Reallocates the off-screen bitmap only when the bounds changed and both sides are positive.
     * After a collection and retry it falls back from ARGB_8888 to ARGB_4444, and if that also
     * fails it returns before the canvas is rebuilt.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int w = right - left;
            if (w > 0) {
                int h = bottom - top;
                if (h > 0) {
                    // 根据布局文件的变化，实例化Bitmap
                    if (mKBitmap != null && !mKBitmap.isRecycled()) {
                        mKBitmap.recycle();
                        mKBitmap = null;
                    }
                    try {
                        mKBitmap = Bitmap.createBitmap(w, h,
                                Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        try {
                            mKBitmap = Bitmap.createBitmap(w, h,
                                    Bitmap.Config.ARGB_4444);
                        } catch (OutOfMemoryError e2) {
                            return;
                        }
                    }

                    // 初始化画布,关联成功后，在Canvas上所画的东西都会在Bitmap上显示了
                    mKCanvas = new Canvas(mKBitmap);
                    // Adds anti-alias and bitmap-filter flags to every draw on the off-screen
                    // canvas.
                    mKCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                    // In five-day mode the drawn list is restored from fiveMinDatas before
                    // rendering at the new size.
                    if (minChartType == MinChartType.mtFiveDay) {
                        minDatas.clear();
                        minDatas.addAll(fiveMinDatas);
                    }

                    // With data already loaded, rescales and renders at the new size at once; with
                    // no data the bitmap stays blank until data arrives.
                    if (minDatas.size() > 0) {
                        CalcScales();
                        doLocal();
                    }
                }
            }
        }
    }

    /**
     * Splits the view into the price area, time strip and volume area. Example: with height 600,
     * text 30 and top 10, the price scales run from 11 to 383, since (600 − 30 − 10) / 3 × 2 =
     * 372, and the price area ends at 382. The volume area ends 186 px lower, at 568, and starts
     * one label height below 382.
     */
    private void initAreaRect() {
        int m_Hei = 0, m_Width = 0;
        m_Hei = getHeight();
        m_Width = getWidth();

        // A width change invalidates every cached x coordinate, so the next localPaint rebuilds
        // them.
        if (m_Width != lastWid) {
            isCalcPointXY = true;
        }
        lastWid = m_Width;

        this.top = 10;
        int left = 0;
        int right = 0;

        // Only landscape reserves side margins for labels; in portrait, labels are drawn inside
        // the chart edges.
        if (isLandFlag) {
            left = scalesWid;
            right = scalesRight;
        }

        // The time strip's height is measured with a font 5 px larger than the base, and the base
        // size is restored at once because the other drawing shares this paint.
        g.setTextSize(textHei + 5);
        Paint.FontMetrics fm = g.getFontMetrics();
        g.setTextSize(textHei);

        int height = (int) (Math.ceil(fm.descent - fm.ascent) + 2);
        // With volume shown, price gets two thirds of the usable height and volume gets half of
        // that again, below a one-line time strip. Without volume, price takes all the height and
        // m_rectVolume keeps whatever value it had.
        if (drawVolumn) {
            m_rectPriceScales.set(
                    left + 1, top + 1, scalesWid,
                    top + 1 + (m_Hei - textHei - top) / 3 * 2
            );

		/* 按照左侧理应显示的scale设置m_rectPrice */
            m_rectPrice.set(
                    m_rectPriceScales.left, m_rectPriceScales.top,
                    m_Width - right,
                    top + m_rectPriceScales.height()
            );

		/* 设置右侧成交量刻度 */
            m_rectVolumeScales.set(0, m_rectPrice.bottom + height, scalesWid, m_rectPrice.bottom + m_rectPriceScales.height() / 2);

			/* 设置成交量区域坐标 */
            m_rectVolume.set(m_rectPrice.left, m_rectVolumeScales.top,
                    m_rectPrice.right, m_rectVolumeScales.bottom);
        } else {
            m_rectPriceScales.set(
                    left + 1, top + 1,
                    scalesWid,
                    top + 1 + (m_Hei - textHei - top)
            );

            /* 按照左侧理应显示的scale设置m_rectPrice */
            m_rectPrice.set(m_rectPriceScales.left, m_rectPriceScales.top,
                    m_Width - right,
                    top + m_rectPriceScales.height());

            /* 设置右侧成交量刻度 */
            m_rectVolumeScales.set(0, m_rectPrice.bottom + height, scalesWid,
                    m_rectPrice.bottom + m_rectPriceScales.height() / 2);
        }

        // The time strip fills the gap between the price bottom and the volume top, and time and
        // date labels are drawn from its top edge.
        m_rectTime.set(m_rectPrice.left, m_rectPrice.bottom, m_rectPrice.right, m_rectVolume.top);
		
	/* 设置总区域 */
        m_Frame.set(m_rectPriceScales.left, m_rectPriceScales.top, m_rectPrice.right, m_rectVolumeScales.bottom);

    }

    public MinChartType getMinChartType() {
        return minChartType;
    }

    /**
     * Only the current day receives the new type; days already in minDatas keep the type they were
     * built with.
     */
    public void setMinChartType(MinChartType minChartType) {
        this.minChartType = minChartType;
        if (tgMinData != null) {
            tgMinData.setMinChartType(minChartType);
        }
    }

    /**
     * 绘制各个区域的边框和公式指标信息
     */
    public void localPaint(Canvas canvas) {
        // Full render into the given canvas: layout, frame, price line, guide title, average line,
        // then labels, in that order so labels sit on top. While initFlag is false, the label
        // width is chosen from the first day's maximum price: above 1000 uses "99999.00", above
        // 100 uses "9999.000", and anything else uses "999.000".
        if (canvas == null) {
            return;
        }
        if (!initFlag) {
            if (minDatas != null && minDatas.size() > 0) {
                g.setTextSize(textHei);
                if (minDatas.get(0).getMaxPrice() > 1000) {
                    scalesWid = (int) g.measureText("99999.00");
                } else if (minDatas.get(0).getMaxPrice() > 100) {
                    scalesWid = (int) g.measureText("9999.000");
                } else {
                    scalesWid = (int) g.measureText("999.000");
                }

            }
            initAreaRect();
        }
        canvas.drawColor(Color.WHITE);
        guideTitleRect.setEmpty();

        try {
            g.setColor(0xffffffff);
            g.setStyle(Paint.Style.FILL);
            /*
            绘制各个区域的边框 */
            drawFrame(canvas, false);
            // The second frame pass adds the session time labels only when the time rule is
            // enabled.
            if (isSupportDrawTimeRule()) {
                drawFrame(canvas, true);
            } else {
                drawFrame(canvas, false);
            }

            if (minDatas != null && minDatas.size() != 0) {
                // Coordinates are rebuilt only after a rescale or a width change, and every
                // drawing step below reads the cached arrays.
                if (isCalcPointXY) {
                    creatPointXY();
                }
                drawMinChart(canvas);
                // The guide title appears only for a level-2 user, on a trading (not stopped)
                // stock, in day mode, with showCPX enabled.
                if (!mIsStopStock && UserInfo.getInstance().getLevelType() == 2) {
                    if (minChartType == MinChartType.mtDay && showCPX) {
                        drawGuideTitle(canvas);
                    }
                }

                if (isSupportDrawAvgLine()) {
                    drawMinChartAvg(canvas);
                }

                if (isSupportDrawScalesOfPrice()) {
                    drawScalesOfPrice(canvas);
                }
            }
        } catch (Exception e) {
            // Any exception stops the rest of the render; whatever was already drawn stays in the
            // bitmap and is still copied to the snapshot by the caller.
            e.printStackTrace();
        }
    }

    /**
     * 绘制 操盘线icon 文字
     *
     * @param canvas
     */
    private void drawGuideTitle(Canvas canvas) {
        // Draws an icon at the top-right of the volume area with a label right-aligned to its
        // left, and records their combined bounds in guideTitleRect for the touch handler.
        // Example: with a right edge of 1000 and a 40 px icon, imgWidth is 50, so the text ends at
        // x = 950.
        Bitmap bmpCPX = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.jrj_icon_ask_min);
        canvas.drawBitmap(bmpCPX, m_rectVolume.right - bmpCPX.getWidth() - 6, m_rectVolume.top + 6, null);

        int right = 6, margin = 4;
        int imgWidth = right + margin + bmpCPX.getWidth();

        g.setAntiAlias(true);
        g.setColor(Color.GRAY);
        g.setTextAlign(Paint.Align.RIGHT);
        g.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_12));
        g.setStrokeWidth(0);
        g.setFakeBoldText(false); // true为粗体，false为非粗体
        g.setDither(true);
        g.setFilterBitmap(true);

        String cps = "操盘线";
        canvas.drawText(cps, m_rectVolume.right - imgWidth, m_rectVolume.top + bmpCPX.getHeight(), g);
        int wid = (int) g.measureText(cps);
        guideTitleRect.set(m_rectVolume.right - imgWidth - wid, m_rectVolume.top, m_rectVolume.right, m_rectVolume.top + margin + bmpCPX.getHeight());
    }

    private void drawNoData(Canvas c) {
        // Centres the no-data message in the view and draws a fixed-size box around it. The box
        // offsets and size are fixed values multiplied by the pixel size of one dp, so the box
        // keeps its shape across densities.
        float textSizeDefault = getResources().getDimension(R.dimen.text_size_12);
        Paint pa = new Paint();
        pa.setStrokeWidth(CommonUtils.dipToPixels(getContext(), 1));
        pa.setTextSize(textSizeDefault);
        pa.setAntiAlias(true);

        float textWidth = pa.measureText(mNoData);
        Paint.FontMetrics fm = pa.getFontMetrics();
        float fontHeight = fm.descent - fm.top;

        float scale = CommonUtils.dipToPixels(mContext, 1);
        final int START_Y = 0, WIDTH = 147, HEIGHT = 47;

        Rect rf = new Rect();
        getDrawingRect(rf);

        float y = (rf.bottom - rf.top - fontHeight) / 2 + START_Y;
        float x = (rf.right - rf.left - textWidth) / 2;

        pa.setColor(0xFFDBDBDB);
        pa.setStyle(Paint.Style.STROKE);
        float rectX = x - scale * (0x42 >> 1);
        float rectY = y - scale * (0x18 >> 1);
        c.drawRect(rectX, rectY, rectX + WIDTH * scale, rectY + HEIGHT * scale, pa);
        pa.setColor(Color.GRAY);
        pa.setStyle(Paint.Style.STROKE);
        pa.setStrokeWidth(0);
        pa.setFakeBoldText(false); // true为粗体，false为非粗体
        pa.setDither(true);
        pa.setFilterBitmap(true);
        pa.setAntiAlias(true);
        c.drawText(mNoData, x + 4 * scale, y + fontHeight, pa);
    }


    public List<TgMinData> getMinDatas() {
        return this.minDatas;
    }

    public void setInit(boolean val) {
        mHasInit = val;
    }

    public void setBidding(boolean bidding) {
        mIsBidding = bidding;
    }


    /**
     * An update whose first entry has nTime 0 replaces the stored extra data; any other non-empty
     * update is appended to it. When nothing is stored yet, appended entries are dropped. Either
     * way, the current day gets the result, and the chart rescales and renders.
     */
    public void setMinExtMessage(KlineMinExtMessage minExtMessage) {
        if (minExtMessage != null && minExtMessage.getKlineMinExts() != null) {
            if (!minExtMessage.getKlineMinExts().isEmpty() && minExtMessage.getKlineMinExts().get(0).getnTime() == 0) {
                this.minExtMessage = minExtMessage;
            } else {
                if (this.minExtMessage != null) {
                    this.minExtMessage.getKlineMinExts().addAll(minExtMessage.getKlineMinExts());
                }
            }

        }

        if (tgMinData != null) {
            tgMinData.setMinExtraData(this.minExtMessage);
        }

        CalcScales();
        doLocal();
    }

    /**
     * Only blits the last snapshot and draws overlays, so moving the crosshair never re-renders
     * the chart. The crosshair value box clips the canvas, so it has to be drawn last.
     */
    @Override
    public void paint(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // With no data: during bidding only the frame is drawn, after setInit(true) the no-data
        // box is drawn, and otherwise the view stays blank.
        if (minDatas == null || minDatas.size() == 0) {
            if (mIsBidding) {
                drawFrame(canvas, false);
            } else if (mHasInit) {
                drawNoData(canvas);
            }
            return;
        }

        // Parsed as (mIsRecyling && mIsFirstIn) || mTmpBmp == null. The first paint during a
        // render, or any paint before a snapshot exists, shows only the frame.
        if (mIsRecyling && mIsFirstIn || mTmpBmp == null) {
            drawFrame(canvas, false);
            mIsFirstIn = false;
        } else {
            // 把mTmpBmp绘制到canvas上

            canvas.drawBitmap(mTmpBmp, 0, 0, mKPaint);
            if (isSupportDrawBling()) {
                drawBling(canvas);
            }

            // The crosshair is drawn on the screen canvas and never into the snapshot, so hiding
            // it needs only an invalidate.
            if (isShowPlumb) {
                onDrawCrossing(canvas);
                if (isSupportDrawCrossingLine()) {
                    drawTitle(canvas);
                    drawYPrice(canvas);
                }
            }
        }
    }

    /**
     * Hook that subclasses override to draw their own crosshair decoration; the base version only
     * prints a marker.
     */
    protected void onDrawCrossing(Canvas canvas) {
        System.out.print("drawCrossing");
    }

    /**
     * 绘制跳动的园点
     *
     * @param canvas
     */
    private void drawBling(Canvas canvas) {
        // The blinking circle follows the last point and appears only in day mode with exactly one
        // loaded day. A stopped stock turns it off. It also stays off when the last slot id is
        // 119, is below 1, or is MAX_NUM − 1 or higher.
        if (mIsStopStock) {
            mBling.goStart(false);
            return;
        }
        if (minChartType != MinChartType.mtDay) {
            return;
        }
        if (minDatas == null || minDatas.size() != 1) {
            return;
        }
        TgMinData data = minDatas.get(0);
        if (data == null || tgPxy == null) {
            return;
        } else {
            int count = data.getCount();
            if (count <= 0) {
                return;
            } else {
                if (tgMinData == null || tgMinData.getTimeLineAt(0) == null) {
                    return;
                }
                // The last point's slot id picks the tgPxy row; with a single day, minDatas.get(0)
                // and tgMinData normally hold the same object after a render.
                int start = tgMinData.getTimeLineAt(count - 1).getId();
                if (start >= MAX_NUM - 1 || start < 1 || start == 119) {
                    mBling.goStart(false);
                    return;
                }
                mBling.goStart(true);
                mBling.paint(canvas);
                mBling.setCenterPoint(tgPxy[start][0], tgPxy[start][1]);
            }
        }
    }

    private void drawYPrice(Canvas canvas) {
        // Maps the finger's y back to a price by linear interpolation. Example: scales 11 and 9
        // over a 200 px price area give 0.01 per px, so y = 50 px from the top gives 0.01 × 150 +
        // 9 = 10.5. Below the volume top, volume is interpolated instead and shown with no
        // decimals.
        float pricePerPx = (ScalesOfPrice[0] - ScalesOfPrice[2]) / (m_rectPrice.bottom - m_rectPrice.top);

        float price = pricePerPx * (m_rectPrice.bottom - tgPt[1]) + ScalesOfPrice[2];
        String valueText = NumberUtils.formatDoubleToStr(price, digtNum);
        if (tgPt[1] > m_rectVolume.top) {
            price = (float) ((float) (tgScalesOfVolume[0] - tgScalesOfVolume[2])
                    / (m_rectVolume.bottom - m_rectVolume.top)
                    * (m_rectVolume.bottom - tgPt[1]) + tgScalesOfVolume[2]);
            valueText = NumberUtils.formatDoubleToStr(price, 0);
        }
        boolean isRight = false;
        // When the finger is right of three eighths of the width, the box goes to the left edge,
        // and otherwise to the right edge, which keeps it away from the finger. In landscape it
        // always sits in the left margin.
        if (tgPt[0] > m_rectTime.width() * 3 / 8) {
            isRight = true;
        }
        int wid1 = (int) g.measureText(valueText + "  ");

        drawLinePaint.setAntiAlias(true);
        drawLinePaint.setStyle(Paint.Style.FILL);
        /**
         * 绘制价格信息框
         * */
        drawLinePaint.setColor(0xFF666666);
        g.setAntiAlias(true);        //指定是否使用抗锯齿功能，如果使用，会使绘图速度变慢
        g.setColor(Color.WHITE); //设置绘制的文字颜色
        g.setTextAlign(Paint.Align.LEFT);   //设置绘制文字的对齐方向
        g.setTextSize(textHei);      //设置绘制文字大小
        float fontHeight = g.getFontMetrics().descent - g.getFontMetrics().ascent;
        Rect rect = null;
        if (isLandFlag) {
            price = tgPt[1];
            rect = new Rect(0, (int) (price - fontHeight / 2) - 1, m_rectPrice.left, (int) (price + fontHeight / 2) + 1);
            canvas.drawRect(rect, drawLinePaint);
            // The clip stays in effect for the rest of this canvas pass, so nothing may be drawn
            // after this method in paint.
            canvas.clipRect(rect);
            canvas.drawText(valueText, 1f, price + fontHeight / 4, g);
        } else {
            if (isRight) {
                price = tgPt[1];
                rect = new Rect(m_rectPrice.left, (int) (price - fontHeight / 2) - 1, m_rectPrice.left + wid1, (int) (price + fontHeight / 2) + 1);
                canvas.drawRect(rect, drawLinePaint);
                canvas.clipRect(rect);
                canvas.drawText(valueText, rect.left + 3, price + fontHeight / 4, g);
            } else {
                price = tgPt[1];
                rect = new Rect(m_rectPrice.right - wid1 + 3, (int) (price - fontHeight / 2) - 1, m_rectPrice.right, (int) (price + fontHeight / 2) + 1);
                canvas.drawRect(rect, drawLinePaint);
                canvas.clipRect(rect);
                canvas.drawText(valueText, rect.left, price + fontHeight / 4, g);
            }
        }
    }

    /**
     * Draws the crosshair: the vertical line at tempX, the x of the selected slot so it snaps to
     * data, and the horizontal line at the finger's clamped y.
     */
    private void drawTitle(Canvas canvas) {
        int i, j;
        if (minDatas.size() == 0) {
            return;
        }
        // 画线十字标显示数值
        i = (int) tempX;
        /**
         *  绘制十字线，纵线和横线
         * */
        drawLinePaint.setStrokeWidth(0);
        drawLinePaint.setStyle(Paint.Style.STROKE);
        drawLinePaint.setColor(0xFF666666);
        drawLinePaint.setAntiAlias(true);
        canvas.drawLine(i, m_rectPrice.top, i, m_rectVolume.bottom, drawLinePaint);
        j = (int) tgPt[1];
        canvas.drawLine(m_rectPrice.left, j, m_rectPrice.right, j, drawLinePaint);

        /**
         * 绘制成交量区域的纵线
         * */
        drawLinePaint.setStyle(Paint.Style.STROKE);
        drawLinePaint.setColor(0xFF666666);
        canvas.drawLine(i, m_rectVolume.top, i,
                m_rectVolume.bottom, drawLinePaint);
    }

    /**
     * Draws the borders and guide lines, and optionally the time labels. Day mode uses a solid
     * centre line and dotted quarter lines. Other modes split the width into five columns, one per
     * day, and label each column with its day's date.
     */
    private void drawFrame(Canvas canvas, boolean showTimeRule) {
        // 画边框
        int i, j;
        drawLinePaint.setAntiAlias(true);
        drawLinePaint.setStyle(Paint.Style.STROKE);
        drawLinePaint.setStrokeWidth(1f);
        drawLinePaint.setColor(getFrameBorderColor());

        //绘制K线表格边框
        canvas.drawRect(new Rect(m_rectPrice.left, m_rectPrice.top, m_rectPrice.right - 1, m_rectPrice.bottom), drawLinePaint);
        canvas.drawRect(new Rect(m_rectVolume.left, m_rectVolume.top, m_rectVolume.right - 1, m_rectVolume.bottom), drawLinePaint);
        /*
        设置分离线 */
        drawLinePaint.setColor(0xFFB5B5B5);
        // The grey set just above applies only to the non-day branch; day mode switches to lighter
        // greys for its guides.
        if (minChartType == MinChartType.mtDay) {
            drawLinePaint.setColor(0xFFDDDDDD);
            if (isSupportDrawColSolidLine()) {
                //绘制中间的纵线
                canvas.drawLine(m_rectPrice.left + m_rectPrice.width() / 2, m_rectPrice.top,
                        m_rectPrice.left + m_rectPrice.width() / 2, m_rectPrice.bottom,
                        drawLinePaint);
            }
            drawLinePaint.setColor(0xFFEAEAEA);
            if (isSupportDrawGridLines()) {
                //绘制网格虚线
                drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 4, m_rectPrice.width());
                // Dotted rows at one and three quarters of the price height, so the solid middle
                // position is left for the previous-close line drawn later.
                j = m_rectPrice.top + m_rectPrice.height() / 4 * 3;
                drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, j, m_rectPrice.width());
                drawPointColLine(canvas, drawLinePaint, m_rectPrice.left + m_rectPrice.width() / 4, m_rectPrice.top, m_rectPrice.height());
                drawPointColLine(canvas, drawLinePaint, m_rectPrice.left + m_rectPrice.width() * 3 / 4, m_rectPrice.top, m_rectPrice.height());

                drawPointRowLine(canvas, drawLinePaint, m_rectVolume.left, m_rectVolume.top + m_rectVolume.height() / 2, m_rectVolume.width());
                drawPointColLine(canvas, drawLinePaint, m_rectVolume.left + m_rectVolume.width() / 4, m_rectVolume.top, m_rectVolume.height());
            }

            canvas.drawLine(m_rectVolume.left + m_rectVolume.width() / 2, m_rectVolume.top,
                    m_rectVolume.left + m_rectVolume.width() / 2, m_rectVolume.bottom, drawLinePaint);

            drawPointColLine(canvas, drawLinePaint, m_rectVolume.left + m_rectPrice.width() * 3 / 4, m_rectVolume.top, m_rectVolume.height());

            g.setAntiAlias(true);
            g.setColor(getResources().getColor(R.color.jrj_app_lable_text_color)); //设置绘制的文字颜色
            g.setTextAlign(Paint.Align.LEFT);   //设置绘制文字的对齐方向
            g.setTextSize(textHei + 2);      //设置绘制文字大小
            g.setStrokeWidth(0);
            g.setFakeBoldText(false); // true为粗体，false为非粗体
            g.setDither(true);
            g.setFilterBitmap(true);

            // Labels sit at the left, quarter, half, three-quarter and right points of the time
            // strip. The baseline is the strip top minus the font ascent plus 1, so each label
            // hangs just below the price area.
            if (showTimeRule) {
                canvas.drawText("9:30", m_rectTime.left + 1, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
                g.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("10:30", (m_rectTime.left + m_rectTime.width() / 4), (m_rectTime.top - g.getFontMetricsInt().ascent + 1), g);
                g.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("11:30/13:00", m_rectTime.left + m_rectTime.width() / 2, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
                g.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("14:00", m_rectTime.left + m_rectTime.width() * 3 / 4, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
                g.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText("15:00", m_rectTime.right - 1, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
            }

        } else {
            drawLinePaint.setColor(0xFFB5B5B5);
            // Each day column is a fifth of the price width, whatever the number of loaded days.
            int wid = m_rectPrice.width() / 5;

            drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 4, m_rectPrice.width());
            j = m_rectPrice.top + m_rectPrice.height() / 4 * 3;
            drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, j, m_rectPrice.width());

            for (i = 1; i < 5; i++) {
                // 每日之间的分割线
                canvas.drawLine(m_rectPrice.left + i * wid, m_rectPrice.top, m_rectPrice.left + i * wid, m_rectPrice.bottom, drawLinePaint);
                canvas.drawLine(m_rectVolume.left + i * wid, m_rectVolume.top,
                        m_rectVolume.left + i * wid, m_rectVolume.bottom, drawLinePaint);
            }

            // 下面成交量区域的横向中线
            drawPointRowLine(canvas, drawLinePaint, m_rectVolume.left, (m_rectVolume.bottom - m_rectVolume.top) / 2 + m_rectVolume.top, m_rectVolume.width());

            g.setAntiAlias(true);
            g.setColor(getResources().getColor(R.color.jrj_app_lable_text_color)); //设置绘制的文字颜色
            g.setTextAlign(Paint.Align.CENTER);   //设置绘制文字的对齐方向
            // With no data the loop runs 5 times but draws nothing, because each date needs an
            // entry in minDatas.
            int size = 5;//定死5条
            if (minDatas != null && minDatas.size() != 0) {
                size = minDatas.size();
            }
            for (i = 0; i < size; i++) {
                //画日期
                if (minDatas != null && minDatas.size() > 0) {
                    canvas.drawText(DateUtils.getDate_M_D(String.valueOf(minDatas.get(i).getDate())), m_rectTime.left + i * wid + wid / 2, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
                }
            }
        }
        g.setTextSize(textHei);      //设置绘制文字大小
        drawLinePaint.setColor(0xFFDDDDDD);
    }

    /**
     * Converts every loaded point into screen coordinates under this view's lock. Prices map as y
     * = top + 1 + (max − price) × (height − 2) / (max − min). Example: with max 11, min 9 and a
     * 202 px price area, 100 px per unit puts 10.5 at top + 51.
     */
    private void creatPointXY() {
        synchronized (this) {

            linesCount = 241 * minDatas.size();

            // The arrays are reallocated only when the slot count changes, so rows from earlier
            // data stay in place until overwritten.
            if (tgApxy == null || tgApxy.length != linesCount) {
                tgApxy = new float[linesCount][4]; //分时均价线坐标及买卖两条子线坐标
                tgPxy = new float[linesCount][2];   //分时线坐标;
                tgVxy = new float[linesCount][4]; //分时量坐标及买卖两条子线坐标
                volColors = new int[linesCount];
            }

            float differ, max, minM, startX;
            float curMax = ScalesOfPrice[0];
            float dis = 0;
            TgMinData head ;

            differ = ScalesOfPrice[0] - ScalesOfPrice[2];
            max = ScalesOfPrice[0];
            minM = m_rectPrice.height() - 2;
            int scale = m_rectPrice.width() - 2;

            startX = m_rectPrice.left + 2;
            dis = m_rectPrice.top + 1;
            // kepp is pixels per price unit; the spread comes from CalcScales, which keeps it
            // non-zero for positive prices by widening a flat range.
            float kepp = minM / differ;

            float xs, ys, xi, xi2, ixVal;

            for (int i = 0; i < minDatas.size(); i++) {
                head = minDatas.get(i);
                tgMinData = head;
                int count = head.getCount();
                // A negative count aborts without clearing isCalcPointXY, so the next render tries
                // again.
                if (count < 0) {
                    return;
                }
                int index = MAX_NUM * i;
                // Pixels per unit of volume and of extra volume. Example: with a 102 px volume
                // area and a max volume of 5000, each unit is 0.02 px, so a 2500 volume rises 50
                // px.
                ixVal = (float) ((double) (m_rectVolume.height() - 2) / tgScalesOfVolume[0]);
                xi2 = (float) ((double) (m_rectVolume.height() - 2) / tgScalesOfVolume[3]);

                // Slot spacing is (width − 2) / (slots − 1), so slot 0 sits at the left edge and
                // the last slot at the right. For one day at 1207 px wide it is 1205 / 240 ≈ 5.02
                // px. Five-day mode always divides by five days, so fewer loaded days fill only
                // part of the width.
                xi = (float) (scale) / (MAX_NUM * minDatas.size() - 1);
                if (minChartType == MinChartType.mtFiveDay) {
                    xi = (float) (scale) / (MAX_NUM * 5 - 1);
                }

                int c = 0;
                for (int j = 0; j < count; j++) {
                    QuotationDayTimeLine.QuotationTimeLine v = tgMinData.getTimeLineAt(j);
                    c = v.getId() + index;
                    curMax = v.getLastPx();

                    xs = startX + xi * c; //c为分时点在所有天中的序号
                    // A zero average price leaves that slot's average point as it was. It is 0
                    // after allocation, and drawMinChartAvg skips points whose y is not positive.
                    if (v.getAvgPx() != 0) {
                        ys = dis + (max - v.getAvgPx()) * kepp;
                        tgApxy[c][0] = xs;
                        tgApxy[c][1] = ys;
                    }
                    KlineMinExtMessage.KlineMinExt ext = tgMinData.getMinExtraAt(j);

                    KlineMinExtMessage.KlineMinExt extPre = tgMinData.getMinExtraAt(j - 1);
                    if (ext != null) {
                        // When this minute's bid average is 0 and a previous minute exists, both
                        // the bid and offer lines take the previous minute's values, which keeps
                        // the lines continuous. Values are scaled by 1/10000 before mapping to y.
                        if (extPre != null && ext.getnBidAvePx() == 0) {
                            ys = dis + (max - extPre.getnBidAvePx() / 10000f) * kepp;
                        } else {
                            ys = dis + (max - ext.getnBidAvePx() / 10000f) * kepp;
                        }
                        tgApxy[c][2] = ys;

                        if (extPre != null && ext.getnBidAvePx() == 0) {
                            ys = dis + (max - extPre.getnOfferAvePx() / 10000f) * kepp;
                        } else {
                            ys = dis + (max - ext.getnOfferAvePx() / 10000f) * kepp;
                        }
                        tgApxy[c][3] = ys;
                    }

                    ys = dis + (max - curMax) * kepp;
                    tgPxy[c][0] = xs;
                    tgPxy[c][1] = ys;
                    // A non-positive last price stores y = 0, the gap marker that drawMinChart
                    // fills from the slot before.
                    if (curMax <= 0) {
                        tgPxy[c][1] = 0f;
                    }

                    // The first minute is coloured against the previous close and later minutes
                    // against the minute before. An equal price counts as up.
                    if (j == 0) {
                        volColors[c] = (v.getLastPx()
                                >= tgMinData.getPreClose()) ?
                                LINE_COLOR_Vol : LINE_COLOR_Vol2;
                    } else {
                        volColors[c] =
                                (v.getLastPx() >= tgMinData.getTimeLineAt(j - 1).getLastPx()) ?
                                        LINE_COLOR_Vol : LINE_COLOR_Vol2;
                    }

                    // The bar top is the volume bottom less one pixel, minus the scaled volume
                    // truncated to whole pixels.
                    ys = (m_rectVolume.bottom - 1)
                            - (int) ((double) ixVal * v.getTradeVolume());

                    tgVxy[c][0] = xs;
                    tgVxy[c][1] = ys;

                    // Bid and offer totals are divided by 100 before scaling by the extra-volume
                    // factor, and only their y values are stored.
                    if (ext != null) {
                        ys = (m_rectVolume.bottom - 1)
                                - (int) (xi2 * (ext.getLlTotalBidVolume() / 100));
                        tgVxy[c][2] = ys;
                        ys = (m_rectVolume.bottom - 1)
                                - (int) (xi2 * (ext.getLlTotalOfferVolume() / 100));
                        tgVxy[c][3] = ys;
                    }
                }
            }
            isCalcPointXY = false;
        }
    }

    /**
     * 绘制均价线
     * */
    private void drawMinChartAvg(Canvas canvas) {
        // Joins consecutive average-price points per day. A segment is drawn only when the first
        // point's average is non-zero and both ends have a positive y, so missing averages leave
        // gaps instead of lines to the top edge.
        for (int i = 0; i < minDatas.size(); i++) {
            int index = MAX_NUM * i;
            TgMinData head = minDatas.get(i);
            tgMinData = head;
            int vBottom = m_rectVolume.bottom;
            int ptCount = head.getCount();

            QuotationDayTimeLine.QuotationTimeLine v = null;
            for (int j = 0; j < ptCount - 1; j++) {
                v = tgMinData.getTimeLineAt(j);

                int c1 = v.getId() + index;
                int c2 = tgMinData.getTimeLineAt(j + 1).getId() + index;

                drawLinePaint.setStrokeWidth(lineWid);
                drawLinePaint.setColor(LINE_COLOR_Avg);// 画均价线颜色 黄色

                if (v.getAvgPx() != 0
                        && tgApxy[c1][1] > 0 && tgApxy[c2][1] > 0) {
                    canvas.drawLine(tgApxy[c1][0], tgApxy[c1][1],
                            tgApxy[c2][0], tgApxy[c2][1], drawLinePaint);

                }
            }
        }
    }

    private void drawMinChart(Canvas canvas) {
        // One path collects the whole shaded area. It starts at the price area's bottom-left,
        // rises to slot 0's y, follows every segment, and returns to the bottom at each segment's
        // end x, so filling it shades the area under the line.
        Path path = new Path();
        path.moveTo(m_rectPrice.left, m_rectPrice.bottom);
        path.lineTo(m_rectPrice.left, tgPxy[0][1]);

        for (int i = 0; i < minDatas.size(); i++) {
            int index = MAX_NUM * i;
            TgMinData head = minDatas.get(i);
            tgMinData = head;
            int ptCount = head.getCount();
            if (ptCount == 0) {
                continue;
            }
            int vBottom = m_rectVolume.bottom;

            //当 count==1时只画出该时刻的分时线，volume
            if (ptCount == 1) {
                // A day with one point draws a zero-length line and its single volume bar, and the
                // path drops straight back to the bottom.
                int c = tgMinData.getTimeLineAt(0).getId() + index;
                drawLinePaint.setStrokeWidth(lineWid);
                drawLinePaint.setColor(getMinChartLineColor());
                //修正，当彼时状态异常时
                try {
                    // A y of 0 is replaced by the previous slot's y, when there is one, so a
                    // missing price does not spike to the top edge.
                    if (this.tgPxy[c][1] <= 0) {
                        if (c - 1 >= 0) {
                            this.tgPxy[c][1] = this.tgPxy[c - 1][1];
                        }
                    }
                    if (this.tgPxy[c][1] <= 0) {
                        this.tgPxy[c][1] = this.tgPxy[c][1];
                    }
                    path.lineTo(this.tgPxy[c][0], this.tgPxy[c][1]);
                    path.lineTo(this.tgPxy[c][0], this.tgPxy[c][1]);
                    path.lineTo(this.tgPxy[c][0], m_rectPrice.bottom);
                    canvas.drawLine(this.tgPxy[c][0], this.tgPxy[c][1],
                            this.tgPxy[c][0], this.tgPxy[c][1],
                            drawLinePaint);
                } catch (Exception e) {

                }
                if (isLandFlag) {
                    drawLinePaint.setStrokeWidth(lineWid);
                } else {
                    drawLinePaint.setStrokeWidth(lineWid);
                }

                // In this single-point branch the bar is skipped when the stock is stopped or when
                // volume drawing is off.
                if (!mIsStopStock && drawVolumn) {
                    try {
                        drawLinePaint.setStrokeWidth(lineWid);
                        drawLinePaint.setColor(volColors[c]);
                        canvas.drawLine(tgVxy[c][0], tgVxy[c][1],
                                tgVxy[c][0], vBottom, drawLinePaint);
                        drawLinePaint.setStrokeWidth(2);

                        // The bid and offer volume marks appear only for a level-2 user, in day
                        // mode, once extra data has been received.
                        if (UserInfo.getInstance().getLevelType() == 2
                                && minChartType == MinChartType.mtDay && minExtMessage != null) {
                            if (tgMinData.getMinExtraAt(0) != null) {
                                drawLinePaint.setColor(0xFFFF9F8C);
                                canvas.drawLine(tgVxy[c][0], tgVxy[c][2],
                                        tgVxy[c][0], tgVxy[c][2], drawLinePaint);
                                drawLinePaint.setColor(0xFF61E19B);
                                canvas.drawLine(tgVxy[c][0], tgVxy[c][3],
                                        tgVxy[c][0], tgVxy[c][3], drawLinePaint);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Each pair of consecutive points draws one line segment and the volume bar at its
                // first point, so a day with n points gets n − 1 bars here.
                for (int j = 0; j < ptCount - 1; j++) {
                    int c1 = tgMinData.getTimeLineAt(j).getId() + index;
                    int c2 = tgMinData.getTimeLineAt(j + 1).getId() + index;

                    //修正，当彼时状态异常时
                    drawLinePaint.setStrokeWidth(lineWid);
                    drawLinePaint.setColor(getMinChartLineColor());
                    try {
                        // The same gap repair as above: a missing start takes the slot before it,
                        // and a missing end takes the start's y, which flattens the segment.
                        if (this.tgPxy[c1][1] <= 0) {
                            if (c1 - 1 >= 0) {
                                this.tgPxy[c1][1] = this.tgPxy[c1 - 1][1];
                            }
                        }
                        if (this.tgPxy[c2][1] <= 0) {
                            this.tgPxy[c2][1] = this.tgPxy[c1][1];
                        }
                        path.lineTo(this.tgPxy[c1][0], this.tgPxy[c1][1]);
                        path.lineTo(this.tgPxy[c2][0], this.tgPxy[c2][1]);
                        path.lineTo(this.tgPxy[c2][0], m_rectPrice.bottom);
                        canvas.drawLine(this.tgPxy[c1][0], this.tgPxy[c1][1],
                                this.tgPxy[c2][0], this.tgPxy[c2][1],
                                drawLinePaint);
                    } catch (Exception e) {
                    }

                    if (isLandFlag) {
                        drawLinePaint.setStrokeWidth(lineWid);
                    } else {
                        drawLinePaint.setStrokeWidth(lineWid);
                    }

                    // 显示成交量等
                    if (!mIsStopStock) {
                        // Bars here are hidden only for a stopped stock; this branch does not
                        // check drawVolumn.
                        try {
                            drawLinePaint.setStrokeWidth(lineWid);
                            drawLinePaint.setColor(volColors[c1]);
                            canvas.drawLine(tgVxy[c1][0], tgVxy[c1][1],
                                    tgVxy[c1][0], vBottom, drawLinePaint);
                            drawLinePaint.setStrokeWidth(2);

                            if (UserInfo.getInstance().getLevelType() == 2
                                    && minChartType == MinChartType.mtDay && minExtMessage != null) {
                                if (tgMinData.getMinExtraAt(j) != null) {
                                    drawLinePaint.setColor(0xFFFF9F8C);
                                    canvas.drawLine(tgVxy[c1][0], tgVxy[c1][2],
                                            tgVxy[c2][0], tgVxy[c2][2], drawLinePaint);
                                    drawLinePaint.setColor(0xFF61E19B);
                                    canvas.drawLine(tgVxy[c1][0], tgVxy[c1][3],
                                            tgVxy[c2][0], tgVxy[c2][3], drawLinePaint);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            //画前日收盘价
            drawLinePaint.setStrokeWidth(lineWid);
            // The previous-close guide is the dotted line at mid-height, because CalcScales always
            // centres the previous close between the top and bottom scales.
            drawLinePaint.setColor(0xFFD1D1D1);
            drawStartPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 2, m_rectPrice.width());


            // The blinking circle's colour is either the configured fixed colour or chosen from
            // the y difference of the last two tgPxy rows by array position. A positive difference
            // means the later point sits higher. With a single point the difference is 0.
            if (isSupportBlingColor()) {
                int color = getBlingColor();
                mBling.setColor(color, color);
            } else {
                int color = 0;
                if (ptCount <= 1) {
                    color = AppInfo.getUpDownColor2(tgPxy[0][1] - tgPxy[0][1]);
                } else {
                    color = AppInfo.getUpDownColor2(tgPxy[ptCount - 2][1] - tgPxy[ptCount - 1][1]);
                }
                mBling.setColor(color, color);
            }
        }

        // The area under the line is filled in translucent light blue; the alpha is reset here on
        // every render.
        if (isSupportDrawShadow()) {
            drawPathPaint.setColor(0xFF8EDAFF);
            drawPathPaint.setAlpha(50);
            canvas.drawPath(path, drawPathPaint);
        }

        // 恢复缺省线宽
        drawLinePaint.setStrokeWidth(1f);
    }

    /**
     * 计算最大值最小值坐标刻度
     */
    public void CalcScales() {
        // Computes the price and volume scales across all loaded days. Example: previous close 10,
        // high 10.3, low 9.8 gives a half-range of max(0.2, 0.3) = 0.3, so the scales are 10.3, 10
        // and 9.7 and the percentages are +3% and −3%. A flat day at 10 first widens by 2% to 10.2
        // and 9.8.
        if (minDatas.size() == 0) {
            return;
        }

        // Float.MIN_VALUE is the smallest positive float, so any positive price replaces it.
        // Maxima seeded this way stay positive even when every volume is zero.
        ScalesOfPrice[0] = Float.MIN_VALUE;
        ScalesOfPrice[1] = minDatas.get(0).getPreClose(); //昨日收盘价
        ScalesOfPrice[2] = Float.MAX_VALUE;
        double maxValueOfVolume = Float.MIN_VALUE;
        double maxValueOfPosition = Float.MIN_VALUE;

        for (int k = 0; k < minDatas.size(); k++) {
            tgMinData = minDatas.get(k);
            // A null day stops the method before the centring step, leaving the scales only partly
            // updated.
            if (tgMinData == null) {
                return;
            }
            try {
                isCalcPointXY = true;
                // 取单位时间交易量最大值
                maxValueOfVolume = Math.max(tgMinData.getMaxVol(), maxValueOfVolume);
                maxValueOfPosition = Math.max(tgMinData.getMaxVolExt(), maxValueOfPosition);

                if (tgMinData.getDigitalNum() == 3) {
                    df = AppInfo.df3;
                } else {
                    df = AppInfo.df2;
                }

                /**
                 * 求出价格坐标刻度 ScalesOfPrice[0]-->Max  ScalesOfPrice[2]-->Min
                 */
                ScalesOfPrice[0] = Math.max(tgMinData.getMaxPrice(), ScalesOfPrice[0]);
                ScalesOfPrice[2] = Math.min(tgMinData.getMinPrice(), ScalesOfPrice[2]);
                //如果高低点相等，上下各扩展2%
                if (ScalesOfPrice[0] == ScalesOfPrice[2]) {
                    ScalesOfPrice[0] = (float) (ScalesOfPrice[0] + ScalesOfPrice[0] * 0.02);
                    ScalesOfPrice[2] = (float) (ScalesOfPrice[2] - ScalesOfPrice[2] * 0.02);
                }
                ScalesOfPricePrecent[0] = (ScalesOfPrice[0] - ScalesOfPrice[1]) / ScalesOfPrice[1];
                ScalesOfPricePrecent[1] = 0;
                ScalesOfPricePrecent[2] = (ScalesOfPrice[0] - ScalesOfPrice[1]) / ScalesOfPrice[1];
                // In landscape without the crosshair, every rescale clears the listener's value
                // readout.
                if (isLandFlag && !isShowPlumb) {
                    setItemPricePoint(-1);
                }
            } catch (Exception e) {
            }
        }
        //保证昨收始终处于中心线，中心线上下两根线间的差值相等且为high,low与昨收差值的最大值
        float differ = Math.max(ScalesOfPrice[1] - ScalesOfPrice[2], ScalesOfPrice[0] - ScalesOfPrice[1]);
        if (ScalesOfPrice[1] > ScalesOfPrice[0]) {   //昨收高于最高价
            differ = ScalesOfPrice[1] - ScalesOfPrice[2];
        } else if (ScalesOfPrice[1] < ScalesOfPrice[2]) { //昨收低于最低价
            differ = ScalesOfPrice[0] - ScalesOfPrice[1];
        }
        ScalesOfPrice[0] = ScalesOfPrice[1] + differ;
        ScalesOfPrice[2] = ScalesOfPrice[1] - differ;
        ScalesOfPricePrecent[0] = (ScalesOfPrice[0] - ScalesOfPrice[1]) / ScalesOfPrice[1];
        ScalesOfPricePrecent[2] = (ScalesOfPrice[2] - ScalesOfPrice[1]) / ScalesOfPrice[1];
        tgScalesOfVolume[0] = maxValueOfVolume;
        // The middle volume label is half the maximum, truncated to a whole number.
        tgScalesOfVolume[1] = (long) (maxValueOfVolume / 2);
        tgScalesOfVolume[2] = 0;
        tgScalesOfVolume[3] = maxValueOfPosition;
    }

    /**
     * Sends the values for a global slot to the listener, or clears them when the index is −1.
     * Only five-day mode splits the index into a day and a slot, and other modes read tgMinData
     * directly. Example: index 500 gives day 2 and slot 18.
     */
    private void setItemPricePoint(int index) {
        int pos = 0;
        float lastPrice = 0.0f; // 最新价格
        float closePrice = 0.0f; // 昨日收盘价
        float gains = 0.0f; // 涨跌
        float gainsPer = 0.0f; // 涨跌幅
        float avePrice = 0.0f; // 均价
        String time = "";  //交易时间
        double tradingVolume = 0.0f; // 交易量
        String vstradeValue[];

        TgMinData nowTgmindata = tgMinData;

        if (minChartType == MinChartType.mtFiveDay) {
            pos = index / MAX_NUM;
            if (minDatas != null && pos >= 0 && minDatas.size() > pos) {
                nowTgmindata = minDatas.get(pos);
            }

        }

        if (nowTgmindata == null || listener == null) {
            return;
        }

        try {
            if (index != -1) {
                int curID = index - pos * MAX_NUM;
                // The change is measured against the middle scale, which is the first day's
                // previous close, even when another day is selected.
                closePrice = ScalesOfPrice[1];

                if (nowTgmindata.getTimeLineAt(curID) == null) {
                    return;
                }

                lastPrice = nowTgmindata.getTimeLineAt(curID).getLastPx();
                // A slot without a trade shows the previous close, giving a zero change instead of
                // a −100% drop.
                if (lastPrice == 0) {
                    lastPrice = closePrice;
                }

                gains = lastPrice - closePrice;
                gainsPer = (gains / closePrice) * 100;
                avePrice = nowTgmindata.getTimeLineAt(curID).getAvgPx();
                tradingVolume = nowTgmindata.getTimeLineAt(curID).getTradeVolume();
                time = Utility.indexToText(curID);

                // Slots 0 to 6 carry the price, change, percentage, average, volume in lots,
                // previous close and time; the remaining three stay null. Action 102 sends the
                // crosshair state first, then action 100 sends the values.
                vstradeValue = new String[10];
                vstradeValue[0] = NumberUtils.formatDoubleToStr(lastPrice, digtNum) + "";
                vstradeValue[1] = NumberUtils.formatDoubleToStr(gains, digtNum);
                vstradeValue[2] = AppInfo.getPercentage(gainsPer);
                vstradeValue[3] = NumberUtils.formatDoubleToStr(avePrice, digtNum);
                vstradeValue[4] = AppInfo.doubleToStringAmo_Ex(tradingVolume) + "手";
                vstradeValue[5] = NumberUtils.formatDoubleToStr(closePrice, digtNum);
                vstradeValue[6] = time + "";
                listener.OnAction(102, isShowPlumb);
                listener.OnAction(100, vstradeValue);

            } else {
                listener.OnAction(102, false);
                listener.OnAction(100, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the price labels at the three grid lines, coloured by sign against the middle value,
     * with percentages on the other side, and then the volume unit and maximum. In landscape it
     * also adds interpolated midpoint labels: scales 11, 10 and 9 give 10.5 and 9.5.
     */
    private void drawScalesOfPrice(Canvas canvas) {
        if (minDatas == null) {
            return;
        }
        if (minDatas.size() < 1) {
            return;
        }

        Paint.FontMetrics fm = g.getFontMetrics();
        int height = (int) (Math.ceil(fm.descent - fm.top));
        tgMinData = minDatas.get(0);
        if (tgMinData == null) {
            return;
        }
        int nScalesOfPriceLeft = m_rectPriceScales.right;
        int nStartHeight;
        int startScalesOfVolmue = m_rectPrice.right + 1;
        int offsetScaleX = 6;
        if (!isLandFlag) {
            nScalesOfPriceLeft = m_rectPriceScales.left;
        }

        // 画左侧股价刻度线
        int textSize = (int) g.getTextSize();
        // Label baselines start half a text height above the price area and step by the price
        // area's height divided by two.
        nStartHeight = m_rectPriceScales.top - textSize / 2 - 1; //-1是偏移1个像素给分时线显示
        double priceHeight = (double) m_rectPriceScales.height() / (m_nPriceLineNum - 1);

        int offsetCount = 0;

        for (int i = 0; i < m_nPriceLineNum; i++) {
            offsetCount = 0;
            if (i == 0) {
                offsetCount = offsetScaleY;
            } else if (i == (m_nPriceLineNum - 1)) {
                offsetCount = -1 * offsetScaleY;
            }

            int strColor = AppInfo.getUpDownColor(ScalesOfPrice[i] - ScalesOfPrice[m_nPriceLineNum / 2]);

            g.setColor(strColor);
            g.setTextSize(AppInfo.dip2px(mContext, 13));

            float a = 0f;

            // The middle and bottom labels are raised 10 px, and the middle one is raised by a
            // further line height less 10, so each label sits above its line.
            if ((i == ScalesOfPrice.length - 1) || (i == 1)) {
                a = nStartHeight + g.getTextSize() + (int) (i * priceHeight) + offsetCount - 10;
                if (i == 1) {
                    a -= height - 10;
                }
            } else {
                a = nStartHeight + g.getTextSize() + (int) (i * priceHeight) + offsetCount;
            }

            if (isLandFlag) {
                g.setTextSize(AppInfo.dip2px(mContext, 10));
                g.setTextAlign(Paint.Align.RIGHT);   //设置绘制文字的对齐方向
                String  str = NumberUtils.formatDoubleToStr(ScalesOfPrice[i], digtNum);
                canvas.drawText(str, nScalesOfPriceLeft - 3, a, g);
                offsetScaleX = 3;
                if (i == 0) {
                    if (ScalesOfPrice[i] != Float.MIN_VALUE
                            && ScalesOfPrice[i] != Float.MAX_VALUE
                            && ScalesOfPrice[i] > 0) {
                        String s = NumberUtils.formatDoubleToStr((ScalesOfPrice[i] + ScalesOfPrice[i + 1]) / 2, digtNum);
                        canvas.drawText(s, nScalesOfPriceLeft - 3,
                                (float) ((priceHeight - textHei) / 2 + a), g);
                        g.setColor(AppInfo.getUpDownColor(-1));

                        s = NumberUtils.formatDoubleToStr((ScalesOfPrice[i + 1] + ScalesOfPrice[i + 2]) / 2, digtNum);
                        canvas.drawText(s, nScalesOfPriceLeft - 3,
                                (float) (a + (priceHeight * 3 - textHei) / 2), g);
                        g.setColor(strColor);
                    }
                }

            } else {
                g.setTextAlign(Paint.Align.LEFT);   //设置绘制文字的对齐方向

                // Prices still holding a seed sentinel, or not positive, are not labelled.
                if (ScalesOfPrice[i] != Float.MIN_VALUE
                        && ScalesOfPrice[i] != Float.MAX_VALUE
                        && ScalesOfPrice[i] > 0) {
                    canvas.drawText(NumberUtils.formatDoubleToStr(ScalesOfPrice[i], digtNum), nScalesOfPriceLeft + offsetScaleX,
                            a, g);
                }
            }

            if (isLandFlag) {
                if (ScalesOfPrice[i] != Float.MIN_VALUE
                        && ScalesOfPrice[i] != Float.MAX_VALUE
                        && ScalesOfPrice[i] > 0) {
                    g.setTextAlign(Paint.Align.LEFT);   //设置绘制文字的对齐方向
                    canvas.drawText(dfPrecent.format(ScalesOfPricePrecent[i] * 100) + "%",
                            startScalesOfVolmue + 3, a, g);
                    if (i == 0) {
                        float fy = startScalesOfVolmue + offsetScaleX;
                        canvas.drawText(dfPrecent.format(ScalesOfPricePrecent[i] * 100 / 2) + "%",
                                fy, (float) ((priceHeight - textHei) / 2 + a), g);
                        g.setColor(AppInfo.getUpDownColor(-1));

                        canvas.drawText(dfPrecent.format(ScalesOfPricePrecent[i + 2] * 100 / 2) + "%",
                                fy, (float) (a + (priceHeight * 3 - textHei) / 2), g);

                        g.setColor(strColor);
                    }
                }
            } else {
                // In portrait, percentages are right-aligned inside the right edge, and the middle
                // line's 0% is omitted.
                g.setTextAlign(Paint.Align.RIGHT);   //设置绘制文字的对齐方向
                if (i != 1 && ScalesOfPrice[i] != Float.MIN_VALUE
                        && ScalesOfPrice[i] != Float.MAX_VALUE
                        && ScalesOfPrice[i] > 0) {
                    canvas.drawText(dfPrecent.format(ScalesOfPricePrecent[i] * 100) + "%",
                            startScalesOfVolmue - offsetScaleX, a, g);
                }

            }

        }

        //画交易量信息
        g.setTextAlign(Paint.Align.RIGHT);   //设置绘制文字的对齐方向
        g.setColor(Color.BLACK);
        g.setFakeBoldText(false); // true为粗体，false为非粗体
        g.setStrokeWidth(0);

        String thand = "";

        // The volume unit depends on the maximum: at least 100000000 uses the 亿手 unit, at least
        // 10000 uses the 万手 unit, and anything lower uses plain lots.
        if (tgScalesOfVolume[0] >= 100000000) {
            thand = "亿手";
        } else if (tgScalesOfVolume[0] >= 10000) {
            thand = "万手";
        } else {
            thand = "手";
        }
        canvas.drawText(thand, nScalesOfPriceLeft - 2, m_rectVolumeScales.bottom - 4, g);
        canvas.drawText(AppInfo.doubleToStringAmo_un_Unit(tgScalesOfVolume[0], 0) + "", nScalesOfPriceLeft - 2, m_rectVolumeScales.top + g.getTextSize(), g);
    }

    /**
     * Merges an incremental update into the first day. It stops the circle and clears the
     * off-screen bitmap to transparent, then rescales. It does not call doLocal, so the bitmap
     * stays cleared until a later render. With no data yet, the update is added as a full day
     * instead.
     */
    public void addTimeLines_Inc(QuotationDayTimeLine timeLines) {
        if (timeLines == null) {
            return;
        }
        //增量更新时，停止跳动小圆点
        mBling.goStart(false);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (mKCanvas != null)
            mKCanvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        if (minDatas.size() == 0) {
            addTimeLines(timeLines);
        } else {
            Paint paint2 = new Paint();
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            //使用前，一定要将xfermode设置为SRC
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            TgMinData minData;

            minData = minDatas.get(0);
            minData.setTimeLineList_Inc(timeLines);

            CalcScales();
            new FivaAsyncTask().execute(new String[1]);
        }
    }

    /**
     * Builds a new day from a full timeline, carrying the chart type, the snapshot price and any
     * stored extra data, and appends it to minDatas. Repeated calls add more days; clearData
     * empties the list.
     */
    public void addTimeLines(QuotationDayTimeLine timeLines) {
        if (timeLines == null) {
            return;
        }

        _timelineList = timeLines;

        if (tgMinData != null) {
            tgMinData = null;
        }

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        //使用前，一定要将xfermode设置为SRC
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        TgMinData minData;

        /** 根据数据转换成显示数据 */
        minData = new TgMinData();
        // The new day becomes the current one before conversion, so later calls that act on
        // tgMinData reach it.
        tgMinData = minData;

        tgMinData.setMinChartType(minChartType);
        tgMinData.setSnapshotCurPrice(getSnapCurprice());
        tgMinData.setTimeLineList(timeLines);
        if (minExtMessage != null) {
            tgMinData.setMinExtraData(minExtMessage);
        }

        tgMinData.convertTimeLineToBody();
        minDatas.add(minData);

        CalcScales();
        doLocal();

    }

    /**
     * 五日分时
     *
     * @param timeLines
     */
    public void addTimeLineCollection(List<QuotationDayTimeLine> timeLines) {
        // Replaces all days with the collection, skipping null entries. Each day gets the stored
        // extra data, which may be null. The result is copied into minDatas and rendered.
        fiveMinDatas.clear();
        for (QuotationDayTimeLine item : timeLines) {
            if (item == null) {
                continue;
            }
            _timelineList = item;

            if (tgMinData != null) {
                tgMinData = null;
            }

            tgMinData = new TgMinData();

            tgMinData.setMinChartType(minChartType);
            tgMinData.setTimeLineList(item);
            tgMinData.setMinExtraData(minExtMessage);

            tgMinData.convertTimeLineToBody();
            fiveMinDatas.add(tgMinData);
        }
        minDatas.clear();
        minDatas.addAll(fiveMinDatas);
        CalcScales();
        doLocal();
    }

    /**
     * Starts a background task only when an off-screen canvas exists; the task just hands the
     * render back to mHandler.
     */
    private void fillAsyncTask() {
        if (mKCanvas != null) {
            new DayAsyncTask().execute(new String[1]);
        }

    }

    /**
     * Marks a render in progress from a worker thread and posts message 2 so that mHandler draws
     * into the bitmap on its own thread.
     */
    private class DayAsyncTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {

            mIsRecyling = true;
            mHandler.sendEmptyMessage(2);

            return null;
        }

    }

    /**
     * The task started by addTimeLines_Inc; its background step returns at once.
     */
    private class FivaAsyncTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Replaces the timeline of day index `line` and rescales. Only indexes 1 through size − 1 are
     * accepted, so day 0 cannot be replaced here.
     */
    public void setTimeLines(QuotationDayTimeLine timeLines, int line) {
        if (timeLines == null) return;
        _timelineList = timeLines;
        if (line <= 0 || line > minDatas.size() - 1) return;
        minDatas.get(line).setTimeLineList(timeLines);
        minDatas.get(line).convertTimeLineToBody();
        CalcScales();
        repaint();
    }

    float tempX = 0f;
    float tempY = 0f;

    public static interface ReleaseListener {
        void onRelease();
    }

    public static interface CrossShowListener {
        void onCrossShow();
    }

    /**
     * Shows the crosshair once the long-press timeout has elapsed, tells the listener, and
     * repaints.
     */
    protected Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            isShowPlumb = true;
            if (crossShowListener != null) crossShowListener.onCrossShow();
            postInvalidate();
        }
    };

    public interface TouchClickListener {
        void DoClick();
    }

    private long downTime = 0;

    /**
     * On down, a tap inside the guide title goes to its listener; otherwise a long press is
     * scheduled. In toggle mode it is scheduled only while the crosshair is hidden. Down and move
     * both update the crosshair and invalidate 10 px strips around both lines. Up within 200 ms
     * counts as a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        Log.e("getAction", String.valueOf(event.getAction()));

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (guideTitleRect.contains((int) x, (int) y)) {
                    if (this.guideTitleClickListener != null) {
                        this.guideTitleClickListener.onClick(null);
                    }
                    return true;
                }
                onActionDown(x, y);
                downTime = System.currentTimeMillis();
                if (isSupportClickCrossingShowAndDissmiss()) {
                    if (!isShowPlumb) {
                        removeCallbacks(crossDismissRunnable);
                        postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                    }
                } else {
                    removeCallbacks(crossDismissRunnable);
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
            }

            try {
                if (onPenDown(event.getAction(), x, y)) {
                    int x1 = (int) tgPt[0];
                    int y1 = (int) tgPt[1];
                    // Invalidates a horizontal and a vertical strip around the new crosshair lines
                    // instead of the whole view.
                    postInvalidate(0, y1 - 5, m_rectPrice.right, y1 + 5);
                    postInvalidate(x1 - 5, m_rectPrice.top, x1 + 5, m_rectVolume.bottom);
                    return true;
                } else {
                    if (isShowPlumb) {
                        return true;
                    } else {
                        return super.onTouchEvent(event);
                    }
                }
            } catch (Exception e) {
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (System.currentTimeMillis() - downTime < 200) {
                    if (mClickListener != null) {
                        mClickListener.DoClick();
                    }
                }
            }

            // In toggle mode, a quick tap hides the crosshair at once. Otherwise, lifting the
            // finger cancels any pending long press and hides the crosshair after 2 seconds.
            if (isSupportClickCrossingShowAndDissmiss()) {
                if (System.currentTimeMillis() - downTime < 200) {
                    removeCallbacks(mLongPressRunnable);
                    post(crossDismissRunnable);
                }
            } else {
                removeCallbacks(mLongPressRunnable);
                postDelayed(crossDismissRunnable, 2000l);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    protected boolean onActionDown(float x, float y) {
        return true;
    }

    protected Runnable crossDismissRunnable = new Runnable() {
        @Override
        public void run() {
            crossDismiss();
        }
    };

    /**
     * Hides the crosshair, cancels any pending long press, tells the release listener and clears
     * the listener's readout.
     */
    protected void crossDismiss() {
        removeCallbacks(mLongPressRunnable);
        if (releaseListener != null) releaseListener.onRelease();
        isShowPlumb = false;
        setItemPricePoint(-1);
        postInvalidate();
    }

    /**
     * Clamps the touch into the chart, maps x to a global slot, snaps tempX and tempY to that
     * slot's point and publishes its values. It returns false when there is no current day, no
     * points or no coordinates.
     */
    private boolean onPenDown(int action, float x, float y) {
        if ((tgMinData == null) || (tgMinData.getCount() == 0)
                || (tgPxy == null)) {
            return false;
        }

        tgPt[0] = x;
        tgPt[1] = y;
        if (x < m_rectPrice.left) {
            tgPt[0] = m_rectPrice.left;
        }

        if (x > m_rectPrice.right) {
            tgPt[0] = m_rectPrice.right;
        }

        if (y < m_rectPrice.top) {
            tgPt[1] = m_rectPrice.top;
        }
        if (y > m_rectVolume.bottom) {
            tgPt[1] = m_rectVolume.bottom;
        }

        if (minChartType == MinChartType.mtDay) {
            int count = minDatas.get(0).getLastIndex();
            // Day mode: each slot is width / 241 px wide. Example: at 964 px, x = left + 402 gives
            // slot 100, which is then capped to the last loaded index and floored at 0.
            this.m_nPosPlumb = (int) ((x - m_rectPrice.left) / ((float) m_rectPrice.width() / MAX_NUM));
            if (m_nPosPlumb > count) {
                this.m_nPosPlumb = count;
            }
            if (m_nPosPlumb < 0) {
                this.m_nPosPlumb = 0;
            }
            System.out.println(count + " | " + m_nPosPlumb);
            tempX = tgPxy[m_nPosPlumb][0];
            tempY = tgPxy[m_nPosPlumb][1];
            setItemPricePoint(m_nPosPlumb);

        } else {
            int pos = 0, count = 0;
            // In five-day mode one slot is width / 241 / 5 wide, otherwise width / 241 / days. The
            // day is slot / 241, capped at the last loaded day, and the slot is capped at that
            // day's last index.
            int days = minChartType == MinChartType.mtFiveDay ? 5 : minDatas.size();
            this.m_nPosPlumb = (int) ((x - m_rectPrice.left) / ((float) m_rectPrice.width() / MAX_NUM / days));
            // Example: at 1205 px in five-day mode a slot is 1 px wide, so x = left + 600 gives
            // slot 600. That is day 2, slot 118 within it, capped at day 2's last index.
            if ((this.m_nPosPlumb / MAX_NUM) >= minDatas.size()) {
                pos = minDatas.size() - 1;
            } else {
                pos = this.m_nPosPlumb / MAX_NUM;
            }
            count = minDatas.get(pos).getLastIndex();
            if ((this.m_nPosPlumb - pos * MAX_NUM) > count) {
                this.m_nPosPlumb = pos * MAX_NUM + count;
            }

            if (this.m_nPosPlumb < 0) {
                this.m_nPosPlumb = 0;
            }
            tempX = tgPxy[m_nPosPlumb][0];
            tempY = tgPxy[m_nPosPlumb][1];
            tgMinData = minDatas.get(pos);
            setItemPricePoint(this.m_nPosPlumb);
        }

        return true;
    }

    /**
     * Drops the days and the current day and clears the initialised flag, so paint shows a blank
     * view. fiveMinDatas, the coordinate arrays and the bitmaps are kept.
     */
    public void clearData() {
        tgMinData = null;
        minDatas.clear();
        mHasInit = false;
    }

    public void setShowCPX(boolean cpxShow) {
        this.showCPX = cpxShow;
    }

    public boolean getIsShowPlumb() {
        return this.isShowPlumb;
    }

    public void setIsIndexFlag(boolean isIndex) {
        this.isIndex = isIndex;
    }

    /**
     * Clearing initFlag makes the next render re-measure labels and recompute the layout for the
     * new orientation.
     */
    public void setViewLand(boolean isShow) {
        isLandFlag = isShow;
        initFlag = false;
    }

    public void setEnableCross(boolean isCross) {

        enableCross = isCross;
    }

    @Override
    public void setListener(AppOper listener) {
        this.listener = listener;
    }

    /**
     * After this, doLocal returns early and paint shows only the frame until onLayout builds a new
     * bitmap.
     */
    public void recyleBitmap() {
        if (mKBitmap != null && !mKBitmap.isRecycled()) {
            mKBitmap.recycle();
            mKBitmap = null;
            mKCanvas = null;
        }
        if (mTmpBmp != null && !mTmpBmp.isRecycled()) {
            mTmpBmp.recycle();
            mTmpBmp = null;
        }
    }

    /**
     * Clears the off-screen bitmap to transparent and moves the circle off-screen, stopped, before
     * the chart is reloaded in another mode.
     */
    public void setChangeType() {
        mIsChangeType = true;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (mKCanvas != null)
            mKCanvas.drawPaint(paint);
        //使用前，一定要将xfermode设置为SRC
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mBling.setCenterPoint(-100, -100);
        mBling.goStart(false);
        invalidate();
    }

    /**
     * Renders synchronously on the caller's thread, then replaces the snapshot. If copying runs
     * out of memory, the previous snapshot stays in place. It does nothing before the first
     * layout.
     */
    protected void doLocal() {

        if (mKCanvas == null) {
            return;
        }
        mIsRecyling = true;
        localPaint(mKCanvas);


        Bitmap tmp = mTmpBmp;
        if (mKBitmap != null) {
            try {
                mTmpBmp = Bitmap.createBitmap(mKBitmap);
                if (tmp != null && !tmp.isRecycled()) {
                    tmp.recycle();
                }
            } catch (OutOfMemoryError e) {

            }
        }
        mIsRecyling = false;
        mIsChangeType = false;
        invalidate();
    }

    public float getSnapCurprice() {
        return snapCurprice;
    }

    public void setSnapCurprice(float snapCurprice) {
        this.snapCurprice = snapCurprice;
    }

    public boolean isSupportDrawAvgLine() {
        return supportDrawAvgLine;
    }

    public void setSupportDrawAvgLine(boolean supportDrawAvgLine) {
        this.supportDrawAvgLine = supportDrawAvgLine;
    }

    public boolean isSupportDrawTimeRule() {
        return supportDrawTimeRule;
    }

    public void setSupportDrawTimeRule(boolean supportDrawTimeRule) {
        this.supportDrawTimeRule = supportDrawTimeRule;
    }

    public boolean isSupportDrawChg() {
        return supportDrawChg;
    }

    public void setSupportDrawChg(boolean supportDrawChg) {
        this.supportDrawChg = supportDrawChg;
    }

    public boolean isSupportDrawScalesOfPrice() {
        return supportDrawScalesOfPrice;
    }

    public void setSupportDrawScalesOfPrice(boolean supportDrawScalesOfPrice) {
        this.supportDrawScalesOfPrice = supportDrawScalesOfPrice;
    }

    public boolean isSupportDrawColSolidLine() {
        return supportDrawColSolidLine;
    }

    public void setSupportDrawColSolidLine(boolean supportDrawColSolidLine) {
        this.supportDrawColSolidLine = supportDrawColSolidLine;
    }

    public boolean isSupportDrawGridLines() {
        return supportDrawGridLines;
    }

    public void setSupportDrawGridLines(boolean supportDrawGridLines) {
        this.supportDrawGridLines = supportDrawGridLines;
    }

    public boolean isSupportDrawShadow() {
        return supportDrawShadow;
    }

    public void setSupportDrawShadow(boolean supportDrawShadow) {
        this.supportDrawShadow = supportDrawShadow;
    }

    public void setFrameBorderColor(int frameBorderColor) {
        this.frameBorderColor = frameBorderColor;
    }

    public int getFrameBorderColor() {
        return this.frameBorderColor;
    }

    public void setMinChartLineColor(int minChartLineColor) {
        this.LINE_COLOR_Price = minChartLineColor;
    }

    public int getMinChartLineColor() {
        return LINE_COLOR_Price;
    }

    public boolean isSupportBlingColor() {
        return supportBlingColor;
    }

    public void setSupportBlingColor(boolean supportBlingColor) {
        this.supportBlingColor = supportBlingColor;
    }

    public void setBlingColor(int color) {
        this.blingColor = color;
    }

    public int getBlingColor() {
        return this.blingColor;
    }

    public void setLineWidth(float lineWid) {
        this.lineWid = lineWid;
    }

    public boolean isSupportDrawBling() {
        return supportDrawBling;
    }

    public void setSupportDrawBling(boolean supportDrawBling) {
        this.supportDrawBling = supportDrawBling;
    }

    public boolean isSupportDrawCrossingLine() {
        return supportDrawCrossingLine;
    }

    public void setSupportDrawCrossingLine(boolean supportDrawCrossingLine) {
        this.supportDrawCrossingLine = supportDrawCrossingLine;
    }

    public boolean isSupportClickCrossingShowAndDissmiss() {
        return supportClickCrossingShowAndDissmiss;
    }

    public void setSupportClickCrossingShowAndDissmiss(boolean val) {
        this.supportClickCrossingShowAndDissmiss = val;
    }

    public boolean isShowPlumb() {
        return isShowPlumb;
    }

    public void setShowPlumb(boolean isShowPlumb) {
        this.isShowPlumb = isShowPlumb;
    }

    public Rect getM_Frame() {
        return m_Frame;
    }

    public void setM_Frame(Rect m_Frame) {
        this.m_Frame = m_Frame;
    }

    public Rect getM_rectPrice() {
        return m_rectPrice;
    }

    public void setM_rectPrice(Rect m_rectPrice) {
        this.m_rectPrice = m_rectPrice;
    }

    public void setmClickListener(TouchClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setReleaseListener(ReleaseListener releaseListener) {
        this.releaseListener = releaseListener;
    }

    public void setCrossShowListener(CrossShowListener crossShowListener) {
        this.crossShowListener = crossShowListener;
    }


    public boolean isDrawVolumn() {
        return drawVolumn;
    }

    public void setDrawVolumn(boolean drawVolumn) {
        this.drawVolumn = drawVolumn;
    }

    /**
     * mtOther follows the non-day branches: five-column frame, date labels and multi-day touch
     * mapping sized by the loaded day count.
     */
    public enum MinChartType {
        mtDay,
        mtFiveDay,
        mtOther
    }

    /**
     * Only the current day receives the values, so they must be set after the day they belong to
     * is loaded.
     */
    public void setSnapMinMaxValue(float minValue, float maxValue) {
        if (tgMinData != null) {
            tgMinData.setSnapValue(minValue, maxValue);
        }
    }

    /**
     * The stop flag arrives through message 3 about 500 ms later, so drawing in between still uses
     * the old value.
     */
    public void setStockStop(boolean isStop) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = isStop ? 1 : 0;
        mHandler.sendMessageDelayed(msg, 500);
    }

    public void setDigtNum(int digtNum) {
        this.digtNum = digtNum;
    }
}
