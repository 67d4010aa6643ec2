package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.events.NetworkReconnected;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.tools.recvmsgs.EntrustDetailMessage;
import com.quanorio.tougu.tools.recvmsgs.SpecialKlineMinMessage;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HangqingDetailsDataBean;
import com.tech.galvetec.bean.OptionalStockEvent;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.ypy.eventbus.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" }) 
public class JRJMinChartActivity extends BaseActivity implements AppOper,AdapterView.OnItemClickListener,StockStartListener {

    /// 列表数据
	protected List<NewsListItemObj> mListData;
	
	private View myFootView;
	private LinearLayout myFootViewContainer;
	private View empty;
    
	protected boolean isAutoRefleshRequest = false;
	
	/// 竖屏态控件
	XListView m_listView;
	StocksMinChartAdapter m_adapter;
	
	/// 横竖屏布局及各控件
	private LinearLayout mHLayout;
	private LinearLayout mVLayout;
	private TgMinChart vMinChartView;
	private TgMinChart hMinChartView;
	private TextView HstockCodeTv;
	private TextView HstockNameTv;
	/**小数位*/
	private int DecimalNum = 2;
	
	/// 股票代码
	private String m_strStockCode;
	/// 股票名称
	private String m_strStockName;
	/// 快照对象
	StockPriceInfo spi;
	/// 自动刷新定时器
	private TimerTask aTimerTask;
	private String m_strStockMarket = "cn.sh";// cn.sh or  cn.sz
	private String m_strStockType = "s";// s == 股票  i  == 指数
	private boolean isIndex = false;
	private int chartIndex = 0;
	private static enum INFOTYPE_INDEX {NEWS,NOTICE,F10};

	private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;
	private HqInterface.MarketType marketType;
	private IntentFilter intentFilter;

	
	private LinearLayout ly_buy;
	private LinearLayout ly_addchoose;
	
	private Button m_btn_doBuy = null;
	private TextView tv_buy;
	private TextView tv_addchoose;
	private boolean isChoose;
	/** 接口返回的股票类型 **/
	private String actual_stock_type = "";
	/** 是否可以点买 **/
	private boolean isCanBuy = true;
	
	private String stockTypeString = "";
	
	private TextView [] hTableTvs = null;
	
	private HqInterface.DayTimeLine.Builder dtlBuilder = null;
	
	private boolean isOnNewintent = false;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The activity is registered under a key built from code and name, so it is removed before
		// they change and re-added with the new key at the end.
		MyApplication.get().delStockActivity(this);
		setIntent(intent);
		Bundle bundle = intent.getExtras();
		
