/*
 * Shows a paged list of the current user's stock price alerts, fetched with command 1121 from the
 * alertStockLog endpoint. initView sets the title and adapter and requests the first page;
 * pull-to-refresh resets page to 1, and load-more increments it before requesting again.
 * onHttpSuccess ends the list's refresh and load-more indicators and passes the body to SetData,
 * which replaces the list for page 1 and appends for later pages. The shared page field is what
 * decides between replacing and appending.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyStockRemindNewBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyRemindNewsAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class PriceRemindNewsActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    CustomListView clStockremindNews;
    MultiStateView multiStateView;
    TextView noDataTextView;

    private Context context;
    private MyRemindNewsAdapter mAdapter;
    /**
     * Page number sent with each request; starts at 1 and is set back to 1 on refresh.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_price_remind_news;
    }

    @Override
    protected void initView() {
        tvTitle.setText("股价提醒");
        this.context = this;
        mAdapter = new MyRemindNewsAdapter(this);
        clStockremindNews.setAdapter(mAdapter);
        loadNews();
    }

    @Override
    protected void initListener() {
        clStockremindNews.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Load-more is re-enabled because the list restarts from the first page.
                clStockremindNews.setCanLoadMore(true);
                loadNews();
            }
        });
        clStockremindNews.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is not rolled back if that request
                // fails.
                page = page + 1;
                loadNews();
            }
        });
    }

    private void loadNews() {
        MyApplication app = MyApplication.getApplication();
        // Without a user id no request is sent; only a toast is shown.
        if (TextUtils.isEmpty(app.getDigitalid())) {
            alertToast(R.string.error_param);
            return;
        }
        // 1121 is the command code that onHttpSuccess and onHttpFailure match to recognise this
        // request.
        postRequest(1121, Statics.URL_PHP + "alertStockLog",
                new BasicNameValuePair("user_id", app.getDigitalid()),
                new BasicNameValuePair("page", page + ""));
    }

    @Override
    protected void initUtils() {

    }


    @Override
    protected void onHttpStart(int cmd) {
        super.onHttpStart(cmd);
    }

    @Override
    protected void onHttpFailure(int cmd) {
        alertToast(R.string.error_nonet);
        // Both indicators are ended and the footer hidden, whichever gesture started the request.
        if(cmd == 1121) {
            clStockremindNews.onRefreshComplete();
            clStockremindNews.onLoadMoreComplete();
            clStockremindNews.hiddFooterView();
        }
        super.onHttpFailure(cmd);
    }

    @Override
    protected void onHttpSuccess(int cmd, String value) {
        if(cmd == 1121) {
            clStockremindNews.onRefreshComplete();
            clStockremindNews.onLoadMoreComplete();
            SetData(value);
        }
        super.onHttpSuccess(cmd, value);
    }

    public void SetData(String value){
        MyStockRemindNewBean data;
        try {
            data = JSONObject.parseObject(value, MyStockRemindNewBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // an empty response parses to null
        if(data == null) {
            return;
        }
        // A status of 0 means success; any other status hides the footer and shows the server's
        // info text.
        if(data.status == 0){
            if(data.data != null && data.data.size()>0) {
                // Page 1 replaces the adapter's items and switches to the content state; later
                // pages append to them.
                if(page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(data.data);
                }else {
                    mAdapter.addDataList(data.data);
                }
                // The footer is hidden once the adapter's count equals the total the server
                // reports; for example, with a count of 25, it hides only when getCount returns
                // exactly 25.
                if(mAdapter.getCount() == data.count){
                    stopRefresh();
                }
            }else {
                // An empty first page shows the empty state with a hint, while an empty later page
                // only hides the footer.
                if(page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有股价提醒内容");
                }
                stopRefresh();
            }
        }else {
            stopRefresh();
            alertToast(data.info);
        }
    }


    /**
     * Called when no more pages are expected or when the server reports an error.
     */
    protected void stopRefresh() {
        clStockremindNews.hiddFooterView();
    }


    /**
     * Only the back image's id is handled, and it closes the activity.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_callback:
                finish();
                break;
        }
    }

}
