/*
 * Shows a paged list of the user's bonus packets, loaded from the my_bonus endpoint with request
 * tag 1031, and for the type "2" list lets the user act on an item. The type comes from the
 * fragment arguments in initUtils; initView finds the list, and initData resets to page 1,
 * attaches a new adapter and requests the first page. Pull-to-refresh resets pageNo to 1,
 * load-more increments it, and each reply is merged in setRecordListData. Tapping an item with
 * status 2 records its position and posts bonus_pay_condition with tag 1034; a zero status in the
 * reply removes that row.
 */
package com.galvetec.forex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.galvetec.forex.activity.ForexActivity;
import com.galvetec.forex.activity.ForexChargeActivity;
import com.galvetec.forex.adapter.ForexPacketAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.BonusDataBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

/**
 * 外汇红包
 */
public class BonustFragment extends BaseFragment  {

    /**
     * One-based page sent as the "page" parameter; page 1 replaces the adapter's list, and higher
     * pages append to it.
     */
    private int pageNo = 1;
    /**
     * Value "2" turns on the item click callback and selects the empty-list hint text.
     */
    private String typeString = "";

    private ForexPacketAdapter packetAdapter;

    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_no_divider_listview;
    }

    @Override
    protected void initUtils() {
        // The fragment must be created with arguments, otherwise getArguments returns null and
        // this throws.
        typeString = getArguments().getString("available_or_history_bonus");
    }

    CustomListView customListView;
    @Override
    protected void initView(View view) {
        customListView = (CustomListView) view.findViewById(R.id.public_customlistview);
        // Called from initView, so each new view gets a new adapter and a fresh first-page
        // request.
        initData();
    }

    private void initData(){
        pageNo = 1;
        customListView.setCanLoadMore(true);
        packetAdapter = new ForexPacketAdapter(getActivity());
        customListView.setAdapter(packetAdapter);
        if("2".equals(typeString)){
            packetAdapter.setCallBack(new ForexPacketAdapter.SetToCallBack() {
                @Override
                public void clickGetBonus(BonusDataBean.DataBean item,int position) {
                    // Status 1 navigates by redirect: 1 opens ForexActivity with extra 1007, 2
                    // opens ForexChargeActivity, and any other redirect value does nothing.
                    if(item.status == 1){
                            if(item.redirect == 1){
                                Intent intent = new Intent(getActivity(), ForexActivity.class);
                                intent.putExtra("return_forex_home",1007);
                                startActivity(intent);
                            }else if(item.redirect == 2){
                                Intent intent = new Intent(getActivity(), ForexChargeActivity.class);
                                startActivity(intent);
                            }

                    }else if(item.status == 2){
                        // Saved so the 1034 success branch knows which row to remove; a second tap
                        // before the reply overwrites it.
                        currentPosition = position;
                        //获取红包
                        requestBonusPay(item.id);
                    }
                }
            });
        }
        requestUrl();
    }

    private void requestBonusPay(String bonus_id) {             //领取红包
        MyApplication shared = MyApplication
                .getApplication();
        // The progress indicator shown here is stopped in both the 1034 success and failure
        // branches.
        GalveTecTools.showProgress(getActivity());
        postRequest(1034,
                ApiUrl.MY_BASE_URL+ "bonus_pay_condition",
                new Param("action", "bonus_pay_condition"),
                new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)),
                new Param("user_id", shared.getDigitalid()),
                new Param("user_bonus_id", bonus_id));

    }

    private void requestUrl() {
        MyApplication shared = MyApplication
                .getApplication();
        postRequest(1031,
                ApiUrl.MY_BASE_URL + "my_bonus",
                new Param("action", "my_bonus"),
                new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)),
                new Param("user_id", shared.getDigitalid()),
                new Param("type", typeString),
                new Param("page", pageNo + ""));
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so the reply is treated as a later
                // page and appended.
                pageNo++;
                requestUrl();
            }
        });
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        switch (tag) {
            case 1031:
                // Both the refresh and load-more states are ended because a 1031 request can come
                // from either.
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            case 1034:
                GalveTecTools.stopProgress();
                break;
            default:
                break;
        }
        // The no-network toast is shown for every failure tag, including unknown ones.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1031:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(jsonResult);
                break;
            case 1034:
                GalveTecTools.stopProgress();
                try {
                    BaseResultBean resultBean = JSONObject.parseObject(jsonResult, BaseResultBean.class);
                    // Status 0 means the bonus was claimed; the server's info text is shown
                    // whatever the status.
                    if(resultBean.status == 0){     //成功领取
                        if(null != packetAdapter){
                            packetAdapter.getDataList().remove(currentPosition);
                            packetAdapter.notifyDataSetChanged();
                        }
                    }
                    alertToast(resultBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    // Parse errors show the JSON error toast instead of the server message.
                    return;
                }
                break;
        }
    }

    private void setRecordListData(String jsonResult) {
        BonusDataBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonResult, BonusDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        // A nonzero status only hides the footer and leaves the current list and view state
        // untouched.
        if(dataBean.status == 0){
            if (dataBean.data == null || dataBean.data.size() <= 0) {
                // An empty first page shows the empty view with a hint text. An empty later page
                // only hides the footer.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    if("2".equals(typeString)){
                        noDataTextView.setText("暂无可用红包");
                    }else{
                        noDataTextView.setText("暂无红包记录");
                    }
                }
                customListView.hiddFooterView();
            } else {
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    packetAdapter.setDataList(dataBean.data);
                }else{
                    packetAdapter.addDataList(dataBean.data);
                }
                // count is the server's total, and the footer hides when the adapter's count
                // reaches it, e.g. pages of 10 and 2 give 12, matching a count of 12.
                if (packetAdapter.getCount() == dataBean.count) {
                    customListView.hiddFooterView();
                }
            }
        }else{
            customListView.hiddFooterView();
        }
    }

    /**
     * Index of the row whose claim request is pending, set in the item callback.
     */
    private int currentPosition;

}
