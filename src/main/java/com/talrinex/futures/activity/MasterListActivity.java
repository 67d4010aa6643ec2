/*
 * Shows a ranking list of top traders fetched from the server in a pull-to-refresh list. initView
 * finds the views and configures the list, and initListener wires the back button and a refresh
 * listener, then starts a refresh that posts request 1002. The reply comes back through
 * onHttpSuccess or onHttpFailure, and both end the refresh animation. On success setMasterList
 * parses the JSON and switches the MultiStateView between content and an empty hint. Load-more is
 * turned off, so the list only reloads through pull-to-refresh.
 */
package com.talrinex.futures.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.MasterAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.model.MasterListBean;
import com.talrinex.futures.network.http.Param;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 高手排行
 */
public class MasterListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgCallback;
    private TextView tvTitle;
    private ImageView ivRight;
    private LRecyclerView recyclerView;
    /**
     * Wraps mDataAdapter so LRecyclerView can add its refresh header and footer; rows are fed
     * through mDataAdapter, not through this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MasterAdapter mDataAdapter;
    private MultiStateView multiStateView;
    private TextView noDataTextView;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_master_list;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        noDataTextView = (TextView) findViewById(R.id.text_no_data_hint);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("高手排行");
        initRecyclerView();
    }

    private void getMasterList(){
        // Request code 1002 is what onHttpSuccess matches on to route this reply to setMasterList;
        // the body carries type=1.
        postRequest(1002, ApiUrl.MY_BASE_URL + "master_list", new Param("type", "1"));
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Registered before refresh() below so that the automatic first refresh reaches
        // getMasterList.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMasterList();
            }
        });
        //进入页面时自动刷新加载数据
        recyclerView.refresh();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        //创建perAdapter
        mDataAdapter = new MasterAdapter(this);
        //创建LRecyclerViewAdapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置禁止加载更多
        recyclerView.setLoadMoreEnabled(false);
        //设置刷新和加载更多的进度样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
        //设置底部加载提示文字和颜色
        recyclerView.setFooterViewHint("正在加载更多...", "已经全部加载完毕", "网络不给力啊，请稍后再试");
        recyclerView.setFooterViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.qh_error_nonet);
        // The refresh header must be stopped on failure too, or it keeps spinning; the list keeps
        // whatever it last showed.
        recyclerView.refreshComplete(10);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case 1002:
                // Stops the refresh header before parsing, so it ends even if parsing throws.
                recyclerView.refreshComplete(10);
                setMasterList(result);
                break;
        }
    }

    private void setMasterList(String result){
        try {
            // A malformed body prints a stack trace and shows the empty state with the parse error
            // as its hint.
            MasterListBean masterListBean = new Gson().fromJson(result, MasterListBean.class);
            // Status 0 means success; any other status only toasts the server's info text and
            // leaves the current view state and rows as they were.
            if (masterListBean.status == 0) {
                // A null list and an empty list both show the empty state with a fixed hint, and
                // the adapter is not cleared.
                if (masterListBean.data != null && masterListBean.data.size() > 0){
                    //显示内容
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mDataAdapter.setDataList(masterListBean.data);
                }else {
                    //显示空数据
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无高手排行");
                }
            }else {
                alertToast(masterListBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            noDataTextView.setText(R.string.qh_error_json);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so it is the only id handled.
        switch (view.getId()){
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
