/*
 * Shows a withdrawal summary passed in the intent and submits it when the user confirms. initUtils
 * reads the WithDrawalsBean. initView fills in the amount, rate, converted total and bank label
 * from it, and the confirm tap picks one of two submit methods by withdrawMode. Each submit method
 * shows progress, disables the button and posts to pubinterface with its own tag. Both HTTP
 * callbacks restore the button and hide the progress. A success status then finishes every
 * activity registered with AppManager, including this one.
 */
package com.galvetec.forex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.WithDrawalsBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;

public class WithDrawConfirmActivity extends BaseActivity {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_withdrawal_money)
    TextView tvWithdrawalMoney;
    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_rate_toRMB)
    TextView tvRateToRMB;
    @Bind(R.id.tv_bankcode)
    TextView tvBankcode;
    @Bind(R.id.tv_withdraw_confirm)
    TextView tvWithdrawConfirm;

    /**
     * Set in initUtils from the "withdraw_info" extra and null if that extra is absent; initView
     * and onClick both check it before use.
     */
    private WithDrawalsBean infobean = null;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_with_draw_confirm;
    }

    @Override
    protected void initUtils() {
        infobean = (WithDrawalsBean) getIntent().getSerializableExtra("withdraw_info");
    }

    @Override
    protected void initView() {
        // Registering this screen lets finishAllActivity close it after a successful withdrawal.
        AppManager.getAppManager().addActivity(this);

        if (infobean != null && infobean.data != null) {
            tvWithdrawalMoney.setText("$" + infobean.data.withdraw_money);
            tvRate.setText(infobean.data.withdraw_rate);
            // For example, rate "6.5" and amount "100" give "￥650.00".
            tvRateToRMB.setText("￥" + rateToRMB());
            tvBankcode.setText(getBankNameAndCode());
        }
    }

    @Override
    protected void initListener() {
        tvTitle.setText(R.string.txt_withdraw_confirm);
    }


    /**
     * 通过 withdraw_v2 接口提交取现
     */
    private void withDrawalConfirm() {
        MyApplication mApp = MyApplication.getApplication();

        // Refuses to submit without a user id, an MT4 id or withdrawal data, and shows a parameter
        // error instead.
        if (TextUtils.isEmpty(mApp.getDigitalid())||TextUtils.isEmpty(Utils.getForexMT4ID(this))||infobean == null ||
                infobean.data == null) {
            alertToast(R.string.error_param);
            return;
        }

        GalveTecTools.showProgress(this);
        // Stays disabled until onHttpSuccess or onHttpFailure re-enables it, so a second tap
        // cannot send another request meanwhile.
        tvWithdrawConfirm.setClickable(false);
        tvWithdrawConfirm.setEnabled(false);
        postRequest(1017, ApiUrl.MY_BASE_URL
                        + "pubinterface",
                new Param("user_id", mApp.getDigitalid()),
                new Param("action", "withdraw_v2"),
                new Param("bank_name", infobean.data.bank_name),
                new Param("province", infobean.data.province),
                new Param("city", infobean.data.city),
                new Param("bank_addr", infobean.data.bank_addr),
                new Param("card", infobean.data.card),
                new Param("amount", infobean.data.withdraw_money),
                new Param("mt4_id", Utils.getForexMT4ID(this)));
    }

    /**
     * 零钱包取现
     */
    private void walletWithDrawalConfirm(){
        // Sends the card as "card_no" rather than "card" and adds the type field; the button is
        // disabled while the request is in flight.
        MyApplication mApp = MyApplication.getApplication();
        // Only onClick's null check on infobean and its data guards the dereferences below.
        GalveTecTools.showProgress(this);
        tvWithdrawConfirm.setClickable(false);
        tvWithdrawConfirm.setEnabled(false);
        // Tag 1040 routes the reply to the same setData that handles tag 1017.
        postRequest(1040,ApiUrl.MY_BASE_URL
        + "pubinterface",
                new Param("user_id",mApp.getDigitalid()),
                new Param("mt4_id",Utils.getForexMT4ID(this)),
                new Param("action", "wallet_withdraw"),
                new Param("bank_name", infobean.data.bank_name),
                new Param("province", infobean.data.province),
                new Param("city", infobean.data.city),
                new Param("bank_addr", infobean.data.bank_addr),
                new Param("card_no", infobean.data.card),
                new Param("amount", infobean.data.withdraw_money),
                new Param("type", infobean.data.type+""));
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        tvWithdrawConfirm.setClickable(true);
        tvWithdrawConfirm.setEnabled(true);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        tvWithdrawConfirm.setClickable(true);
        tvWithdrawConfirm.setEnabled(true);
        GalveTecTools.stopProgress();
        switch (tag){
            case 1017:
            // Both submit tags share one handler because both replies are parsed as
            // BaseReasultBean.
            case 1040:
                setData(jsonResult);
                break;
            default:
                break;
        }
    }

    private void setData(String jsonResult) {
        try {
            BaseReasultBean infobean = new Gson()
                    .fromJson(jsonResult,BaseReasultBean.class);

            // The server's info message is shown whether the withdrawal succeeded or not.
            alertToast(infobean.info);
            if(infobean.status == 0){
                // Status 0 closes every activity added to AppManager, not just this one.
                AppManager.getAppManager().finishAllActivity();
            }
        } catch (Exception e) {
            alertToast(R.string.error_json);
            e.printStackTrace();
        }
    }

    /**
     * 拿到人民币
     */
    private String rateToRMB(){
        // 0f is passed as the default for a value that cannot be parsed, in which case the total
        // shows "0.00".
        float rate = CValueConvert.CFloat.parseFloat(infobean.data.withdraw_rate, 0f);
        float money = CValueConvert.CFloat.parseFloat(infobean.data.withdraw_money, 0f);
        // String.format without a Locale uses the device's default locale, so the decimal
        // separator may be a comma.
        return String.format("%.2f", rate * money);
    }

    /**
     * 拿到银行名称及卡号后四位
     */
    private String getBankNameAndCode(){
        String m_card = infobean.data.card;
        String lastFourDigits = "";
        if(!TextUtils.isEmpty(m_card)){
            // Only the last four characters are kept: card "6222001234" gives "1234", and the
            // label becomes the bank name followed by "(1234)". An empty card, or one shorter than
            // four characters, gives an empty label.
            if(m_card.length() >= 4){
                lastFourDigits = m_card.substring( m_card.length() - 4 , m_card.length());
            }else {
                return "";
            }
            return infobean.data.bank_name + "(" + lastFourDigits + ")";
        }
        return "";
    }

    @OnClick({R.id.img_callback, R.id.tv_withdraw_confirm})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_withdraw_confirm:   //提取资金确认
                if (infobean!=null && infobean.data!=null){
                    // withdrawMode 1 submits through withdraw_v2; any other value uses the wallet
                    // withdrawal.
                    if (infobean.data.withdrawMode==1){
                        withDrawalConfirm();
                    }else {
                        walletWithDrawalConfirm();//零钱包提现
                    }

                }
                break;
            default:
                break;
        }
    }


}
