/*
 * Shows a two-page ViewPager of stock grids, and opens the market detail screen for a stock picked
 * through the code-search helper. The left and right arrows move between the two pages, and
 * onPageSelected keeps the page index and the title in step. CStockSearch is bound to the search
 * layout, result list and input box. When it reports a selection, the selected stock's code and
 * name are passed to MarketDeatilActivity and this activity finishes. The back key first hides a
 * visible search result list before it closes the activity.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.action.StockManager;
import com.tech.galvetec.model.Stock;
import com.tech.galvetec.tools.CStockSearch;
import com.tech.galvetec.ui.activity.MarketDeatilActivity;
import com.tech.galvetec.ui.adapter.StocksGridPagerAdapter;

import java.util.ArrayList;

/**
 * 选择股票
 * 
 */
public class ChooseStockFragment1 extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {
	private StockManager mStockManager;
	private ViewPager vp;
	private ImageView mIvLeft, mIvRight;
	private TextView chooseTitle, tv_title;
	private StocksGridPagerAdapter mAdapter;
	private Handler mHandler;
	/**
	 * Indexed directly by the ViewPager page index in onPageSelected, so the adapter must not
	 * expose more pages than there are titles here.
	 */
	private String[] tabs = { "自选股票", "热门股票" };
	/**
	 * Index of the current page, changed only by onPageSelected; the arrow buttons and
	 * notifySearch read it.
	 */
	private int position = 0;
	private LinearLayout ll_search;
	private ListView lv_search;
	private EditText edSearchStock;
	private ImageView ivSearch;
	ArrayList<Stock> lst = null;
	private Stock queryStock = null;

	/**
	 * Rejects positions outside lst before reading it, stores the stock as queryStock, and then
	 * launches the detail screen with the same extras as the search-helper path.
	 */
	private AdapterView.OnItemClickListener queryItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adItem, View v, int position,
				long lng) {
			if (lst != null && position >= 0 && position < lst.size()) {
				queryStock = lst.get(position);
				Intent intet = new Intent(ChooseStockFragment1.this,
						MarketDeatilActivity.class);
				intet.putExtra("stockCode", queryStock.code);
				intet.putExtra("stockName", queryStock.name);
				intet.putExtra("inZixuangu", "no");
				intet.putExtra("entry_from", "chooseStock");
				startActivity(intet);
				// Finishing after startActivity means pressing back on the detail screen does not
				// return to this chooser.
				ChooseStockFragment1.this.finish();
			}
		}
	};

	private ImageView img_callback;
	private CStockSearch m_stocksearch = null;

	/**
	 * Receives the stock picked in CStockSearch; a null stock is ignored, so nothing is launched.
	 */
	private CStockSearch.COnItemSelectListener m_onItemSelectListener = new CStockSearch.COnItemSelectListener() {
		// 选中item事件响应
		@Override
		public void OnItemSelectNotify(Stock stk) {
			// Example: picking a stock whose code is "600000" starts MarketDeatilActivity with
			// stockCode "600000", inZixuangu "no" and entry_from "chooseStock".
			if (stk != null) {
				queryStock = stk;
				Intent intet = new Intent(ChooseStockFragment1.this,
						MarketDeatilActivity.class);
				intet.putExtra("stockCode", queryStock.code);
				intet.putExtra("stockName", queryStock.name);
				intet.putExtra("inZixuangu", "no");
				intet.putExtra("entry_from", "chooseStock");
				startActivity(intet);
				ChooseStockFragment1.this.finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_choose_stock);
		initView();
	}

	// 初始化视图
	private void initView() {
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		lv_search = (ListView) findViewById(R.id.lv_search);
		edSearchStock = (EditText) findViewById(R.id.ed_serch_stock);
		ivSearch = (ImageView) findViewById(R.id.img_serch_stock);

		ivSearch.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.head_choose_stocks);
		tv_title.setVisibility(View.VISIBLE);

		img_callback = (ImageView) findViewById(R.id.img_callback);
		img_callback.setVisibility(View.VISIBLE);
		img_callback.setOnClickListener(this);

		mIvLeft = (ImageView) findViewById(R.id.img_cs_toleft);
		mIvRight = (ImageView) findViewById(R.id.img_cs_toright);
		mIvLeft.setOnClickListener(this);
		mIvRight.setOnClickListener(this);
		vp = (ViewPager) findViewById(R.id.vp_cs);
		chooseTitle = (TextView) findViewById(R.id.tv_cs_title);
		chooseTitle.setText(tabs[0]);

		mAdapter = new StocksGridPagerAdapter(getSupportFragmentManager());
		vp.setAdapter(mAdapter);
		// Without this listener, swiping would leave position and the title on the old page.
		vp.setOnPageChangeListener(this);

		// 输入股票代码搜索，股票选择助手
		m_stocksearch = new CStockSearch(ll_search, lv_search, edSearchStock,
				m_onItemSelectListener, ChooseStockFragment1.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_serch_stock:
			// The search button acts only when both lst and queryStock are set; otherwise the
			// click does nothing.
			if (lst != null && queryStock != null) {
				notifySearch(key, queryStock);
			}
			break;
		case R.id.img_callback: // 回退
			this.finish();
			break;
		case R.id.img_cs_toleft:
			// Each arrow acts only from the opposite page; setCurrentItem fires onPageSelected,
			// which updates position and the title.
			if (position == 1) {
				vp.setCurrentItem(0);
			}
			break;
		case R.id.img_cs_toright:
			if (position == 0) {
				vp.setCurrentItem(1);
			}
			break;
		default:
			break;
		}
	}

	private void notifySearch(String key, Stock stock) {
		// Asks the adapter for the fragment at the current page, so the search goes to whichever
		// page is shown.
		GridStocksFragment fg = (GridStocksFragment) mAdapter
				.instantiateItem(vp, position);
		// 获得参数对象
		Bundle args = fg.getArguments();
		// 对参数对象进行赋值
		args.putString("key", key);
		// Writes into the fragment's existing arguments Bundle in place, so the fragment must have
		// been given arguments; otherwise getArguments returns null.
		args.putString("name", stock.name);
		args.putString("code", stock.code);
		args.putString("ncode", stock.getNcode());
		// searchLoad is called only after all four values are written.
		fg.searchLoad();
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
		chooseTitle.setText(tabs[position]);
	}

	private String key;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press only closes the visible search list and consumes the event; a later
		// press falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& lv_search.getVisibility() == View.VISIBLE) {
			lv_search.setVisibility(View.GONE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
