/*
 * Shows the details of one settled trade. initView binds the labels, reads the trade id from the
 * intent extra "m_tradingid" and requests the detail with tag 1008. A progress indicator is shown
 * when the request starts and is stopped on success or failure. SetData parses the reply into
 * SettleDetailsBean, and when status is 0, setDetailsData writes each field into its label after a
 * Chinese caption. Buy and sell types, the position type and the sign of the profit balance are
 * mapped to display text, and the underlined complaint link opens customer contact through
 * CClickToWinTool.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.SettleDetailsBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * 结算详情
 */
public class SettleDetailActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Trade id from the launching intent, read with an empty default; an empty id stops
     * loadSettleDetail from sending a request.
     */
    private String m_tradingid;
    private Context mContext;
    private TextView tv_trade_num;//交易单号
    private TextView tv_investor;//投资人
    private TextView tv_buyer;//点卖人
    private TextView tv_trademoney;//交易金额
    private TextView tv_tradesum;//交易数量
    private TextView tv_defernum;//递延数
    private TextView tv_buyprice;//买入价
    private TextView tv_buytime;//买入时间
    private TextView tv_buytype;//买入类型
    private TextView tv_sellprice;//卖出价
    private TextView tv_selltime;//卖出时间
    private TextView tv_selltype;//卖出类型
    private TextView tv_trade_pandl;//交易盈亏
    private TextView tv_compensate;//亏损赔付
    private TextView tv_freezemoney;//初始保证金
    private TextView tv_had_profit;//追加保证金
    private TextView tv_tradetype;//交易品种
    private TextView tv_complain;//投诉客服
    private TextView tv_tradealloaction;//盈利分配
    private TextView tv_frofit;//盈亏
    private TextView tv_thaw;//结算

    @Override
    protected int getContentViewResourceId()
    {
        return R.layout.activity_settle_detail;
    }

    @Override
    protected void initUtils()
    {

    }

    @Override
    protected void initView()
    {
        mContext = this;
        tv_trade_num = (TextView) findViewById(R.id.tv_trade_num);
        tv_investor = (TextView) findViewById(R.id.tv_investor);
        tv_buyer = (TextView) findViewById(R.id.tv_buyer);
        tv_trademoney = (TextView) findViewById(R.id.tv_trademoney);
        tv_tradetype = (TextView) findViewById(R.id.tv_tradetype);
        tv_tradesum = (TextView) findViewById(R.id.tv_tradesum);
        tv_defernum = (TextView) findViewById(R.id.tv_defernum);
        tv_buyprice = (TextView) findViewById(R.id.tv_buyprice);
        tv_buytime = (TextView) findViewById(R.id.tv_buytime);
        tv_buytype = (TextView) findViewById(R.id.tv_buytype);
        tv_sellprice = (TextView) findViewById(R.id.tv_sellprice);
        tv_selltime = (TextView) findViewById(R.id.tv_selltime);
        tv_selltype = (TextView) findViewById(R.id.tv_selltype);
        tv_trade_pandl = (TextView) findViewById(R.id.tv_trade_pandl);
        tv_tradealloaction = (TextView) findViewById(R.id.tv_tradealloaction);
        tv_compensate = (TextView) findViewById(R.id.tv_compensate);
        tv_freezemoney = (TextView) findViewById(R.id.tv_freezemoney);
        tv_frofit = (TextView) findViewById(R.id.tv_frofit);
        tv_thaw = (TextView) findViewById(R.id.tv_thaw);
        tv_had_profit = (TextView) findViewById(R.id.tv_had_profit);
        tv_complain = (TextView) findViewById(R.id.tv_complain);
        m_tradingid = CValueConvert.CString.valueOf(getIntent().getStringExtra("m_tradingid"), "");
        ImageView img_call = (ImageView) findViewById(R.id.img_callback);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        tv_title.setText("结算");
        // The underline flag marks the complaint text as a link; setFlags replaces the paint's
        // other flags rather than adding to them.
        tv_complain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        img_call.setOnClickListener(this);
        tv_complain.setOnClickListener(this);
        loadSettleDetail();
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    private void loadSettleDetail()
    {
        MyApplication.getApplication();
        // Both the trade id and the user id must be non-empty; otherwise only the parameter error
        // toast is shown and no request is made.
        if (TextUtils.isEmpty(m_tradingid)||TextUtils.isEmpty(MyApplication.digitalid))
        {
            alertToast(R.string.error_param);
        } else
        {
            postRequest(1008, ClickToWinApiUrl.BASEDDZURL + "settleDetail",
                    new BasicNameValuePair("user_id", MyApplication.digitalid),
                    new BasicNameValuePair("trading_id", m_tradingid));
        }
    }

    @Override
    protected void onHttpFailure(int tag)
    {
        // Failure handling is the same for every tag: hide the progress indicator and show the
        // no-network toast.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag)
    {
        GalveTecTools.showProgress(this);
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult)
    {
        // Progress is stopped before parsing so it is hidden even when parsing fails.
        GalveTecTools.stopProgress();
        switch (tag)
        {
            case 1008:
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    private void SetData(String jsonResult)
    {
        SettleDetailsBean dataBean;
        try
        {
            dataBean = JSONObject.parseObject(jsonResult, SettleDetailsBean.class);
        } catch (Exception e)
        {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }

        // A reply without a data object is reported as a JSON error before status is checked, so a
        // non-zero status with no data shows that error instead of the server's info text.
        if (null == dataBean || dataBean.data == null)
        {
            alertToast(R.string.error_json);
            return;
        }
        if (0 == dataBean.status)
        {
            setDetailsData(dataBean.data);
        } else
        {
            alertToast(dataBean.info);
        }
    }


    private void setDetailsData(SettleDetailsBean.DataBean setDetail)
    {
        tv_trade_num.setText("交易单号  " + setDetail.trading_id);
        tv_investor.setText("投资人   " + setDetail.asset_name);
        tv_buyer.setText("点卖人   " + setDetail.user_name);
        tv_trademoney.setText("交易金额   " + setDetail.balance);
        tv_tradesum.setText("交易数量  " + setDetail.amount);
        tv_defernum.setText("递延次数   " + setDetail.defer_day);
        tv_buyprice.setText("买入价    " + setDetail.buy_price);
        tv_buytime.setText("成交时间   " + setDetail.buy_time);
        tv_buytype.setText("买入类型   " + TradeType(setDetail.buy_type));
        tv_sellprice.setText("卖出价   " + setDetail.sell_price);
        tv_selltime.setText("成交时间   " + setDetail.sell_time);
        tv_selltype.setText("卖出类型   " + TradeType(setDetail.sell_type));
        tv_trade_pandl.setText("交易盈亏    " + setDetail.income_balance);
        tv_frofit.setText("盈亏   " + setDetail.prefit_balance);
        tv_freezemoney.setText("初始保证金  " + setDetail.deposit);
        tv_thaw.setText("结算   " + setDetail.accounts);
        // float_deposit is parsed with a zero default and formatted to two decimals, e.g. "12.5"
        // shows as 12.50.
        tv_had_profit.setText("追加保证金   " + String.format("%.2f", CValueConvert.CFloat.parseFloat(setDetail.float_deposit, 0.00f)));
        // An empty position type leaves the variety label as the layout set it. "1" shows T+1, and
        // any other value, null included, shows T+N.
        if (!"".equals(setDetail.position_type))
        {
            if ("1".equals(setDetail.position_type))
            {
                tv_tradetype.setText("交易品种  T+1");
            } else
            {
                tv_tradetype.setText("交易品种  T+N");
            }
        }
        // The sign of prefit_balance splits it between two labels. "-120.00" goes to the loss
        // compensation label with allocation set to 0.00, while "80" goes to allocation with
        // compensation set to 0.00. An empty or null value leaves both labels untouched.
        if (!TextUtils.isEmpty(setDetail.prefit_balance))
        {
            if (setDetail.prefit_balance.startsWith("-"))
            {
                tv_compensate.setText("亏损赔付   " + setDetail.prefit_balance);
                tv_tradealloaction.setText("盈利分配    " + "0.00");
            } else
            {
                tv_tradealloaction.setText("盈利分配   " + setDetail.prefit_balance);
                tv_compensate.setText("亏损赔付   " + "0.00");
            }
        }

    }


    /**
     * Maps a buy or sell type code to text: an empty code gives empty text, "1" gives the
     * current-price label, and anything else, null included, gives the trigger label.
     */
    private String TradeType(String typeNum)
    {
        String strType = "";
        if ("".equals(typeNum))
        {
            strType = "";
        } else if ("1".equals(typeNum))
        {
            strType = "现价";
        } else
        {
            strType = "触发";
        }
        return strType;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_complain:
                // Opens contact with customer service through CClickToWinTool, using this activity
                // as the context.
                CClickToWinTool.ContactService(mContext);
                break;
        }
    }
}
