/*
 * Shows the user's wallet balance and links to its detail, transfer and withdrawal screens. The
 * balance is fetched with a tag 1007 POST to get_uc_user_info from initView and again in each
 * onResume, and onHttpSuccess writes it into the money label with a dollar prefix. A progress
 * indicator is shown for each request and hidden on both success and failure. Clicks arrive
 * through onViewClicked and are dispatched by view id.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.model.OpenInfoBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;

//零钱包
public class WalletBalanceActivity extends BaseActivity {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.text_wallet_balance_money)
    TextView textWalletBalanceMoney;
    @Bind(R.id.text_wallet_balance_money_details)
    TextView textWalletBalanceMoneyDetails;
    @Bind(R.id.rl_wallet_balance_to_assets)
    RelativeLayout rlWalletBalanceToAssets;
    @Bind(R.id.rl_wallet_balance_to_withdraw)
    RelativeLayout rlWalletBalanceToWithdraw;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_wallet_balance;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("零钱包");
        getToalWalletBalanceAssets();
    }

    //零钱包资产总额
    private void getToalWalletBalanceAssets() {
        GalveTecTools.showProgress(this);
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1007, ApiUrl.MY_BASE_URL + "get_uc_user_info", new Param("user_id", myApp.getDigitalid()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here refreshes the label whenever the screen becomes visible again, such as
        // after returning from the transfer or withdrawal screen opened below.
        getToalWalletBalanceAssets();
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.img_callback, R.id.text_wallet_balance_money_details, R.id.rl_wallet_balance_to_assets,
            R.id.rl_wallet_balance_to_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.text_wallet_balance_money_details:
                //零钱包流水明细
                Intent intent = new Intent(this, WalletBalanceDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_wallet_balance_to_assets:
                //一键转入资产账户
                Intent intentTransfer = new Intent(this, ForexChargeActivity.class);
                // The transfer and withdrawal screens both receive a fixed 0 under the key
                // wallet_balance, not the balance fetched on this screen.
                intentTransfer.putExtra("wallet_balance", 0);
                startActivity(intentTransfer);
                break;
            case R.id.rl_wallet_balance_to_withdraw:
                //零钱包提现
                Intent intentWithdraw = new Intent(this, ForexWithdrawalsActivity.class);
                intentWithdraw.putExtra("wallet_balance", 0);
                startActivity(intentWithdraw);
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // A failure only hides the progress and shows a toast; the label keeps whatever it last
        // showed.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        switch (tag) {
            // Only tag 1007 is handled; for any other tag the callback only stops the progress
            // indicator.
            case 1007:
                try {
                    Gson gson = new Gson();
                    OpenInfoBean assetsDataBean = gson.fromJson(jsonResult, OpenInfoBean.class);
                    // There is no status check. A missing data object throws, is caught, and the
                    // label keeps its previous text while a toast is shown.
                    textWalletBalanceMoney.setText("$" + assetsDataBean.data.wallet_balance);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }
}
