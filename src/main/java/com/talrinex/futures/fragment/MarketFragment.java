/*
 * Hosts the two market tabs, watchlist and quotation, in a ViewPager with a sliding tab bar. It
 * records the selected tab in TalrinexFuturesInitializer.marketTabString, which the quote pages
 * check before applying live quotes. Each time a tab is selected, it asks that tab's fragment to
 * send its quote subscription again. The toolbar opens futures search or closes the host activity.
 */
package com.talrinex.futures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.R;
import com.talrinex.futures.activity.SearchFuturesActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;

public class MarketFragment extends BaseFragment implements View.OnClickListener {

    private ImageView imageViewBack, ivRight;
    private SlidingTabLayout tvTabTitle;
    private ViewPager viewpager;
    private MyFragmentAdapter myFragmentAdapter;


    /**
     * Order matches getItem: index 0 is the watchlist, index 1 the quotation pages.
     */
    private String[] mTitles = {"自选", "行情"};
    private MyChooseFragment myChooseFragment;
    private FuturesMarketFragment futuresMarketFragment;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_market;
    }

    @Override
    protected void initUtils() {
        // Set here because the pager opens on page 0 without calling onPageSelected.
        TalrinexFuturesInitializer.marketTabString = "tab_market_choose";
    }

    @Override
    protected void initView(View view) {
        imageViewBack = view.findViewById(R.id.img_callback);
        tvTabTitle = view.findViewById(R.id.tv_tab_title);
        ivRight = view.findViewById(R.id.iv_right);
        ivRight.setImageResource(R.drawable.qh_search);

        viewpager = view.findViewById(R.id.viewpager);

        imageViewBack.setVisibility(View.VISIBLE);
        // Uses the child fragment manager so the page fragments belong to this fragment.
        myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
        viewpager.setAdapter(myFragmentAdapter);
        tvTabTitle.setViewPager(viewpager, mTitles);
    }

    @Override
    protected void initListener() {
        imageViewBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ivRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        viewpager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(viewpager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    TalrinexFuturesInitializer.marketTabString = "tab_market_choose";
                    // instantiateItem returns the page the pager's fragment manager already holds,
                    // creating it through getItem on first use.
                    MyChooseFragment fragment = (MyChooseFragment) myFragmentAdapter.instantiateItem(viewpager, position);
                    // Renews the watchlist subscription as soon as its tab is selected.
                    fragment.refreshQuote();
                } else {
                    TalrinexFuturesInitializer.marketTabString = "tab_market_quotation";
                    FuturesMarketFragment fragment = (FuturesMarketFragment) myFragmentAdapter.instantiateItem(viewpager, position);
                    fragment.refreshRequestQuote();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            startActivity(new Intent(parentContext, SearchFuturesActivity.class));
        } else if (v.getId() == R.id.img_callback) {
            ((Activity) parentContext).finish();
        }
    }

    /**
     * Builds each page once and caches it in a field. Position 0 is MyChooseFragment and position
     * 1 is FuturesMarketFragment. getCount of 2 means the null branch is never reached.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (myChooseFragment == null) {
                    myChooseFragment = new MyChooseFragment();
                }
                return myChooseFragment;
            } else if (position == 1) {
                if (futuresMarketFragment == null) {
                    futuresMarketFragment = new FuturesMarketFragment();
                }
                return futuresMarketFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
