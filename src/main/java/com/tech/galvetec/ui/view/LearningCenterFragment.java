/*
 * Hosts two tabs in a ViewPager, the user's training camps and the user's courses, with a
 * MagicIndicator tab strip bound to the pager. initView builds the strip first and then the pages.
 * When the pager adapter reports a page selection, its index is stored and that page's fragment
 * reloads its data. refreshData is public and reloads only the tab that is currently selected. The
 * titles, the order of fragList and the casts in refreshData all assume index 0 is the camp list
 * and index 1 is the course list.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

public class LearningCenterFragment extends BaseFragment {

    /**
     * The tab count comes from the length of this array, and its order must match fragList.
     */
    private String[] fragmentTitle = {"我的训练营", "我的精品课"};
    MagicIndicator magicIndicator;
    ViewPager viewpager;

    private ArrayList<android.support.v4.app.Fragment> fragList;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    /**
     * Index of the last page reported by the adapter listener; starts at 0, so the first tab is
     * treated as selected.
     */
    private int currentIndex;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_learning_center;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        initMagicIndicator();
        initData();
    }

    public void initData() {
        fragList = new ArrayList<>();
        TrainCampMyFragment trainCampFragment = new TrainCampMyFragment();
        CourseMineFragment couresMineFragment = new CourseMineFragment();
        fragList.add(trainCampFragment);
        fragList.add(couresMineFragment);
        // The adapter receives the pager along with the page list; the listener below is the only
        // way this fragment learns which page is selected.
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                currentIndex = i;
                // Every selection reloads the chosen tab, so switching tabs always fetches fresh
                // data.
                refreshData();
            }
        });
        viewpager.setCurrentItem(0, false);
    }

    public void refreshData() {//处理我的训练营、我的精品课的数据加载
        // The adapter is null until initData runs, so an earlier call does nothing.
        if (fragmentViewPagerAdapter != null) {
            // Index 0 reloads the camp list and any other index reloads the course list; both
            // casts rely on getItem returning the pages in fragList order.
            if (currentIndex == 0) {
                ((TrainCampMyFragment) fragmentViewPagerAdapter.getItem(0)).freshData();
            } else {
                ((CourseMineFragment) fragmentViewPagerAdapter.getItem(1)).refreshData();
            }
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the two titles above this returns 2; the null check yields an empty strip
                // instead of a crash.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle[index]);
                // Unselected titles shrink to 90% and scale back to full size when they are
                // selected.
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured separately for each title, so tapping a title jumps
                        // straight to its own page without animation.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The dp values are converted to pixels, giving a 20dp wide and 3dp tall line.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the line and title colours follow swipes and page changes in the pager.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Nothing to register here; tab clicks are wired in initMagicIndicator and page selection in
     * initData.
     */
    @Override
    protected void initListener() {

    }
}
