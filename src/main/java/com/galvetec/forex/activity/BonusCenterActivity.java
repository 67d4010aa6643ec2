/*
 * Shows the user's bonus list page by page and lets a bonus be claimed from its row. List pages
 * are posted under tag 1032 with pageNo, which initData and pull-to-refresh reset to 1 and
 * load-more increments. setRecordListData then replaces or appends adapter data and hides the
 * footer once the adapter holds as many rows as the server's count. A claim from the adapter
 * callback is posted under tag 1033, and on success the remembered row is redrawn through the
 * adapter. Both requests send the MT4 id and the user id.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.galvetec.forex.adapter.BonusCenterAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.BonusCenterDataBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

/**
 * @描述：红包中心
 */

public class BonusCenterActivity extends BaseActivity implements BonusCenterAdapter.SetToCallBack {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.public_customlistview)
    CustomListView customListView;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    /**
     * Page to request next: 1 means the response replaces the list, and higher values append to
     * it.
     */
    private int pageNo = 1;
    private BonusCenterAdapter centerAdapter;
    /**
     * Row of the last claim sent, read when the 1033 response arrives; a later claim overwrites
     * it.
     */
    private int currentPosition;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_bonus_center;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("红包中心");

        initData();
    }

    /**
     * The adapter is set and its callback wired before the first request, since the response
     * writes into centerAdapter.
     */
    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        centerAdapter = new BonusCenterAdapter(this);
        customListView.setAdapter(centerAdapter);
        centerAdapter.setCallBack(this);
        requestUrl();
    }

    private void requestUrl() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1032, ApiUrl.MY_BASE_URL + "bonus_lists",
                new Param("action", "bonus_lists"),
                new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)),
                new Param("user_id", myApp.getDigitalid()),
                new Param("page", "" + pageNo)
        );
    }

    @Override
    public void clickGetBonus(BonusCenterDataBean.DataBean dataBean, int position) {
        // Rows with any other is_receive value are ignored, so no request or dialog is started for
        // them.
        if (dataBean.is_receive == 2) {//可领取
            this.currentPosition = position;
            GalveTecTools.showProgress(this);
            MyApplication myApp = MyApplication.getApplication();
            postRequest(1033, ApiUrl.MY_BASE_URL + "bonus_receive",
                    new Param("action", "bonus_receive"),
                    new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)),
                    new Param("user_id", myApp.getDigitalid()),
                    new Param("id", "" + dataBean.id)
            );
        }
    }

    @OnClick({R.id.img_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1 and re-enables load-more.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });

        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request, so setRecordListData sees the page just
                // asked for.
                pageNo++;
                requestUrl();
            }
        });
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        switch (tag) {
            // A failed page ends both the refresh and load-more indicators and hides the footer,
            // while a failed claim only dismisses its dialog. Both then show the network error
            // toast.
            case 1032:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            case 1033:
                GalveTecTools.stopProgress();
                break;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1032:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(jsonResult);
                break;
            case 1033://领取红包
                GalveTecTools.stopProgress();
                try {
                    BaseResultBean resultBean = JSONObject.parseObject(jsonResult, BaseResultBean.class);
                    // Only status 0 redraws the row; the server's info message is toasted whatever
                    // the status.
                    if (resultBean.status == 0) {
                        if (centerAdapter != null) {
                            centerAdapter.updateSingleRow(customListView, currentPosition);
                        }
                    }
                    alertToast(resultBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }


    private void setRecordListData(String jsonResult) {
        BonusCenterDataBean bonusDataBean;
        try {
            bonusDataBean = JSONObject.parseObject(jsonResult, BonusCenterDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }

        if (bonusDataBean.status == 0) {
            // Example: with count 25 and pages of 10, 10 and 5 rows, getCount() goes 10, 20, 25,
            // and only the third page hides the footer.
            if (bonusDataBean.data != null && bonusDataBean.data.size() > 0) {
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);//显示内容
                    centerAdapter.setDataList(bonusDataBean.data);
                } else {
                    centerAdapter.addDataList(bonusDataBean.data);
                }
                //判断是否到底
                if (centerAdapter.getCount() == bonusDataBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                // An empty page after the first just hides the footer and keeps the rows already
                // loaded; only an empty first page shows the empty state.
                if (pageNo == 1) {//空数据
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无红包");
                }
                customListView.hiddFooterView();
            }
        } else {//失败
            // A non-zero status hides the footer but leaves the list and its view state as they
            // were.
            customListView.hiddFooterView();
        }
    }
}
