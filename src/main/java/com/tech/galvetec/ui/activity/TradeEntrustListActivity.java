/*
 * Shows the trade-history screen: three TradeRecordFragment pages (last 7 days, last three months,
 * custom range) in a ViewPager, with a MagicIndicator tab strip bound to it. The web id and user
 * id from the intent are copied into each fragment's arguments along with a type of 2 and a date
 * flag. The view fields are filled by the ButterKnife binder, and initData dereferences tvTitle,
 * magicIndicator and viewpager, so they must already be bound when initView runs.
 */
package com.tech.galvetec.ui.activity;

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
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.TradeRecordFragment;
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
 * 历史成交
 */

public class TradeEntrustListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels; the tab index is used directly as the page index, so this order must match the
     * order of fragList.
     */
    private String[] fragmentTitle = {
            "近7日",
            "近三月",
            "自定义"
    };
    private ArrayList<Fragment> fragList;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;

    private String webIdString;             //网站ID
    /**
     * Forwarded to every page under the key "userXId".
     */
    private String useXIdString;

    /**
     * Left package-private so the generated binder can assign them.
     */
    MagicIndicator magicIndicator;
    ViewPager viewpager;
    ImageView imgCallback;          //返回键
    TextView tvTitle;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_trade_entrust_list;
    }

    @Override
    protected void initUtils() {
        Intent intent = getIntent();
        webIdString = intent.getStringExtra("webId");
        useXIdString = intent.getStringExtra("userXId");

    }

    @Override
    protected void initView() {

        initData();
    }

    private void initData() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("历史成交");

        //tab初始化
        initMagicIndicator();

        fragList = new ArrayList<>();
        TradeRecordFragment nearlyDayFragment = new TradeRecordFragment();   //近7日
        TradeRecordFragment nearlyMonthFragment = new TradeRecordFragment();  //近三月
        TradeRecordFragment customFragment = new TradeRecordFragment();       //自定义

        // All three pages share type 2 and differ only in the date flag, in tab order 1, 2, 0.
        setFragmentParams(nearlyDayFragment, 2, 1);
        setFragmentParams(nearlyMonthFragment, 2, 2);
        setFragmentParams(customFragment, 2, 0);

        fragList.add(nearlyDayFragment);              //近7日
        fragList.add(nearlyMonthFragment);            //近三月
        fragList.add(customFragment);                 //自定义

        // Receives the pager and the page list; the extra page-change callback below does nothing,
        // so tab highlighting relies on ViewPagerHelper.bind in initMagicIndicator.
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {

            }
        });
        // Opens on the 7-day page without a scroll animation.
        viewpager.setCurrentItem(0, false);

    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置fragment参数
     */
    private void setFragmentParams(Fragment fragmentTrade, int typeId, int recordDateType) {

        if (TextUtils.isEmpty(webIdString) || TextUtils.isEmpty(useXIdString)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("flag", recordDateType);      //（0自定义，1近7日，2近三月）
        bundle.putInt("type", typeId);
        bundle.putString("webId", webIdString);
        bundle.putString("userXId", useXIdString);
        fragmentTrade.setArguments(bundle);
    }

    /**
     * 初始化tab标题栏
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three with the current labels; the null check returns an empty strip instead of
                // throwing.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(fragmentTitle[index]);
                // 28dp of horizontal padding on each side spaces out the three titles.
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 28), 0, UIUtil.dip2px(context, 28), 0);
                // Unselected titles shrink to 90% of their full size as the selection moves away
                // from them.
                colorTransitionPagerTitleView.setMinScale(0.9f);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setIsBold(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(TradeEntrustListActivity.this, R.color.public_text_color_323232));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(TradeEntrustListActivity.this, R.color.color_ff2336));
                colorTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps straight to the page at the same index, without a
                        // smooth scroll.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the underline at the 15dp width set below instead of
                // following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 15));//底部滑块宽度
                indicator.setYOffset(UIUtil.dip2px(context, 5));//滑块距离底部高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));//滑块高度
                indicator.setColors(ContextCompat.getColor(TradeEntrustListActivity.this, R.color.color_ff2336));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling and selection to the indicator, so the tabs follow both swipes and
        // taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
