/*
 * Builds and drives a landscape quote screen for one security. It swaps the chart area between a
 * minute-line chart (today or five days) and a K-line view, and shows a five- or ten-level bid/ask
 * panel, a tick-by-tick trade list, main and sub indicator pickers, an adjustment popup and a
 * chip-distribution panel. Data come in three ways: a timer loop (startRun, then requestData)
 * whose presenter results go through the handler to fillData; data-provider callbacks (onSnapShot,
 * onMinutes, onKLineDatas); and socket push callbacks that write into the shared spi, dtlBuilder
 * and tradeDetailList. K-line paging rests on the kLineMaxId, minIndex, minid and maxid cursors,
 * which are reset whenever the period, adjustment or main indicator changes and are advanced from
 * the last bar of each batch. Subclasses must supply getStockPriceType and may override the
 * hasHuanshou, hasPrice, showTradeView, showRightView and getStockDecimalNum hooks.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.myviews.StockPriceView;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.adapter.TradeDetailAdapter;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.module.quotation.business.QuotationSettingItem;
import com.quanorio.tougu.module.quotation.business.chip.ChipDataBusiness;
import com.quanorio.tougu.module.quotation.dataprovider.IRequsetProcessListener;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.module.quotation.view.StockJeTonView;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.jrjNet.QuoteInfoCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.jrjNet.StockInfoCallback;
import com.quanorio.tougu.net.jrjNet.TradeRecordCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeRecordMessage;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.DataUtils;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.ChartData.DiagramStyle;
import mh.quotationchart.stock.ChartData.GuideStyle;
import mh.quotationchart.stock.ChartData.MainDiagramGuide;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.view.KLineView;
import mh.quotationchart.stock.view.StockView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实时数据首页land界面
 */
public abstract class QuotationsLandBaseFragment extends AbstractQuotationFragment implements AppOper, StockJeTonView.IStockJeTonViewCallBack {

	public static final String TAG = "QuotationsLandBase";
	/**
	 * Column list sent as the c= parameter by requestStockPrice. fillData finds each value by
	 * looking its name up in the response's "Column" object, so every name read there must also
	 * appear here.
	 */
	private static final String priceColPara = "id,stp,lcp,op,np,pl,hlp,hp,lp,tm,ta,sl,tr,ape,tmv,sa1,sp1,sa2,sp2,sa3,sp3,sa4,sp4,sa5,sp5,ba1,bp1,ba2,bp2,ba3,bp3,ba4,bp4,ba5,bp5";
	private LinearLayout ll_price_view_list;
	protected TextView tv_stockName;// 股票名称
	protected TextView stockPriceTv;// 股价
	protected TextView stockVolTv;// 成交量
	protected TextView stockTimeTv;// 刷新时间
	/**
	 * Allocated with six slots in findHorizontalViews.
	 */
	protected TextView[] hTableTvs = null;// 横屏五档、行情指标文本框
	protected LinearLayout layoutTitle; // 标题层
	protected TextView tv_k_date; // 日期
	protected TextView tv_k_open; // 开盘
	protected TextView tv_k_high; // 最高
	protected TextView tv_k_low; // 最低
	protected TextView tv_k_diffrate; // diffrate
	protected TextView tv_m_date; // 分时时间
	protected TextView tv_m_stockName;
	protected TextView tv_m_vol; // 分时成交量
	protected TextView tv_m_diff; // 分时价格
	protected TextView tv_m_avg;
	/**
	 * Message codes handled by handler. FILL_DATA parses stockPriceStr into spi, FILL_CHART
	 * rebuilds the chart layout, FILL_INFO appends opinion items, and CHANGE_WUDANG resizes the
	 * bid/ask panel after layout.
	 */
	protected static final int HANDLER_FILL_DATA = 1;
	protected static final int HANDLER_FILL_CHART = 2;
	protected static final int HANDLER_FILL_INFO = 3;
	protected static final int HANDLER_CHANGE_WUDANG = 5;
	protected ChartData.RightStyle rightStyle;
	protected View mKlinePopView;
	protected View rightPopView;
	/**
	 * Shared quote state. fillData, fillSnapShot, fillFiveOrder, the quote push callback and
	 * onChangeLevel all write into it. clearData sets it to null in onDestroy, which is why most
	 * writers recreate it when it is null.
	 */
	StockPriceInfo spi;// 行情数据
	KlineBody kData;
	RtBody minData;
	QuotationSnapshot snapshot;
	QuotationDayTimeLine timelineList;
	protected List<StockOpinionListBean.StockOpinionItem> mListDataOpinion; // 个股观点数据
	protected List<NewsListItemObj> mListData;
	/**
	 * Starts false, so the first requestData also loads the opinion list. startRun sets it to true
	 * after its first request, and later timer requests then skip that list.
	 */
	protected boolean isAutoRefreshRequest = false;
	PopupWindow minuteKLinePopWin;
	PopupWindow rightPopWin;
	private int m_nDefaultColor = AppInfo.MYCOLOR_GRAY;
	private StockPriceView stockPriceView; // 五档view
	/**
	 * Paging cursors for minute-period K-line requests. onKLineDatas sets minid from the last
	 * bar's getMinId and sets maxid back to 0; period and guide changes reset both.
	 */
	private long maxid;
	private long minid; // 分时id
	/**
	 * requestData's opinion results are added only while this is 0, and onItemClick toggles the
	 * F10 open state only when it is 1.
	 */
	private int infoTypeIndex = 0; // 0：个股观点 1：F10
	private LinearLayout detailTradeView; // 逐笔成交Layout
	private TextView tabTradeMxTv; // 逐笔成交
	private TextView tabFivePriceTv; // 五档行情
	private TextView tv_500dan;
	private ListView listview_guid;
	ListView listview_trademx;
	LinearLayout moreFunLayout;// 更多功能
	protected TextView styleButton;// 风格
	private View VStockGuideLayout;// 风格框
	protected TextView jetonButton;// 筹码分布
	private GuideAdapter guideAdapter;
	private List<QuotationSettingItem> guidelist;
	private View layoutMainGuide;
	private View mainGuideView;
	/**
	 * Remembers whether the user hid the style frame with doOnStyleButtonClick; setHViewData shows
	 * the frame only while this is true and the chip panel is closed.
	 */
	private boolean styleFrameShowStatus = true;// 风格框展示状态，默认展示
	private boolean jetonViewShowStatus = false;// 筹码分布图展示状态，默认不展示
	/**
	 * Read from the INTENT_KEY_SHOW_CHIP_VIEW extra in getParamsFromIntent; when it is true,
	 * onCreateView opens the chip panel at once.
	 */
	private boolean isChipStyle = false;// 是否筹码风格
	private StockJeTonView stockJeTonView;
	private ChipDataBusiness chipDataBusiness;// 筹码计算对象
	private KLineView h_kView;
	LinearLayout mHLayout;
	protected LinearLayout hWholeChartLayout;
	private TextView stockNameTv;
	private TextView tvStockCode;
	protected TextView tvRight;
	protected TextView tvMA;
	protected TextView tvXYZB;
	protected TextView tvCJDX;
	protected TextView tvQSYP;
	protected TextView tvJYCZ;
	protected TextView tvGDTY;
	private HqInterface.MarketType marketType;
	private String stockPriceStr;
	private int mOpinionSize = 0;
	
	private StockInfoCallback stockInfoCallback;
	private StockInfoMessage stockInfoMessage;

	/**
	 * Presenter callbacks do not touch views. The price text is stored and a HANDLER_FILL_DATA
	 * message is sent, and the opinion list travels as the message object of HANDLER_FILL_INFO.
	 * Trade-detail results are ignored here, because the trade list is fed by the push callback in
	 * addStockTradeMxDataPush.
	 */
	private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {
		@Override
		public void onStockPrice(String result) {
			QuotationsLandBaseFragment.this.stockPriceStr = result;
			QuotationsLandBaseFragment.this.handler.sendEmptyMessage(HANDLER_FILL_DATA);
		}

		@Override
		public void onStockOpinion(List<StockOpinionListBean.StockOpinionItem> list) {
			QuotationsLandBaseFragment.this.handler.obtainMessage(HANDLER_FILL_INFO, list).sendToTarget();
		}

		@Override
		public void onStockTradeMx(String result) {
		}
	};

	// 复权选择
	private View.OnClickListener RightClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each of the three adjustment choices returns early when it is already active, so
			// choosing the current one neither clears the chart nor refetches it.
			if (v.getId() == R.id.tv_unright) {
				if (h_kView.getRightStyle() == ChartData.RightStyle.rsNone) {
					return;
				}
				h_kView.setRightStyle(ChartData.RightStyle.rsNone);
				setRightStyle(ChartData.RightStyle.rsNone);
			} else if (v.getId() == R.id.tv_backright) {
				if (h_kView.getRightStyle() == ChartData.RightStyle.rsBack) {
					return;
				}
				h_kView.setRightStyle(ChartData.RightStyle.rsBack);
				setRightStyle(ChartData.RightStyle.rsBack);
			} else if (v.getId() == R.id.tv_preright) {
				if (h_kView.getRightStyle() == ChartData.RightStyle.rsPrior) {
					return;
				}
				h_kView.setRightStyle(ChartData.RightStyle.rsPrior);
				setRightStyle(ChartData.RightStyle.rsPrior);
			}
			// Read back from getRightStyle so the label and the cached field match what the base
			// class now stores.
			rightStyle = getRightStyle();
			clearKLineData();
			setRightText();
			// Emptying the cursors makes the next request start again from the newest bars, since
			// adjusted prices change every existing bar. The server CJDX indicator needs its
			// option on every K-line request, including this first page.
			kLineMaxId = "";
			kLineGuidMaxId = "";
			if (mainGuideFromServer == MainDiagramGuide.CJDX) {
				requestKData("&option=cjdx", true);
			} else {
				requestKData("", true);
			}
			if (rightPopWin != null) {
				rightPopWin.dismiss();
			}
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.jrj_activity_stocks_minchartnew_land;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// super inflates the layout and creates kLineView and rootView, so it must run before
		// anything below reads them.
		View v = super.onCreateView(inflater, container, savedInstanceState);

		h_kView = (KLineView) kLineView;
		h_kView.setLandscap(true);
		h_kView.setCrossShowListener(new StockView.CrossShowListener() {

			@Override
			public void onCrossShow() {

			}
		});
		h_kView.changeGuide(guideStyle);
		h_kView.setkLineViewAreaClickListener(new CustomListening.IKLineViewAreaClickListener() {

			@Override
			public void onMainCharAreaClickListener() {

				onMainCharAreaClick();
			}

			@Override
			public void onSubCharAreaClickListener() {
				// Tapping the sub-chart cycles to the next sub indicator. When the next one is
				// HISTORYTENDENCY and hasPayed is false, it is skipped and the one after it is
				// used instead.
				ChartData.GuideStyle mNext = getNextGuideStyle();
				if (mNext != null) {
					if (mNext == ChartData.GuideStyle.HISTORYTENDENCY) {
						if (!hasPayed) {
							mNext = getNextGuideStyle(mNext);//如果没有付费则跳过
						}
					}
					selectGuideView(mNext);
				}
			}
		});

		detailTradeView = (LinearLayout) v.findViewById(R.id.mx_layout);
		stockPriceView = (StockPriceView) v
				.findViewById(R.id.stockPrice5View);
		ll_price_view_list = (LinearLayout) v
				.findViewById(R.id.ll_price_view_list);
		tv_500dan=(TextView) v.findViewById(R.id.tv_500dan);
		tv_500dan.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		stockPriceView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tabTradeMxTv = (TextView) v.findViewById(R.id.VStocksFiveTv);
		layoutTitle = (LinearLayout) v.findViewById(R.id.layout_title);
		 
		
		v.findViewById(R.id.VStocksFiveTv).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tabFivePriceTv = (TextView) v.findViewById(R.id.VStocksTradeMxTv);
		tabFivePriceTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

		// Level type 2 labels the tab "十档" (ten levels); otherwise it is "五档" (five levels).
		// tv_500dan is shown only at level 2, for markets containing "sz" and types starting with
		// "s". The same rule appears again in the tab click handlers and in onChangeLevel.
		if (UserInfo.getInstance().getLevelType()==2) {
			tabTradeMxTv.setText("十档");
			if (m_strStockMarket.contains("sz") && m_strStockType.startsWith("s")) {
				tv_500dan.setVisibility(View.VISIBLE);
			}else {
				tv_500dan.setVisibility(View.INVISIBLE);
			}
		}else {
			tabTradeMxTv.setText("五档");
			tv_500dan.setVisibility(View.INVISIBLE);
		}
		
		VStockGuideLayout = v.findViewById(R.id.VStockGuideLayout);
		stockJeTonView = (StockJeTonView) v.findViewById(R.id.stockJeTonView);
		stockJeTonView.setiStockJeTonViewCallBack(this);
		moreFunLayout = (LinearLayout) v.findViewById(R.id.moreFunLayout);
		jetonButton = (TextView) v.findViewById(R.id.jetonButton);
		// supportChip decides whether the chip button exists at all; when it does not, the button
		// is hidden and its listener is wrapped around null.
		if (supportChip()) {
			jetonButton.setVisibility(View.VISIBLE);
			jetonButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		} else {
			jetonButton.setVisibility(View.GONE);
			jetonButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
		}
		styleButton = (TextView) v.findViewById(R.id.styleButton);
		styleButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		
		
