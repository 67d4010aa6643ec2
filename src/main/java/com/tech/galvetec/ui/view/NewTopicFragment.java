/*
 * Shows a paged list of hot topics under a horizontal strip of topic categories, and lets the user
 * follow or unfollow a topic's author from a row. Each request goes through the base class's
 * postRequest and comes back by request code in onHttpSuccess or onHttpFailure: 1002 for a topic
 * page, 1003 for the categories, and 1126 or 1127 for follow and unfollow. pageNo is shared by the
 * refresh and load-more listeners and by the result handlers, which roll it back when a later page
 * fails. initUtils must run before initView, which builds the header and the adapter that
 * initListener then uses.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.NewTopicDataBean;
import com.tech.galvetec.community.bean.NewTopicListBean;
import com.tech.galvetec.community.bean.TopicTypeListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.PostingDetailsActivity;
import com.tech.galvetec.ui.adapter.NewTopicAdapter;
import com.tech.galvetec.ui.adapter.NewTopicHeaderTypeAdapter;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;

import org.apache.http.message.BasicNameValuePair;

/**
 * 最热话题
 */

public class NewTopicFragment extends BaseFragment implements AdapterView.OnItemClickListener, NewTopicAdapter.SetToCallBack {
	int _talking_data_codeless_plugin_modified;
	private LinearLayout topicTypeLinearLayout;
	private NewTopicHeaderTypeAdapter newTopicHeaderTypeAdapter;
	private CustomListView customListView;
	private LayoutInflater layoutInflater;
	private FragmentActivity fragmentActivity;

	/**
	 * Package-private so NewTopicFragment$$ViewBinder can assign these two views directly.
	 */
	MultiStateView multiStateView;
	TextView noDataTextView;

	private View headView;
	private RecyclerView home_recyclerview;

	/**
	 * Adapter row index of the last follow or unfollow tap, kept so the 1126/1127 success handler
	 * redraws that same row.
	 */
	private int currentPosition;

	/**
	 * 1-based page sent as the page parameter; at 1 a response replaces the list, and higher
	 * values append to it.
	 */
	private int pageNo=1;

