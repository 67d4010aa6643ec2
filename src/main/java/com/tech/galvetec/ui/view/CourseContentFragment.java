/*
 * Lists the courses of one category with pull-to-refresh and paging. The category type comes from
 * the fragment arguments in initUtils, and initView installs a fresh adapter and requests page 1.
 * Refresh, load-more and the parent's page-change call to refreshData all go through requestData,
 * which posts request 1210 with the user id, type and current page. Replies land in setData, which
 * replaces the list on page 1, appends on later pages and stops paging once the adapter holds the
 * server's total count.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.CourseListDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CourseContentAdater;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 课程列表
 */
public class CourseContentFragment extends BaseFragment {

    MultiStateView multiStateView;
    TextView noDataTextView;
    CustomListView publicCustomlistview;

    private CourseContentAdater mAdapter;
    /**
     * Page to request next, starting at 1; load-more raises it before the request, and a failed
     * request lowers it back.
     */
    private int page = 1;
    private String type;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_no_divider_listview;
    }

    @Override
    protected void initUtils() {
        if (getArguments() != null) {
            // Falls back to "1" when the arguments lack a type; with no arguments at all, type
            // stays null.
            type = getArguments().getString("type", "1");
        }
    }

    @Override
    protected void initView(View view) {
        initData();
    }

    private void initData() {
        page = 1;
        publicCustomlistview.setCanLoadMore(true);
        mAdapter = new CourseContentAdater(parentContext);
        publicCustomlistview.setAdapter(mAdapter);
        requestData();
    }

    public void refreshData() {
        //根据列表数据大小处理
        if (mAdapter != null && mAdapter.getData().size() == 0) {
            page = 1;
            publicCustomlistview.setCanLoadMore(true);
            requestData();
        }
    }

    public void requestData() {
        this.postRequest(1210, Statics.URL_PHP + "homeGoodClass",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("type", type),
                new BasicNameValuePair("page", page + ""));
    }

    @Override
    protected void initListener() {
        publicCustomlistview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                publicCustomlistview.setCanLoadMore(true);
                page = 1;
                requestData();
            }
        });
        publicCustomlistview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter moves ahead before the request, so setData sees the page being
                // loaded.
                ++page;
                //获取网络数据
                requestData();
            }
        });
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
        if (requestCode == 1210) {
            // Undoes a load-more increment so the next attempt asks for the same page again.
            if (page > 1) {
                page--;
            }
            publicCustomlistview.onRefreshComplete();
            publicCustomlistview.onLoadMoreComplete();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String data) {
        super.onHttpSuccess(requestCode, data);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1210://获取 课程列表
                // Both loading indicators are reset whatever the reply holds.
                publicCustomlistview.onRefreshComplete();
                publicCustomlistview.onLoadMoreComplete();
                setData(data);
                break;
        }
    }

    public void setData(String data) {
        CourseListDataBean courseListDataBean;
        try {
            courseListDataBean = new Gson().fromJson(data, CourseListDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (courseListDataBean == null) {
            return;
        }
        if (courseListDataBean.status == 0) {
            if (courseListDataBean.data != null && courseListDataBean.data.size() > 0) {
                // Page 1 replaces the list and switches from any empty state to content; later
                // pages append.
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(courseListDataBean.data);
                } else {
                    mAdapter.addDataList(courseListDataBean.data);
                }
                // Stops paging once every item is loaded. For example, a total count of 12 reached
                // on page 1 hides the footer, while reaching it on a later page turns off
                // load-more.
                if (mAdapter.getCount() == courseListDataBean.count) {
                    if (page == 1) {
                        publicCustomlistview.hiddFooterView();
                    } else {
                        publicCustomlistview.setCanLoadMore(false);
                    }
                }
            } else {
                // An empty page 1 shows the empty state; an empty later page only hides the
                // footer.
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无数据");
                }
                publicCustomlistview.hiddFooterView();
            }
        } else {
            // A non-zero status hides the footer and shows the server's info text.
            publicCustomlistview.hiddFooterView();
            alertToast(courseListDataBean.info);
        }
    }
}
