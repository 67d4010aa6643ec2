/*
 * Shows a swipeable set of images whose URLs and starting index come from the launching Intent,
 * with a text indicator that reads as the current page out of the total. onCreate builds the
 * adapter from the URL array and installs a page-change listener that rewrites the indicator
 * whenever a page is selected. The current page is saved in onSaveInstanceState and restored in
 * onCreate, where it overrides the Intent index. Each lifecycle callback calls the superclass
 * first and then forwards the event to DotActivityLifeCycleManager.
 */
package com.tech.galvetec.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.ImageDetailFragment;
import com.tech.galvetec.ui.view.custom.HackyViewPager;
import com.tendcloud.dot.DotActivityLifeCycleManager;
import com.tendcloud.dot.DotOnPageChangeListener;

public class ImagePagerActivity extends FragmentActivity {

	private static final String STATE_POSITION = "STATE_POSITION";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	private HackyViewPager mPager;
	private int pagerPosition;
	private TextView indicator;
	/**
	 * Read from the "look_pub_photo" extra, defaulting to 0, and passed unchanged to every page
	 * fragment.
	 */
	private int flag; //是否发布图片
    int _talking_data_codeless_plugin_modified;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this,savedInstanceState);
		setContentView(R.layout.activity_image_pager);

		// Defaults to the first page when the Intent carries no index.
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		// May be null, in which case the adapter reports zero pages.
		String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
		flag = getIntent().getIntExtra("look_pub_photo", 0);
		mPager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), urls);
		mPager.setAdapter(mAdapter);
		indicator = (TextView) findViewById(R.id.indicator);
		// The indicator is one-based, so with three URLs the first page reads as 1 of 3 in the
		// viewpager_indicator format.
		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
				.getAdapter().getCount());
		indicator.setText(text);
		
		// The real listener is wrapped by DotOnPageChangeListener before being installed, and only
		// onPageSelected does any work.
		mPager.setOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(mPager, new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so selecting index 2 of 5 pages shows 3 of 5.
				CharSequence text = getString(R.string.viewpager_indicator,
						position + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
			}

		}));

		// A saved position wins over the Intent index, so after recreation the pager returns to
		// the page last shown.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		// Runs after the adapter is set, so the pager already has pages to move to.
		mPager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the zero-based current page that onCreate reads back under STATE_POSITION.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}
	//监听生命周期
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
	}
	/**
	 * Creates one ImageDetailFragment per URL; as a FragmentStatePagerAdapter, pages that scroll
	 * away may be destroyed and keep only their saved state.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] fileList;

		public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			// Guards against a missing URL extra so the pager simply shows nothing.
			return fileList == null ? 0 : fileList.length;
		}

		@Override
		public Fragment getItem(int position) {
			// ViewPager asks only for positions from 0 to getCount() minus 1, so the index stays
			// inside fileList.
			String url = fileList[position];
			return ImageDetailFragment.newInstance(url, flag);
		}
	}
}
