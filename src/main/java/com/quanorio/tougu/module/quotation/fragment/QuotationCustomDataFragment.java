/*
 * Keeps a live intraday minute chart for one stock fed by socket push. onCreate builds the
 * callbacks and attaches them to the shared listener. Becoming visible or resuming calls
 * getPushStockData, which wipes the old minute data and subscribes; pausing or becoming hidden
 * unsubscribes. Incoming minute records are filtered by stock code, accumulated and appended to
 * dtlBuilder, then the chart is redrawn once a pre-close price is known. Snapshot messages supply
 * that pre-close price, and a PUSH_RECONNECT broadcast resubscribes after a 50 ms delay.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.tendcloud.dot.DotFragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  定制数据源的Fragment
 */
public abstract class QuotationCustomDataFragment extends Fragment {

	
	/**
	 * Identity of the shown stock; getPushStockData requires market, type and code to be
	 * non-empty, and onMinExtraData matches incoming security IDs against m_strStockCode.
	 */
	protected String m_strStockName = "";
	protected String m_strStockCode = "";
	protected String m_strStockMarket = "";
	protected String m_strStockType = "i";//股票类型 默认ｉ


	public int currentType;

	/**
	 * Starts true so onResume can subscribe before any setUserVisibleHint call; the reconnect
	 * runnable also reads it.
	 */
	protected boolean isVisible = true /*当前Fragment是否可见 */;
	protected TgMinChart minChartView;//分时走势图


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// initUtils runs before initView, so subclass helpers exist when views are bound.
		View rootView = inflater.inflate(getLayoutResId(), null);
		initUtils();
		initView(rootView);
		return rootView;
	}

	protected void initUtils() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		spi = new StockPriceInfo();

		// initPushCallBack must run first, or addPushCallBack would register null callbacks on the
		// listener.
		initPushCallBack();
		addPushCallBack();
	}
	


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The filter holds only PUSH_RECONNECT; onDetach unregisters the receiver through
		// getActivity.
		innerReceiver = new InnerReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionDefine.PUSH_RECONNECT);
		activity.registerReceiver(innerReceiver, filter);
	}

	@Override
	public synchronized void onDetach() {
		super.onDetach();
		if(innerReceiver != null && getActivity()!= null){
			getActivity().unregisterReceiver(innerReceiver);
		}
	}

	protected void initView(View contentView) {
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility is reported to analytics here only while resumed; onResume and onPause report
		// the other cases.
		if(isResumed()) {
			DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
		}
		// 标志当前Fragment是否可见
		isVisible = isVisibleToUser;

		// Becoming visible subscribes only if no request is outstanding; becoming hidden closes
		// this stock's push and resets the flag so the next show resubscribes.
		if(isVisibleToUser && !hasSendPushData && !StringUtils.isEmpty(m_strStockCode)){
			getPushStockData();
		}else if(!isVisibleToUser && !StringUtils.isEmpty(m_strStockCode)){
			hasSendPushData = false;
			PushMessageControl.getIns().closeSocketPush(m_strStockMarket,m_strStockCode);
		}
	}


	public void onResume() {
		super.onResume();
		if(getUserVisibleHint()) {
			DotFragmentManager.onVisibilityChangedToUser(this, true, false);
		}
		// onPause cleared hasSendPushData, so a visible fragment resubscribes on every resume.
		if(isVisible && !hasSendPushData){
			getPushStockData();
		}
	}

	public void onPause() {
		super.onPause();
		if(getUserVisibleHint()) {
			DotFragmentManager.onVisibilityChangedToUser(this, false, false);
		}
		// Pausing closes push, and the resubscribe on resume clears and rebuilds the minute data.
		cancelPushStockData();
	}

	public  void cancelPushStockData(){
		// The flag is reset even when market or code is empty, so a later getPushStockData is
		// never blocked.
		hasSendPushData = false;
		if(!TextUtils.isEmpty(m_strStockMarket) && !TextUtils.isEmpty(m_strStockCode)) {
            PushMessageControl.getIns().closeSocketPush(m_strStockMarket,m_strStockCode);
		}
	}

	public void getPushStockData(){
		if(    !TextUtils.isEmpty(m_strStockMarket)
				&& !TextUtils.isEmpty(m_strStockType) && !TextUtils.isEmpty(m_strStockCode)){
			// The flag is set before the request so visibility and resume paths don't send a
			// duplicate; clearing first makes the new stream rebuild the chart instead of
			// appending to stale points.
			hasSendPushData = true;
			clearklineMinMessage();
            PushMessageControl.getIns().getStockQuickData(m_strStockMarket, m_strStockType, m_strStockCode, levelTwoMessageLisener);
		}
	}



	class InnerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Login, registration, auth and logout actions take no action here.
			if (intent.getAction().equals(Actions.ACTION_LOGIN_SUCCESS)
					|| intent.getAction().equals(
							Actions.ACTION_REGIST_SUCCESS)
					|| intent.getAction().equals(
							ActionDefine.ACTION_GET_AUTH_EXPERIENCE_SUCCESS)
							|| intent.getAction().equals(ActionDefine.LOGOUT_ACTION)){


			} else if (intent.getAction().equals(ActionDefine.PUSH_RECONNECT)) {
				// The pending request is keyed by the numeric market value followed by the code
				// string.
				JrjSocketPushEasyNet.getIns().cancelRequestCallback(IOUtils.getIntegerStockMarket(m_strStockMarket) + m_strStockCode);
				// One runnable is reused so removeCallbacks cancels any earlier scheduled run;
				// several reconnect broadcasts within 50 ms collapse into one resubscribe.
				if (reConnectRunable == null) {
					reConnectRunable = new Runnable()
					{
						@Override
						public void run()
						{
							// Visibility is checked when the runnable runs, not when the broadcast
							// arrives.
							if (isVisible) {
								getPushStockData();
							}
						}
					};
				}

				if (baseHandler != null) {
					baseHandler.removeCallbacks(reConnectRunable);
					baseHandler.postDelayed(reConnectRunable, 50);
				}

			} else if (intent.getAction().equals(ActionDefine.PUSH_REPEATE_LOGIN))
			{
				
			}
		}

		
	}
	private Runnable reConnectRunable;
	private InnerReceiver innerReceiver;

	int _talking_data_codeless_plugin_modified;

	protected static class FragmentHandler extends Handler {

		/**
		 * The handler holds the fragment weakly so queued messages don't keep it alive.
		 */
		private final WeakReference<Fragment> weakReference;

		public FragmentHandler(Fragment fragment) {
			this.weakReference = new WeakReference<Fragment>(fragment);
		}


	}

	// ///////////////////////////////////////////////////////////////////////////
	// 处理通用message
    
	protected final FragmentHandler baseHandler =  new FragmentHandler(this){
        public void dispatchMessage(Message msg) 
		{
			super.dispatchMessage(msg);
		};
	};






	abstract protected int getLayoutResId();




    protected StockPriceInfo spi;

    public boolean hasSendPushData = false;

	/**
	 * Set to the count of accumulated minute records after each incremental message; reset to 0 by
	 * clearklineMinMessage.
	 */
	protected int timeLineMaxId = 0;//记录分时最后一条数据的id
	/**
	 * Created from the first minute message after a clear; holds the pre-close price and every
	 * timeline point that reloadMinKline draws.
	 */
	protected HqInterface.DayTimeLine.Builder dtlBuilder = null;//分时数据

	/**
	 * The first message object after a clear is kept and later messages' records are appended to
	 * it.
	 */
	protected SpecialKlineMinMessage klineMinMessage = null;// 增量分钟数据
	/**
	 * Passed to getStockQuickData; connection events are ignored, and data arrives through the
	 * callbacks added in addPushCallBack.
	 */
	protected ReceiveMsgListener levelTwoMessageLisener = new ReceiveMsgListener () {
		@Override
		public void onStartConnect() {
		}

		@Override
		public void onConnectSuccess() {

		}

		@Override
		public void onConnectError() {

		}
	};


	private StockInfoCallback stockInfoCallback;

	protected void addPushCallBack(){
        levelTwoMessageLisener.addSpecialKlineMinCallback(specialKlineMinCallback);
		levelTwoMessageLisener.addSnapshotCallback(snapshotCallback);
	}
    protected SpecialKlineMinCallback specialKlineMinCallback;
	protected SnapshotCallback snapshotCallback;
    protected QuoteInfoCallback quoteInfoCallback;
    protected void initPushCallBack(){

        specialKlineMinCallback = new SpecialKlineMinCallback() {
            @Override
            public boolean call(SpecialKlineMinMessage cusMessage) {
                onMinExtraData(cusMessage);
                return false;
            }
        };
        //深推数据分价表
        snapshotCallback = new SnapshotCallback() {
            @Override
            public boolean call(SnapshotMessage snapshorMessage) {
                // Snapshots are applied only while the fragment is attached.
                if (isAdded()) {
                    fillSnapshot(snapshorMessage);
                }
                return false;
            }
        };

	}
    /**
     * 处理增量分钟数据
     */
    public void onMinExtraData(SpecialKlineMinMessage message) {
        // Only the first record's security ID is checked; the whole message is accepted or dropped
        // on it.
        if(message.klineMins.size() == 0){
            return;
        }
        String strMessageCode = String.valueOf(message.klineMins.get(0).getnSecurityID());

        if (StringUtils.isEmpty(strMessageCode)) {
            return;
        }

        // The ID's first character is dropped before comparing, e.g. ID 1600000 gives "600000",
        // which matches code "600000".
        if(!strMessageCode.substring(1).equals(m_strStockCode)){
            return;
        }


        if(klineMinMessage == null) {
            klineMinMessage = message;
        }else{
            klineMinMessage.addAll(new ArrayList<SpecialKlineMinMessage.SpecKlineMin>(message.klineMins));
        }



        // When spi is null the method returns just after creating the builder, so that message's
        // records reach klineMinMessage but not the builder.
        if(dtlBuilder == null) {
            this.dtlBuilder = HqInterface.DayTimeLine.newBuilder();
            if(spi == null) {
                return;
            }
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
        }
        // The date is refreshed on every message.
        dtlBuilder.setDate(TimeUtil.getCurrDate());
        addNewSpecKlineMin(message, dtlBuilder);
        // Drawing waits for a positive pre-close price; fillSnapshot redraws once it supplies one.
        if (minChartView != null && spi != null && spi.m_dPreClosePrice > 0) {
            reloadMinKline();
        }
        this.timeLineMaxId = klineMinMessage != null ? klineMinMessage.klineMins.size() : 0;

    }
    /**
     * 填充深推信息 价表信息
     */
    protected void fillSnapshot(SnapshotMessage message) {
        // Prices arrive in ten-thousandths, e.g. 123400 becomes 12.34.
        float preClosePrice = message.getnPreClosePx()/10000f;
        float currentPrice = message.getnLastPx()/10000f;
        int upDown = currentPrice > 0 ?  1:(currentPrice == 0 ? 0:-1 );
        if(spi == null){
            spi = new StockPriceInfo();
        }
        spi.m_dPreClosePrice = message.getnPreClosePx()/10000f;
        // 昨收价尚未设置时补上并重画
        if (this.dtlBuilder != null) {
            float preClosePx = dtlBuilder.getPreClosePx();
            // A zero pre-close means the builder was created before any snapshot, e.g. right after
            // clearklineMinMessage zeroed spi, so it is filled in and the chart redrawn.
            if (preClosePx == 0) {
                this.dtlBuilder.setPreClosePx((float)spi.m_dPreClosePrice);
                reloadMinKline();
            }
        }
        spi.DecimalNum = 2;
    }


    /**
     * 增量数据处理
     */
    public void addNewSpecKlineMin(SpecialKlineMinMessage message, HqInterface.DayTimeLine.Builder dtlBuilder) {
        if (message != null) {
            try {
                Iterator<SpecialKlineMinMessage.SpecKlineMin> it = message.it();
                while (it.hasNext()) {
                    SpecialKlineMinMessage.SpecKlineMin specKlineMin = it.next();
                    HqInterface.TimeLine.Builder timeLineBuilder = HqInterface.TimeLine.newBuilder();
                    // Average, last price and trade value are divided by 10000 and volume by 100,
                    // e.g. volume 250000 becomes 2500.0; nTime serves as both the point id and the
                    // source of its time string.
                    timeLineBuilder.setAvgPx(specKlineMin.getnAvePx() / 10000f);
                    timeLineBuilder.setId(specKlineMin.getnTime());
                    timeLineBuilder.setLastPx(specKlineMin.getnLastPx() / 10000f);
                    timeLineBuilder.setTime(DataUtils.getStringKlineTimeById(specKlineMin.getnTime()));
                    timeLineBuilder.setTradeValue(specKlineMin.getLlValue() / 10000d);
                    timeLineBuilder.setTradeVolume(specKlineMin.getLlVolume() / 100d);
                    dtlBuilder.addTimeLine(timeLineBuilder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    public void clearklineMinMessage(){
        try {
            klineMinMessage = null;
            if(dtlBuilder!=null){
                dtlBuilder.clear();
            }
            if(spi!=null){
                // Zeroing the pre-close makes onMinExtraData skip redraws until a snapshot
                // supplies a new one.
                spi.m_dPreClosePrice = 0;
            }
            dtlBuilder = null;
            if(minChartView != null){
                minChartView.clearData();
            }
            timeLineMaxId = 0;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重画分钟线
     */
    public void reloadMinKline() {
        if(dtlBuilder == null) return;
        // Every redraw builds the whole day from the builder, clears the chart and replays all
        // points.
        HqInterface.DayTimeLine dayTimeLine = dtlBuilder.build();
        QuotationDayTimeLine dl = new QuotationDayTimeLine(dayTimeLine);
        if(minChartView != null) {
            minChartView.clearData();
            minChartView.addTimeLines(dl);
            minChartView.repaint();
        }
    }

	
	   
    @Override
	public void onDestroy() {
		super.onDestroy();
        // clearData drops spi, so a late minute message returns before filling the builder.
        clearData();
		if (minChartView != null) {
			// The bitmap is released and the reference nulled; drawing paths check minChartView
			// for null and skip the chart.
			minChartView.recyleBitmap();
			minChartView = null;
		}
		
		if (baseHandler != null) {
			// This also removes a pending reconnect runnable, so it cannot resubscribe after
			// destroy.
			baseHandler.removeCallbacksAndMessages(null);
		}

	}

	private void clearData() {
        spi = null;
    }


	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Analytics is told the view was created.
		DotFragmentManager.onViewCreated(this, view, savedInstanceState);
	}

}
