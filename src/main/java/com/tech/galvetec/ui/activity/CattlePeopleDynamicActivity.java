/*
 * Two-tab screen with a MagicIndicator title bar above a ViewPager that holds a dynamics fragment
 * and a followed-people fragment. initUtils reads the starting tab from the type extra. initView
 * builds the indicator, sets the pager adapter and jumps to that tab. The indicator takes its
 * titles from fragmentTitle, while the pager always has two pages, so the two stay in step only
 * while the array has two entries. The generated binder fills the view fields, and the back button
 * finishes the activity.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.CattlePeopleDynamicFragment;
import com.tech.galvetec.ui.view.MyAttentionPeopleFragment;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

/**
* @Description 牛人动态
*/
public class CattlePeopleDynamicActivity extends BaseActivity {
    ImageView imgCallback;
    MagicIndicator magicIndicator;
    ViewPager viewpager;

    private CattlePeopleDynamicFragment peopleDynamicfragment;
    private MyAttentionPeopleFragment peopleFragment;

    /**
     * Tab labels by index, whose order must match the pages of MyFragmentAdapter: index 0 for the
     * dynamics page and index 1 for the followed-people page.
     */
    private String[] fragmentTitle = new String[]{"关注动态", "关注"};
    private int type;

    @Override
    protected void initUtils() {
        // Defaults to 0, the first tab, when the extra is absent. A value of 1 opens the
        // followed-people tab.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        initMagicIndicator();
        viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // false switches to the starting tab without a scroll animation.
        viewpager.setCurrentItem(type, false);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_cattle_people_dynamic;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            int _talking_data_codeless_plugin_modified;

            @Override
            public int getCount() {
                // The title count follows the array length, or 0 if the array were null.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is bold, size 15, with 15dp padding on each side. It scales down to
                // 0.9 and switches between the two colours as it loses or gains selection.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle[index]);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 15), 0, UIUtil.dip2px(context, 15), 0);
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(CattlePeopleDynamicActivity.this, R.color.public_text_color_323232));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(CattlePeopleDynamicActivity.this, R.color.text_color_ff2326));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page directly, without animation.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles. Only the title
                // scale and colour mark the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swiping also moves the selected title.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    /**
     * Creates each page on first request and caches it in the activity's fields, so getItem
     * returns the same instance for a position every time it is called.
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null, and getCount keeps the pager to those two.
            Fragment fragment = null;
            if (position == 0) {
                if (peopleDynamicfragment == null)
                    peopleDynamicfragment = new CattlePeopleDynamicFragment();
                fragment = peopleDynamicfragment;
            } else if (position == 1) {
                if (peopleFragment == null)
                    peopleFragment = new MyAttentionPeopleFragment();
                fragment = peopleFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two to match the two cached fragments, regardless of the length of
            // fragmentTitle.
            return 2;
        }
    }
}
