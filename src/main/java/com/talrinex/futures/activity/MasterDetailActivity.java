/*
 * Shows one trader's profile page: a header filled from the master_info response (request 1005)
 * and two pages, current positions and trade history, that share one SmartRefreshLayout. The user
 * id comes from the master_user_id extra, is passed to both fragments as an argument, and is sent
 * as uid; with no id nothing is requested. Tabs and the non-swipeable pager select each other, and
 * refresh or load-more goes to whichever fragment the pager shows. The adapter writes each
 * attached fragment back into fragmentList so that routing reaches the live instance.
 */
package com.talrinex.futures.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GlideUtils;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.fragment.BaseRefreshFragment;
import com.talrinex.futures.fragment.CurrentPositionFragment;
import com.talrinex.futures.fragment.HistoryTradeFragment;
import com.talrinex.futures.model.MasterInfoBean;
import com.talrinex.futures.network.http.Param;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.adapter.CustomViewPager;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 高手详情
 */
public class MasterDetailActivity extends BaseActivity implements View.OnClickListener {

    int _talking_data_codeless_plugin_modified;
    private ImageView imgCallback;//返回
    private TextView tvTitle;
    private ImageView ivRight;//右边的--按钮

    private CircleImageView ivUserIcon;
    private TextView tvUsername;
    private TextView tvUserSignature;
    private TextView tvTotalProfitRate;//总盈利
    private TextView tvMonthProfitRate;//月收益
    private TextView tvMonthTradeNum;//月交易次数

    private TabLayout tablayoutMasterHeader;//tablayout
    private CustomViewPager viewpager;//viewpager
    private SmartRefreshLayout refreshLayout;

    /**
     * Read from the intent in initUtils. initView uses it for both fragments' arguments, so
     * initUtils must run before initView.
     */
    private String masterUserId;

