/*
 * Builds one market page per exchange returned by the "exchange_list" endpoint and shows the pages
 * in a ViewPager under a sliding tab strip. When the fragment becomes visible and no pages exist
 * yet, it requests the list. onHttpSuccess then creates a FuturesMarketPageFragment for each
 * exchange, passing its exchange_id as the "exchange_type" argument, and attaches the adapter and
 * titles; after that, isData stops further fetches. A page change updates currentPosition, asks
 * that page to refresh its quotes and records its exchange in currentExchangeId.
 */
package com.talrinex.futures.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.ExchangeDataBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class FuturesMarketFragment extends BaseFragment {

    private SlidingTabLayout tvTabTitle;
    private ViewPager viewpager;

    /**
     * Entries line up by index with mTitles and the pager positions; MyFragmentAdapter reads and
     * rewrites them by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set true only once the adapter and tabs are attached; from then on setUserVisibleHint stops
     * fetching and later 1011 replies are ignored.
     */
    private boolean isData;
    private String[] mTitles;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Index of the selected page, read by refreshRequestQuote; it starts at 0, which matches the
     * first exchange picked in onHttpSuccess.
     */
    private int currentPosition = 0;
    private View viewLine;
    /**
     * Set to the first exchange's id when the list loads, then to the selected page's exchangeType
     * on each page change.
     */
    public String currentExchangeId;//当前交易所

    @Override
    protected void initUtils() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_futures_market;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Fetches only while no pages exist, so coming back to this tab after a successful
            // load sends no request.
            if (!isData){
                getExchange();
            }
        }
    }

    @Override
    protected void initView(View v) {
        tvTabTitle = (SlidingTabLayout) v.findViewById(R.id.tv_tab_child_title);
        viewpager = (ViewPager) v.findViewById(R.id.viewpager);
        // Divider that is made visible only after a non-empty exchange list has loaded.
        viewLine = v.findViewById(R.id.view_line);
    }


    private void getExchange() {
        GalveTecTools.showProgress(parentContext);
        // Posts with no parameters under request code 1011; the progress indicator is closed in
        // onHttpSuccess or onHttpFailure.
        postRequest(1011,ApiUrl.MY_BASE_URL + "exchange_list");
    }

    @Override
    protected void initListener() {
        viewpager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(viewpager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first because refreshRequestQuote reads currentPosition to choose the
                // page.
                currentPosition = position;
                refreshRequestQuote();
                // getItem returns the list entry, which instantiateItem keeps pointing at the
                // displayed page, so the id comes from the page actually on screen.
                currentExchangeId = ((FuturesMarketPageFragment)myFragmentAdapter.getItem(currentPosition)).exchangeType;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));
    }

    public void refreshRequestQuote(){
        // Null until the exchange list has loaded, so calls made earlier have no page to refresh
        // and do nothing.
        if (myFragmentAdapter!=null){
            ((FuturesMarketPageFragment)myFragmentAdapter.getItem(currentPosition)).refreshQuote();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        switch (requestCode){
            case 1011:
                GalveTecTools.stopProgress();
                // Example: two visible hints before the first reply send two requests; the first
                // reply builds the pages and sets isData, and the second is dropped here, so
                // fragmentList gets no duplicate pages.
                if (isData) {
                    break;
                }
                try {
                    ExchangeDataBean exchangeDataBean = new Gson().fromJson(response, ExchangeDataBean.class);
                    if (exchangeDataBean.status == 0) {
                        if (exchangeDataBean.data!= null && exchangeDataBean.data.size()>0){
                            currentExchangeId = exchangeDataBean.data.get(0).exchange_id;
                            // Example: three exchanges give a title array of length 3, three pages
                            // with an offscreen limit of 3, and currentExchangeId set to the first
                            // exchange's id.
                            mTitles = new String[exchangeDataBean.data.size()];
                            for (int i= 0; i< exchangeDataBean.data.size();i++){
                                FuturesMarketPageFragment futuresMarketPageFragment = new FuturesMarketPageFragment();
                                setFragmentArguments(futuresMarketPageFragment,exchangeDataBean.data.get(i).exchange_id);
                                fragmentList.add(futuresMarketPageFragment);
                                mTitles[i] = exchangeDataBean.data.get(i).exchange_name;
                            }
                            if (mTitles != null && mTitles.length > 0){
                                myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
                                viewpager.setAdapter(myFragmentAdapter);
                                tvTabTitle.setViewPager(viewpager,mTitles);
                                // A limit equal to the page count keeps every exchange page alive
                                // instead of letting the pager destroy distant pages on swipes.
                                viewpager.setOffscreenPageLimit(mTitles.length);
                                isData = true;
                            }
                            viewLine.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A non-zero status shows the server's info text; a zero status with an
                        // empty list shows nothing and leaves isData false, so the next visible
                        // hint fetches again.
                        alertToast(exchangeDataBean.info);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; unlike the network-failure path, no toast
                    // appears.
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    // 设置Fragment需要的参数
    private void setFragmentArguments(Fragment fragment,String exchangeType) {
        // Passed as fragment arguments rather than through a setter, so the value is kept when the
        // system re-creates the page.
        Bundle b = new Bundle();
        b.putString("exchange_type", exchangeType);
        fragment.setArguments(b);
    }

    /**
     * Serves pages from fragmentList by position, and its count follows that list's size.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the pager shows the fragment manager's page, not the new one in
            // fragmentList, so the list is pointed at the page that is shown.
            Object item = super.instantiateItem(container, position);
            fragmentList.set(position, (Fragment) item);
            return item;
        }
        @Override
        public int getCount() {
            // Reports zero pages when the list is null, otherwise one page for each fetched
            // exchange.
            return fragmentList == null ? 0
                    : fragmentList.size();
        }
    }

}
