/*
 * Shows the user's fund details: initial and current equity, margin, available funds, fee, closing
 * figures and capital usage. initView finds the views, sets the title and at once posts request
 * 2018 with the user and account ids. The reply arrives in onHttpSuccess, which parses it with
 * Gson and fills each TextView through GalveTecTools.setTextContent. A progress dialog covers the
 * request and is closed in both the success and the failure callback.
 */
package com.talrinex.futures.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.MoneyDetailsDataBean;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 资金详情页面
 */
public class MoneyDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView imgCallback;
    private TextView tvMoneyDetailsInitialRights;
    private TextView tvMoneyDetailsCurrentRights;
    private TextView tvMoneyDetailsMargin;
    private TextView tvMoneyDetailsAvailableMoney;
    private TextView tvMoneyDetailsServiceCharge;
    private TextView tvMoneyDetailsClosingRate;
    private TextView tvMoneyDetailsCapitalRate;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_money_details;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvMoneyDetailsInitialRights = (TextView) findViewById(R.id.tv_money_details_initial_rights);
        tvMoneyDetailsCurrentRights = (TextView) findViewById(R.id.tv_money_details_current_rights);
        tvMoneyDetailsMargin = (TextView) findViewById(R.id.tv_money_details_margin);
        tvMoneyDetailsAvailableMoney = (TextView) findViewById(R.id.tv_money_details_available_money);
        tvMoneyDetailsServiceCharge = (TextView) findViewById(R.id.tv_money_details_service_charge);
        tvMoneyDetailsClosingRate = (TextView) findViewById(R.id.tv_money_details_closing_rate);
        tvMoneyDetailsCapitalRate = (TextView) findViewById(R.id.tv_money_details_capital_rate);

        tvTitle.setText("资金详情");
        // The request is sent from initView, so the text views its reply fills must already be
        // found above.
        requestMoneyDetails();
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    /**
     * 请求资金详情
     */
    private void requestMoneyDetails(){
        GalveTecTools.showProgress(this);
        // Both ids come from the shared FuturesUserInfo singleton.
        postRequest(2018, ApiUrl.MY_BASE_URL + "funds_detail", new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.qh_error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        // Closed before the request code check, so it ends for any reply.
        GalveTecTools.stopProgress();
        switch (requestCode){
            case 2018:
                try {
                    MoneyDetailsDataBean moneyDetailsDataBean = new Gson().fromJson(result, MoneyDetailsDataBean.class);
                    // A non-zero status or null data leaves every field showing its layout
                    // default, with no message.
                    if (moneyDetailsDataBean.status == 0) {
                        if (moneyDetailsDataBean.data != null) {
                            tvMoneyDetailsInitialRights.setText(GalveTecTools.setTextContent(moneyDetailsDataBean.data.init_balance));
                            tvMoneyDetailsCurrentRights.setText(GalveTecTools.setTextContent(moneyDetailsDataBean.data.now_balance));
                            // getValueTextColor returns a color resource id for the current
                            // equity, which ContextCompat resolves to the actual color here.
                            int color = GalveTecTools.getValueTextColor(moneyDetailsDataBean.data.now_balance);
                            tvMoneyDetailsCurrentRights.setTextColor(ContextCompat.getColor(this, color));
                            tvMoneyDetailsMargin.setText(GalveTecTools.setTextContent(moneyDetailsDataBean.data.bail_balance));
                            tvMoneyDetailsAvailableMoney.setText(GalveTecTools.setTextContent(moneyDetailsDataBean.data.free_balance));
                            tvMoneyDetailsServiceCharge.setText(GalveTecTools.setTextContent(moneyDetailsDataBean.data.fee));
                            // Joins two fields into one label in the form first(second), each
                            // passed through setTextContent first.
                            tvMoneyDetailsClosingRate.setText(String.format("%s(%s)", GalveTecTools.setTextContent(moneyDetailsDataBean.data.deal_balance),
                                    GalveTecTools.setTextContent(moneyDetailsDataBean.data.deal_balance_ch)));
                            tvMoneyDetailsCapitalRate.setText(GalveTecTools.setTextContent(moneyDetailsDataBean.data.use_ch));
                        }
                    }
                } catch (Exception e) {
                    // Any parse or field error shows the JSON error toast; fields set before the
                    // error keep their new text.
                    alertToast(R.string.qh_error_json);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The view id is not checked, since only the back image has this listener.
        finish();
    }
}
