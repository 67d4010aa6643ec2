/*
 * Shows a pull-to-refresh list of competition groups through CompetitionAdapter, which shares
 * m_datas as its data list. Tapping a group stores its web id, group id, a URL chosen from the web
 * id, its name and a combined user id in MyApplication, then closes with result code 6. The back
 * image closes with code 8, and onResume resets the pending code to 8. Pulling from the top clears
 * the data and resets the page to 1, pulling from the end moves to the next page, and both cases
 * then call load. Two tab headers highlight their label and indicator when tapped.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.CompetitionGroup;
import com.tech.galvetec.model.UserGroups;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.CompetitionAdapter;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class SociatyListsActivity extends Activity{
    
	private static final int REFRESH_FINISH = 1;

	private PullToRefreshListView mPullToRefreshListView;
	private CompetitionAdapter mAdapter;
	private Context context;
	private BitmapUtils bitmapUtils;
	private ListView actualListView;
	private ArrayList<UserGroups> ugList = new ArrayList<UserGroups>();

	/**
	 * Used both as the log tag and as the tag whose queued requests are cancelled in onStop. Its
	 * value is CompetitionChangeActivity's class name, so any request queued under that name is
	 * cancelled here too.
	 */
	private static final String TAG =  CompetitionChangeActivity.class.getName();
	
    private ImageView img_callback;
    private TextView tv_title;
	
    
	private String m_entry_from = "";				// 当前页面从哪个页面过来
	private View m_ll_simulate_playing_stock = null;	
	
	private int m_index = 0;
	/**
	 * Starts at 0 and becomes 1 on the first pull from the top.
	 */
	private int m_page = 0;
	/**
	 * Result code sent back to the caller: 8 means closed without a choice, 6 means a group was
	 * chosen.
	 */
	private int m_result = 8;
	
	private String m_title = "";	// 页面标题
	
	/**
	 * Item点击监听	
	 */
	private AdapterView.OnItemClickListener OnItemClick = new AdapterView.OnItemClickListener() {
		// Fetched once, when this listener field is initialized during construction of the
		// activity.
		final MyApplication myApp = MyApplication.getApplication();
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			if(mAdapter.datas==null) {
				return;
			}
			// 列表第0项是下拉刷新头
			if(position<1||position>mAdapter.datas.size()) {
				return;
			}
			// groupName is cleared first, so a null entry still closes the screen with an empty
			// group name and result 8.
			String groupname = "";
			MyApplication.groupName =  groupname;
			// Position 0 is the refresh header, so with n groups the valid positions are 1..n;
			// position p maps to index p-1, e.g. position 1 gives the first group.
			CompetitionGroup cg = mAdapter.datas.get(position-1);
			if(cg!=null) {
				int web_id = cg.web_id;
				MyApplication.webId =  ""+cg.web_id;
				myApp.url =  GalveTecTools.UrlChoose(web_id);
				MyApplication.groupId =  ""+cg.groupId;
				// The user id joins group id and digital id with "X"; group id 12 and digital id
				// 345 give "12X345".
				myApp.setUserid(MyApplication.groupId + "X" + MyApplication.digitalid);
				Log.w("TeamChangeTAG", myApp.url+"||"+myApp.getUserid());
				setResult(6, null);
				m_result = 6;
				
				MyApplication.groupName = CValueConvert.CString.valueOf(cg.name);
			}
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sociaty_lists);
		context = getApplicationContext();
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which is why m_entry_from is
		// replaced with "" just below.
		m_entry_from = intent.getStringExtra("entry_from");
		m_title = CValueConvert.CString.valueOf(intent.getStringExtra("title"));
		if (m_entry_from == null) 
			m_entry_from = "";

		initView();
		initData();
		// Runs after initData, so the refresh listener and the adapter are already in place when
		// refreshing starts.
		manualRefresh(0);
	}

	/**
	 * View
	 */
	private void initView() {
		bitmapUtils = new BitmapUtils(getApplicationContext());
		img_callback = (ImageView)findViewById(R.id.img_callback);
		
		img_callback.setVisibility(View.VISIBLE);
		img_callback.setOnClickListener(OnClick);
		
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(m_title);
		
		
		initTabs();

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_stocks);

		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setOnItemClickListener(OnItemClick);

	}
	   

	/**
	 * 初始化数据
	 */
	private void initData() {
		Log.v(TAG, "~~~~~~~~~~SociatyListsActivitydata~~~~~~");
		mAdapter = new CompetitionAdapter(getApplicationContext(),2);
		// m_datas is declared further down, but as a field initializer it already holds a list
		// before onCreate runs.
		m_datas.clear();
		// The adapter and the activity share one list, so clearing m_datas in onRefresh also
		// empties the adapter's data.
		mAdapter.datas = m_datas; 
	 	actualListView.setAdapter(mAdapter);
	     	
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			private PullToRefreshBase.Mode mode;

			/**
       		 *   当listView 刷新动作发生时回调用此方法
       		 */
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (mPullToRefreshListView != null ) {
					// The current mode tells which end was pulled: the start restarts at page 1,
					// any other mode advances one page.
					this.mode = mPullToRefreshListView.getCurrentMode();
					if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
						m_datas.clear();
						m_page = 1;
					}
					else {
						m_page++;
					}
				    load();
				}
			}
		});
	
     	// Bitmap loading continues during a normal scroll and pauses during a fling.
     	mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		// BOTH allows pulling from either end, which matches the two branches in onRefresh.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
	}
	
	/**
	 * 手动刷新
	 */
	public void manualRefresh(int tag){
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setRefreshing(true);
		}
	}
	private ArrayList<CompetitionGroup> m_datas = new ArrayList<CompetitionGroup>();
	
    private void load() {
    	
  
	
    }    

	/**
	 * 按钮点击监听
	 */
	private View.OnClickListener OnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v == null) {
				return;
			}
			switch(v.getId()) {
				case R.id.img_callback:
		            setResult(8, null);
		            m_result = 8;
		            finish();
	            	break;

				// Every tab header id is routed to focusTab, which finds its label and indicator
				// through the CImageButton stored in the clicked view's tag.
				case R.id.rl_title_hot_topic:
				case R.id.rl_stock_conversation:
				case R.id.rl_my_sociaty:
				case R.id.rl_title_my_competition:
				case R.id.rl_play_simulation:
					focusTab(v);
					break;

			}
		}
	};

	
	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG,"~~~~onStop result="+m_result);
		// Pending requests under TAG are dropped once the screen is no longer visible, and the
		// current result code is set again.
		RequestQueueSingleton.getInstance(getApplicationContext()).cancleAllReq(TAG);
		setResult(m_result, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground resets the result to 8, so code 6 is only reported for a
		// group tapped after the last resume.
		m_result = 8;
		setResult(m_result, null);
	}
	
	private TextView m_tab_title_my_competition = null;
	private TextView m_tab_play_simulation = null;
	private View m_v_title_my_competition = null;
	private View m_v_play_simulation = null;
	private View m_btn_title_my_competition = null;
	private View m_btn_play_simulation = null;
	/**
	 * Holds one tab's label and indicator view and attaches itself as the header view's tag, so a
	 * click handler can reach both from the clicked view.
	 */
	private static class CImageButton{
		public TextView m_tv = null;
		public View m_iv = null;
		public View m_ly = null;
		
		public CImageButton(View ll,TextView tv,View iv){
			m_tv = tv;
			m_iv = iv;
			if(ll != null) {
				ll.setTag(this);
			}
		}
	}
	
	/**
	 * 初始化两个标签页控件
	 */
	private void initTabs(){
		m_tab_title_my_competition = (TextView) findViewById(R.id.tab_title_my_competition);
		m_tab_play_simulation = (TextView) findViewById(R.id.tab_play_simulation);
		
		m_v_title_my_competition = findViewById(R.id.v_title_my_competition);
		m_v_play_simulation = findViewById(R.id.v_play_simulation);

		m_btn_title_my_competition = findViewById(R.id.rl_title_my_competition);
		m_btn_play_simulation = findViewById(R.id.rl_play_simulation);
		
		CImageButton ib_title_my_competition = new CImageButton(m_btn_title_my_competition,m_tab_title_my_competition,m_v_title_my_competition);
		CImageButton  ib_play_simulation = new CImageButton(m_btn_play_simulation,m_tab_play_simulation,m_v_play_simulation);
		
		m_btn_title_my_competition.setTag(ib_title_my_competition);
		m_btn_play_simulation.setTag(ib_play_simulation);
		
		m_btn_title_my_competition.setOnClickListener(OnClick);
		m_btn_play_simulation.setOnClickListener(OnClick);
	}
	
	/**
	 * Greys both labels and hides both indicators; focusTab calls this first, so at most one tab
	 * ends up highlighted.
	 */
	private void clearTabStatus(){
		m_v_title_my_competition.setVisibility(View.GONE);
		m_v_play_simulation.setVisibility(View.GONE);

		changeTextColor(m_tab_title_my_competition,R.color.textColorGray_888888);
		changeTextColor(m_tab_play_simulation,R.color.textColorGray_888888);
	}
	private void changeTextColor(TextView tv,int colors) {
		tv.setTextColor(getResources().getColor(colors));
	}
	private void focusTab(View view) {
		if(view==null) {
			return;
		}
		clearTabStatus();
		Object ob = view.getTag();
		// A view without a CImageButton tag leaves both tabs in the cleared state.
		if(!(ob instanceof CImageButton)) {
			return;
		}
		CImageButton ib = (CImageButton)ob;
		if(ib==null) {
			return;
		}
		{
		TextView tv = ib.m_tv;
		if(tv != null) {
			changeTextColor(tv,R.color.kfColorRed);
		}}
		
		{
		View v = ib.m_iv;
		if(v != null) {
			v.setVisibility(View.VISIBLE);
		}
		}
	}
	
}
