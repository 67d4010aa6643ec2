/*
 * Shows four ranking pages in a ViewPager under a tab strip. initView first builds the tab strip
 * and links it to the pager, then initData creates the pages, wraps them in the adapter and opens
 * the page at currentPosition, which initUtils reads from the arguments. Refresh requests come
 * from the adapter's page-change callback or from EventBus events. Either way they go only to the
 * page being shown, found by casting the adapter item at the pager's current index. The fragment
 * registers with EventBus in initUtils and unregisters in onDestroy.
 */
package com.tech.galvetec.cattle.fragments;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.utils.Const;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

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

public class CattlePeopleFragment extends BaseFragment {

    MagicIndicator magicIndicator;
    ViewPager viewpager;

    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    private ArrayList<Fragment> fragList;
    /**
     * Tab titles, in the same order as the pages added in initData. The array length sets the tab
     * count, so it has to stay at four to match the pages.
     */
    private String[] fragmentTitle = {"总盈利榜", "月盈利榜", "成功率榜", "抓涨停榜"};
    /**
     * Index of the page to open first. It comes from the "cattle_people_type" argument and stays 0
     * when the fragment has no arguments.
     */
    private int currentPosition;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_cattle_people;
    }

    @Override
    protected void initUtils() {
        if(getArguments() != null)
            currentPosition = getArguments().getInt("cattle_people_type");

        // The isRegistered check stops a repeated initUtils call from registering this subscriber
        // twice, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Records an analytics event each time initUtils runs.
        MobclickAgent.onEvent(parentContext,"home_genius_ranking");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in initUtils; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        initMagicIndicator();
        initData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * The order pages are added here fixes indices 0 to 3, and the switches in updateData and
     * updateAttention cast against those indices. Reordering the list means changing both switches
     * and the titles too.
     */
    public void initData() {
        fragList = new ArrayList<Fragment>();
        TotalEarningsFragment totalEarningsFragment = new TotalEarningsFragment();
        MonthEarningsFragment monthEarningsFragment = new MonthEarningsFragment();
        SuccessEarningsFragment successEarningsFragment = new SuccessEarningsFragment();
        LimitUpEarningsFragment limitUpEarningsFragment = new LimitUpEarningsFragment();

        fragList.add(totalEarningsFragment);
        fragList.add(monthEarningsFragment);
        fragList.add(successEarningsFragment);
        fragList.add(limitUpEarningsFragment);

        // Kept in a field so the event handlers can reach the pages; until it is set they return
        // without doing anything.
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpager, fragList);
        // Each page change refreshes the page now on screen through updateData.
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                updateData();
            }
        });
        // Opens currentPosition without a scroll animation; for example, an argument of 2 opens
        // the third page.
        viewpager.setCurrentItem(currentPosition,false);
    }

    /**
     * EventBus calls this for each posted PublicStringEvent. The two key checks are tested first,
     * so an event whose key matches either one refreshes the page even when its type is 2024.
     */
    public void onEvent(PublicStringEvent event) {
        if("update_user_status".equals(event.getKey())){
            //更新数据
            updateData();
        } else if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            //刷新数据
            updateData();
        } else if (event.getType() == 2024) {
            //关注
            updateAttention(event.getKey(), event.getStatus());
        }
    }

    /**
     * Passes the user id and status only to the page being shown; the other three pages are not
     * told.
     */
    private void updateAttention(String userId, String status) {
        if(fragmentViewPagerAdapter == null) return;

        // An index outside 0 to 3 matches no case, so nothing happens.
        switch (viewpager.getCurrentItem()) {
            case 0:
                ((TotalEarningsFragment) fragmentViewPagerAdapter.getItem(0)).refreshAttention(userId, status);
                break;
            case 1:
                ((MonthEarningsFragment) fragmentViewPagerAdapter.getItem(1)).refreshAttention(userId, status);
                break;
            case 2:
                ((SuccessEarningsFragment) fragmentViewPagerAdapter.getItem(2)).refreshAttention(userId, status);
                break;
            case 3:
                ((LimitUpEarningsFragment) fragmentViewPagerAdapter.getItem(3)).refreshAttention(userId, status);
                break;
        }
    }

    /**
     * 更新牛人数据
     */
    private void updateData() {
        // Same dispatch by page index as updateAttention, but it calls refreshData on the page
        // being shown.
        if(fragmentViewPagerAdapter == null) return;
        switch (viewpager.getCurrentItem()) {
            case 0:
                ((TotalEarningsFragment) fragmentViewPagerAdapter.getItem(0)).refreshData();
                break;
            case 1:
                ((MonthEarningsFragment) fragmentViewPagerAdapter.getItem(1)).refreshData();
                break;
            case 2:
                ((SuccessEarningsFragment) fragmentViewPagerAdapter.getItem(2)).refreshData();
                break;
            case 3:
                ((LimitUpEarningsFragment) fragmentViewPagerAdapter.getItem(3)).refreshData();
                break;
        }
    }

    /**
     * Each tab is a bold 14sp title that scales and recolours when selected. A fixed-size line
     * sits under the selected tab.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        commonNavigator.setScrollPivotX(0.5f);
        // Adjust mode divides the strip's width among the tabs by weight. Because getTitleWeight
        // returns 1 for every tab, each of the four gets an equal share.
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
                // Unselected titles shrink to 90% of full size.
                scaleTransitionPagerTitleView.setMinScale(0.9f);
                scaleTransitionPagerTitleView.setTextSize(14);
                scaleTransitionPagerTitleView.setIsBold(true);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_999999));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                scaleTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to the tapped page with no scroll animation.
                        viewpager.setCurrentItem(index,false);
                    }
                }));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next, 32dp wide and 2dp tall,
                // not at the title's width.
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
        // Links the strip to the pager so swiping moves the indicator; taps go the other way
        // through the click listener above.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }



}
