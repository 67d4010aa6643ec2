/*
 * Keeps a live intraday minute chart for one stock, fed by a socket push stream. init builds two
 * callbacks, adds them to a shared listener and registers for reconnect broadcasts.
 * updateCurrentStock or getPushStockData then subscribes by market, type and code. Minute batches
 * for the current code accumulate in klineMinMessage and dtlBuilder, and snapshots supply the
 * previous close that the chart needs before anything is drawn. Each redraw rebuilds the whole day
 * line from the builder, and onDestroyOver tears down the subscription, chart, receiver and
 * pending posts.
 */
package com.quanorio.tougu.module.quotation.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.ActionDefine;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.global.Actions;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.net.jrjNet.QuoteInfoCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.jrjNet.StockInfoCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.socket.JrjSocketPushEasyNet;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.utils.IOUtils;
import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.quanorio.tougu.utils.DataUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class QuotationDataUtils {
    protected QuoteInfoCallback quoteInfoCallback;
    private InnerReceiver innerReceiver;
    private Context context;
    protected StockPriceInfo spi;
    protected TgMinChart minChartView;

    protected String m_strStockName = "";
    protected String m_strStockCode = "";
    protected String m_strStockMarket = "";
    /**
     * Defaults to "i", so until updateCurrentStock overwrites it, getPushStockData's non-empty
     * check in effect depends only on market and code.
     */
    protected String m_strStockType = "i";
    protected boolean isVisible = true;
    protected SpecialKlineMinCallback specialKlineMinCallback;// 实时推出的分钟线数据
    protected SnapshotCallback snapshotCallback;
    public int currentType;
    private StockInfoCallback stockInfoCallback;

    /**
     * Set true when a subscription request goes out and false when it is cancelled.
     */
    public boolean hasSendPushData = false;
    /**
     * Number of minute entries accumulated in klineMinMessage; reset to 0 whenever the data is
     * cleared.
     */
    protected int timeLineMaxId = 0;

    /**
     * Holds every TimeLine received since the last clear; null means no minute data has arrived
     * for the current subscription.
     */
    protected HqInterface.DayTimeLine.Builder dtlBuilder = null;
    protected SpecialKlineMinMessage klineMinMessage = null;

    private Runnable reConnectRunable;

    /**
     * Must run before any other method here, since it creates this instance's handler that
     * updateCurrentStock and the reconnect path post to.
     */
    public void init(Context context) {
        this.context = context;
        spi = new StockPriceInfo();

        // The callbacks must exist before addPushCallBack adds them to the listener, otherwise
        // null fields would be registered.
        initPushCallBack();
        addPushCallBack();

        innerReceiver = new InnerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionDefine.PUSH_RECONNECT);
        context.registerReceiver(innerReceiver, filter);

        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
            }
        };
        baseHandler = handler;
    }

    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Actions.ACTION_LOGIN_SUCCESS)) {

            } else if (intent.getAction().equals(Actions.ACTION_REGIST_SUCCESS)) {

            } else if (intent.getAction().equals(ActionDefine.ACTION_GET_AUTH_EXPERIENCE_SUCCESS)) {

            } else if (intent.getAction().equals(ActionDefine.LOGOUT_ACTION)) {

            } else if (intent.getAction().equals(ActionDefine.PUSH_RECONNECT)) {
                // Drops the stale request callback, keyed by the market's integer form joined to
                // the code, before resubscribing.
                JrjSocketPushEasyNet.getIns().cancelRequestCallback(IOUtils.getIntegerStockMarket(m_strStockMarket) + m_strStockCode);
                // The runnable is created once and reused so that removeCallbacks can find an
                // earlier post of it.
                if (reConnectRunable == null) {
                    reConnectRunable = new Runnable() {

                        @Override
                        public void run() {
                            if (isVisible) {
                                getPushStockData();
                            }
                        }
                    };
                }
                if (handler != null) {
                    // Removing and then re-posting collapses a burst of reconnect broadcasts into
                    // one resubscription 50 ms after the last one. The isVisible check skips it
                    // while hidden.
                    handler.removeCallbacks(reConnectRunable);
                    handler.postDelayed(reConnectRunable, 50);
                }
            } else if (intent.getAction().equals(ActionDefine.PUSH_REPEATE_LOGIN)) {

            }
        }
    }

    public void setMinChartView(TgMinChart minChartView) {
        this.minChartView = minChartView;
    }

    public void cancelPushStockData() {
        hasSendPushData = false;
        // hasSendPushData is cleared even when nothing is closed because market or code is empty.
        if (!TextUtils.isEmpty(m_strStockMarket) && !TextUtils.isEmpty(m_strStockCode)) {
            PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
        }
    }

    public void getPushStockData() {
        if (!TextUtils.isEmpty(m_strStockMarket) && !TextUtils.isEmpty(m_strStockType) && !TextUtils.isEmpty(m_strStockCode)) {
            hasSendPushData = true;
            // Clearing first resets the previous close to 0 and empties the chart. The new stream
            // then redraws only once a snapshot supplies a previous close.
            clearklineMinMessage();
            PushMessageControl.getIns().getStockQuickData(m_strStockMarket, m_strStockType, m_strStockCode, levelTwoMessageLisener);
        }
    }

    public void updateCurrentStock(String strStockName, String strStockCode, String strStockMarket, String strStockType) {
        // Closes the old stock's subscription while the fields still hold the old market and code,
        // so it must come before the assignments.
        cancelPushStockData();
        m_strStockName = strStockName;
        m_strStockCode = strStockCode;
        m_strStockMarket = strStockMarket;
        m_strStockType = strStockType;
        // The new request is sent 500 ms later on this instance's handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPushStockData();
            }
        }, 500);
    }

    protected void addPushCallBack() {
        // levelTwoMessageLisener is a field initializer, so it already exists when init calls
        // this.
        levelTwoMessageLisener.addSpecialKlineMinCallback(specialKlineMinCallback);
        levelTwoMessageLisener.addSnapshotCallback(snapshotCallback);
    }

    protected void initPushCallBack() {
        specialKlineMinCallback = new SpecialKlineMinCallback() {
            @Override
            public boolean call(SpecialKlineMinMessage respone) {
                onMinExtraData(respone);
                return false;
            }
        };
        snapshotCallback = new SnapshotCallback() {

            @Override
            public boolean call(SnapshotMessage respone) {
                fillSnapshot(respone);
                return false;
            }
        };
    }
    /**
     * A single listener passed with each subscription. Its connection-state hooks do nothing, so
     * data reaches this class only through the two callbacks added to it.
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

    public void onMinExtraData(SpecialKlineMinMessage msg) {
        if (msg.klineMins.size() == 0)
            return;
        String securityID = String.valueOf(msg.klineMins.get(0).getnSecurityID());
        // The first character of the numeric ID is dropped before comparing: ID 1600000 gives
        // "600000", which matches code "600000". Batches for any other stock are ignored.
        if (StringUtils.isEmpty(securityID) || !securityID.substring(1).equals(m_strStockCode))
            return;
        // The first batch object itself becomes the accumulator, and later batches are appended
        // onto it.
        if (klineMinMessage == null) {
            klineMinMessage = msg;
        } else {
            klineMinMessage.addAll(new ArrayList<>(msg.klineMins));
        }
        // The previous close is copied from spi only when the builder is created. If no snapshot
        // has arrived yet it is 0, and fillSnapshot fills it in later.
        if (dtlBuilder == null) {
            dtlBuilder = HqInterface.DayTimeLine.newBuilder();
            if (spi == null) {
                return;
            }
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
        }
        dtlBuilder.setDate(TimeUtil.getCurrDate());
        // Only this batch's entries are appended, since earlier batches are already in the
        // builder.
        addNewSpecKlineMin(msg, dtlBuilder);
        // The chart is redrawn only once a positive previous close is known.
        if (minChartView != null && spi != null && spi.m_dPreClosePrice > 0) {
            reloadMinKline();
        }
        if (klineMinMessage != null) {
            timeLineMaxId = klineMinMessage.klineMins.size();
        } else {
            timeLineMaxId = 0;
        }
    }


    protected void fillSnapshot(SnapshotMessage respone) {
        // Snapshot prices arrive as integers scaled by 10000; for example, 123400 becomes 12.34.
        double dPreClosePrice = respone.getnPreClosePx();
        double dNew = respone.getnLastPx() / 10000.0f;
        if (spi == null)
            spi = new StockPriceInfo();
        spi.m_dPreClosePrice = respone.getnPreClosePx() / 10000.0f;
        if (dtlBuilder != null) {
            // A zero here means minute data arrived before any snapshot. Setting the close now and
            // reloading draws what onMinExtraData held back.
            if (0.0f == dtlBuilder.getPreClosePx()) {
                dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
                // 重新刷新时间线和成交量
                reloadMinKline();
            }
        }
        spi.DecimalNum = 2;
    }

    /**
     * Converts each pushed entry into a TimeLine. Prices and trade value are divided by 10000 and
     * volume by 100, so a volume of 250000 becomes 2500.0. An exception stops the batch midway,
     * and entries already added stay in the builder.
     */
    public void addNewSpecKlineMin(SpecialKlineMinMessage respone, HqInterface.DayTimeLine.Builder dtlb) {
        if (respone == null)
            return;
        try {
            Iterator<SpecialKlineMinMessage.SpecKlineMin> it = respone.it();
            while (it.hasNext()) {
                SpecialKlineMinMessage.SpecKlineMin kPlineMin = it.next();
                HqInterface.TimeLine.Builder tlb = HqInterface.TimeLine.newBuilder();
                tlb.setAvgPx(kPlineMin.getnAvePx() / 10000.0f);
                tlb.setId(kPlineMin.getnTime());
                tlb.setLastPx(kPlineMin.getnLastPx() / 10000.0f);
                // Both the id and the time string are derived from nTime.
                tlb.setTime(DataUtils.getStringKlineTimeById(kPlineMin.getnTime()));
                tlb.setTradeValue((kPlineMin.getLlValue()) / 10000d);
                tlb.setTradeVolume((kPlineMin.getLlVolume()) / 100d);
                dtlb.addTimeLine(tlb);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Zeroing spi's previous close makes the next data wait for a fresh snapshot before the chart
     * draws.
     */
    public void clearklineMinMessage() {
        try {
            klineMinMessage = null;
            if (dtlBuilder != null) {
                dtlBuilder.clear();
            }
            if (spi != null) {
                spi.m_dPreClosePrice = 0;
            }
            dtlBuilder = null;
            if (minChartView != null) {
                minChartView.clearData();
            }
            timeLineMaxId = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除旧的数据，重新填充新的数据
     */
    public void reloadMinKline() {
        // Each call rebuilds in full: build() yields a DayTimeLine of all lines accumulated so
        // far, and the chart is cleared and refilled with it.
        if (dtlBuilder == null)
            return;
        HqInterface.DayTimeLine dtl = dtlBuilder.build();
        QuotationDayTimeLine min = new QuotationDayTimeLine(dtl);
        if (minChartView != null) {
            minChartView.clearData();
            minChartView.addTimeLines(min);
            minChartView.repaint();
        }
    }

    public void onDestroyOver() {
        // The subscription is cancelled first, while market and code are still set.
        cancelPushStockData();
        spi = null;
        if (minChartView != null) {
            minChartView.recyleBitmap();
            minChartView = null;
        }
        if (innerReceiver != null) {
            context.unregisterReceiver(innerReceiver);
        }
        if (handler != null) {
            // Passing null removes every pending post, so a delayed subscribe or reconnect
            // runnable cannot resubscribe after teardown.
            handler.removeCallbacksAndMessages(null);
        }

    }


    /**
     * Static, so it holds the handler of whichever instance ran init most recently.
     */
    protected static Handler baseHandler;

    /**
     * Created in init and null before then, so updateCurrentStock depends on init having run.
     */
    private Handler handler;

}
