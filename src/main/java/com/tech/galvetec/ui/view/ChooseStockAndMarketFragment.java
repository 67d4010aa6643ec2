/*
 * Hosts a two-tab screen: a watchlist page and a market page in a ViewPager, with a MagicIndicator
 * title strip kept in step with the pager. initUtils reads the start tab and the caller flag from
 * the arguments. initView then builds the title strip, shows the back button only when the screen
 * is opened from an activity, fills the page list and jumps to the start tab. The selected tab is
 * mirrored in the static chooseMarketIndex, so other code can read it without a reference to this
 * fragment.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.quanorio.tougu.module.marketquotation.NewCSIMarketFragment;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

/**
 * 选择股票和行情页面
 */
public class ChooseStockAndMarketFragment extends BaseFragment {

    /**
     * Set by the view binder from the layout before initView uses it.
     */
    ImageView imgCallback;
    MagicIndicator magicIndicator;
    ImageView ivSearch;
    ViewPager viewpager;

    /**
     * Tab titles by index; getCount and getTitleView read this array, so its length must match the
     * two pages added to fragList.
     */
    private String[] fragmentTitle = new String[]{"自选", "行情"};

    //选择的是哪个tab
    public static int chooseMarketIndex = 0;

    //0--自选  1--行情
    private int type = 1;
    /**
     * Only the value "activity" shows the back button; any other value, including null, hides it.
     */
    private String flag;

    private ArrayList<Fragment> fragList;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    private MyStockAndPositionFragment myChooseStockFragment;
    private MarketContentFragment marketContentFragment;
    private NewCSIMarketFragment marketFragment;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_home_stock_and_market;
    }

    @Override
    protected void initUtils() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "type" key keeps the default of 1, so the pager opens on the market page.
            type = bundle.getInt("type", 1);
            flag = bundle.getString("from_flag");
        }

    }

    @Override
    protected void initView(View view) {
        initMagicIndicator();

        // The back icon's parent is toggled rather than the icon, so its whole container appears
        // or disappears.
        if("activity".equals(flag)){
            ((View) imgCallback.getParent()).setVisibility(View.VISIBLE);
        }else {
            ((View) imgCallback.getParent()).setVisibility(View.GONE);
        }

        // Seeds the static index with the start tab, so it holds a value even if no page-change
        // event follows.
        chooseMarketIndex = type;

        fragList = new ArrayList<>();

        MyStockAndPositionFragment stockFragment = new MyStockAndPositionFragment();
        fragList.add(stockFragment);


        // A switch config named is_jrj_hq, which defaults to true when unset, picks the fragment
        // for the second page. Only one of marketFragment and marketContentFragment is created;
        // the other stays null.
        if (GalveTecTools.getSwitchConfig(parentContext, "is_jrj_hq", true)) {
            marketFragment = new NewCSIMarketFragment();
            fragList.add(marketFragment);
        } else {
            marketContentFragment = new MarketContentFragment();
            fragList.add(marketContentFragment);
        }


        // The adapter is given the pager and the page list, and the extra page listener keeps
        // chooseMarketIndex equal to the selected page.
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                chooseMarketIndex = i;
            }
        });
        // With the default type of 1 this shows the second page; goCurrentItem is public, so other
        // code can switch tabs later.
        goCurrentItem(type);
    }

    @Override
    protected void initListener() {

    }

    public void goCurrentItem(int type) {
        viewpager.setCurrentItem(type);
    }

    // 给 MagicIndicator 和 ViewPager 增加指示器和联动效果
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        commonNavigator.setScrollPivotX(0.5f);//滚动枢轴 X 轴。相对于指示器自身的宽度
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(fragmentTitle[index]);
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 15), 0, UIUtil.dip2px(context, 15), 0);
                colorTransitionPagerTitleView.setMinScale(0.9f);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setIsBold(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_323232));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                // Tapping a title moves the pager to that index, and ViewPagerHelper.bind carries
                // the pager's movement back to the strip.
                colorTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                }));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives the strip no underline indicator, so only title scaling and
                // colour mark the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so that swipes update the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {

            // parentContext is cast to Activity, so the back button works only when the fragment's
            // context is an activity.
            case R.id.img_callback:
                ((Activity) parentContext).finish();
                break;

            case R.id.iv_search:
                Intent seachIntent = new Intent(parentContext, RealTimeSearchActivity.class);
                // The search screen is opened with a type extra of 0.
                seachIntent.putExtra("type", 0);
                startActivity(seachIntent);
                break;
        }
    }
}
