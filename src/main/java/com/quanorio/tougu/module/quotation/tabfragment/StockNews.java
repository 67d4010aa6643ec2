/*
 * Shows a stock's news list and its research-report list in one pull-to-load list, with two header
 * tab buttons switching between them. The base pager asks getRequest for a request that fits the
 * current tab (tabType); for reports it also sends a separate rating-summary request that fills a
 * 3x7 grid of header text views. Each success callback drops its result if the tab changed
 * meanwhile, then updates the matching adapter, and turns load-more on only when a full page of 20
 * came back. The inherited type field decides whether a load replaces the list or appends the next
 * page (2). Tab switches and refreshes reset type to 0 before loading again.
 */
package com.quanorio.tougu.module.quotation.tabfragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.activity.StockNoticeActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.global.Constans;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.quotation.view.DapanYiDongView;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.MyStockNewsResult;
import com.quanorio.tougu.module.zixun.jsonbean.ReportListResult;
import com.quanorio.tougu.module.zixun.jsonbean.ReportSummaryResult;
import com.quanorio.tougu.module.zixun.utils.Utils;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mh.quotationchart.stock.utils.CommonUtils;

public class StockNews extends BasePager implements View.OnClickListener {

    DapanYiDongView dapanYiDongView;
    /**
     * Page size sent by both list requests; a response shorter than this marks the last page and
     * turns load-more off.
     */
    private final int PAGE_COUNT = 20;
    private MyNewsAdapter mAdapter;
    /**
     * Backing list handed to the news adapter, which clears and appends it in place.
     */
    private List<MyStockNewsResult.DataBean> mNewsList = new ArrayList<>();
    private Context mContext;
    private View noDataLlt;
    private Request mNewsListRequest;
    /**
     * Set once the news tab has shown rows; hideLoading then keeps the list instead of showing the
     * network-error screen when a later news request fails.
     */
    private boolean isNewsLoad;
    /**
     * Same role as isNewsLoad for the report tab.
     */
    private boolean isReportLoad;
    private TextView mTvLoading;
    private View reportCensusLlt;

    /**
     * Filled in initHeader in the same order as ids, so index row*7+column addresses one cell of
     * the summary grid.
     */
    private TextView[] dataTv;
    private List<ReportSummaryResult.SummaryBean> mReportSummaryList = new ArrayList<>();
    private TextView newsBtn;
    private TextView reportBtn;

