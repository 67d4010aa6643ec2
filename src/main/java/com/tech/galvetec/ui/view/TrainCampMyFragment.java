/*
 * Shows the logged-in user's training camps in a paged two-column list, and opens an item's url in
 * a browser when it is tapped. Pull-to-refresh and the user-data event call freshData, which
 * resets the page and count. Load-more advances the page. Both paths go through getListData, which
 * posts request 1203 with the user id and page. onHttpSuccess replaces the list on page 1 and
 * appends on later pages, tracking mCurrentCount against the server's totalCount to decide when
 * paging stops.
 */
package com.tech.galvetec.ui.view;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeTrainCampMineBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.rladapter.HomeCampMineAdater;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class TrainCampMyFragment extends BaseFragment {

	LRecyclerView recyclerView;
	MultiStateView multiStateView;
	TextView tvNoData;

	private LRecyclerViewAdapter mLRecyclerViewAdapter;
	int _talking_data_codeless_plugin_modified;
	private HomeCampMineAdater campAdater;
	/**
	 * page starts at 1. totalCount is the server's countX and is the limit for load-more.
	 */
	private int page = 1, totalCount;// 总数

	/**
	 * Items received so far across all pages. updateData checks it, and onLoadMore compares it
	 * with totalCount.
	 */
	private int mCurrentCount = 0;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.public_custom_recyclerview;
	}

	@Override
	protected void initUtils() {
		// The check keeps a repeated initUtils call from registering the fragment twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);// 注册eventbus
		}
	}

	/**
	 * EventBus calls this for each posted PublicStringEvent. A user-data change reloads from page
	 * 1. The status key only empties the list and sends no request.
	 */
	public void onEvent(PublicStringEvent ob) {
		if (Const.BROADCAST_UPDATE_USER_DATA.equals(ob.getKey())) {// 用户信息变化时更新
			freshData();
		} else if ("update_user_status".equals(ob.getKey())) {
			campAdater.clear();
			mLRecyclerViewAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initView(View view) {
		initRecyclerView();
	}

	private void initRecyclerView() {
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(parentContext, 2));
		campAdater = new HomeCampMineAdater(parentContext);
		// The list and the item click listener use the wrapper adapter, while the data itself
		// lives in campAdater.
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(campAdater);
		recyclerView.setAdapter(mLRecyclerViewAdapter);
		recyclerView.setLoadMoreEnabled(true);
	}

	@Override
	protected void initListener() {

		mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// position indexes campAdater's data list directly, and a null entry is ignored.
				HomeTrainCampMineBean.DataBean.ListBean info = campAdater
						.getDataList().get(position);
				if (info == null)
					return;
				GalveTecTools.goBrower(parentContext, info.url);
			}
		});
		recyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				freshData();
			}
		});
		recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// With totalCount 25 and 20 items loaded, page 3 is requested. Once 25 items are
				// loaded, setNoMore stops further loading.
				if (mCurrentCount < totalCount) {
					page++;
					getListData();
				} else {
					recyclerView.setNoMore(true);
				}
			}
		});
		recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
			@Override
			public void reload() {
				// Retries the current page without changing page.
				getListData();
			}
		});
		// Starts the first load through the refresh listener, so the listeners must be set before
		// this call.
		recyclerView.refresh();
	}

	public void freshData() {
		mCurrentCount = 0;
		page = 1;
		getListData();
	}

	private void getListData() {
		// Without a logged-in user no request is sent; the refresh or load-more indicator is
		// still finished.
		if (!MyApplication.getApplication().isLogin()) {
			recyclerView.refreshComplete(10);
			return;
		}
		// The request code 1203 routes the reply to the matching case in onHttpSuccess.
		postRequest(1203, Statics.URL_PHP + "campMy",
				new BasicNameValuePair("user_id", MyApplication
						.getApplication().getDigitalid()),
				new BasicNameValuePair("page", page + ""));
	}

	public void updateData() {
		// A refresh is forced only once something has loaded, and only after a 500 ms delay.
		if (mCurrentCount > 0) {
			baseHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					recyclerView.forceToRefresh();
				}
			}, 500);
		}
	}

	@Override
	protected void onHttpFailure(int requestCode) {
		super.onHttpFailure(requestCode);
		// The indicator is finished on failure as well as on success.
		recyclerView.refreshComplete(10);
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpSuccess(int requestCode, String response) {
		super.onHttpSuccess(requestCode, response);
		recyclerView.refreshComplete(10);
		switch (requestCode) {
		case 1203:
			try {
				Gson gson = new Gson();
				HomeTrainCampMineBean list = gson.fromJson(response,
						HomeTrainCampMineBean.class);
				// Only status 0 is handled as data. Any other status shows the server's info text.
				if (list.status == 0) {
					if (list.data != null) {
						// totalCount is updated even when the reply holds no items.
						totalCount = list.data.countX;
					}
					if (list.data != null
							&& list.data.list != null
							&& list.data.list.size() > 0) {
						if (page == 1) {
							multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
							mCurrentCount = list.data.list.size();
							campAdater.setDataList(list.data.list);
						} else {
							mCurrentCount += list.data.list.size();
							campAdater.addAll(list.data.list);
						}
					} else {
						// An empty later page keeps the items already shown. An empty first page
						// switches to the empty state with a hint.
						if (page == 1) {
							tvNoData.setText("当前没有参加训练营");
							multiStateView
									.setViewState(MultiStateView.VIEW_STATE_EMPTY);
						}
					}
				} else {
					alertToast(list.info);
				}
			} catch (Exception e) {
				// Any exception while parsing or applying the reply ends in the JSON error toast.
				alertToast(R.string.error_json);
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in initUtils.
		EventBus.getDefault().unregister(this);
	}
}
