/*
 * Feeds a ListView with area names from SearchCityBean.DataBean, one line of text per item.
 * setDataList and addDataList copy items into the adapter's own list and call
 * notifyDataSetChanged, and clearDataList empties it. Rows are recycled through a ViewHolder kept
 * in each view's tag.
 */
package com.tech.galvetec.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.bean.SearchCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域适配器
 *
 */
public class SearchCityAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context context;
    public List<SearchCityBean.DataBean> datas;


    public SearchCityAdapter(Context pContext) {
        this.context = pContext;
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
    public Object getItem(int position) {
        if (datas != null) {
            return datas.get(position);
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
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item,
                    parent, false);
            // The TextView is looked up once per inflated row and cached in the holder, so
            // recycled rows skip findViewById.
            holder.tv_item = (TextView) convertView
                    .findViewById(R.id.textItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the name is displayed. area_id stays reachable through getItem and getDataList.
        holder.tv_item.setText(datas.get(position).name);

        return convertView;
    }

    static class ViewHolder {
        public TextView tv_item;
    }

    /**
     * 设置刷新数据
     *
     */
    public void setDataList(List<SearchCityBean.DataBean> dataList) {
        this.datas = new ArrayList<>();
        this.datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 设置刷新数据
     *
     */
    public void addDataList(List<SearchCityBean.DataBean> dataList) {
        // A null list means nothing has been set yet, so the first call creates it through
        // setDataList.
        if (this.datas == null) {
            setDataList(dataList);
        } else {
            this.datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public List<SearchCityBean.DataBean> getDataList() {
        return this.datas;
    }

    /**
     * 清除数据
     */
    public void clearDataList() {
        // The emptied list is kept rather than nulled, so a later addDataList appends to it.
        if (this.datas != null && this.datas.size() > 0) {
            this.datas.clear();
            notifyDataSetChanged();
        }
    }
}
