/*
 * Shows a ViewPager carousel of fund-flow pages, each inflated with a title and a FlowBarView for
 * one FlowData, and advances it every 4 seconds. init inflates the layout, wires the pager to a
 * NewImagePageChangeListener and creates a FlowViewsPageAdapter over the shared loopImages list,
 * plus the Handler and Runnable that drive auto-advance. updateData rebuilds the pages: with two
 * or more items, a copy of the last item is added in front and a copy of the first at the end. The
 * listener is then given the list, handler and runnable.
 */
package com.quanorio.tougu.module.optionalstock.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.module.marketquotation.activity.TreeMapAndListActivity;
import com.quanorio.tougu.module.optionalstock.BlocksManager;
import com.quanorio.tougu.module.optionalstock.jsonbean.HomeResult68;
import com.quanorio.tougu.module.zhinengxuangu.NewImagePageChangeListener;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p/>
 * 资金流无缝轮播<br/>
 */
public class FlowTurnView extends LinearLayout {

    int _talking_data_codeless_plugin_modified;

    private FlowViewsPageAdapter topImagesPageAdapter;
    private ViewPager topImagesPager;
    private ImageView[] imagesIndicatorViews;
    private ArrayList<Objects> slideImages = new ArrayList<Objects>();
    private NewImagePageChangeListener imagesPageChangeListener;
    private LinearLayout imagesSlider;
    private LinearLayout imagesViewPageIndicator;

    /**
     * Page views in pager order, shared by reference with the adapter and the page-change
     * listener; updateLoopImageViews clears and refills it in place.
     */
    private List<View> loopImages = new ArrayList<View>();

    private BaseAdapter adapter;

    public FlowTurnView(Context context) {
        super(context, null);
        init();
    }

