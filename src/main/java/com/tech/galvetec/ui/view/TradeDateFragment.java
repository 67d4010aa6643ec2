/*
 * Shows a user's trade records as one pull-to-refresh list built from two server requests, HisDll
 * and HisEntrust. A pull from the top reloads HisDll and the first HisEntrust page, and a pull
 * from the bottom asks HisEntrust for the next page. Both request callbacks only post messages to
 * m_handler, which stores the rows in m_curdatas or m_hisdatas and then calls onDataRefreshed.
 * That method merges and shows the two sets only once both the "history" and "today" keys have
 * been recorded since the last clearList, which onResume calls before it starts a new refresh. A 5
 * s throttle shared by all instances and a 30 s timeout message guard each refresh.
 */
package com.tech.galvetec.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.clicktowin.utils.CMultiPageList;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.TradeAdapter;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class TradeDateFragment extends MyContentFragmentTab {

	/**
	 * TAG is passed with every request sent from here, so onStop can cancel them by the same tag.
	 */
	private static final String TAG = TradeDateFragment.class.getName();
	private View rootView;
	private Context context;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView actualListView;

	private String userid;
	private String groupid;
	private String digitalid;

	private TradeAdapter mAdapter;
	/**
	 * 1-based HisEntrust page number, reset to 1 on a pull from the top and raised by one on each
	 * pull from the bottom.
	 */
	private int page = 1;

	/**
	 * Static, so the 5 s throttle is shared by every instance; onResume and onGroupChanged reset
	 * it to 0 so their next refresh is not blocked.
	 */
	private static long s_lLastRefreshTime = 0L;

	private Context mContext;

	// 请求超时时间为30s
	private final static int TIME_OUT = 30000;

	/**
	 * Cleared when a refresh starts and set by a callback that reports data or an error; the
	 * timeout message and onDataRefreshed read it to decide whether the progress dialog still
	 * needs stopping.
	 */
	private boolean isSuccess = false;

	/**
	 * Merged list handed to the adapter, with HisDll rows first and HisEntrust rows after them.
	 */
	private ArrayList<EntrustStock> datas = new ArrayList<EntrustStock>();
	private ArrayList<EntrustStock> m_curdatas = new ArrayList<EntrustStock>(); // 当前
	private CMultiPageList<EntrustStock> m_hisdatas = new CMultiPageList<EntrustStock>(); // 历史
	/**
	 * Used as a set of the keys "history" and "today" seen since the last clearList; the stored
	 * value is never read.
	 */
	private Map<String, String> m_maoshowdate = new HashMap<String, String>(); // 显示的

	/**
	 * Posted 30 s after each refresh starts; it raises the timeout toast only if no callback has
	 * set isSuccess by then.
	 */
	private static final int MSG_FALSE_REQUEST = 0;

	private static final int MSG_FRESH_LIST_END = 1;
	private static final int MSG_ON_ERROR = 2;
	private static final int MSG_ON_HISDLL_LIST_CHANGE = 3;
	private static final int MSG_ON_HISENTRUST_LIST_CHANGE = 4;
	private static final int MSG_ONREFRESH_COMPLETE = 5;
	private static final int MSG_ONREFRESH_BLOCK = 6;
	private static final int MSG_FRESH_HIS_LIST_END = 11;
	private static final int MSG_FRESH_TODAY_LIST_END = 12;

	public TradeDateFragment(Context ctx) {
		super(ctx);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext is the activity, used for toasts and the progress dialog, while context below
		// is the application context given to the adapter and the requests.
		mContext = getActivity();

		Log.d(TAG, "~~~~~onCreateView~~~~~~");

		rootView = inflater.inflate(R.layout.lv_list_competition, container,
				false);
		MyApplication.getApplication();
		context = getActivity().getApplicationContext();

		initView();
		return rootView;
	}

	private void initView() {
		mPullToRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_stocks);
		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);

		mAdapter = new TradeAdapter(context);

		actualListView.setAdapter(mAdapter);

		actualListView.setOnItemClickListener(itemClick);

		// The ids come from the application instance when one exists, otherwise from its static
		// fields.
		MyApplication myApp = MyApplication.getApplication();
		if (null != myApp) {
			userid = CValueConvert.CString.valueOf(myApp.getUserid());
			groupid = CValueConvert.CString.valueOf(myApp.getGroupId());
			digitalid = CValueConvert.CString.valueOf(myApp.getDigitalid());
		} else {
			userid = CValueConvert.CString.valueOf(MyApplication.userid);
			groupid = CValueConvert.CString.valueOf(MyApplication.groupId);
			digitalid = CValueConvert.CString.valueOf(MyApplication.digitalid);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						long curtime = System.currentTimeMillis();
						// Example: a last refresh at 10,000 ms and a pull at 13,000 ms gives 3,000
						// < 5,000, so no request is sent and MSG_ONREFRESH_BLOCK only closes the
						// refresh indicator.
						if (curtime - s_lLastRefreshTime >= 5 * 1000) {
							if (GalveTecTools.isNetworkAvailable(mContext)) {
								isSuccess = false;
								GalveTecTools.showProgress(mContext);
								s_lLastRefreshTime = curtime;
								PullToRefreshBase.Mode mode = mPullToRefreshListView
										.getCurrentMode();
								if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
									datas.clear();
									page = 1;

									loadHisDll();

									// HisEntrust page 1 is requested here only while m_hisdatas
									// reports fewer than 2 pages.
									if (m_hisdatas.page_count < 2) {
										loadHisEntrust();
									}
								} else {
									// The page value is advanced first, so the request carries the
									// next page.
									page++;
									loadHisEntrust();
								}
								// After 30 s, a timeout toast is shown unless a request callback
								// has set isSuccess by then.
								m_handler.removeMessages(MSG_FALSE_REQUEST);
								m_handler.sendEmptyMessageDelayed(
										MSG_FALSE_REQUEST, TIME_OUT);
							} else {
								Toast.makeText(mContext, R.string.toast_inter,
										Toast.LENGTH_SHORT).show();
							}
						} else {
							m_handler.obtainMessage(MSG_ONREFRESH_BLOCK)
									.sendToTarget();
						}
					}

				});

		// 自动刷新长列表
		mPullToRefreshListView.setRefreshing(true);
		// BOTH lets the list be pulled from the top to reload and from the bottom to fetch the
		// next page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	/**
	 * Called from the handler after rows arrive or a request ends. Example: after clearList,
	 * HisDll rows record "history", giving size 1, and nothing is shown; the HisEntrust end then
	 * records "today", size 2, and the merge runs. Once both keys are present, every later call
	 * merges again until clearList empties the map.
	 */
	private void onDataRefreshed(String showdata) {
		// A callback that delivered data has already stopped the progress dialog; this stops it
		// when a request ended without rows.
		if (!isSuccess) {
			GalveTecTools.stopProgress();
		}

		if (showdata != null && !showdata.equals("")) {
			m_maoshowdate.put(showdata, "1");

		}

		if (m_maoshowdate.size() > 1) {
			// 显示后才做赋值、页面更新操作
			datas.clear();
			// 合并数据集
			datas.addAll(m_curdatas);
			datas.addAll(m_hisdatas.getList());
			mAdapter.datas = datas;
			mAdapter.notifyDataSetChanged();

			if (datas.size() <= 0) {
				Toast.makeText(mContext, "用户当前无交易记录", Toast.LENGTH_SHORT).show();
			}
		}

	}

	// 在界面显示时清理列表
	private void clearList() {
		// Emptying the key map means nothing is shown again until both requests have reported.
		m_maoshowdate.clear();

		datas.clear();
		m_hisdatas.ClearList();
		m_curdatas.clear();

		mAdapter.datas = datas;
		mAdapter.notifyDataSetChanged();
	}

	
	private void loadHisEntrust() {
		MyApplication myApp = MyApplication.getApplication();
		
		// page is read as it stands, so a bottom pull has already advanced it before this request.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", page + "");
		params.put("userID", MyApplication.userid);
		params.put("webID", MyApplication.webId);

		CHttpRequestUtils.loadHisEntrust(TAG, myApp, context, params, m_requestHisEntrustcallback);
	}

	
	private CHttpRequestUtils.CRequestCallback m_requestHisDllcallback = new CHttpRequestUtils.CRequestCallback() {
		@Override
		public void OnProcess(int percent) {
			// A value of 1 is treated as the end of the request; the handler then records
			// "history" even if no rows came, so an empty result does not hold up the merge.
			if (percent == 1) {
				m_handler.obtainMessage(MSG_FRESH_HIS_LIST_END)
						.sendToTarget();
			}

		}

		@Override
		public void OnError(String error) {
			if (error != null && !error.equals("")) {
				isSuccess = true;
				GalveTecTools.stopProgress();
				// 发送消息到界面
				Message msg = m_handler.obtainMessage(MSG_ON_ERROR);
				Bundle bdl = new Bundle();
				bdl.putString("error", error);
				msg.setData(bdl);
				msg.sendToTarget();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			// Null or empty lists post nothing here; the end signal from OnProcess still records
			// the key.
			if (datas != null && datas.size() > 0) {
				isSuccess = true;
				GalveTecTools.stopProgress();
				Message msg = m_handler.obtainMessage(MSG_ON_HISDLL_LIST_CHANGE);

				msg.obj = datas;// 实体类集合
				// 发送消息到界面
				msg.sendToTarget();
			}
		}

	};

	
	private	void loadHisDll() {

		MyApplication myApp = MyApplication.getApplication();
		
		// m_curdatas is emptied before each HisDll request, so the next merge holds only HisDll
		// rows received afterwards.
		m_curdatas.clear();
		
		String t = GalveTecTools.readTimeInfo(new String());
		
		Map<String, String> params = new HashMap<String, String>();

		params.put("userid", MyApplication.userid);
		params.put("type", "0");
		params.put("time", t);
				
		CHttpRequestUtils.loadHisDll(TAG, myApp.url, params, myApp, context, m_requestHisDllcallback);
	}

	private CHttpRequestUtils.CRequestCallback m_requestHisEntrustcallback = new CHttpRequestUtils.CRequestCallback() {
		@Override
		public void OnProcess(int percent) {
			// The end of a HisEntrust request records "today" through MSG_FRESH_TODAY_LIST_END, in
			// the same way HisDll records "history".
			if (percent == 1) {
				m_handler.obtainMessage(MSG_FRESH_TODAY_LIST_END)
						.sendToTarget();
			}

		}

		@Override
		public void OnError(String error) {

		}

		@Override
		public void OnDataRecieved(List datas) {
			if (datas != null && datas.size() > 0) {
				isSuccess = true;
				GalveTecTools.stopProgress();
				Message msg = m_handler
						.obtainMessage(MSG_ON_HISENTRUST_LIST_CHANGE);

				msg.obj = datas;// 实体类集合
				// 发送消息到界面
				msg.sendToTarget();
			}
		}

	};

	@Override
	public void onStop() {
		// Pending requests that were sent with TAG are cancelled when the fragment stops.
		super.onStop();
		// 取消网络请求
		RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
	}

	public void onGroupChanged(String agroupid, String groupname) {
		// Resets the throttle and runs initData again, which installs the refresh listener anew
		// and starts a refresh at once.
		s_lLastRefreshTime = 0L;
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The throttle is reset so that the refresh started below is not blocked by one made
		// before the fragment was hidden.
		s_lLastRefreshTime = 0;
		// 每次界面显示时，页面显示数据清空
		clearList();

		// 从其他界面切换时，显示刷新
		mPullToRefreshListView.setRefreshing(true);
	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	};

	/**
	 * Created without a Looper, so it runs on the thread that built the fragment; callbacks post
	 * here so that list and adapter changes happen on that thread. An exception in any case, such
	 * as a failed cast of msg.obj, is caught and printed.
	 */
	private Handler m_handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case MSG_FALSE_REQUEST:
					if (!isSuccess) {
						GalveTecTools.stopProgress();
						Toast.makeText(mContext, R.string.scoke_timeout_msg,
								Toast.LENGTH_SHORT).show();
					}
					break;
				case MSG_FRESH_LIST_END:

					mPullToRefreshListView.onRefreshComplete();
					break;
				case MSG_ON_HISDLL_LIST_CHANGE:

					// HisDll rows go to m_curdatas, which loadHisDll emptied before sending the
					// request.
					m_curdatas.addAll((List<EntrustStock>) msg.obj);
					onDataRefreshed("history");

					break;
				case MSG_ON_HISENTRUST_LIST_CHANGE:

					// HisEntrust rows are appended through CMultiPageList, so later pages add to
					// the earlier ones.
					m_hisdatas.append((List<EntrustStock>) msg.obj);
					onDataRefreshed("today");

					break;
				case MSG_FRESH_HIS_LIST_END:
					mPullToRefreshListView.onRefreshComplete();

					onDataRefreshed("history");
					break;
				case MSG_FRESH_TODAY_LIST_END:
					mPullToRefreshListView.onRefreshComplete();

					onDataRefreshed("today");
					break;
				case MSG_ONREFRESH_COMPLETE:
					mPullToRefreshListView.onRefreshComplete();
					break;
				case MSG_ONREFRESH_BLOCK:
					mPullToRefreshListView.onRefreshComplete();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Appends obj to list only when both are non-null, obj is a List, and it has at least one
	 * element; list is changed in place.
	 */
	@SuppressWarnings("unchecked")
	public void refreshList(List<?> list, Object obj) {
		if (null != list && null != obj && obj instanceof List) {
			List<EntrustStock> mList = (List<EntrustStock>) list;
			List<EntrustStock> mTempList = (List<EntrustStock>) obj;
			if (mTempList.size() > 0) {
				mList.addAll(mTempList);
			}
		}
	}

}
