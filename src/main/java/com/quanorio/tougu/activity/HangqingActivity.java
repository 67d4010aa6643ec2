/*
 * Shows one ranked market list: industry boards, concept boards, five-minute movers, or a stock or
 * fund rank, chosen by the "type" extra. onCreate reads the extras, sets up the column headers and
 * builds one MyAdapter for that list. requestSecuritySummaryList then fetches the list in one of
 * three ways: concept JSON, five-minute JSON, or a protobuf rank package. It swaps the adapter's
 * data and schedules the next poll through addRefresh and mRefreshRunnable. Header taps flip the
 * sort order and refetch. mIsRequesting keeps at most one request in flight, and mNeedAuto stops
 * timed polls from sending requests while the activity is paused.
 */
package com.quanorio.tougu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.optionalstock.StockTagUtils;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.net.result.quotes.GaiNianData;
import com.quanorio.tougu.module.stock.jsonbean.StockRankBean;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.net.volley.VolleyRequest;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.views.AutoAjustSizeTextView;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself both as pull-to-refresh listener (onRefresh) and XListView listener
 * (onRefresh/onLoadMore), and all three entry points funnel into requestSecuritySummaryList with
 * the current mType/mMarket/mOrder.
 */
public class HangqingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        XListView.IXListViewListener {
    /**
     * Error overlay: shown by any onFailure, hidden after a successful parse, and a tap on it
     * retries through onRefresh.
     */
    public RelativeLayout netError;
    String mTitle = "板块行情";
    /**
     * List kind: "hot", "gainian", "inc", "slide", "inc5", "slide5", "turnover", "change" or a
     * "fund_" kind; it picks the request branch, the adapter row layout and the header behaviour,
     * and header taps may change it between "inc"/"slide" and "inc5"/"slide5".
     */
    String mType = "inc";

    /**
     * Sort direction, "desc" or "asc"; only the concept and protobuf requests put it into the URL.
     */
    String mOrder = "desc";

    /**
     * Market segment, used only as a path element of the protobuf rank URL.
     */
    String mMarket = "1";

    TextView mZdf;
    TextView mStock;
    TextView mPrice;
    XListView mList;

    AnimationDrawable mAnimation;
    RotateAnimation mRotateAni;

    /**
     * Last rank package received; fillData picks the sub-list matching mType out of it.
     */
    HqInterface.RankList mRankList;

    /**
     * Backing lists for the adapter: mInduArray for "hot", gaiNianArray for "gainian",
     * mSecurityArray for the other kinds. The JSON handlers refill gaiNianArray in place, while
     * the protobuf handler points the adapter at the package's own item lists instead.
     */
    ArrayList<HqInterface.InduSummary> mInduArray = new ArrayList<HqInterface.InduSummary>();
    ArrayList<HqInterface.InduSecuritySummary> mSecurityArray = new ArrayList<HqInterface.InduSecuritySummary>();
    ArrayList<GaiNianData> gaiNianArray = new ArrayList<GaiNianData>();
    /**
     * True from the start of a request until its onEnd; while set, further calls to
     * requestSecuritySummaryList return without doing anything, so taps and ticks during a request
     * are dropped rather than queued.
     */
    boolean mIsRequesting = false;

    /**
     * Poll delay in milliseconds; the 5000 default is replaced by HqRefreshControl's value in
     * addRefresh and on each tick.
     */
    private int timeRefresh = 5 * 1000;

    MyAdapter mAdapter;

    /**
     * Two-decimal formatting for stocks and percentages, three-decimal for fund prices; e.g. 12.3
     * gives "12.30" and "12.300".
     */
    DecimalFormat mDf = new DecimalFormat("0.00");
    DecimalFormat mDf3 = new DecimalFormat("0.000");

    /**
     * Rows of the five-minute lists, filled only by the inc5/slide5 branch.
     */
    ArrayList<StockRankBean> mFiveMinDateArray = new ArrayList<StockRankBean>();

