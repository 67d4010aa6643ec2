/*
 * Shows the user's positions as a paged, pull-to-refresh list from which a stock to sell is
 * picked. Each load posts the current page to the stockPosition endpoint under tag 1022. The
 * success callback replaces the rows on page 1 or appends them on later pages, and m_list keeps
 * the same rows so a tap can be mapped back to a stock. onResume resets to page 1 and reloads, so
 * the list is fetched again whenever the screen comes back. A tap either returns the code and name
 * to the caller or opens the sell screen, depending on enter_from.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionDataBean;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.SimpleStockAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 卖出标的列表
 */
public class SellStocksListActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Passed to the adapter in initView; nothing here changes it from 0.
	 */
	private int type = 0;
	private TextView tv_title;
	private CustomListView lv_position_listview;
	private int enter_from = 0;//0 选中后返回结果  其他 直接进入卖出页面
	private SimpleStockAdapter mAdapter;
	private Context mContext;
	@Bind(R.id.multiStateView)
	MultiStateView multiStateView;  //多状态切换view
	@Bind(R.id.text_no_data_hint)
	TextView noDataTextView;  //无数据文字提示

	/**
	 * Page sent with the next load: refresh and onResume reset it to 1, and load-more increments
	 * it.
	 */
	private int page = 1;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_sell_stocks_list;
	}

	@Override
	protected void initUtils() {
	}

	@Override
	protected void initView() {
		mContext = this;
		enter_from = getIntent().getIntExtra("enter_from", 0);
		m_list=new ArrayList<PositionListBean>();
		tv_title = (TextView) findViewById(R.id.tv_title);
		// The shared title bar's refresh button is hidden because refreshing is done by pulling
		// the list.
		findViewById(R.id.btn_refresh).setVisibility(View.GONE);
		findViewById(R.id.img_callback).setOnClickListener(this);
		lv_position_listview =(CustomListView) findViewById(R.id.public_customlistview);
		tv_title.setText(R.string.btn_sell_stock);
		mAdapter = new SimpleStockAdapter(mContext);
		mAdapter.type = type;
		lv_position_listview.setAdapter(mAdapter);
		lv_position_listview.setOnItemClickListener(itemClick);
	}

	@Override
	protected void initListener() {
		//下拉刷新
		lv_position_listview.setOnRefreshListener(new CustomListView.OnRefreshListener(){
			@Override
			public void onRefresh(){
				page = 1;
				lv_position_listview.setCanLoadMore(true);
				load();
			}
		});
		//上拉加载更多
		lv_position_listview.setOnLoadListener(new CustomListView.OnLoadMoreListener(){
			@Override
			public void onLoadMore(){
				page++;
				load();
			}
		});
	}

	public void load(){
		// The request is only posted when checkParam passes; otherwise nothing is sent and no
		// callback resets the list indicators.
		if (GalveTecTools.checkParam(mContext)) {
			MyApplication myApp = MyApplication.getApplication();
			postRequest(1022, Statics.URL_PHP+"stockPosition",
					new BasicNameValuePair("web_id",MyApplication.webId),
					new BasicNameValuePair("userid", myApp.getUserid()),
					new BasicNameValuePair("user_id",myApp.getDigitalid()),
					new BasicNameValuePair("page", ""+page));
		}
	}

	@Override
	protected void onHttpFailure(int tag){
		switch (tag) {
			case 1022:
				alertToast(R.string.error_nonet);
				// Both indicators are completed because the failed call may have come from either
				// a pull-to-refresh or a load-more.
				lv_position_listview.onRefreshComplete();
				lv_position_listview.onLoadMoreComplete();
				stopRefresh();
				break;
			default:
				break;
		}
		super.onHttpFailure(tag);
	}

	@Override
	protected void onHttpStart(int tag){
		super.onHttpStart(tag);
	}
	@Override
	protected void onHttpSuccess(int tag,String jsonResult){
		switch(tag){
			case 1022:
				lv_position_listview.onRefreshComplete();
				lv_position_listview.onLoadMoreComplete();
				SetPositionData(jsonResult);
				break;
			default:
				break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}
	/**
	 * Rows received so far, in display order; the click handler maps list position p to
	 * m_list.get(p - 1) and treats position 0 as not a row.
	 */
	private ArrayList<PositionListBean> m_list;
	public void SetPositionData(String jsonResult)
	{
		PositionDataBean dataBean;
		try {
			dataBean = JSONObject.parseObject(jsonResult, PositionDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that cannot be parsed is dropped with no toast and without hiding the
			// footer.
			return;
		}
		if(dataBean.status==0)
		{
			if(dataBean.data!=null && dataBean.data.size()>0){
				// Page 1 replaces earlier rows, so a refresh does not duplicate them.
				if(page==1){
					m_list.clear();
				}
				m_list.addAll(dataBean.data);
				if(page==1){
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					mAdapter.setDataList(dataBean.data);
				}
				else{
					mAdapter.addDataList(dataBean.data);
				}
				// count is the server's total. For example, with count 25 and pages bringing 20
				// then 5 rows, the adapter holds 20 and then 25, and the footer is hidden only at
				// 25.
				if(mAdapter.getCount()== dataBean.count){
					stopRefresh();
				}
			}
			else{
				// An empty first page shows the empty state. An empty later page means paging ran
				// past the end, so only a toast is shown.
				if(page==1){
					multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
					noDataTextView.setText("暂无可卖出股票");
				}else{
					alertToast(R.string.error_nulldata);
				}
				stopRefresh();
			}
		}
		else{
			stopRefresh();
			alertToast(dataBean.info);
		}
	}


	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(m_list==null)
				return;
			// Example: tapping position 3 uses m_list.get(2); positions outside 1..size are
			// ignored.
			if(position>=1 && position<=m_list.size()){
				Intent intent = new Intent();
				intent.putExtra("code", m_list.get(position-1).stock_code);
				intent.putExtra("name", m_list.get(position-1).stock_name);
				// enter_from 0 hands the pick back with result code 1 and closes; any other value
				// opens BuyStocksActivity with type 1 and the sell title, started through
				// LoginActivity.CToLogin.
				if(enter_from==0){
					SellStocksListActivity.this.setResult(1,intent);
					finish();
				}else{
					intent.putExtra("type", 1);
					intent.putExtra("title", "卖出");
					intent.setClass(mContext,BuyStocksActivity.class);
					LoginActivity.CToLogin.toStartActivity(SellStocksListActivity.this, intent, null);

				}
			}
		}
	};

	//每次resume时刷新持仓列表
	@Override
	protected void onResume(){
		super.onResume();
		// The adapter is emptied before the page-1 reload so rows from the last visit are not
		// shown while the request runs.
		mAdapter.deleteDataList();
		page = 1;
		load();
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
	//访问数据完成
	protected void stopRefresh(){
		lv_position_listview.hiddFooterView();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.img_callback://返回
				finish();
				break;
			default:
				break;
		}

	}

}
