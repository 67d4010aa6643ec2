/*
 * Shows one user's trade history (the allEntrust request, code 1040) as a paged list with the same
 * refresh, load-more and page-rollback flow as the cleared-positions fragment. When a response
 * carries positionInfo, a bottom overlay is shown and its button and hint texts are chosen from
 * boxUser. The details area is blurred, and the button and hint are revealed after a delay, only
 * while no boxUser value has been stored yet. onViewClicked acts on that stored boxUser: "1" hides
 * the overlay, and "0" opens the stored btn_url in PushWebActivity.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.TradeEntrustBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.rladapter.UserDetailsHistoryAdapter;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.FastBlur;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 历史成交记录
 */
public class UserDetailsHistoryFragment extends BaseFragment {


    ImageView imageNoData; // 无数据ImageView
    TextView noDataTextView; // 无数据提醒
    RecyclerView recyclerView;
    MultiStateView multiStateView; // mainView
    RelativeLayout rlSignature;
    TextView tvSignature;

    RelativeLayout rlDetails;
    FrameLayout llBottomBg;
    Button btnUnlock;
    TextView tvUnlockHint;

    private UserDetailsHistoryAdapter mDataAdapter; // 列表适配器

    private RefreshLayout refreshLayout; // 下拉/上拉 刷新控件

    /**
     * 1-based page number, raised by onLoadMore and lowered again after a failed request or a
     * non-zero status.
     */
    private int pageNum = 1;           // 当前页数  默认1
    private int totalCount;            // 列表数据总计条数

    private String uidString = "";        // 用户id
    private String webIdString = "";        // 网站id

