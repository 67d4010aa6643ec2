/*
 * Lists the stocks that have price warnings, showing name and code with an edit and a delete icon
 * per row. The data comes from setDataList or addDataList, and getView binds each row through the
 * ViewHolder. Edit starts StockPriceRemindSettingActivity with a ChooseStock built from the row,
 * while delete only reports to the delateWarnCallBack given at construction, leaving removal and
 * refreshing to the caller.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.model.StockEarlyWarnBean;
import com.tech.galvetec.ui.activity.StockPriceRemindSettingActivity;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票预警
 */

public class StockEarlyWarnAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    /**
     * Null until the first setDataList or addDataList; getCount returns 0 for null, and
     * getDataList returns it as it is.
     */
    public ArrayList<StockEarlyWarnBean.DataBean> datas;
    private Context context;
    private delateWarnCallBack callBack;

    /**
     * Receives the stock type and code joined with no separator, and the row position at the time
     * the row was bound.
     */
    public interface delateWarnCallBack {
        public void deleteWarn(String stockCode, int position);
    }

    public StockEarlyWarnAdapter(Context context, delateWarnCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    /**
     * Always returns null, so callers needing a row's bean read it from getDataList instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_early_warn, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final StockEarlyWarnBean.DataBean bean = datas.get(position);

        holder.tvStockname.setText(bean.stock_name);
        holder.tvStockcode.setText(bean.stock_code);

        // The bean is captured at bind time, so each click opens the settings for the stock shown
        // in that row; name, type and code are copied into a ChooseStock passed under the
        // "stock_bean" extra.
        holder.ivEditWarn.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseStock stockBean = new ChooseStock();
                stockBean.stock_name = bean.stock_name;
                stockBean.stock_type = bean.stock_type;
                stockBean.stock_code = bean.stock_code;

                Intent intent = new Intent(context, StockPriceRemindSettingActivity.class);
                intent.putExtra("stock_bean", stockBean);
                context.startActivity(intent);
            }
        }));

        // The position is the one captured at bind; after the caller removes an item, the list
        // must be refreshed so rows are bound again with current positions.
        holder.ivDeleteWarn.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.deleteWarn(bean.stock_type + bean.stock_code, position);
            }
        }));

        return view;
    }

    static class ViewHolder {
        TextView tvStockname;
        TextView tvStockcode;
        ImageView ivDeleteWarn;
        ImageView ivEditWarn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces datas with a fresh copy of data and refreshes the list.
     */
    public void setDataList(List<StockEarlyWarnBean.DataBean> data) {
        datas = new ArrayList<>();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<StockEarlyWarnBean.DataBean> data) {
        if (datas == null) {
            setDataList(data);
        } else {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<StockEarlyWarnBean.DataBean> getDataList() {
        return datas;
    }
}
