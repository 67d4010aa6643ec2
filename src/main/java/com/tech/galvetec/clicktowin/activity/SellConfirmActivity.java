/*
 * Shows one open position so the user can sell it or change its trigger price, then sends the
 * chosen order. initView requests the trade details (tag 1004) for the item passed in the intent.
 * The reply fills the screen and picks one of two layouts from sellItem.en_status. With en_status
 * "0" the commit button posts a sell order (tag 1005, sellDo); with any other value it posts a
 * trigger-price change (tag 1006, trigger). Paired checkboxes choose report type "1" or "2", and a
 * status 0 reply to 1005 or 1006 closes every activity registered with AppManager.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.SellBean;
import com.tech.galvetec.clicktowin.model.SellDetailsBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 卖出确认
 */

public class SellConfirmActivity extends BaseActivity implements View.OnClickListener{

    //卖出详情的布局
    private TextView tv_trade_type;//交易品种

    private TextView tv_trade_money;//交易本金

    private TextView tv_trade_num;//成交数量

    private TextView tv_position_time;//仓位类型

    private TextView tv_new_price;//最新价

    private TextView tv_folwing_money;//浮动盈亏

    private TextView tv_have_after_deposit;//递延费

    private TextView tv_last_defertime;//最晚递延时间

    private TextView tv_alter_lookmarket;//已触发时跳转盘口

    private TextView tv_now_lookmarket;//未触发时跳转盘口

    private CheckBox cb_immediate_buy;//立即买入

    private CheckBox cb_wait_buy;//等待买入

    private CheckBox cb_newtouch;

    private CheckBox cb_immediate_sell;//立即卖出

    private LinearLayout lin_immebuy;//立即买入

    private LinearLayout lin_waitbuy;//等待买入

    private LinearLayout lin_readytouch;// 未触发时

    private LinearLayout lin_alreadytouch;// 已触发时

    private LinearLayout lin_newtouch;// 新触发价

    private LinearLayout lin_immesell;// 立即卖出

    private LinearLayout lin_have_after_deposit;// 递延费

    private RadioGroup rg_immediate_buy; //立即买入

    private EditText et_touch_price;

    private EditText et_oldtouch;

    private Button btn_buy_commit;

    /**
     * Starts as an empty bean, but initUtils replaces it with the serialized extra "selldetil".
     * The code reads trading_id, entrust_id, en_status, position_type, stock_name and stock_code
     * from this item, not from the fetched details.
     */
    private SellBean.DataBean sellItem = new SellBean.DataBean();

