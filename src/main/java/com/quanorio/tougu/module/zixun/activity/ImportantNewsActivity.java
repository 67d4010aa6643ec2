/*
 * Shows three news tabs in a swipeable pager with a tab indicator, opening on the tab whose index
 * the caller put in the intent. The static launchers write the "tabIndex" extra, and initViews
 * reads it after building the pager. The inner adapter builds each tab's fragment on first request
 * and caches it both in a position-keyed array and in the activity's per-tab fields, so later
 * requests for that position get the same instance. The title array is the single source for tab
 * labels, page count and offscreen limit, so its length and order must match the cases in getItem.
 */
package com.quanorio.tougu.module.zixun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.zixun.fragment.HeadLineNewsFragment;
import com.quanorio.tougu.module.zixun.fragment.NewTwentyFourHourNewsFragment;
import com.quanorio.tougu.module.zixun.fragment.RecommendNewsFragment;
import com.quanorio.tougu.views.CustomViewPager;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 * @desc 重要资讯：主要分为 新闻主页
 */
public class ImportantNewsActivity extends BaseActivity {
    /**
     * Array order fixes page positions: indexes 0, 1 and 2 map to the matching cases in getItem,
     * and the length of 3 is the page count.
     */
    private static final String[] tableBtnArr = new String[]{"全网头条", "编辑推荐", "24小时最热"};

    private CustomViewPager mViewPager;
    private MyViewPageIndicator indicator;
    private MyFragmentAdapter mMyFragmentAdapter;
    //全网头条
    private HeadLineNewsFragment mHeadLineNewsFragment;
    //    编辑推荐
    private RecommendNewsFragment mRecommendNewsFragment;
    //    24小时最热
    private NewTwentyFourHourNewsFragment mNewTwentyFourHourNewsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideOnlyTitle();
        setContentView(R.layout.jrj_zixun_activity_importantnews);
        initViews();
    }

    private void initViews() {
        // Tapping the left title panel takes the same path as the system back key.
        findViewById(R.id.title_left_panel).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        // The pager gets its adapter here, before the indicator is bound to it below.
        mMyFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mMyFragmentAdapter);

        //ViewPage的指示器
        indicator = (MyViewPageIndicator) findViewById(R.id.indicator);
        indicator.setTabButtonDrawableResId(R.drawable.tab_button_white);
        indicator.setTabFocusLineDrawable(0);
        // Adds 17.6 dp of extra tab padding, converted to pixels for the current screen density.
        indicator.setExtPadding(Function.dip2px(getContext(), 17.6f));
        indicator.setCustomTextSize(16);
        indicator.setViewPager(mViewPager, tableBtnArr);
        // With three tabs, a limit equal to the tab count covers every other page, so all tabs
        // stay alive instead of being rebuilt during swipes.
        mViewPager.setOffscreenPageLimit(tableBtnArr.length);
        // Opens on the tab index passed by the launcher, or on 0 (the first tab) when the extra is
        // absent.
        mViewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
    }

    /**
     * @param context
     * @desc跳转 重要资讯页面
     */
    public static void gotoImportantNewsActivity(Context context) {
        // The short form always opens the first tab.
        gotoImportantNewsActivity(context, 0);
    }

    public static void gotoImportantNewsActivity(Context context, int index) {
        Intent intent = new Intent(context, ImportantNewsActivity.class);
        // This key must match the one read in initViews.
        intent.putExtra("tabIndex", index);
        context.startActivity(intent);
    }


    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps position to fragment; an entry is added the first time getItem is asked for that
         * position.
         */
        private SparseArray<Fragment> mapFragment = new SparseArray<Fragment>();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Fragment state is saved and restored by the base adapter, so pages restored by the
         * fragment manager stay tracked by this adapter.
         */
        @Override
        public Parcelable saveState() {
            return super.saveState();
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
            super.restoreState(arg0, arg1);
        }

        public SparseArray<Fragment> getFragmentArray() {
            return mapFragment;
        }

        /**
         * Returns null for any position that getItem has not built yet.
         */
        public Fragment getFragementByPosition(int position) {
            return mapFragment.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // A cached entry is returned directly. Only a miss runs the switch, and even then an
            // existing activity field is reused, so each tab has one fragment per activity
            // instance.
            Fragment fragment = mapFragment.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        if (mHeadLineNewsFragment == null)
                            mHeadLineNewsFragment = new HeadLineNewsFragment();
                        fragment = mHeadLineNewsFragment;
                        break;
                    case 1: {
                        if (mRecommendNewsFragment == null)
                            mRecommendNewsFragment = new RecommendNewsFragment();
                        fragment = mRecommendNewsFragment;
                        break;
                    }
                    case 2:
                        if (mNewTwentyFourHourNewsFragment == null)
                            mNewTwentyFourHourNewsFragment = new NewTwentyFourHourNewsFragment();
                        fragment = mNewTwentyFourHourNewsFragment;
                        break;
                }
                // A position outside 0 to 2 matches no case, so null is stored and returned;
                // getCount of 3 keeps the pager within 0 to 2.
                mapFragment.put(position, fragment);
            }
            if (fragment != null) {
                // Retain is set on every return, whether the fragment came from the cache or was
                // just built.
                fragment.setRetainInstance(true);
            }
            return fragment;
        }


        @Override
        public int getCount() {
            return tableBtnArr.length;
        }
    }
}
