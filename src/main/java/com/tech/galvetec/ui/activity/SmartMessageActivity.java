/*
 * Shows the user's smart notice messages in a paged, pull-to-refresh list.
 * SmartMessageActivity$$ViewBinder assigns the views. initView sets the title and starts page 1,
 * and refresh and load-more reuse requestMessageData with the shared page field. Replies to
 * request 1183 go to setData, which switches the MultiStateView between content and empty and
 * replaces or appends adapter rows.
 */
package com.tech.galvetec.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeBottomMessageBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.SmartMessageAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class SmartMessageActivity extends BaseActivity {
    /**
     * These fields are package-private so the view binder can assign them.
     */
    ImageView imgCallback;

    TextView tvTitle;

    MultiStateView multiStateView;

    TextView noDataTextView;

    CustomListView publicCustomlistview;

    private SmartMessageAdapter mAdapter;

    private int page = 1;

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("智能提醒");

        initData();
    }

    /**
     * Creates a new adapter on each call and asks for page 1.
     */
    private void initData() {
        page = 1;
        publicCustomlistview.setCanLoadMore(true);
        mAdapter = new SmartMessageAdapter(this);
        publicCustomlistview.setAdapter(mAdapter);

        requestMessageData();
    }

    public void requestMessageData(){
        // Sends the application's digital id as user_id, together with the current page.
        postRequest(1183,
                Statics.URL_PHP+"smartNotice",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("page", String.valueOf(page)));

    }

    @Override
    protected void initListener() {
        publicCustomlistview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                publicCustomlistview.setCanLoadMore(true);
                page = 1;
                requestMessageData();

            }
        });
        publicCustomlistview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                requestMessageData();
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_smart_message;
    }

    @Override
    protected void onHttpFailure(int requestId) {
        super.onHttpFailure(requestId);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
        if (requestId == 1183) {
            // Rolls back the page++ of a failed load-more so that page is asked for again. The
            // spinners and footer are stopped on any failure of this request.
            if (page > 1) {
                page--;
            }
            publicCustomlistview.onRefreshComplete();
            publicCustomlistview.onLoadMoreComplete();
            publicCustomlistview.hiddFooterView();
        }
    }

    @Override
    protected void onHttpSuccess(int requestId, String response) {
        super.onHttpSuccess(requestId, response);
        GalveTecTools.stopProgress();
        if (requestId == 1183) {
            publicCustomlistview.onRefreshComplete();
            publicCustomlistview.onLoadMoreComplete();
            setData(response);
        }

    }

    public void setData(String json){
        HomeBottomMessageBean bean;
        try {
            bean = new Gson().fromJson(json,HomeBottomMessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Gson returns null for an empty reply. Returning here leaves the footer as it is.
        if (bean == null) {
            return;
        }
        if (bean.status == 0){
            if (bean.data != null && bean.data.size()>0) {
                if (page == 1) {
                    // The content state is set only on page 1, since later pages are only loaded
                    // after content is already shown.
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(bean.data);
                } else {
                    mAdapter.addDataList(bean.data);
                }
                // Load-more is turned off once the row count equals the server's count.
                if (mAdapter.getCount() == bean.count){
                    publicCustomlistview.setCanLoadMore(false);
                }
            }else{
                // An empty first page switches to the empty state. An empty later page only shows
                // a toast and keeps the existing rows.
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有数据");
                }else{
                    alertToast("当前没有更多数据");
                }
                publicCustomlistview.hiddFooterView();
            }
        }else{
            publicCustomlistview.hiddFooterView();
            alertToast(bean.info);
        }
    }
}
