/*
 * Base fragment for a paged list: arguments set the stock context, and the first load runs only
 * once the view exists and the page is visible. Subclasses fill in getData and use the paging
 * fields. reLoadData resets paging and calls getData, and onLoad does nothing while the page is
 * hidden.
 */
package com.quanorio.tougu.minchart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.tougu.fragments.base.XListFragment;

/**
 * 上拉缓慢加载的界面基类
 */
public abstract class BasePager extends XListFragment {

	/** 是否是第一次进来 */
	protected boolean mIsFirst = true;
	/** 是否还有更多内容 */
	protected boolean mHasMore = true;
	/** 当前页 */
	protected int mCurPage = 0;
	/** 本页需要获取的页数 */
	protected int mPageCount = 10;
	/*** 是否是刷新状态 */
	protected boolean mIsRefresh = false;
	/** 当前是否正在请求数据,如果正在请求数据，就不要再请求数据了 */
	protected boolean mIsRequesting = false;
	/** 进入时，默认访问的股票代码。 */
	protected String mStockCode = "000001";
	/** 进入时，默认访问的股票名称。作用和mStockCode一样。 */
	protected String mStockName = "平安银行";
	/** 市场标识 */
	protected String m_StockMarket = "cn.sh";
	/** 股票标识 */
	protected String m_StockType = "s";
	/** 操作action */
	protected String mType = "inc";
	protected boolean isdp = false;

	/** onlyNews 是否仅显示新闻 */
	protected boolean onlyNews = false;

	protected String stopDate;

	/**
	 * 是否可见
	 */
	protected boolean isVisible = false;

	protected boolean isFirstDataLoad = true;

	protected View mFooter;

	protected boolean isViewCreated = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			isdp = bundle.getBoolean("isdp", false);
			onlyNews = bundle.getBoolean("onlyNews", false);
			stopDate = bundle.getString("stopDate");
			// These overwrite the defaults even when a key is absent, so a missing stockCode or
			// stockName leaves null.
			mStockCode = bundle.getString("stockCode");
			mStockName = bundle.getString("stockName");
			m_StockMarket = bundle.getString("stockMarket");
			// stockType alone falls back to an empty string rather than null.
			m_StockType = bundle.getString("stockType") != null ? bundle
					.getString("stockType") : "";
			mType = bundle.getString("type");

			if (m_StockMarket != null) {
				// Strips the "cn." prefix, so "cn.sh" becomes "sh".
				m_StockMarket = m_StockMarket.replace("cn.", "");
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 子类进行网络请求的方法, 子类重写.
	 */
	protected void getData() {

	}

	@Override
	public void init(View view) {
		super.init(view);

		isViewCreated = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		isVisible = isVisibleToUser;

		// The first load happens here only if init has already run; clearing isFirstDataLoad stops
		// later visibility changes from loading again.
		if (isVisibleToUser && isVisible && isFirstDataLoad && isViewCreated) {
			onLoad();
			isFirstDataLoad = false;
		}
	}

	@Override
	protected void onLoad() {
		// Hidden pages skip loading entirely.
		if (!isVisible) {
			return;
		}
		super.onLoad();
	}

	/**
	 * 重载数据
	 */
	public void reLoadData() {
		// Resets paging to page 0 and marks a refresh before calling getData, which does nothing
		// unless a subclass overrides it.
		mCurPage = 0;
		mHasMore = true;
		mIsRefresh = true;
		getData();
	}

	public boolean isHasMore() {
		return mHasMore;
	}
}
