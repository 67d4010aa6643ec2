/*
 * Shows the detail screen for a stock that is resuming trading: a chart web page, a rise/fall vote
 * panel with counts and a progress bar, and a two-tab pager of notice and news fragments.
 * onCreateView reads the stock from the arguments, binds the views, starts loading the chart page
 * and asks the presenter for the vote counts. The presenter's overridden callbacks send results
 * back into the vote panel. When the chart page finishes loading, the fragment calls a page script
 * with the stock code. A delayed runnable waits for layout and then sizes the tab pager to fill
 * the scroll view below its indicator.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.dialog.DialogManage;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.activity.CalendarResumeStockActivity;
import com.quanorio.tougu.module.zixun.jsonbean.PraiseBelittleResult;
import com.quanorio.tougu.module.zixun.jsonbean.QueryPraiseBelittleResult;
import com.quanorio.tougu.module.zixun.jsonbean.ResumeStockListResult;
import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.presenter.CalendarInvestPresenter;
import com.quanorio.tougu.views.CustomViewPager;
import com.quanorio.tougu.views.HorizontalProgressBarWithNumber;
import com.quanorio.tougu.views.JRJWebView;
import com.quanorio.tougu.views.MyScrollView;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.net.URLEncoder;

public class CalendarResumeStockFragment extends BaseFragment {

    private static final String TAG = CalendarResumeStockFragment.class.getName();
    JRJWebView mNewStockLine;
    TextView mRiseTitleTv;
    TextView mRiseValueTv;
    TextView mInfoTitleTv;
    HorizontalProgressBarWithNumber mHProgress;
    ImageView mPraiseIv;
    ImageView mBelittleIv;
    TextView mPraiseTv;
    TextView mBelittleTv;
    ResumeStockListResult.ResumeStock mResumeStock;
    ViewPager mResumeViewPager;
    CustomViewPager mIndexViewPager;
    MyScrollView mScrollViewId;
    SwipeRefreshLayout mSwipeContainer;
    RelativeLayout mWebLoad;
    FrameLayout mJrjFlt;
    View mFlowWebView;
    MyViewPageIndicator mIndexIndicator;
    MyViewPageIndicator mResumeIndicator;
    TextView mAdTitleTv;
    /**
     * The presenter is subclassed in place, so its overridden callbacks update this fragment's
     * views directly. The query callbacks refresh the counts, and the vote callbacks animate the
     * tip, update the panel and query again.
     */
    private CalendarInvestPresenter mPresenter = new CalendarInvestPresenter(this) {
        @Override
        protected void onQueryPraiseBelittleStockSuccess(QueryPraiseBelittleResult result) {
            setPraiseBelittle(result);
        }

        @Override
        protected void onQueryPraiseBelittleStockEnd() {
            // Ends the pull-to-refresh spinner when a count query ends; the null check guards a
            // callback that comes before the views are bound.
            if (mSwipeContainer != null) {
                mSwipeContainer.stopRefresh();
            }

        }

        @Override
        protected void onPraiseBelittleStockSuccess(PraiseBelittleResult result, int type) {
            // A vote counts as failed when there is no result, when retCode is -1, when the inner
            // result is missing, or when userForecast is 0. Only the server message is shown then,
            // and only if it is non-empty.
            if (result == null || result.getRetCode() == -1 || result.getResult() == null || result.getResult().getUserForecast() == 0) {
                if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    showToast(result.getMsg());
                }
            } else {
                // As in updateForecastPanel, 1 means the user voted up and 2 means the user voted
                // down.
                int praise = result.getResult().getUserForecast();
                if (mPraiseIv != null && mBelittleIv != null && mPraiseTv != null && mBelittleTv != null) {

                    if (addScoreTip != null) {

                        addScoreTip.setVisibility(View.VISIBLE);
                        if (1 == praise) {
                            // Centres the tip over the up label. For example, a label width of 80
                            // px and a tip width of 40 px give an offset of (80 - 40) / 2 = 20 px.
                            float offset = (mPraiseTv.getWidth() - addScoreTip.getWidth()) / 2.0F;
                            addScoreTip.startAnimation(getAnimationSet(offset));
                        } else if (2 == praise) {
                            // Moves the tip by the gap between the two labels' left edges, then
                            // centres it over the down label. For example, lefts of 0 and 200, a
                            // label width of 80 and a tip width of 40 give 200 + 20 = 220 px.
                            float offset = mBelittleTv.getLeft() - mPraiseTv.getLeft() + (mBelittleTv.getWidth() - addScoreTip.getWidth()) / 2.0F;
                            addScoreTip.startAnimation(getAnimationSet(offset));
                        }
                    }

                    // The panel shows the new vote at once, and the counts are then fetched again
                    // so the numbers and progress bar include this vote.
                    updateForecastPanel(praise);

                    // The stock key is the market with its "cn." prefix removed, followed by the
                    // code. For example, market "cn.sh" and code "600000" give "sh600000".
                    mPresenter.getQueryPraiseBelittleStock(String.format("%s%s", mResumeStock.getMarket().replace("cn.", ""),
                            mResumeStock.getSTOCKCODE()), false);
                }
            }
        }

        @Override
        protected void onPraiseBelittleStockFailure(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        }
    };
    int _talking_data_codeless_plugin_modified;
    /**
     * Adapter for the notice/news pager; it is created in initViews and holds the page fragments.
     */
    MyFragmentAdapter myFragmentAdapter;
    /**
     * Chart page address; its single %s is filled with the hosting activity's curDate.
     */
    final String url = "http://portal.example/activity/app/information.jspa#/stockPlateMarket?tradeDate=%s";
    /**
     * channels and titles are parallel arrays indexed by page position: the adapter takes its page
     * count and page kinds from channels and its tab labels from titles.
     */
    String[] channels = {"notice", "news"};
    String[] titles = {"停牌前五天公告", "最新资讯"};

    TextView addScoreTip;
    View stockForecastPanel;
    boolean isVisible = true;
    /**
     * Stays false until onCreateView runs, so setUserVisibleHint does nothing to views that do not
     * exist yet.
     */
    private boolean isCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the outer view and the content container; this screen's layout
        // goes inside that container.
        View retView = super.onCreateView(inflater, container, savedInstanceState);

        child = inflater.inflate(R.layout.jrj_fragment_calendar_resume_stock, null, false);
        content.addView(child);

        isCreated = true;
        // getIntentData must run before any line that builds the stock key, because those lines
        // dereference mResumeStock without a check.
        getIntentData();
        hideTitle();
        initViews(child);
        initWebView();
        // First count query; it passes true, while refreshes and post-vote queries pass false.
        mPresenter.getQueryPraiseBelittleStock(String.format("%s%s", mResumeStock.getMarket().replace("cn.", ""),
                mResumeStock.getSTOCKCODE()), true);
        // Sizes the pager half a second after creation; onDestroyView removes this callback if it
        // is still pending.
        JrjMyApplication.get().getHandler().postDelayed(uiRunnable, 500);
        return retView;
    }

    @Override
    public void onLoadLazy() {
        super.onLoad();
    }

    private View child;

    private void getIntentData() {
        // The arguments must carry a serializable ResumeStock under "ResumeStock"; this cast is
        // the only place mResumeStock is assigned.
        mResumeStock = (ResumeStockListResult.ResumeStock) getArguments().getSerializable("ResumeStock");
    }

    private void initViews(View rootView) {
        mAdTitleTv = (TextView) rootView.findViewById(R.id.adTitleTv);
        mIndexIndicator = (MyViewPageIndicator) rootView.findViewById(R.id.indexIndicator);
        mIndexViewPager = (CustomViewPager) rootView.findViewById(R.id.indexViewPager);
        mNewStockLine = (JRJWebView) rootView.findViewById(R.id.newStockLine);
        mRiseTitleTv = (TextView) rootView.findViewById(R.id.riseTitleTv);
        mRiseValueTv = (TextView) rootView.findViewById(R.id.riseValueTv);
        mInfoTitleTv = (TextView) rootView.findViewById(R.id.infoTitleTv);
        mHProgress = (HorizontalProgressBarWithNumber) rootView.findViewById(R.id.hProgress);
        mPraiseIv = (ImageView) rootView.findViewById(R.id.praiseIv);
        mBelittleIv = (ImageView) rootView.findViewById(R.id.belittleIv);
        mPraiseTv = (TextView) rootView.findViewById(R.id.praiseTv);
        mBelittleTv = (TextView) rootView.findViewById(R.id.belittleTv);
        mResumeIndicator = (MyViewPageIndicator) rootView.findViewById(R.id.resumeIndicator);
        mResumeViewPager = (ViewPager) rootView.findViewById(R.id.resumeViewPager);
        mScrollViewId = (MyScrollView) rootView.findViewById(R.id.ScrollViewId);
        mSwipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        mWebLoad = (RelativeLayout) rootView.findViewById(R.id.webLoad);
        mJrjFlt = (FrameLayout) rootView.findViewById(R.id.jrjFlt);
        mFlowWebView = rootView.findViewById(R.id.flowWebView);
        stockForecastPanel = rootView.findViewById(R.id.stock_forecast_panel);
        addScoreTip = (TextView) rootView.findViewById(R.id.add_score_tip);

        // Each click goes through the wrapped listener and ends in this fragment's onClick, which
        // branches on the view id.
        mPraiseIv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mBelittleIv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mAdTitleTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockForecastPanel.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        mHProgress.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mPraiseTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mBelittleIv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Uses the child fragment manager so the tab fragments are nested in this fragment and
        // live with it.
        myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
        mResumeViewPager.setAdapter(myFragmentAdapter);
        mResumeIndicator.setViewPager(mResumeViewPager, titles);
        mResumeIndicator.setTabFocusLineDrawable(R.drawable.jrj_bg_transparent);
        // The limit equals the page count, two, so neither tab is torn down when the user switches
        // between them.
        mResumeViewPager.setOffscreenPageLimit(channels.length);
        // A pull refresh fetches the vote counts again and reloads the chart page; reloading fires
        // onPageFinished, which draws the chart again.
        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                mPresenter.getQueryPraiseBelittleStock(String.format("%s%s", mResumeStock.getMarket().replace("cn.", ""),
                        mResumeStock.getSTOCKCODE()), false);
                if (mNewStockLine != null) {
                    mNewStockLine.reload();
                }
            }
        });

        // The hint text is set only when present; otherwise the layout's default text stays.
        if (mResumeStock != null && mResumeStock.getESP_HINT() != null) {
            mAdTitleTv.setText(mResumeStock.getESP_HINT());
        }

        // All three callbacks are empty; the listener exists only to be passed through the
        // wrapper.
        mResumeViewPager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(mResumeViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));
    }

    private void initWebView() {
        // The loading overlay is shown when a page starts loading and hidden shortly after it
        // finishes.
        mNewStockLine.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl,
                                      Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                if (mWebLoad != null) {
                    mWebLoad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                if (mNewStockLine != null) {
                    if (mResumeStock != null) {
                        // The chart is drawn only after the page has loaded, because drawChart has
                        // to exist in the page before it can be called.
                        sentJsLoadUrl(mResumeStock.getSTOCKCODE(), "plate");
                    }
                }
                // The overlay is hidden 1.5 s after the load finishes instead of at once, and the
                // null check covers a view that is gone by then.
                JrjMyApplication.get().getHandler().postDelayed(new Runnable() {
                    public void run() {
                        if (mWebLoad != null) {
                            mWebLoad.setVisibility(View.GONE);
                        }
                    }
                }, 1500L);
            }
        });
        // The hosting activity must be a CalendarResumeStockActivity, since its curDate is read
        // through this cast to build the chart address.
        mNewStockLine.loadUrl(String.format(url, ((CalendarResumeStockActivity) getActivity()).curDate), NetConfig.getHeaders(true));

        // Tapping the flow view opens the stock's quotation screen through onClick.
        mFlowWebView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }


    /**
     * 将参数传给页面中的 JS 绘图方法
     */
    @JavascriptInterface
    public void sentJsLoadUrl(String stockName, String type) {
        // Each argument is URL-encoded on its own. If encoding throws, the raw value is kept; a
        // plain code such as "600000" is unchanged either way.
        try {

            stockName = URLEncoder.encode(stockName, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            type = URLEncoder.encode(type, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mNewStockLine != null) {
            // Runs the page function through a javascript: URL, which for example gives
            // window.drawChart('600000','plate').
            mNewStockLine.loadUrl("javascript:window.drawChart('" + stockName + "','" + type + "')", NetConfig.getHeaders(true));
        }
    }

    private void setPraiseBelittle(QueryPraiseBelittleResult result) {
        // On a failed query nothing changes, so the labels, the progress bar and the panel keep
        // their previous state.
        if (result == null || result.getRetCode() == -1 ||
                result.getResult() == null) {

        } else {
            int up = result.getResult().getForecastUp();
            int down = result.getResult().getForecastDown();
            if (mPraiseTv != null && mBelittleTv != null && mHProgress != null) {

                mPraiseTv.setText(up + "看涨");
                mBelittleTv.setText(down + "看跌");
                // The progress is the integer percentage of up votes. For example, 3 up and 1 down
                // give 300 / 4 = 75; a total of 0 leaves the bar as it was and avoids dividing by
                // zero.
                int total = up + down;
                if (total > 0) {
                    mHProgress.setProgress(up * 100 / total);
                }
            }


            // The user's own vote is applied even when the count views are missing, because
            // updateForecastPanel does its own null checks.
            int praise = result.getResult().getUserForecast();

            updateForecastPanel(praise);
        }
    }

    /**
     * 根据用户的点赞情况更新点赞面板的情况
     *
     * @param praise
     */
    private void updateForecastPanel(int praise) {
        // The icon for the vote already cast is disabled, so the same vote cannot be sent twice,
        // and its label is highlighted. Values other than 0, 1 and 2 leave the panel unchanged.
        if (mPraiseIv != null && mBelittleIv != null && mPraiseTv != null && mBelittleTv != null) {

            if (praise == 1) {// 点赞
                mPraiseIv.setEnabled(false);
                mBelittleIv.setEnabled(true);

                mPraiseTv.setTextColor(getResources().getColor(R.color.color_ffd7d7));
                mBelittleTv.setTextColor(getResources().getColor(R.color.jrj_white));
            } else if (praise == 2) {// 点踩
                mBelittleIv.setEnabled(false);
                mPraiseIv.setEnabled(true);

                mBelittleTv.setTextColor(getResources().getColor(R.color.color_ffd7d7));
                mPraiseTv.setTextColor(getResources().getColor(R.color.jrj_white));
            } else if (praise == 0) {// 尚未点赞
                mPraiseIv.setEnabled(true);
                mBelittleIv.setEnabled(true);
                mBelittleTv.setTextColor(getResources().getColor(R.color.jrj_white));
                mPraiseTv.setTextColor(getResources().getColor(R.color.jrj_white));
            }
        }
    }

    /**
     * Set the current Fragment Display or hidden state
     *
     * @param isVisibleToUser
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Once the view exists, becoming visible schedules the pager sizing again, and the chart
        // is reloaded only the first time, tracked by chartVisible.
        if (isVisibleToUser) {
            if (isCreated) {
                JrjMyApplication.get().getHandler().postDelayed(uiRunnable, 500);
                if (mNewStockLine != null && !chartVisible) {
                    chartVisible = true;
                    mNewStockLine.reload();
                }
            }
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * @Description set up UI
     */
    Runnable uiRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Stops if the fragment is detached or its views are not bound.
                if (getActivity() == null || mScrollViewId == null) {
                    return;
                }

                // Waits for the next layout pass so the heights read by setUI are measured. The
                // listener removes itself first, so each posting runs setUI at most once.
                mScrollViewId.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (mScrollViewId != null && mScrollViewId.getViewTreeObserver() != null) {
                                    mScrollViewId.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    setUI();
                                }

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    boolean chartVisible;

    /**
     * @Description set up UI
     */
    private void setUI() {

        if (mResumeViewPager == null) {
            return;
        }

        // The cast requires the pager's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mResumeViewPager.getLayoutParams();

        // Makes the pager fill the scroll view's height minus the tab strip. For example, 1200 px
        // minus 100 px gives 1100 px.
        params.height = mScrollViewId.getHeight() - mResumeIndicator.getHeight();

        mResumeViewPager.setLayoutParams(params);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        // The up and down icons send votes 1 and 2 with the same stock key that the count queries
        // use.
        if (i == R.id.praiseIv) { // 点赞
            mPresenter.getPraiseBelittleStock(String.format("%s%s", mResumeStock.getMarket().replace("cn.", ""),
                    mResumeStock.getSTOCKCODE()), 1);
        } else if (i == R.id.belittleIv) { // 点踩
            mPresenter.getPraiseBelittleStock(String.format("%s%s", mResumeStock.getMarket().replace("cn.", ""), mResumeStock.getSTOCKCODE()), 2);
        } else if (i == R.id.flowWebView || i == R.id.jrjFlt) { // 进入详情页
            // Opens the quotation screen with the stock's name, code and market with "cn."
            // removed.
            QuotationActivity.launch(getContext(), mResumeStock.getSTOCKSNAME(), mResumeStock.getSTOCKCODE(), mResumeStock.getMarket().replace("cn.", ""), "s");
        } else if (i == R.id.adTitleTv) {
            // The hint dialog opens only when the stock has a code, and it shows the hint text
            // with a single button.
            if (!TextUtils.isEmpty(mResumeStock.getSTOCKCODE())) {
                DialogManage.showSingleButtonDialog(getContext(), mResumeStock.getESP_HINT(), "关闭");
            }
        }
    }

    /**
     * 点赞/点踩 成功后弹动画提示
     *
     * @param offsetX 因控件宽度不同，提示的位置也不同
     * @return
     */
    private AnimationSet getAnimationSet(float offsetX) {
        // Lifts the tip 25 dp over 1.5 s at a fixed horizontal offset while a 2 s fade runs, and
        // each child keeps its own interpolator because false is passed. The set's last
        // setFillAfter(true) is the one that counts, so the tip stays faded after the animation
        // ends.
        TranslateAnimation anim = new TranslateAnimation(offsetX, offsetX, 0, -Function.dip2px(getContext(), 25));
        anim.setDuration(1500);
        anim.setFillAfter(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uiRunnable != null) {
            // Drops a pending sizing run so it does not touch views after they are destroyed.
            JrjMyApplication.get().getHandler().removeCallbacks(uiRunnable);
        }
    }

    /**
     * Builds the tab pages and caches them by position in a SparseArray, so getItem returns the
     * same fragment for a position until the cache is cleared.
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {

        private SparseArray<Fragment> mapFragment = new SparseArray<>();

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public SparseArray<Fragment> getFragmentArray() {

            return mapFragment;
        }

        public Fragment getFragmentByPosition(int position) {
            return mapFragment.get(position);
        }

        /**
         * Pager state is never restored, and saveState returns null, so pages always come from the
         * cache or are built anew by getItem.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        public SparseArray<Fragment> getMapFragment() {
            return mapFragment;
        }

        public void setMapFragment(SparseArray<Fragment> mapFragment) {
            this.mapFragment = mapFragment;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mapFragment.get(position);
            if (fragment == null) {
                // The page kind comes from channels at the given position. Both kinds are marked
                // visible and receive this stock's details in their arguments before they are
                // cached.
                switch (channels[position]) {
                    case "notice":
                        fragment = new CalendarStockNotice();
                        fragment.setUserVisibleHint(true);
                        setFragmentStock(fragment);
                        break;
                    case "news":
                        fragment = new CalendarStockNews();
                        fragment.setUserVisibleHint(true);
                        setFragmentStock(fragment);
                        break;
                }
                mapFragment.put(position, fragment);
            }
            if (fragment != null && getChildFragmentManager() != null) {
                // Each page is marked to keep its instance across configuration changes.
                fragment.setRetainInstance(true);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on each data change and build
            // it again.
            return POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            // The cache is cleared first, so the rebuild that follows creates fresh fragments
            // instead of reusing old ones.
            mapFragment.clear();
            super.notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return channels.length;
        }

    }

    private void setFragmentStock(Fragment fragment) {
        // Arguments for a tab page: a flag set to true under "onlyNews", plus the stock's stop
        // date, code, short name and market.
        Bundle bundle = new Bundle();
        bundle.putBoolean("onlyNews", true);
        bundle.putString("stopDate",mResumeStock.getSTP_DT());
        bundle.putString("stockCode", mResumeStock.getSTOCKCODE());
        bundle.putString("stockName", mResumeStock.getSTOCKSNAME());
        bundle.putString("stockMarket", mResumeStock.getMarket());
        bundle.putString("stockCode", mResumeStock.getSTOCKCODE());
        fragment.setArguments(bundle);
    }

}
