/*
 * Shows a two-tab list of AttentionFansFragment pages for the user whose id arrives in the intent
 * extra "userid". initView picks the titles and sets m_attenttion to 1 for the logged-in user's
 * own id or 2 for anyone else's. The first onResume attaches the first tab's fragment. After that,
 * tab clicks restyle the tab strip and swap in a cached fragment per tab. Each fragment receives
 * the tab index, the user id and m_attenttion.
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

public class MyAttentionActivity extends FragmentActivity implements
		View.OnClickListener {
	private MyApplication myApp;
	private String userid;
	/** 接收标识 1=我的关注 2=我的粉丝 */
	private int index = 1;
	/**
	 * Passed to every AttentionFansFragment. It stays 1 when the intent's userid equals the
	 * logged-in digital id, and initView sets it to 2 otherwise.
	 */
	private int m_attenttion = 1;

	private RelativeLayout rl_tab_index, rl_tab_second;
	private TextView txt_tab_index, txt_tab_his;
	private View v_tab_index, v_tab_second;
	private FragmentManager fragmentManager;
	private Fragment tab1Fragment, tab2Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_my_trade);
		myApp = (MyApplication) getApplication();
		initView();
	}

	@Override
	protected void onResume() {
		// fragmentManager stays null until initData runs, so the default fragment is attached only
		// on the first resume and later resumes keep whichever tab is showing.
		if (fragmentManager == null) {
			initData();
		}
		super.onResume();
	}

	private void initView() {
		userid = getIntent().getStringExtra("userid");
		findViewById(R.id.img_callback).setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.tv_title);

		initTab();
		// A missing userid or application object is treated the same as another user's id, so the
		// other-user titles are shown.
		if (userid == null || myApp == null
				|| !myApp.getDigitalid().equals(userid)) {// 他的关注
			m_attenttion = 2;
			title.setText("他的关注");
			txt_tab_index.setText("他的关注");
			txt_tab_his.setText("他的粉丝");
		} else {// 我的关注
			title.setText("我的关注");
			txt_tab_index.setText(R.string.menu_myAttention);
			txt_tab_his.setText(R.string.menu_myFans);
		}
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
	 * Greys both labels and hides both underlines, so exactly one tab is highlighted after the
	 * caller shows its own underline.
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

		case R.id.rl_tab_index: // 我的关注
			index = 1;
			// Restyling is skipped when this tab's underline is already visible, but the fragment
			// below is still passed to replaceFragment.
			if (v_tab_index.getVisibility() != View.VISIBLE) {
				resetTabLine();
				showTabLine(v_tab_index);
				changeTextColor(txt_tab_index, R.color.kfColorRed);
			}
			// Each tab's fragment is built once and reused. tab1Fragment is normally already set
			// by setDefaultFragment, so it is rarely created here.
			if (null == tab1Fragment) {
				tab1Fragment = AttentionFansFragment.newInstance(index, userid, m_attenttion);
			}
			replaceFragment(tab1Fragment);
			break;

		case R.id.rl_tab_second: // 我的粉丝
			index = 2;
			if (v_tab_second.getVisibility() != View.VISIBLE) {
				resetTabLine();
				showTabLine(v_tab_second);
				changeTextColor(txt_tab_his, R.color.kfColorRed);
			}

			if (null == tab2Fragment) {
				tab2Fragment = AttentionFansFragment.newInstance(index, userid, m_attenttion);
			}
			replaceFragment(tab2Fragment);
			break;
		}
	}

	private void setDefaultFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// index still holds its initial value 1 at this point, so the first tab's content is what
		// appears on entry.
		tab1Fragment = AttentionFansFragment.newInstance(index, userid, m_attenttion);
		transaction.replace(R.id.content_layout, tab1Fragment);
		transaction.commit();
	}

	private void replaceFragment(Fragment newFragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes whatever currently sits in content_layout. A fragment that is already
		// added is only passed to show.
		if (!newFragment.isAdded()) {// 避免重复添加
			transaction.replace(R.id.content_layout, newFragment);
			transaction.commit();
		} else {
			transaction.show(newFragment);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
