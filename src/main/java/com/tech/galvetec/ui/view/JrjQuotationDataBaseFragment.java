/*
 * Subscribes to socket push for one security and turns the pushed messages into price and
 * intraday-chart state for subclasses to display. Four callbacks are created in onCreate and
 * registered on a shared ReceiveMsgListener; they update the shared fields spi, klineMinMessage,
 * dtlBuilder and timeLineMaxId, and redraw minChartView. The subscription is opened when the
 * fragment becomes visible or resumes, and closed when it is hidden or paused, with
 * hasSendPushData preventing double subscription. A PUSH_RECONNECT broadcast, received between
 * onAttach and onDetach, cancels the pending request and re-subscribes after a short delay.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.net.socket.utils.IOUtils;
import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.quanorio.tougu.utils.DataUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.tech.galvetec.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 吉日金回调的通用类
 */
public abstract class JrjQuotationDataBaseFragment extends BaseFragment {
    public int currentType;
    private InnerReceiver innerReceiver;
    protected QuoteInfoCallback quoteInfoCallback;
    protected SnapshotCallback snapshotCallback;
    protected StockPriceInfo spi;
    //这两个是证券代码和名称,有子类初始化也有本类初始化,所以代码是不统一的需要注意
    protected String m_strStockName = "";
    protected String m_strStockCode = "";
    //m_strStockMarket 股票所在交易所市场名称
    //m_strStockType  股票类型 - “s” 表示股票； “i” 表示指数
    protected String m_strStockMarket = "", m_strStockType = "s";
    /**
     * Starts true, so onResume can subscribe before setUserVisibleHint has ever been called.
     */
    protected boolean isVisible = true;
    public boolean hasSendPushData = false;
    /**
     * Number of minute bars accumulated in klineMinMessage; reset to 0 whenever the timeline is
     * cleared.
     */
    protected int timeLineMaxId = 0;
    protected HqInterface.DayTimeLine.Builder dtlBuilder = null;
    protected SpecialKlineMinCallback specialKlineMinCallback;
    protected SpecialKlineMinMessage klineMinMessage = null;
    private StockInfoCallback stockInfoCallback;
    protected TgMinChart minChartView;

