/*
 * Lists the user's favourited articles in a pull-to-refresh, load-more list and lets each row
 * follow or unfollow its author. load() posts the current page to myFavorite under request code
 * 1082, and onHttpSuccess hands that reply to setData. setData replaces the adapter's rows on page
 * 1 and appends them on later pages, while onHttpFailure rolls the page back. The adapter calls
 * toRequest to send a follow (1126) or unfollow (1127) request, and the stored currentPosition
 * tells the success handler which row to redraw.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.MyCollectListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyCollectListAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseActivity implements MyCollectListAdapter.SetToCallBack, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Context mContext;
    private CustomListView cl_mycollection_list;
    public MyCollectListAdapter mAdapter;
    /**
     * 1-based page number sent to the server; it is reset to 1 on refresh, incremented on
     * load-more, and decremented after a failed load-more.
     */
    private int page = 1;
    /**
     * List position of the row whose follow button was last tapped. It is set in toRequest and
     * read when the follow reply arrives, so a second tap before that reply overwrites it.
     */
    private int currentPosition;

    @Override
    protected void initView() {
        mContext = this;
        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView img_callback = (ImageView) findViewById(R.id.img_callback);
        title.setVisibility(View.VISIBLE);
        title.setText("我的收藏");
        cl_mycollection_list = (CustomListView) findViewById(R.id.cl_mycollection_list);
        mAdapter = new MyCollectListAdapter(mContext);
        cl_mycollection_list.setAdapter(mAdapter);
        img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        cl_mycollection_list.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        // The first page is requested here, so multiStateView and noDataTextView, which setData
        // uses, must already be bound when the reply comes back.
        load();
    }

    @Override
    protected void initListener() {
        // 设置关注/取消关注回调接口
        mAdapter.setCallBack(this);
        // 下拉刷新
        cl_mycollection_list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Re-enabled because setData may have switched load-more off after an earlier run
                // reached the server's total.
                cl_mycollection_list.setCanLoadMore(true);
                load();
            }
        });
        // 上拉加载
        cl_mycollection_list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                load();
            }
        });
    }


    @Override
    protected void initUtils() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_callback) {
            finish();
        }
    }

    // 查看文章详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps on the header or footer rows, which have no data item.
        if (mAdapter.getdatas() == null || position < 1 || position > mAdapter.getdatas().size()) return;
        Intent intent = new Intent(mContext,PostingDetailsActivity.class);
        // The list's header takes position 0, so position 1 maps to data index 0.
        intent.putExtra("home_new_topic_enter_details_data",mAdapter.getdatas().get(position-1).thread_id);
        startActivity(intent);
    }

    MultiStateView   multiStateView;
    TextView noDataTextView;
    /**
     * 网络请求获取我的收藏文章列表
     */
    private void load() {
        MyApplication app = MyApplication.getApplication();
        // The page value is read at call time, so callers change page before calling; type is
        // always sent as 1.
        postRequest(1082,
                Statics.URL_PHP + "myFavorite",
                new BasicNameValuePair("type", "1"),
                new BasicNameValuePair("page", page+""),
                new BasicNameValuePair("user_id", app.getDigitalid()));
    }

    @Override
    protected void onHttpSuccess(int requestCode, String content) {

        switch (requestCode) {
            case 1082:
                // Both the pull and the load-more indicators are cleared whichever gesture started
                // this request, before parsing, so they stop even if the reply cannot be parsed.
                cl_mycollection_list.onRefreshComplete();
                cl_mycollection_list.onLoadMoreComplete();
                setData(content,requestCode);
                break;
            case 1126://关注
            case 1127://取消关注
                GalveTecTools.stopProgress();
                try {
                    Gson gson = new Gson();
                    BaseResultBean resultBean = gson.fromJson(content, BaseResultBean.class);
                    if (resultBean.status == 0) {
                        // Redraws only the row recorded by toRequest instead of reloading the
                        // whole list.
                        mAdapter.updateSingleRow(cl_mycollection_list, currentPosition);
                        GalveTecTools.showCustomToast(MyCollectActivity.this,resultBean.info, Toast.LENGTH_SHORT);
                    } else {
                        alertToast(resultBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onHttpSuccess(requestCode, content);
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // A network error toast is shown for every failed request code, not only for the ones
        // handled below.
        alertToast(R.string.error_nonet);
        switch (requestCode) {
            case 1082:
                cl_mycollection_list.onRefreshComplete();
                cl_mycollection_list.onLoadMoreComplete();
                cl_mycollection_list.hiddFooterView();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failed request for page 3 leaves page at 2, and the
                // next pull-up requests 3.
                if (page > 1) page--;
                break;
            case 1126://关注
            case 1127://取消关注
                GalveTecTools.stopProgress();
                break;
        }
        super.onHttpFailure(requestCode);
    }

    /**
     * 解析数据，设置
     *
     * @param content
     * @param requestCode
     */
    public void setData(String content, int requestCode) {
        MyCollectListBean mBean = null;
        try {
            Gson gson = new Gson();
            mBean = gson.fromJson(content, MyCollectListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparseable reply leaves the list, the page counter and the view state as they
            // were.
            return;
        }
        if (mBean.status == 0) {
            // 加载数据
            if(mBean.data!=null&&mBean.data.size()>0){
                if(page==1){//刷新
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(mBean.data);
                }else{//加载
                    mAdapter.addDataList(mBean.data);
                }
                // Load-more stops once the adapter's count equals the server's count. For example,
                // count 25 after pages of 10, 10 and 5 gives 25 rows and disables it.
                if(mAdapter.getCount()==mBean.count){
                    cl_mycollection_list.setCanLoadMore(false);
                }
            }else{
                // An empty later page keeps the rows already shown and only hides the footer.
                if(page==1){//显示无消息界面
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有收藏文章");
                }
                stopRefresh();
            }

        } else {
            stopRefresh();
            alertToast(mBean.info);
        }
    }

    /**
     * 取消刷新状态
     */
    protected void stopRefresh() {
        cl_mycollection_list.hiddFooterView();
    }

    @Override
    public void toRequest(MyCollectListBean.DataBean bean, int currentPosition) {
        if (bean == null) return;
        this.currentPosition = currentPosition;
        MyApplication app = MyApplication.getApplication();
        // The progress dialog opened here is closed by the 1126/1127 branches of onHttpSuccess and
        // onHttpFailure.
        GalveTecTools.showProgress(this);
        // isconcer 0 sends addConcern with both users' ids and names; any other value sends
        // removeConcern with the ids only.
        if (bean.isconcer == 0) {// 关注
            postRequest(1126,
                    Statics.URL_PHP + "addConcern",
                    new BasicNameValuePair("user_id", app.getDigitalid()),
                    new BasicNameValuePair("user_name", MyApplication.userName),
                    new BasicNameValuePair("concern_user_id", bean.user_id),
                    new BasicNameValuePair("concern_user_name", bean.user_name));
        } else {// 取消关注
            postRequest(1127,
                    Statics.URL_PHP + "removeConcern",
                    new BasicNameValuePair("user_id", app.getDigitalid()),
                    new BasicNameValuePair("concern_user_id", bean.user_id));
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_collect;
    }
}
