/*
 * Shows market-wide abnormal-movement items in a header view drawn over the day's time line, with
 * a list adapter holding the rows. Data arrives through a presenter, not the base-class request,
 * since getRequest returns null: request type 0 replaces the cached items and type 1 puts newer
 * items at the front. While the fragment is visible and it is trading time, a runnable on the
 * application handler calls onRefresh again and again at the interval from HqRefreshControl,
 * sending the id of the newest cached item as maxId. The runnable is removed on pause or when the
 * fragment is hidden. A bus subscription repaints the header when time-line data sent by the
 * hosting activity arrives.
 */
package com.quanorio.tougu.module.quotation.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.quotation.adapter.DapanYiDongListAdapter;
import com.quanorio.tougu.module.quotation.jsonbean.DapanYiDongResult;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.module.quotation.listener.TopSwipRefreshListener;
import com.quanorio.tougu.module.quotation.presenter.DapanYiDongPresenter;
import com.quanorio.tougu.module.quotation.view.DapanYiDongView;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.utils.HQUtils;
import com.quanorio.tougu.utils.NullCheckUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述:大盘异动tab
 */
public class DapanYiDongFragment extends BasePager implements TopSwipRefreshListener {

    private DapanYiDongListAdapter mDapanYiDongListAdapter;
    /**
     * Items drawn by the header view; index 0 is taken as the newest, and its id becomes maxId on
     * refresh.
     */
    private List<DapanYiDongResult.Data.DapanYiDongData> dataList = new ArrayList<>();
    DapanYiDongView dapanYiDongView;
    private DapanYiDongPresenter mDapanYiDongPresenter;
    /**
     * Delay in milliseconds given to postDelayed; set by syncRefreshTime before each auto-refresh
     * chain starts.
     */
    private long mRefreshTime;
    /**
     * 0 asks the presenter for a full first load; otherwise it holds the id of the newest cached
     * item.
     */
    private int maxId = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribing here lets time-line events from the activity reach the header view.
        initSubscrib();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected <T> Request<T> getRequest() {
        return null;
    }

    /**
     * Resets paging state (type 0, maxId 0, empty cache, first-load flag) so a re-created view
     * starts as a first load. The presenter must exist before any load can be sent.
     */
    @Override
    public void init(View view) {
        initPresenter();
        dapanYiDongView = new DapanYiDongView(getContext());
        super.init(view);
        mList.setTouchView(dapanYiDongView);
        // Keeps the list at least 435 dp tall, converted to pixels for this screen.
        mList.setMinimumHeight(Function.dip2px(getContext(), 435));
        mList.addHeaderView(dapanYiDongView);
        type = 0;
        maxId = 0;
        dataList.clear();
        isFirstDataLoad = true;
        // The adapter starts empty and is fed by setData(list, requestType), separately from
        // dataList.
        mDapanYiDongListAdapter = new DapanYiDongListAdapter(getContext(), new ArrayList<DapanYiDongResult.Data.DapanYiDongData>());
        mList.setDividerHeight(0);
        // 此处不加载更多
        mList.setPullLoadEnable(false);
        mList.setPullRefreshEnable(false);
        mList.setAdapter(mDapanYiDongListAdapter);
    }


    @Override
    protected void onRefreshPrepear() {

    }

    @Override
    protected void onReceive(boolean isLoadMore, String url, Object result) {
        // getRequest is null: the data arrives through the presenter instead.
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        if (!isVisible)
            return;
        // A load always starts from maxId 0, so the presenter returns a fresh first page.
        maxId = 0;
        mDapanYiDongPresenter.getDapanYiDongData(type, maxId);
    }

