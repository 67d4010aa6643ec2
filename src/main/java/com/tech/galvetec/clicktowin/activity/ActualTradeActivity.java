/*
 * Hosts three tabbed fragments (buy, sell and settlement) in one content container and switches
 * between them by hiding and showing, so a fragment once created keeps its instance. The buy
 * fragment is added at start-up, and the others are created the first time their tab is chosen.
 * Each tab click first resets all three icons and labels to the unselected look, then highlights
 * the chosen tab and calls replaceFragment. A header link to the wait-trigger list is shown only
 * while the buy tab is active.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 点点赚
 */
public class ActualTradeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * txt_tab_his labels the sell tab and txt_tab_track labels the settlement tab.
	 */
	private TextView txt_tab_index,txt_tab_his,txt_tab_track;
	/**
	 * Declared as View but cast to ImageView whenever their icons change, so the layout must
	 * supply ImageViews for these ids.
	 */
	private View v_tab_index, v_tab_second, v_tab_track;
	private LinearLayout rl_tab_index, rl_tab_second, rl_tab_track;
	/**
	 * Refreshed from the fragment manager by tag on every tab switch, so a field stays null until
	 * its fragment has been added.
	 */
	private Fragment buyFragment, sellFragment, settleFragment;
	/**
	 * replaceFragment finds an existing fragment only through these tags, so each tag must stay
	 * distinct.
	 */
	private static final String fragmentbuyTag = "fragment_buy";
	private static final String fragmentsellTag = "fragment_sell";
	private static final String fragmentsettleTag = "fragment_settle";
	//点点赚等待开始列表
	private TextView m_tv_waitTrig = null;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.actual_trade;

	}

	@Override
	protected void initUtils() {

	}


	@Override
	protected void initView() {
		ImageView img_call = (ImageView) findViewById(R.id.img_callback);
		img_call.setOnClickListener(this);

		initTab();
		TextView title = (TextView) findViewById(R.id.tv_title);
		//点点赚等待开始列表
		m_tv_waitTrig = (TextView) findViewById(R.id.tv_waitTrig);
		m_tv_waitTrig.setOnClickListener(this);
		m_tv_waitTrig.setVisibility(View.VISIBLE);

		txt_tab_index.setText("点买区");
		txt_tab_his.setText("点卖区");
		txt_tab_track.setText("结算区");
		title.setText("点点赚");

		setDefaultFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void initListener() {

	}


	private void initTab() {
		rl_tab_index = (LinearLayout) findViewById(R.id.rl_tab_index);
		rl_tab_second = (LinearLayout) findViewById(R.id.rl_tab_second);
		rl_tab_track = (LinearLayout) findViewById(R.id.rl_tab_track);
		// The settlement tab is made visible here, so all three tabs appear.
		rl_tab_track.setVisibility(View.VISIBLE);

		txt_tab_index = (TextView) findViewById(R.id.txt_tab_index);
		txt_tab_his = (TextView) findViewById(R.id.txt_trade_his);
		txt_tab_track = (TextView) findViewById(R.id.txt_trade_track);


		v_tab_index = findViewById(R.id.v_tab_index);
		v_tab_second = findViewById(R.id.v_tab_second);
		v_tab_track = findViewById(R.id.v_tab_track);

		rl_tab_index.setOnClickListener(this);
		rl_tab_second.setOnClickListener(this);
		rl_tab_track.setOnClickListener(this);

		// Start-up highlights the buy tab to match the fragment that setDefaultFragment adds.
		showTabLine(v_tab_index);
		changeTextColor(txt_tab_index, R.color.kfColorRed);
	}

	/**
	 * Puts every tab back to its unselected icon and gray text; callers then highlight a single
	 * tab.
	 */
	private void resetTabLine() {

		((ImageView) v_tab_index).setImageResource(R.drawable.click_buystock);
		((ImageView) v_tab_second).setImageResource(R.drawable.click_sellstock);
		((ImageView) v_tab_track).setImageResource(R.drawable.click_etrust);

		txt_tab_index.setTextColor(getResources().getColor(R.color.textColorGray_888888));
		txt_tab_his.setTextColor(getResources().getColor(R.color.textColorGray_888888));
		txt_tab_track.setTextColor(getResources().getColor(R.color.textColorGray_888888));
	}

	private void showTabLine(View v) {

		// Matches by equals against the stored tab views; a view that is none of the three changes
		// nothing.
		if (v.equals(v_tab_index)) {
			((ImageView) v_tab_index).setImageResource(R.drawable.click_buystock_sel);
		} else if (v.equals(v_tab_second)) {
			((ImageView) v_tab_second).setImageResource(R.drawable.click_sellstock_sel);
		} else if (v.equals(v_tab_track)) {
			((ImageView) v_tab_track).setImageResource(R.drawable.click_etrust_sel);
		}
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
			//点点赚 等待开始列表
			case R.id.tv_waitTrig:{
				Intent intent = new Intent(this , ClickToBuyWaitTriggActivity.class);
				startActivity(intent);
			}
				break;

			case R.id.rl_tab_index:
				// The wait-trigger link belongs to the buy tab and is hidden on the other two.
				m_tv_waitTrig.setVisibility(View.VISIBLE);
				resetTabLine();
				showTabLine(v_tab_index);
				changeTextColor(txt_tab_index, R.color.kfColorRed);
				replaceFragment(buyFragment, fragmentbuyTag, 0);
				break;
			case R.id.rl_tab_second:
				m_tv_waitTrig.setVisibility(View.GONE);
				resetTabLine();
				showTabLine(v_tab_second);
				changeTextColor(txt_tab_his, R.color.kfColorRed);
				replaceFragment(sellFragment, fragmentsellTag, 1);
				break;
			case R.id.rl_tab_track:
				//点点赚等待开售列表
				m_tv_waitTrig.setVisibility(View.GONE);
				resetTabLine();
				showTabLine(v_tab_track);
				changeTextColor(txt_tab_track, R.color.kfColorRed);
				replaceFragment(settleFragment, fragmentsettleTag, 2);
				break;

			default:
				break;
		}
	}


	//默认进入活动时显示
	private void setDefaultFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		getSupportFragmentManager().beginTransaction();
		buyFragment = new ActualBuyFragment();
		// Added under its tag so replaceFragment can later find it and hide or show it instead of
		// adding a second copy.
		ft.add(R.id.content_layout, buyFragment, fragmentbuyTag).commit();

	}

	//替换当前需要显示的fragment
	private void replaceFragment(Fragment newFragment, String fragmenttag, int type) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		//查找fragment,获取之前的Fragment实例状态
		fm.executePendingTransactions();
		buyFragment = fm.findFragmentByTag(fragmentbuyTag);
		sellFragment = fm.findFragmentByTag(fragmentsellTag);
		settleFragment = fm.findFragmentByTag(fragmentsettleTag);
		// The fragment to show is taken from this tag lookup, replacing the value passed in.
		newFragment = fm.findFragmentByTag(fragmenttag);
		//隐藏所有fragment
		if (buyFragment != null) {
			ft.hide(buyFragment);
		}
		if (sellFragment != null) {
			ft.hide(sellFragment);
		}
		if (settleFragment != null) {
			ft.hide(settleFragment);
		}
		// On a first visit, type picks the class (0 for buy, 1 for sell, anything else for
		// settlement), and the new fragment is added under the given tag.
		if (newFragment == null) {
			Fragment fragment;
			if (type == 0) {
				fragment = new ActualBuyFragment();
			} else if (type == 1) {
				fragment = new ActualSellFragment();
			} else {
				fragment = new SettleAccountsFragment();
			}
			ft.add(R.id.content_layout, fragment, fragmenttag);
		} else {
			// Already present, so it is shown again as it was left when hidden.
			ft.show(newFragment);
		}
		ft.commit();
	}


}