    /**
     * Titles follow the order of fragmentList: index 0 is current positions and index 1 is
     * history. The tab position is used as the pager index.
     */
    private String[] titleNames = {"当前持仓", "历史交易"};
    /**
     * Page list shared by the adapter and the refresh listeners. instantiateItem may replace an
     * entry with the instance the fragment manager actually holds.
     */
    private List<BaseRefreshFragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_master_detail;
    }

    @Override
    protected void initUtils() {
        masterUserId = getIntent().getStringExtra("master_user_id");
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);

        ivUserIcon = (CircleImageView) findViewById(R.id.iv_user_icon);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvUserSignature = (TextView) findViewById(R.id.tv_user_signature);

        tvTotalProfitRate = (TextView) findViewById(R.id.tv_total_profit_rate);
        tvMonthProfitRate = (TextView) findViewById(R.id.tv_month_profit_rate);
        tvMonthTradeNum = (TextView) findViewById(R.id.tv_month_trade_num);

        tablayoutMasterHeader = (TabLayout) findViewById(R.id.tablayout_master_header);
        viewpager = (CustomViewPager) findViewById(R.id.viewpager);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//刷新框架
        // Auto load-more is switched on here and again on every tab or page change.
        refreshLayout.setEnableAutoLoadMore(true);

        CurrentPositionFragment currentPositionFragment = new CurrentPositionFragment();
        // Both fragments get the same refresh layout, which this activity owns and whose callbacks
        // it sends to the current page.
        currentPositionFragment.setRefreshLayout(refreshLayout);
        setFragmentArguments(currentPositionFragment, masterUserId);
        HistoryTradeFragment historyTradeFragment = new HistoryTradeFragment();
        historyTradeFragment.setRefreshLayout(refreshLayout);
        setFragmentArguments(historyTradeFragment, masterUserId);
        fragmentList.add(currentPositionFragment);
        fragmentList.add(historyTradeFragment);
        // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
        viewpager.setCanScroll(false);
        viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        initTabLayout();
        getMasterInfo();
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < titleNames.length; i++) {
            // Each tab uses an inflated custom view, created with no parent, whose text view shows
            // the title.
            View view = inflater.inflate(R.layout.qh_home_trade_tab_iteam, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_trade_position_tab_iteam);
            textView.setText(titleNames[i]);
            tablayoutMasterHeader.addTab(tablayoutMasterHeader.newTab().setCustomView(view));
        }
        // Tab 0 is selected explicitly so the header starts on current positions, matching the
        // pager's first page.
        tablayoutMasterHeader.getTabAt(0).select();
    }

    /**
     * 获取高手个人信息
     */
    private void getMasterInfo() {
        // With an empty or null id no request is sent, and the header keeps its layout defaults.
        if (!TextUtils.isEmpty(masterUserId)) {
            postRequest(1005, ApiUrl.MY_BASE_URL + "master_info", new Param("uid", masterUserId));
        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        tablayoutMasterHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changing tabs clears the no-more-data flag, so the new page can load more even
                // if the previous page had reached its end.
                viewpager.setCurrentItem(tab.getPosition());

                refreshLayout.setEnableAutoLoadMore(true);
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewpager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(viewpager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting the tab fires onTabSelected, whose setCurrentItem targets the page already
            // shown.
            @Override
            public void onPageSelected(int position) {
                //TabLayout的同步切换
                tablayoutMasterHeader.getTabAt(position).select();
                refreshLayout.setEnableAutoLoadMore(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and load-more go to the fragment at the pager's current index; for
                // example, index 1 sends them to history. Both calls go through
                // BaseRefreshFragment.
                fragmentList.get(viewpager.getCurrentItem()).onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                fragmentList.get(viewpager.getCurrentItem()).onLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_callback) {
            finish();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // A failure shows a single no-network toast, and the header keeps whatever it already
        // showed.
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        switch (requestCode) {
            case 1005:
                setMasterInfo(response);
                break;

        }
    }

    /**
     * 显示高手个人信息
     *
     * @param response
     */
    private void setMasterInfo(String response) {
        try {
            // A non-zero status shows the server's info text. A null response or a parse error is
            // caught and only logged.
            MasterInfoBean bean = new Gson().fromJson(response, MasterInfoBean.class);
            if (bean.status == 0) {
                if (bean.data != null) {
                    // The avatar loads with the default icon as both the placeholder and the error
                    // image.
                    GlideUtils.loadImageViewLoading(this, bean.data.avatar, ivUserIcon, R.drawable.qh_default_icon, R.drawable.qh_default_icon);
                    // Each field is set only when it is non-empty, so missing fields keep the
                    // layout's values. The title becomes the nickname followed by 的主页.
                    if (!TextUtils.isEmpty(bean.data.nick_name)) {
                        tvTitle.setText(bean.data.nick_name + "的主页");
                        tvUsername.setText(bean.data.nick_name);
                    }
                    if (!TextUtils.isEmpty(bean.data.personal_sign)) {
                        tvUserSignature.setText(bean.data.personal_sign);
                    }
                    if (!TextUtils.isEmpty(bean.data.gross_rate)) {
                        // GalveTecTools draws each rate in two text sizes, 37 and 16 for the total
                        // and 20 and 10 for the monthly rate. The color is the resource
                        // getValueTextColor picks for that value.
                        GalveTecTools.setTextDifferentSize(tvTotalProfitRate, 37, 16, bean.data.gross_rate);
                        tvTotalProfitRate.setTextColor(getResources().getColor(GalveTecTools.getValueTextColor(bean.data.gross_rate)));
                    }
                    if (!TextUtils.isEmpty(bean.data.monthly_rate)) {
                        GalveTecTools.setTextDifferentSize(tvMonthProfitRate, 20, 10, bean.data.monthly_rate);
                        tvMonthProfitRate.setTextColor(getResources().getColor(GalveTecTools.getValueTextColor(bean.data.monthly_rate)));
                    }
                    if (!TextUtils.isEmpty(bean.data.monthly_times)) {
                        tvMonthTradeNum.setText(bean.data.monthly_times);
                    }
                }
            } else {
                alertToast(bean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment参数设置
     *
     * @param fragment
     */
    private void setFragmentArguments(Fragment fragment, String userId) {
        // The key master_user_id matches the intent extra this activity reads.
        Bundle bundle = new Bundle();
        bundle.putString("master_user_id", userId);
        fragment.setArguments(bundle);
    }

    /**
     * Pages come from fragmentList, and getCount follows its size, which is two after initView.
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
            // super.instantiateItem can return a fragment the FragmentManager already holds, such
            // as one restored after recreation, instead of the one in fragmentList.
            Object item = super.instantiateItem(container, position);
            if (item instanceof CurrentPositionFragment) {
                ((CurrentPositionFragment) item).setRefreshLayout(refreshLayout);
            }
            if (item instanceof HistoryTradeFragment) {
                ((HistoryTradeFragment) item).setRefreshLayout(refreshLayout);
            }
            // Writing the item back keeps refresh routing on the attached instance. The cast
            // requires every page to be a BaseRefreshFragment.
            fragmentList.set(position, (BaseRefreshFragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
