/*
 * Drives a looping image ViewPager whose page list carries an extra copy at each end, so the real
 * pages sit at indices 1 to size minus 2. onPageSelected records which real index a selection maps
 * to and refreshes the dot images. Once scrolling settles, onPageScrollStateChanged jumps without
 * animation to that index and re-arms an optional auto-advance runnable on the supplied Handler.
 * The handler, runnable, dots and custom dot drawables are all set after construction through
 * setters.
 */
package com.quanorio.tougu.module.zhinengxuangu;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class NewImagePageChangeListener implements ViewPager.OnPageChangeListener {

	private static final int FIRST_ITEM_INDEX = 1;// 由于首页无限循环时，在第0页面上加了最后一张，所以真正的第一页索引应该从1开始
	private List<View> mLoopImages = new ArrayList<View>();
	private boolean mIsLoopImgChanged = false;// 是否改变了无限循环时的页面索引
	private int mLoopImgCurrentPagePosition = FIRST_ITEM_INDEX;
	private ViewPager mViewPager;
	private ImageView[] mImageViews;
	private Runnable mChangeRunnable;
	private Handler mHandler;
	private int imageIds[];

	public NewImagePageChangeListener(List<View> loopImages,
			ViewPager viewPager, ImageView[] imageViews) {
		this.mViewPager = viewPager;
		this.mLoopImages = loopImages;
		this.mImageViews = imageViews;
	}

	public List<View> getmLoopImages() {
		return mLoopImages;
	}

	public void setmLoopImages(List<View> mLoopImages) {
		this.mLoopImages = mLoopImages;
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public void setmViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}

	public ImageView[] getmImageViews() {
		return mImageViews;
	}

	public void setmImageViews(ImageView[] mImageViews) {
		this.mImageViews = mImageViews;
	}

	public Runnable getChangeRunnable() {
		return mChangeRunnable;
	}

	public void setChangeRunnable(Runnable changeRunnable) {
		mChangeRunnable = changeRunnable;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// With zero or one view there is nothing to loop, so no index or dot is touched.
		if (mLoopImages.size() <= 1) {
			return;
		}
		// Set on every selection, not only on wrap-arounds, so the next idle state always resyncs
		// the pager to the stored index.
		mIsLoopImgChanged = true;
		// Example with five views (real pages 1 to 3): selecting 4 maps to 1, selecting 0 maps to
		// 3, and selecting 2 stays at 2.
		if (position > mLoopImages.size() - 2) {
			mLoopImgCurrentPagePosition = FIRST_ITEM_INDEX;
		} else if (position < FIRST_ITEM_INDEX) {
			mLoopImgCurrentPagePosition = mLoopImages.size() - 2;
		} else {
			mLoopImgCurrentPagePosition = position;
		}

		if (null == mImageViews) {
			return;
		}
		// The dot index is the real page minus one, so real page 2 lights dot 1.
		int pageIndex = mLoopImgCurrentPagePosition - 1;

		if (pageIndex < 0 || pageIndex > mLoopImages.size() - 1) {
			return;
		}

		// Each dot first gets the focus background and is then overwritten with the unfocused one
		// unless it matches pageIndex, leaving only that dot focused.
		for (int i = 0; i < mImageViews.length; i++) {
			// Without setImageIds the built-in drawables are used; otherwise imageIds[0] marks the
			// focused dot and imageIds[1] the rest.
			if (imageIds == null) {
				mImageViews[i]
						.setBackgroundResource(R.drawable.jrj_shape_indacator_focus);
				if (pageIndex != i) {
					mImageViews[i]
							.setBackgroundResource(R.drawable.jrj_shape_indacator_unfocus);
				}
			} else {
				mImageViews[i].setBackgroundResource(imageIds[0]);
				if (pageIndex != i) {
					mImageViews[i].setBackgroundResource(imageIds[1]);
				}
			}
		}
	}

	public void setImageIds(int idFocus, int idUnFocus) {
		imageIds = new int[2];
		imageIds[0] = idFocus;
		imageIds[1] = idUnFocus;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// 每次滑动后就去判断current_page是不是动了
			if (mIsLoopImgChanged) {
				// The correction waits for the idle state so that the swipe animation first lands
				// on the edge copy before the pager jumps to the matching real page.
				mIsLoopImgChanged = false;
				// 无动画跳到修正后的真实页面
				mViewPager.setCurrentItem(mLoopImgCurrentPagePosition, false);
			}
			if (null != mHandler && null != mChangeRunnable) {
				// Removing before posting stops this path from queuing the runnable twice and
				// restarts the 4000 ms wait after every settled scroll.
				mHandler.removeCallbacks(mChangeRunnable);
				mHandler.postDelayed(mChangeRunnable, 4 * 1000L);
			}

		} else if (ViewPager.SCROLL_STATE_DRAGGING == state) {
			// 用户滑动viewpager时的停止循环，防止用户滑动时也定时滑动
			if (null != mHandler && null != mChangeRunnable) {
				mHandler.removeCallbacks(mChangeRunnable);
			}
		}
	}

}
