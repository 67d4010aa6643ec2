/*
 * Shows one of several ranking lists of traders, chosen by the int intent extra "status" (default
 * 1), which sets the title, the endpoint name and an optional type parameter. Pages are requested
 * under tag 1015, parsed into TrackerUser rows and shown through ExpertsShowAdapter in a
 * pull-to-refresh CustomListView. Tapping a row opens UserDetailActivity and remembers that row,
 * so a later ConcernEvent can update its follow flag. TrackerUser events from the EventBus send
 * add or remove concern requests (tags 1126 and 1127), and a successful reply updates one row
 * through the adapter.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ConcernEvent;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.TrackerUser;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.ExpertsShowAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 牛人榜
 */

public class ExpertsActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = ExpertsActivity.class.getName();

	@Bind(R.id.tv_title)
	TextView titleTextView;
	@Bind(R.id.img_callback)
	ImageView backImageView;
	@Bind(R.id.public_customlistview)
	CustomListView customListView;
	@Bind(R.id.multiStateView)
	MultiStateView multiStateView;
	@Bind(R.id.text_no_data_hint)
	TextView noDataTextView;
	private ExpertsShowAdapter mAdapter;
	/**
	 * Ranking kind from the intent; it is also passed to the adapter and to each TrackerUser, and
	 * it picks the empty-list hint.
	 */
	private int type;
	/**
	 * Sent as the type parameter; only types 4, 5 and 6 set it, all three on the yinglilv
	 * endpoint, so every other list sends an empty string.
	 */
	private String paramsType = "";
	private String urlName;// 请求的Url名称
	private int pageNo = 1;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_experts;
	}

	@Override
	protected void initUtils() {
		// Registered here and unregistered in onDestroy, so the bus stops delivering events once
		// the activity is gone.
		EventBus.getDefault().register(this);
		type = getIntent().getIntExtra("status", 1);
	}

	@Override
	protected void initView() {

		if (type == 1) {
			titleTextView.setText(R.string.title_experts_profitableman);
			urlName = "niuren";
		} else if (type == 2) {
			titleTextView.setText(R.string.title_hot_profitableman);
			urlName = "renqi";
		} else if (type == 4) {
			titleTextView.setText(R.string.ll_total_profit_rank);
			paramsType = "zongup";
			urlName = "yinglilv";
		} else if (type == 5) {
			titleTextView.setText(R.string.ll_month_profit_rank);
			paramsType = "lastmonthup";
			urlName = "yinglilv";
		} else if (type == 6) {
			titleTextView.setText(R.string.ll_stock_select_expert);
			paramsType = "successup";// 正确率
			urlName = "yinglilv";
		} else if (type == 7) {
			titleTextView.setText(R.string.ll_stock_activate_player);
			urlName = "active_niuren";
		} else if (type == 8) {
			titleTextView.setText(R.string.title_hot_steadyman);
			urlName = "wenjian_niuren";
		}else if(type ==9){
			titleTextView.setText(R.string.title_recommend_yman);
			urlName = "recommend_niuren";
		}
		initData();
	}

	/**
	 * Starts from page 1 with a new, empty adapter and load-more enabled, then requests the first
	 * page.
	 */
	private void initData() {
		pageNo = 1;
		customListView.setCanLoadMore(true);
		mAdapter = new ExpertsShowAdapter(this, type);
		customListView.setAdapter(mAdapter);
		requestUrl();
	}

	private void requestUrl() {
		postRequest(1015,
				Statics.URL_PHP + urlName,
				new BasicNameValuePair("user_id", MyApplication
						.getApplication().getDigitalid()),
				new BasicNameValuePair("page", String.valueOf(pageNo)),
				new BasicNameValuePair("type", paramsType));
	}

	@Override
	protected void initListener() {

		backImageView.setOnClickListener(this);
		customListView.setOnItemClickListener(itemClick);
		customListView
				.setOnRefreshListener(new CustomListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						pageNo = 1;
						customListView.setCanLoadMore(true);
						requestUrl();
					}
				});
		customListView
				.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
					public void onLoadMore() {
						pageNo++;
						requestUrl();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		}

	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			List<TrackerUser> dataList = mAdapter.getDataList();
			// List position 0 is not a data row, so position p maps to index p - 1; e.g. position
			// 3 opens dataList.get(2), and positions outside 1..size are ignored.
			if (dataList != null && position >= 1
					&& position <= dataList.size()) {
				mposition = position - 1;
				TrackerUser tu = dataList.get(position - 1);
				Intent intent = new Intent(ExpertsActivity.this,
						UserDetailActivity.class);
				intent.putExtra("userid", tu.trackId);
				intent.putExtra("username", tu.trackName);
				ExpertsActivity.this.startActivity(intent);
			}
		}
	};
	/**
	 * Index of the row last opened; a ConcernEvent writes into this row, and the index stays 0
	 * until a row is tapped.
	 */
	private int mposition;// 关注的记录角标

	/**
	 * Runs on the main thread, so it may touch the adapter directly; the event's message becomes
	 * the row's guanzhu value and the list is redrawn.
	 */
	public void onEventMainThread(ConcernEvent event) {
		List<TrackerUser> dataList = mAdapter.getDataList();
		if (dataList != null && dataList.size() > 0) {
			dataList.get(mposition).guanzhu = event.getMsg();
			mAdapter.notifyDataSetChanged();
		}
	}

	public void onEvent(PublicStringEvent event) {
		// Reloads page 1 when user data changes, keeping the current rows until the reply replaces
		// them.
		if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
			pageNo = 1;
			customListView.setCanLoadMore(true);
			requestUrl();
		}
	}

	public void onEvent(TrackerUser event) {
		MyApplication myApplication = MyApplication.getApplication();
		// "ready" sends addConcern (tag 1126), whose success sets the row to "already"; any other
		// value sends removeConcern (tag 1127), whose success sets it back to "ready".
		if ("ready".equals(event.guanzhu)) {
			postRequest(1126,
					Statics.URL_PHP + "addConcern", new BasicNameValuePair(
							"user_id", myApplication.getDigitalid()),
					new BasicNameValuePair("user_name",
							MyApplication.userName), new BasicNameValuePair(
							"concern_user_id", event.trackId),
					new BasicNameValuePair("concern_user_name",
							event.trackName), new BasicNameValuePair(
							"group_id", myApplication.getGroupId()),
					new BasicNameValuePair("concerner_gid", event.trackGid),
					new BasicNameValuePair("web_id", event.webId));
		} else {
			postRequest(1127,
					Statics.URL_PHP + "removeConcern", new BasicNameValuePair(
							"user_id", myApplication.getDigitalid()),
					new BasicNameValuePair("concern_user_id", event.trackId));
		}
	}

	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		switch (tag) {
		case 1015:
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			// Steps the page back after a failed load-more so the same page is asked for again: a
			// failed page 3 leaves pageNo at 2, and the next load-more requests 3.
			if (pageNo > 1) {
				pageNo--;
			}
			break;
		}
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		switch (tag) {
		case 1015:
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			setRecordListData(jsonResult);
			break;
		case 1126:
		case 1127:
			try {
				BaseResultBean resultBean = new Gson().fromJson(jsonResult,
						BaseResultBean.class);
				// The row changes only on status 0, but the server's info text is shown either
				// way; a reply Gson cannot parse is only logged.
				if (resultBean.status == 0) {
					if (tag == 1126) {
						mAdapter.updateSingleRow(customListView,
								"already");
					} else {
						mAdapter.updateSingleRow(customListView,
								"ready");
					}
				}
				alertToast(resultBean.info);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	private void setRecordListData(String jsonResult) {
		if (TextUtils.isEmpty(jsonResult)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(jsonResult);
			String status = obj.optString("status");
			int totalCount = obj.optInt("count");
			// Status is read with optString, so both "0" and a numeric 0 in the JSON match; any
			// other status leaves the list unchanged.
			if (status.equals("0")) {
				JSONArray arry = obj.optJSONArray("data");
				if (arry != null) {
					int length = arry.length();
					ArrayList<TrackerUser> datas = new ArrayList<TrackerUser>();
					for (int i = 0; i < length; i++) {
						JSONObject o = arry.getJSONObject(i);
						TrackerUser tu = new TrackerUser(o, type);
						datas.add(tu);
					}
					if (datas != null && datas.size() > 0) {
						// Page 1 replaces the list and shows the content state; later pages are
						// appended.
						if (pageNo == 1) {
							multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
							mAdapter.setDataList(datas);
						} else {
							mAdapter.addDataList(datas);
						}
						// Hides the footer once every row is loaded, e.g. 40 rows held with count
						// 40; a missing count reads as 0.
						if (mAdapter.getCount() == totalCount) {
							customListView.hiddFooterView();
						}

					} else {
						if (pageNo == 1) {
							setNoDataShow();
						}
					}
				} else {
					if (pageNo == 1) {
						setNoDataShow();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the hint text by type and switches to the empty state; a type without a branch keeps
	 * the generic text.
	 */
	private void setNoDataShow() {
		String hintString = "暂无数据";
		if (type == 1) {
			hintString = "暂无盈利牛人";
		} else if (type == 2) {
			hintString = "暂无人气牛人";
		} else if (type == 4) {
			hintString = "暂无总盈利榜牛人";
		} else if (type == 5) {
			hintString = "暂无月盈利榜牛人";
		} else if (type == 6) {
			hintString = "暂无常胜牛人";
		} else if (type == 7) {
			hintString = "暂无活跃牛人";
		} else if (type == 8) {
			hintString = "暂无稳健牛人";
		}else if(type == 9){
			hintString = "暂无推荐牛人";
		}
		multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
		noDataTextView.setText(hintString);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
