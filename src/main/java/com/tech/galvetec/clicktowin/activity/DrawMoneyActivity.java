/*
 * Hosts the cash-out screen as three pages in a ViewPager: withdraw, withdrawal records and bank
 * card management. It reads the member data from the "MemberCheck" intent extra and passes it as
 * the "member_check" argument to the withdraw and card fragments. Tab header clicks and page
 * swipes both go through initResource, which highlights the active tab.
 */
package com.tech.galvetec.clicktowin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.utils.AppManager;

import java.util.ArrayList;

public class DrawMoneyActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rl_tab_left;
	private TextView txt_tab_left;
	private View v_tab_left;

	private RelativeLayout rl_tab_center;
	private TextView txt_tab_center;
	private View v_tab_center;

	private RelativeLayout rl_tab_right;
	private TextView txt_tab_right;
	private View v_tab_right;

	private ViewPager competitionViewPager;
	/**
	 * Page order is set by insertion: 0 is withdraw, 1 is records and 2 is card management, and
	 * the tab indexes in initResource follow this order.
	 */
	private ArrayList<Fragment> fragList;

	private MemberCheckBean.DataBean check;

	private DoDrawMoneyFragment doDrawFragment; // 我要提现
	private DrawMoneyRecordFragment drawRecordFragment; // 提现记录
	private CardManangerFragment cardManagerFragment; // 银行卡管理


	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_draw_money;
	}

	@Override
	protected void initUtils() {
		// Has to run before initView, because initData copies this bean into the fragment
		// arguments.
		this.check = (MemberCheckBean.DataBean) getIntent().getSerializableExtra("MemberCheck");

	}

	/**
	 * Registers with AppManager, whose finishAllActivity the withdraw fragment calls after a
	 * successful withdrawal, so this screen is closed along with the others.
	 */
	@Override
	protected void initView() {
		// 添加至管理
		AppManager.getAppManager().addActivity(this);
		
		ImageView  img_call = (ImageView) findViewById(R.id.img_callback);
		
		rl_tab_left = (RelativeLayout) findViewById(R.id.rl_tab_left);
		rl_tab_center = (RelativeLayout) findViewById(R.id.rl_tab_center);
		rl_tab_right = (RelativeLayout) findViewById(R.id.rl_tab_right);

		txt_tab_left = (TextView) findViewById(R.id.txt_tab_left);
		txt_tab_center = (TextView) findViewById(R.id.txt_tab_center);
		txt_tab_right = (TextView) findViewById(R.id.txt_tab_right);

		v_tab_left = findViewById(R.id.v_tab_left);
		v_tab_center = findViewById(R.id.v_tab_center);
		v_tab_right = findViewById(R.id.v_tab_right);

		competitionViewPager = (ViewPager) findViewById(R.id.viewpager_drawmoney);	
		img_call.setOnClickListener(this);
		
		TextView title = (TextView) findViewById(R.id.tv_title);
		txt_tab_left.setText("我要提现");
		txt_tab_center.setText("提现记录");
		txt_tab_right.setText("银行卡管理");
		title.setText("提现");
		// 初织数据
		initData();
	}

	@Override
	protected void initListener() {
		rl_tab_left.setOnClickListener(this);
		rl_tab_center.setOnClickListener(this);
		rl_tab_right.setOnClickListener(this);

	}

	/**
	 * Builds the fragments, wires the adapter to the pager and opens page 0 with its tab
	 * highlighted.
	 */
	private void initData() {
		fragList = new ArrayList<Fragment>();
		doDrawFragment = new DoDrawMoneyFragment();
		drawRecordFragment = new DrawMoneyRecordFragment();
		cardManagerFragment = new CardManangerFragment();

		// Only the withdraw and card fragments get the member bean; the records fragment is added
		// without arguments.
		setFragmentAuguments(doDrawFragment, 0);
		setFragmentAuguments(cardManagerFragment, 2);

		fragList.add(doDrawFragment);
		fragList.add(drawRecordFragment);
		fragList.add(cardManagerFragment);

		CustomFragmentViewPagerAdapter fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(),
				competitionViewPager, fragList);

		// Swiping to page 0, 1 or 2 highlights the matching tab; any other position changes
		// nothing.
		fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {

			@Override
			public void onExtraPageSelected(int position) {
				switch (position) {
				case 0:
					initResource(0);
					break;
				case 1:
					initResource(1);
					break;
				case 2:
					initResource(2);
					break;
				}
			}
		});
		initResource(0);
		competitionViewPager.setCurrentItem(0);
	}

	/**
	 * Wraps check under "member_check" in a new Bundle and sets it as the fragment's arguments.
	 */
	private void setFragmentAuguments(Fragment fragment, int index) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("member_check", check);
		fragment.setArguments(bundle);
	}

	/**
	 * Resets all three tabs to gray with hidden underlines and then highlights one, so index 1
	 * turns the center label red and shows its underline; any index outside 0..2 leaves every tab
	 * gray.
	 */
	private void initResource(int index) {
		txt_tab_left.setTextColor(getResources().getColor(R.color.textColorGray_888888));
		txt_tab_right.setTextColor(getResources().getColor(R.color.textColorGray_888888));
		txt_tab_center.setTextColor(getResources().getColor(R.color.textColorGray_888888));

		v_tab_left.setVisibility(View.INVISIBLE);
		v_tab_center.setVisibility(View.INVISIBLE);
		v_tab_right.setVisibility(View.INVISIBLE);

		if (index == 0) {
			txt_tab_left.setTextColor(getResources().getColor(R.color.kfColorRed));
			v_tab_left.setVisibility(View.VISIBLE);
		} else if (index == 1) {
			txt_tab_center.setTextColor(getResources().getColor(R.color.kfColorRed));
			v_tab_center.setVisibility(View.VISIBLE);
		} else if (index == 2) {
			txt_tab_right.setTextColor(getResources().getColor(R.color.kfColorRed));
			v_tab_right.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			 	finish();
			 break;
		// Each tab click updates the highlight directly and then moves the pager to the matching
		// page.
		case R.id.rl_tab_left:
			initResource(0);
			competitionViewPager.setCurrentItem(0);
			break;
		case R.id.rl_tab_center:
			initResource(1);
			competitionViewPager.setCurrentItem(1);
			break;
		case R.id.rl_tab_right:
			initResource(2);
			competitionViewPager.setCurrentItem(2);

			break;
		}
	}

}
