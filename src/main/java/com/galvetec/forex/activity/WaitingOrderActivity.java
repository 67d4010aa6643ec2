/*
 * Lists a regular user's pending orders and keeps their current prices updated from live quotes.
 * Loading runs in two steps: initView asks for the symbol list (tag 1022), and only a successful
 * reply leads to the pending-order request (tag 1025). The order handler attaches Chinese symbol
 * names from the stored list, fills the adapter and sends the collected symbols for quoting. Quote
 * events then write ask or bid into each matching order, and order-update events drop a closed
 * order by ticket. Both event handlers post to baseHandler before touching the adapter, and the
 * EventBus registration made in initUtils is undone in onDestroy.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.ForexWaitingOrderAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.OrderUpdateEvent;
import com.galvetec.forex.model.AllContractSizeDataBean;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.model.WaitingOrderDataBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

//普通用户等待执行订单
public class WaitingOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_forex_no_data)
    LinearLayout noDataLinearLayout;
    @Bind(R.id.text_forex_no_data_hint)
    TextView noDataTextView;
    @Bind(R.id.forex_waiting_order_customlistview)
    CustomListView customListView;

    private ForexWaitingOrderAdapter waitingOrderAdapter;
    /**
     * Stays null until a symbol reply with at least one entry arrives; while it is null,
     * pull-to-refresh restarts from the symbol request instead of the order request.
     */
    private List<AllContractSizeDataBean.DataBean> contractSizeList;

    /**
     * Holds one English symbol per pending order and is rebuilt on every order reply, so two
     * orders on the same symbol put that symbol in twice.
     */
    private List<String> quoteList = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_acticity_waiting_order;
    }

    @Override
    protected void initUtils() {
        // Registration must come before any quote or order-update event for the two onEvent
        // methods below to receive it; onDestroy balances it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("等待执行的订单");
        waitingOrderAdapter = new ForexWaitingOrderAdapter(this);
        customListView.setAdapter(waitingOrderAdapter);

        getAllContractSize();
    }

    private void requestWaitingOrder() {
        // The progress shown here is hidden by whichever HTTP callback runs next, since both call
        // stopProgress for every tag.
        GalveTecTools.showProgress(this);
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1025, ApiUrl.MY_BASE_URL + "pubinterface", new Param("action", "get_pending"), new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)), new Param("user_id", myApp.getDigitalid()));
    }

    //获取合约大小
    private void getAllContractSize() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1022, ApiUrl.MY_BASE_URL + "getsymbol", new Param("user_id", myApp.getDigitalid()));
    }

    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(this);
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: if the last symbol reply had empty data, contractSizeList is still
                // null, so this refresh asks for symbols again and the orders arrive only after
                // that reply.
                if (contractSizeList == null) {
                    getAllContractSize();
                } else {
                    requestWaitingOrder();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<WaitingOrderDataBean.DataBean> dataList = waitingOrderAdapter.getDataList();
        if (dataList.size() > 0) {
            // Positions are offset by one, so position 1 opens the first order; the size check
            // above keeps an empty list from being indexed.
            WaitingOrderDataBean.DataBean waitOrderData = dataList.get(position - 1);
            Intent intent = new Intent(this, ForexPositionDetailActivity.class);
            intent.putExtra("waiting_order_data", waitOrderData);
            intent.putExtra("position_waiting_type", 2001);
            startActivity(intent);
        }
    }

    @OnClick({R.id.img_callback})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Both callbacks end the pull-to-refresh animation for either tag, so a failed symbol
        // request still closes the refresh.
        customListView.onRefreshComplete();
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        customListView.onRefreshComplete();
        switch (tag) {
            case 1022:
                try {
                    Gson gson = new Gson();
                    AllContractSizeDataBean contractSizeDataBean = gson.fromJson(jsonResult, AllContractSizeDataBean.class);
                    // A non-zero status shows the server's info text and stops here without
                    // requesting orders; a parse error is only printed, with no toast.
                    if (contractSizeDataBean.status == 0) {
                        // With status 0 but empty data, the previous list is kept (null on first
                        // load) and orders are still requested, just without Chinese names.
                        if (contractSizeDataBean.data != null && contractSizeDataBean.data.size() > 0) {
                            contractSizeList = contractSizeDataBean.data;
                        }
                        //获取合约大小成功，接着请求等待执行的订单
                        requestWaitingOrder();
                    } else {
                        alertToast(contractSizeDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1025:
                try {
                    Gson gson = new Gson();
                    WaitingOrderDataBean orderDataBean = gson.fromJson(jsonResult, WaitingOrderDataBean.class);
                    if (orderDataBean.status == 0) {
                        //请求是成功的，并且有数据返回
                        if (orderDataBean.data != null) {
                            // An empty list shows the hint, but the code below still runs: the
                            // adapter is set to the empty list and quoteList stays empty, so
                            // requestQuote sends nothing.
                            if (orderDataBean.data.size() <= 0) {
                                noDataLinearLayout.setVisibility(View.VISIBLE);
                                noDataTextView.setText("暂无等待执行的订单");
                            } else {
                                noDataLinearLayout.setVisibility(View.GONE);
                            }
                            List<WaitingOrderDataBean.DataBean> dataBeanList = orderDataBean.data;
                            if (quoteList.size() > 0) {
                                quoteList.clear();
                            }
                            //处理数据，收集报价品种，并按英文品种名填入中文名
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                // Symbols are converted with Utils.getSymbol_en, the same form
                                // updateData compares incoming quote symbols against.
                                quoteList.add(Utils.getSymbol_en(dataBeanList.get(i).symbol));
                            }
                            if (contractSizeList != null && contractSizeList.size() > 0) {
                                // Chinese names are filled in only with a symbol list; quote
                                // symbols are collected above regardless.
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    WaitingOrderDataBean.DataBean waitData = dataBeanList.get(i);
                                    for (int j = 0; j < contractSizeList.size(); j++) {
                                        AllContractSizeDataBean.DataBean contractSizeData = contractSizeList.get(j);
                                        // Matches on the raw order symbol or on
                                        // Utils.getSymbol_en(symbol), and stops at the first hit.
                                        if (contractSizeList.get(j).symbol_en.equals(waitData.symbol) || contractSizeList.get(j).symbol_en.equals(Utils.getSymbol_en(waitData.symbol))) {
                                            waitData.symbol_cn = contractSizeData.symbol_cn;
                                            break;
                                        }
                                    }
                                }
                            }
                            waitingOrderAdapter.setDataList(dataBeanList);
                            // Posting hands the quote request to baseHandler instead of sending it
                            // inside this callback.
                            baseHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    requestQuote();
                                }
                            });
                        }
                    } else {
                        alertToast(orderDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike tag 1022, a parse failure here is reported to the user.
                    alertToast(R.string.error_json);
                }
                break;

        }
    }

    /**
     * 其他类型的订单，请求报价，包括条件单等待订单
     */
    private void requestQuote() {
        if (quoteList != null && quoteList.size() > 0) {
            // toArray fills the pre-sized array, so formatParams holds the symbols in collection
            // order, one per order.
            String[] params = new String[quoteList.size()];
            String[] formatParams = quoteList.toArray(params);

            Utils.sendMessage(formatParams);
        }
    }

    /**
     * 收到mt4报价数据后 更新UI（条件单等待执行，只需要知道现价即可）
     */
    public void onEvent(QuoteRequestEvent event) {
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on baseHandler; rows are only updated once the adapter already has orders,
                // so quotes arriving before the first order reply are dropped.
                if (event != null) {
                    if (event.getSymbolQuoteInfoList() != null) {
                        if (waitingOrderAdapter != null && waitingOrderAdapter.getDataList().size() > 0) {
                            updateData(event.getSymbolQuoteInfoList());
                        }
                    }
                }
            }
        });
    }

    private void updateData(ArrayList<SymbolQuoteInfo> symbolQuoteInfoList) {
        if (symbolQuoteInfoList == null || symbolQuoteInfoList.size() == 0) return;
        List<WaitingOrderDataBean.DataBean> dataList = waitingOrderAdapter.getDataList();
        int length = dataList.size();   //订单数量
        // Every quote is compared with every order, so the cost is quotes times orders, and one
        // quote can update several orders on the same symbol.
        for (int j = 0; j < symbolQuoteInfoList.size(); j++) {
            SymbolQuoteInfo symbolQuoteInfo = symbolQuoteInfoList.get(j);
            if (!TextUtils.isEmpty(symbolQuoteInfo.getSymbol_en())) {    //品种
                //更新现价，品种必须匹配一样
                for (int i = 0; i < length; i++) {
                    WaitingOrderDataBean.DataBean waitingDataBean = dataList.get(i);
                    String targetSymbol = Utils.getSymbol_en(waitingDataBean.symbol);
                    if (symbolQuoteInfo.getSymbol_en().equals(targetSymbol)) {
                        // Example: a quote with ask 1.1012 and bid 1.1010 sets market_price to
                        // 1.1012 on a cmd 4 order and to 1.1010 on a cmd 5 order; orders with any
                        // other cmd keep their price.
                        if (waitingDataBean.cmd == 2 || waitingDataBean.cmd == 4) {
                            //buy limit/buy stop, ask
                            waitingDataBean.market_price = symbolQuoteInfo.getAsk();
                        } else if (waitingDataBean.cmd == 3 || waitingDataBean.cmd == 5) {
                            waitingDataBean.market_price = symbolQuoteInfo.getBid();
                        }
                    }
                }
            }

        }
        // Runs once after all quotes are applied, even when no order matched.
        waitingOrderAdapter.notifyDataSetChanged();  //mt4一旦有报价，更新现价
    }

    public void onEvent(OrderUpdateEvent event) {
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event != null) {
                    if (event.getType() == 2003 && !TextUtils.isEmpty(event.getOrder_id())) {
                        //等待中的订单平仓，需删除相应订单
                        if (waitingOrderAdapter != null && waitingOrderAdapter.getDataList().size() > 0) {
                            List<WaitingOrderDataBean.DataBean> dataList = waitingOrderAdapter.getDataList();
                            int length = dataList.size();   //订单数量
                            for (int i = 0; i < length; i++) {
                                WaitingOrderDataBean.DataBean waitingDataBean = dataList.get(i);
                                if (waitingDataBean.ticket.equals(event.getOrder_id())) {
                                    waitingOrderAdapter.getDataList().remove(waitingDataBean);
                                    // Removes at most one order; the break stops the loop right
                                    // after removal, since the list has shrunk and length no
                                    // longer matches it.
                                    break;
                                }
                            }
                            // The adapter is refreshed even when no ticket matched.
                            waitingOrderAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling this activity's onEvent methods after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
