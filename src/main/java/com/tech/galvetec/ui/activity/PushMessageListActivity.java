/*
 * Shows a paged list of system push messages for the current user. initView builds the adapter,
 * attaches it to the CustomListView and issues the first load, while initListener resets or
 * advances the shared page counter before each further load. Every list request uses code 1018, so
 * onHttpSuccess and onHttpFailure end the refresh and load-more indicators for it. getPushMsgJson
 * then either replaces or appends the adapter data, depending on whether page is 1.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.SystemPushListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyPushNewsAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.http.message.BasicNameValuePair;

/**
 * @des 系统推送消息列表
 */
public class PushMessageListActivity extends BaseActivity implements View.OnClickListener {
    int _talking_data_codeless_plugin_modified;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;
    /**
     * Assigned in getContentViewResourceId and read in initView when the adapter is built.
     */
    private Context mContext;
    private CustomListView cl_pushnew;
    /**
     * 1-based page counter: refresh sets it back to 1, load-more increments it before the request,
     * and getPushMsgJson checks it to choose between replacing and appending.
     */
    private int page = 1;
    public MyPushNewsAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {
        mContext = this;
        return R.layout.activity_push_message_list;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView img_callback = (ImageView) findViewById(R.id.img_callback);
        cl_pushnew = (CustomListView) findViewById(R.id.public_customlistview);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("系统推送");
        mAdapter = new MyPushNewsAdapter(mContext);
        cl_pushnew.setAdapter(mAdapter);
        cl_pushnew.setCanLoadMore(true);
        img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        load();
    }

    /**
     * Posts user_id and the current page to the pushwidelog endpoint under request code 1018; the
     * reply arrives in onHttpSuccess or onHttpFailure.
     */
    private void load() {
        MyApplication app = MyApplication.getApplication();
        postRequest(1018,
                Statics.URL_PHP + "pushwidelog",
                new BasicNameValuePair("user_id",
                        app.getDigitalid()),
                new BasicNameValuePair("page", page + ""));
    }

    @Override
    protected void initListener() {
        cl_pushnew.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            public void onRefresh() {
                // Refresh starts again from page 1 and re-enables load-more so paging can continue
                // after a refresh.
                page = 1;
                cl_pushnew.setCanLoadMore(true);
                load();
            }
        });

        cl_pushnew.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            public void onLoadMore() {
                page++;
                load();
            }
        });
    }

    @Override
    protected void onHttpStart(int reqCode) {
        super.onHttpStart(reqCode);
    }

    @Override
    protected void onHttpFailure(int reqCode) {
        // Both indicators are ended because either a refresh or a load-more may have started this
        // request; the footer is hidden as well.
        if (reqCode == 1018) {
            cl_pushnew.onRefreshComplete();
            cl_pushnew.onLoadMoreComplete();
            cl_pushnew.hiddFooterView();
        }
        alertToast(R.string.error_nonet);
        super.onHttpFailure(reqCode);
    }


    @Override
    protected void onHttpSuccess(int reqCode, String jsonStr) {
        if (reqCode == 1018) {
            cl_pushnew.onRefreshComplete();
            cl_pushnew.onLoadMoreComplete();
            getPushMsgJson(jsonStr);
        }
        super.onHttpSuccess(reqCode, jsonStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }

    /**
     * 获取推送的消息
     *
     * @param josonStr
     */
    public void getPushMsgJson(String josonStr) {
        // A parse exception or a null result shows error_json and returns, leaving the list
        // unchanged.
        SystemPushListBean systemPushListBean = null;
        try {
            systemPushListBean = JSONObject.parseObject(josonStr, SystemPushListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (systemPushListBean == null) {
            alertToast(R.string.error_json);
            return;
        }
        // Status 0 is the only success case; any other status hides the footer and shows
        // error_json.
        if (0 == systemPushListBean.status) {
            if (systemPushListBean.data != null && systemPushListBean.data.size() > 0) {
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(systemPushListBean.data);
                } else {
                    mAdapter.addDataList(systemPushListBean.data);
                }
                // The footer is hidden once the adapter holds as many items as the reported total;
                // e.g. with count 25 and pages of 10, pages 1, 2 and 3 give 10, 20 and 25 items,
                // and only the third hides it.
                if (mAdapter.getCount() == systemPushListBean.count) {
                    cl_pushnew.hiddFooterView();
                }
            } else {
                // An empty first page switches to the empty state with a hint text, while an empty
                // later page only shows a toast; both cases hide the footer.
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有系统推送消息");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                cl_pushnew.hiddFooterView();
            }

        } else {
            cl_pushnew.hiddFooterView();
            alertToast(R.string.error_json);
        }
    }
}
