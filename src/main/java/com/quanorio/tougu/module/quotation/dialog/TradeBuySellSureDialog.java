/*
 * Shows a confirmation sheet for an order before it is submitted, at full width at the bottom of
 * the screen, listing stock, trade type, price, quantity and order type. showDialog fills the
 * views, recolours them by direction and shows the sheet if it is hidden. Only the back image is
 * handled here, and it dismisses the dialog; btnSure is public and gets no listener in this class,
 * so the submit action is attached by its owner.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class TradeBuySellSureDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView imageBack;
    private TextView tvBuyType, tvStockName,  tvTradeType,tvWtPrice, tvWtNum, tvWtType;
    /**
     * Its label and colour are set for each direction in showDialog.
     */
    public Button btnSure;

    public TradeBuySellSureDialog(Context context) {
        super(context, R.style.JrjMyDialog);
        this.context = context;
        setContentView(R.layout.jrj_trade_buy_sell_sure_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        imageBack = findViewById(R.id.image_trade_buy_sure_back);
        tvBuyType = findViewById(R.id.tv_trade_buy_sure_buy_type);
        tvStockName = findViewById(R.id.tv_trade_buy_sure_stock_name);
        tvTradeType = findViewById(R.id.tv_trade_buy_sure_trade_type);
        tvWtPrice = findViewById(R.id.tv_trade_buy_sure_wt_price);
        tvWtNum = findViewById(R.id.tv_trade_buy_sure_wt_num);
        tvWtType = findViewById(R.id.tv_trade_buy_sure_wt_type);
        btnSure = findViewById(R.id.btn_trade_buy_sure_wt_order);
        imageBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.image_trade_buy_sure_back){
            // dismiss only hides the dialog; the instance keeps its views, so showDialog can show
            // it again.
            this.dismiss();
        }
    }

    /** type = 1 买入 等于2卖出
     * @param type 1买 2卖
     * @param stockCode
     * @param stockName
     * @param tradeType
     * @param stockPrice  股票价格
     * @param buyNum  股票数量
     * @param wtType  委托类型：0限价委托，1市价委托
     */
    public void showDialog(int type, String stockCode, String stockName, String tradeType, String stockPrice, String buyNum, int wtType) {
        // Code and name are joined with two spaces, e.g. code "600000" and name "X" give "600000
        // X".
        tvStockName.setText(String.format("%s  %s", stockCode, stockName));
        tvTradeType.setText(tradeType);
        tvWtPrice.setText(stockPrice);
        tvWtNum.setText(buyNum);
        // For a market order (any wtType other than 0) the price text set above is replaced with
        // '即时成交', so with wtType 1 and stockPrice "10.50" the sheet never shows "10.50".
        if(wtType==0){
            tvWtType.setText("限价委托");
        }else{
            tvWtPrice.setText("即时成交");
            tvWtType.setText("市价委托");
        }
        // Only type 1 counts as a buy; 2 or any other value takes the sell branch with the 0485fd
        // colours.
        if (type==1){ //买入
            tvBuyType.setText("买入");
            btnSure.setText("确定买入");
            tvBuyType.setBackgroundColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            tvWtPrice.setTextColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            tvWtNum.setTextColor(context.getResources().getColor(R.color.jrj_title_bar_background));
            btnSure.setBackgroundColor(context.getResources().getColor(R.color.jrj_title_bar_background));

        }else{  //卖出
            tvBuyType.setText("卖出");
            btnSure.setText("确定卖出");
            tvBuyType.setBackgroundColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            tvWtPrice.setTextColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            tvWtNum.setTextColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            btnSure.setBackgroundColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
        }
        // Reusing a visible dialog updates its texts in place.
        if(!isShowing()){
            show();
        }
    }

}
