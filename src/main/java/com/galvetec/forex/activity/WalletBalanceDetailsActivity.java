/*
 * Shows a paged list of wallet history entries fetched from the pubinterface endpoint. initView
 * sets up the list and adapter and requests page 1. Pull-to-refresh resets to page 1, and
 * load-more increments the page before sending the same request, always tagged 1035. When a reply
 * arrives, the shared page field decides whether the adapter's list is replaced or appended to,
 * and a failed load-more rolls the page back. setData hides the list footer when the server
 * returns no rows or when the adapter holds as many items as the reported count.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.WalletBalanceDetailsAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.WalletBalanceDataBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class WalletBalanceDetailsActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.public_customlistview)
    CustomListView customListView;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    private WalletBalanceDetailsAdapter mAdapter;
    /**
     * The page is 1-based. setData reads it again to choose between replacing and appending, so it
     * must still hold the requested page when the reply arrives.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_title_custom_listview;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("零钱包明细");
        page = 1;
        customListView.setCanLoadMore(true);
        mAdapter = new WalletBalanceDetailsAdapter(this);
        customListView.setAdapter(mAdapter);
        getWalletBalanceDetails();

    }
    private void getWalletBalanceDetails() {
        MyApplication mApp = MyApplication.getApplication();
        postRequest(1035, ApiUrl.MY_BASE_URL + "pubinterface",
                new Param("action", "wallet_histories"),
                new Param("mt4_id", Utils.getForexMT4ID(this)),
                new Param("page", page + ""),
                new Param("user_id", mApp.getDigitalid()));
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and re-enables load-more before asking for data
                // again.
                page = 1;
                customListView.setCanLoadMore(true);
                getWalletBalanceDetails();
            }
        });

        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Incremented before the request so setData treats the reply as an append;
                // onHttpFailure reverts it on failure.
                page++;
                getWalletBalanceDetails();
            }
        });
    }

    @OnClick({R.id.img_callback})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Undoes the load-more increment so the next attempt asks for the same page: if page 3
        // fails, page goes back to 2, and the next load-more retries 3. Page 1 is never
        // decremented.
        if (tag == 1035 && page > 1) {
            page--;
        }
        // Both indicators are ended whichever action started the request.
        customListView.onRefreshComplete();
        customListView.onLoadMoreComplete();
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        customListView.onRefreshComplete();
        customListView.onLoadMoreComplete();
        GalveTecTools.stopProgress();
        switch (tag){
            case 1035:
                setData(jsonResult);
                break;
            default:
                break;
        }
    }

    private void setData(String jsonResult) {
        try {

            WalletBalanceDataBean infobean = new Gson()
                    .fromJson(jsonResult,WalletBalanceDataBean.class);
            // Status 0 is the success case; any other status shows the server's info text and
            // hides the footer.
            if(infobean.status == 0){
                if(infobean.data != null && infobean.data.size() > 0){
                    // Page 1 replaces the adapter contents and switches to the content state;
                    // later pages are appended.
                    if(page == 1){
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mAdapter.setDataList(infobean.data);
                    }else{
                        mAdapter.addDataList(infobean.data);
                    }
                }else{
                    // An empty first page shows the empty state with a hint, while an empty later
                    // page only shows a toast.
                    if(page == 1){
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("暂无零钱明细");
                    }else {
                        alertToast(R.string.error_nulldata);
                    }
                    stopRefresh();
                }
                // Once the adapter's item count equals the server's total, e.g. 20 of 20, the
                // footer is hidden because every item has been loaded.
                if (infobean.count == mAdapter.getCount()){
                    stopRefresh();
                }
            }else {
                stopRefresh();
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            // Parse errors land here, as does a null bean from blank input once its status field
            // is read.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * Hides the list footer; called whenever no further page is expected.
     */
    protected void stopRefresh() {
        customListView.hiddFooterView();
    }

}
