/*
 * Signals hub shown once access is open: the expiry date comes from the "auth_over_time" argument.
 * initView sets up two list adapters and sends two requests, 1177 for today's signals on the
 * user's picks and 1175 for the first page of all signals. onHttpSuccess routes each reply by its
 * code to its list and counters. Clicks open the full-list activities or a payment web page.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.module.quotation.Urls;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.AllBuySellSignalDataBean;
import com.tech.galvetec.model.ChooseSignalTodayDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.AllBuySellSignalsActivity;
import com.tech.galvetec.ui.activity.ChooseStockSignalsActivity;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.adapter.BuySellSignalsAdapter;
import com.tech.galvetec.ui.adapter.ChooseTodaySignalAdapter;
import com.tech.galvetec.ui.view.custom.ScrollListview;

import org.apache.http.message.BasicNameValuePair;

/**
 * 买入卖出中心Fragment
 */

public class BuySellSignalsFragment extends BaseFragment {
    TextView tvBuySellSignalsUpdateTime;
    LinearLayout llBuySellSignalsChoose;
    ScrollListview listviewBuySellSignalsChoose;
    TextView tvBuySellSignalsChooseNum;
    TextView tvBuySellSignalsNoData;
    ScrollListview listviewBuySellSignalsBuy;
    TextView tvBuySellSignalsTotalNum;
    TextView tvBuySellSignalsLimitTime;
    Button btnBuySellSignalsCharge;

    private String endSignalTime;

    private ChooseTodaySignalAdapter choosebuySellSignalsAdapter;//自选今日发单列表
    private BuySellSignalsAdapter buySellSignalsAdapter;//买入卖出中心列表


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_buy_sell_signals;
    }

    @Override
    protected void initUtils() {
        // Arguments are set by BuySellSignalAuthFragment; with no over_time the default "" makes
        // the label read with an empty date.
        endSignalTime = getArguments().getString("auth_over_time", "");
    }

    @Override
    protected void initView(View view) {

        // endSignalTime is already set, as initUtils ran in onCreate before onCreateView.
        tvBuySellSignalsLimitTime.setText(String.format("您的权限将于%s到期", endSignalTime));

        //自选今日发单列表
        choosebuySellSignalsAdapter = new ChooseTodaySignalAdapter(parentContext);
        listviewBuySellSignalsChoose.setAdapter(choosebuySellSignalsAdapter);

        //买入卖出中心-显示全部列表
        buySellSignalsAdapter = new BuySellSignalsAdapter(parentContext);
        listviewBuySellSignalsBuy.setAdapter(buySellSignalsAdapter);

        // The two requests go out back to back; only this one shows progress, and whichever reply
        // or failure arrives first stops it.
        requestChooseNowSignal();
        requestAllSignal();
    }

    @Override
    protected void initListener() {
    }


    public void requestChooseNowSignal() {//发送自选股当日信号
        GalveTecTools.showProgress(parentContext);

        postRequest(1177, Statics.URL_PHP + "get_zx_list",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    public void requestAllSignal() {//发送所有买入卖出信号
        // Page 1 with size 5; the full count from the reply goes into the "view all" text.
        postRequest(1175, Statics.URL_PHP + "mmxh",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("page", String.valueOf(1)),
                new BasicNameValuePair("size", "5"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The row and its count text share a branch and open the same screen.
            case R.id.ll_buy_sell_signals_choose://股票信号全部
            case R.id.tv_buy_sell_signals_choose_num://股票信号全部
                Intent i = new Intent(parentContext, ChooseStockSignalsActivity.class);
                startActivity(i);
                break;
            case R.id.tv_buy_sell_signals_total_num:
                Intent intent = new Intent(parentContext, AllBuySellSignalsActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_buy_sell_signals_charge://支付
                Intent i_pay = new Intent(parentContext, PushWebActivity.class);
                Bundle bundle = new Bundle();
                // code, source and timea are appended straight after Urls.ZS_PAY_URL, with the
                // user's token as code and the current epoch milliseconds as timea.
                bundle.putString("url",
                        String.format("%scode=%s&source=cofool&timea=%s", Urls.ZS_PAY_URL, MyApplication.getApplication().getToken(), System.currentTimeMillis()));
                bundle.putString("title", "超级买卖信号");
                i_pay.putExtras(bundle);
                startActivity(i_pay);
                break;
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1175:
                try {
                    AllBuySellSignalDataBean dataBean = new Gson().fromJson(response, AllBuySellSignalDataBean.class);
                    // This endpoint reports retCode and msg, while 1177 uses status and info.
                    if (0 == dataBean.retCode) {
                        // A missing or empty list leaves both the count text and the adapter
                        // unchanged.
                        if (null != dataBean.data && null != dataBean.data.allZ
                                && null != dataBean.data.allZ.list && !dataBean.data.allZ.list.isEmpty()) {
                            //买入卖出信号显示全部数
                            tvBuySellSignalsTotalNum.setText(String.format("查看全部（%s）", dataBean.data.allZ.totalCount));

                            buySellSignalsAdapter.setDataList(dataBean.data.allZ.list);
                        }
                    } else {
                        alertToast(dataBean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
            case 1177://获取当日信号 返回数据
                try {
                    ChooseSignalTodayDataBean dataBean = new Gson().fromJson(response, ChooseSignalTodayDataBean.class);
                    if (0 == dataBean.status) {
                        if (null != dataBean.data && !dataBean.data.isEmpty()) {
                            //自选信号少于3条时隐藏查看全部
                            if (dataBean.data.size() < 3) {
                                tvBuySellSignalsChooseNum.setVisibility(View.GONE);
                            }

                            //信号更新时间
                            tvBuySellSignalsUpdateTime.setText(String.format("信号更新时间：%s", dataBean.updatetime));

                            //自选信号显示全部数
                            tvBuySellSignalsChooseNum.setText(String.format("查看全部自选股买卖信号（%s）", dataBean.count));

                            choosebuySellSignalsAdapter.setDataList(dataBean.data);
                        } else {
                            //暂无提示
                            tvBuySellSignalsNoData.setVisibility(View.VISIBLE);
                            tvBuySellSignalsChooseNum.setVisibility(View.GONE);

                        }
                    } else {
                        alertToast(dataBean.info);
                    }
                } catch (Exception e) {
                    // Parse errors and null fields from either reply end with the error_json
                    // toast.
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }
}
