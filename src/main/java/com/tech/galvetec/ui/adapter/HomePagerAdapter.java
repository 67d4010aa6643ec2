/*
 * Supplies the six home tabs to a ViewPager. Each fragment is created on first request and cached
 * in a field, so later getItem calls for the same position return the same instance. Positions map
 * as 0 home container, 1 experts, 2 mine, 3 market, 4 competition and 5 click-to-win. count is
 * public and returned by getCount; any position outside 0 to 5 yields null. The instantiateItem
 * and destroyItem overrides defer to FragmentStatePagerAdapter, which saves and removes fragment
 * state for pages leaving the retained range.
 */
package com.tech.galvetec.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tech.galvetec.clicktowin.activity.ClickToWinFragment;
import com.tech.galvetec.ui.view.CompetitionContentFragment;
import com.tech.galvetec.ui.view.ExpertsContentFragment;
import com.tech.galvetec.ui.view.HomeContainerFragment;
import com.tech.galvetec.ui.view.MarketContentFragment;
import com.tech.galvetec.ui.view.MineFragment;
import com.tech.galvetec.utils.Log;

/**
 * 首页内容切换的适配器
 * 
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
	private static final String TAG =HomePagerAdapter.class.getName();
	public int cc;
	/**
	 * Public, so the host can change how many tabs the pager exposes. Values above 6 reach
	 * positions that getItem answers with null.
	 */
	public  int count=6;
	private Fragment home;
	private Fragment click;
	private Fragment experts;
	private Fragment mine;
	private Fragment competitionFragment;
	private Fragment marketFragment;

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int postion) {
		Fragment fragment = null;
		if (postion == 0) {
			if (home != null) {
				Log.w(TAG, "~~~~~~0~~~~~~~~");
				fragment = home;
			} else {
				Log.w(TAG, "~~~~~~00~~~~~~~~");
				home = new HomeContainerFragment();
				fragment = home;
			}
		} else if (postion == 1) {
			if (experts == null) {
				Log.w(TAG, "~~~~~~1~~~~~~~~");
				experts = new ExpertsContentFragment();
			}
			Log.w(TAG, "~~~~~~11~~~~~~~~");
			fragment = experts;
		} else if (postion == 4) {
			if (competitionFragment== null) {
				Log.w(TAG, "~~~~~~3~~~~~~~~");
				competitionFragment= new CompetitionContentFragment();
			}
			Log.w(TAG, "~~~~~~33~~~~~~~~");
			fragment = competitionFragment;
		} else if (postion == 3) {
			if (marketFragment== null) {
				Log.w(TAG, "~~~~~~2~~~~~~~~");
				marketFragment= new MarketContentFragment();
			}
			Log.w(TAG, "~~~~~~22~~~~~~~~");
			fragment = marketFragment;
		}else if (postion == 5) {
			if (click == null) {
				Log.w(TAG, "~~~~~~2~~~~~~~~");
				click = new ClickToWinFragment();
			}
			Log.w(TAG, "~~~~~~22~~~~~~~~");
			fragment = click;
		}else if (postion == 2 ) {
			if (mine == null) {
				Log.w(TAG, "~~~~~~2~~~~~~~~");
				mine = new MineFragment();
			}
			Log.w(TAG, "~~~~~~22~~~~~~~~");
			fragment = mine;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		super.destroyItem(container, position, object);
	}
}
