/*
 * Shows an intraday minute chart for one fixed index (market "sh", code "000001", type "i"), drawn
 * from socket push data. getPushStockData clears old bars, registers the callbacks on
 * levelTwoMessageLisener and subscribes through PushMessageControl; hasSendPushData blocks a
 * second subscription until stopPushStockData runs. Snapshot pushes fill spi with the previous
 * close. Minute-bar pushes pile up in klineMinMessage. Each reloadMinKline rebuilds dtlBuilder
 * from all stored bars and redraws stockMinCharView. dispatchTouchEvent decides, per gesture step,
 * whether the parent may take over touches, which keeps the crosshair usable inside scrolling
 * containers.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.module.quotation.jsonbean.DapanYiDongResult;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.net.jrjNet.MinExtraCallBack;
import com.quanorio.tougu.net.jrjNet.SnapshotCalcCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.jrjNet.StockInfoCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.socket.messagebean.KlineMinExtMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.quanorio.tougu.utils.DataUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mh.quotationchart.stock.ChartData;

/**
 * des:大盘异动
 */
public class DapanYiDongView extends BaseSelfView implements View.OnClickListener {
    /**
     * Fixed to MLine, so the style checks in the push callbacks and the minute-bar handler always
     * pass.
     */
    protected static final ChartData.DiagramStyle curDiagramStyle = ChartData.DiagramStyle.MLine;
    protected float curPrice;
    protected float preClose;
    LinearLayout layoutRoot;
    private TgMinChartYiDong stockMinCharView;
    private StockPriceInfo spi;
    private Context mContext;
    private HqInterface.Snapshot snapshot;
    private int mLastX;
    private int mLastY;
    /**
     * Number of minute bars gathered in klineMinMessage; reset to 0 by clearklineMinMessage.
     */
    private int timeLineMaxId = 0;
    /**
     * Built lazily by the first minute-bar push and rebuilt in full on every reloadMinKline; a
     * previous close of 0 here means no snapshot had arrived when it was created.
     */
    protected HqInterface.DayTimeLine.Builder dtlBuilder = null;
    protected SpecialKlineMinMessage klineMinMessage = null;
    /**
     * Set once a subscription has been sent, so repeated getPushStockData calls do nothing until
     * stopPushStockData clears it.
     */
    public boolean hasSendPushData = false;

    protected MinExtraCallBack minExtraCallBack;
    protected SnapshotCallback snapshotCallback;
    protected SnapshotCalcCallback snapshotCalcCallback;
    protected StockInfoCallback stockInfoCallback;
    protected SpecialKlineMinCallback specialKlineMinCallback;

    public DapanYiDongView(Context context) {
        super(context);
        mContext = context;
        initViews();
        initDataProvider();
    }

