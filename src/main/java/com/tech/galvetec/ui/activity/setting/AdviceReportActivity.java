/*
 * Shows two pages, FeedBackFragment and MyAdviceFragment, under a strip of tappable titles,
 * switched by swiping or by tapping a title. initView builds the title strip first, then the
 * fragment list and the pager adapter, and finally jumps to the page named by the launching
 * intent. The titles array and the fragment list share positions, so tab index 0 maps to
 * FeedBackFragment and index 1 maps to MyAdviceFragment.
 */
package com.tech.galvetec.ui.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.FeedBackFragment;
import com.tech.galvetec.ui.view.MyAdviceFragment;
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
 * 功能：问题咨询/我的咨询
 */
public class AdviceReportActivity extends BaseActivity {

    ImageView imgCallback;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * Tab labels in page order. Their count sets how many titles the indicator shows, so adding a
     * page needs a matching entry both here and in fragList.
     */
    private String[] fragmentTitle = {"问题咨询", "我的咨询"};
    private ArrayList<Fragment> fragList;
    /**
     * Start page index, read from the intent extra "type" with a default of 0; for example, a
     * value of 1 opens the second tab.
     */
    private int type;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_advicereport;
    }

    @Override
    protected void initUtils() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        initMagicIndicator();
        fragList = new ArrayList<>();
        Fragment feedBackFragment = new FeedBackFragment();
        Fragment myAdviceFragment = new MyAdviceFragment();

        fragList.add(feedBackFragment);
        fragList.add(myAdviceFragment);
        // The adapter is not kept in a field. It is handed the pager and the fragment list, and
        // its extra page-selected callback does nothing.
        new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragList).setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {

            }
        });
        // Jumps to the requested page without animation, once the pages are in place.
        viewPager.setCurrentItem(type, false);
    }

    @Override
    protected void initListener() {

    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_callback) {
            finish();
        }
    }


    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.5 keeps the selected title scrolled toward the middle of the strip when the
        // titles overflow it.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle[index]);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 12), 0, UIUtil.dip2px(context, 12), 0);
                // Unselected titles shrink to 90% and take the normal color; the selected title
                // grows back to full size and takes the selected color.
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AdviceReportActivity.this, R.color.public_text_color_323232));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AdviceReportActivity.this, R.color.color_f12637));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final index captured for each title ties a tap on title N to page N,
                        // with no scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so only title color and scale mark the
                // current tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the titles follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
