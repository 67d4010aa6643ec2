package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可卖股票列表：每行股票名称、代码和股数（type 为0时显示可用股数，其他显示持仓股数）
 */
public class SimpleStockAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<PositionListBean> dataList = new ArrayList<>();
    public int type;

    public SimpleStockAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_simple_stock, parent, false);
        }
        PositionListBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_stock_name)).setText(bean.stock_name);
        ((TextView) convertView.findViewById(R.id.tv_stock_code)).setText(bean.stock_code);
        ((TextView) convertView.findViewById(R.id.tv_stock_amount)).setText(type == 0 ? "可用 " + bean.frozen_amount : "持仓 " + bean.amount);
        return convertView;
    }

    /** 替换数据（第一页） */
    public void setDataList(List<PositionListBean> list) {
        dataList.clear();
        addDataList(list);
    }

    /** 追加一页数据 */
    public void addDataList(List<PositionListBean> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 清空数据 */
    public void deleteDataList() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
