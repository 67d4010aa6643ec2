/*
 * Base for news channel tabs: it adds the shared list layout into BaseFragment's content
 * container, binds the list and empty-state views, and hides the title. It then starts the
 * subclass's onLoadLazy once, the first time the fragment is both visible and has its view.
 * Subclasses use the public view fields and showEmptyView/hideEmptyView.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.views.xlistview.XListView;
import com.renroren.jrjsdkdemo.R;

public class BaseChannelFragment extends BaseFragment {

	public XListView list;
	public ImageView emptyImg;
	public TextView emptyTxt;
	public TextView emptyBtnTxt;
	public LinearLayout emptyLy;
	public LinearLayout listRoot;
	/**
	 * Together these flags make onLoadLazy run at most once per instance; isFirstLoad is never set
	 * back to true here.
	 */
	private boolean isFirstLoad = true;
	private boolean isInitView = false;

	public BaseChannelFragment() {
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.jrj_simple_fragment_list, content, true);
		initView(view);
		hideTitle();
		// Set last so setUserVisibleHint cannot trigger a load before the views are bound.
		isInitView = true;
		return view;
	}

	private void initView(View view) {
		list = (XListView) view.findViewById(R.id.list);
		emptyImg = (ImageView) view.findViewById(R.id.empty_img);
		emptyTxt = (TextView) view.findViewById(R.id.empty_txt);
		emptyBtnTxt = (TextView) view.findViewById(R.id.empty_btn_txt);
		emptyLy = (LinearLayout) view.findViewById(R.id.empty_ly);
		listRoot = (LinearLayout) view.findViewById(R.id.list_root);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The visibility hint may arrive before the view is created; in that case nothing loads
		// here and onResume picks it up.
		if (isVisibleToUser && isInitView && isFirstLoad) {
			onLoadLazy();
			isFirstLoad = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isFirstLoad && getUserVisibleHint()) {
			onLoadLazy();
			isFirstLoad = false;
		}
	}

	public void showEmptyView() {
		// The null checks let both methods be called before the views are bound.
		if (list != null) {
			list.setVisibility(View.GONE);
		}
		if (emptyLy != null) {
			emptyLy.setVisibility(View.VISIBLE);
		}
	}

	public void hideEmptyView() {
		if (list != null) {
			list.setVisibility(View.VISIBLE);
		}
		if (emptyLy != null) {
			emptyLy.setVisibility(View.GONE);
		}
	}
}
