/*
 * Stock search screen. Each text change with non-blank input starts a background thread that calls
 * StockManager.findStocks and posts the resulting list to mHandler. The handler replaces the
 * contents of m_lst on the main thread and refreshes the list adapter. Tapping a result, or
 * pressing Enter in the box, opens MarketDeatilActivity with a stock code and name and then closes
 * this screen. Blank input restores the saved hint and hides the list. Analytics sessions are
 * reported in onResume and onPause.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.action.StockManager;
import com.tech.galvetec.model.Stock;
import com.tech.galvetec.ui.adapter.QueryStockListAdapter;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 行情搜索主界面
 */
public class SearchActivity extends Activity implements View.OnClickListener{
	
	/**
	 * 异步查询股票成功的消息
	 */
	private static final int MSG_STOCK_QUERY_SUCCESS = 17;
	
	/**
	 * Context
	 */
	private Context mContext;
	/**
	 * 目标股票 编辑框
	 */
	private EditText edSearchStock;
	/**
	 * 搜索 图标
	 */
	private ImageView ivSearch;
	/**
	 * listview 搜索结果
	 */
	private ListView lv_search;
	/**
	 * Handler
	 */
	private Handler mHandler;
	/**
	 * StockManager
	 */
	private StockManager mStockManager;
	/**
	 * 搜索的股票列表
	 */
	private ArrayList<Stock> m_lst= new ArrayList<Stock>();
	/**
	 * QueryStockListAdapter 
	 */
	QueryStockListAdapter m_queryStockListAdapter = null;
	/**
	 * EditText提示文字
	 */
	String hint;
	/**
	 * 搜索关键字
	 */
	private String key;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		mContext = this;
		// The adapter wraps m_lst itself, so results reach the screen only through clear/addAll on
		// this same list plus notifyDataSetChanged; m_lst must not be reassigned.
		m_queryStockListAdapter = new QueryStockListAdapter(this,m_lst);
		initView();
		initEvent();
	}
	
	private void initView() {
		edSearchStock = (EditText) findViewById(R.id.ed_serch_stock);
		// The layout hint is saved so it can be put back when the box becomes blank; the layout
		// must define a hint, because toString on a null hint would throw.
		hint = edSearchStock.getHint().toString();
		edSearchStock.setTag(hint);
		edSearchStock.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		edSearchStock.setImeActionLabel("行情",EditorInfo.IME_ACTION_SEARCH);
		edSearchStock.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter is acted on only for the key-down event; the key-up event returns false at
				// once, so one press opens the detail screen a single time.
				if(keyCode == KeyEvent.KEYCODE_ENTER) {
					if(event != null && event.getAction() == KeyEvent.ACTION_UP) {
						return false;
					}
					//隐藏软键盘
				    InputMethodManager imm = (InputMethodManager) getSystemService(
				    		Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(getCurrentFocus()
				            .getWindowToken(),
				            InputMethodManager.HIDE_NOT_ALWAYS);
					// The typed text is sent as the code exactly as entered. The name is filled
					// only when that text exactly equals a code in the current results, otherwise
					// it stays "".
					String stockcode = edSearchStock.getText().toString();
					Intent intent = new Intent(SearchActivity.this,MarketDeatilActivity.class);
					intent.putExtra("stockCode", stockcode);
					String stockname = "";
					// For example, typing a full code that appears in the result list gives that
					// stock's name, while a partial prefix of the same code finds no match and
					// sends an empty name.
					Stock st = find(stockcode);
					if(st!=null) {
						stockname = CValueConvert.CString.valueOf((st.name));
					}
					intent.putExtra("stockName", stockname);
					startActivity(intent);
					finish();
				}
				return false;
			}
		});
		ivSearch = (ImageView) findViewById(R.id.img_serch_stock);
		lv_search = (ListView) findViewById(R.id.lv_search);
		lv_search.setOnItemClickListener(onItemClick);
		lv_search.setAdapter(m_queryStockListAdapter);
		findViewById(R.id.img_callback).setOnClickListener(this);
	}
	
	/**
	 * 从列表中查找股票代码
	 * @param stockcode 股票代码
	 * @return
	 */
	private Stock find(String stockcode) {
		// Returns null for a null code, a null or empty list, or no exact match. Null entries and
		// entries with a null code are skipped, and the first match wins.
		Stock st = null;
		if(stockcode == null) {
			return st;
		}
		if(m_lst == null) {
			return st;
		}
		if(m_lst.size()<=0) {
			return st;
		}
		for(Stock v : m_lst) {
			if(v!=null && v.code!=null) {
				if(v.code.equals(stockcode)) {
					st = v;
					break;
				}
			}
		}
		return st;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	private void initEvent() {
		// The handler is created on the main thread, so handleMessage runs there; that is the only
		// place m_lst and the adapter are changed after a search.
		mHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch(msg.what) {
				case MSG_STOCK_QUERY_SUCCESS:
					//异步查询股票，成功
					if(m_lst!=null) {
						//更新数据源
						m_lst.clear();
						// The cast is unchecked: msg.obj must be the List<Stock> returned by
						// findStocks, and it must not be null because addAll rejects null.
						m_lst.addAll((List<Stock>) msg.obj);
						//更新界面
						m_queryStockListAdapter.notifyDataSetChanged();
						lv_search.setVisibility(View.VISIBLE);
					}
					break;
				}
			}

		};
		// StockManager receives mHandler, so the handler has to exist before this line.
		mStockManager = new StockManager(getApplicationContext(),getApplication(),mHandler);
		edSearchStock.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// key is a field that the worker thread reads when it runs, so the query uses the
            	// text as it stands at that moment.
            	key = edSearchStock.getText().toString();
            	// Whitespace-only input such as "   " trims to "" and is treated as blank: the
            	// hint comes back and the list is hidden.
            	if(key != null && !"".equals(key.trim())){
            		//用户检索关键主非空，加载mHandler消息
            		edSearchStock.setHint("");
					// Each non-blank change starts its own thread; the list shows whichever reply
					// reaches the handler last.
					new Thread(new Runnable() {
						@Override
						public void run() {
							List<Stock> lst = mStockManager.findStocks(key.trim());
							//异步请求查询，通知主界面查询股票结果
							mHandler.obtainMessage(MSG_STOCK_QUERY_SUCCESS, lst).sendToTarget();
						}
					}).start();
            	}else{
            		edSearchStock.setHint(hint);
            		lv_search.setVisibility(View.GONE);
            	}
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		// Returning false leaves the editor action to default handling; the search key itself is
		// handled by the key listener set in initView.
		edSearchStock.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return false;
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly and consumes the event.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * item click
	 */
	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(m_lst!=null) {
				// The bounds check drops clicks whose position is outside the current results;
				// code and name are taken straight from the tapped Stock.
				if(position>=0&&position<m_lst.size()) {
					Intent intent = new Intent(SearchActivity.this,MarketDeatilActivity.class);
					intent.putExtra("stockCode", m_lst.get(position).code);
					intent.putExtra("stockName", m_lst.get(position).name);
					startActivity(intent);
					finish();
				}
			}
			
		}
	};
}