    public DapanYiDongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        initDataProvider();
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_dapan_yidong_view;
    }

    @Override
    protected void initView() {
        super.initView();
        layoutRoot = (LinearLayout) JRJViewUtils.getView(this, R.id.layoutRoot);
    }

    public void setDrawVolumn(boolean isDrawVolumn) {
        stockMinCharView.setDrawVolumn(isDrawVolumn);
    }

    /**
     * The cast assumes layoutRoot sits in a FrameLayout; any other parent's params would throw
     * ClassCastException here.
     */
    public void setHeight(int height) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutRoot.getLayoutParams();
        layoutParams.height = height;
        layoutRoot.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only four callbacks are attached, and only when the listener exists; stockInfoCallback is
     * built but not attached here.
     */
    protected void addPushCallBack() {
        if (levelTwoMessageLisener != null) {
            levelTwoMessageLisener.addMinExtraCallBack(minExtraCallBack);
            levelTwoMessageLisener.addSpecialKlineMinCallback(specialKlineMinCallback);
            levelTwoMessageLisener.addSnapshotCallback(snapshotCallback);
            levelTwoMessageLisener.addSnapshotCalcCallback(snapshotCalcCallback);
        }
    }

    public void initDataProvider() {
        initPushCallBack();
    }

    /**
     * Builds the handlers that addPushCallBack registers. All return false.
     */
    protected void initPushCallBack() {
        minExtraCallBack = new MinExtraCallBack() {
            @Override
            public boolean call(KlineMinExtMessage minExtMessage) {
                // Here getStockType returns "i", so this condition is false in this class; only a
                // subclass returning "stock" or "fund" forwards the extra minute data to the
                // chart.
                if (curDiagramStyle == ChartData.DiagramStyle.MLine && (getStockType().equals("stock") || getStockType().equals("fund"))) {
                    onMinExtra(minExtMessage);
                }
                return false;
            }
        };

        snapshotCallback = new SnapshotCallback() {
            @Override
            public boolean call(SnapshotMessage wsData) {
                fillSnapshot(wsData);
                return false;
            }
        };


        snapshotCalcCallback = new SnapshotCalcCallback() {
            @Override
            public boolean call(SnapshotCalcMessage wsData) {
                return false;
            }
        };

        stockInfoCallback = new StockInfoCallback() {
            @Override
            public boolean call(StockInfoMessage stockInfo) {
                return false;
            }
        };

        initSpecialKlineMinCallback();

    }


    public void initSpecialKlineMinCallback() {
        specialKlineMinCallback = new SpecialKlineMinCallback() {
            @Override
            public boolean call(SpecialKlineMinMessage klineMinMessage) {
                // An empty batch carries no security ID to check, so it is dropped before get(0).
                if (klineMinMessage.klineMins.size() == 0) {
                    return false;
                }
                String code = String.valueOf(klineMinMessage.klineMins.get(0).getnSecurityID());
                if (StringUtils.isEmpty(code)) {
                    return false;
                }
                // Drops the first character of the decimal security ID before comparing, so an ID
                // printed as 1000001 becomes "000001" and matches getCurrentStockcode.
                if (!code.substring(1).equals(getCurrentStockcode())) {
                    return false;
                }

                // The first batch is kept as the store itself; later batches are copied into it,
                // so bars from every push since the last reset stay in order of arrival.
                if (DapanYiDongView.this.klineMinMessage == null) {
                    DapanYiDongView.this.klineMinMessage = klineMinMessage;
                } else {
                    DapanYiDongView.this.klineMinMessage.addAll(new ArrayList<>(klineMinMessage.klineMins));
                }


                // If no snapshot has filled spi yet, the builder stays with a previous close of 0
                // and nothing is drawn; fillSnapshot spots that 0 later and does the first reload.
                // timeLineMaxId is also left unchanged on this return.
                if (dtlBuilder == null) {
                    dtlBuilder = HqInterface.DayTimeLine.newBuilder();
                    if (spi == null) {
                        return false;
                    } else {

                        dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
                    }

                }

                // Redraws only once a positive previous close is known, since the chart's price
                // scale depends on it.
                if (stockMinCharView != null && curDiagramStyle == ChartData.DiagramStyle.MLine && (spi != null && spi.m_dPreClosePrice > 0)) {
                    reloadMinKline();
                }
                if (DapanYiDongView.this.klineMinMessage != null) {
                    timeLineMaxId = DapanYiDongView.this.klineMinMessage.klineMins.size();
                } else {
                    timeLineMaxId = 0;
                }
                return false;
            }
        };
    }

    //清除分时数据
    public void clearklineMinMessage() {
        // Drops all gathered bars and the builder, so the next minute-bar push starts a fresh day
        // line.
        try {
            klineMinMessage = null;
            if (dtlBuilder != null) {
                dtlBuilder.clear();
            }
            dtlBuilder = null;
            timeLineMaxId = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each pushed bar into a TimeLine: prices and trade value divided by 10000, volume by
     * 100. For example, an nLastPx of 32105000 becomes 3210.5. If an exception is thrown, it is
     * printed and the bars added before it remain in the builder.
     */
    public void addNewSpecKlineMin(SpecialKlineMinMessage specialKlineMinMessage, HqInterface.DayTimeLine.Builder builder) {
        if (specialKlineMinMessage != null) {
            try {
                Iterator<SpecialKlineMinMessage.SpecKlineMin> iterator = specialKlineMinMessage.it();
                while (iterator.hasNext()) {
                    SpecialKlineMinMessage.SpecKlineMin min = iterator.next();
                    HqInterface.TimeLine.Builder tlbuilder = HqInterface.TimeLine.newBuilder();
                    tlbuilder.setAvgPx(((float) min.getnAvePx()) / 10000);
                    tlbuilder.setId(min.getnTime());
                    tlbuilder.setLastPx(((float) min.getnLastPx()) / 10000);
                    tlbuilder.setTime(DataUtils.getStringKlineTimeById(min.getnTime()));
                    tlbuilder.setTradeValue(((double) min.getLlValue()) / 10000);
                    tlbuilder.setTradeVolume(((double) min.getLlVolume()) / 100);
                    builder.addTimeLine(tlbuilder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public String getCurrentStockcode() {
        return getStockCode();
    }

    /**
     * resetView runs before the callbacks are registered and the subscription is sent, so bars
     * left from an earlier subscription never mix with new pushes.
     */
    public void getPushStockData() {
        if (hasSendPushData) {
            return;
        }
        resetView();
        addPushCallBack();
        PushMessageControl.getIns().getStockQuickData(getMarketType(), getStockType(), getStockCode(), levelTwoMessageLisener);
        hasSendPushData = true;
    }

    /**
     * Closes the socket for this market and code and clears the guard so a later getPushStockData
     * can subscribe again.
     */
    public void stopPushStockData() {
        PushMessageControl.getIns().closeSocketPush(getMarketType(), getStockCode());
        hasSendPushData = false;
    }

    public void resetView() {
        clearklineMinMessage();
        if (stockMinCharView != null) {
            stockMinCharView.clearData();
        }
    }

    /**
     * 市场类型
     */
    private String getMarketType() {
        return "sh";
    }

    protected String getStockCode() {
        return "000001";
    }

    /**
     * Called from both constructors after the superclass constructor has run.
     */
    protected final void initViews() {
        stockMinCharView = (TgMinChartYiDong) JRJViewUtils.getView(this, R.id.stockMinCharView);
        stockMinCharView.setClickable(true);
        stockMinCharView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // A tap detected by the chart is sent both to the chart's own click handling and to this
        // view's performClick.
        stockMinCharView.setmClickListener(new TgMinChart.TouchClickListener() {
            @Override
            public void DoClick() {
                stockMinCharView.performClick();
                performClick();
            }
        });
        stockMinCharView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockMinCharView.setViewLand(false);
        layoutRoot = (LinearLayout) JRJViewUtils.getView(this, R.id.layoutRoot);
        layoutRoot.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    /**
     * Reached only from minExtraCallBack.
     */
    protected void onMinExtra(KlineMinExtMessage minExt) {
        stockMinCharView.setMinExtMessage(minExt);
    }

    protected String getStockType() {
        return "i";
    }

    /**
     * Push prices are integers scaled by 10000, so a raw previous close of 30500000 becomes
     * 3050.0.
     */
    protected void fillSnapshot(SnapshotMessage message) {
        if (spi == null) {
            spi = new StockPriceInfo();
        }

        spi.m_dPreClosePrice = (float) message.getnPreClosePx() / 10000;
        // Covers a builder created by a minute-bar push before any snapshot arrived: setting the
        // previous close and reloading draws the bars that were held back.
        if (dtlBuilder != null && dtlBuilder.getPreClosePx() == 0) {
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
            reloadMinKline();
        }

        this.curPrice = (float) message.getnLastPx() / 10000;
        this.preClose = (float) message.getnPreClosePx() / 10000;
        // With no last trade yet (0), the current price falls back to the previous close.
        if (curPrice == 0) {
            curPrice = preClose;
        }

    }

    //刷新折线图
    public void reloadMinKline() {
        // Rebuilds the whole day line from every stored bar rather than appending; clear() wipes
        // all fields, so the previous close and date are set again afterwards. stockMinCharView
        // must be non-null.
        if (dtlBuilder == null) return;
        dtlBuilder.clearTimeLine();
        dtlBuilder.clear();
        // In effect this sets the previous close whenever spi exists, even if it is 0.
        if (spi != null || (spi != null && 0.0 != spi.m_dPreClosePrice)) {
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
        }
        dtlBuilder.setDate(TimeUtil.getCurrDate());
        addNewSpecKlineMin(klineMinMessage, dtlBuilder);
        HqInterface.DayTimeLine dtl = dtlBuilder.build();
        QuotationDayTimeLine qdtl = new QuotationDayTimeLine(dtl);
        stockMinCharView.clearData();
        stockMinCharView.addTimeLines(qdtl);
        stockMinCharView.repaint();
    }

    public void setYiDongDatas(List<DapanYiDongResult.Data.DapanYiDongData> yidongDatas) {
        if (stockMinCharView != null)
            stockMinCharView.setYiDongDatas(yidongDatas);
    }

    /**
     * Replaces the chart with a day line supplied from outside; null is ignored.
     */
    public void rePaint(final QuotationDayTimeLine dayTimeLine) {
        if (dayTimeLine != null) {
            stockMinCharView.clearData();
            stockMinCharView.addTimeLines(dayTimeLine);
            stockMinCharView.repaint();
        }
    }

    /**
     * The listener handed to PushMessageControl; addPushCallBack registers the data callbacks on
     * it. Connection events are ignored.
     */
    protected ReceiveMsgListener levelTwoMessageLisener = new ReceiveMsgListener() {
        @Override
        public void onConnectError() {

        }

        @Override
        public void onConnectSuccess() {
        }

        @Override
        public void onStartConnect() {

        }
    };

    /**
     * DOWN and UP keep the parent from intercepting. On MOVE the view keeps the gesture only while
     * the crosshair is shown and the finger is inside the chart frame; otherwise the parent, such
     * as a scrolling list, may take over.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            mLastX = x;
            mLastY = y;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //是否触发了十字标
            if (stockMinCharView != null && stockMinCharView.isShowPlumb()) {
                Rect rect = stockMinCharView.getM_Frame();
                if (rect != null && rect.contains(x, y)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        mLastX = x;
        mLastY = y;
        return super.dispatchTouchEvent(event);
    }

}
