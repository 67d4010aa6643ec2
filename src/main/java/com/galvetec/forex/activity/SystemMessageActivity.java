/*
 * Lists the user's system notices page by page from the getnotice endpoint (tag 1023), in a list
 * with pull-to-refresh and load-more. The page counter drives both the request and how a reply is
 * applied: page 1 replaces the adapter's data and later pages are appended. Refresh resets the
 * counter, load-more advances it before requesting, and a failed load-more steps it back. An empty
 * first page swaps the list for a no-data panel.
 */
package com.galvetec.forex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.SystemMessageAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.model.SystemMessageBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.custom.CustomListView;

public class SystemMessageActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.cl_systemmessage_list)
    CustomListView clSystemmessageList;
    @Bind(R.id.text_forex_no_data_hint)
    TextView text_no_data_hint;
    @Bind(R.id.ll_forex_no_data)
    LinearLayout ll_real_search_no_data;

    private SystemMessageAdapter mAdapter;

    /**
     * One-based page of the latest request. Only refresh, load-more and the failure rollback
     * change it.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.txt_system_message);

        mAdapter = new SystemMessageAdapter(this);
        clSystemmessageList.setAdapter(mAdapter);

        getSystemMessage();
    }

    @Override
    protected void initListener() {
        //刷新功能
        clSystemmessageList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes setData replace the data instead of appending, and
                // load-more is turned back on for the fresh list.
                page = 1;
                clSystemmessageList.setCanLoadMore(true);
                getSystemMessage();
            }
        });

        //加载更多功能的代码
        clSystemmessageList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Incremented before the request so setData sees a page above 1 and appends.
                // onHttpFailure undoes this.
                page++;
                getSystemMessage();

            }
        });
    }

    private void getSystemMessage() {
        MyApplication myApp = MyApplication.getApplication();
        if (TextUtils.isEmpty(myApp.getDigitalid())) {
            alertToast(R.string.error_param);
        } else {
            GalveTecTools.showProgress(this);
            postRequest(1023, ApiUrl.MY_BASE_URL + "getnotice",
                    new Param("page", "" + page),
                    new Param("user_id", myApp.getDigitalid()));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Both indicators are completed whichever one started the request, and the footer is
        // hidden.
        clSystemmessageList.onRefreshComplete();
        clSystemmessageList.onLoadMoreComplete();
        clSystemmessageList.hiddFooterView();
        // Rolls back a failed load-more so the next one asks for the same page again. A failure on
        // page 3 leaves page 2, and the next load-more requests page 3. Page 1 is never
        // decremented.
        if (tag == 1023 && page > 1) {
            page--;
        }
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        clSystemmessageList.onRefreshComplete();
        clSystemmessageList.onLoadMoreComplete();
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1023:
                setData(jsonResult, tag);
                break;
            default:
                break;
        }
    }

    private void setData(String jsonResult, int tag) {
        try {
            Gson gson = new Gson();
            SystemMessageBean infobean = gson.fromJson(jsonResult, SystemMessageBean.class);
            if (infobean.status == 0) {
                if (infobean.data != null && infobean.data.size() > 0) {
                    clSystemmessageList.setVisibility(View.VISIBLE);
                    ll_real_search_no_data.setVisibility(View.GONE);
                    // Page 1 comes from the first load or a refresh, so its data replaces the
                    // list. Any later page is appended.
                    if (page == 1) {
                        mAdapter.setDataList(infobean.data);
                    } else {
                        mAdapter.addDataList(infobean.data);
                    }
                } else {
                    // An empty first page shows the no-data panel with its hint. An empty later
                    // page only reports that there is no more data and hides the footer.
                    if (page == 1) {
                        clSystemmessageList.setVisibility(View.GONE);
                        ll_real_search_no_data.setVisibility(View.VISIBLE);
                        text_no_data_hint.setText("暂无系统消息");
                    } else {
                        alertToast(R.string.error_nulldata);
                    }
                    stopRefresh();
                }
                // When the adapter holds as many items as the server's count, the footer is
                // hidden. For example, a count of 25 with 25 items loaded across pages hides it.
                if (infobean.count == mAdapter.getCount()) {
                    stopRefresh();
                }
            } else {
                stopRefresh();
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * Only hides the list's footer view. It does not reset page or change the load-more setting.
     */
    protected void stopRefresh() {
        clSystemmessageList.hiddFooterView();
    }

    @OnClick({R.id.img_callback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }
}
