/*
 * Shows the user's sell-side positions in a pull-to-refresh, load-more list and sends the three
 * per-item actions the adapter can trigger. Adapter callbacks store the chosen item in sellItem
 * and then either open a confirm dialog or, for the auto-deposit switch, post at once. The dialogs
 * answer through mHandler and mTurnHandler, which post the request for that stored item. Every
 * request goes through postRequest with an integer tag, and onHttpSuccess routes the reply by that
 * tag into SetData, which parses it as SellBean and acts on its status. The page field is shared
 * by refresh, load-more, failure handling and SetData, and its value decides whether a list reply
 * replaces or extends the adapter.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.ActualSellAdapter;
import com.tech.galvetec.clicktowin.dialog.ClickCallMarginDialog;
import com.tech.galvetec.clicktowin.dialog.ClickToWinSwitchToRechargeDlg;
import com.tech.galvetec.clicktowin.dialog.TurnToTNDialog;
import com.tech.galvetec.clicktowin.model.SellBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * The fragment is handed to the adapter once per callback interface, so each row action lands in
 * showdialog, showToTndialog or authAddBond.
 */
public class ActualSellFragment extends BaseFragment implements ActualSellAdapter.showDialogCallBack,
        ActualSellAdapter.turnToTNCallBack,ActualSellAdapter.authAddBondCallBack {

    private CustomListView clDdzsellList;
    private MultiStateView multiStateViewClDdzsell;
    private ActualSellAdapter mAdapter;
    private Context context;
    /**
     * The item the current action applies to; each callback and the add-bond handler overwrite it,
     * and the later request and the local auto-deposit update read it, so only one action is
     * tracked at a time.
     */
    private SellBean.DataBean sellItem;
    /**
     * One-based page of the list request: reset to 1 on refresh and resume, raised by load-more,
     * and lowered again when a list request fails.
     */
    private int page = 1;
    private ClickCallMarginDialog m_Dialog;
    private TurnToTNDialog toTNDialog;
    private ClickToWinSwitchToRechargeDlg m_tocharge_dlg = null;
    @Bind(R.id.lin_ddz_selllist)
    LinearLayout linDdzSelllist;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    //去补保证金
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://点击dialog确定按钮的回调（补保证金）
                    // The dialog sends the item back under the key addbond; it replaces sellItem
                    // so the deposit is posted for the item the dialog showed, and a message
                    // without it posts nothing.
                    sellItem  = (SellBean.DataBean) msg.getData().getSerializable("addbond");
                    if (sellItem != null) {
                        manualAddBond();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    private Handler mTurnHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://点击dialog确定按钮的回调（转N）
                    // The message carries no data, so the item comes from sellItem as set by
                    // showToTndialog before the dialog opened.
                    toTn();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_clickbuy;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        context = getActivity();
        m_Dialog = new ClickCallMarginDialog(getActivity());
        toTNDialog = new TurnToTNDialog(getActivity());
        m_tocharge_dlg = new ClickToWinSwitchToRechargeDlg(getActivity());
        clDdzsellList = (CustomListView) view.findViewById(R.id.cl_ddzsell_list);
        multiStateViewClDdzsell = (MultiStateView) view.findViewById(R.id.multiStateView_cl_ddzsell);
        // Both dialogs start out allowed to show; onStop clears these flags and each show call
        // sets them again.
        m_Dialog.m_canShowDialog = true;
        toTNDialog.m_canShowDialog = true;
        // The dialogs report their confirm button through these handlers, which is how a
        // confirmation reaches manualAddBond and toTn.
        m_Dialog.mHandler = mHandler;
        toTNDialog.mHandler = mTurnHandler;

        mAdapter = new ActualSellAdapter(getActivity(),this,this,this);
        clDdzsellList.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        clDdzsellList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more back on before fetching.
                page = 1;
                clDdzsellList.setCanLoadMore(true);
                getPosition();
            }
        });
        clDdzsellList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If this page fails, onHttpFailure steps page back, so the next load-more asks
                // for the same page again.
                page++;
                getPosition();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the adapter contents are replaced rather than
        // extended.
        clDdzsellList.setCanLoadMore(true);
        page = 1;
        getPosition();
        //友盟统计
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(context);
    }

    @OnClick(R.id.multiStateView_cl_ddzsell)
    public void onClick() {

    }

    //转N
    private void toTn() {
        MyApplication myApp = MyApplication.getApplication();
        // Needs the stored item, a user id and a trading id; if any is missing, the parameter
        // error toast is shown and nothing is posted.
        if (sellItem != null
                && !TextUtils.isEmpty(myApp.getDigitalid())
                && !TextUtils.isEmpty(sellItem.trading_id)
                ) {
            postRequest(1001, ClickToWinApiUrl.BASEDDZURL + "convertToN",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("id", sellItem.trading_id));
        } else {
            alertToast(R.string.error_param);
        }
    }

    //手动补保证金
    private void manualAddBond() {
        MyApplication myApp = MyApplication.getApplication();
        // Also requires add_bond_money, which is sent as the money parameter under tag 1003.
        if (sellItem != null
                && !TextUtils.isEmpty(myApp.getDigitalid())
                && !TextUtils.isEmpty(sellItem.add_bond_money)
                && !TextUtils.isEmpty(sellItem.trading_id)
                ) {
            postRequest(1003, ClickToWinApiUrl.BASEDDZURL + "addDeposit",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("money", sellItem.add_bond_money),
                    new BasicNameValuePair("id", sellItem.trading_id));
        } else {
            alertToast(R.string.error_param);
        }
    }

    //是否开启自动补保证金
    private void authAddBondRequest(){
        MyApplication myApp = MyApplication.getApplication();
        if (sellItem != null
                && !TextUtils.isEmpty(myApp.getDigitalid())
                && !TextUtils.isEmpty(sellItem.is_auto_deposit)
                && !TextUtils.isEmpty(sellItem.trading_id)
                ) {
            // Sends the item's is_auto_deposit value as it stands; on success
            // updateSingleAutoAddBond flips the cached row based on that same value.
            postRequest(1002, ClickToWinApiUrl.BASEDDZURL + "setAutoDeposit",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("is_auto", sellItem.is_auto_deposit),
                    new BasicNameValuePair("id", sellItem.trading_id));
        } else {
            alertToast(R.string.error_param);
        }
    }

    //点卖列表
    private void getPosition() {
        MyApplication myApp = MyApplication.getApplication();
        // Without a user id no request is made, so the refresh indicator is closed here because no
        // HTTP callback will close it.
        if (TextUtils.isEmpty(myApp.getDigitalid())) {
            alertToast(R.string.error_param);
            clDdzsellList.onRefreshComplete();
        } else {
            postRequest(1000, ClickToWinApiUrl.BASEDDZURL + "sell",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("page", page + ""));
        }

    }

    @Override
    protected void onHttpFailure(int tag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        // Only the list request has UI to unwind; a failed action request just gets the toast.
        switch (tag) {
            case 1000:
                clDdzsellList.onRefreshComplete();
                clDdzsellList.onLoadMoreComplete();
                clDdzsellList.hiddFooterView();
                // Undoes the load-more increment so the failed page is asked for again, while page
                // 1 stays at 1. Example: page 3 fails, page drops to 2, and the next load-more
                // asks for 3 again.
                if (page > 1) {
                    page--;
                }
                break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1000:
                // Both indicators are closed, whichever of refresh or load-more started the
                // request.
                clDdzsellList.onRefreshComplete();
                clDdzsellList.onLoadMoreComplete();
                SetData(jsonResult, tag);
                break;
            case 1001://转N
            case 1002://自动补保证金
            case 1003://手动补保证金
                SetData(jsonResult, tag);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);

    }

    public void SetData(String jsonResult, int tag) {
        SellBean dataBean = null;
        // A reply that fastjson cannot parse is logged and dropped, so no dialog or toast reacts
        // to it.
        try {
            dataBean = JSONObject.parseObject(jsonResult, SellBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //转N
        if (tag == 1001) {
            // Status 9 opens the recharge dialog; status 0 reloads the list from page 1 and shows
            // the server message; any other status only shows the message.
            if (9 == dataBean.status) {
                m_tocharge_dlg.show();
            } else if (dataBean.status == 0) {
                page = 1;
                getPosition();
                alertToast(dataBean.info);
            } else {
                alertToast(dataBean.info);
            }

            //自动补保证金
        } else if (tag == 1002) {
            alertToast(dataBean.info);
            if (dataBean.status == 0) {
                // Only a successful switch changes the cached row.
                updateSingleAutoAddBond();
            }

            //手动补保证金
        } else if (tag == 1003) {
            alertToast(dataBean.info);
            if (dataBean.status == 0) {
                // Success closes the deposit dialog, while status 9 opens the recharge dialog and
                // leaves the deposit dialog up; the message toast appears in every case.
                m_Dialog.dismiss();
            } else if (9 == dataBean.status) {
                m_tocharge_dlg.show();
            }
        } else if (tag == 1000){
            if (dataBean.status == 0) {
                if (dataBean.data != null && dataBean.data.size() > 0) {
                    // Page 1 replaces the adapter contents and switches the view to its content
                    // state; later pages are appended.
                    if (page == 1) {
                        multiStateViewClDdzsell.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mAdapter.setDataList(dataBean.data);
                    } else {
                        mAdapter.addDataList(dataBean.data);
                    }
                    // Once the adapter holds exactly the server's count of rows, the footer is
                    // hidden. Example: a count of 25 with pages of 10, 10 and 5 reaches 25 after
                    // the third page.
                    if (mAdapter.getCount() == dataBean.count) {
                        stopRefresh();
                    }
                } else {
                    // An empty first page shows the empty state with the no-data hint; an empty
                    // later page only hides the footer and keeps the rows already shown.
                    if (page == 1) {
                        multiStateViewClDdzsell.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("暂无点卖的股票，快去点买吧");
                    }
                    stopRefresh();
                }
            } else {
                stopRefresh();
                alertToast(dataBean.info);
            }
        }
    }

    //更新本地的自动补保证金信息
    private void updateSingleAutoAddBond(){
        //当前操作的保证金的item坐标
        int clickitemposition = sellItem.itemposition;
        // A negative row position means there is no row to update, so nothing changes.
        if (sellItem == null || clickitemposition < 0) {
            return;
        }
        mAdapter.clickPosition = clickitemposition;
        // The cached row takes the opposite of the value that was sent: "0" becomes "1", and any
        // other value becomes "0".
        if ("0".equals(sellItem.is_auto_deposit)) {
            mAdapter.getdatas().get(clickitemposition).is_auto_deposit = "1";
        } else {
            mAdapter.getdatas().get(clickitemposition).is_auto_deposit = "0";
        }
        // Only a row on screen is redrawn, by passing its existing child view back to getView so
        // the adapter rebinds it in place. Example: first visible 4, last 9 and position 6 give
        // child index 2; position 12 is skipped.
        int startindex = clDdzsellList.getFirstVisiblePosition();
        int endindex = clDdzsellList.getLastVisiblePosition();
        if (clickitemposition >= startindex && clickitemposition <= endindex) {
            View view = clDdzsellList.getChildAt(clickitemposition - startindex);
            clDdzsellList.getAdapter().getView(clickitemposition, view, clDdzsellList);
        }
    }

    /**
     * Hides the list footer; called when no more rows are expected or a list reply reports
     * failure.
     */
    protected void stopRefresh() {
        clDdzsellList.hiddFooterView();
    }

    /**
     * Finishes the host activity when given the view with id img_callback; other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once stopped, neither dialog is allowed to show until showdialog or showToTndialog sets
        // its flag again.
        m_Dialog.m_canShowDialog = false;
        toTNDialog.m_canShowDialog = false;
    }

    @Override
    public void showdialog(SellBean.DataBean sellItem) {
        // A null item is ignored; otherwise the item is kept for the handler's later request and
        // the deposit dialog opens for it.
        if (sellItem != null) {
            m_Dialog.m_canShowDialog = true;
            this.sellItem = sellItem;
            m_Dialog.show(context,sellItem);
        }
    }

    @Override
    public void showToTndialog(SellBean.DataBean sellItem) {
        if (sellItem != null) {
            // The stored item is what toTn posts when this dialog is confirmed.
            this.sellItem = sellItem;
            toTNDialog.m_canShowDialog = true;
            toTNDialog.show(context,sellItem);
        }
    }

    @Override
    public void authAddBond(SellBean.DataBean sellItem) {
        if (sellItem != null) {
            this.sellItem = sellItem;
            // The auto-deposit switch posts right away, with no confirm dialog.
            authAddBondRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which clears the two bound view fields.
        ButterKnife.unbind(this);
    }
}
