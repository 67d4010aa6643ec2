/*
 * An Activity that lists stocks in two tabs, the user's chosen stocks and hot stocks, in one
 * pull-to-refresh list driven by a single ChooseStockAdapter, with a stock search box above it.
 * Each tab loads in two steps: a paged request returns the stocks, which are appended to that
 * tab's page store, then a second getBinstock request fetches names and pinyin for those stock ids
 * and merges them into the current page. After that the whole list is handed to the adapter.
 * Whether a tab's underline view is VISIBLE is the shared state that decides which tab refresh,
 * loading, display and list clicks act on. A picked stock either opens MarketDeatilActivity or,
 * when a Handler is registered under the intent's handler_key, is sent to that Handler and the
 * screen closes.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.clicktowin.adapter.ChooseStockAdapter;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CMultiPageList;
import com.tech.galvetec.model.Stock;
import com.tech.galvetec.tools.CStockSearch;
import com.tech.galvetec.ui.activity.MarketDeatilActivity;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockFragment extends Activity implements
		View.OnClickListener {
	private static final String TAG = "ChooseStockFragment";

	/**
	 * Message code used both for picks reported by CStockSearch and for results posted to the
	 * caller's Handler, so the same Bundle can be forwarded unchanged.
	 */
	private static final int MSG_ON_STOCKSEARCH_RTURN = 107;

	private static String[] s_tabs_title = new String[] { "自选股票", "热门股票" };

	private View m_rl_tab_mychoose = null;
	private TextView m_tv_tab_mychoose = null;

	/**
	 * Underline of the my-choose tab; its visibility is read everywhere below to tell which tab is
	 * active.
	 */
	private View m_v_tab_mychoose = null;

	private View m_rl_tab_hotstock = null;

	private TextView m_tv_tab_hotstock = null;

	private View m_v_tab_hotstock = null;

	private TextView m_tv_title = null;

	private Context context;
	
	private Handler mHandler;
	
	private ChooseStockAdapter mAdapter;
	
	/**
	 * Both extras are read in onCreate before initView, because initView passes m_entry_from to
	 * CStockSearch, and m_handler_key picks the caller's Handler in MemoryBuffer.CHandlersMap.
	 */
	private String m_entry_from = "";
	private String m_handler_key = "";

	public String m_userid;

	private PullToRefreshListView mPullToRefreshListView;

	private ListView actualListView;

	/**
	 * Shared by both tab headers: focusTab first marks the clicked tab, then the cached list is
	 * shown at once and the tab's current page is requested again; cur_page is not reset here.
	 */
	private View.OnClickListener OnTabClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view != null) {
				switch (view.getId()) {
				case R.id.rl_tab_mychoose:
					focusTab(view);
					// focusTab has just made the clicked tab's underline visible, so on this
					// branch the flag is set true.
					if(m_v_tab_mychoose.getVisibility() == View.VISIBLE){
						mAdapter.m_isChooseStocks = true;
					}else{
						mAdapter.m_isChooseStocks = false;
					}
					mAdapter.setMyChoose(m_mychoose);
					mAdapter.showMyChoose();
					loadMyZxg();
					break;
				case R.id.rl_tab_hotstock:
					focusTab(view);
					mAdapter.setHotStockList(m_stockinfo);
					mAdapter.showHotStocks();
					loadHotStocks();
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * 列表上拉/下拉刷新
	 */
	private CHttpRequestUtils.CAvoidRefresh m_listAvoidRefresh = new CHttpRequestUtils.CAvoidRefresh() {
		// Mode BOTH lets the user pull from either end; a pull from the start resets the active
		// tab's cur_page to 1 before loading, any other pull loads with cur_page as the page store
		// holds it.
		@Override
		protected void OnListPull(PullToRefreshBase<ListView> refreshView,
				PullToRefreshBase.Mode mode) {
			if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
				if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
					m_mychoosePages.cur_page = 1;
					loadMyZxg();
				} else {
					m_hotPages.cur_page = 1;
					loadHotStocks();
				}
			} else {
				if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
					loadMyZxg();
				} else {
					loadHotStocks();
				}
			}
		}
	};

	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int state) {
			// 请求完成
			mPullToRefreshListView.onRefreshComplete();
		}

		@Override
		public void OnError(String code, String msg) {
			// Only code "1" shows the server message as a toast; an empty code or any other code
			// is ignored.
			if ("".equals(code)) {

			} else if ("1".equals(code)) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_stock_tabs);
		// Values are passed through CValueConvert.CString.valueOf rather than stored as the raw
		// extra.
		m_entry_from = CValueConvert.CString
				.valueOf(getIntent().getStringExtra("entry_from"));
		m_handler_key = CValueConvert.CString
				.valueOf(getIntent().getStringExtra("handler_key"));

		initView();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		}

	};

	private void initView() {
		View vcallback = findViewById(R.id.img_callback);
		vcallback.setVisibility(View.VISIBLE);
		vcallback.setOnClickListener(this);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_mystocks);
		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		// context must be set before the adapter and CStockSearch are built, since both receive
		// it; onResume also relies on it being set here.
		context = this;
		mAdapter = new ChooseStockAdapter(context);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(m_onListitemClick);
		
		LinearLayout ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ListView lv_search = (ListView) findViewById(R.id.lv_search);
		EditText edSearchStock = (EditText) findViewById(R.id.ed_serch_stock);
		// m_onItemSelectListener and m_stockSearchHandler are field initializers, so they already
		// exist when this constructor runs.
		m_stocksearch = new CStockSearch(ll_search, lv_search, edSearchStock,
				m_onItemSelectListener, context, m_entry_from,
				m_stockSearchHandler);

		m_rl_tab_mychoose = findViewById(R.id.rl_tab_mychoose);
		m_tv_tab_mychoose = (TextView) findViewById(R.id.tv_tab_mychoose);
		m_v_tab_mychoose = findViewById(R.id.v_tab_mychoose);

		m_rl_tab_hotstock = findViewById(R.id.rl_tab_hotstock);
		m_tv_tab_hotstock = (TextView) findViewById(R.id.tv_tab_hotstock);
		m_v_tab_hotstock = findViewById(R.id.v_tab_hotstock);

		// The CImageButton constructor already tags the header view with itself; setTag below
		// stores the same object again, and focusTab reads that tag back.
		CImageButton ib_tab_mychoose = new CImageButton(m_rl_tab_mychoose,
				m_tv_tab_mychoose, m_v_tab_mychoose);
		CImageButton ib_tab_hotstock = new CImageButton(m_rl_tab_hotstock,
				m_tv_tab_hotstock, m_v_tab_hotstock);
		m_rl_tab_mychoose.setTag(ib_tab_mychoose);
		m_rl_tab_hotstock.setTag(ib_tab_hotstock);
		m_rl_tab_mychoose.setOnClickListener(OnTabClick);
		m_rl_tab_hotstock.setOnClickListener(OnTabClick);

		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		initPullList();

		// Starts in the refreshing state; the listener installed by initPullList is the OnListPull
		// callback above.
		mPullToRefreshListView.setRefreshing(true);

		m_tv_title = (TextView) findViewById(R.id.tv_title);
		m_tv_title.setText(R.string.head_choose_stocks);
		m_tv_title.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化下拉刷新列表
	 */
	private void initPullList() {
		// Binds m_listAvoidRefresh to the pull list so that its OnListPull receives the pull
		// direction.
		m_listAvoidRefresh.init(mPullToRefreshListView);

	}
	/**
	 * 调用网络加载我的自选数据
	 */
	private void initData() {
		loadMyZxg();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Item 0 of the ListView is the pull-to-refresh header, so adapter rows are offset by one:
	 * tapping position 3 reads m_stocklist.get(2), and that only passes the range check when the
	 * list has at least 3 entries.
	 */
	private AdapterView.OnItemClickListener m_onListitemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			List<CClickToWinModels.CChooseStock> stocks = mAdapter.m_stocklist;
			// 列表第 0 项为下拉刷新头部
			if (stocks != null && position >= 1 && position <= stocks.size()) {
				int pos = position - 1;
				CClickToWinModels.CChooseStock st = stocks.get(pos);
				if (st != null) {
					Handler hdl = MemoryBuffer.CHandlersMap
							.get(m_handler_key);
					// With no caller Handler the detail screen opens and this activity stays;
					// inZixuangu tells it whether the pick came from the my-choose tab.
					if (hdl == null) {
						Intent intent = new Intent(ChooseStockFragment.this, MarketDeatilActivity.class);
						intent.putExtra("stockCode", st.stockcode);
						intent.putExtra("stockName", st.stockname);
						if(m_v_tab_mychoose.getVisibility() == View.VISIBLE){
							intent.putExtra("inZixuangu", "yes");
						}else{
							intent.putExtra("inZixuangu", "no");
						}	
						intent.putExtra("entry_from", "chooseStock");
						startActivity(intent);
					} else {
						// With a caller Handler the code and name go back in a Bundle under
						// stock_code and stock_name, and this activity finishes.
						Message msg = hdl
								.obtainMessage(MSG_ON_STOCKSEARCH_RTURN);
						Bundle bdl = new Bundle();
						bdl.putString("stock_code", st.stockcode);
						bdl.putString("stock_name", st.stockname);
						msg.setData(bdl);
						msg.sendToTarget();
						finish();
					}
				}
			}
		}
	};

	/**
	 * Back first hides the search result container if it is showing, and closes the screen only
	 * when it is not; other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			View container = m_stocksearch.getContainer();
			if (container != null
					&& container.getVisibility() == View.VISIBLE) {
				container.setVisibility(View.GONE);
			} else {
				finish();
			}
		} else {
			ret = false;
		}
		return ret;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pending requests tagged with TAG are dropped when the screen is no longer visible.
		RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
	}

	private Object getIntentSerializableExtra(String paramName) {
		Object r = null;
		if (this != null) {
			r = getIntent().getSerializableExtra(paramName);
		}
		return r;
	}

	private String getIntentStringExtra(String paramName) {
		String r = "";
		if (this != null) {
			r = CValueConvert.CString.valueOf(getIntent()
					.getStringExtra(paramName));
		}
		return r;
	}

	private void changeTextColor(TextView tv, int colors) {
		tv.setTextColor(getResources().getColor(colors));
	}

	/**
	 * Resets both tabs, then highlights the clicked one through its CImageButton tag: red label
	 * and visible underline. A view without such a tag leaves both tabs cleared.
	 */
	private void focusTab(View view) {
		if (view != null) {
			clearTabStatus();
			Object ob = view.getTag();
			if (ob instanceof CImageButton) {
				CImageButton ib = (CImageButton) ob;
				if (ib != null) {
					TextView tv = ib.m_tv;
					if (tv != null) {
						changeTextColor(tv, R.color.kfColorRed);
					}
					View v = ib.m_iv;
					if (v != null) {
						v.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Hiding both underlines here is what makes visibility a reliable marker of the one active
	 * tab.
	 */
	private void clearTabStatus() {
		m_v_tab_mychoose.setVisibility(View.GONE);
		m_v_tab_hotstock.setVisibility(View.GONE);
		changeTextColor(m_tv_tab_mychoose, R.color.textColorGray_888888);
		changeTextColor(m_tv_tab_hotstock, R.color.textColorGray_888888);
	}

	/**
	 * Pairs a tab header with its label and underline so focusTab can reach them from the clicked
	 * view alone.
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

	private int m_page = 1;

	/**
	 * Per-tab page stores: cur_page is the page number sent to the server, append adds one
	 * response page, and getList returns all appended pages together.
	 */
	private CMultiPageList<CClickToWinModels.CChooseStock> m_mychoosePages = new CMultiPageList<CClickToWinModels.CChooseStock>();
	private CMultiPageList<CClickToWinModels.CStockInfo> m_hotPages = new CMultiPageList<CClickToWinModels.CStockInfo>();

	private CStockSearch m_stocksearch = null;
	/**
	 * Flat copies given to the adapter; they are cleared and refilled in place, so the adapter
	 * keeps the same list objects across loads.
	 */
	private List<CClickToWinModels.CChooseStock> m_mychoose = new ArrayList<CClickToWinModels.CChooseStock>();
	private List<CClickToWinModels.CStockInfo> m_stockinfo = new ArrayList<CClickToWinModels.CStockInfo>();

	// 1用请求我的自选的结果回调。
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestMyChoosecallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
			// State 1 is treated as request completion; only then is the refresh indicator
			// stopped.
			if (1 == state) {
				mPullToRefreshListView.onRefreshComplete();
			}
		}

		@Override
		public void OnError(String code, String msg) {
		}

		@Override
		public void OnListPageObjtained(int allpages, int curpage) {
		}

		@Override
		public void OnDataRecieved(List datas) {
			// An empty or null page adds nothing and starts no detail request, so the displayed
			// list stays unchanged.
			if (datas != null && datas.size() > 0) {
				List<CClickToWinModels.CChooseStock> mychoose = datas;
				m_mychoosePages.append(mychoose);
				// The page's stock ids are joined into one string so one getBinstock call covers
				// the whole page.
				String stocks = CClickToWinModels.CChooseStock.toUserStockIDs(mychoose);
				// 获取股票名称拼音等信息
				MyApplication myapp = MyApplication.getApplication();
				CClickToWinHttpRequestUtils.getBinstock(ChooseStockFragment.this,
						myapp.url, stocks, m_requestbinstockcallback);
			}
		}
	};

	// 2用请求股票名称拼音等的结果回调。
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestbinstockcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
		}

		@Override
		public void OnError(String code, String msg) {
		}

		@Override
		public void OnDataRecieved(List datas) {
			if (datas != null && datas.size() > 0) {
				List<CClickToWinModels.CStockInfo> liststocks = datas;
				// Details are merged into the page just appended, then the full list is recopied
				// so earlier pages stay in place.
				CClickToWinModels.CChooseStock.copyFromStockInfo(m_mychoosePages.getCurPage(),
						liststocks);

				m_mychoose.clear();
				m_mychoose.addAll(m_mychoosePages.getList());
				// 发给adapter重新加载到listview
				mAdapter.setMyChoose(m_mychoose);
				// A reply that arrives after the user switched tabs still updates the adapter's
				// data but does not change what is shown.
				if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
					mAdapter.showMyChoose();
				}
			}
		}
	};

	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestHotStockscallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		public int m_pages = 1;
		public int m_page = 1;

		@Override
		public void OnProcess(int state) {
			if (1 == state) {
				mPullToRefreshListView.onRefreshComplete();
			}
		}

		@Override
		public void OnError(String code, String msg) {
		}

		@Override
		public void OnDataRecieved(List datas) {
			// Same two-step flow as the my-choose tab: append the page, then request names and
			// pinyin for its ids.
			if (datas != null && datas.size() > 0) {
				List<CClickToWinModels.CStockInfo> hotstocks = datas;
				m_hotPages.append(hotstocks);
				String stocks = CClickToWinModels.CStockInfo.toUserStockIDs(hotstocks);
				MyApplication myapp = MyApplication.getApplication();
				CClickToWinHttpRequestUtils.getBinstock(ChooseStockFragment.this,
						myapp.url, stocks, m_requesthotbinstockcallback);
			}
		}
	};

	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requesthotbinstockcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
		}

		@Override
		public void OnError(String code, String msg) {
		}

		@Override
		public void OnListPageObjtained(int allpages, int curpage) {
		}

		@Override
		public void OnDataRecieved(List datas) {
			if (datas != null && datas.size() > 0) {
				List<CClickToWinModels.CStockInfo> liststocks = datas;
				// Merges the details into the latest hot-stock page and rebuilds m_stockinfo from
				// every page loaded so far.
				CClickToWinModels.CStockInfo.copyFromStockInfo(m_hotPages.getCurPage(),
						liststocks);
				m_stockinfo.clear();
				m_stockinfo.addAll(m_hotPages.getList());
				mAdapter.setHotStockList(m_stockinfo);
				// Shown only when the hot tab is still the active one.
				if (m_v_tab_hotstock.getVisibility() == View.VISIBLE) {
					mAdapter.showHotStocks();
				}
			}
		}
	};

	// 加载我的自选股票（刷新）;
	private void loadMyZxg() {
		MyApplication myapp = MyApplication.getApplication();
		// The page number is sent as a string, together with MyApplication.digitalid.
		CClickToWinHttpRequestUtils.postGetMyChoose(this, m_mychoosePages.cur_page
				+ "", MyApplication.digitalid, m_requestMyChoosecallback);
	}

	// 加载热门股票（刷新）;
	private void loadHotStocks() {
		MyApplication myapp = MyApplication.getApplication();
		// Uses m_hotPages.cur_page, so pull-from-start (which sets it to 1) reloads the first
		// page.
		CClickToWinHttpRequestUtils.postGetHotStocks(this, m_hotPages.cur_page + "",
				MyApplication.digitalid, m_requestHotStockscallback);
	}

	// 搜索结果选中：打开行情详情，或把所选股票回传给调用方。
	private CStockSearch.COnItemSelectListener m_onItemSelectListener = new CStockSearch.COnItemSelectListener() {
		@Override
		public void OnItemSelectNotify(Stock stock) {
			// Ignores a pick with a null or empty code; unlike a list click, both paths below end
			// by finishing this activity.
			if (stock != null && stock.code != null && !stock.code.equals("")) {
				Handler hdl = MemoryBuffer.CHandlersMap.get(m_handler_key);
				if (hdl == null) {
					Intent intent = new Intent(ChooseStockFragment.this, MarketDeatilActivity.class);
					intent.putExtra("stockCode", stock.code);
					intent.putExtra("stockName", stock.name);
					intent.putExtra("inZixuangu", "no");
					intent.putExtra("entry_from", "chooseStock");
					startActivity(intent);
				} else {
					Message msg = hdl.obtainMessage(MSG_ON_STOCKSEARCH_RTURN);
					Bundle bdl = new Bundle();
					bdl.putString("stock_code", stock.code);
					bdl.putString("stock_name", stock.name);
					msg.setData(bdl);
					msg.sendToTarget();
				}
				finish();
			}
		}
	};
	
	/**
	 * Receives picks from CStockSearch: with a caller Handler the Bundle is forwarded as is;
	 * otherwise the detail screen opens. When there is no caller Handler and the Bundle is null,
	 * nothing happens and the screen stays open.
	 */
	private Handler m_stockSearchHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ON_STOCKSEARCH_RTURN: {
				Bundle bdl = msg.getData();
				Handler hdl = MemoryBuffer.CHandlersMap.get(m_handler_key);
				if (hdl != null) {
					Message amsg = hdl.obtainMessage(MSG_ON_STOCKSEARCH_RTURN);
					amsg.setData(bdl);
					amsg.sendToTarget();
					finish();
				} else {
					if (bdl != null) {
						String stock_code = bdl.getString("stock_code");
						String stock_name = bdl.getString("stock_name");
						Intent intent = new Intent(ChooseStockFragment.this, MarketDeatilActivity.class);
						intent.putExtra("stockCode", stock_code);
						intent.putExtra("stockName", stock_name);
						intent.putExtra("inZixuangu", "no");
						intent.putExtra("entry_from", "chooseStock");
						startActivity(intent);
						finish();
					}
				}
			}
				break;
			default:
				break;
			}
		}
	};
	
}
