/*
 * Shows a stock's news items or research reports in one pull list, under a header that holds two
 * tab buttons, an empty-data panel and a rating summary table. The tabType field decides what
 * getRequest builds: 1 gives a paged news request, and 2 sends a separate summary request at once
 * and returns a paged report request. Each success handler appends rows to that tab's backing
 * list, clearing it first when mIsRefresh or type is set, and the adapters read straight from
 * those outer lists by position. A tab click swaps the adapter and restarts paging through
 * reLoadData. setStockCode has to supply the code before a load, since the URLs and the footer's
 * quote link all use it.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.activity.StockNoticeActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.global.Constans;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.MyStockNewsResult;
import com.quanorio.tougu.module.zixun.jsonbean.ReportListResult;
import com.quanorio.tougu.module.zixun.jsonbean.ReportSummaryResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.DateUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mh.quotationchart.stock.utils.CommonUtils;

/**
 * Works on inherited pager state (mList, mCurPage, mHasMore, mIsRefresh, type, isdp, onlyNews),
 * which the request builders and callbacks below read and change.
 */
public class CalendarStockNews extends BasePager {
    /**
     * Page size sent to both list endpoints. The success handlers test for a short page with the
     * literal 10, so the two values have to stay equal.
     */
    private final int PAGE_COUNT = 10;
    MyNewsAdapter mAdapter;
    MyReportAdapter mReportAdapter;
    List<MyStockNewsResult.DataBean> mNewsList = new ArrayList<>();
    List<ReportListResult.RowsBean> mReportList = new ArrayList<>();
    List<ReportSummaryResult.SummaryBean> mReportSummaryList = new ArrayList<>();
    private FrameLayout emptyContainer;
    Context mContext;
    View reportCensusLlt,noDataLlt, menuLlt;
    View newsBtn, reportBtn;
    /**
     * Selected tab: 1 for news, 2 for reports. getRequest returns null for any other value.
     */
    int tabType = 1;
    View mRoot;
    /**
     * The last request built for each tab is kept so that building the other tab's request can
     * pass it to hideLoading.
     */
    private Request mNewsListRequest;
    private Request mReportListRequest;
    private LinearLayout listParent;


    @Override
    public void init(View rootView) {
        super.init(rootView);
        // mContext has to be set before initHeader, which inflates the header with it.
        mContext = getActivity();
        initHeader();

        // Both adapters are made here, and the tab handlers only swap which one the list shows.
        // News is the starting adapter, which matches tabType 1 and the selection set in
        // initHeader.
        mAdapter = new MyNewsAdapter(getActivity(), mNewsList);
        mReportAdapter = new MyReportAdapter(getActivity(), mReportList);
        mList.setAdapter(mAdapter);
        mList.setHeaderDividersEnabled(false);

        mList.setDividerHeight(1);
        mList.setDivider(getResources().getDrawable(R.drawable.jrj_horizontal_divider));

        // Both pull gestures start off. Only the report request's onEnd turns pull-load back on,
        // and only when more pages remain.
        mList.setPullRefreshEnable(false);
        mList.setPullLoadEnable(false);

        View resumeLoadMore = LayoutInflater.from(getContext()).inflate(R.layout.jrj_calendar_resume_loadmore, mList, false);
        mList.addFooterView(resumeLoadMore);
        resumeLoadMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market comes from the first digit of the code: "600519" gives "cn.sh" and
                // "000001" gives "cn.sz". mStockCode must be non-null by the time the footer is
                // tapped.
                String market;
                if (mStockCode.startsWith("6")) {
                    market = "cn.sh";
                } else {
                    market = "cn.sz";
                }
                QuotationActivity.launch(getContext(),mStockName,mStockCode,market,"s",1);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Set before the inherited refresh so that the next success handler clears the tab's list
        // instead of appending to it.
        mIsRefresh = true;
        super.onRefresh();
    }

