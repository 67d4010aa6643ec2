/*
 * Shows a paged list of the user's competitions and returns the chosen one to the screen that
 * opened it. initUtils reads the group id from the intent, and initView builds the adapter and
 * requests the first page. The refresh and load-more listeners set pageNo before posting again
 * under request code 1041. setRecordListData replaces the adapter's rows on page 1 and appends
 * them on later pages. Tapping a row packs that row's fields into a result intent with code 2004
 * and finishes the screen.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.model.MyCompetitionListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CompetitionChangeAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.http.message.BasicNameValuePair;

public class CompetitionChangeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView img_callback;
	private TextView tv_title;
	private CustomListView customListView;
	/**
	 * One-based page number sent with each request. setRecordListData reads it to choose between
	 * replacing and appending, so it must be set before requestData is called.
	 */
	private int pageNo = 1;

	private MyApplication myApplication;

	private CompetitionChangeAdapter changeAdapter;
	/**
	 * Read from the "competition_group_id" extra and handed to the adapter when it is built; it is
	 * null if the caller left the extra out.
	 */
	private String groupIdString = "";

	@Override
	protected void initUtils() {
		myApplication = MyApplication.getApplication();
		groupIdString = getIntent().getStringExtra("competition_group_id");
	}

	@Override
	protected void initView() {
		img_callback = (ImageView) findViewById(R.id.img_callback);
		img_callback.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("大赛切换");
		customListView = (CustomListView) findViewById(R.id.public_customlistview);
		initData();
	}

	private void initData() {
		pageNo = 1;
		// Turns load-more back on before page 1 is fetched, because an earlier response may have
		// hidden the footer.
		customListView.setCanLoadMore(true);
		changeAdapter = new CompetitionChangeAdapter(this, groupIdString);
		customListView.setAdapter(changeAdapter);
		requestData();
	}

	private void requestData() {
		// The reply comes back through onHttpSuccess or onHttpFailure tagged with 1041, and both
		// of them settle the list's spinners.
		postRequest(1041, Statics.URL_PHP + "userGroup", new BasicNameValuePair("user_id", MyApplication.digitalid), new BasicNameValuePair("status", "4"), new BasicNameValuePair("page", pageNo + ""));
	}

	@Override
	protected void initListener() {
		img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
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
				// Incremented before the request, so when the reply arrives setRecordListData sees
				// a value above 1 and appends the rows.
				pageNo++;
				requestData();
			}
		});
	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_teamchange;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_callback:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击事件
		if (changeAdapter.getDataList() == null) {
			return;
		}
		// position - 1 skips one leading row in the list view, so tapping position 3 reads list
		// index 2.
		MyCompetitionDataBean rdb = changeAdapter.getDataList().get(position - 1);
		Intent dataIntent = new Intent();
		dataIntent.putExtra("group_name", rdb.name);
		dataIntent.putExtra("web_id", rdb.web_id);
		dataIntent.putExtra("group_id", rdb.group_id);
		dataIntent.putExtra("status", rdb.zhuangtai);
        dataIntent.putExtra("reminder_hint", rdb.close_tips);
		
		// The opener receives these extras in onActivityResult with result code 2004.
		setResult(2004, dataIntent);
		this.finish();
	}

	@Override
	protected void onHttpFailure(int requestCode) {
		super.onHttpFailure(requestCode);
		if (requestCode == 1041) {
			customListView.onRefreshComplete();
			// Both the refresh and the load-more indicators are stopped, because the failing
			// request may have come from either one.
			customListView.onLoadMoreComplete();
			customListView.hiddFooterView();
		}
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpSuccess(int requestCode, String tag) {
		super.onHttpSuccess(requestCode, tag);
		if (requestCode == 1041) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			setRecordListData(tag);
		}
	}

	private void setRecordListData(String tag) {
		MyCompetitionListBean memberListBean;
		try {
			// If the body cannot be parsed, a toast is shown and the method returns, leaving the
			// current rows unchanged.
			memberListBean = JSONObject.parseObject(tag, MyCompetitionListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}
		// Status 0 means success; any other status only hides the footer and shows nothing more.
		if (memberListBean.status == 0) {
			if (memberListBean.data != null && memberListBean.data.size() > 0) {
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					changeAdapter.setDataList(memberListBean.data);
				} else {
					changeAdapter.addDataList(memberListBean.data);
				}
				// Paging stops once the adapter holds the server's total. For example, with count
				// 25, after pages add 10, 10 and 5 rows the adapter count reaches 25 and the
				// footer is hidden.
				if (changeAdapter.getCount() == memberListBean.count) {
					customListView.hiddFooterView();
				}
			} else {
				// An empty first page switches to the empty state with a hint, while an empty
				// later page only shows a toast; in both cases paging ends.
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
					noDataTextView.setText("当前没有参加大赛，快去参加大赛吧");
				} else {
					alertToast(R.string.error_nulldata);
				}
				customListView.hiddFooterView();
			}
		} else {
			customListView.hiddFooterView();
		}
	}

	/**
	 * Filled in by the view binder; null before bind and after unbind.
	 */
	MultiStateView multiStateView;
	TextView noDataTextView;

}
