/*
 * Shows the futures contracts of one exchange, taken from the "exchange_type" argument, and keeps
 * their prices live. requestUrl posts request 1012, and onHttpSuccess passes the JSON to setData,
 * which fills the list and the product strip and then calls requestQuote for the first rows.
 * requestQuote sends the instrument ids of the rows on screen through FuturesTcpClient and keeps
 * them in lastParams so refreshQuote can send them again. Quote events come back through EventBus
 * and are merged into the rows by updateData, but only while this page is showing and the global
 * tab strings in TalrinexFuturesInitializer name the market quotation tab.
 */
package com.talrinex.futures.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.R;
import com.talrinex.futures.activity.ContractDetailActivity;
import com.talrinex.futures.adapter.FuturesSpeciesAdapter;
import com.talrinex.futures.adapter.MyChooseAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.Utils;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.event.QuoteRequestEvent;
import com.talrinex.futures.model.FuturesBean;
import com.talrinex.futures.model.MarketDataBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.network.tcp.FuturesTcpClient;
import com.talrinex.futures.network.tcp.SymbolQuoteInfo;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 期货市场页卡
 */
public class FuturesMarketPageFragment extends BaseFragment implements View.OnClickListener{

    private LRecyclerView recyclerView;
    private MultiStateView multiStateView;
    private TextView noDataTextView;

    private ImageView ivArrowLeft, ivArrowRight;
    private RecyclerView futuresSpeciesRv;
    private FuturesSpeciesAdapter futuresSpeciesAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MyChooseAdapter mDataAdapter;
    private LinearLayout llBottom;

    private LinearLayoutManager layoutManager;

