/*
 * Shows the topic categories in one list without paging, fetched by a threadCate request with type
 * 0 under tag 1003. initView builds the adapter and sends the first request; pull-to-refresh
 * resends the identical request. Each successful reply replaces the whole list or shows an empty
 * hint, and tapping a row opens TopicTypeDetailsActivity with that category's forum_id.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.TopicTypeDataBean;
import com.tech.galvetec.community.bean.TopicTypeListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.TopicTypeDetailsActivity;
import com.tech.galvetec.ui.adapter.TopicTypeAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class TopicTypeFragment extends BaseFragment implements
         AdapterView.OnItemClickListener{

    private CustomListView customListView;
    private TopicTypeAdapter topicTypeAdapter;
    /**
     * Filled in by TopicTypeFragment$$ViewBinder, so left package-visible.
     */
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_community_content_layout;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView(View view) {
        customListView = (CustomListView) view
                .findViewById(R.id.public_community_customlistview);
        initData();
    }

    private void initData(){
        topicTypeAdapter = new TopicTypeAdapter(getActivity());
        customListView.setAdapter(topicTypeAdapter);
        postRequest(1003, Statics.URL_PHP + "threadCate",new BasicNameValuePair("type","0"));
    }


    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(this);
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resends the same request; with no paging, the reply simply replaces the
                // adapter's data.
                postRequest(1003, Statics.URL_PHP + "threadCate",new BasicNameValuePair("type","0"));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows are offset by one from the adapter list, so position 1 maps to index 0.
        TopicTypeDataBean topicTypeDataBean = topicTypeAdapter.getDataList().get(position - 1);
        Intent intent = new Intent(getActivity(), TopicTypeDetailsActivity.class);
        intent.putExtra("home_topic_type_id", topicTypeDataBean.forum_id);
        startActivity(intent);
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Only the refresh spinner needs closing, since this list has no load-more; the no-network
        // toast shows for any failed tag.
        switch (tag) {
            case 1003:
                customListView.onRefreshComplete();
                break;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1003:
                customListView.onRefreshComplete();
                setRecordListData(jsonResult);
                break;
        }
    }

    private void setRecordListData(String jsonResult) {
        TopicTypeListBean topicTypeListBean = null;
        try {
            topicTypeListBean = JSONObject.parseObject(jsonResult,
                    TopicTypeListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        // A null bean or non-zero status leaves the list and view state untouched; a parse failure
        // has already returned after its toast.
        if (topicTypeListBean != null && topicTypeListBean.status == 0) {
            if (topicTypeListBean.data != null && topicTypeListBean.data.size() > 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Each reply replaces the list; nothing is appended here.
                topicTypeAdapter.setDataList(topicTypeListBean.data);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                noDataTextView.setText("暂无话题分类");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面的启动时间和结束时间必须成对使用，否则会导致无法正确的统计页面时长
         */
        MobclickAgent.onPageStart("TopicTypeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TopicTypeFragment");

    }
}
