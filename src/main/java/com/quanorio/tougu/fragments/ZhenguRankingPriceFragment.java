/*
 * Shows where a stock's price sits among its peers as a bucketed histogram in CustomChartView. It
 * fetches a script-wrapped response, cuts out the JSON, and parses it on a worker thread. A
 * weak-referenced handler then passes the result to handleResult. A snapshot quote listener on
 * DiagnoseStockActivity keeps the price text current. A runnable re-requests every 60 seconds
 * between onResume and onPause, using the code that onLoad stored.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguRankingPiceBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.tools.ReceivedMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotMessage;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.CustomChartView;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;

public class ZhenguRankingPriceFragment extends BaseFragment {

    private static final String TAG = ZhenguRankingPriceFragment.class.getName();
    private CustomChartView custView;
    private boolean isRequesting;
    private TextView mTvRankingPos;
    private TextView mTvRankingPrice;
    /**
     * demoValues holds the stock count per bucket, demoXDatas each bucket's upper price as text,
     * and demoYDatas the five y-axis labels from top to bottom.
     */
    private int[] demoValues;
    private String[] demoXDatas;
    private String[] demoYDatas;
    private TextView mTvRankTitle;
    /**
     * The price from the latest response, used to choose which bucket is highlighted.
     */
    private double mCurPrice;
    private double mGap;
    private double mMaxPice;
    private double mPice;
    /**
     * Holds the value of getStockCode, set in onLoad and reused by the periodic runnable.
     */
    private String stockName;
    private Handler handler=new Handler();
    /**
     * Re-posts itself after each request, so it keeps repeating until onPause removes it; a tick
     * that lands while a request is pending is dropped by isRequesting.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            request(stockName);
            handler.postDelayed(this,60000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uiHandler = new MyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View child = inflater.inflate(R.layout.jrj_fragment_zhengu_ranking_price, container, false);
        this.content.addView(child);

        initChildTitle();

        // Must run after the child is added to content, since the chart and text ids live in the
        // child layout.
        findViews(view);

        return view;
    }

    private void initChildTitle() {
        titleWhole.setVisibility(View.GONE);
    }

    private void findViews(View view) {
        mTvRankingPos = (TextView) view.findViewById(R.id.zhengu_ranking_pos);
        mTvRankingPrice = (TextView) view.findViewById(R.id.zhengu_ranking_price);
        mTvRankTitle = (TextView)view.findViewById(R.id.zhengu_price_rank_title);

        custView = (CustomChartView)view.findViewById(R.id.zhengu_ranking_price_chartview);//实现自定义图表
        custView.setxTitle("(元)");
        custView.setyTitle("个股数量");
        Activity activity = getActivity();
        // The live quote listener is only registered when the host is a DiagnoseStockActivity.
        if (activity == null||!(activity instanceof DiagnoseStockActivity))
            return;
        DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) activity;

        diagnoseStockActivity.addQuotesChangeListener(new String[]{"con.jrj.action.quotes.snapshot"},
                new DiagnoseStockActivity.OnStockQuotesChangeListener() {
                    @Override
                    public void onQuotesChange(String market, ReceivedMessage message) {
                        if (message != null && message instanceof SnapshotMessage) {
                            SnapshotMessage snapshotMessage = (SnapshotMessage) message;
                            // Snapshot prices come as integers scaled by 10000, so 123400 becomes
                            // 12.34.
                            double curP = snapshotMessage.getnLastPx() / 10000.0;
                            double preClosePx = snapshotMessage.getnPreClosePx() / 10000.0;
                            // A zero last price leaves the previous text in place instead of
                            // showing 0.
                            if (0 != curP) {
                                mTvRankingPrice.setText(AppInfo.PriceDoubleToString(curP, 2)+"元");
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onLoad() {
        Activity activity = getActivity();
        // Stores the code before requesting so the 60-second refresh asks for the same stock.
        if (activity != null && activity instanceof DiagnoseStockActivity) {
            DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) activity;
            stockName = diagnoseStockActivity.getStockCode();
            request(stockName);
        }

    }

    private void request(String stockCode) {
        if (isRequesting)
            return;
        isRequesting = true;
        String url = "http://quotes.example/ranking/share/"+ stockCode + "_k_p.js";
        Logger.error(TAG,url);
        StringRequest request = new StringRequest(Request.GET, url, new RequestHandlerListener(getContext()) {

            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                isRequesting = false;
            }

            @Override
            public void onSuccess(String id, Object data) {
                if (data != null && data instanceof String) {
                    // 返回的结果是String类型，在此处强制转换为String类型
                    String responseString = (String) data;
                    Logger.error(TAG, responseString);
                    processNetResult(responseString);
                }

            }

            @Override
            public void onFailure(String id, int error, String msg, Object expand) {
                super.onFailure(id, error, msg, expand);
            }
        });
        send(request);
    }

    private <T> void processNetResult(final String response) {
        if (StringUtils.isEmpty(response))
            return;
        // Keeps the text from the first "{" to the last "}", dropping any script wrapper around
        // the JSON. A response without a "{" followed by a "}" is ignored.
        int start = response.indexOf("{");
        // For example, with cb({"pos":3}) the "{" is at 3 and the last "}" at 11, so end is 12 and
        // the substring is {"pos":3}. With no "}", lastIndexOf gives -1 and end 0, which fails the
        // check below.
        int end = response.lastIndexOf("}") + 1;
        if (start < 0 || end <= start)
            return;
        final String jsonStr = response.substring(start, end);
        Thread thread = new Thread() {

            @Override
            public void run() {
                Gson json = new Gson();
                ZhenguRankingPiceBean tempData = null;
                try {
                    tempData = json.fromJson(jsonStr, ZhenguRankingPiceBean.class);
                } catch (Exception e) {
                    Logger.error(TAG, "Exception", e);
                }

                if (tempData != null) {
                    Message msg = uiHandler.obtainMessage(0, tempData);
                    msg.sendToTarget();
                }
            }

        };
        thread.start();
    }

    /**
     * Static with a weak reference, so queued results do not hold the fragment; delivery needs
     * only the object to still exist.
     */
    static class MyHandler extends Handler {
        private WeakReference<ZhenguRankingPriceFragment> refreence;

        public MyHandler(ZhenguRankingPriceFragment mPriceFragment) {
            this.refreence = new WeakReference<ZhenguRankingPriceFragment>(mPriceFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ZhenguRankingPriceFragment fragment = refreence.get();
            // the fragment may already have been collected
            if (fragment != null)
                fragment.handleResult((ZhenguRankingPiceBean) msg.obj);
        }
    }

    private MyHandler uiHandler;

    private void handleResult(ZhenguRankingPiceBean result) {

        mCurPrice = result.getPrice();
        mGap = result.getGap();

        mTvRankingPos.setText(result.getPos() + "/" + result.getTotal());
        // Uses the default double text, so 12.5 shows as "12.5元"; this replaces the snapshot text
        // until the next quote arrives.
        mTvRankingPrice.setText(mCurPrice+"元");
        // An empty board name shows "--" in the highlighted span; otherwise the name is passed
        // through unicode2String first.
        if (StringUtils.isEmpty(result.getBoardName()))
            mTvRankTitle.setText(Html.fromHtml("<font color=#21abee>--</font>行业股价排名"));
        else
            mTvRankTitle.setText(Html.fromHtml("<font color=#21abee>" + StringUtils.unicode2String(result.getBoardName()) + "</font>行业股价排名"));

        // Both arrays are sized to the group count, so the list must be non-null; an empty list
        // gives empty arrays and a redIndex of -1.
        demoXDatas = new String[result.getGroupsList().size()];
        demoValues = new int[result.getGroupsList().size()];

        int valueMax = 0;
        // Defaults to the last bucket, which covers a price above every bucket's maximum or at or
        // below zero.
        int redIndex = result.getGroupsList().size()-1;
        double lastMaxPrice = 0;
        for (int i = 0; i < result.getGroupsList().size(); i++) {
            mMaxPice = result.getGroupsList().get(i).getMaxprice();
            mPice = result.getGroupsList().get(i).getPrice();

            demoXDatas[i] = String.format("%.2f", mMaxPice);
            demoValues[i] = result.getGroupsList().get(i).getNumber();
            if (valueMax < demoValues[i]) {
                valueMax = result.getGroupsList().get(i).getNumber();
            }
            // A bucket is chosen when the price is above the largest maxprice seen so far and at
            // or below this one. With maxprices 10, 20, 30 and price 15, i = 1 matches and later
            // buckets cannot.
            if ((lastMaxPrice < mCurPrice) && (mCurPrice <= mMaxPice)) {
                redIndex = i;
            }
            if (mMaxPice > lastMaxPrice) {
                lastMaxPrice = mMaxPice;
            }
        }

        // Adds 10% headroom, then rounds up to a multiple of 4 so the five labels are evenly
        // spaced. A count of 37 gives 40 and labels 40/30/20/10/0; a count of 50 gives 55, rounded
        // to 56, with labels 56/42/28/14/0.
        valueMax= (int) (valueMax*1.1f);
        if (valueMax % 4 == 0) {
            demoYDatas = new String[]{valueMax + "", (valueMax / 4) * 3 + "", (valueMax / 2) + "", (valueMax / 4) + "", 0 + ""};
        } else {
            valueMax = valueMax + 4 - valueMax % 4;
            demoYDatas = new String[]{valueMax + "", (valueMax / 4) * 3 + "", (valueMax / 2) + "", (valueMax / 4) + "", 0 + ""};
        }
        custView.setYValues(demoValues);
        custView.setYDatas(demoYDatas);
        custView.setXDatas(demoXDatas);
        custView.setyMax(valueMax);

        // Passes the bucket index chosen in the loop to the chart.
        custView.setDisplayNum(redIndex);
        custView.setxTitle("(元)");
        custView.setyTitle("个股数量");
        custView.animateY(2000);
        custView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops future ticks only; a request already sent still completes and updates the views.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first refresh comes 60 seconds after resuming, while the first load comes from
        // onLoad.
        handler.postDelayed(runnable, 60000);
    }
}
