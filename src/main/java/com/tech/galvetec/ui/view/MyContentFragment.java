/*
 * Shows the user's account summary (total money, profit rate, stock value, usable funds, daily
 * gains, position share) above a pull-to-refresh list of held stocks. onResume calls refreshData,
 * which clears the list, arms a 30-second timeout and requests user info through
 * m_requestcallback. That callback stores the UserInfo, starts GetAllMoney on a worker thread and
 * posts messages that mHandler turns into view updates and a recomputed position percentage. Two
 * background threads started in onActivityCreated write timeReader and kaipanCount and post
 * messages so mHandler redraws the clock and opening countdown. Fields set off the main thread
 * (timeReader, kaipanCount, AllMoney) are only read inside mHandler.
 */
package com.tech.galvetec.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.model.StockInfo;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.HttpUtils;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.EntrustListActivity;
import com.tech.galvetec.ui.activity.MyActivity;
import com.tech.galvetec.ui.activity.SellStocksListActivity;
import com.tech.galvetec.ui.adapter.MainStocksAdapter;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MyContentFragment extends MyContentFragmentTab implements
		View.OnClickListener {
	/**
	 * Replaced by the object delivered to m_requestcallback; mHandler reads it to fill the summary
	 * texts.
	 */
	public UserInfo info = new UserInfo();
	private MyActivity myActivity;
	private static final String TAG = MainContentFragment.class.getName();
	private TextView txt_main_datetime, txt_main_timetitle,

	txt_profit_rate, txt_total_money, txt_stock_price, txt_used_funds,
			txt_day_gains, txt_main_mycount, txt_totalposition;

	private String timeReader;
	private String kaipanCount;
	private String AllMoney;
	private Map<String, String> data;
	long stime;

	/**
	 * Recreated empty on each refreshData call.
	 */
	private StringBuilder stockparms = new StringBuilder();
	/**
	 * Backing list of the adapter and the extra passed to the buy, sell and entrust screens; kept
	 * as the same object so the adapter and the application keep seeing updates.
	 */
	public ArrayList<UserStocks> list = new ArrayList<UserStocks>();
    private ArrayList<StockInfo> datas = new ArrayList<StockInfo>();
	private PullToRefreshListView mPullToRefreshListView;

	private MainStocksAdapter mStocksAdapter;
	private View view;
	private ListView actualListView;
	private View lvTop;
	private boolean isDateTime;
	private Thread dateTimeRun;
	private boolean isKpThread;
	private Thread kpThread;
	private StockInfo stocks;
	private UserStocks ustocks;
	/**
	 * Set to true by refreshData.
	 */
	private boolean isF5 = false;

	private float Sum;

	private Context m_Context;

	/**
	 * False while a user-info request is pending; set true once data or a non-empty error arrives,
	 * so the timeout message stays silent.
	 */
	private boolean isSuccess = false;
	private boolean m_isActive = false;

	/**
	 * MSG_ONREFRESH_COMPLETE and MSG_ONREFRESH_BLOCK go to m_Handler; the other codes go to
	 * mHandler.
	 */
	private static final int MSG_STOCK_LIST = 2;
	private static final int MSG_USERINFO = 1;
	private static final int MSG_TIME_RUN = 3;
	private static final int MSG_KAIPAN = 4;

	private static final int REFRESH_FINISH = 5;
	private static final int ALL_MONEY = 6;

	private static final int MSG_ON_FRAGMENT_SHOW = 101;
	private static final int MSG_ONREFRESH_COMPLETE = 102;
	private static final int MSG_ONREFRESH_BLOCK = 103;
	private static final int MSG_ON_LISTCHANGE = 7;

	private static final int MSG_ON_ERROR = 8;

	private static final int MSG_REQUEST_TIMEOUT = 9;

	/**
	 * Delay in milliseconds (30 s) before MSG_REQUEST_TIMEOUT fires after a refresh starts.
	 */
	private static final int TIMEOUT = 1000 * 30;

	public MyContentFragment() {
		super();
	}
	/**
	 * Shared by all instances; stamped by onResume and by each accepted pull, so a pull within 5 s
	 * of either is refused.
	 */
	private static long s_lLastRefreshTime = 0;
	public MyContentFragment(Context context) {
		super(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		m_Context = getActivity();
		// The layout has a head section that this screen hides before wiring its views.
		view = inflater.inflate(R.layout.fragment_main_content, container, false);
		myActivity = (MyActivity) getActivity();
		MyApplication myApp = MyApplication.getApplication();
		view.findViewById(R.id.main_content_head).setVisibility(View.GONE);
		initView();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "~~~~~~~~MyContentFragment~~onResume ~~~~~");
		ShareSDK.initSDK(getActivity().getApplicationContext());
		MobclickAgent.onPageStart("MyContent");
		m_isActive = true;
		// Stamping here makes a pull-to-refresh within 5 s of resuming count as blocked, since
		// initData already refreshes now.
		s_lLastRefreshTime = System.currentTimeMillis();
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyContent");
		Log.d(TAG, "~~~~~~~~MyContentFragment~~onPause ~~~~~");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Start time for the load-time log lines in mHandler.
		stime = System.currentTimeMillis();

		isDateTime = true;
		// Both threads are built and then started here; each loop keeps running while its flag
		// stays true.
		DateTimeRun();
		dateTimeRun.start();
		isKpThread = true;
		kaipanCount();
		kpThread.start();
	}

	/**
	 * Needs view from onCreateView; does nothing if it is null. The buttons and summary texts live
	 * in the list header, while the clock, countdown and position texts live in the fragment
	 * layout itself.
	 */
	public void initView() {
		if (view != null) {
			mPullToRefreshListView = (PullToRefreshListView) view
					.findViewById(R.id.lv_stocks);
			actualListView = mPullToRefreshListView.getRefreshableView();
			registerForContextMenu(actualListView);

			lvTop = LayoutInflater.from(getActivity().getApplicationContext())
					.inflate(R.layout.item_main_lv_top, null);
			LinearLayout lyStockOperator = (LinearLayout)lvTop.findViewById(R.id.lyStockOperator);
			// Added as a non-selectable header, so the summary scrolls with the stock rows.
			actualListView.addHeaderView(lvTop, null, false);
			m_v_BuyStock = lvTop.findViewById(R.id.btn_buy_stock);
			m_v_BuyStock.setOnClickListener(this);
			
			m_v_SellStock  = lvTop.findViewById(R.id.btn_sell_stock);
			m_v_SellStock.setOnClickListener(this);
			
			m_v_Entrust  =  lvTop.findViewById(R.id.btn_etrust);
			m_v_Entrust.setOnClickListener(this);
			txt_totalposition = (TextView) view
					.findViewById(R.id.txt_totalposition);
			txt_main_mycount = (TextView) view
					.findViewById(R.id.txt_main_mycount);
			txt_profit_rate = (TextView) lvTop
					.findViewById(R.id.txt_profit_rate);
			txt_total_money = (TextView) lvTop
					.findViewById(R.id.txt_total_money);
			txt_stock_price = (TextView) lvTop
					.findViewById(R.id.txt_stock_price);
			txt_used_funds = (TextView) lvTop.findViewById(R.id.txt_used_funds);
			txt_day_gains = (TextView) lvTop.findViewById(R.id.txt_day_gains);

			txt_main_datetime = (TextView) view
					.findViewById(R.id.txt_main_datetime);

			txt_main_timetitle = (TextView) view
					.findViewById(R.id.txt_main_timetitle);
			lyStockOperator.setVisibility(View.GONE);
			// The adapter wraps the list field; it is attached to the ListView later by clearList
			// or refreshList.
			mStocksAdapter = new MainStocksAdapter(MyApplication
					.getApplication().getApplicationContext(), list);
			mPullToRefreshListView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

						@Override
						public void onRefresh(
								PullToRefreshBase<ListView> refreshView) {
							PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
							if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
								long curtime = System.currentTimeMillis();
								// Throttle: with the last refresh at t=0, a pull at t=3 s is
								// blocked and only closes the spinner, while a pull at t=6 s
								// refreshes and becomes the new reference time.
								if (curtime - s_lLastRefreshTime >= 5 * 1000) {
									s_lLastRefreshTime = curtime;
									refreshData();
								} else {
									// Without this the pull indicator would stay visible, since no
									// request runs to finish it.
									m_Handler
											.obtainMessage(
													MSG_ONREFRESH_BLOCK)
											.sendToTarget();
								}
							}

						}
					});
		}
	}

	private void initData() {
		refreshData();
	}
    /**
     * Empties both lists and rebinds the adapter so the view shows no rows; skipped until initView
     * has created the adapter.
     */
    public void  clearList(){
        datas.clear();
        list.clear();
        if(mStocksAdapter != null){
            actualListView.setAdapter(mStocksAdapter);
            mStocksAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Replaces the list only when obj is a non-empty List; null, non-list or empty input keeps the
     * current rows. The adapter is rebound in every case once it exists.
     */
    public void refreshList(Object obj){
        if(obj!= null && obj instanceof  List){
            List<UserStocks> listUserStocks  = (List<UserStocks>) obj;
            if (listUserStocks.size() > 0) {
                list.clear();
                list.addAll(listUserStocks);
                Log.d("DEBUG", "MyContent:" + list.toString());
            }
        }

        if(mStocksAdapter != null){
            actualListView.setAdapter(mStocksAdapter);
            mStocksAdapter.notifyDataSetChanged();
        }
    }
	/**
	 * Starts the user-info request; without a network connection it only clears the list and shows
	 * a toast. removeMessages keeps a single pending timeout, so repeated refreshes restart the
	 * 30-second window rather than stacking toasts.
	 */
	public  void  refreshData(){
        isF5 = true;
        stockparms = null;
        stockparms = new StringBuilder();
       	clearList();
        if (GalveTecTools.isNetworkAvailable(m_Context)) {
            isSuccess = false;
            GalveTecTools.showProgress(m_Context);
            mHandler.removeMessages(MSG_REQUEST_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_TIMEOUT, TIMEOUT);
            CHttpRequestUtils.getUserInfo(m_requestcallback);
        } else {
            Toast.makeText(m_Context, R.string.toast_inter, Toast.LENGTH_SHORT).show();
        }
    }
	/**
	 * Closes the pull-to-refresh indicator for both the completed and the throttled case.
	 */
	private Handler m_Handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ONREFRESH_COMPLETE:
				mPullToRefreshListView.onRefreshComplete();
			break;
			case MSG_ONREFRESH_BLOCK:
				mPullToRefreshListView.onRefreshComplete();
			break;
			default:
			break;
			}
		};
	};

	/**
	 * The callbacks post messages rather than touching views, since every UI change is made in
	 * mHandler.
	 */
	private CHttpRequestUtils.CRequestCallback m_requestcallback = new CHttpRequestUtils.CRequestCallback() {

        @Override
        public void OnProcess(int state) {
            // State 2 posts a list change without obj, so refreshList keeps the rows and only
            // rebinds; state 1 closes the refresh indicator.
            if (state == 2) {
                mHandler.obtainMessage(MSG_ON_LISTCHANGE).sendToTarget();
            } else if (state == 1) {
                mHandler.obtainMessage(REFRESH_FINISH).sendToTarget();
            }

        }

        @Override
        public void OnError(String err) {
            // Empty or null errors are ignored, leaving the timeout to report the failure after 30
            // s.
            if (err != null && !err.equals("")) {
                isSuccess = true;
                GalveTecTools.stopProgress();
                Message msg = mHandler.obtainMessage(MSG_ON_ERROR);
                Bundle bdl = new Bundle();
                bdl.putString("error", err);
                msg.setData(bdl);
                msg.sendToTarget();

            }
        }

        @Override
        public void OnDataRecieved(List datas) {
            // Only the first element is used, as a UserInfo; an empty result changes nothing and
            // leaves the timeout armed.
            if (datas.size() > 0) {
                UserInfo ainfo = (UserInfo) datas.get(0);

                MyApplication myApp = MyApplication.getApplication();
                if (myApp != null) {
                    isSuccess = true;
                    GalveTecTools.stopProgress();
                    info = ainfo;
                    myApp.mUserInfo = info;
                    MyApplication.teamid = info.teamid;

                    GetAllMoney();
                    mHandler.obtainMessage(MSG_USERINFO).sendToTarget();
                    List<UserStocks> lstUserStocks = info.getUserStocks();
                    if (lstUserStocks != null && lstUserStocks.size() > 0) {
                        // The application gets the fragment's own list object, which the
                        // MSG_ON_LISTCHANGE handling then fills from lstUserStocks.
                        myApp.mUserStocks = list;
                        Message msg = mHandler
                                .obtainMessage(MSG_ON_LISTCHANGE);
                        msg.obj = lstUserStocks;
                        msg.sendToTarget();
                    }
                }
            }
        }
    };

	
	/**
	 * On data, builds a stock-ID string from the first CUserInfo, refreshes the total money and
	 * requests stock details with the application URL; errors and progress are ignored.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestuserinfocallback  = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		
		@Override
		public void OnProcess(int state) {
		}
		
		@Override
		public void OnError(String state, String err) {
			
		}
		
		@Override
		public void OnDataRecieved(List datas) {
			if(datas!= null && datas.size() > 0){
				Object ouserinfo = datas.get(0);
				if(ouserinfo!= null && ouserinfo instanceof CClickToWinModels.CUserInfo){
					CClickToWinModels.CUserInfo userinfo = (CClickToWinModels.CUserInfo)ouserinfo;
					String stocks = userinfo.toUserStockIDs();
					GetAllMoney();
					MyApplication myapp = MyApplication.getApplication();
					CClickToWinHttpRequestUtils.getBinstock(MyContentFragment.this.getActivity(),myapp.url, stocks,m_requestbinstockcallback);
				}
			}
		}
	};
	
	/**
	 * Reads the size of the returned stock list without updating any view.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestbinstockcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
		}

		@Override
		public void OnError(String state, String err) {
			
		}
		
		@Override
		public void OnDataRecieved(List datas) {
			if(datas!= null && datas.size() > 0){
				List<CClickToWinModels.CStockInfo> liststocks = (List<CClickToWinModels.CStockInfo>)datas;
				int nlen = liststocks.size();
			}
		}
	};

	/**
	 * Runs the request on a new thread and hands the value to mHandler through AllMoney. The reply
	 * is split on ':' and needs at least two parts with the first not equal to "1"; for
	 * "0:12345.6" the second part becomes AllMoney "12345.6". A value that parses to 0 posts
	 * nothing.
	 */
	public void GetAllMoney() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				MyApplication myApp = MyApplication.getApplication();
				String HostUrl = GalveTecTools
						.urlChooseAllMoney(Integer
								.parseInt(MyApplication.webId));
				String getUsersAllMoney = HttpUtils
						.getRequest(HostUrl + "?" + "userid="
								+ myApp.getUserid());
				String[] data = getUsersAllMoney.split(":");
				if (data != null && data.length >= 2 && data[0] != null
						&& !"1".equals(data[0])) {
					if (data[1] != null) {
						float f = CValueConvert.CFloat.parseFloat(data[1] + "");
						if (f != 0) {
							AllMoney = f + "";
							mHandler.obtainMessage(ALL_MONEY).sendToTarget();
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Replaces null entries with "" in place; null or empty arrays are left alone.
	 */
	private static void fixStringArray(String[] sa) {
		if (sa != null && sa.length > 0) {
			for (int i = 0; i < sa.length; i++) {
				if (sa[i] == null) {
					sa[i] = "";
				}
			}
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<UserStocks> getUserScockList(){
		return list;
	}
	
	/**
	 * Copies into the existing list so the adapter's reference stays valid; null input leaves it
	 * unchanged.
	 */
	public void setUserScockList(List<UserStocks> alist){
		if(alist != null){
			list.clear();
			list.addAll(alist);
		}
	}
	private View m_v_BuyStock = null;
	private View m_v_SellStock = null;
	private View m_v_Entrust = null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_etrust:
			Intent intent = new Intent(m_context, EntrustListActivity.class);
			intent.putExtra("userStock", list);
			startActivity(intent);
		break;
		case R.id.btn_buy_stock:
			intent = new Intent(m_context,ChooseStockFragment.class);
			intent.putExtra("userStock", list);
			startActivity(intent);
		break;
		case R.id.btn_sell_stock:
			intent = new Intent(m_context,
					SellStocksListActivity.class);
			intent.putExtra("userStock", list);
			startActivity(intent);
		break;
		default:
		break;
		}
	}

	/**
	 * Maps 0 to buy, 1 to sell and 2 to entrust by clicking the header buttons, so the same
	 * onClick path runs; other values are ignored. Needs initView to have set the three views
	 * first.
	 */
	public void onAction(int action) {
		switch (action) {
		case 0:
			m_v_BuyStock
					.performClick();
		break;
		case 1:
			m_v_SellStock
					.performClick();
		break;
		case 2:
			m_v_Entrust
					.performClick();
		break;
		default:
		break;
		}
	}

	/**
	 * Created with the default constructor, so it handles messages on the looper of the thread
	 * that builds the fragment; background threads post here rather than touching views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any exception stops the rest of this message's updates and is logged by the catch
			// below.
			try {
				switch (msg.what) {
				case MSG_USERINFO:
					if (!isDetachedActivity()) {
						info.fixMe();
						// An empty-position value shows as "0.00%仓", which updateTotalPosition
						// turns back into "空仓" for the total-position label.
						if (info.getCw().equals("空仓")) {
							txt_main_mycount.setText("0.00%仓");
						}
                        updateTotalPosition();

						Float ylzj = info.getAllMoneyFloat()
								- info.getBeginMoneyFloat();
						if (ylzj > 0) {
							txt_totalposition.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
							txt_total_money.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
							txt_stock_price.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
							txt_used_funds.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
						} else {
							txt_totalposition.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
							txt_total_money.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
							txt_stock_price.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
							txt_used_funds.setTextColor(getContextResources()
									.getColor(R.color.textColorGray_888888));
						}

						// At least two integer digits and exactly two decimals: 5.5 becomes
						// "05.50".
						DecimalFormat df = new DecimalFormat("00.00");

						String all_money = df.format(info
								.getAllMoneyFloat());
						String canUse_money = df.format(info
								.getCanUseMoneyFloat());
						// Stock value is total money minus usable funds, e.g. 50000 - 12000 gives
						// "38000.00".
						String stock_price = df.format(info
								.getAllMoneyFloat()
								- info.getCanUseMoneyFloat());
						// Negative profit rates are shown green and zero or positive ones red;
						// daily gains follow the same rule.
						if (Float.valueOf(info.getYllFloat()) < 0) {
							txt_profit_rate
									.setTextColor(getContextResources()
											.getColor(R.color.txtColorGreen_21d400));
						} else {
							txt_profit_rate.setTextColor(getContextResources()
									.getColor(R.color.TextColorRed_FD0000));
						}
						txt_profit_rate.setText(CValueConvert.CFloat
								.toFmtString(info.getYllFloat(), "%.2f")
								+ "%");
						txt_total_money
								.setText(RetainTwiceNum(info.getAllMoney()));
						txt_stock_price.setText(stock_price);
						txt_used_funds.setText(canUse_money);
                        Float rgyl = info.getRjylFloat();
						if (Float.valueOf(rgyl) < 0) {
							txt_day_gains
									.setTextColor(getContextResources()
											.getColor(R.color.txtColorGreen_21d400));
						} else {
							txt_day_gains.setTextColor(getContextResources()
									.getColor(R.color.TextColorRed_FD0000));
						}
						txt_day_gains.setText(String.format("%.2f",
								info.getRjylFloat()));
						Log.d(TAG, "首页表格数据，共加载了"
								+ (System.currentTimeMillis() - stime) / 1000
								+ "s的时间");
					}

					break;

				case MSG_STOCK_LIST:

				case MSG_ON_LISTCHANGE:

					if (!isDetachedActivity()) {
                        // datas is cleared by each refresh, so this placeholder shows until
                        // CalculatePositionSum writes the real share below.
                        if(datas.size()== 0){
                            txt_main_mycount.setText("空仓");
                        }
						// Runs after refreshList, so the percentage uses the list with msg.obj
						// copied in.
                        refreshList(msg.obj);
						CalculatePositionSum();

						Log
								.d(TAG,
										"首页列表数据，共加载了"
												+ (System.currentTimeMillis() - stime)
												/ 1000 + "s的时间");
					}

					break;
				case REFRESH_FINISH:
					if (!isDetachedActivity()) {
						mPullToRefreshListView.onRefreshComplete();
					}
				break;
				case MSG_TIME_RUN: {
					txt_main_datetime.setText(timeReader);
				}
				// falls through: the clock tick also refreshes the opening countdown
				case MSG_KAIPAN:
					txt_main_timetitle.setText(kaipanCount);
					if (!isDetachedActivity()) {
						mPullToRefreshListView.onRefreshComplete();
					}
				break;

				case ALL_MONEY:
					// A zero amount is skipped; otherwise the total is stored and MSG_USERINFO is
					// posted again so every summary text is recomputed from it.
					if (CValueConvert.CFloat.parseFloat(AllMoney) != 0) {

						info.setAllMoney(AllMoney);
						mHandler.obtainMessage(MSG_USERINFO)
								.sendToTarget();
					}
				break;
				case MSG_ON_ERROR: {
					Object obj = msg.getData();
					if (obj != null && obj instanceof Bundle) {
						Bundle  bdl = (Bundle)obj;
						String errmsg = (String) bdl.get("error");
						if (errmsg != null && !errmsg.equals("")) {
							Toast.makeText(m_context, errmsg, Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
				// Shows the timeout toast only if neither data nor an error arrived within
				// TIMEOUT.
				case MSG_REQUEST_TIMEOUT:
					if(!isSuccess){
						GalveTecTools.stopProgress();
						Toast.makeText(m_Context,  R.string.scoke_timeout_msg, Toast.LENGTH_SHORT).show();
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Returns false in every case, so each guard that calls it lets its update run.
	 */
	private boolean isDetachedActivity() {
		return false;
	}

	/**
	 * Unparseable input becomes 0. The "#.00" pattern keeps two decimals but no forced integer
	 * digit: 1234.567 gives "1234.57", 0.5 gives ".50".
	 */
	public String RetainTwiceNum(String m_num) {
		double aa = CValueConvert.CDouble.parseDouble(m_num, 0);
		java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
		return df.format(aa);
	}

	/**
	 * Builds the clock thread without starting it; callers start it. Each pass formats month/day,
	 * zero-padded hour:minute and the weekday name, e.g. "3/5  09:07" followed by the day.
	 * Calendar.MONTH counts from 0, hence the +1.
	 */
	private void DateTimeRun() {
		dateTimeRun = new Thread(new Runnable() {
			String today = null;

			@Override
			public void run() {
				try {
					while (isDateTime) {
						Calendar c = Calendar.getInstance();
						int weekDay = c.get(Calendar.DAY_OF_WEEK);
						if (weekDay == Calendar.MONDAY) {
							today = "星期一";
						} else if (weekDay == Calendar.TUESDAY) {
							today = "星期二";
						} else if (weekDay == Calendar.WEDNESDAY) {
							today = "星期三";
						} else if (weekDay == Calendar.THURSDAY) {
							today = "星期四";
						} else if (weekDay == Calendar.FRIDAY) {
							today = "星期五";
						} else if (weekDay == Calendar.SATURDAY) {
							today = "星期六";
						} else if (weekDay == Calendar.SUNDAY) {
							today = "星期日";
						}
						int hour = c.get(Calendar.HOUR_OF_DAY);
						String thour;
						if (hour >= 0 && hour < 10) {
							thour = "0" + hour;
						} else {
							thour = hour + "";
						}
						int minute = c.get(Calendar.MINUTE);
						String tminute;
						if (minute >= 0 && minute < 10) {
							tminute = "0" + minute;
						} else {
							tminute = minute + "";
						}
						timeReader = (c.get(Calendar.MONTH) + 1) + "/"
								+ c.get(Calendar.DAY_OF_MONTH) + "  " + thour
								+ ":" + tminute + "  " + today;
						// Sleeping before posting means the first clock text appears about one
						// second after start; an interrupt ends the loop through the catch below.
						Thread.sleep(1000);
						mHandler.obtainMessage(MSG_TIME_RUN).sendToTarget();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Builds the countdown thread without starting it; it recomputes kaipanCount once per minute,
	 * while the per-second clock message redraws whatever value is current.
	 */
	private void kaipanCount() {
		try {
			kpThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (isKpThread) {
							kaipanCount = GalveTecTools.KaiPanTimeCount();
							Thread.sleep(60000);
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
		m_isActive = false;
		Log.d(TAG, "~~~~~~~~MainContentFragment~~onStop ~~~~~");
	}

	/**
	 * True interrupts and replaces any existing thread with a freshly started one; false only
	 * clears the flags, so each loop exits after its current sleep. If clearThread has dropped the
	 * references, true starts nothing.
	 */
	public void setKaiPanClock(boolean isOpen) {

		isKpThread = isOpen;
		isDateTime = isOpen;
		if (isKpThread && kpThread != null) {
			kpThread.interrupt();
			kpThread = null;
			kaipanCount();
			kpThread.start();
		}
		if (isDateTime && dateTimeRun != null) {
			dateTimeRun.interrupt();
			dateTimeRun = null;
			DateTimeRun();
			dateTimeRun.start();
		}
	}

	/**
	 * Both loops stop after their current sleep. Once the references are null,
	 * setKaiPanClock(true) can no longer restart the threads.
	 */
	public void clearThread() {
		isKpThread = false;
		isDateTime = false;
		kpThread = null;
		dateTimeRun = null;
	}

	/**
	 * Sums each held stock's share of its account's money as hold × price / allmoney × 100,
	 * rounding each term through df2. Stocks with zero allmoney are skipped, and a zero current
	 * price falls back to the zsp price. Example: 1000 shares at 10.5 with 50000 money gives
	 * 21.00. Above 99.95 shows full, below 0.05 shows empty, else the formatted percentage.
	 */
	public void CalculatePositionSum() {
		Sum = 0;
        String sumString = null;
		try {
			for (int i = 0; i < list.size(); i++) {
                UserStocks us = list.get(i);
                if(us != null){
                    float fa =list.get(i).getStockHoldFloat();
                    float fzsp = list.get(i).getStockZspFloat();
                    float fd = list.get(i).getStockdqjFloat();
                    float fs = list.get(i).getAllmoneyFloat();
                    if(fs != 0){
                        if(fd == 0){
                            fd = fzsp;
                        }
                        float positionShare = (fa * fd /fs) *100;
                        float fsum = CValueConvert.CFloat.parseFloat(GalveTecTools.df2.format(positionShare),0);
                        Log.d("DEBUG","sumstring1:fsum:" + fsum + ",index:" + i);
                        Sum += fsum;
                        sumString = GalveTecTools.df2.format(Sum);
                    }
                }
			}
            Log.d("DEBUG","sumstring1:" + Sum);
			if (Sum > 99.95) {
				txt_main_mycount.setText("满仓");
			} else if (Sum < 0.05 ) {
				txt_main_mycount.setText("0.00%仓");
			}else{
				sumString = String.format(
						getContextResources().getString(
								R.string.txt_positions_value),
						sumString + "%");
                Log.d("DEBUG","sumstring:" + sumString);
				txt_main_mycount.setText(sumString);

			}

			updateTotalPosition();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Derives the total-position label from txt_main_mycount, so it must run after that text is
	 * set. The "仓位：" prefix is stripped and "0.00%仓" becomes "空仓"; the result is also saved in the
	 * application.
	 */
	private void updateTotalPosition() {
		String stotolposition = txt_main_mycount.getText().toString();
		Log.d("updateTotalPosition",stotolposition);
		stotolposition = stotolposition.replace("仓位：","");
		if(stotolposition.equals("0.00%仓")){
			stotolposition = "空仓";
		}
		MyApplication myApp = MyApplication.getApplication();
		myApp.setAll_position(stotolposition);
		txt_totalposition.setText(stotolposition);
	}

}
