/*
 * Shows the details of one historical trade order received through the launching Intent. initUtils
 * reads the HistoryOrderBean.DataBean stored under the "orderDetails" extra. initView then copies
 * that bean's fields into the bound TextViews, so it relies on initUtils having set orderBean; a
 * missing extra leaves it null and initView throws. Tapping the back arrow finishes the activity.
 */
package com.galvetec.forex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvetec.forex.model.HistoryOrderBean;
import com.tech.galvetec.R;
import com.tech.galvetec.utils.CValueConvert;

/**
 * 历史成交单详情
 */

public class HistoryOrderDetailsActivity extends BaseActivity {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_trade_type)
    TextView tvTradeType;
    @Bind(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @Bind(R.id.tv_sell_price)
    TextView tvSellPrice;
    @Bind(R.id.tv_trade_amount)
    TextView tvTradeAmount;
    @Bind(R.id.tv_stop_price)
    TextView tvStopPrice;
    @Bind(R.id.tv_target_profit)
    TextView tvTargetProfit;
    @Bind(R.id.tv_change_money)
    TextView tvChangeMoney;
    @Bind(R.id.tv_stock_money)
    TextView tvStockMoney;
    @Bind(R.id.tv_buy_time)
    TextView tvBuyTime;
    @Bind(R.id.tv_sell_time)
    TextView tvSellTime;
    /**
     * This is set only in initUtils and is read only in initView.
     */
    private HistoryOrderBean.DataBean orderBean;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_history_order_details;
    }

    @Override
    protected void initUtils() {

        orderBean = (HistoryOrderBean.DataBean) getIntent().getSerializableExtra("orderDetails");
    }

    @Override
    protected void initView() {
        // The title spans two lines, with symbol_cn above symbol. The text size is then overridden
        // to 17.
        tvTitle.setText(orderBean.symbol_cn+"\n"+orderBean.symbol);
        tvTitle.setTextSize(17);
        tvOrderNum.setText(orderBean.ticket);
        tvBuyPrice.setText(orderBean.open_price);
        tvSellPrice.setText(orderBean.close_price);
        tvTradeAmount.setText(orderBean.volume);
        // A "$" is prepended without any number formatting. Swaps go to tvStockMoney and
        // commission goes to tvChangeMoney.
        tvStockMoney.setText("$"+orderBean.swaps);
        tvChangeMoney.setText("$"+orderBean.commission);
        tvBuyTime.setText(orderBean.open_time);
        tvSellTime.setText(orderBean.close_time);

        // Writing the check as "0".equals keeps a null cmd from throwing. Only "0" shows 买涨; any
        // other value, including null, shows 买跌.
        if("0".equals(orderBean.cmd)){
            tvTradeType.setText("买涨");
        }else{
            tvTradeType.setText("买跌");
        }

        // tp is shown only when it is non-empty and parses above zero, with 0 passed as the parse
        // default. For example, "0.00" or "" shows 未设置, while "1.2345" is shown unchanged.
        if (!TextUtils.isEmpty(orderBean.tp) &&
                CValueConvert.CDouble.parseDouble(orderBean.tp, 0) > 0) {
            tvTargetProfit.setText(orderBean.tp);
        }else{
            tvTargetProfit.setText("未设置");
        }

        // The stop-loss value sl gets the same non-empty and positive test as tp.
        if (!TextUtils.isEmpty(orderBean.sl) &&
                CValueConvert.CDouble.parseDouble(orderBean.sl, 0) > 0) {
            tvStopPrice.setText(orderBean.sl);
        }else {
            tvStopPrice.setText("未设置");
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.img_callback)
    public void onClick(View view) {
        // Only the back arrow is handled here, because the binding attaches this method to
        // img_callback alone.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