    @Override
    protected void onLoadMorePrepear() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Auto-refresh starts only after the first data load; before that, only the header is
        // repainted.
        if (isVisibleToUser && isViewCreated) {
            if (!isFirstDataLoad) {
                syncRefreshTime();
                startAutoRefresh();
            }
            repaintDaPanView();
        }
        if (!isVisibleToUser) {
            stopAutoRefresh();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            syncRefreshTime();
            startAutoRefresh();
            repaintDaPanView();
        }
    }

    /**
     * Pushes the cached items into the header and then repaints it with the current time line,
     * which is null when no provider is set.
     */
    public void repaintDaPanView() {
        if (dapanYiDongView != null) {
            if (dapanYiDongView != null && dataList != null) {
                dapanYiDongView.setYiDongDatas(dataList);
            }
            dapanYiDongView.rePaint(getQuotationDayTimeLine());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    private void initPresenter() {
        mDapanYiDongPresenter = new DapanYiDongPresenter(this) {
            @Override
            public void OnGetDapanYiDongDataSuccess(List<DapanYiDongResult.Data.DapanYiDongData> list, int requestType) {
                super.OnGetDapanYiDongDataSuccess(list, requestType);
                // A null or empty result leaves dataList unchanged, but the adapter still gets the
                // list and the header is still repainted. For example, cache [14, 13] plus a
                // type-1 result [16, 15] gives [16, 15, 14, 13].
                if (!NullCheckUtil.isNullOrEmpty(list)) {
                    // 0: 首次加载, 1: 刷新
                    if (requestType == 0) {
                        dataList.clear();
                        dataList.addAll(list);
                    } else if (requestType == 1) {
                        dataList.addAll(0, list);
                    }
                }
                if (mDapanYiDongListAdapter != null)
                    mDapanYiDongListAdapter.setData(list, requestType);
                repaintDaPanView();
            }

            @Override
            public void OnGetDapanYiDongDataEnd(int requestType) {
                super.OnGetDapanYiDongDataEnd(requestType);
                // Type 1 ends the refresh indicator and type 2 the load-more indicator; type 0
                // changes neither.
                if (mList != null) {
                    // 1: 刷新, 2: 加载更多
                    if (requestType == 1) {
                        mList.stopRefresh();
                    } else if (requestType == 2) {
                        mList.stopLoadMore();
                    }
                }
            }
        };
    }

    private void syncRefreshTime() {
        mRefreshTime = HqRefreshControl.getInstance().getRefreshTime();
        // 0 becomes Integer.MAX_VALUE milliseconds, about 24.8 days, so the runnable is in effect
        // never run instead of looping with no delay.
        if (mRefreshTime == 0) {
            mRefreshTime = Integer.MAX_VALUE;
        }
    }

    private void startAutoRefresh() {
        // Removing any pending callback first keeps at most one scheduled run. Outside trading
        // time nothing is posted, which ends the chain.
        stopAutoRefresh();
        if (!HQUtils.isTradeTime()) {
            return;
        }
        JrjMyApplication.get().getHandler().postDelayed(mAutoRefreshRunnable, mRefreshTime);
    }

    /**
     * Each run refreshes and then schedules the next run, so the chain goes on until trading time
     * ends or stopAutoRefresh is called.
     */
    protected Runnable mAutoRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            onRefresh();
            startAutoRefresh();
        }
    };

    private void stopAutoRefresh() {
        JrjMyApplication.get().getHandler().removeCallbacks(mAutoRefreshRunnable);
    }



    @Override
    public void onRefresh() {
        super.onRefresh();
        if (!NullCheckUtil.isNullOrEmpty(dataList)) {
            // For example, if the newest cached item has id 1057, the request asks from 1057; with
            // an empty cache it falls back to 0.
            maxId = dataList.get(0).getId();
        } else {
            maxId = 0;
        }
        mDapanYiDongPresenter.getDapanYiDongData(type, maxId);
    }

    @Override
    public void onTopSwipRefresh() {
        onRefresh();
    }

    private void initSubscrib() {
        addSubscription(JRJRxBus.getInstance().toObservable(JRJUserEvent.class)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JRJUserEvent>() {
                    @Override
                    public void call(JRJUserEvent jrjUserEvent) {
                        // Only events with id 34 carry a QuotationRegularBean, and only those
                        // whose sender is this fragment's activity repaint the header, so time
                        // lines from other screens are ignored.
                        if (34 == jrjUserEvent.getId()) {
                            QuotationRegularBean quotationRegularBean = (QuotationRegularBean) jrjUserEvent.getValue();
                            if (quotationRegularBean == null)
                                return;
                            if (getActivity() != null && getActivity() == quotationRegularBean.getSender()) {
                                QuotationDayTimeLine quotationDayTimeLine = (QuotationDayTimeLine) quotationRegularBean.getData();
                                if (dapanYiDongView != null) {
                                    dapanYiDongView.rePaint(quotationDayTimeLine);
                                }
                            }
                        }
                    }
                }));

    }




    /**
     * Provider of the current day time line, read on demand by getQuotationDayTimeLine; the host
     * sets it.
     */
    QuotationTimeLineDataChangeInterface quotationTimeLineDataChangeInterface;

    public QuotationTimeLineDataChangeInterface getQuotationTimeLineDataChangeInterface() {
        return quotationTimeLineDataChangeInterface;
    }

    public void setQuotationTimeLineDataChangeInterface(QuotationTimeLineDataChangeInterface quotationTimeLineDataChangeInterface) {
        this.quotationTimeLineDataChangeInterface = quotationTimeLineDataChangeInterface;
    }



    public QuotationDayTimeLine getQuotationDayTimeLine() {
        if (getQuotationTimeLineDataChangeInterface() != null) {
            return getQuotationTimeLineDataChangeInterface().onQuotationDayTimeLineChange();
        }
        return null;
    }

}
