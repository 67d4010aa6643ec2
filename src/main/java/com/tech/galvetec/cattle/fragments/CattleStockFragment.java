/*
 * Shows four stock ranking pages behind the same layout and tab strip as CattlePeopleFragment. The
 * first page is a CattleBuyStockFragment. The other three are CattleBuySellOrRankFragment
 * instances that differ only in a "type" argument. A page change refreshes the page then shown
 * through the adapter's callback. Unlike CattlePeopleFragment, it registers no EventBus
 * subscriber, records no analytics event and reads no start page from its arguments.
 */
package com.tech.galvetec.cattle.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.BaseFragment;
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

public class CattleStockFragment extends BaseFragment {

    MagicIndicator magicIndicator;
    ViewPager viewpager;

    private ArrayList<Fragment> fragList;
    /**
     * Tab titles, in the same order as the pages added in initData; the two must stay the same
     * length.
     */
    private String[] fragmentTitle = {"牛人买股", "买入最多", "卖出最多", "重仓排行"};
    /**
     * Nothing in this class assigns it, so it stays 0 and the pager opens on the first page.
     */
    private int currentPosition;

    @Override
    protected int getContentViewResourceId() {
        // Shares CattlePeopleFragment's layout, so the binder looks up the same view ids.
        return R.layout.fragment_cattle_people;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView(View view) {
        initMagicIndicator();
        initData();
    }

    @Override
    protected void initListener() {

    }

    public void initData() {
        fragList = new ArrayList<Fragment>();
        CattleBuyStockFragment buyStockFragment = new CattleBuyStockFragment();
        CattleBuySellOrRankFragment buyStockRankFragment = new CattleBuySellOrRankFragment();
        CattleBuySellOrRankFragment maxBuyStockRankFragment = new CattleBuySellOrRankFragment();
        CattleBuySellOrRankFragment heavyPositionsFragment = new CattleBuySellOrRankFragment();

        // Each rank page gets its type before it is added; types 1 to 3 line up with page indices
        // 1 to 3.
        setFragmentArguments(buyStockRankFragment, 1);
        setFragmentArguments(maxBuyStockRankFragment, 2);
        setFragmentArguments(heavyPositionsFragment, 3);

        fragList.add(buyStockFragment);
        fragList.add(buyStockRankFragment);
        fragList.add(maxBuyStockRankFragment);
        fragList.add(heavyPositionsFragment);

        // A local variable, so once initData returns only the callback below can reach the pages
        // through it.
        CustomFragmentViewPagerAdapter fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                // Page 0 is the only page of a different class, and every other index is cast to
                // CattleBuySellOrRankFragment. A new page of another class would need its own
                // branch here.
                if (viewpager.getCurrentItem() == 0) {
                    CattleBuyStockFragment buyStockFragment = (CattleBuyStockFragment) fragmentViewPagerAdapter.getItem(0);
                    buyStockFragment.refreshData();
                } else {
                    CattleBuySellOrRankFragment rankFragment = (CattleBuySellOrRankFragment) fragmentViewPagerAdapter.getItem(viewpager.getCurrentItem());
                    rankFragment.refreshData();
                }
            }
        });
        viewpager.setCurrentItem(currentPosition, false);
    }

    /**
     * Puts the type under "type" in a new Bundle and sets it as that fragment's arguments.
     */
    private void setFragmentArguments(Fragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
    }

    /**
     * Built the same way as in CattlePeopleFragment: equal-width scaling tabs and a 32dp by 2dp
     * line under the selected tab.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(fragmentTitle[index]);
                scaleTransitionPagerTitleView.setMinScale(0.9f);
                scaleTransitionPagerTitleView.setTextSize(14);
                scaleTransitionPagerTitleView.setIsBold(true);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_999999));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                scaleTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike CattlePeopleFragment, this call animates the scroll to the tapped
                        // page.
                        viewpager.setCurrentItem(index);
                    }
                }));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so swiping moves the indicator to the matching tab.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

}
