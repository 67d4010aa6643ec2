/*
 * Fills a grid of hot recommendations, showing each HotDataBean.DataBean's name and change in
 * qh_hot_recommend_gridview_item. Cells are recycled through a tagged ViewHolder. setDataList
 * replaces the data with a copy and redraws, while getDataList exposes the held list itself.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.model.HotDataBean;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendGridAdapter extends BaseAdapter {
    /**
     * Stays null until setDataList or getDataList is called, and the null checks below depend on
     * that.
     */
    private List<HotDataBean.DataBean> dataList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    public HotRecommendGridAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells before data is set.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing while no list exists.
        if (dataList != null) {
            return dataList.get(position);
        }
        return  null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell inflates the layout and stores its holder as the tag, and a recycled cell
        // reuses that holder, so findViewById runs only once per cell.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.qh_hot_recommend_gridview_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reached only when getCount is above zero, so dataList is non-null here.
        HotDataBean.DataBean bean = dataList.get(position);
        holder.tvFuturesName.setText(bean.instrument_name);
        // Change text uses sizes 17 and 10, and its color is the resource id getValueTextColor
        // returns for chg.
        GalveTecTools.setTextDifferentSize(holder.tvPriceLimit,17,10,bean.chg);
        holder.tvPriceLimit.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(bean.chg)));
        return convertView;
    }

    public void setDataList(List<HotDataBean.DataBean> list) {
        // Copies into a fresh list, so later changes to the caller's list do not reach the grid. A
        // null argument throws at addAll.
        this.dataList = new ArrayList<>();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<HotDataBean.DataBean> getDataList() {
        // Lazily creates an empty list. The live list is returned, and changes made to it are not
        // shown until notifyDataSetChanged is called.
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        return this.dataList;
    }

    /**
     * Caches the two text views looked up once per inflated cell.
     */
    static class ViewHolder {

        private TextView tvFuturesName;
        private TextView tvPriceLimit;

        ViewHolder(View view) {
            tvFuturesName = (TextView) view.findViewById(R.id.tv_futures_name);
            tvPriceLimit = (TextView) view.findViewById(R.id.tv_price_limit);
        }
    }
};
