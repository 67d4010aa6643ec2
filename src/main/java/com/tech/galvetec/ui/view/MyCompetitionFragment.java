/*
 * Lists the competitions of one status for the current user, paging through a userGroup request
 * that always uses tag 1041. The status comes from the competition_type argument read in
 * initUtils; initData builds a fresh adapter and asks for page 1, while pull-to-refresh resets
 * pageNo to 1 and load-more increments it before requestUrl sends the same request. Replies land
 * in setListData, which replaces the list on page 1, appends on later pages, and hides the footer
 * once everything has arrived or a page comes back empty.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 我的大赛
 */
public class MyCompetitionFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    /**
     * Page number of the latest request; setListData compares it with 1 to choose between
     * replacing and appending, so it must be set before each request is sent.
     */
    private int pageNo = 1;
    private CustomListView customListView;
    private CompeAdapter compeAdapter;
    private int type;//面板索引    1:未开始；2：进行中 ：3：结束
    /**
     * Assigned directly by MyCompetitionFragment$$ViewBinder, which is why these fields are not
     * private.
     */
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_listview;
    }

    @Override
    protected void initUtils() {
        Bundle bundle = getArguments();
        // getInt falls back to -1 when competition_type is absent; that value is still sent as
        // status and matches none of the empty-list hints in setListData.
        type = bundle.getInt("competition_type",-1);
    }

    @Override
    public void onDestroy() {
        if (compeAdapter != null) {
            // The null check covers a destroy before initView has built an adapter.
            compeAdapter.unRegisterReciver();
        }
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        customListView = (CustomListView) view
                .findViewById(R.id.public_customlistview);
        initData();

    }

    public void initData(){

        MyApplication myApp = MyApplication.getApplication();

        pageNo = 1;
        // Replaces any earlier adapter, so rows from a previous load are dropped before page 1
        // arrives.
        compeAdapter = new CompeAdapter(MyApplication.mContext,2);
        customListView.setAdapter(compeAdapter);
        customListView.setCanLoadMore(true);
        postRequest(1041,Statics.URL_PHP +"userGroup"
                ,
                new BasicNameValuePair("page", String.valueOf(pageNo)),
                new BasicNameValuePair("status", type+""),
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }

    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(this);
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1 and re-enables load-more, so the reply replaces the
                // list instead of appending.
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

    private void requestUrl(){

        MyApplication myApp = MyApplication.getApplication();

        postRequest(1041,Statics.URL_PHP +"userGroup"
                ,
                new BasicNameValuePair("page", String.valueOf(pageNo)),
                new BasicNameValuePair("status", type+""),
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (compeAdapter.getDataList() != null) {
            // position is shifted by one from the adapter list: the first data row arrives as
            // position 1 and maps to index 0.
            MyCompetitionDataBean cg =compeAdapter.getDataList().get(position-1);
            Intent intent = new Intent(getActivity(),
                    CompetitionDetailActivity.class);
            intent.putExtra("cgBean", cg);
            startActivity(intent);
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Either spinner may be active, so both are completed and the footer hidden; the
        // no-network toast then shows for every failed tag.
        switch (tag) {
            case 1041:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1041:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setListData(jsonResult);
                break;
        }
    }

    private void setListData(String jsonResult) {
        MyCompetitionListBean dataCompetitionListBean = null;
        try {
            dataCompetitionListBean = JSONObject.parseObject(jsonResult,
                    MyCompetitionListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        // status 0 means success; any other status only hides the footer and leaves the rows and
        // view state as they were.
        if (dataCompetitionListBean.status == 0) {
            if (dataCompetitionListBean.data != null && dataCompetitionListBean.data.size() > 0) {
                // pageNo 1 (first load or refresh) switches to content and replaces the rows;
                // later pages append.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    compeAdapter.setDataList(dataCompetitionListBean.data);
                } else {
                    compeAdapter.addDataList(dataCompetitionListBean.data);
                }
                // The footer hides once the adapter holds as many rows as the server's count, e.g.
                // count 25 and 25 rows after the latest page.
                if (compeAdapter.getCount() == dataCompetitionListBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                // An empty first page shows the empty state with a hint for type 1, 2 or 3 (other
                // values keep the old text); an empty later page only hides the footer.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    if(type==1){
                        noDataTextView.setText("暂无未开始的大赛，快去参加大赛吧");
                    }else if(type==2){
                        noDataTextView.setText("暂无进行中的大赛，快去参加大赛吧");
                    }else if(type==3){
                        noDataTextView.setText("暂无已结束的大赛，快去参加大赛吧");
                    }
                }
                customListView.hiddFooterView();
            }
        } else {
            customListView.hiddFooterView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面的启动时间和结束时间必须成对使用，否则会导致无法正确的统计页面时长
         */
        MobclickAgent.onPageStart("MyCompetitionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCompetitionFragment");

    }
}
