/*
 * Hosts two trade tabs for a user whose ids come from the Intent, swapping a TradeDateFragment and
 * a TradeHistoryFragment into content_layout. initView reads the ids and wires the tab headers.
 * initData then takes the support FragmentManager and shows the first fragment. Each tab click
 * restyles the headers if needed, creates that tab's fragment once and caches it in a field, swaps
 * it in and records the selected tab in index.
 */
package com.tech.galvetec.ui.activity.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;

public class MyTradeActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * The selected tab, 1 or 2. Its current value is passed to newInstance whenever a fragment is
	 * created.
	 */
	private int index = 1;
	private FragmentManager fragmentManager;
	private String userid, groupid, digitalid,webid;
	private RelativeLayout rl_tab_index, rl_tab_second;
	private TextView txt_tab_index, txt_tab_his;
	private View v_tab_index, v_tab_second;
	private Fragment tab1Fragment, tab2Fragment;
	private MyApplication myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_my_trade);

		myApp = (MyApplication) getApplication();

		initView();

		// initData must run after initView, because the default fragment is built from the ids
		// that initView reads.
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView() {

		userid = getIntent().getStringExtra("userid");
		groupid = getIntent().getStringExtra("groupid");
		digitalid = getIntent().getStringExtra("digitalid");
		webid = getIntent().getStringExtra("webid");
		findViewById(R.id.img_callback).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("交易");

		initTab();
	}

	private void initTab() {
		rl_tab_index = (RelativeLayout) findViewById(R.id.rl_tab_index);
		rl_tab_second = (RelativeLayout) findViewById(R.id.rl_tab_second);

		txt_tab_index = (TextView) findViewById(R.id.txt_tab_index);
		txt_tab_his = (TextView) findViewById(R.id.txt_trade_his);

		v_tab_index = findViewById(R.id.v_tab_index);
		v_tab_second = findViewById(R.id.v_tab_second);

		rl_tab_index.setOnClickListener(this);
		rl_tab_second.setOnClickListener(this);
	}

	private void initData() {
		fragmentManager = getSupportFragmentManager();
		setDefaultFragment();
	}

	/**
	 * Hides both underlines and greys both labels, so that showTabLine and changeTextColor can
	 * then mark only the chosen tab.
	 */
	private void resetTabLine() {
		v_tab_index.setVisibility(View.INVISIBLE);
		v_tab_second.setVisibility(View.INVISIBLE);

		txt_tab_index.setTextColor(getResources().getColor(
				R.color.textColorGray_888888));
		txt_tab_his.setTextColor(getResources().getColor(
				R.color.textColorGray_888888));
	}

	private void showTabLine(View v) {
		v.setVisibility(View.VISIBLE);
	}

	private void changeTextColor(TextView tv, int colors) {
		tv.setTextColor(getResources().getColor(colors));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		case R.id.rl_tab_index:
			// The restyle is skipped when this tab is already marked, but the fragment swap below
			// still runs.
			if (v_tab_index.getVisibility() != View.VISIBLE) {
				resetTabLine();
				showTabLine(v_tab_index);
				changeTextColor(txt_tab_index, R.color.kfColorRed);
			}

			// setDefaultFragment has already filled tab1Fragment, so a click here reuses that
			// instance.
			if (tab1Fragment == null)
				tab1Fragment = TradeDateFragment.newInstance(index, userid,
						groupid, digitalid,webid);
			replaceFragment(tab1Fragment);
			index = 1;
			break;
		case R.id.rl_tab_second:
			if (v_tab_second.getVisibility() != View.VISIBLE) {
				resetTabLine();
				showTabLine(v_tab_second);
				changeTextColor(txt_tab_his, R.color.kfColorRed);
			}

			if (tab2Fragment == null) {
				tab2Fragment = TradeHistoryFragment.newInstance(index, userid,
						groupid, digitalid,webid);
			}
			replaceFragment(tab2Fragment);
			index = 2;
			break;
		}
	}

	private void setDefaultFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// index is 1 at this point, so the default fragment is built as tab one.
		tab1Fragment = TradeDateFragment.newInstance(index, userid, groupid,
				digitalid,webid);
		transaction.replace(R.id.content_layout, tab1Fragment);
		transaction.commit();
	}

	private void replaceFragment(Fragment newFragment) {
		// /每执行一次fragment的切换，都必需从开管理器开始
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// A fragment that is not yet attached replaces whatever currently fills content_layout.
		if (!newFragment.isAdded()) {
			transaction.replace(R.id.content_layout, newFragment);
			transaction.commit();
		} else {
			transaction.show(newFragment);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back finishes the activity directly and reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
