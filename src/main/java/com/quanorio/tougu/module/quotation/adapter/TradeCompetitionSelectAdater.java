/*
 * Lists the user's competitions by name and shows a tick image beside the one whose group_id
 * equals the id passed at construction. The data list starts null and is filled by setDataList or
 * addDataList, each of which redraws; getCount treats null as empty.
 */
package com.quanorio.tougu.module.quotation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.module.quotation.jsonbean.TradeMyCompetitionDataBean;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class TradeCompetitionSelectAdater extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context m_context = null;

    /**
     * Null until setDataList, addDataList or getdatas creates it.
     */
    public ArrayList<TradeMyCompetitionDataBean.DataBean> datas;

    /**
     * Id of the competition to mark; an empty string marks none.
     */
    private String currentCompeIdString = "";

    public TradeCompetitionSelectAdater(Context ctx, String currentCompeIdString) {
        this.m_context = ctx;
        this.currentCompeIdString = currentCompeIdString;
        mInflater = LayoutInflater.from(m_context);

    }

    @Override
    public int getCount() {
        return null != datas ? datas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        if (datas.size() == 0) {
            return null;
        }
        // Out-of-range positions yield null instead of throwing.
        if (position >= 0 && datas.size() > position) {
            return datas.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and builds a holder only for new rows; recycled rows reuse the holder kept in
        // their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.jrj_trade_competition_select_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradeMyCompetitionDataBean.DataBean data = datas.get(position);
        holder.tvTradeCompeSelectItemName.setText(data.name);
        // 是否是当前大赛
        if (!TextUtils.isEmpty(currentCompeIdString) && currentCompeIdString.equals(data.group_id)) {
            holder.imageTradeCompeSelectItemState.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the tick's space in the row layout.
            holder.imageTradeCompeSelectItemState.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setDataList(List<TradeMyCompetitionDataBean.DataBean> list) {
        // Copies into a new list, so later changes to the caller's list do not show here.
        datas = new ArrayList<TradeMyCompetitionDataBean.DataBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends, or starts the list when none exists yet.
     */
    public void addDataList(List<TradeMyCompetitionDataBean.DataBean> list) {
        if (datas == null)
            setDataList(list);
        else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, creating an empty one if needed; changes made through it appear only
     * after notifyDataSetChanged.
     */
    public List<TradeMyCompetitionDataBean.DataBean> getdatas() {
        if (datas == null)
            datas = new ArrayList<TradeMyCompetitionDataBean.DataBean>();
        return datas;
    }

    /**
     * Holds the two child views, looked up once per inflated row.
     */
    static class ViewHolder {
        TextView tvTradeCompeSelectItemName;//大赛名称
        ImageView imageTradeCompeSelectItemState;//大赛当前选中状态

        ViewHolder(View view) {
            tvTradeCompeSelectItemName = (TextView) view.findViewById(R.id.tv_select_competition_item_name);
            imageTradeCompeSelectItemState = (ImageView) view.findViewById(R.id.image_select_competition_item_sure);
        }
    }

}
