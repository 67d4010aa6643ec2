/*
 * Lets the user change the trigger of a pending buy order. At start it requests the order detail
 * by entrust_id (tag 1026) and fills the display fields. On commit it validates the chosen mode
 * and price and posts a trigger modification (tag 1027). Both replies reach onHttpSuccess and are
 * parsed by SetData, which branches on the tag. The m_trigger object from the intent is shared
 * state: click handlers and checkPassed write its type and price, and invockModify reads them to
 * build the request.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.EntrustDetailsBean;
import com.tech.galvetec.clicktowin.model.MyEntrustBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.CValueConvert;

import org.apache.http.message.BasicNameValuePair;

public class BuyTriggerModifyActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_buy_commit;
    private LinearLayout lin_alreadytouch;
    private LinearLayout lin_readytouch;
    private EditText et_touch_price;
    private LinearLayout lin_immebuy;
    private CheckBox cb_immediate_buy;
    private LinearLayout lin_newtouch;
    private CheckBox cb_newtouch;
    /**
     * Order passed in under the "trigger" intent extra; its type (1 for immediate buy, 2 for a new
     * trigger price) and price are overwritten from the UI before submission.
     */
    private MyEntrustBean.DataBean m_trigger;
    /**
     * Created in initListener around the commit button, so it is null until then; doModify locks
     * it before posting, and it is unlocked after a network failure, after a parsed 1027 reply, or
     * when invockModify rejects a parameter.
     */
    private CClickToWinTool.ButtonLocker m_btnLocker = null;
    private TextView tv_trade_type, tv_trade_money, tv_trade_num, tv_position_time, tv_new_price, tv_folwing_money, tv_alter_lookmarkets;
    /**
     * Reference price taken from old_price in the detail reply; checkPrice derives the allowed
     * trigger range from it, and it stays null until a 1026 reply with status 0 arrives.
     */
    private String m_oldprice;
    private Context mContext;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_buy_trigger_modify;
    }

    @Override
    protected void initUtils() {
        // loadDetail and the click handlers all dereference this object, so the "trigger" extra
        // must be present.
        this.m_trigger = (MyEntrustBean.DataBean) getIntent().getSerializableExtra("trigger");
    }

    @Override
    protected void initView() {
        this.mContext = this;
        ((TextView) this.findViewById(R.id.tv_title)).setText(R.string.txt_touchprice_amend);
        View imgCallback = this.findViewById(R.id.img_callback);
        imgCallback.setVisibility(View.VISIBLE);
        imgCallback.setOnClickListener(this);
        this.tv_trade_type = (TextView) this.findViewById(R.id.tv_trade_type);
        this.tv_trade_money = (TextView) this.findViewById(R.id.tv_trade_money);
        this.tv_trade_num = (TextView) this.findViewById(R.id.tv_trade_num);
        this.tv_position_time = (TextView) this.findViewById(R.id.tv_position_time);
        this.tv_new_price = (TextView) this.findViewById(R.id.tv_new_price);
        this.tv_folwing_money = (TextView) this.findViewById(R.id.tv_folwing_money);
        this.tv_alter_lookmarkets = (TextView) this.findViewById(R.id.tv_alter_lookmarket);
        this.cb_immediate_buy = this.findViewById(R.id.cb_immediate_buy);
        this.cb_newtouch = this.findViewById(R.id.cb_newtouch);
        this.lin_immebuy = this.findViewById(R.id.lin_immebuy);
        this.lin_alreadytouch = this.findViewById(R.id.lin_alreadytouch);
        this.lin_newtouch = this.findViewById(R.id.lin_newtouch);
        this.et_touch_price = this.findViewById(R.id.et_newtouchprice);
        this.btn_buy_commit = this.findViewById(R.id.btn_buy_commit);
        // The detail request is sent as soon as the views are found, so its reply has views to
        // fill.
        this.loadDetail();
    }

    @Override
    protected void initListener() {
        this.cb_immediate_buy.setOnClickListener(this);
        this.cb_newtouch.setOnClickListener(this);
        this.lin_immebuy.setOnClickListener(this);
        this.lin_newtouch.setOnClickListener(this);
        this.btn_buy_commit.setOnClickListener(this);
        this.et_touch_price.setOnClickListener(this);
        this.tv_alter_lookmarkets.setOnClickListener(this);
        m_btnLocker = new CClickToWinTool.ButtonLocker(60 * 1000, 1000, btn_buy_commit);
    }


    /**
     * 加载详情
     */
    private void loadDetail() {
        // Without an entrust_id no request is made, and the detail fields stay as laid out apart
        // from an error toast.
        if (TextUtils.isEmpty(m_trigger.entrust_id)) {
            alertToast(R.string.error_param);
        } else {
            postRequest(1026, ClickToWinApiUrl.BASEDDZURL + "entrustDetail", new BasicNameValuePair("entrust_id", m_trigger.entrust_id));
        }
    }

    /**
     * 调用接口
     */
    private void invockModify() {
        MyApplication myapp = MyApplication.getApplication();
        // A rejected parameter unlocks the button again, because doModify locked it before calling
        // here.
        if (TextUtils.isEmpty(myapp.getDigitalid()) || TextUtils.isEmpty(m_trigger.entrust_id) || TextUtils.isEmpty("" + m_trigger.price)) {
            alertToast(R.string.error_param);
            m_btnLocker.unlock();
        } else {
            // Tag 1027 routes the reply to the modification branch of SetData; report_type and
            // report_price carry what checkPassed stored in m_trigger.
            postRequest(1027, ClickToWinApiUrl.BASEDDZURL + "trigger",
                    new BasicNameValuePair("user_id", myapp.getDigitalid()),
                    new BasicNameValuePair("report_type", "" + m_trigger.type),
                    new BasicNameValuePair("report_price", "" + m_trigger.price),
                    new BasicNameValuePair("entrust_id", m_trigger.entrust_id));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Dismisses the progress shown in onHttpStart and releases the commit button so the user
        // can retry after a network error.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        m_btnLocker.unlock();
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        GalveTecTools.showProgress(this);
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        GalveTecTools.stopProgress();
        // Both tags go to SetData, which tells them apart by the tag passed along.
        switch (tag) {
            case 1026:
                SetData(jsonResult, tag);
                break;
            case 1027:
                SetData(jsonResult, tag);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    private void SetData(String jsonResult, int tag) {
        EntrustDetailsBean dataBean = null;
        // A parse exception only prints the stack trace and returns, skipping every branch below.
        try {
            dataBean = JSONObject.parseObject(jsonResult, EntrustDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // For the modification reply the server message is shown whatever the status; status 0
        // closes the screen, and any other status keeps it open for another attempt.
        if (tag == 1027) {
            alertToast(dataBean.info);
            m_btnLocker.unlock();
            if (dataBean.status == 0) {
                finish();
            }
        } else {
            if (dataBean == null || dataBean.data == null) {
                alertToast(R.string.error_json);
            } else {
                // Status 0 fills the form; the current trigger price goes in as the edit field's
                // hint, not its text, so an untouched field still reads as empty in checkPassed.
                if (dataBean.status == 0) {
                    m_oldprice = dataBean.data.old_price;
                    this.et_touch_price.setHint(dataBean.data.report_price);
                    this.tv_trade_type.setText(dataBean.data.stock_name + "(" + dataBean.data.stock_code + ")");
                    this.tv_trade_money.setText(dataBean.data.balance);
                    this.tv_new_price.setText(dataBean.data.trade_price);
                    this.tv_trade_num.setText(dataBean.data.entrust_amount);
                    // position_type "1" shows T+1 and any other non-empty value T+N; an empty
                    // value leaves the label as laid out.
                    if (!TextUtils.isEmpty(dataBean.data.position_type)) {
                        if ("1".equals(dataBean.data.position_type)) {
                            this.tv_position_time.setText("T+1");
                        } else {
                            this.tv_position_time.setText("T+N");
                        }
                    }
                } else {
                    alertToast(dataBean.info);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping a row only switches whether the price field is editable. The checkboxes also
        // switch the mode, and they keep the two boxes exclusive by setting both explicitly rather
        // than relying on the toggle.
        switch (view.getId()) {
            case R.id.lin_newtouch:
                et_touch_price.setFocusable(true);
                et_touch_price.setFocusableInTouchMode(true);
                break;
            case R.id.cb_newtouch:
            case R.id.et_touch_price:
                // Mode 2 is a new trigger price; report_price gets the text as typed at tap time,
                // while the price actually sent is parsed later in checkPassed.
                m_trigger.type = 2;
                m_trigger.report_price = et_touch_price.getText().toString();
                cb_newtouch.setChecked(true);
                cb_immediate_buy.setChecked(false);
                et_touch_price.setFocusable(true);
                et_touch_price.setFocusableInTouchMode(true);
                break;
            case R.id.et_newtouchprice:
                cb_newtouch.setChecked(true);
                cb_immediate_buy.setChecked(false);
                et_touch_price.setFocusable(true);
                et_touch_price.setFocusableInTouchMode(true);
                break;
            case R.id.tv_alter_lookmarket:
                MyApplication.getApplication().goSellActualMarket(this, m_trigger.stock_name, m_trigger.stock_code);
                break;
            case R.id.lin_immebuy:
                et_touch_price.setFocusable(false);
                et_touch_price.setFocusableInTouchMode(false);
                break;
            case R.id.cb_immediate_buy:
                // Mode 1 is immediate buy; the price field is made non-focusable so it cannot be
                // edited in this mode.
                m_trigger.type = 1;
                cb_immediate_buy.setChecked(true);
                cb_newtouch.setChecked(false);
                et_touch_price.setFocusable(false);
                et_touch_price.setFocusableInTouchMode(false);
                break;
            case R.id.btn_buy_commit:
                doModify();
                break;
            case R.id.img_callback:
                this.finish();
                break;

        }
    }

    /**
     * Accepts a trigger price within 92% to 108% of the old price, inclusive. For example, with
     * old_price "10.00" the range is about 9.20 to 10.80, so 10.90 fails and 9.50 passes.
     */
    private boolean checkPrice() {
        float fmin = CValueConvert.CFloat.parseFloat(m_oldprice, 0) * 0.92f;
        float fmax = CValueConvert.CFloat.parseFloat(m_oldprice, 0) * 1.08f;
        if (m_trigger.price >= fmin && m_trigger.price <= fmax) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each failed rule throws an exception whose message the catch block toasts, so the first
     * failing rule decides the message and the result is false. Rules run in this order: user ID,
     * order number, mode, then the price range, which is checked for mode 2 only.
     */
    private boolean checkParams() {
        boolean ret = true;
        try {
            if (MyApplication.getApplication().digitalid == null) {
                throw new Exception("无效用户ID");
            } else if (MyApplication.digitalid.equals("")) {
                throw new Exception("无效用户ID");
            }
            if (m_trigger.entrust_id == null) {
                throw new Exception("无效委托单号");
            } else if (m_trigger.entrust_id.equals("")) {
                throw new Exception("无效委托单号");
            }
            if (m_trigger.type != 1 && m_trigger.type != 2) {
                throw new Exception("无效买入类型");
            }
            if (m_trigger.type == 2) {
                if (!checkPrice()) {
                    throw new Exception("您设置的触发价不能超过昨收盘价±8%。");
                }
            }
        } catch (Exception ex) {
            alertToast(ex.getMessage());
            ret = false;
        }
        return ret;
    }

    /**
     * Copies the UI choice into m_trigger. With the new-trigger box checked, the field text must
     * be non-empty and is parsed into price with type 2. With the immediate box checked, type
     * becomes 1. With neither box checked, nothing changes and true is returned, leaving
     * checkParams to reject any type other than 1 or 2.
     */
    private boolean checkPassed() {
        boolean ret = true;
        if (this.cb_newtouch.isChecked()) {
            if ("".equals(this.et_touch_price.getText().toString())) {
                this.alertToast("请输入触发价格");
                ret = false;
            } else {
                m_trigger.type = 2;
                m_trigger.price = CValueConvert.CFloat.parseFloat(this.et_touch_price.getText().toString());
            }
        } else if (this.cb_immediate_buy.isChecked()) {
            m_trigger.type = 1;
        }
        return ret;
    }

    private void doModify() {
        // The && short-circuits, so checkParams and its toasts run only after checkPassed
        // succeeds; the button is locked before the request is posted.
        if (checkPassed() && checkParams()) {
            this.m_btnLocker.lock();
            invockModify();
        }
    }


}
