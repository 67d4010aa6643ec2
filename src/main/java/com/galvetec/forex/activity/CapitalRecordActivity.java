/*
 * Shows a paged list of payment records for the user's MT4 account. initView sets up the adapter
 * and fetches page 1. Pull-to-refresh resets to page 1 and load-more advances the page; both call
 * getCapitalRecord, which posts a request tagged 1006. The shared page field decides in setData
 * whether a reply replaces or extends the list. The HTTP callbacks end the list's refresh and
 * load-more states before any data is handled.
 */
package com.galvetec.forex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.MyCapitalRecordAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.CapitalRecordBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.custom.CustomListView;

public class CapitalRecordActivity extends BaseActivity{
	
	@Bind(R.id.img_callback)
	ImageView imgCallback;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.cl_capitalrecord_list)
	CustomListView clCapitalrecordList;
	@Bind(R.id.ll_forex_no_data)
    LinearLayout ll_real_search_no_data; //没有 数据的时候界面
    @Bind(R.id.text_forex_no_data_hint)
    TextView text_no_data_hint;	
	
	private MyCapitalRecordAdapter mAdapter;
	
	/**
	 * Page number sent with the next request. It starts at 1 and is shared by the refresh and
	 * load-more listeners.
	 */
	private int page = 1;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_capital_record;
	}

	@Override
	protected void initUtils() {
		
	}

	@Override
	protected void initView() {
		
		tvTitle.setText(R.string.txt_capital_record);
		mAdapter = new MyCapitalRecordAdapter(this);
		clCapitalrecordList.setAdapter(mAdapter);
		getCapitalRecord();
	}
	
	/**
	 * 获取资金记录数据
	 * */
	private void getCapitalRecord() {
		MyApplication app = MyApplication.getApplication();
		// Both the user id and the MT4 id must be non-empty; otherwise no request is sent and an
		// error toast is shown instead.
		if(!TextUtils.isEmpty(app.getDigitalid()) && !TextUtils.isEmpty(Utils.getForexMT4ID(this)))
		{
	        postRequest(1006,ApiUrl.MY_BASE_URL+"pubinterface",new Param("action","get_payment_record"),
		    		new Param("mt4_id",Utils.getForexMT4ID(this)),new Param("page",page+""),new Param("user_id",app.getDigitalid()));	
		}
		else {
			alertToast(R.string.error_param);
		}
	}

	@Override
	protected void initListener() {
		clCapitalrecordList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				// Starting again from page 1 re-enables loading further pages.
				clCapitalrecordList.setCanLoadMore(true);
				getCapitalRecord();
			}
		});

		clCapitalrecordList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Incremented before the request so that setData treats the reply as a later page
				// and appends it.
				page ++;
				getCapitalRecord();
			}
		});
	}

	/**
	 * 点击事件
	 * @param v
	 */
    @OnClick({R.id.img_callback})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
    
	/**
	 * 网络访问失败
	 * */
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		clCapitalrecordList.onRefreshComplete();
		clCapitalrecordList.onLoadMoreComplete();
		clCapitalrecordList.hiddFooterView();
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		clCapitalrecordList.onRefreshComplete();
		clCapitalrecordList.onLoadMoreComplete();
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1006:
			setData(jsonResult,tag);
			break;
		}
	}

	private void setData(String jsonResult, int tag) {
		MyApplication app = MyApplication.getApplication();
		try {
			CapitalRecordBean infobean = new Gson().fromJson(jsonResult,CapitalRecordBean.class);
			if(infobean.status == 0){
			   if(infobean.data != null && infobean.data.size() > 0){
					clCapitalrecordList.setVisibility(View.VISIBLE);
					ll_real_search_no_data.setVisibility(View.GONE);
					// Page 1 replaces the adapter's rows, so a refresh drops earlier pages; later
					// pages are appended.
					if(page == 1){
						mAdapter.setDataList(infobean.data);
					}else{
						mAdapter.addDataList(infobean.data);
					}
			   } else {
				   // An empty first page shows the no-data panel with its hint, while an empty
				   // later page only shows a toast.
				   if(page == 1){
                         clCapitalrecordList.setVisibility(View.GONE);
		                 ll_real_search_no_data.setVisibility(View.VISIBLE);
		                 text_no_data_hint.setText("暂无资金记录");
				   } else {
					  alertToast(R.string.error_nulldata);
				   }
				   stopRefresh();
			   }
				// When the server's total count equals the rows held, the footer is hidden. For
				// example, count 25 with 20 rows from page 1 and 5 from page 2 stops further
				// loading.
				if(infobean.count == mAdapter.getCount()){
					stopRefresh();
				}
			}else{
				// A non-zero status hides the footer and shows the server's info message.
				stopRefresh();
				alertToast(infobean.info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}

	protected void stopRefresh() {
		clCapitalrecordList.hiddFooterView();

	}
}