    /**
     * Cleared in onPause and set in onResume; mRefreshRunnable skips the request while it is false
     * but keeps rescheduling.
     */
    boolean mNeedAuto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_hangqing);

        mZdf = (TextView) findViewById(R.id.tv_h_zdf);
        mStock = (TextView) findViewById(R.id.stock);
        mPrice = (TextView) findViewById(R.id.curprice);

        mList = (XListView) findViewById(R.id.list);
        mList.setXListViewListener(this);

        // Extras are null when started without a bundle; then the field defaults stay, including
        // the "板块行情" title.
        Bundle param = getIntent().getExtras();

        if (param != null) {
            mTitle = param.getString("title");
            mType = param.getString("type");
            mMarket = param.getString("market");
            mOrder = param.getString("order");
        }

        // A bundle that lacks a key yields null from getString, so each value gets its own
        // fallback; a missing title here becomes "行业行情", not the field default.
        if (mTitle == null) {
            mTitle = "行业行情";
        }
        if (mType == null) {
            mType = "inc";
        }
        if (mMarket == null) {
            mMarket = "1";
        }
        if (mOrder == null) {
            mOrder = "desc";
        }

        // "hot" and "gainian" put the sortable change column in the mPrice header, and the adapter
        // type -1 marks the board row layout.
        if (mType.equalsIgnoreCase("hot")) {
            mAdapter = new MyAdapter<HqInterface.InduSummary>(this, mInduArray, -1);

            mZdf.setText("领涨股");
            mStock.setText("行业名称");
            mPrice.setText("涨跌幅↓");
            mPrice.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

            // Routes taps on the header to this activity's onClick, where the sort order flips.
            mPrice.setOnClickListener(DotOnclickListener
                    .getDotOnclickListener(HangqingActivity.this));
        } else if (mType.equalsIgnoreCase("gainian")) {
            mAdapter = new MyAdapter<GaiNianData>(this, gaiNianArray, -1);

            mZdf.setText("领涨股");
            mStock.setText("概念名称");
            mPrice.setText("涨跌幅↓");
            mPrice.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

            mPrice.setOnClickListener(DotOnclickListener
                    .getDotOnclickListener(HangqingActivity.this));
        } else {
            // iType is the adapter's column mode (0 rise, 1 fall, 2 turnover, 3 amplitude, 11/12
            // five-minute), matching the codes listed on MyAdapter.mType.
            int iType = 0;

            if (mType.equalsIgnoreCase("inc")) {
                iType = 0;
                mZdf.setText("涨跌幅↓");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                mZdf.setOnClickListener(DotOnclickListener
                        .getDotOnclickListener(HangqingActivity.this));
            } else if (mType.equalsIgnoreCase("slide")) {
                iType = 1;
                mZdf.setText("涨跌幅↑");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                mZdf.setOnClickListener(DotOnclickListener
                        .getDotOnclickListener(HangqingActivity.this));
            } else if (mType.equalsIgnoreCase("inc5")) {
                iType = 11;
                mZdf.setText("涨跌幅↓");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                mZdf.setOnClickListener(DotOnclickListener
                        .getDotOnclickListener(HangqingActivity.this));
            } else if (mType.equalsIgnoreCase("slide5")) {
                iType = 12;
                mZdf.setText("涨跌幅↑");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                mZdf.setOnClickListener(DotOnclickListener
                        .getDotOnclickListener(HangqingActivity.this));
            } else if (mType.equalsIgnoreCase("turnover")) {
                // Turnover and amplitude headers get no click listener, so these lists cannot be
                // re-sorted from the header.
                iType = 2;
                mZdf.setText("换手率");
            } else if (mType.equalsIgnoreCase("change")) {
                iType = 3;
                mZdf.setText("振幅");
            } else {
                mZdf.setOnClickListener(DotOnclickListener
                        .getDotOnclickListener(HangqingActivity.this));
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));
            }

            // inc5/slide5 also start on mSecurityArray, but their request handler swaps in
            // mFiveMinDateArray before rows are drawn from it.
            mAdapter = new MyAdapter<HqInterface.InduSecuritySummary>(this, mSecurityArray, iType);
        }

        // initview needs mAdapter already built, since it attaches it to the list.
        initview();
        setTitle(mTitle);
        addRefresh();
    }

    /**
     * Schedules the next poll; called from onCreate and after each handled success.
     */
    public void addRefresh() {
        // 设置的请求刷新周期
        timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
        // A non-positive delay from HqRefreshControl turns polling off: nothing is posted, and any
        // tick already queued is left in place.
        if (timeRefresh <= 0) {
            return;
        }
        // Removing first keeps at most one tick queued and restarts the countdown, so a success
        // after a manual refresh pushes the next poll a full period later.
        mHander.removeCallbacks(mRefreshRunnable);
        mHander.postDelayed(mRefreshRunnable, timeRefresh);
    }

    /**
     * Turns the second title button into the reload control; its background is swapped for an
     * animation while a refresh runs.
     */
    private void initview() {
        titleRight2.setBackgroundResource(R.drawable.jrj_icon_reload);
        titleRight2.setVisibility(View.VISIBLE);
        titleRight2.getLayoutParams().width = Function.dip2px(this, 25);
        titleRight2.getLayoutParams().height = Function.dip2px(this, 25);
        // the reload picture's word
        titleRight2.setText(R.string.trade_refresh);
        titleRight2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        titleRight2.setTextColor(0xFF222222);

        // Full turn about the view's centre every 500 ms, repeating forever with even speed; it is
        // built here but never started in this class.
        mRotateAni = new RotateAnimation(0.0f, 359.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAni.setDuration(500);
        mRotateAni.setFillAfter(true);
        mRotateAni.setRepeatCount(RotateAnimation.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAni.setInterpolator(lin);

        mList.setAdapter(mAdapter);

        // netError must be found before any request, since the handlers null-check it and toggle
        // its visibility.
        netError = (RelativeLayout) findViewById(R.id.rl_net_error);
        netError.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HangqingActivity.this.onRefresh();
            }
        }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the next timer tick send a request again; this does not fetch at once.
        mNeedAuto = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNeedAuto = false;
    }

    @Override
    protected void onDestroy() {
        // Stops the self-rescheduling poll; without this the runnable would keep the activity
        // alive and keep sending requests.
        mHander.removeCallbacks(mRefreshRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_right2) {
            requestSecuritySummaryList(mType, mMarket, mOrder, true, false);
        } else if (viewId == R.id.curprice || viewId == R.id.tv_h_zdf) {
            // For "inc"/"slide" and "inc5"/"slide5" the sort is flipped by switching to the
            // opposite list kind, with a new title and adapter mode; e.g. "inc" becomes "slide"
            // with order "asc" and mode 1.
            if (mType.equalsIgnoreCase("inc")) {
                mType = "slide";
                mOrder = "asc";
                mZdf.setText("涨跌幅↑");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                setTitle("跌幅榜");
                mAdapter.updateAdapterType(1);
            } else if (mType.equalsIgnoreCase("slide")) {
                mType = "inc";
                mOrder = "desc";
                mZdf.setText("涨跌幅↓");
                setTitle("涨幅榜");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));
                mAdapter.updateAdapterType(0);
            } else if (mType.equalsIgnoreCase("hot")) {
                if (mOrder.equalsIgnoreCase("asc")) {
                    mOrder = "desc";
                    mPrice.setText("涨跌幅↓");
                    mPrice.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                } else {
                    mOrder = "asc";
                    mPrice.setText("涨跌幅↑");
                    mPrice.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));
                }
            } else if (mType.equalsIgnoreCase("inc5")) {
                mType = "slide5";
                mOrder = "asc";
                mZdf.setText("涨跌幅↑");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                setTitle("五分钟跌幅榜");
                mAdapter.updateAdapterType(12);
            } else if (mType.equalsIgnoreCase("slide5")) {
                mType = "inc5";
                mOrder = "desc";
                mZdf.setText("涨跌幅↓");
                mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));

                setTitle("五分钟涨幅榜");
                mAdapter.updateAdapterType(11);
            } else if (mType.equalsIgnoreCase("gainian")) {
                if (mOrder.equalsIgnoreCase("asc")) {
                    mOrder = "desc";
                    mPrice.setText("涨跌幅↓");
                    mPrice.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));
                } else {
                    mOrder = "asc";
                    mPrice.setText("涨跌幅↑");
                    mPrice.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));
                }
            } else {
                // Remaining kinds keep mType and only flip mOrder and the arrow on mZdf.
                if (mOrder.equalsIgnoreCase("desc")) {
                    mOrder = "asc";
                    mZdf.setText("涨跌幅↑");
                    mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));
                } else {
                    mOrder = "desc";
                    mZdf.setText("涨跌幅↓");
                    mZdf.setTextColor(getResources().getColor(R.color.jrj_font_3996f2));
                }
            }
            // Refetch with the new type/order; if a request is still running it is dropped by the
            // mIsRequesting guard, so the header can show a new arrow over old rows until the next
            // refresh.
            onRefresh();
        }
        // Passes the click on to BaseActivity's handler after local handling.
        super.onClick(view);
    }

    /**
     * Builds one of three requests from type and sends it. isrefresh animates the title reload
     * button and showLoading shows a dialog, both tied to the request's onStart/onEnd. Each
     * branch's onFailure shows netError and each onEnd clears mIsRequesting and stops the list's
     * refresh header.
     */
    private void requestSecuritySummaryList(final String type, String market, String order,
            final boolean isrefresh, final boolean showLoading) {
        // Drop the call while another request is in flight; onEnd of that request clears the flag.
        if (mIsRequesting) {
            return;
        }
        // Set before building the request so a re-entrant call during setup is also refused.
        mIsRequesting = true;
        VolleyRequest req = null;
        // Concept boards come as JSON text; the order argument is the only value put into the
        // query.
        if ("gainian".equals(type)) {
            String url = String
                    .format("https://sslapi.quotes.example/stock/action/concept/queryConceptHQ.jspa?pn=1&ps=200&sort=todaypl&order=%s&vname=pl5Asc",
                            order);
            req = new StringRequest(Request.GET, url, new RequestHandlerListener(getContext()) {

                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                    if (showLoading) {
                        showDialog(request);
                    }
                    // mAnimation is only assigned here, and onEnd stops it under the same
                    // isrefresh flag, so the two stay paired per request.
                    if (isrefresh) {
                        titleRight2.setBackgroundResource(R.drawable.jrj_processrefreshing);
                        mAnimation = (AnimationDrawable) titleRight2.getBackground();
                        mAnimation.start();
                    }
                }

                @Override
                public void onSuccess(String url, Object obj) {
                    // The body may carry text around the JSON object, so parsing uses the span
                    // from the first '{' to the last '}'; when no such span exists nothing changes
                    // on screen, but addRefresh still runs.
                    if (obj != null && obj instanceof String) {
                        String objStr = (String) obj;
                        // Example: for "cb({...});" first is 3 and last points at the final '}',
                        // and substring(first, ++last) includes that brace because the end index
                        // is exclusive.
                        int first = objStr.indexOf("{");
                        int last = objStr.lastIndexOf("}");
                        // This local mList shadows the XListView field only inside onSuccess;
                        // onEnd below still reaches the field.
                        List<GaiNianData> mList = new ArrayList<GaiNianData>();
                        if (first >= 0 && last > first) {
                            try {
                                JSONObject o = new JSONObject(objStr.substring(first, ++last));

                                // "column" maps each field name to its index inside every row
                                // array; e.g. if column.name is 0, then row[0] is the concept
                                // name. A missing key throws JSONException and ends the loop.
                                JSONObject brd = o.getJSONObject("column");
                                JSONArray data = o.getJSONArray("data");
                                if (data != null && data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONArray jsonArray = data.getJSONArray(i);
                                        if (jsonArray != null) {
                                            GaiNianData node = new GaiNianData();
                                            node.setGainianName(jsonArray.getString(brd
                                                    .getInt("name")));
                                            node.setGainianCode(jsonArray.getString(brd
                                                    .getInt("code")));
                                            node.setTodaypl(jsonArray.getDouble(brd
                                                    .getInt("todayPl")));
                                            node.setFirstStockName(jsonArray.getString(brd
                                                    .getInt("firstStockName")));
                                            node.setFirstStockCode(jsonArray.getString(brd
                                                    .getInt("firstStockCode")));
                                            node.setFirstStockNp(jsonArray.getString(brd
                                                    .getInt("firstStockNp")));
                                            node.setFirstStockPl(jsonArray
                                                    .getDouble(brd.getInt("firstStockPl")));
                                            mList.add(node);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // 解析出错时保留已解析的条目
                            }
                            // Runs even after a parse error, so the adapter shows whatever rows
                            // were read before the error, possibly none.
                            gaiNianArray.clear();
                            gaiNianArray.addAll(mList);
                            // The adapter keeps a reference to gaiNianArray, so clearing and
                            // refilling it above is what the next notify draws.
                            mAdapter.setData(gaiNianArray);
                            mAdapter.notifyDataSetChanged();
                            if (netError != null && netError.getVisibility() == View.VISIBLE) {
                                netError.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Reschedules the poll after any non-failure response, parsed or not.
                    addRefresh();
                }

                @Override
                public void onFailure(String url, int errorNo, String strMsg, Object o) {
                    super.onFailure(url, errorNo, strMsg, o);
                    // On failure the old rows stay visible under the error overlay, and no poll is
                    // rescheduled here.
                    if (netError != null) {
                        netError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                    // Cleared in onEnd rather than onSuccess so that failures also allow the next
                    // request.
                    mIsRequesting = false;
                    if (showLoading) {
                        hideDialog(request);
                    }
                    // Refers to the XListView field, ending its pull-to-refresh header.
                    mList.stopRefresh();

                    if (isrefresh) {
                        mAnimation.stop();
                        titleRight2.setBackgroundResource(R.drawable.jrj_icon_reload);
                    }
                }
            });
        } else if ("inc5".equals(type) || "slide5".equals(type)) {
            // Five-minute rise list for "inc5", five-minute fall list for "slide5"; the two URLs
            // differ in list name and sort direction, and mOrder and mMarket are not used.
            String url = type
                    .equals("inc5") ? "https://sslapi.quotes.example/img/q/?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5ZF&o=min5pl,d&p=1020&fmt=json"
                    : "https://sslapi.quotes.example/img/q?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5DF&o=min5pl,a&p=1020&fmt=json";
            req = new StringRequest(
                    0, url, new RequestHandlerListener(getContext()) {

                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                    if (showLoading) {
                        showDialog(request);
                    }
                    if (isrefresh) {
                        titleRight2.setBackgroundResource(R.drawable.jrj_processrefreshing);
                        mAnimation = (AnimationDrawable) titleRight2.getBackground();
                        mAnimation.start();
                    }
                }

                @Override
                public void onSuccess(String url, Object obj) {
                    if (obj != null && obj instanceof String) {
                        String objStr = (String) obj;
                        int first = objStr.indexOf("{");
                        int last = objStr.lastIndexOf("}");
                        List<StockRankBean> mList = new ArrayList<StockRankBean>();
                        if (first >= 0 && last > first) {
                            try {
                                JSONObject o = new JSONObject(objStr.substring(first, ++last));

                                // Same layout idea as the concept branch but with the keys
                                // "Column" and "HqData"; each row supplies id, name, code, latest
                                // price and five-minute change.
                                JSONObject brd = o.getJSONObject("Column");
                                JSONArray hqData = o.getJSONArray("HqData");
                                if (hqData != null && hqData.length() > 0) {
                                    for (int i = 0; i < hqData.length(); i++) {
                                        JSONArray jsonArray = hqData.getJSONArray(i);
                                        if (jsonArray != null) {
                                            StockRankBean node = new StockRankBean();
                                            node.setStockid(jsonArray.getString(brd.getInt("id")));
                                            node.setNameRank(jsonArray.getString(brd
                                                    .getInt("name")));
                                            node.setCodeRank(jsonArray.getString(brd
                                                    .getInt("code")));
                                            node.setNewPriceRank(jsonArray.getDouble(
                                                    brd.getInt("np")));
                                            node.setStockPlRank(jsonArray.getDouble(brd
                                                    .getInt("min5pl")));
                                            mList.add(node);

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // 解析出错时保留已解析的条目
                            }

                            // Refilled in place like the concept branch; the adapter is pointed at
                            // mFiveMinDateArray so later refreshes show through the same list.
                            mFiveMinDateArray.clear();
                            mFiveMinDateArray.addAll(mList);
                            mAdapter.setData(mFiveMinDateArray);
                            mAdapter.notifyDataSetChanged();
                            if (netError != null && netError.getVisibility() == View.VISIBLE) {
                                netError.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Reschedules after every non-failure response, as in the concept branch.
                    addRefresh();
                }

                @Override
                public void onFailure(String url, int errorNo, String strMsg, Object o) {
                    super.onFailure(url, errorNo, strMsg, o);
                    if (netError != null) {
                        netError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                    mIsRequesting = false;
                    if (showLoading) {
                        hideDialog(request);
                    }
                    mList.stopRefresh();

                    if (isrefresh) {
                        mAnimation.stop();
                        titleRight2.setBackgroundResource(R.drawable.jrj_icon_reload);
                    }
                }
            });
        } else {
            // Other kinds use a protobuf rank service; e.g. type "inc", market "1", order "desc"
            // gives ".../rank/detail/inc/1?order=desc".
            String url = String.format(
                    "http://hq.quotes.example/rank/detail/%s/%s?order=%s", type, market, order);
            // Builds an empty RankList and sends its serialized bytes as the request body.
            HqInterface.RankList.Builder mBuilder = HqInterface.RankList.newBuilder();

            req = new StreamRequest(9, url, mBuilder
                    .build().toByteArray(), new RequestHandlerListener<byte[]>(getContext()) {
                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                    if (showLoading) {
                        showDialog(request);
                    }
                    if (isrefresh) {
                        titleRight2.setBackgroundResource(R.drawable.jrj_processrefreshing);
                        mAnimation = (AnimationDrawable) titleRight2.getBackground();
                        mAnimation.start();
                    }
                }

                @Override
                public void onFailure(String url, int errorNo, String strMsg, Object o) {
                    super.onFailure(url, errorNo, strMsg, o);
                    if (netError != null) {
                        netError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                    mIsRequesting = false;
                    if (showLoading) {
                        hideDialog(request);
                    }
                    mList.stopRefresh();

                    if (isrefresh) {
                        mAnimation.stop();
                        titleRight2.setBackgroundResource(R.drawable.jrj_icon_reload);
                    }
                }

                @Override
                public void onSuccess(String url, byte[] result) {
                    // A null body returns before addRefresh, so the next poll comes only from the
                    // runnable's own repost.
                    if (result == null) {
                        return;
                    }
                    try {
                        HqInterface.HqPackage mHqPackage = HqInterface.HqPackage
                                .parseFrom(result);
                        // A non-NoError return code also returns early, leaving the old rows and
                        // netError as they were and skipping addRefresh.
                        if (mHqPackage.getRetCode() != HqInterface.RetCode.NoError) {
                            return;
                        } else {
                            mRankList = mHqPackage.getRankList();
                            if (mRankList == null) {
                                return;
                            }
                            // Points the adapter at the matching sub-list and redraws; the stored
                            // refresh time then drives the list header's "last updated" text.
                            fillData(mRankList);
                            saveRefreshTime("refresh_stock_hangqing_list");
                            mList.setRefreshTime(getRefreshTime(
                                    "refresh_stock_hangqing_list"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure only logs; the error overlay is hidden here and again
                        // below, and the old rows stay.
                        if (netError != null && netError.getVisibility() == View.VISIBLE) {
                            netError.setVisibility(View.GONE);
                        }
                    }
                    if (netError != null && netError.getVisibility() == View.VISIBLE) {
                        netError.setVisibility(View.GONE);
                    }
                    // Reached after a parse exception too, so polling carries on after bad data.
                    addRefresh();
                }

            });

        }
        send(req);
    }

    /**
     * Picks the rank sub-list that matches mType and hands it to the adapter, falling back to the
     * industry stock rank for any kind not listed; if no branch matches, the old data is redrawn.
     */
    private void fillData(HqInterface.RankList rank) {
        if (mType.equalsIgnoreCase("hot") && (rank.getHotInduRank() != null)) {
            mAdapter.setData(rank.getHotInduRank().getItemList());
        } else if (mType.equalsIgnoreCase("inc") && rank.getIncRank() != null) {
            mAdapter.setData(rank.getIncRank().getItemList());
        } else if (mType.equalsIgnoreCase("slide") && (rank.getSlideRank() != null)) {
            mAdapter.setData(rank.getSlideRank().getItemList());
        } else if (mType.equalsIgnoreCase("change") && (rank.getChangeRank() != null)) {
            mAdapter.setData(rank.getChangeRank().getItemList());
        } else if (mType.equalsIgnoreCase("turnover") && rank.getTurnoverRank() != null) {
            mAdapter.setData(rank.getTurnoverRank().getItemList());
        } else if (mType.equalsIgnoreCase("fund_open") && rank.getTurnoverRank() != null) {
            mAdapter.setData(rank.getFundOpenRank().getItemList());
        } else if (mType.equalsIgnoreCase("fund_close") && rank.getTurnoverRank() != null) {
            mAdapter.setData(rank.getFundCloseRank().getItemList());
        } else if (mType.equalsIgnoreCase("fund_etf") && rank.getTurnoverRank() != null) {
            mAdapter.setData(rank.getFundEtfRank().getItemList());
        } else if (mType.equalsIgnoreCase("fund_lof") && rank.getTurnoverRank() != null) {
            mAdapter.setData(rank.getFundLofRank().getItemList());
        } else if (rank.getInduStockRank() != null) {
            mAdapter.setData(rank.getInduStockRank().getItemList());
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Starts the activity with the four extras that onCreate reads; nulls are allowed and fall
     * back to the defaults there.
     */
    public static void gotoHangqingRank(Context context, String title, String type, String market,
            String order) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("market", market);
        bundle.putString("order", order);
        intent.putExtras(bundle);
        intent.setClass(context, HangqingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fills one stock or fund row. type 2 shows turnover, type 3 amplitude, and anything else
     * shows the change ratio with halted and unlisted states.
     */
    private void fillBangData(final HqInterface.InduSecuritySummary item, TextView fund_name,
            TextView fund_code, TextView latest_price, TextView fund_amount, int type) {
        if (item == null) {
            return;
        }

        fund_name.setText(item.getSecurityName());
        fund_name.setTextSize(16);

        fund_code.setText("" + item.getSecurityCode());

        // The tag icon is looked up by market type concatenated with the security code, and
        // cleared otherwise, since recycled rows may still carry a previous icon.
        if (StockTagUtils.getStockTagDrawable(item.getMarketType()
                + item.getSecurityCode()) != null) {
            fund_code.setCompoundDrawablesWithIntrinsicBounds(
                    StockTagUtils.getStockTagDrawable(item.getMarketType()
                            + item.getSecurityCode()), null, null, null);
        } else {
            fund_code.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Any kind containing "fund" prints the price with three decimals; stocks use two.
        if (mType.contains("fund")) {
            latest_price.setText("" + mDf3.format(item.getLastPx()));
        } else {
            latest_price.setText("" + mDf.format(item.getLastPx()));
        }

        // Turnover and amplitude are shown in a fixed grey with no sign; e.g. 3.456 gives "3.46%".
        if (type == 2) {
            fund_amount.setTextColor(0xff333333);
            fund_amount.setText(mDf.format(item.getPxTurnoverRadio()) + "%");
        } else if (type == 3) {
            fund_amount.setTextColor(0xff333333);
            fund_amount.setText(mDf.format(item.getPxVibRadio()) + "%");
        } else {
            // Halt and long halt show "停牌", and the price-only status shows "未上市", both in light
            // grey instead of a change value.
            if (item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_HALT
                    || item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_LONGHALT) {
                fund_amount.setText("停牌");
                fund_amount.setTextColor(0xff999999);
            } else if (item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_PRICE) {
                fund_amount.setText("未上市");
                fund_amount.setTextColor(0xff999999);
            } else {
                fund_amount.setTextColor(AppInfo.getUpDownColor(item.getPxIncRadio()));

                // Non-negative ratios get an explicit "+"; e.g. 1.5 gives "+1.50%", 0 gives
                // "+0.00%" and -2.3 gives "-2.30%", coloured by AppInfo.getUpDownColor.
                if (item.getPxIncRadio() < 0) {
                    fund_amount.setText(mDf.format(item.getPxIncRadio()) + "%");
                } else {
                    fund_amount.setText("+" + mDf.format(item.getPxIncRadio()) + "%");
                }
            }
        }

        fund_amount.getPaint().setFakeBoldText(true);
        latest_price.getPaint().setFakeBoldText(true);

    }

    /**
     * Fills an industry row: board name on the left, its leading stock's name in the right-hand
     * column, and the board's change ratio in the price column; the code line is hidden.
     */
    private void fillHotData(final HqInterface.InduSummary item, TextView fund_name,
            TextView fund_code, TextView latest_price, TextView fund_amount) {
        if (item == null) {
            return;
        }

        fund_name.setText(item.getInduName());
        fund_amount.setTextColor(0xff727272);
        fund_code.setVisibility(View.GONE);
        fund_name.setTextSize(18);

        fund_amount.setText(item.getSecurityName());
        fund_amount.setTextSize(18);

        // In the change column, a kind containing "fund" gets three decimals and every other kind
        // gets two.
        if (mType.contains("fund")) {
            latest_price.setText(mDf3.format(item.getIndupxChgRadio()) + "%");
        } else {
            latest_price.setText(mDf.format(item.getIndupxChgRadio()) + "%");
        }

        latest_price.setTextSize(18);

        latest_price.setTextColor(AppInfo.getUpDownColor(item.getIndupxChgRadio()));
        latest_price.getPaint().setFakeBoldText(true);
    }

    /**
     * Fills a five-minute row from the JSON beans; the tag icon is keyed by the row's id field
     * rather than market plus code.
     */
    private void fillFiveMinData(final StockRankBean item, TextView fund_name, TextView fund_code,
            TextView latest_price,
            TextView fund_amount, int type) {
        if (item == null) {
            return;
        }

        fund_name.setText(item.getNameRank());
        fund_name.setTextSize(16);

        fund_code.setText("" + item.getCodeRank());
        fund_code.setTextSize(12);

        if (StockTagUtils.getStockTagDrawable(item.getStockid()) != null) {
            fund_code.setCompoundDrawablesWithIntrinsicBounds(
                    StockTagUtils.getStockTagDrawable(item.getStockid()), null, null, null);
        } else {
            fund_code.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        latest_price.setText("" + mDf.format(item.getNewPriceRank()));

        latest_price.setTextSize(18);

        fund_amount.setTextSize(18);
        fund_amount.getPaint().setFakeBoldText(true);
        latest_price.getPaint().setFakeBoldText(true);
        // A stock state of 1 shows "停牌"; otherwise the five-minute change is signed like
        // fillBangData, e.g. 0.8 gives "+0.80%".
        if (item.getStockState() == 1) {
            fund_amount.setText("停牌");
            fund_amount.setTextColor(0xff999999);
        } else {
            fund_amount.setTextColor(AppInfo.getUpDownColor(item.getStockPlRank()));

            if (item.getStockPlRank() < 0) {
                fund_amount.setText(mDf.format(item.getStockPlRank()) + "%");
            } else {
                fund_amount.setText("+" + mDf.format(item.getStockPlRank()) + "%");
            }
        }

    }

    @Override
    protected void onLoad() {
        super.onLoad();
        requestSecuritySummaryList(mType, mMarket, mOrder, false, true);
    }

    @Override
    public void onRefresh() {
        try {
            requestSecuritySummaryList(mType, mMarket, mOrder, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        requestSecuritySummaryList(mType, mMarket, mOrder, false, false);
    }

    /**
     * One adapter class for every list kind; rows are cast by the activity's current mType, so the
     * data list set through setData has to match that kind.
     */
    public class MyAdapter<T> extends MyBaseAdapter<T> {
        int _talking_data_codeless_plugin_modified;
        /**
         * This field shadows the activity's mType, which is why getView reaches the string kind as
         * HangqingActivity.this.mType; this int only picks the right-hand column inside
         * fillBangData.
         */
        int mType = 0; // 0 涨幅及其他
        // 1 跌幅
        // 2 换手率
        // 3 振幅
        // 11 五分钟涨幅
        // 12 五分钟跌幅
        // -1 行业、概念

        public MyAdapter(Context context, List<T> list, int type) {
            super(context, list);
            mType = type;
        }

        /**
         * Assigns the reference, so later in-place changes to the same list appear after
         * notifyDataSetChanged; callers must call notify themselves.
         */
        public void setData(List<T> list) {
            this.mList = list;
        }

        /**
         * Changes only the column mode; the caller triggers the refetch that redraws the rows.
         */
        public void updateAdapterType(int type) {
            mType = type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = ViewHolder.getInstance(context, convertView,
                    parent, R.layout.jrj_hangqinglistitem);
            if (convertView == null) {
                convertView = viewHolder.getView();
                convertView.setTag(viewHolder);
            }
            TextView fund_name = (TextView) viewHolder.getView(R.id.mystock_tv_name);
            TextView fund_code = (TextView) viewHolder.getView(R.id.mystock_tv_code);
            TextView fund_latest_price = (TextView) viewHolder
                    .getView(R.id.mystock_tv_newprice);
            AutoAjustSizeTextView fund_amount = (AutoAjustSizeTextView) viewHolder
                    .getView(R.id.mystock_tv_pl);
            fund_amount.setBackgroundColor(Color.WHITE);
            fund_amount.setBackgroundDrawable(null);

            if (HangqingActivity.this.mType.equalsIgnoreCase("hot")) {
                final HqInterface.InduSummary induSummary = (HqInterface.InduSummary) mList
                        .get(position);
                fillHotData(induSummary, fund_name, fund_code, fund_latest_price,
                        fund_amount);

                convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row click opens the industry board quote with type "plateindustry"
                        // and the board code.
                        if (HangqingActivity.this.mType.equalsIgnoreCase("hot")) {
                            QuotationActivity.launch(HangqingActivity.this.getContext(), induSummary.getInduName(),
                                    induSummary.getInduCode(), "",
                                    "plateindustry");
                        } else {
                            String code = induSummary.getSecurityCode();
                            String name = induSummary.getSecurityName();
                            QuotationActivity.launch(HangqingActivity.this.getContext(), name, code, null,
                                    "s");
                        }
                    }
                }));
            } else if (HangqingActivity.this.mType.equalsIgnoreCase("gainian")) {
                // Concept rows hide the code line and show the board's change in the price column
                // and the leading stock's name on the right.
                final GaiNianData node = (GaiNianData) mList.get(position);
                fund_code.setVisibility(View.GONE);
                if (node != null) {
                    fund_name.setTextColor(getResources().getColor(R.color.jrj_color_333333));
                    fund_name.setTextSize(18);
                    fund_name.setText(node.getGainianName());
                    fund_code.setText(node.getGainianCode());
                    fund_amount.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
                    fund_amount.setTextSize(16);
                    fund_amount.setText(node.getFirstStockName());

                    fund_latest_price.setTextSize(18);
                    // Only positive values get "+", so zero shows "0.00%" here where fillBangData
                    // would show "+0.00%".
                    fund_latest_price
                            .setText((node.getTodaypl() > 0 ? "+" : "")
                                    + mDf.format(node.getTodaypl()) + "%");
                    fund_latest_price.setTextColor(AppInfo.getUpDownColor(node
                            .getTodaypl()));
                    fund_latest_price.getPaint().setFakeBoldText(true);
                }
                convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row click opens the concept board through launchPlat with the fixed
                        // kind 21; node is not null-checked here.
                        QuotationActivity.launchPlat(HangqingActivity.this.getContext(), node.getGainianName(),
                                node.getGainianCode(), 21);
                    }
                }));
            } else if (HangqingActivity.this.mType.equalsIgnoreCase("inc5")
                    || HangqingActivity.this.mType.equalsIgnoreCase("slide5")) {
                // Five-minute rows always open as stocks ("s"), passing an empty market string.
                final StockRankBean stockRank = (StockRankBean) mList.get(position);
                fillFiveMinData(stockRank, fund_name, fund_code, fund_latest_price,
                        fund_amount, mType);
                convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String code = stockRank.getCodeRank();
                        String name = stockRank.getNameRank();
                        QuotationActivity.launch(HangqingActivity.this, name, code, "",
                                "s");
                    }
                }));
            } else {
                // Fund kinds open as funds ("f") with the market from the item's market type;
                // stock kinds work out the market from the code.
                final HqInterface.InduSecuritySummary securitySummary = (HqInterface.InduSecuritySummary) mList.get(position);
                fillBangData(securitySummary, fund_name, fund_code, fund_latest_price,
                        fund_amount, mType);
                convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String code = securitySummary.getSecurityCode();
                        String name = securitySummary.getSecurityName();
                        if (HangqingActivity.this.mType.startsWith("fund")) {
                            QuotationActivity.launch(HangqingActivity.this.getContext(), name, code, CommonUtils.convertMarketTypeToString(securitySummary.getMarketType()),
                                    "f");
                        } else {
                            QuotationActivity.launch(HangqingActivity.this.getContext(), name, code, CommonUtils.convertMarketTypeFromCode(code),
                                    "s");
                        }
                    }
                }));
            }
            return convertView;
        }
    }

    int _talking_data_codeless_plugin_modified;
    /**
     * Main-thread handler that both addRefresh and mRefreshRunnable post to, so the poll and the
     * request callbacks run on the UI thread.
     */
    Handler mHander = new Handler();
    /**
     * Reschedules itself on every run, so polling goes on while the activity is paused, until
     * onDestroy removes it. Only the
     * request is skipped when mNeedAuto is false. The delay is read again each time, so a change
     * in HqRefreshControl takes effect on the next tick.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // 防止在不可见的情况下执行
            if (mNeedAuto) {
                onRefresh();
            }
            // If addRefresh has already removed and reposted this runnable after a success, this
            // repost still adds a second pending tick; the next addRefresh call clears both again.
            timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
            if (timeRefresh > 0) {
                mHander.postDelayed(mRefreshRunnable, timeRefresh);
            }
        }
    };

}