    public FlowTurnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.jrj_industryflow_viewpager, null, false);
        this.addView(view);

        topImagesPager = (ViewPager) view.findViewById(R.id.top_image_viewPages);
        // imagesIndicatorViews is still null here; the adapter builds the dots later and passes
        // them to the listener through setmImageViews.
        imagesPageChangeListener = new NewImagePageChangeListener(loopImages, topImagesPager, imagesIndicatorViews);
        topImagesPager.setOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(topImagesPager,imagesPageChangeListener));

        imagesViewPageIndicator = (LinearLayout) view.findViewById(R.id.images_groupView);
        topImagesPageAdapter = new FlowViewsPageAdapter(getContext(), loopImages, imagesViewPageIndicator, imagesIndicatorViews, imagesPageChangeListener);

        imagesSlider = (LinearLayout) view.findViewById(R.id.images_slider);

        circleHandler = new Handler();
        // Advances one page and reschedules itself; removing pending posts first keeps a single
        // chain running alongside the post in updateLoopImageViews.
        changingPic = new Runnable() {
            @Override
            public void run() {
                topImagesPager.setCurrentItem(topImagesPager.getCurrentItem() + 1);
                circleHandler.removeCallbacks(this);
                // 2 * 2000 ms is a 4-second interval, the same delay as the first post in
                // updateLoopImageViews.
                circleHandler.postDelayed(this, 2 * 2000);
            }
        };
    }


    /**
     * 更新资金流轮播数据
     */
    public void updateData(List<HomeResult68.FlowData> homeFunctions) {
        // Any exception while rebuilding is printed and swallowed, so the caller never sees it.
        try {
            // Existing page views are detached from the pager before the list is rebuilt.
            topImagesPager.removeAllViews();
            updateLoopImageViews(imagesSlider, topImagesPageAdapter, imagesPageChangeListener, loopImages, homeFunctions, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateLoopImageViews(LinearLayout imageSlider, FlowViewsPageAdapter imagesPageAdapter, NewImagePageChangeListener imagesPageChangeListener, List<View> loopImgs, List<HomeResult68.FlowData> sliderImgs, int isFunction) {

        // A null list returns early and leaves the old pages and timer untouched; an empty list
        // clears the pages and hides the slider.
        if (sliderImgs == null) {
            return;
        }

        loopImgs.clear();

        if (sliderImgs.size() > 0) {

            View view;
            View view1;

            int size = sliderImgs.size();
            if (size > 0) {

                for (int i = 0; i < size; i++) {
                    // createLoopImagesView returns null only without a context, in which case the
                    // item is skipped.
                    view = this.createLoopImagesView(sliderImgs.get(i), i, isFunction);
                    if (view != null) {
                        loopImgs.add(view);
                    }
                }

                //首尾各补一页，实现无缝循环
                if (size > 1) {
                    // Example: items A, B, C become pages [C, A, B, C, A], so pager index 1 is the
                    // first real item.
                    view = this.createLoopImagesView(sliderImgs.get(0), 0, isFunction);
                    view1 = this.createLoopImagesView(sliderImgs.get(size - 1), size, isFunction);

                    if (view != null) {
                        loopImgs.add(view);
                    }

                    if (view1 != null) {
                        loopImgs.add(0, view1);
                    }
                }

                imagesPageAdapter.setImagesList(loopImgs);
                imagesPageChangeListener.setmLoopImages(loopImgs);
            }
        }

        // Setting the adapter again makes the pager rebuild its pages; index 1 skips the leading
        // padding copy.
        topImagesPager.setAdapter(topImagesPageAdapter);
        topImagesPager.setCurrentItem(1);
        imagesPageAdapter.notifyDataSetChanged();


        // Pending advances are cancelled before posting, so repeated updates do not stack timers.
        circleHandler.removeCallbacks(changingPic);
        circleHandler.postDelayed(changingPic, 2 * 2000);

        this.imagesPageChangeListener.setHandler(circleHandler);
        this.imagesPageChangeListener.setChangeRunnable(changingPic);

        // The slider is hidden when no pages were built, as with an empty list or no context.
        if (loopImgs == null || loopImgs.isEmpty()) {
            imageSlider.setVisibility(GONE);
        } else {
            imageSlider.setVisibility(VISIBLE);
        }


    }

    private View createLoopImagesView(HomeResult68.FlowData sliderImg, int i, int isFunction) {
        View slideView = null;
        if (this.getContext() == null) {
            return slideView;
        }

        slideView = LayoutInflater.from(this.getContext()).inflate(R.layout.jrj_view_flow_turn_quotation, null);

        // The FlowData type is stored as a tag on both the page and its header row; the click
        // handlers read it back as the navigation key.
        slideView.setTag(sliderImg.getType());
        TextView tv_title = (TextView) slideView.findViewById(R.id.tv_title);
        LinearLayout ll_top = (LinearLayout) slideView.findViewById(R.id.ll_top);

        ll_top.setTag(sliderImg.getType());
        tv_title.setText(sliderImg.getTitle());
        ll_top.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag comes from getType() and is cast to Integer, so types 1 to 3 route here
                // the same way as in FlowBarView.onClick.
                Integer type = (Integer) v.getTag();
                switch (type) {
                    case 1:
                        BlocksManager.gotoBlockListGG(getContext());
                        break;
                    case 2:
                        //概念
                        BlocksManager.gotoBlockListGN(getContext());
                        break;
                    case 3:
                        //行业
                        TreeMapAndListActivity.gotoTreeMapAndListActivity(getContext(), 1, "行业", null, 0);
                        break;
                }
            }
        }));

        FlowBarView flowView = (FlowBarView) slideView.findViewById(R.id.flow_view);
        // setFlowData computes the bar scale and invalidates immediately, before the page is
        // attached to the pager.
        flowView.setFlowData(sliderImg);

        slideView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                Integer.parseInt(v.getTag().toString());
            }

        }));

        return slideView;
    }


    /**
     * Created in init; a Handler made with no arguments runs posted tasks on the thread that
     * constructed the view.
     */
    private Handler circleHandler;


    //轮播定时任务
    private Runnable changingPic;

}