    /**
     * Compared with the parent FuturesMarketFragment's currentExchangeId, so only the page of the
     * selected exchange reacts to tab updates and resumes.
     */
    public String exchangeType;
    private String instrument_name;
    /**
     * Ids sent by the latest requestQuote call, which refreshQuote sends again without reading the
     * list.
     */
    private String[] lastParams;
    /**
     * Once set by pull-to-refresh it stays true, so later loads skip the progress dialog.
     */
    private boolean isRefresh;
    /**
     * The same list handed to the adapter, which the product strip searches when jumping to a
     * product.
     */
    private List<FuturesBean> data;
    private boolean isVisibleToUser = true;
    /**
     * Becomes true after any response with status 0, even an empty one, so later visibility
     * changes do not load again.
     */
    private boolean isRequestData;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_futures_market_page;
    }

    @Override
    protected void initUtils() {
        // The guard keeps a repeated initUtils from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        exchangeType = getArguments().getString("exchange_type");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads only the first time the page becomes visible. If this runs before initUtils has
        // set exchangeType, requestUrl returns at its empty check and initView makes the call
        // later.
        if (isVisibleToUser && !isRequestData) {
            requestUrl();
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        multiStateView = view.findViewById(R.id.multiStateView);
        noDataTextView = view.findViewById(R.id.text_no_data_hint);
        ivArrowLeft = view.findViewById(R.id.iv_arrow_left);
        futuresSpeciesRv = view.findViewById(R.id.futures_species_rv);
        ivArrowRight = view.findViewById(R.id.iv_arrow_right);
        llBottom = view.findViewById(R.id.ll_bottom);

        mDataAdapter = new MyChooseAdapter(parentContext, 1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        layoutManager = new LinearLayoutManager(parentContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setHeaderViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
        recyclerView.setFooterViewHint("正在加载更多...", "已经全部加载完毕", "网络不给力啊，请稍后再试");
        recyclerView.setFooterViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);

        futuresSpeciesRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentContext, LinearLayoutManager.HORIZONTAL, false);
        futuresSpeciesRv.setLayoutManager(layoutManager);
        futuresSpeciesAdapter = new FuturesSpeciesAdapter(parentContext);
        futuresSpeciesRv.setAdapter(futuresSpeciesAdapter);

        // Covers a page that is already visible when its view is built, because setUserVisibleHint
        // may have run before the views existed.
        if (getUserVisibleHint() && !isRequestData) {
            requestUrl();
        }
    }

    @Override
    protected void initListener() {
        ivArrowLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ivArrowRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                requestUrl();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FuturesBean bean = mDataAdapter.getDataList().get(position);
                if (bean == null) {
                    return;
                }
                instrument_name = bean.instrument_name;
                Intent intent = new Intent(parentContext, ContractDetailActivity.class);
                intent.putExtra("contract_name", instrument_name);
                intent.putExtra("contract_id", bean.instrument_id);
                intent.putExtra("contract_digits", bean.precision);
                parentContext.startActivity(intent);
            }
        });
        futuresSpeciesAdapter.setOnItemClickListener(new FuturesSpeciesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MarketDataBean.TabBean bean) {
                // Finds the first contract whose instrument_name starts with the tapped
                // product_name and scrolls it into view. The first row goes to offset 0. Any other
                // row is shifted up by 55dp, for example 165px on a 3.0 density screen.
                if (data == null || data.size() <= 0 || bean == null) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    FuturesBean b = data.get(i);
                    if (b.instrument_name.startsWith(bean.product_name)) {
                        if (i == 0) {
                            layoutManager.scrollToPositionWithOffset(i, 0);
                        } else {
                            layoutManager.scrollToPositionWithOffset(i, -Utils.dip2px(parentContext, 55f));
                        }
                        return;
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Subscribes only once scrolling stops, so quotes are requested for the rows that
                // settle on screen and not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int firstPosition = linearManager.findFirstVisibleItemPosition();
                        int lastPosition = linearManager.findLastVisibleItemPosition();
                        // Needs a real visible range. A last position of 0 or -1 means nothing is
                        // laid out yet.
                        if (firstPosition >= 0 && lastPosition > 0) {
                            requestQuote(firstPosition, lastPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * 市场合约品种
     */
    private void requestUrl() {
        // Returns before any progress dialog when the exchange is unknown.
        if (TextUtils.isEmpty(exchangeType)) {
            return;
        }
        if (!isRefresh) {
            GalveTecTools.showProgress(parentContext);
        }
        postRequest(1012, ApiUrl.MY_BASE_URL + "type_market", new Param("type", exchangeType));
    }

    /**
     * Subscribes to quotes for the rows from one before first up to, but not including, last. With
     * first=3 and last=10, ids of list entries 2 to 9 are sent. It is skipped while the page is
     * not resumed or has no rows.
     */
    public void requestQuote(int first, int last) {
        if (!isResume || mDataAdapter == null || mDataAdapter.getDataList().isEmpty()) {
            return;
        }
        String[] params;
        int firstPosition = first <= 0 ? 0 : first - 1;// 稍微提早发送一条
        try {
            // Clamps last to the list size so subList stays in range. The catch covers anything
            // else that fails.
            if (last > mDataAdapter.getDataList().size()) {
                last = mDataAdapter.getDataList().size();
            }
            params = new String[last - firstPosition];
            List<FuturesBean> list = mDataAdapter.getDataList().subList(firstPosition, last);
            for (int i = 0, size = last - firstPosition; i < size; i++) {
                params[i] = list.get(i).instrument_id;
            }
            lastParams = params;
            FuturesTcpClient.getInstance().sendMessage(params, 0);
        } catch (Exception e) {
            params = new String[mDataAdapter.getDataList().size()];
            int i = 0;
            for (FuturesBean bean : mDataAdapter.getDataList()) {
                params[i] = bean.instrument_id;
                i++;
            }
            lastParams = params;
            FuturesTcpClient.getInstance().sendMessage(params, 0);
        }
    }

    public void refreshQuote() {
        if (lastParams != null && lastParams.length != 0) {
            FuturesTcpClient.getInstance().sendMessage(lastParams, 0);
        }
    }

    public void onEvent(QuoteRequestEvent event) {
        // Handled through baseHandler rather than on the thread that posted the event. The
        // visibility and tab checks are made when the runnable runs, just before the adapter
        // changes.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isResume || !isVisibleToUser) {
                    return;
                }
                if (!TalrinexFuturesInitializer.currentTabString.equals("tab_market")
                        || !TalrinexFuturesInitializer.marketTabString.equals("tab_market_quotation")) {
                    return;
                }
                if (event != null) {
                    updateData(event.getSymbolQuoteInfoList());
                }
            }
        });
    }

    /**
     * Reloads the contract list on "update_tab_market" only when the quotation tab is selected and
     * this page's exchange is the parent's current one. Any exception, such as a parent of another
     * type, is ignored.
     */
    public void onEvent(FuturesStatusEvent event) {
        if (TextUtils.isEmpty(event.type)) {
            return;
        }
        if (getParentFragment() == null || TextUtils.isEmpty(exchangeType)) {
            return;
        }
        try {
            if ("update_tab_market".equals(event.type)) {
                if (TalrinexFuturesInitializer.marketTabString.equals("tab_market_quotation")) {
                    if (exchangeType.equals(((FuturesMarketFragment) getParentFragment()).currentExchangeId)) {
                        requestUrl();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, sends the last subscription again, under the same tab and exchange checks
        // used for tab updates.
        if (getParentFragment() == null || TextUtils.isEmpty(exchangeType)) {
            return;
        }
        try {
            if (TalrinexFuturesInitializer.currentTabString.equals("tab_market") && TalrinexFuturesInitializer.marketTabString.equals("tab_market_quotation")) {
                if (exchangeType.equals(((FuturesMarketFragment) getParentFragment()).currentExchangeId)) {
                    refreshQuote();
                }
            }
        } catch (Exception e) {

        }
    }

    private void updateData(ArrayList<SymbolQuoteInfo> list) {
        // Merges a batch of quotes into the loaded rows. For each quote with an ID, the first row
        // with the same instrument_id takes its last price, change and volume. Quotes that match
        // no row are dropped. The list is redrawn once, after the whole batch.
        if (list == null || mDataAdapter == null || list.isEmpty() || mDataAdapter.getDataList().isEmpty()) {
            return;
        }
        List<FuturesBean> mList = mDataAdapter.getDataList();
        for (int i = 0, size = list.size(); i < size; i++) {
            SymbolQuoteInfo info = list.get(i);
            if (!TextUtils.isEmpty(info.ID)) {
                for (int j = 0, length = mList.size(); j < length; j++) {
                    FuturesBean bean = mList.get(j);
                    if (bean.instrument_id.equals(info.ID)) {
                        bean.last_price = info.ZXJ;
                        bean.zd_chg = info.CHG;
                        bean.volume = info.CJL;
                        break;
                    }
                }
            }
        }
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
        if (requestCode == 1012) {
            // Ends any pull-to-refresh animation, whether the load was a refresh or a first load.
            recyclerView.refreshComplete(10);
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        if (requestCode == 1012) {
            recyclerView.refreshComplete(10);
            setData(result);
        }
    }

    /**
     * Status 0 means success: a non-empty data list replaces the rows, scrolls to the top and
     * subscribes to rows 0 to 14. An empty one shows the empty state. The tab list separately
     * decides whether the bottom product strip is shown. Any other status shows the server's info,
     * and parse errors show the JSON error text.
     */
    private void setData(String result) {
        try {
            MarketDataBean objs = new Gson().fromJson(result, MarketDataBean.class);
            if (objs.status == 0) {
                isRequestData = true;
                if (objs.data != null && objs.data.size() > 0) {
                    data = objs.data;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mDataAdapter.setDataList(objs.data);
                    recyclerView.scrollToPosition(0);
                    requestQuote(0, 15);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无合约品种");
                }

                if (objs.tab != null && objs.tab.size() > 0) {
                    llBottom.setVisibility(View.VISIBLE);
                    futuresSpeciesAdapter.setDataList(objs.tab);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            } else {
                alertToast(objs.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.qh_error_json);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrows page the product strip by five items from the first or last fully visible
        // item.
        if (id == R.id.iv_arrow_left) {
            LinearLayoutManager manager = (LinearLayoutManager) futuresSpeciesRv.getLayoutManager();
            int first = manager.findFirstCompletelyVisibleItemPosition();
            futuresSpeciesRv.smoothScrollToPosition(first - 5);

        } else if (id == R.id.iv_arrow_right) {
            LinearLayoutManager manager = (LinearLayoutManager) futuresSpeciesRv.getLayoutManager();
            int last = manager.findLastCompletelyVisibleItemPosition();
            futuresSpeciesRv.smoothScrollToPosition(last + 5);
        }
    }
}
