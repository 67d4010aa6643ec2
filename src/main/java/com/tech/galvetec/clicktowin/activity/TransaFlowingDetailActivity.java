/*
 * Shows the details of one transaction record, chosen by the item_id and type that the list screen
 * puts in the launching intent. initUtils reads those extras. initView binds the text views,
 * decides from the type whether the stock section is visible, and then requests the record from
 * the server with tag 1020. onHttpSuccess sends the tagged response to SetData. SetData parses it
 * into FlowDetailsBean and fills the fields. Failures show a toast instead.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.FlowDetailsBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * 交易流水明细
 */
public class TransaFlowingDetailActivity extends BaseActivity {

    private TextView tv_trade_num,
                     tv_tradeflowing_money,
                     tv_trade_type,
                     tv_account_balance,
                     tv_trade_time,
                     tv_stock_msg,
                     tv_trade_money,
                     tv_stock_num;
    private LinearLayout lin_detail;

    private String type,item_id;

    private Context mContext;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_transa_flowing_detail;
    }

    @Override
    protected void initUtils() {
        // Both extras are read with "" as the default, so the later TextUtils.isEmpty check on
        // item_id also covers a missing extra.
        item_id = CValueConvert.CString.valueOf(getIntent().getStringExtra("item_id"), "");
        type = CValueConvert.CString.valueOf(getIntent().getStringExtra("type"), "");
    }

    @Override
    protected void initView() {
        mContext = this;
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.txt_trade_folwing_detail);
        tv_trade_num= (TextView) findViewById(R.id.tv_trade_num);
        tv_tradeflowing_money= (TextView) findViewById(R.id.tv_tradeflowing_money);
        tv_trade_type= (TextView) findViewById(R.id.tv_trade_type);
        tv_account_balance= (TextView) findViewById(R.id.tv_account_balance);
        tv_trade_time= (TextView) findViewById(R.id.tv_trade_time);
        tv_stock_msg= (TextView) findViewById(R.id.tv_stock_msg);
        tv_trade_money= (TextView) findViewById(R.id.tv_trade_money);
        tv_stock_num= (TextView) findViewById(R.id.tv_stock_num);
        lin_detail= (LinearLayout) findViewById(R.id.lin_detail);
        // Relies on type having been read in initUtils before this runs. The stock section appears
        // only when CClickToWinTool returns "show" for this type. INVISIBLE still reserves the
        // section's space in the layout, whereas GONE would not.
        if("show".equals(CClickToWinTool.GetTradeFolwingType(type,"detial"))){
            lin_detail.setVisibility(View.VISIBLE);
        }else{
            lin_detail.setVisibility(View.INVISIBLE);
        }

        loadDetail();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_callback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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


    private void loadDetail(){
        // Without an item_id no request is sent. The screen keeps its layout defaults and only the
        // error toast appears.
        if (TextUtils.isEmpty(item_id)) {
            alertToast(R.string.error_param);
        } else{
            // Tag 1020 is the value onHttpSuccess switches on, so the two must stay in step.
            postRequest(1020, ClickToWinApiUrl.BASEDDZURL + "getAitemDetail",
                    new BasicNameValuePair("item_id", item_id));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Hides the progress shown in onHttpStart before reporting the network error.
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
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1020:
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * A parse exception only prints the stack trace and returns, with no toast. A null bean or
     * null data shows the JSON error instead. Only status 0 fills the fields; any other status
     * shows the server's info text.
     */
    private void SetData(String jsonResult) {
        FlowDetailsBean dataBean = null;
        try {
            dataBean = JSONObject.parseObject(jsonResult, FlowDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if(dataBean!=null&&dataBean.data!=null) {
            if (dataBean.status == 0) {
                // The trade number is the item_id passed in the intent, not a field taken from the
                // response.
                tv_trade_num.setText(item_id);
                tv_tradeflowing_money.setText(dataBean.data.money);
                tv_trade_type.setText(dataBean.data.type_name);
                tv_account_balance.setText(dataBean.data.last_money);
                tv_trade_time.setText(dataBean.data.add_time);
                // Stock name and code are joined into one label, giving "name(code)".
                tv_stock_msg.setText(dataBean.data.stock_name+"("+ dataBean.data.stock_code+")");
                // The unit suffixes are appended here, so balance "100" shows as "100元" and amount
                // 200 shows as "200股".
                tv_trade_money.setText(dataBean.data.balance+"元");
                tv_stock_num.setText(dataBean.data.amount+"股");

            } else {
                alertToast(dataBean.info);
            }
        } else {
            alertToast(R.string.error_json);
        }
    }
}
