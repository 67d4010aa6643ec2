/*
 * Shows a paged list of news headlines in the pull-to-refresh list provided by
 * BaseChannelFragment. The first load, pull-to-refresh and load-more all go through iNewsPresenter
 * with the same column URL. They differ only in the iiid cursor, the d value and the request type.
 * The presenter's success callback fills MyListAdapter and decides whether more pages may be
 * pulled. Tapping a row opens that item's infourl in NewsWebViewActivity.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.IndexNewsResult;
import com.quanorio.tougu.module.zixun.presenter.INewsPresenter;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AStockTopNewsFragment extends BaseChannelFragment {
	private static final String TAG = AStockTopNewsFragment.class.getName();

	private MyListAdapter myListAdapter;

	/**
	 * Success handler shared by every request type. FIRST_LOAD and PULL_TO_REFRESH replace the
	 * adapter contents, and only LOAD_MORE appends. The empty view is then toggled from the
	 * resulting row count, not from the page size.
	 */
	private INewsPresenter iNewsPresenter = new INewsPresenter(this) {
		@Override
		protected void onNewsListSuccess(IBasePresenter.REQUEST_TYPE requestType, IndexNewsResult result) {
			if (myListAdapter != null) {
				myListAdapter.addDataList(result.getData(), requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE);
				if (myListAdapter.getCount() > 0) {
					hideEmptyView();
				} else {
					showEmptyView();
				}
			}
			if (list != null) {
				// The URLs ask for num=20, so a page with fewer than 20 items, or no data, is
				// treated as the last page and load-more is switched off; exactly 20 leaves it on.
				if (result.getData() == null || result.getData().size() < 20) {
					list.setPullLoadEnable(false);
				} else {
					list.setPullLoadEnable(true);
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Must follow super.onCreateView, which inflates the list layout and assigns list;
		// earlier, list would still be null.
		initViews();
		return view;
	}

	private void initViews() {
		myListAdapter = new MyListAdapter(mActivity);

		list.setDividerHeight(0);
		list.setAdapter(myListAdapter);
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh always restarts from iiid "0", and its result clears the adapter.
				iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, String.format(Locale.US, "http://mapp.newsfeed.example/json/news/getColumnNews?chanNum=010&infoCls=001062&iiid=%s&num=20&d=%s", "0", "b"));
			}

			@Override
			public void onLoadMore() {
				if (myListAdapter != null) {
					// With nothing shown there is no cursor, so the request is sent as
					// PULL_TO_REFRESH and its result replaces rather than appends.
					if (myListAdapter.getCount() == 0) {
						iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, String.format(Locale.US, "http://mapp.newsfeed.example/json/news/getColumnNews?chanNum=010&infoCls=001062&iiid=%s&num=20&d=%s", "0", "f"));
					} else {
						// The last row's iiid is the cursor: if it is 12345, the next URL carries
						// iiid=12345 and the LOAD_MORE result is appended below.
						IndexNewsResult.NewsItem item = (IndexNewsResult.NewsItem) myListAdapter.getItem(myListAdapter.getCount() - 1);
						iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.LOAD_MORE, String.format(Locale.US, "http://mapp.newsfeed.example/json/news/getColumnNews?chanNum=010&infoCls=001062&iiid=%s&num=20&d=%s", String.valueOf(item.getIiid()), "f"));
					}
				}
			}
		});
	}

	@Override
	public void onLoadLazy() {
		// Runs at most once, the first time the fragment is both visible and has its view, as
		// arranged by BaseChannelFragment.
		super.onLoad();

		iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD, String.format(Locale.US, "http://mapp.newsfeed.example/json/news/getColumnNews?chanNum=010&infoCls=001062&iiid=%s&num=20&d=%s", "0", "b"));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Backs the list with an in-memory ArrayList that only addDataList changes; item ids are
	 * simply positions.
	 */
	public static class MyListAdapter extends BaseAdapter {

		private Context context;
		private List<IndexNewsResult.NewsItem> dataList = new ArrayList<>();

		public MyListAdapter(Context mContext) {
			this.context = mContext;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jrj_item_list_zixun_simple, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			IndexNewsResult.NewsItem item = (IndexNewsResult.NewsItem) getItem(position);
			if (item != null) {
				holder.tvTime.setText(DateUtils.getNewsUniteTimeFormat(item.getMakedate(), "yyyy-MM-dd HH:mm:ss"));
				holder.tvTitle.setText(item.getTitle());
			}
			// The item is stored on the clickable layout rather than captured, so a recycled row
			// opens the item it currently shows.
			holder.layoutItemclick.setTag(item);
			holder.layoutItemclick.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IndexNewsResult.NewsItem item = (IndexNewsResult.NewsItem) v.getTag();
					if (item != null) {
						NewsWebViewActivity.gotoWebViewActivity(v.getContext(), "", item.getInfourl());
					}
				}
			}));
			return convertView;
		}

		/**
		 * isRefresh clears first even when data is null, so a refresh with no data leaves the list
		 * empty; the adapter is notified in every case.
		 */
		public void addDataList(List<IndexNewsResult.NewsItem> data, boolean isRefresh) {
			if (isRefresh) {
				dataList.clear();
			}
			if (data != null) {
				dataList.addAll(data);
			}
			notifyDataSetChanged();
		}

		static class ViewHolder {
			TextView tvTime, tvTitle;
            RelativeLayout layoutItemclick;

			ViewHolder(View itemView) {
				tvTime = (TextView) itemView.findViewById(R.id.tv_time);
				tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                layoutItemclick = (RelativeLayout)itemView.findViewById(R.id.layout_itemclick);
			}
		}
	}
}
