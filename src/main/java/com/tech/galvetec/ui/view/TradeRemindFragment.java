/*
 * Shows a paged list of trade reminders, filtered by the type argument, which is sent as the
 * status parameter. initView resets to page 1 with a fresh adapter and requests the first page.
 * Pull-to-refresh starts over at page 1, and load-more advances pageNo before requesting. Every
 * request posts to pushLog under code 1055. setListData replaces the list on page 1, appends on
 * later pages and stops load-more once the adapter holds the server's count.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyTrackRemindListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.TrackRemindAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 *  交易提醒页面
 */
public class TradeRemindFragment extends BaseFragment {

	/**
	 * 1-based page number sent with each request; setListData uses it to choose between replacing
	 * and appending.
	 */
	private int pageNo = 1;
	private int type = 0;
	private TrackRemindAdapter mAdapter;
	MultiStateView multiStateView;
	CustomListView customListView;
	TextView noDataTextView;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.public_custom_no_divider_listview;
	}

	@Override
	protected void initUtils() {
		if (getArguments() != null) {
			type = getArguments().getInt("type",0);
		}
	}

	@Override
	protected void initView(View paramView) {
		initData();
	}

	/**
	 * A new adapter is set on every call, so calling this again drops the rows shown and reloads
	 * from page 1.
	 */
	public void initData() {
		pageNo = 1;
		customListView.setCanLoadMore(true);
		mAdapter = new TrackRemindAdapter(parentContext);
		customListView.setAdapter(mAdapter);
		requestData();
	}

	private void requestData() {
		MyApplication mApplication = MyApplication.getApplication();
		// The user id is read from the application object at each request rather than being kept
		// in the fragment.
		postRequest(1055, Statics.URL_PHP + "pushLog",
				new BasicNameValuePair("page", String.valueOf(pageNo)), new BasicNameValuePair("user_id", mApplication.getDigitalid()), new BasicNameValuePair("status", String.valueOf(type)));
	}

	@Override
	protected void initListener() {
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				customListView.setCanLoadMore(true);
				requestData();
			}
		});
		customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				pageNo++;
				requestData();
			}
		});
	}

	@Override
	protected void onHttpFailure(int requestCode) {
		super.onHttpFailure(requestCode);
		// Only the list request ends the refresh, load-more and footer indicators; the no-network
		// toast is shown for any code.
		if (requestCode == 1055) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			customListView.hiddFooterView();
		}
		alertToast(R.string.error_nonet);

	}

	@Override
	protected void onHttpSuccess(int requestCode, String result) {
		super.onHttpSuccess(requestCode, result);
		switch (requestCode) {
		case 1055:
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			setListData(result);
			break;
		default:
			break;
		}
	}

	private void setListData(String result) {
		MyTrackRemindListBean mRemindListBean = null;
		try {
			mRemindListBean = JSONObject.parseObject(result, MyTrackRemindListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}
		// fastjson returns null for an empty body, which is handled like a parse error.
		if (mRemindListBean == null) {
			alertToast(R.string.error_json);
			return;
		}
		if (mRemindListBean.status == 0) {
			if (mRemindListBean.data != null && mRemindListBean.data.entrust != null && mRemindListBean.data.entrust.size() > 0) {
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					mAdapter.setDataList(mRemindListBean.data.entrust);
				} else {
					mAdapter.addDataList(mRemindListBean.data.entrust);
				}
				// count is the server's total; once the adapter reaches it, load-more stays off
				// until a refresh turns it back on.
				if (mAdapter.getCount() == mRemindListBean.count) {
					customListView.setCanLoadMore(false);
				}
			} else {
				// An empty first page shows the empty state, while an empty later page only shows
				// a toast and keeps the rows already loaded.
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
					noDataTextView.setText("当前没有交易提醒");
				} else {
					alertToast(R.string.error_nulldata);
				}
				customListView.hiddFooterView();
			}
		} else {
			alertToast(mRemindListBean.info);
			customListView.hiddFooterView();
		}

	}
}