		// The listener removes itself on its first call, so the bid/ask panel is resized once
		// after the first layout. The 200 ms delay lets updatePriceViewPanel read
		// ll_price_view_list's measured height after the pass finishes.
		ll_price_view_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				if (ll_price_view_list!=null) {
					ll_price_view_list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			
				if (handler!=null) {
					Message msg=new Message();
					msg.what=HANDLER_CHANGE_WUDANG;
					handler.sendMessageDelayed(msg, 200);
				}
				
			}
		});
		
		mainGuidStyleLy = (RelativeLayout) v.findViewById(R.id.mainGuidStyleLy);
		layoutMainGuide = LayoutInflater.from(getContext()).inflate(
				R.layout.jrj_land_mainguide, null);

		listview_guid = (ListView) v.findViewById(R.id.listView_guide);
		listview_guid.setDividerHeight(0);
		listview_guid.setVerticalScrollBarEnabled(false);
		// The main-indicator row is added as the list's header, so list position 0 belongs to it
		// and guidelist items start at position 1.
		listview_guid.addHeaderView(layoutMainGuide);
		listview_trademx = (ListView) v.findViewById(R.id.lv_trademx);
		// Tapping any trade row switches back to the bid/ask panel, with the same view changes as
		// the VStocksFiveTv branch of onClick.
		listview_trademx.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				stockPriceView.setVisibility(View.VISIBLE);
				detailTradeView.setVisibility(View.GONE);
				stockPriceView.setShowFive(true);
				tabTradeMxTv.setTextColor(getResources().getColor(
						R.color.jrj_color_333333));
				tabFivePriceTv.setTextColor(getResources().getColor(
						R.color.jrj_color_888888));
				if (tabTradeMxTv.getText().toString().equals("十档")) {
					if (m_strStockMarket.contains("sz") && m_strStockType.startsWith("s")) {
						tv_500dan.setVisibility(View.VISIBLE);
					}else {
						tv_500dan.setVisibility(View.INVISIBLE);
					}
				}else {
					tv_500dan.setVisibility(View.INVISIBLE);
				}

			}
		}));

		listview_trademx.setDividerHeight(0);
		listview_trademx.setVerticalScrollBarEnabled(false);

		// Only non-null items from getGuidStyleList are copied, so GuideAdapter can call methods
		// on each entry without null checks.
		guidelist = new ArrayList<QuotationSettingItem>();
		List<QuotationSettingItem> itemlist = getGuidStyleList();
		if (itemlist != null && itemlist.size() > 0) {

			for (int i = 0; i < itemlist.size(); i++) {
				QuotationSettingItem item = itemlist.get(i);
				if (item != null) {
					guidelist.add(item);
				}
			}

		}
		guideAdapter = new GuideAdapter();
		listview_guid.setAdapter(guideAdapter);
		listview_guid.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// parent.getAdapter() is the header-wrapping adapter that ListView installs when a
				// header is added. For the header row added with addHeaderView(View) its item is
				// null, which the check below ignores.
				QuotationSettingItem item = (QuotationSettingItem) parent.getAdapter().getItem(position);
				if (item != null) {
					selectGuideView(item.getGuideStyle());
				}

			}
		}));

		tvRight = (TextView) v.findViewById(R.id.tv_right);
		tvRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		// Closing returns the chosen main indicator, sub indicator and adjustment as ordinal
		// extras, with the diagram style's ordinal as the result code, so the caller can restore
		// the same chart.
		v.findViewById(R.id.closelayout).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("INTENT_KEY_MAIN_GUID", mainGuide.ordinal());
				data.putExtra("GUIDE", guideStyle.ordinal());
				data.putExtra("INTENT_KEY_RIGHT_TYPE", h_kView.getRightStyle().ordinal());
				getActivity().setResult(curDiagramStyle.ordinal(), data);
				getActivity().finish();
			}
		}));

		Calendar calendar = Calendar.getInstance();
		// Today and yesterday are formatted as "yyyy-MM-dd" strings with formatDay; a date outside
		// the past 24 hours matches neither.
		todayStr = formatDay.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		yestodayStr = formatDay.format(calendar.getTime());
		// Subclasses that return false from showRightView lose the adjustment label and the
		// divider next to it.
		if (!showRightView()) {
			tvRight.setVisibility(View.GONE);
			v.findViewById(R.id.view1).setVisibility(View.GONE);
		}
		setTitle(m_strStockName + "(" + m_strStockCode + ")");
		titleCenter.setTextColor(0xff333333);
		titleCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	

		DecimalNum = getStockDecimalNum();
		mListData = new ArrayList<NewsListItemObj>();
		mListDataOpinion = new ArrayList<StockOpinionListBean.StockOpinionItem>();
		// FindViews must run before findHorizontalViews because it sets mHLayout, and setHViewData
		// needs both hWholeChartLayout from FindViews and minChartView from findHorizontalViews.
		FindViews();
		InitData();
		findHorizontalViews();
		setHViewData();

		isAutoRefreshRequest = false;

		h_kView.setRightStyle(getRightStyle());
		setRightText();
		// The minute-period popup has five entries (1, 5, 15, 30 and 60 minutes). Each one goes
		// through onClick, which resets the paging cursors and switches the period.
		mKlinePopView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_pop_minuteline, null);
		mKlinePopView.findViewById(R.id.tv_m_1).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mKlinePopView.findViewById(R.id.tv_m_5).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mKlinePopView.findViewById(R.id.tv_m_15).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mKlinePopView.findViewById(R.id.tv_m_30).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mKlinePopView.findViewById(R.id.tv_m_60).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		this.minuteKLinePopWin = new PopupWindow(mKlinePopView, (int) getResources().getDimension(R.dimen.space_100), ViewGroup.LayoutParams.WRAP_CONTENT, false);
		this.minuteKLinePopWin.setBackgroundDrawable(new ColorDrawable(0));
		this.minuteKLinePopWin.setOutsideTouchable(true);
		this.minuteKLinePopWin.setFocusable(true);

		rightPopView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_pop_right, null);
		rightPopView.findViewById(R.id.tv_preright).setOnClickListener(DotOnclickListener.getDotOnclickListener(RightClickListener));
		rightPopView.findViewById(R.id.tv_backright).setOnClickListener(DotOnclickListener.getDotOnclickListener(RightClickListener));
		rightPopView.findViewById(R.id.tv_unright).setOnClickListener(DotOnclickListener.getDotOnclickListener(RightClickListener));

		this.rightPopWin = new PopupWindow(rightPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		this.rightPopWin.setBackgroundDrawable(new ColorDrawable(0));
		rightPopWin.setOutsideTouchable(true);
		rightPopWin.setFocusable(true);

		tvMA = (TextView) layoutMainGuide.findViewById(R.id.tv_ma);
		tvMA.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvXYZB = (TextView) layoutMainGuide.findViewById(R.id.tv_xyzb);
		tvXYZB.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvCJDX = (TextView) layoutMainGuide.findViewById(R.id.tv_cjdx);
		tvCJDX.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvQSYP = (TextView) layoutMainGuide.findViewById(R.id.tv_qsyp);
		tvQSYP.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvJYCZ = (TextView) layoutMainGuide.findViewById(R.id.tv_jycz);
		tvJYCZ.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvGDTY = (TextView) layoutMainGuide.findViewById(R.id.tv_gdty);
		tvGDTY.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

		// Only types starting with "s" get the three server-computed main indicators; the others
		// keep MA, XYZB and CJDX only.
		if (!m_strStockType.startsWith("s")) {
			tvQSYP.setVisibility(View.GONE);
			tvJYCZ.setVisibility(View.GONE);
			tvGDTY.setVisibility(View.GONE);
		}

		// 默认起始页加载
		curDiagramStyle = DiagramStyle.values()[getArguments().getInt(
				"diagramStyle", 0)];
		// The "diagramStyle" argument is an ordinal into DiagramStyle.values(), so launch and the
		// caller must use the same enum order.
		h_kView.setDiagramStyle(curDiagramStyle);
		setTitleView(curDiagramStyle);

		setChartTabSelectedByDiagramStyle(curDiagramStyle);
		// A server-side main indicator such as CJDX, moved there by getParamsFromIntent, takes
		// priority over the local one.
		if (mainGuideFromServer != MainDiagramGuide.None) {
			changeMainDiagramGuide(mainGuideFromServer);
		} else {
			changeMainDiagramGuide(mainGuide);
		}
		changeDiagramGuide(guideStyle);

		spi = new StockPriceInfo();
		initQuotaInfoCallback();
		initSpecialKlineMinCallback();
		initChipBusiness();
		// Opening the chip panel also forces daily K-lines, so it must come after the diagram
		// style and guides are set above.
		if(isChipStyle){
			doOnJetonButtonClick();
		}
		
		resetMLineTabText();
		
		return v;
	}

	@Override
	public void onGDTYMaskClick() {
		super.onGDTYMaskClick();
		// The GDTY mask is handled like a tap on the main chart, which moves on to the next main
		// indicator.
		onMainCharAreaClick();
	}

	public void onMainCharAreaClick() {
		MainDiagramGuide main = null;
		// Cycling starts from the server indicator when one is active, otherwise from the locally
		// drawn one. When no next indicator exists it wraps to MA. For example, when
		// getNextMainGuideStyle returns null for the last entry, the result is MA.
		if (((KLineDiagram) h_kView.getkLineDiagram()).getMainGuideFromServer() != MainDiagramGuide.None) {
			main = getNextMainGuideStyle(((KLineDiagram) h_kView.getkLineDiagram()).getMainGuideFromServer());
		} else {
			main = getNextMainGuideStyle(((KLineDiagram) h_kView.getkLineDiagram()).getGuide());
		}
		if (null == main) {
			main = MainDiagramGuide.MA;
		}
		selectMainGuidView(main);
	}

	protected void selectMainGuidView(MainDiagramGuide main) {
		if (main == null) {
			return;
		}
		if (main != null) {
			changeMainDiagramGuide(main);
		}
	}

	protected void selectGuideView(ChartData.GuideStyle guide) {
		if (guide != null) {
			guidListViewClicked(guide);
		}
	}

	private void guidListViewClicked(ChartData.GuideStyle gstyle) {
		if (gstyle == null) {
			return;
		}
		// Re-selecting the current sub indicator does nothing. A real change hides the crosshair
		// first so stale values are not drawn over the new indicator, then refreshes the list
		// highlight.
		if (this.guideStyle != gstyle) {
			h_kView.hideCross();

			changeDiagramGuide(gstyle);
			guideAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onLoad() {
		super.onLoad();
		getData();
	}

	/**
	 * Builds the sub-indicator rows in code instead of inflating them. An unsupported or disabled
	 * indicator keeps its row but collapses it (GONE, zero width, 1 px height), so list positions
	 * still match guidelist indexes.
	 */
	private class GuideAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return guidelist.size();
		}

		@Override
		public Object getItem(int position) {

			return guidelist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				LinearLayout ll = new LinearLayout(getContext()); // 每行Layout

				LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						Function.getFitPx(getContext(), 80));

				TextView tv = new TextView(getContext());
				tv.setBackgroundColor(0xFFF6F7F9);
				tv.setGravity(4);
				tv.setTextColor(getResources().getColor(R.color.jrj_font_727272));
				ll.addView(tv, llparam);

				holder.contentView = tv;
				holder.contentView.setGravity(Gravity.CENTER);
				holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.space_12));
				ll.setTag(holder);
				convertView = ll;
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A row is shown only when contansStyle accepts its style and subIndexIsEnable allows
			// the item; both checks must pass.
			QuotationSettingItem guide = (QuotationSettingItem) getItem(position); // 指标列表

			if (contansStyle(guide.getGuideStyle())) {
				if (subIndexIsEnable(guide)) {
					setVisibility(convertView, true);
				} else {
					setVisibility(convertView, false);
				}
			} else {
				setVisibility(convertView, false);
			}

			holder.contentView.setTextColor(getResources().getColor(
					R.color.jrj_font_727272));

			holder.contentView.setText(guide.getIndexName()); // 副标题
			// The indicator currently drawn by h_kView is highlighted in blue (0xFF3996F2); every
			// other row keeps the gray set just above, which also clears the highlight from
			// recycled rows.
			if (guide.getGuideStyle() == h_kView.getGuideStyle()) {
				holder.contentView.setTextColor(0xFF3996F2); // 当前选中的指标
			}

			return convertView;
		}

		public void setVisibility(View v, boolean show) {
			AbsListView.LayoutParams paramms = null;
			if (show) {
				paramms = new AbsListView.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						Function.getFitPx(getContext(), 80));
				v.setVisibility(View.VISIBLE);
			} else {
				// AbsListView needs AbsListView.LayoutParams on its child rows; a 0 by 1 size is
				// used for hidden rows.
				paramms = new AbsListView.LayoutParams(0, 1);
				v.setVisibility(View.GONE);
			}
			v.setLayoutParams(paramms);
		}

	}

	private class ViewHolder {
		TextView contentView; // 副标题
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	protected void initChipBusiness() {
		chipDataBusiness = new ChipDataBusiness();
		stockJeTonView.setChipDataBusiness(chipDataBusiness);
	}

	private void resetMLineTabText() {
		// Only type "s" has the sixth "分钟" tab (see getChartTabsStr), so other types return at
		// once. For the minute K-line periods, the label set by setMLineTab is kept and only the
		// arrow icon is refreshed. For any other style, the label goes back to "分钟" and the tab is
		// made unselectable, so tapping it opens the popup instead of selecting it.
		if (!m_strStockType.equals("s")) {
			return;
		}
		if (this.curDiagramStyle == ChartData.DiagramStyle.KLine_Five_Minute
				|| this.curDiagramStyle == ChartData.DiagramStyle.KLine_Fifteen_Minute
				|| this.curDiagramStyle == ChartData.DiagramStyle.KLine_Half_Hour
				|| this.curDiagramStyle == ChartData.DiagramStyle.KLine_Hour
				|| this.curDiagramStyle == ChartData.DiagramStyle.KLine_One_Minute
				) {

			mKLineIndicator.setTabItemIcon(CHART_NAME.length - 1,R.drawable.jrj_title1arrow,2);

		} else {
			mKLineIndicator.setTabItemText(CHART_NAME.length - 1, "分钟");
			mKLineIndicator.setTabItemIcon(CHART_NAME.length - 1,R.drawable.jrj_title1arrow,2);
			mKLineIndicator.setTabItemSelectable(CHART_NAME.length - 1, false);
		}
	
	}
	
	private void updatePriceViewPanel(){
		if (getContext()==null) {
			return;
		}
		if (stockPriceView==null) {
			return;
		}
		if (ll_price_view_list==null) {
			return;
		}
		// At level 2 the bid/ask view takes the full measured height of its container. At other
		// levels it is 18 dp shorter, converted with Function.dip2px, to leave room for the tab
		// row.
		ViewGroup.LayoutParams layoutParams = stockPriceView.getLayoutParams();
		if (UserInfo.getInstance().getLevelType()==2) {
			layoutParams.height = ll_price_view_list.getMeasuredHeight();
		}else {
			layoutParams.height = ll_price_view_list.getMeasuredHeight()-Function.dip2px(getContext(), 18);
		}
		stockPriceView.setLayoutParams(layoutParams);
	}

	private void setMLineTab(String content) {
		// Shows the chosen period (for example "15分") on the last tab and selects it, reversing
		// the unselectable state left by resetMLineTabText.
		mKLineIndicator.setTabItemText(CHART_NAME.length - 1, content);
		mKLineIndicator.setTabItemSelectable(CHART_NAME.length - 1, true);
		mKLineIndicator.setCurrentItem(CHART_NAME.length - 1);
	}

	@Override
	protected void getParamsFromIntent(Bundle bundle) {
		super.getParamsFromIntent(bundle);
		// Plate types return before any database lookup and before marketType is set.
		if (getStockType().contains("plate")) {

			return;
		}

		if (bundle != null) {
			// When name, type or market is missing, the stock is looked up in the database. If
			// nothing is found the screen finishes. The name is filled only when it was empty and
			// is converted with toDBC, while type and market are always overwritten from the
			// record.
			if (StringUtils.isEmpty(m_strStockName)
					|| StringUtils.isEmpty(m_strStockType)
					|| StringUtils.isEmpty(m_strStockMarket)) {
				Stock stock = IMinChartPresenter.getStockFromDb(m_strStockCode,
						m_strStockName, m_strStockMarket, m_strStockType);// 获取名
				if (stock == null) {
					this.finish();
					return;
				}
				if (StringUtils.isEmpty(m_strStockName)) {
					m_strStockName = stock.getStockName();

					m_strStockName = IMinChartPresenter.toDBC(m_strStockName);

				}
				m_strStockType = stock.getType();
				m_strStockMarket = stock.getMarketID();
			}
			// Adjustment, diagram style and sub indicator are restored from ordinals in the
			// bundle, with the current adjustment and MLine as defaults. Each value must be a
			// valid index into its enum's values().
			rightStyle = ChartData.RightStyle.values()[bundle.getInt(
					"INTENT_KEY_RIGHT_TYPE", getRightStyle().ordinal())];
			curDiagramStyle = ChartData.DiagramStyle.values()[bundle.getInt(
					"diagramStyle", DiagramStyle.MLine.ordinal())];
			// CJDX is computed on the server, so it moves from mainGuide to mainGuideFromServer,
			// which is what drives the "&option=cjdx" requests.
			if (mainGuide == ChartData.MainDiagramGuide.CJDX) {
				mainGuide = ChartData.MainDiagramGuide.None;
				mainGuideFromServer = ChartData.MainDiagramGuide.CJDX;
			}
			isChipStyle = bundle.getBoolean("INTENT_KEY_SHOW_CHIP_VIEW", false);
			guideStyle = ChartData.GuideStyle.values()[bundle.getInt(
					"GUIDE", 0)];
		}
		// Only "cn.sh" maps to SH; every other market string, including any that do not name sz,
		// maps to SZ.
		if (m_strStockMarket.equals("cn.sh")) {
			marketType = HqInterface.MarketType.SH;
		} else {
			marketType = HqInterface.MarketType.SZ;
		}
	}

	@Override
	protected void setChartTabSelectedByDiagramStyle(DiagramStyle diagramStyle) {
		// Tabs 0 to 4 map to today, five-day, daily, weekly and monthly charts. All five minute-K
		// periods share the last tab and differ only by the label setMLineTab writes.
		switch (diagramStyle) {
		case MLine:
			mKLineIndicator.setCurrentItem(0);
			break;
		case FiveMLine:
			mKLineIndicator.setCurrentItem(1);
			break;
		case KLine_Day:
			mKLineIndicator.setCurrentItem(2);
			break;
		case KLine_Week:
			mKLineIndicator.setCurrentItem(3);
			break;
		case KLine_Month:
			mKLineIndicator.setCurrentItem(4);
			break;

		case KLine_One_Minute:
			setMLineTab("1分");
			break;
		case KLine_Five_Minute:
			setMLineTab("5分");
			break;
		case KLine_Fifteen_Minute:
			setMLineTab("15分");
			break;
		case KLine_Half_Hour:
			setMLineTab("30分");
			break;
		case KLine_Hour:
			setMLineTab("60分");
			break;


		default:

			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears the cached quote and chart data, recycles the minute chart's bitmap and cancels
		// any running chip calculation. removeCallbacksAndMessages(null) then drops every pending
		// handler message, including the refresh runnable and the delayed panel resize.
		clearData();

		if (minChartView != null) {
			minChartView.recyleBitmap();
		}
		if (chipDataBusiness != null) {
			chipDataBusiness.cancelCalculator();
			chipDataBusiness = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Forces one immediate request when the screen comes back, whatever the last snapshot said
		// about market status; onPause stops the timer and closes the push subscription for this
		// security.
		mIsNeedRefresh = true;
		startRun();
	}

	@Override
	public void onPause() {
		super.onPause();
		closeStockData();
		stopRun();
	}

	/**
	 * Selecting XYZB without login is refused before any state changes and returns false. A false
	 * result from super also stops here, with mainGuide already updated. Otherwise the data reload
	 * depends on the kind of indicator, and the matching label is highlighted.
	 */
	@Override
	protected boolean changeMainDiagramGuide(MainDiagramGuide guide) {

		if (!UserInfo.getInstance().isLogin()
				&& guide == ChartData.MainDiagramGuide.XYZB) {
			return false;
		}
		this.mainGuide = guide;
		if (!super.changeMainDiagramGuide(guide)) {
			return false;
		}
		// CJDX data come from the K-line request itself, so all paging cursors are cleared and the
		// chart is reloaded from its newest bars with the option.
		if (guide == ChartData.MainDiagramGuide.CJDX) {

			minIndex = 0;
			kLineMaxId = "";
			minid = 0;
			maxid = 0;
			clearKLineData();
			requestKData("&option=cjdx", true);
		} else if (isServerGuide(guide)) {

			// Server-computed indicators exist only for daily bars. On other periods only a
			// "该周期无…数据" ("no … data for this period") notice is shown and no request is sent.
			if (curDiagramStyle != ChartData.DiagramStyle.KLine_Day) {
				if (guide == ChartData.MainDiagramGuide.JYCZ) {
					showMainGuideDescibe("该周期无"
							+ ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.JYCZ
									.ordinal()] + "数据");
				} else if (guide == ChartData.MainDiagramGuide.QSYP) {
					showMainGuideDescibe("该周期无"
							+ ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.QSYP
									.ordinal()] + "数据");
				} else if (guide == ChartData.MainDiagramGuide.GDTY) {
					showMainGuideDescibe("该周期无"
							+ ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.GDTY
									.ordinal()] + "数据");
				}
			} else {
				hideMainGuideDescibe();
				requestServerGuide(); // 请求远程数据
			}
		} else {
			hideMainGuideDescibe();
			if (layoutMask != null) {
				layoutMask.setVisibility(View.GONE);
			}
			// Switching from a server indicator back to a local one reloads plain K-lines, because
			// the bars already drawn may have come from a CJDX request. Switching between local
			// indicators keeps the current data.
			if (mainGuideFromServer != MainDiagramGuide.None) { // 重新请求本地数据
				mainGuideFromServer = MainDiagramGuide.None;
				minIndex = 0;
				kLineMaxId = "";
				minid = 0;
				maxid = 0;
				clearKLineData();
				requestKData("", true);
			}
		}
		h_kView.changeMainGuide(guide);
		// The selected label turns blue and the rest gray. mainGuideView remembers the label so
		// changeKLine can replay the choice with performClick after a period change.
		if (guide == ChartData.MainDiagramGuide.MA) { // 均线
			tvMA.setTextColor(0xFF3996F2);
			mainGuideView = tvMA;
			tvXYZB.setTextColor(0xFF666666);
			tvCJDX.setTextColor(0xFF666666);
			tvQSYP.setTextColor(0xFF666666);
			tvJYCZ.setTextColor(0xFF666666);
			tvGDTY.setTextColor(0xFF666666);

		} else if (guide == MainDiagramGuide.XYZB) {
			tvMA.setTextColor(0xFF666666);
			tvXYZB.setTextColor(0xFF3996F2);
			tvCJDX.setTextColor(0xFF666666);
			tvQSYP.setTextColor(0xFF666666);
			tvGDTY.setTextColor(0xFF666666);
			tvJYCZ.setTextColor(0xFF666666);
		} else if (guide == MainDiagramGuide.QSYP) {

			tvMA.setTextColor(0xFF666666);
			tvXYZB.setTextColor(0xFF666666);
			tvCJDX.setTextColor(0xFF666666);
			tvGDTY.setTextColor(0xFF666666);
			tvQSYP.setTextColor(0xFF3996F2);
			mainGuideView = tvQSYP;
			tvJYCZ.setTextColor(0xFF666666);
		} else if (guide == MainDiagramGuide.JYCZ) {

			tvMA.setTextColor(0xFF666666);
			tvXYZB.setTextColor(0xFF666666);
			tvCJDX.setTextColor(0xFF666666);
			tvQSYP.setTextColor(0xFF666666);
			tvGDTY.setTextColor(0xFF666666);
			tvJYCZ.setTextColor(0xFF3996F2);
			mainGuideView = tvJYCZ;

		} else if (guide == MainDiagramGuide.GDTY) {

			tvMA.setTextColor(0xFF666666);
			tvXYZB.setTextColor(0xFF666666);
			tvCJDX.setTextColor(0xFF666666);
			tvQSYP.setTextColor(0xFF666666);
			tvJYCZ.setTextColor(0xFF666666);
			tvGDTY.setTextColor(0xFF3996F2);
			mainGuideView = tvGDTY;

		} else {
			tvMA.setTextColor(0xFF666666);
			tvXYZB.setTextColor(0xFF666666);
			tvCJDX.setTextColor(0xFF3996F2);
		}
		return true;
	}

	@Override
	protected void changeDiagramGuide(ChartData.GuideStyle style) {
		super.changeDiagramGuide(style);
		// The base class records the style and the landscape K-line view is told as well, so both
		// stay in step.
		h_kView.changeGuide(style);
	}

	private void FindViews() {

		mHLayout = (LinearLayout) rootView
				.findViewById(R.id.HorizontalWholeLayout);
		hWholeChartLayout = (LinearLayout) rootView
				.findViewById(R.id.HChartWholeLayout);

		layoutGuideDescribe = (LinearLayout) rootView
				.findViewById(R.id.layout_guide_describe);
		mainGuidStyleLy = (RelativeLayout) rootView
				.findViewById(R.id.mainGuidStyleLy);
		layoutMainGuidStyleDes = (LinearLayout) rootView
				.findViewById(R.id.layoutMainGuidStyleDes);

		
		layoutCrossMA = (LinearLayout) rootView.findViewById(R.id.layoutCrossMA);
		layoutMask = (LinearLayout) rootView.findViewById(R.id.layout_mask);
		layoutMask.findViewById(R.id.layout_mask_z).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

		// Closing the mask falls back to the MA main indicator.
		layoutMask.findViewById(R.id.iv_close_mask_z).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectMainGuidView(ChartData.MainDiagramGuide.MA);
			}
		}));

		layoutMask.findViewById(R.id.layout_mask_gdty).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		layoutMask.findViewById(R.id.layout_mask_gdty_bt).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
	}

	protected void findHorizontalViews() {
		stockNameTv = (TextView) mHLayout.findViewById(R.id.stock_name);
		tvStockCode = (TextView) mHLayout.findViewById(R.id.tv_stockcode);
		stockPriceTv = (TextView) mHLayout.findViewById(R.id.stock_price);
		stockVolTv = (TextView) mHLayout.findViewById(R.id.stock_vol);
		stockTimeTv = (TextView) mHLayout.findViewById(R.id.stock_time);

		minChartView = (TgMinChart) rootView
				.findViewById(R.id.landStockMinCharView);
		minChartView.setViewLand(true);
		minChartView.setListener(this);
		minChartView.setCrossShowListener(new TgMinChart.CrossShowListener() {

			@Override
			public void onCrossShow() {

			}
		});
		minChartView
				.setGuideTitleClickListener(new TgMinChart.OnGuideTitleClickListener() {

					@Override
					public void onClick(Object obj) {

					}
				});

		hTableTvs = new TextView[6];
		// When scrolling reaches the oldest loaded bar, the next page is requested with the
		// current cursors, unless an earlier batch was shorter than a page (see onKLineDatas) and
		// marked all data loaded.
		h_kView.setEndIndexListener(new CustomListening.IOnEndIndexListener() {

			@Override
			public void OnEndIndex() {
				if (h_kView.isAllLoaded()) {
					return;
				}

				if (mainGuideFromServer == MainDiagramGuide.CJDX) {
					requestKData("&option=cjdx", true);
				} else {
					requestKData("", true);
				}
			}
		});

		
	}

	@Override
	protected boolean setTitleData(int curIndex, Object obj, int login,
			Object obj1) {
		// With a valid crosshair index on a non-fund chart, the title row shows that bar's date
		// (with time for minute periods), open, high, low and close. Each value is colored by its
		// sign against the previous close. Example: close 10.50 with diffrate 5 shows
		// "10.50(5.00%)" at two decimals. The chip panel follows that bar's date; without a
		// crosshair it follows obj1's date, or "" when obj1 is null.
		if (curIndex != -1 && obj != null
				&& h_kView.getDiagramStyle() != DiagramStyle.FundLine) {
			layoutTitle.setVisibility(View.VISIBLE);
			KLineData k = (KLineData) obj;
			if (curDiagramStyle != DiagramStyle.FundLine) {
				if (isMinKLine()) {
					tv_k_date
							.setText(String.format("%s %s", Function
									.convertDateExceptYear(k.getDate()), Function
									.convertTime(k.getTime())));
				} else {
					tv_k_date.setText(Function.convertDateExceptYear(k
							.getDate()));
				}
				int color = AppInfo.getUpDownColor(k.getClose()
						- k.getPreClose());
				tv_k_diffrate.setText(Function.FormatFloat(k.getClose(),
						DecimalNum)
						+ "("
						+ Function.FormatFloat(k.getDiffrate(), 2) + "%)");
				tv_k_diffrate.setTextColor(color);
				tv_k_open.setTextColor(AppInfo.getUpDownColor(k.getOpen()
						- k.getPreClose()));
				tv_k_open.setText(Function.FormatFloat(k.getOpen(), DecimalNum));
				tv_k_high.setTextColor(AppInfo.getUpDownColor(k.getHigh()
						- k.getPreClose()));
				tv_k_high.setText(Function.FormatFloat(k.getHigh(), DecimalNum));
				tv_k_low.setTextColor(AppInfo.getUpDownColor(k.getLow()
						- k.getPreClose()));
				tv_k_low.setText(Function.FormatFloat(k.getLow(), DecimalNum));
				tv_stockName.setText(m_strStockName);
				

			}
			updateChipViewData(k.getDate()+"");
			return false;
		} else {
			layoutTitle.setVisibility(View.GONE);
			if (obj1 != null) {
				updateChipViewData(((KLineData) obj1).getDate() + "");
			} else {
				updateChipViewData("");
			}
			
			return false;
		}
	}

	/**
	 * Labels map rsNone, rsPrior and rsBack to "不复权", "前复权" and "后复权" (no adjustment,
	 * forward-adjusted and backward-adjusted); nothing changes while the label view or the style
	 * is null.
	 */
	private void setRightText() {
		if (tvRight != null && rightStyle != null) {
			switch (rightStyle) {
			case rsNone:
				tvRight.setText("不复权");

				break;
			case rsPrior:
				tvRight.setText("前复权");
				break;
			case rsBack:
				tvRight.setText("后复权");
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void chartTabClicked(int tabIndex) {
		super.chartTabClicked(tabIndex);

		// Index 5 is the minute tab. Tapping it opens the period popup instead of switching the
		// chart.
		if (tabIndex == 5) {
			// 计算分钟弹出框的位置
			int[] location = new int[2];
			mKLineIndicator.getLocationOnScreen(location);
			// 得到宽与高
			mKlinePopView.measure(0, 0);

			// measure(0, 0) uses unspecified specs, so the popup's natural width is available
			// before it is shown. The x offset aligns its right edge with the indicator: for an
			// indicator 1080 px wide and a popup 200 px wide, x is 880.
			int popupWidth = mKlinePopView.getMeasuredWidth();
			int y = location[1];
			int gap = (int) getResources().getDimension(R.dimen.divider_1);
			int xLoc = mKLineIndicator.getWidth() - popupWidth; // 右边对齐
			minuteKLinePopWin.showAtLocation(mKLineIndicator, Gravity.LEFT
					| Gravity.BOTTOM, xLoc, mKLineIndicator.getHeight());

			setMKLineSelectUI((ViewGroup)mKlinePopView);
		}
	}

	@Override
	protected void changeDiagramStyle(DiagramStyle v) {
		super.changeDiagramStyle(v);
		h_kView.setDiagramStyle(v);
		// Every style except KLine_Day and None closes the chip panel, because chip data are only
		// computed for daily bars (see onKLineDatas).
		switch (curDiagramStyle) {
			case None:
				break;
			case MLine:
			case FiveMLine:
			case KLine_Week:
			case KLine_Month:
			case KLine_One_Minute:
        	case KLine_Five_Minute:
        	case KLine_Fifteen_Minute:
        	case KLine_Half_Hour:
        	case KLine_Hour:
        	{
        		onHiddenButtonClick();
        	}
            	break;

            case KLine_Day:
                break;


        }
		// None is used for the minute tab, which has no chart of its own, so the layout and title
		// are left as they are.
		if (v == DiagramStyle.None) {
			return;
		}
		setHViewData();
		setTitleView(curDiagramStyle);
	}

	protected void setTitleView(DiagramStyle diagramStyle) {
		// The numbers 1001, 1002 and 1003 are title-type codes handed to addTitleView.
		// initTitleControls uses the same codes to bind the minute or K-line title fields; 1003
		// binds none of them here.
		switch (diagramStyle) {
		case MLine:
		case FiveMLine:
			addTitleView(R.layout.jrj_title_chart_h_minutes, 1001,
					layoutTitle);
			break;
		case KLine_Day:
		case KLine_Week:
		case KLine_Month:
		case KLine_One_Minute:
		case KLine_Five_Minute:
		case KLine_Fifteen_Minute:
		case KLine_Half_Hour:
		case KLine_Hour:
		case KLine_Year:
			addTitleView(R.layout.jrj_title_chart_h_kline, 1002,layoutTitle);
			break;
		case FundLine:
			addTitleView(R.layout.jrj_title_chart_h_fund, 1003,layoutTitle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initTitleControls(View view, int titleType) {
		if (titleType == 1001) {
			tv_m_date = (TextView) view.findViewById(R.id.tv_m_date);
			tv_m_stockName = (TextView) view.findViewById(R.id.tv_stockName);
			tv_m_vol = (TextView) view.findViewById(R.id.tv_m_vol);
			tv_m_diff = (TextView) view.findViewById(R.id.tv_m_diff);
			tv_m_avg = (TextView) view.findViewById(R.id.tv_m_avg);
		} else if (titleType == 1002) {
			tv_k_date = (TextView) view.findViewById(R.id.tv_k_date);
			tv_k_high = (TextView) view.findViewById(R.id.tv_k_high);
			tv_k_low = (TextView) view.findViewById(R.id.tv_k_low);
			tv_k_open = (TextView) view.findViewById(R.id.tv_k_open);
			tv_stockName = (TextView) view.findViewById(R.id.tv_stockName);
			tv_k_diffrate = (TextView) view.findViewById(R.id.tv_k_diffrate);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();

		// Each minute-period entry closes the popup, clears every paging cursor so the new period
		// loads from its newest bars, switches the chart, selects the last tab and reports the new
		// style.
		if (id == R.id.tv_m_1 || id == R.id.tv_m_5 || id == R.id.tv_m_15
				|| id == R.id.tv_m_30 || id == R.id.tv_m_60) {
			this.minuteKLinePopWin.dismiss();
			if (v.getId() == R.id.tv_m_1) { // 一分
				curDiagramStyle = ChartData.DiagramStyle.KLine_One_Minute;
			} else if (v.getId() == R.id.tv_m_5) { // 五分
				curDiagramStyle = ChartData.DiagramStyle.KLine_Five_Minute;
			} else if (v.getId() == R.id.tv_m_15) { // 十五分
				curDiagramStyle = ChartData.DiagramStyle.KLine_Fifteen_Minute;
			} else if (v.getId() == R.id.tv_m_30) { // 三十分
				curDiagramStyle = ChartData.DiagramStyle.KLine_Half_Hour;
			} else if (v.getId() == R.id.tv_m_60) { // 六十分
				curDiagramStyle = ChartData.DiagramStyle.KLine_Hour;
			}
			this.minIndex = 0;
			this.kLineMaxId = "";
			this.maxid = 0;
			this.minid = 0;
			changeDiagramStyle(curDiagramStyle);
			setChartTabSelectedByDiagramStyle(curDiagramStyle);
			sendDiagramStyleChangeMessage(curDiagramStyle);
		} else if (id == R.id.VStocksTradeMxTv || id == R.id.stockPrice5View){
			 addStockTradeMxDataPush();
			stockPriceView.setShowFive(false);
			detailTradeView.setVisibility(View.VISIBLE);
			stockPriceView.setVisibility(View.GONE);
			 tabTradeMxTv.setTextColor(getResources().getColor(R.color.jrj_color_888888));
			 tabFivePriceTv.setTextColor(getResources().getColor(R.color.jrj_color_333333));
			tv_500dan.setVisibility(View.GONE);
		} else if (id == R.id.VStocksFiveTv) {
			stockPriceView.setVisibility(View.VISIBLE);
			detailTradeView.setVisibility(View.GONE);
			stockPriceView.setShowFive(true);
			tabTradeMxTv.setTextColor(getResources().getColor(
					R.color.jrj_color_333333));
			tabFivePriceTv.setTextColor(getResources().getColor(
					R.color.jrj_color_888888));
			if (tabTradeMxTv.getText().toString().equals("十档")) {
				if (m_strStockMarket.contains("sz") && m_strStockType.startsWith("s")) {
					tv_500dan.setVisibility(View.VISIBLE);
				}else {
					tv_500dan.setVisibility(View.INVISIBLE);
				}
			}else {
				tv_500dan.setVisibility(View.INVISIBLE);
			}
		}else if (id == R.id.tv_500dan) {
			UserInfo.getInstance().getLevelType();
		} else if (id == R.id.tv_right) {

			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int x = location[1] - v.getHeight();

			int gap = (int) getResources().getDimension(R.dimen.divider_1);
			// The adjustment popup drops down below the label.
			rightPopWin.showAsDropDown(v);
		} else if (id == R.id.tv_ma) { // 均线
			mainGuideView = v;

			changeMainDiagramGuide(MainDiagramGuide.MA);
		} else if (id == R.id.tv_xyzb) {

			changeMainDiagramGuide(MainDiagramGuide.XYZB);
		} else if (id == R.id.tv_cjdx) {

			changeMainDiagramGuide(MainDiagramGuide.CJDX);
		} else if (id == R.id.tv_qsyp) {
			mainGuideView = v;

			changeMainDiagramGuide(MainDiagramGuide.QSYP);
		} else if (id == R.id.tv_jycz) {
			mainGuideView = v;
			changeMainDiagramGuide(MainDiagramGuide.JYCZ);
		} else if (id == R.id.tv_gdty) {
			mainGuideView = v;
			changeMainDiagramGuide(MainDiagramGuide.GDTY);
		}else if (id ==R.id.jetonButton) { //筹码分布
			doOnJetonButtonClick();
		}else if (id ==R.id.styleButton) { //风格
			doOnStyleButtonClick();
		}
	}

	@Override
	protected void onJYCZMainGuidClick() {
		// Sub indicator HISTORYTENDENCY is selected only when contansStyle and subIndexIsEnable
		// both accept it.
		if (contansStyle(GuideStyle.HISTORYTENDENCY)
				&& subIndexIsEnable(ChartData.GuideStyle.HISTORYTENDENCY)) {
			selectGuideView(GuideStyle.HISTORYTENDENCY);
		}
	}

	private void addStockTradeMxDataPush() {
		if (tradeRecordCallback == null) {
			// Created once and reused. Each push first makes sure the adapter exists, then copies
			// the existing list and appends the new records. Price is divided by 10000 (105000
			// becomes 10.5) and volume by 100; flag 1 means Buy and any other flag means Sell.
			tradeRecordCallback = new TradeRecordCallback() {
				@Override
				public boolean call(TradeRecordMessage tradeRecordMessage) {
					 boolean isFirst=requestStockTradeMx();
					 HqInterface.TradeDetailList.Builder builder=HqInterface.TradeDetailList.newBuilder();
					 if (tradeDetailList!=null) {
						 builder.addAllTradeDetail(tradeDetailList.getTradeDetailList());
					 }
					
					for (TradeRecordMessage.TradeRecord item : tradeRecordMessage.getTradeRecors()) {
						 HqInterface.TradeDetail.Builder builder2=HqInterface.TradeDetail.newBuilder();
						 builder2.setTradeTime(String.valueOf(item.getnTime()));
						builder2.setTradePx(((float)item.getnPrice()/10000));
						 builder2.setTradeNum((int)(item.getLlVolume()/100));
						 if (item.getnFlag()==1) {
							 builder2.setTradeType(HqInterface.TradeType.Buy);
						}else {
							builder2.setTradeType(HqInterface.TradeType.Sell);
						}
						 builder.addTradeDetail(builder2);
					}
					 
					 // 最多保留30条
					 int detailMaxCount= builder.getTradeDetailCount()-30;
					 if (detailMaxCount>0) {
						for (int i = 0; i < detailMaxCount; i++) {
							builder.removeTradeDetail(0);
						}
					}
					 
					// The previous close used for row colors comes from the minute-line builder,
					// then from the snapshot, and is 0 when neither exists.
					float preClosePx=0;
						if (dtlBuilder != null) {
							preClosePx = dtlBuilder.getPreClosePx();
						} else if (snapshot != null) {
							preClosePx = snapshot.getPreClosePx();
						}
					tradeDetailList=builder.build();
					tradeDetailAdapter.updateData(preClosePx, tradeDetailList);
					tradeDetailAdapter.notifyDataSetChanged();
	                // Only the first batch after the adapter is created scrolls to the newest row;
	                // later batches keep the user's scroll position.
	                if (isFirst && tradeDetailAdapter.getCount() > 1) {
	                	listview_trademx.setSelection(tradeDetailAdapter.getCount() - 1);
	                }
					return false;
				}
			};
		}
		levelTwoMessageLisener.addTradeRecordCallback(tradeRecordCallback);
	}

	protected TradeRecordCallback tradeRecordCallback;
	private TradeDetailAdapter tradeDetailAdapter;
	private HqInterface.TradeDetailList tradeDetailList;

	/**
	 * Creates the trade adapter with an empty list on first use and returns true only then, which
	 * is how the push callback spots its first batch.
	 */
	private boolean requestStockTradeMx() {
		if (tradeDetailAdapter == null) {
			float preClosePx = 0;
			if (dtlBuilder != null) {
				preClosePx = dtlBuilder.getPreClosePx();
			} else if (snapshot != null) {
				preClosePx = snapshot.getPreClosePx();
			}
			tradeDetailAdapter = new TradeDetailAdapter(getContext(), preClosePx, HqInterface.TradeDetailList.newBuilder().build());
			listview_trademx.setAdapter(tradeDetailAdapter);
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void changeMinutes() {
		if (layoutMainGuidStyleDes != null) {
			layoutMainGuidStyleDes.setVisibility(View.GONE);
		}
		// Switching to a minute chart clears the incremental cursor and the chart so the next
		// fetch loads a whole day. Five-day mode also drops the cached minData.
		timeLineMaxId = 0;
		minChartView.clearData();
		minChartView.setChangeType();
		hWholeChartLayout.removeAllViews();

		if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine) {
			curDiagramStyle = ChartData.DiagramStyle.FiveMLine;
			minData = null; // 切换到5日，需要清空分时数据
			minChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
		} else {
			minChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
		}

		// The K-line view is set to None and the main-indicator bar is hidden while minute charts
		// show. For the today chart the bid/ask levels are then fetched over HTTP.
		h_kView.setDiagramStyle(DiagramStyle.None);
		resetMLineTabText();
		mainGuidStyleLy.setVisibility(View.GONE);
		super.changeMinutes();
		if (curDiagramStyle == DiagramStyle.MLine) {
			requestFiveOrder_Http();
		}
	}

	@Override
	protected void changeKLine() {
		super.changeKLine();
		// For daily bars of "s" types, the remembered main indicator is always re-applied through
		// its label's performClick. For other periods it is re-applied only when no server
		// indicator was active, and any server indicator is then dropped, since those exist only
		// for daily bars.
		if (curDiagramStyle == DiagramStyle.KLine_Day
				&& m_strStockType.startsWith("s")) {
			if (mainGuideView != null) {
				mainGuideView.performClick();
			}
		} else {
			if (mainGuideFromServer == MainDiagramGuide.None) {
				if (mainGuideView != null) {
					mainGuideView.performClick();
				}
			}
			mainGuideFromServer = MainDiagramGuide.None;
		}

		mainGuidStyleLy.setVisibility(View.VISIBLE);

		// The new period starts unpaged: all-loaded flag off, bars cleared and cursors emptied, so
		// the request below returns the newest page.
		h_kView.setAllLoaded(false);
		clearKLineData();
		kData = null;
		kLineMaxId = "";
		kLineGuidMaxId = "";
		h_kView.setDiagramStyle(curDiagramStyle);
		setHViewData();
		resetMLineTabText();
		if (mainGuideFromServer == ChartData.MainDiagramGuide.CJDX) {
			requestKData("&option=cjdx", true);
		} else {
			requestKData("", true);
		}
	}

	private void clearKLineData() {
		h_kView.clear();
	}

	private void InitData() {
		InitTitle();
	}

	private void InitTitle() {
		String market = m_strStockMarket.replace("cn.", "");
		String code = m_strStockCode;
	}

	private void requestStockPrice() {
		// Builds the query "q=cn|<type>&n=stock_price&c=<priceColPara>&i=<code>", with the type
		// supplied by the subclass.
		String u = String.format("q=cn|%s&n=stock_price&c=%s&i=%s",
				getStockPriceType(), priceColPara, m_strStockCode);
		mIMinChartPresenter.requestStockPrice(u);
	}

	private void requestData() {

		// The price request always runs. Plate types also fetch the snapshot, plus minute lines on
		// the today chart. Five-day minute lines are fetched for every type, and the opinion list
		// only on a request that is not timer-driven.
		requestStockPrice();
		if (isPlateType()) {
			getSnapShot();
			if (curDiagramStyle == ChartData.DiagramStyle.MLine) {
				getMinutes(false);
			}
		}

		if (curDiagramStyle == DiagramStyle.FiveMLine) {
			getMinutes(false);
		}

		if (!isAutoRefreshRequest) {
			requestOpinionList();
		}
	}

	//**********************************************
	//      筹码分布与风格的处理-开始
	//**********************************************
	
	private void showMoreFuncLayout(){
		// The show and hide helpers below skip views that are null. The style-frame helpers also
		// set styleButton's selected state to match the frame.
		if (moreFunLayout != null) {
			moreFunLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideMoreFuncLayout(){
		if (moreFunLayout != null) {
			moreFunLayout.setVisibility(View.GONE);
		}
	}
	
	private void showStyleButton(){
		if (styleButton!=null) {
			styleButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideStyleButton(){
		if (styleButton!=null) {
			styleButton.setVisibility(View.GONE);
		}	
	}
	
	private void showStyleFrame(){
		if (VStockGuideLayout!=null) {
			styleButton.setSelected(true);
			VStockGuideLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideStyleFrame(){
		if (VStockGuideLayout!=null) {	
			styleButton.setSelected(false);
			VStockGuideLayout.setVisibility(View.GONE);
		}	
	}
	
	private String getJetonViewStartIndexKlineId(){
		String klineId="";
		if (h_kView!=null) {
			// Returns the date of the first visible bar as a string, used to point the chip panel
			// at that bar. A start index of 0, or one beyond the loaded data, yields "".
			int startIndex = h_kView.getkLineDiagram().getStartIndex(); 
			if (startIndex>0&&h_kView.getDatas()!=null&&h_kView.getDatas().size()>startIndex) {
				klineId=((KLineData) h_kView.getDatas().get(startIndex)).getDate()+"";
			}
		}
		return klineId;
	}
	
	private void showJetonView(){
		if (stockJeTonView != null) {
			stockJeTonView.setVisibility(View.VISIBLE);
			stockJeTonView.getChipDataById(getJetonViewStartIndexKlineId()); //设置上一次的数据
		}	
	}
	
	private void hideJetonView(){
		if (stockJeTonView != null) {	
			stockJeTonView.setVisibility(View.GONE);
		}
	}
	
	//**********************************************
	//      筹码分布与风格的处理-结束
	//**********************************************

	protected void setHViewData() {

		// The title row and style frame are hidden first, and each branch below shows only what
		// its chart type uses.
		hideTitle();
		hideStyleFrame();
		
		if (curDiagramStyle == ChartData.DiagramStyle.MLine
				|| curDiagramStyle == DiagramStyle.FiveMLine) {
			// On minute charts the bid/ask panel appears only when showTradeMX allows it, which
			// needs the today chart, a non-HK market and a minute chart of day type.
			// HANDLER_FILL_DATA then re-renders the last parsed quote.
			if (showTradeMX()) {
				rootView.findViewById(R.id.VStockFivePricetLayout)
						.setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.VStockFivePricetLayout)
						.setVisibility(View.GONE);
			}

			if (minChartView != null) {
				hWholeChartLayout.removeAllViews();
				hWholeChartLayout.addView(minChartView);
			}
			hideStyleButton(); //风格
			handler.sendEmptyMessage(HANDLER_FILL_DATA);
		} else {
			if (curDiagramStyle != ChartData.DiagramStyle.FundLine) {
				// Minute K-lines hide the adjustment label, because adjustment is offered only for
				// daily, weekly and monthly bars. The style frame returns only if the user left it
				// open and the chip panel is closed.
				if (isMinKLine()) {
					rootView.findViewById(R.id.VStockFivePricetLayout)
							.setVisibility(View.GONE);
					tvRight.setVisibility(View.GONE);
					rootView.findViewById(R.id.view1).setVisibility(View.GONE);
	
					if(styleFrameShowStatus&& !jetonViewShowStatus){
						showStyleFrame();
					}else{
						hideStyleFrame();
					}
					showStyleButton(); //风格
				} else {
					rootView.findViewById(R.id.VStockFivePricetLayout)
							.setVisibility(View.GONE);
					tvRight.setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.view1)
							.setVisibility(View.VISIBLE);
					
					if(styleFrameShowStatus&& !jetonViewShowStatus){
						showStyleFrame();
					}else{
						hideStyleFrame();
					}
					showStyleButton(); //风格
					// When the K-line view is already attached it is not removed and re-added, so
					// its scroll and crosshair state survive a refresh.
					if (hWholeChartLayout.indexOfChild(h_kView) >= 0) {
						return;
					}
				}
				hWholeChartLayout.removeAllViews();
				if (h_kView != null) {
					hWholeChartLayout.addView(h_kView);
				}
			}
		}
	}
	
	//**********************************************
	//      筹码分布与风格的处理-开始
	//**********************************************
	
	/**
	 * 风格按钮事件
	 */
	protected void doOnStyleButtonClick() {
		// 隐藏、显示风格框
		if (VStockGuideLayout != null) {
			// Flips the remembered state, so setHViewData keeps the user's choice when the chart
			// is rebuilt.
			styleFrameShowStatus = !styleFrameShowStatus;
			if (styleFrameShowStatus) {
				showStyleFrame();
			}else{
				hideStyleFrame();
			}
		}
	}
	
	/**
	 * 筹码按钮事件
	 */
	protected void doOnJetonButtonClick() {
		 
		// The flag is set before the chart is switched to daily bars, so the setHViewData call
		// inside changeDiagramStyle already sees the chip panel open and keeps the style frame
		// hidden. The K-line view then draws only the average-cost line, and its data are taken
		// from the chip calculation.
		jetonViewShowStatus=true;
		
		 if (curDiagramStyle!= ChartData.DiagramStyle.KLine_Day) {
			 setChartTabSelectedByDiagramStyle(ChartData.DiagramStyle.KLine_Day);
			 changeDiagramStyle(ChartData.DiagramStyle.KLine_Day);
		}
		 
		hideMoreFuncLayout();
		hideStyleFrame();
		showJetonView();
		
		h_kView.setOnlyDrawChipAvgLine(true);
		updateChipAvgData();
	}
	
	 
	/**
	 *点击隐藏按钮
	 */
	@Override
	public void onHiddenButtonClick() {
		// Undoes doOnJetonButtonClick. It is called both from the panel's hide button and from
		// changeDiagramStyle for every non-daily period; setHViewData then restores the style
		// frame and buttons.
		h_kView.setOnlyDrawChipAvgLine(false);
		hideJetonView();
		showMoreFuncLayout();
		jetonViewShowStatus=false;
		
		setHViewData();
	}
	
	//**********************************************
	//      筹码分布与风格的处理-结束
	//**********************************************

	@Override
	protected String getRightType() {
		// rsBack sends "backward" and rsPrior sends "forward"; no adjustment keeps whatever value
		// the base class returns.
		String right = super.getRightType();
		if (h_kView.getRightStyle() == ChartData.RightStyle.rsBack) {
			right = "backward";
		} else if (h_kView.getRightStyle() == ChartData.RightStyle.rsPrior) {
			right = "forward";
		}
		return right;

	}

	@Override
	protected void getSnapShot() {
		dataProvider.getSnapShot(getMarketType(), getStockType(),
				m_strStockCode, null);
	}

	@Override
	public void onSnapShot(QuotationSnapshot shot) {
		super.onSnapShot(shot);
		snapshot = shot;
		// Timer refreshes keep requesting data only while the market is neither closed nor at
		// rest. The timer itself keeps rescheduling, so a later snapshot can switch requests back
		// on.
		mIsNeedRefresh = snapshot.getMarketstatus() != HqInterface.MarketStatus.MARKET_CLOSED
				&& snapshot.getMarketstatus() != HqInterface.MarketStatus.MARKET_REST;
		// Only plate types fill the header from this snapshot; other types fill it from the
		// SnapshotMessage push in fillSnapshot. The bid/ask levels are then fetched for every
		// type.
		if (isPlateType()) {
			fillSnapShot(snapshot);
		}
		requestFiveOrder_Http();
	}

	private void setTimeTitle(String date, String time) {
		String timeStr;
		// When either string is too short, the current device time is shown. Otherwise the date's
		// month and day digits and a time such as "093005" produce "MM-dd 09:30:05".
		if (date.length() < 6 || time.length() < 6) {
			timeStr = DateUtils.format(new Date(), "MM-dd HH:mm:ss");
		} else {
			timeStr = date.substring(4, 6) + "-" + date.substring(6, 8) + " "
					+ time.substring(0, 2) + ":" + time.substring(2, 4) + ":"
					+ time.substring(4, 6);
		}
		setTitle2(timeStr);
		titleCenter2.setTextColor(0xFF999999);
	}

	protected void setTitle2(String res) {
		titleCenter2.setVisibility(View.VISIBLE);
		titleCenter2.setText(res);
	}

	// =================================以下逻辑为五档数据===========================================================
	private static final String FIVE_ORDER_URL = "http://%s/hq/quotations/%s/%s/%s";

	/**
	 * The URL is filled with host, market type, stock type and code. The body is a protobuf
	 * HqPackage whose buy/sell block goes to fillFiveOrder. A null body or null block is ignored,
	 * and parse errors are only logged.
	 */
	private void requestFiveOrder_Http() {
		String url = String.format(FIVE_ORDER_URL, "quote.example",
				getMarketType(), getStockType(), m_strStockCode);
		StreamRequest req = new StreamRequest(Request.GET, url,
				new RequestHandlerListener<byte[]>(getContext()) {
					@Override
					public void onSuccess(String url, byte[] bytes) {
						if (bytes == null) {
							return;
						}
						try {
							HqInterface.BuyingAndSelling buyingAndSelling = HqInterface.HqPackage
									.parseFrom(bytes).getBuyingAndSelling();
							if (buyingAndSelling == null) {
								return;
							}
							fillFiveOrder(buyingAndSelling);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
		send(req);
	}

	public void initSpecialKlineMinCallback() {
		specialKlineMinCallback = new SpecialKlineMinCallback() {
			@Override
			public boolean call(SpecialKlineMinMessage specialKlineMinMessage) {
				// An empty push is ignored. The first character of the pushed security id is
				// dropped before it is compared with the stock code, so an id "12345" matches code
				// "2345".
				if (specialKlineMinMessage.klineMins.size() == 0) {
					return false;
				}
				String securityID = String
						.valueOf(specialKlineMinMessage.klineMins.get(0)
								.getnSecurityID());
				if (!StringUtils.isEmpty(securityID)
						&& securityID
								.substring(1)
								.equals(QuotationsLandBaseFragment.this.m_strStockCode)) {
					// klineMinMessage collects every minute pushed so far; its size becomes
					// timeLineMaxId below. addNewSpecKlineMin appends only this message's minutes
					// to dtlBuilder.
					if (QuotationsLandBaseFragment.this.klineMinMessage == null) {
						QuotationsLandBaseFragment.this.klineMinMessage = specialKlineMinMessage;
					} else {
						QuotationsLandBaseFragment.this.klineMinMessage
								.addAll(new ArrayList(
										specialKlineMinMessage.klineMins));
					}
					// The day builder is created once and stamped with the previous close from
					// spi. A zero close left here is filled in later by fillSnapshot, which also
					// redraws.
					if (QuotationsLandBaseFragment.this.dtlBuilder == null) {
						QuotationsLandBaseFragment.this.dtlBuilder = HqInterface.DayTimeLine
								.newBuilder();
						if (QuotationsLandBaseFragment.this.spi == null
								&& (QuotationsLandBaseFragment.this.spi == null || 0.0D == QuotationsLandBaseFragment.this.spi.m_dPreClosePrice)) {
							return false;
						}
						QuotationsLandBaseFragment.this.dtlBuilder
								.setPreClosePx((float) QuotationsLandBaseFragment.this.spi.m_dPreClosePrice);
					}
					QuotationsLandBaseFragment.this.dtlBuilder
							.setDate(TimeUtil.getCurrDate());
					QuotationsLandBaseFragment.this.addNewSpecKlineMin(
							specialKlineMinMessage,
							QuotationsLandBaseFragment.this.dtlBuilder);
					// The chart is redrawn only on the today view and only once a positive
					// previous close is known, because percent scales need it.
					if ((QuotationsLandBaseFragment.this.minChartView != null)
							&& (QuotationsLandBaseFragment.this.curDiagramStyle == ChartData.DiagramStyle.MLine)
							&& (QuotationsLandBaseFragment.this.spi != null)
							&& (QuotationsLandBaseFragment.this.spi.m_dPreClosePrice > 0.0D)) {
						QuotationsLandBaseFragment.this.reloadMinKline();
					}
					if (QuotationsLandBaseFragment.this.klineMinMessage != null) {
						QuotationsLandBaseFragment.this.timeLineMaxId = QuotationsLandBaseFragment.this.klineMinMessage.klineMins
								.size();
					} else {
						QuotationsLandBaseFragment.this.timeLineMaxId = 0;
					}

				}
				return false;
			}
		};
	}

	/**
	 * Redraws the whole day from a snapshot of dtlBuilder rather than appending, so the chart
	 * always matches everything received so far.
	 */
	public void reloadMinKline() {
		if (dtlBuilder == null) {
			return;
		}

		HqInterface.DayTimeLine dayTimeLine = dtlBuilder.build();
		QuotationDayTimeLine l = new QuotationDayTimeLine(dayTimeLine);
		minChartView.clearData();
		minChartView.addTimeLines(l);
		minChartView.repaint();
	}

	public HqInterface.DayTimeLine getDayTimeLinesFromSpecialKlineMinMessage(
			SpecialKlineMinMessage klineMinMessage, Float preClosePx) {
		// Converts pushed minutes in one pass into a fresh day dated today. Prices and average are
		// divided by 10000 (105000 becomes 10.5), value by 10000 and volume by 100 (12300 becomes
		// 123.0). The previous close is set only when it is given.
		HqInterface.DayTimeLine.Builder builder = HqInterface.DayTimeLine
				.newBuilder();
		builder.setDate(TimeUtil.getCurrDate());
		Iterator<SpecialKlineMinMessage.SpecKlineMin> it = klineMinMessage.it();
		while (it.hasNext()) {
			SpecialKlineMinMessage.SpecKlineMin temp = it.next();
			HqInterface.TimeLine.Builder builder1 = HqInterface.TimeLine
					.newBuilder();
			builder1.setAvgPx((float) temp.getnAvePx() / 10000.0f); // 均价
			builder1.setId(temp.getnTime());// K线时间
			builder1.setLastPx((float) temp.getnLastPx() / 10000.0f);// 最近一笔成交价格

			builder1.setTime(DataUtils.getStringKlineTimeById(temp.getnTime()));// 时间。9:35表示为935
			builder1.setTradeValue(temp.getLlValue() / 10000.0);// 金额
			builder1.setTradeVolume(temp.getLlVolume() / 100.0);// 成交量
			builder.addTimeLine(builder1);
		}
		if (preClosePx != null) {
			builder.setPreClosePx(preClosePx);
		}
		return builder.build();
	}

	public void addNewSpecKlineMin(SpecialKlineMinMessage klineMinMessage,
			HqInterface.DayTimeLine.Builder builder) {
		// Uses the same unit conversion as above but appends to the caller's builder. Any
		// exception is logged and swallowed, so minutes converted before the failure stay in the
		// builder.
		try {
			if (klineMinMessage != null) {
				Iterator<SpecialKlineMinMessage.SpecKlineMin> it = klineMinMessage.it();
				while (it.hasNext()) {
					SpecialKlineMinMessage.SpecKlineMin temp = it.next();
					HqInterface.TimeLine.Builder builder1 = HqInterface.TimeLine
							.newBuilder();
					builder1.setAvgPx((float) temp.getnAvePx() / 10000.0f); // 均价
					builder1.setId(temp.getnTime());// K线时间
					builder1.setLastPx((float) temp.getnLastPx() / 10000.0f);// 最近一笔成交价格

					builder1.setTime(DataUtils
							.getStringKlineTimeById(temp.getnTime()));// 时间。9:35表示为935
					builder1.setTradeValue(temp.getLlValue() / 10000.0);// 金额
					builder1.setTradeVolume(temp.getLlVolume() / 100.0);// 成交量
					builder.addTimeLine(builder1);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	@Override
	protected void onChangeLevel() {
		super.onChangeLevel();
		
		// The panel is resized before the spi check, so a level change adjusts the layout even
		// before any quote arrives. It also sets realQuotesLevel to 10 or 5 and relabels the tab.
		updatePriceViewPanel();
		if (spi == null) return;
		if (UserInfo.getInstance().getLevelType() == 2) {
			spi.realQuotesLevel=10;
			tabTradeMxTv.setText("十档");
			if (m_strStockMarket.contains("sz") && m_strStockType.startsWith("s")) {
				tv_500dan.setVisibility(View.VISIBLE);
			}else {
				tv_500dan.setVisibility(View.INVISIBLE);
			}
		}else {
			spi.realQuotesLevel=5;
			tabTradeMxTv.setText("五档");
			tv_500dan.setVisibility(View.INVISIBLE);
		}
		if (stockPriceView!=null) {
			stockPriceView.setData(spi);
		}
	}

	/**
	 * K-line paging cursors: kLineMaxId is the last received bar's date as a string and minIndex
	 * is that bar's minute index, both sent with the next daily, weekly or monthly request.
	 * kLineGuidMaxId is emptied together with kLineMaxId.
	 */
	int funNetPriceMaxId = 0;
	String kLineMaxId = "";
	int minIndex = 0;
	String kLineGuidMaxId = "";

	public void initQuotaInfoCallback() {
		quoteInfoCallback = new QuoteInfoCallback() {

			@Override
			public boolean call(QuoteInfoMessage quoteInfoMessage) {
				// Each push rebuilds the bid/ask levels in spi and re-renders them, and every call
				// returns false.
				if (spi == null) {
					spi = new StockPriceInfo();
				}
				
				if (UserInfo.getInstance().getLevelType() == 2) {
					spi.realQuotesLevel=10;
				}else {
					spi.realQuotesLevel=5;
				}
				updatePriceViewPanel();
				if (!"i".equals(m_strStockType)) {
					// Ten buy and sell slots are always allocated, whatever the level, and prices
					// are divided by 10000 (98700 becomes 9.87).
					for (int i = 0; i < 10; i++) {
						if (spi.buyQuotersInfo[i] == null) {
							spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
						}

						// Slots beyond the pushed buy or sell array are created or kept with
						// their previous values.
						if (i < quoteInfoMessage.getBuyQuotes().length) {
							spi.buyQuotersInfo[i].m_price = quoteInfoMessage
									.getBuyQuotes()[i].getnPx() / 10000.0;
							spi.buyQuotersInfo[i].m_vol = quoteInfoMessage
									.getBuyQuotes()[i].getLlVolume();
						}
						if (i >= quoteInfoMessage.getSellQuotes().length) {
							continue;
						}
						if (spi.sellQuotersInfo[i] == null) {
							spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
						}
						spi.sellQuotersInfo[i].m_price = quoteInfoMessage
								.getSellQuotes()[i].getnPx() / 10000.0;
						spi.sellQuotersInfo[i].m_vol = quoteInfoMessage
								.getSellQuotes()[i].getLlVolume();
					}
				} else {
					// Type "i" has no order book, so all ten levels on both sides are set to zero.
					for (int i = 0; i < 10; i++) {
						if (spi.buyQuotersInfo[i] == null) {
							spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
						}
						spi.buyQuotersInfo[i].m_price = 0;
						spi.buyQuotersInfo[i].m_vol = 0;
						if (spi.sellQuotersInfo[i] == null) {
							spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
						}
						spi.sellQuotersInfo[i].m_price = 0;
						spi.sellQuotersInfo[i].m_vol = 0;
					}
				}

				if (stockPriceView != null) {
					stockPriceView.setData(spi);
				}
				return false;
			}
		};
	}

	private void closeStockData() {
		PushMessageControl.getIns().closeStockFundLandDataPush(m_strStockMarket, m_strStockCode);
	}

	/**
	 * Non-plate securities on the today chart redraw from the pushed minutes with no request.
	 * Every other case fetches from the data provider with timeLineMaxId as the incremental
	 * cursor, and the chart's init flag is cleared while the request runs.
	 */
	@Override
	protected void getMinutes(final boolean isShowDialog) {
		// As in portrait, a non-plate security's day is the socket's minute lines (the whole day at the subscription).
		if (curDiagramStyle == ChartData.DiagramStyle.MLine && !isPlateType()) {
			reloadMinKline();
			return;
		}
		dataProvider.getMinutes(getMarketType(), getStockType(),
				m_strStockCode, getMinutePeriod(),
				timeLineMaxId, isShowDialog, new IRequsetProcessListener() {

					@Override
					public void onStart(Request req, boolean isShowDialog) {
						if (isShowDialog) {
							showDialog(req);
						}
						minChartView.setInit(false);
						minChartView.postInvalidate();
					}

					@Override
					public void onEnd(Request req, boolean isShowDialog) {
						if (isShowDialog) {
							hideDialog(req);
						}
						minChartView.setInit(true);
						minChartView.postInvalidate();
					}
				});
	}

	@Override
	public void onMinutes(QuotationDayTimeLine timelines) {
		super.onMinutes(timelines);
		// Results that arrive after the user has left the today chart are dropped. With a positive
		// cursor the batch is appended, otherwise it replaces the chart, and a snapshot is then
		// requested to refresh the header.
		if (curDiagramStyle != ChartData.DiagramStyle.MLine) {
			return;
		}
		timelineList = timelines;

		if (timelineList != null && timelineList.getTimeLineCount() != 0) {
			minChartView.requestFocus();
			if (timeLineMaxId > 0) {
				minChartView.addTimeLines_Inc(timelineList);
			} else {
				minChartView.clearData();
				minChartView.addTimeLines(timelineList);
			}
			getSnapShot();

		}
	}
	
	@Override
	public void onFiveDaysMinutes(List<QuotationDayTimeLine> timelines) {
		super.onFiveDaysMinutes(timelines);

		// Five-day data always replace the chart. The cursor becomes the id of the last minute of
		// the last day, and a day with no minutes leaves it unchanged.
		if (timelines == null || timelines.size() == 0)
			return;

		minChartView.clearData();
		minChartView.addTimeLineCollection(timelines);

		int count = timelines.get(timelines.size() - 1).getTimeLineCount();
		if (count > 0) {
			timeLineMaxId = timelines.get(timelines.size() - 1)
					.getTimeLine(count - 1).getId();
			getSnapShot();
		}

	}

	private void requestKData(String option, final boolean isShowDialog) {

		// Offline, the chart is served from the local cache when loadDataFromLocalFile succeeds,
		// and no request is sent.
		if ((!Function.isConnected(getContext())) && loadDataFromLocalFile()) {
			return;
		}
		if ((!Function.isConnected(getContext())) && loadDataFromLocalFile()) {
			return;
		}
		// Minute periods page with minid and maxid. Daily, weekly and monthly bars page with
		// kLineMaxId and minIndex and also send the adjustment type and option. Both ask for 180
		// bars and toggle the view's init flag while the request runs.
		if (isMinKLine()) {

			dataProvider.getMKLineData(m_strStockCode,
					getMinKLineType(curDiagramStyle), minid, maxid, 180,
					isShowDialog, new IRequsetProcessListener() {

						@Override
						public void onStart(Request req, boolean isShow) {
							if (isShowDialog) {
								showDialog(req);
							}
							h_kView.setkLineInit(false);
							h_kView.postInvalidate();
						}

						@Override
						public void onEnd(Request req, boolean isShow) {
							if (isShowDialog) {
								hideDialog(req);
							}
							h_kView.setkLineInit(true);
							h_kView.postInvalidate();
						}
					});
		} else {
			dataProvider.getKLineData(getMarketType(), getStockType(),
					m_strStockCode, getKLinePeroid(), kLineMaxId, minIndex,
					180, getRightType(), option, isShowDialog,
					new IRequsetProcessListener() {

						@Override
						public void onStart(Request req, boolean isShow) {
							if (isShowDialog) {
								showDialog(req);
							}
							h_kView.setkLineInit(false);
							h_kView.postInvalidate();
						}

						@Override
						public void onEnd(Request req, boolean isShow) {
							if (isShowDialog) {
								hideDialog(req);
							}
							h_kView.setkLineInit(true);
							h_kView.postInvalidate();
						}
					});
		}

	}

	@Override
	public boolean supportChip() {
		return super.supportChip();
	}

	/**
	 * A batch shorter than the 180-bar page marks the series fully loaded, which stops the
	 * end-of-scroll loader; a full page of 180 leaves it open.
	 */
	@Override
	public void onKLineDatas(List<KLineData> datas, boolean isIncremental) {

		super.onKLineDatas(datas, isIncremental);

		if (datas.size() < 180) {
			h_kView.setAllLoaded(true);
		} else {
			h_kView.setAllLoaded(false);
		}

		// While the crosshair is shown, the batch is dropped and the cursors below are not
		// advanced, so the bar under the crosshair does not move. Chip data are fed only for daily
		// bars: appended for incremental batches and replaced for full ones.
		if (isIncremental) {
			if (datas.size() == 0) {
				return;
			}
			if (h_kView.isShowCross()) {
				return;
			}
			h_kView.setData_Inc(datas);
			h_kView.setLoading(false);
			//筹码数据处理
			if (ChartData.DiagramStyle.KLine_Day == curDiagramStyle&&supportChip()) {
				if (datas!=null&&datas.size()>0) {
					chipDataBusiness.addKlineList(datas);
				}
			}
		} else {
			if (h_kView.isShowCross()) {
				return;
			}
			h_kView.setData(datas);
			//筹码数据处理
			if (ChartData.DiagramStyle.KLine_Day == curDiagramStyle&&supportChip()) {
				if (datas!=null&&datas.size()>0) {
					chipDataBusiness.setKlineList(datas);
				}
			}
		}
		
		if (jyczData != null) {
			onGetGDTYGuide(jyczData);
		}

		// 保存到本地
		kLocalData.setItems(h_kView.getDatas());
		kLocalData.setPriceData(priceData);
		saveDataToLocalFile(kLocalData);
		if (!datas.isEmpty()) {
			kLineMaxId = "" + datas.get(datas.size() - 1).getDate();
			minIndex = datas.get(datas.size() - 1).getMinIndex();
			minid = datas.get(datas.size() - 1).getMinId();
			maxid = 0;
		}
		handler.sendEmptyMessage(HANDLER_FILL_CHART);
		requestServerGuide();
		updateHistoryGuide();
	}

	// ==============================MainHandler============================================

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each code posted by the callbacks above is dispatched here, so parsing and view
			// updates happen on this handler's thread.
			switch (msg.what) {
			case HANDLER_FILL_DATA:
				fillData();
				break;
			case HANDLER_FILL_CHART:
				setHViewData();
				break;
			case HANDLER_FILL_INFO:
				if (infoTypeIndex == 0) {
					if (msg.obj != null) {
						List<StockOpinionListBean.StockOpinionItem> listInfoItem = (List<StockOpinionListBean.StockOpinionItem>) msg.obj;
						fillOpinionData(listInfoItem);
					}

				}
				break;
				case HANDLER_CHANGE_WUDANG:
					updatePriceViewPanel();
					break;
			}

		}
	};
	/**
	 * Starts true and is reset to true in onResume; onSnapShot sets it from the market status, and
	 * startRun only calls requestData while it is true.
	 */
	boolean mIsNeedRefresh = true;

	/***************** 五档开始 *******************/
	private int countBuy;
	private int countSell;
	private boolean isShowPlumbMin = false; // 分时十字线是否显示

	/*** 请求 观点,新闻列表数据 */
	private void requestOpinionList() {
		// mOpinionSize is sent as the paging offset, so each call asks for the items after those
		// already received.
		mIMinChartPresenter.requestStockOpinion(m_strStockCode, m_strStockName,
				mOpinionSize);
	}

	private void fillOpinionData(List<StockOpinionListBean.StockOpinionItem> listInfoItem) {
		// An empty result changes nothing. The first page (offset 0) replaces the old list. One
		// empty NewsListItemObj is added per opinion so mListData indexes match mListDataOpinion
		// for onItemClick.
		if (listInfoItem.size() > 0) {
			if (mOpinionSize == 0) {
				mListDataOpinion.clear();
			}
			mListDataOpinion.addAll(listInfoItem);
			for (int i = 0; i < listInfoItem.size(); i++) {
				mListData.add(new NewsListItemObj());
			}
			mOpinionSize += listInfoItem.size();
		}
	}

	private synchronized void fillFiveOrder(HqInterface.BuyingAndSelling buyingAndSelling) {
		if (spi == null) {
			spi = new StockPriceInfo();
		}
		// Only the first five levels on each side are read. When a side has fewer entries, the
		// remaining levels keep their previous values; with 3 buy entries, buy levels 4 and 5 are
		// not touched.
		if (showTradeView()) {
			countBuy = buyingAndSelling.getBuy().getTradeDetailCount();
			if (countBuy > 0) {
				spi.m_fBuyPrice1 = buyingAndSelling.getBuy().getTradeDetail(0).getTradePx();
				spi.m_fBuyVol1 = buyingAndSelling.getBuy().getTradeDetail(0).getTradeNum();
			}
			if (countBuy > 1) {
				spi.m_fBuyPrice2 = buyingAndSelling.getBuy().getTradeDetail(1).getTradePx();
				spi.m_fBuyVol2 = buyingAndSelling.getBuy().getTradeDetail(1).getTradeNum();
			}
			if (countBuy > 2) {
				spi.m_fBuyPrice3 = buyingAndSelling.getBuy().getTradeDetail(2).getTradePx();
				spi.m_fBuyVol3 = buyingAndSelling.getBuy().getTradeDetail(2).getTradeNum();
			}
			if (countBuy > 3) {
				spi.m_fBuyPrice4 = buyingAndSelling.getBuy().getTradeDetail(3).getTradePx();
				spi.m_fBuyVol4 = buyingAndSelling.getBuy().getTradeDetail(3).getTradeNum();
			}
			if (countBuy > 4) {
				spi.m_fBuyPrice5 = buyingAndSelling.getBuy().getTradeDetail(4).getTradePx();
				spi.m_fBuyVol5 = buyingAndSelling.getBuy().getTradeDetail(4).getTradeNum();
			}
			countSell = buyingAndSelling.getSell().getTradeDetailCount();
			if (countSell > 0) {
				spi.m_fSellPrice1 = buyingAndSelling.getSell().getTradeDetail(0).getTradePx();
				spi.m_fSellVol1 = buyingAndSelling.getSell().getTradeDetail(0).getTradeNum();
			}
			if (countSell > 1) {
				spi.m_fSellPrice2 = buyingAndSelling.getSell().getTradeDetail(1).getTradePx();
				spi.m_fSellVol2 = buyingAndSelling.getSell().getTradeDetail(1).getTradeNum();
			}
			if (countSell > 2) {
				spi.m_fSellPrice3 = buyingAndSelling.getSell().getTradeDetail(2).getTradePx();
				spi.m_fSellVol3 = buyingAndSelling.getSell().getTradeDetail(2).getTradeNum();
			}
			if (countSell > 3) {
				spi.m_fSellPrice4 = buyingAndSelling.getSell().getTradeDetail(3).getTradePx();
				spi.m_fSellVol4 = buyingAndSelling.getSell().getTradeDetail(3).getTradeNum();
			}
			if (countSell > 4) {
				spi.m_fSellPrice5 = buyingAndSelling.getSell().getTradeDetail(4).getTradePx();
				spi.m_fSellVol5 = buyingAndSelling.getSell().getTradeDetail(4).getTradeNum();
			}
		} else {
			// When showTradeView is false only prices are zeroed; the volumes stay as they were.
			spi.m_fBuyPrice1 = 0;
			spi.m_fBuyPrice2 = 0;
			spi.m_fBuyPrice3 = 0;
			spi.m_fBuyPrice4 = 0;
			spi.m_fBuyPrice5 = 0;
			spi.m_fSellPrice1 = 0;
			spi.m_fSellPrice2 = 0;
			spi.m_fSellPrice3 = 0;
			spi.m_fSellPrice4 = 0;
			spi.m_fSellPrice5 = 0;
		}
	}

	protected void fillSnapShot(QuotationSnapshot shot) {
		if (spi == null) {
			spi = new StockPriceInfo();
		}
		// Also updates marketType from the snapshot, which showTradeMX reads.
		spi.DecimalNum = DecimalNum;
		spi.m_dPreClosePrice = shot.getPreClosePx();
		marketType = shot.getMarketType();
		stockNameTv.setText(shot.getSecurityName());
		setStockCodeMaxLenSize(tvStockCode, shot.getSecurityCode());
		// 停牌
		boolean isHalt = shot.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_HALT
				|| shot.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_LONGHALT;
		if (isHalt && minChartView != null) {
			minChartView.setStockStop(true);
		}
		if (shot.getTimeString() != null && shot.getTimeString().length() >= 6) {
			stockTimeTv.setText(shot.getTimeString());
		} else {
			stockTimeTv.setText(DateUtils.format(new Date(), "HH:mm:ss"));
		}
		float preClosePx = shot.getPreClosePx();
		float lastPx = shot.getLastPx();
		// A zero last price (no trade yet) falls back to the previous close, so the change reads
		// 0. Example: last 10.50 and previous close 10.00 give "10.50(5.00%)". A previous close of
		// 0 prints 0.00% instead of dividing by zero.
		if (lastPx == 0) {
			lastPx = preClosePx;
		}
		stockPriceTv.setText(AppInfo.PriceDoubleToString(lastPx, DecimalNum));
		stockVolTv.setText(AppInfo.doubleToStringVol(shot.getTradeVolume()) + "手");
		stockPriceTv.setText(String.format(Locale.getDefault(), "%s(%s)",
				CommonUtils.FormatFloat(lastPx, DecimalNum),
				String.format(Locale.getDefault(), "%.2f%%", (preClosePx != 0) ? (
						((lastPx - preClosePx) * 100) / preClosePx) : 0.00f)));
		stockPriceTv.setTextColor(CommonUtils.getColor(lastPx, preClosePx));
	}

	/**
	 * 解析行情接口返回的数据，填充行情
	 */
	private synchronized void fillData() {
		// The response is script text, not bare JSON. It starts at "var stock_price={", whose
		// 16-character prefix is skipped so the slice begins at the brace, and it ends at "]};",
		// where end + 2 keeps the closing "]}". Exactly one data row is expected; any other count
		// leaves spi unchanged.
		if (stockPriceStr == null) {
			return;
		}
		try {
			int start = stockPriceStr.indexOf("var stock_price={");
			if (start == -1) {
				return;
			}
			int end = stockPriceStr.indexOf("]};", start);
			if (end == -1) {
				return;
			}
			// 截取JSON对象，包含首尾的大括号
			String json = stockPriceStr.substring(start + 16, end + 2);
			JSONObject jsonObject = new JSONObject(json);
			JSONArray hqData = jsonObject.optJSONArray("HqData");
			JSONObject column = jsonObject.optJSONObject("Column");
			if (hqData == null || hqData.length() != 1) {
				return;
			}
			JSONArray row = hqData.getJSONArray(0);
			if (spi == null) {
				spi = new StockPriceInfo();
			}
			if (row == null) {
				return;
			}
			// The "Column" object maps each field name to its index in the row. optInt returns 0
			// for a missing name, which is why "ape" and "tmv" below treat index 0 as absent.
			int stopFlag = row.optInt(column.optInt("stp"));
			spi.DecimalNum = DecimalNum;
			spi.m_nStockId = row.optString(column.optInt("id"));
			double curPrice = row.optDouble(column.optInt("np"));
			double preClose = row.optDouble(column.optInt("lcp"));
			double diff = row.optDouble(column.optInt("hlp"));
			double high = row.optDouble(column.optInt("hp"));
			double low = row.optDouble(column.optInt("lp"));
			double open = row.optDouble(column.optInt("op"));
			// A stop flag of 1 shows "未上市" (not yet listed) when the previous close is 0 and "停牌"
			// (trading halted) otherwise, with no change value and the default gray color.
			if (stopFlag == 1) {
				if (preClose == 0) {
					spi.m_fRangePercent = "未上市";
				} else {
					spi.m_fRangePercent = "停牌";
				}
				spi.m_fCurPrice = AppInfo.PriceDoubleToString(curPrice, DecimalNum);
				spi.m_fDifferRange = "";
				spi.colorCP = m_nDefaultColor;
			} else {
				spi.m_fCurPrice = AppInfo.PriceDoubleToString(curPrice, DecimalNum);
				spi.m_fDifferRange = AppInfo.DiffDoubleToString(diff, DecimalNum);
				spi.m_fRangePercent = AppInfo.getStopPercentage(row.optDouble(column.optInt("pl")), preClose);
				spi.colorCP = AppInfo.getUpDownColor(diff);
			}
			spi.m_refreshTime = AppInfo.getFormatRefreshTime();
			spi.m_dPreClosePrice = preClose;
			spi.m_StrPreClosePrice = AppInfo.PriceDoubleToString(preClose, DecimalNum);
			spi.m_fHighPrice = AppInfo.PriceDoubleToString(high, DecimalNum);
			spi.m_fLowPrice = AppInfo.PriceDoubleToString(low, DecimalNum);
			spi.m_fOpenPrice = AppInfo.PriceDoubleToString(open, DecimalNum);
			// A zero high, low or open (no trade yet) is colored as unchanged instead of as a fall
			// from the previous close.
			spi.colorHP = AppInfo.getUpDownColor(high == 0 ? 0 : high - preClose);
			spi.colorLP = AppInfo.getUpDownColor(low == 0 ? 0 : low - preClose);
			spi.colorOP = AppInfo.getUpDownColor(open == 0 ? 0 : open - preClose);
			if (!hasHuanshou()) {
				spi.m_fHuanShou = "-";
			} else {
				spi.m_fHuanShou = row.optDouble(column.optInt("tr")) + "%";
			}
			spi.m_fZhenFu = row.optDouble(column.optInt("sl")) + "%";
			spi.m_fVol = AppInfo.doubleToStringVol(row.optDouble(column.optInt("ta")));
			spi.m_fAmount = AppInfo.doubleToStringAmo(row.optDouble(column.optInt("tm")));
			if (column.optInt("ape") == 0) {
				spi.m_fShiYingLv = "-";
			} else {
				spi.m_fShiYingLv = "" + row.optDouble(column.optInt("ape"));
			}
			int tmvIndex = column.optInt("tmv");
			if (tmvIndex > 0) {
				spi.m_fTotalValue = AppInfo.doubleToStringAmo(row.optDouble(tmvIndex));
			} else {
				spi.m_fTotalValue = "-";
			}
			// Subclasses that return false from hasPrice get zero prices, but the volumes are
			// still read.
			if (hasPrice()) {
				spi.m_fBuyPrice1 = row.optDouble(column.optInt("bp1"));
				spi.m_fBuyPrice2 = row.optDouble(column.optInt("bp2"));
				spi.m_fBuyPrice3 = row.optDouble(column.optInt("bp3"));
				spi.m_fBuyPrice4 = row.optDouble(column.optInt("bp4"));
				spi.m_fBuyPrice5 = row.optDouble(column.optInt("bp5"));
				spi.m_fSellPrice1 = row.optDouble(column.optInt("sp1"));
				spi.m_fSellPrice2 = row.optDouble(column.optInt("sp2"));
				spi.m_fSellPrice3 = row.optDouble(column.optInt("sp3"));
				spi.m_fSellPrice4 = row.optDouble(column.optInt("sp4"));
				spi.m_fSellPrice5 = row.optDouble(column.optInt("sp5"));
			} else {
				spi.m_fBuyPrice1 = 0;
				spi.m_fBuyPrice2 = 0;
				spi.m_fBuyPrice3 = 0;
				spi.m_fBuyPrice4 = 0;
				spi.m_fBuyPrice5 = 0;
				spi.m_fSellPrice1 = 0;
				spi.m_fSellPrice2 = 0;
				spi.m_fSellPrice3 = 0;
				spi.m_fSellPrice4 = 0;
				spi.m_fSellPrice5 = 0;
			}
			spi.m_fBuyVol1 = row.optInt(column.optInt("ba1"));
			spi.m_fBuyVol2 = row.optInt(column.optInt("ba2"));
			spi.m_fBuyVol3 = row.optInt(column.optInt("ba3"));
			spi.m_fBuyVol4 = row.optInt(column.optInt("ba4"));
			spi.m_fBuyVol5 = row.optInt(column.optInt("ba5"));
			spi.m_fSellVol1 = row.optInt(column.optInt("sa1"));
			spi.m_fSellVol2 = row.optInt(column.optInt("sa2"));
			spi.m_fSellVol3 = row.optInt(column.optInt("sa3"));
			spi.m_fSellVol4 = row.optInt(column.optInt("sa4"));
			spi.m_fSellVol5 = row.optInt(column.optInt("sa5"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***************** 五档结束 *******************/

	public void getData() {
		// Called from onLoad. It requests a snapshot, clears the minute chart and its cursor, then
		// rebuilds the layout and reloads data for the current style through changeDiagramStyle.
		getSnapShot();
		hideTitle();
		timeLineMaxId = 0;
		minChartView.clearData();
		setHViewData();
		changeDiagramStyle(curDiagramStyle);
	}

	/**
	 * Neither format sets a Locale, so both use the device default.
	 */
	SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
	String todayStr;
	String yestodayStr = "";

	@Override
	public void OnAction(int action, Object obj) {
		// Crosshair events count only on minute charts. Action 102 shows or hides the title row,
		// and action 100 fills it.
		if (DiagramStyle.MLine == curDiagramStyle
				|| DiagramStyle.FiveMLine == curDiagramStyle) {

			try {
				if (action == 102) { // 十字线显示/隐藏
					isShowPlumbMin = ((Boolean) obj).booleanValue();
					if (!isShowPlumbMin) {
						layoutTitle.setVisibility(View.GONE);
					} else {
						layoutTitle.setVisibility(View.VISIBLE);
					}

				}
				if (action == 100) { // 十字线数值
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏下显示分时
						// The array holds price at index 0, the bracketed change at 2, average at
						// 3, volume at 4, previous close at 5 and time at 6. Price and average are
						// colored against the previous close, and parse or cast errors are
						// swallowed.
						String[] value = (String[]) obj;
						double minuteMin = Double.parseDouble(value[0]); //
						double preClose = Double.parseDouble(value[5]);
						double avgMin = Double.parseDouble(value[3]);
						int color = AppInfo.getUpDownColor((minuteMin - preClose));

						tv_m_stockName.setText(m_strStockName);
						tv_m_date.setText(value[6]);
						tv_m_vol.setText(value[4]);
						tv_m_avg.setText(value[3]);
						tv_m_avg.setTextColor(AppInfo
								.getUpDownColor(avgMin - preClose));
						tv_m_diff.setText(value[0] + "(" + value[2] + ")");
						tv_m_diff.setTextColor(color);
					}
				}
			} catch (Exception e) {

			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header, so item positions are shifted down by one before indexing
		// mListData.
		int index = position - 1; // 去掉头部
		try {
			if (infoTypeIndex == 1) {
				boolean isOpen = mListData.get(index).ismIsF10Open();
				mListData.get(index).setmIsF10Open(!isOpen);
			}
		} catch (Exception e) {
		}
	}

	private void clearData() {
		spi = null;
		kData = null;
		minData = null;

	}

	public void stopRefresh() {
		// Cancels the timer task if one exists and clears the reference, so a second call does
		// nothing.
		if (aTimerTask != null) {
			aTimerTask.cancel();
			aTimerTask = null;
		}
	}

	private Runnable mRefreshRunnable = new Runnable() {

		@Override
		public void run() {
			startRun();
		}
	};

	private void startRun() {
		// Any pending run is removed first so repeated calls never stack timers. A refresh time of
		// 0 or less stops the loop: nothing is requested and nothing is scheduled. With 5000 the
		// loop runs every 5 s, and each tick calls requestData only while mIsNeedRefresh is true.
		handler.removeCallbacks(mRefreshRunnable);

		int dur = HqRefreshControl.getInstance().getRefreshTime();
		if (dur > 0) {
			// After the first request, later ones are marked timer-driven so requestData skips the
			// opinion list.
			if (mIsNeedRefresh) {
				requestData();
				isAutoRefreshRequest = true;
			}
			handler.postDelayed(mRefreshRunnable, dur);
		}
	}

	private void stopRun() {
		handler.removeCallbacks(mRefreshRunnable);
	}

	private TimerTask aTimerTask;

	private boolean showTradeMX() {
		// The bid/ask panel needs all of these: the subclass allows it, the today chart is shown,
		// the market is not HK, and the minute chart is of day type.
		return showTradeView()
				&& curDiagramStyle == ChartData.DiagramStyle.MLine
				&& marketType != HqInterface.MarketType.HK
				&& minChartView != null
				&& minChartView.getMinChartType() == TgMinChart.MinChartType.mtDay;
	}

	/**
	 * 某些股票不显示换手率，如指数
	 */
	protected boolean hasHuanshou() {
		return true;
	}

	protected boolean hasPrice() {
		return true;
	}

	protected boolean showTradeView() {
		return true;
	}

	protected abstract String getStockPriceType();

	protected boolean showRightView() {
		return true;
	}

	@Override
	protected String[] getChartTabsStr() {
		// Only type "s" gets the sixth "分钟" tab. getChartDiagramStyles always has six entries, the
		// last being None, which stands for that minute tab.
		if (!m_strStockType.equals("s")) {
			return new String[] { "分时", "五日", "日K", "周K", "月K" };
		} else {
			return new String[] { "分时", "五日", "日K", "周K", "月K", "分钟" };
		}
	}

	@Override
	protected DiagramStyle[] getChartDiagramStyles() {
		return new DiagramStyle[] { DiagramStyle.MLine, DiagramStyle.FiveMLine,
				DiagramStyle.KLine_Day, DiagramStyle.KLine_Week,
				DiagramStyle.KLine_Month, DiagramStyle.None, };
	}

	protected int getStockDecimalNum() {
		return 2;
	}

	public static void launch(Context context, String stockName,
			String stockCode, String stockMarket, String stockType,
			DiagramStyle diagramStyle, Class<?> cls) {
		// Returns without starting anything when no target class is given, and only non-null
		// values are put in the extras. The context must be an Activity, because the screen is
		// started for a result, which the close button sends back with setResult.
		if (cls == null) {
			return;
		}
		Intent intent = new Intent();
		Bundle b = new Bundle();

		if (stockName != null) {
			b.putString("stockName", stockName);
		}

		if (stockCode != null) {
			b.putString("stockCode", stockCode);
		}

		if (stockMarket != null) {
			b.putString("stockMarket", stockMarket);
		}

		if (stockType != null) {
			b.putString("stockType", stockType);
		}

		if (diagramStyle != null) {
			b.putInt("diagramStyle", diagramStyle.ordinal());
		}
		intent.putExtras(b);
		intent.setClass(context, cls);
		((Activity) context).startActivityForResult(intent, 10004);
	}

	@Override
	protected void fillSnapshot(SnapshotMessage message) {
		super.fillSnapshot(message);

		// Pushed prices are divided by 10000 and volume by 100, so 1234500 shares show as 12345 手
		// (lots). A zero last price falls back to the previous close, as in fillSnapShot.
		float prePrice = message.getnPreClosePx() / 10000.0f;
		float curPrice = message.getnLastPx() / 10000.0f;
		if (curPrice == 0) {
			curPrice = prePrice;
		}

		spi.m_dPreClosePrice = message.getnPreClosePx() / 10000.0f;
		// When the minute builder was created before any previous close was known, its zero close
		// is filled here and the minute chart is redrawn.
		if (dtlBuilder != null && dtlBuilder.getPreClosePx() == 0) {
			dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice); // 补充前收价
			reloadMinKline();
		}

		stockPriceTv.setText(String.format(Locale.getDefault(), "%s(%s)",
				CommonUtils.FormatFloat(curPrice, DecimalNum),
				String.format(Locale.getDefault(), "%.2f%%", (prePrice != 0) ? (
						((curPrice - prePrice) * 100) / prePrice) : 0.00f)));
		stockPriceTv.setTextColor(CommonUtils.getColor(curPrice, prePrice));
		stockTimeTv.setText(CommonUtils.convertL2Time(message.getnTime()));
		stockVolTv.setText(CommonUtils.doubleToStringVolInteger((message
				.getLlVolume() / 100))
				+ "手");
		if (spi == null) {
			spi = new StockPriceInfo();
		}
		spi.DecimalNum = DecimalNum;
		spi.m_dPreClosePrice = (double) (message.getnPreClosePx() / 10000.0f);
		stockNameTv.setText(m_strStockName);
		setStockCodeMaxLenSize(tvStockCode, m_strStockCode);
	}

	/**
	 * 显示股票代码，如果超过6个字符，则取前6个字符
	 *
	 * @param tvStock
	 * @param realStockCode
	 */
	private void setStockCodeMaxLenSize(TextView tvStock, String realStockCode) {
		if (tvStock == null || StringUtils.isBlank(realStockCode)) {
			return;
		}

		// Codes longer than six characters are cut with an ellipsis: "ABCDEFGH" shows as
		// "(ABCDEF...)".
		if (realStockCode.trim().length() > 6) {
			tvStock.setText("("
					+ realStockCode.trim().substring(0, 6)
					+ "...)");
		} else {
			tvStock.setText("(" + realStockCode.trim() + ")");
		}
	}

	@Override
	protected void initPushCallBack() {
		super.initPushCallBack();
		// ............. 股本
				stockInfoCallback = new StockInfoCallback() {
					@Override
					public boolean call(StockInfoMessage stockInfoMessage) {
						QuotationsLandBaseFragment.this.stockInfoMessage = stockInfoMessage;
						if (supportChip() && chipDataBusiness!=null) {
							if (chipDataBusiness.getSnapshot()==null) {
								QuotationSnapshot snapshot=new QuotationSnapshot();
								if (stockInfoMessage!=null) {
									if (stockInfoMessage.getLlPFShare()!=0) {
										snapshot.setLlPFShare(stockInfoMessage.getLlPFShare());
										chipDataBusiness.setSnapshot(snapshot);
									}
								}
								
							}
						}
						onStockInfo(stockInfoMessage);
						return false;
					}
				};
	}
	
	private void onStockInfo(StockInfoMessage stockInfoMessage) {
		if (stockInfoMessage == null) {
			return;
		}

		// 2、107 为停牌状态
		boolean isTrading = stockInfoMessage.getnTradingStatus() == 2
				|| stockInfoMessage.getnTradingStatus() == 107;
		if (isTrading && minChartView != null) {
			minChartView.setStockStop(true);
		}
	}
	
	@Override
	protected void addPushCallBack() {
		// The stock-info callback is registered before the base class adds its own callbacks.
		levelTwoMessageLisener.addStockInfoCallBack(stockInfoCallback);
		super.addPushCallBack();
	}

	@Override
	protected void onQuotationChipCalculatorComplete() {
		// When a chip calculation finishes, the average-cost line is refreshed and the chip panel
		// is pointed at the first visible bar.
		super.onQuotationChipCalculatorComplete();
		updateChipAvgData();
		updateChipViewData(getJetonViewStartIndexKlineId());
	}
	
	public void updateChipViewData(String klineId) {
		// The chip panel always gets the K-line view's current price range so its scale lines up
		// with the chart. Chip data for the bar are fetched only while the panel is open.
		if (h_kView!=null) {
			float maxPx = h_kView.getMaxPx();
			float minPx = h_kView.getMinPx();
			if (stockJeTonView != null) {
				stockJeTonView.setMaxMinPx(maxPx, minPx);
			}
		}
		
		if (stockJeTonView != null&&jetonViewShowStatus) {
			stockJeTonView.getChipDataById(klineId);
		}
	}
	
	public void updateChipAvgData(){
		// Passes the calculator's average-cost series to the K-line view, and does nothing when
		// either object is missing, as after onDestroy.
		if (h_kView!=null&&chipDataBusiness!=null) {
			float[] chipData=chipDataBusiness.getChipAvgCostData();
			h_kView.setChipAvgData(chipData);
		}
	}
	
	@Override
	protected void fillSnapshotCalc(SnapshotCalcMessage snapshotCalcMessage) {
	}

}
