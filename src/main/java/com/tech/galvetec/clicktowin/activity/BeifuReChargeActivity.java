/*
 * Shows the Beifu recharge layout. When InitCharge is called, it opens the Beifu SDK pay screen
 * with a new TradeOrder and a callback naming this activity as the return target.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.belronor.android.sdk.engine.BeifuSdkEngine;
import com.belronor.android.sdk.model.BeifuCallback;
import com.belronor.android.sdk.model.TradeOrder;
import com.tech.galvetec.R;

/**
 * 北辅充值
 */

public class BeifuReChargeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beifu_re_charge);
    }

    public void InitCharge() {
        TradeOrder mTradeOrder = new TradeOrder();

        // The callback holds only two strings, this class's full name and the app package. They
        // must be edited if this class is renamed or moved.
        BeifuCallback mBeifuCallback = new BeifuCallback();
        /** 支付完成后回调的界面 */
        mBeifuCallback.callback_activity = "com.tech.galvetec.clicktowin.activity.BeifuReChargeActivity";
        mBeifuCallback.callback_package = "com.tech.galvetec";

        BeifuSdkEngine.startPayActivity(this, mTradeOrder, mBeifuCallback);
    }

}
