/*
 * Shows one user's cleared positions as a paged list driven from outside through onRefresh and
 * onLoadMore, using a RefreshLayout supplied by setRefreshLayout. Both paths post the
 * clearPosition request with request code 1023 and the shared pageNum. onHttpSuccess and
 * onHttpFailure close the refresh and load-more animations. setPositionData then replaces or
 * appends adapter rows, switches MultiStateView between content and empty, and ends load-more once
 * the list reaches the server's count. The identifiers come from the fragment arguments or
 * refreshParams, and a row tap goes through clickButton to CLTradeDetailsActivity.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ClearPositionDataBean;
import com.tech.galvetec.bean.ClearPositionListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.CLTradeDetailsActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.rladapter.UserDetailsClearAdapter;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的模拟持仓--已清
 */
public class UserDetailsClearFragment extends BaseFragment implements UserDetailsClearAdapter.ClickCallBack {


    ImageView imageNoData; // 无数据ImageView
    TextView noDataTextView; // 无数据提醒
    RecyclerView recyclerView;
    MultiStateView multiStateView; // mainView
    RelativeLayout rlSignature;
    TextView tvSignature;

    private UserDetailsClearAdapter mDataAdapter; // RecyclerView 适配器

    private RefreshLayout refreshLayout; // 下拉/上拉 刷新控件

    /**
     * 1-based page number. onLoadMore raises it before requesting, and a failed request lowers it
     * again. It is 1 when a response replaces the list and above 1 when it appends.
     */
    private int pageNum = 1;           // 当前页数  默认1
    /**
     * The server's total row count, taken from the last non-empty response and compared with the
     * adapter size to detect the last page.
     */
    private int totalCount;            // 列表数据总计条数

    /**
     * Sent as the userid parameter. Bundle.getString returns null for a missing key, so this can
     * become null; clickButton's isEmpty check covers both null and empty.
     */
    private String uidString = "";        // 用户id
    private String webIdString = "";        // 网站id


    private String userNameString = "";


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_user_details_bottom;
    }

    @Override
    protected void initUtils() {
        if (getArguments() != null) {
            uidString = getArguments().getString("uid");
            webIdString = getArguments().getString("web_id");
            userNameString = getArguments().getString("user_name");
        }
    }

    /**
     * Only swaps the identifiers without reloading; the new values take effect on the next
     * onRefresh or onLoadMore.
     */
    public void refreshParams(String webId, String uid) {
        uidString = uid;
        webIdString = webId;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(View view) {
        recyclerView.setHasFixedSize(true);        // 列表尺寸固定
        recyclerView.setLayoutManager(new LinearLayoutManager(parentContext, LinearLayoutManager.VERTICAL, false));
        mDataAdapter = new UserDetailsClearAdapter(parentContext);
        mDataAdapter.setCallBack(this);
        recyclerView.setAdapter(mDataAdapter);

        // icon往下平移25个dp
        imageNoData.setPadding(0, LUtils.dip2px(parentContext, 25.0F), 0, 0);
    }

    /**
     * 获取已清仓数据
     */
    private void getClearPosition() {
        // The blocking progress dialog is shown only for the first page, so load-more relies on
        // the refresh layout's own footer.
        if (pageNum == 1) {
            GalveTecTools.showProgress(parentContext);
        }

        String url = Statics.URL_PHP + "clearPosition";

        // user_id carries the application-wide digitalid, while userid carries the uid given to
        // this fragment.
        NameValuePair[] params = {
                new BasicNameValuePair("web_id", webIdString),
                new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid),
                new BasicNameValuePair("userid", uidString),
                new BasicNameValuePair("page", String.valueOf(pageNum)),
        };
        // 1023 is the code onHttpSuccess and onHttpFailure switch on to recognise this response.
        postRequest(1023, url, params);
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Touches bound views, so it works only after binding; a null or empty signature hides the
     * whole row.
     */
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
        // Load-more is switched back on because an empty first page turns it off, and
        // resetNoMoreData clears the end-of-list state set after the last page.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.resetNoMoreData();
        }

        pageNum = 1;
        // The null check covers calls made before initView has created the adapter. Clearing here
        // keeps old rows from showing while page 1 loads.
        if (mDataAdapter != null && mDataAdapter.getItemCount() > 0) {
            mDataAdapter.getDataList().clear();
            mDataAdapter.notifyDataSetChanged();
        }
        getClearPosition();
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // Raised before the request, so the request asks for the next page. For example, going
        // from page 2 asks for page 3, and a failure puts it back to 2.
        pageNum += 1;
        getClearPosition();
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        // Page 1 is never lowered, so pageNum stays at least 1.
        if (requestCode == 1023 && pageNum > 1) {
            pageNum -= 1;
        }
        if (refreshLayout != null) {
            // Passing false ends both animations as failed; only one of them is normally running,
            // and calling both covers either case.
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
            case 1023:// 获取已清仓数据
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                setPositionData(response);
                break;
        }
    }


    /**
     * Parses the response with fastjson. Any exception thrown while parsing or applying the data
     * is caught and shown as the error_json toast.
     */
    public void setPositionData(String response) {
        try {
            ClearPositionDataBean positionDataBean = JSONObject.parseObject(response, ClearPositionDataBean.class);
            if (positionDataBean.status == 0) {

                if (positionDataBean.data != null && positionDataBean.data.size() > 0) {

                    totalCount = positionDataBean.count;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT); // 内容

                    // Page 1 replaces the list (after a refresh it was already cleared), and later
                    // pages append.
                    if (pageNum == 1) {
                        mDataAdapter.setDataList(positionDataBean.data);
                    } else {
                        mDataAdapter.addAll(positionDataBean.data);
                    }
                    // Equality with the server count marks the last page. For example, with count
                    // 45 and pages of 20, 20 and 5 rows, the size reaches 45 after the third page,
                    // and load-more is then closed.
                    if (mDataAdapter.getDataList().size() == totalCount && refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // 显示无数据View
                    if (pageNum == 1) {
                        // The empty state is shown only for page 1; an empty later page leaves the
                        // rows already shown untouched.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY); // 无数据
                        noDataTextView.setText("当前没有已经清仓股票");
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
            } else {
                // A non-zero status shows the server's info text instead of changing the list.
                alertToast(positionDataBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    @Override
    public void clickButton(ClearPositionListBean bean) {

        // When either identifier is missing, both are rebuilt from the hosting
        // UserDetailActivity1, so parentContext must be that activity in this case. For example,
        // group_id 7 and userIdString 123 give the uid "7X123". The rebuilt values are stored, so
        // later taps skip this branch.
        if (TextUtils.isEmpty(webIdString) || TextUtils.isEmpty(uidString)) {
            webIdString = ((UserDetailActivity1) parentContext).web_id;
            uidString = ((UserDetailActivity1) parentContext).group_id + "X" + ((UserDetailActivity1) parentContext).userIdString;
        }
        // The htxh extra carries the row's id, and the rest pass the identifiers and the row's
        // stock fields on to the detail screen.
        Intent intent = new Intent(parentContext, CLTradeDetailsActivity.class);
        intent.putExtra("web_id", webIdString);
        intent.putExtra("htxh", bean.id);
        intent.putExtra("user_id", uidString);
        intent.putExtra("user_name", userNameString);
        intent.putExtra("stockcode", bean.stock_code);
        intent.putExtra("stockname", bean.stock_name);
        intent.putExtra("stockType", bean.stock_type);
        startActivity(intent);
    }
}
