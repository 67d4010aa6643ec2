/*
 * Shows a paged list of pending orders that can be revoked, and sends revoke requests. load posts
 * the list request with the web id, user id and current page. onHttpSuccess routes each reply by
 * request code: 1033 goes to SetData for the list and 1034 goes to afterRevoke. The adapter calls
 * back through reLoad with an order id to start a revoke, and a successful revoke, a
 * pull-to-refresh or refreshData resets to page 1 and reloads.
 */
package com.tech.galvetec.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.TradeEntrustBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.EntrustRemoverAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * @des 我的委托  撤单
 */
public class EntrustRevokeFragment extends BaseFragment implements EntrustRemoverAdapter.RefreshEntrustListCallBack {

    CustomListView clEntrustList;
    MultiStateView multiStateView;
    TextView noDataTextView;

    /**
     * Read from the arguments in initUtils and sent with every request; both stay null when no
     * arguments are given.
     */
    private String webIdString,useXIdString;
    public EntrustRemoverAdapter mAdapter;
    /**
     * One-based page number sent with the list request; page 1 replaces the adapter's rows, and
     * higher pages append to them.
     */
    private int page = 1;
    /**
     * Order id handed over by the adapter in reLoad and sent by revokeRequest.
     */
    private String m_id;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_entrust_revoke;
    }

    @Override
    protected void initUtils() {
        if (getArguments() != null) {
            webIdString = getArguments().getString("webId");
            useXIdString = getArguments().getString("userXId");
        }

    }

    @Override
    protected void initView(View view) {
        // Load-more starts enabled and is switched off in SetData once every row the server
        // reports is shown.
        clEntrustList.setCanLoadMore(true);
        mAdapter = new EntrustRemoverAdapter(parentContext,EntrustRevokeFragment.this);
        clEntrustList.setAdapter(mAdapter);

        load();
    }

    @Override
    protected void initListener() {
        clEntrustList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                clEntrustList.setCanLoadMore(true);
                load();
            }
        });

        clEntrustList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page before loading, so SetData sees a page above 1 and
                // appends.
                page++;
                load();
            }
        });
    }

    public void load() {
            // When checkParam rejects, no progress is shown and no request goes out.
            if (!GalveTecTools.checkParam(parentContext)) {
                return;
            }

            GalveTecTools.showProgress(parentContext);

            postRequest(1033, Statics.URL_PHP + "revokeList",
                    new BasicNameValuePair("web_id", webIdString),
                    new BasicNameValuePair("userid", useXIdString),
                    new BasicNameValuePair("page", page + ""));
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Nothing is reloaded when the user is logged out or when no web id was passed in.
        if (MyApplication.getApplication().isLogin() && !TextUtils.isEmpty(webIdString)) {

            page = 1;
            clEntrustList.setCanLoadMore(true);
            load();
        }
    }


    public void revokeRequest() {

        if (!GalveTecTools.checkParam(parentContext)) {
            return;
        }

        GalveTecTools.showProgress(parentContext);

        postRequest(1034, Statics.URL_PHP + "doRevoke",
                new BasicNameValuePair("web_id", webIdString),
                new BasicNameValuePair("userid", useXIdString),
                new BasicNameValuePair("id", m_id));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);

        // Only the list request uses the refresh header and load-more footer, so only its failure
        // closes them.
        if (requestCode == 1033) {
            clEntrustList.onRefreshComplete();
            clEntrustList.onLoadMoreComplete();
        }
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String content) {
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1033:  //撤单列表接口

                clEntrustList.onRefreshComplete();
                clEntrustList.onLoadMoreComplete();
                SetData(content);

                break;

            case 1034:  //撤单
                afterRevoke(content);
                break;

        }

        super.onHttpSuccess(requestCode, content);
    }

    public void SetData(String content) {

        TradeEntrustBean tTradeEntrustBean = null;
        try {
            // If parsing throws, the method returns without changing the list or the empty state.
            tTradeEntrustBean = JSONObject.parseObject(content, TradeEntrustBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (tTradeEntrustBean.status == 0) {
            if (tTradeEntrustBean.data != null && tTradeEntrustBean.data.size() > 0) {

                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(tTradeEntrustBean.data);

                } else {
                    mAdapter.addDataList(tTradeEntrustBean.data);
                }
                // Load-more stops when the adapter's row count equals the server's total; for
                // example, 20 rows shown with a count of 20 disables it, and any other total
                // leaves it on.
                if (mAdapter.getCount() == tTradeEntrustBean.count) {
                    clEntrustList.setCanLoadMore(false);
                }


            } else {

                // An empty first page shows the empty state with a no-records message, and an
                // empty later page only shows a toast; in both cases the footer is hidden.
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有委托记录");

                }else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();

            }

        } else {
            // A non-zero status hides the footer and shows the server's info text.
            stopRefresh();
            alertToast(tTradeEntrustBean.info);

        }

    }

    public void afterRevoke(String params) {
        try {
            BaseReasultBean baseReasultBean = JSONObject.parseObject(params, BaseReasultBean.class);
            // A successful revoke reloads the list from page 1; the server's info text is shown
            // whatever the status.
            if (baseReasultBean.status == 0) {
                page = 1;
                clEntrustList.setCanLoadMore(true);
                load();
            }

            alertToast(baseReasultBean.info);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void stopRefresh() {
        clEntrustList.hiddFooterView();
    }

    @Override
    public void reLoad(String m_id) {
        this.m_id = m_id;
        revokeRequest();
    }
}
