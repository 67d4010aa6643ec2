/*
 * Shows a historical bill for one date. It has an account summary in text views and two
 * horizontally scrolling tables, one for positions and one for orders. initUtils reads the date,
 * and initView wires both tables and posts get_bill under request code 2020. onHttpSuccess parses
 * HistoryOrderQueryDataBean and fills the summary from acct_his, the position table from
 * instrument_his and the order table from entrust_his. The progress dialog opened before the
 * request is closed on both success and failure.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.HistoryOrderQueryAdapter;
import com.talrinex.futures.adapter.HistoryOrderQueryPositionAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.HistoryOrderQueryDataBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class HistoryOrderQueryActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private TextView tvOrderQueryCustomerName;// 客户名称
    private TextView tvOrderQueryDate;// 日期
    private TextView tvOrderQueryCapitalCategory;// 资金类别
    private TextView tvOrderQueryCurrency;// 币种
    private TextView tvOrderQueryInitialRights;// 期初权益
    /**
     * Filled from acct_his.flow_balance.
     */
    private TextView tvOrderQueryOutGold;
    private TextView tvOrderQueryMarginUsed;// 保证金占用
    private TextView tvOrderQueryAvailableCapital;// 可用资金
    private TextView tvOrderQueryRiskDegree;// 风险度
    private TextView tvOrderQueryHandlingCharge;// 手续费
    private TextView tvOrderQueryFinalRights;// 期末权益
    private TextView tvOrderQueryPcyk;// 平仓盈亏
    /**
     * Filled from acct_his.close_profit_today.
     */
    private TextView tvOrderQueryPjcyk;
    /**
     * Filled from acct_his.close_profit_his.
     */
    private TextView tvOrderQueryPlscyk;
    private TextView tvOrderQueryDsccyk;// 盯市 持仓盈亏
    private TextView tvOrderQueryCjcyk;// 今日总盈亏
    private TextView tvOrderQueryClcyk;// 历史总盈亏
    /**
     * Filled from acct_his.stare_profit.
     */
    private TextView tvOrderQueryDsyk;
    private HorizontalRecyclerView hvHistoryRecyclerView;
    private HorizontalRecyclerView hvPositionRecyclerView;
    private HistoryOrderQueryAdapter historyOrderQueryAdapter;
    private HistoryOrderQueryPositionAdapter historyOrderQueryPositionAdapter;

    private String currentDateString;// 选中的查询日期

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_history_order_query;
    }

    @Override
    protected void initUtils() {
        Intent intent = getIntent();
        // Passed unchanged as the time parameter of get_bill. It is null when the extra is
        // missing.
        currentDateString = intent.getStringExtra("date");
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvOrderQueryCustomerName = (TextView) findViewById(R.id.tv_order_query_customer_name);
        tvOrderQueryDate = (TextView) findViewById(R.id.tv_order_query_date);
        tvOrderQueryCapitalCategory = (TextView) findViewById(R.id.tv_order_query_capital_category);
        tvOrderQueryCurrency = (TextView) findViewById(R.id.tv_order_query_currency);
        tvOrderQueryInitialRights = (TextView) findViewById(R.id.tv_order_query_initial_rights);
        tvOrderQueryOutGold = (TextView) findViewById(R.id.tv_order_query_out_gold);
        tvOrderQueryMarginUsed = (TextView) findViewById(R.id.tv_order_query_margin_used);
        tvOrderQueryAvailableCapital = (TextView) findViewById(R.id.tv_order_query_available_capital);
        tvOrderQueryRiskDegree = (TextView) findViewById(R.id.tv_order_query_risk_degree);
        tvOrderQueryHandlingCharge = (TextView) findViewById(R.id.tv_order_query_handling_charge);
        tvOrderQueryFinalRights = (TextView) findViewById(R.id.tv_order_query_final_rights);
        tvOrderQueryPcyk = (TextView) findViewById(R.id.tv_order_query_pcyk);
        tvOrderQueryPjcyk = (TextView) findViewById(R.id.tv_order_query_pjcyk);
        tvOrderQueryPlscyk = (TextView) findViewById(R.id.tv_order_query_plscyk);
        tvOrderQueryDsccyk = (TextView) findViewById(R.id.tv_order_query_dsccyk);
        tvOrderQueryCjcyk = (TextView) findViewById(R.id.tv_order_query_cjcyk);
        tvOrderQueryClcyk = (TextView) findViewById(R.id.tv_order_query_clcyk);
        tvOrderQueryDsyk = (TextView) findViewById(R.id.tv_order_query_dsyk);
        hvHistoryRecyclerView = (HorizontalRecyclerView) findViewById(R.id.horizontal_order_query_history_recyclerView);
        hvPositionRecyclerView = (HorizontalRecyclerView) findViewById(R.id.horizontal_order_query_position_recyclerView);

        tvTitle.setText("历史账单查询");
        // Each table gets its own scroll head layout, adapter and linear layout manager. Each
        // adapter is given the horizontal view it fills.
        hvHistoryRecyclerView.setScrollHeadViewRes(R.layout.qh_scroll_history_order_query_title_content);
        hvHistoryRecyclerView.getRecyclerView().setHasFixedSize(true);
        historyOrderQueryAdapter = new HistoryOrderQueryAdapter(this, hvHistoryRecyclerView);
        hvHistoryRecyclerView.getRecyclerView().setAdapter(historyOrderQueryAdapter);
        hvHistoryRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        hvPositionRecyclerView.setScrollHeadViewRes(R.layout.qh_scroll_history_order_query_position_title);
        hvPositionRecyclerView.getRecyclerView().setHasFixedSize(true);
        historyOrderQueryPositionAdapter = new HistoryOrderQueryPositionAdapter(this, hvPositionRecyclerView);
        hvPositionRecyclerView.getRecyclerView().setAdapter(historyOrderQueryPositionAdapter);
        hvPositionRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // Posted from initView, so the bill loads once each time the activity is created.
        requestHistoryQuery();
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    /**
     * 历史账单查询请求网络数据
     */
    private void requestHistoryQuery() {
        GalveTecTools.showProgress(this);
        // The reply comes back through onHttpSuccess or onHttpFailure with request code 2020.
        postRequest(2020, ApiUrl.MY_BASE_URL + "get_bill",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("time", currentDateString),
                new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()));
    }

    @Override
    public void onClick(View v) {
        // Only imgCallback is registered with this listener.
        if (v.getId() == R.id.img_callback) {
            finish();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.qh_error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        // The dialog is closed before parsing, so it goes away even if parsing throws.
        GalveTecTools.stopProgress();
        if (requestCode == 2020) {
            try {
                HistoryOrderQueryDataBean bean = new Gson().fromJson(result, HistoryOrderQueryDataBean.class);
                // Any status other than 0 leaves every view as it was.
                if (bean.status == 0) {
                    // If data or acct_his is missing, the method returns before anything is drawn.
                    // The two tables are then not updated either, even if their lists were
                    // present.
                    if (bean.data == null) {
                        return;
                    }
                    if (bean.data.acct_his == null) {
                        return;
                    }
                    // The customer name comes from the locally stored user, not from the response.
                    // Every other value goes through GalveTecTools.setTextContent before display.
                    tvOrderQueryCustomerName.setText(GalveTecTools.setTextContent(FuturesUserInfo.getInstance().getUserNickName()));
                    tvOrderQueryDate.setText(GalveTecTools.setTextContent(bean.data.acct_his.settle_date));
                    tvOrderQueryInitialRights.setText(GalveTecTools.setTextContent(bean.data.acct_his.init_balance));
                    tvOrderQueryOutGold.setText(GalveTecTools.setTextContent(bean.data.acct_his.flow_balance));
                    tvOrderQueryMarginUsed.setText(GalveTecTools.setTextContent(bean.data.acct_his.bail_balance));
                    tvOrderQueryAvailableCapital.setText(GalveTecTools.setTextContent(bean.data.acct_his.free_balance));
                    // View names do not follow the field names from here on. For example, Pcyk
                    // shows deal_balance and Cjcyk shows today_profit, so check the pairing before
                    // moving a value to another label.
                    tvOrderQueryPcyk.setText(GalveTecTools.setTextContent(bean.data.acct_his.deal_balance));
                    tvOrderQueryPjcyk.setText(GalveTecTools.setTextContent(bean.data.acct_his.close_profit_today));
                    tvOrderQueryPlscyk.setText(GalveTecTools.setTextContent(bean.data.acct_his.close_profit_his));
                    tvOrderQueryDsccyk.setText(GalveTecTools.setTextContent(bean.data.acct_his.market_profit));
                    tvOrderQueryCjcyk.setText(GalveTecTools.setTextContent(bean.data.acct_his.today_profit));
                    tvOrderQueryClcyk.setText(GalveTecTools.setTextContent(bean.data.acct_his.his_profit));
                    tvOrderQueryDsyk.setText(GalveTecTools.setTextContent(bean.data.acct_his.stare_profit));
                    tvOrderQueryRiskDegree.setText(GalveTecTools.setTextContent(bean.data.acct_his.risk));
                    tvOrderQueryHandlingCharge.setText(GalveTecTools.setTextContent(bean.data.acct_his.fee));
                    tvOrderQueryFinalRights.setText(GalveTecTools.setTextContent(bean.data.acct_his.end_balance));

                    // Each table shows its list only when it is non-null and non-empty. Otherwise
                    // showEmpty is called without a message, and the adapter keeps whatever it
                    // held before.
                    if (bean.data.instrument_his != null && bean.data.instrument_his.size() > 0) {
                        hvPositionRecyclerView.hideEmpty();
                        historyOrderQueryPositionAdapter.setDataList(bean.data.instrument_his);
                    } else {
                        hvPositionRecyclerView.showEmpty();
                    }
                    if (bean.data.entrust_his != null && bean.data.entrust_his.size() > 0) {
                        hvHistoryRecyclerView.hideEmpty();
                        historyOrderQueryAdapter.setDataList(bean.data.entrust_his);
                    } else {
                        hvHistoryRecyclerView.showEmpty();
                    }
                }
            } catch (Exception e) {
                // A body that fails to parse, or that yields a null bean, lands here and shows the
                // JSON error toast. Views already set before the exception keep their new values.
                alertToast(R.string.qh_error_json);
            }
        }
    }
}
