/*
 * Shows a paged list of another user's stock positions, with a blurred cover over the details that
 * the viewer may unlock. initUtils reads the viewed user's ids from the arguments, and initView
 * sets up the list and requests page 1. The host calls onRefresh and onLoadMore to move pageNum
 * and request again. Replies arrive in onHttpSuccess or onHttpFailure under request code 1022, and
 * setPositionData fills or extends the adapter and sets up the unlock cover from positionInfo.
 * onViewClicked then acts on the saved boxUser flag, and clickButton opens trade details for a
 * tapped row.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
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
import com.tech.galvetec.bean.PositionDataBean;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.activity.SingleTradeDetailsActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.rladapter.UserDetailsPositionAdapter;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.FastBlur;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserDetailsPositionFragment extends BaseFragment implements UserDetailsPositionAdapter.ClickCallBack {


    /**
     * Supplied by the host through setRefreshLayout and possibly never set, so every use checks it
     * for null.
     */
    private RefreshLayout refreshLayout;

    // Views are bound by UserDetailsPositionFragment$$ViewBinder
    ImageView imageNoData;
    TextView noDataTextView;
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    RelativeLayout rlDetails;
    RelativeLayout rlSignature;
    TextView tvSignature;
    FrameLayout llBottomBg;
    Button btnUnlock;
    TextView tvUnlockHint;

    private UserDetailsPositionAdapter mDataAdapter;

    /**
     * Starts as "", but initUtils may replace it with null when the argument is missing;
     * clickButton's TextUtils.isEmpty check covers both cases.
     */
    private String uidString = "";
    private String webIdString = "";
    private String userNameString = "";
    /**
     * One-based page index sent as "page"; it also selects between replacing the list (1) and
     * appending to it (above 1).
     */
    public int pageNum = 1;
    /**
     * Total item count reported by the server, compared with the adapter size to detect the last
     * page.
     */
    private int totalCount;

    /**
     * Holds positionInfo.boxUser from the latest reply. While it is null or empty, the cover is
     * blurred and the unlock button revealed; once set, "1" or "0" decides what the unlock button
     * does.
     */
    private String boxUserString;
    private String boxUrlString;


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

    @Override
    protected void initView(View view) {

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mDataAdapter = new UserDetailsPositionAdapter(parentContext);
        mDataAdapter.setCallBack(this);
        recyclerView.setAdapter(mDataAdapter);

        // Adds 25 dp of top padding to the empty-state image.
        imageNoData.setPadding(0, LUtils.dip2px(parentContext, 25.0F), 0, 0);
        getPosition();
    }

    @Override
    protected void initListener() {

    }

    /**
     * The progress dialog is shown only for page 1. The callbacks recognise the reply by request
     * code 1022.
     */
    private void getPosition() {
        if (pageNum == 1) {
            GalveTecTools.showProgress(parentContext);
        }

        String url = Statics.URL_PHP + "stockPosition";

        // user_id is the logged-in application user's digitalid, while userid is the viewed user's
        // uid.
        NameValuePair[] params = new NameValuePair[]{
                new BasicNameValuePair("web_id", webIdString),
                new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid),
                new BasicNameValuePair("userid", uidString),
                new BasicNameValuePair("page", String.valueOf(pageNum))

        };
        int requestCode = 1022;
        postRequest(requestCode, url, params);
    }


    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setSignature(String signature) {
        // Null or empty hides the signature row; the views must already be bound.
        if (!TextUtils.isEmpty(signature)) {
            rlSignature.setVisibility(View.VISIBLE);
            tvSignature.setText(signature);
        } else {
            rlSignature.setVisibility(View.GONE);
        }
    }

    public void onRefresh() {
        if (refreshLayout != null) {
            // Undoes setEnableLoadMore(false) from an earlier empty first page, and clears any
            // no-more-data state left by a previous last page.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.resetNoMoreData();
        }

        pageNum = 1;
        // Old rows are cleared at once, before the reply, so stale positions do not stay on
        // screen.
        if (mDataAdapter != null && mDataAdapter.getItemCount() > 0) {
            mDataAdapter.getDataList().clear();
            mDataAdapter.notifyDataSetChanged();
        }
        getPosition();
    }

    /**
     * The counter goes up before the request; on failure it goes back to the previous value.
     */
    public void onLoadMore() {
        pageNum++;
        getPosition();
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Undoes onLoadMore's increment, e.g. a failed load from page 2 to 3 leaves pageNum at 2.
        // Page 1 is never decremented.
        if (requestCode == 1022 && pageNum > 1) {
            pageNum--;
        }

        GalveTecTools.stopProgress();
        // Both finish calls are made because the fragment does not track whether a refresh or a
        // load-more is in flight.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);

        GalveTecTools.stopProgress();
        // The progress dialog is stopped for any request code, but only 1022 replies are parsed.
        if (requestCode == 1022) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            setPositionData(json);
        }
    }

    /**
     * Any exception while parsing or applying the reply, including a null bean, ends in the
     * error_json toast.
     */
    public void setPositionData(String json) {
        try {
            PositionDataBean positionDataBean = JSONObject.parseObject(json, PositionDataBean.class);
            if (positionDataBean.status == 0) {
                if (positionDataBean.data != null && positionDataBean.data.size() > 0) {

                    // totalCount is updated only when the page has data.
                    totalCount = positionDataBean.count;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    if (pageNum == 1) {
                        mDataAdapter.setDataList(positionDataBean.data);
                    } else {
                        mDataAdapter.addAll(positionDataBean.data);
                    }
                    // For example, if count is 25 and the adapter reaches 25 rows after the third
                    // page, load-more is closed with no more data.
                    if (mDataAdapter.getDataList().size() == totalCount && refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // An empty later page leaves the existing rows and load-more unchanged; only
                    // an empty first page shows the empty state and disables load-more.
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有持仓股票");
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

                if (positionDataBean.positionInfo != null) {

                    llBottomBg.setVisibility(View.VISIBLE);
                    // Blurring rlDetails into llBottomBg only happens while boxUserString is still
                    // unset, so later pages and refreshes do not blur again. The button and hint
                    // are shown 500 ms later through baseHandler.
                    if (TextUtils.isEmpty(boxUserString)) {
                        FastBlur.doBlur(parentContext, rlDetails, llBottomBg);

                        baseHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                btnUnlock.setVisibility(View.VISIBLE);
                                tvUnlockHint.setVisibility(View.VISIBLE);
                            }
                        }, 500L);
                    }
                    // The adapter receives the same flag, which onViewClicked clears to "" after
                    // an unlock.
                    mDataAdapter.boxUser = positionDataBean.positionInfo.boxUser;
                    boxUserString = positionDataBean.positionInfo.boxUser;
                    boxUrlString = positionDataBean.positionInfo.btn_url;

                    // "1" selects one button and hint text pair; any other value, including null,
                    // selects the other.
                    if ("1".equals(positionDataBean.positionInfo.boxUser)) {
                        btnUnlock.setText("偷窥持仓");
                        tvUnlockHint.setText("您是百宝箱用户，可偷窥TA的交易记录");
                    } else {
                        btnUnlock.setText("解锁持仓");
                        tvUnlockHint.setText("百宝箱用户可偷窥所有牛人的交易明细");
                    }

                } else {
                    llBottomBg.setVisibility(View.GONE);
                }

            } else {
                // A non-zero status shows the server's info message instead of changing the list.
                alertToast(positionDataBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }

    }


    @Override
    public void clickButton(PositionListBean bean) {
        try {
            if (TextUtils.isEmpty(webIdString) || TextUtils.isEmpty(uidString)) {
                webIdString = (((UserDetailActivity1) parentContext).web_id);
                uidString = (((UserDetailActivity1) parentContext).group_id + "X" + ((UserDetailActivity1) parentContext).userIdString);
            }
            Intent intent = new Intent(parentContext, SingleTradeDetailsActivity.class);
            intent.putExtra("web_id", webIdString);
            intent.putExtra("user_id", uidString);
            intent.putExtra("user_name", userNameString);
            intent.putExtra("stockcode", bean.stock_code);
            intent.putExtra("stockname", bean.stock_name);
            intent.putExtra("competitionStatus", "");

            LoginActivity.CToLogin.toStartActivity((Activity) parentContext, intent, null);
        } catch (Exception ignored) {

        }
    }

    public void onViewClicked(View view) {
        // "1" hides the cover locally and clears the adapter's flag. "0" opens boxUrlString in
        // PushWebActivity. Any other value, including null before the first reply, does nothing.
        if (view.getId() == R.id.btn_user_details_position_unlock) {
            if ("1".equals(boxUserString)) {
                llBottomBg.setVisibility(View.GONE);
                mDataAdapter.boxUser = "";
            } else if ("0".equals(boxUserString)) {
                PushWebActivity.startActivity((Activity) parentContext, boxUrlString);
            }
        }
    }
}
