/*
 * Shows the read-only details of one trade whose id arrives as the intent extra "trade_id".
 * initView binds the views and posts getTradingDetail with tag 1004. onHttpSuccess passes the
 * reply to SetData, which stores the data and fills every field through setDetailsData. The
 * deferral rows are shown or hidden by position type, floating profit is coloured by its sign, and
 * the back icon closes the screen.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.SellDetailsBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 卖出详情
 */

public class SellDetailsActivity extends BaseActivity{

    private ImageView img_call;

    private Context mContext;

    /**
     * trade_id 交易ID
    * */
    private String m_trade_id;

    //卖出详情的布局
    private TextView tv_trade_type;//交易品种

    private TextView tv_trade_money;//交易本金

    private TextView tv_trade_num;//成交数量

    private TextView tv_position_time;//仓位类型

    private TextView tv_buypricetonewprice;//买入价-〉成交价

    private TextView tv_tradeprice;//成交价

    private TextView tv_folwing_money;//浮动盈亏

    private TextView tv_have_after_deposit;//递延费

    private TextView tv_operative_stop_price;//操作止损价

    private TextView tv_stop_line;//止损线

    private TextView tv_defer_limit;//递延额度

    private TextView tv_click_buy_time;//点买时间

    private TextView tv_last_defertime;//最晚递延时间

    private LinearLayout lin_defer_limit;// 递延额度 和 停损线布局

    private LinearLayout lin_last_defertime;// 操作止损价 和 最晚递延布局,
    /**
     * Null until a status 0 reply with data arrives; setDetailsData and CheckPrice both read it.
     */
    private SellDetailsBean.DataBean sellDetails;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_sell_details;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        mContext = this;
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.title_selldetails);
        img_call = (ImageView) findViewById(R.id.img_callback);
        // Read here because initUtils is empty; load() at the end of initView needs this id.
        m_trade_id = getIntent().getStringExtra("trade_id");
        tv_trade_type = (TextView)findViewById(R.id.tv_trade_type);
        tv_trade_money = (TextView)findViewById(R.id.tv_trade_money);
        tv_trade_num = (TextView)findViewById(R.id.tv_trade_num);
        tv_position_time = (TextView)findViewById(R.id.tv_position_time);
        tv_buypricetonewprice = (TextView)findViewById(R.id.tv_buypricetonewprice);
        tv_tradeprice = (TextView)findViewById(R.id.tv_tradeprice);
        tv_folwing_money = (TextView)findViewById(R.id.tv_folwing_money);
        tv_have_after_deposit = (TextView)findViewById(R.id.tv_have_after_deposit);
        tv_operative_stop_price = (TextView)findViewById(R.id.tv_operative_stop_price);
        tv_stop_line = (TextView)findViewById(R.id.tv_stop_line);
        tv_defer_limit = (TextView)findViewById(R.id.tv_defer_limit);
        tv_click_buy_time = (TextView)findViewById(R.id.tv_click_buy_time);
        tv_last_defertime = (TextView)findViewById(R.id.tv_last_defertime);

        lin_defer_limit = (LinearLayout) findViewById(R.id.lin_defer_limit);
        lin_last_defertime = (LinearLayout) findViewById(R.id.lin_last_defertime);
        load();
    }

    @Override
    public void onResume() {

        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void initListener() {
        // img_call is bound in initView, so this listener depends on initView having run first.
        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void load() {
        // A missing or empty trade_id shows a parameter error and sends no request, so the fields
        // keep their layout values.
        if (TextUtils.isEmpty(m_trade_id)){
            alertToast(R.string.error_param);
        }else {
            postRequest(1004, ClickToWinApiUrl.BASEDDZURL + "getTradingDetail",
                    new BasicNameValuePair("id", m_trade_id));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        GalveTecTools.showProgress(this);
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        // Progress stops for every tag before dispatch; only tag 1004 is parsed.
        GalveTecTools.stopProgress();
        switch (tag){
            case 1004:
                SetData(jsonResult);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * A parse exception is only logged, with no toast. A reply without data shows the generic JSON
     * error even when its status is nonzero, so the server's info appears only when data is
     * present and the status is not 0.
     */
    private void SetData(String jsonResult) {
        SellDetailsBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonResult,SellDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return ;
        }
        if (dataBean != null && dataBean.data != null){
            if (dataBean.status == 0){
                sellDetails = dataBean.data;
                setDetailsData();
            }else{
                alertToast(dataBean.info);
            }
        }else {
            alertToast(R.string.error_json);
        }
    }

    private void setDetailsData() {
        // An empty position type skips both branches, and so does any value other than "T+1" or
        // "T+N", null included. In those cases the two rows keep whatever visibility the layout
        // gives them.
        if (!"".equals(sellDetails.position_type)) {//仓位类型，T+N：递延，T+1：无递延，对于不同的仓位类型，递延额度、停损线、最晚递延时间不同。
            if ("T+1".equals(sellDetails.position_type)) {
                lin_defer_limit.setVisibility(View.GONE);
                lin_last_defertime.setVisibility(View.GONE);
            } else if ("T+N".equals(sellDetails.position_type)) {
                lin_defer_limit.setVisibility(View.VISIBLE);
                lin_last_defertime.setVisibility(View.VISIBLE);
            }
        }
        tv_trade_type.setText(sellDetails.stock_name + sellDetails.stock_code);
        tv_trade_money.setText(sellDetails.balance + "(" + sellDetails.markt_value + "元)");
        tv_trade_num.setText(sellDetails.amount + "股");
        tv_position_time.setText(sellDetails.position_type);
        // The buy price gets a trailing arrow and sits before the separate trade price view, so
        // 12.5 and 13.1 read as "12.5->" then "13.1".
        tv_buypricetonewprice.setText(sellDetails.buy_price + "->");
        tv_tradeprice.setText(sellDetails.trade_price);
        tv_folwing_money.setText(""+ sellDetails.profit);
        tv_have_after_deposit.setText(sellDetails.float_deposit + "元");
        tv_operative_stop_price.setText(sellDetails.loss_price);
        tv_stop_line.setText(sellDetails.loss_value + "元");
        // Deferral values are filled even when their rows are hidden for "T+1".
        tv_defer_limit.setText(sellDetails.defer_value + "元");
        tv_click_buy_time.setText(sellDetails.buy_time);
        tv_last_defertime.setText(sellDetails.defer_end);
        if (CheckPrice()) {
            tv_folwing_money.setTextColor(getResources().getColor(R.color.TextColorRed_FD0000));
        } else {
            tv_folwing_money.setTextColor(getResources().getColor(R.color.txtColorGreen_21d400));
        }
    }

    /**
     * 根据浮动盈亏判断价格颜色
     */
    private boolean CheckPrice() {
        // Zero counts as a gain: profit 0 returns true and red text, while profit -3.2 returns
        // false and green text.
        return sellDetails.profit >= 0 ? true : false;
    }

}
