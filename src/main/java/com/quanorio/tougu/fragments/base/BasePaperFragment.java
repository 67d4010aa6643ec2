/*
 * Lays a tab indicator over a view pager inside the base frame, and makes each page's fragment by
 * reflection from the class names registered with addChildFragment. The tab count comes from
 * tableBtnStrs, not from the registered list, and a tab's index picks the class registered at the
 * same index.
 */
package com.quanorio.tougu.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.tougu.views.MyViewPageIndicator;
import com.quanorio.tougu.views.live.NoScrollViewPager;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed pager fragment, as BasePaperActivity: subclasses set tableBtnStrs and register one
 * fragment class per tab with addChildFragment in onCreate; the pages are made in onCreateView.
 */
public class BasePaperFragment extends BaseFragment {

	protected MyViewPageIndicator indicator;
	protected NoScrollViewPager mViewPager;
	protected String[] tableBtnStrs;
	/** The page fragments made so far, by tab index. */
	protected SparseArray<BaseFragment> mapFragment = new SparseArray<BaseFragment>();
	/**
	 * Fully qualified class names in tab order; newInstance needs each class to have an accessible
	 * no-argument constructor.
	 */
	private final List<String> fragmentList = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View frame = super.onCreateView(inflater, container, savedInstanceState);
		// The pager layout is inflated against content so that it gets fitting layout params, then
		// swapped in by setContent, while the method still returns the whole frame.
		View page = inflater.inflate(R.layout.jrj_base_pager_layout, content, false);
		setContent(page);
		mViewPager = (NoScrollViewPager) page.findViewById(R.id.viewpager);
		mViewPager.setNoScroll(false);
		// Keeps one page on each side of the shown page alive.
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setAdapter(new InnerFragmentAdapter(getChildFragmentManager()));
		indicator = (MyViewPageIndicator) page.findViewById(R.id.indicator);
		indicator.setViewPager(mViewPager, tableBtnStrs);
		// Page changes reach pageSelected through the listener set on the indicator.
		indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageSelected(position);
			}
		});
		return frame;
	}

	protected void addChildFragment(String fragmentClassName) {
		fragmentList.add(fragmentClassName);
	}

	/** Hook: the page at position was selected. */
	protected void pageSelected(int position) {
	}

	class InnerFragmentAdapter extends FragmentStatePagerAdapter {

		InnerFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Fragments are cached by position in mapFragment, so a tab gets the same instance
			// each time. If a class cannot be made, the error is logged and the result stays null.
			BaseFragment fragment = mapFragment.get(position);
			if (fragment == null) {
				try {
					fragment = (BaseFragment) Class.forName(fragmentList.get(position)).newInstance();
					mapFragment.put(position, fragment);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tableBtnStrs[position];
		}

		@Override
		public int getCount() {
			// With no tableBtnStrs the pager has no pages.
			return tableBtnStrs == null ? 0 : tableBtnStrs.length;
		}
	}
}
