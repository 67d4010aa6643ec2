/*
 * Shows the user's bonuses as two pager pages, available and history. Each page is a
 * BonustFragment, and the two differ only in their argument. Tab highlighting is kept in step from
 * two directions. Tapping a tab row highlights it and moves the pager. Swiping reports the new
 * page through the adapter's extra listener, which highlights the matching tab. initResource is
 * the one place that paints the tabs, with 2006 meaning the available tab and 2007 the history
 * tab.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvetec.forex.fragment.BonustFragment;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;

import java.util.ArrayList;

/**
 * 我的红包，分为可用红包和历史红包两个界面，共用同一个 BonustFragment
 */
public class MyBonusActivity extends BaseActivity {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.text_red_packets_available)
    TextView textRedPacketsAvailable;
    @Bind(R.id.view_red_packets_available)
    View viewRedPacketsAvailable;
    @Bind(R.id.ll_red_packets_available)
    LinearLayout llRedPacketsAvailable;
    @Bind(R.id.textred_red_packets_history)
    TextView textredRedPacketsHistory;
    @Bind(R.id.view_red_packets_history)
    View viewRedPacketsHistory;
    @Bind(R.id.ll_red_packets_history)
    LinearLayout llRedPacketsHistory;
    @Bind(R.id.viewpager_red_packets)
    ViewPager viewpagerMyPackets;
    @Bind(R.id.text_red_packets_more)
    TextView textRedPacketsMore;

    /**
     * Pages in order: index 0 is available and index 1 is history. Both the page listener and the
     * tab clicks rely on this order.
     */
    private ArrayList<Fragment> fragList;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_my_bonus;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的红包");
        initData();
    }

    public void initData() {
        fragList = new ArrayList<>();
        BonustFragment availablePacketFragment = new BonustFragment();
        BonustFragment historyPacketFragment = new BonustFragment();

        // 可用的红包
        Bundle availBundle = new Bundle();
        // The same argument key carries "2" here and "5" below; that value is the only thing that
        // tells the two fragments apart.
        availBundle.putString("available_or_history_bonus", "2");
        availablePacketFragment.setArguments(availBundle);

        // 历史红包
        Bundle historyBundle = new Bundle();
        historyBundle.putString("available_or_history_bonus", "5");
        historyPacketFragment.setArguments(historyBundle);

        fragList.add(availablePacketFragment);
        fragList.add(historyPacketFragment);
        CustomFragmentViewPagerAdapter fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), viewpagerMyPackets, fragList);
        // Maps the selected page index to a tab code: 0 to 2006 and 1 to 2007. Any other index
        // leaves the tabs unchanged.
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                switch (i) {
                    case 0: //可用红包
                        initResource(2006);
                        break;
                    case 1: //历史红包
                        initResource(2007);
                        break;
                }
            }
        });
        // The first tab is painted explicitly at start-up, together with moving to page 0, so the
        // highlight matches the visible page before any swipe.
        initResource(2006);
        viewpagerMyPackets.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.img_callback, R.id.ll_red_packets_available, R.id.ll_red_packets_history, R.id.text_red_packets_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback: // 返回
                finish();
                break;
            case R.id.ll_red_packets_available: //可用红包
                // The tab is repainted directly before the page switch, so the highlight follows
                // the tap at once.
                initResource(2006);
                viewpagerMyPackets.setCurrentItem(0);
                break;
            case R.id.ll_red_packets_history: // 历史红包
                initResource(2007);
                viewpagerMyPackets.setCurrentItem(1);
                break;
            case R.id.text_red_packets_more: // 更多
                Intent intent = new Intent(this, BonusCenterActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initResource(int type){
        // Both tabs are first reset to gray with hidden underlines, then only the chosen one is
        // colored and its underline shown. A type other than 2006 or 2007 leaves both tabs gray.
        textRedPacketsAvailable.setTextColor(getResources().getColor(R.color.forex_gray_color_888888));
        textredRedPacketsHistory.setTextColor(getResources().getColor(R.color.forex_gray_color_888888));
        viewRedPacketsAvailable.setVisibility(View.INVISIBLE);
        viewRedPacketsHistory.setVisibility(View.INVISIBLE);
        switch (type){
            case 2006: //可用红包
                textRedPacketsAvailable.setTextColor(getResources().getColor(R.color.title_bar_background));
                viewRedPacketsAvailable.setVisibility(View.VISIBLE);
                break;
            case 2007: //历史红包
                textredRedPacketsHistory.setTextColor(getResources().getColor(R.color.title_bar_background));
                viewRedPacketsHistory.setVisibility(View.VISIBLE);
                break;
        }
    }
}
