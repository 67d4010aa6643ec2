/*
 * Binds futures quotes into rows of a recycler list. Each row shows the instrument name, the last
 * price formatted to the bean's precision, and the change value drawn at two text sizes. A volume
 * column also appears when the type flag passed to the constructor allows it.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.CValueConvert;
import com.talrinex.futures.common.KlineUtils;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.FuturesBean;

public class MyChooseAdapter extends BaseRecyclerViewAdapter<FuturesBean> {

    /**
     * Set once in the constructor. A value of 0 hides the volume column, and any other value shows
     * it.
     */
    private int type;

    public MyChooseAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_my_choose;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvFuturesName = (TextView) holder.getView(R.id.tv_futures_name);
        TextView tvNewPrice = (TextView) holder.getView(R.id.tv_new_price);
        TextView tvPriceLimit = (TextView) holder.getView(R.id.tv_price_limit);
        TextView tvTradeVolume = (TextView) holder.getView(R.id.tv_trade_volume);
        if (type == 0) {
            tvTradeVolume.setVisibility(View.GONE);
        } else {
            tvTradeVolume.setVisibility(View.VISIBLE);
        }
        FuturesBean futuresBean = getDataList().get(position);
        tvFuturesName.setText(futuresBean.instrument_name);
        // last_price goes through CValueConvert.CFloat.parseFloat first, then is formatted using
        // the bean's precision field.
        tvNewPrice.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(futuresBean.last_price), futuresBean.precision));
        GalveTecTools.setTextDifferentSize(tvPriceLimit, 15, 10, futuresBean.zd_chg);
        // The price and the change text share one color, and both colors are picked from zd_chg,
        // not from the price itself.
        tvNewPrice.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(futuresBean.zd_chg)));
        tvPriceLimit.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(futuresBean.zd_chg)));
        tvTradeVolume.setText(GalveTecTools.setTextContent(futuresBean.volume));
    }
}
