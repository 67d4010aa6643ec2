/*
 * Lists a competition group's announcements page by page and opens a tapped one in
 * PushWebActivity. The group id comes from the "group_id" extra. load posts request 1126 with the
 * current page; refresh resets the page to 1 and load-more increments it. onHttpSuccess stops the
 * indicators and hands the body to setData, which replaces the adapter's contents on page 1 and
 * appends on later pages. setData hides the footer when a page is empty, when the list reaches the
 * server's count, or when the server reports an error.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.model.GroupNoticeBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.GroupNoticeAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.http.message.BasicNameValuePair;

public class CompetitionNoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Context mContext;
    private CustomListView cl_com_notice_list;
    /**
     * One-based page number that setData reads to choose between replacing and appending.
     */
    private int page = 1;
    public GroupNoticeAdapter mAdapter;
    private String group_id = "";

    @Override
    protected void initUtils() {
        // May be null or empty; load checks this before each request.
        group_id = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initView() {
        mContext = CompetitionNoticeActivity.this;
        TextView tv_title;
        tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView img_callback = (ImageView) findViewById(R.id.img_callback);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("大赛公告");
        cl_com_notice_list = (CustomListView) findViewById(R.id.cl_com_notice_list);

        mAdapter = new GroupNoticeAdapter(mContext);
        cl_com_notice_list.setAdapter(mAdapter);
        // The item-click and back listeners are set here in initView, while initListener sets only
        // the refresh and load-more listeners.
        cl_com_notice_list.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));
        // First request, with page still at its initial value of 1.
        load();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_competition_notice;
    }

    @Override
    protected void initListener() {
        cl_com_notice_list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                cl_com_notice_list.setCanLoadMore(true);
                load();
            }
        });
        cl_com_notice_list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                load();
            }
        });
    }

    private void load() {
        // With no group id, the error toast is shown and no request is sent.
        if (TextUtils.isEmpty(group_id)) {
            alertToast(R.string.error_param);
        } else {
            postRequest(1126, Statics.URL_PHP + "groupNotice", new BasicNameValuePair("page", page + ""), new BasicNameValuePair("group_id", group_id));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter.getdatas() == null || mAdapter.getdatas().size() == 0) {
            return;
        }
        // Position 0 is the list's leading row and has no notice behind it.
        if (position <= 0) {
            return;
        }
        Intent intent = new Intent(mContext, PushWebActivity.class);
        Bundle bundle = new Bundle();
        // position - 1 maps a list position to an adapter index, so position 1 opens the first
        // notice.
        bundle.putString("url", mAdapter.getdatas().get(position - 1).url);
        bundle.putString("title", mAdapter.getdatas().get(position - 1).title);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected void onHttpSuccess(int requestCode, String tag) {
        // This activity's handling runs before the superclass call.
        if (requestCode == 1126) {
            cl_com_notice_list.onRefreshComplete();
            cl_com_notice_list.onLoadMoreComplete();
            setData(tag, requestCode);
        }
        super.onHttpSuccess(requestCode, tag);
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // The network-error toast is shown for every failed request, not only for 1126.
        alertToast(R.string.error_nonet);
        if (requestCode == 1126) {
            cl_com_notice_list.onRefreshComplete();
            cl_com_notice_list.onLoadMoreComplete();
            cl_com_notice_list.hiddFooterView();
        }
        super.onHttpFailure(requestCode);
    }

    public void setData(String tag, int requestcode) {
        GroupNoticeBean bean;
        try {
            // If the body cannot be parsed, the method returns with no toast; the indicators were
            // already stopped in onHttpSuccess.
            bean = new Gson().fromJson(tag, GroupNoticeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (bean.status == 0) {
            if (bean.data != null && bean.data.size() > 0) {
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(bean.data);
                } else {
                    mAdapter.addDataList(bean.data);
                }
            } else {
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有大赛公告");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
            // Runs after both branches. For example, with bean.count 12 and 12 rows in the
            // adapter, the footer is hidden and no further page is requested.
            if (mAdapter.getCount() == bean.count) {
                stopRefresh();
            }

        } else {
            stopRefresh();
            // On a non-zero status, the server's info message is shown.
            alertToast(bean.info);
        }
    }

    /**
     * Only hides the load-more footer; the refresh indicators are stopped separately in the HTTP
     * callbacks.
     */
    protected void stopRefresh() {
        cl_com_notice_list.hiddFooterView();
    }

    /**
     * Assigned by the view binder and used only in setData.
     */
    MultiStateView multiStateView;
    TextView noDataTextView;

}
