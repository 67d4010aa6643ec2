/*
 * Screen for funding a forex trading account in US dollars, either from the wallet balance or by
 * bank card. On open it reads the starting mode from the intent and asks the server for the
 * exchange rate (tag 1015). In wallet mode it also asks for the wallet's available balance (tag
 * 1036), and every reply comes back through onHttpSuccess, which switches on the tag. Submitting
 * sends either a wallet deposit (1037) or a card order request (1013); a card order then opens a
 * web payment page, or adds the device id, posts a signed order in createOrder and hands it to
 * startPay. The fields mRate, mMiniLimit, walletMaxiLimit, infobean and chargeMode carry state
 * between these steps.
 */
package com.galvetec.forex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.galvetec.forex.model.ChargeOrderBean;
import com.galvetec.forex.model.WalletBalanceAssetsDataBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.view.ChargeModeSelectPopupWindow;
import com.payeasenet.up.lib.domain.OrderMessage;
import com.payeasenet.up.lib.parser.OrderMsgParser;
import com.payeasenet.up.lib.utils.Constant;
import com.payeasenet.up.lib.utils.HttpsUtils;
import com.payeasenet.up.lib.utils.KeyUtils;
import com.payeasenet.up.lib.utils.ViewUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CValueConvert;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 汇市充值
 */

public class ForexChargeActivity extends BaseRechargeActivity {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @Bind(R.id.et_charge_count)
    EditText etChargeCount;
    @Bind(R.id.tv_amountRMB)
    TextView tvAmountRMB;
    @Bind(R.id.tv_forex_charge)
    TextView tvForexCharge;
    @Bind(R.id.tv_charge_careful)
    TextView tvChargeCareful;
    @Bind(R.id.activity_rorex_charge)
    LinearLayout activityRorexCharge;

    @Bind(R.id.tv_forex_charge_mode)
    TextView chargeModeTextView; //充值方式

    @Bind(R.id.tv_forex_charge_wallet_balance)
    TextView walletBalanceTextView; //零钱包可用余额

    /**
     * Kept as the raw string from the rate reply; it stays null until tag 1015 succeeds, and until
     * then the RMB preview is not drawn.
     */
    private String mRate; // 汇率
    /**
     * Used as 50 until the rate reply replaces it with the server's money value; both the
     * card-mode hint and the check in getChargeOrderMsg read it.
     */
    private float mMiniLimit = 50f; // 最小限额
    /**
     * Filled from the 1036 reply; while it is empty, switching to wallet mode fetches the balance
     * again instead of reusing it.
     */
    private String walletMaxiLimit; //零钱包的最高限额
    /**
     * Last parsed reply for tags 1013 and 1015; createOrder reads its data, so it must hold a 1013
     * order when that runs.
     */
    private ChargeOrderBean infobean;

