/*
 * Builds a looping, self-advancing pager of index summaries. updateData splits the first six
 * summaries into two pages of three, and updateLoopImageViews turns those pages into
 * DapanIndexItemView pages. On the first fill it creates one view per page, plus a copy of the
 * last page at the front and a copy of the first page at the end, then starts a 4-second
 * self-reposting scroll; later fills only refill the existing views. The pager, adapter,
 * page-change listener and handler are created once in findViews and shared by both paths.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.adapter.BaseAdapter;
import com.quanorio.tougu.module.optionalstock.view.FlowViewsPageAdapter;
import com.quanorio.tougu.module.zhinengxuangu.NewImagePageChangeListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 大盘指数滚动控件
 */
public class DapanIndexFlowView extends BaseSelfView {

    public DapanIndexFlowView(Context context) {
        super(context);
        findViews();
    }

    public DapanIndexFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_dapanflow_viewpager;
    }


    private ArrayList<Objects> slideImages = new ArrayList<>();
    private List<View> loopImages = new ArrayList<>();

    private BaseAdapter adapter;

    private ViewPager topImagesPager;
    private FlowViewsPageAdapter topImagesPageAdapter;
    private NewImagePageChangeListener imagesPageChangeListener;
    private ImageView[] imagesIndicatorViews;
    private Runnable changingPic;
    private Handler circleHandler;
    private LinearLayout imagesSlider;
    private LinearLayout imagesViewPageIndicator;

    /**
     * Must run before updateData, since updateLoopImageViews uses every object created here; the
     * adapter and the page-change listener are given the same loopImages list that later fills add
     * to.
     */
    public void findViews() {
        topImagesPager = (ViewPager) JRJViewUtils.getView(this, R.id.top_image_viewPages);
        imagesPageChangeListener = new NewImagePageChangeListener(loopImages, topImagesPager, imagesIndicatorViews);
        topImagesPager.setOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(topImagesPager, imagesPageChangeListener));
        imagesViewPageIndicator = (LinearLayout) JRJViewUtils.getView(this, R.id.images_groupView);
        topImagesPageAdapter = new FlowViewsPageAdapter(getContext(), loopImages, imagesViewPageIndicator, imagesIndicatorViews, imagesPageChangeListener);
        imagesSlider = (LinearLayout) JRJViewUtils.getView(this, R.id.images_slider);
        circleHandler = new Handler();
        // Advances one page and reposts itself; removing pending copies of itself first keeps a
        // single 4000 ms chain on the handler.
        changingPic = new Runnable() {
            @Override
            public void run() {
                topImagesPager.setCurrentItem(topImagesPager.getCurrentItem() + 1);
                circleHandler.removeCallbacks(this);
                circleHandler.postDelayed(this, 4000);
            }
        };
    }

    DecimalFormat mDf = new DecimalFormat("0.00");

    public void updateData(List<HqInterface.SecuritySummary> generalStocks) {
        try {
            List<List<HqInterface.SecuritySummary>> pages = new ArrayList<>();
            // With null or fewer than six summaries, pages stays empty; otherwise page1 holds
            // summaries 0 to 2, page2 holds 3 to 5, and any beyond the sixth are ignored. subList
            // returns views backed by generalStocks rather than copies.
            if (generalStocks != null && generalStocks.size() >= 6) {
                List<HqInterface.SecuritySummary> page1 = generalStocks.subList(0, 3);
                List<HqInterface.SecuritySummary> page2 = generalStocks.subList(3, 6);
                pages.add(page1);
                pages.add(page2);
            }
            updateLoopImageViews(imagesSlider, topImagesPageAdapter, imagesPageChangeListener, loopImages, pages,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void updateLoopImageViews(LinearLayout imagesSlider, FlowViewsPageAdapter topImagesPageAdapter,
                                      NewImagePageChangeListener imagesPageChangeListener, List<View> loopFlowImages, List<List<HqInterface.SecuritySummary>> flowViewBeans, int type) {

        if (flowViewBeans == null) {
            return;
        }
        // An empty page list skips straight to the adapter and timer reset below, keeping any
        // views built by earlier fills.
        if (flowViewBeans.size() > 0) {
            int flowViewSize = flowViewBeans.size();
            // Refresh path: each view's Integer tag is the index of its page, so the real views
            // and their front and back copies get the same data; with two pages the tags run 1, 0,
            // 1, 0. It returns before the reset below, so the current page and scroll timing are
            // kept.
            if (loopFlowImages.size() > 0) {
                //更新数据
                for (View loopImage : loopFlowImages) {
                    if (loopImage instanceof DapanIndexItemView) {
                        DapanIndexItemView loopImagesView = (DapanIndexItemView) loopImage;
                        List<HqInterface.SecuritySummary> flowViewBean = flowViewBeans.get((Integer)(loopImagesView.getTag()));
                        loopImagesView.fillData(flowViewBean);
                    }
                }
                topImagesPageAdapter.notifyDataSetChanged();
                return;
            } else {
                if (flowViewSize > 0) {
                    for (int i = 0; i < flowViewSize; i++) {
                        View loopImagesView = createLoopImagesView(flowViewBeans.get((Integer) i), i, type);
                        loopImagesView.setTag(i);
                        if (loopImagesView != null) {
                            loopFlowImages.add(loopImagesView);
                        }
                    }
                    // For pages [p0, p1] the list becomes [copy of p1, p0, p1, copy of p0], so
                    // index 1 holds the first real page; a single page gets no copies.
                    if (flowViewSize > 1) {
                        View firstImagesView = createLoopImagesView(flowViewBeans.get(0), 0, type);
                        firstImagesView.setTag(0);
                        View lastImagesView = createLoopImagesView(flowViewBeans.get(flowViewSize - 1), flowViewSize, type);
                        lastImagesView.setTag(flowViewSize - 1);
                        if (firstImagesView != null) {
                            loopFlowImages.add(firstImagesView);
                        }
                        if (lastImagesView != null) {
                            loopFlowImages.add(0, lastImagesView);
                        }
                    }
                    topImagesPageAdapter.setImagesList(loopFlowImages);
                    imagesPageChangeListener.setmLoopImages(loopFlowImages);
                }
            }
        }

        topImagesPager.setAdapter(this.topImagesPageAdapter);
        // Starts on index 1, the first real page after the leading copy.
        topImagesPager.setCurrentItem(1);
        topImagesPageAdapter.notifyDataSetChanged();
        //取得对象后，对图片监听进行变更
        circleHandler.removeCallbacks(changingPic);
        circleHandler.postDelayed(changingPic, 4000);
        this.imagesPageChangeListener.setHandler(circleHandler);
        this.imagesPageChangeListener.setChangeRunnable(changingPic);

        //没有轮播页时隐藏轮播区域
        if (loopFlowImages.isEmpty()) {
            imagesSlider.setVisibility(View.GONE);
        } else {
            imagesSlider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when getContext() is null; otherwise a new DapanIndexItemView already filled
     * with up to three summaries.
     */
    private View createLoopImagesView(List<HqInterface.SecuritySummary> flowViewBeans, int position, int type) {
        View loopImagesView = null;
        if (getContext()!=null){
            loopImagesView = new DapanIndexItemView(getContext());
            ((DapanIndexItemView) loopImagesView).fillData(flowViewBeans);
        }
        return loopImagesView;
    }


}
