/*
 * Shows the current user's pending orders in a paged pull-to-refresh list and lets the user revoke
 * a single row. onResume, pull-to-refresh and load-more all go through loadAgreement, which posts
 * the list request under tag 1024 with the page counter. The adapter's revoke callback records the
 * row position and posts tag 1025. Both responses reach SetData through onHttpSuccess. SetData
 * either replaces or extends the adapter's rows for tag 1024, or for a successful tag 1025 marks
 * the recorded row as removed and redraws it. The page field is shared by all these paths, and
 * SetData reads it to decide between replacing and appending.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.ClickToBuyTriggerAdapter;
import com.tech.galvetec.clicktowin.model.MyEntrustBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class ClickToBuyWaitTriggActivity extends BaseActivity implements View.OnClickListener,ClickToBuyTriggerAdapter.revokeCallBack{

    private Context mContext;

    @Bind(R.id.cl_ddz_entrust_list)
    CustomListView clDdzEntrustList; //委托列表

    @Bind(R.id.multiStateView_cl_ddz_entrust)
    MultiStateView multiStateView;

    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    private ClickToBuyTriggerAdapter mAdapter;
    /**
     * 1-based page number sent with the list request; 1 makes SetData replace the adapter
     * contents, higher values append to them.
     */
    private int page = 1;
    /**
     * Data index of the row whose revoke is in flight, set by revokeRequest; updateRevokeItem
     * ignores it while it is below zero.
     */
    private int revokePositions = -1;
    private TextView m_tv_title = null;
    private View m_img_callback = null;
    private View m_btn_message=null;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_clickbuy_waittrigg;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        mContext = this;
        // The activity is passed twice, as context and as the revoke callback the adapter calls
        // when a row is revoked.
        mAdapter = new ClickToBuyTriggerAdapter(this, this);
        clDdzEntrustList.setAdapter(mAdapter);
        m_tv_title = (TextView)findViewById(R.id.tv_title);
        m_tv_title.setText("待触发");
        m_img_callback = findViewById(R.id.img_callback);
        m_img_callback.setVisibility(View.VISIBLE);
        m_btn_message= findViewById(R.id.btn_message);
        m_btn_message.setVisibility(View.GONE);
        // Back is the only header control wired here; onClick finishes the activity for it.
        m_img_callback.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the front restarts at page 1 with load-more enabled, so the list is
        // reloaded from the first page every time.
        clDdzEntrustList.setCanLoadMore(true);
        page =1;
        loadAgreement();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void initListener() {
        clDdzEntrustList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //refresh entrust list.
                page = 1;
                clDdzEntrustList.setCanLoadMore(true);
                loadAgreement();
            }

        });

        clDdzEntrustList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                //load more entrust list.
                page++;
                // page has already been advanced; if this request fails, onHttpFailure steps it
                // back.
                loadAgreement(); //进入到下一页

            }


        });
    }
    /**
     * 我的委托  req
     */
    public void loadAgreement() {
        // Resets the adapter's revoked-row marker before every list load; updateRevokeItem is the
        // only shown place that sets it again.
        mAdapter.revokePositions = -1;
        MyApplication myApp = MyApplication.getApplication();
        // Without a user id no request is sent, and the refresh state is closed so the list does
        // not stay in its loading state.
        if(TextUtils.isEmpty(myApp.getDigitalid())){
            alertToast(R.string.error_param);
            clDdzEntrustList.onRefreshComplete();
        }else{
            postRequest(1024,ClickToWinApiUrl.BASEDDZURL+"myEntrust",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("page", page+""));
        }
    }
    /**
     * 撤单 req
     */
    public void revokeEntrust(String entrust_id) {
        MyApplication myApp = MyApplication.getApplication();
        // An empty user id or entry id stops the revoke with a toast; revokePositions keeps the
        // value revokeRequest stored.
        if(TextUtils.isEmpty(myApp.getDigitalid())||TextUtils.isEmpty(entrust_id)){
            alertToast(R.string.error_param);
        }else{
            postRequest(1025,ClickToWinApiUrl.BASEDDZURL+"revokeEntrust",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("id", entrust_id));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1024:
                // Undoes the load-more increment so the same page is asked for next time, e.g. a
                // failed page 3 leaves page at 2 and the next load-more asks for 3 again; page 1
                // is never lowered. A failed revoke (1025) only gets the toast.
                if (page > 1) {
                    page--;
                }
                clDdzEntrustList.onRefreshComplete();
                clDdzEntrustList.onLoadMoreComplete();
                clDdzEntrustList.hiddFooterView();
                break;
            default:
                break;
        }
        super.onHttpFailure(tag);
    }


    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }


    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            case 1024:
                // The same tag serves refresh and load-more, so both states are closed here.
                clDdzEntrustList.onRefreshComplete();
                clDdzEntrustList.onLoadMoreComplete();
                SetData(jsonResult, tag);
                break;
            case 1025:
                SetData(jsonResult, tag);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void SetData(String jsonResult, int tag) {
        MyEntrustBean dataBean = null;
        try{
            // A body that fails to parse is dropped with only a stack trace: no toast, and the
            // footer is left as it was.
            dataBean = JSONObject.parseObject(jsonResult,MyEntrustBean.class);
        }catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        // Revoke responses always toast the server's message; only status 0 marks the row.
        if (tag ==  1025) {
            alertToast(dataBean.info);
            if (dataBean.status==0){
                updateRevokeItem();
            }
        } else {
            if (dataBean.status == 0) {
                if (dataBean.data != null && dataBean.data.size() > 0) {
                    clDdzEntrustList.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and leaves any empty or loading state; later pages
                    // append.
                    if (page == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mAdapter.setDataList(dataBean.data);
                    } else {
                        mAdapter.addDataList(dataBean.data);
                    }
                    // The footer is hidden once the adapter holds the server's total, e.g. count
                    // 25 and an adapter that reaches 25 rows with this page.
                    if (dataBean.count == mAdapter.getCount()) {
                        stopRefresh();
                    }
                } else {
                    // An empty first page switches to the empty state with a hint; an empty later
                    // page keeps the loaded rows and only hides the footer.
                    if (page == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("暂无待触发股票，快去点买吧");
                    }
                    stopRefresh();
                }
            } else {
                stopRefresh();
                alertToast(dataBean.info);
            }
        }

    }
    /**
     * 撤单成功后,查询当前listiterm
     */
    private void updateRevokeItem(){
        if(revokePositions>=0){
            mAdapter.revokePositions = revokePositions;
            // Marks the row in place instead of reloading, so scroll position and paging are kept.
            mAdapter.getData().get(revokePositions).remove = "1" ;
            int startindex = clDdzEntrustList.getFirstVisiblePosition();
            int endindex = clDdzEntrustList.getLastVisiblePosition();
            // List positions here are the data index plus one, and only a row currently on screen
            // is rebound. E.g. index 3 with visible positions 2..8 gives list position 4 and child
            // 3-2+1=2, and getView redraws that existing child view.
            if (revokePositions + 1 >= startindex && revokePositions + 1 <= endindex) {
                View view = clDdzEntrustList.getChildAt(revokePositions - startindex + 1);
                clDdzEntrustList.getAdapter().getView(revokePositions + 1, view, clDdzEntrustList);
            }
        }
    }
    /**
     * stop pull-to-refresh view.
     */
    protected void stopRefresh() {
        // Hides only the load-more footer; the refresh state is closed elsewhere.
        clDdzEntrustList.hiddFooterView();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.img_callback:
                finish();
                break;
        }

    }

    @Override
    public void revokeRequest(String entrust_id,int revokePositions) {
        //应该要指定第几条数据的
        this.revokePositions = revokePositions;
        // The position is stored before the request so the 1025 success path knows which row to
        // mark.
        revokeEntrust(entrust_id);
    }
}
