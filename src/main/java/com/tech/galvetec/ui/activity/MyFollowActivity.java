/*
 * Shows two fragment pages in a ViewPager, MyFollowFragment at index 0 and TrackRemindFragment at
 * index 1, with two radio buttons acting as tabs. init builds the fragment list, gives it to
 * PagersAdapter, wires the click listeners and then picks the starting page from the launching
 * intent's flags. Tapping a radio button moves the pager, and a page change from swiping checks
 * the matching button, so the two stay in step either way. The back image finishes the activity.
 */
package com.tech.galvetec.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.PagersAdapter;
import com.tech.galvetec.ui.view.MyFollowFragment;
import com.tech.galvetec.ui.view.TrackRemindFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView btn_back;
	private RadioButton MyFollowRadioButton,TrackRemindRadioButton;
	private ViewPager viewpager;
	private List<Fragment> viewList;
	private PagerAdapter dAdapter;
	private FragmentManager fragmentManager;
	/**
	 * Holds the launching intent's flag bits; any non-zero value opens on the second page.
	 */
	private int Symbol=0;
	private TextView Title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_follow);
		init();
	}
	public void init(){
		
		btn_back = (ImageView) findViewById(R.id.img_callback);
		Title = (TextView) findViewById(R.id.tv_title);
		Title.setText(R.string.txt_track);
		findViewById(R.id.img_callback).setOnClickListener(this);
		viewList = new ArrayList<Fragment>();
		viewpager = (ViewPager) findViewById(R.id.viwpager);
		// The order of adds fixes the page indexes that the radio buttons and the switch in
		// onPageSelected rely on: 0 is MyFollowFragment and 1 is TrackRemindFragment.
		viewList.add(new MyFollowFragment());
		viewList.add(new TrackRemindFragment());
		fragmentManager = getSupportFragmentManager();
		dAdapter = new PagersAdapter(MyFollowActivity.this,
				fragmentManager, viewList);
		viewpager.setAdapter(dAdapter);
		MyFollowRadioButton = (RadioButton) findViewById(R.id.MyFollowRadioButton);
		TrackRemindRadioButton = (RadioButton) findViewById(R.id.TrackRemindRadioButton);
		MyFollowRadioButton.setOnClickListener(this);
		TrackRemindRadioButton.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		try{
			// The choice is read from the intent's flags, not from an extra, so any non-zero flag
			// set on the launching intent selects page 1.
			Symbol = getIntent().getFlags();
		}catch(Exception e){}
		if(Symbol!=0){
			// The page listener is attached only further down, so the buttons are set by hand here
			// instead of through onPageSelected.
			viewpager.setCurrentItem(1);
			MyFollowRadioButton.setChecked(false);
			TrackRemindRadioButton.setChecked(true);
		}
		
		fragmentManager = getSupportFragmentManager();
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
			@Override
			public void onPageSelected(int id) {
				// Checks the button that matches a page reached by swiping; positions other than 0
				// and 1 are ignored.
				switch (id) {
				case 0:
					MyFollowRadioButton.setChecked(true);
					break;
				case 1:
					TrackRemindRadioButton.setChecked(true);
					break;
				default:
					break;
				}
			}
		
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
		
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	
	}
	
	@Override
	public void onClick(View view) {
		// Setting the pager's item here fires onPageSelected, which checks the same button again.
		switch (view.getId()) {
		case R.id.MyFollowRadioButton:
			viewpager.setCurrentItem(0);
			break;
		case R.id.TrackRemindRadioButton:
			viewpager.setCurrentItem(1);
			break;
		case R.id.img_callback:
			MyFollowActivity.this.finish();
			break;
		default:
			break;
		}
	}
}
