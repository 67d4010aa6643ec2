/*
 * Package-private holder for a trade row's money, time, balance and type views;
 * RechargeCardManagerAdapter's nested ViewHolder shadows it.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    public TextView tv_trade_money;
    public TextView tv_trade_time;
    public TextView tv_balance_money;
    public TextView tv_trade_type;

    public LinearLayout lin_tf;
}
