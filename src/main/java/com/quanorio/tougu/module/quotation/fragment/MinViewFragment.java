/*
 * Shows a live intraday minute chart for one stock, fed by socket push. The fragment arguments
 * supply the stock's name, code, market and type. Visibility changes, resume and pause start or
 * close the push subscription, and hasSendPushData keeps a subscription from being sent twice.
 * Snapshot pushes store the previous close in spi. Minute-bar pushes for this stock are gathered
 * into klineMinMessage and turned into time-line entries in dtlBuilder, which is rebuilt into the
 * chart once a previous close is known. A PUSH_RECONNECT broadcast cancels the pending request and
 * sends the subscription again 50 ms later.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.ActionDefine;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.fragments.base.BaseFragment;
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
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.DataUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MinViewFragment extends BaseFragment {

	protected String m_strStockName = "";// 股票中文名称
	protected String m_strStockCode = "";// 股票代码
	protected String m_strStockMarket = "";// 股票市场（sh,sz）
	protected String m_strStockType = "";// 股票类型
	/**
	 * Mirrors the last user-visible hint. It starts true, so onResume subscribes even if
	 * setUserVisibleHint is never called.
	 */
	protected boolean isVisible = true;

	private InnerReceiver innerReceiver;
	/**
	 * True while a subscription is active. getPushStockData sets it; onPause and hiding the page
	 * clear it.
	 */
	public boolean hasSendPushData = false;
	private TgMinChart minChartView;

	/**
	 * Number of minute bars gathered after the latest kline push, or 0 after clearklineMinMessage.
	 */
	protected int timeLineMaxId = 0;
	StockPriceInfo spi;
	/**
	 * Holds today's time-line entries. It is null until the first kline push after a subscription,
	 * and the previous close is copied into it once known.
	 */
	protected HqInterface.DayTimeLine.Builder dtlBuilder = null;
	/**
	 * Every minute bar received since the last subscription. The first message is kept as it is,
	 * and later ones are appended to it.
	 */
	protected SpecialKlineMinMessage klineMinMessage = null;
	protected QuoteInfoCallback quoteInfoCallback;
	private StockInfoCallback stockInfoCallback;
	protected SnapshotCallback snapshotCallback;
	protected SpecialKlineMinCallback specialKlineMinCallback;

	// 推送回调
	protected ReceiveMsgListener levelTwoMessageLisener = new ReceiveMsgListener() {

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

	/**
	 * Only used to post the reconnect runnable; handleMessage does nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		}
	};

	private Runnable reConnectRunable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class view is hidden and then replaced by the inflated layout, which is the
		// view returned.
		View root = super.onCreateView(inflater, container, savedInstanceState);
		root.setVisibility(View.GONE);

		root = inflater.inflate(R.layout.jrj_fragment_min_view, null, false);
		minChartView = (TgMinChart) root.findViewById(R.id.minchartview_min_view);

		getParamsFromIntent(getArguments());
		initData();
		return root;
	}

	private void initData() {
		minChartView.setViewLand(false);
		spi = new StockPriceInfo();

		initPushCallBack();

	}

	/**
	 * The name is converted with toDBC and cut to 8 characters, so "ABCDEFGHIJ" becomes
	 * "ABCDEFGH". A market that is null or contains "sh" becomes "cn.sh"; otherwise one containing
	 * "sz" becomes "cn.sz", and any other value is kept. Keys that are absent leave "". A missing
	 * stockCode calls finish() and skips reading the market and type.
	 */
	protected void getParamsFromIntent(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		// 股票名称
		if (bundle.containsKey("stockName")) {
			m_strStockName = bundle.getString("stockName");
			m_strStockName = IMinChartPresenter.toDBC(m_strStockName);
			if (m_strStockName != null && m_strStockName.length() > 8)
				m_strStockName = m_strStockName.substring(0, 8);
		}

		// 股票代码
		if (bundle.containsKey("stockCode")) {
			m_strStockCode = bundle.getString("stockCode");
		} else {
			finish();
			return;
		}

		// 股票市场
		if (bundle.containsKey("stockMarket")) {
			m_strStockMarket = bundle.getString("stockMarket");
			if (m_strStockMarket == null || m_strStockMarket.contains("sh")) {
				m_strStockMarket = "cn.sh";
			} else if (m_strStockMarket.contains("sz")) {
				m_strStockMarket = "cn.sz";
			}
		}

		// 股票类型
		if (bundle.containsKey("stockType")) {
			m_strStockType = bundle.getString("stockType");
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		innerReceiver = new InnerReceiver();

		// 注册BroadcaseReceiver
		IntentFilter intentFilter = new IntentFilter();

		// 推送重连
		intentFilter.addAction(ActionDefine.PUSH_RECONNECT);

		// Only PUSH_RECONNECT is in the filter, so this receiver gets no other action.
		activity.registerReceiver(innerReceiver, intentFilter);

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
		// The push is closed and the flag cleared only when the page is hidden.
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
		// Subscribes again after onPause cleared the flag, but only if the page was last reported
		// visible.
		if (isVisible && !hasSendPushData) {
			getPushStockData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		hasSendPushData = false;
		// Closes the subscription even when the stock code is empty.
		PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
	}

	/**
	 * 获取股票推送实时数据
	 */
	public void getPushStockData() {
		hasSendPushData = true;

		// Drops the old series so that bars from the new subscription are not appended onto it.
		clearklineMinMessage();

		// The callbacks are attached before the request is sent.
		addPushCallBack();
		PushMessageControl.getIns().getStockQuickData(m_strStockMarket, m_strStockType, m_strStockCode, levelTwoMessageLisener);
		Log.v("TAG", "00000====" + isVisible + "==" + m_strStockMarket + "==" + m_strStockCode + "==" + m_strStockType);
	}

	protected void addPushCallBack() {

		levelTwoMessageLisener.addSpecialKlineMinCallback(specialKlineMinCallback);
		levelTwoMessageLisener.addSnapshotCallback(snapshotCallback);

	}

	/**
	 * 初始化socket推送数据的回调
	 */
	protected void initPushCallBack() {
		specialKlineMinCallback = new SpecialKlineMinCallback() {

			@Override
			public boolean call(SpecialKlineMinMessage message) {
				onMinExtraData(message);
				return false;
			}
		};

		snapshotCallback = new SnapshotCallback() {

			@Override
			public boolean call(SnapshotMessage message) {
				// Snapshots are ignored while the fragment is not added.
				if (isAdded()) {
					fillSnapshot(message);
				}
				return false;
			}
		};

		quoteInfoCallback = new QuoteInfoCallback() {

			@Override
			public boolean call(QuoteInfoMessage message) {
				getFivePriceData(message);
				return false;
			}
		};

		stockInfoCallback = new StockInfoCallback() {

			@Override
			public boolean call(StockInfoMessage message) {

				onStockInfo(message);

				return false;
			}
		};
	}

	/**
	 * 股票信息
	 *
	 * @param message
	 */
	private void onStockInfo(StockInfoMessage message) {
		if (message == null)
			return;
		// A trading status of 2 or 107 counts as suspended. The chart's stop flag is set here and
		// never cleared.
		boolean isSuspendTrade = message.getnTradingStatus() == 2 || message.getnTradingStatus() == 107;
		if (isSuspendTrade && minChartView != null) {
			minChartView.setStockStop(true);
		}

	}

	/**
	 * 填充一档报价信息
	 *
	 * @param message
	 */
	protected void getFivePriceData(QuoteInfoMessage message) {

		// Sets 10 quote levels for level type 2 and 5 otherwise. For type "i", all 10 buy and sell
		// levels are zeroed. For other types, prices are divided by 10000, so nPx 123400 becomes
		// 12.34. Levels beyond the message's arrays keep their earlier values.
		if (spi == null)
			spi = new StockPriceInfo();

		// 判断登录信息
		if (UserInfo.getInstance().getLevelType() == 2)
			spi.realQuotesLevel = 10;
		else
			spi.realQuotesLevel = 5;

		if ("i".equals(m_strStockType)) {
			for (int i = 0; i < 10; i++) {
				// 买盘

				if (spi.buyQuotersInfo[i] == null)
					spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();

				spi.buyQuotersInfo[i].m_price = 0;
				spi.buyQuotersInfo[i].m_vol = 0;
				// 卖盘

				if (spi.sellQuotersInfo[i] == null)
					spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();

				spi.sellQuotersInfo[i].m_price = 0;
				spi.sellQuotersInfo[i].m_vol = 0;
			}

		} else {
			for (int i = 0; i < 10; i++) {
				// 买盘

				if (spi.buyQuotersInfo[i] == null)
					spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();

				if (i < message.getBuyQuotes().length) {
					spi.buyQuotersInfo[i].m_price = message.getBuyQuotes()[i].getnPx() / 10000d;
					spi.buyQuotersInfo[i].m_vol = message.getBuyQuotes()[i].getLlVolume();
				}
				// A sell entry is only created when the message has a quote at this index.
				if (i < message.getSellQuotes().length) {
					// 卖盘

					if (spi.sellQuotersInfo[i] == null)
						spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();

					spi.sellQuotersInfo[i].m_price = message.getSellQuotes()[i].getnPx() / 10000d;
					spi.sellQuotersInfo[i].m_vol = message.getSellQuotes()[i].getLlVolume();
				}

			}
		}

	}

	/**
	 * 填充分时图
	 *
	 * @param klineMinMessage
	 */
	protected void onMinExtraData(SpecialKlineMinMessage klineMinMessage) {
		Log.v("TAG", "1111====" + isVisible + "==" + m_strStockMarket + "==" + m_strStockCode + "==" + m_strStockType);
		// The bars' security id must equal the stock code once its first character is dropped. For
		// example, id 1600000 gives "600000", which matches code "600000".
		if (klineMinMessage.klineMins.size() == 0)
			return;
		Log.v("TAG", "1111====" + klineMinMessage.klineMins.size());
		String code = String.valueOf(klineMinMessage.klineMins.get(0).getnSecurityID());
		if (StringUtils.isEmpty(code) || !code.substring(1).equals(m_strStockCode))
			return;

		if (this.klineMinMessage == null) {
			this.klineMinMessage = klineMinMessage;
		} else {
			ArrayList<SpecialKlineMinMessage.SpecKlineMin> klineMins = new ArrayList<SpecialKlineMinMessage.SpecKlineMin>(klineMinMessage.klineMins);
			this.klineMinMessage.addAll(klineMins);
		}
		// The first kline push after a subscription creates the builder. If spi is null, the
		// method returns with this message's bars kept in klineMinMessage but not added to the
		// builder, and the previous close left unset.
		if (dtlBuilder == null) {

			dtlBuilder = HqInterface.DayTimeLine.newBuilder();
			if (spi == null) {
				return;
			}
			dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);

		}
		dtlBuilder.setDate(TimeUtil.getCurrDate());
		// Only this push's bars are added; earlier bars are already in the builder.
		addNewSpecKlineMin(klineMinMessage, dtlBuilder);
		// The chart is drawn only once a previous close above 0 is known, because the chart has no
		// base price without it.
		if (minChartView != null && spi != null && spi.m_dPreClosePrice > 0) {
			reloadMinKline();
		}
		if (this.klineMinMessage != null) {
			timeLineMaxId = this.klineMinMessage.klineMins.size();
		} else {
			timeLineMaxId = 0;
		}
	}

	protected void fillSnapshot(SnapshotMessage message) {
		message.getnPreClosePx();
		float lastPrice = message.getnLastPx() / 10000.0f;
		int lastPriceSign = lastPrice > 0.0f ? 1 : lastPrice == 0.0f ? 0 : -1;
		if (spi == null) {
			spi = new StockPriceInfo();
		}
		// Prices arrive scaled by 10000, so 105000 becomes 10.5.
		spi.m_dPreClosePrice = message.getnPreClosePx() / 10000.0f;
		// When kline bars arrived before any snapshot, the builder got a previous close of 0. The
		// first snapshot fills it in and draws the waiting chart.
		if (this.dtlBuilder != null && this.dtlBuilder.getPreClosePx() == 0.0f) {
			this.dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
			reloadMinKline();
		}
		spi.DecimalNum = 2;
		spi.m_dPreClosePrice = message.getnPreClosePx() / 10000.0f;
	}

	/**
	 * 添加新的数据
	 *
	 * @param specialKlineMinMessage1
	 * @param bd
	 */
	public void addNewSpecKlineMin(SpecialKlineMinMessage specialKlineMinMessage1, HqInterface.DayTimeLine.Builder bd) {
		if (specialKlineMinMessage1 == null)
			return;
		try {
			Iterator<SpecialKlineMinMessage.SpecKlineMin> it = specialKlineMinMessage1.it();
			while (it.hasNext()) {
				SpecialKlineMinMessage.SpecKlineMin specKlineMin = it.next();

				HqInterface.TimeLine.Builder timeLineBuilder = HqInterface.TimeLine.newBuilder();
				timeLineBuilder.setAvgPx(specKlineMin.getnAvePx() / 10000f);
				timeLineBuilder.setId(specKlineMin.getnTime());
				timeLineBuilder.setLastPx(specKlineMin.getnLastPx() / 10000f);
				timeLineBuilder
						.setTime(DataUtils.getStringKlineTimeById(specKlineMin.getnTime()));
				timeLineBuilder.setTradeValue(specKlineMin.getLlValue() / 10000d);
				timeLineBuilder
						.setTradeVolume(specKlineMin.getLlVolume() / 100d);

				bd.addTimeLine(timeLineBuilder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearklineMinMessage() {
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
	 * Builds a snapshot of the ever-growing builder each time and replaces all chart data with it,
	 * so every push redraws the whole series.
	 */
	public void reloadMinKline() {
		if (dtlBuilder == null || minChartView == null)
			return;
		HqInterface.DayTimeLine dtl = dtlBuilder.build();
		// 转化成分时图数据
		QuotationDayTimeLine resp = new QuotationDayTimeLine(dtl);
		minChartView.clearData();
		minChartView.addTimeLines(resp);
		// 绘制刷新
		minChartView.repaint();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// spi is cleared and the chart is recycled and nulled, so later callbacks that check
		// minChartView skip drawing. Pending reconnects are also removed.
		clearData();
		if (minChartView != null) {
			minChartView.recyleBitmap();
			minChartView = null;
		}

		if (handler != null)
			handler.removeCallbacksAndMessages(null);

	}

	private void clearData() {
		spi = null;
	}

	class InnerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Login, registration, auth and logout actions are not handled, and neither is
			// PUSH_REPEATE_LOGIN.
			if (intent.getAction().equals(Actions.ACTION_LOGIN_SUCCESS)
					|| intent.getAction().equals(Actions.ACTION_REGIST_SUCCESS)
					|| intent.getAction().equals(ActionDefine.ACTION_GET_AUTH_EXPERIENCE_SUCCESS)
					|| intent.getAction().equals(ActionDefine.LOGOUT_ACTION)) {

			} else if (intent.getAction().equals(ActionDefine.PUSH_RECONNECT)) {
				// 重新连接推送
				JrjSocketPushEasyNet.getIns()
						.cancelRequestCallback(IOUtils.getIntegerStockMarket(m_strStockMarket) + m_strStockCode);
				// The runnable is created once and reused, so removeCallbacks can find an earlier
				// post.
				if (reConnectRunable == null) {
					reConnectRunable = new Runnable() {

						@Override
						public void run() {
							if (isVisible)
								getPushStockData();
						}
					};
				}
				if (handler != null) {
					// Removing before posting turns a burst of reconnect broadcasts into one
					// subscription. getPushStockData runs even when hasSendPushData is already
					// true, so the push is requested again as long as the page is visible.
					handler.removeCallbacks(reConnectRunable);
					handler.postDelayed(reConnectRunable, 50);
				}
			} else if (intent.getAction().equals(ActionDefine.PUSH_REPEATE_LOGIN)) {
			}
		}
	}
}
