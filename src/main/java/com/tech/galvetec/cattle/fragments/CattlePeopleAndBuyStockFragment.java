/*
 * Hosts two swipeable pages, a CattlePeopleFragment and a CattleStockFragment, under a row of
 * tappable titles. initUtils reads the start page, an optional flag and a type for the first page.
 * initView builds the title indicator, creates both child fragments, hands them to the pager
 * adapter and jumps to the start page. Title taps, pager swipes and the indicator stay in step
 * through ViewPagerHelper.bind. initUtils must run before initView because initView uses the three
 * values it reads.
 */
package com.tech.galvetec.cattle.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

public class CattlePeopleAndBuyStockFragment extends BaseFragment{

    /**
     * type is the index of the page shown first, and cattle_people_type is passed on to the first
     * child. A non-empty flag makes the back button visible.
     */
    private int type, cattle_people_type;
    private String flag;
    private ArrayList<Fragment> fragList;
    /**
     * Both the indicator's tab count and each title's index come from this array, so its order
     * must match fragList: people first, stocks second.
     */
    private String[] fragmentTitle = {"牛人", "牛股"};
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    ImageView imgCallback;
    ImageView imgSearch;
    ViewPager viewpager;
    MagicIndicator magicIndicator;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_cattle_people_and_buy_stock;
    }

    @Override
    protected void initUtils() {
        Bundle argument = getArguments();
        if (argument != null) {
            // Missing keys default to 0, which opens the first page and passes 0 to the child.
            type = argument.getInt("type", 0);
            flag = argument.getString("flag");
            cattle_people_type = argument.getInt("cattle_people_type", 0);
        }
    }
    @Override
    protected void initView(View view) {
        // Hiding the parent rather than the image removes the whole container around the back
        // button when no flag was given.
        if (TextUtils.isEmpty(flag)) {
            ((View) imgCallback.getParent()).setVisibility(View.GONE);
        } else {
            ((View) imgCallback.getParent()).setVisibility(View.VISIBLE);
        }
        initMagicIndicator();
        fragList = new ArrayList<>();
        CattlePeopleFragment cattlePeopleFragment = new CattlePeopleFragment();
        // Only the first child receives arguments. CattleStockFragment is created without any.
        setFragmentArguments(cattlePeopleFragment, cattle_people_type);
        CattleStockFragment cattleStockFragment = new CattleStockFragment();
        fragList.add(cattlePeopleFragment);
        fragList.add(cattleStockFragment);
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpager, fragList);
        // The listener is empty, so page changes trigger nothing beyond what the adapter and
        // indicator do.
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
            }
        });
        // type 0 opens the people page and 1 opens the stock page.
        goCurrentItem(type);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Public, so a host can switch pages after setup, using the same 0/1 indices as fragList.
     */
    public void goCurrentItem(int position) {
        viewpager.setCurrentItem(position);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                ((Activity) parentContext).finish();
                break;
            case R.id.image_cattle_people_buy_search:
                // The search screen is opened with type 1 in its intent extras.
                Intent searchIntent = new Intent(parentContext, RealTimeSearchActivity.class);
                searchIntent.putExtra("type", 1);
                startActivity(searchIntent);
                break;
            default:
                break;
        }

    }

    /**
     * The parameter named type holds the cattle_people_type value, and it shadows the field of the
     * same name.
     */
    private void setFragmentArguments(Fragment fragment, int type) {
        Bundle b = new Bundle();
        b.putInt("cattle_people_type", type);
        fragment.setArguments(b);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        // A pivot of 0.5 makes the navigator scroll so that the selected title sits at the
        // horizontal center.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            int _talking_data_codeless_plugin_modified;
            @Override
            public int getCount() {
                // The null check keeps getCount at 0 if the title array were ever cleared.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView1 = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView1.setText(fragmentTitle[index]);
                simplePagerTitleView1.setPadding(UIUtil.dip2px(context, 15), 0, UIUtil.dip2px(context, 15), 0);
                // Unselected titles shrink to 90% of full size and scale up while they become
                // selected, alongside the switch between the normal and selected colors.
                simplePagerTitleView1.setMinScale(0.9f);
                simplePagerTitleView1.setTextSize(15);
                simplePagerTitleView1.setIsBold(true);
                simplePagerTitleView1.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_323232));
                simplePagerTitleView1.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                simplePagerTitleView1.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap jumps straight to its page without a smooth scroll. index is
                        // final so this listener can capture it.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return simplePagerTitleView1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator, so only the title scale and color
                // mark the current page.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the titles
        // follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
