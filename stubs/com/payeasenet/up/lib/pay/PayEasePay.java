// Stand-in for the PayEase payment SDK com.payeasenet.up.lib (not served by Maven Central), an outside payment service:
// nothing is sent anywhere and nothing is ever paid.
// The activity a payment page extends. startPay hands the order to the UnionPay plugin through
// doStartUnionPayPlugin (the payment server, which would issue the transaction number, cannot be had: the order id
// stands in for it). The plugin's answer comes back in onActivityResult as the extra "pay_result".
package com.payeasenet.up.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

public abstract class PayEasePay extends Activity {
    /** UnionPay's production mode. */
    public static final String MODE = "00";

    public void startPay(String merchantId, String orderId, String amount, String md5Info) {
        doStartUnionPayPlugin(this, orderId, MODE);
    }

    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null || data.getExtras().getString("pay_result") == null) {
            return;
        }
        String result = data.getExtras().getString("pay_result");
        String text;
        if ("success".equalsIgnoreCase(result)) {
            text = "支付成功";
        } else if ("fail".equalsIgnoreCase(result)) {
            text = "支付失败";
        } else {
            text = "支付已取消";
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
