package com.quanorio.tougu.module.quotation.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.module.quotation.activity.QuotationLandActivity;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.module.quotation.listener.TopParentScrollListener;
import com.quanorio.tougu.module.quotation.listener.TopSwipRefreshListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.utils.Utils;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.renroren.jrjsdkdemo.R;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.view.GuideItemView;
import mh.quotationchart.stock.view.KLineView;

public abstract class QuotationsBaseFragment extends AbstractQuotationFragment  implements
		AppOper, QuotationTimeLineDataChangeInterface,TradeBuyOrSellRequestCallBack {
	protected LinearLayout layoutMainGuide;   //主技术指标Guid
	protected LinearLayout layoutGuide;   //副技术指标Guide
	protected LinearLayout layoutTitle;
	protected TextView tv_m_date, tv_m_price, tv_m_vol, tv_m_avg, tv_m_diff;
	boolean mIsNeedRefresh = true;
	String kLineMaxId;
	protected boolean isAutoRefreshRequest = false;
	protected List<NewsListItemObj> mListData;
	private boolean isViewPagerSetted = false;
	private HqInterface.MarketType marketType;
	protected ViewPager mViewPager;
	/**
	 * Keyed by fragment instance and filled in getItem. Lookups work only because getItem hands
	 * back the same cached instance for each position.
	 */
	private Map<Fragment, TopSwipRefreshListener> bottomPageRefreshLisMap = new HashMap<Fragment, TopSwipRefreshListener>();
	private Map<Fragment, TopParentScrollListener> topParentScrollLisMap = new HashMap<Fragment, TopParentScrollListener>();

	protected float curPrice;
	StockPriceInfo spi;

	private View mklineArrow;

	protected float preClose;
	private boolean mAlarmStatus = false;
	private Runnable mRefreshRunnable;// 行情刷新线程
	private MyRefreshReceiver myRefreshReceiver = new MyRefreshReceiver();
	private View view;
	boolean mIsRefreshRegist;
	private KLineView v_kView;

	protected boolean showMLine = false;

	private String TITLES[];
	private int infoTypeIndex;

	@Override
	protected ChartData.DiagramStyle[] getChartDiagramStyles() {
		// The order here matches the tab indexes used in setChartTabSelectedByDiagramStyle: MLine
		// 0, FiveMLine 1, Day 2, Week 3, Month 4. Reordering breaks that mapping.
		ChartData.DiagramStyle[] qinarys = {
				ChartData.DiagramStyle.MLine,
				ChartData.DiagramStyle.FiveMLine,
				ChartData.DiagramStyle.KLine_Day,
				ChartData.DiagramStyle.KLine_Week,
				ChartData.DiagramStyle.KLine_Month,
				ChartData.DiagramStyle.None // /占位用
		};
		return qinarys;
	}

	public class MyFragmentAdapter extends FragmentPagerAdapter {

		private SparseArray<Fragment> mapFragment = new SparseArray<Fragment>();

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		public SparseArray<Fragment> getFragmentArray() {
			return mapFragment;
		}
		public void clearCache() {
			if (mapFragment != null) {
				mapFragment.clear();
				mapFragment = null;
			}
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Fragments are cached per position, so each position gets one instance and its
			// listeners are registered once.
			Fragment item = mapFragment.get(position);

			if (item == null) {
				Bundle args = new Bundle();
				// Only non-empty values are passed, so a receiving fragment must allow these keys
				// to be absent.
				if (!TextUtils.isEmpty(m_strStockCode)) {
					args.putString("stockCode", m_strStockCode); // 传递代码过去
				}
				if (!TextUtils.isEmpty(m_strStockName)) {
					args.putString("stockName", m_strStockName); // 传递名称过去
				}
				if (!TextUtils.isEmpty(m_strStockMarket)) {
					args.putString("stockMarket", m_strStockMarket); // 传递Market过去
				}
				if(!TextUtils.isEmpty(m_strStockType)){
					args.putString("stockType", m_strStockType); // 传递Type过去
				}
				item = getFragItem(position, args);
				// A null fragment is not cached, so the next call for this position asks
				// getFragItem again.
				if( item == null ) {
					return item;
				}
				item.setArguments(args);
				mapFragment.put(position, item);
				if (item instanceof TopSwipRefreshListener) {
					TopSwipRefreshListener lis = (TopSwipRefreshListener) item;
					bottomPageRefreshLisMap.put(item, lis);
				}
				if (item instanceof TopParentScrollListener) {
					TopParentScrollListener lis = (TopParentScrollListener) item;
					topParentScrollLisMap.put(item, lis);
				}
			}

			return item;
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

	}

	/**
	 * 当list的item被点击时回调
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Position 0 maps to index -1. The resulting exception is swallowed by the catch, so
			// that row does nothing.
			int index = position - 1;
			// F10
			if (1 == infoTypeIndex) {
				// 判断其相应的index的isF10Open状态,改变为相反
				boolean isopen = mListData.get(index).ismIsF10Open();
				mListData.get(index).setmIsF10Open(isopen?false:true);
			}
		} catch (Exception e) {
		}
	}

	private void startRun() {
		if (handler == null)
			return;
		// Remove any pending run first, so repeated calls never stack a second timer.
		handler.removeCallbacks(mRefreshRunnable);
		int refreshTime = HqRefreshControl.getInstance().getRefreshTime();
		// A refresh time of 0 or less disables polling, and the callback stays removed. When
		// polling is on, the data request is skipped while hidden or not needed, but the next run
		// is still scheduled.
		if (refreshTime > 0) {
			if (isVisible) {
				if (mIsNeedRefresh) {
					// Set before requestData so the request is marked as timer-driven rather than
					// user-driven.
					isAutoRefreshRequest = true;
					requestData();
				}
			}
			handler.postDelayed(mRefreshRunnable, refreshTime);
		}

	}

	private void stopRun() {
		if (handler == null)
			return;
		handler.removeCallbacks(mRefreshRunnable);
	}

	private void showErrorDialog(String msg) {
		showAlert(msg);
	}

	private boolean showTradeMX() {
		// The trade detail view is shown only for the one-day minute chart, outside the HK market,
		// and only when a subclass enables showTradeView.
		return showTradeView()
				&& curDiagramStyle == ChartData.DiagramStyle.MLine
				&& marketType!=HqInterface.MarketType.HK
				&& minChartView != null
				&& minChartView.getMinChartType() == TgMinChart.MinChartType.mtDay;
	}

	private class MyRefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION
					.equals(intent.getAction())) {
				// When connectivity is lost, stop polling and close the socket push for this
				// stock. When it returns, push is resubscribed only if visible, but polling always
				// restarts.
				if (intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
					stopRun();
					PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
				} else {
					NetworkInfo info = (NetworkInfo) intent.getExtras().get(
							ConnectivityManager.EXTRA_NETWORK_INFO);// 获取NetworkInfo对象
					if (info != null && info.isConnected()) {
						if (isVisible) {
							getPushStockData();
						}
						startRun();
					}
				}
			}
		}
	}

	private void registerReceiver() {
		if (myRefreshReceiver != null) {
			IntentFilter it = new IntentFilter();
			it.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			getActivity().registerReceiver(myRefreshReceiver, it);
			// This flag lets unRegisterReceiver run only after a registration. Android throws if a
			// receiver that was never registered is unregistered.
			mIsRefreshRegist = true;
		}
	}

	private void unRegisterReceiver() {
		if (mIsRefreshRegist && myRefreshReceiver != null) {
			getActivity().unregisterReceiver(myRefreshReceiver);
			mIsRefreshRegist = false;
		}
	}

	@Override
	protected void setChartTabSelectedByDiagramStyle(
			ChartData.DiagramStyle chartDiagramStyle) {
		switch (chartDiagramStyle) {
		// 日K
		case KLine_Day:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(2);
			break;
		// 周K
		case KLine_Week:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(3);
			break;
		// 月K
		case KLine_Month:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(4);
			break;
		// 分时
		case MLine:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(0);
			break;
		// 五日
		case FiveMLine:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(1);
			break;
		// 1分
		case KLine_One_Minute:
			setMLineTab("1分");
			break;
		// 5分
		case KLine_Five_Minute:
			setMLineTab("5分");
			break;
		// 15分
		case KLine_Fifteen_Minute:
			setMLineTab("15分");
			break;
		// 30分
		case KLine_Half_Hour:
			setMLineTab("30分");
			break;
		// 60分
		case KLine_Hour:
			setMLineTab("60分");
			break;
		// 资金流
		case FundLine:
			// The fund-flow chart shares tab 1 with the five-day chart.
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	protected void changeTitleState(int type) {
	}

	protected abstract String[] getTitles();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The view pager UI is built once, on the first result received.
		if (!isViewPagerSetted) {
			setUI();
			isViewPagerSetted = true;
		}

		if (requestCode == 10007) {
			// 处理日周月修改复权方式后，重新刷新的情况。
			if (v_kView != null && v_kView.getRightStyle() != getRightStyle()) {
				kLineMaxId = "";
				v_kView.setRightStyle(getRightStyle());
				clearKLineData();

				requestKData("", false);
			}
		}
		if (requestCode == 10004) {
			if (data == null) {
				return;
			}
			// 解析主图指标
			int mainIndex = data.getIntExtra("INTENT_KEY_MAIN_GUID", 1);
			ChartData.MainDiagramGuide mainGuid = ChartData.MainDiagramGuide
					.values()[mainIndex];
			// Exactly one of mainGuide and mainGuideFromServer is set to a real guide. MA is drawn
			// locally, and every other guide is taken from the server.
			if (mainGuid != ChartData.MainDiagramGuide.MA) {
				mainGuideFromServer = mainGuid;
				mainGuide = ChartData.MainDiagramGuide.None;
			} else {
				mainGuideFromServer = ChartData.MainDiagramGuide.None;
				mainGuide = mainGuid;
			}
			setChartTabSelectedByDiagramStyle(ChartData.DiagramStyle.values()[resultCode]);
			changeDiagramStyle(ChartData.DiagramStyle.values()[resultCode]);
			selectMainGuideView(mainGuid);
			int guid = data.getIntExtra("GUIDE", 0);
			selectGuideView(ChartData.GuideStyle.values()[guid]);
			if (v_kView != null) {
				v_kView.setRightStyle(getRightStyle());
			}
			requestKData("", false);
		} else if (resultCode == 10001) {
			String strAlarm = Utils.getSpValueForUser("stock_alarm_switch_dialog_show");
			if ("false".equals(strAlarm)) {
			}
			mAlarmStatus = true;
		} else if (resultCode == 10002) {
			mAlarmStatus = false;
		}
	}

	@Override
	protected void fillSnapshot(SnapshotMessage snapshotMessage) {
		super.fillSnapshot(snapshotMessage);
		// 作一个StockPriceInfo给Fragment使用
		if (spi == null)
			spi = new StockPriceInfo();
		// The snapshot carries prices as integers scaled by 10000, so a last price of 123400
		// becomes 12.34 here. The same scale applies to the previous close below.
		curPrice = (float) snapshotMessage.getnLastPx() / 10000;
		preClose = (float) snapshotMessage.getnPreClosePx() / 10000;
		spi.m_dPreClosePrice = preClose;
		// 点开上次收盘价为0的处理
		if (dtlBuilder != null && dtlBuilder.getPreClosePx() == 0) {
			dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
			reloadMinKline();
		}
		updateSnapUi(spi);
	}

	@Override
	protected void fillStockInfo(StockInfoMessage stockInfoMessage) {

	}

	@Override
	protected void fillSnapshotCalc(SnapshotCalcMessage snapshotCalcMessage) {

	}

	protected void onQuoteInfo(QuoteInfoMessage quoteInfoMessage) {

	}

	protected Class<?> getLandClass() {
		return QuotationLandActivity.class;
	}

	@Override
	public void OnAction(int action, Object arg1) {
		try {
			if (action == 102) {
				// arg1 must be a Boolean for action 102. In portrait, the arrow is shown only when
				// showMLine is set.
				boolean isLand = (Boolean) arg1;
				if (!isLand) {
					if (showMLine) {
						mklineArrow.setVisibility(View.VISIBLE);
					}
					layoutTitle.setVisibility(View.GONE);
					mKLineIndicator.setVisibility(View.VISIBLE);
				} else {
					mklineArrow.setVisibility(View.GONE);
					layoutTitle.setVisibility(View.VISIBLE);
					mKLineIndicator.setVisibility(View.GONE);
				}
			} else if (action == 100) {
				// vals needs at least 7 entries: 0 price, 2 change, 3 average, 4 volume, 5
				// previous close, 6 date. Parse errors or a short array are swallowed by the
				// catch, and the labels keep their old text.
				String[] vals = (String[]) arg1;
				double cur = Double.parseDouble(vals[0]);
				double pre_close = Double.parseDouble(vals[5]);
				double ave = Double.parseDouble(vals[3]);
				// The colour follows the sign of price minus previous close. For example, 10.5 -
				// 10.0 = 0.5 gives the up colour.
				int color = AppInfo.getUpDownColor(cur - pre_close);
				tv_m_date.setText(vals[6]);
				tv_m_price.setText(vals[0]);
				tv_m_price.setTextColor(color);
				tv_m_vol.setText(vals[4]);
				tv_m_avg.setText(vals[3]);
				tv_m_avg.setTextColor(AppInfo.getUpDownColor(ave - pre_close));
				tv_m_diff.setText(vals[2]);
				tv_m_diff.setTextColor(color);
			}
		} catch (Exception e) {
		}

	}

	public void startAnimation() {
	}

	public void stopAnimation() {
	}

	@Override
	protected void updateOnMainGuideRegularChanged(QuotationRegularBean data) {
		if (null != data) {
			// 得到主技术指标
			ChartData.MainDiagramGuide newMainGuide = (ChartData.MainDiagramGuide) data.getData();
			// A guide is applied only if this chart supports it. Each child's tag must be a
			// GuideItemView, and the item whose guide equals the ordinal is highlighted.
			boolean contain = contansMainStyle(newMainGuide);
			if (contain && null != layoutMainGuide) {
				// 刷新主技术选中
				changeMainDiagramGuide(newMainGuide);
				// 根据新guid选择Gude
				ViewGroup mGuidGroup = layoutMainGuide;
				int count = mGuidGroup.getChildCount();
				for (int i = 0; i < count; i++) {
					GuideItemView itemview = (GuideItemView) mGuidGroup
							.getChildAt(i).getTag();
					if (itemview.getCurGuide() == newMainGuide.ordinal()) {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_guide_selected));
					} else {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_font_727272));
					}
				}
			}
		}
	}

	@Override
	protected void updateOnGuideRegularChanged(QuotationRegularBean data) {
		if (null != data) {
			// 得到副技术指标
			ChartData.GuideStyle newGuide = (ChartData.GuideStyle) data.getData();
			// A guide is applied only if this chart supports it. Each child's tag must be a
			// GuideItemView, and the item whose guide equals the ordinal is highlighted.
			boolean contain = contansStyle(newGuide);
			if (contain && null != layoutGuide) {
				// 刷新副技术选中
				changeDiagramGuide(newGuide);
				// 根据新guid选择Gude
				ViewGroup mGuidGroup = layoutGuide;
				int count = mGuidGroup.getChildCount();
				for (int i = 0; i < count; i++) {
					GuideItemView itemview = (GuideItemView) mGuidGroup
							.getChildAt(i).getTag();
					if (itemview.getCurGuide() == newGuide.ordinal()) {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_guide_selected));
					} else {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_font_727272));
					}
				}
			}
		}
	}

	/**
	 * @descn 已配置ViewPager时，下拉刷新接口。
	 */

	public void doOnSwipRefresh() {
		if(bottomPageRefreshLisMap != null){
		    if(mViewPager != null) {
		        int currentIndex = mViewPager.getCurrentItem();
		        // The pager must use MyFragmentAdapter, or this cast throws. getItem may create
		        // the current fragment if it is not cached yet.
		        MyFragmentAdapter fragmentAdapter = (MyFragmentAdapter) mViewPager.getAdapter();
		        if(fragmentAdapter != null){
                    Fragment fragment = fragmentAdapter.getItem(currentIndex);
		            if(fragment != null){
                        // Fragments that do not implement the listener are absent from the map, so
                        // nothing happens for them.
                        TopSwipRefreshListener topRefreshListener = bottomPageRefreshLisMap.get(fragment);
                        if(topRefreshListener != null){
                            topRefreshListener.onTopSwipRefresh();
                        }
                    }
                }
            }
		}
	}

	/**
	 * @descn 已配置ViewPager时，通知ViewPager当前ScrollView时滚动到底部。
	 */
	public void doOnParentScrollBottom() {

		if(topParentScrollLisMap != null){
			if(mViewPager != null) {
				int currentIndex = mViewPager.getCurrentItem();
				MyFragmentAdapter fragmentAdapter = (MyFragmentAdapter) mViewPager.getAdapter();
				if(fragmentAdapter != null){
					Fragment fragment = fragmentAdapter.getItem(currentIndex);
					if(fragment != null){
						// Only fragments that implement TopParentScrollListener are in the map, so
						// other pages ignore the event.
						TopParentScrollListener scrollListener = topParentScrollLisMap.get(fragment);
						if(scrollListener != null){
							scrollListener.onParentScrollBottom();
						}
					}
				}
			}
		}
	}
	
	/**
	 * @descn 已配置ViewPager时，通知ViewPager当前ScrollView时滚动到最顶部。
	 */
	public void doOnParentScrollTop() {

		if(topParentScrollLisMap != null){
			if(mViewPager != null) {
				int currentIndex = mViewPager.getCurrentItem();
				MyFragmentAdapter fragmentAdapter = (MyFragmentAdapter) mViewPager.getAdapter();
				if(fragmentAdapter != null){
					Fragment fragment = fragmentAdapter.getItem(currentIndex);
					if(fragment != null){
						// Only fragments that implement TopParentScrollListener are in the map, so
						// other pages ignore the event.
						TopParentScrollListener scrollListener = topParentScrollLisMap.get(fragment);
						if(scrollListener != null){
							scrollListener.onParentScrollTop();
						}
					}
				}
			}
		}
	}

	@Override
	public QuotationDayTimeLine onQuotationDayTimeLineChange() {
		return createQuotationDayTimeLine();
	}

	private void initRightTitleSearchStock() {
	}

	protected void addExtraMainGuide() {
	}

	protected void dealPopGuideView(View popView) {
	}

	protected abstract View generatePopStockView();

	protected abstract String getAlarmStockType();

	protected abstract Fragment getFragItem(int position, Bundle args);

	protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return null;
	}

	protected MyViewPageIndicator.OnTabReselectedListener getOnTabReselectedListener() {
		return null;
	}

	protected int getStockDecimalNum() {
		return 2;
	}

	protected abstract int getStockHeadViewResId();

	protected boolean hasHorNum() {
		return true;
	}

	protected boolean hasHuanshou() {
		return true;
	}

	protected boolean hasPrice() {
		return true;
	}

	protected abstract void initHead(View headView);

	protected abstract void initStockPopup(View popupView);

	protected boolean showTradeView() {
		return false;
	}
}
