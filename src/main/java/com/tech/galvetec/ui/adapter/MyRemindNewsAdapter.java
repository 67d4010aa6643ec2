/*
 * Feeds a ListView of stock remind messages. setDataList replaces the rows held in datas and
 * addDataList appends to them, each followed by notifyDataSetChanged. getView fills a recycled
 * item_myreminds_news row from one DataBean, and the row's ViewHolder is stored as the view's tag,
 * so a recycled view is refilled without binding again. Tapping the stock name opens the quotation
 * screen for that row's stock through MyApplication.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyStockRemindNewBean;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class MyRemindNewsAdapter extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;
    private LayoutInflater mInflater = null;
    private Context context;
    /**
     * Stays null until the first setDataList or addDataList; while it is null getCount reports
     * zero.
     */
    public ArrayList<MyStockRemindNewBean.DataBean> datas;

    public MyRemindNewsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A row is inflated and bound only when the list offers no recycled view; otherwise the holder
     * comes back from the tag set below.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_myreminds_news, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final MyStockRemindNewBean.DataBean bean = datas.get(i);
        // Shows the name, two spaces and the code in parentheses, e.g. name X with code 000001
        // becomes "X  (000001)".
        viewHolder.tvRemindStock.setText(bean.stock_name + "  (" + bean.stock_code + ")");
        viewHolder.tvRemindMsg.setText(bean.content);
        viewHolder.tvRemindTime.setText(bean.add_time);
        // The tag label is shown only for non-empty tips and is set to GONE otherwise, so a
        // recycled row never keeps an earlier row's label.
        if (!TextUtils.isEmpty(bean.tips)) {
            viewHolder.tvRemindType.setText(bean.tips);
            viewHolder.tvRemindType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRemindType.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so the click uses the bean of the row's current
        // position, not the one a recycled view showed before.
        viewHolder.tvRemindStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getApplication().goQuotation(context, bean.stock_name, bean.stock_code, bean.stock_type, bean.zqlb);
            }
        }));
        return view;
    }

    //设置数据
    public void setDataList(List<MyStockRemindNewBean.DataBean> dataList) {
        // Copies the given rows into a new list, so later changes to the caller's list do not
        // reach the adapter.
        this.datas = new ArrayList<MyStockRemindNewBean.DataBean>();
        datas.addAll(dataList);
        notifyDataSetChanged();
    }

    //添加数据
    public void addDataList(List<MyStockRemindNewBean.DataBean> dataList) {
        // Appending before any data was set falls back to setDataList, which creates the list.
        if (this.datas == null) {
            setDataList(dataList);
        } else {
            this.datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        TextView tvRemindStock;
        TextView tvRemindMsg;
        TextView tvRemindType;
        TextView tvRemindTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
