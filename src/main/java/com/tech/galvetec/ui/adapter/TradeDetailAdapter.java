package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.EntrustStock;

import java.util.List;

/**
 * 交易详情列表：每行股票、买卖方向与状态、价格、数量、时间
 */
public class TradeDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    public List<EntrustStock> dates;

    public TradeDetailAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dates != null ? dates.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lv_item_trade_detail, parent, false);
        }
        EntrustStock stock = dates.get(position);
        ((TextView) convertView.findViewById(R.id.txt_stock_name)).setText(stock.getStockName());
        ((TextView) convertView.findViewById(R.id.txt_stock_code)).setText(stock.getStockId());
        TextView bsTextView = (TextView) convertView.findViewById(R.id.txt_trade_bs);
        // entrust_bs：r 买入，c 卖出，其他原样显示
        if ("r".equals(stock.entrustBs)) {
            bsTextView.setText("买入 " + stock.status);
            bsTextView.setTextColor(context.getResources().getColor(R.color.TextColorRed_FD0000));
        } else if ("c".equals(stock.entrustBs)) {
            bsTextView.setText("卖出 " + stock.status);
            bsTextView.setTextColor(context.getResources().getColor(R.color.txtColorGreen_21d400));
        } else {
            bsTextView.setText(stock.entrustBs + " " + stock.status);
            bsTextView.setTextColor(context.getResources().getColor(R.color.bgBlackColor_63));
        }
        ((TextView) convertView.findViewById(R.id.txt_trade_price)).setText(stock.price);
        ((TextView) convertView.findViewById(R.id.txt_trade_amount)).setText(stock.amount);
        ((TextView) convertView.findViewById(R.id.txt_trade_time)).setText(stock.time);
        return convertView;
    }
}
