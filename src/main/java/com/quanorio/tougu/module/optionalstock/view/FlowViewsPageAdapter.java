/*
 * Pager adapter that serves a list of prebuilt page views and keeps a row of indicator dots in
 * step with it. Pages are added to and removed from the container directly, with the view itself
 * as the page key. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every
 * page. On each startUpdate the dots are rebuilt when the number of real pages (list size minus
 * the two padding copies) changes, and the new dot array is passed to the page-change listener.
 */
package com.quanorio.tougu.module.optionalstock.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorio.tougu.module.zhinengxuangu.NewImagePageChangeListener;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

/**
 * <p/>
 * 循环Viewpage页面适配器<br/>
 */
public class FlowViewsPageAdapter extends PagerAdapter {

    private Context mActivity;
    /**
     * Same list object that FlowTurnView refills; getCount and instantiateItem read it at call
     * time.
     */
    private List<View> imagesList;
    private ImageView[] images;
    private LinearLayout indicator;
    private int indicatorCount = 0;


    private NewImagePageChangeListener listener;


    public FlowViewsPageAdapter(Context context, List<View> imageList, LinearLayout indicator, ImageView[] images, NewImagePageChangeListener listener) {
        this.mActivity = context;
        this.imagesList = imageList;
        this.indicator = indicator;
        this.images = images;
        this.listener = listener;
    }

    public void setImagesList(List<View> imageList) {
        this.imagesList = imageList;
    }

    public LinearLayout getIndicator() {
        return indicator;
    }

    public void setIndicator(LinearLayout indicator) {
        this.indicator = indicator;
    }

    @Override
    public int getCount() {
        if (imagesList != null) {
            return imagesList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a comparison by identity is
        // enough.
        return (view == object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // destroyItem can be called for a position that no longer exists after the list shrinks or
        // is replaced, so the page object itself is removed.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position indexes the list directly, including the padding copies at both ends.
        container.addView(imagesList.get(position));
        return imagesList.get(position);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so each notifyDataSetChanged destroys
        // and re-creates all pages.
        return POSITION_NONE;
    }


    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        // startUpdate runs at the start of each pager update, so the dots follow list changes
        // without a separate call.
        initIndicator();
    }

    void initIndicator() {
        if (mActivity == null) {
            return;
        }

        //首尾两页为循环补位页，不计入指示点
        if (imagesList.size() > 1 && indicatorCount != imagesList.size() - 2) {
            indicatorCount = imagesList.size() - 2;
            images = new ImageView[imagesList.size() - 2];
            indicator.removeAllViews();

            for (int i = 0; i < imagesList.size() - 2; i++) {
                ImageView imageView = new ImageView(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
                final float scale = dm.density;

                // Each margin is a fixed 10px plus 3dp; at density 2 that is 16px on each side.
                params.leftMargin = (int) (10.0f + 3 * scale);
                params.rightMargin = (int) (10.0f + 3 * scale);
                imageView.setLayoutParams(params);
                images[i] = imageView;

                if (i == 0) {
                    images[i].setBackgroundResource(R.drawable.jrj_shape_indacator_focus);
                } else {
                    images[i].setBackgroundResource(R.drawable.jrj_shape_indacator_unfocus);
                }

                indicator.addView(images[i]);
            }

            // The newly built dot array replaces the listener's previous one.
            listener.setmImageViews(images);

        } else if (getCount() == 0 || getCount() == 1) {
            if (indicator != null) {
                indicator.removeAllViews();
                indicatorCount = 0;
            }
        }
    }


}
