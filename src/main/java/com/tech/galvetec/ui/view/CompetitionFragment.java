/*
 * Hosts the competition section: a two-page ViewPager holding a hot list and a latest list (both
 * AllCompetitionFragment, told apart by the "competition_type" argument), plus a third tab, a
 * search button and a create button that open activities instead of pages. Tab clicks move the
 * pager, and page changes recolor the tabs through initResource, so the header and the pager stay
 * in step from either side. An EventBus subscription re-runs initList on two event keys, and
 * dragging past the last page also opens the user's competitions.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.ui.activity.CreateCompetitionActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MyCompetitionsActivity;
import com.tech.galvetec.ui.activity.SearchCompetionActivity;
import com.tech.galvetec.utils.Const;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

public class CompetitionFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private RelativeLayout hotRelativeLayout, allRelativeLayout, myRelativeLayout;
    private TextView txtHotCompetition, txtAllCompetition, txtMyCompetition;
    private View hotTabBaseLine, allTabBaseLine, myTabBaseLine;
    private ViewPager myOrderViewPager;
    /**
     * Created lazily by the pager adapter and kept here, so later adapters hand back the same
     * instances.
     */
    private AllCompetitionFragment hotFragment, newFragment;
    private ImageView btnSearch;
    private TextView createCompetitionTextView;
    /**
     * misScrolled records whether the current gesture reached a settling phase;
     * onPageScrollStateChanged is the only place that uses it.
     */
    private boolean misScrolled, flag;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_competition_layout;
    }

    @Override
    protected void initUtils() {
        // Registration lasts until onDestroy, so onEvent is delivered to this fragment throughout
        // that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        hotRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_tab_title_hot_competition);
        allRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_tab_title_all_competition);
        myRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_tab_title_my_competition);
        txtHotCompetition = (TextView) view.findViewById(R.id.tab_title_hot_competition);
        txtAllCompetition = (TextView) view.findViewById(R.id.tab_title_all_competition);
        txtMyCompetition = (TextView) view.findViewById(R.id.tab_title_my_competition);
        allTabBaseLine = view.findViewById(R.id.tab_title_all_competition_baseview);
        myTabBaseLine = view.findViewById(R.id.tab_title_my_competition_baseview);
        hotTabBaseLine = view.findViewById(R.id.tab_title_hot_competition_baseview);
        myOrderViewPager = (ViewPager) view.findViewById(R.id.viewpager_competition);
        btnSearch = (ImageView) view.findViewById(R.id.btn_search);
        createCompetitionTextView = (TextView) view.findViewById(R.id.btn_createcompention);
        btnSearch.setVisibility(View.VISIBLE);
        createCompetitionTextView.setVisibility(View.VISIBLE);
        createCompetitionTextView.setText("创建大赛");
        initList();
    }

    /**
     * Highlights the first tab, installs a fresh adapter on the child fragment manager and returns
     * to page 0; the new adapter hands back the cached list fragments.
     */
    private void initList() {
        initResource(0);
        myOrderViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
        myOrderViewPager.setCurrentItem(0);
    }

    /**
     * Event
     */
    public void onEvent(PublicStringEvent event) {
        // Both keys lead to the same reset of the tabs and the pager.
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            initList();
        } else if ("clean_compe_status".equals(event.getKey())) {
            initList();
        }
    }

    /**
     * The key must match the one AllCompetitionFragment.initUtils reads; 0 selects the hot list
     * and 1 the latest list.
     */
    private void setFragmentAuguments(Fragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("competition_type", type);
        fragment.setArguments(bundle);
    }

    @Override
    protected void initListener() {
        hotRelativeLayout.setOnClickListener(this);
        allRelativeLayout.setOnClickListener(this);
        myRelativeLayout.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        createCompetitionTextView.setOnClickListener(this);
        myOrderViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_createcompention://创建大赛
                Intent intent = new Intent(getActivity(), CreateCompetitionActivity.class);
                // Creating a competition and opening "my competitions" both pass the prepared
                // intent to LoginActivity.CToLogin.toStartActivity, whereas search uses
                // startActivity directly.
                LoginActivity.CToLogin.toStartActivity(getActivity(), intent, null);
                break;
            case R.id.rl_tab_title_hot_competition://热门大赛
                initResource(0);
                myOrderViewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab_title_all_competition://最新大赛
                initResource(1);
                myOrderViewPager.setCurrentItem(1);
                break;
            // This tab has no pager page, so it opens an activity and leaves the tab highlighting
            // unchanged.
            case R.id.rl_tab_title_my_competition://我的大赛
                Intent intents = new Intent(getActivity(), MyCompetitionsActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity(), intents, null);
                break;
            case R.id.btn_search:
                Intent i = new Intent(getActivity(), SearchCompetionActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CompetitionFragment");
    }

    /**
     * Any value other than 0 selects page 1; onPageSelected then updates the tab colors.
     */
    public void goCurrentIteam(int currentNum) {
        if (currentNum == 0)
            myOrderViewPager.setCurrentItem(0); //热门
        else
            myOrderViewPager.setCurrentItem(1);  //最新
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CompetitionFragment");
    }

    /**
     * 修改选中的view颜色
     */
    private void initResource(int type) {
        txtAllCompetition.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txtMyCompetition.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txtHotCompetition.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        myTabBaseLine.setVisibility(View.INVISIBLE);
        allTabBaseLine.setVisibility(View.INVISIBLE);
        hotTabBaseLine.setVisibility(View.INVISIBLE);
        if (type == 0) {
            txtHotCompetition.setTextColor(getResources().getColor(R.color.kfColorRed));
            hotTabBaseLine.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            txtAllCompetition.setTextColor(getResources().getColor(R.color.kfColorRed));
            allTabBaseLine.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            txtMyCompetition.setTextColor(getResources().getColor(R.color.kfColorRed));
            myTabBaseLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 exist, so the default branch is not reached with this adapter.
        switch (position) {
            case 0:
                initResource(0);
                break;
            case 1:
                initResource(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Opens the competitions activity when the pager goes idle on the last page right after a
        // drag with no settling phase in between. A move from page 0 to 1 runs DRAGGING, SETTLING,
        // IDLE, so misScrolled is true at idle and nothing opens. On page 1, a drag that runs
        // DRAGGING then IDLE leaves it false and opens the activity.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE://No operation
                if (myOrderViewPager.getCurrentItem() == myOrderViewPager.getAdapter().getCount() - 1 && !misScrolled) {
                    Intent intents = new Intent(getActivity(), MyCompetitionsActivity.class);
                    LoginActivity.CToLogin.toStartActivity(getActivity(), intents, null);
                }
                // Set after the check, so a later idle without a new drag does not open the
                // activity again.
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://开始滑动
                misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING://自动滑向最终位置
                misScrolled = true;
                break;
        }
    }

    class MyFragmentAdapter extends FragmentStatePagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 and 1 return the cached hot and latest fragments, creating and configuring
         * each on first request; any other position yields null, and a count of 2 means no other
         * position is requested.
         */
        @Override
        public Fragment getItem(int postion) {
            Fragment fragment = null;
            if (postion == 0) {
                if (hotFragment == null) {
                    hotFragment = new AllCompetitionFragment();
                    setFragmentAuguments(hotFragment, 0);
                }
                fragment = hotFragment;
            } else if (postion == 1) {
                if (newFragment == null) {
                    newFragment = new AllCompetitionFragment();
                    setFragmentAuguments(newFragment, 1);
                }
                fragment = newFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
