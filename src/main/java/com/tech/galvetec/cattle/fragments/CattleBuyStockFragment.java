/*
 * Shows a paged list of stock entries loaded from the "niurenEntrust" endpoint. load sends only
 * pageNum. onHttpSuccess passes the body to setPositionData, which replaces the rows for page 1
 * and appends them for later pages. Refresh resets pageNum to 1, load-more advances it, and a
 * failure steps it back, so pageNum always names the last page that should have arrived. There is
 * no filter argument, so setup only builds the adapter and sends the first request.
 */
package com.tech.galvetec.cattle.fragments;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.adapter.CattleBuyStockAdapter;
import com.tech.galvetec.cattle.bean.CattleBuyStockBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class CattleBuyStockFragment extends BaseFragment {
    /**
     * The 1-based page requested most recently, shared by the refresh, load-more and failure
     * handlers.
     */
    private int pageNum = 1;
    CustomListView listview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    private CattleBuyStockAdapter cattlePeopleAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_divider_listview;
    }

    /**
     * No arguments are read because this list has no filter.
     */
    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        listview.setCanLoadMore(true);
        // The adapter is created before the first load so that setPositionData always has a
        // target.
        cattlePeopleAdapter = new CattleBuyStockAdapter(parentContext);
        listview.setAdapter(cattlePeopleAdapter);
        load();
    }

    @Override
    protected void initListener() {
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and turns load-more back on after a completed list
                // disabled it.
                pageNum = 1;
                listview.setCanLoadMore(true);
                load();
            }
        });
        listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // onHttpFailure steps the counter back. Only pageNum == 1 makes
                // setPositionData replace the rows; any later page appends.
                pageNum++;
                load();
            }
        });
    }

    public void load() {
        // 1189 tags this request so that the callbacks ignore other responses. Only the page
        // number is sent, with no user id.
        postRequest(1189, Statics.URL_PHP + "niurenEntrust",
                new BasicNameValuePair("page", String.valueOf(pageNum)));
    }

    public void refreshData() {
        if (cattlePeopleAdapter != null) {
            // Reloads only when the adapter is empty; a filled list is left alone. The progress
            // dialog shown here is closed in both HTTP callbacks.
            if (cattlePeopleAdapter.getdatas().size() <= 0) {
                pageNum = 1;
                listview.setCanLoadMore(true);
                GalveTecTools.showProgress(parentContext);
                load();
            }
        }
    }

    @Override
    protected void onHttpFailure(int mWhat) {
        super.onHttpFailure(mWhat);
        GalveTecTools.stopProgress();
        // Reverts the load-more step. For example, a failure fetching page 4 leaves pageNum at 3,
        // so the next attempt requests page 4 again; page 1 is never stepped below.
        if (mWhat == 1189 && pageNum > 1) {
            pageNum--;
        }
        alertToast(R.string.error_nonet);
        // Both the refresh and the load-more indicators are ended, since the callback cannot tell
        // which gesture started the request.
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    @Override
    protected void onHttpSuccess(int mWhat, String mStr) {
        super.onHttpSuccess(mWhat, mStr);
        GalveTecTools.stopProgress();
        if (mWhat == 1189) {
            listview.onRefreshComplete();
            listview.onLoadMoreComplete();
            setPositionData(mStr);
        }
    }

    public void setPositionData(String mStr) {
        try {
            CattleBuyStockBean cattlePeopleBuyBean = new Gson().fromJson(mStr, CattleBuyStockBean.class);
            // Status 0 is treated as success; any other status shows info as a toast and hides the
            // footer.
            if (cattlePeopleBuyBean.status == 0) {
                if (cattlePeopleBuyBean.data != null && cattlePeopleBuyBean.data.size() > 0) {
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        cattlePeopleAdapter.setDataList(cattlePeopleBuyBean.data);
                    } else {
                        cattlePeopleAdapter.addDataList(cattlePeopleBuyBean.data);
                    }
                    // Load-more is disabled once the adapter's row count matches count from the
                    // response. For example, 15 + 15 + 3 rows against a count of 33 stop after
                    // page 3.
                    if (cattlePeopleAdapter.getCount() == cattlePeopleBuyBean.count) {
                        listview.setCanLoadMore(false);
                    }
                } else {
                    // Only an empty first page shows the empty state and its hint. An empty later
                    // page just hides the footer.
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有牛人买股");
                    }
                    listview.hiddFooterView();
                }
            } else {
                alertToast(cattlePeopleBuyBean.info);
                listview.hiddFooterView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
