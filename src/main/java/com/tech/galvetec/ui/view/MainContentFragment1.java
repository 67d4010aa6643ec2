/*
 * Shows a trading account's summary and held stocks on the home page, with a live clock and an
 * opening countdown. onActivityCreated runs initData, whose getUserInfo thread posts a form to
 * userinfotest.dll and gets back "0|user fields|holdings". parseUserInfoJsonString fills info, and
 * parseStocksInfoJsonString builds list and the stock code string. getUserStocksInfo then fetches
 * quotes that parseBinStockString copies into list by index. Worker threads share info, list,
 * datas, stockparms and isF5, and pass view updates to mHandler as messages or posted runnables.
 * Two ticker threads refresh the clock each second and the countdown each minute; setKaiPanClock
 * and clearThread start and stop them.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.tech.galvetec.ui.activity.HomePageActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.model.StockInfo;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.HttpUtils;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.EntrustListActivity;
import com.tech.galvetec.ui.activity.SellStocksListActivity;
import com.tech.galvetec.ui.activity.TeamChangeActivity;
import com.tech.galvetec.ui.adapter.MainStocksAdapter;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks from the list header's buy, sell and entrust buttons and from the parent
 * activity's title bar.
 */
public class MainContentFragment1 extends Fragment implements
		View.OnClickListener {

	private TextView txt_main_timetitle,txt_main_datetime,txt_main_mycount,txt_used_funds,txt_total_money,txt_stock_price,txt_profit_rate,txt_day_gains;
	/**
	 * Filled on a worker thread by parseUserInfoJsonString and read later by MSG_USERINFO and by
	 * the holdings parser for total money and team id.
	 */
	public UserInfo info = new UserInfo();
	private MyApplication myApp;
	private UserStocks ustocks;
	private StockInfo stocks;
	private MainStocksAdapter mStocksAdapter;
	/**
	 * Replaced by a new list on each holdings parse; the adapter, MyApplication and the activity
	 * extras all receive this reference.
	 */
	public ArrayList<UserStocks> list;//我的持仓股票
	/**
	 * Quote records in response order; parseBinStockString pairs record i with list entry i.
	 */
	private ArrayList<StockInfo> datas;
	/**
	 * Holding codes, each with a leading comma, built by parseStocksInfoJsonString and read by
	 * getUserStocksInfo's thread.
	 */
	private StringBuilder  stockparms = new StringBuilder();
	private static final String TAG = MainContentFragment1.class.getName();
	/**
	 * Message codes handled by mHandler; each one updates one area of the screen.
	 */
	private static final int MSG_USERINFO = 0X001;
	private static final int MSG_STOCK_LIST = 0X002;
	private static final int MSG_TIME_RUN = 0X003;
	private static final int MSG_KAIPAN = 0X004;
	private static final int REFRESH_FINISH = 0X005;
	private static final int ALL_MONEY = 0X006;
	/**
	 * Loop flags for the two ticker threads; each loop checks its flag after every sleep.
	 */
	private boolean isKpThread,isDateTime;
	private PullToRefreshListView mPullToRefreshListView;  
	private ListView actualListView;  
	/**
	 * Set in onCreateView; gives access to the parent's title bar views and its refresh animation.
	 */
	HomePageActivity mainActivity;  
	private View lvTop;
	private Thread dateTimeRun,kpThread;
	/**
	 * Written by the ticker threads and shown by the MSG_TIME_RUN and MSG_KAIPAN cases.
	 */
	private String timeReader,kaipanCount;
	private String AllMoney;
	/**
	 * Cached so the layout is inflated only once for the life of this fragment instance.
	 */
	private View view;
	/**
	 * Request form of the latest getUserInfo call, rebuilt on every call.
	 */
	private Map<String, String> data;
	private boolean isF5 = false;
	/**
	 * Total position percentage from the last CalculatePositionSum run.
	 */
	private float Sum;


	/**
	 * Stores the given tag in the arguments bundle under key "tag".
	 */
	public static MainContentFragment1 getInstance(String tag) {
		MainContentFragment1 frg = new MainContentFragment1();
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		frg.setArguments(bundle);
		return frg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(view==null){
			view = inflater.inflate(R.layout.fragment_main_content, container,false);
			// Requires this fragment to be nested inside a parent fragment whose activity is
			// HomePageActivity. Otherwise the cast fails.
			mainActivity = (HomePageActivity) getParentFragment().getActivity();
			myApp = (MyApplication) getActivity().getApplication();
			initView();
		}

		// A reused view may still be attached to its old parent, and ViewGroup refuses a child
		// that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup)view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onActivityCreated runs before onResume, so datas and list already exist when refreshData
		// clears them. Every resume therefore reloads the account and holdings.
		refreshData();
		Log.d(TAG, "~~~~~~~~MainContentFragment1~~onResume ~~~~~");
		ShareSDK.initSDK(getActivity().getApplicationContext());
		MobclickAgent.onPageStart("MainContent");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume so the analytics page time covers only the visible
		// period.
		MobclickAgent.onPageEnd("MainContent");
		Log.d(TAG, "~~~~~~~~MainContentFragment1~~onPause ~~~~~");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Start time for the load duration logs in mHandler.
		stime = System.currentTimeMillis();

		initData();
		// Each flag must be true before its thread starts; otherwise the loop ends at once.
		isDateTime = true;

		// DateTimeRun and kaipanCount only build the threads; they are started here.
		DateTimeRun();
		dateTimeRun.start();
		isKpThread = true;
		kaipanCount();
		kpThread.start();
	}
	
	public void initView() {

		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_stocks);  
		actualListView = mPullToRefreshListView.getRefreshableView();  
	    registerForContextMenu(actualListView);

	    // The header is added as non-selectable, so list positions are shifted by one header row
	    // relative to adapter positions.
	    lvTop = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_main_lv_top, null);// 创建列表头部布局
	    actualListView.addHeaderView(lvTop, null, false);

	    lvTop.findViewById(R.id.btn_buy_stock).setOnClickListener(this);
	    lvTop.findViewById(R.id.btn_sell_stock).setOnClickListener(this);
	    lvTop.findViewById(R.id.btn_etrust).setOnClickListener(this);
	    // Title bar clicks from the parent activity arrive in onClick under
	    // R.id.ly_main_pull_title.
	    mainActivity.ly_main_pull_title.setOnClickListener(this);
		txt_main_mycount = (TextView) view.findViewById(R.id.txt_main_mycount);

	    txt_profit_rate = (TextView)lvTop.findViewById(R.id.txt_profit_rate);
		txt_total_money = (TextView)lvTop.findViewById(R.id.txt_total_money);
		txt_stock_price = (TextView)lvTop.findViewById(R.id.txt_stock_price);
		txt_used_funds = (TextView)lvTop.findViewById(R.id.txt_used_funds);
		txt_day_gains = (TextView)lvTop.findViewById(R.id.txt_day_gains);

	    txt_main_datetime = (TextView) view.findViewById(R.id.txt_main_datetime);
	    txt_main_timetitle = (TextView) view.findViewById(R.id.txt_main_timetitle);

	    
	}
	
	private void initData() {
		// The request thread starts before datas and list are created just below.
		getUserInfo();
		datas = new ArrayList<StockInfo>();
		list = new ArrayList<UserStocks>();
		// The adapter starts with an empty list; MSG_STOCK_LIST later gives it the list that the
		// parser built.
		mStocksAdapter = new MainStocksAdapter(getActivity().getApplicationContext(),list);
	    actualListView.setAdapter(mStocksAdapter);  
	    mStocksAdapter.notifyDataSetChanged();
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {  
			  
			@Override  
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {  
				// 下拉刷新时刷新用户数据信息  
				PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();  
				// Only a pull from the top reloads; other modes do nothing.
				if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {  
					refreshData();  
				}  
			}  
		}); 
	}

	public void refreshData() { 
		// Makes the next holdings and quote parses rebuild their lists instead of appending to
		// them.
		isF5 = true;
		stockparms = null;
		stockparms = new StringBuilder();
		
		datas.clear();
		list.clear();
		if(mStocksAdapter!=null){
			mStocksAdapter.notifyDataSetChanged();//刷新列表
		}
		getUserInfo();
	}
	
	/**
	 * Runs the account request on a new thread, so the network call and parsing stay off the UI
	 * thread.
	 */
	private void getUserInfo(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				// The same time string goes into the form and into the cookie below.
				String t = GalveTecTools.readTimeInfo(new String());
				myApp = (MyApplication) getActivity().getApplication();
				data = new HashMap<String, String>();
				data.put("userid", myApp.getUserid());
				data.put("group_id", myApp.getGroupId());

				data.put("username", myApp.getUserName());
				data.put("nickname", myApp.getUserName());
				data.put("time", t);
				data.put("login", "1");

				String flag=MemoryBuffer.MemBufUidFlags.getFlag(myApp.getUserid());
				data.put("flag", flag);
				
				// The cookie is GalveTecTools.descrypt applied to the user id followed by the time
				// string.
				String cookie = GalveTecTools.descrypt(myApp.getUserid() + t);
				final String user = HttpUtils.postRequestGBK(myApp.url+"userinfotest.dll", cookie,data);
				Log.w("getUserInfo~~ URL & Params===>", myApp.url+data.toString());
				// A usable reply starts with "0". A non-empty reply with another first character
				// shows one toast and a null or empty reply shows the other; both end the pull
				// refresh.
				if(user == null || user.equals("") || !user.substring(0, 1).equals("0"))
				{
					mHandler.post(new Runnable(){
						@Override
						public void run() {
							if(user != null && !user.equals("")){
								Toast.makeText(getActivity(), "数据请求成功", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
							}
							mPullToRefreshListView.onRefreshComplete(); 
						}
					});
					return;
				}
				//更新用户信息
				parseUserInfoJsonString(user);
				//更新股票信息
				if(!user.substring(user.lastIndexOf("|"), user.length()).equals("|") && user.substring(user.lastIndexOf("|"), user.length())!=null){
					try{
					parseStocksInfoJsonString(user);
					}catch(Exception e){
						e.printStackTrace();
						mHandler.obtainMessage(REFRESH_FINISH).sendToTarget();
					}
				}
				
			}
		}).start();

	}
	
	/*返回格式：0|用户字段(逗号分隔)|持仓股票(分号分隔)*/
	private void parseUserInfoJsonString(String returnValue)
	{
		if(returnValue==null || !returnValue.substring(0, 1).equals("0"))
		{
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					Toast.makeText(getActivity(), "返回数据失败，请重新刷新页面", Toast.LENGTH_LONG).show();
				}
			});

			return;
		}

		// Drops the leading "0|" and everything from the last '|', then splits on commas. Field 3
		// keeps an inner '|', e.g. "100000|98000.5" gives initial money 100000 and usable money
		// 98000.5. At least 16 fields are needed, or the index access throws.
		String[] us = returnValue.trim().substring(2, returnValue.lastIndexOf("|")).split(",");
		info.setTeamid(us[0].toString());//队伍ID
		info.setXzmc(us[1].toString());//选择的名称
		info.setZqlb(us[2].toString());//证券类别（1是股票，0为期货）
		String[] money = us[3].toString().split("\\|");
		info.setBeginMoney(money[0].toString());//初始金额
		info.setCanUseMoney(money[1].toString());//当前可用金额

		info.setAllMoney(us[4].toString());//当前总金额
		info.setRjyl(us[5].toString());//日均益率
		info.setRyl(us[6].toString());//平均日盈率
		info.setZyl(us[7].toString());//最佳日益率
		info.setYyl(us[8].toString());//最佳日亏损
		info.setYll(us[9].toString());//盈利率
		info.setCgl(us[10].toString());//成功率
		info.setZzl(us[11].toString());//资战率
		info.setPm(us[12].toString());//排名
		info.setSj(us[13].toString());//时间
		info.setCw(us[14].toString());
		info.setPj(us[15].toString());

		//将信息更新到myApp中
		myApp.mUserInfo = info;
		myApp.setTeamid(us[0].toString());
		
		// Views are updated on the UI thread by the MSG_USERINFO case.
		mHandler.sendEmptyMessage(MSG_USERINFO);
	}

	private void parseStocksInfoJsonString(String returnValue ){
		if(returnValue.substring(0, 1).equals("0")){
			
                    // Holdings follow the last '|' and are separated by ';', each one as
                    // "code,name,held,sellable[,bj[,ykj]]".
                    String[] us = returnValue.trim().substring(returnValue.lastIndexOf("|")+1, returnValue.trim().length()).split(";");
                    	// isF5 is true between refreshData and the MSG_STOCK_LIST handling. While
                    	// it is set, the parsers rebuild the lists instead of appending. This thread
                    	// fills a list of its own; MSG_STOCK_LIST hands it to the adapter on the UI
                    	// thread, so the list the adapter reads never changes under it.
                    	if(isF5){
        					list = new ArrayList<UserStocks>();
        				}else{
        					list = new ArrayList<UserStocks>(list);
        				}
                    this.stockparms = new StringBuilder();
                    for(int i=0;i<us.length; i++){
                    	ustocks = new UserStocks();
                    	String[] fields= us[i].split(",");
                    	
                    	// An entry with fewer than 4 fields gets symbol "1" and no stock id, so it
                    	// adds no code to the quote request.
                    	if(fields.length<4){//000000,,0,0,0
                        	//不存在持仓股票
                    		ustocks.setSymbol("1");
                        }else{
                			ustocks.setStockId(fields[0].toString().trim());	
                			ustocks.setStockName(fields[1].toString().trim());
                			ustocks.setStockHold(fields[2].toString().trim());
                			ustocks.setStockCanSell(fields[3].toString().trim());
                			if(fields.length>4){
                				ustocks.setStockbj(fields[4].toString().trim());
                			}
                			if(fields.length>5){
                				ustocks.setStockykj(fields[5].toString().trim());//yk
                			}
                        }
                    	
            			// This uses info as just set by parseUserInfoJsonString on this same
            			// thread, so the user parse must run first.
            			ustocks.setAllmoney(info.getAllMoney());//Amount of money in the moment
            			ustocks.setTeamId(info.getTeamid());//team id
            			
                		list.add(ustocks);
                        // Every entry with a code adds a leading comma, e.g. ",600000,000001". The request
                        // strips it with substring(1), and length > 1 is the test for at least one
                        // code.
                        if(ustocks.getStockId()!=null){
                        	stockparms.append(","+ustocks.getStockId());
                        }

                    }
                    // MyApplication gets the same list reference that the adapter will show.
                    myApp.mUserStocks = list;
                    if(stockparms.length() > 1){
                    		getUserStocksInfo();
                    }else{
                    	// With no codes there are no quotes to fetch, so the pull refresh is ended
                    	// here.
                    	mHandler.obtainMessage(REFRESH_FINISH).sendToTarget();
                    }
		}else{
			mHandler.obtainMessage(REFRESH_FINISH).sendToTarget();
		}
	}

	/**
	 * Fetches quotes on another thread; the code string drops its leading comma through
	 * substring(1).
	 */
	private void getUserStocksInfo(){
		new Thread(new Runnable() {  
			@Override
			public void run() {
				if( MainContentFragment1.this.stockparms != null && !MainContentFragment1.this.stockparms.equals("")){
				// The field order ZSP,JKP,CJE,ZG,ZD,ZX,CJL,SYL matches indexes 2 to 9 in
				// parseBinStockString, after the code and name.
				String	stocks = HttpUtils.getRequest(myApp.url+ "BinStock.dll?stock=" + stockparms.substring(1)
						+ "&field=ZSP,JKP,CJE,ZG,ZD,ZX,CJL,SYL");
			
				parseBinStockString(stocks);
			}}
		}).start();
	}
	
	/*更新 可用金额、总金额*/
	 public void GetAllMoney(){
		 new Thread(new Runnable() {
				@Override
				public void run() {
					// webId must be a decimal integer string or parseInt throws.
					String HostUrl=GalveTecTools.urlChooseAllMoney(Integer.parseInt(MyApplication.webId));
					String reply = HttpUtils.getRequest(HostUrl+"?"+"userid="+myApp.getUserid());
					if(reply == null){
						return;
					}
					String[] parts = reply.split(":");
					AllMoney = parts[1].toString();
					mHandler.obtainMessage(ALL_MONEY).sendToTarget();
				}
			}).start();
	}
	
	/*每只股票以分号分隔：代码,名称,昨收盘,今开盘,成交额,最高,最低,最新,成交量,收益率*/
	private void parseBinStockString(String returnvalue) {
		try {
			if(isF5){
				datas.clear();
			}
			// Each ';' record is "code,name" plus the eight requested fields, so records need at
			// least 10 comma fields.
			String[] records = returnvalue.trim().split(";");
			for (int i = 0; i < records.length; i++) {
				String[] bs = records[i].split(",");
				stocks = new StockInfo();
				stocks.setCode(bs[0].toString().trim());
				stocks.setName(bs[1].toString().trim());
				stocks.setZsp(bs[2].toString().trim());//昨收盘
				stocks.setJkp(bs[3].toString().trim());//今开盘
				stocks.setCje(bs[4].toString().trim());//成交额
				stocks.setZg(bs[5].toString().trim());//最高
				stocks.setZd(bs[6].toString().trim());//最低
				stocks.setZx(bs[7].toString().trim());//最新
				stocks.setCjl(bs[8].toString().trim());//成交量
				stocks.setSyl(bs[9].toString().trim());//收益率
				datas.add(stocks);
				//更新持仓股票的当前价和昨收盘
				list.get(i).setStockdqj(stocks.getZx());
				list.get(i).setStockZsp(stocks.getZsp());
			}
			if (datas != null && datas.size() > 0) {
				mHandler.sendEmptyMessage(MSG_STOCK_LIST);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the fragment; the
	 * view updates below depend on that being the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_USERINFO:
			{
				// The label is set here only for an empty position; otherwise MSG_STOCK_LIST fills
				// it through CalculatePositionSum.
				if(info.getCw().equals("空仓")){
					txt_main_mycount.setText("0.00%仓");
				}
				
				// Profit is current total minus initial money; zero or a loss gives the down
				// colour on all five figures.
				Float ylzj = Float.valueOf(info.getAllMoney())-Float.valueOf(info.beginMoney);//盈亏总计=当前总资产-初始资产
				if(ylzj>0)
				{
					txt_profit_rate.setTextColor(getResources().getColor(R.color.stockUpColor));
					txt_total_money.setTextColor(getResources().getColor(R.color.stockUpColor));
					txt_stock_price.setTextColor(getResources().getColor(R.color.stockUpColor));
					txt_used_funds.setTextColor(getResources().getColor(R.color.stockUpColor));
					txt_day_gains.setTextColor(getResources().getColor(R.color.stockUpColor));
				}
				else
				{
					txt_profit_rate.setTextColor(getResources().getColor(R.color.stockDownColor));
					txt_total_money.setTextColor(getResources().getColor(R.color.stockDownColor));
					txt_stock_price.setTextColor(getResources().getColor(R.color.stockDownColor));
					txt_used_funds.setTextColor(getResources().getColor(R.color.stockDownColor));
					txt_day_gains.setTextColor(getResources().getColor(R.color.stockDownColor));
				}			
				/**对小数点统一处理 2位小数*/
				DecimalFormat df = new DecimalFormat("00.00");
				String total_money = df.format(Float.valueOf(info.getAllMoney()));
				String canUse_money = df.format(Float.valueOf(info.getCanUseMoney()));
				// Market value is total minus usable money from the formatted strings, e.g.
				// "100000.00" - "98000.50" = "1999.50".
				String stock_price =df.format(Float.valueOf(total_money)-Float.valueOf(canUse_money));
				txt_profit_rate.setText(info.getYll()+"%");//盈利率
				txt_total_money.setText(info.getAllMoney());//总金额(资产)
				txt_stock_price.setText(stock_price);//股票市值
				txt_used_funds.setText(canUse_money);//可用资金	
				Float rgyl = Float.parseFloat(info.getRjyl());
				// Values strictly between -1 and 1 get a zero after the sign, so ".35" shows as
				// "0.35" and "-.35" as "-0.35"; zero and values at or beyond ±1 are shown
				// unchanged.
				if(rgyl<1&&rgyl>0){
					txt_day_gains.setText("0"+info.getRjyl());//日均益率
				}else if(rgyl>-1&&rgyl<0){
					txt_day_gains.setText("-0"+info.getRjyl().substring(1));
				}
				else{
					txt_day_gains.setText(info.getRjyl());//日均益率
				}

				mainActivity.tv_main_pull_title.setText(info.getXzmc());
				
				// Whole seconds since onActivityCreated, because long division truncates.
				Log.d(TAG, "首页表格数据，共加载了"+(System.currentTimeMillis()-stime)/1000+"s的时间");
			}
				break;
			
			case MSG_STOCK_LIST:
			{
				if(datas.size()==0){
					txt_main_mycount.setText("空仓");
				}
				// The position total is computed before isF5 is cleared. Clearing it means later
				// parses append to the current list until the next refreshData.
				CalculatePositionSum();
				isF5 = false;
				mainActivity.cancleRefreshRotate();//取消旋转动画
				if(mStocksAdapter==null){
					mStocksAdapter = new MainStocksAdapter(getActivity().getApplicationContext(),list);
			        actualListView.setAdapter(mStocksAdapter);
				}else{
					// The existing adapter gets the parser's new list by direct field assignment.
					mStocksAdapter.stockinfo = list;
				}
		        mStocksAdapter.notifyDataSetChanged();//更新列表
		        mPullToRefreshListView.onRefreshComplete(); 
		        Log.d(TAG, "首页列表数据，共加载了"+(System.currentTimeMillis()-stime)/1000+"s的时间");
			}
				break;

			case MSG_TIME_RUN: {
				txt_main_datetime.setText(timeReader);
			} 
				break;
			case MSG_KAIPAN: {
				txt_main_timetitle.setText(kaipanCount);
			}
				break;
			case ALL_MONEY: {
				txt_total_money.setText(AllMoney);
			}
				break;
			case REFRESH_FINISH: {
				mPullToRefreshListView.onRefreshComplete(); 				
			}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	long stime;

	@Override
	public void onClick(View v) {
		
			  switch (v.getId()) {
			  case R.id.btn_etrust://底部委托单
				  Intent intent7=new Intent(getActivity(),EntrustListActivity.class);
				  // The holdings list goes to the next activity as a serializable extra under
				  // "userStock".
				  intent7.putExtra("userStock", this.list);
				  startActivity(intent7);
				  break;
			case R.id.ly_main_pull_title:
				Intent intent = new Intent(getActivity(),TeamChangeActivity.class);
				// Starting from the parent fragment sends the result, request code 6, to the
				// parent's onActivityResult.
				getParentFragment().startActivityForResult(intent, 6);
				break;
			case R.id.btn_buy_stock:      //ListView Header
				Intent intent6=new Intent(getActivity(),ChooseStockFragment.class);
				intent6.putExtra("userStock", this.list);//将持仓股票列表传到买入界面
				startActivity(intent6);
				break;
			case R.id.btn_sell_stock:     //ListView Header 
				Intent intent1=new Intent(getActivity(),SellStocksListActivity.class);
				intent1.putExtra("userStock", this.list);
			  startActivity(intent1);
				break;
			default:
				break;
			
			  
			}
		
	}

	
	/*判断时间线程*/
	private void DateTimeRun(){
		// Builds text like "3/5  09:07  星期一": MONTH is zero-based so 1 is added, DAY_OF_WEEK 1 is
		// Sunday, and hour and minute are padded to two digits.
		dateTimeRun=new Thread(new Runnable() {			//刷新业务标题 —— 标准时间
			@Override
			public void run() {
				try {
				
					while(isDateTime){
						String day = null;
						Calendar calendar = Calendar.getInstance();
						int tday = calendar.get(Calendar.DAY_OF_WEEK);
						if(tday==2){day="星期一";}
						else if(tday==3){day="星期二";}
						else if(tday==4){day="星期三";}
						else if(tday==5){day="星期四";}
						else if(tday==6){day="星期五";}
						else if(tday==7){day="星期六";}
						else if(tday==1){day="星期日";}
						
						int hour = calendar.get(calendar.HOUR_OF_DAY);
						String thour;
						if(hour>=0 && hour<10){
							thour = "0" + hour;
						}else{
							thour = "" + hour;
						}
						int minute = calendar.get(calendar.MINUTE);
				        String tminute;
				        if(minute>=0 && minute<10){
				        	tminute = "0" + minute;
				        }else{
				        	tminute = minute + "";
				        }
				        timeReader = (calendar.get(Calendar.MONTH)+1)	+"/"+ calendar.get(Calendar.DAY_OF_MONTH) +"  "
				        			+ thour	+":"	+ tminute  +"  "	+ day;
				
						// The first message is sent after one second. An interrupt during the
						// sleep ends the loop through the catch.
						Thread.sleep(1000);
	
						mHandler.obtainMessage(MSG_TIME_RUN).sendToTarget();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	
	
	}	
	/*开盘倒计时线程*/
	private void kaipanCount(){	
		try {
			kpThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
	
						while(isKpThread){
							// The countdown is computed, then shown after a 60-second sleep, so
							// the title first changes a minute after the start.
							kaipanCount = GalveTecTools.KaiPanTimeCount();
							Thread.sleep(1000*60);
							mHandler.obtainMessage(MSG_KAIPAN).sendToTarget();
						}
					} catch (InterruptedException e) {
							e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "~~~~~~~~MainContentFragment1~~onStop ~~~~~");
	}
	
	
	/*开启或关闭线程*/
	public void setKaiPanClock(boolean isOpen){
		// Both flags change together. A new thread starts only when its flag is true and no live
		// thread exists, so repeated true calls start no duplicates.
		isKpThread = isOpen;
		isDateTime = isOpen;
		
		if(isKpThread && (kpThread==null || !kpThread.isAlive())){
			kpThread = null;
			kaipanCount();
			kpThread.start();
		}
		if(isDateTime && (dateTimeRun==null || !dateTimeRun.isAlive())){
			dateTimeRun = null;
			DateTimeRun();
			dateTimeRun.start();
		}
	}
	
	/*清空线程*/
	public void clearThread(){
		//当主界面不可见时，停止线程运行
		isKpThread = false;
		// The loops are interrupted so they stop during the current sleep, before the
		// references are nulled.
		isDateTime = false;
		if(kpThread!=null){
			kpThread.interrupt();
		}
		if(dateTimeRun!=null){
			dateTimeRun.interrupt();
		}
		// With the references null, a later setKaiPanClock(true) builds and starts fresh threads.
		kpThread = null;
		dateTimeRun = null;
	}
	
	//计算仓位
    public void CalculatePositionSum(){
    	// Each holding's share is held × current price / total money × 100, rounded through
    	// GalveTecTools.df2 and summed. For example, 1000 shares at 10.50 with a total of 100000
    	// adds 10.5.
    	Sum = 0;
    	String sumString = null;
    	try{
    	for(int i=0;i<list.size();i++){
    		//对股票单只仓位进行运算求值
    		String stockHold = list.get(i).getStockHold();//持仓
			String allMoney = list.get(i).getAllmoney();//总金额
			String currentPrice = list.get(i).getStockdqj();//当前价
			float positionShare = Float.parseFloat(stockHold)*Float.parseFloat(currentPrice)/Float.parseFloat(allMoney)*100;//(所有结果*100)得到百分比
			String PositionSum = GalveTecTools.df2.format(positionShare);
			Sum += Float.parseFloat(PositionSum);//求取总仓位
			sumString = GalveTecTools.df2.format(Sum);
			
    	}
    	// Above 99.95 shows full, below 0.05 shows "0.00%仓" (an empty list gives 0), and anything
    	// else goes into the txt_positions_value string.
    	if(Sum>99.95){
    		txt_main_mycount.setText("满仓");
    	}else if(Sum <0.05){
    		txt_main_mycount.setText("0.00%仓");
    	}else{
    		// Any value that cannot be parsed throws inside the loop, and the catch leaves the
    		// label as it was.
    		sumString = String.format(getResources().getString(R.string.txt_positions_value), sumString+ "%");
		txt_main_mycount.setText(sumString);
    	}
    	}catch(Exception e){
    	}
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
