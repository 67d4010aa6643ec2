/*
 * Lets the user pick one of their competition groups, or switch to simulated trading, and reports
 * the choice to the caller as a result code: 6 for a chosen group, 7 for simulation and 8 for
 * leaving with no change. onCreate reads the title from the intent and builds the views and tabs.
 * It then fills the list from the in-memory cache and asks the server for the user's groups. The
 * adapter gets m_handler so it can post message 201 to redraw the list. Choosing a group rewrites
 * the global group, site and user fields on MyApplication and saves them before finishing.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.model.CompetitionGroup;
import com.tech.galvetec.model.UserGroups;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.MyCompetitionAdapter;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompetitionGroupChangeActivity extends Activity {
	private static final String TAG = CompetitionChangeActivity.class.getName();
	private TextView tv_title;
	private ImageView img_callback; // 回退按钮
	private PullToRefreshListView mPullToRefreshListView;
	private ListView actualListView;
	private BitmapUtils bitmapUtils;
	private MyCompetitionAdapter mAdapter;
	private ArrayList<UserGroups> ugList = new ArrayList<UserGroups>();
	private Context context;
	private String m_entry_from = "";
	private View m_ll_simulate_playing_stock = null;
	private int m_index = 0;
	private int m_page = 0;
	/**
	 * Holds the last result code so that onStop can report it again; onResume resets it to 8.
	 */
	private int m_result = 8;
	private String m_title = "";

	/* handler */
	private static final int REFRESH_FINISH = 1;

	/**
	 * Rows are taken only when 1 <= position <= datas.size(), because the list has a header at
	 * position 0. For example, position 1 maps to datas[0].
	 */
	private AdapterView.OnItemClickListener OnItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (mAdapter.datas != null) {
				if (position >= 1) {
					if (position <= mAdapter.datas.size()) {
						MyApplication myApp = MyApplication.getApplication();
						// groupName is cleared first, so if the row holds null the activity still
						// finishes, with an empty group name and the result code left unchanged.
						MyApplication.groupName = "";

						// 列表有头部，位置需减一
						MemoryBuffer.MemMyGroup cg = mAdapter.datas.get(position - 1);
						if (cg != null) {
							int web_id = cg.getWebID();
							MyApplication.webId = cg.web_id + "";
							// The request base URL follows the group's site id, so any later call
							// made through myApp.url goes to that site.
							myApp.url = GalveTecTools.UrlChoose(web_id);
							MyApplication.groupId = cg.groupId + "";
							// The user id is the group id, an X, then the digital id; group 12
							// with digital id 345 gives "12X345".
							myApp.setUserid(MyApplication.groupId + "X" + MyApplication.digitalid);

							// Saving under s_logintime_mutex keeps this write from overlapping
							// other code that locks the same mutex while touching the saved login
							// parameters.
							synchronized (MyApplication.s_logintime_mutex) {
								GalveTecTools.saveCurrentApplicationParams(CompetitionGroupChangeActivity.this);
							}

							Log.w("TeamChangeTAG", myApp.url + "||" + myApp.getUserid());
							setResult(6, null);
							m_result = 6;

							MyApplication.groupName = CValueConvert.CString.valueOf(cg.name);

						}
						finish();
					}
				}
			}
		}
	};

	private ArrayList<CompetitionGroup> m_datas = new ArrayList<CompetitionGroup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competionchange);
		context = getApplicationContext();

		Intent intent = getIntent();
		m_entry_from = intent.getStringExtra("entry_from");
		m_title = CValueConvert.CString.valueOf(intent.getStringExtra("title"));
		if (m_entry_from == null) {
			m_entry_from = "";
		}

		initView();
		initData();
		manualRefresh(0);
	}

	private void initView() {
		bitmapUtils = new BitmapUtils(getApplicationContext());
		img_callback = (ImageView) findViewById(R.id.img_callback);
		img_callback.setVisibility(View.VISIBLE);
		img_callback.setOnClickListener(OnClick);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(m_title);

		initTabs();

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_stocks);
		actualListView = mPullToRefreshListView.getRefreshableView();
		this.registerForContextMenu(actualListView);
		actualListView.setOnItemClickListener(OnItemClick);
	}

	private void initData() {
		Log.v(TAG, "~~~~~~~~~~CompetitinListView~initData~~~~~~");
		mAdapter = new MyCompetitionAdapter(getApplicationContext(), bitmapUtils, 2);
		MyApplication myapp = MyApplication.getApplication();
		// The list first shows the cached competition map for this digitalid, so rows appear
		// before the server replies.
		mAdapter.setData(MemoryBuffer.MemBufMyCompetitor.getInstance(MyApplication.digitalid).m_mapCompetitioninfo);
		actualListView.setAdapter(mAdapter);

		final Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("userID", MyApplication.digitalid);
		params.put("type", "group");

		// The handler has to be set on the adapter before the request starts, so that the
		// adapter's callback can post message 201 when the data arrives.
		mAdapter.m_handler = m_handler;
		CHttpRequestUtils.loadMyRelatedData(TAG, myapp, CompetitionGroupChangeActivity.this, params,
				mAdapter.m_requestloadCompetitionList);

		// Pull-to-refresh is turned off; the list loads only once, from onCreate.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	/**
	 * Handles message 201 by redrawing the list from the adapter's current data. Any exception
	 * raised while doing so is caught and dropped.
	 */
	private Handler m_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 201: {
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
				}
					break;
				default: {
				}
					break;
				}
			} catch (Exception e) {
				e.toString();
			}
			super.handleMessage(msg);
		}
	};

	public void manualRefresh(final int tag) {
	}

	private void load() {
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "~~~~onStop result=" + m_result);

		// Cancels every request tagged with TAG, so no reply can reach the adapter after the
		// screen stops.
		RequestQueueSingleton.getInstance(getApplicationContext()).cancleAllReq(TAG);

		// Sets the result again with the code saved by the last click, or with the 8 that onResume
		// put back.
		setResult(m_result, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen resets the result to "no change" until the user picks something.
		m_result = 8;
		setResult(m_result, null);
	}
	/* 控件点击事件 */
	private View.OnClickListener OnClick = new View.OnClickListener() {
		public void onClick(View view) {
			if (view == null) {
				return;
			}

			switch (view.getId()) {
			case R.id.rl_title_my_competition: {
				focusTab(view);

			}
				break;
			case R.id.rl_play_simulation: {
				focusTab(view);
				// The simulation tab resets the app to its default login and finishes. It finishes
				// even when the application object is null, in which case the result stays 8.
				MyApplication amyApp = ((MyApplication) CompetitionGroupChangeActivity.this.getApplication());
				if (amyApp != null) {
					amyApp.changeToDefault(); // 默认为模拟登陆
					setResult(7, null);
					m_result = 7;
				}
				finish();
			}
				break;

			case R.id.img_callback: {

				setResult(8, null);
				m_result = 8;

				finish();
			}
				break;
			default:

				break;
			}

		};

	};
	private TextView m_tab_title_my_competition = null;
	private TextView m_tab_play_simulation = null;

	private View m_v_title_my_competition = null;
	private View m_v_play_simulation = null;

	private View m_btn_title_my_competition = null;
	private View m_btn_play_simulation = null;

	/**
	 * Each tab is a clickable container, a text label and an indicator view. A CImageButton groups
	 * the three and is stored as the container's tag so that focusTab can find them.
	 */
	private void initTabs() {
		m_tab_title_my_competition = ((TextView) findViewById(R.id.tab_title_my_competition));
		m_tab_play_simulation = ((TextView) findViewById(R.id.tab_play_simulation));

		m_v_title_my_competition = findViewById(R.id.v_title_my_competition);
		m_v_play_simulation = findViewById(R.id.v_play_simulation);

		m_btn_title_my_competition = findViewById(R.id.rl_title_my_competition);
		m_btn_play_simulation = findViewById(R.id.rl_play_simulation);

		CImageButton ib_title_my_competition = new CImageButton(m_btn_title_my_competition, m_tab_title_my_competition,
				m_v_title_my_competition);
		CImageButton ib_play_simulation = new CImageButton(m_btn_play_simulation, m_tab_play_simulation,
				m_v_play_simulation);

		m_btn_title_my_competition.setTag(ib_title_my_competition);
		m_btn_play_simulation.setTag(ib_play_simulation);

		m_btn_title_my_competition.setOnClickListener(OnClick);
		m_btn_play_simulation.setOnClickListener(OnClick);
	}

	private void clearTabStatus() {
		m_v_title_my_competition.setVisibility(View.GONE);
		m_v_play_simulation.setVisibility(View.GONE);
		changeTextColor(m_tab_title_my_competition, R.color.textColorGray_888888);
		changeTextColor(m_tab_play_simulation, R.color.textColorGray_888888);
	}

	private void changeTextColor(TextView tv, int colors) {
		tv.setTextColor(getResources().getColor(colors));
	}

	/**
	 * Greys out both tabs and hides their indicators, then uses the clicked view's CImageButton
	 * tag to turn that tab's text red and show its indicator. A view with no CImageButton tag
	 * leaves both tabs cleared.
	 */
	private void focusTab(View view) {
		if (view == null)
			return;

		clearTabStatus();
		Object ob = view.getTag();
		if (ob instanceof CImageButton) {
			CImageButton ib = (CImageButton) ob;
			if (ib != null) {
				if (ib.m_tv != null) {
					changeTextColor(ib.m_tv, R.color.kfColorRed);
				}
				if (ib.m_iv != null) {
					ib.m_iv.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Links a tab's label and indicator to its container by setting itself as the container's tag;
	 * m_ly is never set here.
	 */
	private static class CImageButton {
		public TextView m_tv = null;
		public View m_iv = null;

		public View m_ly = null;

		public CImageButton(View ll, TextView tv, View iv) {
			m_tv = tv;
			m_iv = iv;
			if (ll != null) {
				ll.setTag(this);
			}
		}
	}
}
