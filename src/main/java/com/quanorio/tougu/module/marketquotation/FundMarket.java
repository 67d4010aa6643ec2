/*
 * Shows a fund ranking list, plus a top view summarising two fixed securities; both are fetched as
 * binary packages over HTTP. tabRefresh fires both requests. It runs on pull-to-refresh and from
 * refreshRunnable, which reposts itself on the handler at the interval HqRefreshControl supplies.
 * Visibility changes start or stop that loop, and a connectivity broadcast restarts it. The rank
 * response's market status sets mNeedMarketAutoGet, which makes later ticks skip fetching while
 * the market is closed or resting, but the timer keeps running.
 */
package com.quanorio.tougu.module.marketquotation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.adapter.market.FundMarketAdapter;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.quanorio.tougu.views.xlistview.XListView;
import com.renroren.jrjsdkdemo.R;

public class FundMarket extends BaseFragment implements View.OnClickListener {
    public String TAG = "FundMarket";
    public XListView listview;
    public Context context;
    public FundMarketAdapter adapter;
    public HqInterface.RankList mFundList;
    public HqInterface.SecuritySummaryList mFundSummaryList;
    public RefreshReceiver mReciver = new RefreshReceiver();
    public Handler hander;
    public boolean isRefreshEnable = false;
    public int timeRefresh = 0;
    /**
     * Cleared when the rank response reports the market closed or resting. While it is false,
     * timer ticks do not fetch and they set autoRefresh to false.
     */
    boolean mNeedMarketAutoGet = true;
    //是否自动更新数据
    public boolean autoRefresh=true;
    /**
     * Mirrors setUserVisibleHint. A tick that finds it false skips the fetch but still
     * reschedules.
     */
    public boolean isVisible = true;
    /**
     * 列表请求构建
     */
    public HqInterface.HqPackage.Builder listBuilder = HqInterface.HqPackage.newBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jrj_fund_market_new_layout, null, false);
        initFundView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created here, so initRefresh and removeRefresh return early if a
        // visibility callback arrives before onCreate.
        hander = new Handler();
        context = getContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity here and unregistered in onDestroy. The two must stay paired,
        // because unregisterReceiver throws for a receiver that is not registered.
        getActivity().registerReceiver(mReciver,filter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mReciver);
        // Stops the polling loop so that no tick runs after the fragment is destroyed.
        removeRefresh();
        super.onDestroy();
    }

    private void initFundView(View view) {
        listview = (XListView) view.findViewById(R.id.xl_fund_data_list);
        adapter=new FundMarketAdapter(context);
        listview.setAdapter(adapter);
        listview.setDividerHeight(0);
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches at once, regardless of the timer and the market status.
                tabRefresh(false);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible = isVisibleToUser;
        // Becoming visible restarts polling with an immediate tick; hiding removes the pending
        // tick.
        if (isVisible) {
            initRefresh();
        }else {
            removeRefresh();
        }
    }

    private void removeRefresh() {
        if (hander == null ) {
            return;
        }
        if (refreshRunnable != null) {
            hander.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Returns without posting if the handler is missing or the interval is zero or less.
     * isRefreshEnable is set before the interval check.
     */
    private void initRefresh() {
        if (hander ==null) {
            return;
        }
        isRefreshEnable = true;
        timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
        if (timeRefresh <= 0) {
            return;
        }
        // Removing pending callbacks first keeps a single chain of ticks, since every run posts
        // the next one.
        hander.removeCallbacks(refreshRunnable);
        hander.post(refreshRunnable);
    }

    /**
     * Each run reads the interval afresh, so a changed setting applies from the next tick. An
     * interval of zero or less ends the chain until initRefresh runs again.
     */
    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            if (isRefreshEnable) {
                if (mNeedMarketAutoGet) {
                    autoRefresh = true;
                    if (isVisible) {
                        tabRefresh(false);
                    }
                }else{
                    // With autoRefresh false, later fetch failures show a toast; during automatic
                    // polling they stay silent.
                    autoRefresh = false;
                }
            }
            //刷新时间
            timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
            if (timeRefresh > 0) {
                hander.postDelayed(refreshRunnable, timeRefresh);
            }
        }
    };


    public void tabRefresh(boolean isLoadCache){
        getFundData(isLoadCache);
        syncFund(isLoadCache);
    }

    private void syncFund(final boolean isLoadCache) {
        // Requests summaries for two fixed securities; a successful reply fills the adapter's top
        // view.
        HqInterface.SecuritySyncList.Builder builder = HqInterface.SecuritySyncList.newBuilder();
        builder.addSecuritySyncItem(getStockBuilder("399103", HqInterface.MarketType.SZ));
        builder.addSecuritySyncItem(getStockBuilder("000011", HqInterface.MarketType.SH));
        StreamRequest mSyncRequest = new StreamRequest(9, "http://quotes.example/hq/summary",
                builder.build().toByteArray(), new RequestHandlerListener<byte[]>(mActivity) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(String url, byte[] data) {
                if (data == null){
                    return ;
                }
                try {
                    HqInterface.HqPackage pkgList = HqInterface.HqPackage.parseFrom(data);
                    // A non-success return code leaves the previous summary on screen.
                    if (pkgList.getRetCode() != HqInterface.RetCode.NoError) {
                        return;
                    }else {
                        HqInterface.SecuritySummaryList securitySummaryList = pkgList.getSecuritySummaryList();
                        mFundSummaryList = securitySummaryList;
                        adapter.updateTopView(securitySummaryList.getSummaryList());
                    }
                }catch (Exception e){
                    // Parse errors are only logged, and the screen keeps its earlier data.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String url, int errorNo, String strMsg, Object rawData){
                super.onFailure( url, errorNo, strMsg,rawData);
            }
            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // Stops the pull-to-refresh spinner when this request ends.
                listview.stopRefresh();
            }
        });
        send(mSyncRequest);
    }

    /**
     * Builds one sync entry, tagged as a stock with the NoError return code.
     */
    private HqInterface.SecuritySyncItem getStockBuilder(String stockcode, HqInterface.MarketType marketType){
        HqInterface.SecuritySyncItem.Builder builder = HqInterface.SecuritySyncItem.newBuilder();
        builder.setSecurityCode(stockcode);
        builder.setMarketType(marketType);
        builder.setSecurityType(HqInterface.SecurityType.SECURITY_TYPE_STOCK);
        builder.setRetCode(HqInterface.RetCode.NoError);
        return builder.build();
    }

    public void getFundData(final boolean isLoadCache) {

        HqInterface.HqPackage.newBuilder().setRetCode(HqInterface.RetCode.NoError);
        // listBuilder is a shared field, so every fetch sends the same request body, with the
        // return code reset to NoError.
        listBuilder.setRetCode(HqInterface.RetCode.NoError);
        StreamRequest mRequest = new StreamRequest(Request.GET, "http://quotes.example/rank/summary/1?type=fund",
                listBuilder.build().toByteArray(), new RequestHandlerListener<byte[]>(mActivity) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(String url, byte[] data) {
                if (data == null){
                    return ;
                }
                try {
                    HqInterface.HqPackage pkgList = HqInterface.HqPackage.parseFrom(data);
                    if (pkgList.getRetCode() != HqInterface.RetCode.NoError) {
                        return;
                    }else {
                        // A closed or resting market switches automatic fetching off; any other
                        // status switches it back on.
                        if (pkgList.getRankList() != null && (pkgList.getRankList().getMarketstatus() == HqInterface.MarketStatus.MARKET_CLOSED || pkgList.getRankList().getMarketstatus() == HqInterface.MarketStatus.MARKET_REST)) {
                            mNeedMarketAutoGet = false;
                        }else{
                            mNeedMarketAutoGet = true;
                        }
                        mFundList = pkgList.getRankList();
                        adapter.updateListView(mFundList);
                        listview.stopRefresh();
                        // Records the refresh time under this key after each successful list
                        // update.
                        saveRefreshTime("refresh_fund_hangqing_list");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, int errorNo, String strMsg, Object rawData) {
                super.onFailure(url, errorNo, strMsg, rawData);
                // A failure shows a toast with the current time only after a timer tick has
                // switched automatic fetching off.
                if (!autoRefresh) {
                    showToastShort(context.getString(R.string.jrj_update_fund_data_error) + TimeUtil.formatTimeStr(System.currentTimeMillis(),"HH:mm:ss"));
                }
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                listview.stopRefresh();
            }
        });
        send(mRequest);
    }


    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any connectivity change re-enters initRefresh, which restarts the loop. The tick
            // still skips fetching while the fragment is hidden.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                initRefresh();
            }
        }
    }
}
