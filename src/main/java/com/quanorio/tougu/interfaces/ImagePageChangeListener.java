/*
 * Drives a looping image banner: it listens to a ViewPager whose first and last pages act as
 * wrap-around edges, and it maps any selected page to an inner position. onPageSelected records
 * that position and updates the dot indicators. onPageScrollStateChanged then snaps to that
 * position without animation once scrolling stops, and it restarts or pauses the auto-advance
 * Runnable. The Handler and Runnable are supplied through setters; while either is null,
 * auto-advance is left alone.
 */
package com.quanorio.tougu.interfaces;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Lowest page index treated as a real banner; index 0 and the last index are edges that wrap
     * to the opposite end.
     */
    private static final int FIRST_ITEM_INDEX = 1;

    private List<View> mLoopImages = new ArrayList<View>();

    private ViewPager mViewPager;

    private ImageView[] mImageViews;// 焦点

    /**
     * Set on every selection so the next idle state knows it must snap to the mapped position;
     * cleared once it has snapped.
     */
    private boolean mIsLoopImgChanged = false;/* 切换图片  */

    /**
     * Page the pager should rest on after scrolling, computed in onPageSelected from the raw
     * position.
     */
    private int mLoopImgCurrentPagePosition = FIRST_ITEM_INDEX;

    private Handler mHandler;

    private Runnable mChangeRunnable;

    /**
     * Optional pair of drawable resources, selected at index 0 and unselected at 1; while null the
     * built-in indicator shapes are used.
     */
    private int[] imageIds;

    /**
     * @param loopImages
     *            轮播图List
     * @param viewPager
     *            轮播图和指示器的智能循环切换控件
     * @param imageViews
     *            指示器图片
     */
    public ImagePageChangeListener(List<View> loopImages, ViewPager viewPager, ImageView[] imageViews) {
        super();
        mViewPager = viewPager;
        mLoopImages = loopImages;
        mImageViews = imageViews;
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

    public void setChangeRunnable(Runnable mChangeRunnable) {
        this.mChangeRunnable = mChangeRunnable;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // With zero or one page there is nothing to wrap or to indicate.
        if (mLoopImages.size() <= 1) {
            return;
        }

        mIsLoopImgChanged = true;
        // With 5 pages the inner range is 1..3: position 4 maps to 1, position 0 maps to 3, and 2
        // stays 2.
        if (position > mLoopImages.size() - 2) {
            mLoopImgCurrentPagePosition = FIRST_ITEM_INDEX;
        } else if (position < FIRST_ITEM_INDEX) {
            mLoopImgCurrentPagePosition = mLoopImages.size() - 2;
        } else {
            mLoopImgCurrentPagePosition = position;
        }

        if (mImageViews != null) {
            // 设置选中效果
            if (mLoopImgCurrentPagePosition - 1 >= 0 && mLoopImgCurrentPagePosition - 1 <= mLoopImages.size() - 1) {
                // Each dot first gets the selected look, then every dot except index position-1 is
                // switched to unselected; at page 2, only dot 1 stays selected.
                for (int i = 0; i < mImageViews.length; i++) {
                    if (null == imageIds) {
                        mImageViews[i].setBackgroundResource(R.drawable.jrj_shape_indacator_focus);

                        if (mLoopImgCurrentPagePosition - 1 != i) {
                            mImageViews[i].setBackgroundResource(R.drawable.jrj_shape_indacator_unfocus);
                        }
                    } else {
                        mImageViews[i].setBackgroundResource(imageIds[0]);

                        if (mLoopImgCurrentPagePosition - 1 != i) {
                            mImageViews[i].setBackgroundResource(imageIds[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: onPageSelected reads the selected id from index 0 and the unselected id from
     * index 1.
     */
    public void setImageIds(int selectedImageId, int unSelectedImageId){
        this.imageIds = new int[]{selectedImageId, unSelectedImageId};
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 设置在前一个图片滑倒底的时候，滑到下一个无缝衔接
        if (state == 0) {
            // The snap waits for the idle state (0) so the jump from an edge page happens after
            // the swipe animation ends.
            if (mIsLoopImgChanged) {
                mIsLoopImgChanged = false;
                mViewPager.setCurrentItem(mLoopImgCurrentPagePosition, false);
            }
            if (mHandler != null && mChangeRunnable != null) {
                // Removing first keeps at most one pending post of this Runnable, so auto-advance
                // fires once, 4000 ms after the last settle.
                mHandler.removeCallbacks(mChangeRunnable);
                mHandler.postDelayed(mChangeRunnable, 4000L);
            }

        } else if (1 == state) {// 用户拖动时停止自动轮播
            // Dragging (state 1) cancels the pending advance; the next idle state schedules it
            // again.
            if (mHandler != null && mChangeRunnable != null) {
                mHandler.removeCallbacks(mChangeRunnable);
            }
        }
    }
}
