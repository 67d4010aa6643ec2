/*
 * Confirms the cancellation of a simulated stock order. showDialog stores the order's code, name
 * and type in fields, writes its name, code, price and amount into the views, and shows the dialog
 * if it is hidden. Both buttons call the listener set through setRevokeListener. The buy button
 * also asks the MockTradeDetailsActivity, taken from the dialog's context, to start buying the
 * same stock with the stored fields, so showDialog must run before a click for those fields to
 * hold real values.
 */
package com.tech.galvetec.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockDetailsListBean;
import com.tech.galvetec.ui.activity.MockTradeDetailsActivity;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 模拟撤单二次弹框核对弹框
 */
public class RevokeOrderDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    private TextView tvRevokeType;
    private TextView tvStockName;
    private TextView tvStockCode;
    private TextView tvWtPrice;
    private TextView tvWtNum;
    private Button btnRevoke;
    public ImageView imageClose;
    private TextView tvBuy;
    /**
     * These fields start empty and are filled by showDialog; only the buy branch of onClick reads
     * them.
     */
    private String stockCodeString = "";
    private String stockNameString = "";
    private String stockTypeString = "";
    /**
     * Stays null until setRevokeListener is called, so onClick checks it before each call.
     */
    private OnRevokeClickListener revokeClickListener;
    public interface OnRevokeClickListener{
        void revokeCallBack();
    }

    public void setRevokeListener(OnRevokeClickListener listener){
        this.revokeClickListener = listener;
    }

    public RevokeOrderDialog(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_revoke_order_sure,null);
        setContentView(view);
        initView();
    }

    private void initView() {
        tvRevokeType = (TextView)view.findViewById(R.id.tv_revoke_order_type);
        tvStockName = (TextView)view.findViewById(R.id.tv_revoke_order_name);
        tvStockCode = (TextView)view.findViewById(R.id.tv_revoke_order_code);
        tvWtPrice = (TextView)view.findViewById(R.id.tv_revoke_order_price);
        tvWtNum = (TextView)view.findViewById(R.id.tv_revoke_order_num);
        btnRevoke = (Button)view.findViewById(R.id.btn_revoke_order_revoke);
        tvBuy = (TextView) view.findViewById(R.id.btn_revoke_order_buy);
        imageClose = (ImageView) view.findViewById(R.id.image_revoke_order_close);
        tvBuy.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnRevoke.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The callback runs first. After that the activity is asked to buy this order's stock,
            // with 0 passed as the leading argument unchanged.
            case R.id.btn_revoke_order_buy:
                if(revokeClickListener!=null)
                    revokeClickListener.revokeCallBack();
                MockTradeDetailsActivity mockTradeDetailsActivity = (MockTradeDetailsActivity)context;
                if(mockTradeDetailsActivity!=null){
                    mockTradeDetailsActivity.goBuyCurrentStock(0,stockCodeString,stockNameString,stockTypeString);
                }
                break;
            // Only the callback runs here; this handler does not dismiss the dialog itself.
            case R.id.btn_revoke_order_revoke:
                if(revokeClickListener!=null)
                    revokeClickListener.revokeCallBack();
                break;
        }
    }

    public void showDialog(StockDetailsListBean currentCancelBean){
        stockCodeString = currentCancelBean.stock_code;
        stockNameString = currentCancelBean.stock_name;
        stockTypeString = currentCancelBean.stock_type;
        tvStockName.setText(currentCancelBean.stock_name);
        tvStockCode.setText(currentCancelBean.stock_code);
        tvWtPrice.setText(currentCancelBean.price);
        tvWtNum.setText(currentCancelBean.amount);
        // Price and amount are always drawn in the same red color, whatever the side of the order.
        int redColor = context.getResources().getColor(R.color.text_color_ff2326);
        tvWtPrice.setTextColor(redColor);
        tvWtNum.setTextColor(redColor);
        // entrust_bs "r" sets the label 撤买入单 (cancel buy order) and "c" sets 撤卖出单 (cancel sell
        // order). An empty or any other value keeps the label from a previous call.
        if(!TextUtils.isEmpty(currentCancelBean.entrust_bs)){
            if("r".equals(currentCancelBean.entrust_bs)){
                //撤买入单
                tvRevokeType.setText("撤买入单");
            }else if ("c".equals(currentCancelBean.entrust_bs)) {
                //撤卖出单
                tvRevokeType.setText("撤卖出单");
            }
        }
        // The isShowing check lets callers invoke showDialog again on an open dialog just to
        // refresh its contents.
        if(!isShowing()){
            show();
        }
    }
}
