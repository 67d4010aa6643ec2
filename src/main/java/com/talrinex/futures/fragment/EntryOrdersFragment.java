/*
 * Lists the logged-in user's pending trades in a horizontally scrollable table and lets the user
 * revoke one. When the page becomes visible it posts to the "pending_trades" endpoint under
 * request code 2011. The reply either rebuilds the adapter with the rows or shows the empty view.
 * A row tap opens a confirmation dialog, and confirming it posts a revoke to "trade" under code
 * 2016. A zero status on that reply posts a FuturesStatusEvent and reloads this list.
 */
package com.talrinex.futures.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.EntryOrderAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.dialog.RevokeOrderDialog;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.interfaces.OnItemClickListener;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.EntryOrderDataBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

public class EntryOrdersFragment extends BaseFragment implements OnItemClickListener {


    /**
     * Table widget holding the rows in its inner RecyclerView and switching to an empty-state view
     * when there are none.
     */
    private HorizontalRecyclerView hvRecyclerView;
    /**
     * Rebuilt on each non-empty reply, so its click listener has to be attached again each time.
     */
    private EntryOrderAdapter entryOrderAdapter;
    /**
     * Held so onPause can dismiss a confirmation that is still open.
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
        hvRecyclerView.setScrollHeadViewRes(R.layout.qh_scroll_entry_order_title_head_content);
        // Attached with no data list so the RecyclerView has an adapter before the first reply;
        // onHttpSuccess replaces it.
        entryOrderAdapter = new EntryOrderAdapter(parentContext, hvRecyclerView);
        hvRecyclerView.getRecyclerView().setAdapter(entryOrderAdapter);
        hvRecyclerView.getRecyclerView().setLayoutManager(new
                LinearLayoutManager(parentContext));
    }

    /**
     * Skipped entirely while logged out, leaving the table unchanged; otherwise the reply reaches
     * onHttpSuccess as request code 2011.
     */
    public void getEntryOrders() {
        if (FuturesUserInfo.getInstance().isLogin()) {
            postRequest(2011, ApiUrl.MY_BASE_URL + "pending_trades",
                    new Param("acct_id",FuturesUserInfo.getInstance().getAcctId()),
                    new Param("user_id",FuturesUserInfo.getInstance().getUserId()));
        }
    }


    @Override
    protected void initListener() {
        // Depends on the adapter built in initView, so initView must run before this or the call
        // throws a NullPointerException.
        entryOrderAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, so each return to this page reloads the pending trades.
        if(isVisibleToUser){
            getEntryOrders();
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
        // Closed before the switch, so the indicator from a revoke is cleared even when parsing
        // fails or a case returns early.
        GalveTecTools.stopProgress();
        switch (requestCode){
            case 2011:
                try {
                    EntryOrderDataBean entryOrderDataBean = new Gson().fromJson(response, EntryOrderDataBean.class);
                    // A non-zero status changes nothing on screen and shows no message.
                    if (entryOrderDataBean.status == 0) {
                        if (entryOrderDataBean.data !=null && entryOrderDataBean.data.size()>0){
                            hvRecyclerView.hideEmpty();
                            // The new adapter starts without a listener, so this fragment
                            // registers itself again; otherwise taps would stop reaching
                            // itemClick.
                            entryOrderAdapter = new EntryOrderAdapter(parentContext, hvRecyclerView);
                            entryOrderAdapter.setOnItemClickListener(this);
                            entryOrderAdapter.setDataList(entryOrderDataBean.data);
                            hvRecyclerView.getRecyclerView().setAdapter(entryOrderAdapter);
                        }else {
                            // Covers a null or empty data list, e.g. "data": [] shows the empty
                            // view instead of rows.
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
                        // Notifies EventBus subscribers that trades changed before this list
                        // reloads.
                        EventBus.getDefault().post(new FuturesStatusEvent("update_trade_message"));
                        getEntryOrders();
                    }
                    // Runs for any reply that parsed, success or not, so the server's message is
                    // always shown.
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
     * Posts code 2016 with the chosen id as ref_entrust_id and shows a progress indicator that the
     * reply or failure handler closes.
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


    private void revokeDialog(String entryId){
        // A null or empty id only shows a fixed error toast; no dialog opens.
        if (TextUtils.isEmpty(entryId)){
            alertToast("订单有误");
            return;
        }
        // Each tap builds a fresh dialog and replaces the field, so only the latest is reachable
        // from onPause.
        revokeOrderDialog = new RevokeOrderDialog(parentContext);
        revokeOrderDialog.sureButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before sending the revoke for the entryId captured when the
                // dialog was built.
                revokeOrderDialog.dismiss();
                revokeEntryOrders(entryId);
            }
        }));
        revokeOrderDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until a row has been tapped; dismissing here keeps the confirmation from staying
        // open while the fragment is paused.
        if (revokeOrderDialog!= null && revokeOrderDialog.isShowing()){
            revokeOrderDialog.dismiss();
        }
    }
}
