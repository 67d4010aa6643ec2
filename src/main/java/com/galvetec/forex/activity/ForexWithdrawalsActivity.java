/*
 * Drives the forex withdrawal screen. On start it reads the withdrawal source (trade account or
 * wallet) and the ID-photo status, then posts requests for that source's balance and for the
 * exchange rate and minimum amount. onHttpSuccess dispatches on the request tag (1036 wallet
 * balance, 1038 rate and limit, 1039 trade-account balance) and stores parsed beans in fields that
 * checkWithdrawal later reads. When the next button passes checkWithdrawal, the amount, mode and
 * rate travel in a WithDrawalsBean to AddBankCardActivity. A popup switches the mode, and EventBus
 * delivers upload updates between initView and onDestroy.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.WalletBalanceAssetsDataBean;
import com.galvetec.forex.model.WithDrawalsBean;
import com.galvetec.forex.model.WithdrawalRateDataBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.view.ChargeModeSelectPopupWindow;
import com.galvetec.forex.view.ForexDialog;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.ypy.eventbus.EventBus;

/**
 * 外汇提现页面
 *
 */
public class ForexWithdrawalsActivity extends BaseActivity {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_withdrawals_rate)
    TextView tvWithdrawalsRate;
    @Bind(R.id.et_withdrawals_count)
    EditText etWithdrawalsCount;
    @Bind(R.id.tv_upload_pic)
    TextView tvUploadPic;
    @Bind(R.id.lin_uploadpic_careful)
    LinearLayout linUploadpicCareful;
    @Bind(R.id.tv_withdrawals_next)
    TextView tvWithdrawalsNext;
    @Bind(R.id.tv_upload_pic_careful)
    TextView tvUploadPicCareful;
    @Bind(R.id.tv_forex_withdrawals_mode)
    TextView withdrawModeTextView;
    @Bind(R.id.tv_forex_withdrawals_wallet_balance)
    TextView walletBalanceTextView;

    // 最低额度限制
    private float mMiniLimit = 20f;
    /**
     * Read once in initUtils. The code treats 0 as not uploaded, 1 as under review and 3 as
     * rejected; any other value lets checkWithdrawal pass.
     */
    private int photoStatus;
    /**
     * tradeAccount stays null until a 1039 reply with status 0 and non-null data stores the amount
     * text. out_rate is the rate text from a successful 1038 reply and is forwarded unchanged.
     */
    private String tradeAccount, out_rate;
    //获取交易账户可提现金额
    private WithDrawalsBean infobean = null;
    // 提现方式，1为交易账户，0为零钱包，默认为交易账户
    private int withdrawMode = 1;
    // 钱包可提现金额
    private String walletBalanceAccount;
    // 获取钱包可提现金额数据
    private WalletBalanceAssetsDataBean walletDataBean = null;
    // 获取汇率最小限额数据
    private WithdrawalRateDataBean rateDataBean = null;
    // 提现方式选择窗口
    private ChargeModeSelectPopupWindow modeSelectPopupWindow;

    /**
     * showDiaolog builds a new dialog on each call and overwrites this field.
     */
    ForexDialog cofDialog;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_withdrawals;
    }

    @Override
    protected void initUtils() {
        // A missing extra defaults to 1. A value other than 0 or 1 makes initView set no label and
        // request no balance, and checkWithdrawal then treats the mode as wallet.
        withdrawMode = getIntent().getIntExtra("wallet_balance", 1);

        // photoStatus is read only here, so it keeps its start-up value for the life of the
        // screen.
        photoStatus = Utils.getForexPhotoStatus(this);
    }

    @Override
    protected void initView() {
        // Registered before the requests go out so onEvent can fire. onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);

        tvTitle.setText(R.string.txt_withdraw);
        // Only the current mode's balance is requested here. The other balance is fetched when the
        // popup switches mode.
        if (withdrawMode == 1) {
            withdrawModeTextView.setText("交易账户");
            walletBalanceTextView.setText("交易账户可提现金额：$--");
            getTradeAccountBalance();
        } else if (withdrawMode == 0) {
            withdrawModeTextView.setText("零钱包");
            walletBalanceTextView.setText("零钱包可用余额：$--");
            getWalletBalanceAssets();

        }
        // Statuses 0 and 3 show the warning row, whose upload link is handled by the tv_upload_pic
        // case of onClick.
        if (photoStatus == 0) {
            linUploadpicCareful.setVisibility(View.VISIBLE);
            tvUploadPicCareful.setText("提示：您还未上传身份证认证信息，请");
        } else if (photoStatus == 3) {
            linUploadpicCareful.setVisibility(View.VISIBLE);
            tvUploadPicCareful.setText("提示：您的身份证认证信息审核失败，请重新");
        }

        // The rate is requested in both modes because checkWithdrawal refuses every withdrawal
        // until a 1038 reply with status 0 arrives.
        getRateAndLimit();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取钱包可提现金额
     */
    private void getWalletBalanceAssets() {
        MyApplication mMyApplication = MyApplication.getApplication();
        // Tag 1036 routes the reply to the wallet case of onHttpSuccess. No progress indicator is
        // shown for this request.
        postRequest(1036,
                        ApiUrl.MY_BASE_URL + "pubinterface",
                        new Param("action", "wallet_valid_balance"),
                        new Param("mt4_id", Utils.getForexMT4ID(this)),
                        new Param("user_id", mMyApplication.getDigitalid())
        );
    }

    /**
     * 获取汇率和最低提现额度
     */
    private void getRateAndLimit() {

        // Tag 1038. The only parameter is the current time in milliseconds.
        postRequest(1038,
                ApiUrl.MY_BASE_URL + "payment_rate",
                new Param("time", "" + System.currentTimeMillis())
        );
    }


    /**
     * 获取交易账户可用余额
     */
    private void getTradeAccountBalance() {
        MyApplication mMyApplication = MyApplication.getApplication();
        // This progress indicator is stopped by the first reply or failure of any tag, because
        // both handlers stop it unconditionally.
        GalveTecTools.showProgress(this);
        postRequest(
                1039,
                ApiUrl.MY_BASE_URL + "pubinterface",
                new Param("user_id", mMyApplication.getDigitalid()), // 用户id
                new Param("mt4_id", Utils.getForexMT4ID(this)), // 在外汇的mt账户id
                new Param("action", "payment_withdraw_limits")
        );
    }

    /**
     * 接收身份证上传状态更新
     *
     * @param event
     */
    public void onEvent(PublicStringEvent event) {
        // Only key "1" hides the row. photoStatus is not changed, so checkWithdrawal still uses
        // the value read in initUtils.
        if (TextUtils.isEmpty(event.getKey())) return;

        if ("1".equals(event.getKey())) {
            linUploadpicCareful.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onHttpFailure(int tag) {
        // Failures are handled the same way for every tag. The stored beans keep whatever an
        // earlier reply set.
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1036: {

                try {
                    // If fromJson throws, walletDataBean keeps its earlier value. If it returns
                    // null, the status read throws. Either way the catch only logs.
                    walletDataBean = new Gson().fromJson(jsonResult,
                                           WalletBalanceAssetsDataBean.class);
                    // Status 0 stores the balance text, which checkWithdrawal compares against and
                    // the mode popup reuses without a new request.
                    if (walletDataBean.status == 0){ // 获取零钱包可用余额成功
                        walletBalanceAccount = walletDataBean.data;
                        walletBalanceTextView.setText("零钱包可用余额：$" +
                                                              walletDataBean.data);
                    }else{
                        alertToast(walletDataBean.info);
                        walletBalanceTextView.setText("零钱包可用余额：$--");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 1038: {
                try {
                    // On a non-zero status rateDataBean is still set, but checkWithdrawal still
                    // reports a missing rate, while mMiniLimit and out_rate keep their previous
                    // values.
                    rateDataBean = new Gson().fromJson(jsonResult, WithdrawalRateDataBean.class);
                    if (rateDataBean.status == 0){ // 获取汇率成功
                        // For example, data.money 50 makes the hint read 最低50.0美元 because
                        // mMiniLimit is a float, and checkWithdrawal then refuses an input of
                        // 49.99.
                        mMiniLimit = rateDataBean.data.money;
                        out_rate = rateDataBean.data.out_rate;
                        tvWithdrawalsRate.setText("当前汇率：1美元 = " + rateDataBean.data.out_rate + "人民币");
                        etWithdrawalsCount.setHint("最低" + mMiniLimit + "美元");
                    }else{
                        alertToast(rateDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1039: {
                // setData parses this reply and has its own catch.
                setData(jsonResult);
                break;
            }
        }
    }

    /**
     * 解析交易账户余额数据
     */
    private void setData(String jsonmodel) {

        try {

            // With status 0 and null data, tradeAccount and the label stay as they were. Status 1
            // resets the label and shows info. Any other status changes nothing here but makes
            // checkWithdrawal refuse.
            infobean = new Gson().fromJson(jsonmodel, WithDrawalsBean.class);
            if (infobean.status == 0){
                if (infobean.data != null) { //获取交易账户可提现金额成功

                    tradeAccount = infobean.data.amount;
                    walletBalanceTextView.setText("交易账户可提现金额：$" + infobean.data.amount);
                }
            }
            if (1 == infobean.status) {  //获取提现金额失败
                walletBalanceTextView.setText("交易账户可提现金额：$--");
                alertToast(infobean.info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 弹出框
     */
    private void showDiaolog() {
        // Reached only when photoStatus is 1, from the upload link.
        cofDialog = new ForexDialog(this, "您已提交身份证信息，示例平台会在1个工作日内审核，请耐心等待。", 0);
        cofDialog.show();
    }


    @OnClick({R.id.img_callback, R.id.tv_upload_pic, R.id.tv_withdrawals_next, R.id.tv_forex_withdrawals_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.img_callback:
                finish();
                break;
            //上传图片
            case R.id.tv_upload_pic:
                // Statuses 0 and 3 open IDVerificationActivity and 1 shows the review dialog. Any
                // other status makes this tap do nothing.
                if (photoStatus == 0 || photoStatus == 3) {
                    Intent intent = new Intent(this,
                                                      IDVerificationActivity.class);
                    startActivity(intent);
                } else if (photoStatus == 1) {//审核中
                    showDiaolog();
                }


                break;
            //下一步
            case R.id.tv_withdrawals_next:
                // A bean is built only after every limit in checkWithdrawal has passed.
                if (checkWithdrawal()) {
                    Intent intent = new Intent(this,
                                                      AddBankCardActivity.class);
                    Bundle b = new Bundle();

                    // Trade mode writes the amount, mode 1 and rate into the data of the infobean
                    // stored from the 1039 reply. The extra therefore also carries that reply's
                    // own fields.
                    if (withdrawMode == 1) {
                        infobean.data.withdraw_money = etWithdrawalsCount.getText().toString()
                                                               .trim();
                        infobean.data.withdrawMode = 1;
                        infobean.data.withdraw_rate = out_rate;
                        b.putSerializable("withdraw_info", infobean);
                    } else {
                        // Wallet mode builds a new bean that holds only the amount, mode 0 and the
                        // rate.
                        WithDrawalsBean walletData = new WithDrawalsBean();
                        WithDrawalsBean.DataBean dataBean = new WithDrawalsBean.DataBean();
                        dataBean.withdraw_money = etWithdrawalsCount.getText()
                                                          .toString().trim();
                        dataBean.withdrawMode = 0;
                        dataBean.withdraw_rate = out_rate;
                        walletData.data = dataBean;
                        b.putSerializable("withdraw_info", walletData);
                    }
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;

            case R.id.tv_forex_withdrawals_mode: // 提现方式
                // 选择提现方式弹窗
                selectChargeModePopupWindow(withdrawMode);
                break;
        }
    }


    /**
     * 检测提现的各种限制
     *
     * @return 通过限制条件返回true，反之返回false
     */
    private boolean checkWithdrawal() {
        // The rate check comes first, so a failed 1038 reply blocks the withdrawal whatever the
        // balance.
        if (rateDataBean == null || rateDataBean.status != 0){
            alertToast("获取汇率失败，请重新获取");
            return false;
        }

        String money = etWithdrawalsCount.getText().toString().trim();
        // Text that does not parse becomes 0.0. With the default limit of 20, inputs of 15 or abc
        // are refused and 20 passes.
        double m_num = CValueConvert.CDouble.parseDouble(money, 0.0);
        if (TextUtils.isEmpty(money) || m_num < mMiniLimit) {
            alertToast("提现至少" + mMiniLimit + "美元");
            return false;
        }

        // --------------------------------------------------------- //
        if (withdrawMode == 1) { // 提现方式为交易账户提现
            // A null bean, or a status other than 0 or 1, means no usable trade-account reply has
            // been stored.
            if (infobean == null || (infobean.status != 0 && infobean.status != 1)) {
                alertToast("获取交易账户余额失败，请重新获取");
                return false;
            }
            // Status 1 blocks with the server message; any status other than 0 or 1 is refused
            // above.
            if ((infobean != null) && (infobean.status == 1)) {
                alertToast(infobean.info);
                return false;
            } else {
                // If no amount was ever stored, tradeAccount is null and parses to 0.0, so any
                // input that passed the minimum is refused here. For example, a balance of 100.5
                // with input 120 is refused, while input 100 passes.
                double m_balance = CValueConvert.CDouble.parseDouble(tradeAccount, 0.0);
                if ((infobean != null) && (infobean.status == 0) && (m_balance < m_num)) {
                    alertToast("您输入的提现金额大于可提现金额");
                    return false;
                }
            }
        } else { // 提现方式为零钱包提现
            if (walletDataBean == null || walletDataBean.status != 0) {
                alertToast("获取零钱包余额失败，请重新获取");
                return false;
            }
            // A non-zero wallet status is refused above, so only status 0 reaches this
            // comparison.
            double m_balance = CValueConvert.CDouble.parseDouble(walletBalanceAccount, 0.0);
            // For example, a wallet balance of 30 with input 25 passes on to the photo check,
            // while input 31 is refused.
            if ((walletDataBean != null) && (walletDataBean.status == 0) && (m_balance < m_num)) {
                alertToast("您输入的提现金额大于可提现金额");
                return false;
            }
        }

        // --------------------------------------------------------- //
        if (photoStatus == 0) {
            // The photo status is checked last, so rate, amount and balance messages appear before
            // it.
            alertToast("您还未上传身份证认证信息，请上传");
            return false;
        } else if (photoStatus == 1) {
            alertToast("您的身份证认证信息在审核中，请耐心等待");
            return false;

        } else if (photoStatus == 3) {
            alertToast("您的身份证认证信息审核失败，请重新上传");
            return false;
        } else {
            return true;
        }


    }


    /**
     * 自定义选择提现方式弹出框
     */
    private void selectChargeModePopupWindow(final int mode) {

        // Each tap creates a new popup and listener and replaces the previous popup in this field.
        modeSelectPopupWindow = new ChargeModeSelectPopupWindow(ForexWithdrawalsActivity.this, mode,
                1);

        //提现方式列表点击监听
        modeSelectPopupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                modeSelectPopupWindow.dismiss();
                // The label takes the tapped row's text, so every row view must be a TextView or
                // the cast throws.
                withdrawModeTextView.setText(((TextView) view).getText().toString());
                // Position 1 selects the wallet and position 2 the trade account. Any other row
                // only dismisses the popup and relabels, leaving withdrawMode unchanged.
                switch (position) {
                    case 1: // 零钱包提现

                        withdrawMode = 0;
                        // A balance already stored is shown without a request. An empty one
                        // triggers a fetch whose reply updates the label.
                        if (TextUtils.isEmpty(walletBalanceAccount)) {
                            getWalletBalanceAssets();
                        } else {
                            walletBalanceTextView.setText("零钱包可用余额：$" + walletBalanceAccount);
                        }

                        break;
                    case 2: // 交易账户提现
                        withdrawMode = 1;
                        // The same reuse applies here, keyed on tradeAccount, which only a status
                        // 0 reply with data sets.
                        if (TextUtils.isEmpty(tradeAccount)) {
                            getTradeAccountBalance();
                        } else {
                            walletBalanceTextView.setText("交易账户可提现金额：$" + tradeAccount);
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        // The offsets are in pixels, relative to the lower-left corner of the mode label.
        modeSelectPopupWindow.showAsDropDown(withdrawModeTextView, -150, 10);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // This pairs with the register call in initView. Without it, EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
