/*
 * Shows one stock's live quote header above a six-page pager of diagnosis fragments. parserIntent
 * resolves the stock either from a VIEW-action URI or from intent extras, checked against the
 * local database through the presenter. onStart registers a local broadcast receiver for three
 * quote actions and sends the server subscription, and onStop sends the matching unsubscribe and
 * unregisters. onNewIntent moves a live subscription from the old stock to the new one. The
 * receiver fills the header from snapshot, computed-snapshot and stock-info messages, then
 * forwards each message to listeners registered per action.
 */
package com.quanorio.tougu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.fragments.BaseFragment;
import com.quanorio.tougu.fragments.ZhenguCapitalFragment;
import com.quanorio.tougu.fragments.ZhenguConceptFragment;
import com.quanorio.tougu.fragments.ZhenguHolderFragment;
import com.quanorio.tougu.fragments.ZhenguPropertyFragment;
import com.quanorio.tougu.fragments.ZhenguRankingFragment;
import com.quanorio.tougu.fragments.ZhenguRateFragment;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.tools.ReceiveMsgListener;
import com.quanorio.tougu.tools.ReceivedMessage;
import com.quanorio.tougu.tools.SendMessage;
import com.quanorio.tougu.tools.UnConnSendMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotCalcMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotMessage;
import com.quanorio.tougu.tools.recvmsgs.StockInfoMessage;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DiagnoseStockActivity extends BaseActivity
{
	
	/**
	 * Used as the log tag by the unsubscribe listener in onStop.
	 */
	private static final String TAG = DiagnoseStockActivity.class.getName();

	/**
	 * Extra keys written by GO and read by the non-VIEW branch of parserIntent.
	 */
	public static final String PARAM_STOCKCODE = "PARAM_STOCKCODE";
	public static final String PARAM_STOCKNAME = "PARAM_STOCKNAME";
	
	/**
	 * These defaults are overwritten by parserIntent on success; onCreate finishes before
	 * inflating any views when parsing fails.
	 */
	private String mStockName = "平安银行";
	private String mStockCode = "000001";					
	private String mStockMarket = "cn.sz";
	private String mStockType = "s.sa";
	/**
	 * Reset to "正常" by onNewIntent and changed only by stock-info broadcasts; read through
	 * getTradeStatus.
	 */
	private String mTradeStatus = "正常";
	
	/**
	 * Anonymous presenter with empty callbacks; in this class it is called only for its database
	 * lookup in parserIntent.
	 */
	private IMinChartPresenter iMinChartPresenter = new IMinChartPresenter(this) {
		@Override
		public void onStockTradeMx(String json) {
			
		}
		
		@Override
		public void onStockPrice(String json) {
			
		}
	};
	
	
	/**
	 * Tab titles: the array length fixes the adapter's page count, and the order must match the
	 * position switch in MenuFragmentAdapter.getItem.
	 */
	private static final String[] MENU_NAME = { "股性", "排名", "概念", "资金", "股东", "评级" };
	
	/**
	 * Built lazily in the first onStart and reused on later starts.
	 */
	private IntentFilter intentFilter;
	/**
	 * True between onStart and onStop; onNewIntent checks it to decide whether to swap the server
	 * subscription itself.
	 */
	private boolean mStarted;
	
	private ViewPager mViewPager;
	private MyViewPageIndicator indicator;
	private PagerAdapter mPagerAdapter;
	
	private TextView mTvStockPrice;
	private TextView mTvStockDiff;
	private TextView mTvStockRange;
	private TextView mTvTradeStatus;
	
	private TextView mTvStockHigh;
	private TextView mTvStockLow;
	private TextView mTvOpen;
	private TextView mTvPrePrice;
	
	private TextView mTvInnerVolume;
	private TextView mTvRatio;
	private TextView mTvAmplitude;
	private TextView mTvOuterVolume;
	
	private SnapshotCalcMessage snapshotCalcMessage;
	/**
	 * Maps a broadcast action to its listeners; filled by addQuotesChangeListener and read at the
	 * end of SnapshotReceiver.onReceive.
	 */
	private Map<String, List<OnStockQuotesChangeListener>> listenerMap = new HashMap<String, List<OnStockQuotesChangeListener>>();
	
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Parsing happens before setContentView, so a stock that cannot be resolved finishes without
    // inflating the layout.
    if(!parserIntent()){
    	finish();
    	return;
    }
    
    setContentView(R.layout.jrj_activity_zhen_stocks);
    setTitle(mStockName);
    titleCenter2.setVisibility(View.VISIBLE);
    titleCenter2.setText(mStockCode);
    titleCenter2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
    
    mTvStockPrice = (TextView) findViewById(R.id.zhengu_stocks_price);
    mTvStockDiff = (TextView) findViewById(R.id.zhengu_stocks_diff);
    mTvStockRange = (TextView) findViewById(R.id.zhengu_stocks_range);
    mTvStockHigh = (TextView) findViewById(R.id.zhengu_stock_high);
    mTvStockLow = (TextView) findViewById(R.id.zhengu_stock_low);
    mTvOpen = (TextView) findViewById(R.id.tv_open);
    mTvPrePrice = (TextView) findViewById(R.id.tv_preprice);
    mTvInnerVolume = (TextView) findViewById(R.id.tv_inner_volume);
    mTvRatio = (TextView) findViewById(R.id.tv_ratio);
    mTvAmplitude = (TextView) findViewById(R.id.tv_amplitude);
    mTvOuterVolume = (TextView) findViewById(R.id.tv_outer_volume);
    mTvTradeStatus = (TextView) findViewById(R.id.tv_trade_status);
    
    mViewPager = (ViewPager)findViewById(R.id.zhengu_viewpager);
    indicator = (MyViewPageIndicator)findViewById(R.id.zhengu_indicator);
    indicator.setVisibility(View.GONE);
    
    mPagerAdapter=new MenuFragmentAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mPagerAdapter);
    indicator.setViewPager(mViewPager, MENU_NAME);
    indicator.setVisibility(View.VISIBLE);
    
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
      public void onPageSelected(int item)
      {
				switch (item)
        {
        default:
          break;
        }
      }

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
		
		// Shows "--" placeholders until the first broadcast arrives.
		initData();
		// The key combines code and name, for example "DiagnoseStockActivity_000001_平安银行";
		// onNewIntent and onDestroy remove this entry again.
		MyApplication.get().addStockActivity("DiagnoseStockActivity_"+mStockCode+"_" +mStockName, this);
  }
  
  //用于再次启动
	@Override
  protected void onNewIntent(Intent intent)
  {
	  super.onNewIntent(intent);
	  // parserIntent reads getIntent(), so without setIntent it would parse the previous intent
	  // again.
	  setIntent(intent);
	  
	  // Captured before parserIntent overwrites the fields, so the unsubscribe targets the
	  // previous stock.
	  String oldCode = mStockCode;
	  String oldMarket = mStockMarket;
	  // Deregistered first so the key can be rebuilt from the new code and name; if parsing fails
	  // the activity finishes without registering again.
	  MyApplication.get().delStockActivity(this);
	  if(!parserIntent()){
	  	finish();
	  }else{
	  	MyApplication.get().addStockActivity("DiagnoseStockActivity_"+mStockCode+"_" +mStockName, this);
	  	setTitle(mStockName);
	  	titleCenter2.setText(mStockCode);
	  	initData();
	  	// Restores the normal-status layout so a previous stock's suspension label does not linger
	  	// until a new stock-info message arrives.
	  	mTvStockDiff.setVisibility(View.VISIBLE);
	  	mTvStockRange.setVisibility(View.VISIBLE);
	  	mTvTradeStatus.setVisibility(View.GONE);
	  	mTradeStatus = "正常";
	  	// When stopped, the next onStart subscribes the new stock itself. Example: switching from
	  	// code 600000 in a market other than cn.sz to 000002 in cn.sz sends "1600000=-100,-102"
	  	// and then "2000002=+100,+102".
	  	if(mStarted){
	  		MyApplication.get().sendMessage(new UnConnSendMessage(10010, 100,
	  				getIntegerStockMarket(oldMarket) + oldCode + "=-100,-102", newQuietListener()));
	  		MyApplication.get().sendMessage(new SendMessage(10010, 100,
	  				getIntegerStockMarket(mStockMarket) + mStockCode + "=+100,+102", newQuietListener()));
	  		if(!("000001".equals(mStockCode) && !"cn.sz".equals(mStockMarket)) && !"399001".equals(mStockCode) && !"399006".equals(mStockCode))
	  		{
	  			MyApplication.get().sendMessage(new SendMessage(10020, 66, getIntegerStockMarket(mStockMarket) + mStockCode, null));
	  		}
	  	}
	  }
  }
  
  /**
   * Ignores every connection callback, so background subscription swaps show no progress dialog.
   */
  private ReceiveMsgListener newQuietListener()
  {
  	return new ReceiveMsgListener() {
  		@Override
  		public void onStartConnect() {}
  		@Override
  		public void onConnectSuccess() {}
  		@Override
  		public void onConnectError() {}
  	};
  }
  
  /**
   * Returns false when the code is empty, the URI is missing, or the database lookup returns null,
   * leaving the fields unchanged. On success it sets code, name, market and type, falling back to
   * the database name when none was supplied.
   */
  public boolean parserIntent()
  {
  	// A VIEW intent carries the stock in the URI query parameters "stockcode" and "stockname"
  	// rather than in extras.
  	if(Intent.ACTION_VIEW.equals(getIntent().getAction()))
		{//第三方APP使用内部协议
			Uri data = getIntent().getData();
			if(data == null)
				return false;

			//得到股票代码
			String code = data.getQueryParameter("stockcode");
			if(StringUtils.isEmpty(code)){
				return false;
			}

			//得到股票名称
			String name = data.getQueryParameter("stockname");
			//从本地数据库中获取Stock详细信息
			Stock s = iMinChartPresenter.getSingleOptimalStockFromDb(null, code, name, null, "s");
			if(s==null)
				return false;
			if(StringUtils.isEmpty(name)){
				name = s.getStockName();
			}
			
			mStockCode = code;
			mStockName = name;
			mStockMarket = s.getMarketID();
			mStockType = s.getType();
		}
  	else 
  	{
  		String code = getIntent().getStringExtra(PARAM_STOCKCODE);
  		if(StringUtils.isEmpty(code)){
  			return false;
  		}
  		
  		String name = getIntent().getStringExtra(PARAM_STOCKNAME);
			//从本地数据库中获取Stock详细信息
			Stock s = iMinChartPresenter.getSingleOptimalStockFromDb(null, code, name, null, "s");
			if(s==null)
				return false;
			if(StringUtils.isEmpty(name)){
				name = s.getStockName();
			}
			
			mStockCode = code;
			mStockName = name;
			mStockMarket = s.getMarketID();
			mStockType = s.getType();
  	}
  	return true;
  }
  
  @Override
  public void onClick(View v)
  {
    super.onClick(v);
        
    v.getId();
  }
  
  /**
   * The "--" text is load-bearing: the stock-info branch of the receiver checks the price view for
   * it before showing the previous close.
   */
  private void initData()
  {
  	mTvStockPrice.setText("--");
  	mTvStockDiff.setText("--");
  	mTvStockRange.setText("--");
  	mTvStockHigh.setText("--");
  	mTvStockLow.setText("--");
  	mTvOpen.setText("--");
  	mTvPrePrice.setText("--");
  	mTvInnerVolume.setText("--");
 		mTvRatio.setText("--");
 		mTvAmplitude.setText("--");
 		mTvOuterVolume.setText("--");
  }
  
	@Override
  public void onStart()
  {
		super.onStart();
		
		// Created once and kept across stop/start cycles so the same instance can be unregistered
		// in onStop.
		if(snapshotReceiver == null)
			snapshotReceiver = new SnapshotReceiver();
		
		if(intentFilter == null){
			intentFilter = new IntentFilter("con.jrj.action.quotes.snapshot");
			intentFilter.addAction("con.jrj.action.quotes.snapshot_calc");
			intentFilter.addAction("con.jrj.action.quotes.quote_stockinfo_action");
		}
		
		// The receiver is registered before the subscription is sent, so it is listening before
		// any quote traffic for this stock is requested.
		LocalBroadcastManager.getInstance(DiagnoseStockActivity.this).registerReceiver(snapshotReceiver, intentFilter);
	  
		MyApplication.get().clearMQueue();
		// Subscription payload is market digit, code, then "=+100,+102", for example
		// "2000001=+100,+102" for 000001 in cn.sz. The dialog shows while connecting and hides on
		// either success or error.
		MyApplication.get().sendMessage(new SendMessage(10010, 100,
        getIntegerStockMarket(mStockMarket) + mStockCode + "=+100,+102", 
        new ReceiveMsgListener() {
				@Override
				public void onStartConnect() {
					showDialog(null, "连接行情服务器...");
				}
				@Override
				public void onConnectSuccess() {
					hideDialog(null);
				}
				@Override
				public void onConnectError() {
					hideDialog(null);
				}
			}));
		
		// 这几个代码不请求附加数据
		if(!("000001".equals(mStockCode) && !"cn.sz".equals(mStockMarket)) && !"399001".equals(mStockCode) && !"399006".equals(mStockCode))
		{
			MyApplication.get().sendMessage(new SendMessage(10020, 66, getIntegerStockMarket(mStockMarket) + mStockCode, null));
		}		
		// Set only after the subscriptions are sent, marking them live for onNewIntent.
		mStarted = true;
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    // Cleared first, so a new intent arriving while stopped leaves the subscription to the next
    // onStart.
    mStarted = false;
    
    //取消接收
    MyApplication.get().sendMessage(new UnConnSendMessage(10010, 100,
        getIntegerStockMarket(mStockMarket) + mStockCode + "=-100,-102", 
        new ReceiveMsgListener() {
				@Override
				public void onStartConnect() { Logger.info(TAG, "。。。。。。。。。。。。。。开始连接"); }
				@Override
				public void onConnectSuccess() { Logger.info(TAG, "。。。。。。。。。。。。。。连接成功"); }
				@Override
				public void onConnectError() { Logger.info(TAG, "。。。。。。。。。。。。。。连接失败"); }
			}));
    
    // 关闭广播接收器
    if (snapshotReceiver!=null) {
    	// Stops header updates and listener forwarding while the activity is not visible.
    	LocalBroadcastManager.getInstance(DiagnoseStockActivity.this).unregisterReceiver(snapshotReceiver);
		}
  }
  
	@Override
  protected void onDestroy()
  {
	  super.onDestroy();
	  // Removes this activity's entry from the application registry that onCreate and onNewIntent
	  // filled.
	  MyApplication.get().delStockActivity(this);
  }
	
  /**
   * Builds each page's fragment on first request and caches it by position. The no-op destroyItem
   * below keeps pages from being torn down.
   */
  public class MenuFragmentAdapter extends FragmentPagerAdapter
	{
		private SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();
		
		public MenuFragmentAdapter(FragmentManager fm)
		{
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position)
		{
			// Positions 0 to 5 follow MENU_NAME order. The pager never asks for others because
			// getCount is MENU_NAME.length, so the null-producing default case is not reached.
			BaseFragment f = fragments.get(position);
			if(f == null){
				switch (position)
				{
				case 0:
					f = new ZhenguPropertyFragment();
					break;
				case 1:
					f = new ZhenguRankingFragment();
					break;
				case 2:
					f = new ZhenguConceptFragment();
					break;
				case 3:
					f = new ZhenguCapitalFragment();
					break;
				case 4:
					f = new ZhenguHolderFragment();
					break;
				case 5:
					f = new ZhenguRateFragment();
					break;
				default:
					break;
				}
				fragments.append(position, f);
			}
			return f;
		}

		// 不销毁已创建的页面
		@Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    }
		
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			return super.instantiateItem(container, position);
		}
		
		
		@Override
    public CharSequence getPageTitle(int position)
    {
	    // The modulo keeps the index in range; with six titles, positions 0 to 5 map directly.
	    return MENU_NAME[position % MENU_NAME.length];
    }

		@Override
		public int getCount()
		{
			return MENU_NAME.length;
		}
	}
  
  /**
   * 注册股票事件监听
   */
  public void addQuotesChangeListener(String[] actions,OnStockQuotesChangeListener listener){
  	// Null or empty actions register nothing. One listener may sit under several actions, but is
  	// added at most once per action.
  	if (actions != null && actions.length > 0){
  		for(String act : actions){
  			List<OnStockQuotesChangeListener> listeners = listenerMap.get(act);
  	    if(listeners == null){
  		    listeners = new ArrayList<OnStockQuotesChangeListener>();
  		    listenerMap.put(act, listeners);
  	    }
  	    if(!listeners.contains(listener)){
  	    	listeners.add(listener);
  	    }
  		}
    }
  }
  
  /**
   * 获取股票名称
   */
  public String getStockName() {
  	return mStockName;
  }
  
  /**
   * 获取股票代码
   */
  public String getStockCode() {
  	return mStockCode;
  }
  
  /**
   * Holds one of "正常", "停牌", "未上市", "暂停上市" or "终止上市", as last set by a stock-info broadcast or
   * onNewIntent.
   */
  public String getTradeStatus(){
  	return mTradeStatus;
  }
  
  /**
   * Created in onStart, registered there and unregistered in onStop.
   */
  private SnapshotReceiver snapshotReceiver;
  /**
   * Delivered through LocalBroadcastManager on the main thread, so it updates views directly.
   * Every message arrives as the Serializable extra "data".
   */
  class SnapshotReceiver extends BroadcastReceiver
  {
		@Override
    public void onReceive(Context context, Intent intent)
    {
			String action = intent.getAction();
			
			if("con.jrj.action.quotes.snapshot".equals(action)){
				SnapshotMessage snapshotMessage = (SnapshotMessage) intent.getSerializableExtra("data");
				// Server prices are integers scaled by 10000; for example nLastPx 123400 becomes
				// 12.34.
				double curP = snapshotMessage.getnLastPx()/10000.0;//最新价
				double preP = snapshotMessage.getnPreClosePx()/10000.0;//昨收
				double hp = snapshotMessage.getnHighPx()/10000.0;//最高
				double lp = snapshotMessage.getnLowPx()/10000.0;//最低
				double op = snapshotMessage.getnOpenPx()/10000.0;//今开
				
				// A zero last price keeps the previous text, and passing 0 to getUpDownColor gives
				// it the same colour as no change.
				if(curP != 0){
					mTvStockPrice.setText(AppInfo.PriceDoubleToString(curP, 2));//现价
				}
				// Each colour comes from the sign of the difference from the previous close; a
				// zero value forces the no-change colour.
				mTvStockPrice.setTextColor(AppInfo.getUpDownColor(curP == 0 ? 0 : (curP-preP)));
				
				mTvStockHigh.setText(AppInfo.PriceDoubleToString(hp, 2));//最高
				mTvStockHigh.setTextColor(AppInfo.getUpDownColor(hp == 0 ? 0 : (hp-preP)));
				mTvStockLow.setText(AppInfo.PriceDoubleToString(lp, 2));//最低
				mTvStockLow.setTextColor(AppInfo.getUpDownColor(lp == 0 ? 0 : (lp-preP)));
				
				mTvPrePrice.setText(AppInfo.PriceDoubleToString(preP, 2));//昨收
				
				mTvOpen.setText(AppInfo.PriceDoubleToString(op, 2));//今开
				mTvOpen.setTextColor(AppInfo.getUpDownColor(op == 0 ? 0 : (op-preP)));
				
				mTvStockDiff.setTextColor(AppInfo.getUpDownColor(curP == 0 ? 0 : (curP - preP)));
				mTvStockRange.setTextColor(AppInfo.getUpDownColor(curP == 0 ? 0 : (curP - preP)));
				
			}else if("con.jrj.action.quotes.snapshot_calc".equals(action)){
				
				// Kept in a field as well as used for the display below.
				snapshotCalcMessage = (SnapshotCalcMessage) intent.getSerializableExtra("data");
				// 涨跌
				double diff = snapshotCalcMessage.getnPxChg() / 10000.0;
				// 涨幅
				double chgRatio = snapshotCalcMessage.getnPxChgRatio() / 10000.0;
				// 内盘
				long innerVolume = snapshotCalcMessage.getLlInnerVolume();
				// 外盘 
				long outerVolume = snapshotCalcMessage.getLlOuterVolume();

				// 涨跌
				mTvStockDiff.setText(AppInfo.DiffDoubleToString(diff, 2));
				// nPxChgRatio is scaled by 10000 and then multiplied by 100; for example 250 gives
				// chgRatio 0.025 and 2.5 is passed to getStopPercentage.
				mTvStockRange.setText(AppInfo.getStopPercentage(100.0*chgRatio,0.0));
				
				// A zero P/E is shown as "--" rather than a formatted 0.00.
				if(snapshotCalcMessage.getnPE() == 0)
					mTvRatio.setText("--");
				else
					mTvRatio.setText(AppInfo.PriceDoubleToString(snapshotCalcMessage.getnPE()/ 10000.0, 2));// 市盈率
				// Amplitude is scaled by 100, so 345 prints as "3.45%". Locale.US keeps the
				// decimal point independent of device locale.
				mTvAmplitude.setText(String.format(Locale.US,"%.2f%%", snapshotCalcMessage.getnPxAmplitude()/100f));// 振幅
				// 内盘,外盘的单位是手
				mTvInnerVolume.setText(AppInfo.doubleToStringAmo_Ex(innerVolume/100f));// 内盘
				mTvOuterVolume.setText(AppInfo.doubleToStringAmo_Ex(outerVolume/100f));// 外盘
				
			}else if("con.jrj.action.quotes.quote_stockinfo_action".equals(action)){
				StockInfoMessage stockInfoMessage = (StockInfoMessage) intent.getSerializableExtra("data");
				// Each non-normal status code in this chain hides the diff and range views, shows
				// its label and stores it in mTradeStatus.
				if(stockInfoMessage.getnTradingStatus() == 2 || stockInfoMessage.getnTradingStatus() == 107){// 停牌
					mTvStockDiff.setVisibility(View.GONE);
					mTvStockRange.setVisibility(View.GONE);
					mTvTradeStatus.setVisibility(View.VISIBLE);
					mTvTradeStatus.setText("停牌");
					mTradeStatus = "停牌";
					
					// A suspended stock may send no snapshot, so the previous close fills the
					// price only while it still shows the placeholder.
					if("--".equals(mTvStockPrice.getText().toString())){
						mTvStockPrice.setText(AppInfo.PriceDoubleToString(stockInfoMessage.getnPreClose()/10000.0, 2));// 现价
					}
					
				}else if(stockInfoMessage.getnTradingStatus() == 104 || stockInfoMessage.getnTradingStatus() == 105){
					//未上市
					mTvStockDiff.setVisibility(View.GONE);
					mTvStockRange.setVisibility(View.GONE);
					mTvTradeStatus.setVisibility(View.VISIBLE);
					mTvTradeStatus.setText("未上市");
					mTradeStatus = "未上市";
				}else if(stockInfoMessage.getnTradingStatus() == 901){
					mTvStockDiff.setVisibility(View.GONE);
					mTvStockRange.setVisibility(View.GONE);
					mTvTradeStatus.setVisibility(View.VISIBLE);
					mTvTradeStatus.setText("暂停上市");
					mTradeStatus = "暂停上市";
					
				}else if(stockInfoMessage.getnTradingStatus() == 902){
					mTvStockDiff.setVisibility(View.GONE);
					mTvStockRange.setVisibility(View.GONE);
					mTvTradeStatus.setVisibility(View.VISIBLE);
					mTvTradeStatus.setText("终止上市");
					mTradeStatus = "终止上市";
				}else{
					// Any status code not matched above restores the normal layout and "正常".
					mTvStockDiff.setVisibility(View.VISIBLE);
					mTvStockRange.setVisibility(View.VISIBLE);
					mTvTradeStatus.setVisibility(View.GONE);
					mTradeStatus = "正常";
				}
			}
			
			// Runs after this activity's own views are updated. Listeners for the same action get
			// the raw "data" extra in registration order; actions with none registered are
			// skipped.
			List<OnStockQuotesChangeListener> listeners = listenerMap.get(action);
	    if(listeners != null && listeners.size() > 0){
	    	for(OnStockQuotesChangeListener l : listeners){
	    		l.onQuotesChange(action, (ReceivedMessage) intent.getSerializableExtra("data"));
	    	}
			}
    }
  }
  
  // 深市为2，其余为1
  private static int getIntegerStockMarket(String marketID) {
  	// "cn.sz" maps to 2; any other value, null included, maps to 1. The digit prefixes the code in
  	// subscription payloads.
  	return "cn.sz".equals(marketID) ? 2 : 1;
  }

  /**
   * 启动Activity
   * @param context
   * @param stockCode 股票代码
   * @param stockName 股票名称
   */
  public static void GO(Context context,String stockCode,String stockName)
  {
  	// Puts the code and name in the extras read by the non-VIEW branch of parserIntent.
  	Intent intent = new Intent(context, DiagnoseStockActivity.class);
  	intent.putExtra(PARAM_STOCKCODE, stockCode);
  	intent.putExtra(PARAM_STOCKNAME, stockName);
  	context.startActivity(intent);
  }
  
  /**
   * Implemented by code that wants raw quote messages after the header updates; register through
   * addQuotesChangeListener.
   */
  public interface OnStockQuotesChangeListener {
  	public void onQuotesChange(String action, ReceivedMessage message);
  }
}
