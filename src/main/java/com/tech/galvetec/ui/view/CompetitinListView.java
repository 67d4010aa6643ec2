/*
 * Lists competitions in a pull-to-refresh list, in one of two modes chosen by the "index"
 * argument. Index 1 shows all competitions, paged, with pulling enabled; any other index shows the
 * user's own competitions with pulling disabled. Requests go through CHttpRequestUtils. Their
 * callbacks post messages to m_handler, which stores each result in a CMultiPageList cache,
 * rebuilds datas in place and notifies the adapter. initView must run before initData or load,
 * because it sets typeIndex, datas and the adapter. onStop cancels requests queued under TAG.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.clicktowin.utils.CMultiPageList;
import com.tech.galvetec.model.CompetitionGroup;
import com.tech.galvetec.ui.activity.CompetitionDetailActivity;
import com.tech.galvetec.ui.activity.login.LoginActivity;
import com.tech.galvetec.ui.adapter.CompetitionAdapter;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *赛事列表
 */
public class CompetitinListView extends Fragment{
	/**
	 * Used both as the log tag and as the request-queue tag that onStop cancels. Because it is the
	 * class name, every instance of this fragment shares it.
	 */
	private static final String TAG = CompetitinListView.class.getName();

	/*returned message define*/
	private static final int MSG_ON_ALL_COMPETITION_LOADED = 1;
	private static final int MSG_ON_MY_COMPETITION_LOADED = 2;
	private static final int MSG_ON_ALL_COMPETITION_REFRESHED = 3;
	private static final int MSG_ON_MY_COMPETITION_REFRESHED = 4;
	private static final int MSG_ON_LOAD_ERROR = 5;
	
	/*variables defines*/
	private View rootView;
	/**
	 * Next page to request for all competitions. It starts at 1, is reset to 1 by a pull from the
	 * start, and is advanced by pageoff after each non-empty page arrives.
	 */
	private int page = 1;
	/**
	 * Step added to page after each page arrives; it is set only to 1 here.
	 */
	private int pageoff = 1;
	public boolean isload = false;
	private int typeIndex;
	private ListView actualListView;
	private ArrayList<CompetitionGroup> datas;
	BitmapUtils bitmapUtils;
	private CompetitionAdapter mAdapter;
	private PullToRefreshListView mPullToRefreshListView;
	public boolean isAutoLoad = false;
	/**
	 * Cache of all-competition results keyed by page number. datas is rebuilt from its getList
	 * after each page arrives.
	 */
	private CMultiPageList<CompetitionGroup> m_newCompetitions = new CMultiPageList<CompetitionGroup>();
	/**
	 * Results are always stored under key 1, so each new response replaces the previous one.
	 */
	private CMultiPageList<CompetitionGroup> m_myCompetitions = new CMultiPageList<CompetitionGroup>();
	