    /**
     * Null until a status 0 reply to request 1004 arrives with data; setDetailsData and
     * checkIfImeSell both read it.
     */
    private SellDetailsBean.DataBean sellDetails;
    /**
     * Report type sent with requests 1005 and 1006: "1" when the immediate option is checked, "2"
     * for waiting buy or a new trigger price.
     */
    private String m_reporttype;
    /**
     * Starts as an empty string; postDate overwrites it with the text of et_touch_price before
     * each sell request.
     */
    private String m_reportprice = "";
    private CClickToWinTool.ButtonLocker m_btnLocker = null;
    private Context mContext;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_sell_confirm;
    }

    @Override
    protected void initUtils() {
        // load() reads this bean from initView, so it must be set before initView runs.
        sellItem = (SellBean.DataBean) getIntent().getSerializableExtra("selldetil");
    }

    @Override
    protected void initView() {
        mContext = this;
         // Registering here lets the finishAllActivity call in SetData close this screen together
         // with the others after a successful order.
         AppManager.getAppManager().addActivity(this);
        //初始化数据
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.txt_touchprice_amend);
        findViewById(R.id.img_callback).setOnClickListener(this);

        tv_trade_type = (TextView)findViewById(R.id.tv_trade_type);
        tv_trade_money = (TextView)findViewById(R.id.tv_trade_money);
        tv_trade_num = (TextView)findViewById(R.id.tv_trade_num);
        tv_position_time = (TextView)findViewById(R.id.tv_position_time);
        tv_new_price = (TextView)findViewById(R.id.tv_new_price);
        tv_folwing_money = (TextView)findViewById(R.id.tv_folwing_money);
        tv_have_after_deposit = (TextView)findViewById(R.id.tv_have_after_deposit);
        tv_last_defertime = (TextView)findViewById(R.id.tv_last_defertime);
        tv_alter_lookmarket = (TextView)findViewById(R.id.tv_alter_lookmarket);
        tv_now_lookmarket = (TextView)findViewById(R.id.tv_now_lookmarket);
        cb_immediate_buy = (CheckBox)findViewById(R.id.cb_immediate_buy);
        cb_wait_buy = (CheckBox)findViewById(R.id.cb_wait_buy);
        cb_newtouch = (CheckBox)findViewById(R.id.cb_newtouch);
        cb_immediate_sell = (CheckBox)findViewById(R.id.cb_immediate_sell);
        lin_immebuy = (LinearLayout)findViewById(R.id.lin_immebuy);
        lin_waitbuy = (LinearLayout)findViewById(R.id.lin_waitbuy);

        lin_readytouch = (LinearLayout) findViewById(R.id.lin_readytouch);
        lin_alreadytouch = (LinearLayout) findViewById(R.id.lin_alreadytouch);

        lin_newtouch = (LinearLayout) findViewById(R.id.lin_newtouch);

        lin_immesell = (LinearLayout) findViewById(R.id.lin_immesell);

        lin_have_after_deposit = (LinearLayout) findViewById(R.id.lin_have_after_deposit);

        et_touch_price = (EditText)findViewById(R.id.et_touch_price);
        // The field named et_oldtouch is bound to the view et_newtouchprice. setDetailsData
        // prefills it with the current trigger price, and its text is sent as report_price in the
        // trigger request.
        et_oldtouch = (EditText) findViewById(R.id.et_newtouchprice);

        btn_buy_commit = (Button)findViewById(R.id.btn_buy_commit);
        // The details are requested as soon as the views are bound; SetData fills them in when the
        // reply arrives.
        load();
    }

    @Override
    protected void initListener() {
        // Option rows and checkboxes all route to onClick. A row tap only swaps the checked pair,
        // while a checkbox tap also changes whether the matching price field can take focus.
        cb_immediate_buy.setOnClickListener(this);
        cb_wait_buy.setOnClickListener(this);
        cb_newtouch.setOnClickListener(this);
        cb_immediate_sell.setOnClickListener(this);
        lin_immebuy.setOnClickListener(this);
        lin_waitbuy.setOnClickListener(this);
        lin_newtouch.setOnClickListener(this);
        lin_immesell.setOnClickListener(this);
        btn_buy_commit.setOnClickListener(this);
        et_oldtouch.setOnClickListener(this);
        et_touch_price.setOnClickListener(this);
        tv_now_lookmarket.setOnClickListener(this);
        tv_alter_lookmarket.setOnClickListener(this);
        // The locker guards btn_buy_commit. lock() is called before each sell or trigger request.
        // unlock() is called in SetData after a status 0 reply to 1005 or 1006, or when trigger validation fails.
        m_btnLocker = new CClickToWinTool.ButtonLocker(30*1000L, 1*1000L, btn_buy_commit);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Umeng analytics page tracking uses the mContext set in initView; each onResume call here
        // is paired with the onPause call below.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    private void load() {
        // With no trading_id nothing is requested, so the screen stays unfilled apart from the
        // toast.
        if (TextUtils.isEmpty(sellItem.trading_id)){
            alertToast(R.string.error_param);
        }else {
            // Tag 1004 routes the reply through onHttpSuccess to SetData, which fills the detail
            // views.
            postRequest(1004, ClickToWinApiUrl.BASEDDZURL + "getTradingDetail",
                    new BasicNameValuePair("id", sellItem.trading_id));
        }

    }

    /**
     * Locks the commit button first. It posts sellDo with tag 1005 only when trading_id and the
     * user's id are both non-empty, sending m_reporttype and m_reportprice as postDate set them.
     */
    public void ClickSellRequest()
    {
        m_btnLocker.lock();
        MyApplication myapp = MyApplication.getApplication();
        if (TextUtils.isEmpty(sellItem.trading_id) || TextUtils.isEmpty(myapp.getDigitalid())){
            alertToast(R.string.error_param);
        }else {
            postRequest(1005,  ClickToWinApiUrl.BASEDDZURL + "sellDo",
                    new BasicNameValuePair("user_id", myapp.getDigitalid()),
                    new BasicNameValuePair("trading_id", sellItem.trading_id),
                    new BasicNameValuePair("report_type", m_reporttype),
                    new BasicNameValuePair("report_price", m_reportprice));
        }
    }

    /**
     * Changes the trigger price for a position whose en_status is not "0". It is keyed by
     * entrust_id rather than trading_id and sends the given et_oldtouch text as report_price. If
     * any input is empty, it shows an error toast and unlocks the button so the user can commit
     * again.
     */
    private void TriggerPriceRequest(String m_oldtouch)
    {
        m_btnLocker.lock();
        MyApplication myapp = MyApplication.getApplication();
        if (TextUtils.isEmpty(sellItem.entrust_id) || TextUtils.isEmpty(myapp.getDigitalid())  || TextUtils.isEmpty(m_reporttype) || TextUtils.isEmpty(m_oldtouch)){
            alertToast(R.string.error_param);
            m_btnLocker.unlock();
        }else {
            postRequest(1006,  ClickToWinApiUrl.BASEDDZURL + "trigger",
                    new BasicNameValuePair("user_id", myapp.getDigitalid()),
                    new BasicNameValuePair("entrust_id", sellItem.entrust_id),
                    new BasicNameValuePair("report_type", m_reporttype),
                    new BasicNameValuePair("report_price", m_oldtouch));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Stops the progress dialog that onHttpStart opened, so it does not stay on screen after a
        // network error.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        // Every request opens a progress dialog, and both onHttpSuccess and onHttpFailure stop it.
        GalveTecTools.showProgress(this);
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        // Progress stops for every tag before dispatch, including tags this screen does not
        // handle.
        GalveTecTools.stopProgress();
        switch (tag){
            case 1004:
            case 1005:
            case 1006:
                // All three tags share one parser; eAction decides whether the reply fills the
                // screen or ends the order flow.
                SetData(jsonResult,tag);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * A parse exception shows an error toast and returns. On status 0, a 1004 reply fills the screen. A
     * 1005 or 1006 reply shows the server info, unlocks the button and closes every activity
     * registered with AppManager, this one included.
     */
    private void SetData(String jsonResult,int eAction) {
        SellDetailsBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonResult,SellDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return ;
        }
        if (dataBean == null){
            alertToast(R.string.error_json);
            return;
        }
        // For any tag, a nonzero status only shows the server's info text and leaves the screen as
        // it is.
        if (dataBean.status == 0){
            if (eAction == 1004)
            {
                if (dataBean.data != null){
                    sellDetails = dataBean.data;
                    setDetailsData();
                }else {
                    alertToast(R.string.error_json);
                }
            }else {
                alertToast(dataBean.info);
                m_btnLocker.unlock();
                AppManager.getAppManager().finishAllActivity();
            }

        }else{
            alertToast(dataBean.info);
        }
    }

    private void setDetailsData() {
        // Name and code are joined with no separator, so name "ABC" and code "600000" show as
        // "ABC600000".
        tv_trade_type.setText(sellDetails.stock_name + sellDetails.stock_code);
        // Shows the balance with the market value in brackets: balance 10000 and markt_value 9800
        // show as "10000(9800元)".
        tv_trade_money.setText(sellDetails.balance + "(" + sellDetails.markt_value + "元)");
        tv_trade_num.setText(sellDetails.amount + "股");
        tv_position_time.setText(sellDetails.position_type);
        tv_new_price.setText(sellDetails.trade_price);
        // Concatenating with "" turns the numeric profit into text, and the same string picks the
        // text colour two lines below.
        tv_folwing_money.setText(""+ sellDetails.profit);
        tv_have_after_deposit.setText(sellDetails.float_deposit + "元");
        tv_folwing_money.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(""+ sellDetails.profit)));
        // The trigger field starts out holding the current report_price, shown in grey.
        et_oldtouch.setText(sellDetails.report_price);
        et_oldtouch.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        // position_type here comes from the list item, not the fetched details. "1" hides the
        // deferral fee row; any other value shows it and fills in the latest deferral time.
        if ("1".equals(sellItem.position_type)){
            lin_have_after_deposit.setVisibility(View.GONE);
        }else {
            lin_have_after_deposit.setVisibility(View.VISIBLE);
            tv_last_defertime.setText(sellDetails.defer_end);
        }
        // en_status "0" shows the not-yet-triggered sell confirmation layout. Any other value,
        // null included, shows the triggered layout for changing the trigger price. postDate uses
        // the same test, so the layout and the request always agree.
        if ("0".equals(sellItem.en_status)){
            // Immediate buy is offered only when is_forbid is "0"; otherwise the row is hidden and
            // wait buy is checked.
            if (checkIfImeSell()){
                lin_immebuy.setVisibility(View.VISIBLE);
                cb_immediate_buy.setChecked(true);
                cb_wait_buy.setChecked(false);
            }else {
                lin_immebuy.setVisibility(View.GONE);
                cb_wait_buy.setChecked(true);
            }
            ((TextView)findViewById(R.id.tv_title)).setText(R.string.txt_sellconfirm);
            lin_readytouch.setVisibility(View.VISIBLE);
            lin_alreadytouch.setVisibility(View.GONE);

        }else {
            // Same rule for the triggered layout: immediate sell appears only when is_forbid is
            // "0"; otherwise the new trigger price option is checked.
            if (checkIfImeSell()){
                lin_immesell.setVisibility(View.VISIBLE);
                cb_immediate_sell.setChecked(true);
                cb_newtouch.setChecked(false);
            }else {
                lin_immesell.setVisibility(View.GONE);
                cb_newtouch.setChecked(true);
            }
            ((TextView)findViewById(R.id.tv_title)).setText(R.string.txt_touchprice_amend);
            lin_readytouch.setVisibility(View.GONE);
            lin_alreadytouch.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkIfImeSell() {
        // True only when is_forbid is exactly "0"; null or any other value hides the immediate
        // option.
        return "0".equals(sellDetails.is_forbid) ? true : false;
    }

    /**
     * Reads both price fields at tap time and picks the request by en_status. For example,
     * en_status "1" with cb_immediate_sell unchecked sets m_reporttype to "2" and posts tag 1006
     * with the et_newtouchprice text as report_price.
     */
    private void postDate() {
        m_reportprice = et_touch_price.getText().toString();
        String m_oldtouch = et_oldtouch.getText().toString();
        if ("0".equals(sellItem.en_status)) {
                // The checkbox state decides the report type sent, because m_reporttype is
                // reassigned here whatever onClick set before.
                if (cb_immediate_buy.isChecked())
                {
                    m_reporttype = "1";
                    ClickSellRequest();
                }else {
                    m_reporttype = "2";
                    ClickSellRequest();
                }
        }else {
            if (cb_immediate_sell.isChecked())
            {
                m_reporttype = "1";
                TriggerPriceRequest(m_oldtouch);
            }else {
                m_reporttype = "2";
                TriggerPriceRequest(m_oldtouch);
            }
        }

    }

    /**
     * Each option row and its checkbox keep a pair of checkboxes mutually exclusive by hand. A
     * checkbox toggles itself before this listener runs, so setChecked(true) restores it, and
     * tapping an already checked box never clears it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_newtouch:
                m_reporttype = "2";
                m_reportprice = et_oldtouch.getText().toString();
                cb_newtouch.setChecked(true);
                cb_immediate_sell.setChecked(false);
                break;
            // Makes et_newtouchprice editable again after the immediate sell checkbox turned its
            // focusability off.
            case R.id.cb_newtouch:
                et_oldtouch.setFocusable(true);
                et_oldtouch.setFocusableInTouchMode(true);
                cb_newtouch.setChecked(true);
                cb_immediate_sell.setChecked(false);
                break;
            case R.id.et_newtouchprice:
                et_oldtouch.setFocusable(true);
                et_oldtouch.setFocusableInTouchMode(true);
                cb_newtouch.setChecked(true);
                cb_immediate_sell.setChecked(false);
                break;
            // Both market links open the quote view for the list item's stock name and code,
            // whichever layout is visible.
            case R.id.tv_alter_lookmarket:
                //跳转盘口
                MyApplication.getApplication().goSellActualMarket(this,sellItem.stock_name,sellItem.stock_code);
                break;
            case R.id.lin_immebuy:
                m_reporttype = "1";
                cb_wait_buy.setChecked(false);
                cb_immediate_buy.setChecked(true);
                break;
            case R.id.cb_immediate_buy:
                // Turning focusability off drops the price field's focus, so it cannot be typed
                // into while immediate buy is checked.
                et_touch_price.setFocusable(false);
                et_touch_price.setFocusableInTouchMode(false);
                et_touch_price.requestFocus();
                cb_immediate_buy.setChecked(true);
                cb_wait_buy.setChecked(false);
                break;
            // The commit button only calls postDate; checking the inputs and locking the button
            // happen in the two request methods.
            case R.id.btn_buy_commit:
                postDate();
                break;
            case R.id.lin_waitbuy:
                m_reporttype = "2";
                cb_wait_buy.setChecked(true);
                cb_immediate_buy.setChecked(false);
                break;
            case R.id.cb_wait_buy:
                // Choosing wait buy makes the price field editable again.
                et_touch_price.setFocusable(true);
                et_touch_price.setFocusableInTouchMode(true);
                cb_wait_buy.setChecked(true);
                cb_immediate_buy.setChecked(false);
                break;
            case R.id.et_touch_price:
                et_touch_price.setFocusable(true);
                et_touch_price.setFocusableInTouchMode(true);
                cb_wait_buy.setChecked(true);
                cb_immediate_buy.setChecked(false);
                break;
            case R.id.img_callback:
                // Closes only this screen, unlike the finishAllActivity call that follows a
                // successful order.
                finish();
                break;
            case R.id.tv_now_lookmarket:
                //跳转盘口
                MyApplication.getApplication().goSellActualMarket(this,sellItem.stock_name,sellItem.stock_code);
                break;
            case R.id.lin_immesell:
                m_reporttype = "1";
                cb_newtouch.setChecked(false);
                cb_immediate_sell.setChecked(true);
                break;
            case R.id.cb_immediate_sell:
                // Same focus handling as immediate buy, here applied to the trigger price field.
                et_oldtouch.setFocusable(false);
                et_oldtouch.setFocusableInTouchMode(false);
                et_oldtouch.requestFocus();
                cb_immediate_sell.setChecked(true);
                cb_newtouch.setChecked(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
