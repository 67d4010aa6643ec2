/*
 * Shows the post feed for the people the logged-in user follows, paged from the followThread
 * endpoint, or, when the response marks that the user follows nobody, a grid of suggested people
 * to tick and follow. initView loads page 1; pull-to-refresh and load-more reuse request code
 * 1009, and onHttpSuccess routes that code to setRecordListData, which picks the grid or the feed.
 * The follow text view joins the ticked ids into one onekeyconcern request (code 2007), and a
 * success there restarts the feed. pageNo is shared by the listeners and the response handlers,
 * which step it back when a later page fails.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.community.bean.AttentionListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CommunityAttentionAdapter;
import com.tech.galvetec.ui.adapter.CommunityNoPeopleAttentionAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;

import org.apache.http.message.BasicNameValuePair;

/**
 * Description:我关注牛人
 */

public class MyAttentionFragment extends BaseFragment {

    /**
     * Filled by the view binder before use; customListView is not among the bound fields.
     */
    MultiStateView multiStateView;
    TextView noDataTextView;
    private CustomListView customListView;
    MyGridView gridView;
    TextView tvAddToAttention;
    ScrollView scrollViewNoChoose;
    /**
     * One-based page of the feed request in flight or last loaded; raised before a load-more
     * request and lowered again if that page fails.
     */
    private int pageNo = 1;

    private CommunityAttentionAdapter attentionAdapter;
    private CommunityNoPeopleAttentionAdapter noPeopleAttentionAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_community_my_attention;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView(View view) {
        // Must be assigned before initData, which sets its adapter and load-more flag straight
        // away.
        customListView = (CustomListView) view.findViewById(R.id.public_customlistview);
        initData();
    }

    /**
     * A new adapter is created on each call, so reloading after a follow replaces the old rows
     * instead of appending to them.
     */
    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        attentionAdapter = new CommunityAttentionAdapter(getActivity());
        customListView.setAdapter(attentionAdapter);
        postRequest(1009, Statics.URL_PHP + "followThread",
                new BasicNameValuePair("user_id", MyApplication.digitalid),
                new BasicNameValuePair("page", String.valueOf(pageNo)));
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the existing adapter; the page-1 response then replaces its rows
                // through setDataList.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                postRequest(1009, Statics.URL_PHP + "followThread",
                        new BasicNameValuePair("user_id", MyApplication.digitalid),
                        new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });

        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before posting, so after two loaded pages this asks for page 3;
                // a failed response sets it back to 2.
                pageNo++;
                postRequest(1009, Statics.URL_PHP + "followThread",
                        new BasicNameValuePair("user_id", MyApplication.digitalid),
                        new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_community_my_attention_all:
                MyApplication application = MyApplication.getApplication();
                // Nothing is sent unless isGoLoginActivity returns true for the hosting activity.
                if (application.isGoLoginActivity((Activity) parentContext)) {
                    // The check only passes while the suggestion grid has been filled; with no
                    // suggestions loaded, a tap does nothing.
                    if (noPeopleAttentionAdapter != null && noPeopleAttentionAdapter.getDataList().size() > 0) {
                        // Builds a comma-terminated id list, for example ticked ids 12 and 34 give
                        // "12,34,", and the substring below cuts at the last comma to send
                        // "12,34".
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < noPeopleAttentionAdapter.getDataList().size(); i++) {
                            if (noPeopleAttentionAdapter.getDataList().get(i).isCheck) {
                                sb.append(noPeopleAttentionAdapter.getDataList().get(i).user_id + ",");
                            }
                        }
                        // An empty builder means no row is ticked, so a prompt toast is shown
                        // instead of a request.
                        if (!TextUtils.isEmpty(sb.toString().trim())) {
                            int index = sb.toString().trim().lastIndexOf(",");
                            requestAddPeople(sb.toString().trim().substring(0, index));
                        } else {
                            alertToast("请选择关注牛人");
                        }
                    }
                }
                break;
        }
    }

    private void requestAddPeople(String concern_ids) {
        MyApplication application = MyApplication.getApplication();
        GalveTecTools.showProgress(parentContext);
        // Uses code 2007 so onHttpSuccess and onHttpFailure can tell this follow request apart
        // from the feed request 1009.
        postRequest(2007, Statics.URL_PHP + "onekeyconcern",
                new BasicNameValuePair("concer_users", concern_ids),
                new BasicNameValuePair("user_name", application.getUserName()),
                new BasicNameValuePair("user_id", application.getDigitalid()));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        switch (requestCode) {

            // Both indicators are stopped since the failed request may have been a refresh or a
            // load-more, and pageNo is stepped back so the next load-more asks for the same page
            // again.
            case 1009:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                if (pageNo > 1) {
                    pageNo--;
                }
                break;
            case 2007:
                GalveTecTools.stopProgress();
                break;
        }
        // The network-error toast is shown for every request code, after the per-code cleanup.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);

        switch (requestCode) {

            case 1009:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(result);
                break;

            case 2007:
                GalveTecTools.stopProgress();
                try {
                    Gson gson = new Gson();
                    BaseResultBean resultBean = gson.fromJson(result, BaseResultBean.class);
                    // Status 0 counts as success; initData then resets to page 1 with a fresh
                    // adapter, so the next response decides again between the grid and the feed.
                    // The server message is shown in either case.
                    if (resultBean.status == 0) {
                        initData();
                    }
                    alertToast(resultBean.info);
                } catch (Exception e) {
                    alertToast(R.string.error_json);
                }
                break;
        }
    }

    private void setRecordListData(String result) {
        AttentionListBean attentionBean = null;
        try {
            // A parse failure shows the JSON error toast and returns before any view is changed.
            attentionBean = JSONObject.parseObject(result, AttentionListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }

        if (attentionBean.status == 0) {
            // When isconcer is 0 the data rows fill the suggestion grid, with a new adapter each
            // time so earlier ticks are dropped; the feed adapter is left untouched.
            if (attentionBean.isconcer == 0) {
                scrollViewNoChoose.setVisibility(View.VISIBLE);
                noPeopleAttentionAdapter = new CommunityNoPeopleAttentionAdapter(parentContext);
                gridView.setAdapter(noPeopleAttentionAdapter);
                noPeopleAttentionAdapter.setDataList(attentionBean.data);
            } else {
                if (attentionBean.data != null && attentionBean.data.size() > 0) {
                    scrollViewNoChoose.setVisibility(View.GONE);
                    // Page 1 replaces the feed rows and switches the state view to content; later
                    // pages append.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        attentionAdapter.setDataList(attentionBean.data);
                    } else {
                        attentionAdapter.addDataList(attentionBean.data);
                    }
                    // count is the server's total, so load-more is turned off once every row is
                    // shown, for example a count of 25 reached after rows of 10, 10 and 5.
                    if (attentionAdapter.getCount() == attentionBean.count) {
                        customListView.setCanLoadMore(false);
                    }
                } else {
                    // An empty first page shows the empty state with a hint text; an empty later
                    // page only hides the footer and leaves pageNo unchanged.
                    if (pageNo == 1) {
                        scrollViewNoChoose.setVisibility(View.GONE);
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有关注牛人的动态");
                    }
                    customListView.hiddFooterView();
                }
            }
        } else {
            // A non-zero status is handled like a failed page: pageNo is stepped back for pages
            // after the first and the footer is hidden.
            if (pageNo > 1) {
                pageNo--;
            }
            customListView.hiddFooterView();
        }
    }
}
