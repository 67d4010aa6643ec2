/*
 * Shows a list of stock quotes, one row per entry with name, code, latest price and change.
 * setDataList replaces the list with a copy, and addDataList appends to it, creating the list
 * first if needed. getView reuses rows through a hand-filled ViewHolder kept in the view tag, and
 * reads the fields of the entry at that position.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HangQingListDetailsBean;
import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends BaseAdapter {
    public LayoutInflater mInflater = null;
    public ArrayList<HangQingListDetailsBean> datas;
    public Context context;

    public MarketAdapter(Context context) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null)
            return datas.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lv_item_market1, parent, false);
            holder.txt_stock_name = (TextView) convertView.findViewById(R.id.txt_stock_name);
            holder.txt_stock_code = (TextView) convertView.findViewById(R.id.txt_stock_code);
            holder.txt_stock_price = (TextView) convertView.findViewById(R.id.txt_stock_price);
            holder.txt_stock_increment = (TextView) convertView.findViewById(R.id.txt_stock_increment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both prices are parsed with a default of 0. When both come out 0, the quote is treated
        // as missing and price and change show a dash placeholder. For example, a new price of "0"
        // with an old one of "0.00" shows dashes, while "0" with "12.5" shows the raw texts.
        double new_price = CValueConvert.CDouble.parseDouble(datas.get(position).new_price, 0);
        double old_price = CValueConvert.CDouble.parseDouble(datas.get(position).old_price, 0);
        if (new_price == 0.0 && old_price == 0.0) {
            holder.txt_stock_price.setText("——");
            holder.txt_stock_increment.setText("——");
        } else {
            // Otherwise the strings are shown unchanged, with no rounding or sign formatting.
            holder.txt_stock_increment.setText(datas.get(position).zdf);
            holder.txt_stock_price.setText(datas.get(position).new_price);
        }
        holder.txt_stock_name.setText(datas.get(position).stock_name);
        // Appending "" makes the value a String, so setText takes it as plain text.
        holder.txt_stock_code.setText(datas.get(position).stock_code+"");
        return convertView;
    }

    /**
     * 设置数据列表
     */
    public void setDataList(List<HangQingListDetailsBean> list) {
        // The caller's list is copied so that later changes to it do not reach the rows.
        datas = new ArrayList<HangQingListDetailsBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<HangQingListDetailsBean> list) {
        // Calling addDataList before any setDataList falls back to setDataList, so the list is
        // created first.
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * 获取数据列表
     */
    public List<HangQingListDetailsBean> getdatas() {
        return datas;
    }

    static class ViewHolder {
        public TextView txt_stock_name;
        public TextView txt_stock_code;
        public TextView txt_stock_price;
        public TextView txt_stock_increment;
    }


}
