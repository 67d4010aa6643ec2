/*
 * Shows the posts of the user in MyApplication.digitalid in a list that supports pull-to-refresh
 * and loading further pages. Page one is requested with code 1006 on start, on pull-down and when
 * a PublicStringEvent with key Const.UPDATE_REPLY_INVITATION arrives. Later pages use code 1007,
 * with pageNo raised before each request. Both codes hit the same endpoint with the same
 * parameters. pageNo is the shared state that decides whether a reply replaces or extends the
 * adapter's rows. The EventBus registration made in initUtils is removed in onDestroy.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.community.bean.NewTopicListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CommunityReplyAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class ReplyFragment extends BaseFragment {

    private CustomListView customListView;
    /**
     * Last page requested: reset to 1 by initData and refresh, raised before each load-more, and
     * lowered again when a request fails while above 1.
     */
    private int pageNo = 1;
    private CommunityReplyAdapter replyAdapter;
    /**
     * These fields are package-private so the binder can assign them.
     */
    MultiStateView multiStateView;
    TextView noDataTextView;

    @Override
    protected void initUtils() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(PublicStringEvent publicStringEvent) {
        String key = publicStringEvent.getKey();
        if (Const.UPDATE_REPLY_INVITATION.equals(key)) {
            initData();
        }
    }

    @Override
    protected void initView(View view) {
        customListView = (CustomListView) view.findViewById(R.id.public_customlistview);
        initData();
    }

    /**
     * A new adapter is set on each call, so rows already shown disappear until the page-one reply
     * fills it. customListView must already be found, which initView does just before calling
     * this.
     */
    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        replyAdapter = new CommunityReplyAdapter(getActivity());
        customListView.setAdapter(replyAdapter);
        postRequest(1006, Statics.URL_PHP + "myPost",
                new BasicNameValuePair("user_id", MyApplication.digitalid),
                new BasicNameValuePair("page", String.valueOf(pageNo)));
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Load-more is enabled again because an earlier short or empty page may have
                // hidden the footer.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                postRequest(1006, Statics.URL_PHP + "myPost",
                        new BasicNameValuePair("user_id", MyApplication.digitalid),
                        new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Raised before sending, so the 1007 reply passes the pageNo > 1 check in
                // onHttpSuccess.
                pageNo++;
                postRequest(1007, Statics.URL_PHP + "myPost",
                        new BasicNameValuePair("user_id", MyApplication.digitalid),
                        new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Both completion calls run for page one (1006, refresh) and load-more (1007).
        if (requestCode == 1006 || requestCode == 1007) {
            // Example: a load-more for page 3 fails, so pageNo goes back to 2 and the next
            // load-more asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            customListView.hiddFooterView();
        }
        // The no-network toast is shown for every failed request code.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        // A load-more reply that comes after a refresh went back to page one is dropped.
        if (requestCode == 1006 || (requestCode == 1007 && pageNo > 1)) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            setRecordListData(json);
        }
    }

    /**
     * Turns a page reply into adapter rows and decides whether more pages remain by hiding the
     * footer.
     */
    private void setRecordListData(String json) {
        NewTopicListBean topicListBean = null;
        try {
            // On a parse error the list and footer stay as they are; only the JSON error toast is
            // shown.
            topicListBean = JSONObject.parseObject(json, NewTopicListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (topicListBean != null && topicListBean.status == 0) {
            if (topicListBean.data != null && topicListBean.data.size() > 0) {
                // Page one replaces the adapter's rows and shows the content state; later pages
                // append.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    replyAdapter.setDataList(topicListBean.data);
                } else {
                    replyAdapter.addDataList(topicListBean.data);
                }
                // Only an exact match hides the footer. Example: if the server reports count 25
                // and the adapter holds 25 rows after an append, loading stops.
                if (replyAdapter.getCount() == topicListBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                // An empty later page keeps the rows already shown and only ends loading; an empty
                // first page switches to the empty state with a hint.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有回帖");
                }
                customListView.hiddFooterView();
            }
        } else {
            // A non-zero status ends loading without a message.
            customListView.hiddFooterView();
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_no_divider_listview;
    }

}