		// Reset per-stock state before reading the new stock, so nothing from the previous stock
		// carries over.
		chartIndex = 0;
		infoTypeIndex = INFOTYPE_INDEX.NEWS;
		mOpinionSize = 0;
		clearData();
		isOnNewintent = true;
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri == null) {
				Logger.error("MinCharActivity", "无此记录");
				finish();
				return;
			} else {
				// 从外部协议中获取参数
				m_strStockName = uri.getQueryParameter("name");
				m_strStockCode = uri.getQueryParameter("code");
				if (StringUtils.isEmpty(m_strStockCode)) {
					finish();
					return;
				}
				// Lowercased so a code like "SH600000" matches the "sh"/"sz" prefix test below.
				m_strStockCode = m_strStockCode.toLowerCase();
				com.quanorio.tougu.bean.Stock ss = null;
				// Codes with a market prefix are looked up by stock id; bare codes are looked up
				// by code and name. If no row is found, the screen closes.
				if (m_strStockCode.startsWith("sh") || m_strStockCode.startsWith("sz")) {
					ss = mIMinChartPresenter.getStockFromDbByStockId(m_strStockCode);
				} else {
					ss = mIMinChartPresenter.getStockFromDb(m_strStockCode, m_strStockName);
				}
				if (ss == null) {
					finish();
					return;

				}
				// 确定股票代码
				m_strStockCode = ss.getStockCode();
				m_strStockName = ss.getStockName();
				m_strStockType = ss.getType();
				m_strStockMarket = ss.getMarketID();
			}
		} else if (bundle != null) {
			m_strStockName = bundle.getString("stockName");
			m_strStockCode = bundle.getString("stockCode");
			m_strStockMarket = bundle.getString("stockMarket");
			m_strStockType = bundle.getString("stockType");
			// 名称、类型或市场缺失，就去本地查询一下
			if (StringUtils.isEmpty(m_strStockName) || StringUtils.isEmpty(m_strStockType)
					|| StringUtils.isEmpty(m_strStockMarket)) {
				com.quanorio.tougu.bean.Stock ss = mIMinChartPresenter.getStockFromDbWithName(m_strStockName, m_strStockCode,
						m_strStockMarket, m_strStockType);
				if (ss == null) {
					showToast("无此记录");
					finish();
					return;
				} else {
					m_strStockName = ss.getStockName();
					m_strStockType = ss.getType();
					m_strStockMarket = ss.getMarketID();
				}
			}
		}

		// Only type "i" counts as an index; a null type counts as a stock.
		if ("i".equals(m_strStockType)) {
			isIndex = true;
		} else {
			isIndex = false;
		}
		
		DecimalNum = getStockDecimalNum(m_strStockType);
		if (isIndex)
		{
		}
		// Indexes get no title button.
		if (isIndex) {
			titleRight2.setText(null);
		} else {
			titleRight2.setText("诊股");
		}
		
		setTitle(m_strStockName + "(" + m_strStockCode +  ")");

		// 清空已有的消息内容
		mListData.clear();
		// The list is emptied and a fresh adapter set before the update message asks for new data.
		m_adapter = new StocksMinChartAdapter();
		m_listView.setAdapter(m_adapter);
		isAutoRefleshRequest = false;
		updateHandler.sendEmptyMessage(0);
		
		
		//****根据横竖屏状态判断初始化哪种样式******
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			hideTitle();
			//隐藏竖屏布局，显示横屏布局
			mVLayout.setVisibility(View.GONE);
			mHLayout.setVisibility(View.VISIBLE);

			//查找横屏下的各控件
			findHorizontalViews();

			//设置横屏下的title控件样式
			setHTitleViewState();
			
			HstockCodeTv.setText(m_strStockCode);
			HstockNameTv.setText(m_strStockName);

			// The selected chart tab is shown dark and the rest grey; the last entry is left out
			// of this loop.
			for(int i =0; i<hTableTvs.length-1;i++){
				if(i==chartIndex){
					hTableTvs[i].setTextColor(0XFF1F1F1F);
				}else{
					hTableTvs[i].setTextColor(0XFF777777);
				}
			}
			setHVolBtnState();
			
			//初始化横屏视图下数据显示
			setHViewData();
		}
		
		MyApplication.get().addStockActivity("JRJMinChartActivity_"+m_strStockCode+"_"+m_strStockName, this);
	}

	public void stopRefresh(){
		if (aTimerTask != null) {
			aTimerTask.cancel();
			aTimerTask = null;
		}
		
	}


	/**
	 *跳转到分时图
	 * @param ctx
	 * @param stockName
	 * @param stockCode
	 * @param stockMarket
	 * @param stockType
	 */
	public static void gotoMinChart(Context ctx,String stockName,String stockCode,String stockMarket,String stockType) {
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		if(stockName!=null){
			mBundle.putString("stockName", stockName);
		}
		mBundle.putString("stockCode", stockCode);
		if(stockMarket!=null){
			// Market and type are lowercased because readers compare them to lowercase values such
			// as "i", "sh" and "sz".
			mBundle.putString("stockMarket", stockMarket.toLowerCase());
		}
		if(stockType!=null){
			mBundle.putString("stockType", stockType.toLowerCase());
		}
		// Needed when ctx is not an Activity, e.g. an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(mBundle);
		intent.setClass(ctx, JRJMinChartActivity.class);
		ctx.startActivity(intent);

	}
	// Only code and market are sent, so the receiving side has to look up the name and type
	// locally.
	public static void gotoMinChart(Context ctx, String stockCode,String stockMarket) {
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("stockCode", stockCode);
		mBundle.putString("stockMarket", stockMarket);
		intent.putExtras(mBundle);
		intent.setClass(ctx, JRJMinChartActivity.class);
		ctx.startActivity(intent);

	}
	private void closeWait() {
	}

	private void showWait() {
	}

	private boolean showTradeMX() {
		// Trade details are shown only on the first chart, for a non-index, non-HK stock, when the
		// chart for the current orientation exists and is in day mode.
		boolean r= (chartIndex == 0 && !isIndex && !HqInterface.MarketType.HK.equals(marketType));
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			r = (r && hMinChartView!=null && hMinChartView.getMinChartType()==TgMinChart.MinChartType.mtDay);
		}else{
			r = (r && vMinChartView!=null && vMinChartView.getMinChartType()==TgMinChart.MinChartType.mtDay);
		}
		return r;
	}

	private static int getIntegerStockMarket(String market){
		// Only "cn.sz" maps to 2; every other value, including null, maps to 1.
		return "cn.sz".equals(market)?2:1;
	}

	private SnapshotReceiver snapshotReceiver;
	
	@Override
	protected void onStart() {
		super.onStart();

		// Cached K-line and timeline state is dropped, so data after a restart is rebuilt from a
		// fresh connection.
		_klineMinMessage = null;
		dtlBuilder = null;
		timeLineMaxId = 0;
		// Receiver and filter are built once and reused; registration is paired with the
		// unregister in onStop.
		if(snapshotReceiver==null)
			snapshotReceiver = new SnapshotReceiver();
		if(intentFilter == null){
			intentFilter = new IntentFilter("con.jrj.action.quotes.snapshot");
			intentFilter.addAction("con.jrj.action.quotes.login");//登录
			intentFilter.addAction("con.jrj.action.quotes.quote_info");//订阅报价
			intentFilter.addAction("con.jrj.action.quotes.snapshot_calc");//计算价
			intentFilter.addAction("con.jrj.action.quotes.trade_record");//成交记录
			intentFilter.addAction("con.jrj.action.quotes.entrust_detail_action");//委托统计
			intentFilter.addAction("con.jrj.action.quotes.kline_min");//K线数据更新或返回
			intentFilter.addAction("con.jrj.action.quotes.min_data");//分时数据更新或返回
			intentFilter.addAction("con.jrj.action.quotes.oasis_msg_minline_action");//分时
			intentFilter.addAction("con.jrj.action.quotes.trade_scale_stat_action");//交易统计
			intentFilter.addAction("con.jrj.action.quotes.quote_stockinfo_action");//报价扩展
			intentFilter.addAction("con.jrj.action.quotes.quote_udainfo_action");//报价特征
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(snapshotReceiver, intentFilter);
		connStockQuotes(false);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
		disConnect();
	
		if(snapshotReceiver!=null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(snapshotReceiver);
	}
	
	private View getMyFooterView(Context ctx) {
		if (myFootView == null) {
			myFootViewContainer = new LinearLayout(ctx);
			myFootViewContainer.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
			int height = wm.getDefaultDisplay().getHeight();
			// The footer fills the screen minus 120dp: if dip2px gives 360 on a 1920px-tall
			// screen, it is 1560px.
			int footHeight = height - AppInfo.dip2px(ctx, 120);
			LayoutInflater inflate = LayoutInflater.from(ctx);
			myFootView = inflate.inflate(R.layout.jrj_empty, null);
			empty = myFootView.findViewById(R.id.empty_ly);
			myFootViewContainer.addView(myFootView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, footHeight));

			myFootView.setVisibility(View.GONE);
		}
		return myFootViewContainer;
	}

	private void showMyFooterView(String message) {
		showMyFooterView(message,R.drawable.jrj_icon_nodata);
	}
	
	private void showMyFooterView(String message,int drawable) {
		// Does nothing until getMyFooterView has built the views.
		if (empty != null) {
			empty.setVisibility(View.VISIBLE);
		}
		if (myFootView != null) {
			TextView tx = (TextView) myFootView.findViewById(R.id.empty_txt);
			tx.setText(message);
			ImageView img = (ImageView) myFootView.findViewById(R.id.empty_img);
			img.setImageResource(drawable);
			myFootView.setVisibility(View.VISIBLE);
		}
	}

	private void hideMyFooterView() {
		if (myFootView != null) {
			myFootView.setVisibility(View.GONE);
		}
	}
	
	// The footer stays visible so it keeps its height; only the empty-state block inside it is
	// hidden.
	private void hideEmpty() {
		if (myFootView != null) {
			myFootView.setVisibility(View.VISIBLE);
		}
		if (empty != null) {
			empty.setVisibility(View.GONE);
		}
	}
	
	public void onEventMainThread(NetworkReconnected event) {
		connStockQuotes(true);
	}

	
	private SpecialKlineMinMessage _klineMinMessage;
	int timeLineMaxId;
	private int mOpinionSize;

	private void tellIfIsDealTime() {
		postRequest(1031, ClickToWinApiUrl.BASEDDZURL+"checkTime");//判断现在是不是点买时段
	}

	private void requestStockDetail() {
		// When nobody is logged in, the ids are sent as empty strings.
		String userIdString = "";
		String groupIdString = "";
		String webIdString = "";
		MyApplication myApp = MyApplication.getApplication();
		if (myApp.isLogin()) {
			userIdString = MyApplication.digitalid;
			groupIdString = MyApplication.groupId;
			webIdString = MyApplication.webId;
		}
		postRequest(1044, Statics.URL_PHP+"quotation",
				new BasicNameValuePair("stock_code", "" + m_strStockCode),
				new BasicNameValuePair("user_id", userIdString),
				new BasicNameValuePair("group_id", groupIdString),
				new BasicNameValuePair("web_id", webIdString),
				new BasicNameValuePair("stock_type", getStockMarket(m_strStockMarket)));
	}

	private void requestAddOrRemoveMyChoose(int tag,String urlNameString) {
		MyApplication myApp = MyApplication.getApplication();
		postRequest(tag, Statics.URL_PHP+urlNameString,
				new BasicNameValuePair("stock_code", "" + m_strStockCode),
				new BasicNameValuePair("user_id", myApp.getDigitalid()),
				new BasicNameValuePair("stock_name", m_strStockName),
				new BasicNameValuePair("stock_type", stockTypeString));
	}
	
	private void requestClickStockDetail() {
		MyApplication myApp = MyApplication.getApplication();
		postRequest(1085, ClickToWinApiUrl.BASEDDZURL + "quotation",
				new BasicNameValuePair("stock_code", "" + m_strStockCode),
				new BasicNameValuePair("user_id", myApp.getDigitalid()),
				new BasicNameValuePair("stock_type", actual_stock_type));
	}

	@Override
	protected void onHttpFailure(int tag) {
		GalveTecTools.stopProgress();
		GalveTecTools.showToast(this,getResources().getString(R.string.error_nonet));
		super.onHttpFailure(tag);
	}

	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
		switch (tag) {
		case 1045:
		// The progress dialog is shown only for adding and removing favourites, but any success or
		// failure stops it.
		case 1046:
			GalveTecTools.showProgress(this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1031:// 判断现在是不是点买时段
		case 1044:// 查询股票信息
		case 1045:// 添加自选股
		case 1046:// 删除自选股
		case 1085:// 查询股票信息
			setData(tag, jsonResult);
			break;

		default:
			break;
		}
	}

	/**
	 * 请求完成后接下来的操作
	 * @param tag
	 * @param jsonResult
	 */
	public void setData(int tag, String jsonResult)
	{
		HangqingDetailsDataBean dataBean = null;
		try
		{
			dataBean = (HangqingDetailsDataBean) com.alibaba.fastjson.JSONObject
					.parseObject(jsonResult, HangqingDetailsDataBean.class);
		}
		catch (Exception e)
		{
			GalveTecTools.showToast(JRJMinChartActivity.this, getResources().getString(R.string.error_json));
			e.printStackTrace();
			return;
		}
		if (tag == 1031)
		{
			// Status 0 means it is the buy period; a non-zero status also clears isCanBuy.
			if (dataBean.status == 0)
			{
				if(isCanBuy){			//判断是不是可交易品种
					setBuyButtonStyle("点买");
				}
				else{
					setBuyButtonStyle("非交易品种");
				}
			}
			else
			{
				isCanBuy = false;
				setBuyButtonStyle("非点买时段\n点买时段为交易日9:30:00-14:59:59");
			}
		}
		else
		{
			if (dataBean.status == 0)
			{
				if (tag == 1045)
				{
					// Other screens are told that this stock was added (state 1), then the button
					// is flipped.
					OptionalStockEvent optionalStockEvent = new OptionalStockEvent();
					optionalStockEvent.state = 1;
					optionalStockEvent.stock_code = m_strStockCode;
					optionalStockEvent.stock_type = getStockMarket(m_strStockMarket);
					EventBus.getDefault().post(optionalStockEvent);
					setChoose(1);
					GalveTecTools.showToast(JRJMinChartActivity.this, dataBean.info);
				}
				else if (tag == 1046)
				{
					// Same as above, with state 0 for removal.
					OptionalStockEvent optionalStockEvent = new OptionalStockEvent();
					optionalStockEvent.state = 0;
					optionalStockEvent.stock_code = m_strStockCode;
					optionalStockEvent.stock_type = getStockMarket(m_strStockMarket);
					EventBus.getDefault().post(optionalStockEvent);
					setChoose(0);
					GalveTecTools.showToast(JRJMinChartActivity.this, dataBean.info);
				}
				else if (tag == 1085)
				{
					actual_stock_type = dataBean.data.stock_type;
					if ("0".equals(dataBean.data.valid))
					{
						isCanBuy = false;
					}
					else
					{
						isCanBuy = true;
					}
					// 1085 sets isCanBuy first, and only then asks for the buy period; the 1031
					// reply reads isCanBuy to pick the button text.
					tellIfIsDealTime();// 判断现在是不是点买时段
				}
				else
				{
					// Valid "1" shows the buy bar. The favourites bar is always shown, and its
					// stock_type is kept for later add or remove requests.
					if ("1".equals(dataBean.data.valid))
					{
						ly_buy.setVisibility(View.VISIBLE);
						setBuyText();
					}
					else
					{
						ly_buy.setVisibility(View.GONE);
					}
					ly_addchoose.setVisibility(View.VISIBLE);
					stockTypeString = dataBean.data.stock_type;
					setChoose(dataBean.data.zixuangu);
				}
			}
			else
			{
				GalveTecTools.showToast(JRJMinChartActivity.this, dataBean.info);
			}
		}
	}
	
	/** 获取stock_type字段 并返回 **/
	private String getStockMarket(String stockMarketString)
	{
		// Reads the m_strStockMarket field, not the argument: any market containing "sh" gives
		// "SH" (e.g. "cn.sh"), then "sz" gives "SZ"; otherwise the argument comes back unchanged.
		if (m_strStockMarket.contains("sh"))
		{
			stockMarketString = "SH";
		}
		else if (m_strStockMarket.contains("sz"))
		{
			stockMarketString = "SZ";
		}
		return stockMarketString;
	}

	private void changeLevel2(int level){
		// Only moves level 1 up to 2 and never lowers it.
		if(level ==2 &&( UserInfo.getInstance().getLevelType() == 1)){
			UserInfo.getInstance().setLevelType(2);
		}
	}
	
	private void setBuyText(){
		MyApplication.getApplication();
		// Both group ids must be non-empty; otherwise the button text is left unchanged.
		if(MyApplication.groupId!=null && !"".equals(MyApplication.groupId) &&  
				MyApplication.defaultGroupID!=null && !"".equals(MyApplication.defaultGroupID)){
        	if(MyApplication.defaultGroupID.equals(MyApplication.groupId)){
        		tv_buy.setText("练习区买入");
    		} else{
    			tv_buy.setText("大赛买入");
    		}
        }
	}

	/**
	 * 控制按钮和状态
	 * @param tag 0没有加入自选 1加入自选
	 */
	private void setChoose(int tag)
	{
		// Any value other than 1 is treated as not a favourite.
		if (tag == 1)
		{
			tv_addchoose.setText("删自选");
			isChoose = true;
		}
		else
		{
			tv_addchoose.setText("加自选");
			isChoose = false;
		}
	}

	/**
	 * 点买按钮的状态
	 * @param type 点买  非交易品种  非点买时段 交易日9.30
	 */
	private void setBuyButtonStyle(String type)
	{
		int bgcolor = R.drawable.btn_gray_mob;
		int textsize = R.dimen.smll_btn_font_size;
		// Null or empty text leaves the button unchanged; any text other than "点买" gets the grey,
		// small style.
		if (!"".equals(type) && type != null)
		{
			if ("点买".equals(type))
			{
				bgcolor = R.drawable.bg_login_btn;// 背景色
				textsize = R.dimen.normal_btn_font_size;// 字号
			}
			else if ("非交易品种".equals(type) || ("非点买时段\n点买时段为交易日9:30:00-14:59:59").equals(type))
			{
				bgcolor = R.drawable.btn_gray_mob;// 背景色
				textsize = R.dimen.smll_btn_font_size;// 字号
			}
			m_btn_doBuy.setText(type);
			m_btn_doBuy.setBackgroundResource(bgcolor);
			// The dimension is applied in pixels, so it is not scaled a second time.
			m_btn_doBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textsize));
		}
	}
	
	class GridViewAdapter extends BaseAdapter
	{
		private List<EntrustDetailMessage.Entrust> entrustList = new ArrayList<>();

		private Context context;
		/** 大于0时大单显示红色，否则显示绿色*/
		private int oritation;

		public GridViewAdapter(Context context, int oritation)
		{
			super();
			this.context = context;
			this.oritation = oritation;
		}

		/**
		 * 推进委托队列-刷新
		 * @param entrusts 委托队列
		 */
		private void putEntrust(EntrustDetailMessage.Entrust[] entrusts)
		{
			if (entrusts != null)
			{
				// A null array leaves the old list in place; otherwise the list is replaced and
				// only entries with positive volume are kept.
				entrustList.clear();
				for (EntrustDetailMessage.Entrust entrust : entrusts)
				{
					if(entrust.getnVolume()>0){
						entrustList.add(entrust);
					}
				}
				notifyDataSetChanged();// 刷新数据
			}
		}

		@Override
		public int getCount()
		{
			return entrustList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return entrustList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				TextView textView = new TextView(context);
				textView.setGravity(Gravity.END);
				convertView = textView;
			}
			int shou = 0;
			EntrustDetailMessage.Entrust entrust = entrustList.get(position);
			if (entrust != null)
			{
				// Volume is converted to lots of 100 with integer division, e.g. 12345 becomes
				// 123.
				shou = entrust.getnVolume() / 100;
				((TextView) convertView).setText(String.valueOf(shou));
			}
			boolean isBig = false;
			if (spi != null && !StringUtils.isEmpty(spi.m_fCurPrice))
			{
				float currP = Float.parseFloat("--".equals(spi.m_fCurPrice)?"0":spi.m_fCurPrice);
				// A big order is one worth over 300000: 123 lots at 25.00 is 123*100*25 = 307500,
				// so it counts. A price of "--" is read as 0, so such orders are never big by
				// value.
				if (shou * 100 * currP > 300000)
				{
					isBig = true;
				}
			}
			else
			{
				// Without a current price, more than 500 lots counts as big.
				if(shou>500){
					isBig = true;
				}
			}
			if (isBig)
			{
				if (oritation > 0)
				{
					((TextView) convertView).setBackgroundColor(getResources().getColor(R.color.red));
				}
				else
				{
					((TextView) convertView).setBackgroundColor(getResources().getColor(R.color.green));
				}
			}
			else
			{
				((TextView) convertView).setBackgroundColor(Color.TRANSPARENT);
			}
			return convertView;
		}

	}
}
