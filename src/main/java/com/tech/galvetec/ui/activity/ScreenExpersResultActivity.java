/*
 * Shows a paged list of users that match an order and a condition taken from the intent, and lets
 * each row follow or unfollow its user. load posts the filter request for the current page, and
 * onHttpSuccess routes the reply by tag to setData. setData replaces the list on page 1 and
 * appends on later pages, while pull-to-refresh and load-more change the page before calling load
 * again. A row's concern button calls back into clickConcern, which remembers the bean and button
 * so setCornData can update both when the add or remove reply arrives.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ConcernEvent;
import com.tech.galvetec.bean.CornBean;
import com.tech.galvetec.bean.ScreenNiurenBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.ScreenExpertsResultAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class ScreenExpersResultActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,ScreenExpertsResultAdapter.concernExpertsCallBack{
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    private CustomListView cl_screenexper_list;
    public ScreenExpertsResultAdapter mAdapter;
    private Context mContext;
    /**
     * Read once from the intent extras and sent unchanged with every page request.
     */
    private String m_order, m_condition;
    /**
     * One-based page to request; refresh sets it to 1 and load-more adds one, and setData uses
     * page 1 to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * The row whose concern is being changed; it starts as an empty bean and clickConcern replaces
     * it before addCorn or removeCorn read its fields.
     */
    private ScreenNiurenBean.DataBean cornbean =new ScreenNiurenBean.DataBean();
    private Button btn_conrn;
    /**
     * Zero-based adapter index of the row last tapped, used by onEventMainThread to pick the item
     * an event updates.
     */
    private int mposition;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_screen_expers_result;
    }

    @Override
    protected void initUtils() {
        m_order = getIntent().getStringExtra("order");
        m_condition = getIntent().getStringExtra("condition");

    }

    @Override
    protected void initView() {
        // Registering lets onEventMainThread receive ConcernEvents until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
         ImageView iv_call = (ImageView) findViewById(R.id.img_callback);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("筛选结果");
        cl_screenexper_list = (CustomListView) findViewById(R.id.cl_screenexper_list);
        // Passing this as the callback routes each row's concern button to clickConcern.
        mAdapter  = new ScreenExpertsResultAdapter(mContext,this);
        cl_screenexper_list.setAdapter(mAdapter);
        iv_call.setOnClickListener(this);
        cl_screenexper_list.setOnItemClickListener(this);
        load();
    }

    @Override
    protected void initListener() {
        cl_screenexper_list.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and turns load-more back on, since stopRefresh
                // may have hidden the footer after the last page.
                page = 1;
                cl_screenexper_list.setCanLoadMore(true);
                load();
            }
        });
        cl_screenexper_list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                load();
            }

        });
    }

    /**
     * Tag 1079 marks the reply so onHttpSuccess and onHttpFailure treat it as a list page.
     */
    private void load() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(
                1079,
                Statics.URL_PHP + "filterNiuren",
                new BasicNameValuePair("order",m_order),
                new BasicNameValuePair("condition", m_condition),
                new BasicNameValuePair("page", ""+page),
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }


    /**
     * Sends the remembered row's user id, name, group id and web id with the current user's id,
     * name and group; the reply comes back under tag 1080.
     */
    private void addCorn( ) {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(
                1080,
                Statics.URL_PHP + "addConcern",
                new BasicNameValuePair("user_name", myApp.getUserName()),
                new BasicNameValuePair("concern_user_id", cornbean.userID),
                new BasicNameValuePair("concern_user_name", cornbean.username),
                new BasicNameValuePair("group_id", myApp.getGroupId()),
                new BasicNameValuePair("concerner_gid", cornbean.groupId),
                new BasicNameValuePair("web_id", cornbean.web_id),
                new BasicNameValuePair("user_id", myApp.getDigitalid())
        );
    }

    private void removeCorn() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(
                1081,
                Statics.URL_PHP + "removeConcern",
                new BasicNameValuePair("concern_user_id", cornbean.userID),
                new BasicNameValuePair("user_id", myApp.getDigitalid())
        );
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            case 1079:
                // Both indicators are closed before parsing, so a reply that setData rejects still
                // ends the pending refresh or load-more.
                cl_screenexper_list.onRefreshComplete();
                cl_screenexper_list.onLoadMoreComplete();
                setData(jsonResult);
            break;
            case 1080:
                setCornData(jsonResult, tag);
                break;
            case 1081:
                setCornData(jsonResult, tag);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Every failed tag shows the network error; only the list tag also closes refresh and
        // load-more and hides the footer.
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1079:
                cl_screenexper_list.onRefreshComplete();
                cl_screenexper_list.onLoadMoreComplete();
                cl_screenexper_list.hiddFooterView();
                break;
        }
        super.onHttpFailure(tag);
    }



    /**
     * Parse errors and a null result return silently. With status 0, a non-empty page 1 shows
     * content and replaces the list, and a later page appends. An empty page shows the empty state
     * on page 1 or a toast on later pages, then hides the footer. Any other status hides the
     * footer and shows the server's info text. Example: with count 25, page 1 brings 20 rows and
     * the footer stays; if the adapter reports 25 after page 2, that equals count and stopRefresh
     * hides the footer.
     */
    public void setData(String jsonResult) {
        ScreenNiurenBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, ScreenNiurenBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.status == 0) {
            if ((dataBean.data != null) && (dataBean.data.size() > 0)) {
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(dataBean.data);
                } else {
                    mAdapter.addDataList(dataBean.data);
                }
            } else {
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无满足条件的牛人");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
            if (mAdapter.getCount() == dataBean.count) {
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(dataBean.info);
        }
    }

    /**
     * Tag 1080 is an add reply and 1081 a remove reply. On status 0, the button text and the
     * bean's guanzhu flag switch to the matching state. The server's data message is shown
     * whatever the status.
     */
    private void setCornData(String jsonResult, int tag) {
        CornBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, CornBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (tag == 1080) {
            if (dataBean.status == 0) {
                btn_conrn.setText("已关注");
                cornbean.guanzhu="already";
            }
            alertToast(dataBean.data);
        }else if(tag == 1081){
            if (dataBean.status == 0) {
                btn_conrn.setText("+关注");
                cornbean.guanzhu="ready";
            }
            alertToast(dataBean.data);
        }
   }








    /**
     * 停止刷新
     */
    protected void stopRefresh() {
        cl_screenexper_list.hiddFooterView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_callback:
               finish();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted ConcernEvent. It writes the event
     * message into guanzhu of the row at mposition, the row last opened from onItemClick, then
     * redraws the list.
     */
    public void onEventMainThread(ConcernEvent event) {
        mAdapter.datas.get(mposition).guanzhu=event.getMsg();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one higher than adapter indexes: position 1 opens index 0, and
        // position 0 or any position past the data size does nothing.
        if ((mAdapter.getdatas() != null) && (position >= 1)) {
            if (position <= mAdapter.getdatas().size()) {
                // Remembered so a later ConcernEvent updates this row.
                mposition = position-1;
                ScreenNiurenBean.DataBean bean = mAdapter.getdatas().get(position - 1);
                Intent intent = new Intent(this, UserDetailActivity.class);
                intent.putExtra("userid",bean.userID );
                intent.putExtra("username",bean.username );
                startActivity(intent);
            }
        }
    }

    @Override
    public void clickConcern(ScreenNiurenBean.DataBean bean, Button corn_btn, int type) {
        cornbean=bean;
        btn_conrn =corn_btn;
     if(type==0){
         addCorn();
     }else{
         removeCorn();
     }

    }
}
