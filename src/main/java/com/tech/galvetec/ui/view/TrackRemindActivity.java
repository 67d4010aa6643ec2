/*
 * Shows a trade reminder screen with two tabs, each a TradeRemindFragment told apart by its "type"
 * argument, paged by a ViewPager whose MagicIndicator tab strip is bound to it. initUtils reads
 * the NewsIntent flag from the launching intent. The back image and the back key both use that
 * flag: when it is false they open MainActivity with FLAG_ACTIVITY_CLEAR_TOP and then finish, and
 * when it is true they only finish. initView depends on the bound fields, so it must run after
 * binding.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.BaseActivity;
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

public class TrackRemindActivity extends BaseActivity {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.magicindicator_trade_remind)
    MagicIndicator magicIndicator;
    @Bind(R.id.viewpager_trade_remind)
    ViewPager viewpager;
    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_track_remind;
    }

    /**
     * Decides where back navigation goes; it stays false until initUtils reads the intent.
     */
    private boolean isReturnNews = false;
    @Override
    protected void initUtils() {
        // A missing extra yields false, so by default leaving this screen goes to MainActivity.
        isReturnNews = getIntent().getBooleanExtra("NewsIntent",false);
        MyApplication.getApplication().changeToDefault();
    }

    /**
     * Titles pair with fragList by index: "近7日" is the type 0 fragment and "历史" is the type 1
     * fragment, and getCount uses this array's length.
     */
    private String[] fragmentTitle =  {"近7日","历史"};

    private ArrayList<Fragment> fragList;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    @Override
    protected void initView() {
        tvTitle.setText("交易提醒");
        // The indicator is built before the fragments; it links to viewpager through
        // ViewPagerHelper.bind at its end.
        initMagicIndicator();

        fragList = new ArrayList<>();
        // The "type" argument distinguishes the two tabs: 0 for the first and 1 for the second, in
        // the same order as fragmentTitle.
        TradeRemindFragment f1 = new TradeRemindFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",0);
        f1.setArguments(bundle1);


        TradeRemindFragment f2 = new TradeRemindFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",1);
        f2.setArguments(bundle2);

        fragList.add(f1);
        fragList.add(f2);

        // The adapter receives the pager and the fragment list, and the page-change callback
        // registered next does nothing.
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {

            }
        });
        // Opens on the first tab, the type 0 fragment.
        viewpager.setCurrentItem(0);
    }

    @OnClick(R.id.img_callback)
    public void onViewClicked() {
        // CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
        // stacking a new copy over them.
        if (!isReturnNews){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the same routing as onViewClicked follows.
        super.onBackPressed();
        if (!isReturnNews){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            finish();
        }
    }
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Pivot 0.5 keeps the selected title centred when scrolling. Adjust mode with a weight of
        // 1 per title splits the width evenly, so each of the two titles takes half.
        commonNavigator.setScrollPivotX(0.5F);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title array by reporting zero tabs.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index runs from 0 to getCount() minus 1, so it stays within fragmentTitle.
                scaleTransitionPagerTitleView.setText(fragmentTitle[index]);
                // An unselected title shrinks to 90% of its size and grows back to full size as it
                // becomes selected.
                scaleTransitionPagerTitleView.setMinScale(0.9f);
                scaleTransitionPagerTitleView.setTextSize(14);
                scaleTransitionPagerTitleView.setIsBold(true);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(TrackRemindActivity.this, R.color.public_text_color_999999));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(TrackRemindActivity.this, R.color.color_f12637));
                scaleTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false jumps straight to the page without a smooth scroll
                        // animation.
                        viewpager.setCurrentItem(index,false);
                    }
                }));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the line at the width set next, 17dp, instead of matching the
                // title width. dip2px converts dp to pixels, so at density 2.0 the line is about
                // 34 px wide.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setYOffset(UIUtil.dip2px(context, 7));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(TrackRemindActivity.this, R.color.color_ff2336));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip's selection and indicator position in step with the pager's
        // scrolling.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

}
