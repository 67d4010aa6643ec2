/*
 * Shows the user's feedback list page by page. initView resets to page 1, sets a new adapter and
 * posts request 1178 to feedBackList with the user id and page. Pull-to-refresh returns to page 1,
 * and load-more asks for the next page. setData replaces the rows for page 1 and appends them for
 * later pages. Every step shares the page field, which is stepped back when a later page fails, so
 * the next load-more asks for that page again.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyAdviceDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyAdviceAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class MyAdviceFragment extends BaseFragment {

	@Bind(R.id.multiStateView)
	MultiStateView multiStateView;
	@Bind(R.id.text_no_data_hint)
	TextView noDataTextView;
	@Bind(R.id.public_customlistview)
	CustomListView publicCustomlistview;

	private MyAdviceAdapter mAdapter;
	/**
	 * Number of the page last requested; starts at 1 and is reset to 1 by initData and by refresh.
	 */
	private int page = 1;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.public_custom_no_divider_listview;
	}

	@Override
	protected void initView(View rootView) {
		initData();
	}
	private void initData() {
		page = 1;
		publicCustomlistview.setCanLoadMore(true);
		mAdapter = new MyAdviceAdapter(parentContext);
		publicCustomlistview.setAdapter(mAdapter);
		requestReplyData();
	}

	public void requestReplyData() {
		postRequest(
				1178,
				Statics.URL_PHP + "feedBackList",
				new BasicNameValuePair("user_id", MyApplication
						.getApplication().getDigitalid()),
				new BasicNameValuePair("page", page + ""));
	}

	@Override
	protected void initListener() {
		publicCustomlistview
				.setOnRefreshListener(new CustomListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						publicCustomlistview.setCanLoadMore(true);
						page = 1;
						requestReplyData();
					}

				});

		publicCustomlistview
				.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						// page moves forward before the request; onHttpFailure and a non-zero
						// status in setData step it back.
						page = page+1;
						requestReplyData();
					}

				});
	}

	@Override
	protected void onHttpFailure(int requestCode) {
		super.onHttpFailure(requestCode);
		alertToast(R.string.error_nonet);
		GalveTecTools.stopProgress();
		// If page 3 fails, page drops to 2, so the next load-more asks for page 3 again; page 1 is
		// never lowered.
		if (requestCode == 1178) {
			publicCustomlistview.onRefreshComplete();
			publicCustomlistview.onLoadMoreComplete();
			publicCustomlistview.hiddFooterView();
			if (page > 1) {
				page = page-1;
			}
		}
	}

	@Override
	protected void onHttpSuccess(int requestCode, String response) {
		super.onHttpSuccess(requestCode, response);
		GalveTecTools.stopProgress();
		if (requestCode == 1178) {
			publicCustomlistview.onRefreshComplete();
			publicCustomlistview.onLoadMoreComplete();
			setData(response);
		}
	}

	/**
	 * Parses the reply with Gson and returns without changes on a parse error. Status 0 with rows
	 * replaces them on page 1 and appends them on later pages. Any other status hides the footer,
	 * steps page back and shows bean.info.
	 */
	public void setData(String response) {
		MyAdviceDataBean bean = null;
		try {
			Gson gson = new Gson();
			bean = gson.fromJson(
					response,
					MyAdviceDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (bean.status == 0) {
			if (bean.data != null && bean.data.size() > 0) {
				if(page == 1){
					 multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					mAdapter.setDataList(bean.data);
				}else{
					mAdapter.addDataList(bean.data);
				}
				// Load-more stops once the adapter holds as many rows as bean.count reports: with
				// count 25 and pages of 10, 10 and 5 rows, the third reply brings the adapter to
				// 25.
				if(mAdapter.getCount() == bean.count){
					publicCustomlistview.setCanLoadMore(false);
				}
			} else {
				// An empty page 1 switches to the empty state and sets the hint text; an empty
				// later page only hides the footer and keeps the rows already shown.
				if(page == 1){multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
				noDataTextView.setText("当前没有咨询问题");}
				publicCustomlistview.hiddFooterView();
			}
		} else {
			publicCustomlistview.hiddFooterView();
			if (page > 1) {
				page = page-1;
			}
			alertToast(bean.info);
		}
	}

	@Override
	protected void initUtils() {
	}

}
