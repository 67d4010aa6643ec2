package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip above a ViewPager: one tab per title, the selected one marked by a line under it. Each tab is at
 * least as wide as its title (the strip scrolls when they do not fit) and shares out the width left over.
 * Clicking a tab shows its page; clicking the tab already shown tells the reselect listener.
 */
public class MyViewPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/** Told when the tab of the page already shown is clicked again. */
	public interface OnTabReselectedListener {
		void onTabReselected(int position);
	}

	private static final int SELECTED_COLOR = 0xFFC0163A;
	private static final int NORMAL_COLOR = 0xFF333333;

	private final LinearLayout mTabLayout;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private OnTabReselectedListener mTabReselectedListener;
	private int mSelectedIndex;
	private int mFocusLineResId;
	private int mTabButtonResId;
	private int mTextSizeSp = 15;
	private int mExtPadding;

	public MyViewPageIndicator(Context context) {
		this(context, null);
	}

	public MyViewPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		mExtPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view, String[] titles) {
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = view;
		view.addOnPageChangeListener(this);
		mTabLayout.removeAllViews();
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				mTabLayout.addView(newTab(i, titles[i]), new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
		}
		mSelectedIndex = view.getCurrentItem();
		updateTabs();
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	private View newTab(final int index, String title) {
		FrameLayout tab = new FrameLayout(getContext());
		if (mTabButtonResId != 0) {
			tab.setBackgroundResource(mTabButtonResId);
		}
		TextView text = new TextView(getContext());
		text.setText(title);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
		text.setPadding(mExtPadding, 0, mExtPadding, 0);
		tab.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// the line takes the tab's width and adds none of its own: a plain View would ask for the whole strip while
		// the tab is measured, and the tabs would share the strip equally however long their titles
		View line = new View(getContext()) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
						? MeasureSpec.getSize(widthMeasureSpec) : 0, getDefaultSize(0, heightMeasureSpec));
			}
		};
		int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
		tab.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				lineHeight, Gravity.BOTTOM));
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mViewPager == null) {
					return;
				}
				if (mViewPager.getCurrentItem() == index && mTabReselectedListener != null) {
					mTabReselectedListener.onTabReselected(index);
				}
				mViewPager.setCurrentItem(index);
			}
		});
		return tab;
	}

	private void updateTabs() {
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			FrameLayout tab = (FrameLayout) mTabLayout.getChildAt(i);
			boolean selected = i == mSelectedIndex;
			tab.setSelected(selected);
			((TextView) tab.getChildAt(0)).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
			View line = tab.getChildAt(1);
			if (!selected) {
				line.setBackgroundColor(Color.TRANSPARENT);
			} else if (mFocusLineResId != 0) {
				line.setBackgroundResource(mFocusLineResId);
			} else {
				line.setBackgroundColor(SELECTED_COLOR);
			}
		}
		View selectedTab = mTabLayout.getChildAt(mSelectedIndex);
		if (selectedTab != null) {
			smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
		}
	}

	public void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
		}
		mSelectedIndex = item;
		updateTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		mTabReselectedListener = listener;
	}

	/** The drawable of the line under the selected tab. */
	public void setTabFocusLineDrawable(int resId) {
		mFocusLineResId = resId;
		updateTabs();
	}

	/** The background of each tab (a selector on the selected state). */
	public void setTabButtonDrawableResId(int resId) {
		mTabButtonResId = resId;
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			mTabLayout.getChildAt(i).setBackgroundResource(resId);
		}
	}

	public void setBackColor(int color) {
		setBackgroundColor(color);
	}

	/** Text size of the tabs, in sp; applies to the tabs made after it. */
	public void setCustomTextSize(int sp) {
		mTextSizeSp = sp;
	}

	/** Extra space left and right of each tab's text, in pixels; applies to the tabs made after it. */
	public void setExtPadding(int px) {
		mExtPadding = px;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mSelectedIndex = position;
		updateTabs();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
