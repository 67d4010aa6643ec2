/*
 * Shows the user's watchlist buy and sell signal history and offers to turn on pushes for those
 * signals. Startup sends request 1156 to zx_mmxh_his for the list, and request 1095 to configPush
 * with an empty push_status to read the switch. Pull-to-refresh resends only 1156. onHttpSuccess
 * routes each code to one of two setData overloads. The bottom button sends code 1096 with
 * push_status "3:2". Tapping a row reaches toLinkActivity through the adapter callback and opens
 * the quote screen.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.MoreMenuBean;
import com.tech.galvetec.model.PushSettingBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.ChooseStockSignalsAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.CValueConvert;

import org.apache.http.message.BasicNameValuePair;

public class ChooseStockSignalsActivity extends BaseActivity implements ChooseStockSignalsAdapter.SetToCallBack {


    /**
     * These fields are package-private so that ChooseStockSignalsActivity$$ViewBinder can assign
     * them.
     */
    ImageView imgCallback;
    TextView tvTitle;
    CustomListView listview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    Button btnOpenPushSignals;
    LinearLayout llBottomSiganlPush;
    private ChooseStockSignalsAdapter moreAdapter;
    /**
     * Holds the last parsed 1095 or 1096 reply. A failed parse leaves the old value in place, and
     * while it is null the push button does nothing.
     */
    private PushSettingBean dataBean;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("自选股买卖信号");
        // The activity is passed both as context and as the SetToCallBack that receives row taps.
        moreAdapter = new ChooseStockSignalsAdapter(this, this);
        listview.setAdapter(moreAdapter);
        loadChooseSignal();
        //获取是否开启自选股信号推送
        pushRequest("", 1095);

    }

    @Override
    protected void initListener() {
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChooseSignal();
            }
        });
    }

    public void loadChooseSignal() {
        GalveTecTools.showProgress(ChooseStockSignalsActivity.this);
        postRequest(1156, Statics.URL_PHP + "zx_mmxh_his", new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }


    /**
     * 查询或设置推送开关状态
     */
    private void pushRequest(String pushStatus, int flag) {
        String clientid = CValueConvert.CString.valueOf(PushManager.getInstance().getClientid(getApplicationContext()));
        MyApplication application = MyApplication.getApplication();
        GalveTecTools.showProgress(ChooseStockSignalsActivity.this);
        postRequest(flag, Statics.URL_PHP + "configPush", new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("clientID", clientid) //绑定标识 客户端app启动后会自动生成该标识
                , new BasicNameValuePair("push_status", pushStatus));//开启状态
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
        listview.hiddFooterView();
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        GalveTecTools.stopProgress();
        // Both push codes share one parser. Only 1096 also hides the bar and shows a toast.
        if (requestCode == 1095 || requestCode == 1096) {
            setData(json, requestCode);
        } else if (requestCode == 1156) {
            listview.onRefreshComplete();
            listview.onLoadMoreComplete();
            setData(json);
        }
    }

    /**
     * 解析自选推送开关状态请求
     *
     * @param json
     */
    public void setData(String json, int requestCode) {
        // If parsing fails the method returns without touching the bar.
        try {
            Gson gson = new Gson();
            dataBean = gson.fromJson(json, PushSettingBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.status == 0) {
            // For 1096 the bar is hidden first and shown again only if data.mmxh is 1. A reply
            // with status 0 and mmxh 0 leaves it hidden, while mmxh 1 leaves it visible.
            if (requestCode == 1096) {
                llBottomSiganlPush.setVisibility(View.GONE);
                alertToast(dataBean.info);
            }
            if (dataBean.data != null) {
                if (1 == dataBean.data.mmxh) {
                    llBottomSiganlPush.setVisibility(View.VISIBLE);
                }
            } else {
                // A reply with status 0 but no data shows only its info text.
                alertToast(dataBean.info);
            }
        } else {
            alertToast(dataBean.info);
        }
    }

    public void setData(String json) {
        // Any exception, including one from a null bean, is only printed. The caller has already
        // completed the refresh.
        try {
            MoreMenuBean bean = JSONObject.parseObject(json, MoreMenuBean.class);
            if (bean.status == 0) {
                // A missing data object, a missing list or an empty list all lead to the empty
                // state.
                if (bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    moreAdapter.setDataList(bean.data.list);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有买卖信号");
                    listview.hiddFooterView();
                }
            } else {
                alertToast(bean.info);
                listview.hiddFooterView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_choose_signals_charge:
                // The button does nothing until a 1095 or 1096 reply has been parsed.
                if (dataBean != null) {
                    pushRequest("3:2", 1096);
                }
                break;
        }
    }

    @Override
    public void toLinkActivity(int groupPosition, int position) {
        // Each level is checked for null before the row is read. Callers must pass positions that
        // lie inside the adapter's lists.
        if (moreAdapter != null && moreAdapter.getdatas() != null && moreAdapter.getdatas().get(groupPosition) != null) {
            if (moreAdapter.getdatas().get(groupPosition).list != null) {
                if (moreAdapter.getdatas().get(groupPosition).list.get(position) != null) {
                    MoreMenuBean.DataBean.ListBeanX.ListBean listBean = moreAdapter.getdatas().get(groupPosition).list.get(position);
                    MyApplication.getApplication().goQuotation(this, listBean.stkname, listBean.stkcode, listBean.market, "s");
                }
            }
        }
    }
}
