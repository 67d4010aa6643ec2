/*
 * Shows the user's stock price warnings in a pull-to-refresh list and lets rows be deleted. The
 * list is fetched as request 1115 on each resume and on each pull. A delete from the adapter comes
 * in through deleteWarn, which records the row index and sends request 1122. Both replies pass
 * through SetData, which fills the list for 1115 and removes the recorded row for 1122 when status
 * is 0.
 */
package com.tech.galvetec.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.StockEarlyWarnBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.StockEarlyWarnAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class StockWarningFragment extends BaseFragment implements StockEarlyWarnAdapter.delateWarnCallBack{
    CustomListView clStockEarlyremind;
    private StockEarlyWarnAdapter mAdapter;
    /**
     * Index of the row whose deletion is pending; deleteWarn sets it and the 1122 reply reads it.
     */
    private int position;
    MultiStateView multiStateView;
    TextView noDataTextView;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_margin_divider_custom_listview;

    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View v) {
        mAdapter=new StockEarlyWarnAdapter(parentContext,this);
        clStockEarlyremind.setAdapter(mAdapter);
    }
    @Override
    public void onResume() {
        // Reloaded each time the fragment resumes, not only on first creation.
        getStockRemind();
        super.onResume();
    }

    @Override
    protected void initListener() {
        clStockEarlyremind.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStockRemind();
            }
        });
    }
    /**
     * 获取已设置的预警提醒
     */
    private void getStockRemind() {
        MyApplication application = MyApplication.getApplication();
        // Without a user id, an error toast is shown in place of the request.
        if (TextUtils.isEmpty(application.getDigitalid())) {
            alertToast(R.string.error_param);
            return;
        }
        // Type 3 on optAlertStock fetches the list; deleting uses the same endpoint with type 2.
        postRequest(1115, Statics.URL_PHP + "optAlertStock",
                new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("type", "3")
        );

    }
    /**
     * 删除个股提醒
     */
    private void deleteStockRemind(String stockTypeCode) {
        MyApplication application=MyApplication.getApplication();
        if (TextUtils.isEmpty(application.getDigitalid())) {
            alertToast(R.string.error_param);
            return;
        }
        postRequest(1122, Statics.URL_PHP + "optAlertStock",
                new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("stock_type_code",stockTypeCode),
                new BasicNameValuePair("type", "2")
        );
    }

    @Override
    protected void onHttpFailure(int request) {

        alertToast(R.string.error_nonet);
        // On failure only 1115 ends the refresh state, while on success both codes do.
        if (request==1115) {
            clStockEarlyremind.onRefreshComplete();
        }
        super.onHttpFailure(request);
    }

    @Override
    protected void onHttpStart(int request) {
        super.onHttpStart(request);
    }

    @Override
    protected void onHttpSuccess(int request, String string) {
        switch (request) {
            case 1115:
            case 1122:
                // Ends the refresh state before parsing, so the indicator stops even if the reply
                // cannot be parsed.
                clStockEarlyremind.onRefreshComplete();
                SetData(string, request);
                break;
            default:
                break;
        }
        super.onHttpSuccess(request, string);
    }
    public void SetData(String string, int mReques_code) {
        StockEarlyWarnBean mStockEarlyWarnBean = null;
        try {
            // A null or unparsable reply returns with no toast and no state change.
            mStockEarlyWarnBean= JSONObject.parseObject(string,StockEarlyWarnBean.class);
            if (mStockEarlyWarnBean == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (mStockEarlyWarnBean.status==0) {
            if (mReques_code==1122) {
                alertToast(mStockEarlyWarnBean.info);
                // Removes the row recorded by deleteWarn without refetching; deleting the third
                // row stores 2, and index 2 is removed once the server confirms.
                if (mStockEarlyWarnBean.status==0 && !mAdapter.getDataList().isEmpty()) {
                    mAdapter.getDataList().remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }else {
                // For 1115, missing or empty data switches to the empty view with its hint text.
                if (mStockEarlyWarnBean.data!= null && mStockEarlyWarnBean.data.size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(mStockEarlyWarnBean.data);
                }else{
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("\u5f53\u524d\u6ca1\u6709\u8bbe\u7f6e\u80a1\u4ef7\u9884\u8b66\u7684\u80a1\u7968");
                }
            }
        }else{
            alertToast(mStockEarlyWarnBean.info);
        }
    }
    @Override
    public void deleteWarn(String type_code,int position) {
        // Saved before sending, because the reply handler receives only the request code and the
        // body.
        this.position=position;
        deleteStockRemind(type_code);
    }
}