    private void initHeader() {
        // Inflated with attachToRoot false, because it is added to the list only under the
        // condition at the end of this method.
        View header = LayoutInflater.from(mContext).inflate(R.layout.jrj_head_stock_detail_news, mList, false);
        menuLlt = header.findViewById(R.id.menuLlt);
        noDataLlt = header.findViewById(R.id.noDataLlt);
        noDataLlt.setVisibility(View.GONE);
        newsBtn = header.findViewById(R.id.tv_title_news);
        reportBtn = header.findViewById(R.id.tv_title_report);
        reportCensusLlt = header.findViewById(R.id.reportCensusLlt);
        reportCensusLlt.setVisibility(View.GONE);
        // One text view for each of the 21 ids: three summary rows of seven columns.
        dataTv = new TextView[ids.length];

        for (int i = 0; i < ids.length; i++) {
            dataTv[i] = (TextView) header.findViewById(ids[i]);
        }

        newsBtn.setSelected(true);
        reportBtn.setSelected(false);

        newsBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already selected does nothing, so it does not reload.
                if (tabType == 1) {
                    return;
                }
                newsBtn.setSelected(true);
                reportBtn.setSelected(false);
                // The adapter and tabType change before reLoadData, because getRequest reads
                // tabType to decide which request to build.
                mList.setAdapter(mAdapter);
                tabType = 1;
                mIsRefresh = true;
                reLoadData();
            }
        }));

        reportBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabType == 2) {
                    return;
                }
                newsBtn.setSelected(false);
                reportBtn.setSelected(true);
                // Unlike the news handler, this one sets mIsRefresh before swapping the adapter.
                // Both set it before reLoadData, which sets it again.
                mIsRefresh = true;
                mList.setAdapter(mReportAdapter);
                tabType = 2;
                reLoadData();

            }
        }));

        // When isdp or onlyNews is set the header is never attached. Its views are still looked up
        // above, so getRequest and showEmpty can change their visibility without null checks.
        if (!isdp&&!onlyNews) mList.addHeaderView(header);
    }


    public void setRootView(View view) {
        mRoot = view;
    }

    @Override
    public void reLoadData() {
        // Restarts from page 0 with paging reopened, then runs the inherited load for whichever
        // tab is current.
        mCurPage = 0;
        mHasMore = true;
        mIsRefresh = true;
        isVisible = true;
        load();
    }

    /**
     * Returns the news adapter even while the report tab is showing.
     */
    public BaseAdapter getList() {
        return mAdapter;
    }


    /**
     * Must run before any load: the news and report URLs, the summary filter and the footer's
     * market choice all read these.
     */
    public void setStockCode(String stockCode, String stockName) {
        this.mStockCode = stockCode;
        this.mStockName = stockName;
    }


    @Override
    public boolean isHasMore() {
        return mHasMore;
    }

    @Override
    protected <T> Request<T> getRequest() {
        // Each branch hides the no-data and summary panels, calls hideLoading on the other tab's
        // last request, and stores the new request so the other branch can do the same later.
        if (tabType == 1) {
            noDataLlt.setVisibility(View.GONE);
            reportCensusLlt.setVisibility(View.GONE);
            hideLoading(mReportListRequest);
            mNewsListRequest = getNewsList();
            return mNewsListRequest;
        } else if (tabType == 2) {
            noDataLlt.setVisibility(View.GONE);
            reportCensusLlt.setVisibility(View.GONE);
            // The summary request is sent here and not returned, so it runs beside the report list
            // request and fills the header table on its own.
            getReportSummary();
            hideLoading(mNewsListRequest);
            mReportListRequest = getReportList();
            return mReportListRequest;
        }
        return null;
    }

    /**
     * Filled from ids in initHeader. The index is row times seven plus the column.
     */
    TextView[] dataTv;

    // Each summary row fills seven text views in the header table
    private void setReportSummaryData() {
        // Worked case: the second row's buy count (i = 1, column 2) goes to index 9, which is
        // R.id.data23Tv.
        for (int i = 0; i < mReportSummaryList.size(); i++) {
            dataTv[i * 7 + 0].setText(mReportSummaryList.get(i).getSTAT_PERIOD());
            dataTv[i * 7 + 1].setText(getRating(mReportSummaryList.get(i).getRATING_SYN()));
            dataTv[i * 7 + 2].setText(mReportSummaryList.get(i).getBUY_NUM());
            dataTv[i * 7 + 3].setText(mReportSummaryList.get(i).getADD_NUM());
            dataTv[i * 7 + 4].setText(mReportSummaryList.get(i).getMID_NUM());
            dataTv[i * 7 + 5].setText(mReportSummaryList.get(i).getMINUS_NUM());
            dataTv[i * 7 + 6].setText(mReportSummaryList.get(i).getORG_NUM());
        }
        // Rows two and three are only made visible here. Nothing in this method hides them again
        // when a later summary has fewer rows.
        if (mReportSummaryList.size() > 1) {
            reportCensusLlt.findViewById(R.id.data2Llt).setVisibility(View.VISIBLE);
        }
        if (mReportSummaryList.size() > 2) {
            reportCensusLlt.findViewById(R.id.data3Llt).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns rating text into a level from 1 to 5 that getColor compares with 3. An empty string,
     * "中性" or any text not listed gives 3. "买入" gives 5, "增持" 4, "减持" 2 and "卖出" 1.
     */
    private int getRatingType(String rating) {
        int r = -1;
        if (TextUtils.isEmpty(rating)) {
            return 3;
        }
        switch (rating) {
            case "增持":
                r = 3;
                break;
            case "减持":
                r = 1;
                break;
            case "中性":
                r = 2;
                break;
            case "买入":
                r = 4;
                break;
            case "卖出":
                r = 0;
                break;
        }
        // The first switch gives an interim code and this one shifts it to the final level. An
        // unmatched text leaves r at -1 and ends at the default 3.
        switch (r) {
            case 4:
                return 5;
            case 3:
                return 4;
            case 1:
                return 2;
            case 0:
                return 1;
        }
        return 3;
    }

    /**
     * Builds the news request. If building fails, it prints the exception and returns null.
     */
    private <T> Request<T> getNewsList() {
        try {
            String url;
            // With isdp set, the fixed id "sh000001" replaces mStockCode in the request.
            if (isdp) {
                url = String.format(Locale.US, "http://mystock.news.example/news/content/getNewsByStockid?seq=desc&by=t&ids=%s&currentPage=%d&pageSize=%d", "sh000001", mCurPage, PAGE_COUNT);
            } else {
                url = String.format(Locale.US, "http://mystock.news.example/news/content/getNewsByStockid?seq=desc&by=t&ids=%s&currentPage=%d&pageSize=%d", mStockCode, mCurPage, PAGE_COUNT);
            }

            JsonRequest req = new JsonRequest<>(Request.GET, url, null, MyStockNewsResult.class);
            req.setListener(new RequestHandlerListener(getContext()) {
                @Override
                public void onFailure(String url, int what, String error, Object data) {
                    super.onFailure(url, what, error, data);
                }

                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                }

                @Override
                public void onSuccess(String url, Object object) {

                    MyStockNewsResult result = (MyStockNewsResult) object;
                    if (result != null && result.getData() != null) {
                        // A null context means the pager is no longer attached, so the result is
                        // dropped.
                        if (getContext() == null) {
                            return;
                        }
                        // The empty panel shows only when nothing has loaded yet. An empty page
                        // after earlier pages falls through, ends paging and adds nothing.
                        if (result.getData().size() == 0 && mNewsList.size() == 0) {
                            showEmpty();
                            return;
                        }
                        List<MyStockNewsResult.DataBean> rows = result.getData();
                        // For example, a page of 7 rows ends paging, and a page of exactly 10
                        // keeps it open.
                        if (rows.size() < 10) {//不足10条 没有下一页
                            mHasMore = false;


                        }
                        // A refresh or a tab switch replaces the list. A plain next page is
                        // appended after the rows already loaded.
                        if (mIsRefresh || type == 1) {
                            type = 0;
                            mNewsList.clear();
                            mIsRefresh = false;
                        }
                        mNewsList.addAll(rows);
                        // The adapter gets the same list object it already holds.
                        // notifyDataSetChanged is what makes the new rows appear.
                        mAdapter.updatelist(mNewsList);
                        mAdapter.notifyDataSetChanged();

                    }
                }
            });
            return req;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches up to 20 rating summary rows for mStockCode, sorted by STAT_PERIOD ascending, and
     * fills the header table on success.
     */
    private void getReportSummary() {
        try {

            // URLEncoder.encode declares an encoding exception, and the catch below covers it. The
            // three comma-separated period names go through it as the STAT_PERIOD filter value.
            String url = String.format(Locale.US, "http://glink.genius.com.cn/base/STK_DIAGA_RTNG_STAT/full=2&filter-STAT_PERIOD-nin-str=%s&filter-STOCKCODE-str=%s&field=STAT_PERIOD,RATING_SYN,ORG_NUM,BUY_NUM,ADD_NUM,MID_NUM,MINUS_NUM&sort=%s&skip=0&limit=20",
                    URLEncoder.encode("两个月,一周,今年以来", "UTF-8"), mStockCode, URLEncoder.encode("STAT_PERIOD asc", "UTF-8"));


            JsonRequest req = new JsonRequest<>(Request.GET, url, null, ReportSummaryResult.class);
            req.setListener(new RequestHandlerListener(getContext()) {
                @Override
                public void onFailure(String url, int what, String error, Object data) {
                    super.onFailure(url, what, error, data);
                }

                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                }

                @Override
                public void onSuccess(String url, Object object) {
                    ReportSummaryResult result = (ReportSummaryResult) object;
                    if (result != null && result.getRows() != null) {
                        if (getContext() == null) {
                            return;
                        }
                        // An empty summary with nothing shown before leaves the panel as
                        // getRequest left it, which is hidden.
                        if (result.getRows().size() == 0 && mReportSummaryList.size() == 0) {
                            return;
                        }

                        // The list field now points at the response's own row list. An empty
                        // response after earlier rows hides the panel, and the fill loop then does
                        // nothing.
                        mReportSummaryList = result.getRows();
                        if (!mReportSummaryList.isEmpty()) {
                            reportCensusLlt.setVisibility(View.VISIBLE);
                        } else {
                            reportCensusLlt.setVisibility(View.GONE);
                        }

                        setReportSummaryData();
                    }
                }
            });
            send(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the report request for the current page. For example, mCurPage 2 asks for rows 20 to
     * 29. Failures are printed and give null.
     */
    private <T> Request<T> getReportList() {
        try {
            // mCurPage times PAGE_COUNT is passed as skip and PAGE_COUNT as limit.
            String url = String.format(Locale.US, "http://glink.genius.com.cn/base/PSTK_RES_REPORT_COM/limit=%s&full=2&field=RES_ID,STOCKCODE,RPT_TITLE,RPT_FILE,INVEST_RATING,ORGNAME,ORGSNAME,EXPECT_PRICE,DECLAREDATE&filter-STOCKCODE-in-str=%s&sort=%s&skip=%s", PAGE_COUNT, mStockCode, "DECLAREDATE%20desc", mCurPage * PAGE_COUNT);
            JsonRequest req = new JsonRequest<>(Request.GET, url, null, ReportListResult.class);
            req.setListener(new RequestHandlerListener(getContext()) {
                @Override
                public void onFailure(String url, int what, String error, Object data) {
                    super.onFailure(url, what, error, data);
                }

                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                    // The page index advances only here, after a request ends with rows loaded and
                    // paging still open. For example, a first page of 10 rows moves mCurPage from
                    // 0 to 1 and enables pull-load, and a short page disables it.
                    if (mReportList.size() > 0 && mHasMore) {
                        mCurPage++;
                        mList.setPullLoadEnable(true);
                    } else {
                        mList.setPullLoadEnable(false);
                    }


                }

                @Override
                public void onSuccess(String url, Object object) {

                    ReportListResult result = (ReportListResult) object;
                    if (result != null && result.getRows() != null) {
                        if (getContext() == null) {
                            return;
                        }
                        // As with news, the empty panel shows only when no reports have been
                        // loaded yet.
                        if (result.getRows().size() == 0 && mReportList.size() == 0) {
                            showEmpty();
                            return;
                        }
                        List<ReportListResult.RowsBean> rows = result.getRows();
                        if (rows.size() < 10) {//不足10条 没有下一页
                            mHasMore = false;
                        }
                        // A refresh or a type value of 1 clears earlier reports before the new
                        // page is added.
                        if (mIsRefresh || type == 1) {
                            type = 0;
                            mReportList.clear();
                            mIsRefresh = false;
                        }
                        mReportList.addAll(rows);
                        mReportAdapter.updatelist(mReportList);
                        mReportAdapter.notifyDataSetChanged();

                    }
                }
            });
            return req;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onLoadMorePrepear() {
    }

    /**
     * A pull refresh starts from page index 1. reLoadData starts from 0.
     */
    @Override
    protected void onRefreshPrepear() {
        mList.setRefreshTime(getRefreshTime("refresh_news"));
        mCurPage = 1;

    }

    /**
     * Results are handled in each request's own listener, so this callback does nothing.
     */
    @Override
    protected void onReceive(boolean b, String url, Object object) {

    }

    /**
     * The rows come from the outer mNewsList by position, not from the adapter's own list, so the
     * two must hold the same rows.
     */
    public class MyNewsAdapter<T> extends MyBaseAdapter<T> {


        public MyNewsAdapter(Context context, List<T> list) {
            super(context, list);
            this.mList = list;
        }

        /**
         * Replaces the list reference only. The caller still has to call notifyDataSetChanged.
         */
        public void updatelist(List<T> list) {
            this.mList = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder either reuses convertView or inflates the news row layout.
            MyBaseAdapter.ViewHolder holder = MyBaseAdapter.ViewHolder
                    .getInstance(context, convertView, parent, R.layout.jrj_stocknewsitem);
            if (convertView == null) {
                convertView = holder.getView();
                convertView.setTag(holder);
            }
            TextView title = (TextView) holder.getView(R.id.title);
            TextView date = (TextView) holder.getView(R.id.date);
            TextView subTitle = (TextView) holder.getView(R.id.subTitle);

            // The date goes through DateUtils, and the subtitle is the channel name that Constans
            // looks up for the item's infocls.
            if (mNewsList != null && mNewsList.get(position) != null) {
                String titleCon = mNewsList.get(position).getTitle();
                date.setText(DateUtils.getNewsUniteTimeFormat(mNewsList.get(position).getContentdate()));
                subTitle.setText(Constans.getNewsChannelName(mNewsList.get(position).getInfocls()));
                title.setText(titleCon);
            }
            convertView.setTag(holder);
            convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the row is bound. Tapping opens a web view with
                    // that item's title and URL.
                    NewsWebViewActivity.gotoWebViewActivity(mActivity, mNewsList.get(position).getTitle(), mNewsList.get(position).getUrl());
                }
            }));
            return convertView;
        }


    }

    /**
     * Header table ids in row-major order: three rows, each with period, rating, buy, add, mid,
     * minus and org count columns in the order setReportSummaryData writes them.
     */
    int[] ids = new int[]{R.id.data11Tv, R.id.data12Tv, R.id.data13Tv, R.id.data14Tv, R.id.data15Tv, R.id.data16Tv, R.id.data17Tv
            , R.id.data21Tv, R.id.data22Tv, R.id.data23Tv, R.id.data24Tv, R.id.data25Tv, R.id.data26Tv, R.id.data27Tv
            , R.id.data31Tv, R.id.data32Tv, R.id.data33Tv, R.id.data34Tv, R.id.data35Tv, R.id.data36Tv, R.id.data37Tv,
    };


    /**
     * Renders report rows from the outer mReportList by position. Tapping a row opens the report's
     * abstract page.
     */
    public class MyReportAdapter<T> extends MyBaseAdapter<T> {


        public MyReportAdapter(Context context, List<T> list) {
            super(context, list);
            this.mList = list;
        }

        public void updatelist(List<T> list) {
            this.mList = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyBaseAdapter.ViewHolder holder = MyBaseAdapter.ViewHolder
                    .getInstance(context, convertView, parent, R.layout.jrj_item_stock_report);
            if (convertView == null) {
                convertView = holder.getView();
                convertView.setTag(holder);
            }
            TextView title = (TextView) holder.getView(R.id.title);
            TextView date = (TextView) holder.getView(R.id.date);
            TextView report_type_tv = (TextView) holder.getView(R.id.subTitle);
            TextView suggestTitleTv = (TextView) holder.getView(R.id.suggestTitle);

            TextView suggestTv = (TextView) holder.getView(R.id.suggest);
            TextView targetPrice = (TextView) holder.getView(R.id.targetPrice);

            if (mReportList != null && mReportList.get(position) != null) {
                String titleCon = mReportList.get(position).getRPT_TITLE();
                // A title over 30 characters keeps its first 30 and gets "..." added. For example,
                // a 35-character title shows 33 characters.
                if (titleCon.length() > 30) {
                    titleCon = titleCon.substring(0, 30) + "...";
                }
                date.setText(DateUtils.formatDate(mReportList.get(position).getDECLAREDATE(), "yyyy-MM-dd"));
                report_type_tv.setText(mReportList.get(position).getORGSNAME());
                // An empty rating, or the literal text "null", shows eight spaces instead.
                suggestTv.setText(!TextUtils.isEmpty(mReportList.get(position).getINVEST_RATING()) && !mReportList.get(position).getINVEST_RATING().equals("null") ? mReportList.get(position).getINVEST_RATING() : "        ");
                // Worked case: "增持" maps to level 4, and 4 > 3 picks 0xFFFF4040. An empty rating
                // maps to 3 and picks 0xFFAAAAAA.
                suggestTv.setTextColor(getColor(getRatingType(mReportList.get(position).getINVEST_RATING()), 3));
                // The price must otherwise parse as a float. It is shown with two decimals through
                // CommonUtils.FormatFloat, or as "--" when it is empty or "null".
                targetPrice.setText(!TextUtils.isEmpty(mReportList.get(position).getEXPECT_PRICE()) && !mReportList.get(position).getEXPECT_PRICE().equals("null") ? CommonUtils.FormatFloat(Float.parseFloat(mReportList.get(position).getEXPECT_PRICE()), 2) : "--");
                title.setText(titleCon);
            }
            convertView.setTag(holder);
            convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportListResult.RowsBean bean = mReportList.get(position);
                    String date = bean.getDECLAREDATE();
                    // Longer declare dates are cut to their first ten characters before they are
                    // passed to the notice screen.
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(0, 10);
                    }
                    // Asks the report endpoint only for RPT_ABSTRACT, filtered by this row's stock
                    // code and RES_ID.
                    String url = String.format(Locale.US, "http://glink.genius.com.cn/base/PSTK_RES_REPORT_COM/limit=20&full=2&field=RPT_ABSTRACT&filter-STOCKCODE-in-str=%s&filter-RES_ID-in-str=%s", bean.getSTOCKCODE(), bean.getRES_ID());

                    StockNoticeActivity.startStockNoticeActivity(CalendarStockNews.this.getContext(), url, mStockName,3, bean.getRPT_TITLE(), bean.getRPT_FILE(), date, bean.getORGNAME());
                }
            }));
            return convertView;
        }

        /**
         * Three-way comparison of a rating level a against the neutral level b. Above gives
         * 0xFFFF4040, below gives 0xFF26BE6A and equal gives 0xFFAAAAAA.
         */
        private int getColor(int a, int b) {
            if (a > b) {
                return 0xFFFF4040;
            } else if (a < b) {
                return 0xFF26BE6A;
            }
            return 0xFFAAAAAA;
        }
    }

    private void showEmpty() {
        TextView tv = (TextView) noDataLlt.findViewById(R.id.empty_txt);
        // The message is chosen by the current tab: tabType 1 gets the news text, and any other
        // value gets the report text.
        if (tabType == 1) {
            tv.setText("暂无该股票新闻数据");
        } else {
            tv.setText("暂无该股票研报数据");
        }

        noDataLlt.setVisibility(View.VISIBLE);
        // Each call sets a new listener. Tapping the panel hides it and retries through the
        // inherited onLoad.
        noDataLlt.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataLlt.setVisibility(View.GONE);
                onLoad();

            }
        }));

    }

    /**
     * Turns a RATING_SYN number into rating text for the summary table. 0 and 1 share one label, 5
     * and 6 share another, and a value outside 0 to 6 gives an empty string.
     */
    private String getRating(int ratingSyn) {
        String str = "";
        switch (ratingSyn) {
            case 0:
            case 1:
                str = "卖出";
                break;
            case 2:
                str = "减持";
                break;
            case 3:
                str = "中性";
                break;
            case 4:
                str = "增持";
                break;
            case 5:
            case 6:
                str = "买入";
                break;
        }
        return str;
    }

}
