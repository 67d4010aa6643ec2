/*
 * Recharge screen that loads the user's bound bank card and then creates a charge order and starts
 * a quick payment. Each onResume posts tag 1097. setBankCode shows either the card or the add-card
 * link, and copies the card's code and id into the shared MemberCheck bean. The next button checks
 * the amount and card, then posts tag 1104 using those bean fields. setOrderSnAndPay passes the
 * returned order string to MobileSecurePayer.payAuth. The payment result reaches mHandler, which
 * either closes all AppManager-registered activities on success or shows a failure dialog.
 */
package com.tech.koufu.clicktowin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.clicktowin.activity.AddBankCardActivity;
import com.tech.galvetec.MyApplication;
import com.tech.koufu.R;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.koufu.lianlian.BaseHelper;
import com.tech.koufu.lianlian.MobileSecurePayer;
import com.tech.galvetec.model.BankCodeBean;
import com.tech.galvetec.model.OrderSnBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @ClassName: RechargeActivity @Description: 快点赢充值
 */

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_money;
    private TextView btn_next;
    private TextView tv_bankcard;
    private ImageView img_call;
    private TextView tv_add_bankcard;
    /**
     * MemberCheck extra from the launching screen. It is used without null checks in setBankCode,
     * getChargeFlow and the add-card click, so this screen needs the extra.
     */
    private MemberCheckBean.DataBean check;
    /**
     * Bank name from the most recent card response.
     */
    private String m_card_bankname = "";
    private CofDialog dialog;
    /**
     * Trimmed amount captured when the next button is pressed.
     */
    private String m_chargemoney = "";
    private Context mContext;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        // Registering here lets finishAllActivity, called after a successful payment, close this
        // screen along with the others.
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        et_money = (EditText) findViewById(R.id.et_money);
        btn_next = (TextView) findViewById(R.id.btn_next);
        img_call = (ImageView) findViewById(R.id.img_callback);
        ((TextView) findViewById(R.id.tv_title)).setText("我要充值");
        check = (MemberCheckBean.DataBean) getIntent().getSerializableExtra("MemberCheck");
        tv_add_bankcard = (TextView) findViewById(R.id.tv_add_bankcard);
        tv_bankcard = (TextView) findViewById(R.id.tv_bankcard);
        // The button starts disabled and is enabled only once a card has loaded and an amount is
        // present.
        changeBtnColor(false);

    }

    @Override
    protected void initListener() {
        tv_add_bankcard.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        img_call.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    /**
     * Called from onResume, so returning from AddBankCardActivity refetches the card and shows the
     * newly added one.
     */
    private void getBankCardItem() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1097, ClickToWinApiUrl.BASEDDZURL
                        + "cardItem",
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }

    /**
     * payment and card_id come from check.code and check.card_id, which setBankCode fills in; the
     * amount is read and trimmed again here, so "  50 " is sent as "50".
     */
    private void getChargeFlow() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1104, ClickToWinApiUrl.BASEDDZURL
                        + "charge",
                new BasicNameValuePair("payment", check.code),
                new BasicNameValuePair("amount", et_money.getText().toString().trim()),
                new BasicNameValuePair("card_id", check.card_id),
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1097:
                setBankCode(jsonResult, tag);
                break;
            case 1104:
                setOrderSnAndPay(jsonResult, tag);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    @Override
    protected void onHttpFailure(int tag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
        GalveTecTools.showProgress(this);
    }

    /**
     * Parse failure or a null bean returns without changing the UI. On status 0, present data
     * shows the card and copies its fields into check, and absent data shows the add-card link. A
     * non-zero status shows the add-card link and the server's info text. In each case the state
     * string ("1" with a card, "0" otherwise) is passed to CClickToWinTool.setPricePoint.
     */
    private void setBankCode(String jsonResult, int tag) {
        BankCodeBean dataBean = null;
        try {
            dataBean = new Gson().fromJson(jsonResult, BankCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (dataBean.status == 0) {
            String btnState = "0";
            if (dataBean.data != null && dataBean.data != null) {
                btnState = "1";
                check.bankcode = dataBean.data.card;
                check.code = dataBean.data.code;
                check.card_id = dataBean.data.card_id;
                tv_bankcard.setVisibility(View.VISIBLE);
                tv_add_bankcard.setVisibility(View.GONE);
                tv_bankcard.setText(dataBean.data.card);
                m_card_bankname = dataBean.data.name;
                // Any text in the amount field, even spaces only, enables the button here; the
                // trimmed amount is checked again on click.
                if (!"".equals(et_money.getText().toString())) {
                    changeBtnColor(true);
                }
            } else {
                btnState = "0";
                tv_bankcard.setVisibility(View.GONE);
                tv_add_bankcard.setVisibility(View.VISIBLE);
            }
            CClickToWinTool.setPricePoint(et_money, btn_next, btnState);
        } else {
            tv_add_bankcard.setVisibility(View.VISIBLE);
            CClickToWinTool.setPricePoint(et_money, btn_next, "0");
            alertToast(dataBean.info);
        }
    }

    /**
     * On status 0 payment starts only when a non-empty order string is returned; otherwise nothing
     * visible happens. A non-zero status shows the server's info text.
     */
    private void setOrderSnAndPay(String jsonResult, int tag) {
        OrderSnBean dataBean = null;
        try {
            dataBean = new Gson().fromJson(jsonResult, OrderSnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.status == 0) {
            if (dataBean.data != null && !TextUtils.isEmpty(dataBean.data.order)) {
                // 快捷支付
                MobileSecurePayer msp = new MobileSecurePayer();
                // mHandler's handleMessage acts only on messages whose what is 1, the same value
                // passed here.
                msp.payAuth(dataBean.data.order, mHandler, 1, this,
                        false);
            }
        } else {
            alertToast(dataBean.info);
        }

    }

    /**
     * true makes the button clickable and enabled with the active background; false applies the
     * gray background and disables both.
     */
    public void changeBtnColor(boolean m_b) {
        if (m_b) {
            btn_next.setClickable(true);
            btn_next.setEnabled(true);
            btn_next.setBackgroundResource(R.drawable.btn_login_bg);
        } else {
            btn_next.setBackgroundResource(R.drawable.btn_gray_mob);
            btn_next.setClickable(false);
            btn_next.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_bankcard:
                // 添加银行卡
                Intent i_addcard = new Intent(mContext,
                        AddBankCardActivity.class);
                i_addcard.putExtra("realname", check.real_name);
                startActivity(i_addcard);
                break;
            case R.id.btn_next:
                // 进行充值
                String m_cardcode = tv_bankcard.getText().toString();
                m_chargemoney = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(m_chargemoney)) {
                    alertToast("请输入充值金额");
                } else if (TextUtils.isEmpty(m_cardcode)) {
                    alertToast("请输入银行卡号");
                } else if (CValueConvert.CFloat.parseFloat(m_chargemoney) < 0.01f) {
                    alertToast("充值金额必须大于等于0.01元");
                } else {
                    getChargeFlow();

                }

                break;

            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it; it
     * runs during field initialization, on the thread constructing the activity. msg.obj is cast
     * to a String and parsed as JSON.
     */
    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1:
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        // "0000" means success: after the toast, every activity registered with
                        // AppManager is closed. "2008" and every other code show the same failure
                        // dialog.
                        if ("0000".equals(retCode)) {
                            alertToast("支付成功");
                            AppManager.getAppManager().finishAllActivity();
                        } else if ("2008".equals(retCode)) {
                            showDialog(objContent);
                        } else {
                            showDialog(objContent);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Builds the failure text around the server's ret_msg and hides the negative button, so the
     * dialog offers a single confirm that only dismisses it.
     */
    private void showDialog(JSONObject objContent) {
        String msg = objContent.optString("ret_msg");
        String showContext = "充值失败，失败原因：" + msg + "，如有疑问，请联系客服4000-00-0000";
        dialog = new CofDialog(mContext, showContext);
        dialog.negative.setVisibility(View.GONE);
        dialog.positive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Created when the activity object is constructed, before initView, so the handler exists
     * before any payment can start.
     */
    private Handler mHandler = createHandler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending messages so a late payment result is not handled after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the card on every resume, including the first one after creation.
        getBankCardItem();
        MobclickAgent.onResume(mContext);
    }

}