    private ChargeModeSelectPopupWindow modeSelectPopupWindow;
    /**
     * Only 0 and 1 are handled; any other value from the intent leaves the mode label unset, and
     * submit then takes the card path.
     */
    private int chargeMode = 1; //充值方式，0为零钱包，1为银行卡

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_charge;
    }

    @Override
    protected void initUtils() {
        // A missing extra yields 1, so the screen opens in card mode unless the caller passes 0.
        chargeMode = getIntent().getIntExtra("wallet_balance", 1);
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.txt_recharge);
        if (chargeMode == 1) {
            chargeModeTextView.setText("银行卡");
            walletBalanceTextView.setText("当日交易限额以银行规定为准");
        } else if (chargeMode == 0) {
            chargeModeTextView.setText("零钱包");
            // In wallet mode the balance is requested before the rate, and the rate reply builds
            // its hint from walletMaxiLimit, so that hint's text depends on whether 1036 has
            // answered first.
            getWalletBalanceAssets();
        }
        // The rate is fetched in every mode because its reply also supplies the minimum amount and
        // the notice text.
        getRate();
    }

    private void getRate() {
        GalveTecTools.showProgress(this);
        // Tag 1015 makes onHttpSuccess hand the reply to setData as a rate reply.
        postRequest(1015, ApiUrl.MY_BASE_URL + "pubinterface",
                new Param("action", "get_exchange_rate"));
    }

    /**
     * 获取零钱包可用余额
     */
    private void getWalletBalanceAssets() {
        MyApplication myApp = MyApplication.getApplication();
        // Tag 1036; the reply's data string becomes both the maximum in the hint and the shown
        // balance.
        postRequest(1036, ApiUrl.MY_BASE_URL + "pubinterface", new Param("action", "wallet_valid_balance"), new Param("mt4_id", Utils.getForexMT4ID(this)), new Param("user_id", myApp.getDigitalid()));
    }

    /**
     * 订单号生成
     * 零钱包->交易账户
     */
    private void requestDelimitTradeAccount() {
        // Wallet mode checks only for an empty amount; the trimmed text is sent as typed, and the
        // server's reply decides the outcome, with its info shown as a toast.
        if (TextUtils.isEmpty(etChargeCount.getText().toString().trim())) {
            alertToast("请输入金额");
            return;
        }

        GalveTecTools.showProgress(this);
        MyApplication myApp = MyApplication.getApplication();
        // Tag 1037: a reply status of 0 closes the screen.
        postRequest(1037, ApiUrl.MY_BASE_URL + "pubinterface", new Param("action", "wallet_deposit"), new Param("mt4_id", Utils.getForexMT4ID(this)), new Param("user_id", myApp.getDigitalid()), new Param("amount", etChargeCount.getText().toString().trim()));
    }

    /**
     * 订单号生成
     */
    private void getChargeOrderMsg() {
        MyApplication myApp = MyApplication.getApplication();
        String money = etChargeCount.getText().toString().trim();
        // Example: with the default minimum of 50, "30" parses to 30, which is below the minimum
        // and refused, while "50" passes and is sent.
        double m_num = CValueConvert.CDouble.parseDouble(money, 0);
        // Both ids go into the request, so nothing is sent if either is empty.
        if (TextUtils.isEmpty(myApp.getDigitalid()) || TextUtils.isEmpty(Utils.getForexMT4ID(this))) {
            alertToast("获取参数信息错误");
        } else if (TextUtils.isEmpty(money)) {
            alertToast("充值至少" + mMiniLimit + "美元");
        } else if (m_num < mMiniLimit) {
            alertToast("充值至少" + mMiniLimit + "美元");
        } else {

            GalveTecTools.showProgress(this);
            // Tag 1013 sends the trimmed text, not m_num, as the amount.
            postRequest(1013, ApiUrl.MY_BASE_URL + "pubinterface", new Param("user_id", myApp.getDigitalid()), new Param("action", "deposit_v2"), new Param(
                    "amount", etChargeCount.getText().toString().trim()), new Param("mt4_id", Utils.getForexMT4ID(this)));
        }

    }

    @Override
    protected void onHttpFailure(int tag) {
        // A failed request of any tag stops the shared progress indicator and shows the network
        // error.
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        // Tags 1013 and 1015 both parse to ChargeOrderBean, so setData tells them apart by the tag
        // passed along.
        switch (tag) {
            case 1013:
            case 1015:
                setData(jsonResult, tag);
                break;
            case 1036:
                try {
                    // A parse error only prints the trace and leaves the hint and balance text
                    // unchanged.
                    WalletBalanceAssetsDataBean assetsDataBean = new Gson().fromJson(jsonResult, WalletBalanceAssetsDataBean.class);
                    walletMaxiLimit = assetsDataBean.data;
                    etChargeCount.setHint("最高" + walletMaxiLimit + "美元");
                    walletBalanceTextView.setText("零钱包可用余额：$" + assetsDataBean.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1037:
                try {
                    BaseResultBean resultBean = new Gson().fromJson(jsonResult, BaseResultBean.class);
                    // finish does not end this method, so the info toast shows on success as well
                    // as on failure.
                    if (resultBean.status == 0) {
                        finish();
                    }
                    alertToast(resultBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setData(String jsonResult, int requestType) {
        // Cleared first, so a parse failure leaves infobean null rather than holding the previous
        // reply.
        infobean = null;
        MyApplication.getApplication();

        try {
            infobean = new Gson().fromJson(jsonResult, ChargeOrderBean.class);
            // Only status 0 with non-null data goes on; otherwise the server's info text is shown
            // as a toast.
            if (infobean.status == 0) {
                if (infobean.data != null) {
                    // The notice text is refreshed by both the rate reply and the order reply.
                    tvChargeCareful.setText(infobean.data.announce);
                    if (requestType == 1015) {
                        mRate = infobean.data.exchange_rate;
                        mMiniLimit = infobean.data.money;
                        tvExchangeRate.setText("当前汇率：1美元 = " + infobean.data.exchange_rate + "人民币");

                        // The hint is rebuilt here because the minimum has just changed; wallet
                        // mode shows the maximum instead.
                        if (chargeMode == 1) {
                            etChargeCount.setHint("最低" + mMiniLimit + "美元");
                        } else if (chargeMode == 0) {
                            etChargeCount.setHint("最高" + walletMaxiLimit + "美元");
                        }
                    } else {
                        // A type of "0" continues the payment in a web page at dispatch_url; any
                        // other type goes through the plugin path below.
                        if ("0".equals(infobean.type)) {
                            Intent intent = new Intent(this, CommonWebViewActivity.class);
                            intent.putExtra("commonwebview_title", "易支付");
                            intent.putExtra("commonwebview_url", infobean.data.dispatch_url);
                            startActivity(intent);
                        } else {
                            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            try {
                                // getDeviceId throws SecurityException without the phone-state
                                // permission; the order is then dropped, since createOrder signs
                                // with this value.
                                infobean.data.IMEValue = TelephonyMgr.getDeviceId();//插件获得值
                            } catch (SecurityException e) {
                                e.printStackTrace();
                                alertToast("获取参数信息错误");
                                return;
                            }
                            // Called only after IMEValue is set, because both the request map and
                            // its digest include it.
                            createOrder();//调插件
                        }
                    }

                } else {
                    alertToast(infobean.info);
                }
            } else {
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createOrder() {
        // onPreExecute runs on the main thread and builds the request map, doInBackground posts it
        // and parses the reply, and onPostExecute checks the result; message stays null if any
        // background step throws.
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog dialog;
            HashMap<String, String> map;
            private OrderMessage message;

            @Override
            protected void onPreExecute() {
                dialog = ViewUtils.showProgress(ForexChargeActivity.this, (CharSequence) null, "正在处理中,请稍等...", true, false);
                map = new HashMap<String, String>();
                map.put("v_api", "cps_pp_4.0");
                map.put("v_mid", infobean.data.v_mid);
                map.put("v_oid", infobean.data.pay_order);
                map.put("v_rcvname", infobean.data.IMEValue);
                map.put("v_rcvaddr", infobean.data.v_rcvaddr);
                map.put("v_ordmail", infobean.data.v_ordmail);
                map.put("v_rcvtel", infobean.data.v_rcvtel);
                map.put("v_rcvpost", infobean.data.v_rcvpost);
                map.put("v_amount", infobean.data.rmb_amount);
                map.put("v_ymd", infobean.data.order_time);
                map.put("v_orderstatus", infobean.data.v_moneytype);
                map.put("v_ordername", infobean.data.v_ordername);
                map.put("v_moneytype", infobean.data.v_moneytype);
                map.put("v_url", infobean.data.v_url);
                map.put("v_merdata", infobean.data.v_merdata);
                map.put("v_idtype", infobean.data.v_idtype);
                map.put("v_idnumber", infobean.data.v_idnumber);
                map.put("v_userref", infobean.data.order_time);
                // The digest covers money type, order time, RMB amount, device id, order number,
                // merchant id and return url in that order, keyed with md5key. It goes into the
                // static Constant.md5Info because onPostExecute passes it to startPay, so a second
                // order started in the meantime would replace it.
                Constant.md5Info = KeyUtils.getMD5Str(infobean.data.v_moneytype + infobean.data.order_time
                        + infobean.data.rmb_amount + infobean.data.IMEValue + infobean.data.pay_order
                        + infobean.data.v_mid + infobean.data.v_url, infobean.data.md5key);
                map.put("v_md5info", Constant.md5Info);
                map.put("ACCESS_NETWORK", Constant.IP + Constant.testurlCreateOrder);
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    HttpResponse response = HttpsUtils.getPostHttpsResponse(map);
                    HttpEntity entity = response.getEntity();
                    // The reply's declared charset is passed on so the parser decodes the body
                    // with it.
                    String charSet = EntityUtils.getContentCharSet(entity);
                    message = OrderMsgParser.parser(entity.getContent(), charSet);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Dismissed before the checks, so every outcome clears the dialog.
                dialog.dismiss();
                // Three failures are told apart: no parsed reply, a failed flag check, and a
                // status other than "0". Only when all three pass does startPay get the merchant
                // id, order number, RMB amount and digest.
                if (message == null) {
                    ViewUtils.getMyToast(ForexChargeActivity.this, "服务器连接异常！", true);
                } else if (!message.isFlag()) {
                    ViewUtils.getMyToast(ForexChargeActivity.this, "数据校验失败", false);
                } else if (!"0".equals(message.getStatus())) {
                    ViewUtils.getMyToast(ForexChargeActivity.this, "下单失败！", false);
                } else {
                    //调插件
                    startPay(infobean.data.v_mid, infobean.data.pay_order, infobean.data.rmb_amount, Constant.md5Info);
                }
            }

        }.execute();


    }

    @Override
    protected void initListener() {
        etChargeCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Multiplies the parsed amount by the parsed rate for a preview; for example a
                // rate of "6.5" and 100 dollars give 650, formatted to two decimals. Nothing
                // updates before the rate arrives, and clearing the field leaves the last preview
                // shown.
                String dollar = etChargeCount.getText().toString();
                if (!TextUtils.isEmpty(mRate) && !TextUtils.isEmpty(dollar)) {
                    float rate = CValueConvert.CFloat.parseFloat(mRate, 0);
                    float dolFloat = CValueConvert.CFloat.parseFloat(dollar, 0);
                    float rmb = dolFloat * rate;
                    tvAmountRMB.setText("折合人民币约：" + Utils.formatterFloat(rmb, 2) + "元");
                }
            }
        });
    }

    @OnClick({R.id.img_callback, R.id.tv_forex_charge, R.id.tv_forex_charge_mode})
    public void onClick(View view) {
        // One handler serves all three bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_forex_charge_mode:
                selectChargeModePopupWindow(chargeMode);
                break;
            case R.id.tv_forex_charge:
                // The mode decides the request: wallet goes to requestDelimitTradeAccount, any
                // other mode goes to the card order.
                if (chargeMode == 0) {
                    requestDelimitTradeAccount();
                } else {
                    getChargeOrderMsg();
                }
                break;
        }
    }

    /**
     * 选择支付方式
     */
    private void selectChargeModePopupWindow(int payChannel) {
        // A new window is built on every tap, with the current mode passed in.
        modeSelectPopupWindow = new ChargeModeSelectPopupWindow(this, payChannel, 0);
        modeSelectPopupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                modeSelectPopupWindow.dismiss();
                // The label is copied from the tapped row before the switch, so rows other than 1
                // and 2 change only the label and leave chargeMode as it was.
                chargeModeTextView.setText(((TextView) view).getText().toString());
                switch (position) {
                    case 1:
                        chargeMode = 0;
                        // The balance is fetched only while walletMaxiLimit is empty; later
                        // switches reuse it.
                        if (TextUtils.isEmpty(walletMaxiLimit)) {
                            getWalletBalanceAssets();
                        } else {
                            etChargeCount.setHint("最高" + walletMaxiLimit + "美元");
                            walletBalanceTextView.setText("零钱包可用余额：$" + walletMaxiLimit);
                        }
                        break;
                    case 2:
                        chargeMode = 1;
                        walletBalanceTextView.setText("当日交易限额以银行规定为准");
                        // Uses the current minimum, which is still 50 if the rate reply has not
                        // arrived.
                        etChargeCount.setHint("最低" + mMiniLimit + "美元");
                        break;
                }
            }
        });
        // Offsets of -150 and 10 shift the window left and down from the mode label.
        modeSelectPopupWindow.showAsDropDown(chargeModeTextView, -150, 10);
    }

    @Override
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // Passes the transaction number and mode to UnionPay's startPay, with null for the other
        // two arguments.
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }
}
