/*
 * Shows the signed-in user's watchlist of futures contracts with live quotes, or a grid of hot
 * contracts when the user is signed out or the watchlist is empty. HTTP posts are tagged with
 * request codes: 1003 loads hot contracts, 1008 adds contracts and 1010 loads the watchlist.
 * Replies come back through onHttpSuccess and onHttpFailure, which switch on that code. A loaded
 * watchlist triggers requestQuote, which sends the visible instrument ids over the TCP client.
 * Pushed QuoteRequestEvent data is then merged into the list on baseHandler. EventBus login,
 * logout and tab events switch between the two panels; registration in initUtils is paired with
 * unregistration in onDestroyView.
 */
package com.talrinex.futures.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.R;
import com.talrinex.futures.activity.ContractDetailActivity;
import com.talrinex.futures.activity.LoginActivity;
import com.talrinex.futures.activity.SearchFuturesActivity;
import com.talrinex.futures.adapter.HotRecommendGridAdapter;
import com.talrinex.futures.adapter.MyChooseAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.dialog.LoginDialog;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.event.QuoteRequestEvent;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.ChooseDataBean;
import com.talrinex.futures.model.FuturesBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.HotDataBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.network.tcp.FuturesTcpClient;
import com.talrinex.futures.network.tcp.SymbolQuoteInfo;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the two "add" text views share one onClick that branches on
 * the view id.
 */
public class MyChooseFragment extends BaseFragment implements View.OnClickListener {
    private LRecyclerView recyclerView;
    private MyGridView gridViewHot;
    private ScrollView scrollViewNoChoose;
    private LinearLayout llHaveChoose;
    private TextView tvAdd;
    private TextView tvAddToChoose;

    /**
     * Stays false until the first successful 1010 reply; while false, getMyChoose shows a progress
     * dialog, and after that reloads rely on the pull-to-refresh header instead.
     */
    private boolean isFirst;
    private MyChooseAdapter myChooseAdapter;
    private HotRecommendGridAdapter hotRecommendGridAdapter;
    /**
     * Holds the last non-empty hot list; getFuturesGoods joins its ids into the body of the add
     * request.
     */
    private List<HotDataBean.DataBean> hotDataList = new ArrayList<>();
    private LoginDialog loginDialog;

