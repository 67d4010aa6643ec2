/*
 * Shows the user's forex trade history as a paged, pull-to-refresh list and opens a detail screen
 * for a tapped order. initView requests page 1. Refresh resets the shared page field to 1, and
 * load-more raises it by one. Both go through getHistoryOrder, which posts request tag 1005, and
 * onHttpSuccess routes that reply to setData. setData replaces the adapter rows on page 1 and
 * appends them on later pages. Success and failure both end the list's refresh and load-more
 * states.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.ForexHistoryOrderAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.HistoryOrderBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.custom.CustomListView;

/**
 * 历史订单
 */
public class ForexHistoryOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_forex_no_data)
    LinearLayout ll_real_search_no_data;
    @Bind(R.id.text_forex_no_data_hint)
    TextView text_no_data_hint;
    @Bind(R.id.cl_historyorder_list)
    CustomListView clHistoryorderList;
    private ForexHistoryOrderAdapter mAdapter;
    /**
     * One-based page to request next. Load-more raises it before the request, and getHistoryOrder
     * lowers it again when no request can be sent.
     */
    private int page = 1;
    /**
     * Last parsed response; setData compares its count with the adapter's row count to detect the
     * last page.
     */
    private HistoryOrderBean infobean = null;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_history_order;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.txt_history_order);
        mAdapter = new ForexHistoryOrderAdapter(this);
        clHistoryorderList.setAdapter(mAdapter);
        getHistoryOrder();
    }

    private void getHistoryOrder() {
        MyApplication myApp = MyApplication.getApplication();
        // Both the user id and the stored MT4 id must be non-empty. Otherwise nothing is posted,
        // the refresh and load-more states are ended, and a toast is shown.
        if(!TextUtils.isEmpty(myApp.getDigitalid())&&!TextUtils.isEmpty(Utils.
                getForexMT4ID(this))) {
            // Tag 1005 lets onHttpSuccess route this reply to setData. The page is sent as a
            // decimal string, so page 2 becomes "2".
            postRequest(1005, ApiUrl.MY_BASE_URL +
                    "pubinterface", new Param("action", "get_trade_record"),
                    new Param("mt4_id", Utils.getForexMT4ID(this)), new Param("page", ""
                    + page), new Param("user_id", myApp.getDigitalid()));
        }else{
            clHistoryorderList.onRefreshComplete();
            clHistoryorderList.onLoadMoreComplete();
            // Undoes the load-more increment so that a later attempt asks for the same page again.
            // Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            alertToast(R.string.error_param);
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        clHistoryorderList.onRefreshComplete();
        clHistoryorderList.onLoadMoreComplete();
        clHistoryorderList.hiddFooterView();
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        clHistoryorderList.onRefreshComplete();
        clHistoryorderList.onLoadMoreComplete();
        GalveTecTools.stopProgress();
        switch (tag){
            case 1005:
                setData(jsonResult);
                break;
        }

    }

    private void setData(String jsonResult) {
        try {
            infobean = new Gson().fromJson(jsonResult, HistoryOrderBean.class);
            // Only status 0 is treated as data. Any other status stops paging and shows the info
            // text from the response.
            if (infobean.status == 0) {
                if (infobean.data != null && infobean.data.size() > 0) {
                    clHistoryorderList.setVisibility(View.VISIBLE);
                    ll_real_search_no_data.setVisibility(View.GONE);
                    // On page 1 the rows replace the list, so a refresh does not stack onto old
                    // entries; later pages are appended.
                    if (page == 1) {
                        mAdapter.setDataList(infobean.data);
                    } else {
                        mAdapter.addDataList(infobean.data);
                    }
                } else {
                    // An empty first page swaps the list for the no-data panel. An empty later
                    // page keeps the existing rows on screen and only shows a toast.
                    if (page == 1) {
                        clHistoryorderList.setVisibility(View.GONE);
                        ll_real_search_no_data.setVisibility(View.VISIBLE);
                        text_no_data_hint.setText("暂无历史订单");
                    } else {
                        alertToast(R.string.error_nulldata);
                    }
                    stopRefresh();
                }
                // When the server's total equals the rows now held, there is nothing more to load.
                // For example, count 25 with 25 rows held after three pages hides the footer.
                if (infobean.count == mAdapter.getCount()) {
                    stopRefresh();
                }
            } else {
                stopRefresh();
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    protected void stopRefresh() {
        clHistoryorderList.hiddFooterView();
    }

    @Override
    protected void initListener() {
        clHistoryorderList.setOnItemClickListener(this);
        clHistoryorderList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and re-enables load-more so that paging can begin
                // again.
                page = 1;
                clHistoryorderList.setCanLoadMore(true);
                getHistoryOrder();
            }
        });

        clHistoryorderList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so that setData appends; getHistoryOrder lowers it
                // back if nothing can be sent.
                page ++;
                getHistoryOrder();
            }
        });
    }

    @OnClick(R.id.img_callback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, the first order arrives as position 1 and reads index 0 from the adapter's
        // list.
        HistoryOrderBean.DataBean dataBean = mAdapter.getdatas().
                get(position-1);//添加了一个head，所以在点击事件的时候position减1。
        if(null != dataBean){
            Intent intent = new Intent(this,HistoryOrderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderDetails",dataBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
