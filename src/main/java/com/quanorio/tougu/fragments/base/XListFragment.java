package com.quanorio.tougu.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.views.xlistview.XListView;
import com.renroren.jrjsdkdemo.R;

/**
 * A fragment showing one paged list. The subclass builds the request of the current page in
 * getRequest, moves its page number in onRefreshPrepear / onLoadMorePrepear, and receives each
 * page in onReceive; this class sends the request and ends the list's refresh or load-more.
 */
public abstract class XListFragment extends BaseFragment implements XListView.IXListViewListener {

	/** What the request being sent is for. */
	public static final int TYPE_FIRST_LOAD = 0;
	public static final int TYPE_REFRESH = 1;
	public static final int TYPE_LOAD_MORE = 2;

	protected XListView mList;
	protected LayoutInflater mInflate;
	protected ViewGroup rootLayout;
	protected TextView emptyTv;
	/** TYPE_FIRST_LOAD, TYPE_REFRESH or TYPE_LOAD_MORE. */
	protected int type = TYPE_FIRST_LOAD;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View frame = super.onCreateView(inflater, container, savedInstanceState);
		hideTitle();
		mInflate = inflater;
		View page = inflater.inflate(R.layout.jrj_xlist_fragment, content, false);
		setContent(page);
		init(frame);
		return frame;
	}

	/** Finds the list; subclasses set it up after calling super. */
	public void init(View view) {
		rootLayout = (ViewGroup) view.findViewById(R.id.root_layout);
		mList = (XListView) view.findViewById(R.id.list);
		emptyTv = (TextView) view.findViewById(R.id.empty_txt);
		mList.setXListViewListener(this);
	}

	protected void addListViewHeaderView(View header) {
		mList.addHeaderView(header);
	}

	/** The request of the page to load, or null when there is nothing to load. */
	protected abstract <T> Request<T> getRequest();

	/** Called before a refresh: go back to the first page. */
	protected abstract void onRefreshPrepear();

	/** Called before a load-more: go to the next page. */
	protected abstract void onLoadMorePrepear();

	/** A page arrived; isLoadMore tells whether it follows the pages already shown. */
	protected abstract void onReceive(boolean isLoadMore, String url, Object result);

	/** Loads the first page. */
	protected void onLoad() {
		type = TYPE_FIRST_LOAD;
		load();
	}

	@Override
	public void onRefresh() {
		type = TYPE_REFRESH;
		onRefreshPrepear();
		load();
	}

	@Override
	public void onLoadMore() {
		type = TYPE_LOAD_MORE;
		onLoadMorePrepear();
		load();
	}

	/** Sends the request of the current page. */
	@SuppressWarnings("unchecked")
	protected void load() {
		Request<Object> request = getRequest();
		if (request == null) {
			stopListLoading();
			return;
		}
		final boolean isLoadMore = type == TYPE_LOAD_MORE;
		// A request that carries its own listener (the news pages' lists) gets its rows there too.
		final RequestHandlerListener<Object> own = request.getListener();
		request.setListener(new RequestHandlerListener<Object>(getContext()) {
			@Override
			public void onStart(Request req) {
				super.onStart(req);
				showLoading(req);
			}

			@Override
			public void onSuccess(String url, Object data) {
				super.onSuccess(url, data);
				if (own != null) {
					own.onSuccess(url, data);
				}
				if (getActivity() != null) {
					onReceive(isLoadMore, url, data);
				}
			}

			@Override
			public void onEnd(Request req) {
				super.onEnd(req);
				hideLoading(req);
				stopListLoading();
			}
		});
		send(request);
	}

	private void stopListLoading() {
		if (mList != null) {
			mList.stopRefresh();
			mList.stopLoadMore();
		}
	}

	@Override
	public void showLoading(Request<Object> request) {
		// Only the first page covers the list; a pull shows its own progress.
		if (type == TYPE_FIRST_LOAD) {
			super.showLoading(request);
		}
	}
}
