package com.quanorio.tougu.views.xlistview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView that refreshes when pulled down at the top and asks for the next page when pulled
 * up at the end (or when its footer is clicked). The listener is told once per pull; the list
 * stays in that state until the caller reports the end with stopRefresh or stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Told when the user asks for fresh data or for the next page. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** A pull moves the header or footer by the finger's move divided by this. */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private OnScrollListener mScrollListener;

	private final XListViewHeader mHeaderView;
	private final XListViewFooter mFooterView;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterReady = false;
	private boolean mEasyStartRefresh = true;
	private int mPullLoadDistance;
	private View mTouchView;
	private boolean mTouchInTouchView;

	private float mLastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
		mHeaderView = new XListViewHeader(context);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new XListViewFooter(context);
		mFooterView.hide();
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mPullLoadDistance = (int) (50 * getResources().getDisplayMetrics().density);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes last, after every footer the caller added.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	public XListViewHeader getHeaderView() {
		return mHeaderView;
	}

	public XListViewFooter getFooterView() {
		return mFooterView;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderView.setContentVisible(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		} else {
			mFooterView.hide();
		}
	}

	public boolean isPullRefreshEnable() {
		return mEnablePullRefresh;
	}

	public boolean isPullLoadEnable() {
		return mEnablePullLoad;
	}

	/**
	 * With easy start on (the default) letting go at half the header's height refreshes; with it
	 * off the whole header must show.
	 */
	public void setEasyStartRefresh(boolean easy) {
		mEasyStartRefresh = easy;
	}

	/** A view inside the list (a chart, say) whose touches are its own and never pull the list. */
	public void setTouchView(View view) {
		mTouchView = view;
	}

	public boolean isRefreshing() {
		return mPullRefreshing;
	}

	public boolean isLoadingMore() {
		return mPullLoading;
	}

	/** Ends the refresh: the header goes away. */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(XListViewHeader.STATE_NORMAL);
			mHeaderView.setVisibleHeight(0);
		}
	}

	/** Ends the loading of a page: the next pull or click can ask for one again. */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(0);
	}

	/** Shows when the list was last refreshed (milliseconds since 1970; 0 shows nothing). */
	public void setRefreshTime(long time) {
		if (time <= 0) {
			mHeaderView.setTimeText(null);
			return;
		}
		mHeaderView.setTimeText("最后更新: "
				+ new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
	}

	/** Starts a refresh as if the user had pulled: the header shows and the listener is told. */
	public void startAutoRefresh() {
		if (!mEnablePullRefresh || mPullRefreshing) {
			return;
		}
		setSelection(0);
		mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
		startRefresh();
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private int refreshThreshold() {
		int height = mHeaderView.getContentHeight();
		return mEasyStartRefresh ? height / 2 : height;
	}

	private void updateHeaderHeight(float delta) {
		mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			mHeaderView.setState(mHeaderView.getVisibleHeight() >= refreshThreshold()
					? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
		}
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisibleHeight();
		if (height == 0) {
			return;
		}
		// While refreshing the header stays fully shown; otherwise it goes away.
		if (mPullRefreshing) {
			mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
		} else {
			mHeaderView.setVisibleHeight(0);
		}
	}

	private void updateFooterHeight(float delta) {
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooterView.setState(height > mPullLoadDistance
					? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private boolean inTouchView(MotionEvent ev) {
		if (mTouchView == null || !mTouchView.isShown()) {
			return false;
		}
		Rect rect = new Rect();
		mTouchView.getGlobalVisibleRect(rect);
		return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mTouchInTouchView = inTouchView(ev);
		}
		if (mTouchInTouchView) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				mTouchInTouchView = inTouchView(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				if (mTouchInTouchView) {
					break;
				}
				if (mEnablePullRefresh && getFirstVisiblePosition() == 0
						&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (mEnablePullLoad && getAdapter() != null
						&& getLastVisiblePosition() == getAdapter().getCount() - 1
						&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			default:
				// The finger is up (or the gesture cancelled).
				mLastY = -1;
				if (mTouchInTouchView) {
					mTouchInTouchView = false;
					break;
				}
				if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing
						&& mHeaderView.getVisibleHeight() >= refreshThreshold()) {
					startRefresh();
				}
				resetHeaderHeight();
				if (mEnablePullLoad && mFooterView.getBottomMargin() > mPullLoadDistance) {
					startLoadMore();
				}
				mFooterView.setBottomMargin(0);
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
