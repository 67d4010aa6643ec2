/*
 * Shows a paged list of stocks filtered by a type taken from the fragment arguments. load posts
 * the current pageNum and the filter to the "niugu" endpoint, and onHttpSuccess hands the body to
 * setPositionData. setPositionData replaces the rows on page 1, appends them on later pages, and
 * turns off load-more once the adapter holds the reported total. pageNum is shared by the refresh,
 * load-more and failure paths. initUtils must set type before initView builds the adapter and
 * sends the first request.
 */
package com.tech.galvetec.cattle.fragments;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.adapter.BuyOrSellMoreAdapter;
import com.tech.galvetec.cattle.bean.BuySellMoreBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class CattleBuySellOrRankFragment extends BaseFragment {
    /**
     * type defaults to 1 when arguments exist and selects the filter in load. pageNum is the
     * 1-based page of the latest request.
     */
    private int type, pageNum = 1;
    CustomListView listview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    private BuyOrSellMoreAdapter cattlePeopleAdapter;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_divider_listview;
    }

    @Override
    protected void initUtils() {
        // With no arguments at all, type stays 0, so load sends an empty type value.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    protected void initView(View view) {
        listview.setCanLoadMore(true);
        // The adapter takes type at construction, so a later change to type does not reach it.
        cattlePeopleAdapter = new BuyOrSellMoreAdapter(parentContext,type);
        listview.setAdapter(cattlePeopleAdapter);
        load();
    }

    @Override
    protected void initListener() {
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and re-enables load-more, which a fully loaded list
                // may have switched off.
                pageNum = 1;
                listview.setCanLoadMore(true);
                load();
            }
        });
        listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request and onHttpFailure steps it back.
                // Only pageNum == 1 makes setPositionData replace the rows instead of appending.
                pageNum++;
                load();
            }
        });
    }

    public void load() {
        String typeStr = "";
        // Values 1, 2 and 3 map to buy, sell and heavy. Any other value leaves the parameter
        // empty.
        if (type == 1) {
            typeStr = "buy";
        } else if (type == 2) {
            typeStr = "sell";
        } else if (type == 3) {
            typeStr = "heavy";
        }
        // 1190 tags this request, so the success and failure callbacks react only to their own
        // response. The user id is sent along with the filter and page.
        postRequest(1190, Statics.URL_PHP + "niugu",
                new BasicNameValuePair("user_id",MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("type",typeStr),
                new BasicNameValuePair("page",String.valueOf(pageNum)));
    }
    public void refreshData() {
        if (cattlePeopleAdapter != null) {
            // Reloads only while the adapter holds no rows, so calling this on a filled list does
            // nothing. The progress dialog it opens is closed by either HTTP callback.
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
        // Undoes the step made by onLoadMore. For example, a failed request for page 3 leaves
        // pageNum at 2, so the next load-more asks for page 3 again; page 1 is never stepped
        // below.
        if (mWhat == 1190 && pageNum > 1) {
            pageNum--;
        }
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
        // Both indicators are ended because either a refresh or a load-more may have started the
        // request.
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    @Override
    protected void onHttpSuccess(int mWhat, String mStr) {
        super.onHttpSuccess(mWhat, mStr);
        GalveTecTools.stopProgress();
        if (mWhat == 1190) {
            listview.onRefreshComplete();
            listview.onLoadMoreComplete();
            setPositionData(mStr);
        }
    }
    public void setPositionData(String mStr) {
        try {
            BuySellMoreBean cattlePeopleBuyBean = new Gson().fromJson(mStr, BuySellMoreBean.class);
            // Status 0 means success; any other status shows info as a toast.
            if (cattlePeopleBuyBean.status == 0) {
                if (cattlePeopleBuyBean.data != null && cattlePeopleBuyBean.data.size() > 0) {
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        cattlePeopleAdapter.setDataList(cattlePeopleBuyBean.data);
                    } else {
                        cattlePeopleAdapter.addDataList(cattlePeopleBuyBean.data);
                    }
                    // Load-more stops once the row count equals the total in the response. For
                    // example, pages of 20, 20 and 5 rows against a count of 45 stop after the
                    // third page.
                    if (cattlePeopleAdapter.getCount() == cattlePeopleBuyBean.count) {
                        listview.setCanLoadMore(false);
                    }
                } else {
                    // An empty first page switches to the empty state with a hint. An empty later
                    // page only hides the footer and keeps the rows already shown.
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有牛股");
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
