/*
 * Lists subscription price options as a grid, one cell per fee bean showing its price and month
 * count, with one selected cell highlighted. setDatas marks the first bean as selected and the
 * rest as not, stores a copy of the list and refreshes. getView reads each bean's isCheck flag to
 * choose red or gray styling. getDatas exposes the stored list, so callers can move the selection
 * by changing isCheck and refreshing.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.LevelTwoMarketBean;

import java.util.ArrayList;
import java.util.List;

public class LevelTwoPriceGridAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<LevelTwoMarketBean.DataBean.FeeBean> datas;
    private Context context;

    public LevelTwoPriceGridAdapter(Context mContext) {
        this.context = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas == null ? null : datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MyGridViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new MyGridViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.gridview_item_leveltwoprice, viewGroup, false);
            viewHolder.tv_griditem_level_unit = (TextView) convertView.findViewById(R.id.tv_griditem_level_unit);
            viewHolder.tv_griditem_level_price = (TextView) convertView.findViewById(R.id.tv_griditem_level_price);
            viewHolder.lin_leveltwo_price = (LinearLayout) convertView.findViewById(R.id.lin_leveltwo_price);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }
        LevelTwoMarketBean.DataBean.FeeBean bean = datas.get(i);
        // A bean with fee 30 and month 3 shows "售价30元" above "3个月".
        viewHolder.tv_griditem_level_price.setText("售价" + bean.fee + "元");
        viewHolder.tv_griditem_level_unit.setText(bean.month + "个月");
        // Both branches set the background and both text colors, so a recycled cell never keeps
        // the previous item's highlight.
        if (bean.isCheck) {
            viewHolder.lin_leveltwo_price.setBackgroundResource(R.drawable.light_red_corn_line);
            viewHolder.tv_griditem_level_price.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.tv_griditem_level_unit.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            viewHolder.lin_leveltwo_price.setBackgroundResource(R.drawable.search_button_style);
            viewHolder.tv_griditem_level_price.setTextColor(context.getResources().getColor(R.color.textColorGray_888888));
            viewHolder.tv_griditem_level_unit.setTextColor(context.getResources().getColor(R.color.textColorGray_888888));
        }

        return convertView;
    }

    static class MyGridViewHolder {
        public TextView tv_griditem_level_price;//价格
        public TextView tv_griditem_level_unit;//单位
        public LinearLayout lin_leveltwo_price;
    }

    public void setDatas(List<LevelTwoMarketBean.DataBean.FeeBean> mlist) {
        // Writes isCheck on the caller's own bean objects, so the first option starts selected. An
        // empty list leaves nothing selected and a count of 0.
        for (int i = 0; i < mlist.size(); i++) {
            if (i == 0) {
                mlist.get(i).isCheck = true;
            } else {
                mlist.get(i).isCheck = false;
            }
        }
        datas = new ArrayList<>();
        datas.addAll(mlist);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's list itself, not a copy, and its beans are the same objects passed to
     * setDatas.
     */
    public List<LevelTwoMarketBean.DataBean.FeeBean> getDatas() {
        return datas;
    }
}
