/*
 * Shows the current user's system notices as a paged, pull-to-refresh list and opens a notice's
 * link in a web view when it is tapped. A refresh resets paging to page 1, and load-more asks for
 * the next page while fewer items are loaded than the server's count. Both paths call getMessage,
 * whose reply comes back through onHttpSuccess or onHttpFailure under request code 1015.
 * setMessageList then either replaces the list (page 1) or appends to it. pageNum, mCurrentCount
 * and totalCount are shared by these callbacks and are rolled back or reset there. When the screen
 * closes, an EventBus event is posted.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.SystemMessageAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.SystemMessageBean;
import com.talrinex.futures.network.http.Param;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;

    private MultiStateView multiStateView;
    private LRecyclerView recyclerView;
    private TextView noDataTextView;

    /**
     * 1-based number of the page last requested; failures step it back so the next load-more asks
     * for the same page again.
     */
    private int pageNum = 1;
    /**
     * Number of items loaded so far; compared with totalCount to decide whether load-more should
     * request another page.
     */
    private int mCurrentCount = 0;
    /**
     * Server-reported total, updated only by a non-empty successful page; while it is still 0,
     * load-more finds 0 < 0 false and reports no more.
     */
    private int totalCount;

    private SystemMessageAdapter mDataAdapter;
    /**
     * Wraps mDataAdapter; item clicks are registered on this wrapper, so positions come from its
     * callback.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_system_message;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        imgCallback = findViewById(R.id.img_callback);
        tvTitle = findViewById(R.id.tv_title);

        recyclerView = findViewById(R.id.recyclerView);
        multiStateView = findViewById(R.id.multiStateView);
        noDataTextView = findViewById(R.id.text_no_data_hint);

        tvTitle.setText("系统消息");
        initList();
    }

    /**
     * Sends the current pageNum and user id; code 1015 is what routes the asynchronous reply to
     * the matching branch in onHttpSuccess/onHttpFailure.
     */
    private void getMessage(){
        postRequest(1015, ApiUrl.MY_BASE_URL + "getnotice",
                new Param("page", String.valueOf(pageNum)),
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // mLRecyclerViewAdapter is created in initList, which runs from initView, so initView must
        // run before this method.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SystemMessageBean.DataBean bean = mDataAdapter.getDataList().get(position);
                if (bean == null) {
                    return;
                }
                // Notices without a url are ignored on tap; the title and url are passed to the
                // web view as extras.
                if (!TextUtils.isEmpty(bean.url)) {
                    Intent intentWebView = new Intent(SystemMessageActivity.this, CommonWebViewActivity.class);
                    intentWebView.putExtra("commonwebview_title", bean.title);
                    intentWebView.putExtra("commonwebview_url", bean.url);
                    startActivity(intentWebView);
                }
            }
        });

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both counters makes the next successful reply take the page-1 branch
                // and replace the list instead of appending.
                mCurrentCount = 0;
                pageNum = 1;
                getMessage();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: totalCount 25 and two pages of 10 loaded gives 20 < 25, so page 3 is
                // requested; once 25 are loaded the footer switches to no-more.
                if (mCurrentCount < totalCount) {
                    // loading more
                    pageNum += 1;
                    getMessage();
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });

        // Triggers the refresh listener set above, which performs the first load; the listeners
        // must be registered before this call.
        recyclerView.refresh();
    }

    private void initList() {
        recyclerView.setHasFixedSize(true);
        mDataAdapter = new SystemMessageAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //加载动画样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);//设置头部加载颜色
        recyclerView.setFooterViewHint("正在加载更多...", "已经全部加载完毕", "网络不给力啊，请稍后再试");//设置底部加载提示
        recyclerView.setFooterViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
    }

    @Override
    protected void onHttpFailure(int method) {
        super.onHttpFailure(method);
        alertToast(R.string.qh_error_nonet);
        if (method == 1015) {//  刷新失败
            // Ends the loading indicator on failure as well, so the list does not stay stuck in
            // its loading state.
            recyclerView.refreshComplete(10);
            // Rolls back the increment from onLoadMore: a failed page 3 sets pageNum to 2, and the
            // next load-more asks for page 3 again.
            if (pageNum > 1) {
                pageNum -= 1;
            }
        }
    }

    @Override
    protected void onHttpSuccess(int method, String result) {
        super.onHttpSuccess(method, result);
        if (method == 1015) {
            // The indicator is ended before parsing, so a parse error in setMessageList still
            // leaves the list idle.
            recyclerView.refreshComplete(10);
            setMessageList(result);
        }
    }

    private void setMessageList(String result){
        try {
            SystemMessageBean bean = new Gson().fromJson(result, SystemMessageBean.class);
            // A status of 0 is treated as success; any other status only shows the server's info
            // text and leaves the list unchanged.
            if (bean.status == 0) {
                if(bean.data != null && bean.data.size() > 0){

                    totalCount = bean.count;
                    // Page 1 replaces the adapter data and counter; later pages add to both, e.g.
                    // 10 loaded plus a page of 10 gives mCurrentCount 20.
                    if(pageNum == 1){
                        // content state
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mCurrentCount = bean.data.size();
                        mDataAdapter.setDataList(bean.data);
                    } else {
                        mCurrentCount += bean.data.size();
                        mDataAdapter.addAll(bean.data);
                    }

                } else {
                    // An empty later page changes nothing; only an empty first page switches to
                    // the empty state with its hint text.
                    if(pageNum == 1){
                        // empty state
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("暂无消息");
                    }
                }
            } else {
                alertToast(bean.info);
            }
        } catch (Exception e){
            e.printStackTrace();
            // A reply that cannot be parsed rolls back pageNum the same way a network failure
            // does.
            if (pageNum > 1) {
                pageNum -= 1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_callback) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a FuturesStatusEvent tagged "message_notify" when the screen is destroyed, for any
        // EventBus subscriber to react to.
        EventBus.getDefault().post(new FuturesStatusEvent("message_notify"));
    }
}
