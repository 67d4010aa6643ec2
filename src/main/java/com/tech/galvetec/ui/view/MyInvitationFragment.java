/*
 * Builds a two-tab screen: a top navigator of scaling text titles over a ViewPager that holds a
 * posts fragment and a replies fragment. initView first sets up the navigator and binds it to the
 * pager. It then creates the two child fragments in the same order as the titles and hands them,
 * with the pager, to the page adapter. Title clicks move the pager, and pager scrolling drives the
 * title colours, scale and underline through the helper binding.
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

/**
 * 我的帖子
 */
public class MyInvitationFragment extends BaseFragment {
    /**
     * Left package-private so the generated view binder in this package can assign it. It must be
     * set before initView runs, since initMagicIndicator dereferences it.
     */
    MagicIndicator magicIndicator;
    ViewPager viewpagerMyInvitation;
    /**
     * Index i names the page at fragList index i, so 0 is the main posts tab and 1 the replies
     * tab; changing one order without the other mislabels the pages.
     */
    private String[] fragmentTitle = {"主帖", "回帖"};
    private ArrayList<Fragment> fragList;


    @Override
    protected void initView(View view) {
        // Sets up the tabs before the pages are created; it reads only fragmentTitle and the two
        // bound views.
        initMagicIndicator();
        fragList = new ArrayList<>();
        PostingFragment tabPostingFragment = new PostingFragment();
        ReplyFragment replyFragment = new ReplyFragment();
        fragList.add(tabPostingFragment);
        fragList.add(replyFragment);

        CustomFragmentViewPagerAdapter customFragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpagerMyInvitation, fragList);
        customFragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {

            }
        });
    }

    //初始化导航菜单
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        // Keeps the selected title centred horizontally when the tab strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 with the current titles.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(fragmentTitle[index]);
                // Adds 30dp of horizontal padding on each side, converted to pixels for the device
                // density.
                scaleTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 30), 0, UIUtil.dip2px(context, 30), 0);
                // Unselected titles shrink to 90% of their size and grow back to full size as they
                // become selected.
                scaleTransitionPagerTitleView.setMinScale(0.9f);
                scaleTransitionPagerTitleView.setTextSize(14);
                scaleTransitionPagerTitleView.setIsBold(true);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_323232));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                scaleTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping title 1 jumps straight to page 1
                        // without the smooth-scroll animation.
                        viewpagerMyInvitation.setCurrentItem(index, false);
                    }
                }));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                // The underline is 3dp tall, in the same red as the selected title text.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the titles and underline
        // follow swipes; the click listeners above cover the other direction.
        ViewPagerHelper.bind(magicIndicator, viewpagerMyInvitation);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_my_invitation;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUtils() {

    }
}
