/*
 * Lists the logged-in user's saved stocks page by page in a pull-to-refresh list and fills in
 * their prices with a second request. A search box above the list matches stocks as the user
 * types, and a result opens the market detail screen. Each refresh calls loadMyChooseStocks, which
 * posts the page and user id and parses stock_code entries into mDatas and m_mapChooseStock. It
 * joins their codes into ncode, then loadBinStock fetches quotes and writes new_price and zdf into
 * the same StockBean objects before the adapter is refreshed. All requests carry TAG so onStop can
 * cancel them.
 */
package com.tech.galvetec.ui.activity.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.action.StockManager;
import com.google.gson.Gson;
import com.tech.galvetec.bean.StockBean;
import com.tech.galvetec.model.Stock;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.MarketDeatilActivity;
import com.tech.galvetec.ui.adapter.ChooseStockAdapter;
import com.tech.galvetec.ui.adapter.QueryStockListAdapter;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChooseStockActivity extends Activity implements Handler.Callback, View.OnClickListener{
	public final static String TAG = MyChooseStockActivity.class.getName();
	/**
	 * Key checked in the shared wait queue. onResume removes it so a stale entry cannot block the
	 * reload that follows.
	 */
	private static final String REQUESTWAIT_MYSTOCKCHOICES = "request.mystockchoices";
	/**
	 * mHandler routes this code to setRefreshing(true), while m_handler routes it to
	 * onRefreshComplete.
	 */
	private static final int MSG_ON_COMPETITIONRANK_UNDO = 3;
	private MyApplication myApp;
	private Context context;
	private int page = 1;
	public ArrayList<StockBean> mDatas;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView actualListView;
	private ChooseStockAdapter mAdapter;
	private Handler mHandler;
	
	// 股票代码 -> 自选股
	private Map<String, StockBean> m_mapChooseStock = new HashMap<String, StockBean>();

	// 我的自选股代号
	private String ncode;
	
	private EditText m_edSearchStock = null;
	private ImageView m_ivSearch = null;
	private StockManager m_StockManager = null;
	private ListView m_lv_search = null;
	private View m_ll_search = null;
	
	/**
	 * Set only from a positive "pages" value, so a response with 0 pages keeps the previous count
	 * for the pagination bound.
	 */
	private int m_pageCount = 0;
	private int m_recCount = 0;
	
	String key = "";
	
	//查询股票
	private ArrayList<Stock> m_stockList = new ArrayList<Stock>();
	
	/**
	 * 查询股票的列表项点击事件
	 */
	private AdapterView.OnItemClickListener queryItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Search result positions map one-to-one onto m_stockList, and the detail screen is
			// told the stock is not in the saved list.
			if (position < 0 || position >= m_stockList.size())
				return;
			Stock queryStock = m_stockList.get(position);
			if(queryStock!=null){
				Intent intent = new Intent(MyChooseStockActivity.this,
						MarketDeatilActivity.class);
				/*----------------------跳转到行情详细时，需要一些关键参数(begin)--------------------------------*/
				// 股票代码
				intent.putExtra("stockCode", queryStock.code);
				// 股票名称
				intent.putExtra("stockName", queryStock.name);
				// 当前股票是否在自选股中
				intent.putExtra("inZixuangu", "no");
				// 入口
				intent.putExtra("entry_from", "home.chooseStock");
				/*----------------------跳转到行情详细时，需要一些关键参数(end)--------------------------------*/
				startActivity(intent);
			}			
		}
	};
	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Data rows start at list position 1, so position 1 reads mDatas index 0 and position
			// 0 is ignored.
			if (mDatas == null || position < 1 || position > mDatas.size()) {
				return;
			}
			StockBean stock = mDatas.get(position - 1);
			if (stock != null) {
				Intent intent = new Intent(MyChooseStockActivity.this,
						MarketDeatilActivity.class);
				/*----------------------跳转到行情详细时，需要一些关键参数(begin)--------------------------------*/
				// 股票代码
				intent.putExtra("stockCode", stock.stock_code);
				// 股票名称
				intent.putExtra("stockName", stock.stock_name);
				// 当前股票是否在自选股中
				intent.putExtra("inZixuangu", "yes");
				// 入口
				intent.putExtra("entry_from", "home.chooseStock");
				/*----------------------跳转到行情详细时，需要一些关键参数(end)--------------------------------*/
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mychoosestock);
		// Keeps the keyboard closed on entry even though the search box is on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		context = this.getApplicationContext();
		
		initView();
	
		initData();
	}
	
	@Override
	protected void onResume() {
		CHttpRequestUtils.CRequestWaitQue.removeWaitRequest(REQUESTWAIT_MYSTOCKCHOICES);
		// Runs on every resume, so each return to the screen rebuilds mDatas and triggers a fresh
		// first-page load.
		initData();
		super.onResume();
		//清空搜索框
		if(m_edSearchStock!=null){
			m_edSearchStock.setText("");
		}
	}
	
	private void initView() {
		//标题
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(R.string.menu_myChooseStock);
		title.setVisibility(View.VISIBLE);
		
		//返回按钮
		ImageView ivBack = (ImageView) findViewById(R.id.img_callback);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		
		myApp = (MyApplication)getApplication();

		mPullToRefreshListView = (PullToRefreshListView)findViewById(R.id.lv_mystocks);
		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		//绑定列表
		mAdapter = new ChooseStockAdapter(this.getApplicationContext());
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(itemClick);
		
		//	查询股票功能
		m_edSearchStock = (EditText) findViewById(R.id.ed_serch_stock);
		m_edSearchStock.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		m_edSearchStock.setImeActionLabel("行情", EditorInfo.IME_ACTION_SEARCH);
		m_edSearchStock.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on an Enter key-down, or on an Enter with no event. Returning false
				// for other keys lets the EditText handle them as usual.
				if (keyCode != KeyEvent.KEYCODE_ENTER
						|| (event != null && event.getAction() == KeyEvent.ACTION_UP)) {
					return false;
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
				
				// The typed text is sent as the code whether or not it matched anything. The name
				// is filled only when find locates it in the current search results, and is ""
				// otherwise.
				final String stockcode = m_edSearchStock.getText().toString();
				
				Intent intent =new Intent(MyChooseStockActivity.this,MarketDeatilActivity.class);
				intent.putExtra("stockCode", stockcode);
				Stock st = find(stockcode);
				String stockname = "";
				if(st!=null){
					stockname = CValueConvert.CString.valueOf(st.name);
				}	
				intent.putExtra("stockName", stockname);
				startActivity(intent);
				
				// The activity closes after opening the detail screen instead of staying below it.
				finish();
				return false;
			}
			
		});
		m_ivSearch = (ImageView) findViewById(R.id.img_serch_stock);
		//绑定列表
		m_lv_search = (ListView) findViewById(R.id.lv_search);
		m_ll_search = findViewById(R.id.ll_search);
		
		//设置文本改变事件
		initEvent();
	}

	/**
	 * Linear scan of the last search results that skips null entries or codes and returns the
	 * first exact code match. It returns null for a null code or no match.
	 */
	private Stock find(String stockcode){
		Stock st = null;
		
		if(stockcode==null){
			return null;
		}
		
		if(m_stockList.size()>0){
			for(Iterator<Stock> i = m_stockList.iterator(); i.hasNext();){
				st = i.next();
				if(st==null || st.code==null) continue;
				if(st.code.equals(stockcode)){
					return st;
				}
			}
		}		
		
		return null;
	}
	
	private void initEvent(){
		// This handler goes to the StockManager created below. initData later points mHandler at a
		// new Handler bound to this activity, while the StockManager keeps this one.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
			}
		};
		
		//初始化查询对象
		m_StockManager = new StockManager(getApplicationContext(), getApplication(), mHandler);
		
		//为EditText控件添加文本改变事件监听器
        m_edSearchStock.addTextChangedListener(new TextWatcher(){
        	public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	try{
            		// Empty or whitespace-only text and a null result all throw into the catch
            		// block, which detaches the adapter and hides the result panel.
            		key = m_edSearchStock.getText().toString();
            		if (key == null) {
                    	throw new Exception();
                    }
                    if ("".equals(key.trim())) {
                    	throw new Exception();
                    }
                    //清空结果
                    m_stockList.clear();
                    //查询股票
                    ArrayList<Stock> stockList = m_StockManager.findStocks(key.trim());
                    if(stockList==null){
                    	throw new Exception();
                    }
                    
                    m_stockList.addAll(stockList); 
                    // A new adapter is attached on each keystroke over the refilled m_stockList,
                    // so the list always mirrors the latest query.
                    QueryStockListAdapter queryStockListAdapter = new QueryStockListAdapter(getApplicationContext(), m_stockList);
                    m_lv_search.setAdapter(queryStockListAdapter);
                    m_lv_search.setOnItemClickListener(queryItemClick);

                    m_lv_search.setVisibility(View.VISIBLE);
                    m_ll_search.setVisibility(View.VISIBLE);
            	}catch(Exception e){
                    m_lv_search.setAdapter(null);
                    m_lv_search.setVisibility(View.GONE);
                    m_ll_search.setVisibility(View.GONE);
                    return;
            	}	            
            }
        }); 
	}
	
	private void initData() {
		mHandler = new Handler(this);
		mDatas = new ArrayList<StockBean>();
		
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling from the top restarts at page 1 and drops the saved rows and the code
				// map. Pulling from the bottom asks for the next page and appends to them.
				PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
				if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
					mDatas.clear();
					m_mapChooseStock.clear();
					page = 1;
				}else{
					page++;
				}
				loadMyChooseStocks();
			}
		});		
		// The 50 ms delayed message reaches handleMessage(Message), which sets the list to
		// refreshing. The load itself happens in the refresh listener above.
		Message msg = Message.obtain();
		msg.what = MSG_ON_COMPETITIONRANK_UNDO;
		mHandler.sendMessageDelayed(msg, 50);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	private void loadMyChooseStocks(){
		if(page<1){
			page = 1;
		}
		// Example: with m_pageCount 3, a pull-up that makes page 4 sets page back to 3 and only
		// stops the spinner, with no request sent.
		if(page>1&&page>m_pageCount){
			page = m_pageCount;
			m_handler.obtainMessage(MSG_ON_COMPETITIONRANK_UNDO).sendToTarget();
			return;
		}
		
		// While an earlier request is still waiting, this one is dropped and the spinner is
		// stopped instead.
		if(CHttpRequestUtils.CRequestWaitQue.isWaitRequest(REQUESTWAIT_MYSTOCKCHOICES)){
			m_handler.obtainMessage(MSG_ON_COMPETITIONRANK_UNDO).sendToTarget();
			return;
		}
		
		String url = "http://app.broker.example/APP/myZixuangu";
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,url,
		new Response.Listener<String>() {
	           @Override
	           public void onResponse(String response) {
	        	   CHttpRequestUtils.CRequestWaitQue.removeWaitRequest(REQUESTWAIT_MYSTOCKCHOICES);
	        	   Log.v(TAG,response);
	       			// 解析数据
	       			boolean isEmpty = TextUtils.isEmpty(response);
	       			try {
	       				if (!isEmpty) {
	       					JSONObject obj = new JSONObject(response);
	       					//pages 总页数 	count 总记录数
	       					int pageCount = obj.getInt("pages");
	       					int recCount = obj.getInt("count");
	       					if(pageCount>0){
	       						m_pageCount = pageCount;
	       					}
	       					if(recCount>0){
	       						m_recCount = recCount;
	       					}
	       					//status 0 成功
	       					int stat = obj.getInt("status");
	       					if (stat == 0) {
		       					JSONArray arry = obj.optJSONArray("data");
		       					if (arry!=null) {
		       						StringBuilder codeBuilder = new StringBuilder();
		               				for (int i = 0; i < arry.length(); i++) {
		               					JSONObject jo = arry.optJSONObject(i);
		               					// Each element is mapped onto StockBean by Gson and
		               					// appended, so a page-1 pull clears the rows first and
		               					// later pages add to them.
		               					StockBean cs = new Gson().fromJson(jo.toString(), StockBean.class);
		               					mDatas.add(cs);
		               					if(cs.stock_code!=null&&cs.stock_code.length()>=2){
		               						String stockcode = cs.stock_code.substring(1,cs.stock_code.length());
		               						m_mapChooseStock.put(cs.stock_code, cs);
		               					}
		               			  		// A comma follows every code, so ncode is empty only when
		               			  		// the data array has no elements. That case skips the
		               			  		// quote request and shows the rows as they are.
		               			  		codeBuilder.append(GalveTecTools.getNcode(cs.stock_code)).append(",");
		               				}
			               			ncode = codeBuilder.toString();
			               			
			               			// 加载行情数据
			                		if (!TextUtils.isEmpty(ncode)) {
			                			loadBinStock();
									} else {
										mAdapter.setDataList(mDatas);
										mAdapter.notifyDataSetChanged();
										mPullToRefreshListView.onRefreshComplete();
									}
		               		  	}else{
		               		  		// 没有数据，表示加载完毕
		               		  		mPullToRefreshListView.onRefreshComplete();
									// No data array means there is no further page, so the counter
									// is stepped back and the next pull-up asks for the same page
									// again.
									page--;
		               		  	}
	       					}else{
	       						mPullToRefreshListView.onRefreshComplete();	
	       					}
	       				}
	       			} catch (JSONException e) {
	       				e.printStackTrace();
	       				mPullToRefreshListView.onRefreshComplete();
	       			}
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                	CHttpRequestUtils.CRequestWaitQue.removeWaitRequest(REQUESTWAIT_MYSTOCKCHOICES);
                	mPullToRefreshListView.onRefreshComplete();
                }
        	}){
            @Override
            protected Map<String, String> getParams()
                           throws AuthFailureError {
            	// LinkedHashMap keeps page before userID in iteration order when the map is handed
            	// to CSecurity.md5.
            	Map<String, String> params = new LinkedHashMap<String, String>();
            	params.put("page", page+"");
            	params.put("userID", myApp.getDigitalid());
            	CSecurity.md5(params);
            	return params;
            }
        };
        
        // Sends the session value kept on the application with the request.
        stringRequest.setHeader(myApp.phpsessid);
				
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}
	
	/**
	*
	* @Description: 加载行情数据
	*/
	private void loadBinStock(){
		// ncode is placed into the query string exactly as built, trailing comma included.
		String url = "http://www2.broker.example/dll/BinStock.dll?stock="+ncode+"&field=ZG,ZD,ZX,ZSP,BJ1,SJ1";
		Log.v(TAG, "URL_BinStock="+url);
		CookieStringRequest strRequest = new CookieStringRequest(
			url,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						Log.v("MyChoose~~~~~~", "URL_BinStock="+response);
						if (response != null) {
				            // Records are separated by ';' and fields by ','. Field 0 selects the
				            // saved stock, field 4 becomes new_price and field 5 is the value it
				            // is compared against.
				            String[] rs = response.split(";");
				            String[] result;
				            for (int i = 0, len = rs.length; i < len; i++) {
				                result = rs[i].split(",");
				                StockBean stockInfo= m_mapChooseStock.get(result[0]);
				                if (stockInfo != null) {
				                	if(result[4]==null) result[4] = "";
				                	if(result[5]==null) result[5] = "";
				                	
					                stockInfo.new_price = result[4].trim();
					                String zsp = result[5].trim();
					                
					                // A price that parses to zero is replaced by field 5, which
					                // makes the computed change 0.
					                if(Float.parseFloat(stockInfo.new_price) == 0){
					                	stockInfo.new_price= zsp;
					                }
					    			
					    			// Example: new_price 10.5 and zsp 10 give (10.5 - 10) / 10 *
					    			// 100 = 5, formatted by GalveTecTools.df2 with "%" appended.
					    			String ztl =
					    			    	GalveTecTools.df2.format(((Float.parseFloat(stockInfo.new_price) - Float.parseFloat(zsp)) / Float.parseFloat(zsp)) * 100)+"%";
					    			stockInfo.zdf = ztl;
				                }
				            }
				        }
						
						mAdapter.setDataList(mDatas);
						mAdapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
					} catch (Exception e) {
						// A short record or non-numeric field stops the loop. Stocks updated
						// before it keep their new values, and the list is still refreshed.
						e.printStackTrace();
						mAdapter.setDataList(mDatas);
						mAdapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
					}
				}
			}, 
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e(TAG, error.getMessage(), error);
					mPullToRefreshListView.onRefreshComplete();
				}
			}
		);
		// The quote response is decoded as GBK text.
		strRequest.setCharset("GBK");
		strRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(strRequest);
	}

	/**
	 * Receives the early-exit messages from loadMyChooseStocks and only ends the refresh
	 * animation.
	 */
	@SuppressLint("HandlerLeak")
	private Handler m_handler = new Handler() { 
		@Override  
		public void handleMessage(Message msg) {   
			try {
				switch (msg.what){
				case MSG_ON_COMPETITIONRANK_UNDO:
					mPullToRefreshListView.onRefreshComplete();
					break;
				}
			}
			catch (Exception e){
				e.toString();
			}
		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_ON_COMPETITIONRANK_UNDO:
				mPullToRefreshListView.setRefreshing(true);
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
    	// Cancels both the saved-list and quote requests, since each was tagged with TAG.
    	RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first Back press closes an open search panel, and only a Back press with the
			// panel hidden closes the screen.
			if (m_ll_search != null
					&& m_ll_search.getVisibility() == View.VISIBLE) {
				m_ll_search.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
}
