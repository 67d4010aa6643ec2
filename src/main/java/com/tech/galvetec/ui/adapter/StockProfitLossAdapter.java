/*
 * Lists closed stock positions, one row each, showing name, code, buy price, sell price and
 * profit. The profit text is colored by its sign. The data list is replaced with setDataList or
 * extended with addDataList, and each call redraws the list. getView uses the view holder pattern,
 * and ButterKnife fills the holder's fields from the row layout.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.StockProfitLossDataBean;

import java.util.ArrayList;
import java.util.List;

public class StockProfitLossAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds an empty string and is never read in this class.
     */
    private String flag = "";

    private List<StockProfitLossDataBean.DataBean> dataList;

    protected LayoutInflater inflater;

    public StockProfitLossAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list is set, and then getCount is 0 so getView never asks for
        // a row.
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.stock_profit_loss_iteam,
                    null);

            // The ViewHolder constructor binds its annotated fields to this row's child views, so
            // the lookups happen once per inflated row.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StockProfitLossDataBean.DataBean profitLossDataBean = (StockProfitLossDataBean.DataBean) getItem(position);

        holder.tvStockProfitLossIteamName.setText(profitLossDataBean.stock_name);
        holder.tvStockProfitLossIteamCode.setText(profitLossDataBean.stock_code);
        // Numeric fields are concatenated with an empty string so setText receives text rather
        // than an int resource id.
        holder.tvStockProfitLossIteamBuy.setText("" + profitLossDataBean.cb_price);
        holder.tvStockProfitLossIteamSell.setText("" + profitLossDataBean.sell_price);
        holder.tvStockProfitLossIteamProfit.setText("" + profitLossDataBean.profit);
        // Example: a profit of 12.5 uses TextColorRed_FD0000, -3 uses txtColorGreen_21d400, and
        // exactly 0 falls through to public_text_color_323232.
        if (profitLossDataBean.profit > 0) {
            holder.tvStockProfitLossIteamProfit.setTextColor(context.getResources().getColor(R.color.TextColorRed_FD0000));
        } else if (profitLossDataBean.profit < 0) {
            holder.tvStockProfitLossIteamProfit.setTextColor(context.getResources().getColor(R.color.txtColorGreen_21d400));
        } else {
            holder.tvStockProfitLossIteamProfit.setTextColor(context.getResources().getColor(R.color.public_text_color_323232));
        }

        return convertView;
    }

    /**
     * 设置内容
     */
    public void setDataList(List<StockProfitLossDataBean.DataBean> list) {
        // Copies into a new list, so the adapter's list is independent of the caller's list; list
        // must not be null.
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加内容
     */
    public void addDataList(List<StockProfitLossDataBean.DataBean> list) {
        // With no list yet, appending behaves like setting the whole list.
        if (dataList == null) {
            setDataList(list);
            return;
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 得到列表内容
     */
    public List<StockProfitLossDataBean.DataBean> getDataList() {
        // Creates an empty list on first use so callers never get null. The returned list is the
        // adapter's own, so changes to it need notifyDataSetChanged to show.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    class ViewHolder {
        @Bind(R.id.tv_stock_profit_loss_iteam_name)
        TextView tvStockProfitLossIteamName;
        @Bind(R.id.tv_stock_profit_loss_iteam_code)
        TextView tvStockProfitLossIteamCode;
        @Bind(R.id.tv_stock_profit_loss_iteam_buy)
        TextView tvStockProfitLossIteamBuy;
        @Bind(R.id.tv_stock_profit_loss_iteam_sell)
        TextView tvStockProfitLossIteamSell;
        @Bind(R.id.tv_stock_profit_loss_iteam_profit)
        TextView tvStockProfitLossIteamProfit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