	private NewTopicAdapter newTopicAdapter;


	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_community_content_layout;
	}


	@Override
	protected void initUtils() {
		fragmentActivity = getActivity();
	}

	@Override
	protected void initView(View contentView) {
		layoutInflater = LayoutInflater.from(fragmentActivity);
		customListView = (CustomListView) contentView.findViewById(R.id.public_community_customlistview);

		// The header holds the category strip and is added to the list before initData sets the
		// list's adapter.
		headView = layoutInflater.inflate(R.layout.new_topic_header_layout, null);
		home_recyclerview = (RecyclerView) headView.findViewById(R.id.recyclerview_new_topic_header);
		topicTypeLinearLayout = (LinearLayout) headView.findViewById(R.id.ll_new_topic_type_header);
		home_recyclerview.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(parentContext,LinearLayoutManager.HORIZONTAL,false);
		home_recyclerview.setLayoutManager(layoutManager);
		//初始化顶部分类列表
		newTopicHeaderTypeAdapter = new NewTopicHeaderTypeAdapter(parentContext);
		home_recyclerview.setAdapter(newTopicHeaderTypeAdapter);
		customListView.addHeaderView(headView);

		initData();
	}

	/**
	 * Starts from page one with a fresh adapter and load-more re-enabled, then requests the first
	 * topic page and the categories.
	 */
	private void initData() {
		pageNo = 1;
		customListView.setCanLoadMore(true);
		newTopicAdapter = new NewTopicAdapter(fragmentActivity);
		customListView.setAdapter(newTopicAdapter);
		requestNewTopic();

		requestTopicType();
	}
	//	获取话题分类
	private void requestTopicType() {
		postRequest(1003, Statics.URL_PHP + "threadCate", new BasicNameValuePair("type","0"));
	}
	//	请求最热话题列表
	private void requestNewTopic() {
		postRequest(1002, Statics.URL_PHP + "hotThread",
				new BasicNameValuePair("user_id",MyApplication.getApplication().getDigitalid()),
				new BasicNameValuePair("page",String.valueOf(pageNo)));
	}
	@Override
	protected void initListener() {
		// newTopicAdapter is created in initData, so this must run after initView or the call hits
		// a null adapter.
		newTopicAdapter.setCallBack(NewTopicFragment.this);
		customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Keeps the current adapter; the page-one response then replaces its rows through
				// setDataList.
				requestTopicType();
				pageNo = 1;
				customListView.setCanLoadMore(true);
				requestNewTopic();


			}
		});
		customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Raised before the request so the page parameter asks for the next page; a failed
				// or rejected response rolls it back.
				pageNo++;
				requestNewTopic();
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first two positions are treated as non-topic rows, so position 2 maps to data index
		// 0; for example, position 5 opens index 3.
		if (position <= 1) {
			return;
		}
		position = position - 2;
		// Ignores positions past the last topic.
		if (position >= newTopicAdapter.getDataList().size()) {
			return;
		}
		NewTopicDataBean boutiqueListBean = newTopicAdapter.getDataList().get(position);
		Intent intent = new Intent(getActivity(), PostingDetailsActivity.class);
		intent.putExtra("home_new_topic_enter_details_data", boutiqueListBean.thread_id);
		startActivity(intent);
	}

	@Override
	public void toRequest(NewTopicDataBean data, int position) {
		if (data == null) {
			return;
		}
		currentPosition = position;
		MyApplication application=MyApplication.getApplication();
		GalveTecTools.showProgress(parentContext);
		if (data.isconcer==0) {
			postRequest(1126, Statics.URL_PHP + "addConcern",
					new BasicNameValuePair("user_id",application.getDigitalid()),
					new BasicNameValuePair("user_name",MyApplication.userName),
					new BasicNameValuePair("concern_user_id",data.user_id),
					new BasicNameValuePair("concern_user_name",data.user_name));
		}else{
			postRequest(1127, Statics.URL_PHP + "removeConcern",
					new BasicNameValuePair("user_id",application.getDigitalid()),
					new BasicNameValuePair("concern_user_id",data.user_id));
		}
	}
	@Override
	protected void onHttpFailure(int requestCode) {
		super.onHttpFailure(requestCode);
		switch (requestCode) {
			case 1002:
				customListView.onRefreshComplete();
				customListView.onLoadMoreComplete();
				customListView.hiddFooterView();
				// Rolls back the page that failed so the next load-more asks for it again: pageNo
				// 3 becomes 2, and onLoadMore raises it back to 3.
				if (pageNo > 1) {
					pageNo--;
				}
				break;
			case 1126:
			case 1127:
				GalveTecTools.stopProgress();
				break;
			default:
				break;
		}
		// Shown for every failed code, including 1003.
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpSuccess(int requestCode, String resultString) {
		super.onHttpSuccess(requestCode, resultString);
		switch (requestCode) {
			case 1002:
				customListView.onRefreshComplete();
				customListView.onLoadMoreComplete();
				setRecordListData(resultString);
				break;
			case 1003:
				setTopicTypeListData(resultString);
				break;
			case 1126:
			case 1127:
				GalveTecTools.stopProgress();
				try{
					BaseResultBean baseResultBean = new Gson().fromJson(resultString, BaseResultBean.class);
					// Only status 0 redraws the tapped row; other statuses show the server's info
					// text, and a parse error is only logged.
					if (baseResultBean.status == 0) {
						newTopicAdapter.updateSingleRow(customListView, currentPosition, 1);
						GalveTecTools.showCustomToast(parentContext, baseResultBean.info, 0);
					} else {
						alertToast(baseResultBean.info);
					}
				}catch (Exception e){
					e.printStackTrace();
				}

				break;
			default:
				break;
		}
	}

	private void setTopicTypeListData(String str) {
		TopicTypeListBean boutiqueListBean;
		try {
			boutiqueListBean = JSONObject.parseObject(str, TopicTypeListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}
		// A non-zero status leaves the strip as it is; an empty or missing list hides the whole
		// category area of the header.
		if (boutiqueListBean != null && boutiqueListBean.status == 0) {
			if (boutiqueListBean.data != null && boutiqueListBean.data.size() > 0) {
				newTopicHeaderTypeAdapter.setDataList(boutiqueListBean.data);
				} else {
				topicTypeLinearLayout.setVisibility(View.GONE);
			}
		}
	}
	private void setRecordListData(String str) {
		NewTopicListBean boutiqueListBean;
		try {
			boutiqueListBean = JSONObject.parseObject(str, NewTopicListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}
		if (boutiqueListBean != null && boutiqueListBean.status == 0) {
			if (boutiqueListBean.data != null && boutiqueListBean.data.size() > 0) {
				// Page one replaces the rows and switches the container to its content state;
				// later pages append.
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					newTopicAdapter.setDataList(boutiqueListBean.data);
				} else {
					newTopicAdapter.addDataList(boutiqueListBean.data);
				}
				// Load-more stops once the adapter holds as many rows as the server's count, for
				// example 25 rows against a count of 25.
				if (newTopicAdapter.getCount() == boutiqueListBean.count) {
					customListView.setCanLoadMore(false);
				}
			} else {
				// An empty first page shows the empty state with its hint; an empty later page
				// only shows a toast.
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
					noDataTextView.setText("当前没有最热话题");
				} else {
					alertToast("当前没有更多数据");
				}
				customListView.hiddFooterView();
			}
		} else {
			// A rejected response hides the footer and undoes the pageNo increment, as the failure
			// path does.
			customListView.hiddFooterView();
			if (pageNo > 1) {
				pageNo--;
			}
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser) {
			MediaManager.getInstance().release();
		}
	}
}
