/*
 * Lists the logged-in user's entrusted orders in a horizontally scrollable table and lets the user
 * revoke one. When the page becomes visible it posts to the "getdepute" endpoint. onHttpSuccess
 * sorts each reply by request code, then either rebuilds the adapter with the returned rows or
 * shows the empty view. Tapping a row sends its id through itemClick to a confirmation dialog,
 * whose confirm button posts a revoke request to "trade". A successful revoke posts a
 * FuturesStatusEvent and fetches the list again.
 */
package com.talrinex.futures.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.EntrustOrderAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.dialog.RevokeOrderDialog;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.interfaces.OnItemClickListener;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.EntrustOrderDataBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

public class EntrustOrdersFragment extends BaseFragment implements OnItemClickListener {


    /**
     * Table widget whose inner RecyclerView holds the rows; it also switches between the rows and
     * an empty-state view.
     */
    private HorizontalRecyclerView hvRecyclerView;
    /**
     * Replaced by a new instance on every non-empty list reply, so anything set on the old adapter
     * must be set again on the new one.
     */
    private EntrustOrderAdapter entrustOrderAdapter;
    /**
     * Kept in a field so onPause can close a dialog that is still open.
     */
    private RevokeOrderDialog revokeOrderDialog;

    @Override
    protected void initUtils() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_horizontal_scroll_custom_recyclerview;
    }


    @Override
    protected void initView(View v) {
        hvRecyclerView = v.findViewById(R.id.horizontal_custom_recyclerView);
        hvRecyclerView.setFixHeadViewRes(R.layout.qh_scroll_horizontal_title_head_start);
        hvRecyclerView.setScrollHeadViewRes(R.layout.qh_scroll_entrust_title_head_content);
        // Created without a data list so the RecyclerView has an adapter before any reply arrives;
        // onHttpSuccess swaps it out.
        entrustOrderAdapter = new EntrustOrderAdapter(parentContext, hvRecyclerView);
        hvRecyclerView.getRecyclerView().setAdapter(entrustOrderAdapter);
        hvRecyclerView.getRecyclerView().setLayoutManager(new
                LinearLayoutManager(parentContext));
    }

    /**
     * Does nothing when no user is logged in, so the table keeps whatever it last showed; the
     * reply comes back to onHttpSuccess under request code 2012.
     */
    public void getEntrustOrders() {
        if (FuturesUserInfo.getInstance().isLogin()) {
            postRequest(2012, ApiUrl.MY_BASE_URL + "getdepute",
                    new Param("acct_id",FuturesUserInfo.getInstance().getAcctId()),
                    new Param("user_id",FuturesUserInfo.getInstance().getUserId()));
        }
    }


    @Override
    protected void initListener() {
        // Uses the adapter created in initView, so initView must have run first or this throws a
        // NullPointerException.
        entrustOrderAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches on every switch to visible, not just the first, so returning to this page always
        // reloads the orders.
        if(isVisibleToUser){
            getEntrustOrders();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        // Stopped before parsing, so a failed parse or an early return still closes the indicator
        // that revokeEntryOrders opened.
        GalveTecTools.stopProgress();
        switch (requestCode){
            case 2012:
                try {
                    EntrustOrderDataBean entrustOrderDataBean = new Gson().fromJson(response, EntrustOrderDataBean.class);
                    // A non-zero status leaves the table as it was and shows no message.
                    if (entrustOrderDataBean.status == 0) {
                        if (entrustOrderDataBean.data !=null && entrustOrderDataBean.data.size()>0){
                            hvRecyclerView.hideEmpty();
                            // A new adapter has no click listener, so this fragment is registered
                            // again at once; without that, taps would no longer open the revoke
                            // dialog.
                            entrustOrderAdapter = new EntrustOrderAdapter(parentContext, hvRecyclerView);
                            entrustOrderAdapter.setOnItemClickListener(this);
                            entrustOrderAdapter.setDataList(entrustOrderDataBean.data);
                            hvRecyclerView.getRecyclerView().setAdapter(entrustOrderAdapter);
                        }else {
                            // Reached when data is null or empty, e.g. a reply with "data": []
                            // switches the table to its empty view.
                            hvRecyclerView.showEmpty();
                        }
                    }
                } catch (Exception e) {
                    alertToast(R.string.qh_error_json);
                    return;
                }
                break;
            case 2016:
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(response, BaseResultBean.class);
                    if (baseResultBean.status == 0) {
                        // Tells other EventBus subscribers that trade data changed, then this list
                        // reloads itself.
                        EventBus.getDefault().post(new FuturesStatusEvent("update_trade_message"));
                        getEntrustOrders();
                    }
                    // Shown for every reply that parsed, whether the status was zero or not, so
                    // the user always sees the server's message.
                    alertToast(baseResultBean.info);
                } catch (Exception e) {
                    alertToast(R.string.qh_error_json);
                    return;
                }
                break;
        }
    }

    @Override
    public void itemClick(String id) {
        revokeDialog(id);
    }

    /**
     * Sends request code 2016 with the order id in ref_entrust_id; the progress indicator shown
     * here is closed in onHttpSuccess or onHttpFailure.
     */
    private void revokeEntryOrders(String entryId){
        GalveTecTools.showProgress(parentContext);
        postRequest(2016,
                ApiUrl.MY_BASE_URL+"trade",
                new Param("user_id",FuturesUserInfo.getInstance().getUserId()),
                new Param("acct_id",FuturesUserInfo.getInstance().getAcctId()),
                new Param("entrust_type","3"),
                new Param("ref_entrust_id",entryId));
    }


    private void revokeDialog(String id){
        // A null or empty id shows a fixed error toast and opens no dialog.
        if (TextUtils.isEmpty(id)){
            alertToast("订单有误");
            return;
        }
        // A new dialog is built for each tap and overwrites the field, so onPause only sees the
        // latest one.
        revokeOrderDialog = new RevokeOrderDialog(parentContext);
        revokeOrderDialog.sureButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the revoke goes out with the id captured when
                // the dialog was built.
                revokeOrderDialog.dismiss();
                revokeEntryOrders(id);
            }
        }));
        revokeOrderDialog.show();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The field stays null until a row has been tapped; closing the dialog here keeps a
        // confirmation from staying open while the fragment is paused.
        if (revokeOrderDialog!= null && revokeOrderDialog.isShowing()){
            revokeOrderDialog.dismiss();
        }
    }
}
