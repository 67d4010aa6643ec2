/*
 * Shows a paged list of competitions whose kind comes from the "competition_type" argument: 0
 * posts to the hot endpoint and 1 to the latest one. initView builds a fresh adapter and requests
 * page 1. Pull-to-refresh resets pageNo to 1 and load-more increments it, and both go through
 * requestUrl. Responses come back under tag 1048, where setListData replaces the rows on page 1,
 * appends them on later pages, and hides the footer once everything is loaded or nothing comes
 * back.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.model.MyCompetitionListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.CompetitionDetailActivity;
import com.tech.galvetec.ui.adapter.CompeAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class AllCompetitionFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private CustomListView customListView;
    private CompeAdapter compeAdapter;
    /**
     * Shared by requestUrl and setListData; setListData reads it to choose between replacing and
     * appending, so it must still hold the requested page when the response arrives.
     */
    private int pageNo = 1;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    //type 从bundle中传递参数,热门大赛(0)，最新大赛(1)
    private int type;

    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_listview;
    }

    @Override
    protected void initUtils() {
        // Defaults to -1 when the argument is missing, in which case requestUrl sends nothing.
        type = getArguments().getInt("competition_type",-1);
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's receiver before the fragment is destroyed; this is skipped when
        // initView never created the adapter.
        if(compeAdapter != null){
            compeAdapter.unRegisterReciver();
        }
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        customListView = (CustomListView) view.findViewById(R.id.public_customlistview);
        initData();
    }

    /**
     * Being public, it can be called again to reset the list: a new adapter replaces the old one
     * and drops the loaded rows before page 1 is fetched.
     */
    public void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        compeAdapter = new CompeAdapter(getActivity(), 1);
        customListView.setAdapter(compeAdapter);
        requestUrl();
    }

    private void requestUrl() {
        MyApplication myApp = MyApplication.getApplication();
        // Both endpoints share tag 1048, so one set of handlers serves either list; any type other
        // than 0 or 1 sends no request.
        if (type == 0) {
            postRequest(1048, Statics.URL_PHP + "hotGroup",
                    new BasicNameValuePair("page", String.valueOf(pageNo)),
                    new BasicNameValuePair("user_id", myApp.getDigitalid()));
        } else if (type == 1) {
            postRequest(1048, Statics.URL_PHP + "group",
                    new BasicNameValuePair("page", String.valueOf(pageNo)),
                    new BasicNameValuePair("user_id", myApp.getDigitalid()));
        }
}
    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(this);
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                requestUrl();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap is ignored while the adapter has no data list.
        if (compeAdapter.getDataList() != null) {
            // 列表头部占一个位置
            MyCompetitionDataBean cg = compeAdapter.getDataList().get(position-1);
            Intent intent = new Intent(getActivity(), CompetitionDetailActivity.class);
            intent.putExtra("cgBean", cg);
            startActivity(intent);
        }
    }
    
    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Ends both the refresh and the load-more indicators and hides the footer, so a failed
        // request leaves no spinner running.
        switch (tag) {
            case 1048:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
        }
        // Shown for every failed tag, not only 1048.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1048:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setListData(jsonResult);
                break;
        }
    }

    /**
     * A parse failure only shows a toast and leaves the current list untouched; a non-zero status
     * only hides the footer.
     */
    private void setListData(String jsonResult) {
        MyCompetitionListBean dataCompetitionListBean;
        try {
            dataCompetitionListBean = JSONObject.parseObject(jsonResult, MyCompetitionListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (dataCompetitionListBean.status == 0) {
            if (dataCompetitionListBean.data != null && dataCompetitionListBean.data.size() > 0) {
                // Page 1 replaces the rows and switches the container to content; later pages
                // append to what is already shown.
                if (pageNo == 1) {
                    // 显示内容
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    compeAdapter.setDataList(dataCompetitionListBean.data);
                } else {
                    compeAdapter.addDataList(dataCompetitionListBean.data);
                }

                // Hides the footer once the adapter holds exactly the server's total count; with
                // count 25, for example, the footer goes when the 25th row arrives.
                if (compeAdapter.getCount() == dataCompetitionListBean.count) {
                    customListView.hiddFooterView();
                }
            }else {
                // An empty first page shows the empty state with a message that depends on type;
                // an empty later page keeps the rows already loaded and just stops paging.
                if (pageNo == 1) {
                    // 显示空数据提示
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    if (type == 0) {
                        noDataTextView.setText("暂无热门大赛，快去参加最新大赛吧");
                    } else {
                        noDataTextView.setText("暂时最新大赛");
                    }
                }
                customListView.hiddFooterView();
            }
        }else{
            customListView.hiddFooterView();
        }
    }

    /**
     * 友盟 自定义页面
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AllCompetitionFragment");
    }

    /**
     * 友盟 自定义页面
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllCompetitionFragment");
    }
}
