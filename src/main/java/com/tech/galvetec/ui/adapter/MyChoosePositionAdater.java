/*
 * Shows a list of held stocks with name, code, price, change and a profit figure, and colours the
 * last two by their value. Data lives in the public datas list, which is null until setDataList or
 * addDataList runs, so getCount reads 0 before then. Tapping a row opens the quotation screen for
 * its stock through the application object.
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

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的持仓列表数据适配器
 */
public class MyChoosePositionAdater extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context context;

    /**
     * 构造
     *
     * @param context
     */
    public MyChoosePositionAdater(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int arg0) {
        if (datas != null) {
            return datas.get(arg0);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the item root's layout params.
            // The holder goes in the tag so that recycled rows skip the id lookups.
            convertView = mInflater.inflate(R.layout.my_choose_position_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // bean is final so the click listener below can capture it. Every bind sets a new listener
        // on the row, so a tap opens the stock the row currently shows.
        final  PositionListBean bean=datas.get(position);
        // 设置名称
        holder.tvChoosePositionItemName.setText(bean.stock_name);
        // 设置代码
        holder.tvChoosePositionItemCode.setText(bean.stock_code);
        // 设置当前价格
        holder.tvChoosePositionItemPrice.setText(bean.new_price);
        // 设置涨跌幅
        holder.tvChoosePositionItemZdf.setText(bean.zd + "%");
        // 设置涨跌幅的文字颜色
        holder.tvChoosePositionItemZdf.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(bean.zd+ "")));
        // 盈亏比
        holder.tvChoosePositionItemYk.setText(bean.ykbl);
        // zd and ykbl are turned into text with + "" before getStockValueColor picks a colour
        // resource id for them. A null reference arrives there as "null". On screen, zd gets a
        // percent sign, so 1.5 shows as 1.5%, while ykbl is shown as it is.
        holder.tvChoosePositionItemYk.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(bean.ykbl+ "")));
        // 设置点击监听事件
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the captured bean's name, code, stock_type and zqlb.
                MyApplication.getApplication().goQuotation(context,bean.stock_name,bean.stock_code,
                        bean.stock_type,bean.zqlb);
            }
        }));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_choose_position_item_name)
        TextView tvChoosePositionItemName;
        @Bind(R.id.tv_choose_position_item_code)
        TextView tvChoosePositionItemCode;
        @Bind(R.id.tv_choose_position_item_price)
        TextView tvChoosePositionItemPrice;
        @Bind(R.id.tv_choose_position_item_zdf)
        TextView tvChoosePositionItemZdf;
        @Bind(R.id.tv_choose_position_item_yk)
        TextView tvChoosePositionItemYk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Public, so it may be read or replaced directly. getDataList returns this same object, or
     * null before the first set.
     */
    public ArrayList<PositionListBean> datas;

    /**
     * Copies the argument into a new list, keeping the caller's list separate. A null argument
     * throws.
     */
    public void setDataList(List<PositionListBean> datas) {
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    public List<PositionListBean> getDataList() {
        return this.datas;
    }

    /**
     * Appends to the current list, or falls back to setDataList when there is none yet.
     */
    public void addDataList(List<PositionListBean> datas) {
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place, so getDataList keeps returning the same object. Before the first
     * set it does nothing.
     */
    public void deleteDataList() {
        if (this.datas != null) {
            datas.clear();
            this.notifyDataSetChanged();
        }
    }
}
