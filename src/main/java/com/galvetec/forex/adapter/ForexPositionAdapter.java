/*
 * Fills list rows for open positions. Each row shows the symbol's two names, the open price and
 * the current price (both formatted to the item's digit count), a direction label chosen by cmd,
 * and a combined profit figure. Data arrives through setDataList or addDataList, which copy items
 * into an internal list and call notifyDataSetChanged. getView reuses recycled rows through a
 * ViewHolder stored in each row's tag.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.ForexPositionDataBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：外汇持仓Adapter
 */
public class ForexPositionAdapter extends BaseAdapter{

    /**
     * Null until the first setDataList, addDataList or getDataList call; getCount reports 0 until
     * then.
     */
    private List<ForexPositionDataBean.DataBean> dataList;
    private Context context;
    protected LayoutInflater inflater;
    public ForexPositionAdapter(Context _context)
    {
        context=_context;
        inflater=LayoutInflater.from(_context);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Inflates the same row layout that ForexWaitingOrderAdapter uses. The holder goes
            // into the tag so that recycled rows can skip the view lookups.
            convertView= LayoutInflater.from(context).inflate(R.layout.forex_position_iteam_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ForexPositionDataBean.DataBean positionData = (ForexPositionDataBean.DataBean) getItem(position);
        holder.textPositionIteamCname.setText(positionData.symbol_cn);
        holder.textPositionIteamEname.setText(positionData.symbol);
        // The item's digits value tells Utils.formatterFloat how to format open_price; the current
        // price below uses the same digits.
        holder.textPositionIteamBuyPrice.setText(Utils.formatterFloat(positionData.open_price,positionData.digits));//成本价
        // Any now_price above zero is shown. Zero or a negative value falls back to close_price;
        // for example, now_price 0 with close_price 1.2345 displays close_price.
        if (positionData.now_price>0){
            holder.textPositionIteamNowPrice.setText(Utils.formatterFloat(positionData.now_price,positionData.digits));//现价
        }else{
            holder.textPositionIteamNowPrice.setText(Utils.formatterFloat(positionData.close_price,positionData.digits));//现价
        }
        // Only cmd 0 gets the up background and label; every other cmd value takes the down
        // branch.
        if (positionData.cmd == 0){
            holder.textPositionIteamType.setBackgroundResource(R.drawable.forex_trade_detail_up_bg);
            holder.textPositionIteamType.setText("买涨");
        }else{
            holder.textPositionIteamType.setBackgroundResource(R.drawable.forex_trade_detail_down_bg);
            holder.textPositionIteamType.setText("买跌");
        }
        // The value passed is profit plus swaps plus commission. For example, 12.5 + (-0.5) + (-2)
        // passes 10.0 to Utils.textViewColor together with the target view.
        Utils.textViewColor(context,positionData.profit+positionData.swaps+positionData.commission,holder.textPositionIteamProfitLoss);
        return convertView;
    }

    /**
     * Copies into a new ArrayList, so the caller's list can change afterwards without affecting
     * the rows; a null list makes addAll throw.
     */
    public void setDataList(List<ForexPositionDataBean.DataBean> list) {
        dataList = new ArrayList<>();
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, or falls back to setDataList when nothing has been loaded yet.
     */
    public void addDataList(List<ForexPositionDataBean.DataBean> list) {
        if(dataList == null){
            setDataList(list);
        }else{
            dataList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Hands out the live list and creates an empty one if none exists. Edits made through it need
     * notifyDataSetChanged before they appear.
     */
    public List<ForexPositionDataBean.DataBean> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    /**
     * Holds the row's six TextViews, filled once by ButterKnife.bind in the constructor.
     */
    static class ViewHolder{
        @Bind(R.id.text_position_iteam_cname)
        TextView textPositionIteamCname;
        @Bind(R.id.text_position_iteam_type)
        TextView textPositionIteamType;
        @Bind(R.id.text_position_iteam_ename)
        TextView textPositionIteamEname;
        @Bind(R.id.text_position_iteam_buy_price)
        TextView textPositionIteamBuyPrice;
        @Bind(R.id.text_position_iteam_now_price)
        TextView textPositionIteamNowPrice;
        @Bind(R.id.text_position_iteam_profit_loss)
        TextView textPositionIteamProfitLoss;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