    private Request mReportListRequest;
    private MyReportAdapter mReportAdapter;
    /**
     * onClick compares this to ignore taps on the tab already shown, and callbacks compare it to
     * drop responses that belong to the other tab.
     */
    private int tabType = 1;//1：新闻 ；2：研报
    private View footPageView;
    private static final String TAG = StockNews.class.getSimpleName();
    /**
     * Three rows of seven cells; the order must match the offsets 0 to 6 plus i*7 used in
     * setReportSummaryData.
     */
    private int[] ids = {R.id.data11Tv, R.id.data12Tv, R.id.data13Tv, R.id.data14Tv, R.id.data15Tv, R.id.data16Tv, R.id.data17Tv,
            R.id.data21Tv, R.id.data22Tv, R.id.data23Tv, R.id.data24Tv, R.id.data25Tv, R.id.data26Tv, R.id.data27Tv,
            R.id.data31Tv, R.id.data32Tv, R.id.data33Tv, R.id.data34Tv, R.id.data35Tv, R.id.data36Tv, R.id.data37Tv};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and kept across calls, so list state and header views
        // survive the fragment's view being recreated.
        if (footPageView == null) {
            footPageView = super.onCreateView(inflater, container, savedInstanceState);
        }
        // A view that still has a parent cannot be added to a new container, so it is detached
        // from the old one before being returned again.
        if (footPageView.getParent() != null) {
            ((ViewGroup) footPageView.getParent()).removeView(footPageView);
        }
        return footPageView;
    }

    @Override
    public void init(View rootview) {
        super.init(rootview);
        mContext = getActivity();
        // Pushes the loading area 50dp down; hideLoading sets the same margin again on its error
        // path.
        ViewGroup.MarginLayoutParams paramsLoad = (ViewGroup.MarginLayoutParams) loadVg.getLayoutParams();
        paramsLoad.setMargins(0, Function.dip2px(getContext(), 50), 0, 0);
        initHeader();
        mAdapter = new MyNewsAdapter(getActivity(), mNewsList);
        // The report adapter starts empty and is attached to the list only when the report tab is
        // chosen.
        mReportAdapter = new MyReportAdapter(getActivity(), new ArrayList());
        // Pull-to-refresh is off; more rows only come through load-more.
        mList.setPullRefreshEnable(false);
        mList.setAdapter(mAdapter);

        mList.setHeaderDividersEnabled(false);
        mList.setFooterDividersEnabled(false);
        mList.setDividerHeight(1);
        mList.setDivider(getResources().getDrawable(R.drawable.jrj_horizontal_divider));
    }

    private void initHeader() {

        // The header holds the tab buttons, the empty-state message and the summary grid. Its
        // views are looked up even when the header is not added, because the callbacks use them
        // unconditionally.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.jrj_head_stock_detail_news, null, false);
        noDataLlt = headView.findViewById(R.id.noDataLlt);
        noDataLlt.setVisibility(View.GONE);
        mTvLoading = (TextView) headView.findViewById(R.id.empty_txt);
        newsBtn = (TextView) headView.findViewById(R.id.tv_title_news);
        reportBtn = (TextView) headView.findViewById(R.id.tv_title_report);
        reportCensusLlt = headView.findViewById(R.id.reportCensusLlt);
        reportCensusLlt.setVisibility(View.GONE);
        dataTv = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            dataTv[i] = (TextView) headView.findViewById(ids[i]);
        }
        // The news tab starts selected, matching tabType's initial value of 1.
        newsBtn.setSelected(true);
        reportBtn.setSelected(false);
        newsBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        reportBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // When isdp or onlyNews is set the header is never attached, so only the news list is
        // shown.
        if (!isdp && !onlyNews) {
            mList.addHeaderView(headView);
        }
    }

    @Override
    public void reLoadData() {
        // Starts again from the first page for the current tab.
        mCurPage = 1;
        isVisible = true;
        load();
    }

    @Override
    protected <T> Request<T> getRequest() {
        // The summary grid is hidden before every load and comes back only if the summary request
        // returns rows. Any tabType other than 1 or 2 yields no request.
        if (tabType == 1) {
            reportCensusLlt.setVisibility(View.GONE);
            mNewsListRequest = getNewsList(type);
            return mNewsListRequest;
        } else if (tabType == 2) {
            reportCensusLlt.setVisibility(View.GONE);
            // The summary is fetched on fresh loads but not on load-more (type 2), so paging does
            // not repeat it. It is sent on its own through send rather than returned.
            if (type != 2) {
                getReportSummary();//研报小统计
            }
            mReportListRequest = getReportList(type);
            return mReportListRequest;
        }
        return null;
    }

    private void setReportSummaryData() {
        try {
            // Row i writes cells i*7 to i*7+6 as period, rating text, then the buy, add, mid,
            // minus and organisation counts. For example, the second row (i=1) fills dataTv[7]
            // through dataTv[13].
            for (int i = 0; i < mReportSummaryList.size(); i++) {
                dataTv[0 + i * 7].setText(mReportSummaryList.get(i).getSTAT_PERIOD());
                dataTv[1 + i * 7].setText(Utils.getRating(mReportSummaryList.get(i).getRATING_SYN()));
                dataTv[2 + i * 7].setText(mReportSummaryList.get(i).getBUY_NUM());
                dataTv[3 + i * 7].setText(mReportSummaryList.get(i).getADD_NUM());
                dataTv[4 + i * 7].setText(mReportSummaryList.get(i).getMID_NUM());
                dataTv[5 + i * 7].setText(mReportSummaryList.get(i).getMINUS_NUM());
                dataTv[6 + i * 7].setText(mReportSummaryList.get(i).getORG_NUM());
            }

            // The second and third grid rows are shown only when the data has that many rows;
            // nothing here hides them again.
            if (mReportSummaryList.size() > 1) {
                reportCensusLlt.findViewById(R.id.data2Llt).setVisibility(View.VISIBLE);
            }

            if (mReportSummaryList.size() > 2) {
                reportCensusLlt.findViewById(R.id.data3Llt).setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {

        }

    }

    private <T> Request<T> getNewsList(int loadType) {
        // Type 2 asks for mCurPage+1, e.g. mCurPage 3 gives page 4; every other type asks for page
        // 1. mCurPage grows only in onSuccess when that page returned rows, so a failed load-more
        // requests the same page again.
        int pageIndex = 1;
        try {
            // loadType 2 means loading the next page
            if (loadType == 2) {
                pageIndex = mCurPage + 1;
            } else {
                pageIndex = 1;
            }
            // With isdp set, the query uses a fixed index code instead of mStockCode.
            String url = isdp ? String.format(Locale.US, "http://stocknews.example/news/content/getNewsByStockid?seq=desc&by=t&ids=%s&currentPage=%d&pageSize=%d", "sh000001", pageIndex, PAGE_COUNT)
                    : String.format(Locale.US, "http://stocknews.example/news/content/getNewsByStockid?seq=desc&by=t&ids=%s&currentPage=%d&pageSize=%d", mStockCode, pageIndex, PAGE_COUNT);

            JsonRequest req = new JsonRequest<>(Request.GET, url, null, MyStockNewsResult.class);
            req.setListener(new RequestHandlerListener(getContext()) {
                @Override
                public void onFailure(String url, int errorNo, String strMsg, Object netResObj) {
                    super.onFailure(url, errorNo, strMsg, netResObj);
                    // The failure message is toasted only while the news tab is still the one
                    // shown.
                    if (tabType == 1) {
                        if (!StringUtils.isEmpty(strMsg)) {
                            showToastShort(strMsg);
                        }
                    }
                }

                @Override
                public void onStart(Request req) {
                    super.onStart(req);
                }

                @Override
                public void onEnd(Request req) {
                    super.onEnd(req);
                }

                @Override
                public void onSuccess(String url, Object tag) {
                    // A response that arrives after the user switched to reports, or after the
                    // fragment lost its context, is dropped.
                    if (tabType != 1) {
                        return;
                    }
                    if (getContext() == null) {
                        return;
                    }
                    MyStockNewsResult res = (MyStockNewsResult) tag;

                    if (res != null && !NullCheckUtil.isNullOrEmpty(res.getData())) {
                        isNewsLoad = true;
                        noDataLlt.setVisibility(View.GONE);
                        List<MyStockNewsResult.DataBean> list = res.getData();
                        // A full page of 20 enables load-more; any shorter page is treated as the
                        // last.
                        if (list == null || list.size() < PAGE_COUNT) {
                            mList.setPullLoadEnable(false);
                        } else {
                            mList.setPullLoadEnable(true);
                        }
                        // loadType is captured when the request is built, so the page counter and
                        // append-versus-replace follow the type that was current at that moment.
                        if (loadType == 2) {
                            mCurPage++;
                        }
                        mAdapter.updatelist(list, loadType);
                    } else {
                        // An empty load-more keeps the rows already shown; only an empty first
                        // page clears the list and shows the empty message.
                        if (loadType != 2) {
                            mAdapter.setEmpty();
                            showEmpty();
                        }
                    }
                }
            });
            return req;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void getReportSummary() {

        try {
            // The period values to exclude are passed as one UTF-8 URL-encoded comma list; the
            // sort clause is encoded the same way.
            String years = URLEncoder.encode("两个月,一周,今年以来", "UTF-8");
            String url = String.format(Locale.US, "http://glink.genius.com.cn/base/STK_DIAGA_RTNG_STAT/full=2&filter-STAT_PERIOD-nin-str=%s&filter-STOCKCODE-str=%s&field=STAT_PERIOD,RATING_SYN,ORG_NUM,BUY_NUM,ADD_NUM,MID_NUM,MINUS_NUM&sort=%s&skip=0&limit=20", years, mStockCode, URLEncoder.encode("STAT_PERIOD asc", "UTF-8"));

            JsonRequest<ReportSummaryResult> req = new JsonRequest(Request.GET, url, null, ReportSummaryResult.class);
            req.setListener(new RequestHandlerListener(getContext()) {
                @Override
                public void onFailure(String url, int errorNo, String strMsg, Object netResObj) {
                    super.onFailure(url, errorNo, strMsg, netResObj);

                }

                @Override
                public void onStart(Request req) {
                    super.onStart(req);
                }

                @Override
                public void onEnd(Request req) {
                    super.onEnd(req);
                }

                @Override
                public void onSuccess(String url, Object tag) {
                    final ReportSummaryResult res = (ReportSummaryResult) tag;
                    if(getContext()==null){
                        return;
                    }
                    // Three cases: no rows and no earlier summary leaves the grid hidden; rows
                    // replace the summary list and fill the grid; no rows after an earlier summary
                    // hides the grid. Unlike the list callbacks, this one does not check tabType.
                    if ((res == null || NullCheckUtil.isNullOrEmpty(res.getRows())) && mReportSummaryList.size() == 0) {
                        //不做处理
                    } else if(res != null && !NullCheckUtil.isNullOrEmpty(res.getRows())) {
                        reportCensusLlt.setVisibility(View.VISIBLE);
                        mReportSummaryList = res.getRows();
                        setReportSummaryData();
                    }else {
                        reportCensusLlt.setVisibility(View.GONE);
                    }
                }
            });
            send(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private <T> Request<T> getReportList(int loadType) {

        try {
            int skip;
            // Reports page by offset: skip is the number of rows already in the report adapter.
            // After two full pages it is 40, so the next request starts at row 40; fresh loads use
            // 0.
            if (loadType == 2 && mReportAdapter != null) {
                skip = mReportAdapter.getCount();
            } else {
                skip = 0;
            }
            // The sort value is given already encoded, with %20 for the space.
            String url = String.format(Locale.US, "http://glink.genius.com.cn/base/PSTK_RES_REPORT_COM/limit=%s&full=2&field=RES_ID,STOCKCODE,RPT_TITLE,RPT_FILE,INVEST_RATING,ORGNAME,ORGSNAME,EXPECT_PRICE,DECLAREDATE&filter-STOCKCODE-in-str=%s&sort=%s&skip=%s", PAGE_COUNT, mStockCode, "DECLAREDATE%20desc", skip);

            JsonRequest req = new JsonRequest<>(Request.GET, url, null, ReportListResult.class);
            req.setListener(new RequestHandlerListener(getContext()) {
                @Override
                public void onFailure(String url, int errorNo, String strMsg, Object netResObj) {
                    super.onFailure(url, errorNo, strMsg, netResObj);
                    if (tabType == 2) {
                        if (!StringUtils.isEmpty(strMsg)) {
                            showToastShort(strMsg);
                        }
                    }
                }

                @Override
                public void onStart(Request req) {
                    super.onStart(req);
                }

                @Override
                public void onEnd(Request req) {
                    super.onEnd(req);
                }

                @Override
                public void onSuccess(String url, Object tag) {
                    // Responses for the report request are ignored once the news tab is back, or
                    // once the fragment has no context.
                    if (tabType != 2) {
                        return;
                    }
                    if(getContext()==null){
                        return;
                    }
                    ReportListResult res = (ReportListResult) tag;

                    if (res != null && !NullCheckUtil.isNullOrEmpty(res.getRows())) {
                        isReportLoad = true;
                        noDataLlt.setVisibility(View.GONE);
                        List<ReportListResult.RowsBean> list = res.getRows();
                        // Same last-page rule as the news list: fewer than 20 rows turns load-more
                        // off.
                        if (list == null || list.size() < PAGE_COUNT) {
                            mList.setPullLoadEnable(false);
                        } else {
                            mList.setPullLoadEnable(true);
                        }
                        // The request's own load type is passed, so 2 appends and anything else
                        // replaces.
                        mReportAdapter.updatelist(list, loadType);
                    } else {
                        //暂无数据
                        if (loadType != 2) {
                            // As with news, only an empty first load clears the report list and
                            // shows the empty message.
                            mReportAdapter.setEmpty();
                            showEmpty();
                        }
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
    public void showLoading(Request<Object> request) {
        // The spinner is shown only for a fresh load (type 0); load-more and other types show no
        // overlay.
        if (type != 0) {
            return;
        }
        if (loadVg != null) {
            loadVg.setBackgroundResource(R.drawable.jrj_bg_transparent);
            loadVg.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            loadIv.setBackgroundResource(R.drawable.jrj_frame_loading);
            final AnimationDrawable anim = (AnimationDrawable) loadIv.getBackground();
            // The frame animation is started from the view's message queue, so it begins after the
            // background set above has been applied.
            loadIv.post(new Runnable() {
                @Override
                public void run() {
                    anim.start();
                }
            });
            loadTv.setText("加载中...");
            loadVg.setClickable(false);
        }
    }

    @Override
    public void hideLoading(Request<Object> request) {

        // The overlay is simply hidden when there is no request, the request succeeded, or the
        // current tab already shows data. For example, a failed load-more on a filled list leaves
        // the list visible instead of covering it with the error screen.
        if (request == null || request.isSuccess() || (tabType == 1 && isNewsLoad) || (tabType == 2 && isReportLoad)) {
            if (loadVg != null) {
                loadVg.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            }
        } else {
            //加载失败
            if (loadVg != null) {
                // The empty message is hidden so that only the network-error state is visible;
                // tapping the overlay retries through onLoad.
                noDataLlt.setVisibility(View.GONE);
                loadVg.setBackgroundColor(getResources().getColor(R.color.jrj_white));
                content.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams paramsLoad = (ViewGroup.MarginLayoutParams) loadVg.getLayoutParams();
                paramsLoad.setMargins(0, Function.dip2px(getContext(), 50), 0, 0);
                loadIv.setBackgroundResource(R.drawable.jrj_icon_nonet);
                loadTv.setText("网络连接异常，请点击屏幕重试");
                loadVg.setClickable(true);
                loadVg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onLoad();
                    }
                }));
            }
        }
    }

    /**
     * The message text depends on the tab; tapping the message hides it and retries through
     * onLoad.
     */
    private void showEmpty() {
        if (tabType == 1) {
            mTvLoading.setText("暂无该股票新闻数据");
        } else {
            mTvLoading.setText("暂无该股票研报数据");
        }

        noDataLlt.setVisibility(View.VISIBLE);
        noDataLlt.setClickable(true);
        noDataLlt.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noDataLlt.setVisibility(View.GONE);
                onLoad();
            }
        }));

    }

    @Override
    protected void onRefreshPrepear() {
        // Resetting to page 1 and type 0 makes the next request fetch the first page and replace
        // the list.
        mCurPage = 1;
        type = 0;
    }

    @Override
    protected void onLoadMorePrepear() {

    }

    @Override
    protected void onReceive(boolean isSuccess, String url, Object tag) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        // Handles the two tab buttons and taps on list rows; the adapters register this fragment
        // as each row's click listener.
        int id = view.getId();
        if (id == R.id.tv_title_news) {
            // Tapping the tab that is already shown does nothing, so its list and paging state are
            // kept.
            if (tabType == 1) {
                return;
            }
            newsBtn.setSelected(true);
            reportBtn.setSelected(false);
            // The adapter is swapped before loading so the response lands in the visible list;
            // load-more stays off until a full page arrives.
            mList.setAdapter(mAdapter);
            tabType = 1;
            mCurPage = 1;
            type = 0;
            isVisible = true;
            mList.setPullLoadEnable(false);
            load();
        } else if (id == R.id.tv_title_report) {

            if (tabType == 2) {
                return;
            }
            newsBtn.setSelected(false);
            reportBtn.setSelected(true);
            // mCurPage is not reset here because report paging is based on the adapter's row
            // count.
            mList.setAdapter(mReportAdapter);
            tabType = 2;
            type = 0;
            isVisible = true;
            mList.setPullLoadEnable(false);
            load();
        } else if (id == R.id.item_whole) {
            // Rows carry their bean under item_whole_data, set in the adapters' getView. The cast
            // is chosen by tabType, which matches the adapter attached when that tab was selected.
            if (view.getTag(R.id.item_whole_data) != null) {
                if (tabType == 1) {
                    MyStockNewsResult.DataBean bean = (MyStockNewsResult.DataBean) view.getTag(R.id.item_whole_data);
                    NewsWebViewActivity.gotoWebViewActivity(mActivity, bean.getTitle(), bean.getUrl());
                } else if (tabType == 2) {
                    ReportListResult.RowsBean bean1 = (ReportListResult.RowsBean) view.getTag(R.id.item_whole_data);
                    String date = bean1.getDECLAREDATE();

                    // Only the first 10 characters are kept, the length of a yyyy-MM-dd prefix;
                    // shorter or empty dates pass through unchanged.
                    if (!TextUtils.isEmpty(date) && date.length() > 10) {
                        date = date.substring(0, 10);
                    }
                    // The detail page is given a query for this report's abstract, keyed by the
                    // row's stock code and report id.
                    String reportUrl = String.format(Locale.US, "http://glink.genius.com.cn/base/PSTK_RES_REPORT_COM/limit=20&full=2&field=RPT_ABSTRACT&filter-STOCKCODE-in-str=%s&filter-RES_ID-in-str=%s", bean1.getSTOCKCODE(), bean1.getRES_ID());
                    StockNoticeActivity.startStockNoticeActivity(getContext(), reportUrl, mStockName, 3, bean1.getRPT_TITLE(),
                            bean1.getRPT_FILE(), date, bean1.getORGNAME());
                }
            }
        }
    }


    /**
     * Inside both adapters, mList is called with clear and addAll, so it names the adapter's item
     * list rather than the fragment's list view.
     */
    public class MyNewsAdapter<T> extends MyBaseAdapter<T> {

        public MyNewsAdapter(Context context, List<T> list) {
            super(context, list);
        }

        /**
         * Type 2 appends the page to the current rows; any other type replaces them.
         */
        public void updatelist(final List<T> list, int loadType) {
            if (loadType != 2) {
                mList.clear();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void setEmpty() {
            mList.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // The holder's view is used only when no recycled view was passed in; a recycled view
            // is reused as is.
            ViewHolder viewHolder = ViewHolder.getInstance(context, view, viewGroup, R.layout.jrj_stocknewsitem);
            if (view == null) {
                view = viewHolder.getView();
                view.setTag(viewHolder);
            }

            TextView title = (TextView) viewHolder.getView(R.id.title);
            TextView time = (TextView) viewHolder.getView(R.id.date);
            TextView subTitle = (TextView) viewHolder.getView(R.id.subTitle);
            if (getItem(position) != null) {
                MyStockNewsResult.DataBean bean = (MyStockNewsResult.DataBean) getItem(position);
                title.setText(bean.getTitle());
                time.setText(DateUtils.getNewsUniteTimeFormat(bean.getContentdate()));
                subTitle.setText(Constans.getNewsChannelName(bean.getInfocls()));
                // The bean is stored on the row so the fragment's onClick can open its article
                // page.
                view.setTag(R.id.item_whole_data, bean);
                view.setOnClickListener(DotOnclickListener.getDotOnclickListener(StockNews.this));
            }

            view.setTag(viewHolder);

            return view;
        }
    }

    public class MyReportAdapter<T> extends MyBaseAdapter<T> {


        public MyReportAdapter(Context context, List<T> list) {
            super(context, list);
        }

        public void updatelist(final List<T> list, int loadType) {
            if (loadType != 2) {
                mList.clear();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void setEmpty() {
            mList.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = ViewHolder.getInstance(context, view, viewGroup, R.layout.jrj_item_stock_report);
            if (view == null) {
                view = viewHolder.getView();
                view.setTag(viewHolder);
            }

            TextView title = (TextView) viewHolder.getView(R.id.title);
            TextView time = (TextView) viewHolder.getView(R.id.date);
            TextView subTitle = (TextView) viewHolder.getView(R.id.subTitle);
            TextView suggest = (TextView) viewHolder.getView(R.id.suggest);
            TextView targetPrice = (TextView) viewHolder.getView(R.id.targetPrice);
            if (getItem(position) != null) {
                ReportListResult.RowsBean bean = (ReportListResult.RowsBean) getItem(position);
                title.setText(bean.getRPT_TITLE());
                subTitle.setText(bean.getORGSNAME());
                // A missing rating, or the literal text "null", shows blank spaces in its place;
                // the text color is taken from the rating type.
                suggest.setText(!TextUtils.isEmpty(bean.getINVEST_RATING()) && !bean.getINVEST_RATING().equals("null") ? bean.getINVEST_RATING() : "        ");
                suggest.setTextColor(Utils.getColorByRating(Utils.getRatingType(bean.getINVEST_RATING()), 3));
                // The expected price is shown with two decimals, or "--" when it is missing or the
                // text "null".
                targetPrice.setText((!TextUtils.isEmpty(bean.getEXPECT_PRICE()) && !bean.getEXPECT_PRICE().equals("null")) ?
                        CommonUtils.FormatFloat(Float.parseFloat(bean.getEXPECT_PRICE()), 2) : "--");
                // The declare date is shown formatted as yyyy-MM-dd.
                time.setText(DateUtils.formatDate(bean.getDECLAREDATE(), "yyyy-MM-dd"));
                view.setTag(R.id.item_whole_data, bean);
                // The whole row is clickable; onClick reads the bean stored just above to open the
                // report detail.
                view.setOnClickListener(DotOnclickListener.getDotOnclickListener(StockNews.this));
            }
            view.setTag(viewHolder);

            return view;
        }
    }
}
