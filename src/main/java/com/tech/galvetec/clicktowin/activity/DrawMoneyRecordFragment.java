/*
 * Shows the user's withdrawal records in a paged, pull-to-refresh list. The page field drives
 * every request: refresh resets it to 1, load-more increments it, and a failure rolls it back.
 * Responses for page 1 replace the adapter data, and later pages are appended. The footer is
 * hidden once the list holds every record the server reports or when the server returns no more
 * records.
 */
package com.tech.galvetec.clicktowin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.DrawRecordAdapter;
import com.tech.galvetec.clicktowin.model.DrawRecordItemBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class DrawMoneyRecordFragment extends BaseFragment {

	private DrawRecordAdapter mAdapter;
	@Bind(R.id.text_no_data_hint)
	TextView noDataTextView;
	private CustomListView clDrawMoneyRecordlist;
	private MultiStateView multiStateViewDrawMoneyRecord;

	/**
	 * A 1-based page number, sent as text with each withdrawItem request.
	 */
	private int page = 1;

	/**
	 * Stores the given index under "index" in the arguments of a new instance.
	 */
	public static DrawMoneyRecordFragment newInstance(int index) {
		DrawMoneyRecordFragment hf = new DrawMoneyRecordFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		hf.setArguments(bundle);
		return hf;
	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_clickbuy;
	}

	@Override
	protected void initUtils() {
	}

	@Override
	protected void initView(View view) {

		clDrawMoneyRecordlist = (CustomListView) view.findViewById(R.id.cl_ddzsell_list);
		multiStateViewDrawMoneyRecord = (MultiStateView) view.findViewById(R.id.multiStateView_cl_ddzsell);
	
		mAdapter = new DrawRecordAdapter(getActivity());
		clDrawMoneyRecordlist.setAdapter(mAdapter);
		loadData();
	}

	@Override
	protected void initListener() {
		clDrawMoneyRecordlist.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Load-more is enabled again here, because an earlier page with no records can
				// have hidden the footer.
				page = 1;
				clDrawMoneyRecordlist.setCanLoadMore(true);
				loadData();

			}
		});
		clDrawMoneyRecordlist.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page++;
				loadData();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	private void loadData() {
		MyApplication myApp = MyApplication.getApplication();
		if (TextUtils.isEmpty(myApp.getDigitalid())) {
			// 参数为空
			alertToast(R.string.error_param);
		} else {
			// Sends the current page with the user id; without a digitalid no request is made and
			// an error toast is shown.
			postRequest(1019,ClickToWinApiUrl.BASEDDZURL + "withdrawItem", new BasicNameValuePair("user_id", myApp.getDigitalid()),
					new BasicNameValuePair("page", "" + page));
		}
	}

	// 网络请求错误
	@Override
	protected void onHttpFailure(int tag) {
		alertToast(R.string.error_nonet);
		switch (tag) {
		case 1019:
			// Undoes the load-more increment, so going from page 3 back to 2 lets the next
			// load-more ask for page 3 again; page 1 never drops below 1.
			if (page > 1) {
				page--;
			}
			clDrawMoneyRecordlist.onRefreshComplete();
			clDrawMoneyRecordlist.onLoadMoreComplete();
			clDrawMoneyRecordlist.hiddFooterView();
			break;
		}
		super.onHttpFailure(tag);
	}

	// 网络请求开始
	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
	}

	// 网络请求成功
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		switch (tag) {
		case 1019:
			// Ends both the refresh and load-more indicators before parsing, whichever one started
			// the request.
			clDrawMoneyRecordlist.onRefreshComplete();
			clDrawMoneyRecordlist.onLoadMoreComplete();
			SetData(jsonResult);
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	public void SetData(String jsonResult) {

		DrawRecordItemBean dataBean = null;
		
		try {
			dataBean = JSONObject.parseObject(jsonResult, DrawRecordItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (dataBean.status == 0) {
			if (dataBean.data != null && dataBean.data.size() > 0) {
				// Page 1 also switches the state view to content, so an earlier empty state is
				// cleared.
				if (page == 1) {
					multiStateViewDrawMoneyRecord.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					mAdapter.setDataList(dataBean.data);
				} else {
					mAdapter.addDataList(dataBean.data);
				}
				// The footer is hidden only when the loaded count equals the server count exactly,
				// so with a count of 25 and pages of 10, 10 and 5 it hides after the third page.
				if (mAdapter.getCount() == dataBean.count) {
					stopRefresh();
				}
			} else {
				// An empty first page shows the empty state with its hint text, while an empty
				// later page just ends paging.
				if (page == 1) {
					multiStateViewDrawMoneyRecord.setViewState(MultiStateView.VIEW_STATE_EMPTY);
					noDataTextView.setText("暂无提现记录");
				}
				stopRefresh();
			}
		} else {
			stopRefresh();
			alertToast(dataBean.info);
		}

	}

	/**
	 * Hides the list footer, which is how this class stops further load-more.
	 */
	protected void stopRefresh() {
		clDrawMoneyRecordlist.hiddFooterView();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			getActivity().finish();
			break;

		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