	/*Start new sub fragment*/
	public static CompetitinListView newInstance(int ndx) {
		CompetitinListView hf = new CompetitinListView();
		Bundle b = new Bundle();
		b.putInt("index", ndx);
		if (ndx == 3) {
			b.putBoolean("isAutoLoad", true);
		}
		hf.setArguments(b);
		return hf;
	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// List positions are one ahead of datas, so row 0 is not a data row. For example, with
			// 3 items, positions 1 to 3 are accepted and map to datas[0] to datas[2].
			if(datas!=null&&position>=1&&position<=datas.size()) {
				Intent ll = new Intent(CompetitinListView.this.getActivity(),
						CompetitionDetailActivity.class);
				CompetitionGroup cg = datas.get(position-1);
				ll.putExtra("cgBean", cg);
				LoginActivity.CToLogin.toStartActivity(CompetitinListView.this.getActivity(), ll, null);
			}
		}
	};

	
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the fragment. The
	 * request callbacks post here, so adapter and view changes run on that thread.
	 */
	private Handler m_handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case MSG_ON_ALL_COMPETITION_LOADED : {
					mPullToRefreshListView.onRefreshComplete();
					break;
				}
				case MSG_ON_MY_COMPETITION_LOADED : {
					mPullToRefreshListView.onRefreshComplete();
					break;
				}
				// Example: with page = 1, the list is stored as page 1 and shown, then page
				// becomes 2, so the next pull from the end requests page 2.
				case MSG_ON_ALL_COMPETITION_REFRESHED : {
					Object obj = msg.obj;
					if(obj!=null&&obj instanceof List) {
						List<CompetitionGroup> lstCompetitions = (List) obj;
						//数据装入到多页缓存器中
						m_newCompetitions.put(page, lstCompetitions);
						// datas is cleared and refilled rather than replaced, because the adapter
						// holds this same list instance.
						datas.clear();
						datas.addAll(m_newCompetitions.getList());
						mAdapter.notifyDataSetChanged();
						page = page + pageoff;
					}
					break;
				}
				case MSG_ON_MY_COMPETITION_REFRESHED : {
					Object obj = msg.obj;
					if(obj!=null&&obj instanceof List) {
						List<CompetitionGroup> lstCompetitions = (List) obj;
						m_myCompetitions.put(1, lstCompetitions);
						datas.clear();
						datas.addAll(m_myCompetitions.getList());
						mAdapter.notifyDataSetChanged();
						
						//缓存我的赛事信息
						MyApplication.getApplication();
						// Besides showing them, the fragment also appends the user's groups to
						// MemoryBuffer under the current digital id.
						MemoryBuffer.MemBufMyCompetitor.appendMyGroupInfos(MyApplication.digitalid, lstCompetitions);
					}
					break;
				}
				case MSG_ON_LOAD_ERROR : {
					// Error text travels in the message's data Bundle, not in obj; null or empty
					// text shows no toast.
					Object obj = msg.getData();
					if(obj!=null&&obj instanceof Bundle) {
						Bundle bdl = (Bundle)obj;
						String errmsg = (String)bdl.get("error");
						if(errmsg!=null&&errmsg.equals("")==false) {
							Toast.makeText(CompetitinListView.this.getActivity(),
									errmsg, Toast.LENGTH_LONG).show();
						}
					}
					break;
				}
				default :{ break; }
				}
			} catch (Exception e) {
				e.toString();
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Maps request callbacks to handler messages for the all-competitions list. OnProcess state 1
	 * posts the message that ends the refresh animation; other states are ignored.
	 */
	private class CCompetitionCallback extends CHttpRequestUtils.CRequestCallback {

		@Override
		public void OnProcess(int state) {
			if(state == 1) {
				m_handler.obtainMessage(MSG_ON_ALL_COMPETITION_LOADED).sendToTarget();
			}
		}

		@Override
		public void OnError(String errmsg) {
			if(errmsg != null && errmsg.equals("") == false) {
				if("暂无更多数据".equals(errmsg)) {
					errmsg = "暂无更多数据";
				}
				Message msg = m_handler.obtainMessage(MSG_ON_LOAD_ERROR);
				Bundle bdl = new Bundle();
				bdl.putString("error", errmsg);
				msg.setData(bdl);
				msg.sendToTarget();
			}
		}

		@Override
		public void OnDataRecieved(List adatas) {
			// An empty response posts nothing, so page does not advance and the shown list is
			// unchanged.
			if(adatas.size() > 0) {
				List<CompetitionGroup> lstCompetitionGroups = (List<CompetitionGroup>) adatas;
				if(lstCompetitionGroups != null && lstCompetitionGroups.size()>0) {
					Message msg = m_handler.obtainMessage(MSG_ON_ALL_COMPETITION_REFRESHED);
					msg.obj = lstCompetitionGroups;
					msg.sendToTarget();
				}
			}
		}
		
	}
	
	/**
	 * Same mapping as CCompetitionCallback, but posts the my-competition messages, so results go
	 * to m_myCompetitions.
	 */
	private class CMyCompetitionCallback extends CHttpRequestUtils.CRequestCallback {

		@Override
		public void OnProcess(int state) {
			if(state == 1) {
				m_handler.obtainMessage(MSG_ON_MY_COMPETITION_LOADED).sendToTarget();
			}
		}

		@Override
		public void OnError(String errmsg) {
			if(errmsg != null && errmsg.equals("") == false) {
				if("暂无更多数据".equals(errmsg)) {
					errmsg = "暂无更多数据";
				}
				Message msg = m_handler.obtainMessage(MSG_ON_LOAD_ERROR);
				Bundle bdl = new Bundle();
				bdl.putString("error", errmsg);
				msg.setData(bdl);
				msg.sendToTarget();
			}
		}

		@Override
		public void OnDataRecieved(List adatas) {
			if(adatas.size() > 0) {
				List<CompetitionGroup> lstCompetitionGroups = (List<CompetitionGroup>) adatas;
				if(lstCompetitionGroups != null && lstCompetitionGroups.size()>0) {
					Message msg = m_handler.obtainMessage(MSG_ON_MY_COMPETITION_REFRESHED);
					msg.obj = lstCompetitionGroups;
					msg.sendToTarget();
				}
			}
		}
		
	}
	
	// 加载所有赛事
	public transient CHttpRequestUtils.CRequestCallback m_requestloadAllCompetitionList = new CCompetitionCallback();
	
	// 我的赛事
	public transient CHttpRequestUtils.CRequestCallback m_requestloadMyCompetitionList = new CMyCompetitionCallback();
	
	@Override
	public void onResume() {
		// initData, called next, sets index 1 back to BOTH. The mode after resume is therefore
		// BOTH for index 1 and DISABLED otherwise.
		if (typeIndex == 1) {
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		initData();
		super.onResume();
	}

	/*After create view, start initial work*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation. A reused view is first detached from
		// its old parent, because a View can have only one parent.
		if(rootView == null) {
			Log.v(TAG, "~~~~~~~~~~CompetitinListView~onCreateView~~~~~~");
			rootView = inflater.inflate(R.layout.lv_list_competition, container, false);
			initView();
			initData();
		}
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		return rootView;
	}

	/*Initial ui component for sub fragment*/
	private void initView() {
		bitmapUtils = new BitmapUtils(getActivity().getApplicationContext());
		// typeIndex is read here, so initData, load and the adapter see the mode chosen at
		// creation.
		typeIndex = getArguments().getInt("index");
		mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_stocks);
		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setOnItemClickListener(itemClick);
		datas = new ArrayList<CompetitionGroup>();
		mAdapter = new CompetitionAdapter(getActivity().getApplicationContext(), typeIndex);
		// The adapter shares this list, so later code must change datas in place and never
		// reassign it.
		mAdapter.datas = datas;
		actualListView.setAdapter(mAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isAutoLoad = getArguments().getBoolean("isAutoLoad", false);
		if (isAutoLoad) {
			manualRefresh(0);
		}
	}

	private void initData() {
		if (typeIndex == 1) {
			// A pull from the start clears datas and restarts at page 1; a pull from the end keeps
			// page, so the next page is requested.
			mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					if(mPullToRefreshListView != null) {
						PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
						if(mode == PullToRefreshBase.Mode.PULL_FROM_START) {
							datas.clear();
							page = 1;
						}
						else {
							pageoff = 1;
						}
						load();
					}
				}
			});

			// Lets BitmapUtils pause image loading according to its flags while the list scrolls.
			mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
					false, true));
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			
			mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
		} else {
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	/**
	 * If isload is false, any tag refreshes; if isload is true, only tag 1 refreshes. At most one
	 * of the two blocks runs. Index 1 refreshes through setRefreshing, which reaches load by way
	 * of the refresh listener; other indexes call load directly.
	 */
	public void manualRefresh(int tag) {
		if (isload && tag == 1 && mPullToRefreshListView!=null) {
			if (typeIndex == 1) {
				mPullToRefreshListView.setRefreshing(true);
			} else {
				load();
			}
		} 
		if (!isload && mPullToRefreshListView!=null) {
			if (typeIndex == 1) {
				mPullToRefreshListView.setRefreshing(true);
			} else {
				load();
			}
		}
	}

	/**
	 * Shows the cached rows first, then requests fresh data, whose callback rebuilds datas again.
	 */
	private void load() {
		// 刷新所有数据信息
		if (typeIndex == 1) {
			datas.clear();
			datas.addAll(m_newCompetitions.getList());
			mAdapter.notifyDataSetChanged();
			loadAllCompetitions();
		} 
		else {
			datas.clear();
			datas.addAll(m_myCompetitions.getList());
			mAdapter.notifyDataSetChanged();
			loadMyCompetitions();
		}
	}

	// 加载我的赛事信息
	private void loadMyCompetitions() {
		// The my-competitions list is a single page, so any refresh animation is ended and pulling
		// is turned off before the request.
		mPullToRefreshListView.onRefreshComplete();
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The page number is sent as a decimal string, for example "2".
		params.put("page", new StringBuilder(String.valueOf(page)).toString());	// 页码
		params.put("userID", new StringBuilder(String.valueOf(page)).toString());
		
		MyApplication myApp = MyApplication.getApplication();
		// When logged in, userID is overwritten with the user's digital id.
		if(myApp.isLogin()) {
			params.put("userID", myApp.getDigitalid());
		}
		CHttpRequestUtils.loadMyCompetitions(TAG, params, myApp, getActivity(), m_requestloadMyCompetitionList);
	}

	// 加载最新赛事数据信息
	private void loadAllCompetitions() {
		// Pulling from both ends is enabled again, so the next page can be requested.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", new StringBuilder(String.valueOf(page)).toString());	// 页码
		params.put("userID", new StringBuilder(String.valueOf(page)).toString());
		
		MyApplication myApp = MyApplication.getApplication();
		if(myApp.isLogin()) {
			params.put("userID", myApp.getDigitalid());
		}
		CHttpRequestUtils.loadAllCompetitions(TAG, params, myApp, getActivity(), m_requestloadAllCompetitionList);
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "~~~~onStop~~~~~~");
		RequestQueueSingleton queueIns = RequestQueueSingleton.getInstance(getActivity().getApplicationContext());
		// Cancels requests still queued under TAG when the fragment stops.
		queueIns.cancleAllReq(TAG);
	}
}
