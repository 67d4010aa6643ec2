/*
 * Drives the buy-confirmation screen for one stock chosen on an earlier screen. On start it asks
 * the server for the trade-amount options (tag 1028). Once they arrive it asks for the buy details
 * (tag 1029), which fill every price, fee and quantity view and store the reply in account. The
 * user picks the holding mode, immediate or trigger buying, and an amount in a grid dialog, then
 * ticks the agreement box; submitting sends the order (tag 1030). The methods share state through
 * m_deal, mMoney/mTradeMoney, m_MoneyList and account, and a submit needs a successful 1029 reply
 * first, because account is only set there.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.ClicktToBuyOptionsAdapter;
import com.tech.galvetec.clicktowin.dialog.ClickToWinSwitchToRechargeDlg;
import com.tech.galvetec.clicktowin.model.AgreementBean;
import com.tech.galvetec.clicktowin.model.BuyInfoBean;
import com.tech.galvetec.clicktowin.model.BuyMoneyBean;
import com.tech.galvetec.clicktowin.model.ChooseStockBean;
import com.tech.galvetec.clicktowin.model.DealBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements the adapter's updateMoneyList callback so the amount dialog can report a chosen
 * option back through updateList.
 */
public class ClickBuyModifysActivity extends BaseActivity implements View.OnClickListener,
        ClicktToBuyOptionsAdapter.updateMoneyList {
    private Context mContext;
    private LinearLayout lin_trade_money;// 交易金额布局（整个）
    private TextView tv_trade_money;// 交易金额
    private AlertDialog m_buyopt_dlg;// 选择交易金额
    /**
     * Replaced by the server list when 1028 succeeds; each entry's isClick flag marks the selected
     * amount, and the list is handed to a new adapter every time the amount dialog opens.
     */
    private ArrayList<BuyMoneyBean.DataBean> m_MoneyList; // 交易数据（股票数量  手续费  等）

    private TextView tv_trade_type;// 选股信息（股票名称、股票代码）
    private TextView tv_position_time;// 建仓时间（T+1  T+N）
    private TextView tv_trade_num;// 交易数量

    private TextView m_tv_deal_fee = null;// 手续费
    private TextView m_tv_deal_principal = null;// 交易保证金、
    private TextView m_tv_account_balance = null;// 账户余额

    private Button btn_buy_commit;// 拍 - 确认按钮

    // 1.本次操作所涉及的数据
    private DealBean m_deal = new DealBean();
    //2.选择的股票数据
    private ChooseStockBean m_chooseStock = new ChooseStockBean();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_clickbuy_modify;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // Kept for the analytics calls in onResume/onPause and for building the amount dialog.
        mContext = this;

        // 获取"点点赚"操作所涉及的等数据
        m_chooseStock = (ChooseStockBean) getIntentSerializableExtra("stock");//1.获取首页传过来的数据 ： 当前所选股票
        // The value stored from this extra is replaced a few lines below, where the mode is chosen
        // from CClickToWinTool.POSITION_TYPE instead.
        String position = CValueConvert.CString.valueOf(getIntent().getStringExtra("position"));//2.获取上一页传过来的 ： 持仓状态
        m_deal.position_type = position;
        // m_chooseStock is dereferenced here right after the cast, so the "stock" extra must be
        // present when the activity starts.
        m_deal.stock_code = CValueConvert.CString.valueOf(m_chooseStock.stockcode);
        // Registering with AppManager lets finishAllActivity, called after a successful order,
        // close this screen together with the others.
        AppManager.getAppManager().addActivity(this);

        m_MoneyList = new ArrayList<>();
        // Built once and shown only when the order reply carries status 9.
        m_tocharge_dlg = new ClickToWinSwitchToRechargeDlg(this);

        // 初始化头标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.txt_commit_buy_titles);

        // 初始化控件
        findViewById(R.id.img_callback).setOnClickListener(this);
        tv_trade_type = (TextView) findViewById(R.id.tv_trade_type);// 选股信息（股票名称、股票代码）
        tv_buy_deal = (TextView) findViewById(R.id.tv_buy_deal);// 我已经阅读并同意点点赚相关协议
        tv_trade_money = (TextView) findViewById(R.id.tv_trade_money);// 交易金额
        tv_position_time = (TextView) findViewById(R.id.tv_position_time);// 持仓方式  T+N
        tv_touch_mini = (TextView) findViewById(R.id.tv_touch_mini);// 成交后触及止损线
        tv_divide = (TextView) findViewById(R.id.tv_divide);// 点买人获利分成
        tv_defer_money = (TextView) findViewById(R.id.tv_defer_money);// 延期管理费
        tv_defer_line = (TextView) findViewById(R.id.tv_defer_line);// 可延期期限
        lin_trade_money = (LinearLayout) findViewById(R.id.lin_trade_money);// 交易金额布局（整个）
        btn_buy_commit = (Button) findViewById(R.id.btn_buy_commit);// 拍 - 确认按钮

        m_tv_deal_fee = (TextView) findViewById(R.id.tv_deal_fee);// 手续费
        m_tv_deal_principal = (TextView) findViewById(R.id.tv_deal_principal);// 交易保证金
        m_tv_account_balance = (TextView) findViewById(R.id.tv_account_balance);// 账户余额

        btn_buy_commit.setOnClickListener(this);
        lin_trade_money.setOnClickListener(this);

        /*
         * 设置控件显示之初的内容
         */

        // 1. 选股信息（股票名称、股票代码）
        tv_trade_type.setText(m_chooseStock.stockname + "(" + m_chooseStock.stockcode + ")");

        // 2. "T+N"建仓时间  T+1
        if (CClickToWinTool.POSITION_TYPE.equals("T+N")) {// 选择"T+N"
            tv_position_time.setText("T+N");
            // Holding modes are coded as "9" for T+N and "1" for T+1; this string is sent as the
            // type parameter of getBuyInfo, and the lin_switch click toggles it.
            m_deal.position_type = "9";
        } else {// 选择"T+1"
            m_deal.position_type = "1";
            tv_position_time.setText("T+1");
        }

        tv_trade_num = (TextView) findViewById(R.id.tv_trade_num);// 交易数量

        tv_new_price = (TextView) findViewById(R.id.tv_new_price);// 即时更新股票价格

        cb_immediate_buy = (CheckBox) findViewById(R.id.cb_immediate_buy);// 即时买入
        cb_wait_buy = (CheckBox) findViewById(R.id.cb_wait_buy);// 触发买入
        lin_immebuy = (LinearLayout) findViewById(R.id.lin_immebuy);// 即时买入布局框
        lin_waitbuy = (LinearLayout) findViewById(R.id.lin_waitbuy);// 触发买入布局框
        lin_switch = (LinearLayout) findViewById(R.id.lin_switch);// 切换持仓状态
        lin_defer = (LinearLayout) findViewById(R.id.lin_defer);// 延期管理费布局
        et_touch_price = (EditText) findViewById(R.id.et_touch_price);// 触发价

        cb_actual_buy_deal = (CheckBox) findViewById(R.id.cb_actual_buy_deal);// 我已经阅读并同意协议按钮

        // Derives the visibility of the deferral-fee row from the code set just above, so the row
        // and the mode label agree before any data loads.
        if ("9".equals(m_deal.position_type)) {// 选择状态为 "T+N",显示"延期管理费"那一项。
            lin_defer.setVisibility(View.VISIBLE);
            tv_position_time.setText("T+N");
        } else {
            lin_defer.setVisibility(View.GONE);
            tv_position_time.setText("T+1");
        }
        // The code locks this before the buyDo request and unlocks it on each path where that
        // request fails or is answered.
        m_btnLocker = new CClickToWinTool.ButtonLocker(30 * 1000L, 1000L, btn_buy_commit);// 简单的暴力防抖
        // Starts the load chain: getBuyMoney → tag 1028 → SetData → loadBuyMsg → tag 1029 →
        // SetBuyDetailsData, which fills the views.
        getBuyMoney();// 现在初始化显示的交易金额（先拿接口数据，然后更新"交易数量"、"交易金额"等）

        ClickAgreePact();// 我已经阅读并同意点点赚相关协议（加协议提示文段）
    }


    @Override
    protected void initListener() {
        // These views are looked up in initView, so this method must run after initView or the
        // calls would hit null fields.
        cb_immediate_buy.setOnClickListener(this);
        cb_wait_buy.setOnClickListener(this);
        lin_immebuy.setOnClickListener(this);
        lin_waitbuy.setOnClickListener(this);
        lin_switch.setOnClickListener(this);
        et_touch_price.setOnClickListener(this);
    }

    /**
     * Defaults for the shown amount label and the money parameter sent to getBuyInfo; updateList
     * replaces both when the user picks an option.
     */
    private String mTradeMoney = "1万";
    private String mMoney = "10000";
    /**
     * "now" or "wait"; recorded before a reload so backSetCB can restore the user's choice after
     * tag 1029 answers.
     */
    private String mCheckNowBuy = "now";
    /**
     * Rebuilt on every agreement-link click, carrying only the notice id of the link pressed.
     */
    private AgreementBean.DataBean m_notification;

    @Override
    public void onResume() {
        /*
         * 在友盟页面统计中只需要调用本方法，即可实现显示页面时间的统计
         */
        MobclickAgent.onResume(mContext);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        /*
         * 在友盟页面统计中只需要调用本方法，即可实现显示页面时间的统计
         */
        MobclickAgent.onPause(mContext);
    }

    /**
     * 记录当前选择的买入方式（即时 / 触发）
     */
    public void ifCheckNowBuy() {
        // Called before the amount dialog opens and before the holding mode switches, because both
        // lead to a 1029 reload that resets the checkboxes.
        if (cb_immediate_buy.isChecked()) {
            mCheckNowBuy = "now";
        } else {
            mCheckNowBuy = "wait";
        }
    }

    public void getBuyMoney() {
        // Answered under tag 1028, which onHttpSuccess routes to SetData.
        postRequest(1028, ClickToWinApiUrl.BASEDDZURL + "getBuyMoney",
                new BasicNameValuePair("p", ""));
    }

    public void loadBuyMsg() {
        MyApplication myapp = MyApplication.getApplication();

        // Sends nothing without a user id, money, holding type and stock code; a toast reports the
        // missing data instead.
        if (!TextUtils.isEmpty(myapp.getDigitalid()) && !TextUtils.isEmpty(mMoney)
                && !TextUtils.isEmpty(m_deal.position_type)
                && !TextUtils.isEmpty(m_chooseStock.stockcode)) {
            // Answered under tag 1029, which onHttpSuccess routes to SetBuyDetailsData.
            postRequest(1029, ClickToWinApiUrl.BASEDDZURL + "getBuyInfo",
                    new BasicNameValuePair("user_id", myapp.getDigitalid()),
                    new BasicNameValuePair("type", m_deal.position_type),
                    new BasicNameValuePair("money", mMoney), new BasicNameValuePair("stock_code", m_chooseStock.stockcode));
        } else {
            alertToast(R.string.error_param);
        }
    }

    // 触发点买
    private void invockBuydo() {
        MyApplication myapp = MyApplication.getApplication();
        // Stays empty for an immediate order; for a trigger order (type 2) it holds the price
        // checkPassed parsed, e.g. an entered 10.5 is sent as "10.5".
        String report_price = "";

        // account is non-null only after a successful 1029 reply, which also supplies the trade_id
        // sent below.
        if (null != account && !TextUtils.isEmpty(MyApplication.digitalid) && !TextUtils.isEmpty(account.trade_id)) {
            if (2 == m_deal.type) {// 如果是挂单
                report_price = "" + m_deal.price;
            }

            // 上传信息: trade_id:交易委托号；report_type:报单类型1:即时报单2：挂单；amount:交易数量；
            postRequest(1030, ClickToWinApiUrl.BASEDDZURL + "buyDo",
                    new BasicNameValuePair("user_id", myapp.getDigitalid()),
                    new BasicNameValuePair("trade_id", account.trade_id),
                    new BasicNameValuePair("report_type", "" + m_deal.type), new BasicNameValuePair("stock_code", m_chooseStock.stockcode),
                    new BasicNameValuePair("report_price", report_price),
                    new BasicNameValuePair("amount", tv_trade_num.getText().toString()));
        } else {
            alertToast(R.string.error_param);
            // No request went out, so the lock taken in processClickToBuy is released here.
            m_btnLocker.unlock();
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        // Runs for every tag, so a failed 1028 or 1029 request also unlocks the commit button.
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
        // 1028 replies are parsed as BuyMoneyBean; 1029 and 1030 replies both go through
        // SetBuyDetailsData as BuyInfoBean.
        switch (tag) {
            case 1028:// 获取交易金额
                SetData(jsonResult, tag);
                break;
            case 1029:// 点击交易金额，刷新数据
                SetBuyDetailsData(jsonResult, tag);
                break;
            case 1030:// 上传服务器进行点买
                SetBuyDetailsData(jsonResult, tag);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    private void SetData(String jsonResult, int tag) {
        BuyMoneyBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonResult, BuyMoneyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that fails to parse is dropped with only a stack trace and no toast.
            return;
        }
        if (1028 == tag) {// 获取交易金额
            if (dataBean == null) {
                alertToast(R.string.error_json);
                return;
            }
            if (dataBean.status == 0) {

                // The entry named "1万" is preselected to match the defaults in mTradeMoney and
                // mMoney; if no entry has that name, none is flagged while mMoney stays "10000".
                if (!dataBean.data.isEmpty()) {
                    m_MoneyList = (ArrayList<BuyMoneyBean.DataBean>) dataBean.data;
                    for (int i = 0; i < m_MoneyList.size(); i++) {
                        if (m_MoneyList.get(i).money_name.equals("1万")) {
                            m_MoneyList.get(i).isClick = true;
                        } else {
                            m_MoneyList.get(i).isClick = false;
                        }
                    }
                    // The buy details are requested only after the amount list has loaded, so the
                    // dialog always has options once the price shows.
                    loadBuyMsg();
                } else {
                    alertToast(R.string.error_json);
                }

            } else {
                alertToast(dataBean.info);
            }
        } else {
            if (dataBean == null || dataBean.data == null) {
                alertToast(R.string.error_json);
                return;
            }
            if (dataBean.status != 0) {
                alertToast(dataBean.info);
            }
        }
    }

    private void SetBuyDetailsData(String jsonResult, int tag) {
        BuyInfoBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonResult, BuyInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // For a submit, a bad reply still has to release the lock and tell the user; a bad
            // 1029 reply is dropped silently.
            if (1030 == tag) {
                m_btnLocker.unlock();
                alertToast(R.string.error_json);
            }
            return;
        }

        if (1030 == tag) {

            // Unlocked before the status is read, so every parsed reply re-enables submitting.
            m_btnLocker.unlock();
            if (dataBean.status == 0) {//拍 - 委托提交成功，关闭所有页面
                alertToast(dataBean.info);
                AppManager.getAppManager().finishAllActivity();
            } else if (dataBean.status == 9) {// 拍 - 提交下单,余额不足,弹出"充值" Dialog框
                // Status 9 opens the recharge dialog instead of a toast; the screen stays open.
                m_tocharge_dlg.show();
            } else {
                alertToast(dataBean.info);
            }

        } else {
            if (dataBean.status == 0) {

                if (dataBean.data != null) {
                    // account is used later by checkImeBuy, by checkPrice (old_price) and by
                    // invockBuydo (trade_id).
                    account = dataBean.data;

                    tv_trade_type.setText(m_chooseStock.stockname + "(" + m_chooseStock.stockcode + ")");
                    tv_trade_money.setText(mTradeMoney);// 交易金额
                    tv_trade_num.setText(account.amount);//交易数量
                    tv_new_price.setText(account.price);// 最新价格
                    tv_defer_line.setText(account.defer_line);//可延期期限
                    tv_defer_money.setText(account.defer_cost);//延期管理费
                    tv_touch_mini.setText(account.loss_line);
                    m_tv_deal_fee.setText(account.fee);
                    m_tv_deal_principal.setText("交易保证金" + account.principal + "元");
                    m_tv_account_balance.setText("账户余额" + account.balance + "元");
                    tv_divide.setText("点买人获利分成" + account.user_share + "(投资人分成" + account.web_share + ")");

                    if (m_MoneyList != null && m_MoneyList.size() > 0) {
                        // Only the first option gets the latest price.
                        m_MoneyList.get(0).m_newprice = account.price;//第一项更新最新股价
                    }
                    // When immediate buying is allowed, the earlier choice is restored. Otherwise
                    // the immediate box is hidden and trigger buying is forced; checkPassed tests
                    // cb_wait_buy first, so a submit then goes as type 2 even if the hidden box is
                    // still checked.
                    if (checkImeBuy()) {
                        cb_immediate_buy.setVisibility(View.VISIBLE);
                        backSetCB();
                    } else {
                        cb_immediate_buy.setVisibility(View.GONE);
                        cb_wait_buy.setChecked(true);
                    }

                    // Quantities under one lot disable submitting; e.g. an amount of "50" gives 50
                    // < 100 and the button stops taking clicks.
                    if (CValueConvert.CFloat.parseFloat(account.amount) < 100) {
                        btn_buy_commit.setClickable(false);
                    } else {
                        btn_buy_commit.setClickable(true);
                    }

                } else {
                    alertToast(R.string.error_json);
                }


            } else {
                alertToast(dataBean.info);
            }
        }

    }

    /*********************************************
     * 工具方法
     *************************************************/

    /**
     * 页面参数赋值方法
     */
    private Object getIntentSerializableExtra(String paramName) {
        return getIntent().getSerializableExtra(paramName);
    }


    /**
     * 根据记录的买入方式恢复勾选状态
     */
    public void backSetCB() {
        // Any value other than "now" selects trigger buying.
        if ("now".equals(mCheckNowBuy)) {

            cb_immediate_buy.setChecked(true);
            cb_wait_buy.setChecked(false);

        } else {
            cb_immediate_buy.setChecked(false);
            cb_wait_buy.setChecked(true);
        }
    }


    /**
     * 判断是否允许即时买入
     */
    public boolean checkImeBuy() {
        // Only the exact string "0" allows immediate buying; an empty string, null or any other
        // value forbids it. account must be non-null here.
        if (!"".equals(account.is_forbid) && "0".equals(account.is_forbid))
            return true;
        else
            return false;
    }

    private CheckBox cb_wait_buy; // 触发买入
    private CheckBox cb_immediate_buy; // 即时买入

    private LinearLayout lin_immebuy;//即时买入布局框
    private LinearLayout lin_waitbuy;//触发买入布局框
    private LinearLayout lin_switch;//切换持仓状态
    private LinearLayout lin_defer;//延期管理费布局
    private TextView tv_divide;//点买人获利分成、投资人分成

    private TextView tv_new_price;//最新价格
    private EditText et_touch_price;//触发价格
    private TextView tv_touch_mini;//触达止损线

    private TextView tv_defer_money;//延期管理费
    private TextView tv_defer_line;//可延期期限

    // 接口返回数据
    private BuyInfoBean.DataBean account;

    // 基本交易参数
    private CClickToWinTool.ButtonLocker m_btnLocker = null;

    private ClickToWinSwitchToRechargeDlg m_tocharge_dlg = null;//拍，充值对话框
    private CheckBox cb_actual_buy_deal;
    private TextView tv_buy_deal;// 点点赚相关协议

    // 点买金额 - Dialog框
    private GridView m_gv_buyopt = null;// 选择股票数量框
    private TextView m_tv_stock_num = null;// 购买股票数量
    private TextView m_tv_money_rate = null;// 购买股票所需要的金额
    private Button m_btn_confirm = null;// 点买金额 - Dialog框的“确定”按钮
    private ClicktToBuyOptionsAdapter m_clicktobuyOptAdapter = null;// 点买金额列表的“Adapter”适配器

    private void ClickAgreePact() {
        // 加协议协议提示文段
        String copystr = getResources().getString(R.string.txt_actual_buy_deal);

        //协议1
        int Astart = copystr.indexOf("《点点赚点买人参与沪深A股交易合作涉及费用以及资费标准》");
        // The string resource must contain this exact title; if it does not, indexOf returns -1
        // and setSpan throws on the negative start.
        int Aend = Astart + "《点点赚点买人参与沪深A股交易合作涉及费用以及资费标准》".length();
        //协议2
        int Bstart = copystr.indexOf("《点点赚投资人与点买人参与沪深A股交易合作协议》");
        int Bend = Bstart + "《点点赚投资人与点买人参与沪深A股交易合作协议》".length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(copystr);

        // Each span draws its title red and underlined, and its click opens
        // AgreementNotifyDetailActivity with a notice id; the two spans differ only in that id.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.TextColorRed_FD0000));   //设置文件颜色
                ds.setUnderlineText(true);      //设置下划线
            }

            @Override
            public void onClick(View widget) {
                m_notification = new AgreementBean.DataBean();
                m_notification.notice_id = "105";
                Intent intent = new Intent(ClickBuyModifysActivity.this, AgreementNotifyDetailActivity.class);
                intent.putExtra("notification", m_notification);
                startActivity(intent);
            }
        }, Astart, Aend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//各参数依次为"开始截取的位置"，"结束截取的位置"，并设置响应的样式。
        //点击效果设置至该部分

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.TextColorRed_FD0000));   //设置文件颜色
                ds.setUnderlineText(true);      //设置下划线
            }

            @Override
            public void onClick(View widget) {
                m_notification = new AgreementBean.DataBean();
                m_notification.notice_id = "107";
                Intent intent = new Intent(ClickBuyModifysActivity.this, AgreementNotifyDetailActivity.class);
                intent.putExtra("notification", m_notification);
                startActivity(intent);
            }
        }, Bstart, Bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight keeps the TextView from tinting the pressed text.
        tv_buy_deal.setHighlightColor(Color.TRANSPARENT);   //处理点击空白位置显示点击效果的问题。设为透明解决。
        tv_buy_deal.setText(ssb, TextView.BufferType.SPANNABLE);

        // ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
        tv_buy_deal.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.lin_immebuy:// 即时买入 - 整个布局
                // Choosing immediate buying clears any trigger price, so a stale value is not
                // kept.
                et_touch_price.setText("");
                cb_wait_buy.setChecked(false);
                cb_immediate_buy.setChecked(true);
                break;

            case R.id.cb_immediate_buy:
                et_touch_price.setText("");
                cb_immediate_buy.setFocusable(true);
                cb_immediate_buy.setChecked(true);
                cb_wait_buy.setChecked(false);
                // Makes the trigger price field uneditable while immediate buying is selected; the
                // wait paths turn it back on.
                et_touch_price.setFocusable(false);
                et_touch_price.setFocusableInTouchMode(false);
                break;

            case R.id.btn_buy_commit: // 拍 - 确定提交
                processClickToBuy();
                break;

            case R.id.lin_trade_money:// 交易金额中的左箭头(或者点击中间交易金额)
                //获取即时or触及
                ifCheckNowBuy();
                // tv_new_price is filled only by a successful 1029 reply, so empty text means the
                // option data has not loaded and the dialog is not opened.
                if ("".equals(tv_new_price.getText().toString().trim())) {// 最新价格尚未加载时不弹框
                    alertToast("请耐心等待数据加载");
                    return;
                }
                showTMDialog();
                break;

            case R.id.lin_switch:// 延期方式
                // Toggles between T+N ("9", deferral row shown) and T+1 ("1", row hidden). It then
                // records the buy choice and reloads the details for the new type.
                if ("9".equals(m_deal.position_type)) {// 目前选择的是"T+N"状态，用户想要点击切换状态，隐藏延期管理费那一栏
                    lin_defer.setVisibility(View.GONE);
                    tv_position_time.setText("T+1");
                    m_deal.position_type = "1";
                } else {
                    lin_defer.setVisibility(View.VISIBLE);
                    tv_position_time.setText("T+N");
                    m_deal.position_type = "9";
                }
                ifCheckNowBuy();
                loadBuyMsg();
                break;

            case R.id.lin_waitbuy:
                // Unlike the checkbox path, tapping the row also moves focus into the price field.
                et_touch_price.setFocusable(true);
                et_touch_price.setFocusableInTouchMode(true);
                et_touch_price.requestFocus();
                cb_wait_buy.setChecked(true);
                cb_immediate_buy.setChecked(false);
                break;

            case R.id.cb_wait_buy:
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

            case R.id.img_callback:// 左上角返回按钮
                finish();
                break;
        }
    }

    /**
     * 校验通过后提交点买
     */
    private void processClickToBuy() {
        // Order matters: checkPassed sets m_deal.type and price, the ±8% range is checked only for
        // trigger orders, and the lock is taken just before the request.
        if (checkPassed()) {
            if (cb_wait_buy.isChecked()) {
                if (!(checkParams()))
                    return;
            }
            m_btnLocker.lock();
            invockBuydo();
        }
    }

    /**
     * 点击"确定"：先阅读并同意相关协议，否则无法交易
     */
    private boolean checkPassed() {
        if (!cb_actual_buy_deal.isChecked()) {
            alertToast("请先阅读并同意点点赚相关协议。");
            return false;
        }

        // Trigger buying is tested first, so it wins if both boxes are checked; when neither is
        // checked, m_deal.type keeps its earlier value.
        if (cb_wait_buy.isChecked()) {// 填写"触发点买"(挂单等待触达设定价格的时候点击即时买入)
            if ("".equals(et_touch_price.getText().toString())) {
                alertToast("请输入触发价格");
                return false;
            }
            m_deal.type = 2;
            m_deal.price = CValueConvert.CFloat.parseFloat(et_touch_price.getText().toString());
        } else if (cb_immediate_buy.isChecked()) {
            m_deal.type = 1;
        }
        return true;
    }

    /**
     * 检查用户所输入的"触发价"是否合法，触发价的范围不能超出（昨日收盘价的加减8%）"
     */
    private boolean checkParams() {
        try {
            if (!checkPrice()) {
                // The exception only carries the message to the toast in the catch block below.
                throw new Exception("您设置的触发价不能超过昨收盘价±8%。");
            }
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 查触发价是否合法
     * 返回值：true代表触发价正常，false代表触发价不合法
     */
    private boolean checkPrice() {
        float slatprice = CValueConvert.CFloat.parseFloat(et_touch_price.getText().toString().trim());
        // Example: with old_price 10.00 the allowed range is about 9.2 to 10.8, so 10.5 passes and
        // 11 is rejected.
        float fmin = account.old_price * 0.92f;// 触进价的“最小价格”8%
        float fmax = account.old_price * 1.08f;// 触进价的“最大价格”8%
        return slatprice < fmin || slatprice > fmax ? false : true;
    }

    /**
     * 交易金额弹框
     */
    private void showTMDialog() {
        // A new dialog is built on each opening. setContentView is called after show() so the
        // custom layout replaces the dialog's default content.
        m_buyopt_dlg = new AlertDialog.Builder(mContext).create();
        m_buyopt_dlg.show();
        m_buyopt_dlg.setCanceledOnTouchOutside(true);

        Window window = m_buyopt_dlg.getWindow();
        window.setContentView(R.layout.dialog_talrinex_buy);

        m_gv_buyopt = (GridView) window.findViewById(R.id.gv_clickbuy_choose);// 选择股票数量框
        m_tv_stock_num = (TextView) window.findViewById(R.id.tv_stock_num);// 购买股票数量
        m_tv_money_rate = (TextView) window.findViewById(R.id.tv_money_rate);// 购买股票所需要的金额
        m_btn_confirm = (Button) window.findViewById(R.id.btn_confirm);// 点买金额 - Dialog框的“确定”按钮

        // Passing this as the callback routes option clicks to updateList; the list's isClick
        // flags from SetData mark the preselected entry.
        m_clicktobuyOptAdapter = new ClicktToBuyOptionsAdapter(mContext, this);
        m_clicktobuyOptAdapter.setList(m_MoneyList);
        m_gv_buyopt.setAdapter(m_clicktobuyOptAdapter);
        m_clicktobuyOptAdapter.notifyDataSetChanged();

        m_btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the confirm button reloads the details; closing by touching outside skips
                // the reload, even though updateList may already have changed mMoney and
                // mTradeMoney for the next loadBuyMsg.
                m_buyopt_dlg.dismiss();
                loadBuyMsg();
            }
        });

    }

    /**
     * 选择交易金额后回调
     */
    @Override
    public void updateList(String amount, String frage, String money, String money_name) {
        // The dialog views are assigned in showTMDialog, so this callback relies on the dialog
        // having been opened first.
        m_tv_stock_num.setText(amount);// 购买股票数量
        m_tv_money_rate.setText(frage);// 购买股票所需要的金额

        m_clicktobuyOptAdapter.notifyDataSetChanged();
        mTradeMoney = money_name;
        mMoney = money;

        // Example: an amount of "200" enables submitting, while "80" shows the one-lot warning and
        // disables it; the next 1029 reply checks the quantity again.
        if (CValueConvert.CFloat.parseFloat(amount) >= 100) {
            btn_buy_commit.setClickable(true);
        } else {
            alertToast("交易数量不足1手（100股），请重新选择交易金额。");
            btn_buy_commit.setClickable(false);
        }
    }

}