    /**
     * The instrument ids most recently sent for quotes, kept so refreshQuote can resend the same
     * set.
     */
    private String[] lastParams;
    private LRecyclerViewAdapter mChooseLRecyclerViewAdapter;
    /**
     * Written by both item-click handlers just before the detail screen opens.
     */
    private String instrument_name;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_my_choose;
    }

    @Override
    protected void initUtils() {
        // Registers only once, so each event reaches the onEvent handlers a single time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initListener attaches the yes-listener to this dialog, so the dialog has to exist before
        // that runs.
        loginDialog = new LoginDialog(parentContext);
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        gridViewHot = view.findViewById(R.id.gridView_hot);
        scrollViewNoChoose = view.findViewById(R.id.scrollView_no_choose);
        llHaveChoose = view.findViewById(R.id.ll_have_choose);
        tvAdd = view.findViewById(R.id.tv_add);
        tvAddToChoose = view.findViewById(R.id.tv_add_to_choose);

        myChooseAdapter = new MyChooseAdapter(parentContext, 1);
        // The LRecyclerView needs the wrapper adapter, and item clicks are set on the wrapper
        // while data lives in myChooseAdapter.
        mChooseLRecyclerViewAdapter = new LRecyclerViewAdapter(myChooseAdapter);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mChooseLRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(parentContext));
        //设置HeaderView属性
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // The watchlist arrives whole in one request, so only pull-to-refresh is used.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setHeaderViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
        recyclerView.setFooterViewHint("正在加载更多...", "已经全部加载完毕", "网络不给力啊，请稍后再试");
        recyclerView.setFooterViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);

        hotRecommendGridAdapter = new HotRecommendGridAdapter(parentContext);
        gridViewHot.setAdapter(hotRecommendGridAdapter);

        // Picks the starting panel from login state; a signed-in user's list is filled later by
        // onResume or a login event, while signed-out users get the hot grid now.
        if (FuturesUserInfo.getInstance().isLogin()) {
            scrollViewNoChoose.setVisibility(View.GONE);
            llHaveChoose.setVisibility(View.VISIBLE);
        } else {
            scrollViewNoChoose.setVisibility(View.VISIBLE);
            llHaveChoose.setVisibility(View.GONE);
            getHot();
        }
    }

    //获取自选商品
    private void getMyChoose() {
        // Without a user id nothing is requested and no spinner is shown.
        if (TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId())) {
            return;
        }
        if (!isFirst) {
            GalveTecTools.showProgress(parentContext);
        }
        // The reply goes to onHttpSuccess under 1010, which hands it to setMyChooseData.
        postRequest(1010, ApiUrl.MY_BASE_URL + "get_instruments", new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
    }

    //获取热门合约
    private void getHot() {
        // Also sent when signed out, so the user id may be empty; the reply is handled by
        // setHotList under 1003.
        postRequest(1003, ApiUrl.MY_BASE_URL + "getHot", new Param("user_id", FuturesUserInfo.getInstance().getUserId()), new Param("type", "0"));
    }

    //添加自选
    private void requestAdd() {
        // Needs both a loaded hot list and a user id; all hot contracts are added in one request
        // as a comma-separated instrument_id.
        if (TextUtils.isEmpty(getFuturesGoods()) || TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId())) {
            return;
        }
        GalveTecTools.showProgress(parentContext);
        postRequest(1008, ApiUrl.MY_BASE_URL + "add_instrument", new Param("user_id", FuturesUserInfo.getInstance().getUserId()), new Param("instrument_id", getFuturesGoods()));
    }

    @Override
    protected void initListener() {
        tvAdd.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvAddToChoose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        loginDialog.setYesOnclickListener(new LoginDialog.YesOnclickListener() {
            @Override
            public void onYesClick() {
                // Navigates only while the dialog is still open, so a second tap after dismissal
                // does not open the login screen again.
                if (loginDialog.isShowing()) {
                    loginDialog.dismiss();
                    Intent intent = new Intent(parentContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Pull-to-refresh reloads the whole watchlist; both HTTP callbacks for 1010 call
        // refreshComplete to stop the header.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyChoose();
            }
        });
        mChooseLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Null entries are ignored; the contract's name, id and precision become the
                // detail screen's extras.
                FuturesBean futuresBean = myChooseAdapter.getDataList().get(position);
                if (futuresBean == null) {
                    return;
                }
                instrument_name = futuresBean.instrument_name;
                Intent intent = new Intent(parentContext, ContractDetailActivity.class);
                intent.putExtra("contract_name", instrument_name);
                intent.putExtra("contract_id", futuresBean.instrument_id);
                intent.putExtra("contract_digits", futuresBean.precision);
                parentContext.startActivity(intent);
            }
        });
        gridViewHot.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the grid has no data.
                if (hotRecommendGridAdapter.getDataList() == null || hotRecommendGridAdapter.getDataList().size() <= 0) {
                    return;
                }
                HotDataBean.DataBean hotDataBean = hotRecommendGridAdapter.getDataList().get(position);
                instrument_name = hotDataBean.instrument_name;
                Intent intent = new Intent(parentContext, ContractDetailActivity.class);
                intent.putExtra("contract_name", instrument_name);
                intent.putExtra("contract_id", hotDataBean.instrument_id);
                intent.putExtra("contract_digits", hotDataBean.precision);
                parentContext.startActivity(intent);
            }
        }));

        //滑动停止后请求可见条目的行情
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Quotes are requested only once scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                        // visible, and the check skips that case as well as a last position of 0.
                        if (firstItemPosition >= 0 && lastItemPosition > 0) {
                            requestQuote(firstItemPosition, lastItemPosition);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the market tab and its watchlist sub-tab are both current.
        if (TalrinexFuturesInitializer.currentTabString.equals("tab_market")
                && TalrinexFuturesInitializer.marketTabString.equals("tab_market_choose")) {
            if (FuturesUserInfo.getInstance().isLogin()) {
                getMyChoose();
            }
        }
    }

    /**
     * Turns a visible row range into a quote request. For example, first 3 and last 8 on a 20-item
     * list give position 2 and subList(2, 8), which sends 6 ids. A last of 15 on a 10-item list is
     * clamped to 10. If subList throws, the catch sends every id in the list instead.
     */
    public void requestQuote(int firstItemPosition, int lastItemPosition) {
        // Does nothing unless the fragment is resumed and the list has data.
        if (isResume && myChooseAdapter != null && !myChooseAdapter.getDataList().isEmpty()) {
            int position;
            if (firstItemPosition <= 0) {
                position = 0;
            } else {
                position = firstItemPosition - 1;
            }
            try {
                // subList's end is exclusive, so clamping to the size keeps the range inside the
                // list.
                if (lastItemPosition > myChooseAdapter.getDataList().size()) {
                    lastItemPosition = myChooseAdapter.getDataList().size();
                }
                String[] params = new String[lastItemPosition - position];
                List<FuturesBean> list = myChooseAdapter.getDataList().subList(position, lastItemPosition);
                for (int i = 0; i < params.length; i++) {
                    params[i] = list.get(i).instrument_id;
                }
                // Remembered so refreshQuote can resend the same request without recomputing
                // positions.
                lastParams = params;
                FuturesTcpClient.getInstance().sendMessage(params, 0);
            } catch (Exception e) {
                String[] params = new String[myChooseAdapter.getDataList().size()];
                for (int i = 0; i < myChooseAdapter.getDataList().size(); i++) {
                    params[i] = myChooseAdapter.getDataList().get(i).instrument_id;
                }
                lastParams = params;
                FuturesTcpClient.getInstance().sendMessage(params, 0);
            }
        }
    }

    /**
     * Resends the last quote request; does nothing until requestQuote has stored a non-empty set.
     */
    public void refreshQuote() {
        if (lastParams == null || lastParams.length == 0) {
            return;
        }
        FuturesTcpClient.getInstance().sendMessage(lastParams, 0);
    }

    /**
     * Called by EventBus for status events. Logout switches to the hot panel and reloads it. Login
     * reloads the watchlist, and setMyChooseData then picks the panel. A market-tab update reloads
     * only when the watchlist sub-tab is selected.
     */
    public void onEvent(final FuturesStatusEvent event) {
        if (TextUtils.isEmpty(event.type)) {
            return;
        }
        if ("logout_success".equals(event.type)) {
            scrollViewNoChoose.setVisibility(View.VISIBLE);
            llHaveChoose.setVisibility(View.GONE);
            getHot();
        }
        if ("login_success".equals(event.type)) {
            getMyChoose();
        }
        if ("update_tab_market".equals(event.type)) {
            if (TalrinexFuturesInitializer.marketTabString.equals("tab_market_choose")) {
                getMyChoose();
            }
        }
    }

    //订阅推送的行情
    public void onEvent(final QuoteRequestEvent event) {
        // The work is posted to baseHandler rather than done in the callback, so the adapter and
        // views are touched from the handler's thread.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                // Pushed quotes are dropped unless the fragment is resumed and the watchlist
                // sub-tab is on screen.
                if (isResume && TalrinexFuturesInitializer.currentTabString.equals("tab_market")
                        && TalrinexFuturesInitializer.marketTabString.equals("tab_market_choose")) {
                    if (event != null) {
                        updateData(event.getSymbolQuoteInfoList());
                    }
                }
            }
        });
    }

    /**
     * For each pushed quote with an ID, scans the list for the first matching instrument_id and
     * copies ZXJ, CHG and CJL into it. Quotes with no matching row are ignored. A single
     * notifyDataSetChanged follows all the changes; empty or null input returns before any change.
     */
    private void updateData(ArrayList<SymbolQuoteInfo> symbolQuoteInfoList) {
        if (null == symbolQuoteInfoList || null == myChooseAdapter || symbolQuoteInfoList.isEmpty() || myChooseAdapter.getDataList().isEmpty()) {
            return;
        }
        List<FuturesBean> list = myChooseAdapter.getDataList();
        for (int i = 0; i < symbolQuoteInfoList.size(); i++) {
            SymbolQuoteInfo infoBean = symbolQuoteInfoList.get(i);
            if (null == infoBean || TextUtils.isEmpty(infoBean.ID)) {
                continue;
            }
            for (int j = 0; j < list.size(); j++) {
                FuturesBean futuresBean = list.get(j);
                if (futuresBean.instrument_id.equals(infoBean.ID)) {
                    futuresBean.last_price = infoBean.ZXJ;
                    futuresBean.zd_chg = infoBean.CHG;
                    futuresBean.volume = infoBean.CJL;
                    break;
                }
            }
        }
        myChooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Signed-in users go to search to add contracts; others go to login.
        if (viewId == R.id.tv_add) {
            //判断是否登录
            if (FuturesUserInfo.getInstance().isLogin()) {
                startActivity(new Intent(parentContext, SearchFuturesActivity.class));
            } else {
                startActivity(new Intent(parentContext, LoginActivity.class));
            }
        } else if (viewId == R.id.tv_add_to_choose) {
            if (FuturesUserInfo.getInstance().isLogin()) {
                requestAdd();
            } else {
                startActivity(new Intent(parentContext, LoginActivity.class));
            }
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // For every request code the spinner stops and a no-network toast is shown; only the
        // watchlist load also has a refresh header to stop.
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
        switch (requestCode) {
            case 1010: {
                recyclerView.refreshComplete(10);
                break;
            }
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1003: {
                //设置热门合约数据
                setHotList(result);
                break;
            }
            case 1008: {
                try {
                    Gson gson = new Gson();
                    // The server's info text is toasted whatever the status; status 0 shows the
                    // list panel and reloads it, and any other status keeps the empty panel. A
                    // parse failure is only printed.
                    BaseResultBean resultBean = gson.fromJson(result, BaseResultBean.class);
                    alertToast(resultBean.info);
                    if (resultBean.status == 0) {
                        scrollViewNoChoose.setVisibility(View.GONE);
                        llHaveChoose.setVisibility(View.VISIBLE);
                        getMyChoose();
                    } else {
                        scrollViewNoChoose.setVisibility(View.VISIBLE);
                        llHaveChoose.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1010: {
                // Set on the first success, so later loads skip the progress dialog.
                isFirst = true;
                recyclerView.refreshComplete(10);
                setMyChooseData(result);
                break;
            }
        }
    }

    //设置自选数据
    private void setMyChooseData(String result) {
        try {
            Gson gson = new Gson();
            ChooseDataBean dataBean = gson.fromJson(result, ChooseDataBean.class);
            // Status 0 with rows shows the list, scrolls to the top and requests quotes. An empty
            // list or a non-zero status shows the hot panel and fetches hot contracts.
            if (dataBean.status == 0) {
                if (dataBean.data != null && dataBean.data.size() > 0) {
                    scrollViewNoChoose.setVisibility(View.GONE);
                    llHaveChoose.setVisibility(View.VISIBLE);
                    myChooseAdapter.setDataList(dataBean.data);
                    recyclerView.scrollToPosition(0);
                    // Requests the first rows directly instead of waiting for a scroll. For
                    // example, with 5 rows, position 0 and last 15 clamped to 5 send 5 ids.
                    requestQuote(0, 15);
                } else {
                    scrollViewNoChoose.setVisibility(View.VISIBLE);
                    llHaveChoose.setVisibility(View.GONE);
                    getHot();
                }
            } else {
                alertToast(dataBean.info);
                scrollViewNoChoose.setVisibility(View.VISIBLE);
                llHaveChoose.setVisibility(View.GONE);
                getHot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHotList(String result) {
        try {
            Gson gson = new Gson();
            HotDataBean dataBean = gson.fromJson(result, HotDataBean.class);
            // A non-zero status only toasts the server's message. Empty data leaves the previous
            // grid and hotDataList in place.
            if (dataBean.status == 0) {
                if (dataBean.data != null && dataBean.data.size() > 0) {
                    hotRecommendGridAdapter.setDataList(dataBean.data);
                    // hotDataList is only replaced here, and requestAdd sends every id it
                    // holds.
                    hotDataList.clear();
                    hotDataList.addAll(dataBean.data);
                }
            } else {
                alertToast(dataBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the hot ids with commas and then drops the trailing one. For example, ids A and B
     * build "A,B,", and lastIndexOf(",") is 3, giving "A,B". An empty list returns "", which makes
     * requestAdd return early.
     */
    private String getFuturesGoods() {
        StringBuffer sb = new StringBuffer();
        String instrumentIds = "";
        if (hotDataList != null && hotDataList.size() > 0) {
            for (int i = 0; i < hotDataList.size(); i++) {
                sb.append(hotDataList.get(i).instrument_id + ",");
            }
            int last_index = sb.toString().trim().lastIndexOf(",");
            instrumentIds = sb.toString().trim().substring(0, last_index);
        }
        return instrumentIds;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initUtils so EventBus stops delivering events to a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

}
