/*
 * Shows one day's filled trades for the current user in a horizontally scrolling table. The date
 * comes from the "date" intent extra. initView posts the request under code 2019 with the account
 * and user ids from FuturesUserInfo. onHttpSuccess then either fills HistoryDealAdapter or shows
 * an empty-state message.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.HistoryDealAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.HistoryDealDataBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class HistoryDealActivity extends BaseActivity implements View.OnClickListener {

    private HorizontalRecyclerView hvRecyclerView;
    private ImageView imgCallback;
    private TextView tvTitle;
    private HistoryDealAdapter historyDealAdapter;

    private String currentDateString;// 选中的查询日期

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_history_deal_order;
    }

    @Override
    protected void initUtils() {
        Intent intent = getIntent();
        // Sent unchanged as the time parameter. It is null if the caller omitted the extra.
        currentDateString = intent.getStringExtra("date");
    }

    @Override
    protected void initView() {
        hvRecyclerView = (HorizontalRecyclerView) findViewById(R.id.horizontal_custom_recyclerView);
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setText("历史成交");
        // Both header layouts are set on the horizontal view before the adapter is attached. The
        // adapter is also given the view itself.
        hvRecyclerView.setFixHeadViewRes(R.layout.qh_scroll_horizontal_title_head_start);
        hvRecyclerView.setScrollHeadViewRes(R.layout.qh_history_deal_order_title_content);
        hvRecyclerView.getRecyclerView().setHasFixedSize(true);
        historyDealAdapter = new HistoryDealAdapter(this, hvRecyclerView);
        hvRecyclerView.getRecyclerView().setAdapter(historyDealAdapter);
        hvRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // Posted as soon as the views are set up, so the table loads once per activity creation.
        requestHistoryDeal();
    }

    private void requestHistoryDeal() {
        GalveTecTools.showProgress(this);
        postRequest(2019, ApiUrl.MY_BASE_URL + "history_deal",
                new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()),
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("time", currentDateString));
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only imgCallback is registered with this listener, so any click that reaches here closes
        // the screen.
        finish();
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
        GalveTecTools.stopProgress();
        if (requestCode == 2019) {
            try {
                HistoryDealDataBean bean = new Gson().fromJson(result, HistoryDealDataBean.class);
                if (bean.status == 0) {
                    // A null or empty list shows the no-trades message. The adapter is not called,
                    // so hideEmpty and showEmpty decide what is visible.
                    if (bean.data != null && bean.data.size() > 0) {
                        hvRecyclerView.hideEmpty();
                        historyDealAdapter.setDataList(bean.data);
                    } else {
                        hvRecyclerView.showEmpty("当日没有成交记录");
                    }
                }
            } catch (Exception e) {
                // Parse errors, including a null bean, show the JSON error toast and leave the
                // table unchanged.
                alertToast(R.string.qh_error_json);
            }
        }
    }
}
