/*
 * Binds one buy or sell signal per row of a RecyclerView, with stock name, code, price, a coloured
 * change ratio and a signal label. ListBaseAdapter supplies the data list and row inflation; this
 * class gives the layout id and fills each SuperViewHolder. A tap on the row reports its position
 * to the optional YesOnclickListener.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.MoreMenuBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tendcloud.dot.DotOnclickListener;

public class ChooseSignalsRecyclerViewAdapter extends ListBaseAdapter<MoreMenuBean.DataBean.ListBeanX.ListBean> {

    private Context context;
    private YesOnclickListener yesOnclickListener;

    public ChooseSignalsRecyclerViewAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_sell_signals_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        LinearLayout ll_buy_sell_signals = (LinearLayout) holder.getView(R.id.ll_buy_sell_signals);

        TextView stock_name_tv = (TextView) holder.getView(R.id.tv_stockname);
        TextView stock_code_tv = (TextView) holder.getView(R.id.tv_stockcode);
        TextView new_price_tv = (TextView) holder.getView(R.id.tv_newprice);
        TextView updown_tv = (TextView) holder.getView(R.id.tv_upanddown);
        TextView jia_or_jian_tv = (TextView) holder.getView(R.id.tv_signal);

        // getDataList comes from ListBaseAdapter and is filled through its setDataList before
        // binding.
        MoreMenuBean.DataBean.ListBeanX.ListBean hotStockBean = getDataList().get(position);

        stock_name_tv.setText(hotStockBean.stkname);
        stock_code_tv.setText(hotStockBean.stkcode);
        new_price_tv.setText(hotStockBean.priceDisp);
        updown_tv.setText(hotStockBean.profitRatio);

        // Appending an empty string turns the ratio into text, so a null ratio reaches
        // getStockValueColor as "null".
        updown_tv.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(hotStockBean.profitRatio + "")));

        // The signal type is a string code: "1" shows 加仓 and "0" shows 减仓, each with its own
        // colour resource, and any other value, null included, shows "--" in the default text
        // colour.
        if ("1".equals(hotStockBean.signalType)) {
            jia_or_jian_tv.setText("加仓");
            jia_or_jian_tv.setTextColor(ContextCompat.getColor(context, R.color.text_color_ff2326));
        } else if ("0".equals(hotStockBean.signalType)) {
            jia_or_jian_tv.setText("减仓");
            jia_or_jian_tv.setTextColor(ContextCompat.getColor(context, R.color.color_1ec584));
        } else {
            jia_or_jian_tv.setText("--");
            jia_or_jian_tv.setTextColor(ContextCompat.getColor(context, R.color.text333333));
        }
        // The listener is replaced on every bind, and the position it reports is the one captured
        // when the row was bound.
        ll_buy_sell_signals.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (yesOnclickListener != null) {

                    // Only the item position is passed; the owner adds the section index it
                    // already knows.
                    yesOnclickListener.onYesClick(position);
                }
            }
        }));
    }

    public interface YesOnclickListener {

        void onYesClick(int itemPosition);
    }

    /**
     * May be set after binding, since the click handler reads the field at click time.
     */
    public void setYesOnclickListener(YesOnclickListener yesOnclickListener) {

        this.yesOnclickListener = yesOnclickListener;
    }
}
