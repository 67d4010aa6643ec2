/*
 * Bottom-sheet order form: showDialog fills in the stock, competition name and available balance,
 * and the user then types an amount or steps it by 10000. The confirm button hands the amount as a
 * string to the RobotOrderCallBack set through setRobotOrderCallBack. The close, minus, plus and
 * confirm views each send their clicks through a wrapped listener into onClick, which dispatches
 * on the view id.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class TradeRobotOrderdDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView closeImage;
    private ImageView tvMoneyMinus;
    private ImageView tvMoneyPlus;
    private EditText edtMoneyInput;
    public TextView tvComepeName;
    public TextView tvStockName;
    public TextView tvBanlanceMoney;
    public TextView tvOrderTrade;
    private RobotOrderCallBack callBack;

    /**
     * Must be set before confirm is pressed with a non-empty amount, because onClick calls it
     * directly.
     */
    public void setRobotOrderCallBack(RobotOrderCallBack callBack) {
        this.callBack = callBack;
    }

    public TradeRobotOrderdDialog(Context context) {
        super(context, R.style.JrjMyDialog );
        this.context = context;
        setContentView(R.layout.jrj_trade_robot_order_dialog);

        Window window = getWindow(); window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        closeImage = (ImageView) findViewById(R.id.text_trade_robot_order_close);
        tvMoneyMinus = (ImageView) findViewById(R.id.ll_trade_robot_order_money_minus);
        tvMoneyPlus = (ImageView) findViewById(R.id.ll_trade_robot_order_money_plus);
        edtMoneyInput = (EditText) findViewById(R.id.edit_trade_robot_order_money_input);
        tvComepeName = (TextView) findViewById(R.id.text_trade_robot_order_comepe);
        tvStockName = (TextView) findViewById(R.id.text_trade_robot_order_stock);
        tvBanlanceMoney = (TextView) findViewById(R.id.tv_trade_robot_order_balance_money);
        tvOrderTrade = (TextView) findViewById(R.id.tv_trade_robot_order_sure);

        // Each listener wraps this dialog, so every registered click lands in onClick below.
        closeImage.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvMoneyMinus.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvMoneyPlus.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvOrderTrade.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_trade_robot_order_close:
                dismiss();
                break ;
            case R.id.ll_trade_robot_order_money_minus:
                int moneyMinus = CValueConvert.CInt.parseInt(edtMoneyInput.getText().toString().trim(), 0 );
                // Steps down only while the amount is above 10000, so 25000 becomes 15000, 10001
                // becomes 1, and 10000 is left alone.
                if (moneyMinus > 10000) {
                    adjustSpaceNum(-10000);
                }
                break ;
            case R.id.ll_trade_robot_order_money_plus:
                // No upper bound applies, so 20000 becomes 30000.
                adjustSpaceNum(10000);
                break ;
            case R.id.tv_trade_robot_order_sure:
                // The amount is parsed before the emptiness check. An empty field only shows a
                // toast prompt; otherwise the parsed value is passed on, so "5000" yields
                // robotOrder("5000").
                int money =  CValueConvert.CInt.parseInt(edtMoneyInput.getText().toString().trim(), 0 );
                if (TextUtils.isEmpty(edtMoneyInput.getText().toString().trim())) {
                    JrjMyApplication.get().makeShortToast("请输入购买资金");
                }else {
                    callBack.robotOrder(""+money);
                }
                break ;

        }
    }

    /**
     * Adds num to the parsed field value and writes the result back, so 30000 with -10000 gives
     * 20000.
     */
    public void adjustSpaceNum(int num) {
        int spaceNum = CValueConvert.CInt.parseInt(edtMoneyInput.getText().toString().trim(), 0 ) + num ;
        edtMoneyInput.setText("" + spaceNum);
        edtMoneyInput.setSelection(edtMoneyInput.getText().length()); //调整游标位置
    }


    /**
     * The parameters shadow the field names, hence the this. on the targets; the balance is shown
     * after the available-funds label.
     */
    public void showDialog(String tvStockName,String tvBanlanceMoney,String tvComepeName) {

        this.tvStockName.setText(tvStockName);
        this.tvComepeName.setText(tvComepeName);
        this.tvBanlanceMoney.setText("可用资金:"+tvBanlanceMoney);
        if (!this.isShowing()) {
            this.show();
        }
    }
    /**
     * Receives the amount as a decimal string built from the parsed field value.
     */
    public interface RobotOrderCallBack {
        void robotOrder(String moneyInput);
    }
}
