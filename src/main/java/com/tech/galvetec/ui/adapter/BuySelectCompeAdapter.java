/*
 * Supplies rows for a competition selection dropdown. Each row shows a DataBean's name, in red
 * when its group_id equals the group id passed to the constructor and in grey otherwise.
 * setDataList replaces the list and addDataList extends it, and both refresh the view. datas stays
 * null until one of them or getdatas creates it, and getCount reports 0 while it is null.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.TradeMyCompetitionDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择比赛的下拉适配器
 */

public class BuySelectCompeAdapter extends BaseAdapter{

    /**
     * This field is public and may be null; getdatas gives callers a non-null view of it.
     */
    public ArrayList<TradeMyCompetitionDataBean.DataBean> datas;
    private Context m_context = null;
    private LayoutInflater mInflater = null;
    private String currentGroupId = "";

    public BuySelectCompeAdapter(Context context,String currentGroupId) {
        this.m_context = context;
        this.currentGroupId = currentGroupId;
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
        // The size is read without a null check, so a list must be set before getItem is called. A
        // position outside 0 to size-1 returns null.
        if (datas.size() == 0)
            return null;
        if (0 <= position && datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag instead of binding the views again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.popupwindow_buy_select_compe_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TradeMyCompetitionDataBean.DataBean data = datas.get(position);

        holder.tvTradeCompeSelectItemName.setText(data.name);

        // A missing or empty group_id counts as not selected. For example, with currentGroupId "7"
        // only rows whose group_id is "7" turn red. currentGroupId is fixed at construction.
        if (TextUtils.isEmpty(data.group_id) || !data.group_id.equals(currentGroupId)){
            holder.tvTradeCompeSelectItemName.setTextColor(ContextCompat.getColor(m_context,R.color.public_text_color_999999));
        } else {
            holder.tvTradeCompeSelectItemName.setTextColor(ContextCompat.getColor(m_context,R.color.text_color_ff2326));
        }

        return convertView;
    }
    /**
     * 设置 列表值
     *
     * @param datas
     */
    public void setDataList(List<TradeMyCompetitionDataBean.DataBean> datas) {
        // Copies into a new list, so later changes to the caller's list do not alter the rows. A
        // null argument throws at addAll.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * getListData
     * @return
     */
    public List<TradeMyCompetitionDataBean.DataBean>getdatas(){
        // Returns the live list, so edits made through it appear only after notifyDataSetChanged.
        if (datas==null){
            datas = new ArrayList<>();
        }
        return  datas;
    }

    /**
     * 追加数据
     * @param all
     */
    public void addDataList(List<TradeMyCompetitionDataBean.DataBean> all) {
        // The first append goes through setDataList, so both paths end with a refresh.
        if (datas == null) {
            setDataList(all);
        } else {
            this.datas.addAll(all);
            notifyDataSetChanged();
        }
    }



    /**
     * Holds the row's name view, which is filled by BuySelectCompeAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        TextView tvTradeCompeSelectItemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
