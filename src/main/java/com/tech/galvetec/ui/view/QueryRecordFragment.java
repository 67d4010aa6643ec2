/*
 * Shows two trade-record pages in a ViewPager, switched by a two-tab RadioGroup that is kept in
 * step with the pager both ways. initUtils reads webId and userXId from the arguments, and
 * initData builds two TradeRecordFragment children that carry those ids plus a type of 0 or 1. The
 * selected page index is stored so refreshData can pass a refresh on to that child.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;

import java.util.ArrayList;

/**
 * 查询记录
 *
 */
public class QueryRecordFragment extends BaseFragment {
	int _talking_data_codeless_plugin_modified;

	RadioGroup rgQueryTradeRecordTab;
	ViewPager viewpagerQueryRecord;

	private ArrayList<Fragment> fragList;
	private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;

	private String webIdString;
	private String useXIdString;
	/**
	 * Page last reported by the adapter's page-change callback; it starts at 0.
	 */
	private int index;
	private Intent intent;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_query_record;
	}

	@Override
	protected void initUtils() {
		if (getArguments() != null) {
			webIdString = getArguments().getString("webId");
			useXIdString = getArguments().getString("userXId");
		}
	}

	@Override
	protected void initView(View contentView) {

		initData();
	}

	/**
	 * Does nothing before initData has built the adapter; the cast holds because fragList only
	 * contains TradeRecordFragment instances.
	 */
	public void refreshData() {
		if (fragmentViewPagerAdapter != null) {
			TradeRecordFragment tradeRecordFragment = (TradeRecordFragment) fragmentViewPagerAdapter.getItem(index);
			tradeRecordFragment.refreshData();
		}
	}

	public void initData() {
		// Each call builds new children and a new adapter.
		fragList = new ArrayList<Fragment>();
		TradeRecordFragment tradeFragment1 = new TradeRecordFragment();
		TradeRecordFragment tradeFragment2 = new TradeRecordFragment();
		setFragmentParams(tradeFragment1, 0);
		setFragmentParams(tradeFragment2, 1);

		fragList.add(tradeFragment1);
		fragList.add(tradeFragment2);
		fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpagerQueryRecord, fragList);
		fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {

			@Override
			public void onExtraPageSelected(int i) {
				index = i;
				// Page 0 checks the wt tab and any other page checks the cj tab, so a swipe
				// updates the tabs.
				if (index == 0) {
					rgQueryTradeRecordTab.check(R.id.rb_query_trade_record_wt);
				} else {
					rgQueryTradeRecordTab.check(R.id.rb_query_trade_record_cj);
				}
			}
		});

		// Passing false jumps to the first page without a scroll animation.
		viewpagerQueryRecord.setCurrentItem(0, false);
	}

	private void setFragmentParams(Fragment fragment, int index) {
		// Arguments are attached only when both ids are non-empty; otherwise the child gets no
		// arguments, not even its type.
		if (!TextUtils.isEmpty(webIdString) && !TextUtils.isEmpty(useXIdString)) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", index);
			bundle.putString("webId", webIdString);
			bundle.putString("userXId", useXIdString);
			fragment.setArguments(bundle);
		}
	}

	@Override
	protected void initListener() {

		rgQueryTradeRecordTab.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				// Tab ids other than these two are ignored.
				switch (id) {
					case R.id.rb_query_trade_record_wt:
						viewpagerQueryRecord.setCurrentItem(0, false);
						break;
					case R.id.rb_query_trade_record_cj:
						viewpagerQueryRecord.setCurrentItem(1, false);
						break;
				}
			}
		}));
	}
}