    @Override
    protected int getContentViewResourceId() {
        return getLayoutResId();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initListener() {
    }

    protected abstract int getLayoutResId();

    /**
     * initPushCallBack must run before addPushCallBack, or null callbacks would be handed to the
     * listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spi = new StockPriceInfo();
        initPushCallBack();
        addPushCallBack();
    }

    /**
     * The receiver listens only for PUSH_RECONNECT and stays registered until onDetach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        innerReceiver = new InnerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionDefine.PUSH_RECONNECT);
        activity.registerReceiver(innerReceiver, filter);
    }

    @Override
    public synchronized void onDetach() {
        super.onDetach();
        if (innerReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(innerReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        //当view可见 && 推送收据未发送 && 股票代码不为空
        if (isVisibleToUser && !hasSendPushData && !StringUtils.isEmpty(m_strStockCode)) {
            getPushStockData();
        } else if (!isVisibleToUser && !StringUtils.isEmpty(m_strStockCode)) {
            hasSendPushData = false;
            PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the fragment whose currentType matches the application's buySellIndex subscribes or
        // unsubscribes on resume and pause.
        if (MyApplication.getApplication().buySellIndex == currentType && isVisible && !hasSendPushData) {
            getPushStockData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (MyApplication.getApplication().buySellIndex == currentType) {
            cancelPushStockData();
        }
    }

    public void cancelPushStockData() {
        // The flag is reset even when market or code is empty and no close request is sent.
        hasSendPushData = false;
        if (!TextUtils.isEmpty(m_strStockMarket) && !TextUtils.isEmpty(m_strStockCode)) {
            PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
        }
    }

    public void getPushStockData() {
        //这里有市场,市场类型,代码判断
        if (!TextUtils.isEmpty(m_strStockMarket) && !TextUtils.isEmpty(m_strStockType) && !TextUtils.isEmpty(m_strStockCode)) {
            // The timeline is cleared before subscribing, so the chart is rebuilt only from
            // minutes pushed after this call.
            hasSendPushData = true;
            clearklineMinMessage();
            PushMessageControl.getIns().getStockQuickData(m_strStockMarket, m_strStockType, m_strStockCode, levelTwoMessageLisener);
        }
    }

    /**
     * The connection hooks do nothing; the data callbacks are attached to this listener in
     * addPushCallBack.
     */
    protected ReceiveMsgListener levelTwoMessageLisener = new ReceiveMsgListener() {
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectError() {
        }

        @Override
        public void onConnectSuccess() {
        }
    };

    protected void addPushCallBack() {
        levelTwoMessageLisener.addSpecialKlineMinCallback(specialKlineMinCallback);
        levelTwoMessageLisener.addSnapshotCallback(snapshotCallback);
        levelTwoMessageLisener.addQuoteInfoCallback(quoteInfoCallback);
        levelTwoMessageLisener.addStockInfoCallBack(stockInfoCallback);
    }

    protected void initPushCallBack() {
        specialKlineMinCallback = new SpecialKlineMinCallback() {
            @Override
            public boolean call(SpecialKlineMinMessage data) {
                // Each callback returns false for every message it receives.
                onMinExtraData(data);
                return false;
            }
        };
        snapshotCallback = new SnapshotCallback() {
            @Override
            public boolean call(SnapshotMessage data) {
                if (isAdded()) {//防止activity已经销毁
                    fillSnapshot(data);
                }
                return false;
            }
        };

        quoteInfoCallback = new QuoteInfoCallback() {
            @Override
            public boolean call(QuoteInfoMessage data) {
                updateFivePriceData(data);
                return false;
            }
        };

        stockInfoCallback = new StockInfoCallback() {
            @Override
            public boolean call(StockInfoMessage data) {
                onStockInfo(data);
                return false;
            }
        };
    }

    protected void onStockInfo(StockInfoMessage data) {
        if (data == null) return;
        boolean stocked = false;
        int tradingStatus = data.getnTradingStatus();
        // Either status value 2 or 107 marks the chart as stopped; no other value changes it, and
        // this method never sets it back to false.
        if (tradingStatus == 2 || tradingStatus == 107) {
            stocked = true;
        }
        if (stocked) {
            if (minChartView != null) {
                minChartView.setStockStop(true);
            }
        }
    }

    protected void updateFivePriceData(QuoteInfoMessage data) {
        if (spi == null) {
            spi = new StockPriceInfo();
        }
        // Index quotes get all ten buy and ten sell levels zeroed rather than filled from the
        // message.
        spi.realQuotesLevel = 5;
        if ("i".equals(m_strStockType)) {//指数不变
            for (int i = 0; i < 10; i++) {
                if (spi.buyQuotersInfo[i] == null) {
                    spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                }
                spi.buyQuotersInfo[i].m_price = 0.0;
                spi.buyQuotersInfo[i].m_vol = 0;

                if (spi.sellQuotersInfo[i] == null) {
                    spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                }
                spi.sellQuotersInfo[i].m_price = 0.0;
                spi.sellQuotersInfo[i].m_vol = 0;
            }
        } else {//深沪股需要判断
            for (int i = 0; i < 10; i++) {
                if (spi.buyQuotersInfo[i] == null) {
                    spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                }
                // Only levels present in the message are overwritten; a missing level keeps its
                // previous price and volume. Prices are scaled by 10000, so an nPx of 123400
                // becomes 12.34.
                if (i < data.getBuyQuotes().length) {
                    spi.buyQuotersInfo[i].m_price = data.getBuyQuotes()[i].getnPx() / 10000.0;
                    spi.buyQuotersInfo[i].m_vol = data.getBuyQuotes()[i].getLlVolume();
                }
                if (i < data.getSellQuotes().length) {
                    if (spi.sellQuotersInfo[i] == null) {
                        spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                    }
                    spi.sellQuotersInfo[i].m_price = data.getSellQuotes()[i].getnPx() / 10000.0;
                    spi.sellQuotersInfo[i].m_vol = data.getSellQuotes()[i].getLlVolume();
                }
            }
        }
    }

    public void onMinExtraData(SpecialKlineMinMessage t) {
        if (t.klineMins.size() == 0) return;

        // The first character of the decimal security ID is dropped before comparing, so an ID of
        // 1600000 matches code 600000; bars for any other code are ignored.
        String stockCode = String.valueOf(t.klineMins.get(0).getnSecurityID());
        if (StringUtils.isEmpty(stockCode) || !stockCode.substring(1).equals(m_strStockCode)) return;

        // The first message becomes the accumulator; later messages append a copy of their bars to
        // it.
        if (klineMinMessage == null) klineMinMessage = t;
        else klineMinMessage.addAll(new ArrayList<>(t.klineMins));

        // The builder is created once per subscription and gets the previous close from spi at
        // that moment.
        if (dtlBuilder == null) {
            dtlBuilder = HqInterface.DayTimeLine.newBuilder();
            if (spi == null && (spi == null || 0.0 == spi.m_dPreClosePrice)) return;
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
        }
        dtlBuilder.setDate(TimeUtil.getCurrDate());
        // Only the bars of this message are appended, since earlier ones are already in the
        // builder.
        addNewSpecKlineMin(t, dtlBuilder);
        // The chart is redrawn only once a positive previous close is known; otherwise
        // fillSnapshot redraws when the close arrives.
        if (minChartView != null && spi != null && spi.m_dPreClosePrice > 0) reloadMinKline();

        timeLineMaxId = klineMinMessage != null ? klineMinMessage.klineMins.size() : 0;
    }

    /**
     * 更新昨收价,需要时重绘分时图
     */
    protected void fillSnapshot(SnapshotMessage data) {
        float lastPx = (float) data.getnPreClosePx() / 10000.0f;
        float newPx = (float) data.getnLastPx() / 10000.0f;
        if (spi == null) spi = new StockPriceInfo();
        // The previous close is scaled by 10000, so 105000 becomes 10.5.
        spi.m_dPreClosePrice = (float) data.getnPreClosePx() / 10000.0f;

        // Fills in the close for a timeline that was started before any snapshot arrived, then
        // redraws it.
        if (dtlBuilder != null && dtlBuilder.getPreClosePx() == 0) {
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
            reloadMinKline();
        }
        // Two decimal places are set on every snapshot.
        spi.DecimalNum = 2;
    }

    public void addNewSpecKlineMin(SpecialKlineMinMessage t, HqInterface.DayTimeLine.Builder dtl) {
        if (t == null) return;

        try {
            // Each bar becomes one timeline point; an exception stops the loop but points already
            // added remain in the builder.
            Iterator<SpecialKlineMinMessage.SpecKlineMin> iterator = t.it();
            while (iterator.hasNext()) {
                SpecialKlineMinMessage.SpecKlineMin aMin = iterator.next();
                HqInterface.TimeLine.Builder tl = HqInterface.TimeLine.newBuilder();
                tl.setAvgPx((float) aMin.getnAvePx() / 10000);
                tl.setId(aMin.getnTime());
                tl.setLastPx(aMin.getnLastPx() / 10000.0f);
                tl.setTime(DataUtils.getStringKlineTimeById(aMin.getnTime()));
                // Trade value is divided by 10000 and volume by 100, so an llVolume of 2500
                // becomes 25.0.
                tl.setTradeValue(aMin.getLlValue() / 10000.0);
                tl.setTradeVolume(aMin.getLlVolume() / 100.0);

                dtl.addTimeLine(tl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearklineMinMessage() {
        try {
            klineMinMessage = null;
            if (dtlBuilder != null) dtlBuilder.clear();
            // Resetting the previous close makes the next snapshot fill it again for the fresh
            // timeline.
            if (spi != null) spi.m_dPreClosePrice = 0;
            dtlBuilder = null;
            if (minChartView != null) minChartView.clearData();
            timeLineMaxId = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重绘分时图
     */
    public void reloadMinKline() {
        if (dtlBuilder == null) return;

        // Builds a snapshot of the builder; the builder itself keeps accumulating further bars.
        HqInterface.DayTimeLine build = dtlBuilder.build();
        QuotationDayTimeLine resultData = new QuotationDayTimeLine(build);

        //重新更新分时数据
        if (minChartView != null) {
        minChartView.clearData();
        minChartView.addTimeLines(resultData);
            minChartView.repaint();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping spi, recycling the chart bitmap and removing queued handler messages stop a
        // pending reconnect from touching the released chart.
        clearData();
        if (minChartView != null) {
            minChartView.recyleBitmap();
            minChartView = null;
        }
        if (baseHandler != null) baseHandler.removeCallbacksAndMessages(null);
    }

    private void clearData() {
        spi = null;
    }


    /**
     * 重新拉取数据
     */
    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Actions.ACTION_LOGIN_SUCCESS) || intent.getAction().equals(Actions.ACTION_REGIST_SUCCESS) || intent.getAction().equals(ActionDefine.ACTION_GET_AUTH_EXPERIENCE_SUCCESS) || intent.getAction().equals(ActionDefine.LOGOUT_ACTION)) {
            } else if (intent.getAction().equals(ActionDefine.PUSH_RECONNECT)) {
                // The pending request is keyed by the integer market value followed by the stock
                // code.
                JrjSocketPushEasyNet.getIns().cancelRequestCallback(IOUtils.getIntegerStockMarket(m_strStockMarket) + m_strStockCode);
                if (reConnectRunable == null) reConnectRunable = new Runnable() {
                    @Override
                    public void run() {
                        if (isVisible) getPushStockData();
                    }
                };
                if (baseHandler != null) {
                    // Removing the runnable before posting collapses several reconnect broadcasts
                    // within 50 ms into a single re-subscribe.
                    baseHandler.removeCallbacks(reConnectRunable);
                    baseHandler.postDelayed(reConnectRunable, 50);
                }
            } else if (intent.getAction().equals(ActionDefine.PUSH_REPEATE_LOGIN)) {
            }
        }

    }

    /**
     * Created lazily and reused, so removeCallbacks matches the instance that was posted earlier.
     */
    private Runnable reConnectRunable;
}