    /**
     * Sent as the boxUser request parameter; it starts empty.
     */
    private String boxUser = "";        // 百宝箱用户
    /**
     * The btn_url from the latest positionInfo, opened when the unlock button is tapped and
     * boxUserString is "0".
     */
    private String boxUrlString;
    /**
     * Null until the first positionInfo arrives. While it is null or empty the overlay is blurred
     * again, and onViewClicked branches on its value.
     */
    private String boxUserString;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_user_details_bottom;
    }

    @Override
    protected void initUtils() {
        if (getArguments() != null) {
            uidString = getArguments().getString("uid");
            webIdString = getArguments().getString("web_id");
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(View view) {
        recyclerView.setHasFixedSize(true);        // 列表尺寸固定
        recyclerView.setLayoutManager(new LinearLayoutManager(parentContext, LinearLayoutManager.VERTICAL, false));
        mDataAdapter = new UserDetailsHistoryAdapter(parentContext);
        recyclerView.setAdapter(mDataAdapter);

        // icon往下平移25个dp
        imageNoData.setPadding(0, LUtils.dip2px(parentContext, 25.0F), 0, 0);
    }

    /**
     * 获取历史成交记录
     */
    private void getHistory() {
        // The progress dialog is shown only for page 1, and load-more uses the refresh footer
        // instead.
        if (pageNum == 1) {
            GalveTecTools.showProgress(parentContext);
        }

        String url = Statics.URL_PHP + "allEntrust";

        NameValuePair[] params = {
                new BasicNameValuePair("web_id", webIdString),
                new BasicNameValuePair("userid", uidString),
                new BasicNameValuePair("boxUser", boxUser),
                new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid),
                new BasicNameValuePair("page", String.valueOf(pageNum)),
        };
        // 1040 ties this request to the matching cases in onHttpSuccess and onHttpFailure.
        postRequest(1040, url, params);
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setSignature(String signature) {
        if (!TextUtils.isEmpty(signature)) {
            rlSignature.setVisibility(View.VISIBLE);
            tvSignature.setText(signature);
        } else {
            rlSignature.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Re-enables load-more, because an empty first page turns it off.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.resetNoMoreData();
        }

        pageNum = 1;
        // The null check allows calls before initView; clearing avoids showing stale rows while
        // page 1 reloads.
        if (mDataAdapter != null && mDataAdapter.getItemCount() > 0) {
            mDataAdapter.getDataList().clear();
            mDataAdapter.notifyDataSetChanged();
        }
        getHistory();
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        pageNum += 1;
        getHistory();
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        // The page is rolled back only above 1, so a retry asks for the same page again. For
        // example, a failed page 4 returns pageNum to 3.
        if (requestCode == 1040 && pageNum > 1) {
            pageNum -= 1;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1040:// 获取历史成交记录
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                setHistoryData(response);
                break;
        }
    }

    /**
     * Applies the list page first, then the unlock overlay. Any exception thrown while parsing or
     * applying the data is caught and shown as the error_json toast.
     */
    public void setHistoryData(String response) {
        try {
            TradeEntrustBean entrustBean = JSONObject.parseObject(response, TradeEntrustBean.class);
            if (entrustBean.status == 0) {


                if (entrustBean.data != null && entrustBean.data.size() > 0) {

                    totalCount = entrustBean.count;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT); // 内容

                    if (pageNum == 1) {
                        mDataAdapter.setDataList(entrustBean.data);
                    } else {
                        mDataAdapter.addAll(entrustBean.data);
                    }
                    // Ends load-more once the rows held equal the server count; for a count of 30
                    // in pages of 20, this happens after the second page.
                    if (mDataAdapter.getDataList().size() == totalCount && refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // 显示无数据View
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY); // 无数据
                        noDataTextView.setText("当前没有历史成交记录");
                        pageNum = 1;
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

                // 交易记录解锁提示层
                if (entrustBean.positionInfo != null) {
                    llBottomBg.setVisibility(View.VISIBLE);

                    // Blurs only while no boxUser has been stored, so later refreshes and pages do
                    // not blur and delay again once the first value is kept.
                    if (TextUtils.isEmpty(boxUserString)) {
                        FastBlur.doBlur(parentContext, rlDetails, llBottomBg);

                        // The button and hint appear 500 ms later on baseHandler, after the blur
                        // call has run.
                        baseHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btnUnlock.setVisibility(View.VISIBLE);
                                tvUnlockHint.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                    }

                    // The adapter gets the same flag as the fragment; onViewClicked later clears
                    // the adapter's copy.
                    mDataAdapter.boxUser = entrustBean.positionInfo.boxUser;
                    boxUserString = entrustBean.positionInfo.boxUser;
                    boxUrlString = entrustBean.positionInfo.btn_url;
                    // Only the string "1" selects the peek texts; any other value, including null,
                    // gets the unlock texts.
                    if ("1".equals(entrustBean.positionInfo.boxUser)) {
                        btnUnlock.setText("偷窥交易记录");
                        tvUnlockHint.setText("您是百宝箱用户，可偷窥TA的交易记录");
                    } else {
                        btnUnlock.setText("解锁交易记录");
                        tvUnlockHint.setText("百宝箱用户可偷窥所有牛人的交易明细");
                    }
                } else {
                    llBottomBg.setVisibility(View.GONE);
                }
            } else {
                // Unlike the cleared-positions fragment, a non-zero status also rolls the page
                // back, so the next load-more asks for the same page.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                alertToast(entrustBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    /**
     * Only the unlock button is handled. A stored "1" hides the overlay and clears the adapter's
     * flag, "0" opens the web page, and any other value does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_user_details_position_unlock) {
            if ("1".equals(boxUserString)) {
                llBottomBg.setVisibility(View.GONE);
                mDataAdapter.boxUser = "";
                return;
            }

            if ("0".equals(boxUserString)) {
                // parentContext is cast to Activity for PushWebActivity.startActivity, and
                // boxUrlString is the btn_url from the latest positionInfo.
                PushWebActivity.startActivity((Activity) parentContext, boxUrlString);
                return;
            }
        }
    }
}
