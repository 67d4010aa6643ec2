/*
 * Shows a list of banner items as a horizontally paging image carousel that auto-advances on a
 * timer and pauses while touched. initView inflates the layout once and sizes it to the window
 * width; updateView rebuilds the pages from a banner list, padding them with one copy of the last
 * item in front and one copy of the first item at the end. The adapter, the page-change listener
 * and this class all hold the same loopImages list. startAutoScroll posts a delayed message, and
 * each handled message moves one page and posts the next, until stopAutoScroll removes it. Tapping
 * a page routes through RouteUtils and then notifies the optional ExtendClickListener.
 */
package com.quanorio.tougu.module.zixun.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.interfaces.ImagePageChangeListener;
import com.quanorio.tougu.jsonbean.BannerItem;
import com.quanorio.tougu.module.tougu.adapter.TouguImagesPageAdapter;
import com.quanorio.tougu.net.volley.ImageLoader;
import com.quanorio.tougu.utils.DensityUtil;
import com.quanorio.tougu.utils.RouteUtils;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalSwitchView extends LinearLayout  {

    /**
     * Created lazily on the first non-empty updateView and reused by later updates.
     */
    private TouguImagesPageAdapter topImagesPageAdapter;
    
    // 自动轮播
    private List<View> loopImages = new ArrayList<View>();
    private ViewPager topImagesPager;
    private TextView commonTitle;

    /**
     * Created in initView with the no-argument Handler constructor, so messages run on the looper
     * of the thread that constructed the view.
     */
    private Handler handler;

    /**
     * Nothing in this class changes this flag, so touches always pause auto-scroll.
     */
    private boolean isStopScrollWhenTouch = true;
    /**
     * Set only when a down touch stops a running auto-scroll, so that the matching up or cancel
     * restarts it without starting one that was never running.
     */
    private boolean isStopByTouch = false;
    private boolean isAutoScroll = false;
    /**
     * Nothing in this class changes direction, so scrollOnce always moves to the next page.
     */
    private int direction = RIGHT;

    /**
     * Delay in milliseconds between automatic page moves.
     */
    private static final int DEFAULT_INTERVAL = 7000;
    private boolean isInfinite = true;
    public static final int MSG_WHAT = 0;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private long interval = DEFAULT_INTERVAL;

    private LinearLayout imagesViewPageIndicator;
    private FrameLayout switchView;
    private ImageLoader imageLoader;
    private Context context;
    private ImagePageChangeListener imagesPageChangeListener;
    private ImageView[] imagesIndicatorViews;
    private ExtendClickListener extendClickListener;

    
    public HorizontalSwitchView(Context context) {
    	super(context,null);
    	initView(context);
    }
    public HorizontalSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The view must be fully built here, because updateView and the scroll methods use its fields
     * without null checks.
     */
    private void initView(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        handler = new ScrollHandler();
          switchView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.jrj_common_horizontal_switch_layout, null);
          //此处有潜在的bug，如果找不到common_viewpage 相应的View，将会导致崩溃
          topImagesPager = (ViewPager) switchView.findViewById(R.id.common_viewpage);
          
          // The variable is pointed at the inner common_whole frame, so later layout params and
          // visibility changes apply to that frame, not to the inflated root.
          switchView=(FrameLayout) switchView.findViewById(R.id.common_whole);
          imagesViewPageIndicator = (LinearLayout) switchView.findViewById(R.id.common_indicator);
            commonTitle = (TextView) switchView.findViewById(R.id.common_title);
           
          
        int winWidth = DensityUtil.getWinWidth(context);
        // Keeps the carousel at a fixed 10:23 height-to-width ratio, using integer division; for a
        // 1080-pixel-wide window, 10800 / 23 gives 469.
        int height = 10 * winWidth / 23;
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, height);
        switchView.setLayoutParams(params);
        addView(switchView);
    }

    /**
     * A null or empty list hides the whole view and leaves the current pages and listeners as they
     * are.
     */
    public void updateView(List<BannerItem> banner) {
        if (banner == null || banner.size() <= 0) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        imagesViewPageIndicator.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The listener and the adapter are built only once; later calls reuse them with refreshed
        // contents.
        if (imagesPageChangeListener == null) {
            imagesPageChangeListener = new ImagePageChangeListener(loopImages, topImagesPager, imagesIndicatorViews);
            imagesPageChangeListener.setImageIds(R.drawable.jrj_ad_point_oval_gray, R.drawable.jrj_ad_point_oval_white);
            
            topImagesPager.setOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(topImagesPager, imagesPageChangeListener));
        }

        if (topImagesPageAdapter == null) {
            topImagesPageAdapter = new TouguImagesPageAdapter(context, loopImages, imagesViewPageIndicator, imagesIndicatorViews, imagesPageChangeListener);
        }
        // Clears the page views the pager holds from the previous list before the adapter is set
        // again.
        topImagesPager.removeAllViews();
        updateLoopImageViews(switchView, topImagesPageAdapter, imagesPageChangeListener, loopImages, banner, 0);
    }

    /**
     * The type argument is only passed through to createLoopImagesView.
     */
    private void updateLoopImageViews(FrameLayout view, TouguImagesPageAdapter loopImagesPageAdapter, ImagePageChangeListener loopImagesPageChangeListener, List<View> viewList, List<BannerItem> bannerItems, int type) {
        if (bannerItems == null) {
            return;
        }
        viewList.clear();
        if (bannerItems.size() > 0) {
            int count = bannerItems.size();
            for (int i = 0; i < count; i++) {
                BannerItem item = bannerItems.get(i);
                View imagesView = createLoopImagesView(item, i, type);
                if (imagesView != null) {
                    viewList.add(imagesView);
                }
            }
            // With items A, B, C the list becomes C, A, B, C, A; a single item gets no copies.
            if (count > 1) {
                View imagesRightView = createLoopImagesView(bannerItems.get(0), 0, type);
                // The leading copy reports position count - 1 to extendClickListener, and the trailing
                // copy reports 0.
                View imagesLeftView = createLoopImagesView(bannerItems.get(count - 1), count - 1, type);
                if (imagesRightView != null) {
                    viewList.add(imagesRightView);
                }
                if (imagesLeftView != null) {
                    viewList.add(0, imagesLeftView);
                }
            }
            // Both collaborators get the rebuilt list again, even though it is the same instance
            // they already hold.
            loopImagesPageAdapter.setImagesList(viewList);
            loopImagesPageChangeListener.setmLoopImages(viewList);
        }
        topImagesPager.setAdapter(topImagesPageAdapter);
        // Position 1 is the first real item when copies were added; with a single item the list
        // has only position 0.
        topImagesPager.setCurrentItem(1);
        loopImagesPageAdapter.notifyDataSetChanged();
        if (viewList.isEmpty()) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Every page is a fresh ImageView; the same placeholder drawable is passed for both drawable
     * arguments of the image download.
     */
    private View createLoopImagesView(BannerItem item, final int index, int type) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setAdjustViewBounds(true);
        // The click handler reads the banner back from this tag, while the position it reports
        // comes from the captured index.
        view.setTag(item);
        view.setPadding(0, 0, 0, 0);
        imageLoader.downLoadImage(item.getSrc(), view, R.drawable.jrj_bg_channel_shape, R.drawable.jrj_bg_channel_shape);
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerItem item = (BannerItem) v.getTag();
                RouteUtils.bannerRoute(context, item);
                if (extendClickListener != null) {
                    extendClickListener.onClick(index, v);
                }
            }
        }));
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down touch pauses auto-scroll only if it was running. An up or cancelled touch resumes
        // it only when the pause came from a touch.
        int action = MotionEventCompat.getActionMasked(ev);
        if (isStopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        // The event is always passed on, so the pager still receives the swipe that paused the
        // timer.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Needs more than one page and does nothing if a timer is already running, so repeated calls
     * do not stack delays.
     */
    public void startAutoScroll() {
        if (loopImages != null && loopImages.size() > 1) {
            if (!isAutoScroll) {
                isAutoScroll = true;
                sendScrollMessage(interval);
            }
        }
    }

    /**
     * Unlike the no-argument form, this reschedules even while running, replacing the pending
     * message with the new delay.
     */
    public void startAutoScroll(int delayTimeInMills) {
        if (loopImages != null && loopImages.size() > 1) {
            isAutoScroll = true;
            sendScrollMessage(delayTimeInMills);
        }
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(MSG_WHAT);
    }

    /**
     * Removing first keeps at most one scroll message pending at a time.
     */
    private void sendScrollMessage(long delayTimeInMills) {
        handler.removeMessages(MSG_WHAT);
        handler.sendEmptyMessageDelayed(MSG_WHAT, delayTimeInMills);
    }

    /**
     * Does nothing without an adapter or with fewer than two pages.
     */
    public void scrollOnce() {
        PagerAdapter adapter = topImagesPager.getAdapter();
        int currentItem = topImagesPager.getCurrentItem();
        int totalCount;
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        // Pre-increment or pre-decrement gives the neighbour of the current page; with 5 pages and
        // current page 4 moving right, nextItem is 5, which equals totalCount and wraps to 0.
        int nextItem = (direction == LEFT) ? --currentItem : ++currentItem;
        if (nextItem < 0) {
            if (isInfinite) {
                topImagesPager.setCurrentItem(totalCount - 1);
            }
        } else if (nextItem == totalCount) {
            if (isInfinite) {
                topImagesPager.setCurrentItem(0);
            }
        } else {
            topImagesPager.setCurrentItem(nextItem, true);
        }
    }


    private class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each handled message schedules the next one, so the loop runs until stopAutoScroll
            // removes the pending message.
            if (msg.what == MSG_WHAT) {
                scrollOnce();
                sendScrollMessage(interval);
            }
        }
    }

    /**
     * Receives the banner's position in the caller's list, not its page index in the pager.
     */
    public interface ExtendClickListener {
        public void onClick(int position, View v);
    }

    public void setExtendClickListener(ExtendClickListener extendClickListener) {
        this.extendClickListener = extendClickListener;
    }
}
