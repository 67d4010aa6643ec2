/*
 * Shows an order-result dialog with the stock name and one confirm button. showDialog sets the
 * name, colours the button by order type and shows the dialog if it is not already visible.
 * Tapping the button dismisses the dialog.
 */
package com.tech.galvetec.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;

public class BuySellOrderResultDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvStockName;
    private TextView tvSure;

    public BuySellOrderResultDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_buy_sell_result_show);
        tvStockName = (TextView) findViewById(R.id.tv_dialog_buy_sell_stock_name);
        tvSure = (TextView) findViewById(R.id.tv_dialog_buy_sell_sure);
        // tvSure is the only view with this listener, so onClick dismisses without checking the
        // view id.
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void showDialog(String stocKName, int type) {

        tvStockName.setText(stocKName);
        // type 0 gives color_ff2336; every other value, including negatives, gives color_4691ee.
        if (type == 0) {
            tvSure.setBackgroundColor(context.getResources().getColor(R.color.color_ff2336));
        } else {
            tvSure.setBackgroundColor(context.getResources().getColor(R.color.color_4691ee));
        }
        if (!isShowing()) {
            show();
        }
    }

}
