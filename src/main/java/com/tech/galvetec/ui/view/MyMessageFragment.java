/*
 * Shows a paged list of community notices for the current user. The initial load, pull-to-refresh
 * and load-more all post request code 1008 with the user id and pageNo. onHttpSuccess or
 * onHttpFailure then settles the list's refresh and load-more states for that code. Parsed rows
 * replace the list on page 1 and are appended on later pages, while the state view switches
 * between content and empty.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.MyMessageListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyMessageAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * @description : 我的消息
 */
public class MyMessageFragment extends BaseFragment {
    private CustomListView customListView;
    private MyMessageAdapter messageAdapter;
    MultiStateView multiStateView;
    TextView noDataTextView;
    /**
     * The 1-based page of the latest request. initData and refresh reset it to 1, load-more raises
     * it, and only a network failure lowers it again.
     */
    private int pageNo = 1;

    @Override
    protected void initView(View view) {
        // Looked up by hand, unlike multiStateView and noDataTextView, which come from the view
        // binder.
        customListView = (CustomListView) view.findViewById(R.id.public_customlistview);
        initData();
    }

    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        // A new adapter is attached on each call, so any earlier rows are dropped.
        messageAdapter = new MyMessageAdapter(getActivity());
        customListView.setAdapter(messageAdapter);
        postRequest(1008, Statics.URL_PHP + "myNotice", new BasicNameValuePair("user_id", MyApplication.digitalid), new BasicNameValuePair("page", String.valueOf(pageNo)));
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                customListView.setCanLoadMore(true);
                postRequest(1008, Statics.URL_PHP + "myNotice", new BasicNameValuePair("user_id", MyApplication.digitalid), new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the response handler sees the page it asked
                // for.
                pageNo++;
                postRequest(1008, Statics.URL_PHP + "myNotice", new BasicNameValuePair("user_id", MyApplication.digitalid), new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        if (requestCode == 1008) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            // Undoes the load-more increment so the next load-more asks for the same page again:
            // pageNo 2 becomes 3, the request fails, and it drops back to 2. Page 1 is never
            // lowered.
            if (pageNo > 1) {
                pageNo--;
            }
        }
        // Shown for failures of every request code, not only 1008.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        if (requestCode == 1008) {
            // Both states are ended because code 1008 serves refresh and load-more alike, and the
            // response does not say which one started it.
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            setRecordListData(result);
        }
    }

    private void setRecordListData(String result) {
        MyMessageListBean messageListBean;
        try {
            messageListBean = JSONObject.parseObject(result, MyMessageListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (messageListBean == null) {
            alertToast(R.string.error_json);
            return;
        }
        // Only status 0 counts as success; any other status just hides the footer, with no message
        // and pageNo unchanged.
        if (messageListBean.status == 0) {
            if (messageListBean.data != null && messageListBean.data.size() > 0) {
                if (pageNo == 1) {
                    // 0: content state
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    messageAdapter.setDataList(messageListBean.data);
                } else {
                    messageAdapter.addDataList(messageListBean.data);
                }
                // Hides the footer once every row the server counts is loaded, e.g. count 25 and
                // 25 rows in the adapter.
                if (messageAdapter.getCount() == messageListBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                if (pageNo == 1) {
                    // 2: empty state
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有社区消息");
                }
                // An empty page ends paging, whether it is the first page or a later one.
                customListView.hiddFooterView();
            }
        } else {
            customListView.hiddFooterView();
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_no_divider_listview;
    }
}
